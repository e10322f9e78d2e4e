package com.dorrivik.yinyuehezou.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.yinyuehezou.ui.activity.NaviActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;

/**
 * Opens screens: an activity, or a TitleFragment inside a NaviActivity with the fragment's title
 * bar. The bundle becomes the activity's extras or the fragment's arguments.
 */
public class ActivitySwitcher {

    public static void start(Context context, Class<? extends Activity> cls) {
        start(context, cls, null);
    }

    public static void start(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startIntent(context, intent);
    }

    public static void startFragment(Context context, Class<? extends TitleFragment> cls) {
        startFragment(context, cls, null);
    }

    public static void startFragment(Context context, Class<? extends TitleFragment> cls, Bundle bundle) {
        startIntent(context, fragmentIntent(context, cls, bundle));
    }

    /**
     * Opens the fragment for a result: what it passes to its activity's setResult comes back to
     * act's onActivityResult under requestCode.
     */
    public static void startFrgForResult(Activity act, Class<? extends TitleFragment> cls, Bundle bundle, int requestCode) {
        act.startActivityForResult(fragmentIntent(act, cls, bundle), requestCode);
    }

    public static void startForResult(Activity act, Class<? extends TitleFragment> cls, int requestCode, Bundle bundle) {
        startFrgForResult(act, cls, bundle, requestCode);
    }

    private static Intent fragmentIntent(Context context, Class<? extends TitleFragment> cls, Bundle bundle) {
        Intent intent = new Intent(context, NaviActivity.class);
        intent.putExtra(NaviActivity.EXTRA_FRAGMENT, cls.getName());
        // Fragments read getArguments() even when opened without a bundle.
        intent.putExtra(NaviActivity.EXTRA_ARGUMENTS, bundle != null ? bundle : new Bundle());
        return intent;
    }

    private static void startIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Started from the application context (App.self): there is no task to join.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
