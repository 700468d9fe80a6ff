/*
 * One genre category from the respData list of GetAllGenresResponse, giving its id, title and the
 * Genre items under it; Gson fills each field from its annotated key.
 */
package com.dornenix.jazzmusic.models.genres;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RespDatum {

    @SerializedName("categoryId")
    @Expose
    public Integer categoryId;
    @SerializedName("categoryTitle")
    @Expose
    public String categoryTitle;
    @SerializedName("genres")
    @Expose
    public List<Genre> genres = null;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public List<Genre> getGenres() {
        return genres;
    }
}
