/*
 * Runs the whole bus-ticket purchase on one screen that moves through five steps: itinerary,
 * outbound companies and schedules, return companies and schedules, seats, and payment.
 * mostrar_paneles swaps the visible panels and records the current step in post, which the back
 * button and back key read to step backwards. Each step starts an asynchronous Retrofit call, and
 * its callback hands the reply to a processRespuesta* method that stores JSON in shared fields
 * (companies, the chosen schedule in frecuencia, seat maps, the picked seats in lsselec) and opens
 * the next step. One-way and round trip differ by tipoviaje, and every outbound field has a
 * *Retorno twin for the return leg. calcularTotales recomputes prices, discounts, fees, commission
 * and points into datosIda, datosRetorno and factura after every seat, coupon or payment change,
 * and jsonReserva packs those values into the booking request. With modo 1 the same flow exchanges
 * an existing ticket, and that ticket's value caps the new total.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.Activity;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.github.florent37.viewanimator.ViewAnimator;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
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
import com.fennono.cooperativabanios.util.GlideApp;
import com.fennono.cooperativabanios.util.Utils;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.ResponseBody;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import net.objecthunter.exp4j.ExpressionBuilder;
import okhttp3.OkHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Implements the click and fragment callbacks of every adapter and dialog it creates, so each list
 * hands the tapped JSON item straight back to this activity. The slider and page-change callbacks
 * at the end have empty bodies.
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

    /**
     * Title text in the toolbar area; onCreate sets it, and mostrar_paneles rewrites it with the
     * name of the current step.
     */
    @BindView(R.id.txt_prueba)
    TextView txt_prueba;
    /**
     * Badge container for the user's ticket count. onCreate hides it, and only
     * processRespuestaReservas shows it once a count has arrived.
     */
    @BindView(R.id.plp_notificacion)
    LinearLayout plp_notificacion;
    @BindView(R.id.txt_notificacion)
    TextView txt_notificacion;

    /**
     * Kept so the anonymous callbacks and listeners below can reach the activity without
     * qualifying this.
     */
    private CompraPasajesActivity activity = this;
    private String[] descriptionDataIdaRetorno = {"Itinerario", "Horario Ida", "Horario Retorno", "Asiento", "Pagos"};
    private String[] descriptionDataIda = {"Itinerario", "Horario", "Asiento", "Pagos"};

    /**
     * Origin places loaded by processRespuestaDatosGerente; SeleccionarOrigen lists these.
     */
    private JsonArray lsLugares = new JsonArray();
    /**
     * Destination places. processRespuestaDatosGerenteDes replaces them each time an origin is
     * chosen, so the list matches the current origin.
     */
    private JsonArray lsLugaresDestino = new JsonArray();
    /**
     * Chosen origin and destination place objects. An empty object means nothing has been chosen
     * yet; verificar_retorno detects this because lol_codigo is missing.
     */
    private JsonObject lugar_origen = new JsonObject();
    private JsonObject lugar_destino = new JsonObject();
    /**
     * Claims decoded from the session token. generarToken re-signs them, and cargarDatosUsuario
     * reads refcedruc from here.
     */
    private JsonObject usuario = new JsonObject();
    /**
     * Company chosen for the return leg. While it is empty (no temp_codigo), the return date
     * buttons and the return day strip refuse with a message.
     */
    private JsonObject empresaRetorno = new JsonObject();
    /**
     * Company chosen for the outbound leg. Its temp_codigo keys the schedule, seat, coupon and
     * booking calls, and calcularTotales writes emp_comision into it.
     */
    private JsonObject empresa = new JsonObject();

    //DATOS DE LA RUTAS
    private JsonArray lsRutasEmpresas = new JsonArray();
    /**
     * Companies that serve the return trip on fecha_retorno, with origin and destination swapped.
     */
    private JsonArray lsRutasEmpresasRetorno = new JsonArray();
    /**
     * Schedules of the selected outbound company for fecha. Each carries a selec flag, which
     * desmarcarHorarios clears on all entries before the tapped one is marked.
     */
    private JsonArray lsrutas = new JsonArray();
    private JsonArray lsrutasRetorno = new JsonArray();

    /**
     * Outbound schedule the user picked. processRespuestaAsientosOcupados adds the server's
     * valor_tasa and istasas to it, and calcularTotales reads both, so totals depend on that reply
     * having arrived first.
     */
    private JsonObject frecuencia = new JsonObject();
    /**
     * Return-leg twin of frecuencia, filled the same way when a return schedule passes the
     * availability check.
     */
    private JsonObject frecuenciaRetorno = new JsonObject();
    /**
     * Seat map of the outbound bus, flattened by Utils.matriz_array and shown by adaptador;
     * modificarListaBus unmarks entries here after a deletion.
     */
    private JsonArray lsAsientos = new JsonArray();
    private JsonArray lsAsientosRetorno = new JsonArray();
    /**
     * Seats picked for the outbound leg. Each entry gains extranjero, asb_costo, isValidDoc,
     * asb_pasajero and clp_cedruc when picked. An asb_numasiento of "?" marks a seat lost to
     * another buyer that has to be picked again.
     */
    private JsonArray lsselec = new JsonArray();
    private JsonArray lsselecRetorno = new JsonArray();
    /**
     * Seat waiting for the delete confirmation. eliminarAsientoMensaje sets it, and
     * eliminarAsiento consumes it and resets it to an empty object.
     */
    private JsonObject asientoElimi = new JsonObject();
    private JsonObject asientoElimiRetorno = new JsonObject();

    /**
     * Payment methods stored by processRespuestaFormaPago. selectFormaPago matches the spinner
     * text against ofp_descri and may add ofp_comision_ida and ofp_comision_retorno to the
     * matching entry.
     */
    private JsonArray formasPago = new JsonArray();


    /**
     * General service-fee rows (ofp_codigo, vse_valini, vse_valsup, vse_valserv). selectFormaPago
     * uses them when no company-specific row in valservicio_emp matches.
     */
    private JsonArray lsservicio = new JsonArray();
    /**
     * Company-specific service-fee rows, which also carry temp_codigo. selectFormaPago checks
     * these before the general rows.
     */
    private JsonArray valservicio_emp = new JsonArray();
    /**
     * Leg selector for the route-detail call getRutas(JsonObject): 0 sends the outbound company's
     * code and 1 the return company's.
     */
    private int estado = 0;
    /**
     * 1 for a one-way trip, 2 for a round trip. Most branches test both values explicitly, so any
     * other value skips them.
     */
    private int tipoviaje = 1;
    /**
     * Counts seat-map replies from getAsientosBus. In a round trip the progress dialog is hidden
     * only at the second reply, which is why the return path resets this to 0 before requesting
     * both maps.
     */
    private int contadorserv = 0;
    /**
     * Same counter for getAsientosBusExepcion; the interceptor resets it before requesting the
     * maps again.
     */
    private int contadorservExepcion = 0;
    /**
     * Payment method chosen in the spinner. An object without ofp_codigo means none is chosen:
     * calcularTotales then skips the commission, and validarDatos refuses to book.
     */
    private JsonObject pagoSelect = new JsonObject();
    private JsonObject datosIda = new JsonObject();// Contiene los datos de la ida;
    private JsonObject datosRetorno = new JsonObject();// Contiene los datos del retorno;
    /**
     * Promotion that came with the outbound availability check or with a coupon. getDcto and
     * calcularTotales read aplica, tpr_asume, tpr_valor, tpr_porcen, tpr_valmin, tpr_codigo,
     * tcu_codigo, msg and tpr_descri from it, so the server object must contain these keys.
     */
    private JsonObject promocion = new JsonObject();
    private JsonObject promocionRetorno = new JsonObject();
    /**
     * Billing and totals object sent with the booking. processRespuestaUsuario fills the buyer
     * fields, calcularTotales writes dt_total and total_puntos, and jsonReserva adds FormaPago and
     * term_cond.
     */
    private JsonObject factura = new JsonObject();
    /**
     * Buyer record from the referent service. nombre_apellido overwrites its nombre and apellido
     * with a split of refrazonsocial.
     */
    private JsonObject usuarioFactura = new JsonObject();
    /**
     * Booking body built by jsonReserva and sent by crearReservaServicio or crearCambioBoletos;
     * the card-payment screen also receives it.
     */
    private JsonObject jreserva = new JsonObject();
    /**
     * Sale-article replies for each leg's company. jsonReserva copies datos_articulo, tra_codigo
     * and sec_codigo from them, so a booking needs these replies to have arrived.
     */
    private JsonObject articuloIda = new JsonObject();
    private JsonObject articuloVuelta = new JsonObject();
    private int pos = -1;
    /**
     * Current step from 1 to 5, set only by mostrar_paneles. gestionar_Navegacion and the toolbar
     * back button read it to choose the previous step.
     */
    private int post = 1;

    /**
     * False when the server said no return route exists. buscar then repeats mensaje_retorno
     * instead of searching.
     */
    private boolean mostrar_mensaje = true;
    private String mensaje_retorno = "";


    /**
     * 0 for a normal purchase, 1 for exchanging the ticket in boleto_o. cargarDatosInirActivity
     * reads it from the launching intent.
     */
    private int modo = 0;
    /**
     * Company code that posdatos looks for to preselect a company; it is also sent with the place
     * queries. In exchange mode it is replaced by the ticket's temp_codigo.
     */
    private int temp_codigo = 6;

    /**
     * Place codes of the exchanged ticket, read from the intent; processRespuestaDatosGerente uses
     * them to preselect origin and destination.
     */
    private int lol_origen = 0;
    private int lol_destino = 0;

    /**
     * Counts destination-list replies in exchange mode, so that the first one does not clear the
     * preset destination. That first reply is the one caused by the automatic origin selection.
     */
    private int tiempo_paso = 0;

    /**
     * Ticket being exchanged: tonl_valor caps the new total, and temp_codigo, tonl_codigo and
     * ofp_codigo feed the preselection and the request.
     */
    private JsonObject boleto_o = new JsonObject();
    /**
     * Day strips for each leg: 201 consecutive days with fecha, codigo, select and post keys,
     * built by data1 and data2.
     */
    private JsonArray lista_fechas_ida = new JsonArray();
    private JsonArray lista_fechas_retorno = new JsonArray();

    /**
     * Outbound and return dates as dd/MM/yyyy strings; every date helper in this class parses and
     * formats with that pattern.
     */
    private String fecha;
    private String fecha_retorno;
    /**
     * Today's date in dd/MM/yyyy; data1 starts its strip here and restarDiasIda never goes before
     * it.
     */
    private String fecha_actual = "";

    /**
     * Slide titles mapped to image addresses. AddImagesUrlOnline must fill it before
     * cargarPublicidad iterates it.
     */
    private HashMap<String, String> HashMapPublicidad;

    /**
     * Outbound and return company lists; recreated by cargarComponente and cargarComponenteRetorno
     * each time companies load.
     */
    private RecyclerAdaptadorEmpresasRutas adaptadorLugares;
    private RecyclerAdaptadorEmpresasRutas adaptadorEmpresasRetorno;
    private RecyclerAdaptadorRutas adaptadorhorarios;
    private RecyclerAdaptadorRutas adaptadorhorariosRetorno;
    /**
     * Seat-map adapters for each leg; the type passed to them (0 or 1) comes back as tipo_viaje in
     * onItemClickAsientos.
     */
    private RecyclerAdaptadorAsientos adaptador;
    private RecyclerAdaptadorAsientos adaptadorRetorno;
    /**
     * Adapters of the picked-seat lists on the payment step, where passenger identification is
     * entered. They stay null until siguienteAsientos first runs, which eliminarAsiento checks.
     */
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


    /**
     * Terms checkbox; metodoParaTerminosCondicones mirrors its state into terminos_condiciones,
     * which validarDatos requires.
     */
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

    /**
     * Payment-method spinner. cargarFormasPagoComponente fills it, and changing its text runs
     * selectFormaPago.
     */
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



    /**
     * Advert slider used by cargarPublicidad.
     */
    private SliderLayout sliderLayout;

    /**
     * Application object holding the session token and credentials; load sets it before any call
     * reads the token.
     */
    private AppController app;

    /**
     * Socket opened by notificacion. It is kept so the next booking and onDestroy can disconnect
     * it.
     */
    private Socket socket;

    /**
     * Leg of the company last chosen: 0 outbound, 1 return.
     */
    private int tipo_valor_empresa;

    /**
     * Seat numbers of each leg as text, joined by get_texto_select for the seat labels.
     */
    private String txt_selec;
    private String txt_selecRetorno;


    /**
     * Display names of the chosen places. Empty strings mean nothing has been chosen, which
     * verificar_campos checks.
     */
    private String origen;
    private String destino;
    /**
     * Mirrors the terms checkbox; reset to false each time the itinerary is loaded.
     */
    private boolean terminos_condiciones;
    /**
     * Last date picker shown; onPause dismisses it.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Single progress dialog shared by all calls. Each show replaces the reference, so a reply
     * hides whichever dialog was stored last.
     */
    private ProgressDialog progressDialog;
    /**
     * Spinner text watcher. It is kept so cargarFormasPagoComponente can remove it before adding a
     * new one.
     */
    private TextWatcher formaPagoWatcher;

    /**
     * Binds the views, ties in the application object, sets up the toolbar and then loads all
     * itinerary data. load must run first because app supplies the token for every call. The
     * toolbar must exist before cargarDatosInirActivity because mostrar_paneles and ir_atras use
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compra_pasajes);
        ButterKnife.bind(this);
        // Starts at step 1 so the back button on the itinerary leaves the screen instead of
        // stepping back.
        post = 1;
        load();

        // The badge stays hidden until getReservas reports a count.
        plp_notificacion.setVisibility(View.GONE);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.icono_info);

        txt_prueba.setText("Itinerario");

        Log.w("PASAJES_APP", "ONCREATE MAINACTIVITY");
        // Loads dates, places, user data and panels; see cargarDatosInirActivity for the order it
        // needs.
        cargarDatosInirActivity();
        // obtener las reservas del usuario
        getReservas();

        // Terms start unaccepted and the checkbox listener is attached after the reset, so the
        // listener only reacts to taps made later.
        terminos_condiciones = false;
        cheTerminoscond.setChecked(false);
        metodoParaTerminosCondicones();

        // Hides the return warning, the continue-from-seats button, and the step header panels
        // until a search produces data.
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

        System.out.println("el token para el dispositivo");


    }
    /**
     * Asks the bookings service for the user's ticket count using the current token. Without a
     * connection nothing is requested and the badge stays hidden; failures are ignored.
     */
    private void getReservas() {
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
     * For a 200 reply, shows the count from nboletos on the badge. Any other code, or a body
     * without nboletos, leaves the badge hidden because the exception is swallowed.
     */
    public void processRespuestaReservas(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "Registrar token: " + response.raw() +
                "\nRegistrar token: " + String.valueOf(response.body()));
        switch (response.code()) {
            case     200:
                try {
                    JsonObject json = response.body();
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
     * Sends a push token, tagged with app 0, to the token service, authenticated with the session
     * token. The reply is only logged.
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
     * Logs the raw reply and body; no status changes any state.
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
     * Builds the outbound day strip from today plus the next 200 days. Each day is stored as
     * {fecha: spoken form, codigo: dd/MM/yyyy, select, post: index}. The entry whose codigo equals
     * fecha is marked, and the strip scrolls to two entries before it so the chosen day is not at
     * the edge. For example, with fecha three days after today, posnow is 3 and the strip scrolls
     * to index 1.
     */
    public void data1()
    {
        System.out.println("FECHA QUE CARGO ASASDASD");
        System.out.println(fecha );
        lista_fechas_ida=new JsonArray();
        // The header shows the spoken date and the number of schedules currently loaded for the
        // outbound leg.
        txtNumeroHorarios.setText(txt_fecha_viaje.getText() + " - HORARIOS ("+ lsrutas.size()+")");


        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String dateInString = fecha_actual;
        Date date1 = null;
        try {
            // A failed parse leaves date1 null and the first sumarRestarDiasFecha call throws, so
            // fecha_actual must already hold a valid date; cargarFechaActual sets it.
            date1 = df.parse(dateInString);
        } catch (ParseException e) {
            // fecha no valida: date1 queda en null
        }
        JsonObject primerDia = new JsonObject();
        primerDia.addProperty("fecha", fechaLetras(fecha_actual));
        primerDia.addProperty("codigo", fecha_actual);
        primerDia.addProperty("select", false);
        primerDia.addProperty("post", 0);


        lista_fechas_ida.add(primerDia);

        // Each pass adds one day to the previous date, so post runs from 1 to 200 and stays in
        // step with codigo.
        for (int i = 0; i < 200; i++) {
            Date nuevaFecha = sumarRestarDiasFecha(date1, 1);
            String date = df.format(nuevaFecha);
            JsonObject siguienteDia = new JsonObject();
            siguienteDia.addProperty("fecha", fechaLetras(date));
            siguienteDia.addProperty("codigo", date);
            siguienteDia.addProperty("select", false);
            siguienteDia.addProperty("post", i + 1);


            lista_fechas_ida.add(siguienteDia);
            date1= nuevaFecha;

        }
        int posnow= -1;

        // Dates in the strip are distinct, so at most one entry is marked. posnow stays -1 if
        // fecha lies outside the 201 days.
        for (int i = 0; i < lista_fechas_ida.size(); i++) {
            if(lista_fechas_ida.get(i).getAsJsonObject().get("codigo").getAsString().equals(fecha)){
                lista_fechas_ida.get(i).getAsJsonObject().addProperty("select", true);
                posnow = i;
            }
        }

        adaptadorFechas_ida = new RecyclerAdaptadorFechas(lista_fechas_ida,  activity, 0);
        adaptadorFechas_ida.setOnItemClickListener(this);
        recyclerView_fechas_ida.setItemAnimator(new DefaultItemAnimator());

        try {
            // Scrolling to posnow - 2 is tried first; if it throws, the catch retries with posnow
            // itself.
            recyclerView_fechas_ida.scrollToPosition(posnow  - 2);
        }catch (Exception ex){
            recyclerView_fechas_ida.scrollToPosition(posnow);
        }

        // The adapter is attached after the scroll target is set; taps come back through
        // onItemClickFechas with the strip type 0.
        recyclerView_fechas_ida.setAdapter(adaptadorFechas_ida);
    }

    /**
     * Same as data1 for the return strip, except that it starts at fecha_retorno rather than
     * today, so day 0 is the current return date. After building the strip it preselects the
     * return company whose temp_codigo equals temp_codigo and loads its schedules.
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
        JsonObject primerDia = new JsonObject();
        primerDia.addProperty("fecha", fechaLetras(fecha_retorno));
        primerDia.addProperty("codigo", fecha_retorno);
        primerDia.addProperty("select", false);
        primerDia.addProperty("post", 0);


        lista_fechas_retorno.add(primerDia);

        for (int i = 0; i < 200; i++) {
            Date nuevaFecha = sumarRestarDiasFecha(date1, 1);
            String date = df.format(nuevaFecha);
            JsonObject siguienteDia = new JsonObject();
            siguienteDia.addProperty("fecha", fechaLetras(date));
            siguienteDia.addProperty("codigo", date);
            siguienteDia.addProperty("select", false);
            siguienteDia.addProperty("post", i + 1);


            lista_fechas_retorno.add(siguienteDia);
            date1= nuevaFecha;

        }
        int posnow= -1;

        for (int i = 0; i < lista_fechas_retorno.size(); i++) {
            if(lista_fechas_retorno.get(i).getAsJsonObject().get("codigo").getAsString().equals(fecha_retorno)){
                lista_fechas_retorno.get(i).getAsJsonObject().addProperty("select", true);
                posnow = i;
            }
        }

        adaptadorFechas_retorno = new RecyclerAdaptadorFechas(lista_fechas_retorno,  activity, 1);
        adaptadorFechas_retorno.setOnItemClickListener(this);
        recyclerView_fechas_retorno.setItemAnimator(new DefaultItemAnimator());

        try {
            recyclerView_fechas_retorno.scrollToPosition(posnow  - 2);
        }catch (Exception ex){
            recyclerView_fechas_retorno.scrollToPosition(posnow);
        }

        recyclerView_fechas_retorno.setAdapter(adaptadorFechas_retorno);
        try {
            // Set to 1 so that only the return branch below runs. The outbound branch mirrors what
            // onItemClick does for tipo 0.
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
                // posdatos returns -1 when no return company has temp_codigo. get(-1) then throws,
                // and the catch below leaves the list without a preselected company.
                posicion = posdatos(lsRutasEmpresasRetorno);
                empresaRetorno = lsRutasEmpresasRetorno.get(posicion).getAsJsonObject();
                lsrutasRetorno = new JsonArray();
                mensaje_vacio_orarios_retorno.setText("No existen Horarios Disponibles [RETORNO]1");
                plp_recycler_horarios_retorno.setVisibility(View.GONE);
                mensaje_vacio_orarios_retorno.setVisibility(View.VISIBLE);
                mensaje_vacio_ruta_retorno.setVisibility(View.VISIBLE);
            }

            // Loads the schedules of the preselected return company for fecha_retorno;
            // tipo_valor_empresa 1 makes getRutas swap the places.
            getRutas(empresaRetorno.get("temp_codigo").getAsInt(), tipo_valor_empresa);
        }catch(Exception ex){
            System.out.println("error en el retorno 123 "+ ex);
        }


    }

    /**
     * Re-signs the decoded session claims into a new HS256 JWT and adds fixed ecf_vmovil and
     * sistema claims. If any claim is missing, get(...) yields null and the getAs call throws
     * NullPointerException, which is caught, so the method returns an empty string.
     */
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


    /**
     * Launches the app with the given package name if the package manager knows it; otherwise
     * sends the user to its store page.
     */
    public void verificarappcomercio() {
        boolean tieneInstalada = estaInstaladaAplicacion("com.fennono.cooperativabanios", activity);
        if (!tieneInstalada) {
           ejecutarTienda();
        } else {
            abrir();
        }
    }

    /**
     * getLaunchIntentForPackage returns null for a package without a launcher activity, which
     * startActivity does not accept; verificarappcomercio only calls this after the install check.
     */
    public void abrir() {
        Intent LaunchIntent = getPackageManager()
                .getLaunchIntentForPackage("com.fennono.cooperativabanios");
        startActivity(LaunchIntent);
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, and that exception is
     * turned into false.
     */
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

    /**
     * Tries the market: scheme first, which a store app handles. When no activity can handle it,
     * the ActivityNotFoundException falls back to the web store page in a browser.
     */
    @Override
    public void ejecutarTienda() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.fennono.cooperativabanios")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + "com.fennono.cooperativabanios")));
        }
    }

    /**
     * Menu action; opens MainActivity on top of this screen without finishing it.
     */
    public void accion_mis_boletos(){
        startMainActivity();
    }

    public void accion_encomienda(){
       consultar_emcomiendad();
    }

    /**
     * Opens the parcel screen; any exception from starting it is only logged.
     */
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

    /**
     * Clears the menu before inflating so repeated calls do not stack duplicate items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_comprar_pasaje, menu);
        return true;
    }

    /**
     * The reload item restarts the flow. In a normal purchase (modo 0) it starts a fresh
     * CompraPasajesActivity on top of this one. In exchange mode it reinitialises this instance in
     * place, which keeps the launching intent with the ticket data that cargarDatosInirActivity
     * reads again.
     */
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
        // Other items fall through to the base class, which handles them as it normally does.
        return super.onOptionsItemSelected(item);
    }

    //Metodos para la publicidaad
    public void mostrarPublicidad() {
        cargarPublicidad();
    }

    /**
     * Adds one text slide per map entry, using the title as the description and as the bundle's
     * extra. It then sets the transition, the indicator, the description animation and a 3000 ms
     * interval, and registers this activity for slide clicks and page changes. HashMap iteration
     * order decides the slide order and is not defined.
     */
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

    /**
     * Fills the slide map; cargarPublicidad reads it, so this must run first.
     */
    public void AddImagesUrlOnline() {
        HashMapPublicidad = new HashMap<String, String>();
        HashMapPublicidad.put("Pasajes Viajero", "https://www.viajero.example/publicidad/puntos-app.jpg");
        HashMapPublicidad.put("App Pasajes Viajero", "https://www.viajero.example/publicidad/boletaapp.jpg");
        HashMapPublicidad.put("Pasajes Viajero Tarjeta", "https://www.viajero.example/publicidad/boletatarjeta.jpg");
        HashMapPublicidad.put("Redux", "https://www.viajero.example/publicidad/AD_REDUX.png");
        HashMapPublicidad.put("Sistema Viajero", "https://www.viajero.example/publicidad/PUBLICIDAD-PAGINA-WEB.jpg");

    }

    /**
     * Initialises the whole itinerary step. In exchange mode it first reads the ticket and its
     * place codes from the intent and hides the payment options. It then decodes the session token
     * into usuario and replaces the stored token with the one generarToken re-signs. Only after
     * that does it start the place and user requests, which send the new token.
     */
    public void cargarDatosInirActivity() {
        // Missing extra means a normal purchase (0).
        modo = getIntent().getIntExtra("modo",0);
        plp_mensaje_canje.setVisibility(View.GONE);
        if(modo == 1){
            plp_mensaje_canje.setVisibility(View.VISIBLE);
            lol_origen = getIntent().getIntExtra("lol_origen",0);
            lol_destino = getIntent().getIntExtra("lol_destino",0);
            // boleto_o must carry tonl_valor and temp_codigo here; jsonReserva and nopforma later
            // read tonl_codigo and ofp_codigo from it.
            boleto_o = Utils.cadenaJsonObjet(getIntent().getStringExtra("boleto_o"));
            System.out.println("llega el boleto para la informacionasdasd");
            System.out.println(boleto_o);
            txt_mensaje_canje.setText("Usted está canjeando un boleto \nEl precio del canje no puede superar los $"+boleto_o.get("tonl_valor").getAsDouble());
            temp_codigo = boleto_o.get("temp_codigo").getAsInt();
            plp_formas_pago.setVisibility(View.GONE);
        }
        try {
            // If decoding fails, usuario keeps its old value, which is empty at first start.
            // generarToken then returns an empty string, and that becomes the stored token.
            usuario = Utils.decoded(app.getToken());
        } catch (Exception e) {

        }
        String toquen_serv = generarToken();
        app.setToken(toquen_serv);

        // initDatos clears fecha and cargarFechaActual then sets it to today, so this order must
        // stay.
        initDatos();
        cargarFechaActual();
        // Requests the places with temp_codigo, which in exchange mode was just taken from the
        // ticket.
        cargarDatosIniLugares();
        // Runs after the token swap, so the billing lookup uses the re-signed token.
        cargarDatosUsuarioSession();
        mostrar_paneles(1);
        plp_totales.setVisibility(View.GONE);
        plp_totalesRetorno.setVisibility(View.GONE);
        // The flow always restarts as one-way; componenteTipoViaje syncs the radio buttons and the
        // return panel with that.
        tipoviaje = 1;
        componenteTipoViaje();
        cargarStateProgres();
        acciones_scroll();
        initdatosFacturacion();
        ir_atras();

    }

    /**
     * Sets the toolbar navigation action. Past step 1 it steps back like the back key. On step 1,
     * a normal purchase opens InformacionActivity for request code 30, while exchange mode returns
     * result 100 to the caller and finishes.
     */
    public void ir_atras() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (post != 1) {
                    gestionar_Navegacion();
                } else {
                    try {
                        if (modo == 0) {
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

    /**
     * Asks before discarding the selection; confirming restarts the purchase in a new
     * CompraPasajesActivity.
     */
    public void limpiar_d() {
        mensajeConfirmacionSalir(0);
    }

    /**
     * Asks before leaving; confirming opens MainActivity.
     */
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

    /**
     * 0 starts a new CompraPasajesActivity and any other value opens MainActivity. The current
     * activity is not finished in either case.
     */
    public void accionSalir(int tipo_salida) {
        if (tipo_salida == 0) {
            comprar_boletos();
        } else {
            startMainActivity();
        }
    }


    /**
     * Shows a non-cancelable confirmation. Only Aceptar runs accionSalir with the captured
     * tipo_salida; Cancelar just closes the dialog.
     */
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

    /**
     * Seeds dt_cant and dt_precio with 0 so code that reads them before any seat is picked finds
     * numbers.
     */
    public void initdatosFacturacion() {
        datosIda.addProperty("dt_cant", 0);
        datosIda.addProperty("dt_precio", 0);

        datosRetorno.addProperty("dt_cant", 0);
        datosRetorno.addProperty("dt_precio", 0);
    }

    /**
     * Shows the selected adapter item as a toast.
     */
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Toast.makeText(adapterView.getContext(),
                "OnItemSelectedListener : " + adapterView.getItemAtPosition(i).toString(),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Syncs the trip-type controls with tipoviaje. 1 checks the one-way radio, highlights its
     * label and icon, and hides the return panel; 2 does the opposite and shows the panel. Other
     * values change nothing.
     */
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

    /**
     * Switching trip type re-runs the return-route check, which only calls the server for round
     * trips.
     */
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

    /**
     * Callback from LugaresFragment with the picked place; tipo 0 is the origin and any other
     * value the destination.
     */
    @Override
    public void onFragmentInteraction(JsonObject lugar, int tipo) {
        fijarorigenes(lugar, tipo);
    }

    /**
     * Stores the place picked in the place list. Picking an origin (tipo 0) reloads the
     * destinations reachable from it, and in a normal purchase that reply clears the current
     * destination. Picking a destination re-checks the return route, except in exchange mode,
     * where the destination comes from the ticket.
     */
    public void fijarorigenes(JsonObject lugar, int tipo) {
        String lol_nombre = lugar.get("lol_nombre").getAsString();
        if (tipo == 0) {
            txtOrigen.setText(lol_nombre);
            origen = lol_nombre;
            txtOrigen.setTextColor(getResources().getColor(R.color.colorPrimary));
            txtOrigen.setTypeface(null, Typeface.BOLD);

            lugar_origen = lugar;

            cargarDatosIniLugaresDes(lugar.get("lol_codigo").getAsInt(), "origen");
        } else {
            txtDestino.setText(lol_nombre);
            txtDestino.setTextColor(getResources().getColor(R.color.colorPrimary));
            txtDestino.setTypeface(null, Typeface.BOLD);

            destino = lol_nombre;
            lugar_destino = lugar;
            if(modo == 0){
            verificar_retorno();
            }
        }
    }

    /**
     * For a round trip, asks the server whether a return route exists once both places have a
     * lol_codigo. For one-way, clears any earlier warning and allows searching.
     */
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

    /**
     * Shows the progress dialog, sends both place codes with the token, and hands the reply to
     * processRespuestaVerificarRetorno. A failure or no connection shows an alert and leaves
     * mostrar_mensaje unchanged.
     */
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

    /**
     * existe 1 allows the search. Any other value stores the server's msg in mensaje_retorno,
     * shows it, and makes buscar refuse until the places or the trip type change.
     */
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

    /**
     * cargarDatosUsuario reads usuario's refcedruc while building the call. A missing claim throws
     * here and is swallowed, which leaves the billing fields empty.
     */
    public void cargarDatosUsuarioSession() {
        try {
            cargarDatosUsuario();

        } catch (Exception e) {

        }
    }

    /**
     * Adds dias calendar days, using a negative value to go back; month and year roll over, so the
     * last day of a month plus 1 is the first of the next. A null fecha makes setTime throw.
     */
    public Date sumarRestarDiasFecha(Date fecha, int dias) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fecha);
        calendar.add(Calendar.DAY_OF_YEAR, dias);
        return calendar.getTime();
    }

    /**
     * Looks up the application object once; every service call takes its token from app.
     */
    private void load() {
        try {
            if (app == null) {
                app = ((AppController) getApplication());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses an open date picker so it does not outlive the paused window.
     */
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

//SUMAR 1 DIA FECHA DE IDA

    public void sumarDiasIda() {

        // Moves the outbound date one day forward once a company is chosen. If the new outbound
        // date reaches or passes the return date, the return moves to the day after it: outbound
        // day N with return N+1 becomes outbound N+1 with return N+2.
        if (empresa.get("temp_codigo") != null) {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

            Date fecha_ida = null;
            Date fecha_retorno_temp = null;
            try {
                fecha_ida = df.parse(fecha);
            } catch (ParseException e) {
            }
            try {
                fecha_retorno_temp = df.parse(fecha_retorno);
            } catch (ParseException e) {
            }

            // A null fecha_ida from a failed parse makes this call throw; fecha always holds a
            // dd/MM/yyyy value once cargarFechaActual has run.
            Date fecha_ida_suma = sumarRestarDiasFecha(fecha_ida, 1);

            fecha = df.format(fecha_ida_suma);
            String fecha_l = fechaLetras(fecha);
            txtFecha.setText(fecha_l);
            txt_fecha_viaje.setText(fecha_l);

            // Date.compareTo returns -1, 0 or 1, so 1 or 0 means the new outbound day is on or
            // after the return day.
            int valor = fecha_ida_suma.compareTo(fecha_retorno_temp);
            if (valor == 1 || valor == 0) {
                fecha_retorno = df.format(sumarRestarDiasFecha(fecha_ida_suma, 1));

                fecha_l = fechaLetras(fecha_retorno);

                txtFechaRetorno.setText(fecha_l);
                txt_fecha_viaje_retorno.setText(fecha_l);
            }

            // Routes are reloaded for the new date with the same company, on the outbound leg.
            getRutas(empresa.get("temp_codigo").getAsInt(), 0);
        } else {
            nuevo_mensaje_exito("Seleccione Empresa", activity);
        }


    }

    // sumar fecha retorno
    public void sumarDiasRetorno() {
        // Moves the return date one day forward and reloads the return schedules. Going later can
        // never conflict with the outbound date.
        if (empresaRetorno.get("temp_codigo") != null) {
            Date fecha_retorno_temp = null;
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            try {
                fecha_retorno_temp = df.parse(fecha_retorno);
            } catch (ParseException e) {
            }
            fecha_retorno = df.format(sumarRestarDiasFecha(fecha_retorno_temp, 1));

            String fecha_l = fechaLetras(fecha_retorno);

            txtFechaRetorno.setText(fecha_l);
            txt_fecha_viaje_retorno.setText(fecha_l);

            getRutas(empresaRetorno.get("temp_codigo").getAsInt(), 1);
        } else {
            nuevo_mensaje_exito("Seleccione Empresa Retorno", activity);
        }
    }

// RESTAR FECHAS DE VUELTA
    public void restarDiasRetorno() {
        // Moves the return date one day back only if it stays after the outbound date. With
        // outbound N and return N+2 the return becomes N+1; with outbound N and return N+1 the new
        // value would be N, so the move is refused.
        if (empresaRetorno.get("temp_codigo") != null) {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            Date fecha_ida_temp = null;
            Date fecha_retorno_temp = null;
            try {
                fecha_retorno_temp = df.parse(fecha_retorno);
            } catch (ParseException e) {
            }
            try {
                fecha_ida_temp = df.parse(fecha);
            } catch (ParseException e) {
            }

            Date fecha_retorno_resta = sumarRestarDiasFecha(fecha_retorno_temp, -1);

            int valor = fecha_ida_temp.compareTo(fecha_retorno_resta);

            // -1 means the outbound day is strictly before the new return day.
            if (valor == -1) {
                fecha_retorno = df.format(fecha_retorno_resta);


                String fecha_l = fechaLetras(fecha_retorno);

                txtFechaRetorno.setText(fecha_l);
                txt_fecha_viaje_retorno.setText(fecha_l);
                getRutas(empresaRetorno.get("temp_codigo").getAsInt(), 1);
            } else {
                nuevo_mensaje_exito("Fecha RETORNO no puede ser menor o igual a Fecha de IDA", activity);
            }
        } else {
            nuevo_mensaje_exito("Seleccione Empresa Retorno", activity);
        }
    }

    public void restarDiasIda() {
        // Moves the outbound date back one day only while it is after today, so it never goes
        // before fecha_actual. The return date is left as it is.
        if (empresa.get("temp_codigo") != null) {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            Date fecha_ida = null;
            Date fecha_actual_temp = null;
            try {
                fecha_ida = df.parse(fecha);
            } catch (ParseException e) {
            }
            try {
                fecha_actual_temp = df.parse(fecha_actual);
            } catch (ParseException e) {
            }

            int valor = fecha_ida.compareTo(fecha_actual_temp);
            if (valor == 1) {
                fecha = df.format(sumarRestarDiasFecha(fecha_ida, -1));

                String fecha_l = fechaLetras(fecha);
                txtFecha.setText(fecha_l);
                txt_fecha_viaje.setText(fecha_l);
                getRutas(empresa.get("temp_codigo").getAsInt(), 0);
            } else {
                nuevo_mensaje_exito("No puede Buscar Fechas Anteriores a la Actual", activity);
            }
        } else {
            nuevo_mensaje_exito("Seleccione Empresa", activity);
        }
    }

    /**
     * Sets today as the outbound date and tomorrow as the return date, both as dd/MM/yyyy, and
     * shows them in spoken form.
     */
    public void cargarFechaActual() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        fecha_actual = df.format(c.getTime());
        fecha = fecha_actual;
        Date fecha_fecha = null;
        try {
            fecha_fecha = df.parse(fecha_actual);
        } catch (ParseException e) {
        }
        txtFecha.setText(fechaLetras(fecha));
        fecha_retorno = df.format(sumarRestarDiasFecha(fecha_fecha, 1));
        txtFechaRetorno.setText(fechaLetras(fecha_retorno));
    }


    /**
     * Clears the date and place names. cargarDatosInirActivity calls cargarFechaActual right
     * after, so fecha does not stay empty.
     */
    public void initDatos() {

        fecha = "";
        origen = "";
        destino = "";

    }

    public void cargar_fecha() {
        System.out.println("INGRESA AL METODO FECHA");
    }

    /**
     * Starts the search once both places are set. If the return check passed, it requests the
     * outbound companies with a progress dialog and, in parallel, the payment methods that the
     * payment step needs later. Otherwise it repeats the stored return warning.
     */
    public void buscar() {
        if (verificar_campos()) {
            if (mostrar_mensaje) {
                getRutasEmpresa(0, true);
                cargarFormasPago();
            } else {
                nuevo_mensaje_peligro(mensaje_retorno, activity);

            }
        }
    }

    /**
     * Back from return schedules or seats to the outbound schedules (step 2).
     */
    public void atras_horarios() {
        mostrar_paneles(2);
    }

    public void atras_empresa() {
        mostrar_paneles(1);

    }

    public void atras_empresas_retorno() {
        mostrar_paneles(2);
    }


    /**
     * Marks a container as invalid with the error background.
     */
    public void cambiar_colores_componente(LinearLayout componente) {

        componente.setBackgroundResource(R.drawable.panel_error);

    }

    /**
     * Marks a label as missing with the warning colour; verificar_campos uses it for unset places.
     */
    public void cambiar_colores_componente(TextView componente) {
        componente.setTextColor(getResources()
                .getColor(R.color.bootstrap_brand_warning));
    }

    /**
     * Marks and reports missing places, and returns true only when both names are non-empty.
     */
    public boolean verificar_campos() {
        boolean retorno = true;
        String aux = "Seleccione";
        if (origen.equals("")) {
            cambiar_colores_componente(txtOrigen);
            aux += " ORIGEN ";
            retorno = false;

        }
        // aux starts as the 10-character "Seleccione", so " y " is added only after ORIGEN was
        // appended. With both places missing the message reads "Seleccione ORIGEN  y  DESTINO ".
        if (aux.length() > 10) {
            aux += " y ";

        }
        if (destino.equals("")) {
            cambiar_colores_componente(txtDestino);
            aux += " DESTINO ";
            retorno = false;
        }
        if (retorno == false) {

            nuevo_mensaje_peligro(aux, activity);
        }
        return retorno;

    }

    /**
     * Turns a dd/MM/yyyy string into a Spanish long form: weekday, day, "de", month name, "de",
     * year, upper-cased. Dashes are accepted and turned into slashes. Stringfecha returns null for
     * unparsable text, and formatting null throws.
     */
    public String fechaLetras(String fecha) {
        SimpleDateFormat date = new SimpleDateFormat(
                "EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("ES"));

        System.out.println("FECHA NUMEROS");
        System.out.println(fecha);
        fecha = fecha.replaceAll("-", "/");

        System.out.println(fecha);

        System.out.println("FWECHA NUMEROS");

        String fecha_letrs = date.format(Stringfecha(fecha));
        return fecha_letrs.toUpperCase();
    }

    /**
     * Parses dd/MM/yyyy. When the text does not match it prints the stack trace and returns null.
     */
    public Date Stringfecha(String Cadena_fecha) {

        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = formatter.parse(Cadena_fecha);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Opens a date picker at the current outbound date, with today as the earliest selectable day.
     * The chosen date is rebuilt as dd/MM/yyyy, and cambiofecharetorno then keeps the return date
     * after it. The schedules are not reloaded here; buscar does that.
     */
    public void seleccionarFecha() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(fecha));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int año = calendar.get(Calendar.YEAR);
        int mes = calendar.get(Calendar.MONTH);
        int dia = calendar.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int mes, int dia) {

                // DatePicker months are 0-based, hence mes + 1; day 5 and month index 2 become
                // "05" and "03".
                String strDia = dia + "";
                String strMes = (mes + 1) + "";
                if (dia < 10) {
                    strDia = "0" + dia;
                }
                if ((mes + 1) < 10) {
                    strMes = "0" + (mes + 1);
                }
                fecha = strDia + "/" + strMes + "/" + year;
                txtFecha.setText(fechaLetras(fecha));

                cambiofecharetorno();


            }
        }, año, mes, dia);

        // Today's time in milliseconds is the lower bound, so past days cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(today.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Keeps the return date at least one day after the outbound date. When the return is on or
     * before outbound + 1 day, it becomes exactly outbound + 1. An unparsable date leaves a null
     * that makes the comparison throw.
     */
    public void cambiofecharetorno() {

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

        Date fecha_retorno_temp = null;
        Date fecha_ida = null;
        try {
            fecha_ida = df.parse(fecha);
        } catch (ParseException e) {
        }
        try {
            fecha_retorno_temp = df.parse(fecha_retorno);
        } catch (ParseException e) {
        }

        Date fecha_ida_suma = sumarRestarDiasFecha(fecha_ida, 1);

        int valor = fecha_retorno_temp.compareTo(fecha_ida_suma);
        // Returns already later than outbound + 1 are left as they are.
        if (valor == -1 || valor == 0) {
            fecha_retorno = df.format(fecha_ida_suma);
            txtFechaRetorno.setText(fechaLetras(fecha_retorno));


        }
    }

    /**
     * Opens a picker at the current return date. The picked date is stored without further checks
     * because the minimum date already rules out days on or before the outbound day.
     */
    public void seleccionarFechaRetorno() {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();


        try {
            calendar.setTime(sdf.parse(fecha_retorno));
        } catch (ParseException e) {
            e.printStackTrace();

        }
        int año = calendar.get(Calendar.YEAR);
        int mes = calendar.get(Calendar.MONTH);
        int dia = calendar.get(Calendar.DAY_OF_MONTH);


        datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int mes, int dia) {

                String strDia = dia + "";
                String strMes = (mes + 1) + "";
                if (dia < 10) {
                    strDia = "0" + dia;
                }
                if ((mes + 1) < 10) {
                    strMes = "0" + (mes + 1);
                }
                fecha_retorno = strDia + "/" + strMes + "/" + year;
                txtFechaRetorno.setText(fechaLetras(fecha_retorno));


            }
        }, año, mes, dia);
        // The return picker cannot go earlier than the day after the outbound date.
        try {
            // The calendar already passed its fields to the dialog above, so it can be reused to
            // hold outbound + 1 for the minimum.
            calendar.setTime(sumarRestarDiasFecha(sdf.parse(fecha), 1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Opens the destination list built from the current origin.
     */
    public void SeleccionarDestino() {

        selectLugar("DESTINO", 0, lsLugaresDestino);
    }

    /**
     * Opens the origin list.
     */
    public void SeleccionarOrigen() {

        selectLugar("ORIGEN", 1, lsLugares);
    }

    /**
     * Serialises the list and opens LugaresFragment full screen over the content view, with tipo
     * as its label. The fragment answers through onFragmentInteraction.
     */
    public void selectLugar(String tipo, int indice, JsonArray ls) {
        // The list opens only when the list of that tipo has entries.
        if (ls.size() > 0) {
            String array = Utils.JsonArrayCadena(ls);
            FragmentManager fm = getSupportFragmentManager();
            LugaresFragment LugaresFragment = new LugaresFragment();

            LugaresFragment = LugaresFragment.newInstance(array, tipo);
            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            fragmentTransaction.add(android.R.id.content, LugaresFragment,
                    "FullScreenFragment").commit();
        } else {
            nuevo_mensaje_peligro("No existen Datos Cargador", activity);
        }
    }


    /**
     * Loads the payment methods and service-fee tables once per search. Nothing is shown on
     * success; the data waits for the payment step. A failure only shows an alert.
     */
    private void cargarFormasPago() {
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.service.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Rest.getFormasPagos service = retrofit.create(Rest.getFormasPagos.class);

            Call<JsonObject> call = service.getdata(app.getToken());

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaFormaPago(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    mensajeAlerta(activity, "ADVERTENCIA CONEXION");

                }
            });
        }
    }


    /**
     * Stores formas_pago, valservicio and valservicio_emp only when the body's estado is 200;
     * otherwise the earlier lists stay.
     */
    public void processRespuestaFormaPago(Response<JsonObject> response) {

        Log.v("PASAJES_SERVICIO", "datos formas de pagos nuevas: " + String.valueOf(response.code()) + "\n" + "datos formas de pagos nuevas: " + String.valueOf(response.body()));


        if (response.code() == 200) {
            JsonObject jsonObject = response.body();

            if (jsonObject.get("estado").getAsInt() == 200) {


                formasPago = jsonObject.getAsJsonArray("formas_pago");
                lsservicio = jsonObject.getAsJsonArray("valservicio");
                valservicio_emp = jsonObject.getAsJsonArray("valservicio_emp");
                System.out.println(valservicio_emp);
                System.out.println("*******************");
            }


        }

    }

    /**
     * Loads the sale-article data for the leg's company (tipo 0 outbound, 1 return) without a
     * progress dialog. jsonReserva needs this reply, so booking depends on it having arrived;
     * failures are ignored.
     */
    private void cargarServicioArticuloVenta(final int tipo) {

        if (Utils.isConnectingToInternet(activity)) {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.service.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Rest.getFormVentaArticulo service = retrofit.create(Rest.getFormVentaArticulo.class);

            JsonObject empresaViaje;
            if (tipo == 0) {
                empresaViaje = empresa;

            } else {
                empresaViaje = empresaRetorno;

            }

            Call<JsonObject> call = service.getdata(app.getToken(), empresaViaje.get("temp_codigo").getAsInt(), "");

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaArticuloVenta(response, tipo);
                }

                @Override
                public void onFailure(Throwable t) {
                }
            });
        }
    }

    /**
     * Keeps the whole reply for the leg, since jsonReserva reads several keys from it; any other
     * estado leaves the previous article.
     */
    public void processRespuestaArticuloVenta(Response<JsonObject> response, int tipo) {
        Log.v("PASAJES_SERVICIO", "DATOS  ARTICULO EMPRESA: " + String.valueOf(response.code()) + "\n" + "body ARTICULO EMPRESA: " + String.valueOf(response.body()));

        if (response.code() == 200) {

            JsonObject jsonObject = response.body();
            if (jsonObject.get("estado").getAsInt() == 200) {
                if (tipo == 0) {

                    articuloIda = jsonObject;


                } else if (tipo == 1) {
                    articuloVuelta = jsonObject;
                }
            }


        }

    }

    /**
     * Requests the buyer's billing record by the refcedruc claim; processRespuestaUsuario fills
     * factura from the reply. Without a connection nothing is requested.
     */
    private void cargarDatosUsuario() {

        if (Utils.isConnectingToInternet(activity)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.service.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Rest.get_referenteUsuario service = retrofit.create(Rest.get_referenteUsuario.class);


            final Call<JsonObject> call = service.getdata(app.getToken(), usuario.get("refcedruc").getAsString());

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaUsuario(response);
                }

                @Override
                public void onFailure(Throwable t) {
                }
            });
        }
    }

    /**
     * Fills the buyer panel and the billing fields of factura from ref_factedb. nombre_apellido
     * runs first and rewrites nombre and apellido from refrazonsocial, so both the panel and
     * factura use that split, not the server's separate fields.
     */
    public void processRespuestaUsuario(Response<JsonObject> response) {
        Log.v("PASAJES_SERVICIO", "DATOS USUARIO LOGEADO" + String.valueOf(response.code()) + "\n" + "USUARIO: " + String.valueOf(response.body()));
        if (response.code() == 200) {

            JsonObject jsonObject = response.body();
            if (jsonObject.get("estado").getAsInt() == 200) {
                usuarioFactura = jsonObject.getAsJsonObject("ref_factedb");

                nombre_apellido(usuarioFactura.get("refrazonsocial").getAsString());
                txt_usuario_apellido.setText(usuarioFactura.get("apellido").getAsString().trim());
                // nombre now holds the trailing words and apellido the leading ones, so the label
                // shows both parts.
                txt_usuario_nombre.setText(usuarioFactura.get("nombre").getAsString().trim()+" "+usuarioFactura.get("apellido").getAsString());
                txt_usuario_cedula.setText(usuarioFactura.get("refcedruc").getAsString());
                txt_usuario_celular.setText(usuarioFactura.get("refmovil").getAsString());
                txt_usuario_email.setText(usuarioFactura.get("refemail").getAsString());

                // These keys make up the billing part of the booking; empty strings are sent for
                // address and extra contacts.
                factura.addProperty("cuenta_estado", 3);
                factura.addProperty("clp_cedruc", usuarioFactura.get("refcedruc").getAsString());
                factura.addProperty("clp_direcc", "");
                factura.addProperty("clp_telefono", "");
                factura.addProperty("clp_email", usuarioFactura.get("refemail").getAsString());
                factura.addProperty("clp_auxemail", "");
                factura.addProperty("clp_movil", usuarioFactura.get("refmovil").getAsString());
                factura.addProperty("clp_auxmovil", "");
                factura.addProperty("clp_apelli", usuarioFactura.get("apellido").getAsString().trim());
                factura.addProperty("clp_nombre", usuarioFactura.get("nombre").getAsString().trim());
                factura.addProperty("apenom", "");
                factura.addProperty("clp_telefo", "");
                // A non-empty clp_tipoid is stored as a number, so "04" becomes 4; otherwise the
                // string "08" is stored. This is why verificarUsuarioPrimerBoleto compares against
                // both "04" and "4".
                if (jsonObject.getAsJsonObject("validador").get("clp_tipoid") != null && !jsonObject.getAsJsonObject("validador").get("clp_tipoid").getAsString().equals("")) {
                    factura.addProperty("tipo_referente", jsonObject.getAsJsonObject("validador").get("clp_tipoid").getAsInt());
                }
                else {
                    factura.addProperty("tipo_referente", "08");
                }
                try {
                    // A document the validator rejects marks the buyer as foreign. A missing
                    // isValid throws and is ignored, which leaves both flags unset.
                    if (jsonObject.getAsJsonObject("validador").get("isValid").getAsBoolean() == false) {
                        factura.addProperty("isValid", false);
                        factura.addProperty("extranjero", true);
                    }
                } catch (Exception ex) {

                }
            }


        }

    }
    /**
     * Splits a full name. With more than two words, the first two become apellido and the rest
     * nombre; otherwise only the first word is apellido. Each word is added with a leading space,
     * so "AA BB CC DD" gives apellido " AA BB" and nombre " CC DD"; the readers trim them.
     */
    public void nombre_apellido(String nombre){
        String apellido="";
        String nombellidos="";
        String []cadena=nombre.trim().split(" ");
        if(cadena.length>2){
            for(int i=0;i<cadena.length;i++){
                if(i<2){
                    apellido+=" "+cadena[i];
                }else {
                    nombellidos+=" "+cadena[i];
                }
            }
        }else {
            for(int i=0;i<cadena.length;i++){
                if(i<1){
                    apellido+=" "+cadena[i];
                }else {
                    nombellidos+=" "+cadena[i];
                }
            }

        }

        usuarioFactura.addProperty("nombre",nombellidos);
        usuarioFactura.addProperty("apellido",apellido);

    }

    /**
     * Loads origins and destinations for temp_codigo with a progress dialog;
     * processRespuestaDatosGerente handles the reply.
     */
    private void cargarDatosIniLugares(){
        if(Utils.isConnectingToInternet(activity)){
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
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
    /**
     * Stores both place lists. In exchange mode it then selects the ticket's origin and
     * destination by lol_codigo. That fills the labels and, for the origin, triggers the
     * destination reload that tiempo_paso guards.
     */
    public void processRespuestaDatosGerente(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS LUGARES: " + response.code() + "\nbody LUGARES: " + response.body());
        int statusCode = response.code();
        JsonObject objRespuesta = response.body();
        if (statusCode == 200) {
            lsLugares = objRespuesta.getAsJsonArray("ubicaciones");
            lsLugaresDestino = objRespuesta.getAsJsonArray("ubicacionesDes");
            // The origin is fixed before the destination, so the destination label is already set
            // when the destination reload that the origin choice started replies.
            if(modo==1){
                for (int i = 0; i <lsLugares.size() ; i++) {

                    JsonObject lugar = lsLugares.get(i).getAsJsonObject();
                    if(lol_origen==lugar.get("lol_codigo").getAsInt()){
                        fijarorigenes(lugar,0);
                    }

                }

                for (int i = 0; i <lsLugaresDestino.size() ; i++) {

                    JsonObject lugar = lsLugaresDestino.get(i).getAsJsonObject();
                    if(lol_destino==lugar.get("lol_codigo").getAsInt()){
                        fijarorigenes(lugar,1);
                    }

                }

            }



        } else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }


    /**
     * Loads the destinations reachable from lol_origen with a progress dialog. The destino
     * parameter is the fixed text "origen" passed by fijarorigenes, not the destination name, and
     * it shadows the field inside this method.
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

    /**
     * Replaces the destination list. In a normal purchase the chosen destination is cleared, since
     * it may not be reachable from the new origin. In exchange mode the first reply is skipped, so
     * the ticket's destination survives, and later replies clear it.
     */
    public void processRespuestaDatosGerenteDes(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS LUGARES: " + response.code() + "\nbody LUGARES: " + response.body());
        int statusCode = response.code();
        JsonObject objRespuesta = response.body();
        if (statusCode == 200) {
            lsLugaresDestino = objRespuesta.getAsJsonArray("ubicaciones");
                    if(modo==0){
                        txtDestino.setText("Seleccione Destino");
                        txtDestino.setTextColor(getResources().getColor(R.color.defaul_android));
                        destino = "";
                        lugar_destino = new JsonObject();
                    }else{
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
     * Checks a tapped schedule before showing seats. It sends the route, date, departure hour,
     * place codes, company code and temp_tiempo, and trip code. tipo 0 uses the outbound company
     * and fecha; tipo 1 uses the return company and fecha_retorno. On success the progress dialog
     * stays up so the following seat-map request can close it.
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
            if(tipo==0){
                empresaL = empresa;
                fecha = this.fecha;
            }else if(tipo==1){
                empresaL = this.empresaRetorno;
                fecha = this.fecha_retorno;
            }
            Call<JsonObject> call = apiService.getdata(frecuencias.get("ru_codigo").getAsInt(),
                    fecha,frecuencias.get("hora_salida").getAsString(),frecuencias.get("lug_coddestino").getAsInt(),
                    frecuencias.get("lug_codorigen").getAsInt(),empresaL.get("temp_codigo").getAsInt(),
                    empresaL.get("temp_tiempo").getAsString(),frecuencias.get("trb_codigo").getAsInt(),app.getToken());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaAsientosOcupados(response, tipo,frecuencias);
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
     * Clears the selec flag of every schedule so that only the one marked next appears selected.
     */
    public void desmarcarHorarios(JsonArray array) {
        if (array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                array.get(i).getAsJsonObject().addProperty("selec", false);
            }
        }
    }



    /**
     * Accepts a schedule when departure is not registered, isOutTime is true and the bus has free
     * seats. The tapped schedule is then marked and stored with the server's valor_tasa and
     * istasas. For the outbound leg, a one-way trip goes straight to the seat map, while a round
     * trip first loads the return companies. For the return leg, both seat maps are requested.
     */
    public void processRespuestaAsientosOcupados(Response<JsonObject> response, int tipo,JsonObject frecuencias) {
        Log.v("PASAJES_APP", "ASIENTOS OCUPADOS: " + response.code() + "\nbody ASIENTOS OCUPADOS: " + response.body());
        int statusCode = response.code();
        JsonObject objRespuesta = null;
        if (statusCode == 200) {
            objRespuesta = response.body();
            int estado = objRespuesta.get("estado").getAsInt();
            if (estado == 200) {
                boolean isSalidaReg = objRespuesta.get("isSalidaReg").getAsBoolean();
                boolean isOutTime = objRespuesta.get("isOutTime").getAsBoolean();
                int nasientos_ocupados = 0;
                if (objRespuesta.get("nasientos_ocupados") != null) {
                    nasientos_ocupados = objRespuesta.get("nasientos_ocupados").getAsInt();
                }
                if (isSalidaReg == false && isOutTime == true) {
                    // Free seats are capacity minus occupied: bus_pasaj 40 with 38 occupied leaves
                    // 2, so the schedule is accepted; 0 or less shows no seats.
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
                            desmarcarHorarios(lsrutas);
                            frecuencias.addProperty("selec", true);
                            adaptadorhorarios.notifyDataSetChanged();
                            this.frecuencia = frecuencias;
                            frecuencia.addProperty("valor_tasa", objRespuesta.get("valor_tasa").getAsDouble());
                            frecuencia.addProperty("istasas", objRespuesta.get("istasas").getAsInt());

                            // A new outbound schedule drops earlier seats and the payment choice,
                            // because they belonged to another bus.
                            if (tipoviaje == 1) {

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
                                // isprogress false reuses the dialog already shown by
                                // getAsientosOcupados, and the companies reply hides it.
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


                            // Reset before requesting both maps, so the dialog closes at the
                            // second reply.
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
                            // Both maps are reloaded, since the outbound seats shown alongside
                            // must match the same state; each reply clears that leg's picked
                            // seats.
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
     * Requests the companies serving the route on the leg's date, and tipo 1 swaps the place codes
     * and uses fecha_retorno. With isprogress false no dialog is shown, yet the reply still hides
     * the stored one.
     */
    private void getRutasEmpresa(int tipo,boolean isprogress) {
        if (Utils.isConnectingToInternet(activity)) {

            if(isprogress==true){
                progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            }

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Rest.getrutasEmpresas apiService = retrofit.create(Rest.getrutasEmpresas.class);
            String fecha = "";
            JsonObject lugarOrigen = null;
            JsonObject lugarDestino = null;
            if (tipo == 0) {
                fecha = this.fecha;
                lugarOrigen = lugar_origen;
                lugarDestino = lugar_destino;
            } else if (tipo == 1) {
                fecha = fecha_retorno;
                lugarOrigen = lugar_destino;
                lugarDestino = lugar_origen;
            }
            Call<JsonObject> call = apiService.getdata(
                    fecha,lugarDestino.get("lol_codigo").getAsInt(),destino,lugarOrigen.get("lol_codigo").getAsInt(),origen,app.getToken());


            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaGetRutasEmpresas(response, tipo);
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

    /**
     * Shows the outbound summary lines step by step. Cases 1 and 2 hide the panel, 3 shows the
     * company line and 4 adds the route line; other values do nothing.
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

    /**
     * Shows the panel of one step, hides the others, sets the title and back icon, and records the
     * step in post: 1 itinerary, 2 outbound companies and schedules, 3 return companies and
     * schedules, 4 seats, 5 payment. On step 1, exchange mode hides the trip type, info and
     * company list and shows a back arrow. Other values change nothing.
     */
    public void mostrar_paneles(int tipo){
        if(tipo==1){
            plp_itinerario.setVisibility(View.VISIBLE);
            recyclerView_fechas_ida.setVisibility(View.GONE);
            recyclerView_fechas_retorno.setVisibility(View.GONE);
            menu_card.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.icono_info);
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
     * The adapter gets the place names and date to show on each company card. tipoV tells it the
     * leg, and taps come back through onItemClick.
     */
    public void cargarComponente(int tipoV){
        adaptadorLugares = new RecyclerAdaptadorEmpresasRutas(lsRutasEmpresas, activity,tipoV,lugar_origen.get("lol_nombre").getAsString(),lugar_destino.get("lol_nombre").getAsString(), fecha);
        adaptadorLugares.setOnItemClickListener(this);
        recyclerLugares.setItemAnimator(new DefaultItemAnimator());
        recyclerLugares.setAdapter(adaptadorLugares);
    }
    /**
     * The return cards receive the outbound place names in the same order; the return leg's
     * direction is shown by the headers set in cargarDatosServicioEmpresas1.
     */
    public void cargarComponenteRetorno(int tipoV){
        adaptadorEmpresasRetorno = new RecyclerAdaptadorEmpresasRutas(lsRutasEmpresasRetorno, activity,tipoV,lugar_origen.get("lol_nombre").getAsString(),lugar_destino.get("lol_nombre").getAsString(), fecha_retorno);
        adaptadorEmpresasRetorno.setOnItemClickListener(this);
        recyclerEmpresasRetorno.setItemAnimator(new DefaultItemAnimator());
        recyclerEmpresasRetorno.setAdapter(adaptadorEmpresasRetorno);
    }



    /**
     * Opens step 2 with the outbound companies, fills the trip header and the day strip, then
     * preselects the company whose temp_codigo equals temp_codigo and loads its schedules. If no
     * company matches, posdatos gives -1, get throws, and the catch leaves the user to pick a
     * company.
     */
    public void cargarDatosServicioEmpresas0(JsonArray jsonArray) {

        mostrar_paneles(2);
        mostrar_progres_horario();
        lsRutasEmpresas = jsonArray;
        txtNumeroEmpresas.setText("COOPERATIVAS DE TRANSPORTE ("+lsRutasEmpresas.size()+")");
        cargarComponente(0);
        if(tipoviaje==1){
            mensaje_vacio_orarios.setText("Seleccione una Empresa para cargar Horarios disponibles !!");
        }else {
            mensaje_vacio_orarios.setText("Seleccione una Empresa para cargar Horarios disponibles Viaje de IDA!!");
        }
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
                    int posdato=posdatos(lsRutasEmpresas);
                    empresa=lsRutasEmpresas.get(posdato).getAsJsonObject();
                    System.out.println("tiene la empresa");
                    System.out.println(empresa);
                    lsrutas=new JsonArray();
                    mensaje_vacio_orarios.setText("No existen Horarios Disponibles");
                    plp_recycler_horarios.setVisibility(View.GONE);
                    mensaje_vacio_ruta.setVisibility(View.VISIBLE);
                }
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
     * Opens step 3 with the return companies, with the headers swapped so the destination comes
     * first. It then builds the return day strip, which also preselects a company.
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
     * Sends the company list to the outbound or return step according to tipo. An empty list
     * reports that no route exists, and status 300 means the requested date is in the past.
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
     * Shows a login dialog whose positive button gets its listener only after show(). A listener
     * set that way bypasses the dialog's automatic dismiss, so the dialog stays open when INICIAR
     * SESIÓN is tapped.
     */
    public void iniciar_session() {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View subView = inflater.inflate(R.layout.imput_texto_dialogo, null);

        final EditText id = subView.findViewById(R.id.login_usuario);
        final EditText clavee = subView.findViewById(R.id.login_clave);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(subView);
        builder.setCancelable(false)
                .setPositiveButton("INICIAR SESIÓN", null)
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // The builder gave the positive button a null listener, and the real one is attached below
        // once the button exists.
        final AlertDialog alertDialog = builder.create();


        alertDialog.show();
        alertDialog.setCancelable(false);
        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id_usuario = id.getText().toString();
                String clave = clavee.getText().toString();
                int sw = 0;
                String usuario = "";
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

    /**
     * Handles a tapped company card: tipo 0 replaces the outbound company and 1 the return
     * company. The old schedule list is cleared and the empty message shown before the new
     * schedules are requested, so a slow reply never shows the previous company's schedules.
     */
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


        int temp_c= dato.get("temp_codigo").getAsInt();
        getRutas(temp_c,tipo);
    }



    /**
     * Requests the schedules of company temp for one leg. tipo 0 uses fecha and goes from origin
     * to destination; tipo 1 uses fecha_retorno with the places swapped. Callers pass 0 or 1. The
     * progress text names the company and the date.
     */
    private void getRutas(int temp,int tipo){
        if (Utils.isConnectingToInternet(activity)) {
            String mensaje = "Cargando Datos ...";
            if(tipo==0){
                mensaje=""+empresa.get("emp_razons").getAsString().toUpperCase()+"\n"+"Buscando Horarios \n"+txt_fecha_viaje.getText().toString();
            }else if(tipo==1){
                mensaje=""+empresaRetorno.get("emp_razons").getAsString().toUpperCase()+"\n"+"Buscando Horarios \n"+txt_fecha_viaje_retorno.getText().toString();
            }

            // Fired first and without its own dialog, so its reply may arrive before or after the
            // schedules.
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
     * Marks the company with temp as selec 1 and all others 0, so the adapter highlights one card.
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
     * Resets a leg's schedule list to empty and shows its empty-state message. Used when the
     * schedule request fails or returns nothing.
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

    /**
     * Highlights the requested company even when the reply is an error, then shows its schedules.
     * codigoEmpresa is the temp that was sent, and destacado is the leg (0 outbound, 1 return).
     */
    public void processRespuestaGetRutasEmpresas_r(Response<JsonObject> response, int codigoEmpresa, int destacado){
        Log.v("PASAJES_APP", "DATOS HORARIOS: " + response.raw() + "\nHORARIOS: " + response.body());
        int statusCode = response.code();
        JsonObject data = response.body();
        if (destacado==0){
            select_empresa(lsRutasEmpresas,codigoEmpresa);
            adaptadorLugares.notifyDataSetChanged();

        }else if (destacado==1){
            select_empresa(lsRutasEmpresasRetorno,codigoEmpresa);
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



    /**
     * Builds the outbound schedule list with the company logo and name, and switches between the
     * list and the empty message by list size.
     */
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

    /**
     * Return-leg twin of cargarComponenteHorarios, using empresaRetorno for logo and name.
     */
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
    /**
     * Handles a tapped schedule. The adapter's third argument is passed on as the leg, 0 or 1, to
     * the availability check.
     */
    @Override
    public void onItemClickRutas(View v, JsonObject ruta, int posicion) {
        getAsientosOcupados(posicion,ruta);
    }
    /**
     * Loads the seat map of the chosen schedule for one leg (0 outbound, 1 return), using the
     * client from getOkHttpClient. Each reply increments contadorserv. One-way closes the dialog
     * at once and a round trip at the second reply, so both requests must be sent after
     * contadorserv was reset.
     */
    private void getAsientosBus( final int destacado){
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.transporte.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getAsientos cliente = retrofit.create(Rest.getAsientos.class);
            JsonObject data=null;
            JsonObject empresaViaje=null;
            if (destacado==0){
                data=frecuencia;
                empresaViaje=empresa;
            }else if(destacado==1){
                data=frecuenciaRetorno;
                empresaViaje=empresaRetorno;

            }
            Call<JsonObject> call = cliente.getdata(data.get("lug_coddestino").getAsInt(),data.get("lug_codorigen").getAsInt()
                    ,empresaViaje.get("temp_codigo").getAsInt(),data.get("trb_codigo").getAsInt(), app.getToken());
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

    /**
     * The adapter type 0 comes back in onItemClickAsientos as the outbound leg.
     */
    public void cargarComponente_asientos(){
        adaptador = new RecyclerAdaptadorAsientos(lsAsientos,activity, 0);
        adaptador.setOnItemClickListener(this);
        recyclerAsientos.setItemAnimator(new DefaultItemAnimator());
        recyclerAsientos.setAdapter(adaptador);
    }
    /**
     * The adapter type 1 comes back in onItemClickAsientos as the return leg.
     */
    public void cargarComponente_asientosRetorno(){
        adaptadorRetorno = new RecyclerAdaptadorAsientos(lsAsientosRetorno,activity, 1);
        adaptadorRetorno.setOnItemClickListener(this);
        recyclerAsientosRetorno.setItemAnimator(new DefaultItemAnimator());
        recyclerAsientosRetorno.setAdapter(adaptadorRetorno);
    }

    /**
     * Loads the company logo with Glide. "blanco.jpg" is treated as no logo and shows a built-in
     * icon, and a failed load shows add_ic.
     */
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

    /**
     * Shows the seat map of one leg and moves to step 4. The picked seats of that leg are cleared
     * because the map is new; the other leg's picks are kept and listed in its label.
     */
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

                    // Opens step 4 before the labels are filled, so the seat panel is visible when
                    // the adapter is attached.
                    ir_paso_asiento();
                    if (destacado==0){
                        txt_asiento_servicio.setText(frecuencia.get("trp_desc").getAsString());
                        txt_asiento_valor.setText("$"+frecuencia.get("ru_pvp1").getAsString());
                        txt_asiento_servicio_bus.setText(frecuencia.get("bus_numero").getAsString()+"#");
                        this.lsAsientos=lsAsientos;
                        cargarComponente_asientos();
                        lsselec=new JsonArray();
                        asiento_text.setText("");
                        asiento_textRetorno.setText("RETORNO: "+get_texto_select(lsselecRetorno));
                        verificar_mostrar_panel();
                        cargarImagenAsiento(empresa,imagenAsiento);
                    }else if(destacado==1){
                        txt_asiento_servicio_retorno.setText(frecuenciaRetorno.get("trp_desc").getAsString());
                        txt_asiento_valor_retorno.setText("$"+frecuenciaRetorno.get("ru_pvp1").getAsString());
                        txt_asiento_servicio_bus_retorno.setText(frecuenciaRetorno.get("bus_numero").getAsString()+"#");
                        this.lsAsientosRetorno=lsAsientos;
                        lsselecRetorno=new JsonArray();
                        asiento_text.setText("IDA: "+get_texto_select(lsselec));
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
    /**
     * Both trip types open step 4; the return seat panel's visibility was already set by
     * processRespuestaAsientosOcupados.
     */
    public void ir_paso_asiento(){
        if (tipoviaje==1){
            mostrar_paneles(4);


        }else if(tipoviaje==2){
            mostrar_paneles(4);

        }
    }
    /**
     * Joins the seat numbers with " | ", so seats 3 and 4 give "3 | 4" and an empty list gives "".
     */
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

    /**
     * Shows the outbound totals only when seats are picked. The continue button appears when
     * either leg has seats. The label starts with "IDA: " in a round trip and "ASIENTOS: "
     * one-way.
     */
    public void verificar_mostrar_panel(){
        if (lsselec.size()>0){
            plp_totales.setVisibility(View.VISIBLE);
            txt_selec=get_texto_select(lsselec);
            parte_asientos_siguiente.setVisibility(View.VISIBLE);
        }else{
            plp_totales.setVisibility(View.GONE);
            txt_selec="";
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

    /**
     * Return twin of verificar_mostrar_panel; its label always starts with "RETORNO: ".
     */
    public void verificar_mostrar_panelRetorno(){
        if (lsselecRetorno.size()>0){
            plp_totalesRetorno.setVisibility(View.VISIBLE);
            txt_selecRetorno=get_texto_select(lsselecRetorno);
            parte_asientos_siguiente.setVisibility(View.VISIBLE);

        }else{
            plp_totalesRetorno.setVisibility(View.GONE);
            txt_selecRetorno="";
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
        // Evaluates the commission formula with exp4j after the placeholders were replaced by
        // numbers; "2*0.5" gives 1.0.
        System.out.println("llega la formula");
        System.out.println(formula);
        ExpressionBuilder expressionBuilder = new ExpressionBuilder(formula);
        return expressionBuilder.build().evaluate();
    }
    /**
     * Points are the amount divided by the payment method's ofp_factorptos, so 11.50 with factor
     * 10 gives 1.15, and a factor of 0 gives 0 points. pagoSelect must contain ofp_factorptos.
     */
    public double calcularPuntos(double valor){
        double puntos=0;
        double factor_puntos= pagoSelect.get("ofp_factorptos").getAsDouble();
        if(factor_puntos!=0){
            puntos=valor/factor_puntos;
        }
        return puntos;
    }

    /**
     * Recomputes every amount shown on the seat and payment steps. First it builds prices, fees
     * and the promotion discount per leg. Then, if a payment method is chosen, it evaluates the
     * commission formula, subtotals, the payable total in factura.dt_total and the points. Every
     * seat, coupon and payment change calls it, and jsonReserva reads the datosIda and
     * datosRetorno keys it writes.
     */
    public void calcularTotales() {

        // Recounts the outbound seats, price and fees first, so getDcto and the lines below read
        // fresh values.
        mostrarTotalesIda();

        getDcto();

        double valdctoIda = 0, valdctoRetorno = 0;

        // Provisional total; overwritten further down.
        factura.addProperty("dt_total", Math.round((datosIda.get("dt_precio").getAsDouble()) * 100d) / 100d);

        double totalValor = datosIda.get("dt_precio").getAsDouble() + datosIda.get("total_tasas").getAsDouble();

        // tonl_valdcto, set when tpr_asume is 1, takes precedence over valdcto_serv. Both are 0
        // when the promotion does not apply.
        if (datosIda.get("tonl_valdcto").getAsDouble() > 0) {
            valdctoIda = datosIda.get("tonl_valdcto").getAsDouble();
        } else {
            valdctoIda = datosIda.get("valdcto_serv").getAsDouble();
        }


        plp_descuento_ida.setVisibility(View.GONE);
        plp_descuentos.setVisibility(View.GONE);

        if (valdctoIda > 0) {
            plp_descuentos.setVisibility(View.VISIBLE);
            plp_descuento_ida.setVisibility(View.VISIBLE);
            txt_tatales_descuento.setText("$" + valdctoIda);
            txt_total_descientos.setText("$" + valdctoIda);
        } else {
            plp_descuento_ida.setVisibility(View.GONE);

        }

        plp_cupon_ida.setVisibility(View.GONE);

        // The coupon entry is offered when there is no promotion code, or when the promotion came
        // from a coupon (tcu_codigo > 0), so that it can be replaced.
        if(promocion.get("tpr_codigo").isJsonNull()) {
            plp_cupon_ida.setVisibility(View.VISIBLE);
        }else if(!promocion.get("tpr_codigo").isJsonNull() && !promocion.get("tcu_codigo").isJsonNull()){
            if(promocion.get("tcu_codigo").getAsInt() > 0 ) {
                plp_cupon_ida.setVisibility(View.VISIBLE);
            }
        }

        plp_mensaje_ida_peligro.setVisibility(View.GONE);
        // The warning shows the server's msg when a coupon's promotion does not apply.
        if(!promocion.get("aplica").isJsonNull()) {
            if(!promocion.get("aplica").getAsBoolean() && !promocion.get("tcu_codigo").isJsonNull()){
                if(!promocion.get("msg").isJsonNull() && !promocion.get("msg").getAsString().equals("")) {
                    plp_mensaje_ida_peligro.setVisibility(View.VISIBLE);
                    txt_totales_descuento_ida_mensaje_peligro.setText(promocion.get("msg").getAsString());
                }
            }
        }




        plp_mensaje_ida.setVisibility(View.GONE);
        // A promotion that applies shows tpr_descri.promo; one that does not yet apply shows
        // pre_promo when present.
        if(!promocion.get("tpr_codigo").isJsonNull()) {
            if(!promocion.get("aplica").isJsonNull() && promocion.get("aplica").getAsBoolean()) {
                plp_mensaje_ida.setVisibility(View.VISIBLE);
                txt_totales_descuento_ida_mensaje.setText(promocion.getAsJsonObject("tpr_descri").get("promo").getAsString());
            }else{
                if(promocion.getAsJsonObject("tpr_descri").get("pre_promo")!=null){
                    if(!promocion.getAsJsonObject("tpr_descri").get("pre_promo").isJsonNull()){
                        plp_mensaje_ida.setVisibility(View.VISIBLE);
                        txt_totales_descuento_ida_mensaje.setText(promocion.getAsJsonObject("tpr_descri").get("pre_promo").getAsString());
                    }
                }
            }
        }




        // Total without payment commission: price plus fees minus discount, rounded to cents. For
        // example, 10.00 + 0.50 - 1.35 = 9.15.
        double valor_final = Math.round((totalValor - valdctoIda) * 100d) / 100d;
        factura.addProperty("dt_total", valor_final);
        total_factura.setText("$"+valor_final);


        if (tipoviaje == 2) {

            mostrarTotalesRetorno();

            getDctoRetorno();

            plp_descuento_retorno.setVisibility(View.GONE);

            // The return discount is applied only for promotion types above 2, and only then is
            // the combined discount line updated.
            if(!promocionRetorno.get("tpr_tipoprom").isJsonNull()) {


                if (promocionRetorno.get("tpr_tipoprom").getAsInt() > 2) {
                    if (datosRetorno.get("tonl_valdcto").getAsDouble() > 0) {
                        valdctoRetorno = datosRetorno.get("tonl_valdcto").getAsDouble();
                    } else {
                        valdctoRetorno = datosRetorno.get("valdcto_serv").getAsDouble();
                    }
                    if (valdctoRetorno > 0) {
                        plp_descuento_retorno.setVisibility(View.VISIBLE);
                        txt_tatales_descuento_retorno.setText("$" + valdctoRetorno);

                        plp_descuentos.setVisibility(View.VISIBLE);
                        txt_total_descientos.setText("$" + (valdctoIda + valdctoRetorno));
                    } else {
                        plp_descuento_retorno.setVisibility(View.GONE);

                    }
                }
            }

            plp_cupon_retorno.setVisibility(View.GONE);
            // Same coupon-entry rule as the outbound leg, using promocionRetorno.
            if(promocionRetorno.get("tpr_codigo").isJsonNull()) {
                plp_cupon_retorno.setVisibility(View.VISIBLE);
            }else if(!promocionRetorno.get("tpr_codigo").isJsonNull() && !promocionRetorno.get("tcu_codigo").isJsonNull()){
                if(promocionRetorno.get("tcu_codigo").getAsInt() > 0 ) {
                    plp_cupon_retorno.setVisibility(View.VISIBLE);
                }
            }


            plp_mensaje_retorno_peligro.setVisibility(View.GONE);
            if(!promocionRetorno.get("aplica").isJsonNull()) {
                if(!promocionRetorno.get("aplica").getAsBoolean() && !promocionRetorno.get("tcu_codigo").isJsonNull()){
                    if(!promocionRetorno.get("msg").isJsonNull() && !promocionRetorno.get("msg").getAsString().equals("")) {
                        plp_mensaje_retorno_peligro.setVisibility(View.VISIBLE);
                        txt_totales_descuento_retorno_mensaje_peligro.setText(promocionRetorno.get("msg").getAsString());
                    }
                }
            }



            plp_mensaje_retorno.setVisibility(View.GONE);
            if(!promocionRetorno.get("tpr_codigo").isJsonNull()) {
                if(!promocionRetorno.get("aplica").isJsonNull() && promocionRetorno.get("aplica").getAsBoolean()) {
                    plp_mensaje_retorno.setVisibility(View.VISIBLE);
                    txt_totales_descuento_retorno_mensaje.setText(promocionRetorno.getAsJsonObject("tpr_descri").get("promo").getAsString());
                }else{
                    if(promocionRetorno.getAsJsonObject("tpr_descri").get("pre_promo")!=null){
                        if(!promocionRetorno.getAsJsonObject("tpr_descri").get("pre_promo").isJsonNull()){
                            plp_mensaje_retorno.setVisibility(View.VISIBLE);
                            txt_totales_descuento_retorno_mensaje.setText(promocionRetorno.getAsJsonObject("tpr_descri").get("pre_promo").getAsString());
                        }
                    }
                }
            }




            //factura total pagar
            valor_final = (datosIda.get("dt_precio").getAsDouble() + datosRetorno.get("dt_precio").getAsDouble() +
                    datosIda.get("total_tasas").getAsDouble() + datosRetorno.get("total_tasas").getAsDouble())
                    - (valdctoIda + valdctoRetorno);
            factura.addProperty("dt_total", Math.round(valor_final * 100d) / 100d);
            total_factura.setText("$"+factura.get("dt_total").getAsDouble());
        }



        //obtener puntos por compra
        factura.addProperty("total_puntos", 0);
        // Points start at 0 and are only computed when a payment method is chosen.
        puntos_ganados.setText("Usted ganó " + factura.get("total_puntos").getAsDouble() + " puntos plus");

        double totalBoletos = 0;


        double comision = 0;

        // The commission part needs a chosen payment method. Without one the commission is 0 and
        // the total computed above stands.
        if (null != pagoSelect.get("ofp_codigo")) {

            String form = pagoSelect.get("ofp_comision").getAsString();

            // Formulas with the service-fee placeholder use the copy that selectFormaPago filled
            // in for this leg.
            if (form.contains("vse_valserv") && pagoSelect.get("ofp_comision_ida") != null) {
                form = pagoSelect.get("ofp_comision_ida").getAsString();
            }


            //Calcular valor de boletos con pvp1
            int cantida_ida = lsselec.size();
            totalBoletos = frecuencia.get("ru_pvp1").getAsDouble() * cantida_ida;

            datosIda.addProperty("subtotalNoCom", Math.round(totalBoletos * 100d) / 100d );

            // The placeholders take the seat count, ticket total, unit price, fee per seat and
            // discount. With 2 seats at 5.00 and the formula "{cant}*0.5", the text becomes
            // "2*0.5" and the commission is 1.0.
            comision = calcularValor(form
                    .replace("{cant}", cantida_ida + "")
                    .replace("{valor_boleto}", totalBoletos + "")
                    .replace("{preciou}", frecuencia.get("ru_pvp1").getAsString())
                    .replace("{valor_tasa}", frecuencia.get("valor_tasa").getAsString())
                    .replace("{dcto}", "" + valdctoIda
                    ));


            // Kept to 6 decimals for the booking and rounded to cents for the company's
            // emp_comision.
            datosIda.addProperty("comision", Math.round(comision * 1000000d) / 1000000d);

            System.out.println("datos de la comision:"+datosIda.get("comision").getAsDouble());

            empresa.addProperty("emp_comision", Math.round(datosIda.get("comision").getAsDouble() * 100d) / 100d);

            System.out.println("datos_empresa"+empresa.get("emp_comision").getAsDouble());

            //cargar informacion componete ida
            totales_comision_ida.setText(""+datosIda.get("comision").getAsDouble());
            txt_cantidad_servicios_informaticos.setText("");
            txt_total_servicios_informaticos.setText("$" + datosIda.get("comision").getAsDouble());

            datosIda.addProperty("subtotal", totalBoletos + comision);

            // Fees recomputed as seats times valor_tasa; with 2 seats at 0.25 this gives 0.50.
            datosIda.addProperty("total_tasas", (frecuencia.get("valor_tasa").getAsDouble() * cantida_ida));
            System.out.println("llega la frecuencia tasa");
            System.out.println(frecuencia);

            if(frecuencia.get("valor_tasa").getAsDouble()>0){
                datos_tasa_ida.setVisibility(View.VISIBLE);
                double valorRedondeado = Math.round(datosIda.get("total_tasas").getAsDouble() * 100d) / 100d;
                totales_tasa_ida.setText("$"+valorRedondeado);

            }else{
                datos_tasa_ida.setVisibility(View.GONE);
            }
            // subtotal = tickets + commission + fees, so 10.00 + 1.0 + 0.50 = 11.50.
            datosIda.addProperty("subtotal", Math.round((datosIda.get("subtotal").getAsDouble() + datosIda.get("total_tasas").getAsDouble()) * 1000000d) / 1000000d);



            // The payable total subtracts the discount, and points are computed from it, so 11.50
            // with no discount and factor 10 gives 1.15 points.
            factura.addProperty("dt_total", Math.round((datosIda.get("subtotal").getAsDouble() - valdctoIda)* 100d) / 100d);

            datosIda.addProperty("tonl_puntos", calcularPuntos(factura.get("dt_total").getAsDouble()));
            factura.addProperty("total_puntos", datosIda.get("tonl_puntos").getAsDouble());

            total_factura.setText("$"+factura.get("dt_total").getAsDouble());

            puntos_ganados.setText("Usted ganó " + factura.get("total_puntos").getAsDouble() + " puntos plus");

            if (tipoviaje == 2) {
                form = pagoSelect.get("ofp_comision").getAsString();
                // The return leg uses ofp_comision_retorno when the formula needs the service fee.
                if (form.contains("vse_valserv") && pagoSelect.get("ofp_comision_retorno") != null) {
                    form = pagoSelect.get("ofp_comision_retorno").getAsString();
                }



                //Calcular valor de boletos con pvp1
                int cantida_retorno = lsselecRetorno.size();
                totalBoletos = frecuenciaRetorno.get("ru_pvp1").getAsDouble() * cantida_retorno;

                datosRetorno.addProperty("subtotalNoCom", Math.round(totalBoletos * 100d) / 100d);

                comision = calcularValor(form
                        .replace("{cant}", cantida_retorno + "")
                        .replace("{valor_boleto}", totalBoletos + "")
                        .replace("{preciou}", frecuenciaRetorno.get("ru_pvp1").getAsString())
                        .replace("{valor_tasa}", frecuenciaRetorno.get("valor_tasa").getAsString())
                        .replace("{dcto}", "" + valdctoRetorno
                        ));

                datosRetorno.addProperty("comision", Math.round(comision * 1000000d) / 1000000d);
                empresaRetorno.addProperty("emp_comision", Math.round(datosRetorno.get("comision").getAsDouble() * 100d) / 100d);


                //cargar informacion componete retorno
                totales_comision_retorno.setText(""+datosRetorno.get("comision").getAsDouble());
                txt_cantidad_servicios_informaticos.setText("");
                try {

                    double suma = Math.round((datosIda.get("comision").getAsDouble() + datosRetorno.get("comision").getAsDouble()) * 100d) / 100d;
                    txt_total_servicios_informaticos.setText("$" + suma);
                } catch (Exception e) {

                }

                datosRetorno.addProperty("subtotal", totalBoletos + comision);


                datosRetorno.addProperty("total_tasas", (frecuenciaRetorno.get("valor_tasa").getAsDouble() * cantida_retorno));

                if(frecuenciaRetorno.get("valor_tasa").getAsDouble()>0){
                    datos_tasa_retorno.setVisibility(View.VISIBLE);
                    double valorRedondeado = Math.round(datosRetorno.get("total_tasas").getAsDouble() * 100d) / 100d;
                    totales_tasa_retorno.setText("$"+valorRedondeado);

                }else{
                    datos_tasa_retorno.setVisibility(View.GONE);
                }

                datosRetorno.addProperty("subtotal", Math.round((datosRetorno.get("subtotal").getAsDouble() + datosRetorno.get("total_tasas").getAsDouble()) * 1000000d) / 1000000d);


                // The round-trip total is both subtotals minus both discounts. The return points
                // use the return subtotal alone, and total_puntos adds both legs.
                valor_final = (datosIda.get("subtotal").getAsDouble() + datosRetorno.get("subtotal").getAsDouble()) - (valdctoRetorno + valdctoIda);

                datosRetorno.addProperty("tonl_puntos", calcularPuntos(Math.round(datosRetorno.get("subtotal").getAsDouble() * 100d) / 100d));

                factura.addProperty("total_puntos", datosIda.get("tonl_puntos").getAsDouble() + datosRetorno.get("tonl_puntos").getAsDouble());
                factura.addProperty("dt_total", Math.round(valor_final * 100d) / 100d);

                total_factura.setText("$"+factura.get("dt_total").getAsDouble());
                puntos_ganados.setText("Usted ganó " + factura.get("total_puntos").getAsDouble() + " puntos plus");
            }

        } else {
            // Without a payment method both commissions are set to 0, so the labels show 0.
            datosIda.addProperty("comision", 0);
            totales_comision_ida.setText(""+datosIda.get("comision").getAsDouble());
            if (tipoviaje == 2) {
                datosRetorno.addProperty("comision", 0);
                totales_comision_retorno.setText(""+datosRetorno.get("comision").getAsDouble());
            }
        }


    }

    /**
     * Asks for the outbound coupon code, prefilled with the current one. A code equal to the
     * return coupon is refused and the outbound code cleared; otherwise it is shown and checked
     * with the server.
     */
    public void ingresarCupon(){
        LayoutInflater li = LayoutInflater.from(activity);
        View promptsView = li.inflate(R.layout.ingresar_imput, null);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle1);

        alertDialogBuilder.setView(promptsView);

        final EditText cantidad = promptsView.findViewById(R.id.userInputDialog);
        cantidad.setText(txt_cupo_ida.getText().toString());
        cantidad.setSelection(cantidad.getText().length());

        TextView ctitulo = promptsView.findViewById(R.id.dialogo_numero_titulo);
        ctitulo.setText("Ingrese el código del cupón(VIAJE IDA)");

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Aceptar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // get user input

                                String vcount = cantidad.getText().toString();

                                boolean validar = true;

                                if(txt_cupo_retorno.getText().toString().length() > 0){
                                    if(vcount.equals(txt_cupo_retorno.getText().toString())){
                                        validar = false;
                                        nuevo_mensaje_peligro("No se puede usar el mismo cupón para los dos viajes",activity);
                                        txt_cupo_ida.setText("");
                                    }
                                }
                                if(validar){
                                    txt_cupo_ida.setText(vcount);
                                    procesarCupon(vcount,1);
                                }


                            }
                        })
                .setNegativeButton("Cancelar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // Resize mode keeps the input above the keyboard.
        alertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // show it
        alertDialog.show();
    }

    /**
     * Asks for the return coupon code with the same rule: the same code cannot be used on both
     * legs.
     */
    public void ingresarCuponRetorno(){
        LayoutInflater li = LayoutInflater.from(activity);
        View promptsView = li.inflate(R.layout.ingresar_imput, null);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle1);

        alertDialogBuilder.setView(promptsView);

        final EditText cantidad = promptsView.findViewById(R.id.userInputDialog);
        cantidad.setText(txt_cupo_retorno.getText().toString());
        cantidad.setSelection(cantidad.getText().length());

        TextView ctitulo = promptsView.findViewById(R.id.dialogo_numero_titulo);
        ctitulo.setText("Ingrese el código del cupón(VIAJE RETORNO)");

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Aceptar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // get user input

                                String vcount = cantidad.getText().toString();

                                boolean validar = true;

                                if(txt_cupo_ida.getText().toString().length() > 0){
                                    if(vcount.equals(txt_cupo_ida.getText().toString())){
                                        validar = false;
                                        nuevo_mensaje_peligro("No se puede usar el mismo cupón para los dos viajes",activity);
                                        txt_cupo_retorno.setText("");
                                    }
                                }

                                if(validar){
                                    txt_cupo_retorno.setText(vcount);
                                    procesarCupon(vcount,2);
                                }

                            }
                        })
                .setNegativeButton("Cancelar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // show it
        alertDialog.show();
    }

    /**
     * Collects the bus, schedule, place, company and trip codes of the leg (tipo 1 outbound, 2
     * return). It sends the coupon with viaje "1" for one-way or "2" for round trip.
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
     * Sends the coupon check with the reservation client's interceptors left out (it uses
     * getOkHttpClient) and a progress dialog. tipo is passed through so the reply updates the
     * right leg.
     */
    private void get_verificar_cupon(String bus_codigo, String hor_codigo, String lug_coddestino, String lug_codorigen, String temp_codigo, String trb_codigo, String viaje, String cupon, final int tipo) {

        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity)).build();

            Rest.getCupon service = retrofit.create(Rest.getCupon.class);
            Call<JsonObject> userCall = service.getdata(app.getToken(), bus_codigo, hor_codigo, lug_coddestino, lug_codorigen, temp_codigo, trb_codigo, viaje,   cupon);
            userCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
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


    /**
     * A valid coupon replaces the leg's promotion and recomputes totals. The new object must carry
     * every key calcularTotales reads.
     */
    public void processRespuestaVerificarCupon( Response<JsonObject> response, final int tipo){

        Log.v("PASAJES_APP", "get cupones "+response.code()+"\n"+"get cupones"+response.body()+response.raw());

        if (response.code() == 200) {

            JsonObject promocion_obj = response.body();

            if (promocion_obj.get("estado").getAsInt() == 200) {

                if (tipo == 1) {
                    promocion = new JsonObject();
                    promocion = promocion_obj.getAsJsonObject("promocion");
                } else if (tipo == 2) {
                    promocionRetorno = new JsonObject();
                    promocionRetorno = promocion_obj.getAsJsonObject("promocion");

                }
                calcularTotales();

            } else {
                nuevo_mensaje_peligro("Datos Incorrectos", activity);
            }
        } else {
            mensajeAlerta(activity, "Error de conexión");
        }

    }



    /**
     * Derives the outbound discount from the promotion, with all three values starting at 0. When
     * aplica is true, tpr_asume 1 puts the amount in tonl_valdcto, and any other value puts it in
     * valdcto_serv. A fixed tpr_valor takes precedence over tpr_porcen, and tpr_valmin goes to
     * valmin. A percentage applies to the seat total: 3 seats at 4.50 make 13.50, and tpr_porcen
     * 0.1 gives 1.35.
     */
    public void getDcto(){

        datosIda.addProperty("tonl_valdcto", 0);
        datosIda.addProperty("valdcto_serv", 0);
        datosIda.addProperty("valmin", 0);

            if(!promocion.get("aplica").isJsonNull()&&promocion.get("aplica").getAsBoolean()){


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
                    // The seat total is rounded to cents before the percentage, and the result is
                    // rounded again.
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
     * Return-leg twin of getDcto, using promocionRetorno, lsselecRetorno and frecuenciaRetorno and
     * writing into datosRetorno.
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

    /**
     * Counts the outbound seats into dt_cant and adds one ru_pvp1 per seat to dt_precio.
     * total_tasas is seats times valor_tasa, stored to 6 decimals and shown in cents: 3 seats at
     * 0.333 store 0.999 and show 1.0.
     */
    public void mostrarTotalesIda(){
        datosIda.addProperty("dt_cant", 0);
        datosIda.addProperty("dt_precio", 0);
        for (int i = 0; i < lsselec.size(); i++) {
            datosIda.addProperty("dt_cant", datosIda.get("dt_cant").getAsInt() + 1);
            datosIda.addProperty("dt_precio", datosIda.get("dt_precio").getAsDouble() + frecuencia.get("ru_pvp1").getAsDouble());
        }

        totales_cantidad_ida.setText("" + datosIda.get("dt_cant").getAsInt());
        totales_precio_ida.setText("$" + datosIda.get("dt_precio").getAsDouble());
        try{
            double precision = Math.round(datosIda.get("dt_precio").getAsDouble() * 100.0) / 100.0;
            totales_precio_ida.setText("$" + precision);
        }catch (Exception e){}

        if(frecuencia.get("valor_tasa").getAsDouble()>0.0){
            datos_tasa_ida.setVisibility(View.VISIBLE);
            double valor = datosIda.get("dt_cant").getAsDouble() * frecuencia.get("valor_tasa").getAsDouble();
            datosIda.addProperty("total_tasas", Math.round(valor * 1000000.0) / 1000000.0);
            double precision = 0;
            precision = Math.round(valor * 100.0) / 100.0;
            totales_tasa_ida.setText("$" + precision);
        }else{
            datos_tasa_ida.setVisibility(View.GONE);
            datosIda.addProperty("total_tasas", 0);
        }
    }

    /**
     * Return-leg twin of mostrarTotalesIda; here the count and price labels are set after the fee
     * block.
     */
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
            datosRetorno.addProperty("total_tasas", Math.round(valor * 1000000.0) / 1000000.0);
            double precision = 0;
            precision = Math.round(valor * 100.0) / 100.0;
            totales_tasa_retorno.setText("$" + precision);
        }else{
            datos_tasa_retorno.setVisibility(View.GONE);
            datosRetorno.addProperty("total_tasas", 0);
        }




        totales_cantidad_retorno.setText(""+datosRetorno.get("dt_cant").getAsInt());
        totales_precio_retorno.setText("$"+Math.round(datosRetorno.get("dt_precio").getAsDouble() * 100.0) / 100.0);
    }

    /**
     * Puts the buyer on the first seat of the list when that seat has no identification yet. This
     * is skipped when the buyer's document type is 04, the type that
     * processRespuestaBuscarPasajeroEmpresa refuses as RUC. viaje 1 takes the outbound price and
     * other values the return price. Missing billing data throws NullPointerException, which the
     * callers catch.
     */
    public void verificarUsuarioPrimerBoleto(JsonArray lista,int viaje){
        if(lista.size()>0){
            if(lista.get(0).getAsJsonObject().get("clp_cedruc")==null||lista.get(0).getAsJsonObject().get("clp_cedruc").getAsString().equals("")){
                if(factura.get("tipo_referente")!=null){
                    if(!factura.get("tipo_referente").getAsString().equals("04")&&!factura.get("tipo_referente").getAsString().equals("4")){

                            lista.get(0).getAsJsonObject().addProperty("extranjero",false);
                            lista.get(0).getAsJsonObject().addProperty("isValidDoc",true);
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
     * Returns the index of the first picked seat whose number is "?" (a seat lost after a failed
     * booking), or -1. A new pick fills that slot instead of adding an entry.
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






    /**
     * Toggles a seat of one leg (tipo_viaje 0 outbound, 1 return). A free, unlocked seat is picked
     * with default passenger data and is either appended or used to fill a "?" slot, and the first
     * seat gets the buyer's data. Tapping a picked seat frees it at once if its identification has
     * fewer than 4 characters; otherwise it asks first. Totals are recomputed after every change.
     */
    @Override
    public void onItemClickAsientos(View v, JsonObject asiento,int tipo_viaje) {
int lock=0;
        try{
            // A missing or non-numeric locked value counts as unlocked.
            lock=asiento.get("locked").getAsInt();
        }catch (Exception ex){

        }



        if(tipo_viaje==0){
            //puestos de ida
            //asiento               |es la fila atual o puesto
            if(lock==0){
                //solo si el puesto no esta bloqueado
                if(asiento.get("asi_disp").getAsBoolean()){
                    if(!asiento.get("selec").getAsBoolean()) {

                        asiento.addProperty("selec",true);

                        asiento.addProperty("extranjero",false);
                        asiento.addProperty("asb_costo", frecuencia.get("ru_pvp1").getAsDouble());
                        asiento.addProperty("isValidDoc",true);
                        asiento.addProperty("asb_pasajero","");
                        asiento.addProperty("clp_cedruc","");
                        int pos=verificarLista();
                        if(pos==-1){
                            lsselec.add(asiento);
                        }else{
                            // Only the number of the lost seat is replaced, so the passenger data
                            // entered for it is kept.
                            lsselec.get(pos).getAsJsonObject().addProperty("asb_numasiento",asiento.get("asb_numasiento").getAsString());
                        }
                        try{
                            verificarUsuarioPrimerBoleto(lsselec,1);
                        }catch(NullPointerException ex){System.out.println("capturado el error");};

                    }else{
                        if(asiento.get("clp_cedruc").getAsString().equals("")||asiento.get("clp_cedruc").getAsString().length()<4){
                            lsselec.remove(asiento);
                            asiento.addProperty("selec",false);
                            asiento.addProperty("extranjero",false);
                        }else{
                            eliminarAsientoMensaje(0,asiento);
                        }
                    }
                    // The map, panels and totals are refreshed even when the confirmation dialog
                    // is still pending, so the totals reflect the state before the deletion.
                    adaptador.notifyDataSetChanged();
                    simpleAnimation(plp_totales);
                    verificar_mostrar_panel();
                    calcularTotales();

                    //En modo canje el total no puede superar el valor del boleto
                    if(modo==1){
                        System.out.println("llega la informacion de la factura");
                        System.out.println(factura);
                        // This runs after calcularTotales, so dt_total already includes the new
                        // seat. The seat is then released and the totals recomputed to the last
                        // allowed value.
                        if(factura.get("dt_total").getAsDouble()>boleto_o.get("tonl_valor").getAsDouble()){
                            asiento.addProperty("selec",false);
                            asiento.addProperty("extranjero",false);
                            lsselec.remove(asiento);
                            adaptador.notifyDataSetChanged();
                            simpleAnimation(plp_totales);
                            verificar_mostrar_panel();
                            calcularTotales();
                            nuevo_mensaje_peligro("El precio del canje no puede superar el precio del Boleto",activity);
                        }
                    }

                }else{
                    //ocupado
                    nuevo_mensaje_peligro("Asiento Nro: "+asiento.get("asb_numasiento").getAsInt()+" OCUPADO",activity);
                }
            }else{
                //bloqueados
                nuevo_mensaje_peligro("Asiento Nro: "+asiento.get("asb_numasiento").getAsInt()+" No esta disponible",activity);
            }
        }else if(tipo_viaje==1){
            //puestos de retorno
            if(lock==0){
                //solo si el puesto no esta bloqueado
                if(asiento.get("asi_disp").getAsBoolean()){
                    if(!asiento.get("selec").getAsBoolean()) {
                        asiento.addProperty("selec",true);
                        asiento.addProperty("extranjero",false);
                        asiento.addProperty("asb_costo", frecuenciaRetorno.get("ru_pvp1").getAsDouble());
                        asiento.addProperty("isValidDoc",true);
                        asiento.addProperty("asb_pasajero","");
                        asiento.addProperty("clp_cedruc","");
                        int pos=verificarListaRetorno();
                        if(pos==-1){
                            lsselecRetorno.add(asiento);
                        }else{
                            lsselecRetorno.get(pos).getAsJsonObject().addProperty("asb_numasiento",asiento.get("asb_numasiento").getAsString());
                        }
                        try{
                            verificarUsuarioPrimerBoleto(lsselecRetorno,2);
                        }catch(NullPointerException ex){System.out.println("capturado el error");};
                    }else{
                        //primero verifico si tiene  un numero de cedula
                        if(asiento.get("clp_cedruc").getAsString().equals("")||asiento.get("clp_cedruc").getAsString().length()<4){
                            // The same release as on the outbound leg; exchange mode applies no
                            // price cap on this leg.
                            asiento.addProperty("selec",false);
                            asiento.addProperty("extranjero",false);
                            lsselecRetorno.remove(asiento);
                        }else{
                            eliminarAsientoMensaje(1,asiento);
                        }
                    }
                    adaptadorRetorno.notifyDataSetChanged();
                    simpleAnimation(plp_totalesRetorno);
                    verificar_mostrar_panelRetorno();
                    calcularTotales();
                }else{
                    //ocupado
                    nuevo_mensaje_peligro("Asiento Nro: "+asiento.get("asb_numasiento").getAsInt()+" OCUPADO",activity);
                }
            }else{
                //bloqueados
                nuevo_mensaje_peligro("Asiento Nro: "+asiento.get("asb_numasiento").getAsInt()+" No esta disponible",activity);
            }
        }
    }

    /**
     * Pulses the container: it scales from 1 to 0.5 and back over 500 ms.
     */
    protected void simpleAnimation(LinearLayout contenedor) {
        ViewAnimator
                .animate(contenedor)
                .thenAnimate(contenedor)
                .scale(1, .5f, 1)
                .interpolator(new AccelerateInterpolator())
                .duration(500)
                .start();
    }

    /**
     * Same pulse for a label over 1500 ms.
     */
    protected void simpleAnimationtxt(TextView txt) {
        ViewAnimator
                .animate(txt)
                .thenAnimate(txt)
                .scale(1, .5f, 1)
                .interpolator(new AccelerateInterpolator())
                .duration(1500)
                .start();
    }

    /**
     * Same pulse for an image over 50 ms.
     */
    protected void simpleAnimationImagen(ImageView img) {

        ViewAnimator
                .animate(img)
                .thenAnimate(img)
                .scale(1, .5f, 1)
                .interpolator(new AccelerateInterpolator())
                .duration(50)
                .start();

    }

    /**
     * Lists the picked outbound seats on the payment step, where passenger data is entered. Nested
     * scrolling is off because the list sits inside the NestedScrollView.
     */
    public void cargarComponenteSelec(){
        adaptadorSelect = new RecyclerAdaptadorAsientosSelec(lsselec, activity, 0,activity);
        adaptadorSelect.setOnItemClickListener(this);
        recyclerAsientosSelec.setItemAnimator(new DefaultItemAnimator());
        recyclerAsientosSelec.setNestedScrollingEnabled(false);
        recyclerAsientosSelec.setHasFixedSize(false);
        recyclerAsientosSelec.setAdapter(adaptadorSelect);
    }

    /**
     * Return twin; created even for one-way trips, where the list is empty and its panel hidden.
     */
    public void cargarComponenteSelecRetorno(){
        adaptadorSelectRetono = new RecyclerAdaptadorAsientosSelec(lsselecRetorno, activity, 1,activity);
        adaptadorSelectRetono.setOnItemClickListener(this);
        recyclerAsientosSelecRetorno.setItemAnimator(new DefaultItemAnimator());
        recyclerAsientosSelecRetorno.setNestedScrollingEnabled(false);
        recyclerAsientosSelecRetorno.setHasFixedSize(false);
        recyclerAsientosSelecRetorno.setAdapter(adaptadorSelectRetono);
    }

    /**
     * Applies the payment method whose description equals the spinner text. If its formula needs
     * the {vse_valserv} service fee, it finds a fee row for each leg, company rows first, and
     * accepts the method only when every leg got one. Otherwise it accepts directly. Acceptance
     * stores pagoSelect, shows the method's notes and recomputes totals; refusal clears the
     * spinner.
     */
    public void selectFormaPago(String valselect){

        for (int i = 0;i<formasPago.size();i++){

            String dato =formasPago.get(i).getAsJsonObject().get("ofp_descri").getAsString();

            if(dato.equals(valselect)){

                int activo =formasPago.get(i).getAsJsonObject().get("ofp_activo").getAsInt();

                // ofp_activo 0 is the case that proceeds. Other values show ofp_msginact, or a
                // generic text when it is 2 characters or fewer, and clear the choice.
                if(activo==0){

                    String comision =formasPago.get(i).getAsJsonObject().get("ofp_comision").getAsString();

                    // Both legs start from the same formula text; each gets its own fee
                    // substituted.
                    String comisionRetorno =formasPago.get(i).getAsJsonObject().get("ofp_comision").getAsString();

                    // La comision usa primero el valor de servicio de la empresa y, si no hay, el general
                    if(comision.contains("{vse_valserv}")){

                        // yaencnotro counts the fee rows applied to either leg. The method is
                        // accepted only when it equals 1 for one-way or 2 for a round trip.
                        int yaencnotro =0;
                        int yaenretorno =0;
                        boolean encontroo= false;

                        for (int p =0;p<valservicio_emp.size();p++){

                            if(valservicio_emp.get(p).getAsJsonObject().get("ofp_codigo").getAsInt()==formasPago.get(i).getAsJsonObject().get("ofp_codigo").getAsInt()){

                                // A row applies when the leg's unit price lies within
                                // vse_valini..vse_valsup, both inclusive, and its company matches;
                                // a price of 4.50 fits a row from 3.00 to 6.00.
                                if(frecuencia.get("ru_pvp1").getAsDouble()>=valservicio_emp.get(p).getAsJsonObject().get("vse_valini").getAsDouble()
                                        && frecuencia.get("ru_pvp1").getAsDouble()<=valservicio_emp.get(p).getAsJsonObject().get("vse_valsup").getAsDouble()
                                ){
                                    if(empresa.get("temp_codigo").getAsInt()==valservicio_emp.get(p).getAsJsonObject().get("temp_codigo").getAsDouble()){
                                        yaencnotro =  yaencnotro+1;
                                        encontroo=true;
                                        comision =comision.replace("{vse_valserv}",valservicio_emp.get(p).getAsJsonObject().get("vse_valserv").getAsString());
                                        formasPago.get(i).getAsJsonObject().addProperty("ofp_comision_ida", comision);
                                    }
                                }

                                if(tipoviaje==2){

                                    if(valservicio_emp.get(p).getAsJsonObject().get("ofp_codigo").getAsInt()==formasPago.get(i).getAsJsonObject().get("ofp_codigo").getAsInt()) {

                                        if (frecuenciaRetorno.get("ru_pvp1").getAsDouble() >= valservicio_emp.get(p).getAsJsonObject().get("vse_valini").getAsDouble()
                                                && frecuenciaRetorno.get("ru_pvp1").getAsDouble() <= valservicio_emp.get(p).getAsJsonObject().get("vse_valsup").getAsDouble()
                                        ) {

                                            if(empresaRetorno.get("temp_codigo").getAsInt()==valservicio_emp.get(p).getAsJsonObject().get("temp_codigo").getAsDouble()){
                                                yaencnotro =  yaencnotro+1;
                                                yaenretorno =1;
                                                comisionRetorno =comisionRetorno.replace("{vse_valserv}", valservicio_emp.get(p).getAsJsonObject().get("vse_valserv").getAsString());
                                                formasPago.get(i).getAsJsonObject().addProperty("ofp_comision_retorno", comisionRetorno);
                                            }

                                        }
                                    }
                                }
                            }
                        }

                        // General rows are tried for the outbound leg only if no company row
                        // matched (encontroo), and for the return only if yaenretorno is still 0.
                        for (int p =0;p<lsservicio.size();p++){

                            if(!encontroo) {
                                if (lsservicio.get(p).getAsJsonObject().get("ofp_codigo").getAsInt()==formasPago.get(i).getAsJsonObject().get("ofp_codigo").getAsInt()){

                                    if (frecuencia.get("ru_pvp1").getAsDouble() >= lsservicio.get(p).getAsJsonObject().get("vse_valini").getAsDouble()
                                            && frecuencia.get("ru_pvp1").getAsDouble() <= lsservicio.get(p).getAsJsonObject().get("vse_valsup").getAsDouble()
                                    ) {
                                        yaencnotro =  yaencnotro+1;
                                        comision =comision.replace("{vse_valserv}", lsservicio.get(p).getAsJsonObject().get("vse_valserv").getAsString());
                                        formasPago.get(i).getAsJsonObject().addProperty("ofp_comision_ida", comision);
                                    }

                                }
                            }

                            if(tipoviaje==2){

                                if(yaenretorno==0) {

                                    if (lsservicio.get(p).getAsJsonObject().get("ofp_codigo").getAsInt()==formasPago.get(i).getAsJsonObject().get("ofp_codigo").getAsInt()){
                                        if (frecuenciaRetorno.get("ru_pvp1").getAsDouble() >= lsservicio.get(p).getAsJsonObject().get("vse_valini").getAsDouble()
                                                && frecuenciaRetorno.get("ru_pvp1").getAsDouble() <= lsservicio.get(p).getAsJsonObject().get("vse_valsup").getAsDouble()) {

                                                yaencnotro =  yaencnotro+1;
                                                comisionRetorno =comisionRetorno.replace("{vse_valserv}", lsservicio.get(p).getAsJsonObject().get("vse_valserv").getAsString());
                                                formasPago.get(i).getAsJsonObject().addProperty("ofp_comision_retorno", comisionRetorno);

                                        }
                                    }
                                }
                            }
                        }


                        if(tipoviaje==2){

                            // Round trip: one fee per leg is needed.
                            if(yaencnotro==2){
                                pagoSelect = formasPago.get(i).getAsJsonObject();

                                // In exchange mode the method is applied but its info panel stays
                                // hidden.
                                if(modo==0){
                                    panelInfoFormaPago.setVisibility(View.VISIBLE);
                                }
                                textoInfoFormaPago.setText(pagoSelect.get("ofp_notas").getAsString());
                                simpleAnimation(panelInfoFormaPago);
                                calcularTotales();
                            }else{
                                pagoSelect = new JsonObject();
                                panelInfoFormaPago.setVisibility(View.GONE);
                                compo_pagos.setText("");
                                nuevo_mensaje_exito("¡ESTA FORMA DE PAGO NO ESTÁ DISPONIBLE POR EL MOMENTO, INTENTE MÁS TARDE!",activity);
                                calcularTotales();
                            }
                        }else{
                            if(tipoviaje==1 && yaencnotro==1){
                                pagoSelect = formasPago.get(i).getAsJsonObject();

                                if(modo==0){
                                    panelInfoFormaPago.setVisibility(View.VISIBLE);
                                }
                                textoInfoFormaPago.setText(pagoSelect.get("ofp_notas").getAsString());
                                simpleAnimation(panelInfoFormaPago);
                                calcularTotales();
                            }else{
                                pagoSelect = new JsonObject();
                                panelInfoFormaPago.setVisibility(View.GONE);
                                compo_pagos.setText("");
                                nuevo_mensaje_exito("¡ESTA FORMA DE PAGO NO ESTÁ DISPONIBLE POR EL MOMENTO, INTENTE MÁS TARDE!",activity);
                                calcularTotales();
                            }
                        }


                    }else{
                        // A formula without the placeholder needs no fee row and is accepted at
                        // once.
                        pagoSelect = formasPago.get(i).getAsJsonObject();
                        panelInfoFormaPago.setVisibility(View.VISIBLE);
                        textoInfoFormaPago.setText(pagoSelect.get("ofp_notas").getAsString());
                        simpleAnimation(panelInfoFormaPago);
                        calcularTotales();
                    }
                }else{
                    pagoSelect = new JsonObject();
                    panelInfoFormaPago.setVisibility(View.GONE);
                    compo_pagos.setText("");
                    String mensaje = formasPago.get(i).getAsJsonObject().get("ofp_msginact").getAsString();
                    if(mensaje.length()>2){
                        nuevo_mensaje_exito(mensaje,activity);
                    }else{
                        nuevo_mensaje_exito("Forma de pago no disponible",activity);
                    }
                    calcularTotales();
                }

            }
        }

    }

    /**
     * Fills the spinner with method names only while none is chosen, so coming back to step 5
     * keeps an existing choice. Picking an entry changes the text, and that runs selectFormaPago
     * through the watcher.
     */
    public void cargarFormasPagoComponente(){
        if(pagoSelect.get("ofp_codigo")==null) {

            System.out.println("ENTRA PAGO NULO");
            panelInfoFormaPago.setVisibility(View.GONE);
            String[] SPINNERLIST = new String[formasPago.size()];
            for (int i = 0; i < formasPago.size(); i++) {
                String dato = formasPago.get(i).getAsJsonObject().get("ofp_descri").getAsString();
                SPINNERLIST[i] = dato;
            }

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(CompraPasajesActivity.this, android.R.layout.simple_dropdown_item_1line, SPINNERLIST);
            compo_pagos.setAdapter(arrayAdapter);
            compo_pagos.setText("");
            compo_pagos.setBottomTextSize(5);
            // One watcher at a time: the one added on an earlier visit to this step is replaced.
            compo_pagos.removeTextChangedListener(formaPagoWatcher);
            compo_pagos.addTextChangedListener(formaPagoWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {



                }

                @Override
                public void afterTextChanged(Editable s) {

                    String valselect = CompraPasajesActivity.this.compo_pagos.getText().toString();
                    selectFormaPago(valselect);
                }
            });
        }
    }

    /**
     * Returns the name of the payment method the exchanged ticket used, matched by ofp_codigo, or
     * "" if none matches. siguienteAsientos selects it automatically in exchange mode.
     */
    public String nopforma(){
        String mensaje = "";

        for (int i = 0;i<formasPago.size();i++){
            JsonObject dato =formasPago.get(i).getAsJsonObject();

            if(dato.get("ofp_codigo").getAsInt()==boleto_o.get("ofp_codigo").getAsInt()){
                mensaje = dato.get("ofp_descri").getAsString();
            }
        }

        return mensaje;
    }

    /**
     * Moves from seats to payment when every needed leg has seats. It prepares the spinner and the
     * passenger lists, shows step 5, and shows or hides the return parts. In a round trip with a
     * missing leg, each empty leg is reported.
     */
    public void siguienteAsientos() {

        cargarFormasPagoComponente();

        if(tipoviaje==1) {

            if (lsselec.size() > 0) {

                cargarComponenteSelec();
                cargarComponenteSelecRetorno();

                mostrar_paneles(5);

                txt_pagos_retorno.setVisibility(View.GONE);
                card_retorno.setVisibility(View.GONE);
                retorno_nueva.setVisibility(View.GONE);
                panle_pagos_retorno.setVisibility(View.GONE);
                panle_pagos_retorno_datos.setVisibility(View.GONE);

                // Exchange mode reuses the ticket's payment method instead of asking;
                // selectFormaPago also recomputes totals.
                if(modo==1){
                    selectFormaPago(nopforma());
                }


            } else {

                nuevo_mensaje_peligro("Seleccione Asientos", activity);
            }
        }else{

            if ( lsselec.size() > 0 && lsselecRetorno.size()> 0) {

             cargarComponenteSelec();
             cargarComponenteSelecRetorno();

            mostrar_paneles(5);

            txt_pagos_retorno.setVisibility(View.VISIBLE);
            card_retorno.setVisibility(View.VISIBLE);
            retorno_nueva.setVisibility(View.VISIBLE);
            panle_pagos_retorno.setVisibility(View.VISIBLE);
            panle_pagos_retorno_datos.setVisibility(View.VISIBLE);


           } else {
                if (lsselec.size() == 0) {
                    nuevo_mensaje_peligro("Seleccione Asientos IDA", activity);
                    recyclerAsientos.requestFocus();
                }
                if (lsselecRetorno.size() == 0) {
                    nuevo_mensaje_peligro("Seleccione Asientos RETORNO", activity);
                    recyclerAsientosRetorno.requestFocus();
                }
            }
        }
    }

    /**
     * Back navigation. One-way goes 5→4→2→1, and step 3 also goes to 2; a round trip goes
     * 5→4→3→2→1. On step 1 a normal purchase closes this activity and those below it in the task
     * with finishAffinity, while exchange mode returns result 100 and finishes.
     */
    public void gestionar_Navegacion(){

        if(tipoviaje==1) {

            if (post == 5) {

                mostrar_paneles(4);

            } else if (post == 4) {

                mostrar_paneles(2);

            } else if (post == 3) {

                mostrar_paneles(2);
            } else if (post == 2) {

                mostrar_paneles(1);

            } else if (post == 1) {

                if(modo==0) {

                    finishAffinity();
                }else{

                    try{
                        Intent intent;
                        intent = new Intent();
                        intent.setClass(activity, MainActivity.class);
                        setResult(100, intent);
                        finish();
                    }catch (Exception e){

                    }

                }
            }
        }else if(tipoviaje==2){

            if(post == 5) {

                mostrar_paneles(4);

            }else  if(post==4) {

                mostrar_paneles(3);

            }else  if( post==3){

                mostrar_paneles(2);
            }else  if( post==2){

                mostrar_paneles(1);

            }else  if( post==1){

                if(modo==0) {

                    finishAffinity();
                }else{
                    try{
                        Intent intent;
                        intent = new Intent();
                        intent.setClass(activity, MainActivity.class);
                        setResult(100, intent);
                        finish();
                    }catch (Exception e){

                    }
                }
            }
        }


    }

    /**
     * Back from seats to the schedules of the last leg: step 2 for one-way, step 3 for a round
     * trip.
     */
    public void atrasAsientos() {

        if(tipoviaje==1) {


                mostrar_paneles(2);

        }else{

                mostrar_paneles(3);


        }
    }

    /**
     * Back from payment to seats. gestionar_Navegacion already goes from step 5 to 4, and the call
     * below shows step 4 again.
     */
    public void atraspagos() {

        gestionar_Navegacion();
        if(tipoviaje==1) {


                mostrar_paneles(4);


        }else{

            mostrar_paneles(4);


        }
    }


    /**
     * Unmarks seat numAsiento in the outbound bus map so it can be picked again. Every entry with
     * that number is unmarked.
     */
    public void modificarListaBus(int numAsiento) {

        // Every entry with that number is unmarked.
        for (int i = 0; i < lsAsientos.size(); i++) {

            if (lsAsientos.get(i).getAsJsonObject().get("asb_numasiento").getAsInt() == numAsiento) {

                lsAsientos.get(i).getAsJsonObject().addProperty("selec", false);

            }

        }

    }


    /**
     * Return twin of modificarListaBus.
     */
    public void modificarListaBusRetorno(int numAsiento) {

        for (int i = 0; i < lsAsientosRetorno.size(); i++) {

            if (lsAsientosRetorno.get(i).getAsJsonObject().get("asb_numasiento").getAsInt() == numAsiento) {

                lsAsientosRetorno.get(i).getAsJsonObject().addProperty("selec", false);

            }

        }

    }

        /**
         * Deletes the seat waiting in asientoElimi (tipo 0) or asientoElimiRetorno (tipo 1). It
         * removes the seat from the picked list, unmarks it on the bus map, clears the holder, and
         * refreshes the lists and totals. If a needed leg is left without seats, the flow returns
         * to step 4 so seats can be picked again.
         */
        public void eliminarAsiento(int tipo){
          System.out.println("NUMERO PARA Eliminar ASIENTO");
          System.out.println(tipo);
          System.out.println("NUMERO PARA ELIMINAR ASIENTO");
        if(tipo==0) {

            // The message and the map update read the holder before it is reset a few lines below.
            lsselec.remove(asientoElimi);
            nuevo_mensaje_exito("Asiento de IDA "+asientoElimi.get("asb_numasiento").getAsString()+" Eliminado",activity);
            modificarListaBus(asientoElimi.get("asb_numasiento").getAsInt());
            asientoElimi =new JsonObject();

            verificar_mostrar_panel();

            if (adaptadorSelect != null) {

                adaptadorSelect.notifyDataSetChanged();
            }

            adaptador.notifyDataSetChanged();

        }else if(tipo==1){

            lsselecRetorno.remove(asientoElimiRetorno);
            nuevo_mensaje_exito("Asiento de RETORNO "+asientoElimiRetorno.get("asb_numasiento").getAsString()+" Eliminado",activity);
            modificarListaBusRetorno(asientoElimiRetorno.get("asb_numasiento").getAsInt());
            asientoElimiRetorno = new JsonObject();

            verificar_mostrar_panelRetorno();

            if (adaptadorSelectRetono != null) {

                adaptadorSelectRetono.notifyDataSetChanged();
            }

            adaptadorRetorno.notifyDataSetChanged();

        }

        // Totals are recomputed for both legs after any deletion.
        calcularTotales();

         if(lsselec.size()==0){
             mostrar_paneles(4);
         }

         if(tipoviaje==2) {
           if(lsselecRetorno.size()==0){
             mostrar_paneles(4);
            }
         }
        }


    /**
     * Confirmation before deleting a seat that has passenger data; pos is the leg passed to
     * eliminarAsiento.
     */
    private void mensajeConfirmacionEliminarAsiento(int pos) {

        LayoutInflater layoutinflater = LayoutInflater.from(activity);
        View mesaje_bienvenida_dos = layoutinflater.inflate(R.layout.mensaje_confimacion, null);
        AlertDialog.Builder alerta = new AlertDialog.Builder(activity,R.style.MyAlertDialogStyle1Pregunta);
        alerta.setView(mesaje_bienvenida_dos);

        TextView txt = mesaje_bienvenida_dos.findViewById(R.id.mensaje_pantalla);
        txt.setText("¡Se perderá la información del pasajero!");

        alerta.setCancelable(false)
                .setPositiveButton("ELIMIMAR", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                       eliminarAsiento(pos);

                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int Id) {

                        dialog.cancel();
                    }
                });
        AlertDialog d = alerta.create();
        d.show();
    }

    /**
     * Holds the seat for the confirmation; the dialog's ELIMIMAR button deletes it.
     */
    public void eliminarAsientoMensaje(int tipo,JsonObject datos){

        if(tipo==0){
            asientoElimi= datos;
        }else{
            asientoElimiRetorno= datos;
        }

        mensajeConfirmacionEliminarAsiento(tipo);
    }

    /**
     * Delete request from a payment-step list; pos is the leg.
     */
    @Override
    public void onItemClick(View view, JsonObject asiento, int pos,String valor) {

        this.eliminarAsientoMensaje(pos,asiento);
    }


    /**
     * Handles identification entered for a passenger. The name is cleared and looked up through
     * the company's service; pos is the leg.
     */
    @Override
    public void onItemClickID(JsonObject asiento, int pos) {

        asiento.addProperty("asb_pasajero","");

        buscarReferentePasajeroEmpresa(asiento,pos);

        System.out.println("PASAJERO ACTIVIDAD");
        System.out.println(asiento);
        System.out.println("==================");

    }

    public void animacion(LinearLayout retorno_nueva) {

        Animation fadeInAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setFillAfter(true);
    }

    public void animacioImagen(ImageView imagen) {
        Animation fadeInAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setFillAfter(true);
    }

    /**
     * Widens the container from 100 to 150 dp while fading it, then narrows and restores it, over
     * 800 ms and 1200 ms.
     */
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

    /**
     * Loads the instructions of the chosen payment method; pagoSelect must contain ofp_codigo.
     */
    public void cargarInformacionPagos() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();


            Rest.getInfoPagos getInfoPagos = retrofit.create(Rest.getInfoPagos.class);


            Call<JsonObject> call = getInfoPagos.getdata(app.getToken(),0, pagoSelect.get("ofp_codigo").getAsInt());

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaFormasPago(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "ADVERTENCIA CONEXION");
                }
            });
        } else {
            mensajeAlerta(activity, "No tiene Conexi\u00f3n A internet");
        }
    }


    /**
     * Opens the terms document in whatever app handles the view intent.
     */
    public void verTerminos(){
        String url = "https://www.pasajes.example/v2/static/img/terminoscondiciones.pdf";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }


    /**
     * Shows the texto_json instructions in InfoPagoFragment under the method's name. An
     * IllegalStateException from showing the dialog is caught.
     */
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


    /**
     * Writes the found referent's trimmed id and "apellido nombre" into every picked outbound seat
     * with the same number. Returns the last matching index, or -1.
     */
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


    /**
     * Return twin of fijarDatosPasajeroIda.
     */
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




     /**
      * Like fijarDatosPasajeroIda but with the national lookup's ref_cedula and ref_nombre.
      */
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

    /**
     * Return twin of fijarDatosPasajeroIdanac.
     */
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


    /**
     * Second lookup, by identification only. It is used when the company lookup found a valid but
     * unregistered id, and its reply goes to processRespuestaBuscarPasajero.
     */
    public void buscarReferentePasajero(final JsonObject data, final int tipo) {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server_1);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getreferentePasajero getreferentePasajero = retrofit.create(Rest.getreferentePasajero.class);

            Call<JsonObject> call = getreferentePasajero.getdata(app.getToken(), data.get("clp_cedruc").getAsString());

            call.enqueue(new Callback<JsonObject>() {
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

    /**
     * Handles the company lookup of a passenger id (tipo 0 outbound, 1 return). An invalid,
     * unregistered id asks for the foreign-ID checkbox. A registered id fills the seat, refuses
     * type "04", and marks type "08" as foreign. A valid but unregistered id falls back to the
     * national lookup. The keyboard is hidden afterwards in every case.
     */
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

                    // extranjero false gets a warning plus the checkbox; a missing flag only shows
                    // the checkbox; true means the foreign id was already declared and nothing
                    // changes.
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

                    // Type "08" marks the passenger as foreign with an unvalidated document; this
                    // is checked after the fill above, so the seat keeps the referent's data.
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

                    // Valid but unregistered: fall back to the national lookup.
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

    /**
     * Clears ref_nombre on the matching outbound seat and returns its index, or -1.
     */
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


    /**
     * Return twin of fijarDatosPasajeroextra.
     */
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


    /**
     * Looks up a passenger id in the leg company's records. The extranjero flag is sent as true
     * only when the seat has it set to true.
     */
    public void buscarReferentePasajeroEmpresa(final JsonObject data, final int tipo) {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server_1);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getreferentePasajeroEmpresa getreferentePasajero = retrofit.create(Rest.getreferentePasajeroEmpresa.class);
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


            Call<JsonObject> call = getreferentePasajero.getdata(app.getToken(), "", empresaSelect.get("temp_codigo").getAsInt(), data.get("clp_cedruc").getAsString(),extranjero);

            call.enqueue(new Callback<JsonObject>() {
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

    /**
     * Hides the soft keyboard using the window token of the activity's decor view.
     */
    public void isKeyBoardShow(Activity activity) {

        System.out.println("Cierra teclado");

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }


    /**
     * Toggles the soft keyboard through InputMethodManager; when isActive() reports true it
     * toggles a second time.
     */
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


    /**
     * Fills the seat from the national record when it exists; otherwise tells the user the person
     * is not registered.
     */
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


    /**
     * Checks every passenger and returns 2 for a "?" seat, 1 for a document that is neither valid
     * nor foreign or an empty id or name, and 0 otherwise. Later items overwrite earlier results.
     * With an otherwise complete "?" seat, ["?" seat, seat without name] gives 1 and [seat without
     * name, "?" seat] gives 2.
     */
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

            // A foreign passenger with isValidDoc false still passes, because extranjero true is
            // enough.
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

    /**
     * The return list is checked only when the outbound list passed.
     */
    public int verifyNombPasajs() {
        int vericax = 0;

        vericax = verificarListaPasajeros(lsselec);

        if (tipoviaje == 2 && vericax == 0) {
            vericax = verificarListaPasajeros(lsselecRetorno);
        }
        return vericax;
    }

    /**
     * Checks, in order: terms accepted, payment method chosen, seats on each needed leg, and then
     * the passenger data. The first failure shows its message and returns false.
     */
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

    /**
     * Builds the booking body. For one-way, jreserva holds the outbound article, company,
     * promotion, prices, fees, discounts, schedule, seats and factura. For a round trip that
     * object becomes boletoida, a return twin becomes boletoretorno, and tipo, factura and empresa
     * sit at the top. It reads subtotal, subtotalNoCom and tonl_puntos, which calcularTotales
     * writes only with a payment method chosen, so validarDatos must pass first.
     */
    public void jsonReserva(){
        jreserva = new JsonObject();
        jreserva.addProperty("subimpg",0);
        jreserva.addProperty("subimp0",0);
        jreserva.addProperty("dt_iva",0);
        // A normal purchase sends the article as datos_boleto; an exchange sends it as
        // articulo_boleto.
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

        // An exchange links the new sale to the original ticket's code.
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
            // The outbound object is kept by reference and nested under boletoida in the new
            // top-level object.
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

    /**
     * Validates, builds the body, then either books (modo 0) or exchanges the ticket (modo 1).
     */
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

    /**
     * Builds the OkHttp 2 client for booking calls, with a 20 s read timeout, a 30 s connect
     * timeout and an SSL socket factory from a default-initialised context. Its interceptor runs
     * on OkHttp's worker thread, so every UI action is posted with runOnUiThread.
     */
    protected com.squareup.okhttp.OkHttpClient getOkHttpClient_reserva() {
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
                        // body.string() consumes the stream, so the response is rebuilt below with
                        // the same JSON for Retrofit to read.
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
                                                // The counter is reset before the maps are requested
                                                // again, so in a round trip the dialog closes at the
                                                // second reply.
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
                        // The rebuilt body carries the same JSON text, so Retrofit still receives
                        // the server's error object.
                        response = response.newBuilder().body(ResponseBody.create(body.contentType(), respuesta.toString())).build();
                    }
                    return response.newBuilder()
                            .build();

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

    /**
     * Merges a reloaded bus map with the picked seats. A picked seat that is still available
     * replaces the fresh map entry, keeping its selection and passenger data. One that is now
     * taken gets its number set to "?", which verificarLista and verificarListaPasajeros
     * recognise.
     */
    public void verificarOcupadosError(JsonArray asientos , JsonArray seleccionados){
        for (int i = 0; i <seleccionados.size() ; i++) {
            for (int j = 0; j <asientos.size() ; j++) {
                if(asientos.get(j).getAsJsonObject().get("asb_numasiento").getAsString().equals(seleccionados.get(i).getAsJsonObject().get("asb_numasiento").getAsString())){
                    /*VERIFICAR SI ESTA DISPONIBLE EN EL WS*/
                    if(  asientos.get(j).getAsJsonObject().get("asi_disp").getAsBoolean()){
                        asientos.set(j, seleccionados.get(i));
                    }
                    else
                        seleccionados.get(i).getAsJsonObject().addProperty("asb_numasiento","?");
                }
            }
        }
    }

    /**
     * Sends the exchange request for the outbound company's temp_codigo through the booking
     * client; 400 replies are reported by its interceptor.
     */
    public  void crearCambioBoletos(){
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder().
                    baseUrl("https://www.tickets.example").
                    addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient_reserva())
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
                    mensajeAlerta(activity, "ADVERTENCIA CONEXION");
                }
            });
        }else{
            mensajeAlerta(activity, "No tiene Conexión A internet");
        }
    }

    /**
     * On estado 200, returns result 100 with aceptar 1 and finishes. Another estado shows it; a
     * non-200 HTTP code shows nothing here because the interceptor already reported 400s.
     */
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
                nuevo_mensaje_peligro("No se pudo cambiar el boleto (estado " + error + ")", activity);
            }

        }
    }

    /**
     * Sends the booking with the platform label "android" and the outbound company's temp_codigo
     * through the booking client.
     */
    public void crearReservaServicio() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder().
                    baseUrl("https://www.tickets.example").
                    addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient_reserva())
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
                    mensajeAlerta(activity, "ADVERTENCIA CONEXION");
                }
            });
        }else{
            mensajeAlerta(activity, "No tiene Conexión A internet");
        }
    }

    /**
     * Decides where the user goes after booking. A reservation with debit (tonl_debito not -1 and
     * esreserva) opens the help page when showhelp is set. Otherwise it opens the card page for
     * methods with tonl_debito 0, or the payment info for any other value, and the back office is
     * notified. With saldo_disp, an issued document ("F") opens the ticket detail; otherwise the
     * same card or info choice applies. Any other case only opens help when asked and notifies.
     */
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
                            // The card page receives a token from generarToken1 and the sale code.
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
                    } else if(pagoSelect.get("tonl_debito").getAsInt()==0){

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
                nuevo_mensaje_peligro("No se pudo crear la reserva (estado " + error + ")", activity);
            }
        }
    }

    /**
     * Builds the minimal sale reference passed to the next screens: sale code, company code and
     * logo, plus the return logo for a round trip.
     */
    public JsonObject objet_venta(int codigo_venta){
        JsonObject venta= new JsonObject();
        venta.addProperty("tonl_codigo",codigo_venta);
        venta.addProperty("temp_codigo",empresa.get("temp_codigo").getAsInt());
        venta.addProperty("emp_logo", empresa.get("emp_logo").getAsString());
        if(tipoviaje==2)
            venta.addProperty("emp_logo_ret", empresaRetorno.get("emp_logo").getAsString());

        return venta;
    }
    /**
     * Signs the credentials stored in app into an HS256 JWT. A missing value makes the builder
     * throw NullPointerException, which is caught, and the method returns an empty string.
     */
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

    //invocar al socket para la notificacion
    public void notificacion(double total) {
        // Tells the back office about the new booking over socket.io. The payload carries a
        // parteCallCenter object with esadmin 2, a title, the buyer's name with the total, and
        // toast type success.
        try
        {
            IO.Options opts = new IO.Options();
            opts.forceNew = true;
            opts.reconnection = false;
            opts.path = "/node/socket.io";

            // Every call builds a new socket because forceNew is set and reconnection is off. The
            // one of the previous booking is disconnected first; onDestroy disconnects the last.
            if (this.socket != null) {
                this.socket.disconnect();
            }
            this.socket = IO.socket("https://www.pasajes.example", opts);
        } catch ( URISyntaxException e) {
            throw new RuntimeException(e);
        }

        JSONObject data = new JSONObject();
        JSONObject toast = new JSONObject();

        // The name uses usuarioFactura, whose parts nombre_apellido rewrote when the user data
        // loaded.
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
        // Emitted right after connect; the socket is kept in the field until the next booking or
        // onDestroy.
        socket.emit( "notif-psjonl" , data, "notificacion");
    }


    /**
     * Opens the ticket detail with the sale reference serialised as the boleto extra.
     */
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


    /**
     * Opens the card payment screen with the sale reference, the full booking body and the address
     * to load.
     */
    public void ir_actividad_completar_tarjeta(JsonObject JODataUTCB,String urlf){
        try {
            Log.w("PASAJES_APP", "Ir actividad tarjeta");
            Intent home = new Intent();
            home.putExtra("boleto", Utils.JsonObjetCadena(JODataUTCB));
            home.putExtra("datos",Utils.JsonObjetCadena(jreserva));
            home.putExtra("url",urlf);
            home.setClass(activity, Pago_pagoActivity.class);
            activity.startActivity(home);
        }catch (Exception ex){
            Log.e("PASAJES_APP","Ir actividad Detalle Boleto"+ ex);

        }

    }

    /**
     * Opens the reservation info screen for sale code tipo_pago, with navegacion 3.
     */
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
    private void getAsientosBusExepcion(final int tipo){

        // Reloads a leg's seat map after the booking service reported seats that are no longer
        // free. Unlike getAsientosBus it uses the default client, and its reply merges the picks
        // through verificarOcupadosError.
        if (Utils.isConnectingToInternet(activity)) {

            Retrofit restAdapter= new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Rest.getAsientos ser = restAdapter.create(Rest.getAsientos.class);
            JsonObject jdatos_frecuencia= null;
            JsonObject jdatos_empresa=null;
            // tipo must be 0 (outbound frequency and company) or 1 (return). Any other value
            // leaves both objects null and the call below throws.
            if(tipo==0){
                jdatos_frecuencia =frecuencia;
                jdatos_empresa=this.empresa;
            }
            else if(tipo==1){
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



                    contadorservExepcion++;
                    if(tipoviaje==1){
                        System.out.println("entra a cerrar");
                        Utils.hideProgressDialog(progressDialog);}
                    else if(tipoviaje==2){
                        if(contadorservExepcion==2){
                            Utils.hideProgressDialog(progressDialog);
                        }

                    }


                    processRespuestaAsientosBusExepcion(response,tipo);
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
    //metodo para cagar los datos asientos exepcion
    public void processRespuestaAsientosBusExepcion(Response<JsonObject> response,int tipo) {

        // Replaces the leg's map, flags lost picks with "?", refreshes both lists and the totals,
        // and returns to step 4 so the user can pick again. adaptadorSelect exists here because
        // bookings start only from step 5.
        Log.v("PASAJES_APP", "DATOS ASIENTOS: " + response.code()+ "\nASIENTOS: " + response.body());
        int estadoR = response.code();
        JsonObject jdata = response.body();

        if (estadoR == 200) {
            int estado = jdata.get("estado").getAsInt();
            if (estado == 200) {
                JsonArray matriz = new JsonArray();
                matriz = jdata.getAsJsonArray("matrizAsientos");
                if (matriz.size() > 0) {

                    JsonArray ladata_asientos= Utils.matriz_array(matriz);
                    if(tipo==0) {
                        lsAsientos = ladata_asientos;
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
                    // Totals drop nothing for "?" seats; they still count until re-picked or
                    // deleted.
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



    /**
     * Mirrors the checkbox into terminos_condiciones, which validarDatos checks.
     */
    public void metodoParaTerminosCondicones(){
        cheTerminoscond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                terminos_condiciones=isChecked;

            }
        });
    }



    public void cargarStateProgres(){

    }

    /**
     * Disconnects the last notification socket. A NullPointerException is expected when no booking
     * was made in this screen, and it is caught.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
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
        // Loads the intermediate stops of a schedule for the route detail view; estado selects
        // which company's code is sent.
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog  = Utils.showProgressDialogString(activity,"Cargando Datos ...");

            Retrofit restAdapter= new Retrofit.Builder()
                    .baseUrl("https://www.pasajes.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Rest.get_ruta_paso ser = restAdapter.create(Rest.get_ruta_paso.class);
            String temp="";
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
    public void processRespuestaGetRutasEmpresas_r1(Response<JsonObject> response,JsonObject ruta) {

        // Attaches lugares_paso to the route object and opens RutaFragment full screen with it.
        Log.v("PASAJES_APP", "DATOS GET RUTAS PASIO: " + response.code()+ "\nGET RUTAS PASO: " + response.body()+response.raw());
        int estado = response.code();
        JsonObject jdata = response.body();

        if (estado == 200) {
            int estadoc = jdata.get("estado").getAsInt();
            if (estadoc == 200) {
                JsonArray lugaresPaso = new JsonArray();


                try {
                    lugaresPaso =  jdata.getAsJsonArray("lugares_paso");
                    // falla si no viene la lista, y se usa una vacia
                    lugaresPaso.size();


                    ruta.add("lugares_paso",lugaresPaso);
                }
                catch (Exception ex){
                    ruta.add("lugares_paso",new JsonArray());
                }
                String jrin=Utils.JsonObjetCadena(ruta);
                FragmentManager fragmentManager = getSupportFragmentManager();
                final RutaFragment dialogFragment = RutaFragment.newInstance(jrin,"");
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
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

    /**
     * Opens the route detail of a schedule, including its intermediate stops.
     */
    public void abrirdetalle(JsonObject data){

        getRutas(data);


        System.out.println("los datos que tiene en la ruta");
        System.out.println(data);

    }



    @Override
    public void onFragmentInteraction(Uri uri){

    }

    /**
     * Detail request from a schedule card.
     */
    @Override
    public void onItemClickDetalleRutas(View v, JsonObject ruta, int pos) {

        System.out.println("LLEGA LA RUTA PARA DETALLES");
        System.out.println(ruta);
        abrirdetalle(ruta);

    }

    /**
     * Details of the chosen outbound schedule.
     */
    public void detalles1(){
        abrirdetalle(frecuencia);
    }
    /**
     * Details of the chosen return schedule.
     */
    public void detalles2(){
        abrirdetalle(frecuenciaRetorno);
    }

    //metodos para las llamadas
    public void llamar_movil(){
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed, so no
        // call permission is needed.
        String telefonoMovil = "0999999999";
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telefonoMovil)));
    }

    /**
     * Same dialer intent with the landline number.
     */
    public void llamar_telefono(){
        String telefonoMovil = "022000000";
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telefonoMovil)));
    }

    /**
     * Opens a messaging app's send URI with the phone number and a greeting as query parameters.
     */
    public void llamar_whatsapp(){
        System.out.println("llama el metodo what sap");

        String telefonoMovil = "+5930999999999";
        String mensaje = "Saludos ";

        Intent sendIntent = new Intent("android.intent.action.VIEW");

        sendIntent.setData(Uri.parse("whatsapp://send?" + "phone=" + telefonoMovil + "&text=" + mensaje ));
        startActivity(sendIntent);


    }
    /**
     * Handles a tapped day in a day strip. pos 0 is handled as the outbound strip and any other
     * value as the return strip. The tapped day is marked and scrolled near the left edge, becomes
     * the leg's date, and that leg's schedules are reloaded. Nothing happens until a company is
     * chosen for that leg.
     */
    @Override
    public void onItemClickFechas(View v, JsonObject dia, int pos) {




        if(pos==0){
            if(empresa.get("temp_codigo")!=null)
            {
                for(int i=0;i<lista_fechas_ida.size();i++){
                    JsonObject je =lista_fechas_ida.get(i).getAsJsonObject();
                    je.addProperty("select",false);
                }
                dia.addProperty("select",true);
                adaptadorFechas_ida.notifyDataSetChanged();

                try{
                    // Scrolling to post - 2 leaves two days before the tapped one visible; tapping
                    // post 7 scrolls to 5.
                    recyclerView_fechas_ida.scrollToPosition(dia.get("post").getAsInt()-2);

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
                    dc_ida = outFormat.parse(dia.get("codigo").getAsString());
                } catch (ParseException e) {

                }


                Date dc_retorno= null;
                try {
                    dc_retorno = outFormat.parse(fecha_retorno);
                } catch (ParseException e) {

                }

                fecha=dia.get("codigo").getAsString();
                String _fecha = fechaLetras(dia.get("codigo").getAsString());


                txtFecha.setText(_fecha);
                txt_fecha_viaje.setText(_fecha);

                // Same rule as sumarDiasIda: a new outbound day on or after the return day pushes
                // the return to the next day.
                int comp = dc_ida.compareTo(dc_retorno);
                if(comp==1 || comp==0 ){
                    Date d = sumarRestarDiasFecha(dc_ida, 1);

                    fecha_retorno =outFormat.format(d);

                    String _fecharetorno = fechaLetras(outFormat.format(d));
                    txtFechaRetorno.setText(_fecharetorno);
                    txt_fecha_viaje_retorno.setText(_fecharetorno);


                }

                getRutas(empresa.get("temp_codigo").getAsInt(),0);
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
                dia.addProperty("select",true);
                adaptadorFechas_retorno.notifyDataSetChanged();

                try{
                    recyclerView_fechas_retorno.scrollToPosition(dia.get("post").getAsInt()-2);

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
                    dc_retorno = outFormat.parse(dia.get("codigo").getAsString());
                } catch (ParseException e) {

                }

                // The return date is taken exactly as tapped.
                fecha_retorno =outFormat.format(dc_retorno);

                String _fecharetorno = fechaLetras(outFormat.format(dc_retorno));
                txtFechaRetorno.setText(_fecharetorno);
                txt_fecha_viaje_retorno.setText(_fecharetorno);



                getRutas(empresaRetorno.get("temp_codigo").getAsInt(),1);
            }
            else{
                nuevo_mensaje_exito("Seleccione Empresa Retorno",activity);
            }


        }
    }

    /**
     * Registration callback; nothing is done with the person here.
     */
    @Override
    public void onFragmentInteractionRegistrate(JsonObject persona) {


    }




    /**
     * Slider page events are not used for any state.
     */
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
