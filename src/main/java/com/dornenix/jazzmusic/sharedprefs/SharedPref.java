/*
 * Wraps the app's default SharedPreferences with typed get/set pairs for String, int, boolean,
 * long and float values, keyed by plain strings. Every call fetches the preferences from
 * JazzMusicApp's application context, so all callers share one store. String writes use apply(),
 * which is asynchronous, while the other types use commit(), which is synchronous. Reading a key
 * with a different type than it was written with makes SharedPreferences throw ClassCastException.
 */
package com.dornenix.jazzmusic.sharedprefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dornenix.jazzmusic.JazzMusicApp;

public class SharedPref {
    private static String LoginType = "LoginType";

    /**
     * Returns 0 until setAppLoginType has stored a value.
     */
    public static int getLoginType() {
        return SharedPref.get(LoginType, 0);
    }

    public static void setAppLoginType(int loginType) {
        SharedPref.set(LoginType, loginType);
    }

    /**
     * Removes every key in the default preferences, not just one class's keys. That includes the
     * stored auth token, configuration and all profile entries, since those classes also store
     * through this one. commit() makes the clear finish before the method returns.
     */
    public static void clearEntireCache() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(JazzMusicApp.getAppContext());
        SharedPreferences.Editor editor = sharedPrefs.edit().clear();
        editor.commit();
    }

    public static String get(String key, String defaultValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(JazzMusicApp.getAppContext());
        return sharedPrefs.getString(key, defaultValue);
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so a get right after
     * this call already sees the new value.
     */
    public static void set(String key, String value) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(JazzMusicApp.getAppContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static int get(String key, int defaultValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(JazzMusicApp.getAppContext());
        return sharedPrefs.getInt(key, defaultValue);
    }

    /**
     * commit() blocks until the write is on disk. The long, float and boolean setters use it as
     * well.
     */
    public static void set(String key, int value) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(JazzMusicApp.getAppContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * If the key was written as a String, say, getBoolean throws ClassCastException instead of
     * returning the default.
     */
    public static boolean get(String key, boolean defaultValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(JazzMusicApp.getAppContext());
        return sharedPrefs.getBoolean(key, defaultValue);
    }

    public static void set(String key, boolean value) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(JazzMusicApp.getAppContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static long get(String key, long defaultValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(JazzMusicApp.getAppContext());
        return sharedPrefs.getLong(key, defaultValue);
    }

    public static void set(String key, long value) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(JazzMusicApp.getAppContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static float get(String key, float defaultValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(JazzMusicApp.getAppContext());
        return sharedPrefs.getFloat(key, defaultValue);
    }

    public static void set(String key, float value) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(JazzMusicApp.getAppContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

}
