/*
 * Sends an unsubscribe request and, when the server answers "00", marks the cached subscription as
 * inactive and suspended. unSubscribeUser builds a Retrofit call from IUnSubscribeUser's headers
 * and passes it to the inherited callServer. ProfileSharedPref is updated before the caller is
 * notified, so the listener already sees the new local state. Other codes leave the cache
 * untouched but still reach onSuccess.
 */
package com.dornenix.jazzmusic.webservices.apis.subscription;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.SubscribeUserDto;
import com.dornenix.jazzmusic.models.SubscriptionDto;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class UnSubscribeUserApi extends RetroFitCaller<SubscribeUserDto> {


    public UnSubscribeUserApi(Context context) {
        super(context);
    }

    public void unSubscribeUser(String msisdn, String type, final ICallBackListener iCallBackListener) {

        IUnSubscribeUser iUnSubscribeUser = RetroAPIClient.getApiClient().create(IUnSubscribeUser.class);
        // Arguments fill the userId, lang and app headers in that order.
        final Call<SubscribeUserDto> call = iUnSubscribeUser.unsubscribeUser(msisdn, type, "ANDROID");

        callServer(call, new ICallBackListener<SubscribeUserDto>() {
            @Override
            public void onSuccess(SubscribeUserDto apiResponseDto) {
                if (apiResponseDto.getRespCode().equals("00")) {
                    // Read-modify-write on the stored model: only the active and suspended flags
                    // change here, and the model's other fields are left as read.
                    SubscriptionDto model = ProfileSharedPref.getSubscriptionModel();
                    model.setActive(false);
                    model.setSuspended(true);
                    ProfileSharedPref.saveSubscriptionModel(model);
                }

                // Called for every successful response, after any cache update above.
                if (iCallBackListener != null) iCallBackListener.onSuccess(apiResponseDto);
            }

            @Override
            public void onFailure(ErrorDto t) {
                if (iCallBackListener != null) iCallBackListener.onFailure(t);
            }
        });
    }

    private interface IUnSubscribeUser {
        @POST("susbcription/unsubscribe")
        Call<SubscribeUserDto> unsubscribeUser(
                @Header("userId") String userId,
                @Header("lang") String type,
                @Header("app") String app
        );
    }
}
