/*
 * Drives the card payment screen of a pending reservation against the test server. Each test logs
 * in, creates a card reservation and opens it from the "Mis boletos" list through the pago helper.
 * Every screen the payment screen starts for a result is built by hand from the recorded intent,
 * and its result is fed back with receiveResult. One test goes through the holder-data form and
 * the card page to a declined payment. The other makes the reservation fail before the screen
 * loads and checks the expired branch.
 */
package com.fennono.cooperativabanios.actividades;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.MainActivity;
import com.fennono.cooperativabanios.MainActivityTest;
import com.fennono.cooperativabanios.Phone;
import com.fennono.cooperativabanios.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static com.fennono.cooperativabanios.MainActivityTest.call;
import static com.fennono.cooperativabanios.MainActivityTest.text;
import static com.fennono.cooperativabanios.MainActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Pago_pagoActivityTest {

    /**
     * Runs both before and after every test, so each test starts from whatever
     * MainActivityTest.seed restores and leaves it in place again.
     */
    @Before
    @After
    public void backToSeed() {
        MainActivityTest.seed();
    }

    @Test
    public void paysAPendingReservationByCardFromTheList() {
        AppController app = Phone.start();
        MainActivityTest.login(app);
        // The tonl_codigo is kept to match the card page's message to this very reservation.
        int tonl = MainActivityTest.cardReservation(app.getToken());
        Pago_pagoActivity activity = pago(app);

        assertEquals("COOPERATIVA DE TRANSPORTES BAÑOS", text(activity, R.id.nombre_medico));
        assertEquals("$5.13", text(activity, R.id.cita_valor));
        assertEquals("BAÑOS a QUITO", text(activity, R.id.desde));
        // The countdown must read between 00:20:00 and 00:39:59 remaining.
        assertTrue(text(activity, R.id.titulo_cronometro).matches("00:[23]\\d:\\d\\d"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.parte_pagos).getVisibility());

        // Pressing pay first asks for the card holder's data. Robolectric only records the started
        // activity, so the test builds the form from that intent itself.
        activity.findViewById(R.id.noti_plp_leidas).performClick();
        ShadowActivity.IntentForResult pedir = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TarjetaformularioActivity.class.getName(), pedir.intent.getComponent().getClassName());
        TarjetaformularioActivity formulario = Robolectric.buildActivity(TarjetaformularioActivity.class, pedir.intent).setup().get();
        // The form fills its address from the server asynchronously, so the test waits for it
        // before accepting.
        assertTrue(Phone.await(() -> text(formulario, R.id.tarjeta_direccion).startsWith("Av. Amazonas")));
        formulario.findViewById(R.id.aceptar_informacion).performClick();
        shadowOf(activity).receiveResult(pedir.intent, shadowOf(formulario).getResultCode(), shadowOf(formulario).getResultIntent());

        // Once the holder data is received, the payment screen goes on to the card page and passes
        // its address in the url extra.
        ShadowActivity.IntentForResult tarjeta = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TarjetaActivity.class.getName(), tarjeta.intent.getComponent().getClassName());
        Uri pagina = Uri.parse(tarjeta.intent.getStringExtra("url"));
        assertEquals("1", pagina.getQueryParameter("tcard_codigo"));
        assertEquals("ana.perez@correo.example", pagina.getQueryParameter("email"));
        // The test fetches the page itself, playing the browser's part.
        String html = MainActivityTest.page(pagina.toString());
        assertTrue(html, html.contains("Reserva " + tonl + ": el cobro de $5.13 no fue autorizado."));

        // Hands back what a declined card page returns (result code 11 with accion 1), and the
        // screen turns that into the retry toast.
        shadowOf(activity).receiveResult(tarjeta.intent, 11, new Intent().putExtra("accion", 1));
        assertEquals("EL PAGO NO FUE AUTORIZADO, INTENTE NUEVAMENTE", toast());
    }

    @Test
    public void aReservationThatIsGoneOffersNoPayment() {
        AppController app = Phone.start();
        MainActivityTest.login(app);
        int tonl = MainActivityTest.cardReservation(app.getToken());
        // The runnable makes the reservation fail at the server after Pagar is pressed but before
        // the screen is built. The screen's first load then already finds the reservation gone.
        Pago_pagoActivity activity = pago(app, () -> call("POST", "/api/getErrarBoleto?temp_codigo=6&tonl_codigo=" + tonl, app.getToken(), null));

        assertEquals("No existen datos ó su compra ha expirado", toast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.parte_caducado).getVisibility());
        activity.findViewById(R.id.noti_plp_leidas).performClick();
        assertEquals("SU RESERVA YA EXPIRÓ", toast());
        // Runs the tasks still queued on the main looper before the help button is pressed.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.info).performClick();
        ShadowActivity.IntentForResult ayuda = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InfoPagoActivity.class.getName(), ayuda.intent.getComponent().getClassName());
        InfoPagoActivity info = Robolectric.buildActivity(InfoPagoActivity.class, ayuda.intent).setup().get();
        // For an expired reservation the help screen hides the cancel option and lists four texts.
        assertEquals(View.GONE, info.findViewById(R.id.plp_anular).getVisibility());
        RecyclerView textos = info.findViewById(R.id.recycler_texto);
        assertEquals("¿Qué hago si mi reserva ha expirado?", text(MainActivityTest.row(textos, 0), R.id.tvTitle));
        assertEquals(4, textos.getAdapter().getItemCount());
    }

    private static Pago_pagoActivity pago(AppController app) {
        return pago(app, () -> { });
    }

    /** Opens "Mis boletos" and presses "Pagar" on the card reservation (second pending row). */
    private static Pago_pagoActivity pago(AppController app, Runnable antes) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lista = main.findViewById(R.id.recycler_boletos_compras);
        // Waits for exactly two pending rows; row 1 is the card reservation made by the test.
        assertTrue(Phone.await(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 2));
        MainActivityTest.row(lista, 1).findViewById(R.id.boton_2).performClick();
        // Runs the caller's step while the started intent is only recorded and the payment screen
        // does not exist yet.
        antes.run();
        // getNextStartedActivity consumes the recorded intent, and the screen is built from it.
        Pago_pagoActivity activity = Robolectric.buildActivity(Pago_pagoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Accepts either outcome of the load, payable or expired, so both tests can share this
        // helper.
        assertTrue(Phone.await(() -> activity.findViewById(R.id.parte_pagos).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.parte_caducado).getVisibility() == View.VISIBLE));
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
