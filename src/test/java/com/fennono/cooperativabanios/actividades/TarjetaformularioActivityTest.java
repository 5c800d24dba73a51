/*
 * Tests the card holder form as the payment screen opens it. The form loads the account's data
 * from the server. On accept it hands that data back in a result, or it refuses with a toast when
 * the id or the email is empty.
 */
package com.fennono.cooperativabanios.actividades;

import android.content.Intent;
import android.widget.EditText;

import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.Phone;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.util.Utils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TarjetaformularioActivityTest {

    @After
    public void idle() {
        // Runs leftover main-looper tasks once each test is done.
        ShadowLooper.idleMainLooper();
    }

    /** The form as Pago_pagoActivity opens it for a card mode (tcard_codigo 1: corriente). */
    private static TarjetaformularioActivity open(AppController app) {
        String token = StubCalls.session(app, "1712345675", "Banios2024");
        // tcard_codigo is sent as a JSON string. navegacion is 20, the same number the accepted
        // form returns as its result code.
        Intent intent = new Intent().putExtra("cita", "{\"tcard_codigo\":\"1\"}").putExtra("token", token).putExtra("navegacion", 20);
        return Robolectric.buildActivity(TarjetaformularioActivity.class, intent).setup().get();
    }

    @Test
    public void fillsInTheCardHolderDataAndHandsItBack() {
        TarjetaformularioActivity activity = open(Phone.start());
        EditText direccion = activity.findViewById(R.id.tarjeta_direccion);
        // The address is filled asynchronously from the server, so the test waits until it is
        // non-empty.
        assertTrue(Phone.await(() -> direccion.getText().length() > 0));
        assertEquals("Av. Amazonas N34-120 y Naciones Unidas, Quito", direccion.getText().toString());
        LoginActivityTest.tap(activity, R.id.aceptar_informacion);

        assertTrue(activity.isFinishing());
        assertEquals(20, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(1, result.getIntExtra("accion", 0));
        // The holder data travels as JSON text in the datos extra.
        JsonObject datos = Utils.cadenaJsonObjet(result.getStringExtra("datos"));
        assertEquals("ana.perez@correo.example", datos.get("email").getAsString());
        assertEquals("1712345675", datos.get("id").getAsString());
        assertEquals("Av. Amazonas N34-120 y Naciones Unidas, Quito", datos.get("direccion").getAsString());
    }

    @Test
    public void needsTheIdAndTheEmail() {
        TarjetaformularioActivity activity = open(Phone.start());
        EditText email = activity.findViewById(R.id.tarjeta_email), id = activity.findViewById(R.id.tarjeta_telefono);
        email.setText("");
        LoginActivityTest.tap(activity, R.id.aceptar_informacion);
        assertEquals("Ingrese Email", LoginActivityTest.toast());
        // The email is still empty here, yet the toast names CI/RUC, so when both fields are empty
        // the id is checked first.
        id.setText("");
        LoginActivityTest.tap(activity, R.id.aceptar_informacion);
        assertEquals("Ingrese CI/RUC", LoginActivityTest.toast());
        // Neither refusal closes the form.
        assertFalse(activity.isFinishing());
    }
}
