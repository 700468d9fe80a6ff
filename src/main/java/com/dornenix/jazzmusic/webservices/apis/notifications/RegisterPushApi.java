/*
 * Sends a device's push token to the server with a POST whose values all travel as headers, with
 * no request body. registerPush builds the Retrofit interface on RetroAPIClient.getApiClient() and
 * hands the call to the inherited callServer. It takes no listener of its own, so the caller
 * receives neither the RegisterPushDto nor any ErrorDto.
 */
package com.dornenix.jazzmusic.webservices.apis.notifications;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterPushDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class RegisterPushApi extends RetroFitCaller<RegisterPushDto> {

    public RegisterPushApi(Context context) {
        super(context);
    }

    public void registerPush(String userId, String deviceId, boolean isActive, String tokenId) {
        IRegisterPushApi serverApi = RetroAPIClient.getApiClient().create(
                IRegisterPushApi.class);
        // Retrofit sends isActive as the header text true or false, and app is fixed to ANDROID.
        // Null values for userId, deviceId or tokenId make Retrofit omit that header.
        Call call = serverApi.registerPush(userId, deviceId, isActive, tokenId, "ANDROID");
        callServer(call, new ICallBackListener<RegisterPushDto>() {
            // Both callbacks are empty, so success and failure look the same to the code that
            // calls registerPush.
            @Override
            public void onSuccess(RegisterPushDto registerPushDto) {
            }

            @Override
            public void onFailure(ErrorDto error) {

            }
        });
    }

    private interface IRegisterPushApi {
        @POST("user/regPushToken")
        Call<RegisterPushDto> registerPush(@Header("userId") String userId,
                                           @Header("deviceId") String deviceId,
                                           @Header("isActive") boolean isActive,
                                           @Header("tokenId") String tokenId,
                                           @Header("app") String app);
    }


}
