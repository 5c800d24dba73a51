/*
 * Builds a plain text page from two intent extras: a title, which falls back to ENCOMIENDA when
 * absent, and a JSON object turned into one "key: value" line per field.
 */
package com.fennono.cooperativabanios.actividades;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.util.Utils;

import java.util.Map;

/**
 * Parcel notification opened through PasoActivity: the "titulo" extra as the title and each field
 * of the "objeto" extra (a JSON object) on its own line.
 */
public class EncomiendaNotificaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encomienda_notifica);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        // The toolbar's back arrow just closes this screen, with no result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String titulo = getIntent().getStringExtra("titulo");
        getSupportActionBar().setTitle(titulo != null ? titulo : "ENCOMIENDA");

        // The "objeto" extra is parsed by the project's own helper; its fields are read in the
        // order Gson's JsonObject keeps, which is insertion order.
        JsonObject objeto = Utils.cadenaJsonObjet(getIntent().getStringExtra("objeto"));
        StringBuilder texto = new StringBuilder();
        for (Map.Entry<String, JsonElement> campo : objeto.entrySet()) {
            JsonElement valor = campo.getValue();
            // getAsString gives strings without their quotes. Nested objects, arrays and JSON null
            // fall to toString, so for example {"guia":"A12","peso":3,"x":null} gives "guia: A12",
            // "peso: 3" and "x: null" on separate lines.
            texto.append(campo.getKey()).append(": ")
                    .append(valor.isJsonPrimitive() ? valor.getAsString() : valor.toString()).append('\n');
        }
        ((TextView) findViewById(R.id.texto_notificacion)).setText(texto.toString().trim());
    }
}
