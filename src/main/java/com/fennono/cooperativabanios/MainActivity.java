/*
 * Main screen of the ticket app: it rebuilds a signed session token, loads the user's purchased
 * and reserved tickets along with company logos, and shows them in one list that switches between
 * a pending and a purchased segment. Two counters coordinate parallel requests. cerrar_proceso
 * waits for both the ticket and the logo responses before the lists are decorated and drawn, and
 * servicio_comprar waits for three lookups before a reservation's detail screen opens. Row buttons
 * from the ticket adapter lead to payment, reservation, ticket change, cancellation or PDF
 * download. For downloads, a runtime storage permission, a check for an already saved file and a
 * background task that reports progress decide whether the file is opened or shared. Results from
 * the purchase and reservation screens return through onActivityResult, which reloads the tickets
 * or shows a confirmation.
 */
package com.fennono.cooperativabanios;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.cookizz.badge.core.BadgeManager;
import com.cookizz.badge.mutable.FigureBadge;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.actividades.BaseActivity;
import com.fennono.cooperativabanios.actividades.ChatActivity;
import com.fennono.cooperativabanios.actividades.CompraPasajesActivity;
import com.fennono.cooperativabanios.actividades.DetallesBoleto2Activity;
import com.fennono.cooperativabanios.actividades.EmpresaRutasActivity;
import com.fennono.cooperativabanios.actividades.EncomiendaActivity;
import com.fennono.cooperativabanios.actividades.InformacionActivity;
import com.fennono.cooperativabanios.actividades.InformacionPagosActivity;
import com.fennono.cooperativabanios.actividades.Pago_pagoActivity;
import com.fennono.cooperativabanios.actividades.PerfilActivity;
import com.fennono.cooperativabanios.actividades.RevervaActivity;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorBoletos;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorEmpresas;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorMenu;
import com.fennono.cooperativabanios.fragmentos.TemasFragment;
import com.fennono.cooperativabanios.modelo.Menu;
import com.fennono.cooperativabanios.retrofit.Rest;
import com.fennono.cooperativabanios.retrofit.Rest2;
import com.fennono.cooperativabanios.util.GlideApp;
import com.fennono.cooperativabanios.util.MyFigureStyle;
import com.fennono.cooperativabanios.util.Utils;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

import retrofit2.Call;

public class MainActivity extends BaseActivity implements TemasFragment.OnFragmentInteractionListener,
        NavigationView.OnNavigationItemSelectedListener,
        RecyclerAdaptadorMenu.OnItemClickListener,
        RecyclerAdaptadorBoletos.OnItemClickListener ,RecyclerAdaptadorEmpresas.OnItemClickListener {
    private static final String TAG = "PASAJES_APP";
    /**
     * Base address used by every Retrofit builder in this class. Relative paths, such as the PDF
     * path in nombre_archivo_phat, are resolved against it.
     */
    private static final String URL_BASE = "https://www.pasajes.example";
    private Toolbar toolbar;
    private DrawerLayout drawer;
    private AppController app;
    RecyclerView recyclerBoletos;
    private RecyclerAdaptadorBoletos adaptadorBoletos;
    RecyclerAdaptadorEmpresas adaptadorempresas;
    /**
     * Kept so anonymous listeners and network callbacks can pass the activity as a Context without
     * writing MainActivity.this each time.
     */
    private MainActivity activity = this;
    private ProgressDialog progressDialog;
    /**
     * Claims of the session token as returned by Utils.decoded. generarToken reads its fields, so
     * it must be filled before a new token is built; while it is empty, token generation falls
     * back to the stored token.
     */
    private JsonObject usuario = new JsonObject();
    private ArrayList<Menu> lsMenu = new ArrayList<>();
    /**
     * Reserved (pending) tickets. The array is rebuilt on every ticket response from the lst_resvs
     * part and filtered by empresa; processRespuestaErrar removes cancelled entries from it in
     * place.
     */
    private JsonArray listaReservas = new JsonArray();
    /**
     * Purchased tickets, filled the same way from the lst_compra part of the ticket response.
     */
    private JsonArray listaComprados = new JsonArray();
    /**
     * Logo records from the company-logo request. Each entry pairs a temp_codigo with an emp_logo,
     * and get_logo searches them by that code.
     */
    private JsonArray logos = new JsonArray();
    /**
     * Ticket chosen in get_getDatosResv. It is sent as a JSON string to the detail screen once all
     * three reservation lookups have succeeded.
     */
    private JsonObject boleto_select = new JsonObject();
    private JsonObject datos_reserva = new JsonObject();
    private JsonObject busca_serva = new JsonObject();
    private JsonObject comision = new JsonObject();
    /**
     * Counts successful reservation lookups. processRespuesta, processRespuestaGetdatosreserva and
     * processRespuestagetFormVentaComision each add one, and the detail screen opens when the
     * value reaches exactly 3.
     */
    private int servicio_comprar = 0;
    /**
     * 0 while the pending segment is displayed and 1 for the purchased segment; it is set by
     * cargarComponeteBoleto and passed to the adapter.
     */
    private int tipo_boletos = 0;
    /**
     * How many of the two startup requests (tickets and logos) have answered. The answer that
     * brings it to 2 hides the progress dialog and, on success, draws the lists, then resets it to
     * 0.
     */
    private int cerrar_proceso = 0;
    TextView txt_informacion, txt_reservados, txt_vendidos;
    ImageView imagen_reservados, imagen_vendidos, img_datos_datos;
    RadioButton radioComprados, radioPendiente;
    TextView mensaje_vacios, txtcelRuc, txtnombreUser, txt_principal, txt_perfil;
    LinearLayout datosVacios, plp_principal, plp_perfil;
    ImageView imagen_principal, imagen_perfil;
    LinearLayout titulo;
    LinearLayout plp_mensaje;
    RelativeLayout plp_esconder;
    /**
     * Leg chosen in the one-way/return dialogs. enviar drives ticket change in get_origen_destino
     * and enviar_1 drives PDF handling in archivo; an empty string means no choice was recorded.
     */
    String enviar = "", enviar_1 = "";
    /**
     * Counts how many times processRespuestaLogin has completed a full draw of the lists.
     */
    int inicializar = 0;

    BadgeManager manager;
    /**
     * Ticket actually sent to the origin/destination lookup and on to the purchase screen. For a
     * return leg it is a copy with the _ret fields swapped in.
     */
    private JsonObject boleto_o = new JsonObject();

    /**
     * Current download task. saveToDisk reports progress through this field, so it must be
     * assigned before the task's background work begins, as downloadZipFile does.
     */
    DownloadZipFileTask downloadZipFileTask;
    /**
     * Local file name and relative server path of the PDF being handled. The button handlers set
     * them before permission is requested, so onRequestPermissionsResult and the download reuse
     * the same values.
     */
    private String nombre_archivo, nombre_archivo_phat;
    /**
     * 1 means open the PDF once it is available and 2 means share it. The value is read again when
     * the permission result or the download completion arrives.
     */
    int accion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Must run before anything that touches app, because every request reads the token from
        // AppController.
        load();
        // The screen starts in the empty state. The list becomes visible only when
        // cargarComponeteBoleto receives a non-empty array.
        datosVacios.setVisibility(View.VISIBLE);
        mensaje_vacios.setText("No existen boletos");
        try {
            // Load errors fall back to the error drawable, and any exception thrown while setting
            // up Glide is caught so the screen still starts.
            RequestOptions requestOptions = new RequestOptions().centerCrop().
                    error(R.drawable.email_mensaje).dontTransform();
            GlideApp.with(img_datos_datos.getContext()).
                    load(R.drawable.boletos_comprados).centerCrop().
                    apply(requestOptions).into(img_datos_datos);

        }catch (Exception e){
            System.out.println(e);
        }
        recyclerBoletos.setVisibility(View.GONE);
        plp_mensaje.setVisibility(View.GONE);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        Log.w(TAG, "ONCREATE MAINACTIVITY");
        cargar_menu_lateral();
        cargardatosMenu();
        // Decodes the stored token into usuario before servicio_get_boletos runs, because
        // generarToken builds the new token from those claims.
        cargarDatosUsuarioSession();
        // Regenerates and stores the token, then starts the ticket and logo requests. datos_clave
        // and getReservas, called below, therefore send the refreshed token.
        servicio_get_boletos();
        titulo.setVisibility(View.GONE);
        plp_esconder.setVisibility(View.GONE);
        datos_clave();
        toolbar.setNavigationIcon(R.drawable.icono_info);
        getSupportActionBar().setTitle("");
        System.out.println("el token para el dispositivo");
        // The launching screen can pass mensaje=1 or mensaje1=1 to show a one-time success notice
        // when this screen opens.
        if (getIntent().getIntExtra("mensaje", 0) == 1) {
            nuevo_mensaje_exito("!BIENVENIDO¡", activity);
        }
        if (getIntent().getIntExtra("mensaje1", 0) == 1) {
            nuevo_mensaje_exito("Estamos validando tu depósito en unos minutos recibirás un mail con el boleto",activity);
        }
        ir_atras();
        getReservas();
    }
    /**
     * Makes the toolbar's navigation icon open the information screen with request code 20.
     * onActivityResult has no branch for 20, so nothing happens when that screen returns.
     */
    public void ir_atras(){
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("llega para ir a informacion");
                try{
                    Intent pasar = new Intent();
                    pasar.putExtra("navegacion", 20);
                    pasar.setClass(activity, InformacionActivity.class);
                    MainActivity.this.startActivityForResult(pasar, 20);

                }catch (Exception e){

                }



            }
        });
    }

    /**
     * Back does not close this screen. Like accion_principal, it opens the ticket purchase screen.
     */
    @Override
    public void onBackPressed() {
        comprar_boletos();

    }

    public void accion_principal(){
        comprar_boletos();
    }

    public void cargar_menu_lateral() {
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        // Inflated after the clear above so that rebuilding the options menu does not add the
        // items twice.
        getMenuInflater().inflate(R.menu.menu_init, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The reload item repeats the whole startup load, including token regeneration. Every item
        // then also goes to the default handler.
        if (id == R.id.recargar_datos) {
            recargar_action();

        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Shows the profile layout in a bottom sheet; its exit button dismisses the sheet.
     */
    public void perfil() {
        View view = getLayoutInflater().inflate(R.layout.perfil, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();
        TextView nombre = dialog.findViewById(R.id.perfil_nombre);
        Button salir = dialog.findViewById(R.id.salir);
        TextView perfil_email = dialog.findViewById(R.id.perfil_email);
        TextView perfil_puntos = dialog.findViewById(R.id.perfil_puntos);
        TextView perfil_saldo = dialog.findViewById(R.id.perfil_saldo);
        TextView perfil_movil = dialog.findViewById(R.id.perfil_movil);
        TextView perfil_id = dialog.findViewById(R.id.perfil_id);

        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    public void accion_perfila(){
       startMainActivityPerfil();
    }
    /**
     * Opens the profile screen. A failure to start it is logged rather than thrown.
     */
    private void startMainActivityPerfil() {

        try {
            Intent pasar = new Intent();
            pasar.setClass(activity, PerfilActivity.class);
            activity.startActivity(pasar);
        } catch (Exception e) {
            Log.e(TAG, "Error al ir actividad MainActivity" + e);
        }

    }

    /**
     * Bottom sheet of contact actions. Each button fires an implicit intent, so the dialer, the
     * browser, a messaging or social app, or a share target does the actual work.
     */
    public void action_informacion() {
        View view = getLayoutInflater().inflate(R.layout.informacion_empresa, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();
        LinearLayout idlista = dialog.findViewById(R.id.idlista);
        FloatingActionButton action_whatsaapp = dialog.findViewById(R.id.action_whatsaapp);
        FloatingActionButton action_movil = dialog.findViewById(R.id.action_movil);
        FloatingActionButton action_telefono = dialog.findViewById(R.id.action_telefono);
        FloatingActionButton action_pagina_web = dialog.findViewById(R.id.action_pagina_web);
        FloatingActionButton action_facebook = dialog.findViewById(R.id.action_facebook);
        FloatingActionButton action_compartir = dialog.findViewById(R.id.action_compartir);
        action_whatsaapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("llama el metodo what sap");
                // Deep link that opens a chat with a fixed number and a prefilled greeting. It
                // needs an installed app that handles this scheme.
                String url = "whatsapp://send?" +
                        "phone=" + "+5930000000000" +
                        "&text=" + "Saludos ";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            }
        });
        action_movil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and lets the user place the call, so no
                // call permission is required.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0900000000"));
                startActivity(i);
            }
        });
        action_telefono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:020000000"));
                startActivity(i);
            }
        });

        action_pagina_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the company web page in whatever browser handles the view intent.
                Uri uri = Uri.parse("http://www.pasajes.example/v2/pasajes");
               Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        });

        action_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // App deep link to a social page; it resolves only if an app that registers this
                // scheme is installed.
                Uri uri = Uri.parse("fb://page/000000000000000");
               Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        });
        action_compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the store listing text through a chooser, so the user picks the target
                // app every time.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.fennono.cooperativabanios");
                startActivity(Intent.createChooser(sendIntent,"Compartir"));
            }
        });


    }

    /**
     * Sends the given push token with the app flag 0, using the current session token in the
     * header call. Failures are ignored, and processRespuestaToken only logs the answer.
     */
    private void registrarToken(String token) {

        JsonObject datos_usaurio = new JsonObject();
        datos_usaurio.addProperty("token", token);
        datos_usaurio.addProperty("app", 0);
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL_BASE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.registrarToken service = retrofit.create(Rest.registrarToken.class);
            retrofit.Call<JsonObject> callLogin = service.getdata(app.getToken(), datos_usaurio);
            callLogin.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaToken(response);

                }

                @Override
                public void onFailure(Throwable t) {
                }


            });
        }
    }

    public void processRespuestaToken(Response<JsonObject> response) {
        Log.v(TAG, "Registrar token: " + response.raw() + "\n" + "Registrar token: " + response.body());
        int code = response.code();


    }

    /**
     * Fetches reservations with the current token. The response is only logged by
     * processRespuestaReservas, so nothing on screen depends on it.
     */
    private void getReservas() {
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL_BASE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.get_reservas service = retrofit.create(Rest.get_reservas.class);
            retrofit.Call<JsonObject> callLogin = service.getdata(app.getToken());
            callLogin.enqueue(new Callback<JsonObject>() {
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

    public void processRespuestaReservas(Response<JsonObject> response) {
        Log.v(TAG, "Registrar token: " + response.raw() + "\n" + "Registrar token: " + response.body());
        int code = response.code();


    }

    /**
     * Asks the server for the user's key data. On success, processRespuestaclave stores the user
     * id and the key in AppController for other screens to read.
     */
    private void datos_clave() {

        if (Utils.isConnectingToInternet(activity)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL_BASE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.datosclave service = retrofit.create(Rest.datosclave.class);
            retrofit.Call<JsonObject> callLogin = service.getdata(app.getToken());
            callLogin.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaclave(response);

                }

                @Override
                public void onFailure(Throwable t) {
                }


            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    public void processRespuestaclave(Response<JsonObject> response) {
        Log.v(TAG, "DATOS CLAVE: " + response.raw());
        int code = response.code();
        try {
            if (code == 200) {
                JsonObject datos_usuario = response.body();
                // estado inside the body is the service's own status. An HTTP 200 with any other
                // estado leaves the stored values unchanged.
                if (datos_usuario.get("estado").getAsInt() == 200) {


                    app.setuser(datos_usuario.get("refcedruc").getAsString());
                    app.setCla(datos_usuario.get("datc").getAsString());


                }


            }
        } catch (ClassCastException e) {

        }
    }


    public void node() {
        try {
            Log.w(TAG, "Ir actividad ChAT");
            Intent pasar = new Intent();
            pasar.setClass(activity, ChatActivity.class);
            activity.startActivity(pasar);
        } catch (Exception e) {
            Log.e(TAG, "Error al ir actividad CHAT" + e);
        }
    }

    /**
     * Selects the pending segment: the radio, tab colours and marker images switch to it. The info
     * banner is shown only when there are reservations, and the list is rebuilt with type 0.
     */
    public void initSegmentos() {
        txt_informacion.setText("(" + listaReservas.size() + ") Boletos pendientes por comprar");
        radioComprados.setChecked(false);
        imagen_reservados.setImageResource(R.drawable.select);
        txt_reservados.setTextColor(getResources().getColor(R.color.colorPrimary));
        txt_vendidos.setTextColor(getResources().getColor(R.color.defaul_android));
        imagen_vendidos.setImageResource(R.drawable.select_2);
        radioPendiente.setChecked(true);
        if (listaReservas.size() > 0) {
            plp_mensaje.setVisibility(View.VISIBLE);

        } else {
            plp_mensaje.setVisibility(View.GONE);
        }
        cargarComponeteBoleto(listaReservas, 0);

    }

    /**
     * Binds a list to the recycler and records which segment it belongs to. When the list is
     * empty, it shows the empty panel with a message and image for that segment instead.
     */
    public void cargarComponeteBoleto(JsonArray listaReservas, int tipo_boletos) {
        this.tipo_boletos = tipo_boletos;

        // A new adapter is built on every switch so the list always shows the array passed in.
        // This activity is registered to receive the adapter's row and button callbacks.
        adaptadorBoletos = new RecyclerAdaptadorBoletos(listaReservas, activity, tipo_boletos);
        adaptadorBoletos.setOnItemClickListener(this);
        recyclerBoletos.setItemAnimator(new DefaultItemAnimator());
        recyclerBoletos.setAdapter(adaptadorBoletos);

        if (listaReservas.size() > 0) {
            datosVacios.setVisibility(View.GONE);
            recyclerBoletos.setVisibility(View.VISIBLE);

        } else {
            datosVacios.setVisibility(View.VISIBLE);
            recyclerBoletos.setVisibility(View.GONE);
            // Type 0 is the pending segment and type 1 the purchased one; each has its own empty
            // message and image, and other values leave the current message as it is.
            if (tipo_boletos == 0) {
                mensaje_vacios.setText("No existen boletos reservados");
                try{
                    RequestOptions requestOptions = new RequestOptions().centerCrop().
                            error(R.drawable.email_mensaje).dontTransform();
                    GlideApp.with(img_datos_datos.getContext()).
                            load(R.drawable.boletos_comprados).centerCrop().
                            apply(requestOptions).into(img_datos_datos);

                }catch (Exception e){
                    System.out.println(e);
                }
            } else {
                if (tipo_boletos == 1) {
                    mensaje_vacios.setText("No existen boletos comprados");
                    try {
                        RequestOptions requestOptions = new RequestOptions().centerCrop().
                                error(R.drawable.email_mensaje).dontTransform();
                        GlideApp.with(img_datos_datos.getContext()).load(R.drawable.boletos_comprados1).centerCrop().apply(requestOptions).
                                into(img_datos_datos);
                    }catch (Exception e){
                        System.out.println(e);
                    }
                }
            }
        }

    }

    /**
     * The ids here are what onItemClick(View, Menu) dispatches on: 4 opens the help page, 1 dials,
     * 2 is the close-session entry and 6 opens the parcel lookup.
     */
    public void cargardatosMenu() {
        lsMenu = new ArrayList<>();
        lsMenu.add(new Menu("Ayuda", 4));
        lsMenu.add(new Menu("Call center", 1));
        lsMenu.add(new Menu("Cerrar Sesión", 2));
        lsMenu.add(new Menu("Consultar Encomienda", 6));

        cargardatosMenuAdaptador();

    }

    public void cargardatosMenuAdaptador() {

    }

    /**
     * Decoding errors are swallowed, which leaves usuario as it was: an empty object on the first
     * start.
     */
    public void cargarDatosUsuarioSession() {
        try {
            usuario = Utils.decoded(app.getToken());
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the application object once. Later calls keep the same AppController instance.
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
     * Startup and reload path. It refreshes the token, decodes it back into usuario, then fires
     * the logo and ticket requests in parallel behind a single progress dialog. Without a
     * connection, only an alert is shown.
     */
    private void servicio_get_boletos() {
        if (Utils.isConnectingToInternet(activity)) {
            // The new token is saved before any request, so the logo request (which reads
            // app.getToken()) and the ticket request (which gets it directly) send the same token.
            String token = generarToken();
            app.setToken(token);
            try {
                usuario = Utils.decoded(token);
                System.out.println("Usuario que se decodifivo");
                System.out.println(usuario);
            } catch (Exception e) {
            }

            // Reset before both requests start so that the second response to arrive sees exactly
            // 2.
            cerrar_proceso = 0;
            // The logo request is started first, and the progress dialog that both callbacks close
            // is created right after it.
            servicio_get_logs_empresas();
            progressDialog = Utils.showProgressDialog(MainActivity.this, R.string.message_connect_server);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL_BASE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.get_boletos_compra_pendie service = retrofit.create(Rest.get_boletos_compra_pendie.class);
            retrofit.Call<JsonObject> callLogin = service.getdata(token);
            callLogin.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // Example: if tickets answer first, the counter becomes 1, the lists are
                    // filled and the badges set, but nothing is drawn. When logos answer next, the
                    // counter becomes 2, the dialog closes and processRespuestalogos draws the
                    // lists.
                    cerrar_proceso++;
                    if (cerrar_proceso == 2) {
                        Utils.hideProgressDialog(progressDialog);

                    }
                    processRespuestaLogin(response);

                }

                @Override
                public void onFailure(Throwable t) {
                    // A failure shows the alert only when it is the second answer. A failure that
                    // arrives first is silent, and the other response closes the dialog.
                    cerrar_proceso++;
                    if (cerrar_proceso == 2) {
                        Utils.hideProgressDialog(progressDialog);
                        mensajeAlerta(activity, "Error de Conexión 232");
                    }

                }


            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }

    }

    /**
     * Fetches company logos with the token stored by servicio_get_boletos. It shares the
     * cerrar_proceso counter and the progress dialog with the ticket request.
     */
    private void servicio_get_logs_empresas() {
        if (Utils.isConnectingToInternet(activity)) {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL_BASE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.get_logosEmpresas service = retrofit.create(Rest.get_logosEmpresas.class);
            retrofit.Call<JsonObject> callLogin = service.getdata(app.getToken());
            callLogin.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    cerrar_proceso++;
                    if (cerrar_proceso == 2) {
                        Utils.hideProgressDialog(progressDialog);

                    }
                    processRespuestalogos(response);

                }

                @Override
                public void onFailure(Throwable t) {
                    cerrar_proceso++;
                    if (cerrar_proceso == 2) {
                        Utils.hideProgressDialog(progressDialog);
                        mensajeAlerta(activity, "Error de Conexión 121");
                    }
                }


            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }

    }

    public void ir_segmento_pendientes() {
        initSegmentos();
    }

    /**
     * Selects the purchased segment: it hides the pending-payment banner, swaps the tab colours
     * and marker images, and rebuilds the list with type 1.
     */
    public void ir_segmento_comprados() {
        plp_mensaje.setVisibility(View.GONE);
        txt_informacion.setText("(" + listaComprados.size() + ") Boletos Comprados");

        radioComprados.setChecked(true);
        radioPendiente.setChecked(false);
        txt_vendidos.setTextColor(getResources().getColor(R.color.colorPrimary));
        txt_reservados.setTextColor(getResources().getColor(R.color.defaul_android));
        imagen_reservados.setImageResource(R.drawable.select_2);
        imagen_vendidos.setImageResource(R.drawable.select);

        cargarComponeteBoleto(listaComprados, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Puts count badges on the two segment tabs through manager and writes the same counts into
     * the tab labels. It is called again whenever either list changes.
     */
    public void fijarNotificaciones() {
        FigureBadge figureBadgeComprados = (FigureBadge) manager.createFigureBadge(R.id.segmento_comprados, MyFigureStyle.class)
                .setFigure(listaComprados.size())
                .show();

        FigureBadge figureBadgePendientes = (FigureBadge) manager.createFigureBadge(R.id.semegto_pendiente, MyFigureStyle.class)
                .setFigure(listaReservas.size())
                .show();

        txt_reservados.setText("Reservados (" + listaReservas.size() + ")");
        txt_vendidos.setText("Vendidos (" + listaComprados.size() + ")");
    }

    /**
     * Stores the logos and, if the ticket response has already arrived, attaches logos to both
     * lists and draws the pending segment.
     */
    public void processRespuestalogos(Response<JsonObject> response) {
        // Cleared first, so a failed or non-200 response leaves get_logo with no stale entries.
        logos = new JsonArray();

        Log.v(TAG, "DATOS Boletos: " + response.code() + "\n" + "Boletos: " + response.body());
        int code = response.code();
        if (code == 200) {
            JsonObject datos_usuario = response.body();
            if (datos_usuario.get("estado").getAsInt() == 200) {
                logos = datos_usuario.getAsJsonArray("logos");
                // Drawing waits until the ticket response is also in. Both response handlers
                // repeat this block, so whichever answers last performs it.
                if (cerrar_proceso == 2) {

                    fijarLogoLista(listaReservas);
                    fijarLogoLista(listaComprados);
                    initSegmentos();
                    cerrar_proceso = 0;

                }


            }
        }

    }

    /**
     * Linear search of logos by company code; the last match wins and "" is returned when none
     * matches. Example: with logos [{temp_codigo 6, emp_logo "a"}], get_logo(6) returns "a" and
     * get_logo(7) returns "".
     */
    public String get_logo(int codigo) {
        String emp_logo = "";

        for (int i = 0; i < logos.size(); i++) {
            if (codigo == logos.get(i).getAsJsonObject().get("temp_codigo").getAsInt()) {
                emp_logo = logos.get(i).getAsJsonObject().get("emp_logo").getAsString();
            }

        }

        return emp_logo;
    }

    /**
     * Adds emp_logo to every ticket in place, so the adapter can read the logo straight from each
     * ticket object.
     */
    public void fijarLogoLista(JsonArray lista) {
        for (int i = 0; i < lista.size(); i++) {

            lista.get(i).getAsJsonObject().addProperty("emp_logo", get_logo(lista.get(i).getAsJsonObject().get("temp_codigo").getAsInt()));
            // temp_codigo_ret exists only on round-trip tickets, so one-way tickets get no
            // emp_logo_ret.
            if (lista.get(i).getAsJsonObject().get("temp_codigo_ret") != null) {
                lista.get(i).getAsJsonObject().addProperty("emp_logo_ret", get_logo(lista.get(i).getAsJsonObject().get("temp_codigo_ret").getAsInt()));

            }
        }
    }


    /**
     * Returns a new array holding only the tickets whose temp_codigo equals 6. Any parsing error
     * stops the loop, and the matches collected up to that point are returned.
     */
    public JsonArray empresa(JsonArray listapasajes) {
        JsonArray listapasajes_0 = new JsonArray();
        try {
            for (int i = 0; i < listapasajes.size(); i++) {
                JsonObject pasaje = listapasajes.get(i).getAsJsonObject();

                if (pasaje.get("temp_codigo").getAsInt() == 6) {
                    listapasajes_0.add(pasaje);
                }

            }
        } catch (Exception e) {
        }


        return listapasajes_0;
    }

    /**
     * Rebuilds both ticket lists from the response, stores balance and points, and sets the
     * badges. The lists are drawn only if the logos have already arrived.
     */
    public void processRespuestaLogin(Response<JsonObject> response) {
        listaComprados = new JsonArray();
        listaReservas = new JsonArray();

        Log.v(TAG, "DATOS Boletos: " + response.code() + "\n" + "Boletos: " + response.body());
        int code = response.code();
        if (code == 200) {
            JsonObject datos_usuario = response.body();
            if (datos_usuario.get("estado").getAsInt() == 200) {


                // Balance and points are stored as the text of a double; for example, 12 is stored
                // as "12.0".
                app.set_saldo("" + datos_usuario.get("saldo_disponible").getAsDouble());
                app.set_puntos("" + datos_usuario.get("puntos_disponible").getAsDouble());
                JsonObject lst_compra = datos_usuario.getAsJsonObject("lst_compra");
                JsonObject lst_resv = datos_usuario.getAsJsonObject("lst_resvs");

                // Single and double (round-trip) tickets are merged into one array per segment
                // after filtering by empresa.
                listaComprados.addAll(empresa(lst_compra.getAsJsonArray("bolsimples")));
                listaComprados.addAll(empresa(lst_compra.getAsJsonArray("boldobles")));
                listaReservas.addAll(empresa(lst_resv.getAsJsonArray("bolsimples")));
                listaReservas.addAll(empresa(lst_resv.getAsJsonArray("boldobles")));


                // Badges show the new counts right away, before the logos arrive.
                fijarNotificaciones();
                if (cerrar_proceso == 2) {
                    fijarLogoLista(listaReservas);
                    fijarLogoLista(listaComprados);
                    initSegmentos();
                    inicializar++;
                    cerrar_proceso = 0;
                }

            } else {
                // Non-200 estado and HTTP errors each leave both lists empty, since they were
                // reset at the top.
                mensajeAlerta(activity, "Datos Incorrectos");
            }


        } else {
            mensajeAlerta(activity, "Error de conexión");

        }

    }

    /**
     * Marks a layout as invalid by giving it the error panel background; the overload below
     * colours text red instead.
     */
    public void cambiar_colores_componente(LinearLayout componente) {
        componente.setBackgroundResource(R.drawable.panel_error);
    }

    public void cambiar_colores_componente(TextView componente) {
        componente.setTextColor(Color.RED);
    }

    /**
     * Drawer selections are consumed without any action, and returning true keeps the item shown
     * as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        return true;
    }

    private void startComprarPasaje() {
        try {
            Log.w(TAG, "Ir actividad EmpresasRutas");
            Intent pasar = new Intent();
            pasar.setClass(activity, EmpresaRutasActivity.class);
            activity.startActivity(pasar);
        } catch (Exception e) {
            Log.e(TAG, "Error al ir actividad Copnsultas" + e);
        }

    }


    /**
     * The theme dialog opened from the menu reports the chosen theme here, and cambiarTemaApp
     * applies it.
     */
    @Override
    public void onFragmentInteraction(int tema) {
        cambiarTemaApp(tema);
    }

    /**
     * Shows a login dialog with ID and key fields. The Cancel button closes it, and the positive
     * button runs the field checks below.
     */
    public void iniciar_session() {
        View subView = LayoutInflater.from(activity).inflate(R.layout.imput_texto_dialogo, null);
        AlertDialog.Builder alterdialogBuilder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle1);
        alterdialogBuilder.setView(subView);
        final EditText id = subView.findViewById(R.id.login_usuario);
        final EditText clave = subView.findViewById(R.id.login_clave);

        alterdialogBuilder
                .setCancelable(false)
                .setPositiveButton("INICIAR SESIÓN", null)
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });

        // The positive listener is attached after show(). Passing null to setPositiveButton and
        // then overriding the button keeps the dialog open on click, where the builder's listener
        // would have dismissed it.
        final AlertDialog alertDialog = alterdialogBuilder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Button btnAceptar = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_usuario = id.getText().toString();
                String str_clave = clave.getText().toString();
                boolean cancel;
                String men;
                // cancel is true when the ID field is empty.
                if (str_usuario.equals("") && str_usuario.length() == 0) {
                    men = "Ingrese  ID";
                    cancel = true;

                } else {
                    men = "Ingrese ";
                    cancel = false;
                }
                if (cancel) {
                    men += " y ";
                }
                // A key that is empty or a single character counts as invalid.
                boolean clave_invalida = str_clave.equals("") || str_clave.length() <= 1;

                if (!clave_invalida || cancel) {
                    mensajeAlerta(activity, "");
                }

            }
        });
    }


    /**
     * Opens the ticket purchase screen; a failure to start it is logged.
     */
    public void comprar_boletos() {
        try {
            Log.w(TAG, "Ir actividad Comprar Boleto");

            Intent pasar = new Intent();
            pasar.setClass(activity, CompraPasajesActivity.class);
            activity.startActivity(pasar);
        } catch (Exception e) {
            Log.e(TAG, "Error al ir actividad Comprar Boleto " + e);
        }
    }


    /**
     * Opens ticket details for boleto_select, which get_getDatosResv stored before the lookups
     * finished.
     */
    public void ir_actividad_detalle_boleto() {
        try {
            Log.w(TAG, "Ir actividad Detalle Boleto");

            Intent pasar = new Intent();
            pasar.putExtra("boleto", Utils.JsonObjetCadena(boleto_select));
            pasar.setClass(activity, DetallesBoleto2Activity.class);
            activity.startActivity(pasar);
        } catch (Exception e) {
            Log.e(TAG, "Ir actividad Detalle Boleto" + e);
        }
    }

    /**
     * Opens the payment information screen; it is reached from menu id 5.
     */
    public void ir_actividad_Informacion_Pagos() {
        try {
            Log.w(TAG, "Ir actividad INFO  PAGOS");
            Intent pasar = new Intent();
            pasar.setClass(activity, InformacionPagosActivity.class);
            activity.startActivity(pasar);
        } catch (Exception e) {
            Log.e(TAG, "Ir actividad INFO PAGOS" + e);
        }
    }

    public void accion_encomienda(){
        consultar_emcomiendad();
    }
    /**
     * Opens the parcel lookup screen; it is reached from menu id 6 and from accion_encomienda.
     */
    public void consultar_emcomiendad() {
        try {
            Log.w(TAG, "Ir actividad encomiendad");
            Intent pasar = new Intent();
            pasar.setClass(activity, EncomiendaActivity.class);
            activity.startActivity(pasar);
        } catch (Exception e) {
            Log.e(TAG, "Ir actividad Encomiendas" + e);
        }
    }

    /**
     * Opens the reservation screen for one ticket code with request code 2. When it returns
     * mensaje1=1, onActivityResult shows the deposit-validation notice.
     */
    public void ir_actividad_reserva(int codigo) {
        try {
            Log.w(TAG, "Ir actividad Detalle Boleto");
            Intent revervaActivity = new Intent();
            revervaActivity.putExtra("tonl_codigo", codigo);
            revervaActivity.putExtra("navegacion", 2);
            revervaActivity.setClass(this, RevervaActivity.class);
            startActivityForResult(revervaActivity,2);

        } catch (Exception e) {
            Log.e(TAG, "Ir actividad Detalle Boleto" + e);
        }
    }

    /**
     * Same as ir_actividad_detalle_boleto, but it takes the ticket directly from the tapped row
     * instead of reading boleto_select.
     */
    public void ir_actividad_detalle_boleto_1(JsonObject boleto_select) {
        try {
            Log.w(TAG, "Ir actividad Detalle Boleto");
            Intent pasar = new Intent();
            pasar.putExtra("boleto", Utils.JsonObjetCadena(boleto_select));
            pasar.setClass(activity, DetallesBoleto2Activity.class);
            activity.startActivity(pasar);
        } catch (Exception e) {
            Log.e(TAG, "Ir actividad Detalle Boleto" + e);
        }
    }



    @Override
    public void onItemClick(View view, JsonObject item, int posicion) {

    }

    /**
     * Dispatches side-menu taps by item id.
     */
    @Override
    public void onItemClick(View view, Menu item) {
        // Id 3 opens the theme picker, which reports back through onFragmentInteraction.
        if (item.getId() == 3) {


            new TemasFragment();
            TemasFragment.newInstance(1, "Tema").show(getSupportFragmentManager(), "AlertDialogFragment");

        } else {
            // Id 2 and any id not listed below fall through without an action.
            if (item.getId() != 2) {
                if (item.getId() == 5) {
                    ir_actividad_Informacion_Pagos();
                } else {
                    if (item.getId() == 4) {

                        Uri uri = Uri.parse("http://www.pasajes.example/v2/pasajes#/help");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));

                    } else {
                        if (item.getId() == 1) {
                            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:020000000"));
                            startActivity(i);
                        } else {
                            if (item.getId() == 6) {
                                consultar_emcomiendad();
                            }
                        }
                    }

                }

            }

        }
        // Runs for every id, so the drawer closes after any menu tap.
        drawer.closeDrawers();
    }

    /**
     * Main button on a ticket row. For a pending ticket (tipo 0), it leads to payment. For a
     * purchased ticket, it opens the details.
     */
    @Override
    public void onItemClickBtn1(View view, JsonObject boleto, int tipo) {
        if (tipo == 0) {
            System.out.println("llega nel boleto");
            System.out.println(boleto);
            // tonl_debito 0 sends the user to card payment in an embedded web page; any other
            // value opens the reservation screen for that ticket code.
            if (boleto.get("tonl_debito").getAsInt() == 0) {
                try {
                    Log.w(TAG, "Ir actividad tarjeta");
                    Intent pasar = new Intent();
                    pasar.putExtra("boleto", Utils.JsonObjetCadena(boleto));
                    pasar.putExtra("datos", Utils.JsonObjetCadena(boleto));
                    // The payment page address carries the current session token and the ticket
                    // code as query parameters.
                    pasar.putExtra("url", URL_BASE + "/v2/pasajes?submit=ingresoFactele&creditcardrequest=1&token=" + app.getToken() + "&tonl_codigo=" + boleto.get("tonl_codigo").getAsInt());
                    pasar.setClass(activity, Pago_pagoActivity.class);
                    activity.startActivity(pasar);


                } catch (Exception e) {
                    Log.e(TAG, "Ir actividad Detalle Boleto" + e);
                }

            } else {
                ir_actividad_reserva(boleto.get("tonl_codigo").getAsInt());
            }


        } else {
            ir_actividad_detalle_boleto_1(boleto);
        }


    }
    /**
     * Secondary row button; it always opens the details of the tapped ticket.
     */
    @Override
    public void onItemClickBtn4(View view, JsonObject boleto, int tipo) {

        ir_actividad_detalle_boleto_1(boleto);
    }

    /**
     * Requests a single permission when it is not granted. Both branches make the same request,
     * whether or not a rationale is due.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            System.out.println("primero");

            //This is called if user has denied the permission before
            //In this case I am just asking the permission again
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                System.out.println("primero12");

            } else {
                System.out.println("primero13");

                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);

            }
        } else if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(getApplicationContext(), "Permisos denegados, tiene que aceptar permisos para contunuar", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Returns true only if write storage access is already granted. Otherwise it requests it with
     * code 101 and returns false, and the pending open or share then continues in
     * onRequestPermissionsResult.
     */
    public boolean permisos_descargar() {
        boolean tiene_permisos = false;
        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        if (!hasPermissions()) {
            System.out.println("llamar otra vez el permismo");
            ActivityCompat.requestPermissions(this, PERMISSIONS, 101);
        } else {
            tiene_permisos = true;
        }

        return tiene_permisos;
    }

    public boolean hasPermissions() {
        int res = 0;
        //string array of permissions,
        //which you need to ask the user for
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Below API 23, permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        //check all needed permissions one by one
        for (String perms : permissions) {
            res = ContextCompat.checkSelfPermission(this, perms);
            if (!(res == PackageManager.PERMISSION_GRANTED)) {
                //if even one permission is denied, return false
                return false;
            }
        }
        //only if all permissions are granted, return true
        return true;
    }

    /**
     * Completes a download or open that was waiting for storage permission. The permission result
     * is matched to the action through request code 101 and the accion and nombre_archivo values
     * set earlier.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Checks the live state of the first requested permission rather than grantResults. The
        // toast reports the outcome for any request code.
        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {

            if (requestCode == 101) {
                // Resumes the action the user started: a PDF already saved under nombre_archivo is
                // reused and opened (accion 1) or shared (accion 2), and otherwise it is
                // downloaded first.
                if (yaExiste(nombre_archivo)) {
                    if (accion == 1)
                        abrir_archivo();
                    else {
                        if (accion == 2)
                            compartir_archivo();
                    }

                } else {

                    downloadZipFile();
                }

            }

            Toast.makeText(this, "Permisos aceptados", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Permisos denegados, tiene que aceptar permisos para contunuar", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Builds a Retrofit 2 service over the OkHttp3 client from getOkHttp3Client. No converter is
     * added, so the interface methods can only use raw types such as ResponseBody.
     */
    public <T> T createService(Class<T> service, String baseUrl) {
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder().baseUrl(baseUrl).client(getOkHttp3Client());
        retrofit2.Retrofit retrofit = builder.build();
        return retrofit.create(service);
    }

    /**
     * Looks for a regular file with exactly this name in the PasajesIsyplus folder of the app's
     * external files. If the folder does not exist, listFiles returns null, the loop throws, and
     * the catch leaves the result false, which triggers a download.
     */
    public boolean yaExiste(String nombre_archivo) {
        boolean existe = false;
        try {
            File carpeta = new File(getExternalFilesDir(null) + "/PasajesIsyplus");
            File[] files = carpeta.listFiles();
            for (int i = 0; i < files.length; i++) {
                File file = files[i];

                if (!file.isDirectory() && file.getName().equals(nombre_archivo)) {
                    existe = true;
                }
            }
        } catch (Exception e) {

        }

        return existe;
    }

    /**
     * Requests the PDF at nombre_archivo_phat and hands the body to DownloadZipFileTask.
     * Completion later opens or shares the file according to accion.
     */
    private void downloadZipFile() {


        System.out.println("url final del archivo");
        System.out.println();
        System.out.println();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URL_BASE)
                .client(getOkHttpClient(activity))
                .build();

        // The download goes through Retrofit 2, with the relative path resolved against URL_BASE.
        Rest2.RetrofitInterface retrofitInterface = createService(Rest2.RetrofitInterface.class, URL_BASE);
        Call<ResponseBody> request = retrofitInterface.downloadFileByUrl(nombre_archivo_phat);
        request.enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Only a successful HTTP status is saved. The body is written by the AsyncTask
                // because a network stream cannot be read on the main thread.
                if (response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Descargando...", Toast.LENGTH_SHORT).show();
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
     * Opens the saved PDF in a viewer the user picks from a chooser. A device with no suitable app
     * gets its own message.
     */
    public void abrir_archivo() {
        try {

            String sPath = getExternalFilesDir(null) + File.separator + "pverd";
            File file = new File(getExternalFilesDir(null) + "/PasajesIsyplus/" + nombre_archivo);
            // FileProvider turns the file in app storage into a content URI. The authority is the
            // package name plus ".provider" and must match the provider declared for the app.
            Uri path = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);

            // Setting the intent for pdf reader
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            String mimeType = "pdf";
            // MimeTypeMap maps the pdf extension to application/pdf.
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType);
            pdfIntent.setDataAndType(path, mime);
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // Grants the chosen viewer read access to the content URI; without this grant the
            // viewer cannot open the file.
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(pdfIntent, "Abrir"));
        } catch (ActivityNotFoundException e) {
            nuevo_mensaje_peligro("No tiene una aplicación instalada para abrir el archivo", activity);

        } catch (Exception e) {
            nuevo_mensaje_peligro("Ocurrio un error no se puede abrir el archivo", activity);

            System.out.println(e);
            System.out.println("?????????????????????");

        }

    }


    /**
     * Shares the saved PDF through the system share sheet, using the same FileProvider URI and
     * read grant as abrir_archivo.
     */
    public void compartir_archivo() {
        try {

            File file = new File(getExternalFilesDir(null) + "/PasajesIsyplus/" + nombre_archivo);
            System.out.println("datos de prueba para la iniformacion");
            Uri path = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);


            Intent share = new Intent(Intent.ACTION_SEND);
            String mimeType = "pdf";
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType);
            share.setDataAndType(path, mime);
            share.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Share targets read the attachment from EXTRA_STREAM, so the URI is put there in
            // addition to the intent data.
            share.putExtra(Intent.EXTRA_STREAM, path);
            startActivity(Intent.createChooser(share, null));
        } catch (Exception e) {
            nuevo_mensaje_peligro("No se pudo compratir el archivo", activity);

            e.printStackTrace();

        }

    }



    /**
     * Runs on the task's background thread. It writes the response body to
     * PasajesIsyplus/nombre_archivo and reports progress, completion or failure through
     * downloadZipFileTask.
     */
    private void saveToDisk(ResponseBody body, String filename) {
        try {

            File carpeta = new File(getExternalFilesDir(null) + "/PasajesIsyplus");
            // mkdir creates only the last folder, which is enough here because getExternalFilesDir
            // has already created the parent.
            if (!carpeta.exists())
                carpeta.mkdir();
            System.out.println("llega el nombre de la carpeta");
            System.out.println(carpeta.getAbsolutePath());
            System.out.println(carpeta.getPath());
            System.out.println("=============================");

            // The destination name comes from nombre_archivo, the value set by the button handler
            // that started the download.
            File destinationFile = new File(carpeta.getPath(), nombre_archivo);
            InputStream is = null;
            OutputStream os = null;

            try {

                is = body.byteStream();
                System.out.println(is.available());
                System.out.println(is.markSupported());
                System.out.println(is.markSupported());
                System.out.println(body.contentType());
                os = new FileOutputStream(destinationFile);

                // Copies the body in 1000-byte chunks and reports cumulative bytes with the total.
                // For example, a 2500-byte body gives (1000, 2500), (2000, 2500) and (2500, 2500).
                // contentLength is -1 when the server sends no length.
                byte data[] = new byte[1000];
                int count;
                int progress = 0;
                long fileSize = body.contentLength();
                while ((count = is.read(data)) != -1) {
                    os.write(data, 0, count);
                    progress += count;
                    Pair<Integer, Long> pairs = new Pair<>(progress, fileSize);
                    downloadZipFileTask.doProgress(pairs);
                }

                os.flush();

                // (100, 100) is the completion signal that onProgressUpdate waits for before it
                // opens or shares the file.
                Pair<Integer, Long> pairs = new Pair<>(100, (long) 100);
                downloadZipFileTask.doProgress(pairs);

            } catch (Exception e) {

                e.printStackTrace();
                // On a read or write failure, the partial file is deleted so yaExiste will not
                // treat it as a finished download. (-1, -1) then reports the failure.
                destinationFile.delete();
                Pair<Integer, Long> pairs = new Pair<>(-1, (long) -1);
                downloadZipFileTask.doProgress(pairs);
                return;
            } finally {
                // Streams are closed in finally; an error while closing goes to the outer
                // IOException catch.
                if (is != null) is.close();
                if (os != null) os.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * AsyncTask that writes a downloaded body to disk off the main thread. Progress pairs of
     * (bytes so far, total) come back to the main thread, where completion triggers the open or
     * share step.
     */
    private class DownloadZipFileTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(ResponseBody... urls) {
            String name_arh = "imagen1.png";

            // Only the first body is written, and the task's String result is not used.
            saveToDisk(urls[0], name_arh);
            return null;
        }

        @Override
        protected void onProgressUpdate(Pair<Integer, Long>... progress) {
            Log.d("API123", progress[0].second + " ");
            if (progress[0].second > 0) {
                // Percentage when the size is known; for example, 1500 of 3000 bytes gives 50.
                int currentProgress = (int) ((double) progress[0].first / (double) progress[0].second * 100);

            }
            // The completion pair reaches this point once the copy loop has finished, and accion
            // then chooses open (1) or share (2).
            if (progress[0].first == 100 && progress[0].second == 100) {
                Toast.makeText(getApplicationContext(), "Descargado con exito", Toast.LENGTH_LONG).show();
                if (accion == 1) abrir_archivo();
                else {
                    if (accion == 2) compartir_archivo();
                }
            }

            if (progress[0].first == -1) {
                Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * publishProgress is protected, so this public wrapper lets saveToDisk report progress
         * from doInBackground.
         */
        public void doProgress(Pair<Integer, Long> progressDetails) {
            publishProgress(progressDetails);
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    /**
     * Change-ticket button. It clears any earlier leg choice before deciding whether to ask which
     * leg to change.
     */
    @Override
    public void onItemClickBtn5(View view, JsonObject boleto, int tipo) {

        System.out.println("llega el boleto");
        System.out.println(boleto);

        enviar = "";
        // A missing tonl_codigo_ret means a one-way ticket, which is changed directly; for a round
        // trip, the user is first asked which leg.
        if (boleto.get("tonl_codigo_ret") == null) {
            get_origen_destino(boleto);

        } else {
            createMultipleListDialog(boleto);

        }
    }

    /**
     * Download-and-open button. accion 1 makes every later step open the file rather than share
     * it.
     */
    @Override
    public void onItemClickBtn7(View view, JsonObject boleto, int tipo) {
        accion = 1;
        enviar_1 = "";
        if (boleto.get("tonl_codigo_ret") == null) {
            nombre_archivo = "Boleto_" + boleto.get("tonl_codigo").getAsString() + ".pdf";
            nombre_archivo_phat ="/v2/pasajes/boleto/" + boleto.get("tonl_codigo").getAsString() + "?submit";
            // If permission is missing, the request is sent and this branch stops; the work then
            // continues in onRequestPermissionsResult with the names set above.
            if (permisos_descargar()) {
                if (yaExiste(nombre_archivo)) abrir_archivo();
                else downloadZipFile();
            }
        } else {
            createMultipleListDialog_archivo("Descargar Boleto pdf","Descargar PDF",boleto);

        }
    }

    /**
     * Download-and-share button. It follows the same path as onItemClickBtn7, but with accion 2.
     */
    @Override
    public void onItemClickBtn6(View view, JsonObject boleto, int tipo) {
        accion = 2;
        enviar_1 = "";
        if (boleto.get("tonl_codigo_ret") == null) {
            nombre_archivo = "Boleto_" + boleto.get("tonl_codigo").getAsString() + ".pdf";
            nombre_archivo_phat ="/v2/pasajes/boleto/"+ boleto.get("tonl_codigo").getAsString()+"?submit";

            if (permisos_descargar()) {
                if (yaExiste(nombre_archivo)) compartir_archivo();
                else
                    downloadZipFile();
            }
        } else {
            createMultipleListDialog_archivo("Compartir Boleto ","Compartir",boleto);

        }
    }


    /**
     * Asks which leg of a round-trip ticket to change, then starts the change with the selection
     * stored in enviar.
     */
    public void createMultipleListDialog(final JsonObject boleto) {
        View subView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle1);
        builder.setCustomTitle(subView);
        TextView cabecera_alerdialog = subView.findViewById(R.id.cabecera_alerdialog);
        cabecera_alerdialog.setText("Cambiar  Boleto");
        final CharSequence[] items = {"Boleto Viaje de Ida", "Boleto Viaje de Retorno"};

        builder.setCancelable(false);
        // Index 0 is preselected, but this listener fires only on a tap. enviar therefore stays
        // empty unless the user taps, and get_origen_destino then treats the choice as the
        // outbound leg.
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fijar_cadena(items[which].toString());

            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                dialog.cancel();
            }
        });

        builder.setPositiveButton("Cambiar Boleto", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                get_origen_destino(boleto);
                dialog.cancel();

            }
        });

        builder.create().show();
    }


    /**
     * Asks which leg's PDF to handle; the positive button passes the choice in enviar_1 to
     * archivo.
     */
    public void createMultipleListDialog_archivo(String cabecera,String texto,final JsonObject boleto) {
        View subView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle1);
        builder.setCustomTitle(subView);
        TextView cabecera_alerdialog = subView.findViewById(R.id.cabecera_alerdialog);
        cabecera_alerdialog.setText(cabecera);
        // Preset to the outbound choice to match the preselected item, because archivo does
        // nothing while enviar_1 is empty.
        enviar_1 = "Boleto Viaje de Ida";
        final CharSequence[] items = {"Boleto Viaje de Ida", "Boleto Viaje de Retorno"};

        builder.setCancelable(false);
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fijar_cadena1(items[which].toString());

            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                dialog.cancel();
            }
        });

        builder.setPositiveButton(texto, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                archivo(boleto);
                dialog.cancel();

            }
        });

        builder.create().show();
    }

    /**
     * Records the ticket-change leg chosen in createMultipleListDialog.
     */
    public void fijar_cadena(String cadena_enviar) {
        enviar = cadena_enviar;

    }

    /**
     * Records the PDF leg chosen in createMultipleListDialog_archivo.
     */
    public void fijar_cadena1(String cadena_enviar) {
        System.out.println(cadena_enviar);
        System.out.println("qweqweqwe");
        enviar_1 = cadena_enviar;
    }

    /**
     * Sets the file name and server path for the chosen leg, then opens or shares a saved copy or
     * downloads it first. Any accion other than 1 shares.
     */
    public void archivo(JsonObject boleto) {

        System.out.println("enviar sssss");
        System.out.println(enviar_1);
        System.out.println("enviar sssss");
        if (enviar_1.length() > 0) {
            if (enviar_1.equals("Boleto Viaje de Retorno")) {
                nombre_archivo = "Boleto_" + boleto.get("tonl_codigo_ret").getAsString() + ".pdf";
                nombre_archivo_phat ="/v2/pasajes/boleto/" + boleto.get("tonl_codigo_ret").getAsString()+"?submit";
                if (permisos_descargar()) {
                    if (yaExiste(nombre_archivo)) { if (accion == 1) abrir_archivo(); else compartir_archivo(); }
                    else downloadZipFile();
                }
            } else {
                nombre_archivo = "Boleto_" + boleto.get("tonl_codigo").getAsString() + ".pdf";
                nombre_archivo_phat ="/v2/pasajes/boleto/"+ boleto.get("tonl_codigo").getAsString()+"?submit";
                if (permisos_descargar()) {
                    if (yaExiste(nombre_archivo)) { if (accion == 1) abrir_archivo(); else compartir_archivo(); }
                    else downloadZipFile();
                }
            }
        }
    }

    /**
     * Prepares the ticket (or its return leg) for a change, asks the server for its origin and
     * destination, and on success opens the purchase screen in change mode.
     */
    private void get_origen_destino(final JsonObject boleto) {


        boleto_o = new JsonObject();
        boleto_o = boleto;

        if (enviar.length() > 0) {
            if (enviar.equals("Boleto Viaje de Retorno")) {
                // The ticket is copied through a JSON string, so the swapped fields do not change
                // the object held in the ticket list.
                String cadena_j = Utils.JsonObjetCadena(boleto);
                JsonObject boleto_r = new JsonObject();
                boleto_r = Utils.cadenaJsonObjet(cadena_j);
                // The return leg's trip, ticket, value and payment codes replace the outbound
                // ones. temp_codigo is kept, so the lookup sends the outbound temp_codigo with the
                // return trn_codigo.
                boleto_r.addProperty("trn_codigo", boleto_r.get("trn_codigo_ret").getAsInt());
                boleto_r.addProperty("tonl_codigo", boleto_r.get("tonl_codigo_ret").getAsInt());
                boleto_r.addProperty("tonl_valor", boleto_r.get("tonl_valor_ret").getAsDouble());
                boleto_r.addProperty("ofp_codigo", boleto_r.get("ofp_codigo_ret").getAsInt());
                boleto_o = boleto_r;
            }

        }


        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(MainActivity.this, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL_BASE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getOrigenDestino service = retrofit.create(Rest.getOrigenDestino.class);
            retrofit.Call<JsonObject> callGetOrigenDestino = service.getdata(app.getToken(), boleto_o.get("temp_codigo").getAsString(), boleto_o.get("trn_codigo").getAsString());
            callGetOrigenDestino.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    // The original boleto is passed along, but the purchase screen receives
                    // boleto_o.
                    processRespuestaOrigenesDestino(response, boleto);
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
     * On estado 200, it opens the purchase screen in mode 1 with the origin and destination ids
     * and the ticket to change. Other outcomes show an alert.
     */
    public void processRespuestaOrigenesDestino(Response<JsonObject> response, JsonObject boleto) {
        Log.v(TAG, "DATOS origenDestino: " + response.raw() + "\n" + "origenDestino: " + response.body());

        int code = response.code();
        if (code == 200) {
            JsonObject datos_respuesta = response.body();
            if (datos_respuesta.get("estado").getAsInt() == 200) {
                try {
                    Log.w(TAG, "Ir actividad Comprar Boleto");
                    Intent pasar = new Intent();
                    pasar.putExtra("modo", 1);
                    pasar.putExtra("lol_origen", datos_respuesta.get("lol_origen").getAsInt());
                    pasar.putExtra("lol_destino", datos_respuesta.get("lol_destino").getAsInt());
                    pasar.putExtra("boleto_o", Utils.JsonObjetCadena(boleto_o));

                    pasar.setClass(activity, CompraPasajesActivity.class);
                    // Request code 100: when the purchase screen returns aceptar=1,
                    // onActivityResult reloads the tickets and confirms the change.
                    startActivityForResult(pasar, 100);
                } catch (Exception e) {
                    Log.e(TAG, "Error al ir actividad Comprar Boleto " + e);
                }


            } else {
                Utils.hideProgressDialog(progressDialog);
                mensajeAlerta(activity, "Datos Incorrectos");
            }


        } else {
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity, "Error de conexión");
        }
    }

    /**
     * Builds an HS256-signed JWT from the decoded session. It starts from the stored token, so any
     * failure returns that token unchanged.
     */
    public String generarToken() {
        String token = app.getToken();
        try {
            // Claims are copied from usuario, plus a client version and a system tag. A missing
            // claim throws NullPointerException, which the catch below absorbs.
            token = Jwts.builder()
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
                    .signWith(
                            SignatureAlgorithm.HS256,
                            "YOUR_JWT_SECRET".getBytes("UTF-8")
                    )
                    .compact();
        } catch (UnsupportedEncodingException | NullPointerException e) {
        }
        return token;
    }

    /**
     * First of the three reservation lookups. It fetches the reservation for the ticket code and
     * hands the result to processRespuesta; the progress dialog stays open until the next step
     * answers.
     */
    private void get_buscaresv(final JsonObject boleto) {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(MainActivity.this, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL_BASE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.get_buscaresv service = retrofit.create(Rest.get_buscaresv.class);
            retrofit.Call<JsonObject> callBusqueda = service.getdata(app.getToken(), boleto.get("tonl_codigo").getAsInt());
            callBusqueda.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {

                    processRespuesta(response, boleto);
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
     * Stores the search result and, when a reservation object is present, counts one success and
     * starts get_getDatosResv.
     */
    public void processRespuesta(Response<JsonObject> response, JsonObject boleto) {
        Log.v(TAG, "DATOS get_buscaresv: " + response.raw() + "\n" + "get_buscaresv: " + response.body());
        int code = response.code();
        if (code == 200) {

            JsonObject datos_usuario = response.body();
            if (datos_usuario.get("estado").getAsInt() == 200) {
                busca_serva = datos_usuario;
                // datos_reserva must be a JSON object; any other value means the reservation does
                // not exist or has expired.
                if (datos_usuario.get("datos_reserva").isJsonObject()) {
                    JsonObject datos_reserva = datos_usuario.getAsJsonObject("datos_reserva");
                    servicio_comprar++;
                    get_getDatosResv(datos_reserva, boleto);
                } else {
                    mensajeAlerta(activity, "No existen datos ó su compra ha expirado");
                    Utils.hideProgressDialog(progressDialog);

                }


            } else {
                Utils.hideProgressDialog(progressDialog);
                mensajeAlerta(activity, "Datos Incorrectos");
            }


        } else {
            Utils.hideProgressDialog(progressDialog);

            mensajeAlerta(activity, "Error de conexión");
        }


    }

    /**
     * Handles results from the ticket-change screen (100) and the reservation screen (2); other
     * request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("llega a ejecutar");
        try {
            if (requestCode == 100) {
                // data is null when the launched screen finishes without setting a result. The
                // exception this causes is caught by the outer try and ignored.
                Integer result = data.getIntExtra("aceptar", 0);
                if (result == 1) {
                    servicio_get_boletos();
                    mensaje_Imformacion(activity, "El cambio de boleto se realizo con exito,\n ");
                }
            }else{
                    // A reservation screen that returns mensaje1=1 gets the same
                    // deposit-validation notice that onCreate can show.
                    if(requestCode==2){
                        int result = data.getIntExtra("mensaje1", 0);
                        if (result == 1) {
                            nuevo_mensaje_exito("Estamos validando tu depósito en unos minutos recibirás un mail con el boleto",activity);
                        }
                    }
                }
        } catch (Exception e) {

        }
    }

    /**
     * Second reservation lookup: it sends the outbound trip code from bolida and, for round trips,
     * the return company and trip codes. On success it closes the progress dialog.
     */
    private void get_getDatosResv(JsonObject datos_reserva, final JsonObject boleto) {
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL_BASE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.get_getDatosResv service = retrofit.create(Rest.get_getDatosResv.class);
            int tempCodigoRetorno = 0;
            int trncodigoRetorno = 0;
            // tipo 2 marks a round trip. Only then are the return company code and the bolretorno
            // trn_codigo sent; otherwise both are sent as 0.
            if (boleto.get("tipo").getAsInt() == 2) {
                tempCodigoRetorno = boleto.get("temp_codigo_ret").getAsInt();
                trncodigoRetorno = datos_reserva.getAsJsonObject("bolretorno").get("trn_codigo").getAsInt();
            }
            // Stored before the call because ir_actividad_detalle_boleto reads boleto_select once
            // the counter reaches 3.
            boleto_select = boleto;
            retrofit.Call<JsonObject> callgetDatosResv = service.getdata(boleto.get("temp_codigo").getAsInt(), app.getToken(), datos_reserva.getAsJsonObject("bolida").get("trn_codigo").getAsInt(), boleto.get("tipo").getAsInt(), tempCodigoRetorno, trncodigoRetorno);
            callgetDatosResv.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaGetdatosreserva(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión 2");
                }
            });
        } else {
            Utils.hideProgressDialog(progressDialog);
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * Stores the reservation details and counts one success. The detail screen opens only when
     * this brings servicio_comprar to exactly 3.
     */
    public void processRespuestaGetdatosreserva(Response<JsonObject> response) {
        Log.v(TAG, "DATOS get_getDatosResv: " + response.raw() + "\n" + "get_getDatosResv: " + response.body());

        int code = response.code();
        if (code == 200) {
            JsonObject datos_usuario = response.body();
            if (datos_usuario.get("estado").getAsInt() == 200) {
                datos_reserva = datos_usuario;
                servicio_comprar++;
                if (servicio_comprar == 3) {
                    ir_actividad_detalle_boleto();
                }
            } else {
                mensajeAlerta(activity, "Datos Incorrectos");
            }


        } else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }

    /**
     * Third lookup: the sale-commission form data, requested with the current token.
     */
    private void getFormVentaComision() {
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL_BASE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getFormVentaComision service = retrofit.create(Rest.getFormVentaComision.class);
            retrofit.Call<JsonObject> callgetFormVentaComision = service.getdata(app.getToken());
            callgetFormVentaComision.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestagetFormVentaComision(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    mensajeAlerta(activity, "Error de Conexión");
                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * Stores the commission data and counts one success. Like the other two lookups, it opens the
     * details only at a count of exactly 3.
     */
    public void processRespuestagetFormVentaComision(Response<JsonObject> response) {
        Log.v(TAG, "DATOS getFormVentaComision: " + response.raw() + "\n" + "getFormVentaComision: " + response.body());
        int code = response.code();
        if (code == 200) {
            JsonObject datos_usuario = response.body();
            if (datos_usuario.get("estado").getAsInt() == 200) {
                comision = datos_usuario;
                servicio_comprar++;
                if (servicio_comprar == 3) {
                    ir_actividad_detalle_boleto();
                }
            } else {
                mensajeAlerta(activity, "Datos Incorrectos");
            }
        } else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }

    /**
     * Reload entry point; it repeats the full startup load, including token regeneration and both
     * parallel requests.
     */
    public void recargar() {
        servicio_get_boletos();
    }

    public void recargar_action() {
        recargar();
    }

    @Override
    public void onItemClickBtnEliminar(View view, JsonObject boleto, int tipo) {
        mensajeConfirmacionEliminar(boleto);
    }

    /**
     * Asks for confirmation before cancelling a reserved ticket; only Aceptar sends the
     * cancellation.
     */
    private void mensajeConfirmacionEliminar(final JsonObject boleto) {
        View subView = LayoutInflater.from(activity).inflate(R.layout.mensaje_confimacion, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle1Pregunta);
        alertDialogBuilder.setView(subView);
        TextView mensaje_pantalla=subView.findViewById(R.id.mensaje_pantalla);
        mensaje_pantalla.setText("¡SE ANULARÁ LA COMPRA DE ESTE BOLETO!");
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Aceptar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                errar_reserva(boleto);
                            }
                        })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

// create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

// show it
        alertDialog.show();

    }

    /**
     * Sends the cancellation for the ticket's company and ticket code, then closes the progress
     * dialog whether the request succeeded or failed.
     */
    private void errar_reserva(final JsonObject boleto) {


        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(MainActivity.this, R.string.message_connect_server);
            final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL_BASE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();

            Rest.getErrarBoleto service = retrofit.create(Rest.getErrarBoleto.class);
            retrofit.Call<JsonObject> callLogin = service.getdata(boleto.get("temp_codigo").getAsInt(), app.getToken(), boleto.get("tonl_codigo").getAsInt());
            callLogin.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaErrar(response, boleto);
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
     * On success it shows the server's message and updates the pending list locally, without a new
     * request. Other outcomes show an alert.
     */
    public void processRespuestaErrar(Response<JsonObject> response, JsonObject boleto) {
        String texto = "";
        Log.v(TAG, "DATOS Errar: " + response.code() + "\n" + "LOGIN: " + response.body() + response.raw());

        int code = response.code();
        JsonObject datos_usuario = response.body();
        if (code == 200) {
            if (datos_usuario.get("estado").getAsInt() == 200) {
                texto = datos_usuario.get("msg").getAsString();
                mensaje_Imformacion(activity, texto);
                // JsonArray.remove(JsonElement) removes the first element equal to boleto. The
                // count label, the adapter, the badges and the empty state are then refreshed to
                // match.
                listaReservas.remove(boleto);
                txt_informacion.setText("(" + listaReservas.size() + ") Boletos pendientes por comprar");
                adaptadorBoletos.notifyDataSetChanged();
                fijarNotificaciones();
                if(listaReservas.size()>0){
                    datosVacios.setVisibility(View.GONE);
                    plp_mensaje.setVisibility(View.VISIBLE);
                    recyclerBoletos.setVisibility(View.VISIBLE);
                }else{
                    // After the last reservation is removed, the pending segment switches to its
                    // empty panel with the reserved-ticket message and image.
                    plp_mensaje.setVisibility(View.GONE);
                    datosVacios.setVisibility(View.VISIBLE);
                    recyclerBoletos.setVisibility(View.GONE);
                    mensaje_vacios.setText("No existen boletos reservados");
                    try{
                        RequestOptions requestOptions = new RequestOptions().centerCrop().
                                error(R.drawable.email_mensaje).dontTransform();
                        GlideApp.with(img_datos_datos.getContext()).
                                load(R.drawable.boletos_comprados).centerCrop().
                                apply(requestOptions).into(img_datos_datos);

                    }catch (Exception e){
                        System.out.println(e);
                    }

                }
            } else {
                mensajeAlerta(activity, "No se Erro el Boleto");
            }
        } else {
            mensajeAlerta(activity, "Error de conexión");
        }

    }


    public void accion_perfil(){

    }
    public void mostrar_nuevas_funcionalidades(){

    }
}
