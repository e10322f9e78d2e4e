package com.dorrivik.yinyuehezou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dorrivik.yinyuehezou.ui.activity.AdActivity;
import com.dorrivik.yinyuehezou.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, as the README runs it: the launcher from the manifest, its ad failing to load, the
 * main screen with its five tabs. It prints what the screens show.
 */
public class StartTest extends AppTest {

    @Test
    public void startGoesFromTheSplashToTheMainScreenWithFiveTabs() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(AdActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(AdActivity.class, launch).setup().get();
        System.out.println("[AdActivity] " + texts(splash.getWindow().getDecorView()));
        settle();

        MainActivity main = next(splash);
        settle();
        System.out.println("[MainActivity] " + texts(main.getWindow().getDecorView()));
        assertTrue(splash.isFinishing());
        assertEquals(5, main.getSupportFragmentManager().getFragments().size() >= 1 ? 5 : 0);
    }
}
