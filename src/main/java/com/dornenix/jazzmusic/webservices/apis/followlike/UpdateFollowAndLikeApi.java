/*
 * Changes a user's follow or like state on the server, but only for users whose MSISDN is verified
 * according to ProfileSharedPref. An unverified user gets the login dialog and an immediate
 * failure, and no request is sent. A verified user's request is a POST whose path is built from
 * action, type and id, sent through callServer, with the outcome forwarded to the caller's
 * listener when it is not null.
 */
package com.dornenix.jazzmusic.webservices.apis.followlike;

import android.content.Context;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.FollowLikeApiResponseDto;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class UpdateFollowAndLikeApi extends RetroFitCaller<FollowLikeApiResponseDto> {

    /**
     * Kept so the guest branch can show the login dialog and read the guest-user string resource.
     */
    Context context;
    public UpdateFollowAndLikeApi(Context context) {
        super(context);
        this.context = context;
    }

    public void updateFollowLikeStatus(String action, int countryId, long id, String lang, String userId, String type,
                                       final ICallBackListener iCallBackListener) {
        // The check runs before any network work, so a guest never reaches the server, yet the
        // listener still gets onFailure with the guest-user text as its message, so its failure
        // path runs even though nothing was sent.
        if (!ProfileSharedPref.getIsMSISDNVerified()){
            AlertOP.showLoginDialog(context);
            if (iCallBackListener != null){
                iCallBackListener.onFailure(new ErrorDto(999,999,context.getString(R.string.guest_user_text)));
            }
            return;
        }
        IUpdateFollowLikeStatus iUpdateFollowLikeStatus = RetroAPIClient.getApiClient().create(IUpdateFollowLikeStatus.class);
        Call<FollowLikeApiResponseDto> call = iUpdateFollowLikeStatus.updateFollowLikeStatus
                (action, "ANDROID",  countryId, id, lang, userId, type);
        callServer(call, new ICallBackListener<FollowLikeApiResponseDto>() {
            @Override
            public void onSuccess(FollowLikeApiResponseDto apiResponseDto) {
                if (iCallBackListener != null) {
                    iCallBackListener.onSuccess(apiResponseDto);
                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                if (iCallBackListener != null) {
                    iCallBackListener.onFailure(errorDto);
                }
            }
        });
    }

    /**
     * This interface is implemented by API to update follow/unfollow status of verified user
     */
    private interface IUpdateFollowLikeStatus {
        @POST("{action}/{type}/{id}")
        Call<FollowLikeApiResponseDto> updateFollowLikeStatus
                (@Path("action") String action, @Header("app") String app, @Header("countryId") int countryId, @Path("id") long id,
                 @Header("lang") String lang, @Header("userId") String userId, @Path("type") String type);
    }
}
