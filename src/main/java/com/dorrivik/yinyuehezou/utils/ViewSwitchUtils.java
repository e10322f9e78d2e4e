/*
 * Cross-fades an ImageView from whatever it shows now to a new bitmap over one second. A single
 * TransitionDrawable is installed on the first call and reused afterwards, so each fade starts
 * from the bitmap the previous fade ended on.
 */
package com.dorrivik.yinyuehezou.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

/**
 * 描述：View的切换工具
 */

public class ViewSwitchUtils
{
    /**
     * 渐变切换ImageView显示的图片
     *
     * @param bitmap 渐变到的图片
     */
    public static void startSwitchBackgroundAnim(ImageView mImageView, Bitmap bitmap)
    {
        Drawable[] drawables = new Drawable[2];
        TransitionDrawable td;

        // The start layer depends on what the view holds: the last fade's target, the current
        // bitmap, or a gray placeholder for anything else, including no drawable.
        Drawable mImageViewBg = mImageView.getDrawable();
        if (mImageViewBg instanceof TransitionDrawable)
        {
            td = (TransitionDrawable) mImageViewBg;
            drawables[0] = td.findDrawableByLayerId(td.getId(1));
        } else if (mImageViewBg instanceof BitmapDrawable)
        {
            drawables[0] = mImageViewBg;
            td = null;
        } else
        {
            drawables[0] = new ColorDrawable(0xFFC2C2C2);
            td = null;
        }

        drawables[1] = new BitmapDrawable(bitmap);

        if (td == null)
        {
            td = new TransitionDrawable(drawables);
            // Later calls find and replace the two layers by these ids.
            td.setId(0, 0);
            td.setId(1, 1);
            td.setCrossFadeEnabled(true);
            mImageView.setImageDrawable(td);
        } else
        {
            td.setDrawableByLayerId(td.getId(0), drawables[0]);
            td.setDrawableByLayerId(td.getId(1), drawables[1]);
        }

        // Layer 0 fades out as layer 1 fades in, over 1000 ms.
        td.startTransition(1000);
    }


}
