package com.fennono.cooperativabanios.actividades;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorAsientos;
import com.fennono.cooperativabanios.util.Utils;

/**
 * Seat map of the departure chosen in HorariosActivity, read from the preferences it stored:
 * asiento (flat seat array), frecuencia (the departure), empresa, lol_origen, lol_destino and
 * fecha. Tapping a free seat selects or releases it; the header counts the selected seats.
 */
public class AsientoActivity extends BaseActivity implements RecyclerAdaptadorAsientos.OnItemClickListener {

    private AsientoActivity activity = this;
    private AppController app;
    private JsonArray asientos = new JsonArray();
    private RecyclerAdaptadorAsientos adaptador;
    private TextView txtSeleccionados;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asiento);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        load();

        JsonObject origen = Utils.cadenaJsonObjet(app.get_origen());
        JsonObject destino = Utils.cadenaJsonObjet(app.get_destino());
        JsonObject empresa = Utils.cadenaJsonObjet(app.get_empresa());
        JsonObject frecuencia = Utils.cadenaJsonObjet(app.get_frecuencia());
        asientos = Utils.cadenaJsonArray(app.get_asientos());

        ((TextView) findViewById(R.id.asiento_ruta)).setText(texto(origen, "lol_nombre") + " - " + texto(destino, "lol_nombre"));
        ((TextView) findViewById(R.id.asiento_salida)).setText(app.get_fecha() + " " + texto(frecuencia, "hora_salida"));
        ((TextView) findViewById(R.id.asiento_empresa)).setText(texto(empresa, "emp_razons"));
        txtSeleccionados = (TextView) findViewById(R.id.asiento_seleccionados);
        contar();

        adaptador = new RecyclerAdaptadorAsientos(asientos, activity, 0);
        adaptador.setOnItemClickListener(this);
        ((RecyclerView) findViewById(R.id.recycler_asiento)).setAdapter(adaptador);
    }

    private void load() {
        try { if (app == null) { app = (AppController) getApplication(); } } catch (Exception e) { }
    }

    private static String texto(JsonObject objeto, String campo) {
        return objeto.get(campo) != null ? objeto.get(campo).getAsString() : "";
    }

    @Override
    public void onItemClickAsientos(View v, JsonObject obj, int tipo) {
        int lock = 0;
        try { lock = obj.get("locked").getAsInt(); } catch (Exception ex) { }
        if (lock == 0 && obj.get("asi_disp").getAsBoolean()) {
            obj.addProperty("selec", !obj.get("selec").getAsBoolean());
            adaptador.notifyDataSetChanged();
            contar();
        } else {
            mensajeAlerta(activity, "Asiento Nro: " + obj.get("asb_numasiento").getAsString() + " No esta disponible");
        }
    }

    private void contar() {
        int n = 0;
        for (int i = 0; i < asientos.size(); i++) {
            JsonObject asiento = asientos.get(i).getAsJsonObject();
            if (asiento.get("selec") != null && asiento.get("selec").getAsBoolean()) {
                n++;
            }
        }
        txtSeleccionados.setText("ASIENTOS SELECCIONADOS: " + n);
    }
}
