/*
 * Requests the content tied to one mood, a page at a time, and lets the caller cancel that
 * request. getMoodContent stores the Retrofit call it builds in a field before passing it to the
 * inherited callServer. cancel acts on that stored call, so it only has an effect after
 * getMoodContent has run.
 */
package com.dornenix.jazzmusic.webservices.apis.search;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.MoodDetailResponseDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class GetContentByMoodApi extends RetroFitCaller<MoodDetailResponseDto> {


    /**
     * Only the most recent request is held here. Starting a second one replaces the reference, and
     * after that cancel can no longer reach the first.
     */
    Call<MoodDetailResponseDto> call;

    public GetContentByMoodApi(Context context) {
        super(context);
    }

    public void getMoodContent( int id, int startIndex, int fetchSize, int countryId, String lang,  final ICallBackListener iCallBackListener) {
        call = RetroAPIClient.getApiClient().create(IGetMoodContent.class).getMoodContentById(id, startIndex, fetchSize, countryId, lang);
        callServer(call, new ICallBackListener<MoodDetailResponseDto>() {
            @Override
            public void onSuccess(MoodDetailResponseDto apiResponseDto) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(apiResponseDto);
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                if (iCallBackListener != null) {
                    iCallBackListener.onFailure(t);
                }
            }

        });

    }


    /**
     * Before the first getMoodContent the field is null, and this does nothing.
     */
    public void cancel() {
        if (call !=null) {
            call.cancel();
        }
    }
    private interface IGetMoodContent {
        /**
         * The mood id goes in the URL path, while paging, country and language are sent as
         * headers.
         */
        @GET("mood/{id}/content")
        Call<MoodDetailResponseDto> getMoodContentById(
                @Path("id") int id,
                @Header("startIndex") int startIndex,
                @Header("fetchSize") int fetchSize,
                @Header("countryId") int countryId,
                @Header("lang") String lang
        );
    }


}
