/*
 * Deletes one of a user's playlists with a POST and relays the DeletePlayListResponse or ErrorDto
 * to the caller. deletePlayList builds the Retrofit interface on RetroAPIClient.getApiClient() and
 * hands the call to the inherited callServer. The inner listener forwards each outcome unless the
 * caller's listener is null.
 */
package com.dornenix.jazzmusic.webservices.apis.playlists;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.playlist.DeletePlayListResponse;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class DeletePlaylistApi extends RetroFitCaller<DeletePlayListResponse> {

    public DeletePlaylistApi(Context context) {
        super(context);
    }

    public void deletePlayList(String userId, long id, final ICallBackListener iCallBackListener) {
        IDeletePlaylistApi serverApi = RetroAPIClient.getApiClient().create(
                IDeletePlaylistApi.class);

        // The playlist id goes in a header, as the text of the long value, for example id 7 sends
        // id 7. Only userId is in the URL.
        Call call = serverApi.removeUserPlayList(userId, id);

        callServer(call, new ICallBackListener<DeletePlayListResponse>() {

            @Override
            public void onSuccess(DeletePlayListResponse DeletePlayListResponse) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(DeletePlayListResponse);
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
     * The delete uses POST to the delete path, not HTTP DELETE. Retrofit throws for a null userId
     * because that value is a path parameter.
     */
    private interface IDeletePlaylistApi{
        @POST("playlist/{userId}/delete")
        Call<DeletePlayListResponse> removeUserPlayList(@Path("userId") String userId, @Header("id") long id);
    }
}
