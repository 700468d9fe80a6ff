/*
 * Holds a reply's isSuccess, msg and respCode with an ArrayList of ArtistDto as respData; no
 * member of the class assigns these fields.
 */
package com.dornenix.jazzmusic.models;

import java.util.ArrayList;

public class SmiliarArtistApiResponseDto {

    private boolean isSuccess;
    private String msg;
    private String respCode;
    private ArrayList<ArtistDto> respData;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public ArrayList<ArtistDto> getRespData() {
        return respData;
    }
}
