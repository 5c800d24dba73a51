/*
 * Goes from the sold-tickets list to a ticket's detail screen, opens its fee tickets dialog and
 * pages through it with the previous and next buttons. Every click goes through tap, which runs
 * the main looper before and after the click. The dialog is looked up by its fragment tag, so the
 * test can also check that it closes.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.MainActivity;
import com.fennono.cooperativabanios.Phone;
import com.fennono.cooperativabanios.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fee tickets of a bought ticket (TasaFragment), opened from its detail screen as the seeded user 1804567897. */
@RunWith(RobolectricTestRunner.class)
public class TasaFragmentTest {

    @After
    public void enableTapsAgain() {
        ShadowLooper.idleMainLooper(); // ButterKnife re-enables taps (a static flag) in a posted task
    }

    @Test
    public void pagesThroughTheFeeTicketOfEachSeatUpToEitherEnd() {
        AppController app = Phone.start();
        StubCalls.session(app, "1804567897", "Ambato2024");
        MainActivity boletos = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lista = boletos.findViewById(R.id.recycler_boletos_compras);
        assertTrue(Phone.await(() -> lista.getAdapter() != null));
        // Switches the list to the sold tickets before its first row is used.
        tap(boletos.findViewById(R.id.card_view_vendidos));
        // Without an explicit measure and layout the RecyclerView has no child views here, and
        // getChildAt(0) would find no row.
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 480, 2000);
        tap(lista.getChildAt(0).findViewById(R.id.boton_4));
        DetallesBoleto2Activity detalle = Robolectric.buildActivity(DetallesBoleto2Activity.class,
                shadowOf(boletos).getNextStartedActivity()).setup().get();
        // The detail screen loads its fees asynchronously; a value starting with $ shows that it
        // is ready.
        assertTrue(Phone.await(() -> text(detalle.getWindow().getDecorView(), R.id.detalle_tasa_ida).startsWith("$")));
        tap(detalle.findViewById(R.id.tasa_ida));
        assertTrue(Phone.await(() -> tasas(detalle) != null));

        View dialog = tasas(detalle).getView();
        ViewPager paginas = dialog.findViewById(R.id.viewPager);
        assertEquals("LISTA TASAS (2)", text(dialog, R.id.titulo_tasas));
        assertEquals("1 de 2", text(dialog, R.id.numero));
        Set<String> pasajeros = new HashSet<>();
        // ViewPager children need not follow page order, so the seat and passenger pairs are
        // compared as a set.
        for (int i = 0; i < paginas.getChildCount(); i++) {
            pasajeros.add(text(paginas.getChildAt(i), R.id.tasa_asiento) + " " + text(paginas.getChildAt(i), R.id.nombre_pasajero));
        }
        assertEquals(new HashSet<>(Arrays.asList("2 GOMEZ RUIZ LUIS ALBERTO", "3 SALAZAR PAREDES LUCIA FERNANDA")), pasajeros);
        // On page 1 of 2 the previous button only shows a toast.
        tap(dialog.findViewById(R.id.menos));
        assertEquals("No puede cambiar, esta en el inicio de las tasas", toast());
        tap(dialog.findViewById(R.id.mas));
        assertEquals("2 de 2", text(dialog, R.id.numero));
        assertEquals(1, paginas.getCurrentItem());
        // On page 2 of 2 the next button refuses too, and the counter stays.
        tap(dialog.findViewById(R.id.mas));
        assertEquals("No puede cambiar, esta en el final de las tasas", toast());
        assertEquals("2 de 2", text(dialog, R.id.numero));

        tap(dialog.findViewById(R.id.salir_tasas));
        assertNull(tasas(detalle));
    }

    private static DialogFragment tasas(DetallesBoleto2Activity activity) {
        // Returns null while the dialog is not showing; the test's last assertion relies on this.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
    }

    private static void tap(View view) {
        // The first idle runs ButterKnife's posted re-enable so this click is not ignored. The
        // second idle runs whatever the click posted.
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String toast() {
        // The app's toasts use a custom view, so the text is read from its text_mensaje view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_mensaje)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
