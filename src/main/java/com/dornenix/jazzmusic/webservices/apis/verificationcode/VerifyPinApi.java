/*
 * Checks a PIN entered by the user against the server for a given phone number, device and user
 * id, and passes the RegisterDeviceResponseDto reply to the caller. verifyPin creates a Retrofit
 * proxy for IVerifyPinApi, sends all values as HTTP headers and hands the call to the inherited
 * callServer with a listener that relays both outcomes unchanged. Unlike the subscription calls,
 * no response code is inspected and nothing is written to local preferences.
 */
package com.dornenix.jazzmusic.webservices.apis.verificationcode;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceResponseDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class VerifyPinApi extends RetroFitCaller<RegisterDeviceResponseDto> {

    public VerifyPinApi(Context context) {
        super(context);
    }

    /**
     * identity goes into the msisdn header; a null listener means the response is discarded.
     */
    public void verifyPin(String identity, String deviceId, String userId, String pinCode, String lang, final ICallBackListener iCallBackListener) {

        IVerifyPinApi iVerifyPinApi = RetroAPIClient.getApiClient().create(IVerifyPinApi.class);
        // Order follows IVerifyPinApi: msisdn, deviceId, userId, app, pincode, lang. pinCode and
        // lang are both Strings, so swapping them still compiles.
        final Call<RegisterDeviceResponseDto> call = iVerifyPinApi.verifyPin(identity, deviceId, userId, "ANDROID", pinCode, lang);

        callServer(call, new ICallBackListener<RegisterDeviceResponseDto>() {
            @Override
            public void onSuccess(RegisterDeviceResponseDto apiResponseDto) {
                // Forwarded for every successful response regardless of its code.
                if (iCallBackListener != null) iCallBackListener.onSuccess(apiResponseDto);
            }

            @Override
            public void onFailure(ErrorDto t) {
                if (iCallBackListener != null) iCallBackListener.onFailure(t);
            }
        });
    }

    private interface IVerifyPinApi {
        @POST("login/verifyPin")
        Call<RegisterDeviceResponseDto> verifyPin(
                @Header("msisdn") String MSISDN,
                @Header("deviceId") String deviceid,
                @Header("userId") String userId,
                @Header("app") String app,
                @Header("pincode") String pinCode,
                @Header("lang") String lang
        );
    }
}
