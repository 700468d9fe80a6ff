/*
 * Plays an HLS video stream in an ExoPlayer inside a fragment and decides, from stored profile
 * flags, whether the full stream or only a clipped free preview is prepared. The argument bundle
 * supplies the URL, content id, resume position, free length and free flag. getArguments turns the
 * URL into a signed playlist link, and setCurrentUrl binds the views, builds the fullscreen dialog
 * and button once, and hands off to initializePlayer. onResume rebuilds the click and orientation
 * listeners and prepares the stream again, onPause reports the listened position and pauses, and
 * onStop releases the player. An orientation sensor opens or closes the fullscreen dialog by
 * clicking the fullscreen button after a delay, sharing the fullscreen and latch flags with the
 * open and close methods.
 */
package com.dornenix.jazzmusic.modules.videoplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.dornenix.jazzmusic.JazzMusicApp;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.databinding.FragmentVideoplayerBinding;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.AppOP;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogListener;
import com.dornenix.jazzmusic.webservices.apis.streaming.UpdateDurationListenedApi;

import java.io.IOException;
import java.net.URI;
import java.security.MessageDigest;

public class MainVideoPlayerFragment extends Fragment implements Player.EventListener, MediaSourceEventListener {

    SimpleExoPlayer player;
    PlayerView playerView;
    View ivLive;
    View mProgressBar;

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreateView.
     */
    private final String STATE_RESUME_WINDOW = "resumeWindow";
    private final String STATE_RESUME_POSITION = "resumePosition";
    private final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";
    private FrameLayout mFullScreenButton;
    private ImageView mFullScreenIcon;
    private Dialog mFullScreenDialog;
    Context mContext;
    FragmentVideoplayerBinding binding;
    /**
     * Tracks the user's intent rather than the player's real state: set by play/pause, cleared on
     * STATE_ENDED, and read by the play/pause button, its icon and isPlaying.
     */
    boolean isSupposedToBePlaying = false;
    /**
     * "0" marks arguments not yet read; onResume calls getArguments only while it still holds this
     * value.
     */
    private String contentID = "0";
    private Intent mIntent;
    private boolean mExoPlayerFullscreen = false;

    private DefaultTrackSelector mTrackSelector;
    private boolean mShouldAutoPlay;
    /**
     * Shared meter, passed to the app's data source factory only when buildDataSourceFactory is
     * called with true.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private Handler mMainHandler;
    private DataSource.Factory mediaDataSourceFactory;
    /**
     * Resume window and position are captured in onPause and releasePlayer, kept across recreation
     * through the bundle, and set to unset sentinels by onNewIntent.
     */
    private int mResumeWindow;
    private long mResumePosition;


    private String currentURL;
    /**
     * Set by the sensor listener when the device sits at 80–90 degrees; openFullscreenDialog uses
     * it once for reverse landscape and then clears it.
     */
    private boolean requestReversedOrientation = false;
    /**
     * Latch that stops the sensor listener from queueing another toggle until openFullscreenDialog
     * or closeFullscreenDialog resets it.
     */
    private boolean requestedOrientationChange = false;
    private ContentDataDto contentData;
    /**
     * Position in milliseconds, used as the seek target when preparing and as the value reported
     * to the listening API.
     */
    private long durationListened;
    /**
     * Free preview length in seconds; handleFreeDuration converts it to microseconds for clipping.
     */
    private long freeDuration;
    private boolean isFreeContent;
    private OrientationEventListener mOrientationEventListener;


    public MainVideoPlayerFragment() {
    }

    /**
     * Returns true if the {@link ExoPlaybackException} describes a behind live window exception
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        // Only source errors can wrap a behind-live-window failure, so other types return false at
        // once.
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        // Walks the whole cause chain until it ends in null, so the exception is found however
        // deeply it is wrapped.
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All later view access goes through this binding, so it must exist before onViewCreated,
        // onResume or scaleX use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_videoplayer, container, false);


        // On first creation nothing is restored and the fields keep their defaults of 0 and false.
        if (savedInstanceState != null) {
            mResumeWindow = savedInstanceState.getInt(STATE_RESUME_WINDOW);
            mResumePosition = savedInstanceState.getLong(STATE_RESUME_POSITION);
            mExoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN);
        }
        mMainHandler = new Handler();
        mShouldAutoPlay = true;
        return binding.getRoot();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_RESUME_WINDOW, mResumeWindow);
        outState.putLong(STATE_RESUME_POSITION, mResumePosition);
        outState.putBoolean(STATE_PLAYER_FULLSCREEN, mExoPlayerFullscreen);

        super.onSaveInstanceState(outState);
    }

    private void initGUI() {
        // mContext is first set here; player building, dialogs and toasts rely on it, which is why
        // onResume calls initGUI before reading arguments.
        mContext = getActivity();
        binding.btnPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses by the intent flag, not by the player's playWhenReady, so the two must
                // be kept in step through play and pause.
                if (isSupposedToBePlaying)
                    pause();
                else {
                    play();
                }
                // Hides the controller after a tap so the overlay does not stay over the video.
                playerView.hideController();
            }
        });
        binding.ivPlayerCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is left to the host; with no listener set the tap does nothing.
                if (onCloseTooltipListener != null)
                    onCloseTooltipListener.onPositiveButtonPressed();
            }
        });
    }

    private ConfirmOrCancelDialogListener onCloseTooltipListener;

    public void setOnCloseTooltipListener(ConfirmOrCancelDialogListener onCloseTooltipListener) {
        this.onCloseTooltipListener = onCloseTooltipListener;
    }

    /**
     * With no player yet, neither the flag nor the button changes.
     */
    private void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
            isSupposedToBePlaying = true;
            updatePlayPauseBtn();
        }
    }

    private void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
            isSupposedToBePlaying = false;
            updatePlayPauseBtn();
        }
    }

    public boolean isPlaying() {
        return isSupposedToBePlaying;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Measures the root so its width can push the tooltip to start at the root's right edge;
        // scaleX later pulls it in as the frame shrinks.
        binding.getRoot().measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) binding.playerToolTip.getLayoutParams();
        mLayoutParams.setMargins(binding.getRoot().getMeasuredWidth(), 0, 0,
                0);
        binding.playerToolTip.setLayoutParams(mLayoutParams);
        // The factory is built without a bandwidth meter, and buildMediaSource reads it, so
        // onViewCreated must run before any media source is built.
        mediaDataSourceFactory = buildDataSourceFactory(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        initGUI();
        applyListeners();
        // On the first resume the fragment's own arguments are read; on later resumes the saved
        // raw URL is signed again, giving a fresh time window.
        if (contentID.equals("0")) {
            getArguments(getArguments());
        } else
            if (!currentURL.isEmpty())
                setCurrentUrl(generateSecureLink(currentURL));

    }

    private void applyListeners() {
        orientationHandler();
    }

    public int getFocusableViewMargin() {
        // Measures the controls row and returns the width of its button group, which the host can
        // use as a margin.
        binding.llControls.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return binding.llControlButtons.getMeasuredWidth();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the resume point, reports the position (converted to seconds in
        // updateDurationListened), then pauses; nothing happens when no player is attached.
        if (playerView != null && playerView.getPlayer() != null) {
            mResumeWindow = playerView.getPlayer().getCurrentWindowIndex();
            // Negative positions are clamped to 0 so a stored resume point is never below the
            // start.
            mResumePosition = Math.max(0, playerView.getPlayer().getCurrentPosition());
            durationListened = playerView.getPlayer().getCurrentPosition();
            updateDurationListened(durationListened);
            pause();
        }
        // mExoPlayerFullscreen stays true here, so the next setCurrentUrl call shows the dialog
        // again.
        if (mFullScreenDialog != null)
            mFullScreenDialog.dismiss();
        // onResume enables a new one.
        if (mOrientationEventListener != null)
            mOrientationEventListener.disable();
    }

    private void updatePlayPauseBtn() {
        // Passes true while the user's intent is paused, so the button icon follows
        // isSupposedToBePlaying.
        binding.btnPlayPause.change(!isSupposedToBePlaying, false);
    }

    /**
     * Lets the host shrink the video frame from its left edge; a scale of 1 is full size.
     */
    public void scaleX(float scaleValue) {
        // Calls before onCreateView find no binding and are ignored.
        if (binding == null)
            return;
        binding.mainMediaFrame.setScaleX(scaleValue);
        binding.mainMediaFrame.setPivotX(0);
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) binding.playerToolTip.getLayoutParams();
        Log.d("scale", String.valueOf(scaleValue));
        // The tooltip starts right after the shrunken frame: width 1080 at scale 0.5 gives a left
        // margin of 540.
        mLayoutParams.setMargins((int) (binding.mainMediaFrame.getMeasuredWidth() * scaleValue), 0, 0,
                0);
        binding.playerToolTip.setLayoutParams(mLayoutParams);
        // Controls fade in as the frame shrinks: alpha is 0 at scale 1 and 0.7 at scale 0.3.
        binding.llControls.setAlpha(1 - scaleValue);
        // The button is refreshed only inside the 0.8–0.9 band, e.g. 0.85 updates it and 0.95 does
        // not.
        if (scaleValue > 0.8 && scaleValue < 0.9) {
            updatePlayPauseBtn();
        }
        playerView.hideController();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Releases the player on API levels above M; on M and below onStop leaves it alive.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        // Only buffering shows the spinner; every other state hides it.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_ENDED:
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
                // At the end of the stream the intent flag is cleared so the next button tap calls
                // play, and the final position is kept as the resume point.
                isSupposedToBePlaying = false;
                updatePlayPauseBtn();
                durationListened = player.getCurrentPosition();
                break;
            case Player.STATE_IDLE:
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
                break;
            case Player.STATE_READY:
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
                break;
            default:
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Takes the message of the exception matching the error type; any other type leaves it
        // null and shows no toast.
        String errorString = null;
        switch (e.type) {
            case ExoPlaybackException.TYPE_SOURCE:
                errorString = e.getSourceException().getMessage();
                break;
            case ExoPlaybackException.TYPE_RENDERER:
                errorString = e.getRendererException().getMessage();
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                errorString = e.getUnexpectedException().getMessage();
                break;
        }
        if (errorString != null) {
            showToast(errorString);
        }
    }


    @Override
    public void onPositionDiscontinuity(int reason) {
        // After a seek or other jump the spinner is hidden, since the position change ends any
        // visible wait.
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                                MediaLoadData mediaLoadData) {
        // A finished load hides the spinner even if the player has not reported READY.
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * This and the callbacks that follow have empty bodies, so those events change nothing here.
     */
    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

    }


    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                              MediaLoadData mediaLoadData) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                               MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    private void handleLogin() {
    }

    /******************************************************
     * Function name : getArguments(Bundle args)
     * Description : To get arguments for the fragment call
     *****************************************************/
    public void getArguments(Bundle args) {
        // A null bundle leaves every field unchanged and prepares nothing. Missing long and
        // boolean keys read as 0 and false, so an absent "durationListened" starts from the
        // beginning and an absent "is_free" treats the content as paid.
        if (args != null) {
            currentURL = args.getString("URL");
            contentID = args.getString("contentId");
            durationListened = args.getLong("durationListened");
            freeDuration = args.getLong("free_duration");
            isFreeContent = args.getBoolean("is_free");
            contentData = args.getParcelable("content");
            // The raw URL is kept in currentURL so onResume can sign it again later.
            setCurrentUrl(generateSecureLink(currentURL));
        }
    }

    public long getCurrentPos() {
        // Returns the position in milliseconds, or 0 before the player view is bound.
        if (playerView != null) {
            return playerView.getPlayer().getCurrentPosition();
        }
        return 0;
    }


    public void onNewIntent(Intent intent) {

        // releasePlayer saves a resume point, and clearResumePosition runs after it so the next
        // stream starts without that point.
        releasePlayer();
        mShouldAutoPlay = true;
        clearResumePosition();
        mIntent = intent;
    }

    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // Casts the application to the app class to obtain its data source factory, passing the
        // shared meter or null.
        return ((JazzMusicApp) getActivity().getApplication()).buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }


    public void setCurrentUrl(String currentURL) {
        // The first call binds the views and creates the fullscreen dialog and button; playerView
        // is never cleared later, so these are built only once per view.
        if (playerView == null) {
            playerView = binding.exoplayer;
            mProgressBar = binding.progressbar;
            initFullscreenDialog();
            initFullscreenButton();
        }
        // A null or empty URL, which generateSecureLink returns on failure, prepares nothing, but
        // the fullscreen step below still runs.
        if (currentURL != null && !currentURL.isEmpty()) {
            initializePlayer(currentURL);
        }



        // Restores fullscreen from saved state by moving the player view out of its parent into
        // the dialog.
        if (mExoPlayerFullscreen) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
            mFullScreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_fullscreen_skrink));
            mFullScreenDialog.show();
        }


    }

    private void initializePlayer(String currentURL) {
        // An existing player is reused, so the listener is added and the view attached only when a
        // new one is built, never twice.
        boolean needNewPlayer = player == null;
        if (contentData != null) {
            // Tooltip title and subtitle come from the parcelled content model when one was
            // passed.
            binding.tvTooltipTitle.setText(contentData.getContentTitle());
            binding.tvSubtitle.setText(contentData.getArtistTitle());
        }
        if (needNewPlayer) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            mTrackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            new DefaultLoadControl();
            if (mContext != null) {
                player = new SimpleExoPlayer.Builder(mContext, new DefaultRenderersFactory(mContext)).build();
            }
            player.addListener(this);
            playerView.setPlayer(player);
        }
        MediaSource mediaSource = buildMediaSource(Uri.parse(currentURL));
        boolean isMSISDNVerified = ProfileSharedPref.getIsMSISDNVerified();
        boolean isSubscribedUser = ProfileSharedPref.isSubscribed();
        // Free content and verified subscribers get the full stream; verified non-subscribers get
        // the clipped preview; unverified users may see a header-enrichment prompt and always get
        // the preview.
        if (isFreeContent) {
            boolean shouldDurationChange = true;
            // Resuming seeks first and then prepares with resetPosition false so the seek is kept:
            // 90000 ms gives seekTo(90000) and prepare(source, false, false); 0 prepares from the
            // default start.
            if (durationListened > 0) {
                player.seekTo(durationListened);
                shouldDurationChange = false;
            }
            // playWhenReady is set before prepare, so playback starts as soon as the source is
            // ready.
            play();
            player.prepare(mediaSource, shouldDurationChange, false);
        } else if (isMSISDNVerified) {
            if (isSubscribedUser) {
                boolean shouldDurationChange = true;
                if (durationListened > 0) {
                    player.seekTo(durationListened);
                    shouldDurationChange = false;
                }
                play();
                player.prepare(mediaSource, shouldDurationChange, false);
            } else {
                handleFreeDuration(mediaSource);
            }
        } else {
            // The prompt confirms the stored number, then offers subscription; on success the
            // login flags change and the status is fetched again.
            if (ProfileSharedPref.getIsHeaderEnrichment()) {
                AlertOP.showResponseAlertOKAndCancel(mContext, (mContext.getString(R.string.app_name)), (mContext.getString(R.string.login_number_confirm) + " " + ProfileSharedPref.getUserDetails().getMsisdn()), mContext.getString(R.string.confirm), mContext.getString(R.string.cancel), new GeneralDialogListener() {
                    @Override
                    public void onPositiveButtonPressed() {
                        AlertOP.showSubscriptionAlert(mContext, new SubscriptionDialogListener() {
                            @Override
                            public void onPositiveButtonPressed(String successMsg, boolean isSubscribed) {
                                if (isSubscribed) {
                                    ProfileSharedPref.setIsLoggedIn(true);
                                    ProfileSharedPref.setIsHeaderEnrichment(false);
                                    AppOP.getUserSubscriptionStatus(mContext);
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
            }
            // Runs right after the dialog is shown, without waiting for the user, so the preview
            // plays whatever the dialog's outcome.
            handleFreeDuration(mediaSource);
        }
    }

    /**
     * Example: freeDuration 30 clips the stream at 30,000,000 microseconds, and a resume point in
     * milliseconds applies inside that clipped window.
     */
    private void handleFreeDuration(MediaSource mediaSource) {
        // Clip the stream to the free preview length (microseconds)
        MediaSource clippingMediaSource = new ClippingMediaSource(mediaSource, (long) 0 * 1000 * 1000,
                (long) this.freeDuration * 1000 * 1000);
        play();
        boolean shouldDurationChange = true;
        if (durationListened > 0) {
            player.seekTo(durationListened);
            shouldDurationChange = false;
        }
        play();
        player.prepare(clippingMediaSource, shouldDurationChange, false);
    }

    private MediaSource buildMediaSource(Uri uri) {
        // Every URL is treated as HLS; the signed link always ends in a playlist.m3u8 query.
        return new HlsMediaSource.Factory(
                mediaDataSourceFactory).createMediaSource(uri);
    }

    public void releasePlayer() {
        // Reports the content position, which excludes inserted ads, before the player is
        // released.
        if (player != null) {
            updateDurationListened(playerView.getPlayer().getContentPosition());
            // After release the player is null, so play and pause do nothing and the next
            // initializePlayer builds a new player.
            mShouldAutoPlay = player.getPlayWhenReady();
            updateResumePosition();
            player.release();
            player = null;
            mTrackSelector = null;
        }
    }

    private void updateResumePosition() {
        // Requires a live player; its one caller invokes it inside releasePlayer's null check
        // before release.
        mResumeWindow = player.getCurrentWindowIndex();
        mResumePosition = Math.max(0, player.getContentPosition());
    }

    private void clearResumePosition() {
        // ExoPlayer's unset sentinels mark that there is no resume point.
        mResumeWindow = C.INDEX_UNSET;
        mResumePosition = C.TIME_UNSET;
    }

    private void showToast(String message) {
        // Relies on mContext, which initGUI sets.
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    public long getSeekPosition() {
        // Milliseconds, or 0 when there is no player.
        long rewindTime = 0;
        if (player != null)
            rewindTime = player.getCurrentPosition();

        return rewindTime;
    }

    private void initFullscreenDialog() {

        // Back first restores the inline view and portrait orientation through
        // closeFullscreenDialog, then the default back handling runs.
        mFullScreenDialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog();
                super.onBackPressed();
            }
        };
    }

    private void openFullscreenDialog() {
        // A detached fragment has no activity whose orientation can change, so nothing happens.
        if (getActivity() == null)
            return;
        // Reverse landscape is used only when the sensor saw the 80–90 degree range; a button tap
        // gets normal landscape.
        if (requestReversedOrientation) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            requestReversedOrientation = false;
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        // A view can have only one parent, so it is removed from the inline frame before being
        // added to the dialog.
        mFullScreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_fullscreen_skrink));
        mExoPlayerFullscreen = true;
        // Clearing the latch lets the sensor trigger the next toggle.
        requestedOrientationChange = false;
        mFullScreenDialog.show();
    }

    private void closeFullscreenDialog() {
        if (getActivity() == null)
            return;

        // Forces portrait and puts the player view back as the last child of the inline media
        // frame.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        binding.mainMediaFrame.addView(playerView);
        mExoPlayerFullscreen = false;
        requestedOrientationChange = false;
        mFullScreenDialog.dismiss();
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_fullscreen_expand));
    }

    private void initFullscreenButton() {

        // The icon and button are looked up inside the controller layout, so that layout must
        // contain both ids.
        PlayerControlView controlView = playerView.findViewById(R.id.exo_controller);
        mFullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        mFullScreenButton = controlView.findViewById(R.id.exo_fullscreen_button);
        mFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mExoPlayerFullscreen)
                    openFullscreenDialog();
                else
                    closeFullscreenDialog();
                // Every tap toggles between opening and closing, whether it came from the user or
                // from toggleOrientation.
                Log.d("angle", "Orientation Changed");
            }
        });
    }

    private void updateDurationListened(long durationListened) {
        // The value is cast to int and then divided by 1000, truncating: 90,500 ms is sent as 90
        // seconds.
        int durationSec = (int) durationListened / 1000;
        // Falls back to "en" when no configuration is stored.
        String lang = "en";
        if (ConfigSharedPref.getConfiguration() != null)
            lang = ConfigSharedPref.getConfiguration().getDefaultLang();
        // Only users with details and a verified number are reported; otherwise nothing is sent.
        if (ProfileSharedPref.getUserDetails() != null && ProfileSharedPref.getIsMSISDNVerified()) {
            String userId = ProfileSharedPref.getUserDetails().getUserId();
            new UpdateDurationListenedApi(mContext).updateDurationListenedApi(contentID, lang, durationSec, userId);
        }
    }

    private void orientationHandler() {
        // Angles arrive in degrees 0–359, or as ORIENTATION_UNKNOWN when the device lies flat,
        // which matches no branch.
        mOrientationEventListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                Log.d("angle", String.valueOf(orientation));
                // Only a near full-size frame reacts, so a shrunken player never goes fullscreen
                // from the sensor.
                if (binding.mainMediaFrame.getScaleX() > 0.8) {
                    // Turning to 270–280 or 80–90 enters fullscreen, and returning to within 10
                    // degrees of upright leaves it. At 85, the latch and reverse flag are set, and
                    // the dialog opens in reverse landscape one second later.
                    if (!requestedOrientationChange && !mExoPlayerFullscreen &&
                            ((orientation >= 270 && orientation <= 280) || (orientation >= 80 && orientation <= 90))) {
                        requestedOrientationChange = true;
                        requestReversedOrientation = (orientation >= 80 && orientation <= 90);
                        toggleOrientation();
                    } else if (!requestedOrientationChange && mExoPlayerFullscreen &&
                            (orientation > 350 || (orientation >= 0 && orientation <= 10))) {
                        requestedOrientationChange = true;
                        toggleOrientation();
                    }
                }
            }
        };

        // Without an orientation sensor, fullscreen changes come only from the button.
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
    }

    private void toggleOrientation() {
        // Waits 1000 ms and then clicks the fullscreen button; the latch stays set meanwhile, so
        // sensor events in that second queue nothing more.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFullScreenButton.performClick();
            }
        }, 1000);
    }

    // Builds a Wowza secure-token HLS playlist URL for the given stream URL
    private String generateSecureLink(String tempURL) {
        // Stays empty if any step throws, and setCurrentUrl then prepares nothing.
        String secureUrl = "";

        // The configured IP goes into the hashed string but not into the returned URL.
        String ipAddress = ConfigSharedPref.getConfiguration().getIp();
        try {
            String firstURL = tempURL.replaceAll("mp4:", "").replace("rtmp", "http");
            String secondURL = firstURL.replace("rtsp", "http");
            String thirdURL = secondURL.replace("playlist.m3u8", "");

            String fourthURL = thirdURL.replace(".smil/", ".smil");

            String fifthURL = fourthURL.replace(".mp4/", ".mp4");

            // Any existing query string is dropped before the path is taken.
            String url = fifthURL.indexOf("?") < 0 ? fifthURL : fifthURL.substring(0, fifthURL.indexOf("?"));

            URI uri = new URI(url);
            String pathString;
            String uriPath;
            pathString = uri.getPath();
            // The hashed path has no leading slash, e.g. "app/clip.mp4".
            uriPath = pathString.replaceFirst("/", "");
            long currentTime = System.currentTimeMillis();
            // Window in epoch seconds from 25 minutes ago to 150 minutes ahead: at 1,000,000,000
            // ms, start is 998,500 and end is 1,009,000.
            long startTime = (currentTime - 25 * 60 * 1000) / 1000;
            long endTime = (currentTime + 150 * 60 * 1000) / 1000;
            String secretKey = "YOUR_WOWZA_SHARED_SECRET";
            String customParameter = "abcdef";

            // The hashed string holds path, IP, shared key and the three token parameters in
            // alphabetical order; the query built below lists them in a different order.
            String stringToHash = uriPath + "?" + ipAddress + "&" + secretKey + "&wowzatokenCustomParameter=" + customParameter + "&wowzatokenendtime=" + endTime + "&wowzatokenstarttime=" + startTime;
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(stringToHash.getBytes("UTF-8"));

            // A SHA-256 digest of the UTF-8 bytes is Base64-encoded without line breaks, then '+'
            // and '/' become '-' and '_' so the hash is safe in a URL.
            byte[] encoded = Base64.encode(md.digest(), Base64.NO_WRAP);
            String tokenWithUrl = url + "/playlist.m3u8?wowzatokenstarttime=" + startTime + "&wowzatokenendtime=" + endTime + "&wowzatokenCustomParameter=" + customParameter + "&wowzatokenhash=" + new String(encoded).replace("+", "-").replace("/", "_");
            // The start time is also appended as the ticket parameter.
            secureUrl = tokenWithUrl + "&ticket=" + startTime;


        } catch (Exception ex) {


        }
        Log.d("finalURL", secureUrl);
        return secureUrl;
    }

}
