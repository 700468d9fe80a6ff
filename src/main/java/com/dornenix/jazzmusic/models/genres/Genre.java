/*
 * Holds one genre parsed by Gson from the keys named in its annotations; RespDatum carries lists
 * of these.
 */
package com.dornenix.jazzmusic.models.genres;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Genre {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("description")
    @Expose
    public Object description;
    public int parentId;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }


    public Object getDescription() {
        return description;
    }

    /**
     * Returns the title alone, which is null if the JSON had none.
     */
    @Override
    public String toString() {
        return title;
    }
}
