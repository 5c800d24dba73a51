package com.fennono.cooperativabanios.actividades;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.github.florent37.viewanimator.ViewAnimator;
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
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener,
        RutaFragment.OnFragmentInteractionListener,
        RecyclerAdaptadorFechas.OnItemClickListener {
    private AppController app;
    private CompraPasajesActivity activity = this;
    private ProgressDialog progressDialog;

    private JsonObject empresaRetorno = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonArray lsselec = new JsonArray();
    private JsonArray lsselecRetorno = new JsonArray();

    private RecyclerAdaptadorAsientosSelec adaptadorSelect;
    private RecyclerAdaptadorAsientosSelec adaptadorSelectRetono;

    private int tipoviaje = 1;
    private JsonObject pagoSelect = new JsonObject();

    protected void animateSequentially(LinearLayout imgMessage) {
        ViewAnimator
                .animate(imgMessage)
                .dp().width(100, 150)
                .alpha(1, 0.1f)
                .interpolator(new DecelerateInterpolator())
                .duration(800)
                .thenAnimate(imgMessage)
                .dp().width(150, 100)
                .alpha(0.1f, 1)
                .interpolator(new AccelerateInterpolator())
                .duration(1200)
                .start();

        ViewAnimator
                .animate(imgMessage)
                .scaleX(0, 1).scaleY(0, 1).alpha(0, 1)
                .decelerate()
                .duration(500)
                .thenAnimate(imgMessage) //rewind the animation
                .scaleX(1, 0).scaleY(1, 0).alpha(1, 0)
                .accelerate()
                .duration(500);
    }

    public void cargarInformacionPagos() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            Retrofit rf = new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getUnsafeOkHttpClient(activity))
                    .build();


            Rest.getInfoPagos getInfoPagos = rf.create(Rest.getInfoPagos.class);


            Call<JsonObject> c = getInfoPagos.getdata(app.getToken(),0, pagoSelect.get("ofp_codigo").getAsInt());

            c.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaFormasPago(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);

                }
            });
        } else {
            mensajeAlerta(activity, "No tiene Conexi\u00f3n A internet");
        }
    }


    public void verTerminos(){
        String url = "https://www.pasajes.example/v2/static/img/terminoscondiciones.pdf";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }


    public void processRespuestaFormasPago(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "Informacion Pagos"
                + response.code() + "\nImformacion pagos: " + response.body());

        if (response.code() == 200) {
            JsonObject infoJson = response.body();

            if (infoJson.get("estado").getAsInt() == 200) {
                try {
                    JsonArray array = new JsonArray();
                    array = infoJson.getAsJsonArray("texto_json");
                    String dataArrayPagos = Utils.JsonArrayCadena(array);
                    InfoPagoFragment pagosfragment = new InfoPagoFragment();
                    pagosfragment.newInstance(dataArrayPagos, pagoSelect.get("ofp_descri").getAsString()).show(getSupportFragmentManager(), "AlertDialogFragment");
                } catch (IllegalStateException ex) {
                    System.out.println("se llama la IllegalStateException");
                }
            } else {
                mensajeAlerta(activity, "No tiene Conexi\u00f3n A internet");
            }
        } else {
            mensajeAlerta(activity, "No tiene Conexi\u00f3n A internet");
        }
    }


    public int fijarDatosPasajeroIda(JsonObject data, JsonObject referente) {
        int poisicion = -1;

        for (int i = 0; i < lsselec.size();i++) {
            if( lsselec.get(i).getAsJsonObject().get("asb_numasiento").getAsInt() ==  data.get("asb_numasiento").getAsInt()){
                lsselec.get(i).getAsJsonObject().addProperty("clp_cedruc", referente.get("clp_cedruc").getAsString().trim());
                lsselec.get(i).getAsJsonObject().addProperty("asb_pasajero",referente.get("clp_apelli").getAsString()+" "+referente.get("clp_nombre").getAsString());
                lsselec.get(i).getAsJsonObject().addProperty("ver_extranjero",false);
                poisicion = i;
            }

        }

       return poisicion;
    }


    public int fijarDatosPasajeroRetorno(JsonObject data, JsonObject referente) {
        int poisicion = -1;

        for (int i = 0; i < lsselecRetorno.size();i++) {
            if( lsselecRetorno.get(i).getAsJsonObject().get("asb_numasiento").getAsInt() ==  data.get("asb_numasiento").getAsInt()){
                lsselecRetorno.get(i).getAsJsonObject().addProperty("clp_cedruc", referente.get("clp_cedruc").getAsString().trim());
                lsselecRetorno.get(i).getAsJsonObject().addProperty("asb_pasajero",referente.get("clp_apelli").getAsString()+" "+referente.get("clp_nombre").getAsString());
                lsselecRetorno.get(i).getAsJsonObject().addProperty("ver_extranjero",false);
                poisicion = i;
            }

        }

        return poisicion;
    }




     public int fijarDatosPasajeroIdanac(JsonObject data, JsonObject referente) {
        int poisicion = -1;

        for (int i = 0; i < lsselec.size();i++) {
            if(lsselec.get(i).getAsJsonObject().get("asb_numasiento").getAsInt() ==  data.get("asb_numasiento").getAsInt()){
                lsselec.get(i).getAsJsonObject().addProperty("clp_cedruc", referente.get("ref_cedula").getAsString().trim());
                lsselec.get(i).getAsJsonObject().addProperty("asb_pasajero",referente.get("ref_nombre").getAsString());
                lsselec.get(i).getAsJsonObject().addProperty("ver_extranjero",false);
                poisicion = i;
            }

        }

        return poisicion;
    }

    public int fijarDatosPasajeroRetornonac(JsonObject data, JsonObject referente) {
        int poisicion = -1;

        for (int i = 0; i < lsselecRetorno.size();i++) {
            if(lsselecRetorno.get(i).getAsJsonObject().get("asb_numasiento").getAsInt() ==  data.get("asb_numasiento").getAsInt()){
                lsselecRetorno.get(i).getAsJsonObject().addProperty("clp_cedruc", referente.get("ref_cedula").getAsString());
                lsselecRetorno.get(i).getAsJsonObject().addProperty("asb_pasajero",referente.get("ref_nombre").getAsString());
                lsselecRetorno.get(i).getAsJsonObject().addProperty("ver_extranjero",false);
                poisicion = i;
            }

        }

        return poisicion;
    }


    public void buscarReferentePasajero(final JsonObject data, final int tipo) {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server_1);
            Retrofit rf = new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getUnsafeOkHttpClient(activity))
                    .build();

            Rest.getreferentePasajero getreferentePasajero = rf.create(Rest.getreferentePasajero.class);

            Call<JsonObject> c = getreferentePasajero.getdata(app.getToken(), data.get("clp_cedruc").getAsString());

            c.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaBuscarPasajero(response, data, tipo);
                }

                @Override
                public void onFailure(Throwable t) {
                    isKeyBoardShow(activity);
                    Utils.hideProgressDialog(progressDialog);

                }
            });
        } else {
            mensajeAlerta(activity, "No tiene Conexi\u00f3n A internet");
        }
    }

    public void processRespuestaBuscarPasajeroEmpresa(Response<JsonObject> response, JsonObject data, int tipo) {
        Log.v("PASAJES_APP", "buscar referente Empresa " + response.code() + "\nBuscar Referente Empresa: " + response.body());

        if (response.code() == 200) {
            JsonObject infoJson = response.body();
            if (infoJson.get("status").getAsInt() == 200) {
                boolean esValido = infoJson.get("isValid").getAsBoolean();
                int esregistro = infoJson.get("existe").getAsInt();
                if (!esValido && esregistro != 1) {
                    System.out.println("INGRESA AQUI************");
                    System.out.println(data);

                    if (data.get("extranjero") != null && !data.get("extranjero").getAsBoolean()) {
                        nuevo_mensaje_peligro("El número de indetificación ingresao es incorrecto. Por favor rectifíquelo. \n" +

                                "  Si es ciudadano extranjero seleccione la casilla identificación del exterior", activity);

                        if (tipo == 0) {
                            int pos = fijarDatosPasajeroextra(data);
                            lsselec.get(pos).getAsJsonObject().addProperty("ver_extranjero", true);
                            adaptadorSelect.notifyItemChanged(pos);

                        } else {
                            int pos = fijarDatosPasajeroextraRet(data);
                            lsselecRetorno.get(pos).getAsJsonObject().addProperty("ver_extranjero", true);
                            adaptadorSelectRetono.notifyItemChanged(pos);

                        }

                    } else if (data.get("extranjero") == null) {
                        if (tipo == 0) {
                            int pos = fijarDatosPasajeroextra(data);
                            lsselec.get(pos).getAsJsonObject().addProperty("ver_extranjero", true);
                            adaptadorSelect.notifyItemChanged(pos);

                        } else {
                            int pos = fijarDatosPasajeroextraRet(data);
                            lsselecRetorno.get(pos).getAsJsonObject().addProperty("ver_extranjero", true);
                            adaptadorSelectRetono.notifyItemChanged(pos);

                        }
                    }


                } else if (esregistro == 1) {
                    JsonObject referente = infoJson.getAsJsonObject("referente");

                    if (!referente.get("clp_tipoid").getAsString().equals("04")) {
                        if (tipo == 0) {
                            int pos = fijarDatosPasajeroIda(data, referente);
                            adaptadorSelect.notifyItemChanged(pos);

                        } else {
                            int pos = fijarDatosPasajeroRetorno(data, referente);
                            adaptadorSelectRetono.notifyItemChanged(pos);


                        }

                    } else if(referente.get("clp_tipoid").getAsString().equals("04")){
                        nuevo_mensaje_peligro("No se permite ingresar RUC",activity);

                    }

                    if (referente.get("clp_tipoid").getAsString().equals("08")) {
                        if (tipo == 0) {
                            int pos = fijarDatosPasajeroIda(data, referente);
                            lsselec.get(pos).getAsJsonObject().addProperty("ver_extranjero", true);
                            lsselec.get(pos).getAsJsonObject().addProperty("extranjero", true);
                            lsselec.get(pos).getAsJsonObject().addProperty("isValidDoc", false);
                            adaptadorSelect.notifyItemChanged(pos);

                        } else {
                            int pos = fijarDatosPasajeroRetorno(data, referente);
                            lsselecRetorno.get(pos).getAsJsonObject().addProperty("ver_extranjero", true);
                            lsselecRetorno.get(pos).getAsJsonObject().addProperty("extranjero", true);
                            lsselecRetorno.get(pos).getAsJsonObject().addProperty("isValidDoc", false);
                            adaptadorSelectRetono.notifyItemChanged(pos);
                        }

                    }

                    isKeyBoardShow(activity);

                } else {

                    buscarReferentePasajero(data, tipo);
                }


            } else {
                mensajeAlerta(activity, "No tiene Conexi\u00f3n A internet");
            }

        } else {

            mensajeAlerta(activity, "No tiene Conexi\u00f3n A internet");
        }
        isKeyBoardShow(activity);
    }

    public int fijarDatosPasajeroextra(JsonObject data) {
        int poisicion = -1;

        for (int i = 0; i < lsselec.size();i++) {
            if(lsselec.get(i).getAsJsonObject().get("asb_numasiento").getAsInt() ==  data.get("asb_numasiento").getAsInt()){
                lsselec.get(i).getAsJsonObject().addProperty("ref_nombre","");
                poisicion = i;
            }

        }

        return poisicion;
    }


    public int fijarDatosPasajeroextraRet(JsonObject data) {
        int poisicion = -1;

        for (int i = 0; i < lsselecRetorno.size();i++) {
            if( lsselecRetorno.get(i).getAsJsonObject().get("asb_numasiento").getAsInt() ==  data.get("asb_numasiento").getAsInt()){
                lsselecRetorno.get(i).getAsJsonObject().addProperty("ref_nombre","");
                poisicion = i;
            }

        }

        return poisicion;
    }


    public void buscarReferentePasajeroEmpresa(final JsonObject data, final int tipo) {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server_1);
            Retrofit rf = new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getUnsafeOkHttpClient(activity))
                    .build();

            Rest.getreferentePasajeroEmpresa getreferentePasajero = rf.create(Rest.getreferentePasajeroEmpresa.class);
            JsonObject empresaSelect = null;


            if (tipo == 0) {
                empresaSelect = empresa;
            } else if (tipo == 1) {
                empresaSelect = empresaRetorno;
            }


            boolean extranjero = (data.get("extranjero") != null && data.get("extranjero").getAsBoolean())?data.get("extranjero").getAsBoolean() : false;

            System.out.println("lllega el pasajero ");
            System.out.println(data);
            System.out.println("**************");


            Call<JsonObject> c = getreferentePasajero.getdata(app.getToken(), "", empresaSelect.get("temp_codigo").getAsInt(), data.get("clp_cedruc").getAsString(),extranjero);

            c.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaBuscarPasajeroEmpresa(response, data, tipo);
                }

                @Override
                public void onFailure(Throwable t) {
                    isKeyBoardShow(activity);
                    Utils.hideProgressDialog(progressDialog);

                }
            });
        } else {
            mensajeAlerta(activity, "No tiene Conexi\u00f3n A internet");
        }
    }

    public void isKeyBoardShow(Activity activity) {

        System.out.println("Cierra teclado");

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }


    public void cerrarTeclado() {
        System.out.println("ENTRA SE CERRAR EL TECLADO");
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } else {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }


    public void processRespuestaBuscarPasajero(Response<JsonObject> response, JsonObject data, int tipo) {
        Log.v("PASAJES_APP", "buscar referente Nacionales " + response.code() + "\nBuscar Referente Nacionales: " + response.body());

        if (response.code() == 200) {

            JsonObject infoJson = response.body();
            if (infoJson.get("estado").getAsInt() == 200) {
                boolean isExiste = infoJson.get("existe").getAsBoolean();

                if (isExiste) {
                    if (tipo == 0) {
                        int pos = fijarDatosPasajeroIdanac(data, infoJson.getAsJsonObject("treferente"));
                        adaptadorSelect.notifyItemChanged(pos);

                    } else {
                        int pos = fijarDatosPasajeroRetornonac(data, infoJson.getAsJsonObject("treferente"));
                        adaptadorSelectRetono.notifyItemChanged(pos);

                    }

                } else {
                    mensajeinfo(activity, "Usuario no registrado");
                }

            } else {

                mensajeAlerta(activity, "No tiene Conexi\u00f3n A internet");
            }

        } else {

            mensajeAlerta(activity, "No tiene Conexi\u00f3n A internet");
        }
        isKeyBoardShow(activity);
    }


    public int verificarListaPasajeros(JsonArray array) {
        int vericax = 0;
        for (int i = 0; i < array.size();i++) {
            JsonObject item = array.get(i).getAsJsonObject();
            System.out.println("informacion datos***");
            System.out.println(item);
            System.out.println("informacion datos***");

            if (item.get("asb_numasiento").getAsString().equals("?")) {
                vericax = 2;
            }

            if ( (item.get("isValidDoc") == null || !item.get("isValidDoc").getAsBoolean()) && (item.get("extranjero") == null || !item.get("extranjero").getAsBoolean())) {
                vericax = 1;
            }

            if (item.get("clp_cedruc") == null || item.get("asb_pasajero") == null) {
                vericax = 1;
            }else if(item.get("clp_cedruc").getAsString().trim().equals("") || item.get("asb_pasajero").getAsString().trim().equals("") ){
                vericax = 1;
            }

        }

        return vericax;
    }

    public int verifyNombPasajs() {
        int vericax = 0;

        vericax = verificarListaPasajeros(lsselec);

        if (tipoviaje == 2) {
            vericax = verificarListaPasajeros(lsselecRetorno);
        }
        return vericax;
    }


}
