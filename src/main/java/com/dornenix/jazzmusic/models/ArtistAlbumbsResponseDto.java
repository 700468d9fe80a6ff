/*
 * Response wrapper whose payload is a list of AlbumDataDto entries, next to the success flag,
 * message and response code, all exposed only through getters.
 */
package com.dornenix.jazzmusic.models;

import java.util.ArrayList;

public class ArtistAlbumbsResponseDto {

    private boolean isSuccess;
    private String msg;
    private String respCode;
    private ArrayList<AlbumDataDto> respData;


    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public ArrayList<AlbumDataDto> getRespData() {
        return respData;
    }
}
