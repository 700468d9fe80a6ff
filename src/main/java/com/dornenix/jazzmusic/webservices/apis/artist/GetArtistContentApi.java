/*
 * Requests a page of an artist's content from artist/{id}/content, parsed as the same
 * AlbumApiResponse type the album content endpoint uses, and relays the outcome to a caller's
 * listener. getArtistContent builds the Call through RetroAPIClient and the private Retrofit
 * interface. The inherited callServer runs it with an adapter that forwards the response or
 * ErrorDto only when a listener exists.
 */
package com.dornenix.jazzmusic.webservices.apis.artist;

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

public class GetArtistContentApi extends RetroFitCaller<AlbumApiResponse> {

    /**
     * The header named startIndex is filled from the parameter called pageNo, and fetchSize comes
     * first in this signature.
     */
    private interface IGetArtistContentData {
        @GET("artist/{id}/content")
        Call<AlbumApiResponse> getArtistContentData(@Path("id") long id, @Header("countryId") int countryId,
                                                    @Header("lang") String lang, @Header("fetchSize") int pageSize,
                                                    @Header("startIndex")int pageNo);
    }

    public GetArtistContentApi(Context context) {
        super(context);
    }

    /**
     * pageNo is sent as startIndex exactly as passed, with no scaling by pageSize. For pageNo 2
     * and pageSize 25, the headers are startIndex 2 and fetchSize 25. The method takes pageNo
     * before pageSize, while the interface takes pageSize first, so the arguments are swapped in
     * the call below.
     */
    public void getArtistContent(long id, int countryId,
                                 String lang, int pageNo, int pageSize,
                                 final ICallBackListener iCallBackListener) {
        Call<AlbumApiResponse> artistContentRequest = RetroAPIClient.
                getApiClient().create(IGetArtistContentData.class).
                getArtistContentData(id, countryId, lang,pageSize,pageNo);
        callServer(artistContentRequest, new ICallBackListener<AlbumApiResponse>() {
            @Override
            public void onSuccess(AlbumApiResponse apiResponseDto) {
                if (iCallBackListener != null)
                    iCallBackListener.onSuccess(apiResponseDto);
            }

            @Override
            public void onFailure(ErrorDto t) {
                if (iCallBackListener != null)
                    iCallBackListener.onFailure(t);
            }
        });
    }

}
