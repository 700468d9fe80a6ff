/*
 * Room database type whose one data access point is a DownloadsDAO.
 */
package com.dornenix.jazzmusic.modules.downloads;

import androidx.room.RoomDatabase;

public abstract class DownloadsDatabase extends RoomDatabase {
    public abstract DownloadsDAO downloadsDao();
}
