/*
 * Runs a now-playing screen on top of the static MusicPlayer facade. setSongDetails(View) must run
 * first: it binds every view and wires the control listeners, and onResume later uses scrollView
 * and queueRecyclerView without null checks. The host reports metadata changes through
 * onMetaChanged, which calls updateSongDetails to redraw title, artwork, counters and button
 * visibility, set the seek bar range and restart the mUpdateProgress loop. That loop polls the
 * player position every 250 ms until the fragment pauses. updateQueueSongs rebuilds the queue list
 * from the player's JSON playlist. When only one track is queued, it fetches similar songs and
 * appends them to the player's playlist.
 */
package com.zallalor.timber.nowplaying;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.jazzmusic.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallalor.timber.MusicPlayer;
import com.zallalor.timber.activities.BaseActivity;
import com.zallalor.timber.helpers.MusicPlaybackTrack;
import com.zallalor.timber.listeners.MusicStateListener;
import com.zallalor.timber.utils.ImageUtils;
import com.zallalor.timber.utils.TimberUtils;
import com.zallalor.timber.widgets.PlayPauseButton;
import com.zallalor.timber.widgets.PlayPauseDrawable;
import com.dornenix.jazzmusic.genericadapters.MediaAdapter;
import com.dornenix.jazzmusic.models.AlbumApiResponse;
import com.dornenix.jazzmusic.models.ConfigurationResponseDto;
import com.dornenix.jazzmusic.models.ContentDataDto;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.modules.DashboardActivity;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.BaseFragment;
import com.dornenix.jazzmusic.sharedprefs.ConfigSharedPref;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.AlertOP;
import com.dornenix.jazzmusic.utils.DownloadManager;
import com.dornenix.jazzmusic.webservices.apis.content.GetSimilarContentApi;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class BaseNowplayingFragment extends BaseFragment implements MusicStateListener {
    public ImageView albumart,shuffle,repeat;
    private View playPauseWrapper;
    private MaterialIconView previous, next;
    private PlayPauseButton mPlayPause;
    private SeekBar mProgress;

    private ArrayList<ContentDataDto> playList;
    private ArrayList<MusicPlaybackTrack> tracks;
    private RecyclerView queueRecyclerView;
    private ScrollView scrollView;
    private View ib_more,ib_Video;
    private View rl_progress;
    ImageView ib_download;
    private TextView songtitle, songartist,tv_total_played,tv_total_likes;
    private ProgressBar pbLoadingProgress;
    private Context mContext;
    /**
     * Set by onPause and cleared by onResume; mUpdateProgress stops rescheduling itself while this
     * is true.
     */
    boolean fragmentPaused = false;
    private TextView songduration, elapsedtime;
    /**
     * Only updatePlayPauseFloatingButton animates this drawable.
     */
    private PlayPauseDrawable playPauseDrawable = new PlayPauseDrawable();

    @Override
    public void getExtras(ArrayList<Object> arguments) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentPaused = false;
        if (mProgress != null) {
            // Restarts the progress loop, which stops reposting itself once the fragment is
            // paused.
            mProgress.postDelayed(mUpdateProgress, 10);
        }
        updateQueueSongs();
        // Posted so the scroll runs from the view's message queue, after layout work already
        // queued there.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.scrollTo(0, 0);
                scrollView.pageScroll(ScrollView.FOCUS_UP);
                scrollView.smoothScrollTo(0, 0);
            }
        });    }
    /**
     * Each mUpdateProgress run decrements this counter. If it goes negative and the fragment is
     * not paused, the run increments it back and reposts. So it cycles 0 → -1 → 0 while visible,
     * and stays decremented when the loop ends on pause.
     */
    private int overflowcounter = 0;
    // Updates the seek bar and elapsed time, rescheduling itself while the fragment is visible
    public Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            // The position is used as milliseconds: the seek bar max is set in milliseconds, and
            // the label divides by 1000 before formatting.
            long pos = MusicPlayer.position();
            if (mProgress != null) {
                mProgress.setProgress((int) pos);

                if (elapsedtime != null && getActivity() != null) {
                    elapsedtime.setText(TimberUtils.makeShortTimeString(getActivity(), pos / 1000));
                }
            }
            overflowcounter--;

            if (overflowcounter < 0) {
                if (!fragmentPaused) {
                    overflowcounter++;
                    // Reposts every 250 ms. updateSongDetails removes pending runs before posting
                    // a new one, but onResume posts without removing.
                    mProgress.postDelayed(mUpdateProgress, 250);
                }
            }


        }
    };

    /**
     * Binds all views from the inflated root and attaches the back, more and download handlers. It
     * ends by calling the private overload, which wires the playback controls.
     */
    public void setSongDetails(View rootview) {
        mContext = getActivity();
        scrollView = rootview.findViewById(R.id.scrollView);
        ib_more =  rootview.findViewById(R.id.ib_more);
        ib_download =  rootview.findViewById(R.id.ib_download);

        albumart = rootview.findViewById(R.id.album_art);
        shuffle = rootview.findViewById(R.id.shuffle);
        repeat = rootview.findViewById(R.id.repeat);

        next = rootview.findViewById(R.id.next);
        previous = rootview.findViewById(R.id.previous);
        mPlayPause = (PlayPauseButton) rootview.findViewById(R.id.playpause);
        playPauseWrapper = rootview.findViewById(R.id.playpausewrapper);
        pbLoadingProgress = rootview.findViewById(R.id.pbLoadingProgress);
        // Tints the loading spinner's indeterminate drawable with the player accent colour.
        pbLoadingProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.cc_orane_player), android.graphics.PorterDuff.Mode.MULTIPLY);
        View ic_back_arrow = rootview.findViewById(R.id.ic_arrow_back);
        rl_progress= rootview.findViewById(R.id.rl_progress);
        ProgressBar pbProgress = rootview.findViewById(R.id.progress);
        pbProgress.getIndeterminateDrawable().setColorFilter(Color.YELLOW, android.graphics.PorterDuff.Mode.MULTIPLY);
        songtitle = rootview.findViewById(R.id.song_title);
        songartist = rootview.findViewById(R.id.song_artist);
        tv_total_played = rootview.findViewById(R.id.tv_total_played);
        ib_Video =  rootview.findViewById(R.id.ib_Video);
        tv_total_likes= rootview.findViewById(R.id.tv_total_likes);
        songduration = rootview.findViewById(R.id.song_duration);
        elapsedtime =  rootview.findViewById(R.id.song_elapsed_time);
        queueRecyclerView = rootview.findViewById(R.id.queue_recyclerview);
        queueRecyclerView.setNestedScrollingEnabled(false);
        queueRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mProgress = rootview.findViewById(R.id.song_progress);

        // The selected state lets a marquee-ellipsized TextView scroll.
        songtitle.setSelected(true);


        if (mPlayPause != null && getActivity() != null) {
            mPlayPause.setColor(ContextCompat.getColor(getContext(), android.R.color.black));

        }

        ic_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        ib_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MusicPlayer.getCurrentTrack() != null) {
                        Log.d("ib_more.setOnClick","RBTID: "+MusicPlayer.getCurrentTrack().song.getRbtId());
                        AlertOP.showSongBottomSheet(mContext, MusicPlayer.getCurrentTrack().song,null);
                }
            }
        });
        ib_download.setEnabled(true);
        ib_download.setClickable(true);
        ib_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who skipped login gets the login dialog instead of a download; the video
                // button applies the same rule.
                if(ProfileSharedPref.isSkippedLogin()) {
                    AlertOP.showLoginDialog(mContext);
                }else {
                    if (MusicPlayer.getCurrentTrack() != null) {
                        new DownloadManager(mContext).download(MusicPlayer.getCurrentTrack().song);
                    }
                }
            }
        });
        setSongDetails();
    }
    /**
     * If this activity is the root of its task, the dashboard is started before finishing, so
     * leaving does not close the task. Otherwise finishing returns to the previous screen. Both
     * paths end with the slide-out-to-bottom animation.
     */
    private void goBack(){
        if(getActivity().isTaskRoot()){
            try {
                Intent i=new Intent(getActivity(), DashboardActivity.class);
                startActivity(i);
                getActivity().finish();
            }catch(Exception e){
                e.printStackTrace();
            }
        }else {
            getActivity().finish();
        }
        getActivity().overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);


    }

    /**
     * Requires the control views bound by setSongDetails(View); each listener is attached only to
     * views that exist.
     */
    private void setSongDetails() {
        setSeekBarListener();
        if (next != null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicPlayer.next();
                }
            });
        }
        if (previous != null) {
            previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicPlayer.previous(getActivity(), true);
                }
            });
        }
        if (playPauseWrapper != null) {
            playPauseWrapper.setOnClickListener(mButtonListener);
        }
        updateShuffleState();
        updateRepeatState();
    }
    /**
     * Tapping cycles the player's shuffle mode and then calls this method again, which attaches an
     * equivalent listener.
     */
    public void updateShuffleState() {
        if (shuffle != null && getActivity() != null) {
            shuffle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicPlayer.cycleShuffle();
                    updateShuffleState();
                }
            });
        }
    }
    private void setSeekBarListener() {
        if (mProgress != null) {
            mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Only drags by the user seek the player. The setProgress calls from
                    // mUpdateProgress arrive with fromUser false, so they don't loop back into a
                    // seek.
                    if (fromUser) {
                        MusicPlayer.seek(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    public void doAlbumArtStuff(Bitmap loadedImage) {

    }


    /**
     * A null song is ignored. playlistChanged hides the rl_progress panel. The detail block is
     * skipped when the update follows a play/pause tap.
     */
    public void updateSongDetails(final MusicPlaybackTrack song, boolean playlistChanged) {
        if(song==null){
            return;
        }
        if(playlistChanged){
            rl_progress.setVisibility(View.GONE);
        }
        // A tap on play/pause sets this flag, so the metadata update it triggers leaves artwork
        // and texts alone. The flag is cleared below.
        if (!duetoplaypause) {
            // Artwork loads only once the playback service is connected, and then always from the
            // mobile square thumbnail URL.
            if (albumart != null && MusicPlayer.isPlaybackServiceConnected()) {
                Bitmap bitmap=ImageUtils.loadBitmapFromUrl(song.song.getContentThumbnailList().getMobileSquare(), getActivity());
                albumart.setImageBitmap(bitmap);
                doAlbumArtStuff(bitmap);
            }
            // The title text comes from the song's content title; the player's track name only
            // gates whether it is set.
            if (songtitle != null && MusicPlayer.getTrackName() != null) {
                songtitle.setText(song.song.getContentTitle());
            }
            if (songartist != null) {
                songartist.setText(song.song.getArtistTitle());
            }
            tv_total_played.setText(String.valueOf(song.song.getStreamCount()));
            tv_total_likes.setText(String.valueOf(song.song.getFanHits()));
            // The video button shows only for a positive videoId; the downloaded check below can
            // still hide it.
            if(song.song.getVideoId()>0){
                ib_Video.setVisibility(View.VISIBLE);
            }else {
                ib_Video.setVisibility(View.GONE);
            }
            // Downloaded tracks hide more, download and video. Otherwise more and download are
            // shown, and video keeps what the videoId check just above decided.
            if(song.song.isDownloaded){
                ib_more.setVisibility(View.GONE);
                ib_download.setVisibility(View.GONE);
                ib_Video.setVisibility(View.GONE);
            }else {
                ib_more.setVisibility(View.VISIBLE);
                ib_download.setVisibility(View.VISIBLE);
            }
            // Reattached on every update so the handler captures the current song.
            ib_Video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ProfileSharedPref.isSkippedLogin()) {
                        AlertOP.showLoginDialog(mContext);
                    }else {
                        ArrayList<ContentDataDto> videoList;
                        if (song.song.getVideoId() > 0) {
                            videoList = new ArrayList<>();
                            videoList.add(song.song);
                            // Audio is paused before switching to the video screen, so both don't
                            // play at once.
                            if (MusicPlayer.isPlaying()) {
                                MusicPlayer.playOrPause();
                            }
                            addExoPayerFragment(videoList);
                        }
                    }
                }
            });

        }

        // Cleared here so the next metadata change redraws the full details.
        duetoplaypause = false;
        if (mPlayPause != null) {
            updatePlayPauseButton();
        }

        // The duration comes from the player's current track, not the song argument, and is
        // converted from seconds. For example, 215 s gives 215000 ms, and no current track gives
        // 0. A negative value retries by notifying the player again after 500 ms and skips the
        // seek bar setup.
        long duration = TimeUnit.SECONDS.toMillis(MusicPlayer.getCurrentTrack() == null ? 0 : MusicPlayer.getCurrentTrack().song.getDuration());
        if (duration < 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MusicPlayer.notifyChange();
                }
            }, 500);
            return;

        }
        if (songduration != null && getActivity() != null) {
            // 215000 ms / 1000 = 215 seconds, which is passed to the short time formatter.
            songduration.setText(TimberUtils.makeShortTimeString(getActivity(), duration / 1000));
        }
        if (mProgress != null) {
            if (mUpdateProgress != null) {
                // Drops pending runs so the post below leaves a single progress loop queued.
                mProgress.removeCallbacks(mUpdateProgress);
            }
            // The max is in milliseconds to match the position values from mUpdateProgress.
            mProgress.setMax((int) duration);
            mProgress.postDelayed(mUpdateProgress, 10);
        }
    }
    /**
     * Only the first entry is used. It is passed under the "video" extra, so ContentDataDto must
     * be Serializable or Parcelable for putExtra to accept it. This activity is finished before
     * the dashboard starts.
     */
    private void addExoPayerFragment(ArrayList<ContentDataDto> videoList) {
        ContentDataDto film = videoList.get(0);
        getActivity().finish();
        Intent i = new Intent(getActivity(), DashboardActivity.class);
        i.putExtra("video", film);
        startActivity(i);
    }

    /**
     * An empty or null playlist string does nothing. The JSON is read by Gson as a list of
     * MusicPlaybackTrack, and each track's song goes into playList.
     */
    public void updateQueueSongs() {
        String playListString=MusicPlayer.getPlayList();
        Log.e("updateQueueSongs", "" + playListString);
        if (!TextUtils.isEmpty(playListString)) {
            Gson gson = new Gson();
            tracks = gson.fromJson(playListString, new TypeToken<ArrayList<MusicPlaybackTrack>>() {}.getType());

            if (tracks != null && tracks.size() > 0) {
                // playList is replaced only when the parsed list is non-empty. An empty parse
                // keeps the previous queue, and the adapter below is rebuilt from it.
                playList = new ArrayList<>();
                for (MusicPlaybackTrack musicPlaybackTrack : tracks) {
                    playList.add(musicPlaybackTrack.song);
                }
            }
            if (playList == null || playList.size() == 0) {
                return;
            }
            // A single queued track triggers the similar-songs fetch. Its success path calls this
            // method again with a longer playlist, so the fetch does not repeat once more than one
            // track is queued.
            if (playList.size() == 1) {
                getSimilarSongsFromServer(playList.get(0).getContentId());
            }
            MediaAdapter adapter = new MediaAdapter(getActivity());
            adapter.addAll(playList);
            adapter.SetOnItemClickListener(new MediaAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    // Tapping a row plays the whole queue, starting at that position.
                    MusicPlayer.playSingle(playList, position);
                }
            });
            queueRecyclerView.setAdapter(adapter);
        }
    }


    public void updateRepeatState() {

    }

    /**
     * The button is animated only when its state differs from the player's, so repeated calls
     * don't replay the animation.
     */
    public void updatePlayPauseButton() {
        if (MusicPlayer.isPlaying()) {
            if (!mPlayPause.isPlayed()) {
                mPlayPause.setPlayed(true);
                mPlayPause.startAnimation();
            }
        } else {
            if (mPlayPause.isPlayed()) {
                mPlayPause.setPlayed(false);
                mPlayPause.startAnimation();
            }
        }
    }
    public void updatePlayPauseFloatingButton() {
        if (MusicPlayer.isPlaying()) {
            playPauseDrawable.transformToPause(false);
        } else {
            playPauseDrawable.transformToPlay(false);
        }
    }

    @Override
    public void onPlaylistChanged() {
    }

    /**
     * Every metadata change passes playlistChanged as true, so rl_progress is hidden on each track
     * change.
     */
    @Override
    public void onMetaChanged() {
        if (MusicPlayer.getCurrentTrack() != null) {
            updateSongDetails(MusicPlayer.getCurrentTrack(), true);
        }
    }

    @Override
    public void restartLoader() {

    }

    /**
     * Both branches do the same thing: the spinner is hidden and the play/pause button shown,
     * whatever isLoading is.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            pbLoadingProgress.setVisibility(View.GONE);
            mPlayPause.setVisibility(View.VISIBLE);
        } else {
            pbLoadingProgress.setVisibility(View.GONE);
            mPlayPause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set by mButtonListener and cleared at the end of updateSongDetails.
     */
    private boolean duetoplaypause = false;
    private final View.OnClickListener mButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            duetoplaypause = true;

            // The button flips at once, and the player toggle is posted 200 ms later.
            // updatePlayPauseButton then finds them already matching and does not animate again.
            if (!mPlayPause.isPlayed()) {
                mPlayPause.setPlayed(true);
                mPlayPause.startAnimation();
            } else {
                mPlayPause.setPlayed(false);
                mPlayPause.startAnimation();
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MusicPlayer.playOrPause();
                }
            }, 200);
        }
    };

    /**
     * The host activity must be a BaseActivity, or the cast throws ClassCastException.
     */
    public void setMusicStateListener() {
        ((BaseActivity) getActivity()).setMusicStateListenerListener(this);
    }

    /**
     * Shows the wait dialog and falls back to language "en" and country 1 when no configuration is
     * saved. Only respCode "00" with a non-empty list changes the queue. The current song is put
     * first, the list is appended to the player's playlist, and the queue view is rebuilt. A
     * failure only dismisses the dialog.
     */
    private void getSimilarSongsFromServer(long contentID) {
        showWaitDialog();
        ConfigurationResponseDto dto = ConfigSharedPref.getConfiguration();
        String LANG = "en";
        int countryId=1;
        if (dto != null){
            countryId = dto.getCountryId();
            LANG = dto.getDefaultLang();
        }
        new GetSimilarContentApi(mContext).getSimilarContent(contentID,"FULLTRACK",countryId,LANG, new ICallBackListener() {
            @Override
            public void onSuccess(Object result) {
                dismissWaitDialog();
                AlbumApiResponse response=(AlbumApiResponse)result;
                if(response.getRespCode().equals("00")){
                    ArrayList<ContentDataDto> songs = response.getRespData();
                    if(songs!=null && songs.size()>0){
                        if(MusicPlayer.getCurrentTrack() !=null && MusicPlayer.getCurrentTrack().song!=null) {
                            songs.add(0,MusicPlayer.getCurrentTrack().song);
                        }
                        MusicPlayer.addToPlayList(songs);
                        updateQueueSongs();
                    }
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                dismissWaitDialog();
            }
        });
    }
}
