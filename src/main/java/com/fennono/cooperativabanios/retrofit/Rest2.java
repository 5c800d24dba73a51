package com.fennono.cooperativabanios.retrofit;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** File downloads (Retrofit 2.9): the ticket PDF at a path relative to the base URL. */
public interface Rest2 {
    interface RetrofitInterface {
        @Streaming
        @GET
        Call<ResponseBody> downloadFileByUrl(@Url String fileUrl);
    }
}
