/*
 * Reports internet connectivity through a ConnectionDetector that each instance creates lazily on
 * its first check and then reuses; getInstance returns a new instance on every call and overwrites
 * a shared static context.
 */
package com.dornenix.jazzmusic.utils.internet;

import android.content.Context;

import com.creal.solutions.reallib.utils.ConnectionDetector;

public class InternetServiceUtils {

    private static Context context;

    private ConnectionDetector connectionDetector;

    public static InternetServiceUtils getInstance(Context _context) {
        context = _context;
        return new InternetServiceUtils();
    }

    public final boolean isInternetAvailable(Context mCom) {

        if (connectionDetector == null)
            this.connectionDetector = new ConnectionDetector(mCom);
        return connectionDetector.isConnectingToInternet();
    }
}
