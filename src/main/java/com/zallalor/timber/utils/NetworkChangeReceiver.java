/*
 * On any received broadcast, pauses playback if no network is available; the isPlaying check keeps
 * playOrPause from starting playback that was stopped.
 */
package com.zallalor.timber.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalor.timber.MusicPlayer;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!NetworkUtils.isNetworkAvailable(context) && MusicPlayer.isPlaying())
            MusicPlayer.playOrPause();
    }
}
