/*
 * Maps a reply's isSuccess, msg, respCode and a ContentDataDto under respData, each bound by
 * @SerializedName.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreamLinkResponseDto {
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("respCode")
    @Expose
    private String respCode;
    @SerializedName("respData")
    @Expose
    private ContentDataDto respData;


    public String getRespCode() {
        return respCode;
    }

    public ContentDataDto getRespData() {
        return respData;
    }

    public String getMsg() {
        return msg;
    }


}
