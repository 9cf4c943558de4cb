package com.example.hozti.retrofit;

import com.example.hozti.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for APIInterface. The base URL is BuildConfig.BASE_LIVE_URL unless the
 * system property "hozti.api.url" names another one (it must end with "/").
 */
public class APIClient {

    private static Retrofit retrofit = null;
    private static String retrofitUrl = null;

    public static Retrofit getClient() {
        String baseUrl = System.getProperty("hozti.api.url", BuildConfig.BASE_LIVE_URL);
        if (retrofit == null || !baseUrl.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitUrl = baseUrl;
        }
        return retrofit;
    }
}
