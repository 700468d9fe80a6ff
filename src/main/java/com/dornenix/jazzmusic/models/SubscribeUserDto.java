/*
 * Holds a reply envelope of isSuccess, msg and respCode whose respData is a RegisterDeviceDto, the
 * same payload type RegisterDeviceResponseDto reads.
 */
package com.dornenix.jazzmusic.models;

public class SubscribeUserDto {
    private boolean isSuccess;
    private String msg;
    private String respCode;
    private RegisterDeviceDto respData;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public RegisterDeviceDto getRespData() {
        return respData;
    }


}
