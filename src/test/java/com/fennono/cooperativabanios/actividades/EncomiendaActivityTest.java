package com.fennono.cooperativabanios.actividades;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.Phone;
import com.fennono.cooperativabanios.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EncomiendaActivityTest {

    static void shot(Activity a, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(new File("/tmp/jp-" + name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    @Test
    public void explore() throws Exception {
        AppController app = Phone.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_usuario)).setText("1712345675");
        ((EditText) login.findViewById(R.id.login_clave)).setText("Banios2024");
        login.findViewById(R.id.login_app).performClick();
        Intent[] next = new Intent[1];
        assertTrue(Phone.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null));
        PerfilActivity perfil = Robolectric.buildActivity(PerfilActivity.class).setup().get();
        perfil.findViewById(R.id.panel_encomienda).performClick();
        Intent toEnc = shadowOf(perfil).getNextStartedActivity();
        System.out.println("NEXT " + toEnc);
        EncomiendaActivity enc = Robolectric.buildActivity(EncomiendaActivity.class, toEnc).setup().get();
        Phone.await(() -> enc.findViewById(R.id.plp_notificacion).getVisibility() == View.VISIBLE);
        System.out.println("BADGE " + ((TextView) enc.findViewById(R.id.txt_notificacion)).getText());
        shot(enc, "enc1");
        enc.findViewById(R.id.buscar_guia).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.imput_numero)).setText("001-002-12345");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.await(() -> enc.findViewById(R.id.plp_encomienda2).getVisibility() == View.VISIBLE);
        shot(enc, "enc2");
        System.out.println("EST " + ((TextView) enc.findViewById(R.id.txt_estado)).getText());
    }
}
