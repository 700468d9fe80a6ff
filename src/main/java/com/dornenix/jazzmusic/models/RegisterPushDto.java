/*
 * Holds a reply's success flag, msg and respCode behind getters; nothing in this class assigns
 * them.
 */
package com.dornenix.jazzmusic.models;

public class RegisterPushDto {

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
