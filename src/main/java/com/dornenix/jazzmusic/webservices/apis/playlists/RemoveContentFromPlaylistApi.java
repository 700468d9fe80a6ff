/*
 * Removes one content item from a user's playlist by sending a POST to a path built from the user
 * id, content id and id. The public method builds the Retrofit call from the private interface and
 * hands it to the inherited callServer. Success and failure go to the caller's listener unchanged.
 */
package com.dornenix.jazzmusic.webservices.apis.playlists;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.playlist.RemovePlayListContentResponse;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class RemoveContentFromPlaylistApi extends RetroFitCaller<RemovePlayListContentResponse> {

    public RemoveContentFromPlaylistApi(Context context) {
        super(context);
    }

    /**
     * A null listener is allowed: the request is still sent and its result is dropped. The URL
     * order differs from the argument order, so user_id "u1", id 5 and content_id 9 give
     * playlist/u1/delete/9/from/5.
     */
    public void removeUserPlayListContent(String user_id, long id, long content_id, final ICallBackListener iCallBackListener) {


        Call<RemovePlayListContentResponse> call = RetroAPIClient.getApiClient().create(IRemoveContentFromPlaylistApi.class).removeUserPlayListContent(user_id, id, content_id);
        callServer(call, new ICallBackListener<RemovePlayListContentResponse>() {
            @Override
            public void onSuccess(RemovePlayListContentResponse RemovePlayListContentResponse) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(RemovePlayListContentResponse);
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

    private interface IRemoveContentFromPlaylistApi {
        @POST ("playlist/{userId}/delete/{contentId}/from/{id}")
        Call<RemovePlayListContentResponse> removeUserPlayListContent(

                @Path("userId") String userId,
                @Path("id") long id,
                @Path("contentId") long contentId

        );
    }



}
