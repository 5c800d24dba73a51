package com.fennono.cooperativabanios.actividades;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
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
import com.fennono.cooperativabanios.util.GlideApp;
import com.fennono.cooperativabanios.util.Utils;

import net.objecthunter.exp4j.ExpressionBuilder;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class CompraPasajesActivity extends BaseActivity implements
        LugaresFragment.OnFragmentInteractionListener,
        RecyclerAdaptadorEmpresasRutas.OnItemClickListener,
        RecyclerAdaptadorRutas.OnItemClickListener,
        RecyclerAdaptadorAsientos.OnItemClickListener,
        RecyclerAdaptadorAsientosSelec.OnItemClickListener,
        InfoPagoFragment.OnFragmentInteractionListener,
        RegistrateFragment.OnFragmentInteractionListener,
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener,
        RutaFragment.OnFragmentInteractionListener,
        RecyclerAdaptadorFechas.OnItemClickListener {
    //----------
    private AppController app;  //Nos permite usar las variables globales de nuestra app
    private ProgressDialog progressDialog;
    private CompraPasajesActivity activity = this; //Obtenemos SI MISMO
    /*
     * ELEMENTOS DE LA ACTIVIDAD
     * */
    TextView    txt_fecha_viaje, txt_fecha_viaje_retorno,txtNumeroHorarios ,txtNumeroHorariosRetorno,
                txt_asiento_servicio, //Descripcion del servicio del bus de ida
                txt_asiento_valor, //Valor del pasaje de ida
                txt_asiento_servicio_bus,  //Numero del bus de ida
                asiento_text, //Asientos seleccionados de ida
                mensaje_vacio_orarios, //Mensaje cuando no hay horarios disponibles
                asiento_textRetorno, //Asientos seleccionados de retorno

                txt_asiento_servicio_retorno, //Descripcion del servicio del bus de retorno
                txt_asiento_valor_retorno, //Valor del pasaje de retorno
                txt_asiento_servicio_bus_retorno,   //Numero del bus de retorno
                mensaje_vacio_orarios_retorno                      //Mensaje cuando no hay horarios de retorno disponibles

                ;
    ImageView   imagenAsiento,  //Imagen de la Cooperativa de ida
                imagenAsientoRetorno; //Imagen de la cooperativa de retorno

    LinearLayout    plp_totales,  //Layout que se muestra cuando escogen asientos de ida
                    mensaje_vacio_ruta, //Layout cuando no hay horarios disponibles
                    plp_totalesRetorno, //Layout que se muestra cuando escogen asientos de retorno
                    mensaje_vacio_ruta_retorno, //Layout cuando no hay horarios de retorno disponibles
                    plp_recycler_horarios, //Contenedor de los Horarios
                    plp_recycler_horarios_retorno, //Contenedor de los horarios de retorno
                    parte_asientos_siguiente; //Se muestra cuando hay asientos seleccionados
    RecyclerView
                recyclerAsientos,  //Asientos de ida
                recyclerAsientosRetorno,  //Asientos de retorno
                recyclerrutas, //Turnos de ida
                recyclerrutasRetorno ; //Turnos de retorno
    //////////////////////////////////######ARRAYS#####////////////////////
    private RecyclerAdaptadorRutas  adaptadorhorarios,//recyclerviev de horarios de ida
                                    adaptadorhorariosRetorno ; //recyclerviev de horarios de retorno
    private RecyclerAdaptadorEmpresasRutas  adaptadorLugares, //Empresas de ida
                                            adaptadorEmpresasRetorno; //Empresas de retorno
    private RecyclerAdaptadorAsientos   adaptador; // creado por cargarComponente_asientos()
    private RecyclerAdaptadorAsientos   adaptadorRetorno ; // creado por cargarComponente_asientosRetorno()

    private JsonObject empresaRetorno = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonArray   lsRutasEmpresas = new JsonArray(),
                        lsRutasEmpresasRetorno = new JsonArray(),
                        lsrutas = new JsonArray(),
                        lsrutasRetorno = new JsonArray();
    private JsonObject frecuencia = new JsonObject(); // Datos de la frecuencia de ida
    private JsonObject frecuenciaRetorno = new JsonObject(); // Datos de la frecuencia de retorno
    private JsonArray lsAsientos = new JsonArray();
    private JsonArray lsAsientosRetorno = new JsonArray();
    private JsonArray lsselec = new JsonArray();
    private JsonArray lsselecRetorno = new JsonArray();

    private String txt_selec; //Texto de los asientos seleccionados de ida
    private String txt_selecRetorno; //Texto de los asientos seleccionados de retorno
    private int tipoviaje= 1; // 1: solo ida
    private int contadorserv=0;
    //------
    private JsonObject pagoSelect = new JsonObject();

    public void processRespuestaGetRutasEmpresas_r(Response<JsonObject> response, int posicion, int destacado){
        Log.v("PASAJES_APP", "DATOS HORARIOS: " + response.raw() + "\nHORARIOS: " + response.body());
        int statusCode = response.code();
        JsonObject data = response.body();
        if (destacado==0){
            select_empresa(lsRutasEmpresas,posicion);
            adaptadorLugares.notifyDataSetChanged();

        }else if (destacado==1){
            select_empresa(lsRutasEmpresasRetorno,posicion);
            adaptadorEmpresasRetorno.notifyDataSetChanged();

        }


        if (statusCode==200){
            if (data.get("estado").getAsInt()==200) {
                JsonArray lsdata = new JsonArray();
                lsdata = data.getAsJsonArray("rutas");
                if (lsdata.size() > 0) {
                    if (destacado==0) {
                        lsrutas = lsdata;
                        txtNumeroHorarios.setText(txt_fecha_viaje.getText()+ " - HORARIOS (" + lsrutas.size() + ")");
                        cargarComponenteHorarios();

                    }else if (destacado==1){

                        lsrutasRetorno = lsdata;
                        txtNumeroHorariosRetorno.setText(txt_fecha_viaje_retorno.getText() + " - HORARIOS (" + lsrutasRetorno.size() + ")");
                        cargarComponenteHorariosRetorno();

                    }
                } else {
                    mensaje_Imformacion(activity, "No existen Turnos Disponibles para seleccionar");
                    cargarDatosRutasEmp(destacado);
                }
            }else{
                mensaje_Imformacion(activity,"No existen Turnos Disponibles para seleccionar");
                cargarDatosRutasEmp(destacado);
            }

        }else{
            cargarDatosRutasEmp(destacado);
            mensajeAlerta(activity,"Error de conexión");

        }
    }



    public void cargarComponenteHorarios(){
        System.out.println("LLEGA LOS DATOS DE LA EMPRESA");
        System.out.println(empresa);
        adaptadorhorarios = new RecyclerAdaptadorRutas(lsrutas, activity,0,empresa.get("emp_logo").getAsString(), empresa.get("emp_razons").getAsString());
        adaptadorhorarios.setOnItemClickListener(this);
        recyclerrutas.setItemAnimator(new DefaultItemAnimator());
        recyclerrutas.setAdapter(adaptadorhorarios);
        if (lsrutas.size()>0){
            plp_recycler_horarios.setVisibility(View.VISIBLE);
            mensaje_vacio_ruta.setVisibility(View.GONE);
        }else{
            mensaje_vacio_orarios.setText("No existen Horarios Disponibles");
            plp_recycler_horarios.setVisibility(View.GONE);
            mensaje_vacio_ruta.setVisibility(View.VISIBLE);
        }
    }

    public void cargarComponenteHorariosRetorno(){
        adaptadorhorariosRetorno = new RecyclerAdaptadorRutas(lsrutasRetorno,activity,1, empresaRetorno.get("emp_logo").getAsString()
                , empresaRetorno.get("emp_razons").getAsString());
        adaptadorhorariosRetorno.setOnItemClickListener(this);
        recyclerrutasRetorno.setItemAnimator(new DefaultItemAnimator());
        recyclerrutasRetorno.setAdapter(adaptadorhorariosRetorno);
        if (lsrutasRetorno.size()>0){
            plp_recycler_horarios_retorno.setVisibility(View.VISIBLE);
            mensaje_vacio_orarios_retorno.setVisibility(View.GONE);
            mensaje_vacio_ruta_retorno.setVisibility(View.GONE);

        }else{
            mensaje_vacio_orarios_retorno.setText("No existen Horarios Disponibles [RETORNO]");
            plp_recycler_horarios_retorno.setVisibility(View.GONE);
            mensaje_vacio_orarios_retorno.setVisibility(View.VISIBLE);
            mensaje_vacio_ruta_retorno.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onItemClickRutas(View v, JsonObject objData, int posicion) {
        getAsientosOcupados(posicion,objData);
    }
    private void getAsientosBus( final int destacado){
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.transporte.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getUnsafeOkHttpClient(activity))
                    .build();

            Rest.getAsientos cliente = retrofit.create(Rest.getAsientos.class);
            JsonObject data=null;
            JsonObject parada=null;
            if (destacado==0){
                data=frecuencia;
                parada=empresa;
            }else if(destacado==1){
                data=frecuenciaRetorno;
                parada=empresaRetorno;

            }
            Call<JsonObject> call = cliente.getdata(data.get("lug_coddestino").getAsInt(),data.get("lug_codorigen").getAsInt()
                    ,parada.get("temp_codigo").getAsInt(),data.get("trb_codigo").getAsInt(), app.getToken());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(retrofit.Response<JsonObject> response, Retrofit retrofit) {
                    contadorserv=contadorserv+1;
                    // En ida y retorno se espera la respuesta de ambos servicios
                    if(tipoviaje==1) {
                        Utils.hideProgressDialog(progressDialog);
                    }else if(tipoviaje==2) {
                        if (contadorserv==2){
                            Utils.hideProgressDialog(progressDialog);
                        }

                    }
                    processRespuestaAsientosBus(response,destacado);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity,"ADVERTENCIA CONEXION");
                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    public void cargarComponente_asientos(){
        adaptador = new RecyclerAdaptadorAsientos(lsAsientos,activity, 0);
        adaptador.setOnItemClickListener(this);
        recyclerAsientos.setItemAnimator(new DefaultItemAnimator());
        recyclerAsientos.setAdapter(adaptador);
    }
    public void cargarComponente_asientosRetorno(){
        adaptadorRetorno = new RecyclerAdaptadorAsientos(lsAsientosRetorno,activity, 1);
        adaptadorRetorno.setOnItemClickListener(this);
        recyclerAsientosRetorno.setItemAnimator(new DefaultItemAnimator());
        recyclerAsientosRetorno.setAdapter(adaptadorRetorno);
    }

    public void cargarImagenAsiento(JsonObject item,ImageView img){

        if (!"blanco.jpg".equals(item.get("emp_logo").getAsString())){
            String url_pago = "https://www.transporte.example/v2/"+item.get("emp_logo").getAsString();
            System.out.println("");
            System.out.println("ENLACE PARA CARGAR EL ICONO DE LA IMEGEN ");
            System.out.println(url_pago);
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .error(R.drawable.add_ic) //   Imagen por defecto
                    .dontTransform();
            GlideApp.with(img.getContext())
                    .load(url_pago)
                    .apply(requestOptions) //configuracion de la peticion
                    .into(img);
        }else{
            img.setImageDrawable( activity.getResources().getDrawable(R.drawable.origen_ic));
        }
    }

    public void processRespuestaAsientosBus(retrofit.Response<JsonObject> response,int destacado){
        Log.v("PASAJES_APP", "DATOS ASIENTOS: " + response.code() + "\nASIENTOS: " + response.body());
        int statusCode = response.code();
        JsonObject data = response.body();
        if (statusCode==200){
            if (data.get("estado").getAsInt()==200) {
                JsonArray lsdata = new JsonArray();
                lsdata = data.getAsJsonArray("matrizAsientos");
                if (lsdata.size() > 0) {
                   JsonArray lsAsientos= Utils.matriz_array(lsdata);

                    ir_paso_asiento();
                    if (destacado==0){
                        txt_asiento_servicio.setText(frecuencia.get("trp_desc").getAsString());
                        txt_asiento_valor.setText("$"+frecuencia.get("ru_pvp1").getAsString());
                        txt_asiento_servicio_bus.setText(frecuencia.get("bus_numero").getAsString()+"#");
                        this.lsAsientos=lsAsientos;
                        cargarComponente_asientos();
                        lsselec=new JsonArray();
                        asiento_text.setText("");
                        asiento_textRetorno.setText("");
                        verificar_mostrar_panel();
                        cargarImagenAsiento(empresa,imagenAsiento);
                    }else if(destacado==1){
                        txt_asiento_servicio_retorno.setText(frecuenciaRetorno.get("trp_desc").getAsString());
                        txt_asiento_valor_retorno.setText("$"+frecuenciaRetorno.get("ru_pvp1").getAsString());
                        txt_asiento_servicio_bus_retorno.setText(frecuenciaRetorno.get("bus_numero").getAsString()+"#");
                        this.lsAsientosRetorno=lsAsientos;
                        lsselecRetorno=new JsonArray();
                        asiento_text.setText("");
                        asiento_textRetorno.setText("");
                        cargarComponente_asientosRetorno();
                        cargarImagenAsiento(empresaRetorno,imagenAsientoRetorno);
                    }
                } else {
                    mensajeAlerta(activity,"No existen Asientos Disponibles");
                }
            }else{
                mensajeAlerta(activity,"No existen Asientos Disponibles");
            }

        }else{
            mensajeAlerta(activity,"Error de conexión");
        }

    }
    public void ir_paso_asiento(){
        if (tipoviaje==1){
            mostrar_paneles(4);


        }else if(tipoviaje==2){
            mostrar_paneles(4);

        }
    }
    public String get_texto_select(JsonArray lsasientos){
        String txt_selec="";
        for(int i=0;i<lsasientos.size();i++){
            if (i==0){
                txt_selec=lsasientos.get(i).getAsJsonObject().get("asb_numasiento").getAsString();
            }else{
                txt_selec+=" | "+lsasientos.get(i).getAsJsonObject().get("asb_numasiento").getAsString();
            }
        }
        return txt_selec;
    }

    public void verificar_mostrar_panel(){
        if (lsselec.size()>0){
            plp_totales.setVisibility(View.VISIBLE);
            txt_selec=get_texto_select(lsselec);
            parte_asientos_siguiente.setVisibility(View.VISIBLE);
        }else{
            plp_totales.setVisibility(View.GONE);
            if (lsselecRetorno.size()>0){
                parte_asientos_siguiente.setVisibility(View.VISIBLE);
            }else{
                parte_asientos_siguiente.setVisibility(View.GONE);
            }

        }
        String titulo;
        if (tipoviaje==2){
            titulo="IDA: ";
        }else {
            titulo = "ASIENTOS: ";
        }
        asiento_text.setText(titulo+txt_selec);
    }

    public void verificar_mostrar_panelRetorno(){
        if (lsselecRetorno.size()>0){
            plp_totalesRetorno.setVisibility(View.VISIBLE);
            txt_selecRetorno=get_texto_select(lsselecRetorno);
            parte_asientos_siguiente.setVisibility(View.VISIBLE);

        }else{
            plp_totalesRetorno.setVisibility(View.GONE);
            if(lsselec.size()>0){
                parte_asientos_siguiente.setVisibility(View.VISIBLE);
            }else {
                parte_asientos_siguiente.setVisibility(View.GONE);

            }
        }
        asiento_textRetorno.setText("RETORNO: "+txt_selecRetorno);
    }
    //------- FUNCIONES DE APOYO -----------
    public double calcularValor(String formula){
        System.out.println("llega la formula");
        System.out.println(formula);
        ExpressionBuilder expressionBuilder = new ExpressionBuilder(formula);
        return expressionBuilder.build().evaluate();
    }
    public double calcularPuntos(double valor){
        double puntos=0;
        double factor_puntos= pagoSelect.get("ofp_factorptos").getAsDouble();
        if(factor_puntos!=0){
            puntos=valor/factor_puntos;
        }
        return puntos;
    }
}
