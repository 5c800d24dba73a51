/*
 * Checks that the notice screen only forwards: started with a parcel notice's title and JSON
 * object, it starts the parcel-notice screen with the same two extras.
 */
package com.fennono.cooperativabanios.actividades;

import android.content.Intent;

import com.fennono.cooperativabanios.Phone;
import com.fennono.cooperativabanios.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasoActivityTest {

    @Test
    public void relaysAParcelNoticeToItsScreen() {
        Phone.start();
        Intent aviso = new Intent().putExtra("objeto", "{\"comprobante\":\"001-002-000123\",\"est_nombre\":\"EN DESTINO\"}")
                .putExtra("titulo", "Su encomienda llegó");
        // setup() runs the whole start-up, so the forwarded intent is already recorded when it
        // returns.
        PasoActivity activity = Robolectric.buildActivity(PasoActivity.class, aviso).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EncomiendaNotificaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Su encomienda llegó", next.getStringExtra("titulo"));
        // The object is parsed again to show that the JSON arrives intact.
        assertEquals("EN DESTINO", Utils.cadenaJsonObjet(next.getStringExtra("objeto")).get("est_nombre").getAsString());
    }
}
