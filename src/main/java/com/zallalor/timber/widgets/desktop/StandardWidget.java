/*
 * Full-size widget bound like SmallWidget, plus a previous button. The album is appended to the
 * artist line, and a tap on the cover opens the now-playing screen. WhiteWidget reuses all of this
 * with its own layout.
 */
package com.zallalor.timber.widgets.desktop;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.dornenix.jazzmusic.R;
import com.zallalor.timber.MusicService;
import com.zallalor.timber.utils.NavigationUtils;

public class StandardWidget extends BaseWidget {

    @Override
    int getLayoutRes() {
        return R.layout.widget_standard;
    }

    @Override
    void onViewsUpdate(Context context, RemoteViews views, ComponentName name, Bundle info) {

        views.setOnClickPendingIntent(R.id.image_next, PendingIntent.getService(context, 1,
                new Intent(context, MusicService.class).setAction("com.zallalor.timber.next").setComponent(name),
                PendingIntent.FLAG_MUTABLE));
        // The buttons use request codes 1, 2 and 3 one each, and, as in SmallWidget, setComponent
        // makes name the target.
        views.setOnClickPendingIntent(R.id.image_prev, PendingIntent.getService(context, 2,
                new Intent(context, MusicService.class).setAction("com.zallalor.timber.previous").setComponent(name),
                PendingIntent.FLAG_MUTABLE));
        views.setOnClickPendingIntent(R.id.image_playpause, PendingIntent.getService(context, 3,
                new Intent(context, MusicService.class).setAction("com.zallalor.timber.togglepause").setComponent(name),
                PendingIntent.FLAG_MUTABLE));

        if (info != null) {
            String track = info.getString("track");
            if (track != null) {
                views.setTextViewText(R.id.textView_title, track);
            }

            String artist = info.getString("artist");
            if (artist != null) {
                String album = info.getString("album");
                // A null or empty album leaves the artist alone; artist "A" with album "B" gives
                // "A - B".
                if (!TextUtils.isEmpty(album)) {
                    artist = artist + " - " + album;
                }
                views.setTextViewText(R.id.textView_subtitle, artist);
            }

            // A missing "playing" key reads as false and shows the play icon.
            views.setImageViewResource(R.id.image_playpause, info.getBoolean("playing") ? R.drawable.ic_pause_white_36dp : R.drawable.ic_play_white_36dp);

            if (info.getLong("albumid") != -1) {
                views.setImageViewResource(R.id.imageView_cover, R.drawable.square);
            }
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one activity PendingIntent, refreshing
        // its extras on each update.
        views.setOnClickPendingIntent(R.id.imageView_cover, PendingIntent.getActivity(context, 0, NavigationUtils.getNowPlayingIntent(context), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));

    }
}
