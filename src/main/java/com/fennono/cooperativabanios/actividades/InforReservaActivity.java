/*
 * Shows payment information for a booking as a list split into titled sections. onCreate binds the
 * views and sets up the toolbar. It then takes the AppController, reads tonl_codigo from the
 * launching intent and starts an asynchronous Retrofit request. On success, procesarListaInfo
 * turns the texto_json entries from the response into one row per text line in lsfinal.
 * poblarAdaptador then groups neighbouring rows that share a title into ContactsSection instances
 * shown in the recycler view. Failures and non-200 statuses show an alert, and Back opens
 * MainActivity.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.MainActivity;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.retrofit.Rest;
import com.fennono.cooperativabanios.util.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class InforReservaActivity extends BaseActivity {

    /**
     * Lets the anonymous Callback pass this activity as a Context without writing
     * InforReservaActivity.this.
     */
    private InforReservaActivity activity = this;

    @BindView(R.id.parte_lista)
    LinearLayout parte_lista;

    private ProgressDialog progressDialog;
    private AppController app;
    private SectionedRecyclerViewAdapter sectionAdapter;

    /**
     * Booking code sent with the request; it is 0 when the intent carries no such extra.
     */
    private int tonl_codigo;


    private JsonArray formasPago= new JsonArray();
    /**
     * Raw entries from the response's texto_json, replaced on every successful response.
     */
    private JsonArray lstextoInfo= new JsonArray();
    /**
     * Flattened rows, one per text line, each holding tipo, texto, titulo, numero and sometimes
     * ocultar; procesarListaInfo fills it and poblarAdaptador reads it.
     */
    private JsonArray lsfinal= new JsonArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infor_reserva);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.icono_primero);
        // Order matters: app must be set before the request reads its token, and tonl_codigo must
        // be read before it is sent.
        load();
        cargar_datos_actividad();
        cargarInformacionPagos();
    }


    public void cargar_datos_actividad(){
        Intent intent=getIntent();
        tonl_codigo=intent.getIntExtra("tonl_codigo",0);
    }

    /**
     * Casts the Application to AppController only while app is still null; any exception is
     * swallowed and app stays as it was.
     */
    private void load(){
        try{
            if(app==null){
                app = (AppController) getApplication();
            }
        }catch (Exception e){

        }
    }


    public void cargarInformacionPagos(){
        // Without connectivity no request is made and only an alert is shown.
        if(Utils.isConnectingToInternet(activity)){
            progressDialog= Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Rest.getInfoPagos getdata = retrofit.create(Rest.getInfoPagos.class);
            // Sends the session token, the booking code and a fixed 0 as the third argument.
            Call<JsonObject> call = getdata.getdata(app.getToken(),tonl_codigo,0);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofitInstance) {
                    // The dialog is hidden on both success and failure so it never stays on
                    // screen; a failure shows a connection alert.
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaFormasPago(response);
                }
                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión");
                }
            });
        }else{
            mensajeAlerta(activity,"No tiene Conexión A internet");
        }
    }



    /**
     * Only an HTTP 200 whose body has estado 200 fills the list; any other code or estado shows
     * the no-internet alert.
     */
    public void processRespuestaFormasPago(Response<JsonObject> response){
        Log.v("PASAJES_APP","Informacion Pagos"+response.code()+"\n"+"Imformacion pagos: "+response.body()+"  ");
        System.out.println("lista de datos  de la actividad de inoformacion");
        System.out.println(response.raw());
        System.out.println("lista de informacion");
        if(response.code()==200){
            JsonObject responseWebService=response.body();
            if(responseWebService.get("estado").getAsInt()==200){
                // Both arrays are reset so a repeated response does not add rows to earlier ones.
                lstextoInfo = new JsonArray();
                lsfinal = new JsonArray();
                lstextoInfo=responseWebService.getAsJsonArray("texto_json");
                // An empty texto_json, or one whose entries have no text, rebuilds nothing, so any
                // list already shown stays as it was.
                if(lstextoInfo.size()>0){
                    procesarListaInfo();
                    // entries without text produce no rows
                    if(lsfinal.size()>0){
                        poblarAdaptador();
                    }
                }

            }else{
                mensajeAlerta(activity,"No tiene Conexión A internet");
            }
        }else{
            mensajeAlerta(activity,"No tiene Conexión A internet");
        }
    }


    // Splits each entry's text into numbered lines; single-line entries hide their number
    public void procesarListaInfo(){
        // Missing tittle, texto or type keys default to empty strings. Example: texto "a\nb" with
        // tittle "X" gives two rows numbered 1 and 2, both with titulo "X"; texto "a" gives one
        // row numbered 1 with ocultar true.
        for(int i=0;i<lstextoInfo.size();i++) {
            JsonObject jsonObject=lstextoInfo.get(i).getAsJsonObject();
            String titulo= "";
            String texto= "";
            String tipo="";

            if(jsonObject.get("tittle")!=null){
                titulo=jsonObject.get("tittle").getAsString();
            }

            if(jsonObject.get("texto")!=null){
                texto=jsonObject.get("texto").getAsString();
            }


            if(jsonObject.get("type")!=null){
                tipo=jsonObject.get("type").getAsString();
            }

            if(texto.length()>0){
                // Splits on newline characters only; String.split drops trailing empty strings, so
                // a final newline adds no row, but blank lines in the middle become empty rows.
                String [] datotexto=texto.split("\\n");
                for(int k=0;k<datotexto.length;k++) {
                    JsonObject gsonObject = new JsonObject();
                    gsonObject.addProperty("tipo",tipo);
                    gsonObject.addProperty("texto", datotexto[k]);
                    gsonObject.addProperty("titulo", titulo);
                    gsonObject.addProperty("numero", k + 1);
                    // ocultar is only ever added as true; rows without it keep their number
                    // visible when bound.
                    if (datotexto.length==1){
                        gsonObject.addProperty("ocultar", true);
                    }
                    lsfinal.add(gsonObject);
                }
            }
        }
    }

    // Groups consecutive rows with the same title into one section
    public void poblarAdaptador(){
        // Needs a non-empty lsfinal, which the caller checks, because the first row seeds primero.
        // Only neighbouring rows merge: titles A, A, B, A give sections A with 2 rows, B with 1
        // and A with 1.
        sectionAdapter = new SectionedRecyclerViewAdapter();
        JsonArray grupo = new JsonArray();
        JsonObject primero = lsfinal.get(0).getAsJsonObject();
        for(int k=0;k<lsfinal.size();k++){
            JsonObject jsonObject = lsfinal.get(k).getAsJsonObject();
            String valorActual = jsonObject.get("titulo").getAsString();
            String valorOriginal = primero.get("titulo").getAsString();
            if(valorActual.equals(valorOriginal)){
                grupo.add(lsfinal.get(k).getAsJsonObject());
            }else{
                primero=lsfinal.get(k).getAsJsonObject();
                String titulo=grupo.get(0).getAsJsonObject().get("titulo").getAsString();
                sectionAdapter.addSection(new ContactsSection(titulo, grupo));
                grupo = new JsonArray();
                grupo.add(lsfinal.get(k).getAsJsonObject());
            }
        }
        // The group still open when the loop ends is never added inside it, so it is added here.
        if (grupo.size()>0){
            String titulo=grupo.get(0).getAsJsonObject().get("titulo").getAsString();
            sectionAdapter.addSection(new ContactsSection(titulo, grupo));
        }
        // A new adapter replaces any earlier one each time this runs.
        RecyclerView recyclerView = findViewById(R.id.recycler_info_pagos_ac);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(sectionAdapter);
    }

    /**
     * One titled section over a fixed list of rows, using section_primary for its header and
     * card_view_informacion for each row.
     */
    class ContactsSection extends StatelessSection {

        String title;
        JsonArray list;

        public ContactsSection(String title,JsonArray list) {
            super(R.layout.section_primary, R.layout.card_view_informacion);
            this.title = title;
            this.list = list;
        }

        @Override
        public int getContentItemsTotal() {
            return list.size(); // number of items of this section
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            // return a custom instance of ViewHolder for the items of this section
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            JsonObject jsonObject=list.get(position).getAsJsonObject();
            // numero is stored as a number and read back as a string for display.
            itemHolder.txt_texto.setText(jsonObject.get("texto").getAsString().trim());
            itemHolder.txt_numero.setText(jsonObject.get("numero").getAsString().trim());
            // Visibility is set in both branches because a recycled holder may still be GONE from
            // an earlier single-line row.
            if(jsonObject.get("ocultar")!=null && jsonObject.get("ocultar").getAsBoolean()){
                itemHolder.txt_numero.setVisibility(View.GONE);
            }else{
                itemHolder.txt_numero.setVisibility(View.VISIBLE);
            }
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


    /**
     * Its two fields are filled from the row view by
     * InforReservaActivity$ItemViewHolder_ViewBinding when ButterKnife.bind runs.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.texto_info)
        TextView txt_texto;
        @BindView(R.id.texto_info_numero)
        TextView txt_numero;
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Finds the header title view directly by id, with no binding class.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;

        public HeaderViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }


    @Override
    public void onBackPressed() {
        startMainActivity();
    }

    private void startMainActivity() {
        try{
            Log.w("PASAJES_APP","Ir actividad MainActivity");
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            activity.startActivity(intent);
        }catch (Exception e){
            Log.e("PASAJES_APP","Error al ir actividad MainActivity"+e);
        }
    }
}
