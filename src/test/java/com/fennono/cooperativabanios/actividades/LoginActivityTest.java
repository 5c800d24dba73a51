/*
 * Tests the login screen against the stub back end: password login, a saved session, required
 * fields, registration with an ID lookup, password recovery by mail, and a cancelled Google
 * sign-in. Setup starts the app and resets StubCalls, and teardown idles the looper and resets
 * again. Taps go through tap(), which idles the main looper first because the buttons take one tap
 * per looper turn. Messages are read from the app's custom toast layout by toast(); both helpers
 * are package-visible so other tests can reuse them.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.Phone;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.util.Utils;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs before each test so the stub starts from its seed even if an earlier test left calls
     * behind.
     */
    @Before
    public void seed() {
        Phone.start();
        StubCalls.reset();
    }

    @After
    public void backToSeed() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife take taps again in the next test
        StubCalls.reset();
    }

    @Test
    public void logsInWithIdAndPasswordAndOpensTheTicketPurchase() {
        AppController app = Phone.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_usuario)).setText("1712345675");
        ((EditText) activity.findViewById(R.id.login_clave)).setText("Banios2024");
        tap(activity, R.id.login_app);

        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled for. getNextStartedActivity
        // removes the intent from Robolectric's queue, so the next line must use this saved copy.
        assertTrue(Phone.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(CompraPasajesActivity.class.getName(), next[0].getComponent().getClassName());
        // A token longer than 20 characters shows that one came back; the failed-login test checks
        // that it stays empty otherwise.
        assertTrue(app.getToken().length() > 20);
        assertEquals("1712345675", app.getUser_2());
    }

    @Test
    public void aSavedSessionOpensTheTicketPurchaseWithoutTheForm() {
        AppController app = Phone.start();
        StubCalls.session(app, "1712345675", "Banios2024");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // There is no tap and no wait: with a saved session the screen starts the purchase screen
        // during setup.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompraPasajesActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginNeedsBothFieldsAndTheRightPassword() {
        AppController app = Phone.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText id = activity.findViewById(R.id.login_usuario), clave = activity.findViewById(R.id.login_clave);

        // The empty ID is reported before the password, and both refusals come synchronously,
        // without an await.
        tap(activity, R.id.login_app);
        assertEquals("Campo Obligatorio (Usuario/ID)", toast());
        id.setText("1712345675");
        tap(activity, R.id.login_app);
        assertEquals("Campo Obligatorio (Contraseña)", toast());

        clave.setText("Banios2025");
        tap(activity, R.id.login_app);
        // A wrong password does reach the server, so the refusal is awaited; no screen starts and
        // the token stays empty.
        assertTrue(Phone.await(() -> "Datos Incorrectos".equals(toast())));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", app.getToken());
    }

    @Test
    public void registersANewAccountAndLogsItIn() throws Exception {
        AppController app = Phone.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(activity, R.id.registrate_aqui);
        assertTrue(Phone.await(() -> activity.findViewById(R.id.app_registrar).getVisibility() == View.VISIBLE));
        assertEquals("ECUADOR", ((TextView) activity.findViewById(R.id.pais)).getText().toString());

        // An ID known to the civil register: leaving the field fills in the person's data.
        EditText nombre = activity.findViewById(R.id.registro_nombre);
        typeAndLeave(activity, R.id.registro_id, "1709876542", R.id.registro_celular);
        assertTrue(Phone.await(() -> nombre.getText().toString().contains("CARLOS")));
        EditText correo = activity.findViewById(R.id.registro_imail);
        // The e-mail is filled in from the register along with the name.
        assertEquals("candrade@correo.example", correo.getText().toString());
        // An address whose domain has no dot is refused at once.
        correo.setText("candrade@correo");
        tap(activity, R.id.registrar);
        assertEquals("Email No cumple Formato", toast());
        correo.setText("CAndrade@correo.example"); // capitals and longer domain endings are valid
        tap(activity, R.id.registrar);
        // Passing the checks shows the second part of the form, where the password goes.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.registro_segunda_parte).getVisibility());
        ((EditText) activity.findViewById(R.id.registro_clave)).setText("Riobamba2024");
        tap(activity, R.id.registrar_final);

        Intent[] next = new Intent[1];
        // The latest toast serves as the assertion message, so a failed registration reports what
        // the screen said.
        assertTrue(toast(), Phone.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(CompraPasajesActivity.class.getName(), next[0].getComponent().getClassName());
        // Decoding the token's payload shows it was issued for the new ID.
        assertEquals("1709876542", Utils.decoded(app.getToken()).get("refcedruc").getAsString());
        assertEquals("1709876542", app.getUser_2());
        // Logging in directly against the stub with the new ID and password answers estado 200,
        // which shows the account was stored with that password.
        assertEquals(200, StubCalls.json("POST", "/api/login", null,
                "{\"refcedruc\":\"1709876542\",\"clave\":\"Riobamba2024\"}").get("estado").getAsInt());
    }

    @Test
    public void registrationLooksUpTheIdItIsGiven() {
        Phone.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(activity, R.id.registrate_aqui);
        assertTrue(Phone.await(() -> activity.findViewById(R.id.app_registrar).getVisibility() == View.VISIBLE));

        // Not a valid Ecuadorian ID: the foreigner box shows; once it is ticked the ID is no longer refused.
        CheckBox extranjero = activity.findViewById(R.id.extrangero_registro);
        // This ID fails the check, so the refusal toast and the foreigner box both appear.
        typeAndLeave(activity, R.id.registro_id, "1712345670", R.id.registro_celular);
        assertTrue(Phone.await(() -> "CÉDULA O RUC NO VÁLIDO, O Marque la opción [EXTRANJERO]".equals(toast())));
        assertEquals(View.VISIBLE, extranjero.getVisibility());
        extranjero.setChecked(true);
        // The toast count before the next lookup; if it is unchanged after the lookup, the ticked
        // box has suppressed the ID refusal.
        int shown = ShadowToast.shownToastCount();
        typeAndLeave(activity, R.id.registro_id, "1712345671", R.id.registro_celular);
        // The latest dialog here is the one the lookup shows while searching; waiting for it to
        // close marks the end of the lookup.
        Dialog buscando = ShadowDialog.getLatestDialog();
        assertTrue(Phone.await(() -> !buscando.isShowing()));
        assertEquals(shown, ShadowToast.shownToastCount());

        // An ID that already has an active account goes back to the login with the ID filled in.
        typeAndLeave(activity, R.id.registro_id, "1712345675", R.id.registro_celular);
        assertTrue(Phone.await(() -> activity.findViewById(R.id.app_login).getVisibility() == View.VISIBLE));
        assertEquals("UD ID:1712345675 Ya tiene una cuenta Activa", toast());
        assertEquals(View.GONE, activity.findViewById(R.id.app_registrar).getVisibility());
        assertEquals("1712345675", ((EditText) activity.findViewById(R.id.login_usuario)).getText().toString());
    }

    @Test
    public void recoversAForgottenPasswordByMail() {
        Phone.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_usuario)).setText("1712345675");
        tap(activity, R.id.recuperar_contrasena);

        AlertDialog pedir = (AlertDialog) ShadowDialog.getLatestDialog();
        // The recovery dialog starts with the ID already in the login field.
        assertEquals("1712345675", ((EditText) pedir.findViewById(R.id.userInputDialog)).getText().toString());
        pedir.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a new AlertDialog, different from the request dialog: the mail confirmation.
        assertTrue(Phone.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != pedir));
        AlertDialog enviar = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation shows the address masked, and the later toast masks it differently;
        // only the stub's mail log holds the full address.
        assertEquals("Enviar clave al correo a******z@correo.example",
                ((TextView) enviar.findViewById(R.id.userInputDialog)).getText().toString());
        enviar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(Phone.await(() -> "Enviamos una clave temporal a a***@correo.example".equals(toast())));
        // The stub returns the mails it has sent as JSON text.
        String correos = StubCalls.call("GET", StubCalls.SERVER + "/__stub/correos", null, null);
        // The mail must go to the full address and carry a temporary password.
        assertTrue(correos, correos.contains("\"para\":\"ana.perez@correo.example\"") && correos.contains("Su clave temporal es: "));
    }

    @Test
    public void recoveryOfAnUnknownIdSendsNothing() {
        Phone.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_usuario)).setText("0601234560");
        tap(activity, R.id.recuperar_contrasena);
        AlertDialog pedir = (AlertDialog) ShadowDialog.getLatestDialog();
        pedir.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(Phone.await(() -> "Su usuario no se encuentra registrado, Por favor registrese".equals(toast())));
        // An empty JSON array from the mail log means no mail was sent.
        assertEquals("[]", StubCalls.call("GET", StubCalls.SERVER + "/__stub/correos", null, null));
    }

    @Test
    public void googleSignInCancelledLeavesTheLoginOpen() {
        AppController app = Phone.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(activity, R.id.sign_in_button);

        assertEquals(activity.RC_SIGN_IN, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInStandInActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in activity is run for real, and its own result code and intent are fed back to
        // the login screen.
        Activity standIn = Robolectric.buildActivity(SignInStandInActivity.class, signIn).setup().get();
        shadowOf(activity).receiveResult(signIn, shadowOf(standIn).getResultCode(), shadowOf(standIn).getResultIntent());

        // After the cancel the login form stays visible, nothing else starts, and the token stays
        // empty.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_login).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", app.getToken());
    }

    /** A user's tap: ButterKnife's buttons take one tap per main-looper turn. */
    static void tap(android.app.Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    /**
     * Focus is placed on the field before typing and moved away afterward, so a focus-change
     * listener on the field sees it lose focus holding the new text.
     */
    private static void typeAndLeave(LoginActivity activity, int field, String text, int next) {
        EditText e = activity.findViewById(field);
        e.requestFocus();
        e.setText(text);
        activity.findViewById(next).requestFocus();
    }

    /**
     * Returns null when no toast has been shown yet, so awaiting callers keep polling instead of
     * failing.
     */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.text_mensaje)).getText().toString();
    }
}
