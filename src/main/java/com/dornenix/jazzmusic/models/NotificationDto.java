/*
 * Carries one notification's display text, a thumbnail string and target values between Android
 * components as a Parcelable, and setters let code build one field by field. writeToParcel and the
 * parcel constructor must keep the same order and types: an int id, three strings, three ints, one
 * long, then the thumbnail string. id has a getter but no setter, so an instance made with the
 * public constructor keeps id 0 unless it was restored from a parcel.
 */
package com.dornenix.jazzmusic.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationDto implements Parcelable {

    private int id;
    /**
     * Three String fields share one declaration. Each starts null and is written to the parcel as
     * a null string if never set.
     */
    private String notificationTitle,notificationContent,notificationDescription;
    private long notificationContentId;
    /**
     * Three int fields share one declaration. Each defaults to 0 and is written to the parcel with
     * writeInt.
     */
    private int notificationPlaylist,notificationArtist,notificationAlbum;
    private String notificationThumb;
    /**
     * Leaves every field at its default (0, 0L or null). Restoring from a parcel goes through the
     * protected constructor instead.
     */
    public NotificationDto() {

    }

    public String getNotificationThumb() {
        return notificationThumb;
    }

    public void setNotificationThumb(String notificationThumb) {
        this.notificationThumb = notificationThumb;
    }

    /**
     * Reads must match writeToParcel in order and width: readInt for playlist, artist and album,
     * then readLong for the content id. Reading in any other order would misread every later
     * value, including the thumbnail.
     */
    protected NotificationDto(Parcel in) {
        id = in.readInt();
        notificationTitle = in.readString();
        notificationContent = in.readString();
        notificationDescription = in.readString();
        notificationPlaylist=in.readInt();
        notificationArtist=in.readInt();
        notificationAlbum=in.readInt();
        notificationContentId=in.readLong();
        // The thumbnail is last in both methods, so a new field can be added after it as long as
        // both sides append it in the same place.
        notificationThumb=in.readString();
    }

    public static final Creator<NotificationDto> CREATOR = new Creator<NotificationDto>() {
        @Override
        public NotificationDto createFromParcel(Parcel in) {
            return new NotificationDto(in);
        }

        @Override
        public NotificationDto[] newArray(int size) {
            return new NotificationDto[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    public String getNotificationDescription() {
        return notificationDescription;
    }

    public void setNotificationDescription(String notificationDescription) {
        this.notificationDescription = notificationDescription;
    }


    public int getNotificationPlaylist() {
        return notificationPlaylist;
    }

    public void setNotificationPlaylist(int notificationPlaylist) {
        this.notificationPlaylist = notificationPlaylist;
    }

    public int getNotificationArtist() {
        return notificationArtist;
    }

    public void setNotificationArtist(int notificationArtist) {
        this.notificationArtist = notificationArtist;
    }

    public int getNotificationAlbum() {
        return notificationAlbum;
    }

    public void setNotificationAlbum(int notificationAlbum) {
        this.notificationAlbum = notificationAlbum;
    }

    public long getNotificationContentId() {
        return notificationContentId;
    }

    public void setNotificationContentId(long notificationContentId) {
        this.notificationContentId = notificationContentId;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only content kind this method
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, and all nine values are written in the order the parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(notificationTitle);
        dest.writeString(notificationContent);
        dest.writeString(notificationDescription);
        dest.writeInt(notificationPlaylist);
        dest.writeInt(notificationArtist);
        dest.writeInt(notificationAlbum);
        dest.writeLong(notificationContentId);
        dest.writeString(notificationThumb);
    }
}
