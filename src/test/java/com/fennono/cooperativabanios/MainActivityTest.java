/*
 * Robolectric tests of MainActivity, the home screen that lists the user's pending reservations
 * and, on the sold tab, the bought tickets. The tests run against the server StubServer starts,
 * which is reset to its seed before and after every test. Each test starts the app with
 * Phone.start, logs in at the server directly and stores the token in AppController before
 * building the activity. The activity loads its lists asynchronously, hence the Phone.await polls.
 * The public static helpers act as the user would (granting storage, picking dialog items, laying
 * out rows) and read back texts, dialogs, toasts, chooser intents and the PDF behind a
 * FileProvider URI.
 */
package com.fennono.cooperativabanios;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fennono.cooperativabanios.actividades.CompraPasajesActivity;
import com.fennono.cooperativabanios.actividades.EncomiendaActivity;
import com.fennono.cooperativabanios.actividades.InformacionActivity;
import com.fennono.cooperativabanios.actividades.Pago_pagoActivity;
import com.fennono.cooperativabanios.actividades.PerfilActivity;
import com.fennono.cooperativabanios.actividades.RevervaActivity;
import com.fennono.cooperativabanios.actividades.StubCalls;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh application, but the server's data outlives it, hence the resets.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Resetting both before and after each test keeps one test's bookings and cancellations from
     * reaching the next.
     */
    @Before
    @After
    public void backToSeed() {
        seed();
    }

    /** The server back to its seed (the seeded reservations expire two hours after a reset). */
    public static void seed() {
        // The server must be up before the reset request can reach it.
        StubServer.ensureRunning();
        // POST with no token and an empty JSON object as body.
        call("POST", "/__stub/reset", null, "{}");
    }

    @Test
    public void listsThePendingTicketsThenTheBoughtOnes() {
        // Phone.start hands back the application as AppController, where the token is kept.
        AppController app = Phone.start();
        login(app);
        // MainActivity is reached as a user would, by tapping panel_cooperativas, and built from
        // the intent that screen started.
        CompraPasajesActivity compra = Robolectric.buildActivity(CompraPasajesActivity.class).setup().get();
        compra.findViewById(R.id.panel_cooperativas).performClick();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(compra).getNextStartedActivity()).setup().get();
        RecyclerView lista = activity.findViewById(R.id.recycler_boletos_compras);
        // The adapter is set only once the server's answer arrives, so the test polls instead of
        // asserting at once.
        assertTrue(Phone.await(() -> lista.getAdapter() != null));

        // The seed holds one pending reservation and three sold tickets; the pending list is shown
        // first.
        assertEquals("(1) Boletos pendientes por comprar", text(activity, R.id.informacion_boletos));
        assertEquals("Reservados (1)", text(activity, R.id.reservados));
        assertEquals("Vendidos (3)", text(activity, R.id.vendidos));
        View pendiente = row(lista, 0);
        assertEquals("BAÑOS", text(pendiente, R.id.terminal_salida));
        assertEquals("PUYO", text(pendiente, R.id.terminal_llegada));
        assertEquals("DEPÓSITO O TRANSFERENCIA", text(pendiente, R.id.forma_pago));
        // Only the prefix is checked, because the expiry date depends on when the server was
        // reset.
        assertTrue(text(pendiente, R.id.fecha_expira).startsWith("Fecha de Expiración: "));
        assertEquals(View.VISIBLE, pendiente.findViewById(R.id.btn_boleto_por_comprar).getVisibility());

        // Tapping the sold card switches the same RecyclerView to the bought tickets.
        activity.findViewById(R.id.card_view_vendidos).performClick();
        assertEquals("(3) Boletos Comprados", text(activity, R.id.informacion_boletos));
        assertEquals(3, lista.getAdapter().getItemCount());
        // The third bought ticket is a round trip, so its return part is shown with its own
        // terminals.
        View idaYVuelta = row(lista, 2);
        assertEquals(View.VISIBLE, idaYVuelta.findViewById(R.id.btn_boleto_comprado).getVisibility());
        assertEquals(View.VISIBLE, idaYVuelta.findViewById(R.id.boleto_parte_retorno).getVisibility());
        assertEquals("GUAYAQUIL", text(idaYVuelta, R.id.terminal_salida_retorno));
        // The balance comes from the same load and is kept in AppController as text.
        assertEquals("20.0", app.get_saldo());
    }

    @Test
    public void reloadShowsWhatTheServerNowHolds() {
        AppController app = Phone.start();
        login(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lista = activity.findViewById(R.id.recycler_boletos_compras);
        assertTrue(Phone.await(() -> lista.getAdapter() != null));
        // The card reservation is made at the server after the list has loaded, so the screen
        // shows one pending ticket until it reloads.
        cardReservation(app.getToken());

        // The reload menu item fetches again; the wait ends once the header counts two.
        shadowOf(activity).clickMenuItem(R.id.recargar_datos);
        assertTrue(Phone.await(() -> "(2) Boletos pendientes por comprar".equals(text(activity, R.id.informacion_boletos))));
        assertEquals(2, lista.getAdapter().getItemCount());
        assertEquals("Reservados (2)", text(activity, R.id.reservados));
    }

    @Test
    public void cancelsAPendingReservation() {
        AppController app = Phone.start();
        login(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lista = activity.findViewById(R.id.recycler_boletos_compras);
        assertTrue(Phone.await(() -> lista.getAdapter() != null));

        // boton_1 of a pending row asks for confirmation before anything is sent.
        row(lista, 0).findViewById(R.id.boton_1).performClick();
        AlertDialog pregunta = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("¡SE ANULARÁ LA COMPRA DE ESTE BOLETO!", text(pregunta.findViewById(R.id.mensaje_pantalla)));
        pregunta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The answer comes as a second AlertDialog, so the wait ends when the latest dialog is no
        // longer the question.
        assertTrue(Phone.await(() -> ShadowDialog.getLatestDialog() != pregunta && ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertTrue(dialogMessage().startsWith("Reserva 1005 anulada"));
        // After the cancellation, the list, both counters and the empty message all show zero
        // reservations.
        assertEquals(0, lista.getAdapter().getItemCount());
        assertEquals("No existen boletos reservados", text(activity, R.id.mensaje_vacio));
        assertEquals("Reservados (0)", text(activity, R.id.reservados));
        assertEquals("(0) Boletos pendientes por comprar", text(activity, R.id.informacion_boletos));
        // The server agrees that no reservation is left.
        assertEquals(0, call("GET", "/api/get_reservas", app.getToken(), null).get("nboletos").getAsInt());
    }

    @Test
    public void changesABoughtTicketThroughTheTicketPurchase() {
        AppController app = Phone.start();
        login(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lista = activity.findViewById(R.id.recycler_boletos_compras);
        assertTrue(Phone.await(() -> lista.getAdapter() != null));
        activity.findViewById(R.id.card_view_vendidos).performClick();

        // boton_5 on a bought one-way ticket starts the ticket purchase to change it; the start
        // may follow a server call, hence the await.
        row(lista, 1).findViewById(R.id.boton_5).performClick();
        // A one-element array lets the lambda hand back the intent it polled, since lambdas
        // capture only effectively final variables.
        ShadowActivity.IntentForResult[] cambio = new ShadowActivity.IntentForResult[1];
        assertTrue(Phone.await(() -> (cambio[0] = shadowOf(activity).getNextStartedActivityForResult()) != null));
        Intent compra = cambio[0].intent;
        assertEquals(100, cambio[0].requestCode);
        assertEquals(CompraPasajesActivity.class.getName(), compra.getComponent().getClassName());
        // The intent carries modo 1, the ticket's origin and destination codes, and the ticket
        // itself as JSON text in boleto_o.
        assertEquals(1, compra.getIntExtra("modo", 0));
        assertEquals(1, compra.getIntExtra("lol_origen", 0));
        assertEquals(2, compra.getIntExtra("lol_destino", 0));
        assertEquals(1002, new JsonParser().parse(compra.getStringExtra("boleto_o")).getAsJsonObject().get("tonl_codigo").getAsInt());

        // A result with aceptar 1 for request 100 shows the success dialog and reloads the lists
        // from the server.
        shadowOf(activity).receiveResult(compra, 100, new Intent().putExtra("aceptar", 1));
        assertTrue(dialogMessage().startsWith("El cambio de boleto se realizo con exito"));
        assertTrue(Phone.await(() -> "(1) Boletos pendientes por comprar".equals(text(activity, R.id.informacion_boletos))));
    }

    @Test
    public void theReturnLegIsChangedWithItsOwnCodes() {
        AppController app = Phone.start();
        login(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lista = activity.findViewById(R.id.recycler_boletos_compras);
        assertTrue(Phone.await(() -> lista.getAdapter() != null));
        activity.findViewById(R.id.card_view_vendidos).performClick();

        // For a round trip, boton_5 first asks which leg; choosing the return swaps origin and
        // destination to 6 and 1.
        row(lista, 2).findViewById(R.id.boton_5).performClick();
        choose("Boleto Viaje de Retorno");
        Intent[] compra = new Intent[1];
        assertTrue(Phone.await(() -> (compra[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(6, compra[0].getIntExtra("lol_origen", 0));
        assertEquals(1, compra[0].getIntExtra("lol_destino", 0));
        JsonObject boleto = new JsonParser().parse(compra[0].getStringExtra("boleto_o")).getAsJsonObject();
        // The return leg has its own ticket code, 1004, and tonl_valor is set to the return value,
        // so the purchase prices that leg.
        assertEquals(1004, boleto.get("tonl_codigo").getAsInt());
        assertEquals(boleto.get("tonl_valor_ret").getAsDouble(), boleto.get("tonl_valor").getAsDouble(), 0);
    }

    @Test
    public void opensAndSharesTheTicketPdf() throws Exception {
        // boughtTickets opens the sold tab with downloads set up as on a phone.
        MainActivity activity = boughtTickets();
        RecyclerView lista = activity.findViewById(R.id.recycler_boletos_compras);

        // boton_7 downloads and opens the PDF; the first time, the app asks for storage, which the
        // user allows.
        row(lista, 1).findViewById(R.id.boton_7).performClick();
        allowStorage(activity);
        Intent abrir = chosen(activity);
        assertEquals(Intent.ACTION_VIEW, abrir.getAction());
        assertEquals("application/pdf", abrir.getType());
        // The file lies under PasajesIsyplus in the app's external files dir, and its text names
        // ticket 1002.
        assertTrue(pdf(activity, "PasajesIsyplus", abrir.getData()).contains("BOLETO 1002"));

        // Pending main-thread work runs out before the next tap.
        ShadowLooper.idleMainLooper();
        // boton_6 shares the PDF through the same content URI that was opened.
        row(lista, 1).findViewById(R.id.boton_6).performClick();
        Intent compartir = chosen(activity);
        assertEquals(Intent.ACTION_SEND, compartir.getAction());
        assertEquals("application/pdf", compartir.getType());
        assertEquals(abrir.getData(), compartir.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theRoundTripPdfIsOpenedForTheLegChosen() throws Exception {
        MainActivity activity = boughtTickets();
        RecyclerView lista = activity.findViewById(R.id.recycler_boletos_compras);

        row(lista, 2).findViewById(R.id.boton_7).performClick();
        choose("Boleto Viaje de Retorno");
        allowStorage(activity);
        Intent abrir = chosen(activity);
        // The return leg's PDF is that of ticket 1004.
        assertTrue(pdf(activity, "PasajesIsyplus", abrir.getData()).contains("BOLETO 1004"));

        ShadowLooper.idleMainLooper();
        // Asking again for the same leg brings no permission prompt and gives the same URI.
        row(lista, 2).findViewById(R.id.boton_7).performClick();
        choose("Boleto Viaje de Retorno");
        Intent otraVez = chosen(activity);
        assertEquals(Intent.ACTION_VIEW, otraVez.getAction());
        assertEquals(abrir.getData(), otraVez.getData());
    }

    @Test
    public void aDownloadThatBreaksOffLeavesNoPdfAndTheNextTryOpensAWholeOne() throws Exception {
        MainActivity activity = boughtTickets();
        RecyclerView lista = activity.findViewById(R.id.recycler_boletos_compras);
        // After /__stub/corte, the first download fails; the test checks that the app reports it
        // and keeps no partial file.
        call("POST", "/__stub/corte", null, "{}");

        row(lista, 1).findViewById(R.id.boton_7).performClick();
        allowStorage(activity);
        assertTrue(Phone.await(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast())));
        // Nothing half-written remains under the ticket's file name.
        assertFalse(new File(activity.getExternalFilesDir(null), "PasajesIsyplus/Boleto_1002.pdf").exists());

        // Storage was granted on the first try, so this time the chooser comes at once; a whole
        // PDF ends with %%EOF.
        row(lista, 1).findViewById(R.id.boton_7).performClick();
        assertTrue(pdf(activity, "PasajesIsyplus", chosen(activity).getData()).endsWith("%%EOF\n"));
    }

    @Test
    public void thePayButtonOpensTheTransferOrTheCardScreen() {
        AppController app = Phone.start();
        login(app);
        // Made before the activity exists, so the first load already holds two pending
        // reservations.
        int tarjeta = cardReservation(app.getToken());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lista = activity.findViewById(R.id.recycler_boletos_compras);
        assertTrue(Phone.await(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 2));

        // Row 0, the seeded reservation 1005, is paid by deposit or transfer: boton_2 opens
        // RevervaActivity for result 2 with navegacion 2.
        row(lista, 0).findViewById(R.id.boton_2).performClick();
        ShadowActivity.IntentForResult reserva = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RevervaActivity.class.getName(), reserva.intent.getComponent().getClassName());
        assertEquals(2, reserva.requestCode);
        assertEquals(1005, reserva.intent.getIntExtra("tonl_codigo", 0));
        assertEquals(2, reserva.intent.getIntExtra("navegacion", 0));

        ShadowLooper.idleMainLooper();
        // Row 1, the card reservation, opens Pago_pagoActivity with the ticket JSON and a payment
        // page URL, which is fetched here to check that it names the reservation.
        row(lista, 1).findViewById(R.id.boton_2).performClick();
        Intent pago = shadowOf(activity).getNextStartedActivity();
        assertEquals(Pago_pagoActivity.class.getName(), pago.getComponent().getClassName());
        assertEquals(tarjeta, new JsonParser().parse(pago.getStringExtra("boleto")).getAsJsonObject().get("tonl_codigo").getAsInt());
        String pagina = page(pago.getStringExtra("url"));
        assertTrue(pagina, pagina.contains("Reserva " + tarjeta + ": el cobro de $"));
    }

    @Test
    public void theBottomBarAndTheInfoIconOpenTheOtherScreens() {
        AppController app = Phone.start();
        login(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Phone.await(() -> ((RecyclerView) activity.findViewById(R.id.recycler_boletos_compras)).getAdapter() != null));

        // Each bottom-bar panel starts its own screen; next consumes the started intent, so each
        // check sees only its own.
        assertEquals(CompraPasajesActivity.class.getName(), next(activity, R.id.panel_principal));
        assertEquals(EncomiendaActivity.class.getName(), next(activity, R.id.panel_encomienda));
        assertEquals(PerfilActivity.class.getName(), next(activity, R.id.panel_perfil));
        // Back from the home screen starts the ticket purchase screen.
        activity.onBackPressed();
        assertEquals(CompraPasajesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's ImageButton children are found by type and each is tapped; the expected
        // start is InformacionActivity for result, with navegacion 20.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        ShadowActivity.IntentForResult info = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InformacionActivity.class.getName(), info.intent.getComponent().getClassName());
        assertEquals(20, info.intent.getIntExtra("navegacion", 0));
    }

    private static String next(Activity activity, int boton) {
        // Earlier posted work runs out before the tap.
        ShadowLooper.idleMainLooper();
        activity.findViewById(boton).performClick();
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // ---- what the user does on a phone ----

    /** The user allows the storage permission the app asks for (request 101). */
    public static void allowStorage(Activity activity) {
        // Robolectric records requestPermissions as a started ACTION_REQUEST_PERMISSIONS intent;
        // reading it also takes it off the queue before chosen looks for the chooser.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // No permission dialog appears, so the test grants the permission and delivers the result
        // for request 101 itself, as the system would after the user allows it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** The intent the user is asked to pick an app for (the chooser's own intent is unwrapped). */
    public static Intent chosen(Activity activity) {
        Intent[] next = new Intent[1];
        // Polled, because the chooser starts only once the download has finished.
        assertTrue(Phone.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_CHOOSER, next[0].getAction());
        // The app wraps its intent in ACTION_CHOOSER; EXTRA_INTENT holds the one with the action,
        // type and URI.
        return next[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The text of the PDF behind a content URI of the app's FileProvider. */
    public static String pdf(Activity activity, String carpeta, Uri uri) throws IOException {
        // The URI must be the provider authority, the external_files root, the folder and the file
        // name; the file is then read directly from the external files dir.
        assertEquals("content://com.fennono.cooperativabanios.provider/external_files/" + carpeta + "/" + uri.getLastPathSegment(), uri.toString());
        try (InputStream in = new FileInputStream(new File(activity.getExternalFilesDir(null), carpeta + "/" + uri.getLastPathSegment()))) {
            // ISO-8859-1 maps each byte to one char, so the binary PDF survives as text and
            // markers such as %PDF and %%EOF can be matched.
            String texto = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(texto.startsWith("%PDF"));
            return texto;
        }
    }

    /** Picks an item of the single-choice dialog shown, then its positive button. */
    public static void choose(String item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched by their text; when none matches, nothing is picked and the
            // positive button is still pressed.
            if (item.equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(items.getChildAt(i), i, i);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the button posted.
        ShadowLooper.idleMainLooper();
    }

    /** Lays the list out tall enough for every row and returns the row at the position. */
    public static View row(RecyclerView lista, int posicion) {
        // Measuring exactly 1080 by 6000 pixels gives every row a view holder;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = lista.findViewHolderForAdapterPosition(posicion);
        assertNotNull(holder);
        return holder.itemView;
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    public static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the app's last toast (BaseActivity's toasts carry their own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast was shown.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.text_mensaje)).getText().toString();
    }

    public static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        // An empty string when there is no dialog or message view, so startsWith checks fail
        // instead of throwing.
        return m == null ? "" : m.getText().toString();
    }

    /**
     * Downloads as on a phone: Retrofit 2 posts its callbacks to the main thread on Android (it tells
     * Android by the VM's name, which Robolectric's JVM does not have), the FileProvider's roots are those
     * of this test's files dir (Robolectric gives each test another), and storage is not yet allowed.
     */
    public static void downloadsAsOnAPhone(Application app) {
        // The VM name reads Dalvik only while retrofit2.Platform initializes, and finally puts the
        // old value back whatever happens.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Loading with initialize set to true runs the static init now; a class is initialized
            // once per class loader, so the platform chosen here holds for later use.
            Class.forName("retrofit2.Platform", true, MainActivityTest.class.getClassLoader());
            // sCache maps authorities to their path roots; clearing it makes FileProvider build
            // them again from this test's files dir.
            Field raices = FileProvider.class.getDeclaredField("sCache");
            raices.setAccessible(true);
            ((Map<?, ?>) raices.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // Storage starts denied, so the app has to ask and allowStorage has a request to answer.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ---- the stub server ----

    /** Logs the seeded user in at the server and keeps the token as LoginActivity does (JSON text). */
    public static void login(AppController app) {
        // The seeded user's id and password.
        login(app, "1712345675", "Banios2024");
    }

    public static void login(AppController app, String id, String clave) {
        // toString of the JSON element keeps the quotes: a token abc is stored as "abc" with its
        // quotes, which Utils.decoded strips again.
        app.setToken(call("POST", "/api/login", null, "{\"refcedruc\":\"" + id + "\",\"clave\":\"" + clave + "\"}").get("token").toString());
    }

    /** Books seat 20 of the 07:00 Baños-Quito bus in five days, to be paid by card; its tonl_codigo. */
    public static int cardReservation(String token) {
        // FormaPago 1 is payment by card.
        return reservation(token, 1);
    }

    public static int reservation(String token, int formaPago) {
        // fecha=%2B5 is the URL-encoded +5, five days ahead; the first route returned gives the
        // trb_codigo to book.
        int trb = call("GET", "/api/getrutas?fecha=%2B5&lol_origen=1&lol_destino=2&temp_codigo=6", null, null)
                .getAsJsonArray("rutas").get(0).getAsJsonObject().get("trb_codigo").getAsInt();
        // The body is built as text, and the reply's reserva.tonl_codigo identifies the new
        // booking.
        return call("POST", "/api/getCrearReserva", token, "{\"tipo\":1,\"horario\":{\"trb_codigo\":" + trb + "},"
                + "\"asientosSel\":[{\"asb_numasiento\":20,\"clp_cedruc\":\"1712345675\",\"asb_pasajero\":\"PEREZ LOPEZ ANA MARIA\"}],"
                + "\"factura\":{\"FormaPago\":" + formaPago + ",\"term_cond\":true}}")
                .getAsJsonObject("reserva").get("tonl_codigo").getAsInt();
    }

    /** The home screen logged in, with downloads as on a phone, showing the bought tickets. */
    private static MainActivity boughtTickets() {
        AppController app = Phone.start();
        // Set up before login and before the activity exists, so the first download already uses
        // the Android platform and fresh provider roots.
        downloadsAsOnAPhone(app);
        login(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lista = activity.findViewById(R.id.recycler_boletos_compras);
        assertTrue(Phone.await(() -> lista.getAdapter() != null));
        activity.findViewById(R.id.card_view_vendidos).performClick();
        return activity;
    }

    public static JsonObject call(String method, String path, String token, String json) {
        // StubCalls sends the request and parses the reply as a JSON object.
        return StubCalls.json(method, path, token, json);
    }

    public static String page(String url) {
        // Returns the raw reply text, used here for the payment page.
        return StubCalls.call("GET", url, null, null);
    }
}
