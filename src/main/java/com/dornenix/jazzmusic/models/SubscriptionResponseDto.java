/*
 * Holds a reply envelope of isSuccess, msg and respCode with a SubscriptionDto as respData, read
 * through getters only.
 */
package com.dornenix.jazzmusic.models;

public class SubscriptionResponseDto {
    private boolean isSuccess;
    private String msg;
    private String respCode;
    private SubscriptionDto respData;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public SubscriptionDto getRespData() {
        return respData;
    }

}
