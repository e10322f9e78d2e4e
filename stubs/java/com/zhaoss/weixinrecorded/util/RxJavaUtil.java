// Stand-in for WeixinRecorded's background helper: runs the work on a worker thread and hands the
// result or the error to the main thread.
package com.zhaoss.weixinrecorded.util;

import android.os.Handler;
import android.os.Looper;

public class RxJavaUtil {
    public interface OnRxAndroidListener<T> {
        T doInBackground() throws Throwable;

        void onFinish(T result);

        void onError(Throwable e);
    }

    public static <T> void run(final OnRxAndroidListener<T> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call starts a new plain thread, where the library's helper runs the work on
        // RxJava's io scheduler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = listener.doInBackground();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(result);
                        }
                    });
                } catch (final Throwable e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }
}
