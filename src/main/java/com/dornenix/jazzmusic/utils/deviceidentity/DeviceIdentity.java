/*
 * Returns one random UUID per installation: the first call creates and stores it, and later calls
 * read it back from the default preferences.
 */
package com.dornenix.jazzmusic.utils.deviceidentity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

/**
 * A stable id for this installation, made once and kept in the preferences.
 */
public class DeviceIdentity {

    private static final String DEVICE_ID = "DEVICE_ID";

    /**
     * synchronized stops two first calls from each making and storing a different id; apply()
     * updates the in-memory preferences at once, so the next call sees the id.
     */
    public static synchronized String getDeviceID(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String id = prefs.getString(DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(DEVICE_ID, id).apply();
        }
        return id;
    }
}
