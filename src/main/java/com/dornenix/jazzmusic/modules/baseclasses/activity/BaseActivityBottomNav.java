/*
 * Adds a bottom navigation bar that swaps the main fragment, a quick-controls player pin, and a
 * connectivity receiver to the toolbar base. When a connectivity broadcast arrives and internet is
 * available, the receiver reruns the startup calls: configuration, device registration while it is
 * not yet flagged, and either a phone number lookup or a subscription status refresh. Failures
 * with server code 500 or 502 show a retry dialog that repeats the same call. A back press first
 * minimises a maximised video player, then pops the fragment back stack, and exits only after two
 * presses within two seconds.
 */
package com.dornenix.jazzmusic.modules.baseclasses.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.SplashActivity;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.RegisterDeviceResponseDto;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.downloads.DownloadsFragment;
import com.dornenix.jazzmusic.modules.home.HomeFragment;
import com.dornenix.jazzmusic.modules.more.MoreOptionsFragment;
import com.dornenix.jazzmusic.modules.mymusic.MymusicFragment;
import com.dornenix.jazzmusic.modules.search.SearchFragment;
import com.dornenix.jazzmusic.modules.videoplayer.VideoFragment;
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

public abstract class BaseActivityBottomNav extends BaseActivity {

    private BottomNavigationView bottomNavigationView;
    /**
     * Set by a back press that reaches handleDoubleBackPress and cleared by a delayed runnable
     * 2000 ms later; a second press while it is true exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private NetworkChangeReceiver receiver;

    /**
     * Offline banner view; a successful configuration call hides it.
     */
    protected View tvOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_toolbar);
        // initGui looks up views in the layout just set, so it must run after setContentView; it
        // also attaches the navigation listener.
        initGui();

        receiver = new NetworkChangeReceiver();

        // Every CONNECTIVITY_ACTION broadcast reaches NetworkChangeReceiver, which reruns the
        // startup calls when online.
        registerReceiver(receiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));

        // Asks Firebase Dynamic Links whether the launching intent carries a pending link; both
        // listeners are bound to this activity, so the Tasks API drops them when the activity
        // stops.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        if (pendingDynamicLinkData != null) {
                            pendingDynamicLinkData.getLink();
                        }

                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d("BaseActivityBottomNav: ", "getDynamicLink:onFailure", e);
                    }
                });

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Skipped when receiver was never assigned, because unregisterReceiver throws for a
            // receiver that is not registered.
            unregisterReceiver(receiver);
        }

    }

    /**
     * Requires the layout to contain navigation, tvOffline and quickcontrols_container.
     * isPlayerVisible, showPlayerPin and hidePin read player_pin without a null check, so they
     * depend on this method having run; hideBasePin checks for null.
     */
    private void initGui() {
        bottomNavigationView = findViewById(R.id.navigation);
       tvOffline = findViewById(R.id.tvOffline);
        bottomNavigationView.setVisibility(View.VISIBLE);
        handleBottomNavMenuListener();

        // quick controls
        player_pin = findViewById(R.id.quickcontrols_container);
        new initQuickControls().execute();

    }

    public boolean isPlayerVisible() {
        return (player_pin.getVisibility() == View.VISIBLE);
    }

    public void showPlayerPin() {
        if (player_pin.getVisibility() != View.VISIBLE) {
            player_pin.setVisibility(View.VISIBLE);
        }
    }

    public void hidePin() {
        if (player_pin.getVisibility() == View.VISIBLE) {
            player_pin.setVisibility(View.GONE);
        }
    }

    public void hideBottomNav() {
        if (bottomNavigationView != null) {
            bottomNavigationView.setVisibility(View.GONE);
        }
    }

    public void showBottomNav() {
        if (bottomNavigationView != null) {
            bottomNavigationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disables every item except bbn_radio, which is set enabled; enableAllMenus, called after a
     * configuration success, turns them all back on.
     */
    public void disableAllMenus() {
        findViewById(R.id.bbn_home).setEnabled(false);
        findViewById(R.id.bbn_mymusic).setEnabled(false);
        findViewById(R.id.bbn_radio).setEnabled(true);
        findViewById(R.id.bbn_search).setEnabled(false);
        findViewById(R.id.bbn_more).setEnabled(false);
    }

    private void handleBottomNavMenuListener() {
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each selection builds a new FragmentUtil. Each case replaces the base fragment
                // only when the current one is a different type, so reselecting the active tab
                // keeps its fragment. Every case then minimises a maximised video player.
                // Returning true lets the bar mark the item as selected; unknown ids return false.
                FragmentUtil fragUtil = new FragmentUtil(BaseActivityBottomNav.this);

                switch (item.getItemId()) {

                    case R.id.bbn_home:
                        if (!(fragUtil.getCurrentFragment() instanceof HomeFragment)) {
                            fragUtil.replaceBaseFragment(new HomeFragment());
                        }
                        handlePlayer(fragUtil);
                        return true;
                    case R.id.bbn_mymusic:
                        if (!(fragUtil.getCurrentFragment() instanceof MymusicFragment)) {
                            fragUtil.replaceBaseFragment(new MymusicFragment());

                        }
                        handlePlayer(fragUtil);
                        return true;
                    // The bbn_radio item opens DownloadsFragment.
                    case R.id.bbn_radio:
                        if (!(fragUtil.getCurrentFragment() instanceof DownloadsFragment)) {
                            fragUtil.replaceBaseFragment(new DownloadsFragment());

                        }
                        handlePlayer(fragUtil);
                        return true;
                    case R.id.bbn_search:
                        if (!(fragUtil.getCurrentFragment() instanceof SearchFragment)) {
                            fragUtil.replaceBaseFragment(new SearchFragment());

                        }
                        handlePlayer(fragUtil);
                        return true;
                    case R.id.bbn_more:
                        if (!(fragUtil.getCurrentFragment() instanceof MoreOptionsFragment)) {
                            fragUtil.replaceBaseFragment(new MoreOptionsFragment());
                        }
                        handlePlayer(fragUtil);
                        return true;

                }

                return false;
            }
        });
    }

    /**
     * Selecting an item in code goes through the listener above and so performs the same fragment
     * switch. Any exception, such as a null bar before initGui, is swallowed.
     */
    public void setBottomMenuByItemID(int resId) {
        try {
            bottomNavigationView.setSelectedItemId(resId);
        } catch (Exception e) {
        }
    }

    public void enableAllMenus() {
        findViewById(R.id.bbn_home).setEnabled(true);
        findViewById(R.id.bbn_mymusic).setEnabled(true);
        findViewById(R.id.bbn_radio).setEnabled(true);
        findViewById(R.id.bbn_search).setEnabled(true);
        findViewById(R.id.bbn_more).setEnabled(true);
    }

    /**
     * Starts three calls back to back, and none waits for another's callback. Configuration is
     * always fetched. Registration runs only while the Is_DEVICE_REGISTERED preference is false.
     * The number lookup runs only when the MSISDN is unverified; otherwise the subscription status
     * is refreshed.
     */
    private void callSplashApis() {


        getConfigurationApi();

        if (!SharedPref.get(Constants.Is_DEVICE_REGISTERED, false)) {
            Log.d(SplashActivity.class.getSimpleName(), "device not registered");
            registerDeviceApi();
        }

        if (!ProfileSharedPref.getIsMSISDNVerified()) {
            Log.d(SplashActivity.class.getSimpleName(), "user not logged in");
            getNumberApiCall();
        } else {
            AppOP.getUserSubscriptionStatus(this);
        }
    }


    private void registerDeviceApi() {
        new RegisterDeviceApi(this).registerDevice(new ICallBackListener() {
            @Override
            public void onSuccess(Object object) {
                RegisterDeviceResponseDto registerDeviceResponse = (RegisterDeviceResponseDto) object;
                // Only response code "00" sets the flag; any other code leaves it false, so
                // registration is attempted again on the next connected broadcast.
                if (registerDeviceResponse.getRespCode().equalsIgnoreCase("00")) {
                    SharedPref.set(Constants.Is_DEVICE_REGISTERED, true);
                }

            }

            @Override
            public void onFailure(ErrorDto t) {
                // Only 500 and 502 show a retry dialog, and confirming it calls the same method
                // again. Other failures show nothing here and are retried only on a later
                // connected broadcast.
                if (t.serverCode == 500 || t.serverCode == 502) {
                    AlertOP.showInternetAlert(BaseActivityBottomNav.this, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            registerDeviceApi();

                        }
                    });
                }

            }
        });

    }

    private void getConfigurationApi() {

        new ConfigurationApi(this).getConfiguration(new ICallBackListener() {
            @Override
            public void onSuccess(Object object) {
                // A success shows the server is reachable, so offline mode is cleared, the menus
                // are re-enabled and the banner is hidden before the configuration is stored.
                Constants.isOfflineMode = false;
                enableAllMenus();
                tvOffline.setVisibility(View.GONE);
                ConfigSharedPref.saveConfiguration((ConfigurationResponseDto) object);


                // When the app language is "km", the stored configuration is read back, its
                // default language is set to "khr", and it is saved again, so the stored copy
                // differs from the server response.
                if(LocaleHelper.getLanguage(BaseActivityBottomNav.this).equalsIgnoreCase("km")){
                    ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
                    configurationResponseDto.setDefaultLang("khr");
                    ConfigSharedPref.saveConfiguration(configurationResponseDto);

                }


            }

            @Override
            public void onFailure(ErrorDto t) {
                // Same 500/502 retry rule as device registration, calling getConfigurationApi
                // again when confirmed.
                if (t.serverCode == 500 || t.serverCode == 502) {
                    AlertOP.showInternetAlert(BaseActivityBottomNav.this, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getConfigurationApi();

                        }
                    });

                }

            }
        });
    }

    private void getNumberApiCall() {

        new GetNumberApi(this).getProfile(new ICallBackListener() {
            @Override
            public void onSuccess(Object object) {
                JsonObject jsonObject = (JsonObject) object;
                try {
                    // The number counts only if the key exists, is not JSON null and is not empty.
                    // Otherwise nothing is stored and no user details are fetched.
                    if (jsonObject.has("msisdn") && !jsonObject.get("msisdn").isJsonNull() && !jsonObject.get("msisdn").getAsString().isEmpty()) {
                        ProfileSharedPref.setIsHeaderEnrichment(true);
                        Log.d("GETNUM:" + SplashActivity.class.getSimpleName(), "getNumberApiCall(): isHeader true ");

                        // Existing details keep their other fields and only get the new msisdn.
                        // Without stored details, a new object holding only the msisdn is saved
                        // and read back for the log line.
                        if (ProfileSharedPref.getUserDetails() != null) {
                            Log.d("GETNUM:" + SplashActivity.class.getSimpleName(), "getNumberApiCall(): userdetails not null ");
                            RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
                            userDetails.setMsisdn(jsonObject.get("msisdn").getAsString());
                            ProfileSharedPref.saveUserDetails(userDetails);


                        } else {
                            Log.d("GETNUM:" + SplashActivity.class.getSimpleName(), "getNumberApiCall(): userdetails null ");

                            RegisterDeviceDto userDetails = new RegisterDeviceDto();
                            userDetails.setMsisdn(jsonObject.get("msisdn").getAsString());
                            ProfileSharedPref.saveUserDetails(userDetails);

                            userDetails = ProfileSharedPref.getUserDetails();

                            Log.d("GETNUM:" + SplashActivity.class.getSimpleName(), userDetails.getMsisdn().toString());
                        }

                        // Runs after the msisdn has been stored locally, using the same number
                        // from the response.
                        AppOP.getUserDetails(BaseActivityBottomNav.this, jsonObject.get("msisdn").getAsString());
                    }
                } catch (JsonIOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ErrorDto t) {
                // Same 500/502 retry rule, calling getNumberApiCall again when confirmed.
                if (t.serverCode == 500 || t.serverCode == 502) {
                    AlertOP.showInternetAlert(BaseActivityBottomNav.this, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getNumberApiCall();

                        }
                    });

                }

            }
        });

    }

    // Calls the startup APIs again whenever the connection comes back
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d(BaseActivityBottomNav.class.getSimpleName(), "onReceive(): ");
           // The broadcast also fires when the connection is lost, so availability is checked here
           // before the startup calls run.
           if (InternetServiceUtils.getInstance(BaseActivityBottomNav.this).isInternetAvailable(BaseActivityBottomNav.this)) {
                Log.d(BaseActivityBottomNav.class.getSimpleName(), "onReceive(): is connected");
               callSplashApis();

            } else {
                Log.d(BaseActivityBottomNav.class.getSimpleName(), "onReceive(): not connected");

            }
        }
    }


    @Override
    public void onBackPressed() {
        // The back stack count is read before any change. Example: count 2 with a maximised video.
        // The first press only minimises the video, the next two pop fragments, and after that the
        // double-press exit applies.
        int count = new FragmentUtil(this).getBackstackCount();
        if (new FragmentUtil(this).getPlayerFragment() instanceof VideoFragment) {
            VideoFragment fragment = (VideoFragment) new FragmentUtil(this).getPlayerFragment();
            if (fragment.isMaximized()) {
                fragment.minimize();

            } else if (count > 0) {
                new FragmentUtil(this).removeCurrentFragment();
            } else {

                handleDoubleBackPress();


            }
        } else if (count > 0) {
            new FragmentUtil(this).removeCurrentFragment();
        } else {
            handleDoubleBackPress();
        }

    }

    /**
     * The first press only arms the flag and shows a toast. A second press within 2000 ms runs the
     * inherited back handling.
     */
    private void handleDoubleBackPress() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, R.string.click_again_to_exit, Toast.LENGTH_SHORT).show();

        // delay to revert double back to false
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }


    public void onPlayerRemoved() {

    }


    @Override
    public void onMetaChanged() {
        super.onMetaChanged();

        // Only shows the pin, and only when playback is active, the pin is hidden and a track name
        // exists; hiding is left to hidePin and hideBasePin.
        if (MusicPlayer.isPlaying()) {
            if (player_pin.getVisibility() != View.VISIBLE) {
                if(MusicPlayer.getTrackName()!=null){
                    player_pin.setVisibility(View.VISIBLE);

                }
            }
        }


    }

    /**
     * Called from every navigation case, so switching tabs collapses a maximised video player.
     */
    private void handlePlayer(FragmentUtil fragUtil) {
        if (fragUtil.getPlayerFragment() instanceof VideoFragment) {
            VideoFragment fragment = (VideoFragment) fragUtil.getPlayerFragment();
            if (fragment.isMaximized()) {
                fragment.minimize();
            }
        }
    }

}
