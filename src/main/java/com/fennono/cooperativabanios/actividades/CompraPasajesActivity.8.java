package com.fennono.cooperativabanios.actividades;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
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

import okhttp3.OkHttpClient;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

// Ticket-purchase activity: coupon checks, discount and totals computation, seat selection
// for outbound and return trips.
public class CompraPasajesActivity extends BaseActivity implements LugaresFragment.OnFragmentInteractionListener,
        RecyclerAdaptadorEmpresasRutas.OnItemClickListener, RecyclerAdaptadorRutas.OnItemClickListener,
        RecyclerAdaptadorAsientos.OnItemClickListener, RecyclerAdaptadorAsientosSelec.OnItemClickListener,
        InfoPagoFragment.OnFragmentInteractionListener, RegistrateFragment.OnFragmentInteractionListener,
        BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener,
        RutaFragment.OnFragmentInteractionListener, RecyclerAdaptadorFechas.OnItemClickListener  {

    /**
     * Keeps a reference to the activity for use inside anonymous callbacks, where "this" is the
     * callback.
     */
    private CompraPasajesActivity activity=this;
    private AppController app;
    private ProgressDialog progressDialog;

    LinearLayout datos_tasa_ida;
    LinearLayout datos_tasa_retorno;
    LinearLayout plp_totales;
    LinearLayout plp_totalesRetorno;
    TextView totales_cantidad_ida;
    TextView totales_cantidad_retorno;
    TextView totales_precio_ida;
    TextView totales_precio_retorno;
    TextView totales_tasa_ida;
    TextView totales_tasa_retorno;

    private JsonObject empresaRetorno=new JsonObject();
    private JsonObject empresa=new JsonObject();
    private JsonObject frecuencia=new JsonObject();
    private JsonObject frecuenciaRetorno=new JsonObject();
    /**
     * 2 means a round trip. procesarCupon sends "2" for it and "1" for anything else.
     */
    private int tipoviaje=1;
    private JsonObject datosIda=new JsonObject();
    private JsonObject datosRetorno=new JsonObject();
    private JsonObject promocion=new JsonObject();
    private JsonObject promocionRetorno=new JsonObject();
    private JsonObject factura=new JsonObject();
    /**
     * 1 turns on exchange mode, where the outbound total is capped by boleto_o's tonl_valor.
     */
    private int modo=0;
    private JsonObject boleto_o=new JsonObject();




    /**
     * tipo picks which trip's frequency and company supply the codes: 1 is outbound and 2 is
     * return. Any other value sends empty codes. The "viaje" sent is "2" only for a round trip.
     */
    public void procesarCupon(String cupon, int tipo){
        String viaje="1";

        if(tipoviaje==2){
            viaje="2";
        }else{
            viaje="1";
        }
        String lug_coddestino="";
        String lug_codorigen="";
        String bus_codigo="";
        String hor_codigo="";
        String temp_codigo="";
        String trb_codigo="";

        if(tipo==1) {

            // Each code must be present in the selected frequency or company, or getAsString on
            // the missing key fails before any request is sent.
            bus_codigo=frecuencia.get("bus_codigo").getAsString();
            hor_codigo=frecuencia.get("hor_codigo").getAsString();
            lug_coddestino=frecuencia.get("lug_coddestino").getAsString();
            lug_codorigen=frecuencia.get("lug_codorigen").getAsString();
            temp_codigo=empresa.get("temp_codigo").getAsString();
            trb_codigo=frecuencia.get("trb_codigo").getAsString();

        }else if(tipo==2) {

            bus_codigo=frecuenciaRetorno.get("bus_codigo").getAsString();
            hor_codigo=frecuenciaRetorno.get("hor_codigo").getAsString();
            lug_coddestino=frecuenciaRetorno.get("lug_coddestino").getAsString();
            lug_codorigen=frecuenciaRetorno.get("lug_codorigen").getAsString();
            temp_codigo=empresaRetorno.get("temp_codigo").getAsString();
            trb_codigo=frecuenciaRetorno.get("trb_codigo").getAsString();

        }
        get_verificar_cupon(  bus_codigo,  hor_codigo,  lug_coddestino,  lug_codorigen,  temp_codigo, trb_codigo,   viaje,  cupon, tipo);
    }



    /**
     * tipo is final so the callback can pass it on. Without a connection, only a message is shown
     * and no promotion changes.
     */
    private void get_verificar_cupon(String bus_codigo, String hor_codigo, String lug_coddestino, String lug_codorigen, String temp_codigo, String trb_codigo, String viaje, String cupon, final int tipo) {

        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClientBuilder.build()).build();

            Rest.getCupon service = retrofit.create(Rest.getCupon.class);
            Call<JsonObject> userCall = service.getdata(app.getToken(), bus_codigo, hor_codigo, lug_coddestino, lug_codorigen, temp_codigo, trb_codigo, viaje,   cupon);
            userCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The dialog is hidden in both callbacks, so it never stays on screen whether
                    // the call succeeds or fails.
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaVerificarCupon(response, tipo);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "ADVERTENCIA CONEXION");
                }
            });

        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }

    }


    public void processRespuestaVerificarCupon( Response<JsonObject> response, final int tipo){

        Log.v("PASAJES_APP", "get cupones "+response.code()+"\n"+"get cupones"+response.body()+response.raw());

        // Two checks are needed. HTTP 200 only means the call went through, and the coupon is
        // accepted only when the body's own "estado" is also 200.
        if (response.code() == 200) {

            JsonObject promocion_obj = response.body();

            if (promocion_obj.get("estado").getAsInt() == 200) {

                // The accepted promotion replaces the one for that trip only. tipo 1 is outbound
                // and 2 is return, and other values store nothing but still recompute the totals.
                if (tipo == 1) {
                    promocion = new JsonObject();
                    promocion = promocion_obj.getAsJsonObject("promocion");
                } else if (tipo == 2) {
                    promocionRetorno = new JsonObject();
                    promocionRetorno = promocion_obj.getAsJsonObject("promocion");

                }
                // Recomputed right away so the discount from the new promotion shows in the
                // totals.
                calcularTotales();

            } else {
                nuevo_mensaje_peligro("Datos Incorrectos", activity);
            }
        } else {
            mensajeAlerta(activity, "Error de conexión");
        }

    }



    public void getDcto(){

        // Reset to zero first, so a promotion that no longer applies, or has no value or
        // percentage, leaves no stale discount from an earlier calculation.
        datosIda.addProperty("tonl_valdcto", 0);
        datosIda.addProperty("valdcto_serv", 0);
        datosIda.addProperty("valmin", 0);

            // promocion must carry an "aplica" key. get() returns null for a missing key, and the
            // call on it then throws.
            if(!promocion.get("aplica").isJsonNull()&&promocion.get("aplica").getAsBoolean()){


                // A tpr_asume of 1 books the discount under tonl_valdcto; any other value books it
                // under valdcto_serv. Only one of the two is ever non-zero. A fixed tpr_valor wins
                // over tpr_porcen.
                if(promocion.get("tpr_asume").getAsInt()==1){

                    /*#################    PARTE MONETARIA        ############################################################*/
                    if(!promocion.get("tpr_valor").isJsonNull()){
                    datosIda.addProperty("tonl_valdcto", promocion.get("tpr_valor").getAsDouble());
                   if(!promocion.get("tpr_valmin").isJsonNull()){
                       datosIda.addProperty("valmin", promocion.get("tpr_valmin").getAsDouble());
                   }
                }else{
                        /*#################   PARTE PORCENTAJE   ############################################################*/

                    if(!promocion.get("tpr_porcen").isJsonNull()){
                    // tpr_porcen is multiplied in directly, so it is a fraction of the fare. For
                    // example, 2 seats at 7.25 give 14.50, and 0.10 of that is 1.45. The base is
                    // rounded to cents before the percentage is applied, and the result is rounded
                    // again.
                    double total_p_dcto1 = lsselec.size() * frecuencia.get("ru_pvp1").getAsDouble();
                    double total_ajustado_dcto = Math.round(total_p_dcto1 * 100.0) / 100.0;

                    double valpor = total_ajustado_dcto * promocion.get("tpr_porcen").getAsDouble();
                    valpor = Math.round(valpor * 100.0) / 100.0;
                    datosIda.addProperty("tonl_valdcto", valpor);
                    if(!promocion.get("tpr_valmin").isJsonNull()){
                        datosIda.addProperty("valmin", promocion.get("tpr_valmin").getAsDouble());
                    }

                    }
                }
                }else{
                    /*#################    PARTE MONETARIA        ############################################################*/
                    if(!promocion.get("tpr_valor").isJsonNull()) {
                        datosIda.addProperty("valdcto_serv", promocion.get("tpr_valor").getAsDouble());
                        if(!promocion.get("tpr_valmin").isJsonNull()){
                            datosIda.addProperty("valmin", promocion.get("tpr_valmin").getAsDouble());
                        }

                    }else{
                        /*#################   PARTE PORCENTAJE   ############################################################*/
                        if(!promocion.get("tpr_porcen").isJsonNull()){
                            double total_p_dcto1 = lsselec.size() * frecuencia.get("ru_pvp1").getAsDouble();
                            double total_ajustado_dcto = Math.round(total_p_dcto1 * 100.0) / 100.0;

                            double valpor = total_ajustado_dcto * promocion.get("tpr_porcen").getAsDouble();
                            valpor = Math.round(valpor * 100.0) / 100.0;
                            datosIda.addProperty("valdcto_serv", valpor);
                        if(!promocion.get("tpr_valmin").isJsonNull()){
                            datosIda.addProperty("valmin", promocion.get("tpr_valmin").getAsDouble());
                        }
                    }

                }
            }

        }
    }


    /**
     * Same rules as getDcto, applied to promocionRetorno, lsselecRetorno and frecuenciaRetorno.
     */
    public void getDctoRetorno(){

        datosRetorno.addProperty("tonl_valdcto", 0);
        datosRetorno.addProperty("valdcto_serv", 0);
        datosRetorno.addProperty("valmin", 0);

        if(!promocionRetorno.get("aplica").isJsonNull()&&promocionRetorno.get("aplica").getAsBoolean()){

            if(promocionRetorno.get("tpr_asume").getAsInt()==1){
                /*#################    PARTE MONETARIA        ############################################################*/
                if(!promocionRetorno.get("tpr_valor").isJsonNull()){
                    datosRetorno.addProperty("tonl_valdcto", promocionRetorno.get("tpr_valor").getAsDouble());
                    if(!promocionRetorno.get("tpr_valmin").isJsonNull()){
                        datosRetorno.addProperty("valmin", promocionRetorno.get("tpr_valmin").getAsDouble());
                    }
                }else{
                    /*#################   PARTE PORCENTAJE   ############################################################*/

                    if(!promocionRetorno.get("tpr_porcen").isJsonNull()){
                        // The percentage base is the number of return seats times the return fare,
                        // rounded to cents.
                        double total_p_dcto1 = lsselecRetorno.size() * frecuenciaRetorno.get("ru_pvp1").getAsDouble();
                        double total_ajustado_dcto = Math.round(total_p_dcto1 * 100.0) / 100.0;

                        double valpor = total_ajustado_dcto * promocionRetorno.get("tpr_porcen").getAsDouble();
                        valpor = Math.round(valpor * 100.0) / 100.0;
                        datosRetorno.addProperty("tonl_valdcto", valpor);
                        if(!promocionRetorno.get("tpr_valmin").isJsonNull()){
                            datosRetorno.addProperty("valmin", promocionRetorno.get("tpr_valmin").getAsDouble());
                        }

                    }
                }
            }else{
                /*#################    PARTE MONETARIA        ############################################################*/
                if(!promocionRetorno.get("tpr_valor").isJsonNull()) {
                    datosRetorno.addProperty("valdcto_serv", promocionRetorno.get("tpr_valor").getAsDouble());
                    if(!promocionRetorno.get("tpr_valmin").isJsonNull()){
                        datosRetorno.addProperty("valmin", promocionRetorno.get("tpr_valmin").getAsDouble());
                    }

                }else{
                    /*#################   PARTE PORCENTAJE   ############################################################*/
                    if(!promocionRetorno.get("tpr_porcen").isJsonNull()){
                        double total_p_dcto1 = lsselecRetorno.size() * frecuenciaRetorno.get("ru_pvp1").getAsDouble();
                        double total_ajustado_dcto = Math.round(total_p_dcto1 * 100.0) / 100.0;

                        double valpor = total_ajustado_dcto * promocionRetorno.get("tpr_porcen").getAsDouble();
                        valpor = Math.round(valpor * 100.0) / 100.0;
                        datosRetorno.addProperty("valdcto_serv", valpor);
                        if(!promocionRetorno.get("tpr_valmin").isJsonNull()){
                            datosRetorno.addProperty("valmin", promocionRetorno.get("tpr_valmin").getAsDouble());
                        }

                    }

                }
            }

        }
    }

    public void mostrarTotalesIda(){
        datosIda.addProperty("dt_cant", 0);
        datosIda.addProperty("dt_precio", 0);
        // One seat adds one ticket and one ru_pvp1 fare. With an empty list both totals stay 0.
        for (int i = 0; i < lsselec.size(); i++) {
            datosIda.addProperty("dt_cant", datosIda.get("dt_cant").getAsInt() + 1);
            datosIda.addProperty("dt_precio", datosIda.get("dt_precio").getAsDouble() + frecuencia.get("ru_pvp1").getAsDouble());
        }

        totales_cantidad_ida.setText("" + datosIda.get("dt_cant").getAsInt());
        totales_precio_ida.setText("$" + datosIda.get("dt_precio").getAsDouble());
        try{
            // The price is shown first unrounded, then replaced by the value rounded to cents. If
            // rounding throws, the unrounded text stays.
            double precision = Math.round(datosIda.get("dt_precio").getAsDouble() * 100.0) / 100.0;
            totales_precio_ida.setText("$" + precision);
        }catch (Exception e){}

        if(frecuencia.get("valor_tasa").getAsDouble()>0.0){
            datos_tasa_ida.setVisibility(View.VISIBLE);
            double valor = datosIda.get("dt_cant").getAsDouble() * frecuencia.get("valor_tasa").getAsDouble();
            // The fee total is kept to 6 decimals for later sums but shown to 2. For example, 3
            // seats at 0.125 store 0.375 and show $0.38.
            datosIda.addProperty("total_tasas", Math.round(valor * 1000000.0) / 1000000.0);
            double precision = 0;
            precision = Math.round(valor * 100.0) / 100.0;
            totales_tasa_ida.setText("$" + precision);
        }else{
            datos_tasa_ida.setVisibility(View.GONE);
            // No fee when valor_tasa is 0 or negative. The row is hidden and the total stored as
            // 0, so no earlier fee remains.
            datosIda.addProperty("total_tasas", 0);
        }
    }

    public void mostrarTotalesRetorno(){
        datosRetorno.addProperty("dt_cant",0);
        datosRetorno.addProperty("dt_precio",0);
        for(int i=0;i<lsselecRetorno.size();i++){
            datosRetorno.addProperty("dt_cant",datosRetorno.get("dt_cant").getAsInt()+1);
            datosRetorno.addProperty("dt_precio",datosRetorno.get("dt_precio").getAsDouble()+frecuenciaRetorno.get("ru_pvp1").getAsDouble());
        }

        if(frecuenciaRetorno.get("valor_tasa").getAsDouble()>0.0){
            datos_tasa_retorno.setVisibility(View.VISIBLE);
            double valor = datosRetorno.get("dt_cant").getAsDouble() * frecuenciaRetorno.get("valor_tasa").getAsDouble();
            // Same rounding as the outbound trip: the value is stored to 6 decimals and shown to
            // 2.
            datosRetorno.addProperty("total_tasas", Math.round(valor * 1000000.0) / 1000000.0);
            double precision = 0;
            precision = Math.round(valor * 100.0) / 100.0;
            totales_tasa_retorno.setText("$" + precision);
        }else{
            datos_tasa_retorno.setVisibility(View.GONE);
            datosRetorno.addProperty("total_tasas", 0);
        }




        totales_cantidad_retorno.setText(""+datosRetorno.get("dt_cant").getAsInt());
        totales_precio_retorno.setText("$"+datosRetorno.get("dt_precio").getAsDouble());
    }




    private RecyclerAdaptadorAsientos adaptador;
    private RecyclerAdaptadorAsientos adaptadorRetorno;

    /**
     * Seats picked for each trip. Entries are the same objects the seat adapters show, so changes
     * to them appear in the seat map.
     */
    private JsonArray lsselec=new JsonArray();
    private JsonArray lsselecRetorno=new JsonArray();


    /**
     * Fills the first passenger with the invoice holder's data when that seat has no ID yet. This
     * is skipped when tipo_referente is "04" or "4", since both spellings are checked. viaje 1
     * prices it with the outbound fare, and any other value with the return fare.
     */
    public void verificarUsuarioPrimerBoleto(JsonArray lista,int viaje){
        if(lista.size()>0){
            // A seat whose ID was already typed in is never overwritten.
            if(lista.get(0).getAsJsonObject().get("clp_cedruc")==null||lista.get(0).getAsJsonObject().get("clp_cedruc").getAsString().equals("")){
                if(factura.get("tipo_referente")!=null){
                    if(!factura.get("tipo_referente").getAsString().equals("04")&&!factura.get("tipo_referente").getAsString().equals("4")){

                            lista.get(0).getAsJsonObject().addProperty("extranjero",false);
                            lista.get(0).getAsJsonObject().addProperty("isValidDoc",true);
                            // Needs clp_apelli, clp_nombre and clp_cedruc in factura. The callers
                            // catch the NullPointerException thrown when any of them is absent.
                            lista.get(0).getAsJsonObject().addProperty("asb_pasajero",factura.get("clp_apelli").getAsString()+" "+factura.get("clp_nombre").getAsString());
                            lista.get(0).getAsJsonObject().addProperty("clp_cedruc",factura.get("clp_cedruc").getAsString());
                            if(viaje==1){
                                lista.get(0).getAsJsonObject().addProperty("asb_costo",frecuencia.get("ru_pvp1").getAsDouble());
                            }else{
                                lista.get(0).getAsJsonObject().addProperty("asb_costo",frecuenciaRetorno.get("ru_pvp1").getAsDouble());
                            }
                    }

                }
            }
        }
    }





    /**
     * Returns the index of the first outbound entry whose seat number is still "?", or -1 when the
     * list is empty or every seat has a number.
     */
    public int verificarLista(){
        if(lsselec.size()>0){
            for(int i=0;i<lsselec.size();i++){
                if(lsselec.get(i).getAsJsonObject().get("asb_numasiento").getAsString().equals("?")){
                    return i;
                }
            }
        }
        return -1;
    }
    public int verificarListaRetorno(){
        if(lsselecRetorno.size()>0){
            for(int i=0;i<lsselecRetorno.size();i++){
                if(lsselecRetorno.get(i).getAsJsonObject().get("asb_numasiento").getAsString().equals("?")){
                    return i;
                }
            }
        }
        return -1;
    }






    @Override
    public void onItemClickAsientos(View v, JsonObject obj,int tipo_viaje) {
// A missing or non-numeric "locked" counts as unlocked, because the exception is swallowed and
// lock stays 0.
int lock=0;
        try{
            lock=obj.get("locked").getAsInt();
        }catch (Exception ex){

        }



        // Here 0 means the outbound trip and 1 the return trip. This differs from the 1/2 coding
        // used by procesarCupon and verificarUsuarioPrimerBoleto.
        if(tipo_viaje==0){
            //puestos de ida
            //obj                   |es la fila atual o puesto
            if(lock==0){
                //solo si el puesto no esta bloqueado
                if(obj.get("asi_disp").getAsBoolean()){
                    if(!obj.get("selec").getAsBoolean()) {

                        // Selecting a seat resets its passenger data and sets its price from the
                        // current frequency's ru_pvp1.
                        obj.addProperty("selec",true);

                        obj.addProperty("extranjero",false);
                        obj.addProperty("asb_costo", frecuencia.get("ru_pvp1").getAsDouble());
                        obj.addProperty("isValidDoc",true);
                        obj.addProperty("asb_pasajero","");
                        obj.addProperty("clp_cedruc","");
                        // A "?" entry stands for a seat chosen without a number. It gets this
                        // seat's number instead of a new entry being added, so the count of
                        // tickets stays the same.
                        int pos=verificarLista();
                        if(pos==-1){
                            lsselec.add(obj);
                        }else{
                            lsselec.get(pos).getAsJsonObject().addProperty("asb_numasiento",obj.get("asb_numasiento").getAsString());
                        }
                        try{
                            verificarUsuarioPrimerBoleto(lsselec,1);
                        }catch(NullPointerException ex){System.out.println("capturado el error");};

                    }else{
                        // A seat whose ID has fewer than 4 characters is dropped at once. One with
                        // a longer ID goes through eliminarAsientoMensaje, so typed passenger data
                        // is not lost silently.
                        if(obj.get("clp_cedruc").getAsString().equals("")||obj.get("clp_cedruc").getAsString().length()<4){
                            lsselec.remove(obj);
                            obj.addProperty("selec",false);
                            obj.addProperty("extranjero",false);
                        }else{
                            eliminarAsientoMensaje(0,obj);
                        }
                    }
                    // The adapter is refreshed before the totals, so the seat map reflects the
                    // change even if computing the totals fails.
                    adaptador.notifyDataSetChanged();
                    simpleAnimation(plp_totales);
                    verificar_mostrar_panel();
                    calcularTotales();

                    //En modo canje el total no puede superar el valor del boleto
                    if(modo==1){
                        System.out.println("llega la informacion de la factura");
                        System.out.println(factura);
                        if(factura.get("dt_total").getAsDouble()>boleto_o.get("tonl_valor").getAsDouble()){
                            obj.addProperty("selec",false);
                            obj.addProperty("extranjero",false);
                            lsselec.remove(obj);
                            adaptador.notifyDataSetChanged();
                            simpleAnimation(plp_totales);
                            verificar_mostrar_panel();
                            calcularTotales();
                            nuevo_mensaje_peligro("El precio del canje no puede superar el precio del Boleto",activity);
                        }
                    }

                }else{
                    //ocupado
                    nuevo_mensaje_peligro("Asiento Nro: "+obj.get("asb_numasiento").getAsInt()+" OCUPADO",activity);
                }
            }else{
                //bloqueados
                nuevo_mensaje_peligro("Asiento Nro: "+obj.get("asb_numasiento").getAsInt()+" No esta disponible",activity);
            }
        }else if(tipo_viaje==1){
            //puestos de retorno
            if(lock==0){
                //solo si el puesto no esta bloqueado
                if(obj.get("asi_disp").getAsBoolean()){
                    if(!obj.get("selec").getAsBoolean()) {
                        obj.addProperty("selec",true);
                        obj.addProperty("extranjero",false);
                        obj.addProperty("asb_costo", frecuenciaRetorno.get("ru_pvp1").getAsDouble());
                        obj.addProperty("isValidDoc",true);
                        obj.addProperty("asb_pasajero","");
                        obj.addProperty("clp_cedruc","");
                        int pos=verificarListaRetorno();
                        if(pos==-1){
                            lsselecRetorno.add(obj);
                        }else{
                            lsselecRetorno.get(pos).getAsJsonObject().addProperty("asb_numasiento",obj.get("asb_numasiento").getAsString());
                        }
                        try{
                            verificarUsuarioPrimerBoleto(lsselecRetorno,2);
                        }catch(NullPointerException ex){System.out.println("capturado el error");};
                    }else{
                        //primero verifico si tiene  un numero de cedula
                        if(obj.get("clp_cedruc").getAsString().equals("")||obj.get("clp_cedruc").getAsString().length()<4){
                            obj.addProperty("selec",false);
                            obj.addProperty("extranjero",false);
                            lsselecRetorno.remove(obj);
                        }else{
                            eliminarAsientoMensaje(1,obj);
                        }
                    }
                    adaptadorRetorno.notifyDataSetChanged();
                    simpleAnimation(plp_totalesRetorno);
                    verificar_mostrar_panelRetorno();
                    calcularTotales();
                }else{
                    //ocupado
                    nuevo_mensaje_peligro("Asiento Nro: "+obj.get("asb_numasiento").getAsInt()+" OCUPADO",activity);
                }
            }else{
                //bloqueados
                nuevo_mensaje_peligro("Asiento Nro: "+obj.get("asb_numasiento").getAsInt()+" No esta disponible",activity);
            }
        }
    }










}
