/*
 * Reply envelope for a list of MoodDto. The payload is stored in respData but read through
 * getMoodList, so the accessor name differs from the field that holds the data.
 */
package com.dornenix.jazzmusic.models;

import java.util.ArrayList;

public class MoodApiResponseDto {

    private boolean isSuccess;
    private String msg;
    private String respCode;
    private ArrayList<MoodDto> respData;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public ArrayList<MoodDto> getMoodList() {
        return respData;
    }
}
