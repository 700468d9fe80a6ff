/*
 * Minimal reply envelope with only a success flag, message and code and no data payload. isSuccess
 * is false unless it is assigned.
 */
package com.dornenix.jazzmusic.models;

public class GeneralDto {
    private boolean isSuccess;
    private String msg;
    private String respCode;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }
}
