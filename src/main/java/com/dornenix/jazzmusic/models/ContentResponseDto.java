/*
 * Links one content item to a playlist position: the playlistId, contentId and priority ints plus
 * the full ContentDataDto in respData. ContentApiDataDto parcels lists of these. The Parcel
 * constructor reads the three ints and then the nested item, in the same order writeToParcel
 * writes them.
 */
package com.dornenix.jazzmusic.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentResponseDto implements Parcelable {

    private int playlistId;
    private int contentId;
    private int priority;
    private ContentDataDto respData;

    public ContentResponseDto() {
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public int getContentId() {
        return contentId;
    }

    public int getPriority() {
        return priority;
    }

    public ContentDataDto getRespData() {
        return respData;
    }


    protected ContentResponseDto(Parcel in) {
        playlistId = in.readInt();
        contentId = in.readInt();
        priority = in.readInt();
        // The nested item is rebuilt through ContentDataDto's own parcel format, so it comes back
        // with that class's resets: not downloaded and playlistId -1.
        respData = in.readParcelable(ContentDataDto.class.getClassLoader());
    }

    public static final Creator<ContentResponseDto> CREATOR = new Creator<ContentResponseDto>() {
        @Override
        public ContentResponseDto createFromParcel(Parcel in) {
            return new ContentResponseDto(in);
        }

        @Override
        public ContentResponseDto[] newArray(int size) {
            return new ContentResponseDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(playlistId);
        dest.writeInt(contentId);
        dest.writeInt(priority);
        dest.writeParcelable(respData, flags);
    }


}
