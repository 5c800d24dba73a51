/*
 * Shows one departure's seat list as a grid and lets the user toggle a seat's selection. onCreate
 * sets up the toolbar, gets the AppController through load(), and parses the stored seat string
 * into asientos. It then hands that same array to the adapter. Because the adapter holds the array
 * itself, the click handler can edit a seat object in place and only has to ask the adapter to
 * redraw.
 */
package com.fennono.cooperativabanios.actividades;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorAsientos;
import com.fennono.cooperativabanios.util.Utils;

/**
 * Seat map of the departure chosen in HorariosActivity, read from the flat seat array it stored
 * in the preferences (asiento). Tapping a free seat selects or releases it.
 */
public class AsientoActivity extends BaseActivity implements RecyclerAdaptadorAsientos.OnItemClickListener {

    /**
     * Same object as this; passed to the adapter and to mensajeAlerta, where an explicit activity
     * reference is expected.
     */
    private AsientoActivity activity = this;
    private AppController app;
    private JsonArray asientos = new JsonArray();
    private RecyclerAdaptadorAsientos adaptador;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asiento);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // load() has to run first, because the next line reads the seat string through app, which
        // is null until load() sets it.
        load();
        asientos = Utils.cadenaJsonArray(app.get_asientos());

        // The adapter receives the very JsonArray parsed above, so edits made in
        // onItemClickAsientos are what it draws; the trailing 0 is passed as the tipo argument
        // unchanged.
        adaptador = new RecyclerAdaptadorAsientos(asientos, activity, 0);
        adaptador.setOnItemClickListener(this);
        ((RecyclerView) findViewById(R.id.recycler_asiento)).setAdapter(adaptador);
    }

    private void load() {
        // Looks up the application object only while app is still null; any exception is swallowed
        // and leaves app null.
        try { if (app == null) { app = (AppController) getApplication(); } } catch (Exception e) { }
    }

    @Override
    public void onItemClickAsientos(View v, JsonObject asiento, int tipo) {
        // A seat whose "locked" value is absent or unreadable keeps lock 0 and counts as unlocked.
        int lock = 0;
        try { lock = asiento.get("locked").getAsInt(); } catch (Exception ex) { }
        // Only a seat that is unlocked and has asi_disp true can change; for example locked 0,
        // asi_disp true, selec false becomes selec true, and a second tap sets it back to false.
        if (lock == 0 && asiento.get("asi_disp").getAsBoolean()) {
            asiento.addProperty("selec", !asiento.get("selec").getAsBoolean());
            adaptador.notifyDataSetChanged();
        } else {
            // Locked or unavailable seats leave the data unchanged and only show a warning toast
            // with the seat number.
            mensajeAlerta(activity, "Asiento Nro: " + asiento.get("asb_numasiento").getAsString() + " No esta disponible");
        }
    }

}
