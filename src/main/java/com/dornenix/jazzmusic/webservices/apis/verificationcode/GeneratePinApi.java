/*
 * Asks the server to generate a verification PIN for a phone number and device, and forwards the
 * NumberIdentityDto reply to the caller. generatePin builds a Retrofit proxy for IGeneratePinApi
 * and sends identity, device id, language and platform as HTTP headers. The call goes to the
 * inherited callServer with a listener that relays both outcomes unchanged; nothing is cached,
 * unlike ResendPinApi, which saves the identity.
 */
package com.dornenix.jazzmusic.webservices.apis.verificationcode;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.NumberIdentityDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class GeneratePinApi extends RetroFitCaller<NumberIdentityDto> {

    public GeneratePinApi(Context context) {
        super(context);
    }

    public void generatePin(String identity, String deviceId, String lang, final ICallBackListener iCallBackListener) {

        IGeneratePinApi iGeneratePinApi = RetroAPIClient.getApiClient().create(IGeneratePinApi.class);
        // Order matches IGeneratePinApi: msisdn, deviceId, lang, then app. IResendPinApi puts app
        // before lang instead.
        final Call<NumberIdentityDto> call = iGeneratePinApi.generatePin(identity, deviceId, lang, "ANDROID");

        callServer(call, new ICallBackListener<NumberIdentityDto>() {
            @Override
            public void onSuccess(NumberIdentityDto numberIdentityDto) {
                if (iCallBackListener != null) iCallBackListener.onSuccess(numberIdentityDto);
            }

            @Override
            public void onFailure(ErrorDto t) {
                if (iCallBackListener != null) iCallBackListener.onFailure(t);
            }
        });
    }

    private interface IGeneratePinApi {
        @POST("login/generatePin")
        Call<NumberIdentityDto> generatePin(
                @Header("msisdn") String identity,
                @Header("deviceId") String deviceId,
                @Header("lang") String lang,
                @Header("app") String app);
    }
}
