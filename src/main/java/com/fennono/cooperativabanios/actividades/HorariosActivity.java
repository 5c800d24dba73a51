/*
 * Lists the routes held in the shared AppController for a chosen origin, destination and date, and
 * when a route is tapped it fetches that route's seat layout from the server before opening
 * AsientoActivity. onCreate runs a fixed chain: load sets app, garObjetos turns app's stored
 * strings into JSON fields, cargarDatosComponentesInit fills the header texts, and
 * cargarComponente binds the route list. A tap stores the tapped object in frecuencia, which
 * getAsientosBus reads to build its request. processRespuestaAsientosBus writes the seat matrix
 * and frecuencia back into app as strings, and the Intent that opens the next screen carries no
 * extras.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorRutas;
import com.fennono.cooperativabanios.retrofit.Rest;
import com.fennono.cooperativabanios.util.Utils;

import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class HorariosActivity extends BaseActivity implements RecyclerAdaptadorRutas.OnItemClickListener{
    private ProgressDialog progressDialog;
    TextView txtOrigen,txtDestino,txtFecha,txtNumeroHorarios,txtempresa;
    RecyclerView recyclerrutas;
    /**
     * Kept so the anonymous Retrofit callback and the adapter can use the activity without
     * qualifying this.
     */
    private HorariosActivity activity = this;

    private AppController app;
    /**
     * Start as empty objects so the fields are never null, but garObjetos replaces them all before
     * any view reads them.
     */
    private JsonObject origen = new JsonObject();
    private JsonObject destino = new JsonObject();
    private JsonObject cofig = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonArray lsrutas = new JsonArray();
    /**
     * Holds the route last tapped in the list; getAsientosBus reads its codes, so it must be set
     * by onItemClickRutas before a request is made.
     */
    private JsonObject frecuencia = new JsonObject();

    private RecyclerAdaptadorRutas adaptadorLugares;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horarios);
        ButterKnife.bind(this);
        // The order matters: load must set app before garObjetos reads from it, and garObjetos
        // must fill the JSON fields before the header texts and the adapter use them.
        load();
        cargarTollbar();
        garObjetos();
        cargarDatosComponentesInit();
        cargarComponente();
    }
    public void cargarTollbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void load(){
        try{
            // Only the first call casts getApplication(); any exception is swallowed, which leaves
            // app null for the later steps.
            if (app==null){
                app = (AppController)getApplication();
            }

        }catch(Exception e){

        }
    }
    public  void garObjetos(){
        origen = Utils.cadenaJsonObjet(app.get_origen());
        destino =  Utils.cadenaJsonObjet(app.get_destino());
        cofig = Utils.cadenaJsonObjet(app.get_config());
        empresa = Utils.cadenaJsonObjet(app.get_empresa());
        lsrutas = Utils.cadenaJsonArray(app.get_rutas());
    }
    public void cargarDatosComponentesInit(){
        // Each object must carry the keys read here: Gson's get returns null for a missing key,
        // and the chained getAsString then throws while onCreate is running.
        txtOrigen.setText(origen.get("lol_nombre").getAsString());
        txtDestino.setText(destino.get("lol_nombre").getAsString());
        txtFecha.setText(app.get_fecha());
        txtempresa.setText(empresa.get("emp_razons").getAsString());
        // The count is the size of the route array, so three stored routes show "RUTAS:#3".
        txtNumeroHorarios.setText("RUTAS:#"+lsrutas.size());
    }
    public void cargarComponente(){
        adaptadorLugares = new RecyclerAdaptadorRutas(lsrutas,activity,0,"","");
        adaptadorLugares.setOnItemClickListener(this);
        recyclerrutas.setItemAnimator(new DefaultItemAnimator());
        recyclerrutas.setAdapter(adaptadorLugares);
    }








    private void getAsientosBus() {
        // Without a connection, no dialog is shown and no request is sent; the user only gets an
        // alert.
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            // Sends destination code, origin code, the company's temp_codigo, the route's
            // trb_codigo and the session token, all read as ints from the current frecuencia and
            // empresa.
            retrofit.create(Rest.getAsientos.class)
                    .getdata(frecuencia.get("lug_coddestino").getAsInt(),
                            frecuencia.get("lug_codorigen").getAsInt(),
                            empresa.get("temp_codigo").getAsInt(),
                            frecuencia.get("trb_codigo").getAsInt(),
                            app.getToken())
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                            // Both callbacks hide the progress dialog before doing anything else,
                            // so it never stays on screen after the call ends.
                            Utils.hideProgressDialog(progressDialog);
                            processRespuestaAsientosBus(response);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Utils.hideProgressDialog(progressDialog);
                            mensajeAlerta(activity, "Error de Conexión");
                        }
                    });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }



    public void processRespuestaAsientosBus(Response<JsonObject> response) {
        Log.v("PASAJES_APP","DATOS ASIENTOS: "+response.code() +"\nASIENTOS: "+String.valueOf(response.body()));
        int code = response.code();
        JsonObject jsonObject = response.body();
        // The body is read only when the HTTP code is 200, and then it also needs an estado of 200
        // and a non-empty matrizAsientos before the app moves on.
        if (code == 200 ) {
            if (jsonObject.get("estado").getAsInt() == 200){
                JsonArray arrayAsientos = new JsonArray();
                JsonArray ls = jsonObject.getAsJsonArray("matrizAsientos");
                if (ls.size() > 0){
                    // The matrix is converted by Utils.matriz_array and stored in app as a string
                    // together with the chosen frecuencia, so both values are in place before
                    // startAsientos runs.
                    arrayAsientos = Utils.matriz_array(ls);
                    app.set_asientos(Utils.JsonArrayCadena(arrayAsientos));
                    app.set_frecuencia(Utils.JsonObjetCadena(frecuencia));
                    startAsientos();
                }else{
                    mensajeAlerta(activity, "No existen Asientos Disponibles");
                }
            }else{
                mensajeAlerta(activity, "No existen Asientos Disponibles");
            }
        } else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }

    private void startAsientos() {
        // A failure to start the activity is only logged, and the user stays on this screen.
        try{
            Log.w("PASAJES_APP","Ir actividad Asientos");
            Intent intent = new Intent();
            intent.setClass(activity ,AsientoActivity.class);
            activity.startActivity(intent);
        }catch(Exception e){
            Log.e("PASAJES_APP","Error al ir actividad Asientos"+e);
        }
    }

    @Override
    public void onItemClickRutas(View view, JsonObject objeto, int posicion) {
        // Replaces the previous selection on every tap, so each request uses the route tapped
        // last.
        frecuencia = objeto;
        getAsientosBus();
    }

    @Override
    public void onItemClickDetalleRutas(View view, JsonObject datosLista, int posicion) {

    }
}
