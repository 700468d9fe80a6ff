/*
 * Wraps a content listing reply: a success flag, a message, a string response code and the list of
 * ContentApiDataDto entries.
 */
package com.dornenix.jazzmusic.models;

import java.util.ArrayList;

public class ContentApiResponseDto {
    private boolean isSuccess;
    private String msg;
    private String respCode;
    private ArrayList<ContentApiDataDto> respData;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public ArrayList<ContentApiDataDto> getRespData() {
        return respData;
    }
}
