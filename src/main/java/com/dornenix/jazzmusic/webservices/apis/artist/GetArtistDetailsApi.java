/*
 * Retrieves an artist record from artist/{id}, sending country and language headers, and delivers
 * the ArtistApiResponseDto or an ErrorDto to a listener. getGetArtistDetails builds the Call from
 * the private Retrofit interface through the shared RetroAPIClient. The inherited callServer
 * executes it with an anonymous adapter, which forwards each result only when a listener was
 * supplied.
 */
package com.dornenix.jazzmusic.webservices.apis.artist;

import android.content.Context;

import com.dornenix.jazzmusic.models.ArtistApiResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Fetches one artist by id.
 */
public class GetArtistDetailsApi extends RetroFitCaller<ArtistApiResponseDto> {

    private interface IGetArtistDetails {
        @GET("artist/{id}")
        Call<ArtistApiResponseDto> getArtistDetails(@Path("id") long id, @Header("countryId") int countryId, @Header("lang") String lang);
    }

    public GetArtistDetailsApi(Context context) {
        super(context);
    }

    /**
     * The listener parameter is a raw ICallBackListener, so the compiler does not check that it
     * was declared for ArtistApiResponseDto. A listener typed for something else compiles here,
     * but it receives this response type at run time.
     */
    public void getGetArtistDetails(long artistId, int countryId, String language, final ICallBackListener iCallBackListener) {
        Call<ArtistApiResponseDto> artistRequest = RetroAPIClient.getApiClient().create(IGetArtistDetails.class).
                getArtistDetails(artistId, countryId, language);
        callServer(artistRequest, new ICallBackListener<ArtistApiResponseDto>() {
            @Override
            public void onSuccess(ArtistApiResponseDto artistApiResponseDto) {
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
