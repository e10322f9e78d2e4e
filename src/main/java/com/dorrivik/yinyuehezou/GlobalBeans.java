package com.dorrivik.yinyuehezou;

import android.app.Application;

/**
 * Marks that the main screen's shared state is made: made when the main screen first opens and
 * dropped when the app is left from it, so that the next main screen makes it again.
 */
public class GlobalBeans {

    private static GlobalBeans self;

    public static GlobalBeans getSelf() {
        return self;
    }

    public static void initForMainUI(Application application) {
        self = new GlobalBeans();
    }

    public void onTerminate() {
        if (self == this) {
            self = null;
        }
    }
}
