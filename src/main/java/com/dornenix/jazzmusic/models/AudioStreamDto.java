/*
 * Holds the stream URLs of one audio item at three bit rates, mapped from the JSON keys "128",
 * "64" and "32". getValidStreamUrl picks which one to play, and the three strings are parceled in
 * that same order.
 */
package com.dornenix.jazzmusic.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AudioStreamDto implements Parcelable {

    @SerializedName("128")
    private String bit_128;

    @SerializedName("64")
    private String bit_64;

    @SerializedName("32")
    private String bit_32;

    public AudioStreamDto() {
    }

    /**
     * Read order 128, 64, 32 matches writeToParcel.
     */
    protected AudioStreamDto(Parcel in) {
        bit_128 = in.readString();
        bit_64 = in.readString();
        bit_32 = in.readString();
    }

    public static final Creator<AudioStreamDto> CREATOR = new Creator<AudioStreamDto>() {
        @Override
        public AudioStreamDto createFromParcel(Parcel in) {
            return new AudioStreamDto(in);
        }

        @Override
        public AudioStreamDto[] newArray(int size) {
            return new AudioStreamDto[size];
        }
    };

    public String getBit_128() {
        return bit_128;
    }

    public String getBit_64() {
        return bit_64;
    }

    public String getBit_32() {
        return bit_32;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bit_128);
        dest.writeString(bit_64);
        dest.writeString(bit_32);
    }

    /**
     * Prefers the lowest rate first: bit_32, then bit_64, then bit_128, skipping null or empty
     * strings as TextUtils.isEmpty does. For example, with bit_32 "" and bit_64 set it returns
     * bit_64. It returns null when none is set, so callers must handle null.
     */
    public String getValidStreamUrl() {
        if (!TextUtils.isEmpty(bit_32)) {
            return bit_32;
        } else if (!TextUtils.isEmpty(bit_64)) {
            return bit_64;
        } else if (!TextUtils.isEmpty(bit_128)) {
            return bit_128;
        }

        return null;

    }
}
