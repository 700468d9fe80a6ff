package com.zallalor.timber.nowplaying;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornenix.jazzmusic.R;
import com.zallalor.timber.MusicPlayer;

/**
 * The now-playing screen: BaseNowplayingFragment on the fragment_timber5 layout.
 */
public class Timber5 extends BaseNowplayingFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_timber5, container, false);
        // Views are bound here, before onResume, which scrolls scrollView without a null check.
        setSongDetails(rootView);
        setMusicStateListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSongDetails(MusicPlayer.getCurrentTrack(), true);
    }
}
