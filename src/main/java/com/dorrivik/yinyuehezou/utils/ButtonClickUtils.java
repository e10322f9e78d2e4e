package com.dorrivik.yinyuehezou.utils;

import android.os.SystemClock;

public class ButtonClickUtils {

    private static final long MIN_INTERVAL = 1000;
    private static int lastId;
    /** -1 until the first click. */
    private static long lastTime = -1;

    private ButtonClickUtils() {
    }

    /**
     * True when the same button id was clicked less than a second ago. A click on another button
     * is never fast.
     */
    public static boolean isFastClick(int id) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastTime >= 0 && id == lastId && now - lastTime < MIN_INTERVAL;
        lastId = id;
        lastTime = now;
        return fast;
    }
}
