/*
 * Screen size in pixels and px-to-dp conversion, all read from the resources' display metrics.
 */
package com.dorrivik.yinyuehezou.utils;

import android.content.Context;

public class PUtil {

    private PUtil() {
    }

    /**
     * In pixels.
     */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Pixels to dp, rounded: 1080 px at density 3 is 360 dp. */
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
