/*
 * Shows a pending ticket reservation: its trip details, the bank account or Mi vecino deposit data
 * to pay it, a list of notes, and a countdown to its expiry. onCreate reads the reservation code
 * and starts get_buscaresv; its response stores the reservation and the server time, then fires
 * two requests at once: trip details (get_getDatosResv) and payment info (cargarMensajeCorto).
 * Each reply increments the shared counter servicios, and the progress dialog opened by
 * get_buscaresv is hidden when the counter reaches 2. The trip-details reply fills the views and
 * starts the countdown. Back, up and exit all go through navegacion, which cancels the timer and
 * returns to MainActivity.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.MainActivity;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorImportante;
import com.fennono.cooperativabanios.retrofit.Rest;
import com.fennono.cooperativabanios.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class RevervaActivity extends BaseActivity implements RecyclerAdaptadorImportante.OnItemClickListener{

    @BindView(R.id.plp_transferencia) LinearLayout plp_transferencia;
    @BindView(R.id.txt_referente) TextView txt_referente;

    @BindView(R.id.nestedScrollView) NestedScrollView nestedScrollView;

    @BindView(R.id.cronometro) TextView cronometro;
    @BindView(R.id.imagen) ImageView imagen;

    @BindView(R.id.txt_mensaje) TextView txt_mensaje;
    @BindView(R.id.boton_ya_transferencia) Button boton_ya_transferencia;

    @BindView(R.id.txt_desde) TextView txt_desde;
    @BindView(R.id.txt_empresa) TextView txt_empresa;
    @BindView(R.id.txt_fecha_viaje) TextView txt_fecha_viaje;


    @BindView(R.id.plp_retorno) LinearLayout plp_retorno;
    @BindView(R.id.txt_referente_retorno) TextView txt_referente_retorno;
    @BindView(R.id.txt_fecha_viaje_retorno) TextView txt_fecha_viaje_retorno;
    @BindView(R.id.txt_desde_retorno) TextView txt_desde_retorno;
    @BindView(R.id.txt_empresa_retorno) TextView txt_empresa_retorno;
    @BindView(R.id.txt_ida) TextView txt_ida;

    @BindView(R.id.txt_precio_total) TextView txt_precio_total;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.txtcuenta) TextView txtcuenta;
    @BindView(R.id.txtbanco) TextView txtbanco;
    @BindView(R.id.txtnombre) TextView txtnombre;


    @BindView(R.id.txt_contrapartida) TextView txt_contrapartida;
    @BindView(R.id.plp_mivecino) LinearLayout plp_mivecino;
    @BindView(R.id.textView) TextView textView;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    RecyclerAdaptadorImportante adaptador;


    /**
     * Created only by iniciar_cronometro when the reservation is still valid, so it can be null;
     * navegacion and onDestroy cancel it inside try blocks for that reason.
     */
    CountDownTimer countDownTimer;

    private RevervaActivity activity=this;
    private ProgressDialog progressDialog;

    /**
     * Filled in onCreate by decoding the app token; if decoding throws, it stays an empty object.
     */
    private JsonObject usuario=new JsonObject();
    private JsonObject horario=new JsonObject();
    /**
     * Stays an empty object; get_buscaresv passes it through processRespuesta to get_getDatosResv
     * as its second argument.
     */
    private JsonObject cita=new JsonObject();

    private JsonObject datos=new JsonObject();

    /**
     * Whole body of the last successful get_buscaresv response.
     */
    private JsonObject busca_serva  =new JsonObject();
    /**
     * Whole body of the trip-details response; the return leg is read from its datos_retorno
     * member.
     */
    private JsonObject datos_reserva_init=new JsonObject();
    /**
     * Reservation code from the launching Intent (0 if absent), sent to both the reservation
     * lookup and the payment-info request.
     */
    private int tonl_codigo=0;
    /**
     * Reservation type copied from the response field tipo; the value 2 means a round trip, which
     * adds the return-leg codes to the details request and shows the return panel.
     */
    int doble=0;
    /**
     * Holds datos_reserva from the lookup; later read for valor_total and for bolida.tbo_fecexp,
     * so processRespuesta must run before the details reply and the countdown.
     */
    JsonObject reserva=new JsonObject();
    /**
     * Server clock text in dd/MM/yyyy HH:mm:ss, used as the countdown's starting time instead of
     * the device clock.
     */
    String fecha_hora_actual="";
    /**
     * Launch mode from the Intent; 2 makes navegacion return a result and finish instead of
     * starting MainActivity.
     */
    private int navegacion=0;


    private AppController app;

    /**
     * Set once the reservation has expired, either at load time or when the countdown ends;
     * forwarded to InfoPagoActivity by necesito_ayuda.
     */
    boolean caducado=false;
    /**
     * Payment-option code read from bolida; stays 0 if that field is missing.
     */
    int ofp_codigo=0;

    /**
     * Set when the payment reply has a positive contrapartida; lets the details reply add the 0.45
     * bank fee if it arrives second.
     */
    boolean vecino=false;


    /**
     * Counts finished parts of the two parallel requests; reset to 0 before they start so the
     * dialog is hidden exactly when the count reaches 2.
     */
    int servicios=0;




    /**
     * Left empty, so tapping an item in the notes list does nothing.
     */
    @Override public void onItemClickImportante(View view, JsonObject item, int i,String texto) {
    }


    /**
     * The panels and the scroll view start hidden and are shown only when server data arrives.
     * load() must run before the token is read, because app is null until then.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverva);
        ButterKnife.bind(this);
        plp_retorno.setVisibility(View.GONE);
        txt_ida.setVisibility(View.GONE);
        plp_mivecino.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        load();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { navegacion(0); } });


        // A decoding failure is only printed; usuario then keeps its empty default.
        try  { usuario= Utils.decoded(app.getToken()); }catch (Exception ex){ ex.printStackTrace(); }


        tonl_codigo = getIntent().getIntExtra("tonl_codigo", 0);
        navegacion = getIntent().getIntExtra("navegacion", 0);
        // Starts the load chain; the request uses tonl_codigo, so the extras must be read first.
        get_buscaresv();
    }




    /**
     * Opens the payment-help screen with request code 10, passing the payment-option code, whether
     * the reservation has expired, and navegacion 10.
     */
    public void necesito_ayuda() {
        try {
            Log.w("PASAJES_APP","Ir actividad Detalle Boleto");
            Intent intent=new Intent();
            intent.putExtra("codigo",ofp_codigo);
            intent.putExtra("caducado",caducado);
            intent.putExtra("navegacion",10);
            intent.setClass(this, InfoPagoActivity.class);
            startActivityForResult(intent, 10);
        } catch (Exception ex) { Log.e("PASAJES_APP","Ir actividad Detalle Boleto"+ex); }
    }

    /**
     * Replaces the list adapter each time, so a second call shows only the new items.
     */
    public void cargar_texto_importante(JsonArray datos) {

        adaptador = new RecyclerAdaptadorImportante(datos, activity,0);
        adaptador.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adaptador);

    }

    /**
     * Requests the account and notes sections for the reservation. On failure it leaves the screen
     * and hides the dialog, because the other request cannot bring the counter to 2 alone.
     */
    public void cargarMensajeCorto(final int pos) {
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit adapter = new Retrofit.Builder().baseUrl("https://www.reservas.example").addConverterFactory(GsonConverterFactory.create()).client(getOkHttpClient(activity)).build();
            Rest.getInfoPagos2 network = adapter.create(Rest.getInfoPagos2.class);
            Call<JsonObject> call = network.getdata(app.getToken(),tonl_codigo,0,"cuenta,importante");
            call.enqueue(new Callback<JsonObject>() {
                @Override public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaFormasPago(response);
                }
                @Override public void onFailure(Throwable t) { navegacion(0); Utils.hideProgressDialog(progressDialog); }
            });
        } else { mensajeAlerta(activity,"No tiene Conexión A internet"); }
    }

    /**
     * A reply counts toward servicios only when both the HTTP code and the body estado are 200;
     * any other result hides the dialog at once and shows an alert. The cuenta object fills the
     * bank fields, for example tipo "Ahorros" and nro "123" display as "Ahorros Nro. 123".
     */
    public void processRespuestaFormasPago(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "Informacion Pagos************" + response.code() + "\nImformacion pagos***************************: " + response.body());
        if (response.code() == 200) {
            JsonObject respuesta = response.body();
            if (respuesta.get("estado").getAsInt()==200) {
                servicios++;
                if(servicios==2){
                    Utils.hideProgressDialog(progressDialog);
                }
                try {

                    JsonObject cuerpo = respuesta.getAsJsonObject("json_params");//cuentas

                    txtcuenta.setText(cuerpo.getAsJsonObject("cuenta").get("tipo").getAsString()+" Nro. "+cuerpo.getAsJsonObject("cuenta").get("nro").getAsString());
                    txtbanco.setText(cuerpo.getAsJsonObject("cuenta").get("banco").getAsString());
                    txtnombre.setText(cuerpo.getAsJsonObject("cuenta").get("nombre").getAsString());

                    JsonArray recordset =cuerpo.getAsJsonArray("importante");


                    JsonArray nuevo_array=new JsonArray();

                    // Each note becomes an object with its index as id and its text with
                    // placeholders filled from top-level reply fields; for example "Pague antes de
                    // {ofp_timexp}" with ofp_timexp "10:30" reads "Pague antes de 10:30".
                    for (int i = 0; i <recordset.size() ; i++) {
                        JsonObject item=new JsonObject();
                        item.addProperty("id",i);
                        item.addProperty("texto",recordset.get(i).getAsString().replaceAll("\\{ofp_timexp\\}",respuesta.get("ofp_timexp").getAsString()).replaceAll("\\{horario\\}",respuesta.get("horario").getAsString()));
                        nuevo_array.add(item);
                    }

                    // Kept in its own try so a reply without contrapartida still reaches
                    // cargar_texto_importante below.
                    try{
                        // A positive contrapartida switches payment from bank transfer to a Mi
                        // vecino deposit: the transfer panel is hidden and the deposit panel
                        // shown.
                        if(respuesta.get("contrapartida").getAsDouble()>0){
                            String contrapartida=respuesta.get("contrapartida").getAsString();
                            textView.setText("Para recibir tu pasaje debes depositar en cualquier Pichincha Mi vecino");
                            plp_mivecino.setVisibility(View.VISIBLE);
                            plp_transferencia.setVisibility(View.GONE);
                            txt_contrapartida.setText(""+contrapartida);
                            vecino=true;
                            boolean calcular=true;
                            if(calcular==true){
                                // The fee is added here only if the price is already on screen. If
                                // this reply comes first, the field has no number yet, parsing
                                // throws and is ignored, and the details reply adds the fee using
                                // vecino. Either way the fee is added once: a total of 10 becomes
                                // about $10.45 plus the note.
                                try{
                                    double precio_total=Double.parseDouble(txt_precio_total.getText().toString().replaceAll("\\$","").trim());
                                    precio_total=precio_total+0.45;
                                    txt_precio_total.setText("$"+precio_total+" (Incliye 0.45 de comisión del Banco)");
                                }catch(Exception ex){
                                }
                            }

                        }
                    }catch (Exception ex){
                        System.out.println("error de datos de pruebas qwqwqwqw"+ex);
                    }

                    cargar_texto_importante(nuevo_array);


                } catch (Exception ex) { System.out.println("ocurrio un error "+ex); }


            } else { Utils.hideProgressDialog(progressDialog); mensajeAlerta(activity,"No tiene Conexión A internet"); }
        } else { Utils.hideProgressDialog(progressDialog); mensajeAlerta(activity,"No tiene Conexión A internet"); }
    }


    /**
     * Leaves the screen with action 1.
     */
    public void transferencia() {
        navegacion (1);
    }

    /**
     * Leaves the screen with action 0; also used by the exit menu item.
     */
    public void salir() {
        navegacion (0);
    }





    /**
     * Clears any existing items first so only the exit menu is shown.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_salir, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_salir) salir();
        return super.onOptionsItemSelected(item);
    }





    /**
     * Caches the Application as AppController; the empty catch leaves app null if the cast fails.
     */
    private void load() {
        try { if (app == null) { app = (AppController) getApplication(); } } catch (Exception e) { }
    }

    /**
     * Sets the same up-button handler that onCreate already sets.
     */
    public void ir_atras() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { navegacion(0); } });
    }


    /**
     * Back goes through navegacion like the other exits, so the timer is cancelled and
     * MainActivity receives action 0.
     */
    @Override public void onBackPressed() { navegacion(0); }



    /**
     * accion reaches MainActivity as the mensaje1 extra: 0 for back or exit, 1 for transferencia.
     * When launched with navegacion 2, it returns result code 2 and finishes. Otherwise it starts
     * MainActivity and does not finish this activity.
     */
    public void navegacion(int accion) {
        // The empty catch covers a timer that was never created.
        try { countDownTimer.cancel(); } catch (Exception e) { }

        if(navegacion==2){
            try {
                Intent intent=new Intent();
                intent.putExtra("mensaje1",accion);
                intent.setClass(this, MainActivity.class);
                setResult(navegacion,intent);
                finish();}
             catch (Exception ex) {}
        }else {
            try {
                Log.w("PASAJES_APP","Ir actividad Detalle Boleto");
                Intent intent=new Intent();
                intent.putExtra("mensaje1",accion);
                intent.setClass(activity, MainActivity.class);
                activity.startActivity(intent);
            } catch (Exception ex) { Log.e("PASAJES_APP","Ir actividad Detalle Boleto"+ex); }

        }




    }



    /**
     * Cancels the countdown so onTick and onFinish stop updating views after the activity is gone;
     * a null timer only falls into the catch.
     */
    @Override protected void onDestroy() {
        try{
            System.out.println("entra a ejecutar Ondestroy");
            countDownTimer.cancel();
            System.out.println("sale a ejecutar Ondestroy");
        }catch (Exception ex){
            System.out.println("entra a error Ondestroy");
        }
        super.onDestroy();
    }






    /**
     * Starts MainActivity with no extras and keeps this activity open.
     */
    public void staractividadLista() {
        try {
            Log.w("PASAJES_APP","Ir actividad Detalle Boleto");
            Intent intent=new Intent();
            intent.setClass(activity, MainActivity.class);
            activity.startActivity(intent);
        } catch (Exception ex) { Log.e("PASAJES_APP","Ir actividad Detalle Boleto"+ex); }
    }



    /**
     * Decodes the token only to print it, then calls the commission endpoint; on success it runs
     * the reservation lookup again.
     */
    private void getFormVentaComision() {

        try{
            JsonObject usuario = Utils.decoded(app.getToken());
            System.out.println("usuario de datos");
            System.out.println(usuario);
        }catch (Exception ex){

        }

        if (Utils.isConnectingToInternet(activity)) {
            Retrofit adapter = new Retrofit.Builder().baseUrl("https://www.reservas.example").addConverterFactory(GsonConverterFactory.create()).client(getOkHttpClient(activity)).build();
            Rest.getFormVentaComision network = adapter.create(Rest.getFormVentaComision.class);
            Call<JsonObject> call = network.getdata(app.getToken());



            call.enqueue(new Callback<JsonObject>() {
                @Override public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestagetFormVentaComision(response);
                }
                @Override public void onFailure(Throwable t) {
                    mensajeAlerta(activity,"ADVERTENCIA CONEXION 4");
                }
            });

        } else { mensajeAlerta(activity,"Verique que este conectado a una red"); }
    }

    /**
     * Runs get_buscaresv only when both the HTTP code and estado are 200; otherwise it shows an
     * alert.
     */
    public void processRespuestagetFormVentaComision(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS getFormVentaComision: " + response.raw() + "\ngetFormVentaComision: " + response.body());
        if (response.code() == 200) {
            JsonObject   respuesta = response.body();
            if (respuesta.get("estado").getAsInt()==200) {

                System.out.println("llega la comision");


                get_buscaresv();

            } else {
                mensajeAlerta(activity,"Datos Incorrectos");

            }
        } else {
            mensajeAlerta(activity,"Error de conexión");
        }
    }





    /**
     * Opens the progress dialog before the request. It stays open until both follow-up requests
     * have answered or one path hides it on an error. Without a connection it shows an alert and
     * opens no dialog.
     */
    private void get_buscaresv() {
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit adapter = new Retrofit.Builder().baseUrl("https://www.reservas.example").addConverterFactory(GsonConverterFactory.create()).client(getOkHttpClient(activity)).build();
            Rest.get_buscaresv network = adapter.create(Rest.get_buscaresv.class);
            // The dialog is stored in the field so every later callback can hide it.
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Call<JsonObject> call = network.getdata(app.getToken(),tonl_codigo );



            call.enqueue(new Callback<JsonObject>() {
                @Override public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuesta(response,cita);
                }
                @Override public void onFailure(Throwable t) {
                    navegacion(0); Utils.hideProgressDialog(progressDialog);

                    mensajeAlerta(activity,"ADVERTENCIA CONEXION");
                }
            });

        } else { mensajeAlerta(activity,"Verique que este conectado a una red"); }
    }




    /**
     * On success it saves the body, the server time and datos_reserva, then starts both parallel
     * requests. If datos_reserva is not an object, the reservation is missing or expired, so it
     * hides the dialog and starts nothing.
     */
    public void processRespuesta(Response<JsonObject> response, JsonObject datos) {
        Log.v("PASAJES_APP", "DATOS get_buscaresv formadatos_de_prueba: " + response.raw() + "\nget_buscaresv: " + response.body());
        if (response.code() == 200) {
            JsonObject   respuesta = response.body();
            if (respuesta.get("estado").getAsInt()==200) {


                busca_serva=respuesta;

                fecha_hora_actual=respuesta.get("fecha_hora_actual").getAsString();

                if(respuesta.get("datos_reserva").isJsonObject()){
                    reserva=respuesta.getAsJsonObject("datos_reserva");

                    JsonObject datos_reserva_ini=respuesta.getAsJsonObject("datos_reserva");


                    doble=respuesta.get("tipo").getAsInt();
                    System.out.println("=======================");

                    // Reset before the two requests so replies from an earlier load cannot count
                    // toward this one.
                    servicios=0;
                    get_getDatosResv(datos_reserva_ini,datos);
                    cargarMensajeCorto(0);
                }else{
                    mensajeAlerta(activity,"No existen datos ó su compra ha expirado");
                    Utils.hideProgressDialog(progressDialog);
                }




            } else {

                Utils.hideProgressDialog(progressDialog);
                mensajeAlerta(activity,"Datos Incorrectos");
            }
        } else {
            Utils.hideProgressDialog(progressDialog);

            mensajeAlerta(activity,"Error de conexión");

        }
    }



    /**
     * Sends the outbound ticket codes from bolida. The return codes from bolretorno are sent only
     * when doble is 2; otherwise they go as 0. ofp_codigo is read in its own try so a missing
     * value does not stop the request.
     */
    private void get_getDatosResv(JsonObject datos, final JsonObject cita) {
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit adapter = new Retrofit.Builder().baseUrl("https://www.reservas.example").addConverterFactory(GsonConverterFactory.create()).client(getOkHttpClient(activity)).build();
            Rest.get_getDatosResv network = adapter.create(Rest.get_getDatosResv.class);

            int temp_codigo=0;
            int trn_codigo=0;
            int temp_codigo_aux=0;
            int trn_codigo_aux=0;

            try{
                ofp_codigo=datos.getAsJsonObject("bolida").get("ofp_codigo").getAsInt();
            }catch (Exception ex){}


            if(doble==2){
                temp_codigo_aux=datos.getAsJsonObject("bolretorno").get("temp_codigo").getAsInt();
                trn_codigo_aux= datos.getAsJsonObject("bolretorno").get("trn_codigo").getAsInt();
            }




            temp_codigo=datos.getAsJsonObject("bolida").get("temp_codigo").getAsInt();
            trn_codigo=datos.getAsJsonObject("bolida").get("trn_codigo").getAsInt();

            Call<JsonObject> call = network.getdata(temp_codigo,app.getToken(),trn_codigo,doble,temp_codigo_aux,trn_codigo_aux);
            call.enqueue(new Callback<JsonObject>() {
                @Override public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaGetdatosreserva(response);

                }
                @Override public void onFailure(Throwable t) {
                    navegacion(0); Utils.hideProgressDialog(progressDialog);

                    mensajeAlerta(activity,"ADVERTENCIA CONEXION 2");
                }

            });

        } else { mensajeAlerta(activity,"Verique que este conectado a una red"); }
    }



    /**
     * Any HTTP 200 reply counts toward servicios, even when estado is not 200. On success it shows
     * the scroll view, fills the outbound and, for round trips, the return views, and starts the
     * countdown.
     */
    public void processRespuestaGetdatosreserva(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS get_getDatosResv: " + response.raw() + "\nget_getDatosResv: " + response.body());
        if (response.code() == 200) {

            servicios++;
            if(servicios==2){
                Utils.hideProgressDialog(progressDialog);
            }


            JsonObject   respuesta = response.body();
            if (respuesta.get("estado").getAsInt()==200) {

                nestedScrollView.setVisibility(View.VISIBLE);

                datos_reserva_init=new JsonObject();
                System.out.println("llega el busca datos_reserva_init");
                System.out.println(datos_reserva_init);
                datos_reserva_init=respuesta;

                JsonObject datos=respuesta.getAsJsonObject("datos");

                txt_referente.setText(datos.get("clp_apenom").getAsString());


                txt_fecha_viaje.setText(Utils.fechaLetras1(datos.get("dtb_fecha").getAsString(),"es")+" "+datos.get("dtb_hora").getAsString());




                txt_desde.setText(datos.get("origen").getAsString()+" a "+datos.get("destino").getAsString());



                txt_empresa.setText(datos.get("alm_razsoc").getAsString());

                // Sets the base price from valor_total. If the payment reply already set vecino,
                // the fee is added just below; otherwise it will be added when that reply arrives.
                txt_precio_total.setText("$"+reserva.get("valor_total").getAsString());

                try{
                    if(vecino==true){
                        double precio_total=Double.parseDouble(txt_precio_total.getText().toString().replaceAll("\\$","").trim());
                        precio_total=precio_total+0.45;
                        txt_precio_total.setText("$"+precio_total+" (Incliye 0.45 de comisión del Banco)");
                    }
                }catch(Exception ex){
                }



                // For a round trip the return panel and the outbound label become visible, and the
                // return leg is read from datos_retorno in this same reply.
                if(doble==2){
                    plp_retorno.setVisibility(View.VISIBLE);
                    txt_ida.setVisibility(View.VISIBLE);

                    JsonObject datosRetorno=datos_reserva_init.getAsJsonObject("datos_retorno");

                    txt_referente_retorno.setText(datosRetorno.get("clp_apenom").getAsString());


                    txt_fecha_viaje_retorno.setText(Utils.fechaLetras1(datosRetorno.get("dtb_fecha").getAsString(),"es")+" "+datosRetorno.get("dtb_hora").getAsString());




                    txt_desde_retorno.setText(datosRetorno.get("origen").getAsString()+" a "+datosRetorno.get("destino").getAsString());



                    txt_empresa_retorno.setText(datosRetorno.get("alm_razsoc").getAsString());
                }


                // Runs last because it needs the reserva and fecha_hora_actual saved by
                // processRespuesta and the views filled above.
                iniciar_cronometro();




            } else {
                mensajeAlerta(activity,"Datos Incorrectos");
            }
        } else {
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity,"Error de conexión");

        }
    }




    /**
     * Compares the reservation's expiry, which has minute precision, with the server time, which
     * has seconds. If time is left, it counts down the difference. Otherwise it marks the
     * reservation expired and hides the transfer button and message right away.
     */
    public void  iniciar_cronometro(){
        String fecha_expiracion=reserva.getAsJsonObject("bolida").get("tbo_fecexp").getAsString();
        Calendar calendario = Calendar.getInstance();
        String formato="dd/MM/yyyy HH:mm";
        String formato2="dd/MM/yyyy HH:mm:ss";
        SimpleDateFormat Formato_1 = new SimpleDateFormat(formato);
        SimpleDateFormat Formato_2 = new SimpleDateFormat(formato2);
        Date fechaExpira = null;
        Date fechaActual = null;
        try {
            fechaExpira = Formato_1.parse(fecha_expiracion);
        }catch (Exception ex){

        }
        try {
            fechaActual = Formato_2.parse(fecha_hora_actual);
        }catch (Exception ex){

        }

        long duracion;
        // fechaActual is the server's current time, not the device's
        if(fechaActual.before(fechaExpira)) {
            imagen.setImageResource(R.drawable.reserva_ic);
            Long diferencia=(fechaExpira.getTime() - fechaActual.getTime());


            System.out.println("informacion de datos de prueba de informacion");
            System.out.println(diferencia);
            duracion=diferencia;


            // Ticks every 1000 ms from the server-side time left, so the display does not depend
            // on the device clock being correct.
            countDownTimer = new CountDownTimer(duracion, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Convert remaining milliseconds to hours, minutes and seconds
                    int hours = (int) (millisUntilFinished / 3600000);
                    // Example: 3,725,000 ms left gives hours 1, minutes (3,725,000 − 3,600,000) /
                    // 60,000 = 2, seconds (125,000 − 120,000) / 1000 = 5, shown as "01:02:05".
                    int minutes = (int) (millisUntilFinished - (hours * 3600000)) / 60000;
                    int second = (int) (millisUntilFinished - (hours * 3600000) - (minutes * 60000)) / 1000;

                    String textohora="";

                    // Pads each part below 10 with a leading zero; hours of 100 or more simply
                    // print with more digits.
                    if (hours<10){
                        textohora=textohora+"0"+hours;
                    }else{
                        textohora=textohora+hours+"";
                    }

                    if (minutes<10){
                        textohora=textohora+":"+"0"+minutes;
                    }else{
                        textohora=textohora+":"+minutes+"";
                    }


                    if (second<10){
                        textohora=textohora+":"+"0"+second;
                    }else{
                        textohora=textohora+":"+second+"";
                    }



                    System.out.println("ejecutandose el cronometro ");
                    cronometro.setText(textohora);

                    // Turns the clock to the warning color once 10 minutes or less remain, 600,000
                    // ms.
                    if(millisUntilFinished<=10*60000){
                        cronometro.setTextColor(getResources().getColor(R.color.bootstrap_brand_warning));
                    }

                }

                // On expiry it alerts the user, shows the expired state, hides the transfer button
                // and message, and sets caducado so the help screen learns the reservation
                // expired.
                public void onFinish() {
                    nuevo_mensaje_peligro("TERMINO EL TIEMPO DE LA RESERVA",activity);
                    imagen.setImageResource(R.drawable.reserva);
                    cronometro.setTextColor(getResources().getColor(R.color.bootstrap_brand_warning));
                    cronometro.setText("SU RESERVA YA EXPIRÓ");
                    cronometro.setTextSize(20);

                    boton_ya_transferencia.setVisibility(View.GONE);
                    txt_mensaje.setVisibility(View.GONE);
                    countDownTimer.cancel();
                    caducado=true;

                }
            }.start();
        }else{
            // Same expired state as onFinish, but without the alert, for a reservation already
            // expired when the screen loads.
            caducado=true;
            imagen.setImageResource(R.drawable.reserva);
            cronometro.setTextColor(getResources().getColor(R.color.bootstrap_brand_warning));
            cronometro.setText("SU RESERVA YA EXPIRÓ");
            cronometro.setTextSize(20);
            boton_ya_transferencia.setVisibility(View.GONE);
            txt_mensaje.setVisibility(View.GONE);
        }
    }


}
