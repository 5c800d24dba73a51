package com.fennono.cooperativabanios.actividades;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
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

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class CompraPasajesActivity extends BaseActivity implements LugaresFragment.OnFragmentInteractionListener,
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


    private CompraPasajesActivity activity = this;
    private AppController app;

    private Toolbar toolbar;

    TextView txt_prueba;

    CardView card1, card2;

    private HashMap<String, String> HashMapPublicidad;
    private SliderLayout sliderLayout;

    TextView txt_ida, txt_ida_retorno,txt_mensaje_canje;

    RadioButton radioIda, radioRetorno;

    TextView txtOrigen, txtDestino;
    TextView txt_mensaje_retorno;

    LinearLayout plp_liner_esconder;

    LinearLayout plp_1, plp_3, plp_4, plp_5, plp_retorno;

    LinearLayout plp_formas_pago, plp_totales, plp_totalesRetorno,plp_mensaje_canje;

    LinearLayout parte_asientos_siguiente;

    ImageView imagen_ida, imagen_retorno;

    private String origen, destino;

    CheckBox cheTerminoscond;

    private ProgressDialog progressDialog;

    private JsonObject lugar_origen = new JsonObject(), lugar_destino = new JsonObject(), usuario = new JsonObject();
    private int tipoviaje = 1;


    private JsonObject datosIda = new JsonObject();
    private JsonObject datosRetorno = new JsonObject();

    private int post = 1;
    private boolean mostrar_mensaje = true, terminos_condiciones;
    private String mensaje_retorno = "";
    private int modo = 0;
    private int temp_codigo = 6,lol_origen = 0,lol_destino = 0;
    private JsonObject boleto_o = new JsonObject();


    public String generarToken() {
        String TokenBearerActual = "";
        try {
            String jws = Jwts.builder()
                    .claim("refcedruc", usuario.get("refcedruc").getAsString())
                    .claim("user_vsesion", usuario.get("user_vsesion").getAsDouble())
                    .claim("emp_codigo", usuario.get("emp_codigo").getAsInt())
                    .claim("user_codigo", usuario.get("user_codigo").getAsInt())
                    .claim("login", usuario.get("login").getAsBoolean())
                    .claim("refmovil", usuario.get("refmovil").getAsString())
                    .claim("cta_type", usuario.get("cta_type").getAsInt())
                    .claim("refrazonsocial", usuario.get("refrazonsocial").getAsString())
                    .claim("refemail", usuario.get("refemail").getAsString())
                    .claim("ecf_vmovil", "1.4")
                    .claim("sistema", "android_banios")
                    .signWith(SignatureAlgorithm.HS256, "JWT_SIGNING_KEY_PLACEHOLDER".getBytes("UTF-8")).compact();
            TokenBearerActual = jws;
        } catch (UnsupportedEncodingException | NullPointerException e) {

        }

        return TokenBearerActual;
    }


    public void verificarappcomercio() {
        boolean tieneInstalada = estaInstaladaAplicacion("com.fennono.cooperativabanios", activity);
        if (!tieneInstalada) {
           ejecutarTienda();
        } else {
            abrir();
        }
    }

    public void abrir() {
        Intent LaunchIntent = getPackageManager()
                .getLaunchIntentForPackage("com.fennono.cooperativabanios");
        startActivity(LaunchIntent);
    }

    private boolean estaInstaladaAplicacion(String uri, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean instalada;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            instalada = true;
        } catch (PackageManager.NameNotFoundException e) {
            instalada = false;
        }
        return instalada;
    }

    @Override
    public void ejecutarTienda() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.fennono.cooperativabanios")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + "com.fennono.cooperativabanios")));
        }
    }

    public void accion_mis_boletos(){
        startMainActivity();
    }

    public void accion_encomienda(){
       consultar_emcomiendad();
    }

    public void consultar_emcomiendad() {
        try {
            Log.w("PASAJES_ISYPLUS", "Ir actividad encomiendad");
            Intent intent = new Intent();
            intent.setClass(activity, EncomiendaActivity.class);
            activity.startActivity(intent);
        } catch (Exception error) {
            Log.e("PASAJES_ISYPLUS", "Ir actividad Encomiendas" + error);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_comprar_pasaje, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.recargar_datos) {
            if (modo == 0) {
                try {
                    Log.w("PASAJES_ISYPLUS", "Ir actividad encomiendad");
                    Intent intent = new Intent();
                    intent.setClass(activity, CompraPasajesActivity.class);
                    activity.startActivity(intent);
                } catch (Exception error) {
                    Log.e("PASAJES_ISYPLUS", "Ir actividad Encomiendas" + error);
                }
            } else {
                try {
                    txt_prueba.setText("Itinerario");
                    Log.w("PASAJES_ISYPLUS", "ONCREATE MAINACTIVITY");
                    cargarDatosInirActivity();
                    terminos_condiciones = false;
                    cheTerminoscond.setChecked(false);
                    metodoParaTerminosCondicones();
                    mostrar_mensaje = true;
                    txt_mensaje_retorno.setVisibility(View.GONE);
                    parte_asientos_siguiente.setVisibility(View.GONE);
                    plp_liner_esconder.setVisibility(View.GONE);

                    plp_1.setVisibility(View.GONE);
                    plp_3.setVisibility(View.GONE);
                    plp_4.setVisibility(View.GONE);
                    plp_5.setVisibility(View.GONE);

                    card1.setVisibility(View.GONE);
                    card2.setVisibility(View.GONE);

                } catch (Exception error) {
                    Log.e("PASAJES_ISYPLUS", "Ir actividad Encomiendas" + error);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    //Metodos para la publicidaad
    public void mostrarPublicidad() {
        cargarPublicidad();
    }

    public void cargarPublicidad() {
        for (String name : HashMapPublicidad.keySet()) {
            TextSliderView textSliderView = new TextSliderView(activity);
            textSliderView
                    .description(name)
                    .image(HashMapPublicidad.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);
            sliderLayout.addSlider(textSliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.DepthPage);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.setDuration(3000);
        sliderLayout.addOnPageChangeListener(activity);
    }

    public void AddImagesUrlOnline() {
        HashMapPublicidad = new HashMap<String, String>();
        HashMapPublicidad.put("Pasajes Viajero", "https://www.viajero.example/publicidad/puntos-app.jpg");
        HashMapPublicidad.put("App Pasajes Viajero", "https://www.viajero.example/publicidad/boletaapp.jpg");
        HashMapPublicidad.put("Pasajes Viajero", "https://www.viajero.example/publicidad/boletatarjeta.jpg");
        HashMapPublicidad.put("Redux", "https://www.viajero.example/publicidad/AD_REDUX.png");
        HashMapPublicidad.put("Sistema Viajero", "https://www.viajero.example/publicidad/PUBLICIDAD-PAGINA-WEB.jpg");

    }

    public void cargarDatosInirActivity() {
        modo = getIntent().getIntExtra("modo",0);
        plp_mensaje_canje.setVisibility(View.GONE);
        if(modo == 1){
            plp_mensaje_canje.setVisibility(View.VISIBLE);
            lol_origen = getIntent().getIntExtra("lol_origen",0);
            lol_destino = getIntent().getIntExtra("lol_destino",0);
            boleto_o = Utils.cadenaJsonObjet(getIntent().getStringExtra("boleto_o"));
            System.out.println("llega el boleto para la informacionasdasd");
            System.out.println(boleto_o);
            txt_mensaje_canje.setText("Usted está canjeando un boleto \nEl precio del canje no puede superar los $"+boleto_o.get("tonl_valor").getAsDouble());
            temp_codigo = boleto_o.get("temp_codigo").getAsInt();
            plp_formas_pago.setVisibility(View.GONE);
        }
        try {
            usuario = Utils.decoded(app.getToken());
        } catch (Exception e) {

        }
        String toquen_serv = generarToken();
        app.setToken(toquen_serv);

        initDatos();
        cargarFechaActual();
        cargarDatosIniLugares();
        cargarDatosUsuarioSession();
        mostrar_paneles(1);
        plp_totales.setVisibility(View.GONE);
        plp_totalesRetorno.setVisibility(View.GONE);
        tipoviaje = 1;
        componenteTipoViaje();
        cargarStateProgres();
        acciones_scroll();
        initdatosFacturacion();
        ir_atras();

    }

    public void ir_atras() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (post != 1) {
                    gestionar_Navegacion();
                } else {
                    int modot = modo;
                    try {
                        if (modot == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("navegacion", 30);
                            intent.setClass(activity, InformacionActivity.class);
                            activity.startActivityForResult(intent, 30);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(activity, MainActivity.class);
                            setResult(100, intent);
                            finish();
                        }
                    } catch (Exception error) {
                    }

                }
            }
        });
    }

    public void limpiar_d() {
        mensajeConfirmacionSalir(0);
    }

    public void salir_d() {
        mensajeConfirmacionSalir(1);
    }

    private void startMainActivity() {
        try {

            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            activity.startActivity(intent);
        } catch (Exception error) {
            Log.e("PASAJES_ISYPLUS", "Error al ir actividad MainActivity" + error);
        }
    }

    public void accion_perfil(){
        startMainActivityPerfil();
    }

    private void startMainActivityPerfil() {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, PerfilActivity.class);
            activity.startActivity(intent);
        } catch (Exception error) {
            Log.e("PASAJES_ISYPLUS", "Error al ir actividad MainActivity" + error);
        }
    }

    public void comprar_boletos() {
        try {
            Log.w("PASAJES_ISYPLUS", "Ir actividad Comprar Boleto");
            Intent intent = new Intent();
            intent.setClass(activity, CompraPasajesActivity.class);
            activity.startActivity(intent);
        } catch (Exception error) {
            Log.e("PASAJES_ISYPLUS", "Error al ir actividad Comprar Boleto " + error);
        }
    }

    @Override
    public void onBackPressed() {
        gestionar_Navegacion();
    }

    public void accionSalir(int tipo_salida) {
        if (tipo_salida == 0) {
            comprar_boletos();
        } else {
            startMainActivity();
        }
    }


    private void mensajeConfirmacionSalir(final int tipo_salida) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View subView = inflater.inflate(R.layout.mensaje_confimacion, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle1Pregunta);
        builder.setView(subView);
        TextView tv = subView.findViewById(R.id.mensaje_pantalla);
        tv.setText("¡Se perderá la información Seleccionada!");
        builder.setCancelable(false)
                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        accionSalir(tipo_salida);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void initdatosFacturacion() {
        datosIda.addProperty("dt_cant", 0);
        datosIda.addProperty("dt_precio", 0);

        datosRetorno.addProperty("dt_cant", 0);
        datosRetorno.addProperty("dt_precio", 0);
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Toast.makeText(adapterView.getContext(),
                "OnItemSelectedListener : " + adapterView.getItemAtPosition(i).toString(),
                Toast.LENGTH_SHORT).show();
    }

    public void componenteTipoViaje() {
        if (tipoviaje == 1) {
            radioIda.setChecked(true);
            radioRetorno.setChecked(false);
            txt_ida.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_ida_retorno.setTextColor(getResources().getColor(R.color.defaul_android));
            imagen_ida.setImageResource(R.drawable.select);
            imagen_retorno.setImageResource(R.drawable.select_2);
            simpleAnimation(plp_retorno);
            plp_retorno.setVisibility(View.GONE);

        } else if (tipoviaje == 2) {
            txt_ida_retorno.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_ida.setTextColor(getResources().getColor(R.color.defaul_android));
            imagen_ida.setImageResource(R.drawable.select_2);
            imagen_retorno.setImageResource(R.drawable.select);
            radioIda.setChecked(false);
            radioRetorno.setChecked(true);
            plp_retorno.setVisibility(View.VISIBLE);
            simpleAnimation(plp_retorno);
        }
    }

    public void soloIda() {
        tipoviaje = 1;
        componenteTipoViaje();
        verificar_retorno();
    }

    public void idayRetorno() {
        tipoviaje = 2;
        componenteTipoViaje();
        verificar_retorno();
    }

    @Override
    public void onFragmentInteraction(JsonObject uri, int tipo) {
        fijarorigenes(uri, tipo);
    }

    public void fijarorigenes(JsonObject ruta, int tipo) {
        String lol_nombre = ruta.get("lol_nombre").getAsString();
        if (tipo == 0) {
            txtOrigen.setText(lol_nombre);
            origen = lol_nombre;
            txtOrigen.setTextColor(getResources().getColor(R.color.colorPrimary));
            txtOrigen.setTypeface(null, Typeface.BOLD);

            lugar_origen = ruta;

            cargarDatosIniLugaresDes(ruta.get("lol_codigo").getAsInt(), "origen");
        } else {
            txtDestino.setText(lol_nombre);
            txtDestino.setTextColor(getResources().getColor(R.color.colorPrimary));
            txtDestino.setTypeface(null, Typeface.BOLD);

            destino = lol_nombre;
            lugar_destino = ruta;
            if(modo == 0){
            verificar_retorno();
            }
        }
    }

    public void verificar_retorno() {
        if (tipoviaje == 2) {
            if ((lugar_origen.get("lol_codigo") != null) && (lugar_destino.get("lol_codigo") != null)) {
                verificar_retorno_servicio();
            }
        } else {
            mostrar_mensaje = true;
            txt_mensaje_retorno.setVisibility(View.GONE);
        }
    }

    private void verificar_retorno_servicio() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.viajero.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Rest.verificarRetorno allcooperativa = retrofit.create(Rest.verificarRetorno.class);
            Call<JsonObject> call = allcooperativa.getdata(app.getToken(), lugar_origen.get("lol_codigo").getAsInt(), lugar_destino.get("lol_codigo").getAsInt());

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaVerificarRetorno(response);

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

    public void processRespuestaVerificarRetorno(Response<JsonObject> response) {
        Log.v("PASAJES_ISYPLUS", "verificar retorno " + response.code() + "\n" + "verificar retorno " + response.body() + response.raw());
        if (response.code() == 200) {
            JsonObject respuesta_server = response.body();
            if (respuesta_server.get("status").getAsInt() == 200) {
                if (respuesta_server.get("existe").getAsInt() == 1) {
                    mostrar_mensaje = true;
                    txt_mensaje_retorno.setVisibility(View.GONE);
                } else {
                    mostrar_mensaje = false;
                    mensaje_retorno = respuesta_server.get("msg").getAsString();
                    txt_mensaje_retorno.setText(mensaje_retorno);
                    txt_mensaje_retorno.setVisibility(View.VISIBLE);
                }
            } else {
                nuevo_mensaje_peligro("Datos Incorrectos", activity);
            }
        } else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }

    public void cargarDatosUsuarioSession() {
        try {
            cargarDatosUsuario();

        } catch (Exception e) {

        }
    }

    public Date sumarRestarDiasFecha(Date fecha, int dias) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fecha);
        calendar.add(Calendar.DAY_OF_YEAR, dias);
        return calendar.getTime();
    }

    private DatePickerDialog datePickerDialog;

    private void load() {
        try {
            if (app == null) {
                app = ((AppController) getApplication());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (datePickerDialog != null) {
                datePickerDialog.dismiss();
            }
        } catch (Exception e) {

        }

    }

}
