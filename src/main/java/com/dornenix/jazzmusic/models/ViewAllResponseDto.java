/*
 * Holds a reply envelope of isSuccess, msg and respCode with a list of PlayListsItem as respData,
 * read through getters only.
 */
package com.dornenix.jazzmusic.models;

import java.util.List;

public class ViewAllResponseDto {

    private boolean isSuccess;
    private String msg;
    private String respCode;
    private List<PlayListsItem> respData;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public List<PlayListsItem> getRespData() {
        return respData;
    }


}
