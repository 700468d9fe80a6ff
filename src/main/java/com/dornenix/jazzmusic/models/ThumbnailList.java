/*
 * Holds three thumbnail strings bound to JSON keys by @SerializedName and read through getters.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.SerializedName;

public class ThumbnailList {

    @SerializedName("square")
    private String square;
    @SerializedName("horizontal")
    private String horizontal;
    /**
     * The JSON key mobileSquare lands in squareMobile, and the getter and toString use the field's
     * spelling, so a rename must keep the annotation value unchanged.
     */
    @SerializedName("mobileSquare")
    private String squareMobile;

    public String getSquare() {
        return square;
    }

    public String getHorizontal() {
        return horizontal;
    }

    public String getSquareMobile() {
        return squareMobile;
    }

    @Override
    public String toString() {
        return "ThumbnailList{" +
                "square = '" + square + '\'' +
                ",horizontal = '" + horizontal + '\'' +
                ",squareMobile = '" + squareMobile + '\'' +
                "}";
    }
}
