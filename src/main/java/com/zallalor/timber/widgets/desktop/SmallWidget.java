/*
 * Compact widget that gives BaseWidget its layout and, in onViewsUpdate, wires the next and
 * play/pause buttons to service actions. The same method fills the title, artist, play icon and
 * cover from the info bundle, and makes a tap on the title open the now-playing screen.
 */
package com.zallalor.timber.widgets.desktop;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.dornenix.jazzmusic.R;
import com.zallalor.timber.MusicService;
import com.zallalor.timber.utils.NavigationUtils;

public class SmallWidget extends BaseWidget {

    @Override
    int getLayoutRes() {
        return R.layout.widget_small;
    }

    @Override
    void onViewsUpdate(Context context, RemoteViews views, ComponentName name, Bundle info) {

        // Request codes 1 and 3 match StandardWidget's next and toggle-pause codes; setComponent
        // replaces the MusicService class with name as the intent's target.
        views.setOnClickPendingIntent(R.id.image_next, PendingIntent.getService(context, 1,
                new Intent(context, MusicService.class).setAction("com.zallalor.timber.next").setComponent(name),
                PendingIntent.FLAG_MUTABLE));

        views.setOnClickPendingIntent(R.id.image_playpause, PendingIntent.getService(context, 3,
                new Intent(context, MusicService.class).setAction("com.zallalor.timber.togglepause").setComponent(name),
                PendingIntent.FLAG_MUTABLE));

        // With a null bundle only the click handlers are set, and a null track or artist leaves
        // that text as it was.
        if (info != null) {
            String track = info.getString("track");
            if (track != null) {
                views.setTextViewText(R.id.textView_title, track);
            }

            String artist = info.getString("artist");
            if (artist != null) {
                views.setTextViewText(R.id.textView_subtitle, artist);
            }

            views.setImageViewResource(R.id.image_playpause, info.getBoolean("playing") ? R.drawable.ic_pause_white_36dp : R.drawable.ic_play_white_36dp);

            // A missing albumid reads as 0, not -1, so it also sets the square cover.
            if (info.getLong("albumid") != -1) {
                views.setImageViewResource(R.id.imageView_cover, R.drawable.square);
            }

        }

        views.setOnClickPendingIntent(R.id.textView_title, PendingIntent.getActivity(context, 0, NavigationUtils.getNowPlayingIntent(context), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));

    }
}
