/*
 * Subscribes a user to a chosen package and, when the server accepts, turns the reply into a
 * logged-in local profile. subscribeUser sends the package, phone number, ids, subscription type
 * and the stored header-enrichment flag as HTTP headers through the inherited callServer. On an
 * accepted code, ProfileSharedPref is updated and AppOP.getUserSubscriptionStatus is called with
 * the context kept from construction. The caller's listener receives the response in every success
 * case.
 */
package com.dornenix.jazzmusic.webservices.apis.subscription;

import android.content.Context;

import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.SubscribeUserDto;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AppOP;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class SubscribeUserApi extends RetroFitCaller<SubscribeUserDto> {
    /**
     * Kept so the success handler can pass it to AppOP.getUserSubscriptionStatus.
     */
    private Context mContext;

    public SubscribeUserApi(Context context) {
        super(context);
        mContext = context;
    }

    public void subscribeUser(int packageID, String msisdn, String userID, String deviceID, String type, final ICallBackListener iCallBackListener) {

        ISubscribeUser iSubscribeUser = RetroAPIClient.getApiClient().create(ISubscribeUser.class);
        // subType is always "s". isHeaderNumber is read from ProfileSharedPref when the call is
        // built, so a later change to the flag does not affect this request.
        final Call<SubscribeUserDto> call = iSubscribeUser
                .subscribeUser(msisdn, packageID, userID, deviceID, "s", ProfileSharedPref.getIsHeaderEnrichment(),
                        "ANDROID", type);

        callServer(call, new ICallBackListener<SubscribeUserDto>() {
            @Override
            public void onSuccess(SubscribeUserDto apiResponseDto) {
                // Both "00" and "99" take this branch; any other code skips the profile update but
                // still reaches the caller's listener below.
                if (apiResponseDto.getRespCode().equals("00") || apiResponseDto.getRespCode().equals("99")) {
                    ProfileSharedPref.saveUserDetails(apiResponseDto.getRespData());
                    // The flag is cleared only here, so later subscribe requests send false unless
                    // other code sets it again.
                    ProfileSharedPref.setIsHeaderEnrichment(false);
                    ProfileSharedPref.setIsLoggedIn(true);
                    // Called only after the user details, the cleared flag and the login flag have
                    // been saved.
                    AppOP.getUserSubscriptionStatus(mContext);

                }
                if (iCallBackListener != null) iCallBackListener.onSuccess(apiResponseDto);
            }

            @Override
            public void onFailure(ErrorDto t) {
                if (iCallBackListener != null) iCallBackListener.onFailure(t);
            }
        });
    }

    private interface ISubscribeUser {
        @POST("susbcription/subscribeuser")
        Call<SubscribeUserDto> subscribeUser(
                @Header("msisdn") String msisdn,
                @Header("packageId") int pkgId,
                @Header("userId") String userId,
                @Header("deviceId") String deviceID,
                @Header("subType") String subType,
                @Header("isHeaderNumber") boolean isHeaderNumber,
                @Header("app") String platform,
                @Header("lang") String type

        );
    }
}
