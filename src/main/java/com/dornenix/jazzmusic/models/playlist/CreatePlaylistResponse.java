/*
 * Unannotated status reply whose fields Gson fills by name; a primitive isSuccess defaults to
 * false when absent.
 */
package com.dornenix.jazzmusic.models.playlist;

public class CreatePlaylistResponse {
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
