/*
 * Gson envelope holding a ContentDataDto list in respData with a success flag, message and code;
 * same layout as MyMusicContentResponseDto but with a success getter.
 */
package com.dornenix.jazzmusic.models.playlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornenix.jazzmusic.models.ContentDataDto;

import java.util.ArrayList;

public class GetPlayListContentResponse {

    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("respCode")
    @Expose
    private String respCode;
    @SerializedName("respData")
    @Expose
    private ArrayList<ContentDataDto> respData;

    /**
     * Null when isSuccess is absent from the JSON, so check it before unboxing.
     */
    public Boolean getSuccess() {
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
