package com.fennono.cooperativabanios.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.MainActivity;
import com.fennono.cooperativabanios.R;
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
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.ResponseBody;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class CompraPasajesActivity extends BaseActivity
        implements  LugaresFragment.OnFragmentInteractionListener,
        RecyclerAdaptadorEmpresasRutas.OnItemClickListener,RecyclerAdaptadorRutas.OnItemClickListener,
        RecyclerAdaptadorAsientos.OnItemClickListener, RecyclerAdaptadorAsientosSelec.OnItemClickListener,InfoPagoFragment.OnFragmentInteractionListener,
        RegistrateFragment.OnFragmentInteractionListener,BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener, RutaFragment.OnFragmentInteractionListener, RecyclerAdaptadorFechas.OnItemClickListener{

    private CompraPasajesActivity activity = this;
    private AppController app;

    private JsonObject empresaRetorno = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonObject frecuencia = new JsonObject();
    private JsonObject frecuenciaRetorno = new JsonObject();
    private JsonArray  lsselec = new JsonArray();
    private JsonArray lsselecRetorno = new JsonArray();
    private int tipoviaje = 1,contadorservExepcion=0;
    private JsonObject pagoSelect = new JsonObject();
    private JsonObject datosIda=new JsonObject();
    private JsonObject datosRetorno=new JsonObject();
    private JsonObject promocion=new JsonObject();
    private JsonObject promocionRetorno=new JsonObject();
    private JsonObject factura = new JsonObject();
    private JsonObject jreserva = new JsonObject();
    private JsonObject articuloIda = new JsonObject();
    private JsonObject articuloVuelta = new JsonObject();
    private int modo=0;
    private JsonObject boleto_o = new JsonObject();
    private boolean terminos_condiciones;
    private ProgressDialog progressDialog;



    public boolean validarDatos(){
        if(terminos_condiciones){
            if(pagoSelect.get("ofp_codigo")!=null) {
                if((tipoviaje==1 && lsselec.size()>0) || (tipoviaje==2 && lsselec.size()>0  && lsselecRetorno.size()>0)) {
                    int validar = verifyNombPasajs();
                    if (validar==0) {
                        return true;
                    }else if(validar==1) {
                        mensaje_Imformacion(activity, "¡LAS IDENTIFICACIONES Y NOMBRES DE LOS PASAJEROS NO PUEDEN SER VACÍOS NI ERRONEAS!");
                        return false;
                    }else if(validar==2){
                        mensaje_Imformacion(activity, "¡EXISTEN PASAJERO(S) NO ASIGNADO(S), POR FAVOR SELECCIONE EL NÚMERO DE ASIENTO(S) NUEVAMENTE!");
                        return false;
                    }
                }else{
                    mensaje_Imformacion(activity, "¡NO HA SELECCIONADO NINGÚN ASIENTO!");
                    return false;
                }
            }else{
                mensaje_Imformacion(activity, "¡ESCOJA LA FORMA DE PAGO PARA CONTINUAR!");
                return false;
            }
        }else{
            mensaje_Imformacion(activity, "¡POR FAVOR LEA Y ACEPTE LOS TÉRMINOS Y CONDICIONES DE USO!");
            return false;
        }
        return  false;
    }

    public void jsonReserva(){
        jreserva = new JsonObject();
        jreserva.addProperty("subimpg",0);
        jreserva.addProperty("subimp0",0);
        jreserva.addProperty("dt_iva",0);
        if(modo==0)
            jreserva.add("datos_boleto",articuloIda.get("datos_articulo"));
        else
            jreserva.add("articulo_boleto",articuloIda.get("datos_articulo"));
        jreserva.add("empresa",empresa);
        jreserva.add("promocion",promocion);
        jreserva.addProperty("tra_codigo",articuloIda.get("tra_codigo").getAsInt());
        jreserva.addProperty("sec_codigo",articuloIda.get("sec_codigo").getAsInt());
        jreserva.addProperty("tipo",tipoviaje);
        jreserva.addProperty("dt_cant",datosIda.get("dt_cant").getAsInt());
        jreserva.addProperty("valor_tasa",frecuencia.get("valor_tasa").getAsDouble());
        jreserva.addProperty("istasas",frecuencia.get("istasas").getAsInt());
        jreserva.addProperty("total_tasas",datosIda.get("total_tasas").getAsDouble());
        jreserva.addProperty("dt_precio",frecuencia.get("ru_pvp1").getAsDouble());
        jreserva.addProperty("subtotalCom", datosIda.get("subtotal").getAsDouble());
        jreserva.addProperty("subtotalNoCom", datosIda.get("subtotalNoCom").getAsDouble());
        jreserva.addProperty("tonl_puntos",datosIda.get("tonl_puntos").getAsDouble());
        jreserva.addProperty("valdcto_serv", datosIda.get("valdcto_serv").getAsDouble());
        jreserva.addProperty("valmin",datosIda.get("valmin").getAsDouble());
        jreserva.addProperty("tonl_valdcto",datosIda.get("tonl_valdcto").getAsDouble());

        if (modo==1){
            jreserva.addProperty("tonl_codorg",boleto_o.get("tonl_codigo").getAsInt());
        }

        jreserva.add("horario",frecuencia);
        jreserva.add("asientosSel",lsselec);
        factura.addProperty("FormaPago",pagoSelect.get("ofp_codigo").getAsInt());
        factura.addProperty("term_cond",terminos_condiciones);
        jreserva.add("factura",factura);

        System.out.println("JSONRESERVA");
        System.out.println(jreserva);
        System.out.println("jreserva");

        if(tipoviaje==2) {
            JsonObject modificar=jreserva;
            jreserva=new JsonObject();
            JsonObject jsonvuelta=new JsonObject();
            jsonvuelta.addProperty("subimpg",0);
            jsonvuelta.addProperty("subimp0",0);
            jsonvuelta.addProperty("dt_iva",0);
            jsonvuelta.add("datos_boleto", articuloVuelta.get("datos_articulo"));
            jsonvuelta.add("empresa", empresaRetorno);
            jsonvuelta.add("promocion", promocionRetorno);
            jsonvuelta.addProperty("total_tasas",datosRetorno.get("total_tasas").getAsDouble());
            jsonvuelta.addProperty("tra_codigo", articuloVuelta.get("tra_codigo").getAsInt());
            jsonvuelta.addProperty("sec_codigo",articuloVuelta.get("sec_codigo").getAsInt());
            jsonvuelta.addProperty("dt_cant",datosRetorno.get("dt_cant").getAsInt());
            jsonvuelta.addProperty("dt_precio",frecuenciaRetorno.get("ru_pvp1").getAsDouble());
            jsonvuelta.addProperty("valor_tasa",frecuenciaRetorno.get("valor_tasa").getAsDouble());
            jsonvuelta.addProperty("istasas",frecuenciaRetorno.get("istasas").getAsInt());
            jsonvuelta.addProperty("subtotalCom", datosRetorno.get("subtotal").getAsDouble());
            jsonvuelta.addProperty("subtotalNoCom", datosRetorno.get("subtotalNoCom").getAsDouble());
            jsonvuelta.addProperty("tonl_puntos",datosRetorno.get("tonl_puntos").getAsDouble());
            jsonvuelta.addProperty("valdcto_serv", datosRetorno.get("valdcto_serv").getAsDouble());
            jsonvuelta.addProperty("valmin",datosRetorno.get("valmin").getAsDouble());
            jsonvuelta.addProperty("tonl_valdcto",datosRetorno.get("tonl_valdcto").getAsDouble());
            jsonvuelta.add("horario", frecuenciaRetorno);
            jsonvuelta.add("asientosSel", lsselecRetorno);
            jreserva.add("boletoida", modificar);
            jreserva.add("boletoretorno", jsonvuelta);

            jreserva.addProperty("tipo", tipoviaje);
            jreserva.add("factura", factura);
            jreserva.add("empresa",empresa);
        }
    }

    public void crearReservaLogica(){
        if(validarDatos()){
            jsonReserva();
            if(modo==0) {
                crearReservaServicio();
            }else {
                System.out.println("ver lo que se esta enviando");
                System.out.println(jreserva);
                crearCambioBoletos();
            }
        }
    }

    protected com.squareup.okhttp.OkHttpClient getUnsafeOkHttpClient_reserva() {
        try {
            // Uses the platform's default trust managers
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
            // Shows the server's message for 400 responses; app codes 1000 and 1004 also reload the seats
            client.interceptors().add(new Interceptor() {
                @Override
                public com.squareup.okhttp.Response intercept(Interceptor.Chain chain) throws IOException {
                    com.squareup.okhttp.Response response = chain.proceed(chain.request());
                    if (response.code() == 400) {
                        ResponseBody body = response.body();
                        final JsonObject respuesta = Utils.cadenaJsonObjet(body.string());

                        if (respuesta.get("status_code") != null) {
                            if (respuesta.get("status_code").getAsInt() == 400) {
                                if (respuesta.get("app_code") != null) {
                                    if (respuesta.get("app_code").getAsInt() != 1000 && respuesta.get("app_code").getAsInt() != 1004) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mensajeInterceptor(activity, respuesta.get("msg").getAsString(), 0);

                                            }
                                        });

                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                contadorservExepcion = 0;
                                                getAsientosBusExepcion(0);
                                                if (tipoviaje == 2)
                                                    getAsientosBusExepcion(1);
                                                mensajeInterceptor(activity, respuesta.get("msg").getAsString(), 0);
                                            }
                                        });
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mensajeInterceptor(activity, respuesta.get("msg").getAsString(), 0);

                                        }
                                    });

                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mensajeInterceptor(activity, respuesta.get("msg").getAsString(), 0);

                                    }
                                });

                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mensajeInterceptor(activity, respuesta.get("msg").getAsString(), 0);

                                }
                            });
                        }

                        body.close();
                    }
                    com.squareup.okhttp.Response simulado = response.newBuilder()
                            .build();
                    return simulado;

                }
            });
            client.setReadTimeout(20, TimeUnit.SECONDS);
            client.setConnectTimeout(30, TimeUnit.SECONDS);


            client.setSslSocketFactory(sslSocketFactory);
            return client;
        }  catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void verificarOcupadosError(JsonArray asientos , JsonArray seleccionados){
        for (int i = 0; i <seleccionados.size() ; i++) {
            for (int j = 0; j <asientos.size() ; j++) {
                if(asientos.get(j).getAsJsonObject().get("asb_numasiento").getAsString().equals(seleccionados.get(i).getAsJsonObject().get("asb_numasiento").getAsString())){
                    /*VERIFICAR SI ESTA DISPONIBLE EN EL WS*/
                    if(  asientos.get(j).getAsJsonObject().get("asi_disp").getAsBoolean()){
                        asientos.get(j).getAsJsonObject().addProperty("selec", true);
                    }
                    else
                        seleccionados.get(i).getAsJsonObject().addProperty("asb_numasiento","?");
                }
            }
        }
    }

    public  void crearCambioBoletos(){
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder().
                    baseUrl("https://www.tickets.example").
                    addConverterFactory(GsonConverterFactory.create())
                    .client(getUnsafeOkHttpClient_reserva())
                    .build();

            Rest.getCambiarBoleto getRest = retrofit.create(Rest.getCambiarBoleto.class);

            Call<JsonObject> call;
            call = getRest.getdata(app.getToken(),empresa.get("temp_codigo").getAsInt(),jreserva);
            call.enqueue(new retrofit.Callback <JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaCambio(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);

                }
            });
        }else{
            mensajeAlerta(activity, "No tiene Conexión A internet");
        }
    }

    public void processRespuestaCambio(Response<JsonObject> response){
        Log.v("PASAJES_APP", "SERVICIO CAMBIAR RESERVA"+response.code()+"\nCREAR RESERVA: " + String.valueOf(response.body())+response.raw());
        if (response.code()==200) {
            final JsonObject respuesta = response.body();
            if (respuesta.get("estado").getAsInt()==200) {
                Intent intent = new Intent();
                intent.putExtra("aceptar",1);
                intent.setClass(activity,MainActivity.class);
                setResult(100,intent);
                finish();
            }else{
                int error =respuesta.get("estado").getAsInt();
            }

        }
    }

    public void crearReservaServicio() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder().
                    baseUrl("https://www.tickets.example").
                    addConverterFactory(GsonConverterFactory.create())
                    .client(getUnsafeOkHttpClient_reserva())
                    .build();

            Rest.getCrearReserva getRest = retrofit.create(Rest.getCrearReserva.class);

            Call<JsonObject> call;
            call = getRest.getdata(app.getToken(),"android","",empresa.get("temp_codigo").getAsInt(),jreserva);
            call.enqueue(new retrofit.Callback <JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaCrearReserva(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);

                }
            });
        }else{
            mensajeAlerta(activity, "No tiene Conexión A internet");
        }
    }

    public void processRespuestaCrearReserva(Response<JsonObject> response){
        Log.v("PASAJES_APP", "SERVICIO PARA CREAR RESERVA"+response.code()+"\nCREAR RESERVA: " + String.valueOf(response.body()));
        if (response.code()==200) {
            final JsonObject respuesta = response.body();
            if (respuesta.get("estado").getAsInt()==200) {
                JsonObject reserva = respuesta.getAsJsonObject("reserva");
                if(respuesta.get("tonl_debito").getAsInt()!=-1 && respuesta.get("esreserva").getAsBoolean()){
                    if (respuesta.get("showhelp").getAsBoolean()){
                        ir_actividad_info_pago(reserva.get("tonl_codigo").getAsInt());

                    }else {
                        if(pagoSelect.get("tonl_debito").getAsInt()==0) {
                            String url = "https://www.tickets.example/v2/pasajes?submit=ingresoFactele&creditcardrequest=1"+"&token="+generarToken1()+"&tonl_codigo="+ reserva.get("tonl_codigo").getAsInt();
                            ir_actividad_completar_tarjeta(objet_venta(reserva.get("tonl_codigo").getAsInt()),url);
                        }else{
                            ir_actividad_info_pago(reserva.get("tonl_codigo").getAsInt());
                        }
                    }
                    notificacion( factura.get("dt_total").getAsDouble() );
                }else if(respuesta.get("saldo_disp").getAsBoolean()){
                    if (reserva.get("trn_docpen").getAsString().equals("F")) {
                        nuevo_mensaje_exito(reserva.get("msg").getAsString(), activity);
                        ir_actividad_detalle_boleto(objet_venta(reserva.get("tonl_codigo").getAsInt()));
                    }

                    if(pagoSelect.get("tonl_debito").getAsInt()==0){

                        String url = "https://www.tickets.example/v2/pasajes?submit=ingresoFactele&creditcardrequest=1"+"&token="+generarToken1()+"&tonl_codigo="+ reserva.get("tonl_codigo").getAsInt();
                        ir_actividad_completar_tarjeta(objet_venta(reserva.get("tonl_codigo").getAsInt()),url);
                    }else{
                        ir_actividad_info_pago(reserva.get("tonl_codigo").getAsInt());
                    }

                }else {
                    if (respuesta.get("showhelp").getAsBoolean()){
                        ir_actividad_info_pago(reserva.get("tonl_codigo").getAsInt());
                    }
                    notificacion( factura.get("dt_total").getAsDouble() );
                }
            }else{

                int error =respuesta.get("estado").getAsInt();

            }
        }
    }

    public JsonObject objet_venta(int codigo_venta){
        JsonObject venta= new JsonObject();
        venta.addProperty("tonl_codigo",codigo_venta);
        venta.addProperty("temp_codigo",empresa.get("temp_codigo").getAsInt());
        venta.addProperty("emp_logo", empresa.get("emp_logo").getAsString());
        if(tipoviaje==2)
            venta.addProperty("emp_logo_ret", empresaRetorno.get("emp_logo").getAsString());

        return venta;
    }
    public String generarToken1() {
        String jwtToken="";
        try {
            JwtBuilder jwtBuilder  = Jwts.builder()
                    .claim("refcedruc",app.getUser_2())
                    .claim("clave", app.getCla())
                    .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".getBytes("UTF-8"));
            jwtToken = jwtBuilder.compact();
        } catch (UnsupportedEncodingException e) {

        }catch (NullPointerException e){

        }
        return jwtToken;
    }
}
