/*
 * Stand-in for the "reallib" utility library (com.creal.solutions.reallib), which cannot be had
 * here: no registry serves it. Only what the app calls: the constructor and
 * isConnectingToInternet(), which asks the ConnectivityManager.
 */
package com.creal.solutions.reallib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    /**
     * True when the device has an active network that is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
