/*
 * Drives the parcel-tracking screen under Robolectric against the stub back end. A guide number is
 * typed into the search dialog or read from a scanned QR, and when the guide is found the detail
 * panel replaces the search panel. Each test logs in with StubCalls.session on the app from
 * Phone.start(), builds the activity, acts on its views and polls with Phone.await because lookups
 * answer asynchronously. The private helpers answer the search dialog and read the latest dialog,
 * toast or text view. The teardown idles the main looper and resets StubCalls so nothing carries
 * into the next test.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.MainActivity;
import com.fennono.cooperativabanios.Phone;
import com.fennono.cooperativabanios.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EncomiendaActivityTest {

    /**
     * Runs after every test, passed or failed, so the next one starts with taps enabled and the
     * stub calls back at their seed.
     */
    @After
    public void backToSeed() {
        ShadowLooper.idleMainLooper(); // ButterKnife re-enables taps (a static flag) in a posted task
        StubCalls.reset();
    }

    @Test
    public void tracksAParcelByItsGuideNumber() {
        AppController app = Phone.start();
        StubCalls.session(app, "1712345675", "Banios2024");
        CompraPasajesActivity compra = Robolectric.buildActivity(CompraPasajesActivity.class).setup().get();
        compra.findViewById(R.id.panel_encomienda).performClick();
        // Built from the intent the purchase screen actually started, so the screen gets the same
        // extras a real tap passes.
        EncomiendaActivity activity = Robolectric.buildActivity(EncomiendaActivity.class,
                shadowOf(compra).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.buscar_guia).performClick();
        buscarGuia("001-002-12345");
        // The lookup answers asynchronously; the detail panel turning visible marks that the
        // answer has been bound to the views.
        assertTrue(Phone.await(() -> activity.findViewById(R.id.plp_encomienda2).getVisibility() == View.VISIBLE));
        // The short third part comes back padded to nine digits: 12345 becomes 000012345, and the
        // first two parts are unchanged.
        assertEquals("001-002-000012345", text(activity, R.id.txt_numero));
        assertEquals("EN DESTINO", text(activity, R.id.txt_estado));
        assertEquals("LUIS RAMIREZ", text(activity, R.id.txt_destinatario));
        // The counts must match the stub's record for this guide: two articles and three status
        // entries.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_articulos)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_estado)).getAdapter().getItemCount());

        // Back while the details show brings the search panel back and hides the details.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.plp_encomienda1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.plp_encomienda2).getVisibility());
    }

    @Test
    public void aGuideNumberNeedsThreePartsAndAnUnknownOneIsNotFound() {
        StubCalls.session(Phone.start(), "1712345675", "Banios2024"); // the parcel screen is reached logged in
        EncomiendaActivity activity = Robolectric.buildActivity(EncomiendaActivity.class).setup().get();

        activity.findViewById(R.id.buscar_guia).performClick();
        // A number without dashes is refused synchronously, which is why the message is read
        // without waiting.
        buscarGuia("00100212345");
        // The refusal message ends with the number exactly as it was typed, after the '#'.
        assertEquals("Número de Guia Inconrrecto #00100212345", dialogMessage());

        activity.findViewById(R.id.buscar_guia).performClick();
        buscarGuia("001-002-99999");
        // A well-formed but unknown number does reach the lookup, so the message is awaited; the
        // expected text must match character for character, spacing included.
        assertTrue(Phone.await(() -> "No se encontro la guia  en la cooperativa Baños".equals(dialogMessage())));
        assertEquals(View.GONE, activity.findViewById(R.id.plp_encomienda2).getVisibility());
    }

    @Test
    public void looksUpAScannedGuideQr() {
        AppController app = Phone.start();
        StubCalls.session(app, "1712345675", "Banios2024");
        EncomiendaActivity activity = Robolectric.buildActivity(EncomiendaActivity.class).setup().get();

        activity.findViewById(R.id.scanner_qr).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Robolectric records a started intent whether or not it resolves, so resolving it checks
        // that ScannerActivity is declared in the manifest.
        assertNotNull(app.getPackageManager().resolveActivity(scan.intent, 0));
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, scan.intent).setup().get();
        assertEquals("Código Guia", text(scanner, R.id.titulo_scanner));

        // The URL comes back as the SCAN_RESULT extra with RESULT_OK, the same key and code a
        // finished scan delivers; it resolves to a different guide than the typed test.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://www.isyplus.com/encomiendas/1038/880124"));
        assertTrue(Phone.await(() -> activity.findViewById(R.id.plp_encomienda2).getVisibility() == View.VISIBLE));
        assertEquals("001-002-000012346", text(activity, R.id.txt_numero));
        assertEquals("RECIBIDO", text(activity, R.id.txt_estado));
    }

    @Test
    public void aCancelledScanOrAQrOfAnotherCompanyOrNoParcelFindsNothing() {
        StubCalls.session(Phone.start(), "1712345675", "Banios2024"); // the parcel screen is reached logged in
        EncomiendaActivity activity = Robolectric.buildActivity(EncomiendaActivity.class).setup().get();
        // One started scan is reused to deliver four results in turn, and each result is handled
        // on its own.
        activity.findViewById(R.id.scanner_qr).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;

        shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED, new Intent());
        // The cancel toast is read as plain toast text, while the QR refusals below are read from
        // the custom layout by toast().
        assertEquals("Cancelo Escaneo", ShadowToast.getTextOfLatestToast());
        // This URL differs from an accepted QR only in its second path segment, and the refusal
        // comes at once, without a lookup wait.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://www.isyplus.com/encomiendas/1040/880123"));
        assertEquals("QR incorrecto no corresponde a la COOPERATIVA DE TRANSPORTE Y TURISMO BAÑOS", toast());
        // Here only the first path segment differs: a path that is not for parcels is refused.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://www.isyplus.com/boletos/1038/880123"));
        assertEquals("QR incorrecto no corresponde a una encomienda Isyplus", toast());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://www.isyplus.com/encomiendas/1038/999"));
        // A well-shaped QR with an unknown guide reaches the lookup; its not-found message differs
        // from the typed search's and must match exactly.
        assertTrue(Phone.await(() -> "No se encontro la guia ".equals(dialogMessage())));
        assertEquals(View.GONE, activity.findViewById(R.id.plp_encomienda2).getVisibility());
    }

    @Test
    public void theBottomBarShowsThePendingReservationsAndLeadsToTheOtherScreens() {
        AppController app = Phone.start();
        StubCalls.session(app, "1712345675", "Banios2024");
        EncomiendaActivity activity = Robolectric.buildActivity(EncomiendaActivity.class).setup().get();

        // The badge shows only once the pending reservations have arrived, so it is awaited; the
        // stub user has one.
        assertTrue(Phone.await(() -> activity.findViewById(R.id.plp_notificacion).getVisibility() == View.VISIBLE));
        assertEquals("1", text(activity, R.id.txt_notificacion));
        activity.findViewById(R.id.panel_cooperativas).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(); // the debounced bar takes the next tap
        activity.findViewById(R.id.panel_perfil).performClick();
        assertEquals(PerfilActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.panel_principal).performClick();
        assertEquals(CompraPasajesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Answers the search dialog that the caller's tap on buscar_guia just opened. The first idle
     * lets the dialog show, then the number is typed and OK pressed, and the last idle runs
     * whatever the button posted.
     */
    private static void buscarGuia(String numero) {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.imput_numero)).setText(numero);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns null when the latest dialog has no standard message view, so awaiting callers keep
     * polling instead of failing.
     */
    private static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Reads the app's custom toast layout; this fails on a toast that lacks the text_mensaje view.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_mensaje)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
