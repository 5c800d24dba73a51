package com.fennono.cooperativabanios.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens: network check, progress dialogs, JSON text
 * conversions, the session token's data and dates in words.
 */
public class Utils {

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static ProgressDialog showProgressDialog(Context context, int mensaje) {
        return showProgressDialogString(context, context.getString(mensaje));
    }

    public static ProgressDialog showProgressDialogString(Context context, String mensaje) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(mensaje);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /** Callers hide the same dialog more than once, or before it exists. */
    public static void hideProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the screen that showed it is gone
            }
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Text to object; null, "" or text that is no JSON object gives an empty object. */
    public static JsonObject cadenaJsonObjet(String cadena) {
        try {
            JsonElement elemento = new JsonParser().parse(cadena);
            if (elemento.isJsonObject()) {
                return elemento.getAsJsonObject();
            }
        } catch (Exception e) {
            // falls through to the empty object
        }
        return new JsonObject();
    }

    public static String JsonObjetCadena(JsonObject objeto) {
        return objeto == null ? "" : objeto.toString();
    }

    /** Text to array; null, "" or text that is no JSON array gives an empty array. */
    public static JsonArray cadenaJsonArray(String cadena) {
        try {
            JsonElement elemento = new JsonParser().parse(cadena);
            if (elemento.isJsonArray()) {
                return elemento.getAsJsonArray();
            }
        } catch (Exception e) {
            // falls through to the empty array
        }
        return new JsonArray();
    }

    public static String JsonArrayCadena(JsonArray arreglo) {
        return arreglo == null ? "" : arreglo.toString();
    }

    /**
     * Claims of a session token (JWT), read from its payload. The signature is not checked: the
     * server signs the tokens it gives and the app signs those it makes (generarToken) itself.
     * The token may still carry the JSON quotes it was stored with.
     */
    public static JsonObject decoded(String token) throws Exception {
        String[] partes = token.replace("\"", "").trim().split("\\.");
        if (partes.length < 2) {
            throw new IllegalArgumentException("token sin datos");
        }
        byte[] datos = Base64.decode(partes[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return new JsonParser().parse(new String(datos, "UTF-8")).getAsJsonObject();
    }

    /** Seat matrix (rows of seats) to one list of seats; every seat gets "selec" (false) if missing. */
    public static JsonArray matriz_array(JsonArray matriz) {
        JsonArray asientos = new JsonArray();
        for (JsonElement fila : matriz) {
            if (fila.isJsonArray()) {
                for (JsonElement asiento : fila.getAsJsonArray()) {
                    agregarAsiento(asientos, asiento);
                }
            } else {
                agregarAsiento(asientos, fila);
            }
        }
        return asientos;
    }

    private static void agregarAsiento(JsonArray asientos, JsonElement asiento) {
        if (asiento.isJsonObject()) {
            JsonObject objeto = asiento.getAsJsonObject();
            if (objeto.get("selec") == null) {
                objeto.addProperty("selec", false);
            }
            asientos.add(objeto);
        }
    }

    /** dd/MM/yyyy (or dd-MM-yyyy) to e.g. "LUNES , 05 DE MAYO DE 2025". */
    public static String fechaLetras(String fecha, String idioma) {
        return fechaEnLetras(fecha, idioma, "EEEE ',' dd 'de' MMMM 'de' yyyy");
    }

    /** Short form, e.g. "LUN. 05 MAY. 2025". */
    public static String fechaLetras1(String fecha, String idioma) {
        return fechaEnLetras(fecha, idioma, "EEE dd MMM yyyy");
    }

    /** e.g. "LUNES 05 DE MAYO". */
    public static String fechaLetras2(String fecha, String idioma) {
        return fechaEnLetras(fecha, idioma, "EEEE dd 'de' MMMM");
    }

    /** Text that is no dd/MM/yyyy date comes back as it was. */
    private static String fechaEnLetras(String fecha, String idioma, String formato) {
        try {
            Date date = new SimpleDateFormat("dd/MM/yyyy").parse(fecha.trim().replaceAll("-", "/"));
            return new SimpleDateFormat(formato, new Locale(idioma)).format(date).toUpperCase();
        } catch (Exception e) {
            return fecha;
        }
    }
}
