/*
 * Exercises the information screen: how the parcel screen's toolbar reaches it, the company and
 * payment lists it fills, its contact cards, and where its back and reload actions lead. Each test
 * builds activities on the app from Phone.start() without logging in and waits with Phone.await
 * for asynchronous data. Taps are separated by idling the main looper because the views take one
 * tap per looper turn, and the teardown idles again so the next test starts with taps enabled.
 */
package com.fennono.cooperativabanios.actividades;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennono.cooperativabanios.MainActivity;
import com.fennono.cooperativabanios.Phone;
import com.fennono.cooperativabanios.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InformacionActivityTest {

    @After
    public void enableTapsAgain() {
        ShadowLooper.idleMainLooper(); // ButterKnife re-enables taps (a static flag) in a posted task
    }

    @Test
    public void theInfoIconShowsTheCooperativesAndThePaymentMethods() {
        Phone.start();
        EncomiendaActivity encomienda = Robolectric.buildActivity(EncomiendaActivity.class).setup().get();
        Toolbar toolbar = encomienda.findViewById(R.id.toolbar);
        // Tapping every ImageButton child reaches the icon without depending on its position in
        // the toolbar.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick(); // the info icon
        }
        ShadowActivity.IntentForResult info = shadowOf(encomienda).getNextStartedActivityForResult();
        assertEquals(InformacionActivity.class.getName(), info.intent.getComponent().getClassName());

        InformacionActivity activity = Robolectric.buildActivity(InformacionActivity.class, info.intent).setup().get();
        RecyclerView cooperativas = activity.findViewById(R.id.recycler_empresas);
        assertTrue(Phone.await(() -> cooperativas.getAdapter() != null));
        assertEquals(3, cooperativas.getAdapter().getItemCount());
        // The payment list is read without a wait of its own, so it must be filled no later than
        // the company list that was awaited.
        assertEquals(18, ((RecyclerView) activity.findViewById(R.id.recycler_formas_pago)).getAdapter().getItemCount());
        assertEquals("Puedes cambiar la fecha de viaje desde Boletos vendidos hasta 2 horas antes del viajee",
                ((TextView) activity.findViewById(R.id.mensaje1)).getText().toString());
    }

    @Test
    public void aRowRecycledForACooperativeWithoutLogoKeepsThePlaceholder() {
        Phone.start();
        InformacionActivity activity = Robolectric.buildActivity(InformacionActivity.class).setup().get();
        RecyclerView cooperativas = activity.findViewById(R.id.recycler_empresas);
        assertTrue(Phone.await(() -> cooperativas.findViewHolderForAdapterPosition(0) != null));
        RecyclerView.ViewHolder fila = cooperativas.findViewHolderForAdapterPosition(0);
        Glide.with(activity).pauseRequests(); // the second logo is still loading when its row is recycled again
        // Rebinding one holder to position 1 and then to position 2 models fast scrolling: the
        // last binding belongs to the entry without a logo.
        cooperativas.getAdapter().bindViewHolder(fila, 1);
        cooperativas.getAdapter().bindViewHolder(fila, 2); // the third has no logo ("blanco.jpg")
        ImageView logo = fila.itemView.findViewById(R.id.imagen_empresa);
        Drawable placeholder = logo.getDrawable();
        Glide.with(activity).resumeRequests();
        // The await is expected to time out: for three seconds the image must stay the
        // placeholder, so the paused logo for position 1 must not land on the recycled row once
        // requests resume.
        assertFalse(Phone.await(() -> logo.getDrawable() != placeholder, 3000));
    }

    @Test
    public void theContactCardsOpenTheDialerWhatsappTheWebAndTheMail() {
        Phone.start();
        InformacionActivity activity = Robolectric.buildActivity(InformacionActivity.class).setup().get();
        // Cards and expected data URIs are paired by index.
        int[] cards = {R.id.card_view_llamar, R.id.card_view_telefono, R.id.card_view_watsapp, R.id.card_view_web, R.id.card_view_twitter};
        String[] opened = {"tel:0990000000", "tel:020000000", "whatsapp://send?phone=+593990000000&text=Saludos ",
                "http://www.desarrollo.example/", "https://twitter.com/cuenta_ejemplo"};
        for (int i = 0; i < cards.length; i++) {
            ShadowLooper.idleMainLooper(); // the debounced cards take the next tap
            activity.findViewById(cards[i]).performClick();
            assertEquals(opened[i], shadowOf(activity).getNextStartedActivity().getDataString());
        }

        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.card_view_movil).performClick();
        // The mail card starts an intent that wraps the mail intent in EXTRA_INTENT, as a chooser
        // does, and the screen finishes after starting it.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contacto@boletos.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backReturnsTheScreenNamedByTheCallersNavegacionAndReloadKeepsIt() {
        Phone.start();
        // navegacion values 10, 20 and 30 lead to these targets in order; for example, i = 0 gives
        // 10, which returns PerfilActivity.
        Class<?>[] targets = {PerfilActivity.class, MainActivity.class, CompraPasajesActivity.class};
        for (int i = 0; i < targets.length; i++) {
            InformacionActivity activity = Robolectric.buildActivity(InformacionActivity.class,
                    new Intent().putExtra("navegacion", 10 * (i + 1))).setup().get();
            activity.findViewById(R.id.informacion_datos).performClick();
            // Back sets result code 1 and a result intent that names the target screen, then
            // finishes.
            assertEquals(1, shadowOf(activity).getResultCode());
            assertEquals(targets[i].getName(), shadowOf(activity).getResultIntent().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }

        // Without a navegacion extra, back matches no target and the screen stays open.
        InformacionActivity unknown = Robolectric.buildActivity(InformacionActivity.class).setup().get();
        unknown.findViewById(R.id.informacion_datos).performClick();
        assertFalse(unknown.isFinishing());

        InformacionActivity fromMain = Robolectric.buildActivity(InformacionActivity.class,
                new Intent().putExtra("navegacion", 20)).setup().get();
        // Reload restarts this same screen with the same navegacion value, 20 here, and finishes
        // the current instance.
        fromMain.findViewById(R.id.recargar_datos).performClick();
        Intent again = shadowOf(fromMain).getNextStartedActivity();
        assertEquals(InformacionActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(20, again.getIntExtra("navegacion", 0));
        assertTrue(fromMain.isFinishing());
    }
}
