/*
 * Shows the payment methods and, for a chosen one, its information text grouped into titled
 * sections. onCreate fetches the method list from the server, and a successful reply fills a
 * clickable list. A click fetches that method's text blocks; procesarListaInfo splits them into
 * numbered lines, and poblarAdaptador groups those lines by title into a sectioned list. The list,
 * detail and empty-message panels are toggled as these steps finish. The arrays formasPago,
 * lstextoInfo and lsfinal carry data between the steps, and app must be set before any request
 * because it supplies the token.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorInfoPagos;
import com.fennono.cooperativabanios.retrofit.Rest;
import com.fennono.cooperativabanios.util.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class InformacionPagosActivity extends BaseActivity implements RecyclerAdaptadorInfoPagos.OnItemClickListener {

    /**
     * Alias of this instance used as the Context inside anonymous callbacks, where this would mean
     * the callback.
     */
    private InformacionPagosActivity activity = this;

    @BindView(R.id.parte_detalle) LinearLayout parte_detalle;

    @BindView(R.id.parte_lista) LinearLayout parte_lista;
    @BindView(R.id.titulo_info_pagos) TextView txt_pagos;

    @BindView(R.id.datos_vacio_pagos) LinearLayout parte_mensajes_vacios;

    @BindView(R.id.titulo_forma_pago_detalle) TextView txt_titulo;

    private AppController app;
    private ProgressDialog progressDialog;
    /**
     * Payment methods from the last successful list reply. Each element reaches onItemClick and
     * must hold an integer ofp_codigo and a string ofp_descri.
     */
    private JsonArray formasPago = new JsonArray();
    private JsonArray lstextoInfo = new JsonArray();
    /**
     * Flattened lines built by procesarListaInfo, each with tipo, texto, titulo and numero. The
     * array is rebuilt on every successful detail reply.
     */
    private JsonArray lsfinal = new JsonArray();


    private SectionedRecyclerViewAdapter sectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informacion_pagos);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Información Formas de Pago");
        toolbar.setContentInsetStartWithNavigation(0);

        // load must run first because cargarFormasPago reads the token from app.
        load();
        cargarFormasPago();

        // The request completes asynchronously, so the empty-state panel shows until a successful
        // reply switches to the list.
        parte_detalle.setVisibility(View.GONE);
        parte_lista.setVisibility(View.GONE);
        parte_mensajes_vacios.setVisibility(View.VISIBLE);
    }

    /**
     * Caches the application object cast to AppController. Any exception is swallowed and leaves
     * app unset.
     */
    private void load(){
        try{
            if(app == null){
                app = (AppController) getApplication();
            }
        }catch (Exception e){

        }

    }

    private void cargarFormasPago(){
        // Without connectivity no request is made and only an alert appears, so the empty-state
        // panel stays visible.
        if(Utils.isConnectingToInternet(activity)){
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.servidor-pagos.example").addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity)).build();
            Rest.getFormasPagos service = retrofit.create(Rest.getFormasPagos.class);
            Call<JsonObject> call = service.getdata(app.getToken());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(      Response<JsonObject> response, Retrofit retrofit) {
                    // The reply is processed before the dialog is hidden, whereas the detail
                    // request hides the dialog first.
                    processRespuestaFormaPago(response);
                    Utils.hideProgressDialog(progressDialog);
                }

                @Override
                public void onFailure(Throwable e) {

                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión");
                }
            });
        }else{
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }
    }

    /**
     * Two checks must pass: HTTP 200, and an estado field of 200 inside the body. Either failure
     * shows the same connection alert and leaves the panels unchanged.
     */
    public void processRespuestaFormaPago(Response<JsonObject> response){
        Log.v("PASAJES_INFO","DATOS Formas Pago: " + response.code() + "\nbody Pagos: " + response.body());
        if(response.code()==200) {
            JsonObject object = response.body();
            int estado = object.get("estado").getAsInt();
            if(estado == 200){
                formasPago = object.getAsJsonArray("formas_pago");
                // The list is also serialised to a string and stored on app.
                String result = Utils.JsonArrayCadena(formasPago);
                app.setFormasPagos(result);
                // For example, three methods give the header (3) FORMAS DE PAGO.
                txt_pagos.setText("(" +formasPago.size() + ") FORMAS DE PAGO");
                cargardatosTemas();

                parte_detalle.setVisibility(View.GONE);
                parte_lista.setVisibility(View.VISIBLE);
                parte_mensajes_vacios.setVisibility(View.GONE);

            }else{
                mensajeAlerta(activity,"Error de conexión");
            }
        }else{
            mensajeAlerta(activity,"Error de conexión");
        }
    }

    public void cargardatosTemas(){
        RecyclerView recyclerView = findViewById(R.id.recycler_info_pagoss);
        // This activity is registered as the click listener, so a tap on a row is routed to
        // onItemClick.
        RecyclerAdaptadorInfoPagos rcAdapter = new RecyclerAdaptadorInfoPagos(formasPago, activity, 0);
        rcAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(rcAdapter);
    }

    @Override
    public void onItemClick(View view, JsonObject modelo, int pos,String tipo) {
        cargarInformacionPagos(modelo);
    }

    public void cargarInformacionPagos(final JsonObject pagoSelect){
        if(Utils.isConnectingToInternet(activity)){
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.servidor-pagos.example").addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity)).build();
            Rest.getInfoPagos service = retrofit.create(Rest.getInfoPagos.class);
            // The query sends the token, a fixed 0 and the integer ofp_codigo of the chosen
            // method.
            Call<JsonObject> call = service.getdata(app.getToken(),0,pagoSelect.get("ofp_codigo").getAsInt());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(      Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaFormasPago(response,pagoSelect);
                }

                @Override
                public void onFailure(Throwable e) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión");
                }
            });
        }else{
            mensajeAlerta(activity,"No tiene Conexión A internet");
        }
    }

    /**
     * On success, both detail arrays are reset before refilling so that lines from a previously
     * viewed method do not remain. The list panel is then swapped for the detail panel, and the
     * header is set from the method's ofp_descri.
     */
    public void processRespuestaFormasPago(Response<JsonObject> response, JsonObject modelo){
        Log.v("PASAJES_INFO","Informacion Pagos" + response.code() + "\nImformacion pagos: " + response.body());
        if(response.code()==200) {
            JsonObject object = response.body();
            int estado = object.get("estado").getAsInt();
            if(estado == 200){

                lstextoInfo = new JsonArray();
                lsfinal = new JsonArray();
                parte_detalle.setVisibility(View.VISIBLE);
                parte_lista.setVisibility(View.GONE);
                lstextoInfo = object.getAsJsonArray("texto_json");
                // Must run before poblarAdaptador, which reads only lsfinal.
                procesarListaInfo();
                poblarAdaptador();
                txt_titulo.setText(modelo.get("ofp_descri").getAsString());
            }else{
                mensajeAlerta(activity,"No tiene Conexión A internet");
            }
        }else{
            mensajeAlerta(activity,"No tiene Conexión A internet");
        }
    }


    // Splits each text block into numbered lines that keep their block's title and type
    public void procesarListaInfo(){
        // Missing keys fall back to empty strings, and a block whose texto is empty adds nothing.
        // For example, a block titled Horario with texto "Lunes\nMartes" gives two lines numbered
        // 1 and 2, both titled Horario. Numbering restarts at 1 for each block, and split drops
        // trailing empty pieces, so a final newline adds no line.
        for (int i = 0; i < lstextoInfo.size(); i++) {
            JsonObject objeto = lstextoInfo.get(i).getAsJsonObject();

            String titulo = "";
            String texto = "";
            String tipo = "";

            titulo = (objeto.get("tittle") != null) ? objeto.get("tittle").getAsString() : "";
            texto = (objeto.get("texto") != null) ? objeto.get("texto").getAsString() : "";
            tipo = (objeto.get("type") != null) ? objeto.get("type").getAsString() : "";

            if(texto.length() > 0){
                String[] partes = texto.split("\\n");
                for(int c = 0; c < partes.length ; c++){
                    JsonObject objetoDeta = new JsonObject();
                    objetoDeta.addProperty("tipo",tipo);
                    objetoDeta.addProperty("texto",partes[c]);
                    objetoDeta.addProperty("titulo",titulo);
                    objetoDeta.addProperty("numero",(c+1));
                    lsfinal.add(objetoDeta);
                }
            }
        }
    }

    // Groups consecutive lines with the same title into one section each
    public void poblarAdaptador(){
        // Sections are formed from runs of equal titles in order, not by merging every equal
        // title: titles A, A, B, A give sections A (2 lines), B (1) and A (1). When lsfinal is
        // empty, primero is null, but the loop never runs and no section is added.
        sectionAdapter = new SectionedRecyclerViewAdapter();
        JsonArray arrayNuevo = new JsonArray();

        JsonObject primero = lsfinal.size() > 0 ? lsfinal.get(0).getAsJsonObject() : null;
        String incidencia = "";
        for (int i = 0; i < lsfinal.size(); i++) {
            JsonObject nuevo = lsfinal.get(i).getAsJsonObject();
            if (primero.get("titulo").getAsString().equals(nuevo.get("titulo").getAsString())) {
                arrayNuevo.add(lsfinal.get(i).getAsJsonObject());
            } else {
                primero = lsfinal.get(i).getAsJsonObject();
                // The run that just ended is closed under its first line's title, and a new run
                // starts with the current line.
                JsonObject primeroPoblado = arrayNuevo.get(0).getAsJsonObject();
                incidencia= primeroPoblado.get("titulo").getAsString();
                sectionAdapter.addSection(new ContactsSection(incidencia, arrayNuevo));
                arrayNuevo = new JsonArray();
                arrayNuevo.add(lsfinal.get(i).getAsJsonObject());
            }
        }
        // Closes the last run, which the loop never closes itself.
        if (arrayNuevo.size() > 0) {
            JsonObject primeroPoblado = arrayNuevo.get(0).getAsJsonObject();
            incidencia= primeroPoblado.get("titulo").getAsString();
            sectionAdapter.addSection(new ContactsSection(incidencia, arrayNuevo));
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_info_pagos_ac);
        // A new adapter replaces the previous one on each successful detail reply.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(sectionAdapter);
    }


    /**
     * The header shows title, and each row shows the trimmed texto and numero of one entry in
     * list.
     */
    class ContactsSection extends StatelessSection {

        String title;
        JsonArray list;

        public ContactsSection(String title, JsonArray list) {
            super(R.layout.section_ex1_header, R.layout.card_view_informacion);

            this.title = title;
            this.list = list;
        }

        @Override
        public int getContentItemsTotal() {
            return list.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            JsonObject jsonObject = list.get(position).getAsJsonObject();
            itemHolder.txt_texto.setText(jsonObject.get("texto").getAsString().trim());
            // numero was stored as a number, and getAsString renders it, so 2 becomes "2".
            itemHolder.txt_numero.setText(jsonObject.get("numero").getAsString().trim());
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.tvTitle.setText(title);
        }

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.texto_info) TextView txt_texto;

        @BindView(R.id.texto_info_numero) TextView txt_numero;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The fields are filled through ButterKnife by the matching ItemViewHolder binding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;

        public HeaderViewHolder(View view) {
            super(view);

            // Header views are looked up directly, without ButterKnife.
            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Returns to the list without refetching, because formasPago and its adapter are kept.
     */
    @OnClick(R.id.regresar_lista_pagos)
    public void regresar(){
        parte_detalle.setVisibility(View.GONE);
        parte_lista.setVisibility(View.VISIBLE);
    }

}
