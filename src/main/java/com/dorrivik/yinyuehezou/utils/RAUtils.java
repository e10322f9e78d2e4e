package com.dorrivik.yinyuehezou.utils;

import android.os.SystemClock;

/**
 * Guards click handlers against repeated taps.
 */
public class RAUtils {

    private static final long MIN_INTERVAL = 500;
    /** -1 until the first click. */
    private static long lastTime = -1;

    private RAUtils() {
    }

    /**
     * True when called again within 500 ms of the last accepted call; such a click is to be
     * dropped.
     */
    public static boolean isNotLegal() {
        long now = SystemClock.elapsedRealtime();
        if (lastTime >= 0 && now - lastTime < MIN_INTERVAL) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
