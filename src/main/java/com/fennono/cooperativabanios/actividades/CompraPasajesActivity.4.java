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

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class CompraPasajesActivity extends BaseActivity implements LugaresFragment.OnFragmentInteractionListener,
        RecyclerAdaptadorEmpresasRutas.OnItemClickListener,RecyclerAdaptadorRutas.OnItemClickListener,
        RecyclerAdaptadorAsientos.OnItemClickListener,RecyclerAdaptadorAsientosSelec.OnItemClickListener,
        InfoPagoFragment.OnFragmentInteractionListener, RegistrateFragment.OnFragmentInteractionListener,
        BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener,RutaFragment.OnFragmentInteractionListener,
        RecyclerAdaptadorFechas.OnItemClickListener {

    TextView retorno_linea1;
    TextView retorno_linea2;
    TextView retorno_linea3;
    TextView txt_nueva_fecha_ida;
    TextView txt_nueva_hora_ida;
    TextView txt_nueva_fecha_retorno;
    TextView txt_nueva_hora_retorno;
    TextView txt_titulo_ida;
    LinearLayout panle_asientos_retorno;
    TextView txtDestino;


    private CompraPasajesActivity activity = this;

    private AppController app;

    //parametros de consulta
    private String origen;
    private String destino;
    private String fecha;
    private String fecha_retorno;

    //objetos utiles
    private JsonArray lsLugares = new JsonArray();
    private JsonArray lsLugaresDestino = new JsonArray();
    private JsonObject lugar_origen = new JsonObject();
    private JsonObject lugar_destino = new JsonObject();
    private JsonObject empresaRetorno = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonArray lsrutas = new JsonArray();
    private JsonArray lsrutasRetorno = new JsonArray();
    private JsonObject frecuencia = new JsonObject();
    private JsonObject frecuenciaRetorno = new JsonObject();
    private JsonArray lsselec = new JsonArray();
    private JsonArray lsselecRetorno = new JsonArray();
    /**
     * 1 selects the one-way flow and 2 the round-trip flow in processRespuestaAsientosOcupados.
     */
    private int tipoviaje = 1;
    private int contadorserv = 0;
    private JsonObject pagoSelect = new JsonObject();
    private JsonObject promocion = new JsonObject();
    private JsonObject promocionRetorno = new JsonObject();
    private RecyclerAdaptadorRutas adaptadorhorarios;
    private RecyclerAdaptadorRutas adaptadorhorariosRetorno;

    /**
     * 0 or 1. It decides whether stored place codes are preselected when the place lists arrive.
     */
    private int modo = 0;
    private int temp_codigo = 6;
    private int lol_origen = 0;
    private int lol_destino = 0;
    /**
     * Counts destination-list replies while modo is 1, so the preselected destination survives
     * only the first one.
     */
    private int tiempo_paso = 0;

    //progress dialog
    private ProgressDialog progressDialog;
    /**
     * Loads the origin and destination lists. Without a connection, only an alert is shown and no
     * request is sent.
     */
    private void cargarDatosIniLugares(){
        if(Utils.isConnectingToInternet(activity)){
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            // Each request builds its own Retrofit instance against the same base URL, with Gson
            // conversion for the JsonObject replies.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Rest.reslugares apiService = retrofit.create(Rest.reslugares.class);
            Call<JsonObject> call = apiService.getdata(app.getToken(),temp_codigo);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaDatosGerente(response);
                }
                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "ADVERTENCIA CONEXION");
                }

            });

        } else {
            mensajeAlerta(this, "Verique que este conectado a una red");
        }
    }
    public void processRespuestaDatosGerente(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS LUGARES: " + response.code() + "\nbody LUGARES: " + response.body());
        int statusCode = response.code();
        JsonObject objRespuesta = response.body();
        if (statusCode == 200) {
            // Both arrays come from the same reply. ubicacionesDes is the destination list until a
            // later reply for a specific origin replaces it.
            lsLugares = objRespuesta.getAsJsonArray("ubicaciones");
            lsLugaresDestino = objRespuesta.getAsJsonArray("ubicacionesDes");
            // In modo 1, the stored place codes are looked up in the fresh lists. The matching
            // entry from each list is handed to fijarorigenes, with 0 for the origin list and 1
            // for the destination list. If no code matches, nothing is set.
            if(modo==1){
                for (int i = 0; i <lsLugares.size() ; i++) {

                    JsonObject obj = lsLugares.get(i).getAsJsonObject();
                    // Every element must be an object with an integer lol_codigo.
                    if(lol_origen==obj.get("lol_codigo").getAsInt()){
                        fijarorigenes(obj,0);
                    }

                }

                for (int i = 0; i <lsLugaresDestino.size() ; i++) {

                    JsonObject obj = lsLugaresDestino.get(i).getAsJsonObject();
                    if(lol_destino==obj.get("lol_codigo").getAsInt()){
                        fijarorigenes(obj,1);
                    }

                }

            }



        } else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }


    /**
     * The lol_origen parameter hides the field of the same name. The request uses the value that
     * is passed in.
     */
    private void cargarDatosIniLugaresDes(int lol_origen,String destino){
        if(Utils.isConnectingToInternet(activity)){
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Rest.reslugaresDes apiService = retrofit.create(Rest.reslugaresDes.class);
            Call<JsonObject> call = apiService.getdata(app.getToken(), lol_origen,destino,temp_codigo);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaDatosGerenteDes(response);
                }
                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "ADVERTENCIA CONEXION");
                }

            });

        } else {
            mensajeAlerta(this, "Verique que este conectado a una red");
        }
    }

    public void processRespuestaDatosGerenteDes(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS LUGARES: " + response.code() + "\nbody LUGARES: " + response.body());
        int statusCode = response.code();
        JsonObject objRespuesta = response.body();
        if (statusCode == 200) {
            // The destination list is replaced by the one valid for the chosen origin.
            lsLugaresDestino = objRespuesta.getAsJsonArray("ubicaciones");
                    // In modo 0, the chosen destination is always cleared, because it may not
                    // exist in the new list.
                    if(modo==0){
                        txtDestino.setText("Seleccione Destino");
                        txtDestino.setTextColor(getResources().getColor(R.color.defaul_android));
                        destino = "";
                        lugar_destino = new JsonObject();
                    }else{
                        // In modo 1, the first reply keeps the preselected destination. Only from
                        // the second reply on is it cleared like in modo 0.
                        tiempo_paso++;
                        if (tiempo_paso>1){
                            txtDestino.setText("Seleccione Destino");
                            txtDestino.setTextColor(getResources().getColor(R.color.defaul_android));
                            destino = "";
                            lugar_destino = new JsonObject();
                        }
                    }


        } else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }



    /**
     * Asks the server for the occupied seats on one schedule. tipo 0 is the outbound leg and tipo
     * 1 is the return leg.
     */
    private void getAsientosOcupados(int tipo,JsonObject frecuencias){
        if(Utils.isConnectingToInternet(activity)){

            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Rest.getAsientosOcupados apiService = retrofit.create(Rest.getAsientosOcupados.class);
            String fecha = "";
            JsonObject empresaL = null;
            // tipo 0 uses the outbound company and date, and tipo 1 uses the return ones. Any
            // other value leaves empresaL null, and building the call below would then throw.
            if(tipo==0){
                empresaL = empresa;
                fecha = this.fecha;
            }else if(tipo==1){
                empresaL = this.empresaRetorno;
                fecha = this.fecha_retorno;
            }
            // frecuencias must carry ru_codigo, hora_salida, lug_coddestino, lug_codorigen and
            // trb_codigo. The company object must carry temp_codigo and temp_tiempo.
            Call<JsonObject> call = apiService.getdata(frecuencias.get("ru_codigo").getAsInt(),
                    fecha,frecuencias.get("hora_salida").getAsString(),frecuencias.get("lug_coddestino").getAsInt(),
                    frecuencias.get("lug_codorigen").getAsInt(),empresaL.get("temp_codigo").getAsInt(),
                    empresaL.get("temp_tiempo").getAsString(),frecuencias.get("trb_codigo").getAsInt(),app.getToken());
            // The callback copies tipo so it can route the reply to the outbound or the return
            // branch.
            int finalTipo = tipo;
            // On success this callback does not hide the dialog. processRespuestaAsientosOcupados
            // hides it on every rejection path, and on success the next step takes over.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaAsientosOcupados(response, finalTipo,frecuencias);
                }
                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "ADVERTENCIA CONEXION");
                }

            });

        }else{
            mensajeAlerta(this, "Verique que este conectado a una red");
        }
    }

    /**
     * Sets selec to false on every element. Each element must be a JSON object, and an empty array
     * is left unchanged.
     */
    public void desmarcarHorarios(JsonArray array) {
        if (array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                array.get(i).getAsJsonObject().addProperty("selec", false);
            }
        }
    }



    /**
     * Decides from the occupied-seats reply whether the schedule can be chosen, then fills the
     * trip summary for the leg given by tipo.
     */
    public void processRespuestaAsientosOcupados(Response<JsonObject> response, int tipo,JsonObject frecuencias) {
        Log.v("PASAJES_APP", "ASIENTOS OCUPADOS: " + response.code() + "\nbody ASIENTOS OCUPADOS: " + response.body());
        int statusCode = response.code();
        JsonObject objRespuesta = null;
        if (statusCode == 200) {
            objRespuesta = response.body();
            // There are two status levels: the HTTP code must be 200, and then the body's "estado"
            // must also be 200.
            int estado = objRespuesta.get("estado").getAsInt();
            if (estado == 200) {
                boolean isSalidaReg = objRespuesta.get("isSalidaReg").getAsBoolean();
                boolean isOutTime = objRespuesta.get("isOutTime").getAsBoolean();
                int nasientos_ocupados = 0;
                // nasientos_ocupados is optional in the reply. When it is absent, the bus is
                // treated as having no occupied seats.
                if (objRespuesta.get("nasientos_ocupados") != null) {
                    nasientos_ocupados = objRespuesta.get("nasientos_ocupados").getAsInt();
                }
                // The flow continues only when the server reports isSalidaReg false and isOutTime
                // true. Any other combination shows the schedule-unavailable message instead.
                if (isSalidaReg == false && isOutTime == true) {
                    // Free seats are the bus capacity minus the occupied count. For example,
                    // bus_pasaj 40 with 38 occupied leaves 2 and the flow continues, while 40 of
                    // 40 leaves 0 and shows the no-seats message.
                    int sobrante = frecuencias.get("bus_pasaj").getAsInt() - nasientos_ocupados;

                    if (sobrante > 0) {

                        if (tipo == 0) {
                            promocion = objRespuesta.getAsJsonObject("promocion");
                            txt_cupo_ida.setText("");
                            txt_cupo_retorno.setText("");
                            System.out.println("Presentando la promocion");
                            System.out.println(promocion);
                            System.out.println("promocion");
                            panle_asientos_retorno.setVisibility(View.GONE);
                            txt_titulo_ida.setVisibility(View.GONE);
                            // All schedules are cleared before the chosen one is marked, so at
                            // most one schedule in the list shows as selected.
                            desmarcarHorarios(lsrutas);
                            frecuencias.addProperty("selec", true);
                            adaptadorhorarios.notifyDataSetChanged();
                            this.frecuencia = frecuencias;
                            // The tax value and flag from this reply are stored on the selected
                            // schedule object itself.
                            frecuencia.addProperty("valor_tasa", objRespuesta.get("valor_tasa").getAsDouble());
                            frecuencia.addProperty("istasas", objRespuesta.get("istasas").getAsInt());

                            if (tipoviaje == 1) {

                                // On a one-way trip, choosing a schedule discards any seats and
                                // payment picked before. The summary is then refilled and the
                                // outbound seat map is loaded.
                                lsselec = new JsonArray();
                                asiento_textRetorno.setText("");
                                asiento_text.setText("");
                                ida_linea1.setText(empresa.get("emp_razons").getAsString().toUpperCase());
                                ida_linea2.setText(frecuencia.get("lugar_origen").getAsString().toUpperCase() + " - " + frecuencia.get("lugar_destino").getAsString().toUpperCase());
                                txt_nueva_fecha_ida.setText(Utils.fechaLetras2(frecuencia.get("trb_fecha").getAsString(), "es"));
                                txt_nueva_hora_ida.setText(frecuencia.get("hora_salida").getAsString());
                                ida_linea3.setText(fechaLetras(frecuencia.get("trb_fecha").getAsString()) + " - " + frecuencia.get("hora_salida").getAsString());
                                getAsientosBus(0);

                                pagoSelect = new JsonObject();
                            } else if (tipoviaje == 2) {
                                // For a round trip, the return routes are fetched with isprogress
                                // false. The dialog opened by getAsientosOcupados is still showing
                                // on this path, and that request's callback is what hides it.
                                getRutasEmpresa(1, false);
                            }

                        } else if (tipo == 1) {
                            promocionRetorno = objRespuesta.getAsJsonObject("promocion");
                            txt_cupo_retorno.setText("");
                            txt_cupo_ida.setText("");
                            panle_asientos_retorno.setVisibility(View.VISIBLE);
                            txt_titulo_ida.setVisibility(View.GONE);
                            desmarcarHorarios(lsrutasRetorno);
                            frecuencias.addProperty("selec", true);
                            adaptadorhorariosRetorno.notifyDataSetChanged();
                            this.frecuenciaRetorno = frecuencias;
                            frecuenciaRetorno.addProperty("valor_tasa", objRespuesta.get("valor_tasa").getAsDouble());
                            frecuenciaRetorno.addProperty("istasas", objRespuesta.get("istasas").getAsInt());


                            // When the return schedule is chosen, both summary panels are refilled
                            // and the seat maps for both legs are reloaded. Only the return seat
                            // list and the payment are reset here, so lsselec keeps the outbound
                            // seats.
                            contadorserv = 0;
                            ida_linea1.setText(empresa.get("emp_razons").getAsString().toUpperCase());
                            ida_linea2.setText(frecuencia.get("lugar_origen").getAsString().toUpperCase() + " - " + frecuencia.get("lugar_destino").getAsString().toUpperCase());
                            ida_linea3.setText(fechaLetras(frecuencia.get("trb_fecha").getAsString()) + " - " + frecuencia.get("hora_salida").getAsString());
                            txt_nueva_fecha_ida.setText(Utils.fechaLetras2(frecuencia.get("trb_fecha").getAsString(), "es"));
                            txt_nueva_hora_ida.setText(frecuencia.get("hora_salida").getAsString());
                            retorno_linea1.setText(empresaRetorno.get("emp_razons").getAsString().toUpperCase());
                            retorno_linea2.setText(frecuenciaRetorno.get("lugar_origen").getAsString().toUpperCase() + " - " + frecuenciaRetorno.get("lugar_destino").getAsString().toUpperCase());
                            retorno_linea3.setText(fechaLetras(frecuenciaRetorno.get("trb_fecha").getAsString()) + " - " + frecuenciaRetorno.get("hora_salida").getAsString());
                            txt_nueva_fecha_retorno.setText(Utils.fechaLetras2(frecuenciaRetorno.get("trb_fecha").getAsString(), "es"));
                            txt_nueva_hora_retorno.setText(frecuenciaRetorno.get("hora_salida").getAsString());
                            getAsientosBus(0);
                            getAsientosBus(1);
                            pagoSelect = new JsonObject();
                            lsselecRetorno = new JsonArray();
                            asiento_textRetorno.setText("");
                            asiento_text.setText("");
                        }

                    } else {
                        Utils.hideProgressDialog(progressDialog);
                        mensaje_Imformacion(activity, "No hay Asientos Disponibles");
                    }

                } else {
                    Utils.hideProgressDialog(progressDialog);
                    mensaje_Imformacion(activity, "HORARIOS NO DISPONIBLE POR FAVOR SELECCIONE OTRO HORARIO");
                }

            } else {
                Utils.hideProgressDialog(progressDialog);
                mensajeAlerta(activity, "ADVERTENCIA CONEXION");
            }
        } else {
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity, "Error de conexión");
        }

    }

    /**
     * Fetches the companies' routes for one leg. tipo 0 is the outbound leg and tipo 1 is the
     * return leg.
     */
    private void getRutasEmpresa(int tipo,boolean isprogress) {
        if (Utils.isConnectingToInternet(activity)) {

            // When isprogress is false, no new dialog is opened. The callback still hides whatever
            // progressDialog currently refers to, so a caller can hand over a dialog it already
            // opened.
            if(isprogress==true){
                progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            }

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Rest.getrutasEmpresas apiService = retrofit.create(Rest.getrutasEmpresas.class);
            String fecha = "";
            JsonObject lugar = null;
            JsonObject lugar2 = null;
            // For the return leg (tipo 1), the origin and destination places are swapped, so the
            // routes run back from the destination.
            if (tipo == 0) {
                fecha = this.fecha;
                lugar = lugar_origen;
                lugar2 = lugar_destino;
            } else if (tipo == 1) {
                fecha = fecha_retorno;
                lugar = lugar_destino;
                lugar2 = lugar_origen;
            }
            Call<JsonObject> call = apiService.getdata(
                    fecha,lugar2.get("lol_codigo").getAsInt(),destino,lugar.get("lol_codigo").getAsInt(),origen,app.getToken());
            int finalTipo = tipo;


            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaGetRutasEmpresas(response, finalTipo);
                }
                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "ADVERTENCIA CONEXION");
                }

            });

        } else {
            mensajeAlerta(this, "Verique que este conectado a una red");
        }
    }

    TextView ida_linea1;
    TextView ida_linea2;
    TextView ida_linea3;
    TextView txt_cupo_ida;
    TextView asiento_text;
    TextView txt_cupo_retorno;
    TextView asiento_textRetorno;
    LinearLayout plp_ida;

    /**
     * Cases 1 and 2 hide the outbound panel. Case 3 shows only the first line, animated. Case 4
     * shows both lines and animates the second. Any other value changes nothing.
     */
    public void informacion(int i){
        switch (i){
            case 1:
                plp_ida.setVisibility(View.GONE);
                break;
            case 2:
                plp_ida.setVisibility(View.GONE);
                break;
            case 3:
                plp_ida.setVisibility(View.VISIBLE);
                ida_linea1.setVisibility(View.VISIBLE);
                simpleAnimationtxt(ida_linea1);
                ida_linea2.setVisibility(View.GONE);
                break;
            case 4:
                plp_ida.setVisibility(View.VISIBLE);
                ida_linea1.setVisibility(View.VISIBLE);
                ida_linea2.setVisibility(View.VISIBLE);
                simpleAnimationtxt(ida_linea2);
                break;
        }
    }

}
