/*
 * Shows a loading animation, then, once the network is reachable, fetches the server
 * configuration, registers the device if it is not registered yet and checks whether a phone
 * number is already verified. Without a verified number it asks the server for the number and
 * launches LaunchActivity once that answer arrives, whether or not a number came back. With a
 * verified number it requests the subscription status and launches at once. Preference stores hold
 * the shared state: the registration flag, the verified flag, the user details and the saved
 * configuration. Server errors 500 and 502 show a retry dialog that repeats only the call that
 * failed.
 */
package com.dornenix.jazzmusic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.RegisterDeviceResponseDto;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.sharedprefs.SharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.AppOP;
import com.dornenix.jazzmusic.utils.LocaleHelper;
import com.dornenix.jazzmusic.utils.internet.InternetServiceUtils;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.webservices.apis.ConfigurationApi;
import com.dornenix.jazzmusic.webservices.apis.RegisterDeviceApi;
import com.dornenix.jazzmusic.webservices.apis.identity.GetNumberApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SplashActivity extends AppCompatActivity {

    private boolean isFirstTime = false;
    private static int SPLASH_TIME = 2000; //This is 2 seconds
    /**
     * Shown in onCreate and hidden by each launch method before the splash leaves.
     */
    private AVLoadingIndicatorView avi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.d(SplashActivity.class.getSimpleName(), "onCreate(): ");
        // Full screen hides the status bar while the splash is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        avi = (AVLoadingIndicatorView) findViewById(R.id.progressDialog);
        avi.smoothToShow();
        // With a connection, the calls start after a fixed delay of 3000 ms. Without one, an alert
        // is shown, and its positive button starts the calls at once without checking the
        // connection again.
        if (InternetServiceUtils.getInstance(this).isInternetAvailable(this)) {
            Log.d(SplashActivity.class.getSimpleName(), "connected: ");

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callSplashApis();
                }
            }, 3000);
        } else {
            AlertOP.showInternetAlert(this, new ConfirmOrCancelDialogListener() {
                @Override
                public void onPositiveButtonPressed() {
                    callSplashApis();
                }
            });
        }

        // Runs right away and does not depend on the delayed calls.
        printHashKey(this);

    }


    /**
     * Configuration and registration results are only stored, and nothing here waits for them, so
     * the screen can move on before they reply. The launch happens either here, when the number is
     * already verified, or in the callbacks of the number call.
     */
    private void callSplashApis() {
        getConfigurationApi();

        // The default of false makes a first run register, and only a successful registration sets
        // the flag.
        if (!SharedPref.get(Constants.Is_DEVICE_REGISTERED, false)) {
            Log.d(SplashActivity.class.getSimpleName(), "device not registered");
            registerDeviceApi();
        }

        if (!ProfileSharedPref.getIsMSISDNVerified()) {
            Log.d(SplashActivity.class.getSimpleName(), "user not logged in");
            getNumberApiCall();
        } else {
            AppOP.getUserSubscriptionStatus(this);
            launchActvityIntent(false);
        }
    }

    /**
     * Logs a Base64 form of the SHA digest of each signing certificate. Base64.DEFAULT appends a
     * line break. Any error is logged and does not stop startup.
     */
    public void printHashKey(Context pContext) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest is made for each certificate, so each hash covers one signature
                // only.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.i("printHashKey", "printHashKey() Hash Key: " + hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("printHashKey", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("printHashKey", "printHashKey()", e);
        }
    }

    /**
     * Hides the animation, opens LaunchActivity and finishes the splash so that Back does not
     * return to it. With true, the intent carries the "ANDROID" extra, which sends LaunchActivity
     * to WelcomeActivity. The extra's value is this class's simple name, but only the key's
     * presence is checked there.
     */
    private void launchActvityIntent(boolean _isFirstTime) {
        Log.d(SplashActivity.class.getSimpleName(), "launchActivityIntent() ");
        avi.smoothToHide();
        Intent intent = new Intent(SplashActivity.this, LaunchActivity.class);
        if (_isFirstTime) {
            intent.putExtra("ANDROID", getClass().getSimpleName());
        }
        startActivity(intent);
        finish();
    }

    /**
     * Sets the global offline flag, then opens DashboardActivity directly instead of going through
     * LaunchActivity.
     */
    private void launchOfflineActivityIntent() {
        Log.d(SplashActivity.class.getSimpleName(), "launchOfflineActivityIntent() ");
        avi.smoothToHide();
        Constants.isOfflineMode = true;
        Intent intent = new Intent(SplashActivity.this, DashboardActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * api calls
     **/

    private void getConfigurationApi() {
        // Stores the fetched configuration. When the app locale is "km", the stored copy is read
        // back, its default language is set to "khr" and it is saved again, so the stored value
        // matches the chosen locale. Failures with codes other than 500 or 502 are only logged,
        // and the configuration saved earlier stays as it was.
        new ConfigurationApi(this).getConfiguration(new ICallBackListener() {
            @Override
            public void onSuccess(Object object) {
                Log.d(SplashActivity.class.getSimpleName(), "getConfigurationApi(): onSuccess(): ");
                ConfigSharedPref.saveConfiguration((ConfigurationResponseDto) object);

                if (LocaleHelper.getLanguage(SplashActivity.this).equalsIgnoreCase("km")) {
                    ConfigurationResponseDto configResponseDto = ConfigSharedPref.getConfiguration();
                    configResponseDto.setDefaultLang("khr");
                    ConfigSharedPref.saveConfiguration(configResponseDto);
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                Log.d(SplashActivity.class.getSimpleName(), "getConfigurationApi(): onFailure(): ");

                Log.d(SplashActivity.class.getSimpleName(), "getConfigurationApi(): onFailure(): " + error.serverCode);
                if (error.serverCode == 500 || error.serverCode == 502) {
                    AlertOP.showInternetAlert(SplashActivity.this, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getConfigurationApi();
                        }
                    });
                }
            }
        });
    }

    private void registerDeviceApi() {
        // Only the response code "00" sets the registration flag. Any other answer leaves the flag
        // false, so the next start registers again.
        new RegisterDeviceApi(this).registerDevice(new ICallBackListener() {
            @Override
            public void onSuccess(Object object) {
                Log.d(SplashActivity.class.getSimpleName(), "registerDeviceApi(): onSuccess(): ");
                RegisterDeviceResponseDto responseDto = (RegisterDeviceResponseDto) object;
                if (responseDto.getRespCode().equalsIgnoreCase("00")) {
                    SharedPref.set(Constants.Is_DEVICE_REGISTERED, true);
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                Log.d(SplashActivity.class.getSimpleName(), "registerDeviceApi(): onFailure(): ");
                Log.d(SplashActivity.class.getSimpleName(), "registerDeviceApi(): onFailure(): " + error.serverCode);
                if (error.serverCode == 500 || error.serverCode == 502) {
                    AlertOP.showInternetAlert(SplashActivity.this, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            // The retry calls this method again, which creates a fresh request and
                            // callback.
                            registerDeviceApi();
                        }
                    });
                }
            }
        });
    }

    private void getNumberApiCall() {
        // Asks the server for the caller's number. A non-empty "msisdn" marks the profile as
        // header enriched, writes the number into the stored user details (creating them when none
        // exist) and requests the subscription status. A missing, null or empty number skips all
        // of that. In every success case the splash then launches with false.
        new GetNumberApi(this).getProfile(new ICallBackListener() {
            @Override
            public void onSuccess(Object object) {
                Log.d("GETNUM:" + SplashActivity.class.getSimpleName(), "getNumberApiCall(): onSuccess(): ");
                JsonObject userObj = (JsonObject) object;
                try {
                    // Presence and JSON null are checked before reading, because Gson's JsonNull
                    // throws on getAsString.
                    if (userObj.has("msisdn") && !userObj.get("msisdn").isJsonNull()) {
                        if (!userObj.get("msisdn").getAsString().isEmpty()) {
                            ProfileSharedPref.setIsHeaderEnrichment(true);
                            Log.d("GETNUM:" + SplashActivity.class.getSimpleName(), "getNumberApiCall(): isHeader true ");

                            // Existing details are updated rather than replaced, so their other
                            // fields survive.
                            if (ProfileSharedPref.getUserDetails() != null) {
                                Log.d("GETNUM:" + SplashActivity.class.getSimpleName(), "getNumberApiCall(): userdetails not null ");
                                RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
                                userDetails.setMsisdn(userObj.get("msisdn").getAsString());
                                ProfileSharedPref.saveUserDetails(userDetails);
                            } else {
                                Log.d("GETNUM:" + SplashActivity.class.getSimpleName(), "getNumberApiCall(): userdetails null ");
                                RegisterDeviceDto userDetails = new RegisterDeviceDto();
                                userDetails.setMsisdn(userObj.get("msisdn").getAsString());
                                ProfileSharedPref.saveUserDetails(userDetails);
                                // Read back after saving only to log the stored number.
                                userDetails = ProfileSharedPref.getUserDetails();
                                Log.d("GETNUM:" + SplashActivity.class.getSimpleName(), userDetails.getMsisdn().toString());
                            }
                            AppOP.getUserSubscriptionStatus(SplashActivity.this);
                        }
                    }
                } catch (JsonIOException e) {
                    e.printStackTrace();
                }
                // Sits after the try block, so a JsonIOException still leads to the launch.
                launchActvityIntent(false);
            }

            @Override
            public void onFailure(ErrorDto error) {
                Log.d(SplashActivity.class.getSimpleName(), "getNumberApiCall(): onFailure(): ");
                Log.d(SplashActivity.class.getSimpleName(), "getNumberApiCall(): onFailure(): " + error.serverCode);
                // Only 500 and 502 offer a retry. Other codes go on as when no number was found.
                if (error.serverCode == 500 || error.serverCode == 502) {
                    AlertOP.showInternetAlert(SplashActivity.this, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getNumberApiCall();
                        }
                    });
                } else {
                    launchActvityIntent(false);
                }
            }
        });
    }

}
