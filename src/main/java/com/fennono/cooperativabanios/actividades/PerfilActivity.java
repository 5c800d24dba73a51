/*
 * Shows the signed-in user's profile screen and its navigation. onCreate resolves the
 * AppController first, because the session decoding and both network calls read its token. It then
 * starts two asynchronous Retrofit requests against the same base URL: one fills the balance and
 * points labels, the other fills a ticket-count badge. Name, email, id and mobile are copied from
 * the decoded token into labels. The remaining methods are click and back handlers, declared with
 * ButterKnife annotations and wired by the companion binding class, that open other activities or
 * share a text.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.MainActivity;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.retrofit.Rest;
import com.fennono.cooperativabanios.util.Utils;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class PerfilActivity extends BaseActivity {

    @BindView(R.id.notificacion)
    LinearLayout plp_notificacion;

    @BindView(R.id.notificacion_txt)
    TextView txt_notificacion;

    /**
     * Not bound by ButterKnife; onCreate looks these two up with findViewById, and
     * processRespuestaLogin writes to them.
     */
    TextView txt_perfil_puntos, txt_perfil_saldo;

    private AppController app;
    private ProgressDialog progressDialog;

    /**
     * Lets the anonymous Retrofit callbacks and the navigation helpers refer to the activity
     * without qualifying this.
     */
    private PerfilActivity activity = this;

    /**
     * Starts as an empty object, so the has check in onCreate still works when decoding the token
     * throws and leaves this field unchanged.
     */
    private JsonObject usuario = new JsonObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfil);
        ButterKnife.bind(this);
        // Must run before every call below, since servicio_get_boletos, cargarDatosUsuarioSession
        // and getReservas all read the token from app.
        load();

        // The badge stays hidden unless processRespuestaReservas later receives a 200 answer
        // carrying a count.
        plp_notificacion.setVisibility(View.GONE);
        // Enqueued before the label lookups below; enqueue returns at once and the response
        // handler runs on the main thread after onCreate finishes, so txt_perfil_saldo and
        // txt_perfil_puntos are assigned by the time it writes them.
        servicio_get_boletos();


        cargarDatosUsuarioSession();
        TextView p_nombre, p_email, p_id, p_movil;
        p_nombre = findViewById(R.id.perfil_nombre);
        p_email = findViewById(R.id.perfil_email);
        txt_perfil_puntos = findViewById(R.id.perfil_puntos);
        txt_perfil_saldo = findViewById(R.id.perfil_saldo);
        p_movil = findViewById(R.id.perfil_movil);
        p_id = findViewById(R.id.perfil_id);

        // Without a readable session token the fields stay empty; the server's answer then ends the session.
        if (usuario.has("refcedruc")) {
            // The business name is upper-cased for display; the other three values are shown
            // exactly as read from the token.
            p_nombre.setText(usuario.get("refrazonsocial").getAsString().toUpperCase());
            p_email.setText(usuario.get("refemail").getAsString());
            p_id.setText(usuario.get("refcedruc").getAsString());
            p_movil.setText(usuario.get("refmovil").getAsString());
        }

        getReservas();
    }

    /**
     * Fetches the ticket count for the badge with no progress dialog and no alerts: when offline
     * nothing is sent, and a failed request leaves the badge hidden.
     */
    private void getReservas(){
        if (Utils.isConnectingToInternet(activity)) {
            String BASE_URL = "https://www.backend-service.example";
            // A new Retrofit instance is built per request, with Gson turning the body into a
            // JsonObject and the HTTP client supplied by the inherited getOkHttpClient.
            Retrofit retroFit = new Retrofit.Builder().baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity)).build();
            Rest.get_reservas jService = retroFit.create(Rest.get_reservas.class);
            Call<JsonObject> call = jService.getdata(app.getToken());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaReservas(response);
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    }


    /**
     * Only a 200 answer changes the screen: an nboletos value of 3 becomes the badge text "3" and
     * the badge is made visible. Any other code, or a body the lookup throws on, leaves the badge
     * as it was.
     */
    public void processRespuestaReservas(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "Registrar token: " + response.raw() + "\n"
                + "Registrar token: " + String.valueOf(response.body()));
        int code = response.code();
        if (code == 200) {
            try {
                JsonObject json = response.body();
                txt_notificacion.setText(json.get("nboletos").getAsString());
                plp_notificacion.setVisibility(View.VISIBLE);
            } catch (Exception xxe) {

            }
        }
    }

    /**
     * Loads balance and points while showing a progress dialog. The dialog is kept in a field so
     * both callbacks can close it; the reload button calls this method again, replacing the field
     * with a new dialog. Offline, an alert is shown instead and nothing is sent.
     */
    private void servicio_get_boletos() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            String BASE_URL = "https://www.backend-service.example";
            Retrofit retroFit = new Retrofit.Builder().baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity)).build();
            Rest.get_boletos_compra_pendie jService = retroFit.create(Rest.get_boletos_compra_pendie.class);
            Call<JsonObject> call = jService.getdata(app.getToken());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaLogin(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión");
                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * Checks two status levels: the HTTP code must be 200 and the body's estado field must also be
     * 200. Example: estado 200, saldo_disponible 12.5 and puntos_disponible 30 give "$12.5" and
     * "#30.0", because both values are read as doubles. A non-200 estado shows one alert, a
     * non-200 HTTP code another.
     */
    public void processRespuestaLogin(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS Boletos: " + response.code() + "\n"
                + "Boletos: " + String.valueOf(response.body()));
        int code = response.code();
        JsonObject json = response.body();
        if (code == 200) {
            long json_status = json.get("estado").getAsInt();
            if (json_status == 200) {
                txt_perfil_saldo.setText("$" + json.get("saldo_disponible").getAsDouble());
                txt_perfil_puntos.setText("#" + json.get("puntos_disponible").getAsDouble());
            } else {
                mensajeAlerta(activity, "Datos Incorrectos");
            }
        } else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }

    /**
     * Replaces usuario with the object Utils.decoded builds from the token; if that throws,
     * usuario keeps its earlier value.
     */
    public void cargarDatosUsuarioSession() {
        try {
            usuario = Utils.decoded(app.getToken());
        } catch (Exception e) {

        }

    }

    /**
     * Casts the Application to AppController once; later calls keep the reference already stored.
     */
    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {
        }
    }

    public void ir_atras() {
        startActividadInformacion();
    }


    @OnClick(R.id.recargar_datos)
    public void datos_recargar() {
        servicio_get_boletos();
    }

    /**
     * Opens InformacionActivity with a navegacion extra of 10 and request code 10; ir_atras
     * reaches the same screen.
     */
    @OnClick(R.id.informacion_datos)
    public void startActividadInformacion() {
        try {
            Intent intent = new Intent();
            intent.putExtra("navegacion", 10);
            intent.setClass(activity, InformacionActivity.class);
            startActivityForResult(intent, 10);
        } catch (Exception e) {
        }

    }

    /**
     * Back does not finish this screen; it starts CompraPasajesActivity on top of it instead.
     */
    @Override
    public void onBackPressed() {
        comprar_boletos();
    }

    public void comprar_boletos() {
        try {
            Log.w("PASAJES_APP", "Ir actividad Comprar Boleto");
            Intent mostrarPantallaWeb = new Intent();
            mostrarPantallaWeb.setClass(activity, CompraPasajesActivity.class);
            activity.startActivity(mostrarPantallaWeb);
        } catch (Exception e) {
            Log.e("PASAJES_APP", "Error al ir actividad Comprar Boleto " + e);
        }
    }


    @OnClick(R.id.panel_encomienda)
    public void accion_encomienda() {
        startMainActivityEncomienda();
    }

    @OnClick(R.id.panel_principal)
    public void accion_principal() {
        startMainActivityPrincipal();
    }

    @OnClick(R.id.panel_cooperativas)
    public void accion_misboletos() {
        startMainActivityBoletos();
    }

    /**
     * Offers a plain-text share of the app's store page through the system chooser titled
     * Compartir.
     */
    @OnClick(R.id.card_view_compartir)
    public void compartir_app() {

        Intent Eintent = new Intent();
        Eintent.setAction(Intent.ACTION_SEND);
        Eintent.setType("text/plain");
        Eintent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.fennono.cooperativabanios");
        startActivity(Intent.createChooser(Eintent, "Compartir"));
    }

    /**
     * Hands the activity and the AppController to confirmExit, inherited from BaseActivity.
     */
    @OnClick(R.id.card_view_cerrar_session)
    public void init_datos() {
        confirmExit(activity, app);
    }

    /**
     * Each of these three helpers starts an activity by explicit class and logs, rather than
     * rethrows, any exception from startActivity.
     */
    private void startMainActivityEncomienda() {
        try {
            Intent mostrarPantallaMC = new Intent();
            mostrarPantallaMC.setClass(activity, EncomiendaActivity.class);
            activity.startActivity(mostrarPantallaMC);
        } catch (Exception e) {
            Log.e("PASAJES_APP", "Error al ir actividad MainActivity" + e);
        }
    }

    /**
     * Opens the same CompraPasajesActivity that the back button and comprar_boletos open.
     */
    private void startMainActivityPrincipal() {
        try {
            Intent mostrarPantallaMC = new Intent();
            mostrarPantallaMC.setClass(activity, CompraPasajesActivity.class);
            activity.startActivity(mostrarPantallaMC);
        } catch (Exception e) {
            Log.e("PASAJES_APP", "Error al ir actividad MainActivity" + e);
        }
    }

    private void startMainActivityBoletos() {
        try {
            Intent mostrarPantallaMC = new Intent();
            mostrarPantallaMC.setClass(activity, MainActivity.class);
            activity.startActivity(mostrarPantallaMC);
        } catch (Exception e) {
            Log.e("PASAJES_APP", "Error al ir actividad MainActivity" + e);
        }
    }
}
