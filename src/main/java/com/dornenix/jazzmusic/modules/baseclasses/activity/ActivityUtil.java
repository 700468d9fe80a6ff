package com.dornenix.jazzmusic.modules.baseclasses.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Starts the app's activities. Extras travel as the Serializable extra "extras", which
 * BasicActivity reads and hands to getExtras, so every element must be Serializable.
 */
public class ActivityUtil {

    public static void launchActivity(Activity activity, Class<?> activityClass) {
        Intent intent = new Intent(activity, activityClass);
        activity.startActivity(intent);
    }

    public static void launchActivity(Activity activity, Class<?> activityClass, ArrayList<Object> extras) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("extras", extras);
        activity.startActivity(intent);
    }

    /**
     * Starts the activity as the root of a new task, closing every activity of the old one.
     */
    public static void launchActivityAndClearAll(Activity activity, Class<?> activityClass) {
        Intent intent = new Intent(activity, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
