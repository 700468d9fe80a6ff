/*
 * Holds six image URL variants of one album, in horizontal, vertical and square shapes with a
 * mobile form of each. Only getters are offered; any field not filled stays null.
 */
package com.dornenix.jazzmusic.models;

public class AlbumThumbnailDto {

    private String mobileHorizontal;
    private String square;
    private String horizontal;
    private String mobileVertical;
    private String vertical;
    private String mobileSquare;

    public String getMobileHorizontal() {
        return mobileHorizontal;
    }

    public String getSquare() {
        return square;
    }

    public String getHorizontal() {
        return horizontal;
    }

    public String getMobileVertical() {
        return mobileVertical;
    }

    public String getVertical() {
        return vertical;
    }

    public String getMobileSquare() {
        return mobileSquare;
    }
}
