/*
 * Gson envelope whose respData holds a single ContentDataDto rather than a list; the other fields
 * have no annotations and are matched by name.
 */
package com.dornenix.jazzmusic.models.playlist;

import com.google.gson.annotations.SerializedName;
import com.dornenix.jazzmusic.models.ContentDataDto;

public class PlaylistDataResponseDto {
    @SerializedName("respData")
    private ContentDataDto contentDataDto;
    private boolean isSuccess;
    private String msg;
    private String respCode;

    public String getMsg() {
        return msg;
    }

    public ContentDataDto contentDataDto() {
        return contentDataDto;
    }

    public String getRespCode() {
        return respCode;
    }

    /**
     * False when isSuccess is missing, since the field is a primitive.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }
}
