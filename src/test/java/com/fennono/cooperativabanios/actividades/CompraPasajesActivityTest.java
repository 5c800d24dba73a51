/*
 * Drives CompraPasajesActivity under Robolectric against the local server, with each test opening
 * the screen as a logged-in user and acting as that user would: choosing places and dates,
 * searching, picking schedules and seats, entering passengers, coupons and a payment method, and
 * pressing buy. The step helpers tap a view and then idle the main looper. Anything that depends
 * on a server reply goes through Phone.await, which keeps idling until a condition on the views
 * holds. Results are read from text views, toasts, the latest dialog and the next started
 * activity, and several tests query the server directly for the stored reservation.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.MainActivity;
import com.fennono.cooperativabanios.Phone;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.util.Utils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ticket purchase (the home screen after login) against the stub server, as the seeded user 1712345675. */
@RunWith(RobolectricTestRunner.class)
public class CompraPasajesActivityTest {
    /**
     * forma writes these labels straight into the payment field, so they must match the screen's
     * options exactly, accents included.
     */
    private static final String TARJETA = "TARJETA DE CRÉDITO / DÉBITO", DEPOSITO = "DEPÓSITO O TRANSFERENCIA";

    /**
     * JUnit runs this after each test whatever its outcome, so StubCalls.reset follows every test
     * that booked seats or reservations through the server.
     */
    @After
    public void backToSeed() {
        StubCalls.reset();
    }

    @Test
    public void choosesTheOriginThenADestinationServedFromIt() {
        CompraPasajesActivity a = open();
        lugar(a, R.id.plOrigen, "BAÑOS");
        tap(a.findViewById(R.id.plDestino));
        // The destination list comes after a reply for the chosen origin, so the test waits until
        // exactly three rows are bound; the origin itself must not be one of them.
        assertTrue(Phone.await(() -> lista(picker(a)).getChildCount() == 3));
        assertNull(item(lista(picker(a)), "BAÑOS"));
        tap(item(lista(picker(a)), "QUITO"));
        // Tapping a place closes the picker, so its tag no longer finds a fragment.
        assertNull(picker(a));
        assertEquals("BAÑOS", text(a, R.id.txtOrigen));
        assertEquals("QUITO", text(a, R.id.txtDestino));

        lugar(a, R.id.plOrigen, "QUITO");
        // Choosing another origin puts the destination back to its prompt; the wait covers the
        // delay before the text changes.
        assertTrue(Phone.await(() -> "Seleccione Destino".equals(text(a, R.id.txtDestino))));
    }

    @Test
    public void searchListsTheCompaniesOfTheRouteAndTheSchedulesOfEach() {
        CompraPasajesActivity a = open();
        tap(a.findViewById(R.id.buscar));
        // Searching with neither place set only shows a toast that names both missing fields.
        assertTrue(toast().contains("ORIGEN") && toast().contains("DESTINO"));

        viaje(a, "BAÑOS", "QUITO", 4);
        assertEquals("Horario", text(a, R.id.txt_prueba));
        assertEquals("COOPERATIVAS DE TRANSPORTE (2)", text(a, R.id.txtNumeroEmpresas));
        // Schedules arrive after their own reply, so they are awaited; the header shows the search
        // date in words (letras(4)) followed by the count of schedules listed.
        assertTrue(Phone.await(() -> item(a.findViewById(R.id.recyclerrutas), "14:30") != null));
        assertNotNull(item(a.findViewById(R.id.recyclerrutas), "07:00"));
        assertEquals(letras(4) + " - HORARIOS (2)", text(a, R.id.txtNumeroHorarios));

        // Tapping the other company reloads the list for that company alone: the count drops to
        // one and its 10:00 departure appears.
        tap(item(a.findViewById(R.id.recyclerLugares), "TRANSPORTES AMBATO"));
        assertTrue(Phone.await(() -> text(a, R.id.txtNumeroHorarios).endsWith("HORARIOS (1)")));
        assertTrue(Phone.await(() -> item(a.findViewById(R.id.recyclerrutas), "10:00") != null));
    }

    @Test
    public void theDayButtonsMoveTheSearchDateButNotBeforeToday() {
        CompraPasajesActivity a = open();
        viaje(a, "BAÑOS", "QUITO", 1);
        // The search was one day ahead, so one step back lands on today and the header follows
        // once the new query returns.
        tap(a.findViewById(R.id.restar_dias_ida));
        assertEquals(letras(0), text(a, R.id.txt_fecha_viaje));
        assertTrue(Phone.await(() -> text(a, R.id.txtNumeroHorarios).startsWith(letras(0))));
        // A further step would go before today: the screen refuses with a toast and keeps today's
        // date.
        tap(a.findViewById(R.id.restar_dias_ida));
        assertEquals("No puede Buscar Fechas Anteriores a la Actual", toast());
        assertEquals(letras(0), text(a, R.id.txt_fecha_viaje));

        // Moving forward has no such limit; the header waits for the new query's two schedules.
        tap(a.findViewById(R.id.sumar_dias_ida));
        assertEquals(letras(1), text(a, R.id.txt_fecha_viaje));
        assertTrue(Phone.await(() -> (letras(1) + " - HORARIOS (2)").equals(text(a, R.id.txtNumeroHorarios))));
    }

    @Test
    public void aRoundTripKeepsTheReturnAfterTheOutboundAndEachDayButtonMovesItsOwnLeg() {
        CompraPasajesActivity a = open();
        tap(a.findViewById(R.id.radio_retorno));
        // The return date field is shown only while the round-trip radio is checked.
        assertEquals(View.VISIBLE, a.findViewById(R.id.plp_retorno).getVisibility());
        tap(a.findViewById(R.id.radio_ida));
        assertEquals(View.GONE, a.findViewById(R.id.plp_retorno).getVisibility());
        tap(a.findViewById(R.id.radio_retorno));
        // Before any outbound date is chosen, the return defaults to tomorrow, letras(1).
        assertEquals(letras(1), text(a, R.id.txtFechaRetorno));
        viaje(a, "BAÑOS", "QUITO", 5);
        // An outbound 5 days ahead pushes the return to the day after it, 6 days ahead.
        assertEquals(letras(6), text(a, R.id.txtFechaRetorno));
        assertEquals("Horario Ida", text(a, R.id.txt_prueba));

        // Picking an outbound schedule moves the screen on to the return schedules, which are
        // listed for the return date.
        horario(a, R.id.recyclerrutas, "07:00");
        assertTrue(Phone.await(() -> item(a.findViewById(R.id.recyclerrutasRetorno), "09:00") != null));
        assertEquals("Horario Retorno", text(a, R.id.txt_prueba));
        assertEquals(letras(6) + " - HORARIOS (2)", text(a, R.id.txtNumeroHorariosRetorno));
        // sumar_dias_retorno shifts only the return leg, from 6 to 7 days ahead.
        tap(a.findViewById(R.id.sumar_dias_retorno));
        assertTrue(Phone.await(() -> (letras(7) + " - HORARIOS (2)").equals(text(a, R.id.txtNumeroHorariosRetorno))));

        tap(a.findViewById(R.id.atras_empresas_retorno));
        // Back on the outbound list, sumar_dias_ida moves the outbound from 5 to 6 days; the
        // return at 7 is still later, so it stays.
        tap(a.findViewById(R.id.sumar_dias_ida));
        assertTrue(Phone.await(() -> (letras(6) + " - HORARIOS (2)").equals(text(a, R.id.txtNumeroHorarios))));
        assertEquals(letras(7), text(a, R.id.txt_fecha_viaje_retorno));
        // Another day puts the outbound at 7, the same day as the return, so the return is pushed
        // to 8 to stay one day after it.
        tap(a.findViewById(R.id.sumar_dias_ida));
        assertEquals(letras(8), text(a, R.id.txt_fecha_viaje_retorno));
    }

    @Test
    public void theReturnDateCanBeMovedEarlierOnceTheOutboundWas() {
        CompraPasajesActivity a = open();
        tap(a.findViewById(R.id.radio_retorno));
        fecha(a, R.id.plFecha, 5);
        assertEquals(letras(6), text(a, R.id.txtFechaRetorno));
        // Moving the outbound back to 2 days leaves the return's text at 6; what must follow is
        // the return picker's lowest allowed day, one after the new outbound, 3 days ahead.
        fecha(a, R.id.plFecha, 2);
        tap(a.findViewById(R.id.plp_retorno)); // its first day open to choose: the day after the outbound one
        // getMinDate is in milliseconds; it is formatted with LETRAS so it compares with the
        // screen's day text.
        long desde = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate();
        assertEquals(letras(3), LETRAS.format(new Date(desde)).toUpperCase());
    }

    @Test
    public void aScheduleShowsItsBusAndStops() {
        CompraPasajesActivity a = open();
        viaje(a, "BAÑOS", "QUITO", 4);
        assertTrue(Phone.await(() -> item(a.findViewById(R.id.recyclerrutas), "07:00") != null));
        // The detail button inside the 07:00 row, not the row itself, opens the route fragment,
        // which is found under the same tag as the place picker.
        tap(item(a.findViewById(R.id.recyclerrutas), "07:00").findViewById(R.id.detalle_asientos));
        assertTrue(Phone.await(() -> picker(a) != null));
        View ruta = picker(a).getView();
        assertEquals("COOPERATIVA DE TRANSPORTES BAÑOS", ((TextView) ruta.findViewById(R.id.fre_empresa)).getText().toString());
        assertEquals("07:00 H", ((TextView) ruta.findViewById(R.id.fre_hora)).getText().toString());
        assertEquals("21", ((TextView) ruta.findViewById(R.id.fre_bus)).getText().toString());

        // The stops load only after the route part is tapped, hence the wait before reading them.
        tap(ruta.findViewById(R.id.parte_ruta));
        RecyclerView paradas = ruta.findViewById(R.id.recycler_rutas_dsetalle);
        assertTrue(Phone.await(() -> item(paradas, "LATACUNGA") != null));
        assertNotNull(item(paradas, "AMBATO"));
        assertNotNull(item(paradas, "02:10")); // time from the departure
        tap(ruta.findViewById(R.id.action_salir));
        assertNull(picker(a));
    }

    @Test
    public void choosesFreeSeatsAndDropsThemAgain() {
        CompraPasajesActivity a = open();
        viaje(a, "BAÑOS", "QUITO", 4);
        // ocupar books seat 12 as another customer before the schedule is opened, so the seat map
        // already shows it taken.
        ocupar(4, "07:00", 12);
        horario(a, R.id.recyclerrutas, "07:00");
        asiento(a, R.id.recyclerAsientos, "12");
        assertEquals("Asiento Nro: 12 OCUPADO", toast());
        // Seat 1 is refused with a different message than an occupied seat, and nothing is added
        // to the list.
        asiento(a, R.id.recyclerAsientos, "1");
        assertEquals("Asiento Nro: 1 No esta disponible", toast());
        assertEquals("ASIENTOS: ", text(a, R.id.asiento_text));

        // Selected seats are listed in tap order with " | " between them; the count and the next
        // button follow the list.
        asiento(a, R.id.recyclerAsientos, "20");
        asiento(a, R.id.recyclerAsientos, "21");
        assertEquals("ASIENTOS: 20 | 21", text(a, R.id.asiento_text));
        assertEquals("2", text(a, R.id.totales_cantidad_ida));
        assertEquals(View.VISIBLE, a.findViewById(R.id.parte_asientos_siguiente).getVisibility());
        // Seat 21 has no passenger data yet, so tapping it again removes it at once, with no
        // dialog.
        asiento(a, R.id.recyclerAsientos, "21");
        assertEquals("ASIENTOS: 20", text(a, R.id.asiento_text));

        asiento(a, R.id.recyclerAsientos, "20"); // it carries the buyer's data: asks first
        aceptar("¡Se perderá la información del pasajero!");
        assertEquals("Asiento de IDA 20 Eliminado", toast());
        assertEquals("ASIENTOS: ", text(a, R.id.asiento_text));
        // With no seat left, the next button hides again.
        assertEquals(View.GONE, a.findViewById(R.id.parte_asientos_siguiente).getVisibility());

        for (String n : new String[]{"20", "21", "22"}) asiento(a, R.id.recyclerAsientos, n);
        tap(a.findViewById(R.id.parte_asientos_siguiente));
        pasajero(a, "21", "0601234560", "TORRES VEGA MARIA JOSE");
        // Removing 21 makes the row for 22 move up. The two assertions check that the reused row
        // shows 22's own empty values, not the ID and name typed for 21.
        tap(fila(a, "21").findViewById(R.id.eliminar_asiento_delec)); // its row's X
        aceptar("¡Se perderá la información del pasajero!");
        assertTrue(Phone.await(() -> fila(a, "21") == null && fila(a, "22") != null));
        assertEquals("", nombre(a, "22").getText().toString()); // the reused row shows the seat's own empty values
        assertEquals("", ((EditText) fila(a, "22").findViewById(R.id.pasajero_id)).getText().toString());
    }

    @Test
    public void aSeatTakenMeanwhileIsGivenBackToChooseAnother() {
        AppController app = Phone.start();
        CompraPasajesActivity a = open();
        viaje(a, "BAÑOS", "QUITO", 4);
        horario(a, R.id.recyclerrutas, "07:00");
        asiento(a, R.id.recyclerAsientos, "20");
        asiento(a, R.id.recyclerAsientos, "21");
        tap(a.findViewById(R.id.parte_asientos_siguiente));
        pasajero(a, "21", "0601234560", "TORRES VEGA MARIA JOSE");
        pagar(a, TARJETA);
        // Another customer books seat 20 only after this screen has chosen it, so the purchase is
        // refused for that seat.
        ocupar(4, "07:00", 20);

        tap(a.findViewById(R.id.btn_comprar));
        assertTrue(Phone.await(() -> "El asiento 20 ya fue ocupado por otro pasajero, elija otro asiento".equals(dialogo())));
        // The refused seat turns into "?" in the list while 21 keeps its place, and the screen
        // goes back to choosing seats.
        assertTrue(Phone.await(() -> "ASIENTOS: ? | 21".equals(text(a, R.id.asiento_text))));
        assertEquals("Asiento", text(a, R.id.txt_prueba));
        asiento(a, R.id.recyclerAsientos, "20");
        assertEquals("Asiento Nro: 20 OCUPADO", toast());
        asiento(a, R.id.recyclerAsientos, "21");
        // Dropping 21 asks first because a passenger was entered for it; the "?" slot stays.
        aceptar("¡Se perderá la información del pasajero!");
        assertEquals("ASIENTOS: ?", text(a, R.id.asiento_text));
        asiento(a, R.id.recyclerAsientos, "22");
        // The newly chosen seat takes the "?" slot, so the list shows only 22.
        assertEquals("ASIENTOS: 22", text(a, R.id.asiento_text));

        tap(a.findViewById(R.id.parte_asientos_siguiente));
        Intent pago = reservar(a);
        int tonl = Utils.cadenaJsonObjet(pago.getStringExtra("boleto")).get("tonl_codigo").getAsInt();
        // Only seat 22 reaches the server, with the logged-in buyer as its passenger; the stored
        // seat JSON is compared whole.
        assertEquals("[{\"asb_numasiento\":\"22\",\"asb_cedruc\":\"1712345675\",\"asb_pasajero\":\"PEREZ LOPEZ ANA MARIA\"}]",
                reserva(app, tonl).getAsJsonObject("bolida").get("tbo_asientos").toString());
    }

    @Test
    public void aCouponDiscountsTheFareAndAnUnknownOrExpiredOneDoesNot() {
        AppController app = Phone.start();
        CompraPasajesActivity a = open();
        viaje(a, "QUITO", "BAÑOS", 4);
        horario(a, R.id.recyclerrutas, "09:00");
        asiento(a, R.id.recyclerAsientos, "20");
        // An unknown code only shows a toast. An expired code shows the warning panel, and no
        // discount panel appears.
        cupon(a, "NOEXISTE");
        assertTrue(Phone.await(() -> "Datos Incorrectos".equals(toast())));
        cupon(a, "VERANO2023");
        assertTrue(Phone.await(() -> a.findViewById(R.id.plp_mensaje_ida_peligro).getVisibility() == View.VISIBLE));
        assertEquals("El cupón ya no está vigente", text(a, R.id.txt_totales_descuento_ida_mensaje_peligro));
        assertEquals(View.GONE, a.findViewById(R.id.plp_descuento_ida).getVisibility());

        cupon(a, "BANIOS10");
        assertTrue(Phone.await(() -> a.findViewById(R.id.plp_descuento_ida).getVisibility() == View.VISIBLE));
        // 10% of the 4.50 fare on this route is $0.45.
        assertEquals("$0.45", text(a, R.id.txt_tatales_descuento));
        assertEquals("Cupón BANIOS10: 10% de descuento", text(a, R.id.txt_totales_descuento_ida_mensaje));
        tap(a.findViewById(R.id.parte_asientos_siguiente));
        pagar(a, TARJETA);
        assertEquals("$4.77", text(a, R.id.total_factura)); // 4.50 + 0.525 service + 0.20 fee - 0.45, rounded once

        int tonl = Utils.cadenaJsonObjet(reservar(a).getStringExtra("boleto")).get("tonl_codigo").getAsInt();
        // The total the server stored must equal the shown $4.77 within 0.001.
        assertEquals(4.77, reserva(app, tonl).get("valor_total").getAsDouble(), 0.001);
    }

    @Test
    public void aPaymentMethodShowsItsNotesAndServiceFeeAndAnInactiveOneIsRefused() {
        CompraPasajesActivity a = open();
        viaje(a, "BAÑOS", "QUITO", 4);
        horario(a, R.id.recyclerrutas, "07:00");
        asiento(a, R.id.recyclerAsientos, "20");
        tap(a.findViewById(R.id.parte_asientos_siguiente));
        tap(a.findViewById(R.id.cheTerminoscond));
        // The terms are accepted first, so the missing payment method is the only fault left for
        // the dialog.
        tap(a.findViewById(R.id.btn_comprar));
        assertEquals("¡ESCOJA LA FORMA DE PAGO PARA CONTINUAR!", dialogo());

        // An option not yet offered is refused with a toast; the field is emptied again and no
        // info panel shows.
        forma(a, "PAGO EN VENTANILLA");
        assertEquals("Disponible próximamente", toast());
        assertEquals("", text(a, R.id.compo_pagos));
        assertEquals(View.GONE, a.findViewById(R.id.panelInfoFormaPago).getVisibility());
        forma(a, DEPOSITO);
        assertEquals(View.VISIBLE, a.findViewById(R.id.panelInfoFormaPago).getVisibility());
        assertEquals("Deposite o transfiera y su reserva se confirma al validar el pago.", text(a, R.id.textoInfoFormaPago));
        // The service fee follows the method: $0.25 for deposit, against the card's 0.525 in the
        // coupon test.
        assertEquals("$0.25", text(a, R.id.txt_total_servicios_informaticos));

        tap(a.findViewById(R.id.panelInfoFormaPago));
        // The info panel opens a dialog fragment whose title is the chosen method.
        assertTrue(Phone.await(() -> a.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment") != null));
        Dialog info = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment")).getDialog();
        assertEquals(DEPOSITO, ((TextView) info.findViewById(R.id.titulo_forma_pago)).getText().toString());
        info.dismiss();

        // The checkbox toggles, so this tap unchecks the terms accepted earlier, and buying is
        // refused for that reason.
        tap(a.findViewById(R.id.cheTerminoscond));
        tap(a.findViewById(R.id.btn_comprar));
        assertEquals("¡POR FAVOR LEA Y ACEPTE LOS TÉRMINOS Y CONDICIONES DE USO!", dialogo());
    }

    @Test
    public void passengersAreLookedUpByTheirIdAndTheBuyerIsTheFirstAndBilled() {
        AppController app = Phone.start();
        CompraPasajesActivity a = open();
        viaje(a, "BAÑOS", "QUITO", 4);
        horario(a, R.id.recyclerrutas, "07:00");
        asiento(a, R.id.recyclerAsientos, "20");
        asiento(a, R.id.recyclerAsientos, "21");
        asiento(a, R.id.recyclerAsientos, "22");
        tap(a.findViewById(R.id.parte_asientos_siguiente));
        // The buyer fields and the first seat's passenger come prefilled from the logged-in user.
        assertEquals("1712345675", text(a, R.id.txt_usuario_cedula));
        assertEquals("ana.perez@correo.example", text(a, R.id.txt_usuario_email));
        assertEquals("PEREZ LOPEZ ANA MARIA", nombre(a, "20").getText().toString());

        // An ID that fails the screen's check shows a toast and offers the foreign box; with a
        // null name, pasajero only idles the looper once.
        pasajero(a, "21", "1234567890", null);
        assertTrue(Phone.await(() -> fila(a, "21").findViewById(R.id.extrangero_pasajero).getVisibility() == View.VISIBLE));
        assertTrue(toast().startsWith("El número de indetificación ingresao es incorrecto"));
        // An ID known from a past trip fills in its name.
        pasajero(a, "21", "0601234560", "TORRES VEGA MARIA JOSE"); // travelled with the company
        pagar(a, TARJETA);
        tap(a.findViewById(R.id.btn_comprar));
        // Seat 22 still has no passenger, so buying is refused.
        assertEquals("¡LAS IDENTIFICACIONES Y NOMBRES DE LOS PASAJEROS NO PUEDEN SER VACÍOS NI ERRONEAS!", dialogo());
        pasajero(a, "22", "1709876542", "ANDRADE MORA CARLOS"); // found in the civil registry

        int tonl = Utils.cadenaJsonObjet(reservar(a).getStringExtra("boleto")).get("tonl_codigo").getAsInt();
        String asientos = reserva(app, tonl).getAsJsonObject("bolida").get("tbo_asientos").toString();
        // The stored seats are matched by substring, so their order in the array does not matter.
        assertTrue(asientos, asientos.contains("\"21\",\"asb_cedruc\":\"0601234560\",\"asb_pasajero\":\"TORRES VEGA MARIA JOSE\""));
        assertTrue(asientos, asientos.contains("\"22\",\"asb_cedruc\":\"1709876542\",\"asb_pasajero\":\"ANDRADE MORA CARLOS\""));
    }

    @Test
    public void aForeignPassengerStaysForeignWhenTheRowsMoveUp() {
        CompraPasajesActivity a = open();
        viaje(a, "BAÑOS", "QUITO", 4);
        horario(a, R.id.recyclerrutas, "07:00");
        for (String n : new String[]{"20", "21", "22"}) asiento(a, R.id.recyclerAsientos, n);
        tap(a.findViewById(R.id.parte_asientos_siguiente));
        for (String n : new String[]{"21", "22"}) { // passports: each row offers the foreign box
            // The IDs are built from the seat's second digit, e.g. "21" gives 1234567891; each
            // must then offer the foreign box before a name is typed in.
            pasajero(a, n, "123456789" + n.charAt(1), null);
            assertTrue(Phone.await(() -> fila(a, n).findViewById(R.id.extrangero_pasajero).getVisibility() == View.VISIBLE));
            nombre(a, n).setText("SMITH JOHN " + n);
        }
        // Only 21 is marked now. After 20 is deleted, 22's row takes 21's place, and the booking
        // goes through only if 21 keeps its mark and 22 is marked on its own row.
        tap(fila(a, "21").findViewById(R.id.extrangero_pasajero));
        tap(fila(a, "20").findViewById(R.id.eliminar_asiento_delec)); // 21 and 22 move up a row
        aceptar("¡Se perderá la información del pasajero!");
        assertTrue(Phone.await(() -> fila(a, "20") == null));
        tap(fila(a, "22").findViewById(R.id.extrangero_pasajero));
        pagar(a, DEPOSITO);
        assertEquals(RevervaActivity.class.getName(), reservar(a).getComponent().getClassName());
    }

    @Test
    public void bookingByCardCreatesTheReservationAndHandsItToThePaymentPage() {
        AppController app = Phone.start();
        CompraPasajesActivity a = open();
        viaje(a, "BAÑOS", "QUITO", 4);
        horario(a, R.id.recyclerrutas, "07:00");
        asiento(a, R.id.recyclerAsientos, "20");
        tap(a.findViewById(R.id.parte_asientos_siguiente));
        pagar(a, TARJETA);
        // substring(1) drops the leading "$" so the shown total can be compared with the stored
        // one.
        double total = Double.parseDouble(text(a, R.id.total_factura).substring(1));

        Intent pago = reservar(a);
        assertEquals(Pago_pagoActivity.class.getName(), pago.getComponent().getClassName());
        JsonObject boleto = Utils.cadenaJsonObjet(pago.getStringExtra("boleto"));
        int tonl = boleto.get("tonl_codigo").getAsInt();
        assertEquals(6, boleto.get("temp_codigo").getAsInt());
        assertEquals(1, Utils.cadenaJsonObjet(pago.getStringExtra("datos")).getAsJsonArray("asientosSel").size());
        // The payment URL ends with this reservation's code; the last line fetches that same URL.
        assertTrue(pago.getStringExtra("url").endsWith("&tonl_codigo=" + tonl));
        JsonObject r = reserva(app, tonl);
        assertEquals(total, r.get("valor_total").getAsDouble(), 0.001);
        assertEquals("20", r.getAsJsonObject("bolida").getAsJsonArray("tbo_asientos").get(0).getAsJsonObject().get("asb_numasiento").getAsString());
        assertTrue(StubCalls.call("GET", pago.getStringExtra("url"), null, null).contains("Reserva " + tonl)); // its token opens the page
    }

    @Test
    public void aDepositGoesToTheReservationAndPayingWithTheBalanceToTheTicketOnly() {
        CompraPasajesActivity a = open();
        viaje(a, "BAÑOS", "QUITO", 4);
        horario(a, R.id.recyclerrutas, "07:00");
        asiento(a, R.id.recyclerAsientos, "20");
        tap(a.findViewById(R.id.parte_asientos_siguiente));
        pagar(a, DEPOSITO);
        Intent info = reservar(a);
        assertEquals(RevervaActivity.class.getName(), info.getComponent().getClassName());
        // A deposit hands the reservation screen navegacion 3 and the new reservation's code.
        assertEquals(3, info.getIntExtra("navegacion", 0));
        assertTrue(info.getIntExtra("tonl_codigo", 0) > 0);

        // A second screen books seat 21, so it does not clash with seat 20 reserved by the first.
        CompraPasajesActivity b = open();
        viaje(b, "BAÑOS", "QUITO", 4);
        horario(b, R.id.recyclerrutas, "07:00");
        asiento(b, R.id.recyclerAsientos, "21");
        tap(b.findViewById(R.id.parte_asientos_siguiente));
        pagar(b, "SALDO A FAVOR");
        Intent boleto = reservar(b);
        assertEquals(DetallesBoleto2Activity.class.getName(), boleto.getComponent().getClassName());
        assertTrue(toast().startsWith("Compra realizada con su saldo"));
        // Once the ticket screen has been started, idling again must start nothing else.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void aRoundTripBooksBothLegsOnceEveryPassengerIsComplete() {
        AppController app = Phone.start();
        CompraPasajesActivity a = open();
        tap(a.findViewById(R.id.radio_retorno));
        viaje(a, "BAÑOS", "QUITO", 4);
        horario(a, R.id.recyclerrutas, "07:00");
        horario(a, R.id.recyclerrutasRetorno, "09:00");
        asiento(a, R.id.recyclerAsientos, "20");
        asiento(a, R.id.recyclerAsientosRetorno, "30");
        // With both legs chosen, each seat list is labelled with its leg.
        assertEquals("IDA: 20", text(a, R.id.asiento_text));
        assertEquals("RETORNO: 30", text(a, R.id.asiento_textRetorno));
        tap(a.findViewById(R.id.parte_asientos_siguiente));
        assertEquals(View.VISIBLE, a.findViewById(R.id.panle_pagos_retorno).getVisibility());
        pagar(a, DEPOSITO);

        // Clearing the buyer's prefilled name makes buy refuse; restoring it lets the same screen
        // go on to book.
        nombre(a, "20").setText("");
        tap(a.findViewById(R.id.btn_comprar));
        assertEquals("¡LAS IDENTIFICACIONES Y NOMBRES DE LOS PASAJEROS NO PUEDEN SER VACÍOS NI ERRONEAS!", dialogo());
        nombre(a, "20").setText("PEREZ LOPEZ ANA MARIA");

        // For a deposit, the reservation code comes back as an int extra, not inside a boleto JSON
        // as with a card.
        JsonObject r = reserva(app, reservar(a).getIntExtra("tonl_codigo", 0));
        assertEquals("20", r.getAsJsonObject("bolida").getAsJsonArray("tbo_asientos").get(0).getAsJsonObject().get("asb_numasiento").getAsString());
        // The outbound and return seats are stored under separate objects, bolida and bolretorno.
        assertEquals("30", r.getAsJsonObject("bolretorno").getAsJsonArray("tbo_asientos").get(0).getAsJsonObject().get("asb_numasiento").getAsString());
        assertEquals(Double.parseDouble(text(a, R.id.total_factura).substring(1)), r.get("valor_total").getAsDouble(), 0.001);
    }

    @Test
    public void theBottomBarCountsThePendingReservationsAndLeadsToTheOtherSections() {
        CompraPasajesActivity a = open();
        // The badge appears once the count of pending reservations arrives; with the server's data
        // at this point, it is 1.
        assertTrue(Phone.await(() -> a.findViewById(R.id.plp_notificacion).getVisibility() == View.VISIBLE));
        assertEquals("1", text(a, R.id.txt_notificacion));
        // getNextStartedActivity removes the intent it returns, so each check sees only the
        // activity started by the latest tap.
        tap(a.findViewById(R.id.panel_cooperativas));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.findViewById(R.id.panel_encomienda));
        assertEquals(EncomiendaActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.findViewById(R.id.panel_perfil));
        assertEquals(PerfilActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- steps of the screen, as the user takes them ----

    /** The screen as LoginActivity opens it after the seeded user logged in. */
    private static CompraPasajesActivity open() {
        AppController app = Phone.start();
        // The credentials are put in the AppController before setup() runs the activity's
        // create-to-resume lifecycle, so the screen starts logged in.
        StubCalls.session(app, "1712345675", "Banios2024");
        app.setCla("Banios2024");
        app.setuser("1712345675");
        return Robolectric.buildActivity(CompraPasajesActivity.class,
                new Intent(app, CompraPasajesActivity.class).putExtra("mensaje", 1)).setup().get();
    }

    /** Chooses both places and the outbound date so many days ahead, and searches (step 2). */
    private static void viaje(CompraPasajesActivity a, String origen, String destino, int dias) {
        lugar(a, R.id.plOrigen, origen);
        lugar(a, R.id.plDestino, destino);
        fecha(a, R.id.plFecha, dias);
        tap(a.findViewById(R.id.buscar));
        // This waits only until the company list has a row; the schedules may still be loading.
        assertTrue(Phone.await(() -> ((RecyclerView) a.findViewById(R.id.recyclerLugares)).getChildCount() > 0));
    }

    /** Picks in the date picker of that field the day so many days ahead. */
    private static void fecha(CompraPasajesActivity a, int campo, int dias) {
        tap(a.findViewById(campo));
        // The day is counted from the real clock in the same way as letras, so the picked date and
        // the expected text agree.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dias);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes 0-based months like Calendar, so the values pass straight through.
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        tap(d.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    /** Opens the place picker from the given field (once the places have come) and taps that place. */
    private static void lugar(CompraPasajesActivity a, int campo, String nombre) {
        assertTrue(Phone.await(() -> {
            // On each poll with no picker showing, the field is clicked again, so a click made
            // before the places came is repeated.
            if (picker(a) == null) a.findViewById(campo).performClick();
            return picker(a) != null && item(lista(picker(a)), nombre) != null;
        }));
        tap(item(lista(picker(a)), nombre));
        assertTrue(Phone.await(() -> !ShadowDialog.getLatestDialog().isShowing())); // what it asks the server for that place
    }

    private static void horario(CompraPasajesActivity a, int lista, String hora) {
        // Schedules come after a server reply, so the row is awaited before it is tapped.
        assertTrue(Phone.await(() -> item(a.findViewById(lista), hora) != null));
        tap(item(a.findViewById(lista), hora));
    }

    private static void asiento(CompraPasajesActivity a, int mapa, String numero) {
        assertTrue(Phone.await(() -> item(a.findViewById(mapa), numero) != null));
        tap(item(a.findViewById(mapa), numero));
    }

    private static void cupon(CompraPasajesActivity a, String codigo) {
        tap(a.findViewById(R.id.plp_cupon_ida));
        // The coupon dialog is the latest one shown; its code goes in userInputDialog.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.userInputDialog)).setText(codigo);
        tap(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Types a passenger's ID in the row of that seat and leaves the field; waits for the name found for it. */
    private static void pasajero(CompraPasajesActivity a, String asiento, String cedula, String nombre) {
        EditText id = fila(a, asiento).findViewById(R.id.pasajero_id);
        // Focusing the ID and then the name field is how the helper leaves the ID field before
        // waiting for the name.
        id.requestFocus();
        id.setText(cedula);
        nombre(a, asiento).requestFocus();
        if (nombre != null) assertTrue(Phone.await(() -> nombre.equals(nombre(a, asiento).getText().toString())));
        else ShadowLooper.idleMainLooper();
    }

    private static View fila(CompraPasajesActivity a, String asiento) {
        // Rows are found by the seat number they show; the result is null when no bound row shows
        // it.
        return item(a.findViewById(R.id.recyclerAsientosSelec), asiento);
    }

    private static EditText nombre(CompraPasajesActivity a, String asiento) {
        return fila(a, asiento).findViewById(R.id.pasajero_nombre);
    }

    private static void forma(CompraPasajesActivity a, String forma) {
        ((TextView) a.findViewById(R.id.compo_pagos)).setText(forma);
        ShadowLooper.idleMainLooper();
    }

    private static void pagar(CompraPasajesActivity a, String forma) {
        forma(a, forma);
        // The terms box toggles, so calling pagar twice on one screen would uncheck it.
        tap(a.findViewById(R.id.cheTerminoscond));
    }

    /** Presses the buy button; the screen it hands over to. */
    private static Intent reservar(CompraPasajesActivity a) {
        tap(a.findViewById(R.id.btn_comprar));
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes its intent, so the one found inside the wait is returned
        // rather than asked for again.
        assertTrue(Phone.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null));
        return next[0];
    }

    // ---- the server's side ----

    /** Another customer books that seat of the Baños-Quito bus at that hour, so many days ahead (the screen's days). */
    private static void ocupar(int dias, String hora, int asiento) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dias);
        // The route query takes dates as dd/MM/yyyy.
        String fecha = new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
        // The booking is made under another account's login, so it is not the test user's.
        String token = StubCalls.json("POST", "/api/login", null, "{\"refcedruc\":\"1804567897\",\"clave\":\"Ambato2024\"}").get("token").getAsString();
        int trb = 0;
        for (com.google.gson.JsonElement r : StubCalls.json("GET", "/api/getrutas?fecha=" + fecha + "&lol_origen=1&lol_destino=2&temp_codigo=6",
                null, null).getAsJsonArray("rutas")) {
            if (hora.equals(r.getAsJsonObject().get("hora_salida").getAsString())) trb = r.getAsJsonObject().get("trb_codigo").getAsInt();
        }
        JsonObject r = StubCalls.json("POST", "/api/getCrearReserva", token, "{\"tipo\":1,\"horario\":{\"trb_codigo\":" + trb + "},\"asientosSel\":[{\"asb_numasiento\":"
                + asiento + ",\"clp_cedruc\":\"1804567897\",\"asb_pasajero\":\"GOMEZ RUIZ LUIS ALBERTO\"}],\"factura\":{\"FormaPago\":2,\"term_cond\":true}}");
        // If the booking was not accepted, the whole reply becomes the failure message.
        assertEquals(r.toString(), 200, r.get("estado").getAsInt());
    }

    /** The reservation as the server holds it (get_buscaresv). */
    private static JsonObject reserva(AppController app, int tonl) {
        // The query uses the token the AppController holds for the logged-in user.
        return StubCalls.json("GET", "/api/get_buscaresv?tonl_codigo=" + tonl, app.getToken(), null).getAsJsonObject("datos_reserva");
    }

    // ---- reading the screen ----

    private static Fragment picker(CompraPasajesActivity a) {
        // The place picker and the route detail fragment are both looked up by this tag.
        return a.getSupportFragmentManager().findFragmentByTag("FullScreenFragment");
    }

    private static RecyclerView lista(Fragment f) {
        // f must not be null; inside await, a picker that is not open yet throws rather than
        // returning false.
        return f.getView().findViewById(R.id.recycler_lugares);
    }

    /** The row of a list that shows exactly this text. */
    private static View item(RecyclerView list, String texto) {
        // Only rows the RecyclerView has laid out as children are searched, so a row scrolled out
        // of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), texto)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View v, String texto) {
        // The text must match whole, so looking for seat "1" does not find "12".
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(texto)) return true;
        if (v instanceof ViewGroup) {
            // Nested layouts are searched depth first, so any TextView anywhere in the row counts.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), texto)) return true;
        }
        return false;
    }

    private static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper(); // the debounced views take the next tap once this has run
    }

    /** Confirms the question dialog that shows this text. */
    private static void aceptar(String pregunta) {
        assertEquals(pregunta, dialogo());
        // The question dialogs are AlertDialogs whose positive button confirms.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static String dialogo() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d.findViewById(R.id.mensaje_pantalla);
        // The app's own dialogs put their text in mensaje_pantalla; the others fall back to the
        // platform's message view.
        if (t == null) t = d.findViewById(android.R.id.message);
        return t.getText().toString();
    }

    private static String text(CompraPasajesActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Returns an empty string when no toast has been shown, so the callers' equals, contains
        // and startsWith calls need no null check.
        if (ShadowToast.getLatestToast() == null) return "";
        // The toasts use a custom view whose text sits in text_mensaje.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_mensaje)).getText().toString();
    }

    /**
     * Spanish weekday and month names, with spaces around the comma as in the screen's dates.
     */
    private static final SimpleDateFormat LETRAS = new SimpleDateFormat("EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("ES"));

    /** A date so many days from today as the screen writes it. */
    private static String letras(int dias) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dias);
        // Uppercased because the screen shows dates in capitals.
        return LETRAS.format(c.getTime()).toUpperCase();
    }
}
