// Stand-in for CameraView's LogUtil (com.cjt2325.cameralibrary.util): writes to the Android log.
package com.cjt2325.cameralibrary.util;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
