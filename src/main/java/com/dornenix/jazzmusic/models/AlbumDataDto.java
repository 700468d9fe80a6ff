/*
 * Describes one album as received in JSON, with each field bound to the key named in its
 * SerializedName annotation. It offers only getters, so instances are filled by Gson and read
 * elsewhere; int fields default to 0 when their key is absent, and strings to null.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.SerializedName;

public class AlbumDataDto {

    @SerializedName("releasedDate")
    private String releasedDate;

    /**
     * Nested thumbnail set; null when the JSON has no "thumbnailList" key.
     */
    @SerializedName("thumbnailList")
    private ThumbnailList thumbnailList;

    @SerializedName("director")
    private String director;

    @SerializedName("producer")
    private String producer;

    @SerializedName("totalContent")
    private int totalContent;

    @SerializedName("id")
    private int id;

    @SerializedName("writer")
    private String writer;

    @SerializedName("totalFollowers")
    private int totalFollowers;

    @SerializedName("title")
    private String title;


    public String getReleasedDate() {
        return releasedDate;
    }

    public ThumbnailList getThumbnailList() {
        return thumbnailList;
    }

    public String getDirector() {
        return director;
    }

    public String getProducer() {
        return producer;
    }

    public int getTotalContent() {
        return totalContent;
    }

    public int getId() {
        return id;
    }

    public String getWriter() {
        return writer;
    }

    public int getTotalFollowers() {
        return totalFollowers;
    }

    public String getTitle() {
        return title;
    }

}
