package com.zallalor.timber.utils;

import android.content.Context;

import java.util.Locale;

public class TimberUtils {

    /**
     * Formats a length in seconds as "m:ss", or "h:mm:ss" from one hour on; for example 215 gives
     * "3:35" and 3725 gives "1:02:05".
     */
    public static String makeShortTimeString(Context context, long secs) {
        long hours = secs / 3600;
        long mins = (secs % 3600) / 60;
        long seconds = secs % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, mins, seconds);
        }
        return String.format(Locale.US, "%d:%02d", mins, seconds);
    }
}
