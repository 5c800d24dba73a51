/*
 * Tests the profile screen against the test server: the logged-in account's data, balance, points
 * and pending-reservation badge, then logging out, and the path to login without a session. Each
 * test logs in through StubCalls rather than through the login screen. The server is reset to its
 * seed before and after each test.
 */
package com.fennono.cooperativabanios.actividades;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.Phone;
import com.fennono.cooperativabanios.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PerfilActivityTest {

    @Before
    public void seed() {
        Phone.start();
        StubCalls.reset();
    }

    @After
    public void backToSeed() {
        // Runs the test's leftover main-looper tasks before the server data is reset.
        ShadowLooper.idleMainLooper();
        StubCalls.reset();
    }

    @Test
    public void showsTheAccountItsBalancePointsAndPendingReservations() {
        AppController app = Phone.start();
        String token = StubCalls.session(app, "1712345675", "Banios2024");
        StubCalls.cardReservation(token, 20, "1712345675", "PEREZ LOPEZ ANA MARIA");
        // The count is read from the server after the reservation exists, so the expected badge
        // covers the seeded reservations plus this new one.
        int pendientes = StubCalls.json("GET", "/api/get_reservas", token, null).get("nboletos").getAsInt();
        PerfilActivity activity = Robolectric.buildActivity(PerfilActivity.class, new Intent()).setup().get();

        assertEquals("PEREZ LOPEZ ANA MARIA", text(activity, R.id.perfil_nombre));
        assertEquals("ana.perez@correo.example", text(activity, R.id.perfil_email));
        assertEquals("1712345675", text(activity, R.id.perfil_id));
        assertEquals("0991234567", text(activity, R.id.perfil_movil));
        // Balance and badge only appear after the screen's server answers, so the wait covers both
        // before anything else is read.
        assertTrue(Phone.await(() -> "$20.0".equals(text(activity, R.id.perfil_saldo))
                && activity.findViewById(R.id.notificacion).getVisibility() == View.VISIBLE));
        assertEquals("#15.0", text(activity, R.id.perfil_puntos));
        assertTrue(pendientes > 0);
        assertEquals(String.valueOf(pendientes), text(activity, R.id.notificacion_txt));
    }

    @Test
    public void logsOutToTheLoginScreen() {
        AppController app = Phone.start();
        StubCalls.session(app, "1712345675", "Banios2024");
        PerfilActivity activity = Robolectric.buildActivity(PerfilActivity.class, new Intent()).setup().get();
        // Logging out asks for confirmation first; the positive button of the latest dialog gives
        // it.
        LoginActivityTest.tap(activity, R.id.card_view_cerrar_session);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging out clears the token to the empty string and finishes the profile screen.
        assertEquals("", app.getToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutASessionTheServersAnswerLeadsToTheLogin() {
        AppController app = Phone.start();
        // An empty token means no session, so the server rejects the screen's request and the
        // screen answers with its message dialog, recognised by its mensaje_pantalla view.
        app.setToken("");
        PerfilActivity activity = Robolectric.buildActivity(PerfilActivity.class, new Intent()).setup().get();

        assertTrue(Phone.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.mensaje_pantalla) != null));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(PerfilActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
