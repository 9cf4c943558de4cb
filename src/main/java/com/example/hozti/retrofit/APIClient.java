package com.example.hozti.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.example.hozti.BuildConfig;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for APIInterface. The base URL is BuildConfig.BASE_LIVE_URL unless the
 * system property "hozti.api.url" names another one (it must end with "/"). Callbacks are always
 * delivered on the main thread, as the screens update their views from them.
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
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
            retrofitUrl = baseUrl;
        }
        return retrofit;
    }
}
