/*
 * Asks the server for a user's current subscription and caches it in ProfileSharedPref. The method
 * takes no listener, so callers see the result only by reading the stored model later.
 * getSubscriptionStatus builds a Retrofit call with msisdn, user id and type as headers and passes
 * it to the inherited callServer. Only a response code of "00" writes the model; other codes and
 * failures leave the stored model as it was.
 */
package com.dornenix.jazzmusic.webservices.apis.subscription;

import android.content.Context;
import android.util.Log;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.SubscriptionResponseDto;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class SubscriptionStatusApi extends RetroFitCaller<SubscriptionResponseDto> {


    public SubscriptionStatusApi(Context context) {
        super(context);
    }

    /**
     * No callback is accepted, so completion can't be observed through this method.
     */
    public void getSubscriptionStatus(String userId, String msisdn, String type) {

        ISubscribeUser iSubscribeUser = RetroAPIClient.getApiClient().create(ISubscribeUser.class);
        // msisdn fills the msisdnOrEmail header and type fills lang.
        final Call<SubscriptionResponseDto> call = iSubscribeUser.subscribeUser(msisdn, userId, type);

        callServer(call, new ICallBackListener<SubscriptionResponseDto>() {
            @Override
            public void onSuccess(SubscriptionResponseDto apiResponseDto) {
                if (apiResponseDto.getRespCode().equals("00")) {
                    Log.d(SubscriptionStatusApi.class.getSimpleName(), "getUserSubscriptionStatus(), Success()");
                    ProfileSharedPref.saveSubscriptionModel(apiResponseDto.getRespData());
                    // Logs the same response object that was just saved, not a value read back
                    // from preferences.
                    Log.d(SubscriptionStatusApi.class.getSimpleName(), "model:" + apiResponseDto.getRespData().toString());
                }
            }

            // Failures are ignored: nothing is logged, stored or reported.
            @Override
            public void onFailure(ErrorDto t) {

            }
        });
    }

    private interface ISubscribeUser {
        @GET("susbcription/status")
        Call<SubscriptionResponseDto> subscribeUser(
                @Header("msisdnOrEmail") String msisdn,
                @Header("userId") String userId,
                @Header("lang") String type
        );
    }
}
