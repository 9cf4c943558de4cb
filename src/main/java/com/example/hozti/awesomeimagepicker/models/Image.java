/*
 * Image is Parcelable so AlbumSelectActivity can return the ticked images as an extra.
 * writeToParcel writes the path and then the flag, and the Parcel constructor, reached through
 * CREATOR, must read them in that same order.
 */
package com.example.hozti.awesomeimagepicker.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image file on the device and whether it is ticked in the picker.
 */
public class Image implements Parcelable {
    public String path;
    public boolean isSelected;

    public Image(String path, boolean isSelected) {
        this.path = path;
        this.isSelected = isSelected;
    }

    protected Image(Parcel in) {
        path = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        // The flag travels as byte 1 or 0, and reading treats any nonzero byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

}
