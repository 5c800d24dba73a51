/*
 * Checks the payment-help screen opened from a reservation. It loads the payment-method texts into
 * a list of titles and numbered steps, dials a phone number and closes with RESULT_FIRST_USER.
 * MainActivityTest.seed() runs both before and after each test, so every test starts and ends on
 * the same stub data, and login and the row and text helpers come from MainActivityTest.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.MainActivityTest;
import com.fennono.cooperativabanios.Phone;
import com.fennono.cooperativabanios.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import retrofit.Response;

import static com.fennono.cooperativabanios.MainActivityTest.call;
import static com.fennono.cooperativabanios.MainActivityTest.row;
import static com.fennono.cooperativabanios.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoPagoActivityTest {

    /**
     * Seeding on both sides keeps one test's changes from leaking into the next test, even one in
     * another class.
     */
    @Before
    @After
    public void backToSeed() {
        MainActivityTest.seed();
    }

    @Test
    public void explainsThePaymentMethodOfTheReservation() {
        AppController app = Phone.start();
        MainActivityTest.login(app);
        RevervaActivity reserva = RevervaActivityTest.reserva(0);
        reserva.findViewById(R.id.ayuda).performClick();
        // Built from the intent the reservation screen started for a result, so its extras are the
        // ones a real tap sends.
        InfoPagoActivity activity = Robolectric.buildActivity(InfoPagoActivity.class,
                shadowOf(reserva).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView textos = activity.findViewById(R.id.recycler_texto);
        // The adapter is set only once the texts have arrived, so a non-null adapter marks the
        // answer as handled.
        assertTrue(Phone.await(() -> textos.getAdapter() != null));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.plp_anular).getVisibility());
        // The six rows mix titles and numbered steps: row 0 is a title, row 1 is step "1" under
        // it, and row 3 is the next title.
        assertEquals(6, textos.getAdapter().getItemCount());
        assertEquals("Depósito", text(row(textos, 0), R.id.tvTitle));
        assertEquals("1", text(row(textos, 1), R.id.texto_info_numero));
        assertEquals("Deposite el valor total en la cuenta indicada.", text(row(textos, 1), R.id.texto_info));
        assertEquals("Transferencia", text(row(textos, 3), R.id.tvTitle));

        activity.findViewById(R.id.card_view_llamar).performClick();
        Intent llamar = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, llamar.getAction());
        assertEquals("tel:0990000001", llamar.getDataString());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.action_salir).performClick();
        assertTrue(activity.isFinishing());
        // The exit button finishes with RESULT_FIRST_USER, which the reservation screen receives
        // as this screen's result.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
    }

    @Test
    public void anAnswerWithNoTextLeavesAnEmptyList() {
        MainActivityTest.login(Phone.start());
        InfoPagoActivity activity = Robolectric.buildActivity(InfoPagoActivity.class,
                new Intent().putExtra("codigo", 2).putExtra("navegacion", 10)).setup().get();
        RecyclerView textos = activity.findViewById(R.id.recycler_texto);
        assertTrue(Phone.await(() -> textos.getAdapter() != null));

        // The answer is fed straight to the handler: an entry with a title but no texts produces
        // no rows at all, not even the title.
        activity.processRespuestaFormasPago(Response.success(new JsonParser()
                .parse("{\"estado\":200,\"texto_json\":[{\"tittle\":\"Depósito\"}]}").getAsJsonObject()));
        assertEquals(0, textos.getAdapter().getItemCount());
    }
}
