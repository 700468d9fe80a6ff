/*
 * Response wrapper whose payload is a single ArtistDto, next to the success flag, message and
 * response code, all read-only.
 */
package com.dornenix.jazzmusic.models;

public class ArtistApiResponseDto {

    private boolean isSuccess;
    private String msg;
    private String respCode;
    private ArtistDto respData;


    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public ArtistDto getRespData() {
        return respData;
    }
}
