/*
 * Fetches one page of the items in a single playlist and relays the GetPlayListContentResponse or
 * ErrorDto to the caller. getUserPlayListContent builds the Retrofit interface on
 * RetroAPIClient.getApiClient() and hands the call to the inherited callServer. An inner listener
 * passes success or failure through to the caller's listener when that listener is not null.
 */
package com.dornenix.jazzmusic.webservices.apis.playlists;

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

public class GetPlayListContentApi extends RetroFitCaller<GetPlayListContentResponse> {

    public GetPlayListContentApi(Context context) {
        super(context);
    }

    /**
     * start and end are sent unchanged as startIndex and fetchSize.
     */
    public void getUserPlayListContent(String userId, long id, int start, int end, String lang,
                                final ICallBackListener iCallBackListener) {
        IGetPlayListContentApi serverApi = RetroAPIClient.getApiClient().create(
                IGetPlayListContentApi.class);

        // userId and id fill the URL, so userId u1 and id 9 request playlist/u1/list/9. The same
        // arguments with start 40 and end 20 add the headers startIndex 40 and fetchSize 20. A
        // null lang header is left out, and a null userId makes Retrofit throw while it builds the
        // request.
        Call call = serverApi.getUserPlayListContent(userId, id, start, end, lang);

        callServer(call, new ICallBackListener<GetPlayListContentResponse>() {

            @Override
            public void onSuccess(GetPlayListContentResponse GetPlayListContentResponse) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(GetPlayListContentResponse);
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
     * The Java parameter order here differs from the header order in the other classes: the paging
     * values come before lang, and the call above follows this order.
     */
    private interface IGetPlayListContentApi{
        @GET("playlist/{userId}/list/{id}")
        Call<GetPlayListContentResponse> getUserPlayListContent(@Path("userId") String userId,
                                                          @Path("id") long id,
                                                          @Header("startIndex") int startIndex,
                                                          @Header("fetchSize") int fetchSize,
                                                          @Header("lang") String lang);
    }
}
