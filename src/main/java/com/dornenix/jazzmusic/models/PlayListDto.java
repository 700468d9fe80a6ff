/*
 * Wraps one ContentDataDto read from the JSON key "data" and returns it through getPlayListData.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.SerializedName;

public class PlayListDto {

    @SerializedName("data")
    private ContentDataDto playListData;

    public ContentDataDto getPlayListData() {
        return playListData;
    }
}
