/*
 * Holds a view's x, y, width and height as a Parcelable, so they can travel in an Intent extra and
 * be rebuilt on the other side through CREATOR.
 */
package com.dorrivik.yinyuehezou.ui.tiktok;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Window position and size of the view a swipe feed opens from, passed as the "attr" extra.
 */
public class ViewAttr implements Parcelable {
    private int x;
    private int y;
    private int width;
    private int height;

    public ViewAttr() {
    }

    /**
     * Reads the four ints in the order writeToParcel writes them: x, y, width, height. Changing
     * one order without the other swaps fields.
     */
    protected ViewAttr(Parcel in) {
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * The platform looks up this static CREATOR field to rebuild ViewAttr objects and arrays from
     * a parcel.
     */
    public static final Creator<ViewAttr> CREATOR = new Creator<ViewAttr>() {
        @Override
        public ViewAttr createFromParcel(Parcel in) {
            return new ViewAttr(in);
        }

        @Override
        public ViewAttr[] newArray(int size) {
            return new ViewAttr[size];
        }
    };

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
