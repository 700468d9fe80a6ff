package com.dornenix.jazzmusic.webservices.helpers;

import android.os.Handler;
import android.os.Looper;

import com.dornenix.jazzmusic.models.Constants;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the music service. The system property "jazzmusic.api.url" points them at
 * another server (the stand-in backend on this machine); otherwise Constants.API_URL is used.
 */
public class RetroAPIClient {

    /**
     * Callbacks run on the main thread, as Retrofit does by default on a device.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getApiClient() {
        String url = System.getProperty("jazzmusic.api.url", Constants.API_URL);
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .build();
        }
        return retrofit;
    }

    /**
     * The header-enrichment lookup ("number/json") is served on the same base.
     */
    public static Retrofit getNumApiClient() {
        return getApiClient();
    }
}
