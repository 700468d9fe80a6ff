/*
 * Creates a playlist for a user with a POST and relays the CreatePlaylistResponse or ErrorDto.
 * createPlayList builds the Retrofit interface on RetroAPIClient.getApiClient() and hands the
 * prepared call to the inherited callServer. An inner listener passes each outcome to the caller's
 * listener when one was given.
 */
package com.dornenix.jazzmusic.webservices.apis.playlists;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.playlist.CreatePlaylistResponse;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class CreatePlaylistApi extends RetroFitCaller<CreatePlaylistResponse> {

    public CreatePlaylistApi(Context context) {
        super(context);
    }

    public void createPlayList(String userId, String title, String lang, final ICallBackListener iCallBackListener) {
        ICreatePlaylistApi serverApi = RetroAPIClient.getApiClient().create(
                ICreatePlaylistApi.class);

        // The playlist title goes in a header instead of a body, together with lang. Retrofit
        // leaves out either header when its value is null, but it throws for a null userId because
        // userId fills a path segment.
        Call call = serverApi.createUserPlayList(userId, title, lang);

        callServer(call, new ICallBackListener<CreatePlaylistResponse>() {

            @Override
            public void onSuccess(CreatePlaylistResponse CreatePlaylistResponse) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(CreatePlaylistResponse);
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
     * The POST has no body, so everything the server learns about the new playlist comes from the
     * path and these two headers.
     */
    private interface ICreatePlaylistApi{
        @POST("playlist/{userId}/create")
        Call<CreatePlaylistResponse> createUserPlayList(@Path("userId") String userId,
                                                        @Header("title") String title,
                                                        @Header("lang") String lang);
    }
}
