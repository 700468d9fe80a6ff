/*
 * Gson model for a search reply: the usual success flag, message and code wrap a RespData object
 * that groups results into top entries, songs, artists, albums and section playlists. Top entries
 * carry a type string next to an id, title, thumbnail and description. RespData and Top are
 * non-static inner classes, so code outside can create them only through a SearchResponse
 * instance.
 */
package com.dornenix.jazzmusic.models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornenix.jazzmusic.models.ArtistDto;
import com.dornenix.jazzmusic.models.ContentApiDataDto;
import com.dornenix.jazzmusic.models.ContentDataDto;

import java.util.ArrayList;

public class SearchResponse {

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
    private RespData respData;

    /**
     * Returns the boxed flag, which is null when the key is absent; unlike the other envelopes,
     * this getter is named isSuccess.
     */
    public Boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getRespCode() {
        return respCode;
    }

    public RespData getRespData() {
        return respData;
    }

    public class RespData {

        /**
         * Each list is null, not empty, when its key is absent from respData.
         */
        @SerializedName("top")
        @Expose
        private ArrayList<Top> top = null;
        @SerializedName("songs")
        @Expose
        private ArrayList<ContentDataDto> songs = null;
        @SerializedName("artist")
        @Expose
        private ArrayList<ArtistDto> artist = null;
        @SerializedName("albums")
        @Expose
        private ArrayList<ContentDataDto> albums = null;

        /**
         * Exposed by getPlayList rather than by a getter named after the field.
         */
        @SerializedName("sectionPlayList")
        @Expose
        private ArrayList<ContentApiDataDto> sectionPlayList = null;

        public ArrayList<Top> getTop() {
            return top;
        }

        public ArrayList<ContentDataDto> getSongs() {
            return songs;
        }

        public ArrayList<ArtistDto> getArtist() {
            return artist;
        }

        public ArrayList<ContentDataDto> getAlbums() {
            return albums;
        }

        public ArrayList<ContentApiDataDto> getPlayList() {
            return sectionPlayList;
        }

    }

    public class Top {
        /**
         * Primitive, so a missing id reads as 0.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Free-form text from the server; nothing here limits its values.
         */
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("thumb")
        @Expose
        private String thumb;
        @SerializedName("description")
        @Expose
        private String description;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getThumb() {
            return thumb;
        }

        public String getDescription() {
            return description;
        }

    }
}
