/*
 * Fetches a download link for one content item, but only for a user whose MSISDN is marked as
 * verified in ProfileSharedPref. An unverified user gets the login dialog and an immediate,
 * locally built failure, and no network request is made. Otherwise the request goes out as a GET
 * with all values in headers and the app header fixed to "ANDROID". The inherited callServer's
 * outcome is then passed to the listener.
 */
package com.dornenix.jazzmusic.webservices.apis.streaming;

import android.content.Context;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.StreamLinkResponseDto;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class GetDownloadLinkApi extends RetroFitCaller<StreamLinkResponseDto> {
    /**
     * Kept so getDownloadLink can show the login dialog and read the guest-user message from
     * resources.
     */
    Context mcontext;

    public GetDownloadLinkApi(Context context) {
        super(context);
        mcontext = context;
    }



    public void getDownloadLink(long id, String userId, int countryId, final ICallBackListener iCallBackListener) {

        // This check runs on every call, before any request is built. A guest caller therefore
        // receives onFailure at once, carrying the guest_user_text message and the codes 999 and
        // 999.
        if (!ProfileSharedPref.getIsMSISDNVerified()) {

            AlertOP.showLoginDialog(mcontext);
            if (iCallBackListener != null) {
                iCallBackListener.onFailure(new ErrorDto(999, 999, mcontext.getString(R.string.guest_user_text)));
            }
            return;
        }


        Call<StreamLinkResponseDto> call = RetroAPIClient.getApiClient().create(IGetStreamLink.class).getStreamLink(id, userId, countryId, "ANDROID");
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

    private interface IGetStreamLink {
        @GET("link/download")
        Call<StreamLinkResponseDto> getStreamLink(
                @Header("id") long id,
                @Header("userId") String userId,
                @Header("countryId") int countryId,
                @Header("app") String app
        );

    }



}
