/*
 * Reads a string resource from the given context by its id.
 */
package com.dornenix.jazzmusic.utils.stringcolor;

import android.content.Context;

public class StringUtil {

    public static String getStringFromResId(Context context, int resId) {
        return context.getString(resId);
    }
}
