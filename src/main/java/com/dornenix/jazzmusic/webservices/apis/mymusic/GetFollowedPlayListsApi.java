/*
 * Requests one page of the playlists a user follows. It decodes the reply into
 * GetPlayListContentResponse, the same type that GetPlayListContentApi uses for a single
 * playlist's tracks. getFollowedPlaylists builds the Retrofit interface on
 * RetroAPIClient.getApiClient() and passes the call to the inherited callServer. The inner
 * listener forwards each outcome to the caller's listener, unless that listener is null.
 */
package com.dornenix.jazzmusic.webservices.apis.mymusic;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.playlist.GetPlayListContentResponse;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class GetFollowedPlayListsApi extends RetroFitCaller<GetPlayListContentResponse> {

    public GetFollowedPlayListsApi(Context context) {
        super(context);
    }

    public void getFollowedPlaylists(String userId, String lang, int start, int end,
                                  final ICallBackListener iCallBackListener) {
        IGetFollowedPlaylists serverApi = RetroAPIClient.getApiClient().create(
                IGetFollowedPlaylists.class);

        // Arguments keep their order into the interface: userId goes into the path, then lang,
        // startIndex and fetchSize as headers. So start 10 and end 10 ask for the page that begins
        // at index 10 with size 10.
        Call call = serverApi.getFollowedPlaylists(userId, lang, start, end);

        callServer(call, new ICallBackListener<GetPlayListContentResponse>() {

            @Override
            public void onSuccess(GetPlayListContentResponse apiResponseDto) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(apiResponseDto);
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
     * A null userId makes Retrofit throw IllegalArgumentException while it builds the request.
     */
    private interface IGetFollowedPlaylists{
        @GET("user/{userId}/playlists/followed")
        Call<GetPlayListContentResponse> getFollowedPlaylists(@Path("userId") String userId, @Header("lang") String lang,
                                                              @Header("startIndex") int startIndex, @Header("fetchSize") int fetchSize);
    }
}
