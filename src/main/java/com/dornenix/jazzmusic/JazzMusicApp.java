package com.dornenix.jazzmusic;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

/**
 * The application: holds the application context for code that has none of its own.
 */
public class JazzMusicApp extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Data sources for the video player's HLS streams: HTTP(S), plus local and content URIs. The
     * bandwidth meter, if not null, is told of every transfer.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(this, getString(R.string.app_name)))
                .setTransferListener(bandwidthMeter);
        return new DefaultDataSourceFactory(this, bandwidthMeter, httpDataSourceFactory);
    }
}
