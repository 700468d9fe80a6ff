/*
 * Fetches a JSON object from the number/json endpoint and passes it to the caller's listener
 * without decoding it into a model class. getProfile builds the private Retrofit interface on the
 * client from RetroAPIClient.getNumApiClient(), which is not the client the other API classes here
 * use. It hands the prepared call to the inherited callServer along with an inner listener that
 * relays each outcome.
 */
package com.dornenix.jazzmusic.webservices.apis.identity;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;

public class GetNumberApi extends RetroFitCaller<JsonObject> {

    public GetNumberApi(Context context) {
        super(context);
    }

    public void getProfile(final ICallBackListener iCallBackListener) {
        IGetNumberIdentity serverApi = RetroAPIClient.getNumApiClient().create(
                IGetNumberIdentity.class);

        Call call = serverApi.getNumberIdentity();

        callServer(call, new ICallBackListener<JsonObject>() {

            @Override
            public void onSuccess(JsonObject s) {
                // The caller may pass a null listener, and then the result is dropped.
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(s);
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                if(iCallBackListener != null){
                    iCallBackListener.onFailure(t);
                }
            }
        });
    }


    private interface IGetNumberIdentity {
        @GET("number/json")
        Call<JsonObject> getNumberIdentity();
    }
}
