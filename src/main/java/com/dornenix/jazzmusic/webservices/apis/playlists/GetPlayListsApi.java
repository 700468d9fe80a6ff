/*
 * Fetches one page of a user's own playlists and relays the GetPlayListsResponse or ErrorDto to
 * the caller. getUserPlayLists builds the Retrofit interface on RetroAPIClient.getApiClient() and
 * hands the call to the inherited callServer. The inner listener forwards both outcomes unchanged,
 * or skips them when the caller's listener is null.
 */
package com.dornenix.jazzmusic.webservices.apis.playlists;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.playlist.GetPlayListsResponse;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class GetPlayListsApi extends RetroFitCaller<GetPlayListsResponse> {

    public GetPlayListsApi(Context context) {
        super(context);
    }

    public void getUserPlayLists(String userId, int start, int end, boolean isRefresh,
                                final ICallBackListener iCallBackListener) {
        IGetPlayListsApi serverApi = RetroAPIClient.getApiClient().create(
                IGetPlayListsApi.class);

        // userId goes into the path, and start and end become startIndex and fetchSize. For
        // example, start 0 and end 15 request playlist/u1/list for userId u1 with startIndex 0 and
        // fetchSize 15. No lang header is sent.
        Call call = serverApi.getUserPlayList(userId, start, end);

        callServer(call, new ICallBackListener<GetPlayListsResponse>() {

            @Override
            public void onSuccess(GetPlayListsResponse getPlayListsResponse) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(getPlayListsResponse);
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
     * A null userId makes Retrofit throw IllegalArgumentException, because a path value cannot be
     * null.
     */
    private interface IGetPlayListsApi{
        @GET("playlist/{userId}/list")
        Call<GetPlayListsResponse> getUserPlayList(@Path("userId") String userId, @Header("startIndex") int startIndex,
                                                   @Header("fetchSize") int fetchSize);
    }
}
