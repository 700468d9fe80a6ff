package com.zallalor.timber.widgets.desktop;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.zallalor.timber.MusicPlayer;
import com.zallalor.timber.MusicService;

/**
 * Builds a widget's RemoteViews from getLayoutRes and lets the subclass fill them. Updates come
 * with APPWIDGET_UPDATE (from the running service's state, if any) and with the service's
 * META_CHANGED and PLAYSTATE_CHANGED, which it sends to each widget class explicitly with the
 * state as extras (track, artist, album, playing, albumid).
 */
public abstract class BaseWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        MusicService service = MusicPlayer.mService;
        updateWidgets(context, appWidgetManager, appWidgetIds, service == null ? null : service.getWidgetInfo());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (MusicService.META_CHANGED.equals(action) || MusicService.PLAYSTATE_CHANGED.equals(action)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
            if (appWidgetIds != null && appWidgetIds.length > 0) {
                updateWidgets(context, appWidgetManager, appWidgetIds, intent.getExtras());
            }
        } else {
            super.onReceive(context, intent);
        }
    }

    private void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, Bundle info) {
        // The button intents target the service through this name.
        ComponentName name = new ComponentName(context, MusicService.class);
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutRes());
            onViewsUpdate(context, views, name, info);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    abstract int getLayoutRes();

    abstract void onViewsUpdate(Context context, RemoteViews views, ComponentName name, Bundle info);
}
