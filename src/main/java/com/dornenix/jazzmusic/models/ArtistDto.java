/*
 * Holds one artist as read from JSON and lets it travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must list fields in the same order and with
 * the same types, since a Parcel stores values by position only. A mismatch would shift every
 * later field. The content list and thumbnail set are parceled as nested objects through their own
 * creator or class loader.
 */
package com.dornenix.jazzmusic.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArtistDto implements Parcelable {

    private int id;
    private String title;
    private String thumbnail;
    private String createdDate;
    private String updatedDate;
    private boolean isActive;
    private boolean isRecommended;
    private int priority;
    private String artistType;
    private String description;
    private int totalContent;
    private int totalSongs;

    /**
     * The JSON key "totalFollowers" fills followers, and "thumbnailList" fills
     * artistThumbnailList; unannotated fields take their keys from their own names, as Gson does
     * by default.
     */
    @SerializedName("totalFollowers")
    private int followers;

    /**
     * Parceled as a typed list, so each entry goes through ContentDataDto's own writeToParcel and
     * CREATOR.
     */
    private ArrayList<ContentDataDto> contentList;

    @SerializedName("thumbnailList")
    private ContentThumbnailDto artistThumbnailList;

    private boolean isFollowed;
    /**
     * The only field with a setter, so callers can flip it after a like or unlike.
     */
    private boolean isliked;

    /**
     * Builds an empty instance in which every field keeps its Java default, such as null strings
     * and 0 counts.
     */
    public ArtistDto() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; each boolean comes back from a single byte,
     * where any non-zero byte means true.
     */
    protected ArtistDto(Parcel in) {
        id = in.readInt();
        title = in.readString();
        thumbnail = in.readString();
        createdDate = in.readString();
        updatedDate = in.readString();
        isActive = in.readByte() != 0;
        isRecommended = in.readByte() != 0;
        priority = in.readInt();
        artistType = in.readString();
        description = in.readString();
        totalSongs = in.readInt();
        followers = in.readInt();
        contentList = in.createTypedArrayList(ContentDataDto.CREATOR);
        // The class loader of ContentThumbnailDto is passed so the nested object can be rebuilt.
        artistThumbnailList = in.readParcelable(ContentThumbnailDto.class.getClassLoader());
        isFollowed = in.readByte() != 0;
        isliked = in.readByte() != 0;
    }

    /**
     * Used by Android to rebuild instances from a parcel, and to build arrays of them.
     */
    public static final Creator<ArtistDto> CREATOR = new Creator<ArtistDto>() {
        @Override
        public ArtistDto createFromParcel(Parcel in) {
            return new ArtistDto(in);
        }

        @Override
        public ArtistDto[] newArray(int size) {
            return new ArtistDto[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public int getPriority() {
        return priority;
    }

    public String getArtistType() {
        return artistType;
    }

    public String getDescription() {
        return description;
    }

    public int getTotalContent() {
        return totalContent;
    }

    public int getTotalSongs() {
        return totalSongs;
    }

    public int getFollowers() {
        return followers;
    }

    public ArrayList<ContentDataDto> getContentList() {
        return contentList;
    }

    public ContentThumbnailDto getArtistThumbnailList() {
        return artistThumbnailList;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isliked() {
        return isliked;
    }

    public void setLiked(boolean liked) {
        isliked = liked;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parceled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeString(createdDate);
        dest.writeString(updatedDate);
        // Booleans are written as bytes 1 or 0, matching the non-zero test on read.
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeByte((byte) (isRecommended ? 1 : 0));
        dest.writeInt(priority);
        dest.writeString(artistType);
        dest.writeString(description);
        dest.writeInt(totalSongs);
        dest.writeInt(followers);
        dest.writeTypedList(contentList);
        dest.writeParcelable(artistThumbnailList, flags);
        dest.writeByte((byte) (isFollowed ? 1 : 0));
        dest.writeByte((byte) (isliked ? 1 : 0));
    }
}
