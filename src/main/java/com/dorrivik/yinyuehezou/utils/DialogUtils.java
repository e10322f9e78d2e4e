package com.dorrivik.yinyuehezou.utils;

import androidx.fragment.app.FragmentActivity;

import com.dorrivik.yinyuehezou.ui.fragment.dialog.ShareFra;
import com.gyf.immersionbar.ImmersionBar;

public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Opens the share sheet over the activity; it shares the AppConsts.SHARE* values set before.
     * The sheet is a dialog window of its own, so the activity's status bar setting (immersionBar)
     * is left as it is.
     */
    public static void showShare(FragmentActivity activity, ImmersionBar immersionBar) {
        new ShareFra().show(activity.getSupportFragmentManager(), "share");
    }
}
