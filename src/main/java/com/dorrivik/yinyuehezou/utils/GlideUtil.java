package com.dorrivik.yinyuehezou.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.R;

public class GlideUtil {

    private GlideUtil() {
    }

    /** Loads a picture, with the default picture while loading and on failure. */
    public static void setImag(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_defaut).error(R.mipmap.ic_defaut))
                .into(imageView);
    }

    /** Loads an avatar, with the default head while loading and on failure. */
    public static void setHeadImag(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_head).error(R.mipmap.ic_head))
                .into(imageView);
    }
}
