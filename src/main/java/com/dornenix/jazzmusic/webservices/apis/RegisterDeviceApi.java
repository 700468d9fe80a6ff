/*
 * Registers this device by sending POST user/registerDevice with the device id, app type and
 * language as headers, and passes the reply to the caller's listener through the inherited
 * callServer. The language is read from the stored configuration. Unless the configuration has
 * been fetched and saved first, the fallback language is sent.
 */
package com.dornenix.jazzmusic.webservices.apis;

import android.content.Context;

import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.models.RegisterDeviceResponseDto;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.utils.deviceidentity.DeviceIdentity;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Registers this device with the server; only the response code is read by the callers.
 */
public class RegisterDeviceApi extends RetroFitCaller<RegisterDeviceResponseDto> {

    private Context mContext;

    public RegisterDeviceApi(Context context) {
        super(context);
        mContext = context;
    }

    public void registerDevice(ICallBackListener iCallBackListener) {
        ConfigurationResponseDto configDto = ConfigSharedPref.getConfiguration();
        // Without a saved configuration the language falls back to "en". With one, its default
        // language is sent unchanged, with no locale mapping as in ConfigurationApi.
        String lang = configDto != null ? configDto.getDefaultLang() : "en";
        IRegisterDevice serverApi = RetroAPIClient.getApiClient().create(IRegisterDevice.class);
        // This is the same DeviceIdentity value that ConfigurationApi sends, so both requests
        // identify the device the same way.
        Call<RegisterDeviceResponseDto> call = serverApi.registerDevice(DeviceIdentity.getDeviceID(mContext),
                Constants.APP_TYPE, lang);
        callServer(call, iCallBackListener);
    }

    private interface IRegisterDevice {
        @POST("user/registerDevice")
        Call<RegisterDeviceResponseDto> registerDevice(@Header("deviceId") String deviceId,
                                                       @Header("app") String app,
                                                       @Header("lang") String lang);
    }
}
