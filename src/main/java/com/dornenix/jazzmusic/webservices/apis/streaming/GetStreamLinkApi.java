/*
 * Requests a streaming link for one content item as a GET whose parameters are all HTTP headers.
 * Unlike the download-link request, it makes no MSISDN check and takes the app value from the
 * caller. The built call is passed to the inherited callServer, and its result or ErrorDto is
 * forwarded to the listener.
 */
package com.dornenix.jazzmusic.webservices.apis.streaming;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.StreamLinkResponseDto;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class GetStreamLinkApi extends RetroFitCaller<StreamLinkResponseDto> {
    public GetStreamLinkApi(Context context) {
        super(context);
    }

    public void getStreamLinkApi(long contentId, String userID, String app, int countryId, String lang, final ICallBackListener iCallBackListener) {
        // Arguments are passed in the same order the interface declares them: contentId becomes
        // the id header, and userID, app, countryId and lang map one to one. Keep both signatures
        // aligned when editing either of them.
        Call<StreamLinkResponseDto> call = RetroAPIClient.getApiClient().create(IGetStreamLink.class).getStreamLink(contentId, userID, app, countryId
                , lang);
        callServer(call, new ICallBackListener<StreamLinkResponseDto>() {

            @Override
            public void onSuccess(StreamLinkResponseDto apiResponseDto) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(apiResponseDto);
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

    /**
     * userId and app are both Strings, so a swap would compile.
     */
    private interface IGetStreamLink {
        @GET("link/stream")
        Call<StreamLinkResponseDto> getStreamLink(
                @Header("id") long id,
                @Header("userId") String userId,
                @Header("app") String app,
                @Header("countryId") int countryId,
                @Header("lang") String lang
        );

    }


}
