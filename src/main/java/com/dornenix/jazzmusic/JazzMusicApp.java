package com.dornenix.jazzmusic;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the application context for code that has none of its own.
 */
public class JazzMusicApp extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
