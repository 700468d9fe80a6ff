/*
 * Reports to the server how long a user listened to a piece of content. The request is a POST with
 * the user id in the path and the content id, language and duration in headers. There is no caller
 * listener, so the inner callback only writes the outcome to the debug log and no other code
 * learns of it.
 */
package com.dornenix.jazzmusic.webservices.apis.streaming;

import android.content.Context;
import android.util.Log;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.UpdateDurationDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class UpdateDurationListenedApi extends RetroFitCaller<UpdateDurationDto> {
    public UpdateDurationListenedApi(Context context) {
        super(context);
    }


    /**
     * This returns nothing and takes no callback, so callers cannot tell whether the update
     * reached the server. The duration is sent as an int header, so 95 goes out as the text 95, in
     * whatever unit the caller measured.
     */
    public void updateDurationListenedApi(String contentId, String lang, int duration, String userId) {
        Call<UpdateDurationDto> call = RetroAPIClient.getApiClient().create(IUpdateDurationListened.class).updateDurationListened(contentId, lang, duration, userId);
        callServer(call, new ICallBackListener<UpdateDurationDto>() {
            @Override
            public void onSuccess(UpdateDurationDto apiResponseDto) {
                Log.d(UpdateDurationListenedApi.class.getSimpleName(), apiResponseDto.getMsg());
                Log.d(UpdateDurationListenedApi.class.getSimpleName(), apiResponseDto.getRespData() + "");

            }

            @Override
            public void onFailure(ErrorDto t) {
                Log.d(UpdateDurationListenedApi.class.getSimpleName(), t.message);
                Log.d(UpdateDurationListenedApi.class.getSimpleName(), t.httpStatus + "");
            }

        });

    }

    private interface IUpdateDurationListened {
        @POST("user/{userId}/durationListened")
        Call<UpdateDurationDto> updateDurationListened(
                @Header("contentId") String contentId,
                @Header("lang") String lang,
                @Header("durationListened") int durationListened,
                @Path("userId") String userId

        );

    }


}
