/*
 * One playlist record, filled by Gson from the annotated keys and made Parcelable so it can be put
 * into an Android Bundle or Intent. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR ties the two together.
 */
package com.dornenix.jazzmusic.models.playlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayListDto implements Parcelable {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("isActive")
    @Expose
    private int isActive;
    /**
     * Carried through Gson and the parcel, but no getter exposes it.
     */
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    /**
     * Kept as text; setContentCount stores an int by converting it to a string.
     */
    @SerializedName("contentCount")
    @Expose
    private String contentCount;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("updated_date")
    @Expose
    private String updatedDate;

    /**
     * Lets Gson and callers create an instance whose fields keep Java default values.
     */
    public PlayListDto() {
    }

    /**
     * Must read the same types in the same order as writeToParcel; swapping two reads shifts every
     * later field.
     */
    protected PlayListDto(Parcel in) {
        id = in.readInt();
        name = in.readString();
        userId = in.readString();
        isActive = in.readInt();
        createdDate = in.readString();
        contentCount = in.readString();
        thumbnail = in.readString();
        updatedDate = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel and to size arrays of
     * them.
     */
    public static final Creator<PlayListDto> CREATOR = new Creator<PlayListDto>() {
        @Override
        public PlayListDto createFromParcel(Parcel in) {
            return new PlayListDto(in);
        }

        @Override
        public PlayListDto[] newArray(int size) {
            return new PlayListDto[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContentCount() {
        return contentCount;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUserId() {
        return userId;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(userId);
        dest.writeInt(isActive);
        dest.writeString(createdDate);
        dest.writeString(contentCount);
        dest.writeString(thumbnail);
        dest.writeString(updatedDate);
    }

    /**
     * Stores the count as its decimal string, for example 3 becomes "3", matching the String type
     * that Gson reads.
     */
    public void setContentCount(int contentCount) {
        this.contentCount = String.valueOf(contentCount);
    }
}
