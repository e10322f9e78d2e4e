/*
 * Keeps one static FragmentActivity reference: setCurAct replaces it, curAct returns it, and it is
 * null before the first set.
 */
package com.dorrivik.yinyuehezou.biz;

import androidx.fragment.app.FragmentActivity;

public class ActivityWatcher {

    private static FragmentActivity curAct;//当前Activity

    public static void setCurAct(FragmentActivity curAct) {
        ActivityWatcher.curAct = curAct;
    }

    public static FragmentActivity curAct() {
        return curAct;
    }

}
