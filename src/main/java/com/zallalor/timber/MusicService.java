package com.zallalor.timber;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ContentThumbnailDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.RegisterDeviceDto;
import com.dornenix.jazzmusic.models.StreamLinkResponseDto;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.AppOP;
import com.dornenix.jazzmusic.utils.Secure;
import com.dornenix.jazzmusic.utils.views.dialog.ConfirmOrCancelDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.GeneralDialogListener;
import com.dornenix.jazzmusic.utils.views.dialog.SubscriptionDialogListener;
import com.dornenix.jazzmusic.webservices.apis.streaming.GetStreamLinkApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.google.gson.Gson;
import com.zallalor.timber.helpers.MusicPlaybackTrack;
import com.zallalor.timber.utils.ImageCacheManager;
import com.zallalor.timber.utils.ImageUtils;
import com.zallalor.timber.utils.NavigationUtils;
import com.zallalor.timber.utils.NetworkChangeReceiver;
import com.zallalor.timber.widgets.desktop.SmallWidget;
import com.zallalor.timber.widgets.desktop.StandardWidget;
import com.zallalor.timber.widgets.desktop.WhiteWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds the queue, the shuffle state and the MediaPlayer. Activities bind to it through
 * MusicPlayer (same process; the binder hands out this instance), and the desktop widgets start
 * it with the NEXT, PREVIOUS and TOGGLEPAUSE actions.
 *
 * Every track is resolved before it plays: a downloaded track plays its local file, any other
 * asks link/stream for the link (the server decides whether this user may play it), signed
 * through Secure.audioStream. Changes go out as broadcasts limited to this package (META_CHANGED,
 * PLAYSTATE_CHANGED, QUEUE_CHANGED, LOADING_CHANGED) and, explicitly, to the three widgets.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "MusicService";

    /**
     * The current track changed, or it started or paused.
     */
    public static final String META_CHANGED = "com.zallalor.timber.metachanged";
    /**
     * The current track started, paused or stopped.
     */
    public static final String PLAYSTATE_CHANGED = "com.zallalor.timber.playstatechanged";
    /**
     * The queue was replaced or changed.
     */
    public static final String QUEUE_CHANGED = "com.zallalor.timber.queuechanged";
    /**
     * A track is being resolved and prepared (extra EXTRA_LOADING true) or that has ended.
     */
    public static final String LOADING_CHANGED = "com.zallalor.timber.loadingchanged";
    public static final String EXTRA_LOADING = "loading";

    public static final String NEXT_ACTION = "com.zallalor.timber.next";
    public static final String PREVIOUS_ACTION = "com.zallalor.timber.previous";
    public static final String TOGGLEPAUSE_ACTION = "com.zallalor.timber.togglepause";

    private static final String CHANNEL_ID = "timber_playback";
    private static final int NOTIFICATION_ID = 1001;
    /**
     * Below this position, in milliseconds, "previous" without force goes to the previous track
     * instead of back to the start of this one.
     */
    private static final int REWIND_INSTEAD_PREVIOUS_THRESHOLD = 3000;

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    private MediaPlayer player;
    private final ArrayList<MusicPlaybackTrack> playlist = new ArrayList<>();
    /**
     * Positions left by "next", so "previous" can walk back through a shuffled order.
     */
    private final ArrayList<Integer> history = new ArrayList<>();
    private int playPos = -1;
    private boolean shuffle = false;

    /**
     * The player holds the current track and is prepared.
     */
    private boolean prepared = false;
    /**
     * The current track's link is being asked for or the player is preparing it.
     */
    private boolean loading = false;
    /**
     * Whether the track starts once prepared; a pause while loading clears it.
     */
    private boolean playWhenReady = false;
    /**
     * Counts opens. An answer or a prepared callback for an older open is dropped.
     */
    private int openCount = 0;
    private boolean foreground = false;

    private NetworkChangeReceiver networkChangeReceiver;

    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);

        // A manifest filter for CONNECTIVITY_ACTION is not delivered to apps targeting API 24+,
        // so the receiver that pauses on network loss is registered here.
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.player_channel_name), NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (NEXT_ACTION.equals(action)) {
            next();
        } else if (PREVIOUS_ACTION.equals(action)) {
            prev(true);
        } else if (TOGGLEPAUSE_ACTION.equals(action)) {
            playOrPause();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        openCount++;
        if (foreground) {
            stopForeground(true);
            foreground = false;
        }
        unregisterReceiver(networkChangeReceiver);
        player.release();
        prepared = false;
        if (MusicPlayer.mService == this) {
            MusicPlayer.mService = null;
        }
        super.onDestroy();
    }

    // ---- queue ----

    /**
     * Replaces the queue with songs and plays the one at position. An out-of-range position
     * (a song missing from a filtered list gives -1) changes nothing.
     */
    public void open(List<ContentDataDto> songs, int position) {
        if (songs == null || position < 0 || position >= songs.size()) {
            return;
        }
        playlist.clear();
        for (ContentDataDto song : songs) {
            playlist.add(new MusicPlaybackTrack(song));
        }
        history.clear();
        notifyChange(QUEUE_CHANGED);
        playAt(position);
    }

    /**
     * Plays the songs in the order given, so shuffle is switched off.
     */
    public void openInOrder(List<ContentDataDto> songs, int position) {
        shuffle = false;
        open(songs, position);
    }

    /**
     * Replaces the queue without touching the player. The current track keeps playing: it takes
     * its place in the new list (matched by content id), or goes first when the list lacks it.
     */
    public void setQueue(List<ContentDataDto> songs) {
        if (songs == null) {
            return;
        }
        MusicPlaybackTrack current = getCurrentTrack();
        ArrayList<MusicPlaybackTrack> queue = new ArrayList<>();
        int position = -1;
        for (ContentDataDto song : songs) {
            if (position < 0 && current != null && song.getContentId() == current.song.getContentId()) {
                position = queue.size();
                queue.add(current);
            } else {
                queue.add(new MusicPlaybackTrack(song));
            }
        }
        if (current != null && position < 0) {
            queue.add(0, current);
            position = 0;
        }
        playlist.clear();
        playlist.addAll(queue);
        playPos = position;
        history.clear();
        notifyChange(QUEUE_CHANGED);
    }

    /**
     * Releases the current track's media and drops it from the queue (its file is about to be
     * deleted). The track that takes its place becomes current but is not loaded until played.
     */
    public void removeCurrent() {
        if (playPos < 0 || playPos >= playlist.size()) {
            return;
        }
        openCount++;
        resetPlayer();
        playWhenReady = false;
        setLoading(false);
        playlist.remove(playPos);
        if (playPos >= playlist.size()) {
            playPos = playlist.size() - 1;
        }
        history.clear();
        MusicPlaybackTrack current = getCurrentTrack();
        Constants.nowPlaying = current == null ? -1 : current.song.getContentId();
        notifyChange(QUEUE_CHANGED);
        notifyChange(META_CHANGED);
        notifyChange(PLAYSTATE_CHANGED);
    }

    public MusicPlaybackTrack getCurrentTrack() {
        if (playPos >= 0 && playPos < playlist.size()) {
            return playlist.get(playPos);
        }
        return null;
    }

    public int getQueuePosition() {
        return getCurrentTrack() == null ? -1 : playPos;
    }

    /**
     * The queue as Gson JSON of ArrayList&lt;MusicPlaybackTrack&gt;.
     */
    public String getPlayListJson() {
        return new Gson().toJson(playlist);
    }

    public void cycleShuffle() {
        shuffle = !shuffle;
        history.clear();
    }

    // ---- transport ----

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Pauses while playing. Otherwise starts the prepared track, toggles whether a loading track
     * starts once ready, or (re)loads the current track.
     */
    public void playOrPause() {
        if (isPlaying()) {
            player.pause();
            playWhenReady = false;
            onPlayStateChanged();
        } else if (prepared) {
            player.start();
            playWhenReady = true;
            onPlayStateChanged();
        } else if (loading) {
            playWhenReady = !playWhenReady;
        } else if (getCurrentTrack() != null) {
            openCurrent(true);
        }
    }

    /**
     * Next in the queue (a random other one with shuffle on), wrapping from the last to the first.
     */
    public void next() {
        int position = nextPosition(true);
        if (position < 0) {
            return;
        }
        history.add(playPos);
        playAt(position);
    }

    /**
     * Back to the start of this track when it has played past three seconds and force is off;
     * otherwise the previous track (the one "next" came from with shuffle on), wrapping from the
     * first to the last.
     */
    public void prev(boolean force) {
        if (playlist.isEmpty()) {
            return;
        }
        if (!force && position() > REWIND_INSTEAD_PREVIOUS_THRESHOLD) {
            seek(0);
            return;
        }
        int position;
        if (shuffle && !history.isEmpty()) {
            position = history.remove(history.size() - 1);
        } else if (playPos > 0) {
            position = playPos - 1;
        } else {
            position = playlist.size() - 1;
        }
        if (position >= playlist.size()) {
            position = playlist.size() - 1;
        }
        playAt(position);
    }

    /**
     * Milliseconds into the current track, 0 when none is prepared.
     */
    public long position() {
        if (prepared) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public void seek(long position) {
        if (prepared) {
            player.seekTo((int) position);
        }
    }

    /**
     * The position after the current one; -1 at the end of the queue unless wrap is set.
     */
    private int nextPosition(boolean wrap) {
        int size = playlist.size();
        if (size == 0) {
            return -1;
        }
        if (shuffle && size > 1) {
            int position;
            do {
                position = random.nextInt(size);
            } while (position == playPos);
            return position;
        }
        if (playPos + 1 < size) {
            return playPos + 1;
        }
        return wrap ? 0 : -1;
    }

    private void playAt(int position) {
        playPos = position;
        openCurrent(true);
    }

    private void resetPlayer() {
        prepared = false;
        player.reset();
    }

    /**
     * Loads the current track: the local file when downloaded, else the link from link/stream.
     */
    private void openCurrent(boolean play) {
        final int openId = ++openCount;
        resetPlayer();
        playWhenReady = play;
        final MusicPlaybackTrack track = getCurrentTrack();
        if (track == null) {
            setLoading(false);
            notifyChange(META_CHANGED);
            return;
        }
        Constants.nowPlaying = track.song.getContentId();
        setLoading(true);
        notifyChange(META_CHANGED);
        preloadArt(track);

        if (Boolean.TRUE.equals(track.song.isDownloaded) && !TextUtils.isEmpty(track.song.localURI)) {
            prepare(openId, track.song.localURI);
        } else {
            requestStreamLink(openId, track);
        }
    }

    private void prepare(int openId, String source) {
        if (openId != openCount) {
            return;
        }
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "Cannot play " + source, e);
            resetPlayer();
            stopLoading();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (!loading) {
            return;
        }
        prepared = true;
        setLoading(false);
        if (playWhenReady) {
            player.start();
        }
        onPlayStateChanged();
    }

    /**
     * Moves on to the next track; at the end of the queue the last track stays, stopped.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!prepared) {
            return;
        }
        int position = nextPosition(false);
        if (position < 0) {
            playWhenReady = false;
            onPlayStateChanged();
            return;
        }
        history.add(playPos);
        playAt(position);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "MediaPlayer error " + what + "/" + extra);
        openCount++;
        resetPlayer();
        playWhenReady = false;
        setLoading(false);
        onPlayStateChanged();
        return true;
    }

    private void stopLoading() {
        playWhenReady = false;
        setLoading(false);
        onPlayStateChanged();
    }

    /**
     * A track that got a link answer without an audio link (for example a video in an album's
     * "play all") is skipped; the queue's end stops.
     */
    private void skipUnplayable() {
        if (playPos + 1 < playlist.size()) {
            playAt(playPos + 1);
        } else {
            stopLoading();
        }
    }

    // ---- link/stream ----

    private void requestStreamLink(final int openId, final MusicPlaybackTrack track) {
        RegisterDeviceDto userDetails = ProfileSharedPref.getUserDetails();
        ConfigurationResponseDto configuration = ConfigSharedPref.getConfiguration();
        // Without a stored configuration the request falls back to country 1 and language "en".
        String lang = "en";
        int countryId = 1;
        if (configuration != null) {
            countryId = configuration.getCountryId();
            lang = configuration.getDefaultLang();
        }
        String userId = "";
        if (userDetails != null) {
            userId = userDetails.getUserId();
        }

        new GetStreamLinkApi(this).getStreamLinkApi(track.song.getContentId(), userId, "ANDROID", countryId, lang, new ICallBackListener() {
            @Override
            public void onSuccess(Object result) {
                if (openId != openCount) {
                    return;
                }
                StreamLinkResponseDto response = (StreamLinkResponseDto) result;
                if ("00".equals(response.getRespCode())) {
                    ContentDataDto data = response.getRespData();
                    String link = data == null ? null : data.getAudioStreamLink();
                    if (link == null) {
                        skipUnplayable();
                        return;
                    }
                    String secureLink = Secure.audioStream(link);
                    if (TextUtils.isEmpty(secureLink)) {
                        skipUnplayable();
                        return;
                    }
                    prepare(openId, secureLink);
                } else {
                    stopLoading();
                    showRefusal(response, track);
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                if (openId != openCount) {
                    return;
                }
                stopLoading();
                // As on the other link/stream callers, 500 and 502 offer a retry.
                final Context context = foregroundActivity();
                if (context != null && (error.serverCode == 500 || error.serverCode == 502)) {
                    AlertOP.showInternetAlert(context, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            retry(track);
                        }
                    });
                }
            }
        });
    }

    /**
     * The answers other than "00", handled as the other link/stream callers handle them: "01"
     * (not logged in) and "03" (not subscribed) lead to login or subscription, "98" shows the
     * server's message. After a successful subscription the same track is asked for again.
     */
    private void showRefusal(StreamLinkResponseDto response, final MusicPlaybackTrack track) {
        final Context context = foregroundActivity();
        if (context == null) {
            return;
        }
        String code = response.getRespCode() == null ? "" : response.getRespCode();
        switch (code) {
            case "01":
                if (ProfileSharedPref.getIsHeaderEnrichment()) {
                    confirmNumberAndSubscribe(context, track);
                } else {
                    AlertOP.showLoginDialog(context);
                }
                break;
            case "03":
                if (ProfileSharedPref.getIsMSISDNVerified()) {
                    AlertOP.showSubscriptionAlert(context, new SubscriptionDialogListener() {
                        @Override
                        public void onPositiveButtonPressed(String msg, boolean isSubscribed) {
                            if (!isSubscribed) {
                                AlertOP.showResponseAlertOK(context, context.getString(R.string.app_name), msg);
                            } else {
                                retry(track);
                            }
                        }

                        @Override
                        public void onNegativeButtonPressed() {
                        }
                    });
                } else if (ProfileSharedPref.getIsHeaderEnrichment()) {
                    confirmNumberAndSubscribe(context, track);
                } else {
                    AlertOP.showLoginDialog(context);
                }
                break;
            case "98":
                AlertOP.showResponseAlertOK(context, context.getString(R.string.app_name), response.getMsg());
                break;
            default:
                break;
        }
    }

    /**
     * Header enrichment: the user confirms the detected number, then subscribes; success marks the
     * user logged in and retries the track.
     */
    private void confirmNumberAndSubscribe(final Context context, final MusicPlaybackTrack track) {
        AlertOP.showResponseAlertOKAndCancel(context, context.getString(R.string.app_name),
                context.getString(R.string.login_number_confirm) + " " + ProfileSharedPref.getUserDetails().getMsisdn(),
                context.getString(R.string.confirm), context.getString(R.string.cancel),
                new GeneralDialogListener() {
                    @Override
                    public void onPositiveButtonPressed() {
                        AlertOP.showSubscriptionAlert(context, new SubscriptionDialogListener() {
                            @Override
                            public void onPositiveButtonPressed(String msg, boolean isSubscribed) {
                                if (isSubscribed) {
                                    ProfileSharedPref.setIsLoggedIn(true);
                                    ProfileSharedPref.setIsHeaderEnrichment(false);
                                    AppOP.getUserSubscriptionStatus(context);
                                    retry(track);
                                } else {
                                    AlertOP.showResponseAlertOK(context, context.getString(R.string.app_name), msg);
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

    /**
     * Loads the track again if it is still the current one.
     */
    private void retry(MusicPlaybackTrack track) {
        if (track == getCurrentTrack()) {
            openCurrent(true);
        }
    }

    /**
     * Dialogs need an activity: the shared context the screens set on resume, if still alive.
     */
    private Context foregroundActivity() {
        Context context = Constants.gContext;
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            return context;
        }
        return null;
    }

    // ---- art ----

    /**
     * Loads the track's square thumbnail into ImageCacheManager off the main thread (where
     * ImageUtils.loadBitmapFromUrl only reads the cache), then announces the track again so the
     * screens pick the art up.
     */
    private void preloadArt(final MusicPlaybackTrack track) {
        ContentThumbnailDto thumbnails = track.song.getContentThumbnailList();
        final String url = thumbnails == null ? null : thumbnails.getMobileSquare();
        if (TextUtils.isEmpty(url) || ImageCacheManager.getInstance().getImage(url) != null) {
            return;
        }
        final Context context = getApplicationContext();
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                ImageUtils.loadBitmapFromUrl(url, context);
                if (ImageCacheManager.getInstance().getImage(url) != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (track == getCurrentTrack()) {
                                notifyChange(META_CHANGED);
                            }
                        }
                    });
                }
            }
        }, "timber-art");
        loader.setDaemon(true);
        loader.start();
    }

    // ---- announcements ----

    private void setLoading(boolean isLoading) {
        if (loading != isLoading) {
            loading = isLoading;
            notifyChange(LOADING_CHANGED);
        }
    }

    private void onPlayStateChanged() {
        notifyChange(PLAYSTATE_CHANGED);
        notifyChange(META_CHANGED);
    }

    /**
     * Broadcasts what to this package; meta and play-state changes also go to the widgets and
     * the notification.
     */
    public void notifyChange(String what) {
        Intent intent = new Intent(what);
        intent.setPackage(getPackageName());
        if (LOADING_CHANGED.equals(what)) {
            intent.putExtra(EXTRA_LOADING, loading);
        }
        sendBroadcast(intent);

        if (META_CHANGED.equals(what) || PLAYSTATE_CHANGED.equals(what)) {
            Bundle info = getWidgetInfo();
            sendBroadcast(new Intent(what).setClass(this, SmallWidget.class).putExtras(info));
            sendBroadcast(new Intent(what).setClass(this, StandardWidget.class).putExtras(info));
            sendBroadcast(new Intent(what).setClass(this, WhiteWidget.class).putExtras(info));
            updateNotification();
        }
    }

    /**
     * What the widgets show: track, artist, album, playing and albumid (-1 without a track).
     */
    public Bundle getWidgetInfo() {
        Bundle info = new Bundle();
        MusicPlaybackTrack track = getCurrentTrack();
        if (track != null) {
            info.putString("track", track.song.getContentTitle());
            info.putString("artist", track.song.getArtistTitle());
            info.putString("album", track.song.getAlbumTitle());
            info.putLong("albumid", track.song.getAlbumId());
        } else {
            info.putLong("albumid", -1);
        }
        info.putBoolean("playing", isPlaying());
        return info;
    }

    /**
     * In the foreground with a notification while playing; out of it, without one, otherwise.
     */
    private void updateNotification() {
        MusicPlaybackTrack track = getCurrentTrack();
        if (track != null && isPlaying()) {
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    NavigationUtils.getNowPlayingIntent(this),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_play_white_36dp)
                    .setContentTitle(track.song.getContentTitle())
                    .setContentText(track.song.getArtistTitle())
                    .setContentIntent(contentIntent)
                    .setOngoing(true)
                    .build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
            foreground = true;
        } else if (foreground) {
            stopForeground(true);
            foreground = false;
        }
    }
}
