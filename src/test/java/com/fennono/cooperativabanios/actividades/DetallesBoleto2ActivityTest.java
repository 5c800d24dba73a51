/*
 * Robolectric tests for the ticket detail screen, checked against the server stub's answers. Each
 * test logs in, opens the ticket list in MainActivity, taps a row, and builds
 * DetallesBoleto2Activity from the intent MainActivity started. The tests then check titles,
 * codes, QR images, dialogs, mail, PDF and payment flows. The helper detalle does the navigation.
 * The helper qr decodes the QR image with ZXing. The helper codigoDe reads a ticket's document
 * number from the server's page.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.MainActivity;
import com.fennono.cooperativabanios.MainActivityTest;
import com.fennono.cooperativabanios.Phone;
import com.fennono.cooperativabanios.R;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.fennono.cooperativabanios.MainActivityTest.call;
import static com.fennono.cooperativabanios.MainActivityTest.dialogMessage;
import static com.fennono.cooperativabanios.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetallesBoleto2ActivityTest {

    @Before
    @After
    public void backToSeed() {
        MainActivityTest.seed();
    }

    @Test
    public void showsABoughtRoundTripWithItsQrCodes() {
        AppController app = Phone.start();
        MainActivityTest.login(app);
        // Row 2 of the bought tab is the round trip; the codes below show its legs are tickets
        // 1003 (ida) and 1004 (retorno).
        DetallesBoleto2Activity activity = detalle(true, 2);

        assertEquals("Boleto Comprado", activity.getSupportActionBar().getTitle());
        assertEquals("ENVIAR CORREO", text(activity, R.id.btn_comprar_pasaje_det));
        // The expected codes come from the server page instead of literals, so the assertions
        // follow whatever document number the server gives each ticket.
        String ida = codigoDe(1003), retorno = codigoDe(1004);
        assertEquals("CÓDIGO " + ida, text(activity, R.id.detalle_codigo_boleto));
        assertEquals("CÓDIGO DEL BOLETO RETORNO: " + retorno, text(activity, R.id.detalle_codigo_boleto_retorno));
        assertEquals("COOPERATIVA DE TRANSPORTES BAÑOS (IDA)", text(activity, R.id.detalle_titulo_ida));
        assertEquals("GUAYAQUIL", text(activity, R.id.detalle_lugar_destino));
        assertEquals("BAÑOS", text(activity, R.id.detalle_lugar_destino_retorno));
        assertNotNull(((ImageView) activity.findViewById(R.id.qr_ida)).getDrawable());
        assertNotNull(((ImageView) activity.findViewById(R.id.qr_retorno)).getDrawable());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_asientos_ida)).getAdapter().getItemCount());

        // The return section starts hidden; activar_retorno shows it and hides plp_ida, so the
        // screen shows one leg at a time.
        assertEquals(View.GONE, activity.findViewById(R.id.compra_retorno).getVisibility());
        activity.findViewById(R.id.activar_retorno).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.compra_retorno).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.plp_ida).getVisibility());
    }

    @Test
    public void mailsTheBoughtTicketOfTheLegShown() {
        AppController app = Phone.start();
        MainActivityTest.login(app);
        DetallesBoleto2Activity activity = detalle(true, 2);

        activity.findViewById(R.id.activar_retorno).performClick();
        // Runs the UI work posted by the leg switch before the mail button is pressed, so the
        // button acts on the return leg.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_comprar_pasaje_det).performClick();
        // The mail is sent asynchronously, so the dialog is polled for until its text appears.
        assertTrue(Phone.await(() -> dialogMessage().startsWith("VIAJE RETORNO")));
        assertEquals("VIAJE RETORNO\n Boleto enviado a a***@correo.example", dialogMessage());
        String correos = MainActivityTest.page("https://www.servidor.example/__stub/correos");
        // The subject and attachment name both carry 1004, the return leg, not the ida ticket
        // 1003, which proves the mail follows the leg on screen.
        assertTrue(correos, correos.contains("\"asunto\":\"Su boleto 1004\"") && correos.contains("\"adjunto\":\"Boleto_1004.pdf\""));
    }

    @Test
    public void opensAndSharesThePdfOfTheLegShown() throws Exception {
        AppController app = Phone.start();
        MainActivityTest.downloadsAsOnAPhone(app);
        MainActivityTest.login(app);
        DetallesBoleto2Activity activity = detalle(true, 2);

        activity.findViewById(R.id.activar_retorno).performClick();
        shadowOf(activity).clickMenuItem(R.id.pdf);
        MainActivityTest.allowStorage(activity);
        Intent abrir = MainActivityTest.chosen(activity);
        assertEquals(Intent.ACTION_VIEW, abrir.getAction());
        assertEquals("application/pdf", abrir.getType());
        // The PDF opened holds BOLETO 1004, the leg selected by activar_retorno above.
        assertTrue(MainActivityTest.pdf(activity, "PasajesDemoapp", abrir.getData()).contains("BOLETO 1004"));

        shadowOf(activity).clickMenuItem(R.id.compartir);
        Intent compartir = MainActivityTest.chosen(activity);
        assertEquals(Intent.ACTION_SEND, compartir.getAction());
        // Sharing streams the same URI that the view intent opened.
        assertEquals(abrir.getData(), compartir.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void showsTheFeeQrCodesAndThePassengers() {
        AppController app = Phone.start();
        MainActivityTest.login(app);
        // Row 1 of the bought tab has one fee and one passenger on its ida leg.
        DetallesBoleto2Activity activity = detalle(true, 1);

        assertEquals("$0.1", text(activity, R.id.detalle_tasa_ida));
        activity.findViewById(R.id.tasa_ida).performClick();
        // The fee dialog is a DialogFragment shown asynchronously under the tag
        // "AlertDialogFragment", so it is awaited before being cast.
        assertTrue(Phone.await(() -> activity.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment") != null));
        DialogFragment tasas = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
        // Idling lets the dialog finish creating its views before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals("LISTA TASAS (1)", text(tasas.getDialog().findViewById(R.id.titulo_tasas)));
        assertNotNull(((ImageView) tasas.getDialog().findViewById(R.id.imageView)).getDrawable());
        // The passengers dialog below uses the same tag, so this dialog is closed and the looper
        // idled before that lookup.
        tasas.getDialog().findViewById(R.id.salir_tasas).performClick();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.pasajeros_ida).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment pasajeros = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
        assertEquals("VIAJE IDA", text(pasajeros.getDialog().findViewById(R.id.titulo_ver_pasajero)));
        assertEquals(1, ((RecyclerView) pasajeros.getDialog().findViewById(R.id.recycler_ver_pasajero)).getAdapter().getItemCount());
    }

    @Test
    public void paysAPendingTransferReservationWithTheBalance() throws Exception {
        AppController app = Phone.start();
        MainActivityTest.login(app);
        // Row 0 of the pending tab is a reservation paid by transfer; the title reads "Comprar
        // Boleto" instead of "Boleto Comprado".
        DetallesBoleto2Activity activity = detalle(false, 0);
        assertEquals("Comprar Boleto", activity.getSupportActionBar().getTitle());
        // Code and QR text are captured before buying to show that the purchase keeps the number
        // the reservation already had.
        String reservado = text(activity, R.id.detalle_codigo_boleto), enQr = qr(activity, R.id.qr_ida);

        activity.findViewById(R.id.btn_comprar_pasaje_det).performClick();
        assertTrue(Phone.await(() -> "Mensaje Vendido Con exito".equals(dialogMessage())));
        // The button turning into "ENVIAR CORREO" marks the screen reloaded as a bought ticket.
        assertTrue(Phone.await(() -> "ENVIAR CORREO".equals(text(activity, R.id.btn_comprar_pasaje_det))));
        assertEquals("CÓDIGO " + codigoDe(1005), text(activity, R.id.detalle_codigo_boleto));
        assertEquals("CÓDIGO " + codigoDe(1005), reservado);
        assertEquals(codigoDe(1005), enQr);
        // Balance left after paying is 14.8; the 0.001 delta absorbs floating-point error in the
        // JSON double.
        assertEquals(14.8, call("GET", "/api/get_boletos_compra_pendie", app.getToken(), null).get("saldo_disponible").getAsDouble(), 0.001);
    }

    @Test
    public void aPendingCardReservationGoesOnToTheCardPage() {
        AppController app = Phone.start();
        MainActivityTest.login(app);
        // The test creates a card reservation and gets back its code; it is expected at row 1 of
        // the pending tab.
        int tarjeta = MainActivityTest.cardReservation(app.getToken());
        DetallesBoleto2Activity activity = detalle(false, 1);
        assertEquals("Continuar compra tarjeta credito", text(activity, R.id.btn_comprar_pasaje_det));

        activity.findViewById(R.id.btn_comprar_pasaje_det).performClick();
        Intent pago = shadowOf(activity).getNextStartedActivity();
        assertEquals(Pago_pagoActivity.class.getName(), pago.getComponent().getClassName());
        // The boleto extra is JSON text whose tonl_codigo must equal the reservation just created.
        assertEquals(tarjeta, new JsonParser().parse(pago.getStringExtra("boleto")).getAsJsonObject().get("tonl_codigo").getAsInt());
        String pagina = MainActivityTest.page(pago.getStringExtra("url"));
        // Fetching the url extra checks the payment page is for that reservation.
        assertTrue(pagina, pagina.contains("Reserva " + tarjeta + ": el cobro de $"));
    }

    @Test
    public void aPurchaseTheServerRefusesShowsItsMessageAndGoesBackToTheList() {
        AppController app = Phone.start();
        // This user's balance is $0.00, so the purchase of the reservation made on the next line
        // is refused.
        MainActivityTest.login(app, "1804567897", "Ambato2024");
        MainActivityTest.reservation(app.getToken(), 2);
        DetallesBoleto2Activity activity = detalle(false, 0);

        activity.findViewById(R.id.btn_comprar_pasaje_det).performClick();
        // Both checks are needed: the latest dialog may be an AlertDialog without the custom
        // message view yet.
        assertTrue(Phone.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.mensaje_pantalla) != null));
        AlertDialog aviso = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(aviso.findViewById(R.id.mensaje_pantalla)).startsWith("Saldo insuficiente: dispone de $0.00"));
        aviso.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the refusal starts MainActivity, while the button keeps its pending "COMPRAR
        // AHORA" text.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("COMPRAR AHORA", text(activity, R.id.btn_comprar_pasaje_det));
    }

    @Test
    public void aReservationThatIsGoneIsReportedAsExpired() {
        AppController app = Phone.start();
        MainActivityTest.login(app);
        // MainActivity is built here instead of using detalle, since detalle waits for the button
        // to leave "Comprar ahora", which this test expects it to keep.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lista = main.findViewById(R.id.recycler_boletos_compras);
        assertTrue(Phone.await(() -> lista.getAdapter() != null));
        // The call is made after the list has loaded, so row 0 (reservation 1005) is still there
        // to tap while the detail's request no longer finds it.
        call("POST", "/api/getErrarBoleto?temp_codigo=6&tonl_codigo=1005", app.getToken(), null);

        MainActivityTest.row(lista, 0).findViewById(R.id.boton_4).performClick();
        DetallesBoleto2Activity activity = Robolectric.buildActivity(DetallesBoleto2Activity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(Phone.await(() -> "No existen datos ó su compra ha expirado".equals(MainActivityTest.toast())));
        assertEquals("Comprar ahora", text(activity, R.id.btn_comprar_pasaje_det));
    }

    /** Opens "Mis boletos", the pending or the bought tab, and the detail of the row at the position. */
    static DetallesBoleto2Activity detalle(boolean comprados, int posicion) {
        // Each call builds a fresh MainActivity, which opens on the pending tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lista = main.findViewById(R.id.recycler_boletos_compras);
        // The list adapter is set only after the server answers, so rows exist only once it is
        // non-null.
        assertTrue(Phone.await(() -> lista.getAdapter() != null));
        // Only the bought tab needs a click; the pending tab is already shown.
        if (comprados) main.findViewById(R.id.card_view_vendidos).performClick();
        MainActivityTest.row(lista, posicion).findViewById(R.id.boton_4).performClick();
        // The intent MainActivity started for the row is what carries the ticket into the detail
        // screen.
        DetallesBoleto2Activity activity = Robolectric.buildActivity(DetallesBoleto2Activity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // "Comprar ahora" is the button text before details load; the expired case above shows it
        // stays when loading fails, so waiting for a change means the ticket data arrived.
        assertTrue(Phone.await(() -> !"Comprar ahora".equals(text(activity, R.id.btn_comprar_pasaje_det))));
        // Runs UI work posted with the data, such as QR images and adapters, before the caller
        // reads them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The text of the QR code shown in the image view. */
    private static String qr(Activity activity, int id) throws Exception {
        // The image view must hold a BitmapDrawable, or the cast throws.
        Bitmap b = ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
        // One ARGB int per pixel, row by row; a 300×300 image gives 90000 ints, with the width
        // passed as stride.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer turns luminance into black and white; decode throws if no QR code is
        // found, hence throws Exception.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** The document number (trn_codigo) the server holds for a ticket. */
    private static String codigoDe(int tonl) {
        // (?s) lets . cross line breaks so the whole page is replaced by the digits after
        // "DOCUMENTO "; the greedy leading .* makes the last such match win, e.g. "…DOCUMENTO
        // 000123…" gives "000123". With no match the page is returned unchanged.
        return MainActivityTest.page("https://www.servidor.example/v2/pasajes/boleto/" + tonl).replaceAll("(?s).*DOCUMENTO (\\d+).*", "$1");
    }
}
