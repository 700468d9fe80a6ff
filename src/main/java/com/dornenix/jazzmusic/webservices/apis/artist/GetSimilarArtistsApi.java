/*
 * Fetches a page of artists related to a given artist from artist/{id}/similar and returns the
 * SmiliarArtistApiResponseDto or an ErrorDto through a caller's listener. getSimilarArtists builds
 * the Call from the private Retrofit interface through RetroAPIClient. The inherited callServer
 * runs it with an adapter that forwards each outcome when a listener exists. Unlike the other
 * artist requests here, the paging values come before the locale values in both the interface and
 * the public method.
 */
package com.dornenix.jazzmusic.webservices.apis.artist;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.SmiliarArtistApiResponseDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class GetSimilarArtistsApi extends RetroFitCaller<SmiliarArtistApiResponseDto> {

    /**
     * The parameter order here matches getSimilarArtists exactly: id, startIndex, fetchSize,
     * countryId, lang.
     */
    private interface IGetSimilarArtists {
        @GET("artist/{id}/similar")
        Call<SmiliarArtistApiResponseDto> getSimilarArtists(@Path("id") long id,
                                                            @Header("startIndex") int
                                                                    start_index, @Header
                                                                    ("fetchSize") int
                                                                    page_size,
                                                            @Header("countryId") int
                                                                    countryId, @Header("lang") String
                                                                    language
        );
    }

    public GetSimilarArtistsApi(Context context) {
        super(context);
    }

    /**
     * The arguments pass straight through in order. For artistId 7, start_index 0 and page_size
     * 15, the request is artist/7/similar with startIndex 0 and fetchSize 15. start_index,
     * page_size and countryId are all int, so swapping any two at a call site still compiles but
     * changes which headers carry which value.
     */
    public void getSimilarArtists(long artistId, int start_index, int page_size, int countryId,
                                  String language, final ICallBackListener iCallBackListener) {
        Call<SmiliarArtistApiResponseDto> artistRequest = RetroAPIClient.getApiClient().create
                (IGetSimilarArtists.class).
                getSimilarArtists(artistId, start_index, page_size, countryId, language);
        callServer(artistRequest, new ICallBackListener<SmiliarArtistApiResponseDto>() {
            @Override
            public void onSuccess(SmiliarArtistApiResponseDto artistApiResponseDto) {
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
