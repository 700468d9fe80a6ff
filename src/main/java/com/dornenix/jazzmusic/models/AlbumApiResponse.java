/*
 * Carries one album request's result: a success flag, message, response code and a list of content
 * entries. Unlike the other response types it is filled through its constructor, and with no
 * setters it is not changed afterward.
 */
package com.dornenix.jazzmusic.models;

import java.util.ArrayList;

public class AlbumApiResponse {

    private boolean isSuccess;
    private String msg;
    private String respCode;
    private ArrayList<ContentDataDto> respData;


    public AlbumApiResponse(boolean isSuccess, String msg, String respCode, ArrayList<ContentDataDto> respData) {
        this.isSuccess = isSuccess;
        this.msg = msg;
        this.respCode = respCode;
        this.respData = respData;
    }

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
