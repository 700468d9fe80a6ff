/*
 * Gson-mapped reply whose respData is a list of RespDataItem entries. The SerializedName values
 * match the field names, so they only pin the JSON keys if a field is renamed. isIsSuccess returns
 * false when the key is absent.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeSectionResponseDto {

    @SerializedName("isSuccess")
    private boolean isSuccess;

    @SerializedName("msg")
    private String msg;

    @SerializedName("respCode")
    private String respCode;

    @SerializedName("respData")
    private List<RespDataItem> respData;

    public String getMsg() {
        return msg;
    }

    public List<RespDataItem> getRespData() {
        return respData;
    }

    public String getRespCode() {
        return respCode;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }
}
