/*
 * Top-level Gson envelope for the genre listing: a success flag, message and code, plus respData,
 * a list of RespDatum categories that each hold Genre items.
 */
package com.dornenix.jazzmusic.models.genres;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllGenresResponse {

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
    private List<RespDatum> respData = null;

    /**
     * The value is boxed, so it is null when the key is absent, and unboxing it then throws a
     * NullPointerException.
     */
    public Boolean getSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    /**
     * Null when the JSON has no respData key.
     */
    public List<RespDatum> getRespData() {
        return respData;
    }

}
