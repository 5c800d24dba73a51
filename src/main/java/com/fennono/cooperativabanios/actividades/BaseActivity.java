/*
 * Provides the shared behaviour of the app's screens. Before any layout is built, it applies the
 * theme number stored in AppController. It also builds HTTP clients and exposes the toast helpers,
 * the logout path and the store launch. The OkHttp 2 interceptor runs on the network thread; on a
 * matching 400 reply it hands a dialog to the UI thread. That dialog's OK button then calls
 * goToExit or ejecutarTienda, depending on the login code worked out from the reply.
 */
package com.fennono.cooperativabanios.actividades;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.BuildConfig;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.util.Utils;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Base of the app's activities: theme, HTTP clients, messages and session exit.
 * Subclasses keep their own private load()/startMainActivity(), so none is declared here.
 */
public class BaseActivity extends AppCompatActivity {

    /** Theme chosen in TemasFragment (Temas id 1, 2, 3), stored by cambiarTemaApp. */
    private static final int[] ESTILOS_TEMA = {R.style.AppTheme, R.style.AppTheme_Verde, R.style.AppTheme_Rojo};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored theme is 1-based, and any value outside 1..3, such as 0, keeps the manifest
        // theme; for example 2 picks ESTILOS_TEMA[1], AppTheme_Verde.
        int tema = ((AppController) getApplication()).getThemeApp();
        if (tema >= 1 && tema <= ESTILOS_TEMA.length) {
            setTheme(ESTILOS_TEMA[tema - 1]);
        }
        // setTheme runs before super.onCreate and before the subclass's setContentView, so the
        // views inflated afterwards already use the chosen style.
        super.onCreate(savedInstanceState);
    }

    /**
     * OkHttp 2 client for the Retrofit beta2 services, like the activities' own copies: platform
     * trust managers, 60 s timeouts, and a 400 answer {status_code:400, app_code, msg} shows the
     * server's message (app_code 1010/1012: session ended, 1011: app update needed).
     */
    protected OkHttpClient getOkHttpClient(final Context context) {
        OkHttpClient client = new OkHttpClient();
        client.interceptors().add(new Interceptor() {
            @Override
            public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
                com.squareup.okhttp.Response response = chain.proceed(chain.request());
                // Any status other than 400 passes through with its body unread.
                if (response.code() != 400) {
                    return response;
                }
                ResponseBody body = response.body();
                // string() consumes the body stream, so it can be read only once; responseStr
                // keeps the text for both the JSON parse and the rebuilt response returned below.
                String responseStr = body.string();
                final JsonObject respuesta = Utils.cadenaJsonObjet(responseStr);
                // The dialog appears only when the JSON itself carries status_code 400 and a msg;
                // a 400 reply without them is still returned, just with no dialog.
                if (respuesta.get("status_code") != null && respuesta.get("status_code").getAsInt() == 400
                        && respuesta.get("msg") != null) {
                    int appCode = respuesta.get("app_code") != null ? respuesta.get("app_code").getAsInt() : 0;
                    // Maps the app code to the OK action: 1010 or 1012 give 1, 1011 gives 2, and
                    // anything else, including a missing app_code read as 0, gives 0, which just
                    // shows the message.
                    final int login = appCode == 1010 || appCode == 1012 ? 1 : appCode == 1011 ? 2 : 0;
                    // intercept runs on OkHttp's worker thread, while the dialog has to be built
                    // and shown on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mensajeInterceptor(context, respuesta.get("msg").getAsString(), login);
                        }
                    });
                }
                // The body was read above: the caller gets it again.
                return response.newBuilder().body(ResponseBody.create(body.contentType(), responseStr)).build();
            }
        });
        // Read and connect each wait up to sixty seconds; a slower server makes the call fail with
        // a timeout.
        client.setReadTimeout(60, TimeUnit.SECONDS);
        client.setConnectTimeout(60, TimeUnit.SECONDS);
        return client;
    }

    /** OkHttp 3 client for the retrofit2 file download. */
    protected okhttp3.OkHttpClient getOkHttp3Client() {
        return new okhttp3.OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /** Dialog with the server's message; OK ends the session (login 1) or opens the store (2). */
    public void mensajeInterceptor(final Context context, final String mensaje_servidor, final int login) {
        final View viewDialogo = LayoutInflater.from(context).inflate(R.layout.mensaje_confimacion_interceptor, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle1Pregunta);
        builder.setView(viewDialogo);
        TextView mensaje_p = viewDialogo.findViewById(R.id.mensaje_pantalla);
        mensaje_p.setText(mensaje_servidor);
        // The dialog cannot be dismissed by Back or an outside tap, so the user has to press OK;
        // with login 0 OK only closes it.
        builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (login == 1) {
                    goToExit((AppController) getApplication());
                } else if (login == 2) {
                    ejecutarTienda();
                }
            }
        });
        builder.create().show();
    }

    public void ejecutarTienda() {
        try {
            // Tries the store app's market: URI first; if no activity can handle it, the store's
            // web page for the same package id is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)));
        }
    }

    /** Closes the session: clears the stored data and goes back to the login screen. */
    public void goToExit(AppController app) {
        // Stored data is cleared before navigating, so LoginActivity starts with no session.
        app.clearSharedPreferences();
        // The target is named by its full class name as a string, so moving or renaming
        // LoginActivity must be matched here by hand.
        Intent intent = new Intent().setClassName(this, "com.fennono.cooperativabanios.actividades.LoginActivity");
        // NEW_TASK together with CLEAR_TASK removes all activities of the task, so Back cannot
        // return to a screen of the ended session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Asks before logging out; only SI calls goToExit, while NO just closes the dialog.
     */
    public void confirmExit(Context context, final AppController app) {
        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle1Pregunta)
                .setMessage("¿Desea cerrar sesión?")
                .setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        goToExit(app);
                    }
                })
                .setNegativeButton("NO", null)
                .show();
    }

    /** Stores the theme chosen (a Temas id) and recreates the screen with it. */
    public void cambiarTemaApp(int tema) {
        ((AppController) getApplication()).setThemeApp(tema);
        // recreate() runs onCreate again, where the newly stored value is applied through
        // ESTILOS_TEMA.
        recreate();
    }

    public String limpiarVacios(String texto) {
        // Null becomes the empty string; otherwise leading and trailing whitespace is removed.
        return texto == null ? "" : texto.trim();
    }

    /**
     * These four toast helpers differ only in the background color they pass to mostrarToast;
     * nuevo_mensaje_peligro and nuevo_mensaje_exito take the text first and the context second,
     * the reverse of the other two.
     */
    public void mensajeAlerta(Context context, String texto) {
        mostrarToast(context, texto, R.color.bootstrap_brand_warning);
    }

    public void nuevo_mensaje_peligro(String texto, Context context) {
        mostrarToast(context, texto, R.color.bootstrap_brand_danger);
    }

    public void nuevo_mensaje_exito(String texto, Context context) {
        mostrarToast(context, texto, R.color.bootstrap_brand_success);
    }

    public void mensajeinfo(Context context, String texto) {
        mostrarToast(context, texto, R.color.colorPrimary);
    }

    /**
     * Unlike the toasts, this message stays on screen until the user presses OK or dismisses the
     * dialog.
     */
    public void mensaje_Imformacion(Context context, String texto) {
        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle1)
                .setMessage(texto)
                .setPositiveButton("OK", null)
                .show();
    }

    private void mostrarToast(Context context, String texto, int color) {
        View v = LayoutInflater.from(context).inflate(R.layout.toast_avisos_alert, null);
        v.setBackgroundColor(ContextCompat.getColor(context, color));
        TextView text_contenido = v.findViewById(R.id.text_mensaje);
        text_contenido.setText(texto);

        // A custom-view toast shown for the long duration, centred at the bottom and lifted 50
        // pixels.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(v);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 50);
        toast.show();
    }
}
