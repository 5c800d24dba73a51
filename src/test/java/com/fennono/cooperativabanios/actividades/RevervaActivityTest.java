/*
 * Tests the transfer and deposit payment screen of pending reservations opened from "Mis boletos":
 * its details and countdown, the Pichincha Mi vecino variant with its deposit code and fee, help
 * and exit, and a reservation that is already gone. The reserva helper builds MainActivity,
 * presses Pagar on a row and builds the screen from the recorded intent. It keeps MainActivity in
 * the static field so that a test can hand the screen's result back to it. The server is restored
 * to its seed before and after every test.
 */
package com.fennono.cooperativabanios.actividades;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

import java.util.concurrent.TimeUnit;

import static com.fennono.cooperativabanios.MainActivityTest.call;
import static com.fennono.cooperativabanios.MainActivityTest.text;
import static com.fennono.cooperativabanios.MainActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RevervaActivityTest {
    /**
     * Set by reserva and by the expired test. It is the list screen that a payment result is
     * returned to.
     */
    static MainActivity main;

    @Before
    @After
    public void backToSeed() {
        MainActivityTest.seed();
    }

    @Test
    public void showsWhereToTransferAndTheListThenSaysTheDepositIsBeingChecked() {
        AppController app = Phone.start();
        MainActivityTest.login(app);
        RevervaActivity activity = reserva(0);

        assertEquals("PEREZ LOPEZ ANA MARIA", text(activity, R.id.referente));
        assertEquals("BAÑOS a PUYO", text(activity, R.id.desde));
        assertEquals("COOPERATIVA DE TRANSPORTES BAÑOS", text(activity, R.id.empresa));
        assertEquals("$5.2", text(activity, R.id.precio_total));
        assertEquals("Ahorros Nro. 2200456789", text(activity, R.id.cuenta));
        assertEquals("Banco del Pacífico", text(activity, R.id.banco));
        // The regex alone allows 01 or 02 hours. Reading 01:0x after the 50 minutes below narrows
        // the start to between 01:50:00 and 01:59:59.
        assertTrue(text(activity, R.id.titulo_cronometro).matches("0[12]:\\d\\d:\\d\\d"));
        TextView reloj = activity.findViewById(R.id.titulo_cronometro);
        int aviso = activity.getResources().getColor(R.color.bootstrap_brand_warning);
        // Advancing the main looper's clock drives the countdown's ticks.
        ShadowLooper.idleMainLooper(50, TimeUnit.MINUTES);
        assertTrue(reloj.getText().toString(), reloj.getText().toString().startsWith("01:0"));
        assertNotEquals(aviso, reloj.getCurrentTextColor()); // over an hour left
        // One more hour moves 01:0x to 00:0x, which leaves at most ten minutes, so the text turns
        // to the warning colour.
        ShadowLooper.idleMainLooper(60, TimeUnit.MINUTES);
        assertEquals(aviso, reloj.getCurrentTextColor()); // ten minutes left or less
        RecyclerView importante = activity.findViewById(R.id.recycler_texto);
        View primera = MainActivityTest.row(importante, 0);
        assertEquals("Tienes 2 horas para realizar el pago.", text(primera, R.id.texto_importante));
        primera.performClick();

        // Claiming the transfer is done finishes the screen with result code 2. The test passes
        // that result to MainActivity, and the list answers with the validation toast.
        activity.findViewById(R.id.ya_realize_transferencia).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        // This works because reserva only peeked at this intent and left it to be taken here.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("Estamos validando tu depósito en unos minutos recibirás un mail con el boleto", toast());
    }

    @Test
    public void aPichinchaMiVecinoReservationShowsItsDepositCodeAndTheBankFee() {
        AppController app = Phone.start();
        MainActivityTest.login(app);
        int tonl = MainActivityTest.reservation(app.getToken(), 3);
        RevervaActivity activity = reserva(1);

        assertTrue(Phone.await(() -> activity.findViewById(R.id.mivecino).getVisibility() == View.VISIBLE));
        // The deposit code is 7000000 plus the reservation number, so tonl_codigo 1005 gives
        // 7001005.
        assertEquals("" + (7000000 + tonl), text(activity, R.id.codigo_contrapartida));
        assertEquals(View.GONE, activity.findViewById(R.id.transferencia).getVisibility());
        assertEquals("Para recibir tu pasaje debes depositar en cualquier Pichincha Mi vecino", text(activity, R.id.titulo_texto));
        // The regex allows 5.2 followed by more digits, together with the bank fee note.
        assertTrue(text(activity, R.id.precio_total).matches("\\$5\\.2\\d* \\(Incliye 0.45 de comisión del Banco\\)"));
    }

    @Test
    public void helpAndExitLeaveTheScreen() {
        AppController app = Phone.start();
        MainActivityTest.login(app);
        RevervaActivity activity = reserva(0);

        activity.findViewById(R.id.ayuda).performClick();
        ShadowActivity.IntentForResult ayuda = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InfoPagoActivity.class.getName(), ayuda.intent.getComponent().getClassName());
        // These are the extras the help screen receives from this screen: codigo 2, caducado false
        // and navegacion 10.
        assertEquals(2, ayuda.intent.getIntExtra("codigo", 0));
        assertFalse(ayuda.intent.getBooleanExtra("caducado", true));
        assertEquals(10, ayuda.intent.getIntExtra("navegacion", 0));

        shadowOf(activity).clickMenuItem(R.id.action_salir);
        assertTrue(activity.isFinishing());
        // Exiting from the menu finishes the screen with mensaje1 set to 0 in the result.
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("mensaje1", -1));
    }

    @Test
    public void aReservationThatIsGoneIsReportedAsExpired() {
        AppController app = Phone.start();
        MainActivityTest.login(app);
        // The screen is built directly instead of through reserva, because reserva waits for
        // parte_vista to show and here it stays hidden.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lista = main.findViewById(R.id.recycler_boletos_compras);
        assertTrue(Phone.await(() -> lista.getAdapter() != null));
        // Reservation 1005 is made to fail at the server before Pagar is pressed on row 0, so the
        // screen's load finds no data.
        call("POST", "/api/getErrarBoleto?temp_codigo=6&tonl_codigo=1005", app.getToken(), null);

        MainActivityTest.row(lista, 0).findViewById(R.id.boton_2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        RevervaActivity activity = Robolectric.buildActivity(RevervaActivity.class, intent).setup().get();
        assertTrue(Phone.await(() -> "No existen datos ó su compra ha expirado".equals(toast())));
        assertEquals(View.GONE, activity.findViewById(R.id.parte_vista).getVisibility());
    }

    /** Opens "Mis boletos" and presses "Pagar" on the pending row at the position. */
    static RevervaActivity reserva(int posicion) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lista = main.findViewById(R.id.recycler_boletos_compras);
        assertTrue(Phone.await(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() > posicion));
        MainActivityTest.row(lista, posicion).findViewById(R.id.boton_2).performClick();
        // peek leaves the intent recorded, so a test can still take it with
        // getNextStartedActivityForResult and return a result to main.
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        RevervaActivity activity = Robolectric.buildActivity(RevervaActivity.class, intent).setup().get();
        // The screen is ready once the details show and the notes list has its adapter.
        assertTrue(Phone.await(() -> activity.findViewById(R.id.parte_vista).getVisibility() == View.VISIBLE
                && ((RecyclerView) activity.findViewById(R.id.recycler_texto)).getAdapter() != null));
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
