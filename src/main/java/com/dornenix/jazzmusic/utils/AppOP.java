/*
 * Static helpers that read the saved user profile and the cached configuration, fall back to
 * defaults when either is missing, and pass the values to web-service API objects. These calls
 * check subscription status, register a push token, fetch user details and update a like or
 * follow. Each call builds a new API object from the given context. Only the like/follow update
 * handles its response here: it saves the returned lists and shows a snackbar, or shows an alert,
 * and offers a retry on some server errors.
 */
package com.dornenix.jazzmusic.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.FollowLikeApiResponseDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.deviceidentity.DeviceIdentity;
import com.dornenix.jazzmusic.utils.views.SnackBarUtil;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.webservices.apis.GetUserDetailsApi;
import com.dornenix.jazzmusic.webservices.apis.followlike.UpdateFollowAndLikeApi;
import com.dornenix.jazzmusic.webservices.apis.notifications.RegisterPushApi;
import com.dornenix.jazzmusic.webservices.apis.subscription.SubscriptionStatusApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

public class AppOP {



    /**
     * Compares the running SDK level with the M version code, so it returns true on that release
     * and on any later one.
     */
    public static boolean isMarshmallowDevice() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void getUserSubscriptionStatus(Context mContext) {
        Log.d(AppOP.class.getSimpleName(), "getUserSubscriptionStatus()");
        String userIdentityNo = "";
        String userId = "";
        String language = "";
        String provider = "";

        // Both values stay empty strings when no profile is saved; the stored details are read
        // again for each field.
        if (ProfileSharedPref.getUserDetails() != null) {
            userIdentityNo = ProfileSharedPref.getUserDetails().getMsisdn().toString();
            userId = ProfileSharedPref.getUserDetails().getUserId();
        }

        ConfigurationResponseDto configDto = ConfigSharedPref.getConfiguration();
        // The "en" fallback applies only when no configuration is cached; otherwise the configured
        // default language is used.
        language = "en";
        if (configDto != null)
            language = configDto.getDefaultLang();
        // Every subscription query sends an empty provider.
        provider = "";

        new SubscriptionStatusApi(mContext).getSubscriptionStatus(provider, userIdentityNo, language);

    }

    public static  void enablePushNotification(Context context, String regId, boolean isEnable)
    {
        // Any exception from reading the profile, getting the device ID or starting the request is
        // only printed, so the caller never sees a failed registration.
        try {
            RegisterDeviceDto dto = ProfileSharedPref.getUserDetails() ;
            String mobileNo = "";
            if(dto !=null){
                // The profile's user ID is sent as the mobile number argument; it stays empty when
                // there is no profile.
                mobileNo = dto.getUserId() ;
            }
            String deviceID = DeviceIdentity.getDeviceID(context) ;
            new RegisterPushApi(context).registerPush(mobileNo,  deviceID, isEnable, regId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  void getUserDetails(Context context, String msisdnString)
    {
        String language = "en" ;
        // Language and country ID fall back to "en" and 1 together and are replaced together when
        // a configuration exists; the email argument is always empty.
        int countryId = 1 ;
        ConfigurationResponseDto configDto = ConfigSharedPref.getConfiguration() ;
        String email  = "" ;

        if(configDto!=null)
        {
            language = configDto.getDefaultLang() ;
            countryId = configDto.getCountryId() ;
        }

        new GetUserDetailsApi(context).getUserDetails(msisdnString,countryId,email,language);
    }

    public static void updateLikeFollow(final Context mContext, final String action, final long id, final String type)
    {
        RegisterDeviceDto registerDeviceDto = ProfileSharedPref.getUserDetails() ;
        ConfigurationResponseDto configDto  = ConfigSharedPref.getConfiguration() ;
        int countryId = 1 ;
        String language = "en" ;
        String userMobileNo = "" ;
        if(registerDeviceDto!=null)
        {
            userMobileNo = registerDeviceDto.getUserId() ;
        }


        if(configDto!=null)
        {
            countryId = configDto.getCountryId() ;
            language = configDto.getDefaultLang() ;
        }
        new UpdateFollowAndLikeApi(mContext).updateFollowLikeStatus(action, countryId, id, language, userMobileNo, type, new ICallBackListener() {
            @Override
            public void onSuccess(Object response) {
                FollowLikeApiResponseDto dto = (FollowLikeApiResponseDto) response ;
                // Only a response code of "00", matched case-insensitively, counts as success; any
                // other code shows the server message in an alert titled with the app name.
                if(dto.getRespCode().equalsIgnoreCase("00"))
                {
                    ProfileSharedPref.saveUserLikedFollowedLists(dto.getRespData());
                    SnackBarUtil.showSnackbar(mContext, dto.getMsg(), true);
                }
                else
                {
                    AlertOP.showResponseAlertOK(mContext, mContext.getResources().getString(R.string.app_name), dto.getMsg());
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                // Offer a retry on internal server error or bad gateway
                if(error.serverCode == 500 || error.serverCode == 502)
                {
                    // Only a 500 or 502 server code brings up a dialog; any other failure is
                    // dropped without feedback.
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            // The retry re-reads the profile and configuration and repeats the
                            // request with the same arguments, so each further 500 or 502 offers
                            // another retry.
                            AppOP.updateLikeFollow(mContext,action,id,type);
                        }
                    });
                }
            }
        });
    }
}
