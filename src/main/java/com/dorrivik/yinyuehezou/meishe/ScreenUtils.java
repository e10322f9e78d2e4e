/*
 * Reads the screen size in pixels from the context's display metrics and decides whether the
 * screen's aspect ratio is long enough to count as full screen.
 */
package com.dorrivik.yinyuehezou.meishe;

import android.app.Activity;
import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 是否全面屏：长边与短边之比不小于 1.97（18:9 及更长的屏幕）。
     */
    public static boolean checkIfAllFullScreen(Activity activity) {
        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        // Dividing the longer side by the shorter one gives the same answer in portrait and
        // landscape. For example, 1080 by 2340 gives about 2.17, so true; 1080 by 1920 gives about
        // 1.78, so false.
        return (float) Math.max(width, height) / Math.min(width, height) >= 1.97f;
    }
}
