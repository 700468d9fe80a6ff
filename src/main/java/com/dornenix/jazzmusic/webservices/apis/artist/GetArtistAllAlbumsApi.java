/*
 * Loads one page of an artist's albums from artist/{id}/albums and hands the
 * ArtistAlbumbsResponseDto or an ErrorDto to the caller's listener. getArtistAllAlbums builds the
 * request from the private Retrofit interface through RetroAPIClient and passes it to the
 * inherited callServer. An anonymous adapter then relays each outcome, skipping it when no
 * listener was given.
 */
package com.dornenix.jazzmusic.webservices.apis.artist;

import android.content.Context;

import com.dornenix.jazzmusic.models.ArtistAlbumbsResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class GetArtistAllAlbumsApi extends RetroFitCaller<ArtistAlbumbsResponseDto> {

    /**
     * This interface takes startIndex before fetchSize, which is the reverse of the parameter
     * order in getArtistAllAlbums.
     */
    private interface IGetArtistAlbumApi {
        @GET("artist/{id}/albums")
        Call<ArtistAlbumbsResponseDto> getArtistAlbum(@Path("id") long id, @Header("countryId") int countryId,
                                                      @Header("lang") String lang, @Header("startIndex") int start_index,
                                                      @Header("fetchSize") int page_size);
    }

    public GetArtistAllAlbumsApi(Context context) {
        super(context);
    }

    /**
     * The arguments are reordered when building the Call, so start_index reaches the startIndex
     * header and page_size reaches fetchSize. For page_size 10 and start_index 30, the server sees
     * fetchSize 10 and startIndex 30. Both are int, so swapping them here would still compile but
     * would request a different window.
     */
    public void getArtistAllAlbums(long artistId, int countryId, String language, int page_size, int start_index, final ICallBackListener iCallBackListener) {
        Call<ArtistAlbumbsResponseDto> artistsAlbumRequest = RetroAPIClient.getApiClient().create(IGetArtistAlbumApi.class).
                getArtistAlbum(artistId, countryId, language, start_index, page_size);
        callServer(artistsAlbumRequest, new ICallBackListener<ArtistAlbumbsResponseDto>() {
            @Override
            public void onSuccess(ArtistAlbumbsResponseDto artistApiResponseDto) {
                if (iCallBackListener != null)
                    iCallBackListener.onSuccess(artistApiResponseDto);
            }

            @Override
            public void onFailure(ErrorDto t) {
                if (iCallBackListener != null)
                    iCallBackListener.onFailure(t);
            }
        });
    }
}
