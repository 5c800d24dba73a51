package com.fennono.cooperativabanios.actividades;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorAsientos;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorAsientosSelec;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorEmpresasRutas;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorFechas;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorRutas;
import com.fennono.cooperativabanios.fragmentos.InfoPagoFragment;
import com.fennono.cooperativabanios.fragmentos.LugaresFragment;
import com.fennono.cooperativabanios.fragmentos.RegistrateFragment;
import com.fennono.cooperativabanios.fragmentos.RutaFragment;
import com.fennono.cooperativabanios.retrofit.Rest;
import com.fennono.cooperativabanios.util.Utils;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class CompraPasajesActivity extends BaseActivity implements LugaresFragment.OnFragmentInteractionListener,RecyclerAdaptadorEmpresasRutas.OnItemClickListener,RecyclerAdaptadorRutas.OnItemClickListener
        , RecyclerAdaptadorAsientos.OnItemClickListener,RecyclerAdaptadorAsientosSelec.OnItemClickListener,InfoPagoFragment.OnFragmentInteractionListener,RegistrateFragment.OnFragmentInteractionListener,BaseSliderView.OnSliderClickListener,ViewPagerEx.OnPageChangeListener,RutaFragment.OnFragmentInteractionListener,RecyclerAdaptadorFechas.OnItemClickListener
{

    /**
     * Inside the anonymous callbacks "this" is the callback, so this field gives them the
     * activity.
     */
    private CompraPasajesActivity activity = this;

    private ProgressDialog progressDialog;
    private Socket socket;



    private String fecha;
    private String fecha_retorno;

    private RecyclerAdaptadorAsientosSelec adaptadorSelect;
    private RecyclerAdaptadorAsientosSelec adaptadorSelectRetono;

    private JsonObject empresaRetorno = new JsonObject();
    private JsonObject empresa = new JsonObject();

    private JsonObject frecuencia = new JsonObject();
    private JsonObject frecuenciaRetorno = new JsonObject();

    private JsonArray lsAsientos = new JsonArray();
    private JsonArray lsAsientosRetorno = new JsonArray();

    private JsonArray lsselec = new JsonArray();
    private JsonArray lsselecRetorno = new JsonArray();


    private boolean terminos_condiciones;

    private int estado=0;
    private int tipoviaje = 1;

    private int tipo_valor_empresa;

    private int contadorservExepcion=0;

    private JsonObject usuarioFactura = new JsonObject();

    private AppController app;

    private JsonObject jreserva=new JsonObject();


    RecyclerView recyclerView_fechas_ida;
    RecyclerView recyclerView_fechas_retorno;

    RecyclerAdaptadorFechas adaptadorFechas_ida;
    RecyclerAdaptadorFechas adaptadorFechas_retorno;

    TextView txt_fecha_viaje;
    TextView txtFecha;

    TextView txt_fecha_viaje_retorno;
    TextView txtFechaRetorno;

    private JsonArray lista_fechas_ida=new JsonArray();
    private JsonArray lista_fechas_retorno=new JsonArray();

    CheckBox cheTerminoscond;




    //invocar al socket para la notificacion
    public void notificacion(double total) {
        try
        {
            IO.Options opts = new IO.Options();
            // A new connection that does not retry: one emit per booking, not a lasting link.
            opts.forceNew = true;
            opts.reconnection = false;
            opts.path = "/node/socket.io";

            // Every call builds a new socket because forceNew is set and reconnection is off. Only
            // the last one is kept in this.socket, so onDestroy can disconnect only that one.
            this.socket = IO.socket("https://www.pasajes.example", opts);
        } catch ( URISyntaxException e) {
            throw new RuntimeException(e);
        }

        JSONObject data = new JSONObject();
        JSONObject toast = new JSONObject();

        // usuarioFactura must already hold "apellido" and "nombre"; otherwise get returns null and
        // getAsString throws. For example, a total of 12.5 gives the text "Cliente: Perez Ana
        // Valor:$12.5".
        String clienteNombre = usuarioFactura.get("apellido").getAsString().trim()  + " " + usuarioFactura.get("nombre").getAsString().trim();
        String observacion = "Cliente: " + clienteNombre + " Valor:$" + total;

        try
        {
            toast.put("esadmin", 2);
            toast.put("titulo", "¡Nueva reserva Android!");
            toast.put("msg", observacion);
            toast.put("tipotoast", "success");
            data.put("parteCallCenter",toast);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //emitir la notificacion por el socket
        socket.connect();
        // "notificacion" is sent as a second argument after the payload.
        socket.emit( "notif-psjonl" , data, "notificacion");
    }


    public void ir_actividad_detalle_boleto(JsonObject JODataUTCB){
        try {
            Log.w("PASAJES_APP", "Ir actividad Detalle Boleto");
            Intent home = new Intent();
            home.putExtra("boleto", Utils.JsonObjetCadena(JODataUTCB));
            home.setClass(activity, DetallesBoleto2Activity.class);
            activity.startActivity(home);
        }catch (Exception ex){
            Log.e("PASAJES_APP","Ir actividad Detalle Boleto"+ ex);

        }

    }


    public void ir_actividad_completar_tarjeta(JsonObject JODataUTCB,String urlf){
        try {
            Log.w("PASAJES_APP", "Ir actividad tarjeta");
            Intent home = new Intent();
            home.putExtra("boleto", Utils.JsonObjetCadena(JODataUTCB));
            // The booking is passed as a JSON string together with the ticket and the payment URL.
            home.putExtra("datos",Utils.JsonObjetCadena(jreserva));
            home.putExtra("url",urlf);
            home.setClass(activity, Pago_pagoActivity.class);
            activity.startActivity(home);
        }catch (Exception ex){
            Log.e("PASAJES_APP","Ir actividad Detalle Boleto"+ ex);

        }

    }

    public void ir_actividad_info_pago(int tipo_pago){

        try {
            Log.w("PASAJES_APP", "info forma de pago");
            Intent home = new Intent();
            home.putExtra("tonl_codigo",tipo_pago);
            home.putExtra("navegacion",3);
            home.setClass(activity, RevervaActivity.class);
            activity.startActivity(home);
        }catch (Exception ex){
            Log.e("PASAJES_APP","info forma de pago"+ ex);

        }



    }

    //getAsientos ex
    private void getAsientosBusExepcion(final int temp){

        if (Utils.isConnectingToInternet(activity)) {

            Retrofit restAdapter= new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Rest.getAsientos ser = restAdapter.create(Rest.getAsientos.class);
            JsonObject jdatos_frecuencia= null;
            JsonObject jdatos_empresa=null;
            // temp must be 0 (outbound frequency and company) or 1 (return). Any other value
            // leaves both objects null and the call below throws.
            if(temp==0){
                jdatos_frecuencia =frecuencia;
                jdatos_empresa=this.empresa;
            }
            else if(temp==1){
                jdatos_frecuencia=frecuenciaRetorno;
                jdatos_empresa=this.empresaRetorno;
            }

            Call<JsonObject> call = ser.getdata(jdatos_frecuencia.get("lug_coddestino").getAsInt(),
                    jdatos_frecuencia.get("lug_codorigen").getAsInt(),
                    jdatos_empresa.get("temp_codigo").getAsInt(),
                    jdatos_frecuencia.get("trb_codigo").getAsInt(),
                    app.getToken());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {



                    // The counter is shared by both seat requests and is what tells the round-trip
                    // case that both answers have arrived.
                    contadorservExepcion++;
                    if(tipoviaje==1){
                        System.out.println("entra a cerrar");
                        Utils.hideProgressDialog(progressDialog);}
                    else if(tipoviaje==2){
                        // In a round trip both the outbound and return seat requests end here, so
                        // the dialog stays up until the second response has been counted.
                        if(contadorservExepcion==2){
                            Utils.hideProgressDialog(progressDialog);
                        }

                    }


                    processRespuestaAsientosBusExepcion(response,temp);
                }

                @Override
                public void onFailure(Throwable t1) {
                    // On failure the dialog is hidden at once, even if the other direction's
                    // request is still pending.
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"ADVERTENCIA CONEXION");
                }

            });

        } else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }
    }
    //metodo para cagar los datos asientos exepcion
    public void processRespuestaAsientosBusExepcion(Response<JsonObject> response,int tipo) {

        Log.v("PASAJES_APP", "DATOS ASIENTOS: " + response.code()+ "\nASIENTOS: " + response.body());
        int estadoR = response.code();
        JsonObject jdata = response.body();

        if (estadoR == 200) {
            // This is the "estado" inside the body, separate from the HTTP code checked above and
            // from the field of the same name. The body is assumed non-null on HTTP 200.
            int estado = jdata.get("estado").getAsInt();
            if (estado == 200) {
                JsonArray jemp = new JsonArray();
                jemp = jdata.getAsJsonArray("matrizAsientos");
                if (jemp.size() > 0) {

                    JsonArray ladata_asientos= Utils.matriz_array(jemp);
                    if(tipo==0) {
                        lsAsientos = ladata_asientos;
                        // Earlier selections are checked against the fresh seat list before the
                        // seat view is rebuilt from it.
                        verificarOcupadosError(ladata_asientos,lsselec);
                        cargarComponente_asientos();
                        adaptadorSelect.notifyDataSetChanged();
                        verificar_mostrar_panel();
                    }
                    else if(tipo==1){
                        lsAsientosRetorno= ladata_asientos;
                        verificarOcupadosError(ladata_asientos,lsselecRetorno);
                        cargarComponente_asientosRetorno();
                        adaptadorSelectRetono.notifyDataSetChanged();
                        verificar_mostrar_panelRetorno();
                    }
                    // Totals and the move to the seat step run once for whichever direction
                    // arrived.
                    calcularTotales();
                    ir_paso_asiento();

                } else {
                    nuevo_mensaje_peligro("No existen Asientos Disponibles",activity);
                }
            } else {
                nuevo_mensaje_peligro("No existen Asientos Disponibles",activity);
            }
        } else {
            mensajeAlerta(activity,"Error de conexión");
        }

    }



    public void metodoParaTerminosCondicones(){
        cheTerminoscond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The field mirrors the checkbox only after this method has attached the listener.
                terminos_condiciones=isChecked;

            }
        });
    }



    public void cargarStateProgres(){

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // socket stays null until notificacion has run, so closing the screen before any booking
        // goes through the NullPointerException branch.
        try
        {
            this.socket.disconnect();
        } catch(NullPointerException  e){
            System.out.println("socket NullPointerException");
        } catch(RuntimeException  e){
            System.out.println("socket RuntimeException");
        }
    }



    public void acciones_scroll(){



    }


    public void socketconectar(){

    }


    //realizar las conexiones con el servicio para modal rutas
    private void getRutas(JsonObject data){
        if (Utils.isConnectingToInternet(activity)) {
            // Both callbacks below close this dialog, so it never outlives the request.
            progressDialog  = Utils.showProgressDialogString(activity,"Cargando Datos ...");

            Retrofit restAdapter= new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Rest.get_ruta_paso ser = restAdapter.create(Rest.get_ruta_paso.class);
            String temp="";
            // The field estado picks the outbound company (0) or the return company (1). Any other
            // value sends an empty company code.
            if(estado==0){
                temp=empresa.get("temp_codigo").getAsString();
            }
            else if(estado==1){
                temp=empresaRetorno.get("temp_codigo").getAsString();
            }

            Call<JsonObject> call = ser.getdata(data.get("ru_codigo").getAsString(),app.getToken(),data.get("ru_origen").getAsString(),data.get("ru_destino").getAsString(),
                    temp);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog );
                    processRespuestaGetRutasEmpresas_r1(response,data);

                }

                @Override
                public void onFailure(Throwable t1) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"ADVERTENCIA CONEXION");
                }

            });

        } else {
            mensajeAlerta(activity,"Verique que este conectado a una red");
        }
    }

    //proceso de cargar rutas datos
    public void processRespuestaGetRutasEmpresas_r1(Response<JsonObject> response,JsonObject jemp) {

        Log.v("PASAJES_APP", "DATOS GET RUTAS PASIO: " + response.code()+ "\nGET RUTAS PASO: " + response.body()+response.raw());
        // This local estado is the HTTP code and hides the field of the same name, which getRutas
        // uses to pick the company.
        int estado = response.code();
        JsonObject jdata = response.body();

        if (estado == 200) {
            int estadoc = jdata.get("estado").getAsInt();
            if (estadoc == 200) {
                JsonArray jemp_ = new JsonArray();


                try {
                    jemp_ =  jdata.getAsJsonArray("lugares_paso");
                    // falla si no viene la lista, y se usa una vacia
                    jemp_.size();


                    // This writes "lugares_paso" into the caller's object, so frecuencia or
                    // frecuenciaRetorno keep the list after opening the detail.
                    jemp.add("lugares_paso",jemp_);
                }
                catch (Exception ex){
                    jemp.add("lugares_paso",new JsonArray());
                }
                String jrin=Utils.JsonObjetCadena(jemp);
                FragmentManager fragmentManager = getSupportFragmentManager();
                final RutaFragment dialogFragment = RutaFragment.newInstance(jrin,"");
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // The fragment is laid over the whole content view with the tag
                // "FullScreenFragment" and is not put on the back stack.
                ft.add(android.R.id.content, dialogFragment, "FullScreenFragment")
                        .commit();
            }
            else{
                mensaje_Imformacion(activity,"No existen Información que mostras");
            }
        } else {
            mensajeAlerta(activity,"Error de conexión");
        }
    }

    public void abrirdetalle(JsonObject data){

        getRutas(data);


        System.out.println("los datos que tiene en la ruta");
        System.out.println(data);

    }



    @Override
    public void onFragmentInteraction(Uri uri){

    }

    @Override
    public void onItemClickDetalleRutas(View v, JsonObject obj, int pos) {

        System.out.println("LLEGA LA RUTA PARA DETALLES");
        System.out.println(obj);
        abrirdetalle(obj);

    }

    public void detalles1(){
        abrirdetalle(frecuencia);
    }
    public void detalles2(){
        abrirdetalle(frecuenciaRetorno);
    }

    //metodos para las llamadas
    public void llamar_movil(){
        String telefonoMovil = "0999999999";
        // ACTION_DIAL only opens the dialer with the number filled in. No call is placed, so no
        // call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telefonoMovil)));
    }

    public void llamar_telefono(){
        String telefonoMovil = "022000000";
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telefonoMovil)));
    }

    public void llamar_whatsapp(){
        System.out.println("llama el metodo what sap");

        String telefonoMovil = "+5930999999999";
        String mensaje = "Saludos ";

        Intent sendIntent = new Intent("android.intent.action.VIEW");

        sendIntent.setData(Uri.parse("whatsapp://send?" + "phone=" + telefonoMovil + "&text=" + mensaje ));
        startActivity(sendIntent);


    }
    @Override
    public void onItemClickFechas(View v, JsonObject obj, int pos) {




        // Position 0 is handled as the outbound date list and any other position as the return
        // list. Both require a company with "temp_codigo" to be chosen first.
        if(pos==0){
            if(empresa.get("temp_codigo")!=null)
            {
                // Only one date keeps "select" true: all are cleared before the tapped one is
                // marked.
                for(int i=0;i<lista_fechas_ida.size();i++){
                    JsonObject je =lista_fechas_ida.get(i).getAsJsonObject();
                    je.addProperty("select",false);
                }
                obj.addProperty("select",true);
                adaptadorFechas_ida.notifyDataSetChanged();

                try{
                    // The scroll aims two items before the tapped one's "post" index. Any
                    // exception here is only printed, so the date change still goes ahead.
                    recyclerView_fechas_ida.scrollToPosition(obj.get("post").getAsInt()-2);

                    System.out.println("llega la posiscvion");


                    recyclerView_fechas_ida.setAdapter(adaptadorFechas_ida);
                }
                catch (Exception ex){
                    System.out.println("error al intentar mostrar el que presiono");
                    System.out.println(ex);
                }



                SimpleDateFormat outFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date dc_ida= null;
                try {
                    dc_ida = outFormat.parse(obj.get("codigo").getAsString());
                } catch (ParseException e) {

                }


                Date dc_retorno= null;
                try {
                    // fecha_retorno must already hold a dd/MM/yyyy date. A parse failure leaves
                    // dc_retorno null, and so does a failure on the outbound date above, and
                    // compareTo below then throws.
                    dc_retorno = outFormat.parse(fecha_retorno);
                } catch (ParseException e) {

                }

                fecha=obj.get("codigo").getAsString();
                String _fecha = fechaLetras(obj.get("codigo").getAsString());


                txtFecha.setText(_fecha);
                txt_fecha_viaje.setText(_fecha);

                // Date.compareTo returns -1, 0 or 1. On 0 or 1 the outbound date is the same as or
                // later than the return, so the return is moved to the day after the outbound.
                int comp = dc_ida.compareTo(dc_retorno);
                if(comp==1 || comp==0 ){
                    Date d = sumarRestarDiasFecha(dc_ida, 1);

                    fecha_retorno =outFormat.format(d);

                    String _fecharetorno = fechaLetras(outFormat.format(d));
                    txtFechaRetorno.setText(_fecharetorno);
                    txt_fecha_viaje_retorno.setText(_fecharetorno);


                }

                // The outbound date change reloads routes only for the outbound company.
                getRutas(empresa.get("temp_codigo").getAsInt(),tipo_valor_empresa);
            }
            else{
                nuevo_mensaje_exito("Seleccione Empresa",activity);
            }



        }
        else{
            if(empresaRetorno.get("temp_codigo")!=null)
            {
                for(int i=0;i<lista_fechas_retorno.size();i++){
                    JsonObject je =lista_fechas_retorno.get(i).getAsJsonObject();
                    je.addProperty("select",false);
                }
                obj.addProperty("select",true);
                adaptadorFechas_retorno.notifyDataSetChanged();

                try{
                    recyclerView_fechas_retorno.scrollToPosition(obj.get("post").getAsInt()-2);

                    System.out.println("llega la posiscvion");

                    recyclerView_fechas_retorno.setAdapter(adaptadorFechas_retorno);
                }
                catch (Exception ex){
                    System.out.println("error al intentar mostrar el que presiono");
                    System.out.println(ex);
                }



                SimpleDateFormat outFormat = new SimpleDateFormat("dd/MM/yyyy");

                Date dc_retorno= null;
                try {
                    dc_retorno = outFormat.parse(obj.get("codigo").getAsString());
                } catch (ParseException e) {

                }

                // Parsing and formatting again normalizes the text, so a single-digit day comes
                // back with two digits. A parse failure leaves dc_retorno null and makes format
                // throw.
                fecha_retorno =outFormat.format(dc_retorno);

                String _fecharetorno = fechaLetras(outFormat.format(dc_retorno));
                txtFechaRetorno.setText(_fecharetorno);
                txt_fecha_viaje_retorno.setText(_fecharetorno);



                getRutas(empresaRetorno.get("temp_codigo").getAsInt(),tipo_valor_empresa);
            }
            else{
                nuevo_mensaje_exito("Seleccione Empresa Retorno",activity);
            }


        }
    }

    @Override
    public void onFragmentInteractionRegistrate(JsonObject persona) {


    }




    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }
}
