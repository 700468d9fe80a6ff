/*
 * Reply envelope that pairs a success flag, message and code with a list of ArtistDto in respData.
 * getRespData returns the stored list itself.
 */
package com.dornenix.jazzmusic.models;

import java.util.ArrayList;

public class FollowedArtistsApiResponseDto {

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
