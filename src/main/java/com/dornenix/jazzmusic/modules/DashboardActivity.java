/*
 * Hosts the bottom-navigation dashboard and routes the intents that open it. onCreate and
 * onNewIntent both pass link intents to handle. handle first checks the URI path for a language
 * switch, then asks Firebase Dynamic Links to resolve the intent. A resolved link either opens an
 * album, artist or playlist detail fragment, or calls getSongContent. getSongContent fetches a
 * stream link and plays it through MusicPlayer, or shows login or subscription dialogs that call
 * it again with the same id. The starting fragment depends on the static Constants.isOfflineMode
 * flag, and onResume stores this activity in Constants.gContext.
 */
package com.dornenix.jazzmusic.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.SplashActivity;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.StreamLinkResponseDto;
import com.dornenix.jazzmusic.modules.baseclasses.activity.ActivityUtil;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivityBottomNav;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.modules.downloads.DownloadsFragment;
import com.dornenix.jazzmusic.modules.home.AlbumDetailFragment;
import com.dornenix.jazzmusic.modules.home.ArtistDetailFragment;
import com.dornenix.jazzmusic.modules.home.HomeFragment;
import com.dornenix.jazzmusic.modules.home.PlaylistDetailFragment;
import com.dornenix.jazzmusic.modules.videoplayer.VideoFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.AppOP;
import com.dornenix.jazzmusic.utils.LocaleHelper;
import com.dornenix.jazzmusic.utils.WaitDialog;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogListener;
import com.dornenix.jazzmusic.webservices.apis.streaming.GetStreamLinkApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;

public class DashboardActivity extends BaseActivityBottomNav {
    /**
     * Listeners and dialogs use this field because inside an anonymous listener `this` means the
     * listener, not the activity.
     */
    private Context mContext=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentUtil util = new FragmentUtil(DashboardActivity.this);
        util.getCurrentFragment();

        // Handles the launch intent, so a link that starts the activity is routed just like one
        // delivered later to onNewIntent.
        if (getIntent() != null) {
            handle(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent calls would still return the original launch intent
        // instead of this one.
        setIntent(intent);

        // A "video" extra takes precedence over any data URI. The list is positional: album id,
        // false, then video id, in the order VideoFragment reads them.
        if (intent.hasExtra("video")) {
            ContentDataDto videoDto = intent.getParcelableExtra("video");
            ArrayList<Object> extras = new ArrayList<>();
            extras.add(videoDto.getAlbumId());
            extras.add(false);
            extras.add(videoDto.getVideoId());
            FragmentUtil util = new FragmentUtil(DashboardActivity.this);
            util.gotoPlayerFragment(new VideoFragment().addExtras(extras));
        }else if(intent.getData() != null){
            Log.d("GETDATA: DbActivity","onNewIntent getData");
            Log.d("GETDATA: DbActivity","onNewIntent getData"+intent.getData().getPath());
            FragmentUtil util = new FragmentUtil(DashboardActivity.this);
            util.getCurrentFragment();
            handle(intent);
        }
    }

    /**
     * Runs two independent steps: a synchronous language check on the URI path, then an
     * asynchronous dynamic-link lookup on the same intent.
     */
    public void handle(Intent intent){
        if(intent!=null && intent.getData()!= null){
            // The language code is whatever follows the first "=" in the path, e.g. "/Language=en"
            // gives "en"; a path with no code there is no language link. updateUI relaunches
            // through the splash screen, but the dynamic-link lookup below still starts.
            if(intent.getData().getPath().matches(".*Language=[^=]+.*")){
                Log.d("GETDATA: DbActivity:"," handle(): onNewIntent getData"+intent.getData().getPath());
                updateUI(intent.getData().getPath().split("=")[1]);
            }
        }
        // The lookup completes asynchronously. Because the listeners are registered with this
        // activity, the Tasks API removes them when the activity stops.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();


                            // Routing matches substrings of the link path in this order, so a
                            // path containing both "album" and "artist" opens the album.
                            String path = deepLink.getPath();
                            String paramContent = deepLink.getEncodedQuery();
                            // The query is read as one key=value pair, and data[1] is the id, e.g.
                            // "id=42" gives "42". A link without such a numeric id opens nothing.
                            String[] data = paramContent == null ? new String[0] : paramContent.split("=");
                            Log.d("GETDATA: DbActivity ", "" + deepLink.getPath());
                            Log.d("GETDATA: DbActivity ", "" + paramContent);
                            // The 18-digit limit keeps Long.parseLong below from overflowing,
                            // since the largest long has 19 digits. Splitting the whole query on
                            // "=" also means "id=42&x=1" gives data[1] = "42&x", which fails the
                            // regex, so any second parameter blocks the link.
                            if (data.length < 2 || !data[1].matches("[0-9]{1,18}")) {
                                return;
                            }
                            if (path.contains("album")) {
                                // Positional extras: the order must match what AlbumDetailFragment
                                // reads, and the id goes in the first slot.
                                ArrayList<Object> extras = new ArrayList<>();
                                extras.add(Long.parseLong(data[1])); //albumId
                                extras.add("");//ActImageUrl
                                extras.add("album");//album type
                                extras.add("");//details data
                                extras.add(0);//typeId
                                extras.add(false);//showartist
                                extras.add(false);//is french
                                extras.add(true);//showpromoimg
                                FragmentUtil util = new FragmentUtil(DashboardActivity.this);
                                util.addNextFragment(new AlbumDetailFragment().addExtras(extras));
                            } else if (path.contains("artist")) {
                                // For artists the id goes in the second slot, after an empty image
                                // URL.
                                ArrayList<Object> extras = new ArrayList<>();
                                extras.add("");  //ActImageUrl
                                extras.add(Long.parseLong(data[1]));//tyPeId
                                FragmentUtil util = new FragmentUtil(DashboardActivity.this);
                                util.addNextFragment(new ArtistDetailFragment().addExtras(extras));
                            } else if (path.contains("playlist")) {
                                // The id goes in the seventh slot (index 6). The six values before
                                // it and the null model after it keep the positions
                                // PlaylistDetailFragment expects.
                                ArrayList<Object> extras = new ArrayList<>();
                                extras.add("");  //ActImageUrl
                                extras.add(0);//tyPeId
                                extras.add("");  //category
                                extras.add(0); //playId
                                extras.add(false);  //nofragmentload
                                extras.add(false);  //frenchedition
                                extras.add(Long.parseLong(data[1]));//id
                                extras.add(null);//model
                                extras.add(true);//showimgpromo
                                 FragmentUtil util = new FragmentUtil(DashboardActivity.this);
                                util.addNextFragment(new PlaylistDetailFragment().addExtras(extras));
                            }else if (path.contains(Constants.TYPES.CONTENT)){
                               //get Song Details
                                getSongContent(data[1]);
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Failures are only logged. The user sees nothing and no screen opens.
                        Log.d("BaseActivityBottomNav: ", "getDynamicLink:onFailure", e);
                    }
                });

    }

    /**
     * Shows a wait dialog, requests the stream link for the content id, and branches on the
     * response code. Later retries pass the same id, so a chain of dialogs can end in playback.
     */
    private void getSongContent(final String id) {
        final WaitDialog dialog = new WaitDialog(this);
        dialog.showWaitDialog();
        RegisterDeviceDto deviceDto = ProfileSharedPref.getUserDetails();
        // Falls back to "en" and country 1 when no configuration has been saved.
        String lang = "en";
        int countryCode= 1;
        ConfigurationResponseDto configurationResponseDto = ConfigSharedPref.getConfiguration();
        if(configurationResponseDto != null) {
            countryCode=configurationResponseDto.getCountryId();
            lang = configurationResponseDto.getDefaultLang();
        }

    // The user id stays empty unless a user is stored and their MSISDN is verified, so unverified
    // users are requested anonymously.
    String userId = "";
        if (deviceDto != null) {
            if (ProfileSharedPref.getIsMSISDNVerified()){
                userId = deviceDto.getUserId();
            }
        }
        // The id has already passed the 1–18 digit check in handle, so parseLong here cannot fail
        // for calls that come from a link.
        new GetStreamLinkApi(this).getStreamLinkApi(Long.parseLong(id),userId, "ANDROID", countryCode, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object obj) {
                StreamLinkResponseDto responseDto = (StreamLinkResponseDto) obj;
                // The dialog is dismissed before the switch, so every response closes it. That
                // includes codes not listed below, which then do nothing.
                dialog.dismissWaitDialog();
                switch (responseDto.getRespCode()) {
                    // Plays only when an audio stream link is present. Otherwise the response is
                    // silently dropped.
                    case "00":
                        ContentDataDto dataDto = responseDto.getRespData();
                        if (dataDto.getAudioStreamLink() != null) {
                            playSong(dataDto);
                        }
                        break;
                    // With header enrichment and stored user details, the user confirms their
                    // number and then accepts a subscription. A checked box marks them logged in,
                    // clears header enrichment, refreshes subscription status and retries.
                    // Otherwise a login dialog is shown.
                    case "01":
                        if (ProfileSharedPref.getIsHeaderEnrichment() && ProfileSharedPref.getUserDetails() != null) {
                            AlertOP.showResponseAlertOKAndCancel(mContext, mContext.getString(R.string.app_name), mContext.getString(R.string.login_number_confirm) + " " +
                                            ProfileSharedPref.getUserDetails().getMsisdn()
                                    , mContext.getString(R.string.confirm), mContext.getString(R.string.cancel),
                                     new GeneralDialogListener() {
                                        @Override
                                        public void onPositiveButtonPressed() {
                                            AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {
                                                @Override
                                                public void onPositiveButtonPressed(String msg, boolean isChecked) {
                                                    if (isChecked) {
                                                        ProfileSharedPref.setIsLoggedIn(true);
                                                        ProfileSharedPref.setIsHeaderEnrichment(false);
                                                        AppOP.getUserSubscriptionStatus(mContext);
                                                        getSongContent(id);
                                                    } else {
                                                        // An unchecked subscription box shows the message
                                                        // returned by the dialog instead of retrying.
                                                        AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name) , msg);

                                                    }
                                                }

                                                @Override
                                                public void onNegativeButtonPressed() {
                                                }
                                            });
                                        }

                                        @Override
                                        public void onNegativeButtonPressed() {
                                        }
                                    });
                        } else {
                            AlertOP.showLoginDialog(mContext);
                        }
                        break;
                    // Verified users go straight to the subscription dialog and retry once
                    // subscribed. Unverified users take the same number-confirmation path as "01".
                    case "03":
                        if (ProfileSharedPref.getIsMSISDNVerified()) {
                            AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {
                                @Override
                                public void onPositiveButtonPressed(String msg,boolean isSubscribed) {
                                    if (!isSubscribed) {
                                        AlertOP.showResponseAlertOK(mContext, getString(R.string.app_name) , msg);
                                    } else {
                                        getSongContent(id);
                                    }
                                }

                                @Override
                                public void onNegativeButtonPressed() {
                                }
                            });
                        } else {
                            if (ProfileSharedPref.getIsHeaderEnrichment() && ProfileSharedPref.getUserDetails() != null) {

                                AlertOP.showResponseAlertOKAndCancel(mContext, mContext.getString(R.string.app_name), mContext.getString(R.string.login_number_confirm) + " " +
                                                ProfileSharedPref.getUserDetails().getMsisdn()
                                        , mContext.getString(R.string.confirm), mContext.getString(R.string.cancel),
                                         new GeneralDialogListener() {
                                            @Override
                                            public void onPositiveButtonPressed() {
                                                AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {
                                                    @Override
                                                    public void onPositiveButtonPressed(String msg, boolean isChecked) {
                                                        // Unlike the "01" branch, an unchecked box here
                                                        // shows no message.
                                                        if (isChecked) {
                                                            ProfileSharedPref.setIsLoggedIn(true);
                                                            ProfileSharedPref.setIsHeaderEnrichment(false);
                                                            AppOP.getUserSubscriptionStatus(mContext);
                                                            getSongContent(id);
                                                        }
                                                    }

                                                    @Override
                                                    public void onNegativeButtonPressed() {

                                                    }
                                                });
                                            }

                                            @Override
                                            public void onNegativeButtonPressed() {
                                            }
                                        });
                            } else {
                                AlertOP.showLoginDialog(mContext);
                            }

                        }
                        break;
                    case "98":
                        // Shows the server's own message text.
                        AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name), responseDto.getMsg());
                        break;

                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                dialog.dismissWaitDialog();
                // Only server codes 500 and 502 offer a retry. Any other failure just closes the
                // wait dialog. A retry opens a new wait dialog.
                if (errorDto.serverCode == 500 || errorDto.serverCode == 502) {
                    AlertOP.showInternetAlert(DashboardActivity.this, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getSongContent(id);
                        }
                    });
                }
            }
        });
    }
    private void playSong(ContentDataDto dataDto) {
        // Wraps the one item in a list and starts playback at index 0.
        ArrayList alItems = new ArrayList<>();
        alItems.add(dataDto);
        MusicPlayer.playSingle(alItems, 0);
    }

    /**
     * No-op: this activity reads no extras through this hook.
     */
    @Override
    public void getExtras(ArrayList<Object> extras) {

    }

    /**
     * A case-insensitive "en" sets the "en" locale and saves "en". Any other code, e.g. "fr", sets
     * locale "km" and saves "khr". Both branches then relaunch SplashActivity and clear the back
     * stack, so the new language applies from a fresh start.
     */
    private void updateUI(String language) {
        if(language.equalsIgnoreCase("en")){
            LocaleHelper.setLocale(mContext, "en");
            ConfigurationResponseDto configResp = ConfigSharedPref.getConfiguration();
            configResp.setDefaultLang("en");
            ConfigSharedPref.saveConfiguration(configResp);
            ActivityUtil.launchActivityAndClearAll((Activity) mContext, SplashActivity.class);

        }else {
            LocaleHelper.setLocale(mContext, "km");
            ConfigurationResponseDto configResp = ConfigSharedPref.getConfiguration();
            configResp.setDefaultLang("khr");
            ConfigSharedPref.saveConfiguration(configResp);
            ActivityUtil.launchActivityAndClearAll((Activity) mContext, SplashActivity.class);
        }
    }
    @Override
    public Fragment getBaseFragment() {
        // In offline mode the offline banner is shown if the layout provides it, and downloads
        // replace the home screen.
        if(Constants.isOfflineMode) {
            if(tvOffline!=null)
                tvOffline.setVisibility(View.VISIBLE);
            return new DownloadsFragment();
        }
        else {
            return new HomeFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points the static Constants.gContext at whichever dashboard instance is currently in the
        // foreground.
        Constants.gContext = this;
    }

}
