/*
 * Reply envelope whose respData is a list of PackageDto. getRespData returns that stored list, and
 * isSuccess is false unless it is assigned.
 */
package com.dornenix.jazzmusic.models;

import java.util.ArrayList;

public class PackagesResponseDto {
    private boolean isSuccess;
    private String msg;
    private String respCode;
    private ArrayList<PackageDto> respData;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public ArrayList<PackageDto> getRespData() {
        return respData;
    }
}
