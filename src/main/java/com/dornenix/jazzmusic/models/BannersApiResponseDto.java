/*
 * Response wrapper whose payload is a list of BannerDataDto entries, next to the success flag,
 * message and response code.
 */
package com.dornenix.jazzmusic.models;

import java.util.ArrayList;

public class BannersApiResponseDto {

    private boolean isSuccess;
    private String msg;
    private String respCode;
    private ArrayList<BannerDataDto> respData;


    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public ArrayList<BannerDataDto> getRespData() {
        return respData;
    }
}
