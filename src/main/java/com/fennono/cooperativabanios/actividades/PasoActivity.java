/*
 * Acts as a pass-through screen. On creation it sets up the toolbar, reads the "objeto" JSON
 * string and "titulo" extras from its intent, and immediately starts EncomiendaNotificaActivity
 * with the re-serialized object and the same title. Because onPause finishes it, the activity is
 * removed as soon as the next screen covers it.
 */
package com.fennono.cooperativabanios.actividades;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.util.Utils;

public class PasoActivity extends BaseActivity {

    private JsonObject objeto = new JsonObject();
    private JsonObject usuario = new JsonObject();
    private int aep_codigo = 0;
    private int not_codigo = 0;
    /**
     * Explicit reference to this activity, used as the context and launcher in startInformacion.
     */
    private PasoActivity activity = this;
    private String titulo;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        System.out.println("entra a PasoActivity");




        Toolbar toolbar;
        toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // objeto must be parsed before startInformacion runs, since that method serializes it back
        // into the outgoing extra.
        objeto = Utils.cadenaJsonObjet(getIntent().getStringExtra("objeto"));
        titulo = getIntent().getStringExtra("titulo");
        startInformacion();

    }

    public void startInformacion() {

        System.out.println("se ejecuta IR_DETALLE");
        // Any exception while building or launching the intent is only logged, and no next screen
        // starts.
        try {
            Log.w("PASAJES_ISYPLUS", "Ir actividad IR DETALLE MENSAJE");
            Intent intent = new Intent();
            String cadena = Utils.JsonObjetCadena(objeto);
            Utils.JsonObjetCadena(usuario);
            intent.putExtra("objeto", cadena);
            intent.putExtra("titulo",titulo);
            intent.setClass(activity, EncomiendaNotificaActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("PASAJES_ISYPLUS", "Ir actividad IR DETALLE MENSAJE" + e);

        }
    }
    /**
     * Finishing on pause removes this screen once the launched activity covers it, so Back does
     * not return here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

}
