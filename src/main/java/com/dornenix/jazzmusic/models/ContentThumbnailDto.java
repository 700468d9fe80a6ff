/*
 * Holds six thumbnail URL strings for one piece of content and passes them between Android
 * components as a Parcelable. The parcel constructor reads the strings back in exactly the order
 * writeToParcel writes them, so the two must always change together. getSquare and getMobileSquare
 * handle an empty value in opposite ways: getSquare turns it into an empty string, while
 * getMobileSquare turns it into null.
 */
package com.dornenix.jazzmusic.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ContentThumbnailDto  implements Parcelable {

    private String mobileHorizontal;
    private String square;
    private String horizontal;
    private String mobileVertical;
    private String vertical;
    private String mobileSquare;

    public ContentThumbnailDto() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. Reordering or adding a
     * field on only one side would shift every later string into the wrong field.
     */
    protected ContentThumbnailDto(Parcel in) {
        mobileHorizontal = in.readString();
        square = in.readString();
        horizontal = in.readString();
        mobileVertical = in.readString();
        vertical = in.readString();
        mobileSquare = in.readString();
    }

    public static final Creator<ContentThumbnailDto> CREATOR = new Creator<ContentThumbnailDto>() {
        @Override
        public ContentThumbnailDto createFromParcel(Parcel in) {
            return new ContentThumbnailDto(in);
        }

        @Override
        public ContentThumbnailDto[] newArray(int size) {
            return new ContentThumbnailDto[size];
        }
    };

    public String getMobileHorizontal() {
        return mobileHorizontal;
    }

    /**
     * Turns null or empty into "", so this getter never returns null.
     */
    public String getSquare() {
        return (square == null || square.isEmpty()) ? "" : square;
    }


    public String getHorizontal() {
        return horizontal;
    }

    public String getMobileVertical() {
        return mobileVertical;
    }

    public String getVertical() {
        return vertical;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an empty value comes back as null here, the
     * opposite of getSquare.
     */
    public String getMobileSquare() {
        return TextUtils.isEmpty(mobileSquare) ? null : mobileSquare;
    }

    /**
     * The assignment expression is returned, so the caller gets back the same reference it passed
     * in.
     */
    public String setMobileSquare(String mobileSquare) {
        return this.mobileSquare = mobileSquare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobileHorizontal);
        dest.writeString(square);
        dest.writeString(horizontal);
        dest.writeString(mobileVertical);
        dest.writeString(vertical);
        dest.writeString(mobileSquare);
    }
}
