/*
 * Loads a pending reservation in two chained requests, shows its outbound leg and, for reservation
 * type 2, its return leg, then counts down to expiry while the card modes stay open. get_buscaresv
 * sends the token and tonl_codigo. processRespuesta keeps datos_reserva, the server time and the
 * type, then get_getDatosResv fetches the trip details, and its handler fills the views and starts
 * iniciar_cronometro. One progress dialog spans both requests. Choosing a mode stores
 * tcard_codigo, which ir_tarjeta reads once the billing form returns through onActivityResult;
 * caducado then blocks any new choice.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.retrofit.Rest;
import com.fennono.cooperativabanios.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Card payment of a pending reservation. Extras: "boleto" (JSON with tonl_codigo), "datos" (JSON,
 * may hold "total") and "url" (the card page). It shows the reservation as RevervaActivity does,
 * with the time left before it expires, and the two card modes: diferido (tcard_codigo 2) and
 * corriente (1). A mode opens TarjetaformularioActivity for the billing data, then TarjetaActivity
 * with the card page. An expired reservation shows parte_caducado instead of the modes.
 */
public class Pago_pagoActivity extends BaseActivity {

    /** Request and result code of TarjetaformularioActivity (passed as its "navegacion"). */
    private static final int REQUEST_FORMULARIO = 20;
    /** TarjetaActivity answers with result code 11, with accion=1 when the payment failed. */
    private static final int REQUEST_TARJETA = 11;

    @BindView(R.id.nombre_medico) TextView txt_nombre_medico;
    @BindView(R.id.cita_valor) TextView txt_valor;
    @BindView(R.id.marca_docentes) TextView txt_marca_docentes;
    @BindView(R.id.docentes) TextView txt_docentes;
    @BindView(R.id.estudiantes) TextView txt_estudiantes;
    @BindView(R.id.marca_estudiantes) TextView txt_marca_estudiantes;
    @BindView(R.id.titulo_cronometro) TextView cronometro;
    @BindView(R.id.plp_cronometro) LinearLayout plp_cronometro;
    @BindView(R.id.parte_pagos) LinearLayout plp_pagos;
    @BindView(R.id.parte_caducado) LinearLayout parte_caducado;

    @BindView(R.id.referente) TextView txt_referente;
    @BindView(R.id.fecha_viaje) TextView txt_fecha_viaje;
    @BindView(R.id.desde) TextView txt_desde;
    @BindView(R.id.empresa) TextView txt_empresa;

    @BindView(R.id.referente_retorno) TextView txt_referente_retorno;
    @BindView(R.id.fecha_viaje_retorno) TextView txt_fecha_viaje_retorno;
    @BindView(R.id.desde_retorno) TextView txt_desde_retorno;
    @BindView(R.id.empresa_retorno) TextView txt_empresa_retorno;
    @BindView(R.id.plp_retorno) LinearLayout plp_retorno;
    @BindView(R.id.texto_ida) TextView txt_ida;

    /**
     * Lets the anonymous callbacks and timer pass this activity as the context.
     */
    private Pago_pagoActivity activity = this;
    /**
     * Opened before the first request and kept open through the second; each failing branch and
     * the second request's response close it.
     */
    private ProgressDialog progressDialog;
    private AppController app;
    private CountDownTimer countDownTimer;

    private JsonObject boleto = new JsonObject();
    private JsonObject datos = new JsonObject();
    /**
     * Stays empty until processRespuesta stores datos_reserva; the outbound leg ("bolida") and any
     * return leg ("bolretorno") are read from it.
     */
    private JsonObject reserva = new JsonObject();
    private String url = "";
    /**
     * Server time as "dd/MM/yyyy HH:mm:ss"; the countdown measures from it rather than from the
     * device clock.
     */
    private String fecha_hora_actual = "";
    /**
     * Stays 0 when the boleto extra has no tonl_codigo, and is sent to the server as it is.
     */
    private int tonl_codigo = 0;
    /**
     * The response's "tipo": 2 means a return leg is requested and shown, any other value means
     * one way.
     */
    private int doble = 0;
    /**
     * Read from the outbound leg and passed to InfoPagoActivity as "codigo"; stays 0 when absent.
     */
    private int ofp_codigo = 0;
    /**
     * "1" or "2", set before the billing form opens and read by ir_tarjeta after it returns.
     */
    private String tcard_codigo = "";
    /**
     * Set by caducar or by a reservation without data; elegir_modo refuses to run while it is
     * true, and the help screen receives it.
     */
    boolean caducado = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pago_pago);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("PAGO CON TARJETA");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Must run before get_buscaresv, which reads the token from app.
        load();

        boleto = Utils.cadenaJsonObjet(getIntent().getStringExtra("boleto"));
        datos = Utils.cadenaJsonObjet(getIntent().getStringExtra("datos"));
        url = getIntent().getStringExtra("url");
        if (boleto.get("tonl_codigo") != null) {
            tonl_codigo = boleto.get("tonl_codigo").getAsInt();
        }
        // A provisional total from the caller; processRespuesta replaces it with the server's
        // valor_total.
        if (datos.get("total") != null) {
            txt_valor.setText("$" + datos.get("total").getAsString());
        }
        // Every optional block starts hidden; the server's answers decide which ones appear.
        plp_retorno.setVisibility(View.GONE);
        txt_ida.setVisibility(View.GONE);
        plp_pagos.setVisibility(View.GONE);
        parte_caducado.setVisibility(View.GONE);
        get_buscaresv();
    }

    private void load() {
        // Caches the Application cast once, so later calls reuse it.
        try { if (app == null) { app = (AppController) getApplication(); } } catch (Exception e) { }
    }

    @OnClick(R.id.info)
    public void necesito_ayuda() {
        try {
            Intent intent = new Intent();
            intent.putExtra("codigo", ofp_codigo);
            intent.putExtra("caducado", caducado);
            intent.putExtra("navegacion", 1);
            intent.setClass(this, InfoPagoActivity.class);
            // Request code 10 is not handled in onActivityResult, so whatever the help screen
            // returns has no effect here.
            startActivityForResult(intent, 10);
        } catch (Exception ex) { Log.e("PASAJES_APP", "Ir actividad Info Pago" + ex); }
    }

    @OnClick(R.id.noti_plp_nuevas)
    public void diferido() {
        elegir_modo("2");
    }

    @OnClick(R.id.noti_plp_leidas)
    public void corriente() {
        elegir_modo("1");
    }

    /** Marks the chosen mode and asks for the billing data. */
    private void elegir_modo(String codigo) {
        if (caducado) {
            mensajeAlerta(activity, "SU RESERVA YA EXPIRÓ");
            return;
        }
        tcard_codigo = codigo;
        // The check mark goes on the "docentes" row for "2" and on the "estudiantes" row for "1",
        // so only one row is marked at a time.
        txt_marca_docentes.setText(codigo.equals("2") ? "✔" : "");
        txt_marca_estudiantes.setText(codigo.equals("1") ? "✔" : "");
        JsonObject cita = new JsonObject();
        cita.addProperty("tcard_codigo", codigo);
        Intent intent = new Intent();
        intent.putExtra("cita", Utils.JsonObjetCadena(cita));
        intent.putExtra("token", app.getToken());
        // The form receives "navegacion" equal to the request code.
        intent.putExtra("navegacion", REQUEST_FORMULARIO);
        intent.setClass(this, TarjetaformularioActivity.class);
        startActivityForResult(intent, REQUEST_FORMULARIO);
    }

    /**
     * Opens the card page. The mode and the billing data (email, id, direccion) are added to the
     * page's query.
     */
    private void ir_tarjeta(JsonObject facturacion) {
        Uri.Builder pagina = Uri.parse(url).buildUpon().appendQueryParameter("tcard_codigo", tcard_codigo);
        for (String campo : new String[]{"email", "id", "direccion"}) {
            if (facturacion.get(campo) != null) {
                pagina.appendQueryParameter(campo, facturacion.get(campo).getAsString());
            }
        }
        Intent intent = new Intent();
        intent.putExtra("url", pagina.build().toString());
        intent.putExtra("boleto", Utils.JsonObjetCadena(boleto));
        intent.setClass(this, TarjetaActivity.class);
        startActivityForResult(intent, REQUEST_TARJETA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is never checked; only accion=1 counts. A null intent, for example after
        // the back button, does nothing.
        boolean accion = data != null && data.getIntExtra("accion", 0) == 1;
        // From the form, accion=1 means the billing data was confirmed and the card page follows.
        if (requestCode == REQUEST_FORMULARIO && accion) {
            ir_tarjeta(Utils.cadenaJsonObjet(data.getStringExtra("datos")));
        } else if (requestCode == REQUEST_TARJETA && accion) {
            nuevo_mensaje_peligro("EL PAGO NO FUE AUTORIZADO, INTENTE NUEVAMENTE", activity);
        }
    }

    private void get_buscaresv() {
        // When offline, no dialog is opened and nothing else loads, so the blocks stay hidden.
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit adapter = new Retrofit.Builder().baseUrl("https://www.reservas.example").addConverterFactory(GsonConverterFactory.create()).client(getOkHttpClient(activity)).build();
            Rest.get_buscaresv network = adapter.create(Rest.get_buscaresv.class);
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Call<JsonObject> call = network.getdata(app.getToken(), tonl_codigo);
            call.enqueue(new Callback<JsonObject>() {
                @Override public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The dialog is left open here, because processRespuesta either closes it or
                    // hands it on to the second request.
                    processRespuesta(response);
                }
                @Override public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "ADVERTENCIA CONEXION");
                }
            });
        } else { mensajeAlerta(activity, "Verique que este conectado a una red"); }
    }

    public void processRespuesta(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS get_buscaresv: " + response.code() + "\nget_buscaresv: " + response.body());
        // Both the HTTP code and the body's "estado" must be 200; the && order means the body is
        // only read after an HTTP 200.
        if (response.code() == 200 && response.body().get("estado").getAsInt() == 200) {
            JsonObject respuesta = response.body();
            // A non-object "datos_reserva" means there is no live reservation, so the expired
            // block is shown instead.
            if (respuesta.get("datos_reserva").isJsonObject()) {
                reserva = respuesta.getAsJsonObject("datos_reserva");
                fecha_hora_actual = respuesta.get("fecha_hora_actual").getAsString();
                doble = respuesta.get("tipo").getAsInt();
                txt_valor.setText("$" + reserva.get("valor_total").getAsString());
                get_getDatosResv();
            } else {
                Utils.hideProgressDialog(progressDialog);
                caducado = true;
                parte_caducado.setVisibility(View.VISIBLE);
                mensajeAlerta(activity, "No existen datos ó su compra ha expirado");
            }
        } else {
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity, "Error de conexión");
        }
    }

    private void get_getDatosResv() {
        Retrofit adapter = new Retrofit.Builder().baseUrl("https://www.reservas.example").addConverterFactory(GsonConverterFactory.create()).client(getOkHttpClient(activity)).build();
        Rest.get_getDatosResv network = adapter.create(Rest.get_getDatosResv.class);
        // "bolida" is the outbound leg; its temp_codigo and trn_codigo identify the trip to look
        // up.
        JsonObject bolida = reserva.getAsJsonObject("bolida");
        try { ofp_codigo = bolida.get("ofp_codigo").getAsInt(); } catch (Exception ex) { }
        int temp_codigo_ret = 0;
        int trn_codigo_ret = 0;
        // The return codes are read only for type 2; otherwise both are sent as 0.
        if (doble == 2) {
            temp_codigo_ret = reserva.getAsJsonObject("bolretorno").get("temp_codigo").getAsInt();
            trn_codigo_ret = reserva.getAsJsonObject("bolretorno").get("trn_codigo").getAsInt();
        }
        Call<JsonObject> call = network.getdata(bolida.get("temp_codigo").getAsInt(), app.getToken(), bolida.get("trn_codigo").getAsInt(), doble, temp_codigo_ret, trn_codigo_ret);
        call.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                // Closed before any parsing, so the dialog also goes away when the data turns out
                // to be incorrect.
                Utils.hideProgressDialog(progressDialog);
                processRespuestaGetdatosreserva(response);
            }
            @Override public void onFailure(Throwable t) {
                Utils.hideProgressDialog(progressDialog);
                mensajeAlerta(activity, "ADVERTENCIA CONEXION 2");
            }
        });
    }

    public void processRespuestaGetdatosreserva(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS get_getDatosResv: " + response.code() + "\nget_getDatosResv: " + response.body());
        if (response.code() == 200 && response.body().get("estado").getAsInt() == 200) {
            JsonObject datosViaje = response.body().getAsJsonObject("datos");
            txt_nombre_medico.setText(datosViaje.get("alm_razsoc").getAsString());
            mostrar_viaje(datosViaje, txt_referente, txt_fecha_viaje, txt_desde, txt_empresa);
            // The return block and the "ida" label appear only for round trips.
            if (doble == 2) {
                plp_retorno.setVisibility(View.VISIBLE);
                txt_ida.setVisibility(View.VISIBLE);
                mostrar_viaje(response.body().getAsJsonObject("datos_retorno"), txt_referente_retorno, txt_fecha_viaje_retorno, txt_desde_retorno, txt_empresa_retorno);
            }
            // On "Datos Incorrectos" no timer starts and the payment block stays hidden.
            iniciar_cronometro();
        } else {
            mensajeAlerta(activity, "Datos Incorrectos");
        }
    }

    private void mostrar_viaje(JsonObject viaje, TextView referente, TextView fecha, TextView desde, TextView empresa) {
        referente.setText(viaje.get("clp_apenom").getAsString());
        // Spanish date in words, followed by the departure hour.
        fecha.setText(Utils.fechaLetras1(viaje.get("dtb_fecha").getAsString(), "es") + " " + viaje.get("dtb_hora").getAsString());
        desde.setText(viaje.get("origen").getAsString() + " a " + viaje.get("destino").getAsString());
        empresa.setText(viaje.get("alm_razsoc").getAsString());
    }

    /**
     * Counts down from the server's time (fecha_hora_actual) to the outbound expiry (tbo_fecexp);
     * the card modes are offered only while time is left.
     */
    public void iniciar_cronometro() {
        Date expira = null;
        Date ahora = null;
        try {
            // Expiry has no seconds but the server time does; a parse failure leaves a date null,
            // which the next check treats as expired.
            expira = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(reserva.getAsJsonObject("bolida").get("tbo_fecexp").getAsString());
            ahora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(fecha_hora_actual);
        } catch (Exception ex) { }
        // Example: expiry 14:30 and server time 14:05:30 on the same day leave 1,470,000 ms. A
        // server time equal to or after the expiry makes the reservation expire at once.
        if (expira == null || ahora == null || !ahora.before(expira)) {
            caducar();
            return;
        }
        plp_pagos.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(expira.getTime() - ahora.getTime(), 1000) {
            public void onTick(long restante) {
                long segundos = restante / 1000;
                // 1,470 seconds split as 1470/3600 = 0, (1470/60)%60 = 24 and 1470%60 = 30 shows
                // "00:24:30".
                cronometro.setText(String.format("%02d:%02d:%02d", segundos / 3600, (segundos / 60) % 60, segundos % 60));
                // Below ten minutes (600,000 ms) the text turns to the warning colour and keeps
                // it, since nothing resets the colour.
                if (restante <= 10 * 60000) {
                    cronometro.setTextColor(getResources().getColor(R.color.bootstrap_brand_warning));
                }
            }

            public void onFinish() {
                // The alert is shown first, then caducar switches the blocks.
                nuevo_mensaje_peligro("TERMINO EL TIEMPO DE LA RESERVA", activity);
                caducar();
            }
        }.start();
    }

    /**
     * Shared by the immediate-expiry path and the timer's finish: it hides the card modes and
     * shows the expired block.
     */
    private void caducar() {
        caducado = true;
        cronometro.setTextColor(getResources().getColor(R.color.bootstrap_brand_warning));
        cronometro.setText("SU RESERVA YA EXPIRÓ");
        plp_pagos.setVisibility(View.GONE);
        parte_caducado.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks and onFinish from touching this activity's views after
        // it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
