/*
 * Response wrapper whose payload is one ContentDataDto rather than a list, next to the success
 * flag, message and response code.
 */
package com.dornenix.jazzmusic.models;

public class ArtistLatestAlbumApiResponseDto {

    private boolean isSuccess;
    private String msg;
    private String respCode;
    private ContentDataDto respData;


    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public ContentDataDto getRespData() {
        return respData;
    }
}
