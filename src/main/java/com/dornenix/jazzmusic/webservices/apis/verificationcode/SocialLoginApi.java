/*
 * Logs a user in with a Facebook account by sending the profile fields of a FacebookUser to the
 * server, then forwards the NumberIdentityDto reply to the caller. socialLogin creates a Retrofit
 * proxy for ISocialLoginApi and puts name, email, platform, access token, picture and provider
 * into HTTP headers. It hands the call to the inherited callServer. The provider is always
 * "FACEBOOK", and nothing is stored locally.
 */
package com.dornenix.jazzmusic.webservices.apis.verificationcode;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.NumberIdentityDto;
import com.dornenix.jazzmusic.utils.facebookSignIn.FacebookUser;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class SocialLoginApi extends RetroFitCaller<NumberIdentityDto> {

    public SocialLoginApi(Context context) {
        super(context);
    }

    /**
     * facebookUser is dereferenced directly, so it must not be null.
     */
    public void socialLogin(FacebookUser facebookUser, final ICallBackListener iCallBackListener) {

        ISocialLoginApi iSocialLoginApi = RetroAPIClient.getApiClient().create(ISocialLoginApi.class);
        // Retrofit omits a header whose value is null, so a null email becomes an empty string to
        // keep the Email header present. Name, token and picture get no such substitute and are
        // left out when null.
        final Call<NumberIdentityDto> call = iSocialLoginApi.socialLogin(
                facebookUser.name,
                facebookUser.email == null ? "" : facebookUser.email,
                "ANDROID",
                facebookUser.accessToken,
                facebookUser.profilePic,
                "FACEBOOK"
        );

        callServer(call, new ICallBackListener<NumberIdentityDto>() {
            @Override
            public void onSuccess(NumberIdentityDto numberIdentityDto) {
                // Forwarded unchanged whatever the reply holds; a null listener is allowed on both
                // paths.
                if (iCallBackListener != null) iCallBackListener.onSuccess(numberIdentityDto);
            }

            @Override
            public void onFailure(ErrorDto t) {
                if (iCallBackListener != null) iCallBackListener.onFailure(t);
            }
        });
    }

    private interface ISocialLoginApi {
        @POST("login/social")
        Call<NumberIdentityDto> socialLogin(
                @Header("Name") String Name,
                @Header("Email") String Email,
                @Header("app") String app,
                @Header("Token") String Token,
                @Header("Thumbnail") String Thumbnail,
                @Header("Provider") String Provider
        );
    }
}
