/*
 * Describes one playlist as mapped by Gson: id, title, type, counts, a thumbnail object and a list
 * of PlayListDto entries read from the dataList key. Six fields have explicit SerializedName keys.
 * playlistImage, playlistImageSquare and totalFollowers have none, so under Gson's default naming
 * they use their field names as keys. type is the only field with a setter.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayListsItem {

    /**
     * The JSON key thumbnailList differs from the field name, so renaming the field is harmless,
     * but editing the annotation changes which key is read.
     */
    @SerializedName("thumbnailList")
    private PlaylistThumbnailList playlistThumbnailList;

    @SerializedName("dataList")
    private List<PlayListDto> dataList;

    @SerializedName("totalContent")
    private int totalContent;

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    /**
     * These three fields have no annotation, so renaming any of them changes the JSON key it is
     * read from.
     */
    private String playlistImage;
    private String playlistImageSquare;
    private int totalFollowers;
    public int getTotalFollowers() {
        return totalFollowers;
    }

    public String getPlaylistImage() {
        return playlistImage;
    }

    public String getPlaylistImageSquare() {
        return playlistImageSquare;
    }

    public PlaylistThumbnailList getPlaylistThumbnailList(){
        return playlistThumbnailList;
    }

    public List<PlayListDto> getDataList(){
        return dataList;
    }

    public int getTotalContent(){
        return totalContent;
    }

    public long getId(){
        return id;
    }

    public String getTitle(){
        return title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Omits type, both images and totalFollowers. dataList prints each PlayListDto through the
     * inherited Object.toString, which shows class name and hash rather than contents.
     */
    @Override
    public String toString(){
        return
                "PlayListsItem{" +
                        "playlistThumbnailList = '" + playlistThumbnailList + '\'' +
                        ",dataList = '" + dataList + '\'' +
                        ",totalContent = '" + totalContent + '\'' +
                        ",id = '" + id + '\'' +
                        ",title = '" + title + '\'' +
                        "}";
    }
}
