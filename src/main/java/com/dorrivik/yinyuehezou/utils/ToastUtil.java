package com.dorrivik.yinyuehezou.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorrivik.yinyuehezou.App;

/**
 * Short toasts on the application context (App.self); before App has started, show does nothing.
 * Safe to call from any thread: the toast is posted to the main thread.
 */
public class ToastUtil {

    private static Toast toast;

    private ToastUtil() {
    }

    /**
     * Replaces the toast on screen, if any, with this message. Null or empty text shows nothing.
     */
    public static void show(final String msg) {
        if (App.self == null || msg == null || msg.isEmpty()) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(msg));
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(App.self, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
