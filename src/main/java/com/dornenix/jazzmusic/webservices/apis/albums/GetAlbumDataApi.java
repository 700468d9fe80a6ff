/*
 * Fetches a single album's data from album/{id} and passes the AlbumDataResponseDto or an ErrorDto
 * back through a caller-supplied listener. getAlbumData builds the Call from the private Retrofit
 * interface through RetroAPIClient and hands it to the inherited callServer. An anonymous adapter
 * forwards whatever callServer delivers. Only country and language headers go with the id, and
 * nothing is paged.
 */
package com.dornenix.jazzmusic.webservices.apis.albums;

import android.content.Context;

import com.dornenix.jazzmusic.models.AlbumDataResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class GetAlbumDataApi extends RetroFitCaller<AlbumDataResponseDto> {

    private interface IGetAlbumDataDto {
        @GET("album/{id}")
        Call<AlbumDataResponseDto> getAlbumData(@Path("id") long id, @Header("countryId") int countryId,
                                                @Header("lang") String lang);
    }

    public GetAlbumDataApi(Context context) {
        super(context);
    }

    /**
     * A null listener is allowed. Both adapter callbacks check for it, so the request is still
     * made but its result is ignored.
     */
    public void getAlbumData(long id, int countryId, String language, final ICallBackListener iCallBackListener) {
        Call<AlbumDataResponseDto> album_data_request = RetroAPIClient.getApiClient().create(IGetAlbumDataDto.class).getAlbumData(id, countryId, language);
        callServer(album_data_request, new ICallBackListener<AlbumDataResponseDto>() {
            @Override
            public void onSuccess(AlbumDataResponseDto apiResponseDto) {
                if (iCallBackListener != null) iCallBackListener.onSuccess(apiResponseDto);
            }

            @Override
            public void onFailure(ErrorDto t) {
                if (iCallBackListener != null)iCallBackListener.onFailure(t);
            }
        });
    }

}
