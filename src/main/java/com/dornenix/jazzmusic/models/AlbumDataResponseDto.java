/*
 * Wraps a single album response: the "respData" key is bound to albumDataDto, so the payload is
 * read with getAlbumDataDto, next to the message, response code and success flag.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.SerializedName;

public class AlbumDataResponseDto {

    @SerializedName("msg")
    private String msg;

    @SerializedName("respData")
    private AlbumDataDto albumDataDto;

    @SerializedName("respCode")
    private String respCode;

    @SerializedName("isSuccess")
    private boolean isSuccess;


    public String getMsg() {
        return msg;
    }

    public AlbumDataDto getAlbumDataDto() {
        return albumDataDto;
    }

    public String getRespCode() {
        return respCode;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }
}
