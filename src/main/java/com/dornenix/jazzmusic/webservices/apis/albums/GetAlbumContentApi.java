/*
 * Requests one page of an album's content from the album/{id}/content endpoint and passes the
 * parsed AlbumApiResponse or an ErrorDto to a caller's listener. getAlbumContent builds a Call
 * from the private Retrofit interface through the shared RetroAPIClient. The inherited callServer
 * then runs that Call with an adapter listener that forwards each result. Paging values travel in
 * request headers rather than the query string.
 */
package com.dornenix.jazzmusic.webservices.apis.albums;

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

public class GetAlbumContentApi extends RetroFitCaller<AlbumApiResponse> {

    /**
     * Retrofit puts id into the path and the other values into headers. For id 42, pageSize 20 and
     * offset 40, the request is album/42/content with fetchSize 20 and startIndex 40.
     */
    private interface IGetAlbumContentData {
        @GET("album/{id}/content")
        Call<AlbumApiResponse> getAlbumContentData(@Path("id") long id, @Header("countryId") int countryId,
                                                   @Header("lang") String lang,@Header("fetchSize") int pageSize, @Header("startIndex")int startIndex);
    }

    public GetAlbumContentApi(Context context) {
        super(context);
    }

    /**
     * offset is sent unchanged as startIndex. The listener may be null: the request still runs,
     * but both adapter callbacks then drop the outcome.
     */
    public void getAlbumContent(long id, int countryId, String language, int pageSize, int offset, final ICallBackListener iCallBackListener) {
        Call<AlbumApiResponse> albumContentRequest = RetroAPIClient.getApiClient().create(IGetAlbumContentData.class).
                getAlbumContentData(id, countryId, language,pageSize,offset);
        callServer(albumContentRequest, new ICallBackListener<AlbumApiResponse>() {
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
