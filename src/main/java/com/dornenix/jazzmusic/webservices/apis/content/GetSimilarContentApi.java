/*
 * Asks the content/{id}/similar endpoint for items similar to one content id and returns them as
 * an AlbumApiResponse or an ErrorDto through the caller's listener. getSimilarContent builds the
 * Call through RetroAPIClient and the private Retrofit interface. The inherited callServer runs it
 * with an adapter that forwards each result when a listener is present.
 */
package com.dornenix.jazzmusic.webservices.apis.content;

import android.content.Context;

import com.dornenix.jazzmusic.models.AlbumApiResponse;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class GetSimilarContentApi extends RetroFitCaller<AlbumApiResponse> {

    /**
     * The request carries only the countryId and lang headers, with no startIndex or fetchSize.
     */
    private interface IGetSimilarContent {
        @GET("content/{id}/similar")
        Call<AlbumApiResponse> getSimilarContent(@Path("id") long id, @Header("countryId") int countryId, @Header("lang") String lang);
    }

    public GetSimilarContentApi(Context context) {
        super(context);
    }

    /**
     * For id 99, the request is content/99/similar. A null listener lets the call run but discards
     * its result.
     */
    public void getSimilarContent(long id, String type, int countryId, String language, final ICallBackListener iCallBackListener) {
        Call<AlbumApiResponse> similarContentRequest = RetroAPIClient.getApiClient().create(IGetSimilarContent.class).getSimilarContent(id, countryId, language);
        callServer(similarContentRequest, new ICallBackListener<AlbumApiResponse>() {

            @Override
            public void onSuccess(AlbumApiResponse responseDto) {
                if (iCallBackListener != null)
                    iCallBackListener.onSuccess(responseDto);
            }

            @Override
            public void onFailure(ErrorDto t) {
                if (iCallBackListener != null)
                    iCallBackListener.onFailure(t);
            }
        });
    }
}
