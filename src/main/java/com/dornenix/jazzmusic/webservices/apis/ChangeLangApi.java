/*
 * Posts to user/{userId}/changeLanguage with the language in a lang header, then hands the
 * GeneralDto answer or the error to RetroFitCaller's callServer with the caller's listener.
 */
package com.dornenix.jazzmusic.webservices.apis;

import android.content.Context;

import com.dornenix.jazzmusic.models.GeneralDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Saves the user's language ("en" or "khr") on the server.
 */
public class ChangeLangApi extends RetroFitCaller<GeneralDto> {

    public ChangeLangApi(Context context) {
        super(context);
    }

    public void changeLanguage(String lang, String userId, ICallBackListener iCallBackListener) {
        // A new proxy is created on every call from RetroAPIClient's Retrofit client.
        IChangeLang serverApi = RetroAPIClient.getApiClient().create(IChangeLang.class);
        // The interface takes userId first, the reverse of this method's lang-first order.
        Call<GeneralDto> call = serverApi.changeLanguage(userId, lang);
        callServer(call, iCallBackListener);
    }

    private interface IChangeLang {
        @POST("user/{userId}/changeLanguage")
        Call<GeneralDto> changeLanguage(@Path("userId") String userId, @Header("lang") String lang);
    }
}
