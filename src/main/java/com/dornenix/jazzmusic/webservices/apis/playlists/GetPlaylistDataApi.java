/*
 * Fetches the details of one playlist from the sections endpoint and relays the
 * PlaylistDataResponseDto or ErrorDto to the caller. getPlaylistData builds the Retrofit interface
 * on RetroAPIClient.getApiClient() and hands the call to the inherited callServer. An inner
 * listener passes each outcome to the caller's listener when one was given.
 */
package com.dornenix.jazzmusic.webservices.apis.playlists;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.playlist.PlaylistDataResponseDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class GetPlaylistDataApi extends RetroFitCaller<PlaylistDataResponseDto> {

    public GetPlaylistDataApi(Context context) {
        super(context);
    }

    public void getPlaylistData(String userId, long id, int countryId, String lang,
                                        final ICallBackListener iCallBackListener) {
        IGetPlayListDataApi serverApi = RetroAPIClient.getApiClient().create(
                IGetPlayListDataApi.class);

        // Here userId is a header, not a path segment, so a null userId is left out instead of
        // throwing. Only the playlist id fills the URL: id 12 requests sections/playlist/12.
        // countryId is sent as the decimal text of the int.
        Call call = serverApi.getUserPlayList(userId, id, countryId, lang);

        callServer(call, new ICallBackListener<PlaylistDataResponseDto>() {

            @Override
            public void onSuccess(PlaylistDataResponseDto playlistDataResponse) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(playlistDataResponse);
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                if(iCallBackListener != null){
                    iCallBackListener.onFailure(t);
                }
            }
        });
    }

    /**
     * The interface method is named getUserPlayList even though it targets the sections route. The
     * annotations, not the method name, decide the request.
     */
    private interface IGetPlayListDataApi{
        @GET("sections/playlist/{id}")
        Call<PlaylistDataResponseDto> getUserPlayList(@Header("userId") String userId,
                                                      @Path("id") long id,
                                                      @Header("countryId") int countryId,
                                                      @Header("lang") String lang);
    }
}
