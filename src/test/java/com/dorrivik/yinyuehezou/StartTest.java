/*
 * A single Robolectric test follows the app's start: it resolves the launcher intent from the
 * manifest, runs the splash until it finishes, then clicks each of the main screen's five tabs and
 * checks which fragment appears. What each screen shows is printed for inspection.
 */
package com.dorrivik.yinyuehezou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dorrivik.yinyuehezou.ui.activity.AdActivity;
import com.dorrivik.yinyuehezou.ui.activity.MainActivity;
import com.dorrivik.yinyuehezou.ui.fragment.main.AttentionSecFra;
import com.dorrivik.yinyuehezou.ui.fragment.main.HomeFra;
import com.dorrivik.yinyuehezou.ui.fragment.main.MessageListFra;
import com.dorrivik.yinyuehezou.ui.fragment.main.MineFra;
import com.dorrivik.yinyuehezou.ui.fragment.main.VocalFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The start, as the README runs it: the launcher from the manifest, its ad failing to load, the
 * main screen with its five tabs. It prints what the screens show.
 */
public class StartTest extends AppTest {

    @Test
    public void startGoesFromTheSplashToTheMainScreenAndItsFiveTabs() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(AdActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(AdActivity.class, launch).setup().get();
        settle();
        // The splash has finished by now even though its ad does not load.
        assertTrue(splash.isFinishing());

        MainActivity main = next(splash);
        settle();
        System.out.println("[MainActivity] " + texts(main.getWindow().getDecorView()));

        List<Integer> tabs = Arrays.asList(R.id.llHome, R.id.llAttention, R.id.imVocal, R.id.llMessage, R.id.llMine);
        List<Class<?>> screens = Arrays.asList(HomeFra.class, AttentionSecFra.class, VocalFra.class, MessageListFra.class, MineFra.class);
        // Tabs are clicked from the last to the first, so each click switches away from the screen
        // shown before it and the check sees that click's effect.
        for (int i = tabs.size() - 1; i >= 0; i--) {
            main.findViewById(tabs.get(i)).performClick();
            settle();
            // shown gives the fragment currently displayed in the main screen.
            Fragment shown = shown(main);
            assertEquals(screens.get(i), shown.getClass());
            System.out.println("[" + shown.getClass().getSimpleName() + "] " + texts(shown.getView()));
        }
    }
}
