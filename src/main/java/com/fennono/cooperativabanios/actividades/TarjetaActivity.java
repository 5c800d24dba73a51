/*
 * Shows a card payment page in a WebView, loaded from the "url" extra, while holding the ticket
 * JSON passed in the "boleto" extra. In the meantime it listens on a socket.io connection for
 * payment notices. A notice whose user_codigo matches the one decoded from the app token either
 * closes the socket and opens DetallesBoleto2Activity with the ticket (action "cerrar"), or
 * finishes with result 11 and accion 1 (action "fallo"). The back key, toolbar navigation, the
 * exit menu item and SSL errors all finish with result 11 and no extras. onDestroy closes the
 * socket.
 */
package com.fennono.cooperativabanios.actividades;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.servicios.SocketEventListener;
import com.fennono.cooperativabanios.util.Utils;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class TarjetaActivity extends BaseActivity implements SocketEventListener.Listener {

    private ProgressDialog progressDialog;
    private WebView browser;
    private ProgressBar progressBar;
    /**
     * Used as the Context for the intents built below.
     */
    private TarjetaActivity activity=this;
    /**
     * Replaced in onCreate with the object parsed from the "boleto" extra, then forwarded
     * unchanged to the detail screen.
     */
    private  JsonObject boleto= new JsonObject();

    /**
     * Filled by load(); onEventCall reads the token from it, so load has to run before the socket
     * is connected.
     */
    private AppController app;



    private Toolbar toolbar;

    private Socket socket;


    /**
     * Increased by one for each matching "cerrar" or "fallo" notice handled.
     */
    public int contador=0;


    /**
     * Event of the payment notice; onEventCall acts on it.
     */
    private static final String EVENT_MESSAGE = "notif-psjonl";
    private static final String EVENT_TYPING = "typing";
    private static final String EVENT_MESSAGE2 = "messages";
    private static final String EVENT_JOIN = "join";
    private static final String EVENT_RECEIVED = "received";


    public static final int EVENT_TYPE_JOIN = 1;
    public static final int EVENT_TYPE_MESSAGE = 2;
    public static final int EVENT_TYPE_TYPING = 3;

    public static final String EXTRA_EVENT_TYPE = "extra_event_type";
    public static final String EXTRA_USER_NAME = "extra_user_name";
    public static final String EXTRA_DATA = "extra_data_message";

    public static final String KEY_BROADCAST_MESSAGE = "b_message";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Removes any items the menu already holds, so only the items from menu_salir appear.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_salir, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // The back key does not pop normally; it returns result 11 through staractividadLista.
        staractividadLista();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the exit item is handled here; the toolbar's up arrow is routed through the
        // listener set in ir_atras instead.
        if (id == R.id.action_salir) {
            staractividadLista();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Finishes with result code 11 and an intent with no extras; the caller can tell this apart
     * from staractividadListaerror, which adds accion=1. Any exception is swallowed.
     */
    public void staractividadLista(){
        try {
            Intent intent = new Intent();
            intent.setClass(activity, Pago_pagoActivity.class);
            setResult(11, intent);
            finish();
        }catch(Exception t){

        }
    }


    public void ir_atras(){
        // Must run after setSupportActionBar; setting the navigation listener afterwards replaces
        // the action bar's own up handling with staractividadLista.
        toolbar.setNavigationIcon(R.drawable.atras2_ic);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                staractividadLista();
            }
        });
    }



    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarjeta);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("TARJETA DE CREDITO/DEBITO");
        getSupportActionBar().setTitle("TARJETA DE CREDITO/DEBITO");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        // Runs before conectarSocket so app is set by the time notices arrive.
        load();
        String url=getIntent().getStringExtra("url");
        boleto= Utils.cadenaJsonObjet(getIntent().getStringExtra("boleto"));
        browser = findViewById(R.id.webView);
        WebSettings webSettings = browser.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //Habilitar el soporte para el zoom
        browser.getSettings().setBuiltInZoomControls(true);
        //Establecer como cliente primario el propio Webview
        //para evitar que se lance el navegador del teléfono
        //al pulsar un enlace
        browser.setWebViewClient(new WebViewClient() {
            // Every link is loaded inside this same WebView; returning true tells WebView that the
            // navigation was handled here.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                System.out.println("errproproror");
                System.out.println(error.toString());
                // Any SSL error cancels the load and leaves the screen with result 11, the same as
                // a user exit.
                handler.cancel();
                staractividadLista();
            }
        });
        //Cargar una página web
        browser.loadUrl(url);
        progressBar = findViewById(R.id.indeterminateBar);
        browser.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Each callback resets the bar and then increments it by the current percentage,
                // so it shows the absolute value: a report of 40 leaves it at 40, and 100 hides
                // it.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                TarjetaActivity.this.setProgress(progress * 1000);
                progressBar.incrementProgressBy(progress);
                //Ocultar la barra al terminar de cargar
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

        });
        // Connects only after the page starts loading and load() has set app.
        conectarSocket();
        ir_atras();
    }

    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        }catch(Exception t){

        }
    }


    @Override
    public void onEventCall(String event, Object... args) {
        // Event names are first mapped to codes 0 to 4; any other name, including EVENT_RECEIVED,
        // stays at -1 and matches no case below, so it is ignored.
        int eventCode=-1;

        switch (event){
            case Socket.EVENT_CONNECT:
                eventCode=0;
                break;
            case Socket.EVENT_DISCONNECT:
                eventCode=1;
                break;
            case Socket.EVENT_CONNECT_ERROR:
                eventCode=2;
                break;
            case Socket.EVENT_CONNECT_TIMEOUT:
                eventCode=3;
                break;
            case EVENT_MESSAGE:
                eventCode=4;
                break;
            default:
                break;

        }


        switch (eventCode) {

            case 0:
                System.out.println("EVENT_CONNECT");
                break;


            case 1:
                System.out.println("EVENT_DISCONNECT");
                break;


            case 2:
                System.out.println("EVENT_CONNECT_ERROR");

                break;


            case 3:

                System.out.println("EVENT_CONNECT_TIMEOUT");

                break;

            case 4:
                // The notice payload is expected as a JSONObject in the first argument.
                JSONObject data = (JSONObject) args[0];
                System.out.println("LLEGA JSON MENSAJE tarjeta de credito");
                System.out.println(data);
                try {

                    // An empty token skips the notice entirely; a null token or app throws, and
                    // the generic catch below absorbs it.
                    if(!app.getToken().equals("")){

                        JsonObject usuario=new JsonObject();
                        usuario   = Utils.decoded(app.getToken());
                        System.out.println("llega token");
                        System.out.println(usuario);


                        // optInt yields 0 when the notice has no user_codigo, so such a notice
                        // matches only a token whose user_codigo is 0.
                        if(usuario.get("user_codigo").getAsInt()==data.optInt("user_codigo")){
                            // Both actions are tested separately; optString gives an empty string
                            // for a missing "accion", so neither branch fires.
                            if(data.optString("accion").equals("cerrar")){
                                contador++;
                                ir_actividad_detalle_boleto();
                            }

                            if(data.optString("accion").equals("fallo")){
                                contador++;
                                staractividadListaerror();
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                catch(Exception t){
                    t.printStackTrace();
                }
        }



    }

    /**
     * Same as staractividadLista except for accion=1 on the result intent, which marks a failed
     * payment for the caller.
     */
    public void staractividadListaerror(){
        try {
            Intent intent = new Intent();
            intent.setClass(activity, Pago_pagoActivity.class);
            intent.putExtra("accion",1);
            setResult(11, intent);
            finish();
        }catch(Exception t){

        }
    }



    public void conectarSocket(){
        try {
            IO.Options opts = new IO.Options();
            // forceNew gives this activity its own connection instead of a shared one, and with
            // reconnection off a dropped link stays down; disconnect and error events are only
            // printed.
            opts.forceNew = true;
            opts.reconnection = false;
            opts.path="/node/socket.io";
            socket = IO.socket("https://www.pasajes.example", opts);
        } catch (URISyntaxException e) {
            // A malformed URI is rethrown unchecked, which aborts onCreate.
            throw new RuntimeException(e);
        }

        // Each SocketEventListener gets its event name and this activity as its Listener; these
        // are the names that onEventCall switches on.
        socket.on(Socket.EVENT_CONNECT, new SocketEventListener(Socket.EVENT_CONNECT,this));
        socket.on(Socket.EVENT_DISCONNECT, new SocketEventListener(Socket.EVENT_DISCONNECT,this));
        socket.on(Socket.EVENT_CONNECT_ERROR, new SocketEventListener(Socket.EVENT_CONNECT_ERROR,this));
        socket.on(EVENT_MESSAGE, new SocketEventListener(EVENT_MESSAGE,this));
        socket.on(Socket.EVENT_CONNECT_TIMEOUT, new SocketEventListener(Socket.EVENT_CONNECT_TIMEOUT,this));
        socket.on(EVENT_RECEIVED, new SocketEventListener(EVENT_RECEIVED,this));
        socket.connect();
        System.out.println("socket conectado");

    }


    /**
     * Carries accion=1 and the ticket as a string to DetallesBoleto2Activity; this activity is not
     * finished here.
     */
    public void ir_actividad_detalle_boleto() {

        try {
            Log.w("PASAJES_COOP", "Ir actividad Detalle Boleto");
            Intent intent = new Intent();
            intent.putExtra("accion",1);
            intent.putExtra("boleto", Utils.JsonObjetCadena(boleto));
            intent.setClass(activity, DetallesBoleto2Activity.class);

            // The socket is closed before the new screen starts, so further notices cannot trigger
            // a second navigation.
            desconectar();
            activity.startActivity(intent);

        } catch (Exception t) {
            Log.e("PASAJES_COOP", "Ir actividad Detalle Boleto" + t);
        }
    }


    public void desconectar(){
        socket.disconnect();
        socket.off(Socket.EVENT_CONNECT, new SocketEventListener(Socket.EVENT_CONNECT,this));
        socket.off(Socket.EVENT_DISCONNECT, new SocketEventListener(Socket.EVENT_DISCONNECT,this));
        socket.off(Socket.EVENT_CONNECT_ERROR, new SocketEventListener(Socket.EVENT_CONNECT_ERROR,this));
        socket.off(Socket.EVENT_CONNECT_TIMEOUT, new SocketEventListener(Socket.EVENT_CONNECT_TIMEOUT,this));
        socket.off(EVENT_MESSAGE, new SocketEventListener(EVENT_MESSAGE,this));
        socket.off(EVENT_RECEIVED, new SocketEventListener(EVENT_RECEIVED,this));

        System.out.println("DESCONECTANDO EL SOCKET");

    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        // Closes the socket whenever the activity is destroyed, including after the finish() calls
        // in the result paths.
        desconectar();
    }


    //Clase con el cliente primario a utilizar
    private class MyWebViewClient extends WebViewClient {
        /**
         * Returning false lets this WebView load the URL only when its host equals the compared
         * literal; any other URL is handed to an ACTION_VIEW intent, and true marks it as handled.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //Comprobar si la URL cargada corresponde a la página web de mi empresa
            if (Uri.parse(url).getHost().equals("Mi pagina web")) {
                return false;
            }
            //En caso contrario abriremos la URL utilizando el navegador
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            System.out.println("cargando el nagegador");
            return true;
        }
        private long loadTime;


    }



}
