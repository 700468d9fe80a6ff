/*
 * Maps a reply's isSuccess, msg, respCode and an int respData through @SerializedName and @Expose.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateDurationDto{

    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("respCode")
    @Expose
    private String respCode;
    /**
     * As a primitive int this stays 0 when respData is absent or null in the JSON.
     */
    @SerializedName("respData")
    @Expose
    private int respData;

    public String getRespCode() {
        return respCode;
    }

    public int getRespData() {
        return respData;
    }

    public String getMsg() {
        return msg;
    }

}
