/*
 * Shows one travel ticket (boleto), either a single leg or an outbound-plus-return pair, and lets
 * the user buy it, email it, or download, open and share its PDF. On creation it reads the ticket
 * JSON from the launching Intent, then runs the reservation lookup and the commission-form request
 * in parallel. The lookup's response starts a second request for leg details, and the shared
 * counter servicio_comprar holds back rendering until both branches have answered. Rendering fills
 * the bound views from reserva, datos_reserva and datos_reserva_retorno and writes per-leg price
 * fields into the commission forms, which the sale request later sends back. Menu items route to
 * the sale, card-payment, email or PDF paths, and an OkHttp interceptor turns HTTP 400 replies
 * that carry an app code into a blocking dialog.
 */
package com.fennono.cooperativabanios.actividades;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.vipulasri.ticketview.TicketView;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.MainActivity;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorAsientosCom;
import com.fennono.cooperativabanios.fragmentos.TasaFragment;
import com.fennono.cooperativabanios.fragmentos.VerPasajeroFragment;
import com.fennono.cooperativabanios.retrofit.Rest;
import com.fennono.cooperativabanios.retrofit.Rest2;
import com.fennono.cooperativabanios.util.GlideApp;
import com.fennono.cooperativabanios.util.Utils;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

import okhttp3.ResponseBody;

import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

import retrofit2.Call;

/**
 * One onFragmentInteraction method further down covers both fragment listener interfaces, and its
 * body is empty, so the passenger and fee dialogs send nothing back to this screen.
 */
public class DetallesBoleto2Activity extends BaseActivity 
        implements VerPasajeroFragment.OnFragmentInteractionListener,  TasaFragment.OnFragmentInteractionListener{


    /**
     * A reference to this Activity, so anonymous callbacks and dialog helpers can pass it as a
     * Context without writing DetallesBoleto2Activity.this.
     */
    private DetallesBoleto2Activity activity =this;
    @BindView(R.id.txt_titulo) TextView txt_titulo;
    @BindView(R.id.txt_titulo_1) TextView txt_titulo_1;
    @BindView(R.id.cedula) TextView txt_cedula;
    @BindView(R.id.nombre) TextView txt_nombre;
    @BindView(R.id.direccion) TextView txt_direccion;
    @BindView(R.id.email) TextView txt_email;
    @BindView(R.id.movil) TextView txt_movil;
    @BindView(R.id.telefono) TextView txt_telefono;
    @BindView(R.id.fecha_registro) TextView txt_fecha_registro;
    @BindView(R.id.fecha_salida) TextView txt_fecha_salida;
    @BindView(R.id.lugar_origen) TextView txt_lugar_origen;
    @BindView(R.id.lugar_origen1) TextView txt_lugar_origen1;
    @BindView(R.id.lugar_destino) TextView txt_lugar_destino;
    @BindView(R.id.lugar_destino1) TextView txt_lugar_destino1;
    @BindView(R.id.unidad) TextView txt_unidad;
    @BindView(R.id.via) TextView txt_via;
    @BindView(R.id.servicio) TextView txt_servicio;
    @BindView(R.id.asientos) TextView txt_asientos;
    @BindView(R.id.comision) TextView txt_comision;
    @BindView(R.id.cantidad) TextView txt_cantidad;
    @BindView(R.id.precio) TextView txt_precio_boleto;
    @BindView(R.id.total) TextView txt_total;
    @BindView(R.id.imagen) ImageView imagen_ida;
    @BindView(R.id.forma_depago) TextView txt_forma_depago;
    @BindView(R.id.ln_direccion) LinearLayout ln_direccion;
    @BindView(R.id.ln_email) LinearLayout ln_email;
    @BindView(R.id.liner_via_ida) LinearLayout liner_via_ida;
    @BindView(R.id.ln_movil) LinearLayout ln_movil;
    @BindView(R.id.ln_telefono) LinearLayout ln_telefono;
    @BindView(R.id.ln_fecha_registro) LinearLayout ln_fecha_registro;
    @BindView(R.id.pnl_datos) LinearLayout pnl_datos;
    @BindView(R.id.puntos_ganados) TextView txt_puntos_ganados;
    @BindView(R.id.btnAccion) Button btnAccion;
    @BindView(R.id.plp_ida) LinearLayout plp_ida;
    @BindView(R.id.plp_retorno) LinearLayout plp_retorno;

    /**
     * Contact and registration rows for the return leg. asignarDatos hides them when a round trip
     * is still reserved (tipo_boleto 0).
     */
    @BindView(R.id.ln_direccion_ret) LinearLayout ln_direccion_retorno;
    @BindView(R.id.ln_email_ret) LinearLayout ln_email_retorno;
    @BindView(R.id.ln_movil_ret) LinearLayout ln_movil_retorno;
    @BindView(R.id.ln_telefono_ret) LinearLayout ln_telefono_retorno;
    @BindView(R.id.ln_fecha_registro_ret) LinearLayout ln_fecha_registro_retorno;


    /**
     * The countdown panel. Only iniciar_cronometro makes it visible.
     */
    @BindView(R.id.plp_cronometro) LinearLayout plp_cronometro;
    @BindView(R.id.cronometro) TextView cronometro;
    @BindView(R.id.exmpira_reserva) TextView txt_fecha_expiracion;
    @BindView(R.id.plp_via_retorno) LinearLayout linerRetorno;
    @BindView(R.id.plp_liner_tap) LinearLayout plp_liner_tap;


    /**
     * Discount rows. They start hidden and appear only when the leg's tonl_valdcto is present and
     * above zero.
     */
    @BindView(R.id.plp_descuento_ida) LinearLayout plp_descuento_ida;
    @BindView(R.id.plp_descuento_retorno) LinearLayout plp_descuento_retorno;

    @BindView(R.id.txt_detalles_descuento_ida) TextView txt_detalles_descuento_ida;
    @BindView(R.id.txt_detalles_descuento_retorno) TextView txt_detalles_descuento_retorno;
    @BindView(R.id.valor_tasaida) TextView valor_tasa_ida;
    @BindView(R.id.valor_tasaretorno) TextView valor_tasa_retorno;
    /**
     * Fee buttons and fee rows. onCreate hides all of them, and asignarDatos then shows them leg
     * by leg.
     */
    @BindView(R.id.tasa_ida) Button tasa_ida;
    @BindView(R.id.tasa_retorno) Button tasa_retorno;

    @BindView(R.id.tasa_ida_ln) LinearLayout tasas_ida;
    @BindView(R.id.tasa_retorno_ln) LinearLayout tasas_retorno;


    @BindView(R.id.mensaje_pantalla) TextView txt_mensaje;
    @BindView(R.id.mensaje_pantalla_ln) LinearLayout lnl_mensaje;
    @BindView(R.id.csasilleroida) RecyclerView recyclerView;
    @BindView(R.id.liner_exp_ida) LinearLayout linerexpira;


    /**
     * In asignarDatos, txt_codigo_boleto holds the outbound "CÓDIGO" text and
     * txt_codigo_boleto_retorno holds the return-leg code or the reserved label, whatever the view
     * ids say.
     */
    @BindView(R.id.cernicaretorno) TextView txt_codigo_boleto;
    @BindView(R.id.txt_fecha_expiracionretorno) TextView txt_fecha_expiracion_retorno;
    @BindView(R.id.liner_exp_retorno) LinearLayout linerexpiraretorno;
    @BindView(R.id.txt_cernicaretorno) TextView txt_codigo_boleto_retorno;




    /**
     * txt_titulo_retorno gets the return leg's company name with "(RETORNO)" appended.
     * txt_comision_retorno shows the return leg's service total.
     */
    @BindView(R.id.catemcodigo_boleto_ida) TextView txt_titulo_retorno;
    @BindView(R.id.totales_recharge_retorno) TextView txt_comision_retorno;
    @BindView(R.id.catem_cedula_retorno) TextView txt_cedula_retorno;
    @BindView(R.id.catem_nombre_retorno) TextView txt_nombre_retorno;
    @BindView(R.id.catem_direccion_retorno) TextView txt_direccion_retorno;
    @BindView(R.id.catem_email_retorno) TextView txt_email_retorno;
    @BindView(R.id.catem_movil_retorno) TextView txt_movil_retorno;
    @BindView(R.id.catem_telefono_retorno) TextView txt_telefono_retorno;
    @BindView(R.id.catem_fecha_registro_retorno) TextView txt_fecha_registro_retorno;

    @BindView(R.id.fecha_salida_retorno) TextView txt_fecha_salida_retorno;
    @BindView(R.id.lugar_origen_retorno) TextView txt_lugar_origen_retorno;
    @BindView(R.id.lugar_origen1_retorno) TextView txt_lugar_origen_retorno1;
    @BindView(R.id.lugar_destino_retorno) TextView txt_lugar_destino_retorno;
    @BindView(R.id.lugar_destino1_retorno) TextView txt_lugar_destino_retorno1;
    @BindView(R.id.unidad_retorno) TextView txt_unidad_retorno;
    @BindView(R.id.via_retorno) TextView txt_via_retorno;

    @BindView(R.id.servicio_retorno) TextView txt_servicio_retorno;
    @BindView(R.id.asientos_retorno) TextView txt_asientos_retorno;

    @BindView(R.id.cantidad_retorno) TextView txt_cantidad_retorno;
    @BindView(R.id.precio_retorno) TextView txt_precio_boleto_retorno;
    @BindView(R.id.imagen_ret) ImageView imagen_retorno;
    @BindView(R.id.csasilleroretorno) RecyclerView recyclerViewre;



    /**
     * One adapter per leg, each over that leg's tbo_asientos array. A new adapter is created every
     * time asignarDatos runs.
     */
    RecyclerAdaptadorAsientosCom adaptadorAsientosCom;
    RecyclerAdaptadorAsientosCom adaptadorAsientosComRetorno;

    /**
     * The Application object, set by load(). Its token goes with every request, so load() must run
     * before any service call is made.
     */
    private AppController app;
    private ProgressDialog progressDialog = null;

    /**
     * datos_reserva holds the outbound leg details ("datos" in the details response) and
     * datos_reserva_retorno holds the return leg ("datos_retorno"). fijardatosactividadAnterior
     * replaces both objects whole.
     */
    private JsonObject datos_reserva = new JsonObject();
    private JsonObject datos_reserva_retorno = new JsonObject();
    /**
     * busca_serva is the entire lookup body. reserva is its "datos_reserva" object, which holds
     * "bolida" and, on round trips, "bolretorno".
     */
    private JsonObject busca_serva = new JsonObject();
    /**
     * The server's commission form. asignarDatos adds dt_total, dt_cant and dt_precio to it, and
     * servicioRealizarVenta sends it as form_comision.
     */
    private JsonObject comision = new JsonObject();
    private JsonObject reserva = new JsonObject();
    /**
     * The ticket JSON from the launching Intent. Its tonl_codigo, temp_codigo, emp_logo,
     * emp_logo_ret and tonl_codigo_ret keys are read in this class.
     */
    private JsonObject boleto = new JsonObject();
    /**
     * Taken from the lookup's "tipo". A value of 2 makes the code read the "bolretorno" leg and
     * show the return panel, while 1 is handled as a single leg by the email and PDF paths.
     */
    private int doble = 0;
    private JsonObject boleto_select = new JsonObject();
    /**
     * Short info text set by processRespuestaFormasPago. asignarDatos puts it in front of the
     * expiry message, so it stays empty unless that response arrived first.
     */
    private String mensaje_reserva = "";
    /**
     * Chooses which leg is on screen and which leg the email and PDF actions use on round trips.
     * true means the outbound leg.
     */
    boolean ida = true;
    /**
     * The label last picked in the email dialog. enviar_correo compares it with the exact item
     * texts.
     */
    private String enviar = "";
    /**
     * Readiness counter. The lookup adds 2, and the details and commission responses add 1 each;
     * reaching exactly 4 calls fijardatosactividadAnterior. For example, commission first gives 1,
     * then the lookup makes 3 and the details make 4. processRespuestaFormasPago also adds 1
     * toward the same check.
     */
    private int servicio_comprar;
    /**
     * Set to 0 when trn_docpen is "T" and to 1 when it is "F". 0 leads to the buy and card-payment
     * path, and 1 leads to the email path.
     */
    private int tipo_boleto;
    /**
     * The complete details response body, kept so that fijardatosactividadAnterior can take
     * "datos" and "datos_retorno" from it.
     */
    public JsonObject datos_reserva_init = new JsonObject();
    /**
     * Return-leg commission form, built from selected fields of comision. Because it is a separate
     * object, writing the return leg's dt_total and related fields leaves the outbound form
     * unchanged.
     */
    private JsonObject comision_retorno = new JsonObject();
    /**
     * Code from the commission response, sent as a parameter of the sale request.
     */
    private int ecf_codigo;

    private JsonObject comi = new JsonObject();
    private JsonObject comi_retorno = new JsonObject();
    /**
     * Server time string from the lookup, in dd/MM/yyyy HH:mm:ss format. iniciar_cronometro treats
     * it as "now".
     */
    String fecha_hora_actual = "";
    int inicializar = 0;
    private JsonObject boleto_o = new JsonObject();


    /**
     * The current download task. saveToDisk reports progress through this field, so the field must
     * be set before the task executes.
     */
    DownloadZipFileTask downloadZipFileTask;

    /**
     * The startup order matters. Views are bound first, then app is loaded for the token, the
     * toolbar is set, boleto is read from the Intent, and finally the lookup (which needs boleto's
     * tonl_codigo) and the commission request are sent. The views hidden at the end reappear
     * through asignarDatos once data arrives, and an "accion" extra of 1 shows a purchase-success
     * message.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) { // cuando se crea esta activity
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalles_boleto2);
        ButterKnife.bind(this);
        load();

        // contruyendo e configurando el toolbar
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns non-null only after setSupportActionBar, and both the up
        // arrow and the custom icon depend on that call.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        datosActividadMain();
        initComponentes();

        // These two requests run at the same time, and their callbacks meet through
        // servicio_comprar.
        get_buscaresv();
        getFormVentaComision();

        tasas_ida.setVisibility(View.GONE);
        tasas_retorno.setVisibility(View.GONE);
        tasa_ida.setVisibility(View.GONE);
        tasa_retorno.setVisibility(View.GONE);
        lnl_mensaje.setVisibility(View.GONE);
        plp_liner_tap.setVisibility(View.GONE);
        //si se vien de vender el boleto
        if(getIntent().getIntExtra("accion", 0) == 1){
            nuevo_mensaje_exito("Compra realizado con éxito", activity);
        }

    }

    /**
     * Switches to the return leg. The ida flag set here also decides which leg the email and PDF
     * menu actions act on.
     */
    public void activar_retorno(){
        ida = false;
        cambiar_compos();
    }

    public void activar_ida(){
        ida = true;
        cambiar_compos();
    }

    /**
     * Only one leg's panels are visible at a time: the outbound containers when ida is true, and
     * the return containers otherwise.
     */
    public void cambiar_compos(){
        if(ida == true){
            linerRetorno.setVisibility(View.GONE);
            plp_contenedor_ida.setVisibility(View.VISIBLE);
            plp_ida.setVisibility(View.VISIBLE);
            plp_retorno.setVisibility(View.GONE);
        }else{
            linerRetorno.setVisibility(View.VISIBLE);
            plp_contenedor_ida.setVisibility(View.GONE);
            plp_ida.setVisibility(View.GONE);
            plp_retorno.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws str as a QR code in the outbound ImageView. ZXing produces a BitMatrix at the
     * requested 350 by 150 size, and each cell is copied pixel by pixel as black or white into an
     * RGB_565 bitmap, which needs no alpha channel. An encoding error is only printed, and the
     * view keeps its previous image.
     */
    private void create2Code(String str) {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix bitMatrix = writer.encode(str, BarcodeFormat.QR_CODE, 350, 150);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y)? Color.BLACK: Color.WHITE);
                }
            }
            ImageView qr = findViewById(R.id.qr_ida);
            qr.setImageBitmap(bmp);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same drawing as create2Code, but into the return-leg QR view.
     */
    private void create2CodeRetorno(String str) {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix bitMatrix = writer.encode(str, BarcodeFormat.QR_CODE, 350, 150);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y)? Color.BLACK: Color.WHITE);
                }
            }
            ImageView qr = findViewById(R.id.qr_retorno);
            qr.setImageBitmap(bmp);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * countDownTimer is null unless iniciar_cronometro started it, and the catch absorbs that case
     * so super.onDestroy always runs. Cancelling the timer stops its ticks from updating views of
     * a destroyed Activity.
     */
    @Override
    protected void onDestroy() {

        try{
            System.out.println("entra a ejecutar Ondestroy");
            countDownTimer.cancel();
            System.out.println("sale a ejecutar Ondestroy");
        }catch (Exception e){
            System.out.println("entra a error Ondestroy");
        }
        super.onDestroy();
    }

    /**
     * Set only in iniciar_cronometro. It is cancelled on destroy, when leaving for MainActivity,
     * and when it finishes.
     */
    CountDownTimer countDownTimer;
    @BindView(R.id.liner_principal_ida) TicketView plp_contenedor_ida;

    /**
     * Counts down to the outbound leg's expiry. tbo_fecexp is parsed as dd/MM/yyyy HH:mm and
     * compared with the server-sent fecha_hora_actual, which includes seconds; the device clock is
     * not used. If time remains, the buy button stays visible and the timer ticks once a second;
     * otherwise the panel shows the expired text and the button is hidden.
     */
    public void iniciar_cronometro(){
        plp_cronometro.setVisibility(View.VISIBLE);

        String fecha = reserva.getAsJsonObject("bolida").get("tbo_fecexp").getAsString();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        SimpleDateFormat formatoFechaHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

        Date fechaDate = null;
        Date actual = null;
        try {
            fechaDate = formatoFecha.parse(fecha);
        }
        catch (Exception ex)
        {

        }


        try {
            actual = formatoFechaHora.parse(fecha_hora_actual);
        }
        catch (Exception ex)
        {

        }

        // The comparison is strict, so an expiry equal to the server time counts as already
        // expired.
        if(actual.before(fechaDate)){
            /// fecha actual antes de la fecha de expiracion
            btnAccion.setVisibility(View.VISIBLE);

            Long dateEnd = fechaDate.getTime();
            Long dateNow = actual.getTime();
            // Remaining time in milliseconds. For example, an expiry two hours after the server
            // time gives 7,200,000, so the display starts at 02:00:00.
            Long milis = dateEnd - dateNow;

            System.out.println("informacion de datos de prueba de informacion");
            System.out.println(milis);

            long timeForCountDown = milis;
            countDownTimer = new CountDownTimer(timeForCountDown, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds into hours, minutes and seconds. For
                    // 3,725,000 ms: horas = 1, minutos = (3,725,000 − 3,600,000) / 60,000 = 2, and
                    // segundos = (3,725,000 − 120,000 − 3,600,000) / 1,000 = 5, displayed as
                    // "01:02:05". Hours are not wrapped at 24.
                    int horas = (int) (millisUntilFinished / (60 * 60 * 1000));
                    int minutos = (int) ((millisUntilFinished - (horas * 60 * 60 * 1000)) / (60 * 1000));
                    int segundos = (int) ((millisUntilFinished - (minutos * 60 * 1000) - (horas * 60 * 60 * 1000)) / ((1 * 1000)));

                    // Adds a leading zero to single digits, so 5 becomes "05".
                    String hourly = horas < 10 ? "0" + horas : horas + "";
                    String minutly = minutos < 10 ? "0" + minutos : minutos + "";
                    String secondly = segundos < 10 ? "0" + segundos : segundos + "";
                    String time = hourly + ":" + minutly + ":" + secondly;

                    System.out.println("ejecutandose el cronometro ");

                    cronometro.setText(time);

                    // Switches the panel to the warning colour once 10 minutes (600,000 ms) or
                    // less remain. Nothing here switches it back.
                    if(millisUntilFinished <= 10*60000){
                        plp_cronometro.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_warning));
                    }
                }
                // When time runs out the buy button is hidden, so an expired reservation cannot be
                // bought from this screen.
                public void onFinish() {
                    nuevo_mensaje_peligro("TERMINO EL TIEMPO DE LA RESERVA", activity);
                    plp_cronometro.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_warning));
                    cronometro.setText("SU RESERVA YA EXPIRÓ");
                    btnAccion.setVisibility(View.GONE);
                    countDownTimer.cancel();
                }
            }.start();

        }else{
            //fecha actual igual o posterior a la fecha de expiracion
            btnAccion.setVisibility(View.GONE);
            plp_cronometro.setBackgroundColor(getResources().getColor(R.color.bootstrap_brand_warning));
            cronometro.setText("SU RESERVA YA EXPIRÓ");
        }
    }

    /**
     * Replaces the outbound seat adapter with a new one over the given passenger array.
     */
    public void cargarComponentePasajerosIda(JsonArray listaPasajero){
        adaptadorAsientosCom = new RecyclerAdaptadorAsientosCom(listaPasajero, activity, 0);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adaptadorAsientosCom);
    }

    /**
     * Same as the outbound version, but for the return-leg list.
     */
    public void cargarComponentePasajerosRetorno(JsonArray listaPasajero){
        adaptadorAsientosComRetorno = new RecyclerAdaptadorAsientosCom(listaPasajero, activity, 0);
        recyclerViewre.setItemAnimator(new DefaultItemAnimator());
        recyclerViewre.setAdapter(adaptadorAsientosComRetorno);
    }


    /**
     * First loading step: looks up the reservation by the ticket's tonl_codigo. The progress
     * dialog opened here stays up through the follow-up details request, and it is closed either
     * by that request's callbacks or by the error branches of processRespuesta.
     */
    private void get_buscaresv() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            // Each service call in this class builds its own Retrofit with the Gson converter and
            // the intercepting client from getOkHttpClient.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.demoapp.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();


            Rest.get_buscaresv service = retrofit.create(Rest.get_buscaresv.class);
            // boleto must contain tonl_codigo. If the key is missing, getAsInt fails before the
            // request is sent.
            retrofit.Call<JsonObject> call = service.getdata(app.getToken(), boleto.get("tonl_codigo").getAsInt());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuesta(response, boleto);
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
     * Succeeds only with HTTP 200, estado 200 and an object in datos_reserva. In that case it
     * stores the body, reads doble and the server time, adds 2 to the counter and chains
     * get_getDatosResv. Every other case closes the dialog and shows an alert. The body is read
     * only after the HTTP code check because non-2xx responses carry no parsed body.
     */
    public void processRespuesta(Response<JsonObject> response, JsonObject boleto){
        Log.v("PASAJES_DEMOAPP", "DATOS get_buscaresv: " + response.raw() + "\nget_buscaresv: " + response.body());

        if(response.code() == 200){
            JsonObject jsonBody = response.body();
            if(jsonBody.get("estado").getAsInt() == 200){
                busca_serva = jsonBody;
                // Any value here that is not an object is treated as no data or an expired
                // purchase.
                if(jsonBody.get("datos_reserva").isJsonObject()){
                    JsonObject datos = jsonBody.getAsJsonObject("datos_reserva");
                    doble = jsonBody.get("tipo").getAsInt();
                    // The two increments count this response as 2 of the 4 steps the render gate
                    // waits for.
                    servicio_comprar += 1;
                    servicio_comprar += 1;
                    fecha_hora_actual = jsonBody.get("fecha_hora_actual").getAsString();

                    get_getDatosResv(datos, boleto);

                }else{
                    mensajeAlerta(activity, "No existen datos ó su compra ha expirado");
                    Utils.hideProgressDialog(progressDialog);
                }

            }else{
                Utils.hideProgressDialog(progressDialog);
                mensajeAlerta(activity, "Datos Incorrectos");
            }
        }else{
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity, "Error de conexión");
        }
    }

    /**
     * Second loading step: requests the full leg details. It sends boleto's temp_codigo, the
     * token, the outbound trn_codigo and doble, plus the return leg's temp_codigo and trn_codigo
     * when doble is 2 (a one-way trip sends 0 for both). The parameter datos_reserva here is the
     * lookup's object, not the field of the same name.
     */
    private void get_getDatosResv(final JsonObject datos_reserva, JsonObject boleto) {
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.demoapp.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();


            Rest.get_getDatosResv service = retrofit.create(Rest.get_getDatosResv.class);

            System.out.println("datosreserva****");
            System.out.println(datos_reserva);
            System.out.println("================");
            int temp_codigo_ret = 0;
            int trn_codigo_ret = 0;
            if(doble == 2){
                temp_codigo_ret = datos_reserva.getAsJsonObject("bolretorno").get("temp_codigo").getAsInt();
                trn_codigo_ret = datos_reserva.getAsJsonObject("bolretorno").get("trn_codigo").getAsInt();
            }
            retrofit.Call<JsonObject> call = service.getdata(boleto.get("temp_codigo").getAsInt(), app.getToken(), datos_reserva.getAsJsonObject("bolida").get("trn_codigo").getAsInt(), doble, temp_codigo_ret, trn_codigo_ret);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // Closes the dialog opened by get_buscaresv before the result is handled.
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaGetdatosreserva(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "ADVERTENCIA CONEXION ");
                }
            });
        } else {
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * Keeps the whole body for fijardatosactividadAnterior and adds one to the counter. The screen
     * renders from here only if the commission response has already arrived.
     */
    public void processRespuestaGetdatosreserva(Response<JsonObject> response){
        Log.v("PASAJES_DEMOAPP", "DATOS get_getDatosResv: " + response.raw() + "\nget_getDatosResv: " + response.body());

        if(response.code() == 200){
            JsonObject jsonBody = response.body();
            if(jsonBody.get("estado").getAsInt() == 200){

                datos_reserva_init = new JsonObject();
                datos_reserva_init = jsonBody;
                servicio_comprar += 1;

                if(servicio_comprar == 4){
                    fijardatosactividadAnterior();
                }

            }else{
                mensajeAlerta(activity, "Datos Incorrectos");
            }
        }else{
            mensajeAlerta(activity, "Error de conexión");
        }
    }

    /**
     * Fetches the payment info texts for the given tipo. Failures are silently ignored, so
     * mensaje_reserva keeps its previous value.
     */
    public void cargarMensajeCorto(int tipo){

        if (Utils.isConnectingToInternet(activity)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.demoapp.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity)).
                            build();

            Rest.getInfoPagos service = retrofit.create(Rest.getInfoPagos.class);

            retrofit.Call<JsonObject> call = service.getdata(app.getToken(), 0, tipo);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaFormasPago(response);
                }

                @Override
                public void onFailure(Throwable t) {
                }

            });

        } else {
            mensajeAlerta(activity, "No tiene Conexión A internet");
        }
    }

    public void processRespuestaFormasPago(Response<JsonObject> response){
        Log.v("PASAJES_DEMOAPP", "Informacion Pagos"+ response.code() + "\nImformacion pagos: " + response.body());

        if( response.code() == 200){
            JsonObject jsonBody = response.body();
            if(jsonBody.get("estado").getAsInt() == 200){

                // Walks every entry of texto_json and keeps the last "info-corta" value found.
                // Entries without that key are skipped.
                JsonArray array = jsonBody.getAsJsonArray("texto_json");
                for (int  i  = 0; i < array.size(); i ++){
                    if(array.get(i).getAsJsonObject().get("info-corta") != null){
                        mensaje_reserva = array.get(i).getAsJsonObject().get("info-corta").getAsString();
                    }
                }
                servicio_comprar += 1;
                if(servicio_comprar == 4){
                    fijardatosactividadAnterior();
                }

            }else{
                mensajeAlerta(activity, "No tiene Conexión A internet");
            }
        }else{
            mensajeAlerta(activity, "No tiene Conexión A internet");
        }
    }

    /**
     * Fetches the commission form that the sale needs. It runs in parallel with the lookup chain
     * and counts 1 toward the render gate.
     */
    private void getFormVentaComision() {

        if (Utils.isConnectingToInternet(activity)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.demoapp.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity)).
                            build();
            Rest.getFormVentaComision service = retrofit.create(Rest.getFormVentaComision.class);
            retrofit.Call<JsonObject> call = service.getdata(app.getToken() );

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestagetFormVentaComision(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    mensajeAlerta(activity, "ADVERTENCIA CONEXION");
                }
            });

        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * Stores ecf_codigo and the form, then builds comision_retorno from the form's sec_codigo,
     * num_user, tra_codigo, pro_codigo and pry_codigo. Each of these keys must be present, because
     * getAsInt on a missing key throws inside the callback.
     */
    public void processRespuestagetFormVentaComision(Response<JsonObject> response) {
        Log.v("PASAJES_DEMOAPP", "DATOS getFormVentaComision: "+ response.raw() + "\ngetFormVentaComision: " + response.body());

        if(response.code() == 200){
            JsonObject jsonBody = response.body();
            if(jsonBody.get("estado").getAsInt() == 200){
                ecf_codigo = jsonBody.get("ecf_codigo").getAsInt();
                comision = jsonBody.getAsJsonObject("form_comision");

                comision_retorno = new JsonObject();

                comision_retorno.addProperty("sec_codigo", comision.get("sec_codigo").getAsInt());
                comision_retorno.addProperty("num_user", comision.get("num_user").getAsInt());
                comision_retorno.addProperty("tra_codigo",  comision.get("tra_codigo").getAsInt());
                comision_retorno.addProperty("pro_codigo", comision.get("pro_codigo").getAsInt());
                comision_retorno.addProperty("pry_codigo", comision.get("pry_codigo").getAsInt());
                // Gson's add stores this element itself, so both forms share one datos_articulo
                // object, and a change made through either form appears in both.
                comision_retorno.add("datos_articulo", comision.getAsJsonObject("datos_articulo"));
                servicio_comprar += 1;
                if(servicio_comprar == 4){
                    fijardatosactividadAnterior();
                }

            }else{
                mensajeAlerta(activity, "Datos Incorrectos");
            }
        }else{
            mensajeAlerta(activity, "Error de conexión");
        }

    }


    /**
     * initComponentes and ir_boleto show the data panel, and ir_pagos hides it.
     */
    public void initComponentes(){
        pnl_datos.setVisibility(View.VISIBLE);
    }

    public void ir_boleto(){
        initComponentes();
    }

    public void ir_pagos(){
        pnl_datos.setVisibility(View.GONE);
    }

    /**
     * Evaluates an exp4j expression with one named variable. For expresion "x*2+1", valor "x" and
     * val 3, it returns 7. If the expression uses a name that was not declared, build throws.
     */
    public double calcularValor(String expresion, String valor, double val){
        Expression e = new ExpressionBuilder(expresion)
                .variables(valor)
                .build();
        e.setVariable(valor, val);

        // Evaluar la expresión
        return e.evaluate();
    }

    /**
     * Fills every view from reserva, datos_reserva, datos_reserva_retorno and boleto. It also
     * writes price fields into comision, comision_retorno and the legs of reserva, and
     * servicioRealizarVenta later sends those objects, so the sale depends on this method having
     * run. Every key read through get(...).getAsX must exist, or the call throws.
     */
    public  void asignarDatos(){

        JsonObject dtbolida = new JsonObject();
        JsonObject dtbolreotrno = new JsonObject();
        linerRetorno.setVisibility(View.GONE);
        plp_liner_tap.setVisibility(View.GONE);
        // When tipo_boleto is 0, the message strip shows mensaje_reserva with the outbound expiry;
        // for a purchased ticket the strip stays hidden. Both branches set the code text and the
        // QR code from trn_codigo.
        if(tipo_boleto == 0){
            lnl_mensaje.setVisibility(View.VISIBLE);
            System.out.println("inicial cronometro");
            System.out.println(datos_reserva);

            txt_codigo_boleto.setText( "CÓDIGO "+ datos_reserva.get("trn_codigo").getAsString());
            String codigoQr = datos_reserva.get("trn_codigo").getAsString();
            create2Code(codigoQr);

            txt_titulo.setText(datos_reserva.get("alm_razsoc").getAsString().toUpperCase());
            linerexpira.setVisibility(View.GONE);
            txt_fecha_expiracion.setText(reserva.getAsJsonObject("bolida").get("tbo_fecexp").getAsString());
            txt_mensaje.setText( mensaje_reserva + ", RESERVA EXPIRA " + reserva.getAsJsonObject("bolida").get("tbo_fecexp").getAsString());
        }else{
            lnl_mensaje.setVisibility(View.GONE);
            txt_codigo_boleto.setText( "CÓDIGO "+ datos_reserva.get("trn_codigo").getAsString());
            String codigoQr = datos_reserva.get("trn_codigo").getAsString();
            create2Code(codigoQr);
            linerexpira.setVisibility(View.GONE);
            txt_titulo.setText(datos_reserva.get("alm_razsoc").getAsString().toUpperCase());
        }

        // The fee row appears whenever tbo_valtasas is above zero, but the button that queries the
        // fees appears only for a purchased ticket.
        if( reserva.getAsJsonObject("bolida").get("tbo_valtasas").getAsDouble() > 0){
            valor_tasa_ida.setText("$"+reserva.getAsJsonObject("bolida").get("tbo_valtasas").getAsDouble());
            tasas_ida.setVisibility(View.VISIBLE);
            if(tipo_boleto == 0){
                tasa_ida.setVisibility(View.GONE);
            }else{
                tasa_ida.setVisibility(View.VISIBLE);
            }
        }else{
            tasa_ida.setVisibility(View.GONE);
            tasas_ida.setVisibility(View.GONE);
        }

        plp_descuento_ida.setVisibility(View.GONE);
        // tonl_valdcto may be missing, so it is checked for null before it is read.
        if( reserva.getAsJsonObject("bolida").get("tonl_valdcto") != null && reserva.getAsJsonObject("bolida").get("tonl_valdcto").getAsDouble() > 0){
            plp_descuento_ida.setVisibility(View.VISIBLE);
            txt_detalles_descuento_ida.setText( "$"+reserva.getAsJsonObject("bolida").get("tonl_valdcto").getAsDouble());
        }

        txt_cedula.setText(datos_reserva.get("clp_cedruc").getAsString());
        txt_nombre.setText( datos_reserva.get("clp_apenom").getAsString());
        txt_direccion.setText(datos_reserva.get("clp_direcc").getAsString());
        txt_email.setText(reserva.get("refemail").getAsString());
        txt_movil.setText(reserva.get("refmovil").getAsString());
        txt_telefono.setText(datos_reserva.get("clp_telefo").getAsString());
        txt_fecha_registro.setText(datos_reserva.get("trn_fecha").getAsString());
        // Utils.fechaLetras turns the departure date into words using "es", and the hour is
        // appended after it.
        txt_fecha_salida.setText(Utils.fechaLetras(datos_reserva.get("dtb_fecha").getAsString(), "es") + " " + datos_reserva.get("dtb_hora").getAsString());
        txt_lugar_origen.setText(datos_reserva.get("origen").getAsString());
        txt_lugar_origen1.setText(datos_reserva.get("direcc_origen").getAsString());
        txt_lugar_destino.setText(datos_reserva.get("destino").getAsString());
        txt_lugar_destino1.setText(datos_reserva.get("direcc_destino").getAsString());
        txt_unidad.setText(datos_reserva.get("bus_numero").getAsString());
        txt_via.setText(datos_reserva.get("ru_via").getAsString());
        // Hides the route row when ru_via is an empty string. If reading it throws, the row is
        // left unchanged.
        try{
            if(datos_reserva.get("ru_via").getAsString().length() == 0){
                liner_via_ida.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }

        txt_servicio.setText(datos_reserva.get("trp_desc").getAsString());
        txt_asientos.setText(datos_reserva.get("dtb_numasientos").getAsString());
        txt_precio_boleto.setText(datos_reserva.get("dtb_total").getAsString());


        txt_total.setText("$" + reserva.get("valor_total").getAsString());
        // The company logo path is added to the site's v2 base URL, and Glide shows add_ic if
        // loading fails.
        String posicion_ruta_empresa = boleto.get("emp_logo").getAsString();

        String getFilepath = "https://www.demoapp.example/v2/"+posicion_ruta_empresa;

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.add_ic)
                .dontTransform();

        GlideApp
                .with(imagen_ida)
                .load(getFilepath)
                .apply(options)
                .into(imagen_ida);


        txt_forma_depago.setText(reserva.getAsJsonObject("bolida").get("ofp_descri").getAsString());


        String comi_unitaria = reserva.getAsJsonObject("bolida").get("ofp_comision").getAsString();
        // The displayed seat count is the number of passengers in tbo_asientos. The dt_cant set
        // below comes separately from datos_reserva's cant.
        double cantidad_ida = reserva.getAsJsonObject("bolida").getAsJsonArray("tbo_asientos").size();
        double valor_comisionar = reserva.getAsJsonObject("bolida").get("tonl_valor").getAsDouble();

        System.out.println(reserva.getAsJsonObject("bolida").get("tbo_valserv").getAsDouble());

        // dt_total is the leg's service value, tbo_valserv.
        comision.addProperty("dt_total", reserva.getAsJsonObject("bolida").get("tbo_valserv").getAsDouble());
        txt_puntos_ganados.setText("Puntos optenidos: "+ reserva.getAsJsonObject("bolida").get("tonl_puntos").getAsDouble());
        comision.addProperty("dt_cant", datos_reserva.get("cant").getAsInt());
        // The unit price is dt_total divided by dt_cant, rounded to cents. For 25.00 over 3:
        // 8.3333… times 100 is 833.33, which rounds to 833, so dt_precio is 8.33. This is double
        // division, so a cant of 0 throws no exception.
        double precio_unitario = comision.get("dt_total").getAsDouble() / comision.get("dt_cant").getAsInt();

        double valor = (Math.round(precio_unitario * 100.0) / 100.0);
        comision.addProperty("dt_precio", valor);

        double comision_ida = comision.get("dt_total").getAsDouble();
        System.out.println("Comision revizar");
        System.out.println(comision);
        System.out.println("******************************");

        // Stores the leg total as "comision" on bolida, so the form_boleto sent with the sale
        // carries it. The same value is shown in txt_comision.
        reserva.getAsJsonObject("bolida").addProperty("comision", comision_ida);
        txt_comision.setText(""+comision_ida);
        txt_cantidad.setText(""+(int)cantidad_ida);
        cargarComponentePasajerosIda(reserva.getAsJsonObject("bolida").getAsJsonArray("tbo_asientos"));






        // Round-trip rendering: shows the leg tabs, starts on the outbound leg, and fills the
        // return panel the same way from datos_reserva_retorno and reserva's bolretorno.
        if(doble == 2){
            linerRetorno.setVisibility(View.GONE);

            ida = true;
            cambiar_compos();
            plp_liner_tap.setVisibility(View.VISIBLE);
            // For a reserved round trip, the return panel shows "BOLETO RESERVADO" and hides its
            // contact, registration-date and expiry rows. In both branches the titles get the
            // "(IDA)" and "(RETORNO)" suffixes.
            if(tipo_boleto == 0){
                txt_codigo_boleto_retorno.setText("BOLETO RESERVADO");
                String codigoQr = datos_reserva_retorno.get("trn_codigo").getAsString();
                create2CodeRetorno(codigoQr);
                txt_titulo_retorno.setText(datos_reserva_retorno.get("alm_razsoc").getAsString().toUpperCase() + " (RETORNO)");
                txt_titulo.setText(datos_reserva.get("alm_razsoc").getAsString().toUpperCase() + " (IDA)");
                linerexpira.setVisibility(View.GONE);
                txt_fecha_expiracion_retorno.setText(reserva.getAsJsonObject("bolida").get("tbo_fecexp").getAsString());
                ln_direccion_retorno.setVisibility(View.GONE);
                ln_email_retorno.setVisibility(View.GONE);
                ln_movil_retorno.setVisibility(View.GONE);
                ln_fecha_registro_retorno.setVisibility(View.GONE);
                ln_telefono_retorno.setVisibility(View.GONE);
                linerexpiraretorno.setVisibility(View.GONE);
            }else{
                txt_codigo_boleto_retorno.setText("CÓDIGO DEL BOLETO RETORNO: "+ datos_reserva_retorno.get("trn_codigo").getAsString());
                String codigoQr = datos_reserva_retorno.get("trn_codigo").getAsString();
                create2CodeRetorno(codigoQr);
                linerexpira.setVisibility(View.GONE);
                txt_titulo_retorno.setText(datos_reserva_retorno.get("alm_razsoc").getAsString().toUpperCase() + " (RETORNO)");
                txt_titulo.setText(datos_reserva.get("alm_razsoc").getAsString().toUpperCase() + " (IDA)");
                linerexpiraretorno.setVisibility(View.GONE);
            }


            // Applies the same fee visibility rule as the outbound leg, using bolretorno's
            // tbo_valtasas.
            if( reserva.getAsJsonObject("bolretorno").get("tbo_valtasas").getAsDouble() > 0){
                valor_tasa_retorno.setText(""+reserva.getAsJsonObject("bolretorno").get("tbo_valtasas").getAsDouble());
                tasas_retorno.setVisibility(View.VISIBLE);
                if(tipo_boleto == 0){
                    tasa_retorno.setVisibility(View.GONE);
                }else{
                    tasa_retorno.setVisibility(View.VISIBLE);
                }
            }else{
                tasa_retorno.setVisibility(View.GONE);
                tasas_retorno.setVisibility(View.GONE);
            }


            plp_descuento_retorno.setVisibility(View.GONE);

            if( reserva.getAsJsonObject("bolretorno").get("tonl_valdcto") != null && reserva.getAsJsonObject("bolretorno").get("tonl_valdcto").getAsDouble() > 0){
                plp_descuento_retorno.setVisibility(View.VISIBLE);
                txt_detalles_descuento_retorno.setText( "$"+reserva.getAsJsonObject("bolretorno").get("tonl_valdcto").getAsDouble());
            }

            txt_cedula_retorno.setText(datos_reserva_retorno.get("clp_cedruc").getAsString());
            txt_nombre_retorno.setText( datos_reserva_retorno.get("clp_apenom").getAsString());
            txt_direccion_retorno.setText(datos_reserva_retorno.get("clp_direcc").getAsString());
            txt_email_retorno.setText(reserva.get("refemail").getAsString());
            txt_movil_retorno.setText(reserva.get("refmovil").getAsString());
            txt_telefono_retorno.setText(datos_reserva_retorno.get("clp_telefo").getAsString());
            txt_fecha_registro_retorno.setText(datos_reserva_retorno.get("trn_fecha").getAsString());

            txt_fecha_salida_retorno.setText(Utils.fechaLetras(datos_reserva_retorno.get("dtb_fecha").getAsString(), "es") + " " + datos_reserva_retorno.get("dtb_hora").getAsString());
            txt_lugar_origen_retorno.setText(datos_reserva_retorno.get("origen").getAsString());
            txt_lugar_origen_retorno1.setText(datos_reserva_retorno.get("direcc_origen").getAsString());
            txt_lugar_destino_retorno.setText(datos_reserva_retorno.get("destino").getAsString());
            txt_lugar_destino_retorno1.setText(datos_reserva_retorno.get("direcc_destino").getAsString());
            txt_unidad_retorno.setText(datos_reserva_retorno.get("bus_numero").getAsString());
            txt_via_retorno.setText(datos_reserva_retorno.get("ru_via").getAsString());


            txt_servicio_retorno.setText(datos_reserva_retorno.get("trp_desc").getAsString());
            txt_asientos_retorno.setText(datos_reserva_retorno.get("dtb_numasientos").getAsString());
            txt_precio_boleto_retorno.setText(datos_reserva_retorno.get("dtb_total").getAsString());
            String posicion_ruta_empresa_retorno = boleto.get("emp_logo_ret").getAsString();
            cargarComponentePasajerosRetorno(reserva.getAsJsonObject("bolretorno").getAsJsonArray("tbo_asientos"));

            String getFilepathreotrno  = "https://www.demoapp.example/v2/"+posicion_ruta_empresa_retorno;
            RequestOptions optionsRetorno = new RequestOptions()
                    .centerCrop()
                    .error(R.drawable.add_ic)
                    .dontTransform();

            GlideApp
                    .with(imagen_retorno)
                    .load(getFilepathreotrno)
                    .apply(optionsRetorno)
                    .into(imagen_retorno);


            String comi_unitaria_re = reserva.getAsJsonObject("bolretorno").get("ofp_comision").getAsString();
            double cantidad_retorno = reserva.getAsJsonObject("bolretorno").getAsJsonArray("tbo_asientos").size();
            double valor_comisionar_re = reserva.getAsJsonObject("bolretorno").get("tonl_valor").getAsDouble();

            // Derives dt_total, dt_cant and dt_precio the same way as for the outbound leg, but
            // stores them in comision_retorno.
            comision_retorno.addProperty("dt_total", reserva.getAsJsonObject("bolretorno").get("tbo_valserv").getAsDouble());


            comision_retorno.addProperty("dt_cant", datos_reserva_retorno.get("cant").getAsInt());
            double precio_unitario_re = comision_retorno.get("dt_total").getAsDouble() / comision_retorno.get("dt_cant").getAsInt();
            double valor_re = (Math.round(precio_unitario_re * 100.0) / 100.0);
            comision_retorno.addProperty("dt_precio", valor_re);

            double comision_ida_re = comision_retorno.get("dt_total").getAsDouble();
            // On round trips the points label is replaced by the sum of both legs, rounded to two
            // decimals. For example, 10.125 plus 5 gives 15.125; times 100 that is 1512.5,
            // Math.round gives 1513, and the label shows 15.13.
            double puntos_t = (reserva.getAsJsonObject("bolida").get("tonl_puntos").getAsDouble() + reserva.getAsJsonObject("bolretorno").get("tonl_puntos").getAsDouble());
            double ptotal = Math.round(puntos_t * 100.0) / 100.0;
            txt_puntos_ganados.setText("Puntos optenidos: "+ ptotal);

            reserva.getAsJsonObject("bolretorno").addProperty("comision", comision_ida_re);
            txt_comision_retorno.setText(""+comision_ida_re);
            txt_cantidad_retorno.setText(""+(int)cantidad_retorno);
        }
    }


    /**
     * Caches the Application cast. Once app is set, later calls do nothing.
     */
    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the toolbar title, heading and button text to match what operacionesBoletos will do.
     * When tonl_debito is 0 that is the card flow, any other value means a direct purchase, and a
     * purchased ticket (tipo_boleto 1) offers email.
     */
    public void datos_segun_boleto(){
        if(tipo_boleto == 0){
            if(reserva.getAsJsonObject("bolida").get("tonl_debito").getAsInt() == 0){
                getSupportActionBar().setTitle("Continuar compra tarjeta credito");
                txt_titulo_1.setText("Boleto");
                btnAccion.setText("Continuar compra tarjeta credito");
            }else{
                getSupportActionBar().setTitle("Comprar Boleto");
                txt_titulo_1.setText("Boleto");
                btnAccion.setText("COMPRAR AHORA");
            }
        }else if(tipo_boleto == 1){
            getSupportActionBar().setTitle("Boleto Comprado");
            txt_titulo_1.setText("Boleto Comprado");
            btnAccion.setText("ENVIAR CORREO");
        }
    }


    /**
     * Builds a compact HS256 JWT that carries refcedruc and clave from app. If app is null or the
     * key encoding fails, it returns an empty string, and the card URL then carries an empty
     * token.
     */
    public String generarToken(){
        String token = "";
        try{
            try {
                token = Jwts.builder()
                        .claim("refcedruc",  app.getUser_2() )
                        .claim("clave", app.getCla() )
                        .signWith(SignatureAlgorithm.HS256, "JWT_SECRET_PLACEHOLDER".getBytes("UTF-8"))
                        .compact();
            } catch (UnsupportedEncodingException e) {
            }
        }catch (NullPointerException e){

        }

        return token;
    }

    /**
     * Opens the card payment screen with the URL, the original boleto JSON and a datos JSON that
     * holds only "total", taken from reserva's valor_total. Any exception, such as a missing
     * valor_total, is swallowed and nothing opens.
     */
    public void ir_tarjeta(String url){
        try{
            JsonObject obtener_p = new JsonObject();
            obtener_p.addProperty("total", reserva.get("valor_total").getAsDouble());
            String buscar = Utils.JsonObjetCadena(boleto);
            Intent i = new Intent();
            i.setClass(activity, Pago_pagoActivity.class);
            i.putExtra("url", url);
            i.putExtra("boleto", buscar);
            String datos = Utils.JsonObjetCadena(obtener_p);
            i.putExtra("datos", datos);
            startActivity(i);
        }catch (Exception e){

        }
    }

    /**
     * Builds the card payment URL with submit=ingresoFactele, creditcardrequest=1, the generated
     * token and the outbound tonl_codigo as query parameters.
     */
    public  void continuarpagotarjeta(){
        String uri = "https://www.demoapp.example/v2/pasajes?submit=ingresoFactele&creditcardrequest=1&token=" + generarToken() +  "&tonl_codigo=" + reserva.getAsJsonObject("bolida").get("tonl_codigo").getAsInt() ;
        System.out.println("LLEGA LA URL");
        ir_tarjeta(uri);
    }


    /**
     * Handles the reload menu item. With tipo_boleto 0 it starts the card flow when tonl_debito is
     * 0 and a direct sale otherwise. With tipo_boleto 1 it emails the ticket; the second argument
     * (1, 2 or 3) only chooses the heading of the success message.
     */
    public void operacionesBoletos(){
        if(tipo_boleto == 0){
            if(reserva.getAsJsonObject("bolida").get("tonl_debito").getAsInt() == 0) {
                continuarpagotarjeta();
            }else{
                servicioRealizarVenta();
            }
        }else if(tipo_boleto == 1){
            if(doble == 1){
                servicio_enviarCorreo(reserva.getAsJsonObject("bolida").get("tonl_codigo").getAsInt(), 1);
            }else if(doble == 2){
                if(ida){
                    servicio_enviarCorreo(reserva.getAsJsonObject("bolida").get("tonl_codigo").getAsInt(), 2);
                }else{
                    servicio_enviarCorreo(reserva.getAsJsonObject("bolretorno").get("tonl_codigo").getAsInt(), 3);
                }
            }
        }
    }

    /**
     * Below API 23 (M), storage permission is granted at install time, so the runtime check only
     * matters on newer systems.
     */
    public  boolean hasPermissions(){

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
        {
            return  true;
        }else{
            return false;
        }
    }

    /**
     * Returns true only when the permission is already held. Otherwise it starts the system
     * request with code 101 and returns false, and the work continues later in
     * onRequestPermissionsResult.
     */
    public boolean permisos_descargar(){

        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        int opt = 0;

        boolean permisos = hasPermissions();
        if (!permisos) {
            System.out.println("llamar otra vez el permismo");
            ActivityCompat.requestPermissions( this, PERMISSIONS, 101);
        }
        else{
            opt = 2;
        }
        if(opt == 2){
            return true;
        }else{
            return  false;
        }
    }

    /**
     * Looks for a regular file with exactly this name in the app's external PasajesDemoapp folder.
     * If the folder does not exist, listFiles returns null, the resulting exception is swallowed,
     * and the method returns false.
     */
    public boolean yaExiste(String nombreArchivo){
        boolean existe = false;
        try {
            File directory = new File(getExternalFilesDir(null) +"/PasajesDemoapp");
            File[] files = directory.listFiles();

            for (int i = 0; i < files.length; i++)
            {
                File compartir= files[i];
                if(!compartir.isDirectory()){
                    if(compartir.getName().equals(nombreArchivo)){
                        existe = true;
                        break;
                    }
                }
            }
        }catch (Exception e){

        }
        return existe;
    }

    /**
     * Opens the downloaded PDF through a FileProvider content URI (authority is the package name
     * plus ".provider") and grants the chosen viewer read access. NO_HISTORY keeps the viewer out
     * of the back stack, and ActivityNotFoundException gets its own message.
     */
    public void abrir_archivo(){
        try{
            String ruta =  getExternalFilesDir(null) + File.separator + "pverd";
            File file = new File(getExternalFilesDir(null) +"/PasajesDemoapp/" +nombre_archivo);
            Uri path = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent,"Abrir"));
        }catch (ActivityNotFoundException e){
            nuevo_mensaje_peligro("No tiene una aplicación instalada para abrir el archivo", activity);
        }catch (Exception e){
            nuevo_mensaje_peligro("Ocurrio un error no se puede abrir el archivo", activity);
            System.out.println(e);
            System.out.println("?????????????????????");
        }
    }

    /**
     * Builds the local file name and the server path from boleto's value for the given key; for
     * example, code 345 gives "Boleto_345.pdf" and "/v2/pasajes/boleto/345?submit". Both are kept
     * in fields because, when permission is missing, onRequestPermissionsResult repeats this flow
     * later. An existing file is opened (accion 1) or shared; otherwise it is downloaded first.
     */
    public void boleto_archivo(String codigo_unico_boleto){
        nombre_archivo = "Boleto_"+boleto.get(codigo_unico_boleto).getAsString()+".pdf";
        nombre_archivo_phat = "/v2/pasajes/boleto/"+boleto.get(codigo_unico_boleto).getAsString()+"?submit";

        if(permisos_descargar()){
            if(yaExiste(nombre_archivo) == true){
                if(accion == 1){
                    abrir_archivo();
                }else{
                    compartir_archivo();
                }
            }else{
                downloadZipFile();
            }
        }

    }

    /**
     * accion 1 opens the file and accion 2 shares it. On round trips the ida flag picks
     * tonl_codigo or tonl_codigo_ret from boleto.
     */
    public  void descargar_pdf(int actividad){
        accion = actividad;
        enviar_1 = "";
        if(doble == 1){
            boleto_archivo("tonl_codigo");
        }else if(doble == 2){
            if(ida){
                boleto_archivo("tonl_codigo");
            }else{
                boleto_archivo("tonl_codigo_ret");
            }
        }
    }

    /**
     * Shares the PDF with ACTION_SEND. The URI goes both as the intent data and as EXTRA_STREAM,
     * and the receiver is granted read permission.
     */
    public void compartir_archivo(){
        try{
            File file = new File(getExternalFilesDir(null) +"/PasajesDemoapp/" +nombre_archivo);
            System.out.println("datos de prueba para la iniformacion");
            Uri path = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",file);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setDataAndType(path, MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, path);
            startActivity(Intent.createChooser(intent,null));
        }catch (Exception e){
            nuevo_mensaje_peligro("No se pudo compratir el archivo", activity);
            e.printStackTrace();
        }
    }

    /**
     * These fields carry the PDF state across the asynchronous permission request and download:
     * the file name, the server path and the chosen action.
     */
    private String nombre_archivo;
    int accion = 0;
    String enviar_1 = "";
    private String nombre_archivo_phat;
    /**
     * Continues the PDF flow after the permission dialog. It checks the first permission's current
     * state instead of reading grantResults, and it runs for any request code; the 101 branch only
     * logs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {

            if(requestCode == 101){
                System.out.println("nombre del archivo");
            }
            System.out.println(this.nombre_archivo);



            if(yaExiste(this.nombre_archivo) == true){
                if(this.accion == 1){
                    abrir_archivo();
                }else{
                    compartir_archivo();
                }
            }else{
                downloadZipFile();
            }
            Toast.makeText(this,"Permisos aceptados",Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this,"Permisos denegados, tiene que aceptar permisos para contunuar",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A generic Retrofit 2 factory built on getOkHttp3Client. It has no converter and is used here
     * only to receive a raw ResponseBody.
     */
    public <T> T createService(Class<T> serviceClass, String baseUrl){

        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder()
                .baseUrl(baseUrl).client(getOkHttp3Client());
        retrofit2.Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * Downloads the PDF at nombre_archivo_phat. On a successful response the body stream goes to
     * DownloadZipFileTask, which writes it to disk off the main thread.
     */
    private void downloadZipFile() {
        System.out.println("url final del archivo");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.demoapp.example")
                .client(getOkHttpClient(activity)).build();

        System.out.println();
        System.out.println();

        Rest2.RetrofitInterface retrofitInterface = createService(Rest2.RetrofitInterface.class, "https://www.demoapp.example");

        Call<ResponseBody> request = retrofitInterface.downloadFileByUrl(nombre_archivo_phat);

        request.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {



                    Toast.makeText(getApplicationContext(), "Descargando...", Toast.LENGTH_SHORT).show();

                    // The task must be stored in the field before execute, because saveToDisk
                    // publishes its progress through downloadZipFileTask.
                    downloadZipFileTask = new DownloadZipFileTask();
                    downloadZipFileTask.execute(response.body());
                } else {
                    nuevo_mensaje_peligro("No se descargo archivo", activity);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                nuevo_mensaje_peligro("Error de conexión, verifique que tenga internet", activity);
            }
        });
    }

    /**
     * doInBackground writes the response body to disk, and saveToDisk reports through doProgress,
     * which calls publishProgress. That way onProgressUpdate runs on the UI thread, where it can
     * show toasts and open or share the file.
     */
    private class DownloadZipFileTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(ResponseBody... urls) {


            saveToDisk(urls[0], "imagen1.png");
            return null;
        }

        /**
         * Progress pairs are (bytes written, content length). Two pairs act as signals: (100, 100)
         * after a complete write, which triggers the open or share action chosen by accion, and
         * (-1, -1) on failure.
         */
        @Override
        protected void onProgressUpdate(Pair<Integer, Long>... progress) {

            Log.d("API123", progress[0].second +" ");

            // contentLength can be -1 when the length is unknown, so the percentage is computed
            // only when the length is positive.
            if (progress[0].second > 0) {
                int currentProgress = (int) ((double) progress[0].first / (double) progress[0].second * 100);

            }

            if (progress[0].first == 100 && progress[0].second == 100)
                Toast.makeText(getApplicationContext(), "Descargado con exito", Toast.LENGTH_LONG).show();


            if(progress[0].first == 100 && progress[0].second == 100){
                if(accion == 1){
                    abrir_archivo();
                }else if(accion == 2){
                    compartir_archivo();

                }
            }

            if (progress[0].first == -1) {
                Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
            }
        }


        public void doProgress(Pair<Integer, Long> progressDetails) {
            publishProgress(progressDetails);
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }



    /**
     * Streams the body into nombre_archivo inside the app's external PasajesDemoapp folder,
     * creating the folder if needed. It copies 1,000 bytes at a time and reports the running total
     * after each chunk. On any error the partial file is deleted and the failure signal is
     * published, and the streams are closed in finally in both cases.
     */
    private void saveToDisk(ResponseBody body, String filename) {

        try
        {
            InputStream in = null;
            OutputStream out = null;


            File carpeta = new File(getExternalFilesDir(null) +"/PasajesDemoapp");

            if(!carpeta.exists()){
                carpeta.mkdir();
            }
            System.out.println("llega el nombre de la carpeta");
            System.out.println(carpeta.getAbsolutePath());
            System.out.println(carpeta.getPath());
            System.out.println("=============================");


            File newFile = new File(carpeta.getPath(), nombre_archivo);
            try {
                in = body.byteStream();
                System.out.println(in.available());
                System.out.println(in.markSupported());
                System.out.println(in.markSupported());
                System.out.println(body.contentType());
                out = new FileOutputStream(newFile); // El fichero que se va a guardar.
                byte[] buffer = new byte[1000];

                // For example, a 2,500-byte file reports 1,000, 2,000 and 2,500 against a length
                // of 2,500, followed by the (100, 100) completion pair.
                long fileSize = body.contentLength();
                int read;
                int progress = 0;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    progress += read;
                    downloadZipFileTask.doProgress(new Pair<>(progress, fileSize));
                }
                out.flush();
                downloadZipFileTask.doProgress(new Pair<>(100, 100L));

            }
            catch (Exception e) {
                e.printStackTrace();
                newFile.delete();
                downloadZipFileTask.doProgress(new Pair<>(-1, -1L));
            }
            finally {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the return leg's passengers in a dialog, passing the seat array as a JSON string.
     * Nothing happens when the array is missing.
     */
    public void ver_pasajeros_retorno(){
        if(reserva.getAsJsonObject("bolretorno").getAsJsonArray("tbo_asientos") != null){
            String cadena = Utils.JsonArrayCadena(reserva.getAsJsonObject("bolretorno").getAsJsonArray("tbo_asientos"));
            VerPasajeroFragment newFragment = new VerPasajeroFragment();
            newFragment.newInstance(cadena, "VIAJE RETORNO").show(getSupportFragmentManager(), "AlertDialogFragment");
        }
    }

    /**
     * Shows the outbound leg's passengers in a dialog, built the same way as for the return leg.
     */
    public void ver_pasajeros_ida(){
        if(reserva.getAsJsonObject("bolida").getAsJsonArray("tbo_asientos") != null){
            String cadena = Utils.JsonArrayCadena(reserva.getAsJsonObject("bolida").getAsJsonArray("tbo_asientos"));
            VerPasajeroFragment newFragment = new VerPasajeroFragment();
            newFragment.newInstance(cadena, "VIAJE IDA").show(getSupportFragmentManager(), "AlertDialogFragment");
        }
    }



    public void cargarDatosJsonparaventa(){

    }


    /**
     * Must run before get_buscaresv, which reads boleto's tonl_codigo. Utils parses the "boleto"
     * extra, a JSON string, into the object.
     */
    public void datosActividadMain(){ //recogemo informacion de  la otra actividad
        boleto = Utils.cadenaJsonObjet(getIntent().getStringExtra("boleto"));
    }

    /**
     * Runs when the readiness counter reaches 4. It sets tipo_boleto from trn_docpen ("T" gives 0,
     * "F" gives 1, anything else keeps the current value) and takes the legs from the details body
     * and the reservation from the lookup body. It then renders the views and sets the labels, in
     * that order.
     */
    public void fijardatosactividadAnterior(){
        JsonObject jsonBody = datos_reserva_init.getAsJsonObject("datos");

        if(jsonBody.get("trn_docpen").getAsString().equals("T")){
            tipo_boleto = 0;
        }else if(jsonBody.get("trn_docpen").getAsString().equals("F")){
            tipo_boleto = 1;
        }


        datos_reserva = datos_reserva_init.getAsJsonObject("datos");
        datos_reserva_retorno = datos_reserva_init.getAsJsonObject("datos_retorno");
        reserva = busca_serva.getAsJsonObject("datos_reserva");


        doble = busca_serva.get("tipo").getAsInt();
        asignarDatos();
        datos_segun_boleto();
    }

    /**
     * Clearing first stops the menu items from doubling if the menu is built again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        menu.clear();
        getMenuInflater().inflate(R.menu.menu_detalle, menu);
        return true;
    }

    public void  fijar_cadena(String cadena){
        this.enviar = cadena;
    }

    /**
     * Emails the ticket for whichever leg was picked, so the strings compared here must match the
     * dialog items exactly. With no pick, enviar is "" and an alert appears; a pick from an
     * earlier dialog stays in place.
     */
    public void enviar_correo(){

        if(enviar.equals("Boleto Viaje de Ida")){
            servicio_enviarCorreo(this.reserva.getAsJsonObject("bolida").get("tonl_codigo").getAsInt(), 2);
        }else if(enviar.equals("Boleto Viaje de Retorno")){
            servicio_enviarCorreo(this.reserva.getAsJsonObject("bolretorno").get("tonl_codigo").getAsInt(), 3);
        }else{
            mensajeAlerta(activity, "No se envio EMAIL");
        }
    }

    /**
     * Dialog for choosing which leg to email. No item is preselected (-1), and the dialog closes
     * only through its buttons.
     */
    public void createMultipleListDialog() {
        View viewDialogo = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle1);
        builder.setCustomTitle(viewDialogo);
        TextView titulo_dialogo = viewDialogo.findViewById(R.id.cabecera_alerdialog);
        titulo_dialogo.setText("ENVIAR EMAIL");

        final CharSequence[] items = {
                "Boleto Viaje de Ida",
                "Boleto Viaje de Retorno"
        };

        builder.setCancelable(false);
        builder.setSingleChoiceItems(items, -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        fijar_cadena(items[item].toString());
                    }
                });


        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });


        builder.setPositiveButton("Enviar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                enviar_correo();
                dialog.cancel();
            }
        });

        builder.create().show();
    }

    /**
     * Stops the countdown if one exists, then starts MainActivity. This Activity is not finished
     * here.
     */
    private void startMainActivity(){
        try {
            countDownTimer.cancel();
        }catch (Exception e){

        }

        try {
            Log.w("PASAJES_DEMOAPP", "Ir actividad MainActivity");
            Intent i = new Intent();
            i.setClass(activity, MainActivity.class);
            activity.startActivity(i);
        } catch (Exception e) {
            Log.e("PASAJES_DEMOAPP", "Error al ir actividad MainActivity" + e);
        }
    }

    /**
     * Back always goes to MainActivity instead of the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        startMainActivity();
    }

    /**
     * Menu routing: reload runs the ticket action, share downloads and shares the PDF (accion 2),
     * and pdf downloads and opens it (accion 1).
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.recargar_datos){
            operacionesBoletos();
        }else if(id == R.id.compartir){
            descargar_pdf(2);
            //enviar a compartir
        }else if(id == R.id.pdf){
            descargar_pdf(1);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads passengers directly from the lookup's datos_reserva.tbo_asientos, not from one of the
     * leg objects.
     */
    public void ver_pasajeros(){
        String cadena = Utils.JsonArrayCadena(busca_serva.getAsJsonObject("datos_reserva").getAsJsonArray("tbo_asientos"));
        System.out.println(cadena);
        VerPasajeroFragment newFragment = new VerPasajeroFragment();
        newFragment.newInstance(cadena, "Tema").show(getSupportFragmentManager(), "AlertDialogFragment");
    }

    //servicio que envia mensaje el correo electronico o el correo del boleto de viaje
    private void servicio_enviarCorreo(int tonl_codigo, int tipo){
        // Sends the ticket email for the given tonl_codigo. tipo is carried along only to choose
        // the message heading.
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.demoapp.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getEnviarCorreo service = retrofit.create(Rest.getEnviarCorreo.class);
            retrofit.Call<JsonObject> call = service.getdata(app.getToken(), tonl_codigo);

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaEnviarCorreo(response, tipo);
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
     * On success it builds a heading from tipo (1 gives "VIAJE SÓLO IDA", 2 gives "VIAJE IDA", any
     * other value gives "VIAJE RETORNO") and appends the server's msg.
     */
    public void processRespuestaEnviarCorreo(Response<JsonObject> response, int tipo){
        Log.v("PASAJES_DEMOAPP", "DATOS Enviar_Correo: " +response.code() + "\nLOGIN: " + response.body() + response.raw());

        int code = response.code();
        JsonObject json = response.body();

        if(code == 200){
            if(json.get("estado").getAsInt() == 200){
                String mensajes = "";

                if(tipo == 1){
                    mensajes = "VIAJE SÓLO IDA";
                }else if(tipo == 2){
                    mensajes = "VIAJE IDA";
                }else {
                    mensajes = "VIAJE RETORNO";
                }

                mensajes += "\n "+ json.get("msg").getAsString();
                mensaje_Imformacion(activity, mensajes);
            }else {
                mensajeAlerta(activity, "No se ENVIO CORREO ELECTRONICO");
            }
        }else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }

    /**
     * Queries fees for the outbound leg. bolida must hold both tonl_codigo and temp_codigo.
     */
    public void tasaida(){
        servicio_consultar_tasa(reserva.getAsJsonObject("bolida").get("tonl_codigo").getAsInt(), reserva.getAsJsonObject("bolida").get("temp_codigo").getAsInt());
    }

    public void tasaretorno(){
        servicio_consultar_tasa(reserva.getAsJsonObject("bolretorno").get("tonl_codigo").getAsInt(), reserva.getAsJsonObject("bolretorno").get("temp_codigo").getAsInt());
    }

    /**
     * Queries the fees for one leg. The service takes temp_codigo first, then the token, then
     * codigo.
     */
    private void servicio_consultar_tasa(int codigo, int temp_codigo){
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.demoapp.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity)).
                            build();

            Rest.consultar_tasa service = retrofit.create(Rest.consultar_tasa.class);
            retrofit.Call<JsonObject> call = service.getdata(temp_codigo, app.getToken(), codigo);

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaconsultarTasa(response);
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
     * When datos_asientos.tbo_asientos has at least one entry, the fee list is shown in a
     * TasaFragment; an empty list gets an alert instead.
     */
    public void processRespuestaconsultarTasa(Response<JsonObject> response){
        Log.v("PASAJES_DEMOAPP", "DATOS tasa: " +response.code() + "\ntasa: " + response.body() + response.raw());

        int code = response.code();
        JsonObject json = response.body();

        if(code == 200){
            if(json.get("estado").getAsInt() == 200){

                String mensajes = "";
                JsonArray listaTasa = new JsonArray();
                listaTasa = json.getAsJsonObject("datos_asientos").getAsJsonArray("tbo_asientos");

                System.out.println("LLEGA LA LISTA DE TASAS");
                System.out.println(listaTasa);

                System.out.println(listaTasa.size());
                System.out.println("=======================");
                String cadena = Utils.JsonArrayCadena(listaTasa);

                if(listaTasa.size() > 0){
                    TasaFragment newFragment = new TasaFragment();
                    newFragment.newInstance(cadena, mensajes).show(getSupportFragmentManager(), "AlertDialogFragment");
                }else {
                    mensajeAlerta(activity, "NO SE GENERÓ LAS TASAS");
                }
            }else {
                mensajeAlerta(activity, "No se consulto la Tasa");
            }
        }else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Performs a direct sale of the reserved ticket, using the outbound leg's temp_codigo.
     */
    private void servicioRealizarVenta(){
        if (Utils.isConnectingToInternet(activity)) {

            int temp_codigop = 0;
            temp_codigop = 0;
            temp_codigop = this.reserva.getAsJsonObject("bolida").get("temp_codigo").getAsInt();

            JsonObject lista = new JsonObject();
            // Any doble other than 1 takes the round-trip branch, which also sends
            // form_comision_ret and form_datosbol_ret. All of the forms carry the price fields
            // that asignarDatos wrote into them.
            if(this.doble == 1){

                lista.add("form_comision", this.comision);
                lista.add("form_datosbol", this.datos_reserva);
                lista.add("form_boleto", this.reserva);
            }else{
                lista.add("form_comision", this.comision);
                lista.add("form_comision_ret", this.comision_retorno);

                lista.add("form_boleto", this.reserva);
                lista.add("form_datosbol", this.datos_reserva);
                lista.add("form_datosbol_ret", this.datos_reserva_retorno);
            }


            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.demoapp.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.venderBoleto service = retrofit.create(Rest.venderBoleto.class);
            retrofit.Call<JsonObject> call = service.getdata(temp_codigop, app.getToken(), ecf_codigo, doble, lista);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaVenta(response);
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
     * When comprado is true, the counter is reset to 0 and both loading requests are sent again,
     * so the screen rebuilds from fresh data once the gate reaches 4 again. A false comprado with
     * estado 200 shows nothing.
     */
    public void processRespuestaVenta(Response<JsonObject> response){
        Log.v("PASAJES_DEMOAPP", "DATOS Enviar_Correo: " +response.code() + "\nLOGIN: " + response.body() + response.raw());

        int code = response.code();
        JsonObject json = response.body();

        if(code == 200){
            if(json.get("estado").getAsInt() == 200){
                if(json.get("comprado").getAsBoolean()){
                    servicio_comprar = 0;
                    get_buscaresv();
                    getFormVentaComision();
                    mensaje_Imformacion(activity, "Mensaje Vendido Con exito");
                }
            }else {
                mensajeAlerta(activity, "No se ENVIO CORREO ELECTRONICO");
            }
        }else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }


    /**
     * Builds the OkHttp client for the retrofit.* calls in this class, with 60-second connect and
     * read timeouts and an interceptor for HTTP 400 replies. Any setup exception is rethrown
     * unchecked.
     */
    @Override
    protected OkHttpClient getOkHttpClient(final Context context) {
        try {

            OkHttpClient client = new OkHttpClient();

            client.interceptors().add(new com.squareup.okhttp.Interceptor() {

                @Override
                public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {

                    com.squareup.okhttp.Request request = chain.request();

                    // try the request
                    com.squareup.okhttp.Response response = chain.proceed(request);

                    // A response body can be read only once, so it is read into a string and
                    // parsed, and a new body is built from the same string so that Retrofit can
                    // still parse it afterwards.
                    if (response.code() == 400) {

                        final com.squareup.okhttp.ResponseBody responseBody = response.body();
                        final String responseStr = responseBody.string();
                        final JsonObject respuesta = Utils.cadenaJsonObjet(responseStr);

                        if (respuesta.get("status_code") != null && respuesta.get("status_code").getAsInt() == 400) {

                            // Maps app_code to a dialog action: 1010 and 1012 give 1, 1011 gives
                            // 2, and any other value or a missing code gives 0.
                            final int login = respuesta.get("app_code") != null && respuesta.get("app_code").getAsInt() == 1010 ? 1 :
                                    respuesta.get("app_code") != null && respuesta.get("app_code").getAsInt() == 1011 ? 2 :
                                            respuesta.get("app_code") != null && respuesta.get("app_code").getAsInt() == 1012 ? 1 : 0;

                            // The interceptor runs on OkHttp's worker thread, so the dialog is
                            // posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mensajeInterceptor(context, respuesta.get("msg").getAsString(), login);
                                }
                            });

                        }

                        responseBody.close();
                        response = response.newBuilder().body(com.squareup.okhttp.ResponseBody.create(responseBody.contentType(), responseStr)).build();
                    }

                    return response.newBuilder().build();
                }

            });


            client.setReadTimeout(60, TimeUnit.SECONDS);
            client.setConnectTimeout(60, TimeUnit.SECONDS);

            return client;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shows a blocking dialog with the server's message. On OK, login 1 or 3 logs out through
     * goToExit, 2 opens the store and shows an update note, and any other value returns to
     * MainActivity.
     */
    @Override
    public void  mensajeInterceptor(final Context context, final String mensaje_servidor, final  int login){
        //setup alert builder and view
        final View viewDialogo = LayoutInflater.from(context).inflate(R.layout.mensaje_confimacion_interceptor, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle1Pregunta);
        builder.setView(viewDialogo);

        TextView mensaje_p = viewDialogo.findViewById(R.id.mensaje_pantalla);
        mensaje_p.setText(mensaje_servidor);


        //finally create and show alertDialog
        builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (login == 1) {
                    load();
                    goToExit(app);

                } else if (login == 2) {
                    load();
                    ejecutarTienda();
                    mensajeinfo(context, "Actualizar DEMOAPP PASAJES");
                } else if (login == 3) {
                    load();
                    goToExit(app);
                } else {
                    startMainActivity();
                }
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    public void calcular_fecha_actual(){}

}
