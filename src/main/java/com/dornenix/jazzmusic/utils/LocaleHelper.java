/*
 * Stores the chosen language code in the default preferences and builds contexts whose resources
 * use it; getLanguage falls back to "en" when nothing was stored.
 */
package com.dornenix.jazzmusic.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Keeps the app's language ("en" or "km") and gives contexts localised to it.
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LANGUAGE, "en");
    }

    public static Context setLocale(Context context, String language) {
        // commit() writes synchronously, so the choice is saved before the new context is
        // returned.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SELECTED_LANGUAGE, language).commit();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // The locale lives in the returned context; the given context's resources are left
        // unchanged.
        return context.createConfigurationContext(configuration);
    }
}
