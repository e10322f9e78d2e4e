/*
 * Abstract base for image cells: subclasses load one item of type T into a given ImageView, and
 * each cell is a center-cropped ImageView unless generateImageView is overridden.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.widget.ImageView;

public abstract class NineGridImageViewAdapter<T> {
    public abstract void onDisplayImage(Context context, ImageView imageView, T t);

    public ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
