/*
 * Carries one playlist or section entry with its counts, follow and like flags, thumbnail set and
 * list of ContentResponseDto items. It can be passed between Android components as a Parcelable.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package com.dornenix.jazzmusic.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ContentApiDataDto implements Parcelable {

    private long id;
    private String title;
    private int totalContent;
    private int playlistId;
    private String playlistName;
    private String playlistImage;
    private String playlistImageSquare;
    private String playlistCategory;
    private String playlistSubcategory;
    private String playlistType;
    private int totalContentSize;
    private int totalFollowers;
    private boolean isFollowed;
    private boolean isliked;
    private int sectionId;
    private int preference;
    private String contentTitle;
    private ContentThumbnailDto playlistThumbnailList;
    /**
     * Each element wraps one content item with its playlist id and priority; the field stays null
     * if nothing sets it.
     */
    private ArrayList<ContentResponseDto> contentIds;

    /**
     * Leaves every field at its default: null, 0 or false.
     */
    public ContentApiDataDto() {
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalContent() {
        return totalContent;
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public String getPlaylistImage() {
        return playlistImage;
    }

    public String getPlaylistImageSquare() {
        return playlistImageSquare;
    }

    public String getPlaylistCategory() {
        return playlistCategory;
    }

    public String getPlaylistSubcategory() {
        return playlistSubcategory;
    }

    public String getPlaylistType() {
        return playlistType;
    }

    public int getTotalContentSize() {
        return totalContentSize;
    }

    public int getTotalFollowers() {
        return totalFollowers;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isIsliked() {
        return isliked;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getPreference() {
        return preference;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public ContentThumbnailDto getPlaylistThumbnailList() {
        return playlistThumbnailList;
    }

    public ArrayList<ContentResponseDto> getContentIds() {
        return contentIds;
    }


    /**
     * Parcel stores values by position without names, so one misplaced read shifts every later
     * value. Booleans come back from one byte, where any non-zero value means true.
     */
    protected ContentApiDataDto(Parcel in) {
        playlistId = in.readInt();
        playlistName = in.readString();
        playlistImage = in.readString();
        playlistImageSquare = in.readString();
        playlistCategory = in.readString();
        playlistSubcategory = in.readString();
        playlistType = in.readString();
        totalContentSize = in.readInt();
        totalFollowers = in.readInt();
        isFollowed = in.readByte() != 0;
        isliked = in.readByte() != 0;
        sectionId = in.readInt();
        preference = in.readInt();
        contentTitle = in.readString();
        // A nested parcelable needs a class loader that can find its class, so
        // ContentThumbnailDto's own loader is passed.
        playlistThumbnailList = in.readParcelable(ContentThumbnailDto.class.getClassLoader());
        // A fresh list is created because readList appends into an existing list instead of
        // returning one. Elements are rebuilt with ContentResponseDto's class loader.
        contentIds = new ArrayList<>();
        in.readList(contentIds, ContentResponseDto.class.getClassLoader());
    }

    /**
     * Parcelable types must expose a public static field named CREATOR; Android finds it by that
     * name to rebuild single instances and arrays.
     */
    public static final Creator<ContentApiDataDto> CREATOR = new Creator<ContentApiDataDto>() {
        @Override
        public ContentApiDataDto createFromParcel(Parcel in) {
            return new ContentApiDataDto(in);
        }

        @Override
        public ContentApiDataDto[] newArray(int size) {
            return new ContentApiDataDto[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(playlistId);
        dest.writeString(playlistName);
        dest.writeString(playlistImage);
        dest.writeString(playlistImageSquare);
        dest.writeString(playlistCategory);
        dest.writeString(playlistSubcategory);
        dest.writeString(playlistType);
        dest.writeInt(totalContentSize);
        dest.writeInt(totalFollowers);
        // Booleans are written as one byte, 1 for true and 0 for false, matching the readByte
        // checks.
        dest.writeByte((byte) (isFollowed ? 1 : 0));
        dest.writeByte((byte) (isliked ? 1 : 0));
        dest.writeInt(sectionId);
        dest.writeInt(preference);
        dest.writeString(contentTitle);
        dest.writeParcelable(playlistThumbnailList, flags);
        // writeList writes each element, using the Parcelable form of each ContentResponseDto
        // item.
        dest.writeList(contentIds);
    }
}
