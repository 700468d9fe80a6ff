/*
 * Wraps a RegisterDeviceDto, read from the respData key, in a reply envelope of msg, respCode and
 * isSuccess.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceResponseDto {

    @SerializedName("msg")
    private String msg;
    @SerializedName("respData")
    private RegisterDeviceDto registerDeviceDto;
    @SerializedName("respCode")
    private String respCode;
    @SerializedName("isSuccess")
    private boolean isSuccess;

    public String getMsg() {
        return msg;
    }


    public RegisterDeviceDto getRegisterDeviceDto() {
        return registerDeviceDto;
    }


    public String getRespCode() {
        return respCode;
    }


    /**
     * The getter repeats the is prefix, so callers use isIsSuccess, not isSuccess.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }


}
