package com.dorrivik.yinyuehezou.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.R;

public class GlideUtils {

    private GlideUtils() {
    }

    /** Loads an avatar cropped to a circle, with the default head while loading and on failure. */
    public static void loaderCircle(String url, ImageView imageView) {
        Glide.with(imageView)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.ic_head).error(R.mipmap.ic_head))
                .into(imageView);
    }

    /** Loads a picture center-cropped with corners rounded by radiusDp. */
    public static void loaderRound(String url, ImageView imageView, int radiusDp) {
        int radius = AppUtil.dp2px(imageView.getContext(), radiusDp);
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius)))
                        .placeholder(R.mipmap.ic_defaut).error(R.mipmap.ic_defaut))
                .into(imageView);
    }

    /**
     * Loads a picture decoded at the size set on the view's layout params (callers size the view
     * first), so a large picture is not decoded at full size.
     */
    public static void loadCustomSize(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_defaut).error(R.mipmap.ic_defaut);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp != null && lp.width > 0 && lp.height > 0) {
            options = options.override(lp.width, lp.height);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void setImag(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_defaut).error(R.mipmap.ic_defaut))
                .into(imageView);
    }
}
