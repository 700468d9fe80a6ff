/*
 * Describes one entry with an id, title, type and its PlayListsItem list, each bound by
 * @SerializedName except titleKhr.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RespDataItem {

    @SerializedName("playLists")
    private List<PlayListsItem> playLists;

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    public String getTitleKhr() {
        return titleKhr;
    }

    private String titleKhr;

    @SerializedName("type")
    private String type;

    public List<PlayListsItem> getPlayLists() {
        return playLists;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }


}
