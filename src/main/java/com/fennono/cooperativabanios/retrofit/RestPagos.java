/*
 * Declares the card-payment address lookup as a Retrofit interface that returns a
 * Call<JsonObject>.
 */
package com.fennono.cooperativabanios.retrofit;

import com.google.gson.JsonObject;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

/** The card-payment service (Retrofit 2.0.0-beta2). */
public interface RestPagos {
    /**
     * tcard_codigo and refcedruc are Strings, so a null one is left out of the URL.
     */
    interface getDireccion { @GET("/api/pagos/getDireccion") Call<JsonObject> getdata(@Header("Authorization") String token, @Query("tcard_codigo") String tcard_codigo, @Query("refcedruc") String refcedruc); }
}
