/*
 * One language choice read from JSON: its code, display title and text orientation, each bound to
 * the key in its annotation and exposed only through getters.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.SerializedName;

public class AvailableLanguagesItem {
    @SerializedName("orientation")
    private String orientation;

    @SerializedName("langCode")
    private String langCode;

    @SerializedName("langTitle")
    private String langTitle;

    public String getOrientation() {
        return orientation;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getLangTitle() {
        return langTitle;
    }
}
