/*
 * Declares one Retrofit interface per server endpoint, each with a single method whose annotations
 * build the request: the path, each @Query as a URL parameter, @Header("Authorization") as the
 * session token and @Body as the JSON body. Every method returns a Call<JsonObject>, which is sent
 * once through execute or enqueue and must be cloned to be sent again. Endpoints that take no
 * token parameter can be called before a session exists, as in registration, password reset and
 * parcel lookup. For a String @Query, Retrofit leaves the parameter out when the value is null,
 * while int and boolean parameters are always sent.
 */
package com.fennono.cooperativabanios.retrofit;

import com.google.gson.JsonObject;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The cooperative's JSON services (Retrofit 2.0.0-beta2). One inner interface per service, with
 * the single method its callers use. The session token travels in the Authorization header.
 */
public interface Rest {
    // Session and account
    interface login { @POST("/api/login") Call<JsonObject> postdata(@Body JsonObject body); }
    /**
     * Sends tipo in the URL and the body as JSON, with no Authorization header, so it works before
     * a session exists.
     */
    interface verificar_facebook { @POST("/api/verificar_facebook") Call<JsonObject> postdata(@Query("tipo") String tipo, @Body JsonObject body); }
    /**
     * Takes no argument, so the request is a bare GET of the path, without a token.
     */
    interface getPreguntasSeguridad { @GET("/api/getPreguntasSeguridad") Call<JsonObject> getdata(); }
    /**
     * Looks up by cedula without a token; the value is appended as cedula=..., and the parameter
     * is dropped when it is null.
     */
    interface get_referenteUsuarioRegistro { @GET("/api/get_referenteUsuarioRegistro") Call<JsonObject> getdata(@Query("cedula") String cedula); }
    /**
     * Same lookup with a version parameter added; both are Strings, so either may be null and is
     * then left out of the URL.
     */
    interface getreferentebusqueda { @GET("/api/getreferentebusqueda") Call<JsonObject> getdata(@Query("cedula") String cedula, @Query("version") String version); }
    /**
     * A POST although the method is named getdata; the name does not follow the HTTP verb anywhere
     * here.
     */
    interface registrarUsuario { @POST("/api/registrarUsuario") Call<JsonObject> getdata(@Body JsonObject body); }
    /**
     * Body-only POST like registrarUsuario, also without a token.
     */
    interface registrarRedes { @POST("/api/registrarRedes") Call<JsonObject> getdata(@Body JsonObject body); }
    /**
     * GET by cedula alone, with no session needed.
     */
    interface resclave { @GET("/api/resclave") Call<JsonObject> getdata(@Query("cedula") String cedula); }
    /**
     * POST counterpart that carries its data in the body instead of the URL.
     */
    interface recuperarclave { @POST("/api/recuperarclave") Call<JsonObject> getdata(@Body JsonObject body); }
    /**
     * Takes only the token, so nothing but the Authorization header tells the server which account
     * is meant.
     */
    interface datosclave { @GET("/api/datosclave") Call<JsonObject> getdata(@Header("Authorization") String token); }
    /**
     * Header and body together: the token names the session and the body carries the data.
     */
    interface registrarToken { @POST("/api/registrarToken") Call<JsonObject> getdata(@Header("Authorization") String token, @Body JsonObject body); }

    // Places, companies, schedules and seats
    interface getEmpresas { @GET("/api/getEmpresas") Call<JsonObject> getdata(); }
    /**
     * Unlike getEmpresas just above, this one needs the Authorization header.
     */
    interface get_logosEmpresas { @GET("/api/get_logosEmpresas") Call<JsonObject> getdata(@Header("Authorization") String token); }
    /**
     * temp_codigo is an int, so it is always sent, 0 included; there is no way to leave it out.
     */
    interface reslugares { @GET("/api/reslugares") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("temp_codigo") int temp_codigo); }
    /**
     * Of the three filters only tipo, a String, can be dropped by passing null.
     */
    interface reslugaresDes { @GET("/api/reslugaresDes") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("lol_codigo") int lol_codigo, @Query("tipo") String tipo, @Query("temp_codigo") int temp_codigo); }
    /**
     * Both place codes are ints and always sent; origin and destination are separate parameters,
     * so swapping them asks about the other direction.
     */
    interface verificarRetorno { @GET("/api/verificarRetorno") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("lol_origen") int lol_origen, @Query("lol_destino") int lol_destino); }
    interface getrutasEmpresas { @GET("/api/getrutasEmpresas") Call<JsonObject> getdata(@Query("fecha") String fecha, @Query("lol_destino") int lol_destino, @Query("destino") String destino, @Query("lol_origen") int lol_origen, @Query("origen") String origen, @Header("Authorization") String token); }
    /**
     * Same filters as getrutasEmpresas plus temp_codigo, with the token first.
     */
    interface getrutas { @GET("/api/getrutas") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("fecha") String fecha, @Query("lol_destino") int lol_destino, @Query("destino") String destino, @Query("lol_origen") int lol_origen, @Query("origen") String origen, @Query("temp_codigo") int temp_codigo); }
    /**
     * Every parameter here is a String, temp_codigo too, unlike the int used elsewhere; a null
     * value drops that query parameter instead of sending an empty one.
     */
    interface get_ruta_paso { @GET("/api/get_ruta_paso") Call<JsonObject> getdata(@Query("ru_codigo") String ru_codigo, @Header("Authorization") String token, @Query("ru_origen") String ru_origen, @Query("ru_destino") String ru_destino, @Query("temp_codigo") String temp_codigo); }
    /**
     * Eight query parameters besides the header: the five ints are always sent, while fecha,
     * hora_salida and temp_tiempo are left out when null.
     */
    interface getAsientosOcupados { @GET("/api/getAsientosOcupados") Call<JsonObject> getdata(@Query("ru_codigo") int ru_codigo, @Query("fecha") String fecha, @Query("hora_salida") String hora_salida, @Query("lug_coddestino") int lug_coddestino, @Query("lug_codorigen") int lug_codorigen, @Query("temp_codigo") int temp_codigo, @Query("temp_tiempo") String temp_tiempo, @Query("trb_codigo") int trb_codigo, @Header("Authorization") String token); }
    /**
     * The place, temp and trb codes of getAsientosOcupados, without date, time or route.
     */
    interface getAsientos { @GET("/api/getAsientos") Call<JsonObject> getdata(@Query("lug_coddestino") int lug_coddestino, @Query("lug_codorigen") int lug_codorigen, @Query("temp_codigo") int temp_codigo, @Query("trb_codigo") int trb_codigo, @Header("Authorization") String token); }

    // Buying
    interface getFormasPagos { @GET("/api/getFormasPagos") Call<JsonObject> getdata(@Header("Authorization") String token); }
    /**
     * Both codes are ints and therefore always present in the URL.
     */
    interface getInfoPagos { @GET("/api/getInfoPagos") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("tonl_codigo") int tonl_codigo, @Query("ofp_codigo") int ofp_codigo); }
    /**
     * getInfoPagos with an extra campos string, dropped from the URL when null.
     */
    interface getInfoPagos2 { @GET("/api/getInfoPagos2") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("tonl_codigo") int tonl_codigo, @Query("ofp_codigo") int ofp_codigo, @Query("campos") String campos); }
    /**
     * Looks up refcedruc within a session, whereas get_referenteUsuarioRegistro needs none.
     */
    interface get_referenteUsuario { @GET("/api/get_referenteUsuario") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("refcedruc") String refcedruc); }
    interface getreferentePasajero { @GET("/api/getreferentePasajero") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("clp_cedruc") String clp_cedruc); }
    /**
     * extranjero is a primitive boolean, so it is always sent as true or false.
     */
    interface getreferentePasajeroEmpresa { @GET("/api/getreferentePasajeroEmpresa") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("version") String version, @Query("temp_codigo") int temp_codigo, @Query("clp_cedruc") String clp_cedruc, @Query("extranjero") boolean extranjero); }
    interface getFormVentaArticulo { @GET("/api/getFormVentaArticulo") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("temp_codigo") int temp_codigo, @Query("version") String version); }
    interface getFormVentaComision { @GET("/api/getFormVentaComision") Call<JsonObject> getdata(@Header("Authorization") String token); }
    /**
     * All eight query values are Strings, so any of them may be null and is then left out of the
     * URL.
     */
    interface getCupon { @GET("/api/getCupon") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("bus_codigo") String bus_codigo, @Query("hor_codigo") String hor_codigo, @Query("lug_coddestino") String lug_coddestino, @Query("lug_codorigen") String lug_codorigen, @Query("temp_codigo") String temp_codigo, @Query("trb_codigo") String trb_codigo, @Query("viaje") String viaje, @Query("cupon") String cupon); }
    /**
     * The tests post a body with tipo, horario.trb_codigo, asientosSel and factura, and read
     * reserva.tonl_codigo from the reply.
     */
    interface getCrearReserva { @POST("/api/getCrearReserva") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("origen") String origen, @Query("version") String version, @Query("temp_codigo") int temp_codigo, @Body JsonObject reserva); }
    /**
     * Like getCrearReserva, but without the origen and version query parameters.
     */
    interface getCambiarBoleto { @POST("/api/getCambiarBoleto") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("temp_codigo") int temp_codigo, @Body JsonObject reserva); }
    /**
     * temp_codigo, ecf_codigo and tipo go as int query parameters and the sale as the body.
     */
    interface venderBoleto { @POST("/api/venderBoleto") Call<JsonObject> getdata(@Query("temp_codigo") int temp_codigo, @Header("Authorization") String token, @Query("ecf_codigo") int ecf_codigo, @Query("tipo") int tipo, @Body JsonObject venta); }

    // The user's tickets and reservations
    interface get_reservas { @GET("/api/get_reservas") Call<JsonObject> getdata(@Header("Authorization") String token); }
    interface get_boletos_compra_pendie { @GET("/api/get_boletos_compra_pendie") Call<JsonObject> getdata(@Header("Authorization") String token); }
    interface get_buscaresv { @GET("/api/get_buscaresv") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("tonl_codigo") int tonl_codigo); }
    /**
     * The _ret parameters concern the return leg; as ints they are always sent, so a one-way call
     * must still pass values for them.
     */
    interface get_getDatosResv { @GET("/api/get_getDatosResv") Call<JsonObject> getdata(@Query("temp_codigo") int temp_codigo, @Header("Authorization") String token, @Query("trn_codigo") int trn_codigo, @Query("tipo") int tipo, @Query("temp_codigo_ret") int temp_codigo_ret, @Query("trn_codigo_ret") int trn_codigo_ret); }
    /**
     * Unlike get_getDatosResv, temp_codigo and trn_codigo are Strings here and are dropped when
     * null.
     */
    interface getOrigenDestino { @GET("/api/getOrigenDestino") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("temp_codigo") String temp_codigo, @Query("trn_codigo") String trn_codigo); }
    /**
     * A POST with no body: everything travels in the header and the query.
     */
    interface getErrarBoleto { @POST("/api/getErrarBoleto") Call<JsonObject> getdata(@Query("temp_codigo") int temp_codigo, @Header("Authorization") String token, @Query("tonl_codigo") int tonl_codigo); }
    /**
     * Also a bodiless POST keyed only by tonl_codigo.
     */
    interface getEnviarCorreo { @POST("/api/getEnviarCorreo") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("tonl_codigo") int tonl_codigo); }
    interface consultar_tasa { @GET("/api/consultar_tasa") Call<JsonObject> getdata(@Query("temp_codigo") int temp_codigo, @Header("Authorization") String token, @Query("tonl_codigo") int tonl_codigo); }

    // Parcels
    interface get_empresas_encomiendas { @GET("/api/get_empresas_encomiendas") Call<JsonObject> getdata(); }
    /**
     * emp_codigo, an int, is always sent; numero is dropped when null.
     */
    interface get_datos_encomienda { @GET("/api/get_datos_encomienda") Call<JsonObject> getdata(@Query("emp_codigo") int emp_codigo, @Query("numero") String numero); }
    /**
     * The same kind of lookup, with the data in a JSON body instead of the query.
     */
    interface get_datos_encomienda_codigo { @POST("/api/get_datos_encomienda_codigo") Call<JsonObject> getdata(@Body JsonObject body); }
}
