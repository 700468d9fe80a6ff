/*
 * Requests one page of the albums a user follows and relays either the decoded
 * MyMusicContentResponseDto or an ErrorDto to the caller's listener. getFollowedAlbums creates the
 * private Retrofit interface on RetroAPIClient.getApiClient() and prepares the call. It then
 * passes the call to the inherited callServer with an inner listener that forwards both outcomes
 * unchanged, or skips them when no listener was given.
 */
package com.dornenix.jazzmusic.webservices.apis.mymusic;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.mymusic.MyMusicContentResponseDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class GetFollowedAlbumsApi extends RetroFitCaller<MyMusicContentResponseDto> {

    public GetFollowedAlbumsApi(Context context) {
        super(context);
    }

    public void getFollowedAlbums(String userId, String lang, int start, int end,
                                  final ICallBackListener iCallBackListener) {
        IGetMyMusicContent serverApi = RetroAPIClient.getApiClient().create(
                IGetMyMusicContent.class);

        // userId fills a path segment, so Retrofit throws IllegalArgumentException for a null
        // userId when it builds the request, while a null lang header is left out. end is sent as
        // fetchSize: start 20 and end 10 send startIndex 20 and fetchSize 10.
        Call call = serverApi.getFollowedAlbums(userId, lang, start, end);

        callServer(call, new ICallBackListener<MyMusicContentResponseDto>() {

            @Override
            public void onSuccess(MyMusicContentResponseDto apiResponseDto) {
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
     * The response uses the same DTO as the user content endpoint in GetMyMusicContentApi.
     */
    private interface IGetMyMusicContent{
        @GET("user/{userId}/albums/followed")
        Call<MyMusicContentResponseDto> getFollowedAlbums(@Path("userId") String userId,
                                                          @Header("lang") String lang,
                                                          @Header("startIndex") int startIndex,
                                                          @Header("fetchSize") int fetchSize);
    }
}
