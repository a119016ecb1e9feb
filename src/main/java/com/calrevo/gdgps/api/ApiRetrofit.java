/*
 * Builds one shared ApiService for the whole app. getInstance creates the holder on its first
 * call, under the class lock. The constructor makes an OkHttp client that waits up to 15 seconds
 * to connect and 30 seconds to read. Retrofit then parses bodies with Gson and returns RxJava
 * Observables.
 */
package com.calrevo.gdgps.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app, on AppEnvironment's base URL.
 */
public class ApiRetrofit {
    private static ApiRetrofit mInstance;
    private final ApiService mApiService;

    private ApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        mApiService = new Retrofit.Builder()
                .baseUrl(AppEnvironment.getHTTP_BASE())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two clients;
     * the base URL is read only here, at the first call, since mInstance is never replaced
     * afterwards.
     */
    public static synchronized ApiRetrofit getInstance() {
        if (mInstance == null) {
            mInstance = new ApiRetrofit();
        }
        return mInstance;
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
