/*
 * Collects an email, an ID and an address for a card payment and returns them to the calling
 * screen as an activity result. onCreate fills the email and ID from the decoded app token, reads
 * the "cita" JSON and a token from the intent, then asks the server for the stored address of that
 * card; processRespuesta writes the answer into the address field. The accept button runs
 * validar_datos and, when it passes, returns the three fields as a JSON string with "accion" 1.
 * Back and the toolbar arrow return without data, and both exits use the "navegacion" extra as the
 * result code.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.retrofit.RestPagos;
import com.fennono.cooperativabanios.util.Utils;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class TarjetaformularioActivity extends BaseActivity{
    private Toolbar toolbar;
    private TarjetaformularioActivity activity=this;
    private ProgressDialog progressDialog;
    private AppController app;
    /**
     * Claims decoded from the app token; stays an empty object if decoding fails.
     */
    private JsonObject usuario=new JsonObject();
    private JsonObject horario=new JsonObject();
    /**
     * Data passed by the caller; its "tcard_codigo" is sent in the address request.
     */
    private JsonObject cita=new JsonObject();
    /**
     * Result code handed to setResult on both exits; read from the intent extra, defaulting to 0.
     */
    private int navegacion=0;
    @BindView(R.id.tarjeta_email)
    EditText edi_email;
    @BindView(R.id.tarjeta_telefono)
    EditText edi_telefono;
    @BindView(R.id.tarjeta_direccion)
    EditText edi_direccion;
    String token="";
    /**
     * Rebuilt on each accepted form and serialized into the result intent.
     */
    JsonObject datos=new JsonObject();
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarjetaformulario);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        // Must run before the try block, because app.getToken() needs the cached application.
        load();
        try {
            // The refcedruc claim goes into the telefono field, which validation and the result
            // treat as the CI/RUC id.
            usuario = Utils.decoded(app.getToken());
            edi_email.setText(usuario.get("refemail").getAsString());
            edi_telefono.setText(usuario.get("refcedruc").getAsString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // cita must be parsed before cargar_direccion, which reads its "tcard_codigo".
        cita=Utils.cadenaJsonObjet(getIntent().getStringExtra("cita"));
        token=getIntent().getStringExtra("token");
        System.out.println("datos para la muestra");
        System.out.println(cita);
        ir_atras();
        cargar_direccion();
        this.navegacion=getIntent().getIntExtra("navegacion",0);
    }

    /**
     * Without connectivity it only shows an alert, so the address stays empty for the user to
     * type. Otherwise it shows a progress dialog and enqueues the request. Both callbacks hide the
     * dialog before doing anything else.
     */
    private void cargar_direccion() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            RestPagos.getDireccion service = retrofit.create(RestPagos.getDireccion.class);
            // The id sent is the token's refcedruc, not whatever the user has since typed in the
            // field.
            Call<JsonObject> call = service.getdata(token,cita.get("tcard_codigo").getAsString(),usuario.get("refcedruc").getAsString());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuesta(response);
                }
                public void onFailure(Throwable t) {

                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "ADVERTENCIA CONEXIÓN");
                }
            });

        } else mensajeAlerta(activity, "Verique que este conectado a una red");
    }

    /**
     * Two status levels must both be 200: the HTTP code and the body's "estado". For example, HTTP
     * 200 with estado 404 gives "Datos Incorrectos", and HTTP 500 gives "Error de conexión".
     */
    public void processRespuesta(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DIRECCION TARJETA" + response.code() + "\n" + "DIRECCION TARJETA" + response.body() + response.raw());

        if (response.code() == 200) {
            JsonObject respuesta = response.body();
            if (respuesta.get("estado").getAsInt() == 200) {
                // A missing "data" or "direccion" is swallowed, which leaves the field as it was
                // so the address can still be entered by hand.
                try{
                    edi_direccion.setText(respuesta.getAsJsonObject("data").get("direccion").getAsString());
                }catch (Exception e){}

            }else {mensajeAlerta(activity,"Datos Incorrectos");}
        }else{mensajeAlerta(activity, "Error de conexión");}

    }

    /**
     * Called by the accept button through the view binding. Only email and ID are validated, so
     * the address may be returned empty.
     */
    public void aceptar_informacion(){
        if(validar_datos()){
            datos=new JsonObject();
            datos.addProperty("email",edi_email.getText().toString());
            datos.addProperty("id",edi_telefono.getText().toString());
            datos.addProperty("direccion",edi_direccion.getText().toString());
            staractividad();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Clearing first keeps repeated calls from adding the menu items twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_salir, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The ID is checked before the email, so only the first empty field gets an error and a
     * warning. For example, with both empty only the ID is flagged. The check is on length alone,
     * so spaces count as a value.
     */
    public boolean validar_datos(){
        boolean estado=false;
        if(edi_telefono.getText().toString().length()>0){
            if(edi_email.getText().toString().length()>0){
                estado=true;
            }else{
                edi_email.setError("Ingrese valor");
                nuevo_mensaje_peligro("Ingrese Email", activity);
            }
        }else{
            edi_telefono.setError("Ingrese valor");
            nuevo_mensaje_peligro("Ingrese CI/RUC", activity);
        }
        return estado;
    }
    /**
     * Caches the application as AppController; a failed cast is swallowed and app stays null.
     */
    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {

        }
    }
    /**
     * Does not call super; the screen closes through staractividadLista instead.
     */
    public void onBackPressed() {

        navegacion();

    }
    public void navegacion(){

        staractividadLista();
    }
    /**
     * The result intent has no "accion" or "datos" extras, unlike staractividad.
     */
    public void staractividadLista(){
        try {
            Intent returnIntent = new Intent();
            returnIntent.setClass(activity, Pago_pagoActivity.class);
            setResult(navegacion,returnIntent);
            finish();
        } catch (Exception e) {

        }
    }
    /**
     * Makes the toolbar arrow take the same exit path as the back button.
     */
    public void ir_atras(){
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handle the click event for the navigation icon
                navegacion();
            }
        });
    }
    /**
     * Puts "accion" 1 and the serialized datos in the result. The result code is navegacion, not
     * RESULT_OK.
     */
    public void staractividad(){
        try {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("accion",1);
            returnIntent.putExtra("datos",Utils.JsonObjetCadena(datos));
            returnIntent.setClass(activity, Pago_pagoActivity.class);
            setResult(navegacion,returnIntent);
            finish();
        } catch (Exception e) {

        }
    }
}
