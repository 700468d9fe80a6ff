package com.dornenix.jazzmusic.webservices.helpers;

import com.dornenix.jazzmusic.models.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the music service. The system property "jazzmusic.api.url" points them at
 * another server (the stand-in backend on this machine); otherwise Constants.API_URL is used.
 */
public class RetroAPIClient {

    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getApiClient() {
        String url = System.getProperty("jazzmusic.api.url", Constants.API_URL);
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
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
