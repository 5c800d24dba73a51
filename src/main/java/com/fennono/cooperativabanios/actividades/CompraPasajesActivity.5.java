package com.fennono.cooperativabanios.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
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
        BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener,
        RutaFragment.OnFragmentInteractionListener,
        RecyclerAdaptadorFechas.OnItemClickListener {


    private CompraPasajesActivity activity = this;
    private AppController app;

    /*PANELES*/
    LinearLayout plp_itinerario;
    CardView menu_card;
    LinearLayout plp_liner_tipo;
    LinearLayout plp_mnensaje_itinerario;
    LinearLayout plp_info;
    LinearLayout plp__empresas_rutas;

    LinearLayout plp_recycler_horarios,plp_empresa,plp_recycler_horarios_retorno,plp_empresa_retorno,plp_asientos,plp_pagos;

    TextView mensaje_vacio_orarios;
    TextView mensaje_vacio_orarios_retorno;

    LinearLayout mensaje_vacio_ruta;
    LinearLayout mensaje_vacio_ruta_retorno;

    RecyclerView recyclerView_fechas_ida,recyclerView_fechas_retorno;


    TextView txt_prueba;
    TextView txtNumeroEmpresas;
    TextView txtNumeroHorarios;
    TextView txtNumeroHorariosRetorno;
    TextView txtNumeroEmpresasRetorno;
    TextView txtFecha;
    TextView txtFechaRetorno;
    TextView txt_destino;
    TextView txt_destino_retorno;
    TextView txt_fecha_viaje;
    TextView txt_fecha_viaje_retorno;
    TextView txt_origen_retorno;
    TextView txt_origen;

    RecyclerView recyclerLugares,recyclerEmpresasRetorno;


    private RecyclerAdaptadorEmpresasRutas adaptadorLugares,adaptadorEmpresasRetorno;

    private Toolbar toolbar;
    private ProgressDialog progressDialog;

    private String fecha, fecha_retorno, origen, destino;

    private int tipoviaje = 1;
    private JsonObject lugar_origen = new JsonObject(), lugar_destino = new JsonObject(),
            empresaRetorno = new JsonObject(), empresa = new JsonObject();
    private int tipo_valor_empresa;
    private JsonArray lsRutasEmpresas = new JsonArray(), lsRutasEmpresasRetorno = new JsonArray(),
            lsrutas = new JsonArray(), lsrutasRetorno = new JsonArray();
    private int post = 1;
    private int modo = 0;
    private int temp_codigo=6;

    /**
     * Switches the purchase flow to step tipo (1 itinerary, 2 outbound schedule, 3 return
     * schedule, 4 seat, 5 payment) and records it in post. Any other value changes no view and
     * leaves post as it was.
     */
    public void mostrar_paneles(int tipo){
        if(tipo==1){
            plp_itinerario.setVisibility(View.VISIBLE);
            recyclerView_fechas_ida.setVisibility(View.GONE);
            recyclerView_fechas_retorno.setVisibility(View.GONE);
            menu_card.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.icono_info);
            // With modo other than 0 the screen is a trip change: the type, info and company
            // panels stay hidden, and the toolbar shows the back icon instead of the info icon.
            if(modo==0){
                txt_prueba.setText("Rutapass pasajes");
            }else{
                txt_prueba.setText("Cambio de viaje");
                menu_card.setVisibility(View.GONE);
                toolbar.setNavigationIcon(R.drawable.atras2_ic);
                plp_liner_tipo.setVisibility(View.GONE);
                plp_mnensaje_itinerario.setVisibility(View.GONE);
                plp_info.setVisibility(View.GONE);
                txtNumeroEmpresas.setVisibility(View.GONE);
                plp__empresas_rutas.setVisibility(View.GONE);
            }
            plp_empresa.setVisibility(View.GONE);
            plp_empresa_retorno.setVisibility(View.GONE);
            plp_asientos.setVisibility(View.GONE);
            plp_pagos.setVisibility(View.GONE);
            post=1;
        }else if(tipo==2){
            toolbar.setNavigationIcon(R.drawable.atras2_ic);
            menu_card.setVisibility(View.GONE);
            plp_itinerario.setVisibility(View.GONE);
            recyclerView_fechas_ida.setVisibility(View.VISIBLE);
            recyclerView_fechas_retorno.setVisibility(View.GONE);
            plp_empresa.setVisibility(View.VISIBLE);
            plp_empresa_retorno.setVisibility(View.GONE);
            plp_asientos.setVisibility(View.GONE);
            plp_pagos.setVisibility(View.GONE);
            post=2;
            // A tipoviaje of 1 titles this step without the "Ida" suffix; any other value treats
            // it as the outbound leg of a two-leg trip.
            if(tipoviaje==1){
                txt_prueba.setText("Horario");
            }else {
                txt_prueba.setText("Horario Ida");
            }

        }else if(tipo==3){
            recyclerView_fechas_ida.setVisibility(View.GONE);
            recyclerView_fechas_retorno.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.atras2_ic);
            menu_card.setVisibility(View.GONE);
            plp_itinerario.setVisibility(View.GONE);
            plp_empresa.setVisibility(View.GONE);
            plp_empresa_retorno.setVisibility(View.VISIBLE);
            plp_asientos.setVisibility(View.GONE);
            plp_pagos.setVisibility(View.GONE);
            txt_prueba.setText("Horario Retorno");
            post=3;
        }else if(tipo==4){
            recyclerView_fechas_ida.setVisibility(View.GONE);
            recyclerView_fechas_retorno.setVisibility(View.GONE);
            toolbar.setNavigationIcon(R.drawable.atras2_ic);
            menu_card.setVisibility(View.GONE);
            plp_itinerario.setVisibility(View.GONE);
            plp_empresa.setVisibility(View.GONE);
            plp_empresa_retorno.setVisibility(View.GONE);
            plp_asientos.setVisibility(View.VISIBLE);
            plp_pagos.setVisibility(View.GONE);
            txt_prueba.setText("Asiento");
            post=4;
        }else if(tipo==5){
            recyclerView_fechas_ida.setVisibility(View.GONE);
            recyclerView_fechas_retorno.setVisibility(View.GONE);
            toolbar.setNavigationIcon(R.drawable.atras2_ic);
            menu_card.setVisibility(View.GONE);
            plp_itinerario.setVisibility(View.GONE);
            plp_empresa.setVisibility(View.GONE);
            plp_empresa_retorno.setVisibility(View.GONE);
            plp_asientos.setVisibility(View.GONE);
            plp_pagos.setVisibility(View.VISIBLE);
            txt_prueba.setText("Pagos");
            post=5;
        }
    }

    /**
     * lugar_origen and lugar_destino must already hold "lol_nombre", or getAsString fails on the
     * empty JsonObject they start as. The adapter wraps lsRutasEmpresas, so that field must be
     * assigned before this runs.
     */
    public void cargarComponente(int tipoV){
        adaptadorLugares = new RecyclerAdaptadorEmpresasRutas(lsRutasEmpresas, activity,tipoV,lugar_origen.get("lol_nombre").getAsString(),lugar_destino.get("lol_nombre").getAsString(), fecha);
        adaptadorLugares.setOnItemClickListener(this);
        recyclerLugares.setItemAnimator(new DefaultItemAnimator());
        recyclerLugares.setAdapter(adaptadorLugares);
    }
    /**
     * Passes the same origin and destination names as the outbound adapter, but with fecha_retorno
     * as the date.
     */
    public void cargarComponenteRetorno(int tipoV){
        adaptadorEmpresasRetorno = new RecyclerAdaptadorEmpresasRutas(lsRutasEmpresasRetorno, activity,tipoV,lugar_origen.get("lol_nombre").getAsString(),lugar_destino.get("lol_nombre").getAsString(), fecha_retorno);
        adaptadorEmpresasRetorno.setOnItemClickListener(this);
        recyclerEmpresasRetorno.setItemAnimator(new DefaultItemAnimator());
        recyclerEmpresasRetorno.setAdapter(adaptadorEmpresasRetorno);
    }



    /**
     * Shows the outbound companies and then requests schedules for the company whose temp_codigo
     * matches the field, without waiting for a tap.
     */
    public void cargarDatosServicioEmpresas0(JsonArray jsonArray) {

        mostrar_paneles(2);
        mostrar_progres_horario();
        // Assigned before cargarComponente, which builds the adapter from this field.
        lsRutasEmpresas = jsonArray;
        txtNumeroEmpresas.setText("COOPERATIVAS DE TRANSPORTE ("+lsRutasEmpresas.size()+")");
        cargarComponente(0);
        if(tipoviaje==1){
            mensaje_vacio_orarios.setText("Seleccione una Empresa para cargar Horarios disponibles !!");
        }else {
            mensaje_vacio_orarios.setText("Seleccione una Empresa para cargar Horarios disponibles Viaje de IDA!!");
        }
        // origen and destino must be non-null here; toUpperCase is called on both.
        txt_origen.setText(origen.toUpperCase());
        txt_destino.setText(destino.toUpperCase());
        txt_fecha_viaje.setText(txtFecha.getText().toString());
        data1();
        plp_recycler_horarios.setVisibility(View.GONE);
        mensaje_vacio_ruta.setVisibility(View.VISIBLE);

        try {
            if(modo==1){
                tipo_valor_empresa=0;
                int tipoComparar=0;
                if(tipoComparar==0){
                    // If no company matches, posdatos returns -1 and get throws. The catch at the
                    // end absorbs it, so no schedule request is sent and the company list stays on
                    // screen.
                    int posdato=posdatos(lsRutasEmpresas);
                    empresa=lsRutasEmpresas.get(posdato).getAsJsonObject();
                    System.out.println("tiene la empresa");
                    System.out.println(empresa);
                    lsrutas=new JsonArray();
                    mensaje_vacio_orarios.setText("No existen Horarios Disponibles");
                    plp_recycler_horarios.setVisibility(View.GONE);
                    mensaje_vacio_ruta.setVisibility(View.VISIBLE);
                }
                // tipo_valor_empresa is 0 here, so getRutas builds its request with the outbound
                // date and the outbound direction.
                getRutas(empresa.get("temp_codigo").getAsInt(),tipo_valor_empresa);
            }else {
                tipo_valor_empresa=0;
                int tipoComparar=0;
                if(tipoComparar==0){
                    int posdato=posdatos(lsRutasEmpresas);
                    empresa=lsRutasEmpresas.get(posdato).getAsJsonObject();
                    lsrutas=new JsonArray();
                    mensaje_vacio_orarios.setText("No existen Horarios Disponibles");
                    plp_recycler_horarios.setVisibility(View.GONE);
                    mensaje_vacio_ruta.setVisibility(View.VISIBLE);
                }
                else if(tipoComparar==1){
                    int posdato=posdatos(lsRutasEmpresasRetorno);
                    empresaRetorno=lsRutasEmpresasRetorno.get(posdato).getAsJsonObject();
                    lsrutasRetorno=new JsonArray();
                    mensaje_vacio_orarios_retorno.setText("No existen Horarios Disponibles [RETORNO]");
                    plp_recycler_horarios_retorno.setVisibility(View.GONE);
                    mensaje_vacio_orarios_retorno.setVisibility(View.VISIBLE);
                    mensaje_vacio_ruta_retorno.setVisibility(View.VISIBLE);
                }
                getRutas(empresa.get("temp_codigo").getAsInt(),tipo_valor_empresa);
            }
        } catch (Exception ignored) { }
    }

    // Posición de la empresa cuyo temp_codigo coincide, o -1 si no está
    public int posdatos(JsonArray jsonArray){
        int dato=-1;
        for (int i=0; i< jsonArray.size(); i++){
            if (jsonArray.get(i).getAsJsonObject().get("temp_codigo").getAsInt()==temp_codigo)
                dato=i;
        }
        return dato;
    }
    /**
     * Return leg: the labels swap origen and destino. The list must be stored before
     * cargarComponenteRetorno reads it.
     */
    public void cargarDatosServicioEmpresas1(JsonArray jsonArray) {
        mostrar_paneles(3);
        lsRutasEmpresasRetorno = jsonArray;
        cargarComponenteRetorno(1);
        txt_origen_retorno.setText(destino.toUpperCase());
        txt_destino_retorno.setText(origen.toUpperCase());
        txtNumeroEmpresasRetorno.setText("COOPERATIVAS DE TRANSPORTE RETORNO ("+lsRutasEmpresasRetorno.size()+")");
        txt_fecha_viaje_retorno.setText(txtFechaRetorno.getText().toString());
        mensaje_vacio_orarios_retorno.setText("Seleccione una Empresa para cargar Horarios disponibles Viaje de RETORNO!!");
        plp_recycler_horarios_retorno.setVisibility(View.GONE);
        mensaje_vacio_orarios_retorno.setVisibility(View.VISIBLE);
        mensaje_vacio_ruta_retorno.setVisibility(View.VISIBLE);
        data2();
    }


    /**
     * Both the HTTP code and the "status" field in the body must be 200 before the list is read.
     * tipo 0 fills the outbound panel and 1 fills the return panel. Any other body status except
     * 300 is ignored with no message.
     */
    public void processRespuestaGetRutasEmpresas(Response<JsonObject> response, int tipo) {
        Log.v("PASAJES_RUTAPASS", "SERVICIO METODO BUSCAR: " + response.code() + "\n" +
                "SERVICIO METODO BUSCAR: " + response.body());
        System.out.println(response.raw());
        int code = response.code();
        JsonObject responseGson = response.body();
        if (code == 200) {
            int codeResponse = responseGson.get("status").getAsInt();
            if (codeResponse == 200) {
                JsonArray resultado = responseGson.getAsJsonArray("empresas");
                // An empty "empresas" array keeps the current panel and only shows a message. No
                // step change happens.
                if (resultado.size() > 0) {
                    if (tipo == 0) {
                        cargarDatosServicioEmpresas0(resultado);
                    } else if (tipo == 1) {
                        cargarDatosServicioEmpresas1(resultado);
                    }

                } else {
                    mensaje_Imformacion(activity, "No existen Rutas Disponibles para el ORIGEN:"+" " +
                            "" + origen + "  DESTINO:" + destino);
                }
            } else if (codeResponse == 300) {
                mensajeInterceptor(activity, "¡NO SE PUEDEN SELECCIONAR DIAS ANTERIORES!",0);
            }

        } else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }





    public void mostrar_progres_horario() {
    }




    /**
     * Ir a la actividad EmpresaRutas
     */
    private void startEmpresasRutas() {
        try {
            Intent intent = new Intent();
            Log.w("PASAJES_RUTAPASS", "Ir actividad EmpresasRutas");
            intent.setClass(activity, EmpresaRutasActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("PASAJES_RUTAPASS", "Error al ir actividad Copnsultas" + e);
        }
    }

    /**
     * The positive button gets a null listener in the builder and its real listener only after
     * show(). getButton returns null before the dialog is shown. A listener attached this way does
     * not dismiss the dialog, so it stays open after a tap.
     */
    public void iniciar_session() {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View subView = inflater.inflate(R.layout.imput_texto_dialogo, null);

        final EditText id = (EditText) subView.findViewById(R.id.login_usuario);
        final EditText clavee = (EditText) subView.findViewById(R.id.login_clave);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(subView);
        builder.setCancelable(false)
                .setPositiveButton("INICIAR SESIÓN", null)
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alertDialog = builder.create();


        alertDialog.show();
        // Back and outside touches cannot close the dialog; only Cancelar dismisses it.
        alertDialog.setCancelable(false);
        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id_usuario = id.getText().toString();
                String clave = clavee.getText().toString();
                int sw = 0;
                String usuario = "";
                // Only an empty ID leaves sw at 0.
                if (id_usuario.equals("") && id_usuario.length() == 0) {
                    usuario = "Ingrese  ID";
                    sw = 0;
                } else {
                    usuario = "Ingrese ";
                    sw = 1;
                }
                String menssaje = "";
                if (sw == 0) {
                    menssaje = usuario + " y ";
                }

                // Con clave vacía o corta decide sw; con clave válida siempre se alerta
                int resultado = (clave.equals("") || clave.length() <= 1) ? sw : 0;

                if (resultado == 0) {
                    mensajeAlerta(activity, "");
                }


            }
        });

    }

    @Override
    public void onItemClick(View view, JsonObject dato, int tipo) {

        tipo_valor_empresa=tipo;
        if (tipo_valor_empresa == 0) {
            empresa = dato;
            lsrutas = new JsonArray();
            mensaje_vacio_orarios.setText("No existen Horarios Disponibles");
            plp_recycler_horarios.setVisibility(View.GONE);
            mensaje_vacio_ruta.setVisibility(View.VISIBLE);

        } else if (tipo_valor_empresa == 1) {
            empresaRetorno = dato;
            lsrutasRetorno = new JsonArray();
            mensaje_vacio_orarios_retorno.setText("No existen Horarios Disponibles [RETORNO]");
            plp_recycler_horarios_retorno.setVisibility(View.GONE);
            mensaje_vacio_orarios_retorno.setVisibility(View.VISIBLE);
            mensaje_vacio_ruta_retorno.setVisibility(View.VISIBLE);
        }


        // dato must carry "temp_codigo". This company code becomes the temp argument of the
        // schedule request.
        int temp_c= dato.get("temp_codigo").getAsInt();
        getRutas(temp_c,tipo);
    }



    /**
     * Sends nothing when there is no connection; only an alert is shown. The dialog text reads
     * "emp_razons" from empresa or empresaRetorno, so the matching field must be set before the
     * call.
     */
    private void getRutas(int temp,int tipo){
        if (Utils.isConnectingToInternet(activity)) {
            String mensaje = "Cargando Datos ...";
            if(tipo==0){
                mensaje=""+empresa.get("emp_razons").getAsString().toUpperCase()+"\n"+"Buscando Horarios \n"+txt_fecha_viaje.getText().toString();
            }else if(tipo==1){
                mensaje=""+empresaRetorno.get("emp_razons").getAsString().toUpperCase()+"\n"+"Buscando Horarios \n"+txt_fecha_viaje_retorno.getText().toString();
            }

            // Runs before the progress dialog is opened and before the request is built.
            cargarServicioArticuloVenta(tipo);
            progressDialog = Utils.showProgressDialogString(activity, mensaje);
            String baseUrl = "https://www.rutapass.example";
            Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create()).build();
            Rest.getrutas service = retrofit.create(Rest.getrutas.class);
            JsonObject origen,destino;
            String dia="";
            if(tipo==0){
                dia=fecha;
                origen=lugar_origen;
                destino=lugar_destino;
            }else if(tipo==1){
                dia=fecha_retorno;
                origen= lugar_destino;
                destino=lugar_origen;
            }else{
                dia="";
                origen=null;
                destino=null;
            }
            // The destination code and name come before the origin code and name in this call.
            Call<JsonObject> call = service.getdata(app.getToken(),dia,destino.get("lol_codigo").getAsInt(),destino.get("lol_nombre").getAsString(),origen.get("lol_codigo").getAsInt(),origen.get("lol_nombre").getAsString(),temp);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaGetRutasEmpresas_r(response,temp,tipo);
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


    /**
     * Writes "selec" on every entry, so any earlier selection is cleared. Every entry whose code
     * equals temp gets 1, including duplicates. The JsonObjects inside the array are changed in
     * place.
     */
    public void select_empresa(JsonArray jsonArray, int temp){
        for(int i=0;i<jsonArray.size();i++){
            if(temp==jsonArray.get(i).getAsJsonObject().get("temp_codigo").getAsInt()){
                jsonArray.get(i).getAsJsonObject().addProperty("selec",1);
                System.out.println("ENTRO A SELECCIONAR LA EMPRESA");
            }else{
                jsonArray.get(i).getAsJsonObject().addProperty("selec",0);
            }
        }
    }

    /**
     * Replaces the leg's schedule list with an empty one, so the header count always reads 0. For
     * example, it shows "<date> - HORARIOS (0)".
     */
    public void cargarDatosRutasEmp(int tipo) {
        if(tipo==0){
            lsrutas = new JsonArray();
            txtNumeroHorarios.setText(txt_fecha_viaje.getText()+" - HORARIOS ("+lsrutas.size()+")");
            mensaje_vacio_orarios.setText("No existen Horarios Disponibles");
            plp_recycler_horarios.setVisibility(View.GONE);
            mensaje_vacio_ruta.setVisibility(View.VISIBLE);
        }else if(tipo==1){
            lsrutasRetorno = new JsonArray();
            txtNumeroHorariosRetorno.setText(txt_fecha_viaje_retorno.getText()+" - HORARIOS ("+lsrutasRetorno.size()+")");
            mensaje_vacio_orarios_retorno.setText("No existen Horarios Disponibles [RETORNO]");
            plp_recycler_horarios_retorno.setVisibility(View.GONE);
            mensaje_vacio_orarios_retorno.setVisibility(View.VISIBLE);
        }
    }


}
