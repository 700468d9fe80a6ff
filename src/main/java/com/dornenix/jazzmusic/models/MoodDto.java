/*
 * Read-only record of one mood entry: a numeric id, title, titleKhr, description and a thumbnail
 * string. It has getters only, and id is 0 when unset.
 */
package com.dornenix.jazzmusic.models;

public class MoodDto {

    private int id;
    private String title;
    private String titleKhr;
    private String description;
    private String thumbnail;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleKhr() {
        return titleKhr;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }


}
