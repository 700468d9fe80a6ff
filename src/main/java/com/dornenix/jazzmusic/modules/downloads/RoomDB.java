/*
 * Keeps one lazily built Room DownloadsDatabase named "downloads_db" in a static field, built on
 * the application context with main-thread queries allowed; destroyInstance clears it so the next
 * call builds anew.
 */
package com.dornenix.jazzmusic.modules.downloads;

import android.content.Context;

import androidx.room.Room;

import com.facebook.FacebookSdk;

public class RoomDB {
    private static DownloadsDatabase INSTANCE;

    public static DownloadsDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(FacebookSdk.getApplicationContext(), DownloadsDatabase.class, "downloads_db")
                    .allowMainThreadQueries().build();
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }
}
