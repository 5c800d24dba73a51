/*
 * Runs card payments against the test server's gateway. Each test logs in, books a card
 * reservation, sets the gateway's next answer and opens the card screen on the reservation's
 * signed URL. It then loads that URL itself. The screen learns the outcome over its socket and
 * either opens the paid ticket or finishes with a declined result. The server is reset before and
 * after every test.
 */
package com.fennono.cooperativabanios.actividades;

import android.content.Intent;

import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.Phone;
import com.fennono.cooperativabanios.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Card payment: the WebView of Robolectric fetches nothing, so the test opens the card page as the browser would. */
@RunWith(RobolectricTestRunner.class)
public class TarjetaActivityTest {
    /**
     * Controller of the last opened screen. open overwrites it, so a test that opens a second
     * screen destroys the first one itself.
     */
    private ActivityController<TarjetaActivity> screen;

    @Before
    public void seed() {
        Phone.start();
        StubCalls.reset();
    }

    @After
    public void close() {
        ShadowLooper.idleMainLooper();
        // The null check covers a test that failed before opening a screen.
        if (screen != null) screen.pause().stop().destroy(); // closes its socket
        StubCalls.reset();
    }

    /** The card page as Pago_pagoActivity opens it, for the reservation "tonl". */
    private TarjetaActivity open(String url, int tonl) {
        Intent intent = new Intent().putExtra("url", url).putExtra("boleto", "{\"tonl_codigo\":" + tonl + "}");
        screen = Robolectric.buildActivity(TarjetaActivity.class, intent).setup();
        return screen.get();
    }

    @Test
    public void anApprovedPaymentOpensThePaidTicket() throws Exception {
        AppController app = Phone.start();
        String token = StubCalls.session(app, "1712345675", "Banios2024");
        int tonl = StubCalls.cardReservation(token, 20, "1712345675", "PEREZ LOPEZ ANA MARIA");
        String url = StubCalls.cardUrl(token, "1712345675", tonl);
        // Sets the gateway's answer for the next payment to approved.
        StubCalls.call("POST", StubCalls.SERVER + "/__stub/pasarela", null, "{\"pagado\":true}");
        TarjetaActivity activity = open(url, tonl);
        // Loading the page plays the browser's part; the approval then reaches the open screen,
        // not this request.
        assertTrue(StubCalls.call("GET", url, null, null).contains("Pago aprobado"));

        // A one-element array lets the lambda store the intent it finds.
        Intent[] next = new Intent[1];
        assertTrue(Phone.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(DetallesBoleto2Activity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, next[0].getIntExtra("accion", 0));
        assertEquals(tonl, Utils.cadenaJsonObjet(next[0].getStringExtra("boleto")).get("tonl_codigo").getAsInt());
        String compras = StubCalls.json("GET", "/api/get_boletos_compra_pendie", token, null).get("lst_compra").toString();
        // The trailing comma makes the match exact: with tonl 12, the text "tonl_codigo":12, does
        // not match an entry for 123.
        assertTrue(compras, compras.contains("\"tonl_codigo\":" + tonl + ","));
    }

    @Test
    public void aDeclinedPaymentGoesBackAndOtherUsersNoticesAreIgnored() throws Exception {
        AppController app = Phone.start();
        // Another user's payment, approved: its notice reaches every open card page.
        String otro = StubCalls.json("POST", "/api/login", null, "{\"refcedruc\":\"1804567897\",\"clave\":\"Ambato2024\"}").get("token").getAsString();
        String urlOtro = StubCalls.cardUrl(otro, "1804567897", StubCalls.cardReservation(otro, 21, "1804567897", "GOMEZ RUIZ LUIS ALBERTO"));
        StubCalls.call("POST", StubCalls.SERVER + "/__stub/pasarela", null, "{\"pagado\":true}");
        assertTrue(StubCalls.call("GET", urlOtro, null, null).contains("Pago aprobado"));
        // Declines the next payment, which is this user's own.
        StubCalls.call("POST", StubCalls.SERVER + "/__stub/pasarela", null, "{\"pagado\":false}");

        String token = StubCalls.session(app, "1712345675", "Banios2024");
        int tonl = StubCalls.cardReservation(token, 20, "1712345675", "PEREZ LOPEZ ANA MARIA");
        String url = StubCalls.cardUrl(token, "1712345675", tonl);
        TarjetaActivity activity = open(url, tonl);
        assertTrue(StubCalls.call("GET", url, null, null).contains("Pago rechazado"));

        // When the payment is declined, the screen finishes without starting anything and returns
        // code 11 with accion 1.
        assertTrue(Phone.await(activity::isFinishing));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(11, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("accion", 0));

        screen.pause().stop().destroy(); // paying by card again at once: the new page waits for its own answer
        // A freshly signed URL for the same reservation, as a second attempt would build.
        String otra = StubCalls.cardUrl(token, "1712345675", tonl);
        TarjetaActivity again = open(otra, tonl);
        assertFalse(Phone.await(again::isFinishing, 3000)); // its socket has connected and got no earlier page's notice
        assertTrue(StubCalls.call("GET", otra, null, null).contains("Pago rechazado"));
        assertTrue(Phone.await(again::isFinishing));
    }
}
