package com.fennono.cooperativabanios.actividades;

import android.content.Intent;
import android.widget.EditText;

import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.Phone;
import com.fennono.cooperativabanios.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logsInWithIdAndPasswordAndOpensTheTicketPurchase() {
        AppController app = Phone.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_usuario)).setText("1712345675");
        ((EditText) activity.findViewById(R.id.login_clave)).setText("Banios2024");
        activity.findViewById(R.id.login_app).performClick();

        Intent[] next = new Intent[1];
        assertTrue(Phone.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(CompraPasajesActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(app.getToken().length() > 20);
        assertEquals("1712345675", app.getUser_2());
    }
}
