/*
 * Fetches the app configuration by building a Retrofit proxy for GET configuration and passing the
 * call to the inherited callServer, which hands the reply to the caller's listener. The request
 * carries three headers: the app type constant, a language derived from the saved locale, and this
 * device's id.
 */
package com.dornenix.jazzmusic.webservices.apis;

import android.content.Context;

import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.utils.LocaleHelper;
import com.dornenix.jazzmusic.utils.deviceidentity.DeviceIdentity;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Fetches the app configuration (country, default language, page size, client IP). The reply is
 * the bare DTO, not an envelope.
 */
public class ConfigurationApi extends RetroFitCaller<ConfigurationResponseDto> {

    private Context mContext;

    public ConfigurationApi(Context context) {
        super(context);
        mContext = context;
    }

    public void getConfiguration(ICallBackListener iCallBackListener) {
        // A new proxy is created on each call from the shared client, which RetroAPIClient
        // rebuilds whenever its base URL changes.
        IConfiguration serverApi = RetroAPIClient.getApiClient().create(IConfiguration.class);
        // Only the locale code "km", in any letter case, maps to "khr"; every other locale sends
        // "en".
        String lang = LocaleHelper.getLanguage(mContext).equalsIgnoreCase("km") ? "khr" : "en";
        Call<ConfigurationResponseDto> call = serverApi.getConfiguration(Constants.APP_TYPE, lang,
                DeviceIdentity.getDeviceID(mContext));
        callServer(call, iCallBackListener);
    }

    private interface IConfiguration {
        @GET("configuration")
        Call<ConfigurationResponseDto> getConfiguration(@Header("app") String app,
                                                        @Header("lang") String lang,
                                                        @Header("deviceId") String deviceId);
    }
}
