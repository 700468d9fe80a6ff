/*
 * Fetches one page of a section playlist's content as an AlbumApiResponse. The caller's arguments
 * are reordered for the private Retrofit interface. There the id goes into the URL path and every
 * other value, paging included, travels as an HTTP header. The inherited callServer runs the call,
 * and its outcome is passed to the caller's listener.
 */
package com.dornenix.jazzmusic.webservices.apis.playlists;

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

public class SectionsPlaylistContentApi extends RetroFitCaller<AlbumApiResponse> {

    public SectionsPlaylistContentApi(Context context) {
        super(context);
    }

    public void getSectionPlaylist(long id, int startIndex, int fetchSize, String userId, int countryId, String lang, final ICallBackListener iCallBackListener) {
        // The interface takes its arguments in a different order than this method, and this line
        // does the mapping. Keep countryId, lang, fetchSize, startIndex and userId matched to
        // their header names whenever either signature changes, because the three ints would still
        // compile if swapped.
        Call<AlbumApiResponse> call = RetroAPIClient.getApiClient().create(ISectionsPlaylistContentData.class).getSectionPlaylistContent(id, countryId, lang, fetchSize, startIndex, userId);
        callServer(call, new ICallBackListener<AlbumApiResponse>() {
            @Override
            public void onSuccess(AlbumApiResponse apiResponseDto) {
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

    private interface ISectionsPlaylistContentData {
        @GET("sections/playlist/{id}/content")
        Call<AlbumApiResponse> getSectionPlaylistContent(

                @Path("id") long id,

                @Header("countryId") int countryId,
                @Header("lang") String lang,
                @Header("fetchSize") int fetchSize,
                @Header("startIndex") int startIndex,
                @Header("userId") String userID
        );

    }


}
