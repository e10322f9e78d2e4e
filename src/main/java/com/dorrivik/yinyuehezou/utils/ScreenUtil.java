package com.dorrivik.yinyuehezou.utils;

import android.content.Context;

/**
 * Screen width and height in pixels from the resources' display metrics, the same values
 * PUtil.getScreenW and getScreenH give.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
