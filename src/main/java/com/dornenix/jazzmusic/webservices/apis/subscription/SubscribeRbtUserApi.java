/*
 * Sends a subscribe request for one content item, tied to a phone number and device, and forwards
 * the SubscribeUserDto result to the caller. subscribeUser creates a Retrofit proxy for
 * ISubscribeUser, puts every request value into an HTTP header and passes the call to the
 * inherited callServer. Unlike SubscribeUserApi, no response code is checked and no local profile
 * state is changed.
 */
package com.dornenix.jazzmusic.webservices.apis.subscription;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.SubscribeUserDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class SubscribeRbtUserApi extends RetroFitCaller<SubscribeUserDto> {
    private Context mContext;

    public SubscribeRbtUserApi(Context context) {
        super(context);
        mContext = context;
    }

    public void subscribeUser(String msisdn, String contentId, String deviceId, String type, final ICallBackListener iCallBackListener) {

        ISubscribeUser iSubscribeUser = RetroAPIClient.getApiClient().create(ISubscribeUser.class);
        // Positional order must match ISubscribeUser: app, msisdn, deviceId, contentId, then type
        // as lang. The method's own parameters put contentId before deviceId, and all of them are
        // Strings, so a swap here would still compile.
        final Call<SubscribeUserDto> call = iSubscribeUser.subscribeUser("ANDROID", msisdn, deviceId, contentId, type);

        callServer(call, new ICallBackListener<SubscribeUserDto>() {
            @Override
            public void onSuccess(SubscribeUserDto apiResponseDto) {
                // Forwarded for every successful response whatever its code; a null listener is
                // tolerated on both paths.
                if (iCallBackListener != null) iCallBackListener.onSuccess(apiResponseDto);
            }

            @Override
            public void onFailure(ErrorDto t) {
                if (iCallBackListener != null) iCallBackListener.onFailure(t);
            }
        });
    }

    private interface ISubscribeUser {
        @POST("susbcription/subscribeRbtuser")
        Call<SubscribeUserDto> subscribeUser(
                @Header("app") String app,
                @Header("msisdn") String msisdn,
                @Header("deviceId") String deviceId,
                @Header("contentId") String contentId,
                @Header("lang") String type
        );
    }
}
