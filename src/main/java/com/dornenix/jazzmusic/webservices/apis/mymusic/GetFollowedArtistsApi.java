/*
 * Requests one page of the artists a user follows and decodes the reply into
 * FollowedArtistsApiResponseDto. getFollowedArtists builds the private Retrofit interface on
 * RetroAPIClient.getApiClient() and prepares the call. It hands the call to the inherited
 * callServer with an inner listener, which passes success and failure straight to the caller's
 * listener when that listener is not null.
 */
package com.dornenix.jazzmusic.webservices.apis.mymusic;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.FollowedArtistsApiResponseDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class GetFollowedArtistsApi extends RetroFitCaller<FollowedArtistsApiResponseDto> {

    public GetFollowedArtistsApi(Context context) {
        super(context);
    }

    public void getFollowedArtists(String userId, String lang, int start, int end,
                                        final ICallBackListener iCallBackListener) {
        IGetFollowedArtists serverApi = RetroAPIClient.getApiClient().create(
                IGetFollowedArtists.class);

        // The paging values go out as headers, not query parameters. For example, start 0 and end
        // 25 send startIndex 0 and fetchSize 25. userId is a path value, so Retrofit throws if it
        // is null. A null lang header is simply not sent.
        Call call = serverApi.getFollowedArtists(userId, lang, start, end);

        callServer(call, new ICallBackListener<FollowedArtistsApiResponseDto>() {

            @Override
            public void onSuccess(FollowedArtistsApiResponseDto apiResponseDto) {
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
     * The URL template and the three headers here must match the server route, because Retrofit
     * builds the request only from these annotations.
     */
    private interface IGetFollowedArtists {
        @GET("user/{userId}/artists/followed")
        Call<FollowedArtistsApiResponseDto> getFollowedArtists(@Path("userId") String userId,
                                                               @Header("lang") String lang,
                                                               @Header("startIndex") int startIndex,
                                                               @Header("fetchSize") int fetchSize);
    }
}
