/*
 * Reaches the place list through the purchase screen's origin panel and checks its search filter.
 * The fragment is found by the tag FullScreenFragment after idling the looper. The test taps the
 * origin panel until the fragment appears, since the tap opens the list only once the places have
 * loaded. Expanding the toolbar search shows a results panel, typing filters the list regardless
 * of case, and collapsing restores the full list.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.Phone;
import com.fennono.cooperativabanios.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The place list (LugaresFragment) the ticket purchase opens for the origin, and its search. */
@RunWith(RobolectricTestRunner.class)
public class LugaresFragmentTest {

    @After
    public void enableTapsAgain() {
        ShadowLooper.idleMainLooper(); // ButterKnife re-enables taps (a static flag) in a posted task
    }

    @Test
    public void theSearchKeepsThePlacesWhoseNameHoldsTheTextInAnyCase() {
        AppController app = Phone.start();
        StubCalls.session(app, "1712345675", "Banios2024");
        CompraPasajesActivity compra = Robolectric.buildActivity(CompraPasajesActivity.class).setup().get();
        // Tapping inside the await retries until the places have arrived; once the fragment
        // exists, no further taps are sent.
        assertTrue(Phone.await(() -> {
            if (lugares(compra) == null) compra.findViewById(R.id.plOrigen).performClick(); // once the places have come
            return lugares(compra) != null;
        }));
        View vista = lugares(compra).getView();
        RecyclerView lista = vista.findViewById(R.id.recycler_lugares);
        assertEquals(4, lista.getAdapter().getItemCount());

        MenuItem buscar = ((Toolbar) vista.findViewById(R.id.toolbar_lugares)).getMenu().findItem(R.id.action_search);
        buscar.expandActionView();
        assertEquals(View.VISIBLE, vista.findViewById(R.id.panel_busqueda).getVisibility());
        ((SearchView) buscar.getActionView()).setQuery("uI", false);
        assertEquals(2, lista.getAdapter().getItemCount()); // GUAYAQUIL, QUITO
        // The header carries the list title followed by the match count in parentheses.
        assertEquals("LUGAR DE ORIGEN :Resultados de Busqueda (2)", ((TextView) vista.findViewById(R.id.txt_busqueda)).getText().toString());

        buscar.collapseActionView();
        assertEquals(View.GONE, vista.findViewById(R.id.panel_busqueda).getVisibility());
        assertEquals(4, lista.getAdapter().getItemCount());
    }

    /**
     * Idling first lets a pending fragment transaction commit, so a fragment added by the last tap
     * can be found.
     */
    private static Fragment lugares(CompraPasajesActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentByTag("FullScreenFragment");
    }
}
