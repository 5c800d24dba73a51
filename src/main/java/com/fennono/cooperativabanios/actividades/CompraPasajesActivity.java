package com.fennono.cooperativabanios.actividades;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.github.nkzawa.socketio.client.Socket;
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
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Drives the ticket purchase screen. It implements the click and interaction listeners of the
 * fragments and adapters it creates, so their callbacks arrive back in this activity.
 */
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
        RutaFragment.OnFragmentInteractionListener , RecyclerAdaptadorFechas.OnItemClickListener {

    @BindView(R.id.txt_prueba)
    TextView txt_prueba;
    @BindView(R.id.plp_notificacion)
    LinearLayout plp_notificacion;
    @BindView(R.id.txt_notificacion)
    TextView txt_notificacion;

    /**
     * Kept as a field so that anonymous callbacks can pass the activity as a Context. Inside those
     * callbacks, this refers to the callback object instead.
     */
    private CompraPasajesActivity activity = this;
    /**
     * Step labels for a round trip. It has separate outbound and return schedule steps, so there
     * are five entries against four for a one-way trip.
     */
    private String[] descriptionDataIdaRetorno = {"Itinerario", "Horario Ida", "Horario Retorno", "Asiento", "Pagos"};
    private String[] descriptionDataIda = {"Itinerario", "Horario", "Asiento", "Pagos"};

    private JsonArray lsLugares = new JsonArray();
    private JsonArray lsLugaresDestino = new JsonArray();
    private JsonObject lugar_origen = new JsonObject();
    private JsonObject lugar_destino = new JsonObject();
    private JsonObject usuario = new JsonObject();
    private JsonObject empresaRetorno = new JsonObject();
    private JsonObject empresa = new JsonObject();

    //DATOS DE LA RUTAS
    private JsonArray lsRutasEmpresas = new JsonArray();
    private JsonArray lsRutasEmpresasRetorno = new JsonArray();
    private JsonArray lsrutas = new JsonArray();
    private JsonArray lsrutasRetorno = new JsonArray();

    private JsonObject frecuencia = new JsonObject();
    private JsonObject frecuenciaRetorno = new JsonObject();
    private JsonArray lsAsientos = new JsonArray();
    private JsonArray lsAsientosRetorno = new JsonArray();
    private JsonArray lsselec = new JsonArray();
    private JsonArray lsselecRetorno = new JsonArray();
    private JsonObject asientoElimi = new JsonObject();
    private JsonObject asientoElimiRetorno = new JsonObject();

    private JsonArray formasPago = new JsonArray();


    private JsonArray lsservicio = new JsonArray();
    private JsonArray valservicio_emp = new JsonArray();
    private int estado = 0;
    private int tipoviaje = 1;
    private int contadorserv = 0;
    private int contadorservExepcion = 0;
    private JsonObject pagoSelect = new JsonObject();
    private JsonObject datosIda = new JsonObject();// Contiene los datos de la ida;
    private JsonObject datosRetorno = new JsonObject();// Contiene los datos del retorno;
    private JsonObject promocion = new JsonObject();
    private JsonObject promocionRetorno = new JsonObject();
    private JsonObject factura = new JsonObject();
    private JsonObject usuarioFactura = new JsonObject();
    private JsonObject jreserva = new JsonObject();
    private JsonObject articuloIda = new JsonObject();
    private JsonObject articuloVuelta = new JsonObject();
    /**
     * Starts at -1, meaning no position has been chosen yet.
     */
    private int pos = -1;
    private int post = 1;

    private boolean mostrar_mensaje = true;
    private String mensaje_retorno = "";


    private int modo = 0;
    private int temp_codigo = 6;

    private int lol_origen = 0;
    private int lol_destino = 0;

    private int tiempo_paso = 0;

    private JsonObject boleto_o = new JsonObject();
    private JsonArray lista_fechas_ida = new JsonArray();
    private JsonArray lista_fechas_retorno = new JsonArray();

    private String fecha;
    private String fecha_retorno;
    private String fecha_actual = "";

    private HashMap<String, String> HashMapPublicidad;

    private RecyclerAdaptadorEmpresasRutas adaptadorLugares;
    private RecyclerAdaptadorEmpresasRutas adaptadorEmpresasRetorno;
    private RecyclerAdaptadorRutas adaptadorhorarios;
    private RecyclerAdaptadorRutas adaptadorhorariosRetorno;
    private RecyclerAdaptadorAsientos adaptador;
    private RecyclerAdaptadorAsientos adaptadorRetorno;
    private RecyclerAdaptadorAsientosSelec adaptadorSelect;
    private RecyclerAdaptadorAsientosSelec adaptadorSelectRetono;

    //CONTIENE TODAS LAS FECHAS
    RecyclerAdaptadorFechas adaptadorFechas_ida, adaptadorFechas_retorno;
    @BindView(R.id.radio_ida_retorno)
    RadioGroup radioTipoViaje;
    @BindView(R.id.radio_ida)
    RadioButton radioIda;
    @BindView(R.id.radio_retorno)
    RadioButton radioRetorno;


    private Toolbar toolbar;

    private DrawerLayout drawer;

    @BindView(R.id.recyclerLugares)
    RecyclerView recyclerLugares;
    @BindView(R.id.imagen_ida)
    ImageView imagen_ida;
    @BindView(R.id.imagen_retorno)
    ImageView imagen_retorno;

    @BindView(R.id.txt_ida)
    TextView txt_ida;

    @BindView(R.id.ida_linea1)
        TextView ida_linea1;
    @BindView(R.id.ida_linea2)
        TextView ida_linea2;


    @BindView(R.id.ida_linea3)
        TextView ida_linea3;
    @BindView(R.id.retorno_linea1)
        TextView retorno_linea1;
        @BindView(R.id.retorno_linea2)
    TextView retorno_linea2;

    @BindView(R.id.retorno_linea3)
        TextView retorno_linea3;

    @BindView(R.id.retorno_nueva)
    LinearLayout retorno_nueva;

    @BindView(R.id.txt_titulo_ida)
    TextView txt_titulo_ida;
    @BindView(R.id.txt_ida_retorno)
    TextView txt_ida_retorno;

    @BindView(R.id.recyclerView_fechas_ida)
    RecyclerView recyclerView_fechas_ida;
    @BindView(R.id.recyclerView_fechas_retorno)
    RecyclerView recyclerView_fechas_retorno;

    @BindView(R.id.puntos_ganados)
    TextView puntos_ganados;

    @BindView(R.id.recyclerAsientosSelec)
    RecyclerView recyclerAsientosSelec;
    @BindView(R.id.recyclerAsientosSelecRetorno)
    RecyclerView recyclerAsientosSelecRetorno;

    @BindView(R.id.txt_total_servicios_informaticos)
    TextView txt_total_servicios_informaticos;
    @BindView(R.id.txt_cantidad_servicios_informaticos)
    TextView txt_cantidad_servicios_informaticos;
    @BindView(R.id.recyclerEmpresasRetorno)
    RecyclerView recyclerEmpresasRetorno;

    @BindView(R.id.txt_tatales_descuento_retorno)
    TextView txt_tatales_descuento_retorno;

    @BindView(R.id.txt_tatales_descuento)
    TextView txt_tatales_descuento;

    @BindView(R.id.txt_mensaje_canje)
    TextView txt_mensaje_canje;
    @BindView(R.id.plp_mensaje_canje)
    LinearLayout plp_mensaje_canje;

    @BindView(R.id.txt_pagos_retorno)
    RelativeLayout txt_pagos_retorno;

    // Linear layout para los calculos totales
    @BindView((R.id.plp_totales))
    LinearLayout plp_totales;
    @BindView((R.id.plp_totalesRetorno))
    LinearLayout plp_totalesRetorno;

    @BindView(R.id.plp_1)
    LinearLayout plp_1;
    @BindView(R.id.plp_3)
    LinearLayout plp_3;
    @BindView(R.id.plp_4)
    LinearLayout plp_4;

    @BindView(R.id.plp_5)
    LinearLayout plp_5;

    @BindView(R.id.plp_ida)
    LinearLayout plp_ida;

    @BindView(R.id.txt_mensaje_retorno)
    TextView txt_mensaje_retorno;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.asiento_text)
    TextView asiento_text;
    @BindView(R.id.imagenAsiento)
    ImageView imagenAsiento;

    @BindView(R.id.asiento_textRetorno)
    TextView asiento_textRetorno;
    @BindView(R.id.imagenAsientoRetorno)
    ImageView imagenAsientoRetorno;

    @BindView(R.id.menu_card)
    CardView menu_card;


    @BindView(R.id.txt_usuario_nombre)
    TextView txt_usuario_nombre;

    @BindView(R.id.txt_usuario_apellido)
    TextView txt_usuario_apellido;
    @BindView(R.id.txt_usuario_celular)
    TextView txt_usuario_celular;
    @BindView(R.id.txt_usuario_cedula)
    TextView txt_usuario_cedula;

    @BindView(R.id.txt_usuario_email)
    TextView txt_usuario_email;


    @BindView(R.id.cheTerminoscond)
    CheckBox cheTerminoscond;
    @BindView(R.id.plOrigen)
    LinearLayout plOrigen;

    @BindView(R.id.plDestino)
    LinearLayout plDestino;
    @BindView(R.id.plFecha)
    LinearLayout plFecha;
    @BindView(R.id.txtOrigen)
    TextView txtOrigen;
    @BindView(R.id.txtDestino)
    TextView txtDestino;


    @BindView(R.id.txtFecha)
    TextView txtFecha;

    @BindView(R.id.txtFechaRetorno)
    TextView txtFechaRetorno;

    @BindView(R.id.recyclerrutas)
    RecyclerView recyclerrutas;

    @BindView(R.id.recyclerrutasRetorno)
    RecyclerView recyclerrutasRetorno;

    @BindView(R.id.plp_recycler_horarios)
    LinearLayout plp_recycler_horarios;

    @BindView(R.id.plp_recycler_horarios_retorno)
    LinearLayout plp_recycler_horarios_retorno;

    @BindView(R.id.plp_itinerario)
    LinearLayout plp_itinerario;

    @BindView(R.id.plp_mnensaje_itinerario)
    LinearLayout plp_mnensaje_itinerario;

    @BindView(R.id.plp__empresas_rutas)
    LinearLayout plp__empresas_rutas;
    @BindView(R.id.plp_retorno)
    LinearLayout plp_retorno;

    @BindView(R.id.card1)
    CardView card1;

    @BindView(R.id.card2)
    CardView card2;
    @BindView(R.id.card_retorno)
    CardView card_retorno;



    @BindView(R.id.mensaje_vacio_ruta)
    LinearLayout mensaje_vacio_ruta;
    @BindView(R.id.mensaje_vacio_ruta_retorno)
    LinearLayout mensaje_vacio_ruta_retorno;

    @BindView(R.id.mensaje_vacio_orarios)
    TextView mensaje_vacio_orarios;

    @BindView(R.id.mensaje_vacio_orarios_retorno)
    TextView mensaje_vacio_orarios_retorno;


    @BindView(R.id.txtNumeroHorarios)
    TextView txtNumeroHorarios;
    @BindView(R.id.txtNumeroHorariosRetorno)
    TextView txtNumeroHorariosRetorno;
    @BindView(R.id.txtNumeroEmpresas)
    TextView txtNumeroEmpresas;
    @BindView(R.id.txtNumeroEmpresasRetorno)
    TextView txtNumeroEmpresasRetorno;


    @BindView(R.id.plp_liner_tipo)
    LinearLayout plp_liner_tipo;

    @BindView(R.id.plp_asientos)
    LinearLayout plp_asientos;

    @BindView(R.id.recyclerAsientos)
    RecyclerView recyclerAsientos;

    @BindView(R.id.recyclerAsientosRetorno)
    RecyclerView recyclerAsientosRetorno;

    @BindView(R.id.plp_pagos)
    LinearLayout plp_pagos;

    @BindView(R.id.plp_liner_esconder)
    LinearLayout plp_liner_esconder;

    @BindView(R.id.compo_pagos)
    MaterialBetterSpinner compo_pagos;

    @BindView(R.id.txt_asiento_servicio)
    TextView txt_asiento_servicio;
    @BindView(R.id.txt_asiento_valor)
    TextView txt_asiento_valor;

    @BindView(R.id.txt_asiento_servicio_retorno)
    TextView txt_asiento_servicio_retorno;
    @BindView(R.id.txt_asiento_valor_retorno)
    TextView txt_asiento_valor_retorno;


    //TOTAL FACTURA

    @BindView(R.id.total_factura)
    TextView total_factura;

    @BindView(R.id.txt_fecha_viaje)
    TextView txt_fecha_viaje;
    @BindView(R.id.txt_origen)
    TextView txt_origen;
    @BindView(R.id.txt_destino)
    TextView txt_destino;
    @BindView(R.id.txt_cupo_ida)
    TextView txt_cupo_ida;

    @BindView(R.id.txt_nueva_fecha_ida)
    TextView txt_nueva_fecha_ida;

    @BindView(R.id.txt_nueva_hora_ida)
    TextView txt_nueva_hora_ida;

    @BindView(R.id.txt_asiento_servicio_bus)
    TextView txt_asiento_servicio_bus;

    @BindView(R.id.txt_fecha_viaje_retorno)
    TextView txt_fecha_viaje_retorno;
    @BindView(R.id.txt_origen_retorno)
    TextView txt_origen_retorno;
    @BindView(R.id.txt_destino_retorno)
    TextView txt_destino_retorno;

    @BindView(R.id.txt_nueva_fecha_retorno)
    TextView txt_nueva_fecha_retorno;

    @BindView(R.id.txt_nueva_hora_retorno)
    TextView txt_nueva_hora_retorno;

    @BindView(R.id.txt_asiento_servicio_bus_retorno)
    TextView txt_asiento_servicio_bus_retorno;

    @BindView(R.id.txt_total_descientos)
    TextView txt_total_descientos;
    @BindView(R.id.plp_info)
    LinearLayout plp_info;

    //Textview para los totales precio, cantidad y comison finales

    @BindView(R.id.totales_precio_ida)
    TextView totales_precio_ida;

    @BindView(R.id.totales_cantidad_ida)
    TextView totales_cantidad_ida;

    @BindView(R.id.totales_comision_ida)
    TextView totales_comision_ida;

    @BindView(R.id.totales_tasa_ida)
    TextView totales_tasa_ida;

    @BindView(R.id.datos_tasa_ida)
    LinearLayout datos_tasa_ida;

    @BindView(R.id.totales_precio_retorno)
    TextView totales_precio_retorno;

    @BindView(R.id.totales_cantidad_retorno)
    TextView totales_cantidad_retorno;

    @BindView(R.id.totales_comision_retorno)
    TextView totales_comision_retorno;

    @BindView(R.id.totales_tasa_retorno)
    TextView totales_tasa_retorno;

    @BindView(R.id.datos_tasa_retorno)
    LinearLayout datos_tasa_retorno;


    @BindView(R.id.plp_descuentos)
    LinearLayout plp_descuentos;

    //ASIENTOS RETORNO
    @BindView(R.id.panle_asientos_retorno)
    LinearLayout panle_asientos_retorno;
    @BindView(R.id.parte_asientos_siguiente)
    LinearLayout parte_asientos_siguiente;


    //TODA LA INFORMACION DE LAS FORMAS PAGO
    @BindView(R.id.plp_formas_pago)
    LinearLayout plp_formas_pago;

    @BindView(R.id.plp_empresa)
    LinearLayout plp_empresa;

    @BindView(R.id.plp_empresa_retorno)
    LinearLayout plp_empresa_retorno;


    @BindView(R.id.panle_pagos_retorno)
    LinearLayout panle_pagos_retorno;

    @BindView(R.id.panle_pagos_retorno_datos)
    LinearLayout panle_pagos_retorno_datos;




    @BindView(R.id.panelInfoFormaPago)
    LinearLayout panelInfoFormaPago;
    @BindView(R.id.textoInfoFormaPago)
    TextView textoInfoFormaPago;


    @BindView(R.id.plp_mensaje_ida)
    LinearLayout plp_mensaje_ida;

    @BindView(R.id.txt_totales_descuento_ida_mensaje_peligro)
    TextView txt_totales_descuento_ida_mensaje_peligro;

    @BindView(R.id.txt_totales_descuento_ida_mensaje)
    TextView txt_totales_descuento_ida_mensaje;

    @BindView(R.id.plp_mensaje_ida_peligro)
    LinearLayout plp_mensaje_ida_peligro;

    @BindView(R.id.plp_mensaje_retorno)
    LinearLayout plp_mensaje_retorno;

    @BindView(R.id.plp_mensaje_retorno_peligro)
    LinearLayout plp_mensaje_retorno_peligro;

    @BindView(R.id.txt_totales_descuento_retorno_mensaje_peligro)
    TextView txt_totales_descuento_retorno_mensaje_peligro;

    @BindView(R.id.txt_totales_descuento_retorno_mensaje)
    TextView txt_totales_descuento_retorno_mensaje;



    @BindView(R.id.plp_descuento_ida)
    LinearLayout plp_descuento_ida;

    @BindView(R.id.plp_descuento_retorno)
    LinearLayout plp_descuento_retorno;

    @BindView(R.id.plp_cupon_ida)
    LinearLayout plp_cupon_ida;

    @BindView(R.id.plp_cupon_retorno)
    LinearLayout plp_cupon_retorno;

    @BindView(R.id.txt_cupo_retorno)
    TextView txt_cupo_retorno;



    private SliderLayout sliderLayout;

    private AppController app;

    private Socket socket;

    private int tipo_valor_empresa;

    private String txt_selec;
    private String txt_selecRetorno;


    private String origen;
    private String destino;
    private boolean terminos_condiciones;
    private DatePickerDialog datePickerDialog;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compra_pasajes);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout. Every bound field is null before this call.
        ButterKnife.bind(this);
        post = 1;
        load();

        // Hidden here, before getReservas queues its request. This way the VISIBLE set later by
        // the response callback is not overwritten by this line.
        plp_notificacion.setVisibility(View.GONE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.icono_info);

        txt_prueba.setText("Itinerario");

        Log.w("PASAJES_APP", "ONCREATE MAINACTIVITY");
        cargarDatosInirActivity();
        // obtener las reservas del usuario
        getReservas();

        // The flag and the checkbox both start unchecked, so they agree before
        // metodoParaTerminosCondicones runs.
        terminos_condiciones = false;
        cheTerminoscond.setChecked(false);
        metodoParaTerminosCondicones();

        mostrar_mensaje = true;
        txt_mensaje_retorno.setVisibility(View.GONE);
        // The later panels and cards start hidden, so only the itinerary part is shown on entry.
        // They are revealed as the purchase advances.
        parte_asientos_siguiente.setVisibility(View.GONE);
        plp_liner_esconder.setVisibility(View.GONE);
        plp_1.setVisibility(View.GONE);
        plp_3.setVisibility(View.GONE);
        plp_4.setVisibility(View.GONE);
        plp_5.setVisibility(View.GONE);
        card1.setVisibility(View.GONE);
        card2.setVisibility(View.GONE);

        System.out.println("el token para el dispositivo");


    }
    /**
     * Asks the server for the user's reservations, using the session token from app.
     */
    private void getReservas() {
        // Retrofit's enqueue runs the request off the main thread and delivers the callback later.
        // The method therefore returns before the badge is updated.
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit adapter = new Retrofit.Builder()
                    .baseUrl("https://www.boletos.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            adapter.create(Rest.get_reservas.class)
                    .getdata(app.getToken())
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                            processRespuestaReservas(response);
                        }
                        @Override
                        public void onFailure(Throwable error) {
                        }
                    });
        }
    }
    /**
     * Only a 200 response changes the screen. The "nboletos" value is shown as text in the
     * notification badge, which is then made visible.
     */
    public void processRespuestaReservas(Response<JsonObject> response) {
        // Logs the raw response and the body for every status code, including error responses.
        Log.v("PASAJES_APP", "Registrar token: " + response.raw() +
                "\nRegistrar token: " + String.valueOf(response.body()));
        switch (response.code()) {
            case     200:
                try {
                    JsonObject json = response.body();
                    // A null body or a missing "nboletos" key throws here. The catch leaves the
                    // badge hidden.
                    txt_notificacion.setText(json.get("nboletos").getAsString());
                    plp_notificacion.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    // sin datos de boletos: la notificacion queda oculta
                }
                break;
            default:
                break;
        }
    }
    /**
     * Sends {"token": token, "app": 0} together with the session token from app.getToken().
     * Nothing is sent when there is no connection.
     */
    private void registrarToken(String token) {
        JsonObject jsonToken = new JsonObject();
        jsonToken.addProperty("token", token);
        jsonToken.addProperty("app", 0);
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit adapter = new Retrofit.Builder()
                    .baseUrl("https://www.boletos.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Rest.registrarToken servicio = adapter.create(Rest.registrarToken.class);
            System.out.println("el token");
            System.out.println("tokennnn");
            servicio.getdata(app.getToken(), jsonToken)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                            processRespuestaToken(response);
                        }
                        @Override
                        public void onFailure(Throwable error) {
                        }
                    });
        }
    }

    /**
     * Both branches do nothing, so the outcome of registration is only visible in the log. A
     * failed network call is dropped silently in onFailure.
     */
    public void processRespuestaToken(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "Registrar token: " + response.raw() +
                "\nRegistrar token: " + String.valueOf(response.body()));
        switch (response.code()) {
            case 200:
                break;
            default:
                break;
        }
    }

    /**
     * Fills the outbound date strip from fecha_actual onward and marks the entry equal to fecha as
     * selected. The schedule header is also updated, using the size of lsrutas at the time of the
     * call.
     */
    public void data1()
    {
        System.out.println("FECHA QUE CARGO ASASDASD");
        System.out.println(fecha );
        lista_fechas_ida=new JsonArray();
        // Header text has the form "<trip date> - HORARIOS (n)". Here n is the number of outbound
        // schedules currently loaded.
        txtNumeroHorarios.setText(txt_fecha_viaje.getText() + " - HORARIOS ("+ lsrutas.size()+")");


        // Dates are exchanged as dd/MM/yyyy text. The same pattern is used to parse fecha_actual
        // and to format every generated day.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String dateInString = fecha_actual;
        Date date1 = null;
        try {
            // On a parse failure date1 stays null. The first entry is still added with the
            // unparsed text as its "codigo".
            date1 = df.parse(dateInString);
        } catch (ParseException e) {
            // fecha no valida: date1 queda en null
        }
        JsonObject json2 = new JsonObject();
        json2.addProperty("fecha", fechaLetras(fecha_actual));
        json2.addProperty("codigo", fecha_actual);
        json2.addProperty("select", false);
        json2.addProperty("post", 0);


        lista_fechas_ida.add(json2);

        // Builds 201 entries in all: the start day at "post" 0 and the next 200 days at "post" 1
        // to 200. Each step advances one day from the previous entry rather than from the start
        // date.
        for (int i = 0; i < 200; i++) {
            Date nuevaFecha = sumarRestarDiasFecha(date1, 1);
            String date = df.format(nuevaFecha);
            JsonObject json1 = new JsonObject();
            json1.addProperty("fecha", fechaLetras(date));
            json1.addProperty("codigo", date);
            json1.addProperty("select", false);
            json1.addProperty("post", i + 1);


            lista_fechas_ida.add(json1);
            date1= nuevaFecha;

        }
        int posnow= -1;

        for (int i = 0; i < lista_fechas_ida.size(); i++) {
            // The match is a plain string comparison, so fecha must use the same zero-padded
            // dd/MM/yyyy text that df.format produces. If several entries matched, all would be
            // marked selected, but posnow would keep only the last one.
            if(lista_fechas_ida.get(i).getAsJsonObject().get("codigo").getAsString().equals(fecha)){
                lista_fechas_ida.get(i).getAsJsonObject().addProperty("select", true);
                posnow = i;
            }
        }

        // The last argument 0 marks this adapter as the outbound list. data2 passes 1 for the
        // return list.
        adaptadorFechas_ida = new RecyclerAdaptadorFechas(lista_fechas_ida,  activity, 0);
        adaptadorFechas_ida.setOnItemClickListener(this);
        recyclerView_fechas_ida.setItemAnimator(new DefaultItemAnimator());

        try {
            // Scrolls two entries before the selected day so that a couple of earlier days stay
            // visible. For example, if fecha is the 5th day after fecha_actual, posnow is 5 and
            // the scroll goes to 3. If fecha is not in the list, posnow stays -1 and the target is
            // -3. If that call throws, the catch retries with posnow itself.
            recyclerView_fechas_ida.scrollToPosition(posnow  - 2);
        }catch (Exception ex){
            recyclerView_fechas_ida.scrollToPosition(posnow);
        }

        recyclerView_fechas_ida.setAdapter(adaptadorFechas_ida);
    }

    /**
     * Same as data1 but for the return trip, starting at fecha_retorno. Afterwards it selects the
     * return company and requests its schedules.
     */
    public void data2(){

        System.out.println("FECHA QUE CARGO ASASDASD");
        System.out.println(fecha_retorno);
        lista_fechas_retorno= new JsonArray();
        txtNumeroHorariosRetorno.setText(txt_fecha_viaje_retorno.getText() + " - HORARIOS ("+ lsrutasRetorno.size()+")");


        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String dateInString = fecha_retorno;
        Date date1 = null;
        try {
            date1 = df.parse(dateInString);
        } catch (ParseException e) {
            // fecha no valida: date1 queda en null
        }
        JsonObject json2 = new JsonObject();
        json2.addProperty("fecha", fechaLetras(fecha_retorno));
        json2.addProperty("codigo", fecha_retorno);
        json2.addProperty("select", false);
        json2.addProperty("post", 0);


        lista_fechas_retorno.add(json2);

        // Unlike data1, this list starts at the current return date, not at fecha_actual. Days
        // before the chosen return date are therefore never offered here.
        for (int i = 0; i < 200; i++) {
            Date nuevaFecha = sumarRestarDiasFecha(date1, 1);
            String date = df.format(nuevaFecha);
            JsonObject json1 = new JsonObject();
            json1.addProperty("fecha", fechaLetras(date));
            json1.addProperty("codigo", date);
            json1.addProperty("select", false);
            json1.addProperty("post", i + 1);


            lista_fechas_retorno.add(json1);
            date1= nuevaFecha;

        }
        int posnow= -1;

        for (int i = 0; i < lista_fechas_retorno.size(); i++) {
            if(lista_fechas_retorno.get(i).getAsJsonObject().get("codigo").getAsString().equals(fecha_retorno)){
                lista_fechas_retorno.get(i).getAsJsonObject().addProperty("select", true);
                posnow = i;
            }
        }

        // The third argument 1 marks this as the return date list, as opposed to 0 in data1.
        adaptadorFechas_retorno = new RecyclerAdaptadorFechas(lista_fechas_retorno,  activity, 1);
        adaptadorFechas_retorno.setOnItemClickListener(this);
        recyclerView_fechas_ida.setItemAnimator(new DefaultItemAnimator());

        try {
            // Because this list starts at fecha_retorno itself, the selected day is normally index
            // 0. posnow - 2 is then -2, and the catch retries with posnow.
            recyclerView_fechas_retorno.scrollToPosition(posnow  - 2);
        }catch (Exception ex){
            recyclerView_fechas_retorno.scrollToPosition(posnow);
        }

        recyclerView_fechas_retorno.setAdapter(adaptadorFechas_retorno);
        try {
            // tipo_valor_empresa is forced to 1 just above the branch. So the return company, its
            // schedule list and its empty messages are what get reset. The same value is passed to
            // getRutas as the trip selector.
            tipo_valor_empresa = 1;
            int posicion = -1;
            if(tipo_valor_empresa==0)
            {
                posicion = posdatos(lsRutasEmpresas);
                empresa = lsRutasEmpresas.get(posicion).getAsJsonObject();
                lsrutas = new JsonArray();
                mensaje_vacio_orarios.setText("No existen Horarios Disponibles");
                plp_recycler_horarios.setVisibility(View.GONE);
                mensaje_vacio_ruta.setVisibility(View.VISIBLE);

            }else if(tipo_valor_empresa==1)
            {
                // If posdatos gives an index outside lsRutasEmpresasRetorno, get throws
                // IndexOutOfBoundsException. The catch below then only prints it, and getRutas is
                // not called.
                posicion = posdatos(lsRutasEmpresasRetorno);
                empresaRetorno = lsRutasEmpresasRetorno.get(posicion).getAsJsonObject();
                // The return schedules are cleared and the empty-schedule messages shown before
                // getRutas is called. This keeps the previous selection's schedules off screen,
                // and the empty state stays visible if the lookup fails.
                lsrutasRetorno = new JsonArray();
                mensaje_vacio_orarios_retorno.setText("No existen Horarios Disponibles [RETORNO]1");
                plp_recycler_horarios_retorno.setVisibility(View.GONE);
                mensaje_vacio_orarios_retorno.setVisibility(View.VISIBLE);
                mensaje_vacio_ruta_retorno.setVisibility(View.VISIBLE);
            }

            // A missing "temp_codigo" on the company object makes get return null. The getAsInt
            // call then throws, and that is also absorbed by the catch.
            getRutas(empresaRetorno.get("temp_codigo").getAsInt(), tipo_valor_empresa);
        }catch(Exception ex){
            System.out.println("error en el retorno 123 "+ ex);
        }


    }

}
