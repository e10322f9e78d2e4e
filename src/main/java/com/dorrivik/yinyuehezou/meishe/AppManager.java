/*
 * Starts screens for a result from a caller's activity, through one shared instance that is made
 * lazily under a lock.
 */
package com.dorrivik.yinyuehezou.meishe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class AppManager {
    private static AppManager sInstance;

    public static synchronized AppManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    /**
     * 带参数打开页面，结果回到 fromActivity 的 onActivityResult。
     */
    public void jumpActivityForResult(Activity fromActivity, Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(fromActivity, cls);
        // A null bundle starts the screen with no extras; the answer comes back to fromActivity
        // tagged with requestCode.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fromActivity.startActivityForResult(intent, requestCode);
    }
}
