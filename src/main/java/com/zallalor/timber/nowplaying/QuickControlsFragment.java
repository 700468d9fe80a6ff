/*
 * A mini player that reads the current track and play state from MusicPlayer on each refresh
 * instead of taking them from broadcast extras. It registers itself with a BaseActivity host when
 * its view is created, so the activity's meta and queue callbacks reach updateControls; onResume
 * also refreshes, covering changes made while the fragment was paused. The container it shows and
 * hides belongs to the activity's layout, not to this fragment's view, and is looked up again on
 * each call.
 */
package com.zallalor.timber.nowplaying;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dornenix.jazzmusic.R;
import com.zallalor.timber.MusicPlayer;
import com.zallalor.timber.activities.BaseActivity;
import com.zallalor.timber.helpers.MusicPlaybackTrack;
import com.zallalor.timber.listeners.MusicStateListener;
import com.zallalor.timber.utils.NavigationUtils;

/**
 * The mini player in the activity's quickcontrols_container: title, artist and a play/pause
 * button; a tap elsewhere opens the now-playing screen. It shows the container once a track
 * plays and hides it when there is no track; the activities and fragments may also show or hide
 * it themselves.
 */
public class QuickControlsFragment extends Fragment implements MusicStateListener {

    private TextView title;
    private TextView artist;
    private ImageView playPause;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quick_controls, container, false);
        title = rootView.findViewById(R.id.quick_controls_title);
        artist = rootView.findViewById(R.id.quick_controls_artist);
        playPause = rootView.findViewById(R.id.quick_controls_playpause);

        // A tap anywhere except on play/pause opens the now-playing screen; the null check skips
        // it once the fragment is detached.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    startActivity(NavigationUtils.getNowPlayingIntent(getActivity()));
                }
            }
        });
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is not switched here; it follows on the next updateControls run.
                MusicPlayer.playOrPause();
            }
        });

        // This runs each time the view is recreated; the activity ignores a listener it already
        // holds.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setMusicStateListenerListener(this);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateControls();
    }

    /**
     * Hides the container; it shows again when a track next starts.
     */
    public void clearPin() {
        View pin = getPin();
        if (pin != null) {
            pin.setVisibility(View.GONE);
        }
    }

    private View getPin() {
        if (getActivity() == null) {
            return null;
        }
        return getActivity().findViewById(R.id.quickcontrols_container);
    }

    private void updateControls() {
        // A null title means onCreateView has not run yet; the three views are always set
        // together, so checking one is enough.
        if (title == null) {
            return;
        }
        MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
        View pin = getPin();
        // With no track the container is hidden, and the old title and artist texts are left in
        // place.
        if (track == null || track.song == null) {
            if (pin != null) {
                pin.setVisibility(View.GONE);
            }
            return;
        }
        title.setText(track.song.getContentTitle());
        artist.setText(track.song.getArtistTitle());
        boolean playing = MusicPlayer.isPlaying();
        playPause.setImageResource(playing ? R.drawable.ic_pause_white_36dp : R.drawable.ic_play_white_36dp);
        playPause.setContentDescription(getString(playing ? R.string.player_pause : R.string.player_play));
        // Only playback makes the container visible: a paused track refreshes the texts but leaves
        // a hidden container hidden, so after clearPin it stays gone until play starts.
        if (playing && pin != null) {
            pin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loader restarts do not change what the controls show.
     */
    @Override
    public void restartLoader() {
    }

    @Override
    public void onPlaylistChanged() {
        updateControls();
    }

    @Override
    public void onMetaChanged() {
        updateControls();
    }

    /**
     * The loading state is not shown by these controls.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
    }
}
