/*
 * Adds one content item to one of a user's playlists with a POST and relays the
 * AddPlayListContentResponse or ErrorDto. addContentToPlaylist builds the Retrofit interface on
 * RetroAPIClient.getApiClient() and hands the call to the inherited callServer. An inner listener
 * forwards both outcomes to the caller when that listener is not null.
 */
package com.dornenix.jazzmusic.webservices.apis.playlists;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.playlist.AddPlayListContentResponse;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class AddContentToPlaylistApi extends RetroFitCaller<AddPlayListContentResponse> {

    public AddContentToPlaylistApi(Context context) {
        super(context);
    }

    public void addContentToPlaylist(String userId, long id, long contentId, String lang, int position,
                                final ICallBackListener iCallBackListener) {
        IAddContentToPlaylistApi serverApi = RetroAPIClient.getApiClient().create(
                IAddContentToPlaylistApi.class);

        // Only userId, id, contentId and lang reach the request.
        Call call = serverApi.addUserPlayListContent(userId, id, contentId, lang);

        callServer(call, new ICallBackListener<AddPlayListContentResponse>() {

            @Override
            public void onSuccess(AddPlayListContentResponse AddPlayListContentResponse) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(AddPlayListContentResponse);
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
     * The URL places contentId before id, which reverses the argument order. userId u1, id 5 and
     * contentId 42 give playlist/u1/add/42/to/5. Swapping the two long arguments would add the
     * item with id 5 to playlist 42 instead. A null userId makes Retrofit throw.
     */
    private interface IAddContentToPlaylistApi{
        @POST("playlist/{userId}/add/{contentId}/to/{id}")
        Call<AddPlayListContentResponse> addUserPlayListContent(@Path("userId") String userId,
                                                                @Path("id") long id,
                                                                @Path("contentId") long contentId,
                                                                @Header("lang") String lang);
    }
}
