/*
 * Holds one adaptive stream string that can travel in an Android Parcel, where CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package com.dornenix.jazzmusic.models;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoStreamDto implements Parcelable {
    public String adaptive;

    public VideoStreamDto() {
    }

    public String getAdaptive() {
        return adaptive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes here must match the reads in the Parcel constructor in order; a new field goes into
     * both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adaptive);
    }

    protected VideoStreamDto(Parcel in) {
        this.adaptive = in.readString();
    }

    public static final Parcelable.Creator<VideoStreamDto> CREATOR = new Parcelable.Creator<VideoStreamDto>() {
        @Override
        public VideoStreamDto createFromParcel(Parcel source) {
            return new VideoStreamDto(source);
        }

        @Override
        public VideoStreamDto[] newArray(int size) {
            return new VideoStreamDto[size];
        }
    };
}
