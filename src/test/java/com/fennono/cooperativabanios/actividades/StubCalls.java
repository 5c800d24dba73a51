package com.fennono.cooperativabanios.actividades;

import com.fennono.cooperativabanios.AppController;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What test code asks the stub server (stubs/server) directly: its test paths, a session, a reservation. */
public final class StubCalls {
    static final String SERVER = "https://www.servidor.example";

    private StubCalls() {
    }

    /** Sends a request and returns the answer's body (JSON or HTML) whatever its status. */
    public static String call(String method, String url, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", token);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(method + " " + url, e);
        }
    }

    public static JsonObject json(String method, String path, String token, String json) {
        return new JsonParser().parse(call(method, SERVER + path, token, json)).getAsJsonObject();
    }

    /** The server back to its seed data (accounts, reservations, mails, gateway answer, notices). */
    static void reset() {
        call("POST", SERVER + "/__stub/reset", null, "{}");
    }

    /** Logs in at the server and stores the token as LoginActivity does (JSON text, quotes included). */
    static String session(AppController app, String id, String clave) {
        JsonObject r = json("POST", "/api/login", null, "{\"refcedruc\":\"" + id + "\",\"clave\":\"" + clave + "\"}");
        app.setToken(r.get("token").toString());
        return app.getToken();
    }

    /** Books a seat of the 07:00 Baños-Quito bus in five days, to be paid by card (ofp 1); its tonl_codigo. */
    static int cardReservation(String token, int seat, String id, String name) {
        int trb = json("GET", "/api/getrutas?fecha=%2B5&lol_origen=1&lol_destino=2&temp_codigo=6", null, null)
                .getAsJsonArray("rutas").get(0).getAsJsonObject().get("trb_codigo").getAsInt();
        JsonObject r = json("POST", "/api/getCrearReserva", token, "{\"tipo\":1,\"horario\":{\"trb_codigo\":" + trb + "},"
                + "\"asientosSel\":[{\"asb_numasiento\":" + seat + ",\"clp_cedruc\":\"" + id + "\",\"asb_pasajero\":\"" + name + "\"}],"
                + "\"factura\":{\"FormaPago\":1,\"term_cond\":true}}");
        return r.getAsJsonObject("reserva").get("tonl_codigo").getAsInt();
    }

    /**
     * The card page of a reservation as the app builds it: DetallesBoleto2Activity signs {refcedruc, clave} (clave: the
     * account's datosclave code), and Pago_pagoActivity adds the card mode and the card holder's data.
     */
    static String cardUrl(String token, String id, int tonl) throws Exception {
        String datc = json("GET", "/api/datosclave", token, null).get("datc").getAsString();
        String jwt = Jwts.builder().claim("refcedruc", id).claim("clave", datc)
                .signWith(SignatureAlgorithm.HS256, "JWT_SECRET_PLACEHOLDER".getBytes("UTF-8")).compact();
        return "https://www.demoapp.example/v2/pasajes?submit=ingresoFactele&creditcardrequest=1&token=" + jwt
                + "&tonl_codigo=" + tonl + "&tcard_codigo=1&id=" + id;
    }
}
