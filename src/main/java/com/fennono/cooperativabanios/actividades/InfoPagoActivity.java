/*
 * Shows numbered help text grouped under section headers, plus contact actions (dialer, email,
 * WhatsApp) and an exit that returns a result to the caller. When the caducado extra is true the
 * text is built locally with no request. Otherwise it is fetched from the server using the codigo
 * extra, and the contact panel is made visible. Both paths go through the same chain: lstextoInfo
 * holds the raw entries, procesarListaInfo splits them into numbered lines in lsfinal, and
 * poblarAdaptador groups those lines into sections of a SectionedRecyclerViewAdapter.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.retrofit.Rest;
import com.fennono.cooperativabanios.util.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class InfoPagoActivity extends BaseActivity {
    private ProgressDialog progressDialog;

    Toolbar toolbar;
    LinearLayout plp_liner_anular;
    private SectionedRecyclerViewAdapter sectionAdapter;

    private InfoPagoActivity activity = this;
    private AppController app;
    private JsonObject usuario = new JsonObject();
    /**
     * Read from the launching Intent and sent as the last argument of the payment-info request; it
     * defaults to 0.
     */
    int codigo=0;
    /**
     * Flat list of single lines, each with tipo, texto, titulo and numero; it is rebuilt by
     * procesarListaInfo and read by poblarAdaptador.
     */
    private JsonArray lsfinal = new JsonArray();//Lista
    /**
     * Raw entries with tittle, texto and an optional type, filled either by info_caducado or from
     * the server's texto_json.
     */
    JsonArray lstextoInfo = new JsonArray();


    /**
     * 10 sends the result toward RevervaActivity; any other value sends it toward
     * Pago_pagoActivity.
     */
    private int navegacion = 0;
    private boolean caducado = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_pago);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        load();
        // The toolbar arrow and the salir button both end in navegacion, so the screen is closed
        // the same way from either control.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navegacion();
            }
        });
        try{
            // A token that fails to decode is only printed, and usuario keeps its empty object.
            usuario = Utils.decoded(app.getToken());
        }catch(Exception e){
            e.printStackTrace();
        }
        codigo = getIntent().getIntExtra("codigo",0);
        navegacion = getIntent().getIntExtra("navegacion",0);
        caducado = getIntent().getBooleanExtra("caducado",false);

        // For an expired booking, the fixed local text is shown and the contact panel is hidden;
        // no network call is made.
        if (caducado){
            info_caducado();
            System.out.println("PRUEBA DE DATOSSSSS");
            System.out.println(lstextoInfo);
            procesarListaInfo();
            poblarAdaptador();
            plp_liner_anular.setVisibility(View.GONE);
        }else{
            plp_liner_anular.setVisibility(View.VISIBLE);
            cargarInformacionPagos();
        }



    }

    public void llamar_daos(){
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:0990000001")));
    }

    public void enviar_email(){
        String[] TO = {"soporte@pasajes.example"};
        String[] CC = {""};

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Productos Ejemplo");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        try {
            // finish runs only if starting the chooser did not throw, so the screen stays open
            // when the toast is shown.
            startActivity(Intent.createChooser(emailIntent, "Enviar email..."));
            finish();

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No tienes clientes de email instalados.", Toast.LENGTH_SHORT).show();
        }

    }

    public void llamar_telefonos(){
        startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:020000000")));
    }

    public void llamar_whatsapp(){
        System.out.println("llama el metodo what sap");
        Intent sendIntent = new Intent("android.intent.action.VIEW");
        String toNumber="+593990000001";
        String text="Saludos ";
        sendIntent.setData(Uri.parse("whatsapp://send?phone="+toNumber +"&text="+text));
        startActivity(sendIntent);
    }

    public void salir(){
        navegacion();
    }

    public void info_caducado(){
        // Builds a single entry with no type key. Its text has two line breaks, so
        // procesarListaInfo turns it into three lines numbered 1 to 3 under one header.
        lstextoInfo = new JsonArray();
        JsonObject valor = new JsonObject();
        valor.addProperty("tittle","¿Qué hago si mi reserva ha expirado?");
        valor.addProperty("texto","Desde la pantalla de INICIO realiza una nueva reserva en el misma fecha y horario.\n Recuerda que las reservas se realizan hasta 2 horas antes del viaje. \n Tu reserva expirada se eliminará automáticamente.");
        lstextoInfo.add(valor);
    }
    public void cargarInformacionPagos() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            retrofit.create(Rest.getInfoPagos.class)
                    .getdata(app.getToken(),0,codigo)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                            Utils.hideProgressDialog(progressDialog);
                            processRespuestaFormasPago(response);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Utils.hideProgressDialog(progressDialog);
                            mensajeAlerta(activity, "Error de Conexión");
                        }
                    });
        } else {
            mensajeAlerta(activity, "No tiene Conexión A internet");
        }
    }
    public void processRespuestaFormasPago(Response<JsonObject> response) {
        Log.v("PASAJES_APP","Informacion Pagos" + response.code() +"\n"+
                "Imformacion pagos: "+String.valueOf(response.body()));
        int code = response.code();
        JsonObject jsonObject = response.body();
        if (code == 200) {
            // Any reply other than HTTP 200 with estado 200 shows the same no-connection alert.
            if (jsonObject.get("estado").getAsInt() == 200){
                try{
                    // Gson accessors throw IllegalStateException on elements of an unexpected
                    // shape. It is caught and only printed, so the list is simply not shown.
                    lstextoInfo = jsonObject.getAsJsonArray("texto_json");
                    procesarListaInfo();
                    poblarAdaptador();

                }catch(IllegalStateException e){
                    System.out.println("se llama la IllegalStateException");
                }
            } else{
                mensajeAlerta(activity, "No tiene Conexión A internet");
            }
        } else {
            mensajeAlerta(activity, "No tiene Conexión A internet");
        }
    }
    // Groups consecutive lines with the same title into one section each
    public void poblarAdaptador(){
        System.out.println("final del texto del prueba ");
        System.out.println(lsfinal);
        sectionAdapter = new SectionedRecyclerViewAdapter();
        JsonArray lsguia = new JsonArray();
        // With an empty lsfinal, aux stays null but the loop body never runs, so no section is
        // added and an empty adapter is still set.
        JsonObject aux = lsfinal.size() > 0 ? lsfinal.get(0).getAsJsonObject() : null;
        for (int i=0;i<lsfinal.size();i++){
            // Trace for titles A, A, B: rows 0 and 1 match aux and join lsguia. Row 2 differs, so
            // section A is added with two items and lsguia restarts with B. Titles that repeat but
            // are not next to each other give separate sections with the same header.
            if (aux.get("titulo").getAsString().equals(
                    lsfinal.get(i).getAsJsonObject().get("titulo").getAsString() )){
                lsguia.add(lsfinal.get(i).getAsJsonObject());
            }else{
                aux = lsfinal.get(i).getAsJsonObject();
                // lsguia is never empty here, because row 0 always matches the starting aux.
                String titulo = lsguia.get(0).getAsJsonObject().get("titulo").getAsString();
                sectionAdapter.addSection(new InfoPagoActivity.ContactsSection(titulo, lsguia));
                lsguia = new JsonArray();
                lsguia.add( lsfinal.get(i).getAsJsonObject() );
            }
        }
        // Adds the last group, which the loop only collects and never flushes.
        if ( lsguia.size() > 0 ){
            String titulo = lsguia.get(0).getAsJsonObject().get("titulo").getAsString();
            sectionAdapter.addSection(new InfoPagoActivity.ContactsSection(titulo, lsguia));
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_texto);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(sectionAdapter);

    }
    // Splits each entry's text into numbered lines, keeping its title and type
    public void procesarListaInfo(){
        lsfinal = new JsonArray();
        for (int i = 0; i<lstextoInfo.size();i++){
            JsonObject itemSeleccionado = lstextoInfo.get(i).getAsJsonObject();
            // Missing keys fall back to an empty string, so entries from info_caducado get an
            // empty tipo.
            String titulo = itemSeleccionado.get("tittle") != null ? itemSeleccionado.get("tittle").getAsString() : "";
            String texto = itemSeleccionado.get("texto") != null ? itemSeleccionado.get("texto").getAsString() : "";
            String tipo = itemSeleccionado.get("type") != null ? itemSeleccionado.get("type").getAsString() : "";
            // Entries with empty text add no lines, and their title never appears as a header.
            if (texto.length() > 0){
                String[] arrayTexto = texto.split("\\n");
                for (int j = 0; j < arrayTexto.length; j++ ){
                    JsonObject aux = new JsonObject();
                    aux.addProperty("tipo",tipo);
                    aux.addProperty("texto",arrayTexto[j]);
                    aux.addProperty("titulo",titulo);
                    // Numbers restart at 1 for each entry. Two consecutive entries with the same
                    // title therefore share one section that counts 1, 2, 1.
                    aux.addProperty("numero",j+1);
                    lsfinal.add(aux);
                }
            }
        }


    }

    /**
     * Holds the header title view, looked up in the section_ex1_header layout.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;

        public HeaderViewHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView txt_texto;
        TextView txt_numero;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills txt_texto and txt_numero through InfoPagoActivity$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One section of the list: a header showing title, then one card_view_informacion row for each
     * line in list.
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
            return new InfoPagoActivity.ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            InfoPagoActivity.ItemViewHolder itemHolder = (InfoPagoActivity.ItemViewHolder) holder;
            JsonObject datos = list.get(position).getAsJsonObject();

            // Surrounding spaces are trimmed, which removes the leading space left after splitting
            // on "\n".
            String texto = datos.get("texto").getAsString().trim();
            itemHolder.txt_texto.setText(texto);
            // numero was stored as an int; getAsString turns 1 into "1".
            String numero =datos.get("numero").getAsString().trim();
            itemHolder.txt_numero.setText(numero);


        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            InfoPagoActivity.HeaderViewHolder headerHolder = (InfoPagoActivity.HeaderViewHolder) holder;

            headerHolder.tvTitle.setText(title);
        }

    }

    private void load(){
        try{
            if (app==null){
                app = (AppController)getApplication();
            }
        }catch (Exception e){

        }
    }


    public void navegacion(){
        try{
            // Both branches set RESULT_FIRST_USER with an explicit Intent and finish; they differ
            // only in the class named in that Intent. Any exception is swallowed, and the screen
            // then stays open.
            if (navegacion==10){
                Intent intent = new Intent();
                intent.setClass(this,RevervaActivity.class);
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }else{
                Intent intent = new Intent();
                intent.setClass(this,Pago_pagoActivity.class);
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }

        }catch (Exception e){

        }
    }
}
