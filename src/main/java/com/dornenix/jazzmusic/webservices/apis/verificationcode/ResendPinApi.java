/*
 * Asks the server to send the verification PIN again and stores the returned identity locally
 * before handing it to the caller. resendPin creates a Retrofit proxy for IResendPinApi, puts
 * identity, device id, platform and language into HTTP headers and passes the call to the
 * inherited callServer.
 */
package com.dornenix.jazzmusic.webservices.apis.verificationcode;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.NumberIdentityDto;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class ResendPinApi extends RetroFitCaller<NumberIdentityDto> {

    public ResendPinApi(Context context) {
        super(context);
    }

    public void resendPin(String identity, String deviceId, String lang, final ICallBackListener iCallBackListener) {

        IResendPinApi iResendPinApi = RetroAPIClient.getApiClient().create(IResendPinApi.class);
        // Here app comes before lang, matching IResendPinApi rather than GeneratePinApi's order.
        // Both are Strings, so a mismatch would still compile.
        final Call<NumberIdentityDto> call = iResendPinApi.resendPin(identity, deviceId, "ANDROID", lang);

        callServer(call, new ICallBackListener<NumberIdentityDto>() {
            @Override
            public void onSuccess(NumberIdentityDto numberIdentityDto) {
                // Saved on every success with no response-code check, and before the listener
                // runs, so the listener sees the stored identity already updated from this reply.
                ProfileSharedPref.saveIdentity(numberIdentityDto);
                if (iCallBackListener != null) iCallBackListener.onSuccess(numberIdentityDto);
            }

            @Override
            public void onFailure(ErrorDto t) {
                if (iCallBackListener != null) iCallBackListener.onFailure(t);
            }
        });
    }

    private interface IResendPinApi {
        @POST("login/resendPin")
        Call<NumberIdentityDto> resendPin(
                @Header("msisdn") String MSISDN,
                @Header("deviceId") String deviceId,
                @Header("app") String app,
                @Header("lang") String lang
        );
    }
}
