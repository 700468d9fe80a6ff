/*
 * Hosts a video screen whose stream-link request, keyed by contentID, drives everything else. On
 * view creation it pauses background music, cancels the app's notifications and hides the base
 * pin, then requests the link. A "00" response shows title and artist and either creates a child
 * MainVideoPlayerFragment or hands new arguments to the existing one. Other response codes open
 * login or subscription dialogs that may retry the request or remove the player. After every
 * successful response a similar-videos list is reloaded, and tapping an item swaps contentID and
 * requests again. The child player reference is shared across requests and is released and removed
 * in onDestroyView.
 */
package com.dornenix.jazzmusic.modules.videoplayer;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalor.timber.MusicPlayer;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentVideoBinding;
import com.dornenix.jazzmusic.genericadapters.VideoMediaAdapter;
import com.dornenix.jazzmusic.models.AlbumApiResponse;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.StreamLinkResponseDto;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BaseActivity;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseFragment;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.AppOP;
import com.dornenix.jazzmusic.utils.internet.InternetServiceUtils;
import com.dornenix.jazzmusic.utils.ui.SpacesItemDecoration;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogListener;
import com.dornenix.jazzmusic.webservices.apis.content.GetSimilarContentApi;
import com.dornenix.jazzmusic.webservices.apis.streaming.GetStreamLinkApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;

public class VideoFragment extends BaseFragment {
    /**
     * Also serves as the prefix of the per-method log tag in getStreamLinkApi.
     */
    public static final String TAG = VideoFragment.class.getSimpleName();
    /**
     * Filled from extras index 0 by getExtras.
     */
    public long albumID;
    /**
     * Content whose stream link is requested; overwritten when a similar video is tapped, so the
     * next request targets the new item.
     */
    public long contentID;
    FragmentVideoBinding binding;
    private LinearLayoutManager layoutManager;
    private Context mContext;
    /**
     * Child player; null until the first playable response, then reused for later items through
     * getArguments(bundle) instead of being recreated.
     */
    private MainVideoPlayerFragment fragment;
    /**
     * Kept in the same order as the adapter's items, because click positions from the adapter
     * index into this list.
     */
    private ArrayList<ContentDataDto> videoList;
    private VideoMediaAdapter mAdapter;

    public VideoFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity; later casts to AppCompatActivity and BaseActivity depend on it.
        mContext = getActivity();

        // Must run before getStreamLinkApi, whose callback clears videoList and mAdapter and would
        // hit null fields otherwise.
        initGUI();
        // playOrPause toggles, so the isPlaying check makes this only ever pause, never resume.
        if (MusicPlayer.isPlaying()) {
            MusicPlayer.playOrPause();
        }
        // cancelAll removes every notification this app has posted, not only player ones.
        NotificationManager mNotificationManager =
                (NotificationManager) getActivity().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Cancel all notifications
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
        // The instanceof check skips hiding the pin when the host is some other activity type.
        if (mContext instanceof BaseActivity)
            ((BaseActivity) mContext).hideBasePin();

        //region API Call
        getStreamLinkApi();
        //endregion
    }

    /**
     * Links the detail view to the draggable layout and creates the list before the adapter is
     * built.
     */
    private void initGUI() {
        //region Init GUI
        binding.youtubeLayout.setDetailView(binding.videoDetailView);
        videoList = new ArrayList<>();
        initView();
        //endregion
    }

    /**
     * Needs onCreateView to have run; before that binding is null.
     */
    public boolean isMaximized() {
        return binding.youtubeLayout.isMaximized();
    }

    /**
     * Used by the player's close-tooltip callback to drop this whole screen, not just the child
     * player.
     */
    public void removeFragment() {
        FragmentUtil fragmentUtil = new FragmentUtil((AppCompatActivity) mContext);
        fragmentUtil.removePlayerFragment(VideoFragment.this);
    }


    private void initView() {


        // Vertical, non-reversed list of similar videos.
        layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);

        binding.tvMoreVideos.setText(R.string.similar_videos);

        binding.rvEpisodes.setItemAnimator(new DefaultItemAnimator());
        binding.rvEpisodes.setLayoutManager(layoutManager);
        binding.rvEpisodes.addItemDecoration(new SpacesItemDecoration(20));
        // Nested scrolling is turned off both through the compat helper and on the view itself, so
        // the list takes no part in nested scrolling with its parent.
        ViewCompat.setNestedScrollingEnabled(binding.rvEpisodes, false);
        binding.rvEpisodes.setNestedScrollingEnabled(false);

        mAdapter = new VideoMediaAdapter(mContext);
        binding.rvEpisodes.setAdapter(mAdapter);
        // Title and artist update at once, before the new link arrives; the old player is stopped
        // so it does not keep playing during the fetch. The new request then reuses the existing
        // child player and, on success, reloads the similar list for the new contentID.
        mAdapter.SetOnItemClickListener(new VideoMediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                binding.tvContentName.setText(videoList.get(position).getContentTitle());
                binding.tvContentType.setText(videoList.get(position).getArtistTitle());
                contentID = videoList.get(position).getContentId();
                if (fragment != null)
                    fragment.player.stop();
                getStreamLinkApi();
            }
        });

    }


    @Override
    public void onDestroyView() {
        // The child was added to the activity's support fragment manager, not to this fragment's
        // child manager, so it must be released and removed here or it outlives this screen.
        super.onDestroyView();
        if (fragment != null) {
            fragment.releasePlayer();
            // commit can throw IllegalStateException after the activity has saved its state, and
            // getActivity() may be null; both end up in this catch and are only logged.
            try {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.remove(fragment).commit();
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    @Override
    public void getExtras(ArrayList<Object> arraylistExtras) {
        // Extras hold the album ID at index 0 (any Number: callers put an int) and the content ID
        // at index 2 as a boxed Long. An empty list leaves both IDs unchanged. A non-Long content
        // ID throws ClassCastException.
        if (arraylistExtras.size() > 0) {
            albumID = ((Number) arraylistExtras.get(0)).longValue();
            contentID = (long) arraylistExtras.get(2);
        }
    }

    /**
     * Returns early when detached, since the network callback can arrive after the fragment has
     * left its activity.
     */
    private void initializeVideoFragment(String media, long contentID, long currentPlayBackTime, long free_duration, int is_free, ContentDataDto contentDataDto) {
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("URL", media);
        bundle.putString("contentId", String.valueOf(contentID));
        // Converts seconds to milliseconds, e.g. 5 becomes 5000; renderContentData always passes
        // 0, so playback starts at the beginning.
        bundle.putLong("durationListened", 1000 * currentPlayBackTime);
        bundle.putLong("free_duration", free_duration);
        // The int flag maps back to a boolean: 1 gives true, any other value false.
        bundle.putBoolean("is_free", is_free == 1);
        bundle.putParcelable("content", contentDataDto);
        // An existing player gets the new bundle directly; only the first call builds a player and
        // places it in the videoPlayerFragment container under the tag "ExoPlayer".
        if (fragment != null)
            fragment.getArguments(bundle);
        else {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            fragment = new MainVideoPlayerFragment();
            fragment.setOnCloseTooltipListener(new ConfirmOrCancelDialogListener() {
                @Override
                public void onPositiveButtonPressed() {
                    removeFragment();
                }
            });
            fragment.setArguments(bundle);
            ft.replace(R.id.videoPlayerFragment, fragment, "ExoPlayer");
            ft.commit();
        }
        // Hands this fragment to the layout on every call, including when the player already
        // existed.
        binding.youtubeLayout.setPlayerFragment(this);
    }

    /**
     * Returns 0 until a child player exists.
     */
    public int getFocusableViewMargin() {
        return fragment != null ? fragment.getFocusableViewMargin() : 0;
    }

    private void scrollListeners() {
    }

    /**
     * Title and artist always update, but the player is only created or fed when the adaptive link
     * is non-null, non-empty and the internet check passes; otherwise the previous player is left
     * as it was.
     */
    private void renderContentData(final ContentDataDto contentDataDto) {
        binding.tvContentName.setText(contentDataDto.getContentTitle());
        binding.tvContentType.setText(contentDataDto.getArtistTitle());
        long currentPlayBackTime = 0;
        if (contentDataDto.getAdaptiveStreamLinks() != null) {
            String url = contentDataDto.getAdaptiveStreamLinks();
            long contentID = contentDataDto.getContentId();
            long free_duration = contentDataDto.getFreeStreamDuration();

            if (!url.isEmpty() && InternetServiceUtils.getInstance(mContext).isInternetAvailable(mContext)) {
                // getIsFree() is turned into 1 or 0 here and back into a boolean inside
                // initializeVideoFragment.
                initializeVideoFragment(url, contentID, currentPlayBackTime, free_duration, contentDataDto.getIsFree() ? 1 : 0, contentDataDto);
            }
        }
    }

    /**
     * Uses "en" and country 1 when no configuration is stored.
     */
    private void getSimilarSongsFromServer() {
        String language = "en";
        int CountryID = 1;
        ConfigurationResponseDto config = ConfigSharedPref.getConfiguration();
        if (config != null) {
            CountryID = config.getCountryId();
            language = config.getDefaultLang();
        }

        // Both collections are cleared before the request, so stale results vanish even if the
        // call fails or returns nothing.
        videoList.clear();
        mAdapter.clear();
        GetSimilarContentApi getSimilarContentApi = new GetSimilarContentApi(mContext);
        getSimilarContentApi.getSimilarContent(contentID, "VIDEO", CountryID, language, new ICallBackListener() {
            @Override
            public void onSuccess(Object object) {
                dismissWaitDialog();
                AlbumApiResponse response = (AlbumApiResponse) object;
                // Items are added only for code "00" with a non-empty list; any other outcome
                // leaves the list empty.
                if (response.getRespCode().equals("00")) {
                    ArrayList<ContentDataDto> arrayList = response.getRespData();
                    if (arrayList != null && arrayList.size() > 0) {
                        videoList.addAll(arrayList);
                        // videoList was just cleared, so it holds exactly the new items and
                        // adapter positions line up with its indices.
                        mAdapter.addAll(videoList);
                    }
                }
            }

            @Override
            public void onFailure(ErrorDto object) {
                dismissWaitDialog();
            }
        });
    }

    /**
     * Shows a wait dialog that both callbacks dismiss; each retry path below calls this method
     * again and shows a fresh one.
     */
    private void getStreamLinkApi() {
        String methodName = TAG + " getStreamLinkApi():";
        Log.d(methodName, "");
        showWaitDialog();

        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        String userID = "";
        // Despite its name, this holds the configured default language, "en" when no configuration
        // is stored.
        String URL = "en";
        int CountryID = 1;
        ConfigurationResponseDto config = ConfigSharedPref.getConfiguration();
        if (config != null) {
            CountryID = config.getCountryId();
            URL = config.getDefaultLang();
        }
        if (userDetails != null) {
            // With no stored profile the request goes out with an empty user ID.
            userID = userDetails.getUserId();
        }

        GetStreamLinkApi api = new GetStreamLinkApi(mContext);
        api.getStreamLinkApi(contentID, userID, "ANDROID", CountryID, URL, new ICallBackListener() {
            @Override
            public void onSuccess(Object object) {
                dismissWaitDialog();
                Log.d(TAG + " getStreamLinkApi():", "SUCCESS");
                StreamLinkResponseDto streamLinkResponse = (StreamLinkResponseDto) object;
                dismissWaitDialog();
                ContentDataDto streamLinkData = streamLinkResponse.getRespData();
                Log.d(TAG + " getStreamLinkApi():", streamLinkResponse.getMsg());
                // "00" plays, "01" and "03" lead to login or subscription flows, "98" shows the
                // server message; any other code does nothing here beyond the similar-list reload
                // below.
                switch (streamLinkResponse.getRespCode()) {
                    case "00":
                        renderContentData(streamLinkData);
                        break;
                    case "01":
                        // This path builds its prompt from getUserDetails().getMsisdn(), so it
                        // relies on stored user details being present.
                        if (ProfileSharedPref.getIsHeaderEnrichment()) {
                            Log.d(TAG + " getStreamLinkApi():", "IsHeader(): " + true);
                            AlertOP.showResponseAlertOKAndCancel(mContext, mContext.getString(R.string.app_name), mContext.getString(R.string.login_number_confirm) + " " + ProfileSharedPref.getUserDetails().getMsisdn(), mContext.getString(R.string.confirm), mContext.getString(R.string.cancel), new GeneralDialogListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {
                                        @Override
                                        public void onPositiveButtonPressed(String successMsg, boolean isSubscribed) {
                                            if (isSubscribed) {
                                                // After a successful subscription the profile flags
                                                // and subscription status are refreshed before the
                                                // request is retried.
                                                ProfileSharedPref.setIsLoggedIn(true);
                                                ProfileSharedPref.setIsHeaderEnrichment(false);
                                                AppOP.getUserSubscriptionStatus(mContext);
                                                getStreamLinkApi();
                                            } else {
                                                AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name), successMsg);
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
                            Log.d(TAG + " getStreamLinkApi():", "IsHeader(): " + false);
                            AlertOP.showLoginDialog(mContext);
                            // Close the current video player and bring it out of the maximized state.
                            // Constants.gContext must be an AppCompatActivity for this cast.
                            FragmentUtil playerUtil = new FragmentUtil((AppCompatActivity) Constants.gContext);
                            // The instanceof check guards against both a null lookup and a player
                            // of another type.
                            if (playerUtil.getPlayerFragment() instanceof VideoFragment) {
                                VideoFragment playerFragment = (VideoFragment) playerUtil.getPlayerFragment();
                                playerUtil.removePlayerFragment(playerFragment);
                                if (playerFragment.isMaximized())
                                    playerFragment.minimize();
                            }
                        }
                        break;
                    case "03":
                        // A verified number goes straight to the subscription prompt; otherwise
                        // this case repeats the "01" flow.
                        if (ProfileSharedPref.getIsMSISDNVerified()) {
                            AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {
                                @Override
                                public void onPositiveButtonPressed(String successMsg, boolean isSubscribed) {
                                    // Not subscribed shows the returned message; subscribed
                                    // retries the request.
                                    if (!isSubscribed) {
                                        AlertOP.showResponseAlertOK(mContext, getString(R.string.app_name), successMsg);
                                    } else
                                        getStreamLinkApi();
                                }

                                @Override
                                public void onNegativeButtonPressed() {
                                    // Declining the subscription closes the player screen.
                                    FragmentUtil fragmentUtil = new FragmentUtil((AppCompatActivity) Constants.gContext);
                                    if (fragmentUtil.getPlayerFragment() instanceof VideoFragment)
                                        fragmentUtil.removePlayerFragment((VideoFragment) fragmentUtil.getPlayerFragment());
                                }
                            });
                        } else {
                            if (ProfileSharedPref.getIsHeaderEnrichment()) {
                                AlertOP.showResponseAlertOKAndCancel(mContext, mContext.getString(R.string.app_name), mContext.getString(R.string.login_number_confirm) + " " + ProfileSharedPref.getUserDetails().getMsisdn(), mContext.getString(R.string.confirm), mContext.getString(R.string.cancel), new GeneralDialogListener() {
                                    @Override
                                    public void onPositiveButtonPressed() {
                                        AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {
                                            @Override
                                            public void onPositiveButtonPressed(String successMsg, boolean isSubscribed) {
                                                if (isSubscribed) {
                                                    ProfileSharedPref.setIsLoggedIn(true);
                                                    ProfileSharedPref.setIsHeaderEnrichment(false);
                                                    AppOP.getUserSubscriptionStatus(mContext);
                                                    getStreamLinkApi();
                                                } else {
                                                    AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name), successMsg);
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
                                FragmentUtil fragmentUtil = new FragmentUtil((AppCompatActivity) Constants.gContext);
                                if (fragmentUtil.getPlayerFragment() instanceof VideoFragment)
                                    fragmentUtil.removePlayerFragment((VideoFragment) fragmentUtil.getPlayerFragment());
                            }
                        }
                        break;
                    case "98":
                        // Shows the server's message as-is.
                        AlertOP.showResponseAlertOK(mContext, mContext.getString(R.string.app_name), streamLinkResponse.getMsg());
                        break;
                }
                // Runs after every successful response, whatever its code, so the similar list
                // loads even when playback is refused.
                getSimilarSongsFromServer();
            }

            @Override
            public void onFailure(ErrorDto object) {
                // On failure no similar list is fetched; the retry re-runs the whole request, wait
                // dialog included.
                dismissWaitDialog();

                AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                    @Override
                    public void onPositiveButtonPressed() {
                        getStreamLinkApi();
                    }
                });
            }
        });
    }

    /**
     * Forwards to the child player; does nothing before the first playable response.
     */
    public void scaleX(float f) {
        if (fragment != null)
            fragment.scaleX(f);
    }

    /**
     * Delegates to the draggable layout; needs the view binding to exist.
     */
    public void minimize() {
        binding.youtubeLayout.minimize();
    }
}
