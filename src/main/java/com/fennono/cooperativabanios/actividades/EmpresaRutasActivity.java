/*
 * Shows the companies that serve the chosen origin and destination on the travel date, and when
 * one is tapped it fetches that company's routes and opens the schedules screen. onCreate runs in
 * a fixed order: bind the views, set up the toolbar, take the AppController, parse the origin,
 * destination, config and company list it keeps as JSON strings, fill the header, then build the
 * list. A tap stores the company and starts an asynchronous Retrofit call. The response handler
 * checks both the HTTP code and the body's own status, then writes the routes and company back
 * into AppController as strings for the next screen.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorEmpresasRutas;
import com.fennono.cooperativabanios.retrofit.Rest;
import com.fennono.cooperativabanios.util.Utils;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class EmpresaRutasActivity extends BaseActivity implements RecyclerAdaptadorEmpresasRutas.OnItemClickListener {

    /**
     * Lets the anonymous Retrofit callback refer to this screen, since a bare this inside it would
     * mean the callback object.
     */
    private EmpresaRutasActivity activity=this;
    private AppController app;
    private ProgressDialog progressDialog;

    //Componentes
    @BindView(R.id.valor_origen) TextView txtOrigen;
    @BindView(R.id.valor_destino) TextView txtDestino;
    @BindView(R.id.valor_fecha) TextView txtFecha;
    @BindView(R.id.numero_empresas) TextView txtNumeroEmpresas;
    @BindView(R.id.recycler_empresaRutas) RecyclerView recyclerLugares;
    private RecyclerAdaptadorEmpresasRutas adaptadorLugares;

    // Obejctos
    private JsonObject origen=new JsonObject();
    private JsonObject destino=new JsonObject();
    private JsonArray lsRutasEmpresas=new JsonArray();
    private JsonObject cofig=new JsonObject();
    /**
     * The last tapped company; it is saved to AppController only when its route list comes back
     * non-empty.
     */
    private JsonObject empresa=new JsonObject();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empresa_rutas);
        ButterKnife.bind(this);
        cargarToolbar();
        // Must run before garObjetos, which reads app on its first line.
        load();
        garObjetos();
        cargarDatosComponentesInit();
        cargarComponente();
    }
    private void cargarToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    private void load(){
        try{
            if (app==null){
                app=(AppController) getApplication();
            }
        }catch (Exception e){

        }
    }
    public void garObjetos(){
        origen= Utils.cadenaJsonObjet(app.get_origen());
        destino= Utils.cadenaJsonObjet(app.get_destino());
        cofig= Utils.cadenaJsonObjet(app.get_config());
        lsRutasEmpresas=  Utils.cadenaJsonArray(app.get_empresasRutas());
    }
    public void cargarDatosComponentesInit(){
        // Gson's get returns null for a missing member, so origen and destino must each hold
        // "lol_nombre" or getAsString throws here.
        txtOrigen.setText(origen.get("lol_nombre").getAsString());
        txtDestino.setText(destino.get("lol_nombre").getAsString());
        txtFecha.setText(app.get_fecha());
        // For example, a list of three companies shows "EMPRESAS:#3".
        txtNumeroEmpresas.setText("EMPRESAS:#"+lsRutasEmpresas.size());
    }
    public void cargarComponente(){
        adaptadorLugares=new RecyclerAdaptadorEmpresasRutas(lsRutasEmpresas,activity,0,"LOJA","QUITO","2017-01-01");
        adaptadorLugares.setOnItemClickListener(this);
        recyclerLugares.setItemAnimator(new DefaultItemAnimator());
        recyclerLugares.setAdapter(adaptadorLugares);
    }


    @Override
    public void onItemClick(View view, JsonObject data, int position) {
        empresa=data;
        // The tapped row's "temp_codigo" is read as an int and used as the company code in the
        // route request.
        getRutas(empresa.get("temp_codigo").getAsInt());
    }

    private void getRutas(final int codigoEmpresa){

        // When offline, no dialog is shown and no request is made; the user only sees the alert.
        if (Utils.isConnectingToInternet(activity)){
            progressDialog = Utils.showProgressDialog(activity,R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.ventapasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getrutas service = retrofit.create(Rest.getrutas.class);
            // Destination code and name are passed before origin code and name, each code read as
            // an int and each name as a string.
            Call<JsonObject> call =service.getdata(app.getToken(),app.get_fecha(),destino.get("lol_codigo").getAsInt(),destino.get("lol_nombre").getAsString(),
                    origen.get("lol_codigo").getAsInt(),origen.get("lol_nombre").getAsString(),codigoEmpresa);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // Both callbacks hide the dialog first so it never stays up once the call has
                    // ended.
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaGetRutasEmpresas(response);
                }
                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"Error de Conexión");
                }
            });
        }else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }
    }
    public void processRespuestaGetRutasEmpresas(Response<JsonObject> response){
        Log.v("PASAJES_APP","DATOS HORARIOS: "+response.code()+"\nHORARIOS: "+response.raw());
        int httpCode=response.code();
        final JsonObject respuesta=response.body();

        // Two checks apply: a non-200 HTTP code gives a connection error, while a 200 whose body
        // "estado" is not 200, or whose "rutas" array is empty, gives "No existen Turnos
        // Disponibles".
        if (httpCode==200){
            if (respuesta.get("estado").getAsInt()==200){
                /*Obtenemos las rutas de la respuesta*/
                JsonArray lsRutas=new JsonArray();
                lsRutas=respuesta.getAsJsonArray("rutas");
                if (lsRutas.size()>0){
                    startHorarios();
                    app.set_rutas(Utils.JsonArrayCadena(lsRutas));
                    app.set_empresa(Utils.JsonObjetCadena(empresa));
                }else {
                    mensajeAlerta(activity,"No existen Turnos Disponibles");
                }
            }else {
                mensajeAlerta(activity,"No existen Turnos Disponibles");
            }
        }else {
            mensajeAlerta(activity,"Error de conexión");
        }
    }
    /*Inicia la actividad Horarios*/
    private void startHorarios(){
        try{
            Log.w("PASAJES_APP","Ir actividad Horarios");
            // No extras are put on the intent; the schedules screen gets its data from
            // AppController.
            Intent intent=new Intent();
            intent.setClass(activity,HorariosActivity.class);
            activity.startActivity(intent);
        }catch (Exception e){
            Log.e("PASAJES_APP","Error al ir actividad Horarios"+e);
        }

    }

}
