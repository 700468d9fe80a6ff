/*
 * Builds the intent with action "navigate_nowplaying" that opens ActivityNowPlaying; the desktop
 * widgets wrap it in their tap PendingIntents.
 */
package com.zallalor.timber.utils;

import android.content.Context;
import android.content.Intent;

import com.dornenix.jazzmusic.modules.musicplayer.ActivityNowPlaying;

public class NavigationUtils {

    public static Intent getNowPlayingIntent(Context context){
        Intent intent = new Intent(context, ActivityNowPlaying.class);
            intent.setAction("navigate_nowplaying");
        return intent;
    }

}
