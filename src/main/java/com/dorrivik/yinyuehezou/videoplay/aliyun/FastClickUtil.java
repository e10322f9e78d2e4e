package com.dorrivik.yinyuehezou.videoplay.aliyun;

import android.os.SystemClock;

public class FastClickUtil {

    private static final long MIN_INTERVAL = 500;
    /** -1 until the first click. */
    private static long lastClickTime = -1;

    private FastClickUtil() {
    }

    /**
     * True when called again within 500 ms of the last accepted click; such a click is to be
     * dropped.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
