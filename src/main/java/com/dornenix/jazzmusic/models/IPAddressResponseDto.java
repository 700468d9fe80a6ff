/*
 * Gson-mapped reply in which respData is a plain string, not a nested object. The isSuccess key is
 * parsed into a boxed field that no getter returns, so it stays null when absent.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IPAddressResponseDto {

    @SerializedName("respData")
    @Expose
    private String respData;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("respCode")
    @Expose
    private String respCode;
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;

    public String getRespCode() {
        return respCode;
    }

    public String getRespData() {
        return respData;
    }


    public String getMsg() {
        return msg;
    }
}
