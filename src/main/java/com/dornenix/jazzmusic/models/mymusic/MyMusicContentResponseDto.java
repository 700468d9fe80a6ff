/*
 * Gson envelope for a list of ContentDataDto items under respData, alongside the message and
 * response code.
 */
package com.dornenix.jazzmusic.models.mymusic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornenix.jazzmusic.models.ContentDataDto;

import java.util.ArrayList;

public class MyMusicContentResponseDto {
    /**
     * Gson reads this, but no getter here exposes it, so callers judge the outcome from respCode
     * or the data.
     */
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
    private ArrayList<ContentDataDto> respData;

    public String getRespCode() {
        return respCode;
    }

    public ArrayList<ContentDataDto> getRespData() {
        return respData;
    }

    public String getMsg() {
        return msg;
    }
}
