/*
 * Reply envelope whose respData is a list of ContentDataDto, which getRespData returns as the
 * stored list itself. isSuccess is false unless it is assigned.
 */
package com.dornenix.jazzmusic.models;

import java.util.ArrayList;

public class MoodDetailResponseDto {

    private boolean isSuccess;
    private String msg;
    private String respCode;
    private ArrayList<ContentDataDto> respData;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public ArrayList<ContentDataDto> getRespData() {
        return respData;
    }
}
