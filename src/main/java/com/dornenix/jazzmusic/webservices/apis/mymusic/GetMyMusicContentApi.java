/*
 * Fetches one page of a user's content for a single section and relays the decoded
 * MyMusicContentResponseDto or an ErrorDto to the caller. getMyMusicContent builds the private
 * Retrofit interface on RetroAPIClient.getApiClient() and adds a fixed app header to the caller's
 * values. It passes the call to the inherited callServer, whose results an inner listener forwards
 * when the caller supplied a listener.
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

public class GetMyMusicContentApi extends RetroFitCaller<MyMusicContentResponseDto> {

    public GetMyMusicContentApi(Context context) {
        super(context);
    }

    public void getMyMusicContent(String userId, String type, String lang, int start, int end,
                                  final ICallBackListener iCallBackListener) {
        IGetMyMusicContent serverApi = RetroAPIClient.getApiClient().create(
                IGetMyMusicContent.class);

        // The app header is always the literal ANDROID, and the caller's type travels as the
        // sectionType header. For example, start 0 and end 30 send startIndex 0 and fetchSize 30.
        // Retrofit leaves out the type and lang headers when they are null, but it throws for a
        // null userId because that value fills a path segment.
        Call call = serverApi.getSectionContent(userId, "ANDROID", type, lang, start, end);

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
     * Only userId is part of the URL. Every other value is a request header, so it is not
     * URL-encoded into the path.
     */
    private interface IGetMyMusicContent{
        @GET("user/{userId}/content")
        Call<MyMusicContentResponseDto> getSectionContent(@Path("userId") String userId,
                                                          @Header("app") String app,
                                                          @Header("sectionType") String type,
                                                          @Header("lang") String lang,
                                                          @Header("startIndex") int startIndex,
                                                          @Header("fetchSize") int fetchSize);
    }
}
