package com.dorrivik.yinyuehezou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.NaviActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.Md5;
import com.dorrivik.yinyuehezou.utils.RAUtils;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.google.gson.Gson;
import com.dorrivik.yinyuehezou.videoplay.aliyun.FastClickUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base of the tests: runs the app under Robolectric against the backend replacement, started once
 * in this JVM on a free port; Url takes its addresses from the settings set here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (server == null) {
            // As on a device: Retrofit picks its Android platform (callbacks on the main thread)
            // only on Dalvik.
            System.setProperty("java.vm.name", "Dalvik");
            server = new BackendServer();
            server.start(0);
            System.setProperty("yinyuehezou.ip", server.address() + "/app/api");
            System.setProperty("yinyuehezou.webip", server.address());
        }
    }

    /**
     * The app drops a tap that comes within 500 ms of the last (RAUtils, FastClickUtil), keeping that
     * time in a static that outlives a test while the clock starts anew each test: forget it.
     */
    @Before
    public void freshTapGuards() throws Exception {
        for (Class<?> c : new Class<?>[]{RAUtils.class, FastClickUtil.class}) {
            Field last = c.getDeclaredField(c == RAUtils.class ? "lastTime" : "lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1);
        }
    }

    /** Runs the main looper until the condition holds, letting the backend answer meanwhile. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A finger pulling the view down, as on a pull-to-refresh list. */
    protected static void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}})
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 200, e[1], 0));
    }

    /**
     * Gives the backend time to answer the calls under way, then runs what they posted; the
     * app's clock moves on 750 ms meanwhile.
     */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under a view, in order. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString().trim();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) sb.append(t).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started by " + from);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a screen as the app does, through ActivitySwitcher.startFragment into NaviActivity. */
    protected static NaviActivity open(Class<? extends TitleFragment> cls, Bundle bundle) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        ActivitySwitcher.startFragment(app, cls, bundle);
        NaviActivity a = Robolectric.buildActivity(NaviActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        return a;
    }

    /** Clicks the nearest clickable view holding the text (a list row, a button). */
    protected static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** The first shown TextView holding the text, or null. */
    protected static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The fragment of the class that the manager holds. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) if (cls.isInstance(f)) return (T) f;
        throw new AssertionError("no " + cls.getSimpleName() + " in " + fm.getFragments());
    }

    /** The fragment a NaviActivity (or any FragmentActivity) shows. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return (T) f;
        }
        throw new AssertionError("no fragment shown in " + activity);
    }

    /** Calls the backend directly, as another user's app would. */
    protected static JsonObject call(String url, Map<String, ?> params) throws Exception {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return new Gson().fromJson(body, JsonObject.class);
    }

    /** Makes an account on the backend and logs the app in as it, as the log-in screen stores it. */
    protected static String signIn(String phone, String nickname) throws Exception {
        String password = Md5.encode("pw" + phone);
        call(Url.getAuthCode, Map.of("phone", phone));
        call(Url.register, Map.of("phone", phone, "password", password, "code", BackendServer.lastCode(phone), "nickname", nickname));
        JsonObject login = call(Url.userLogin, Map.of("phone", phone, "password", password));
        String uid = login.get("uid").getAsString();
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "uid", uid);
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "token", login.has("token") ? login.get("token").getAsString() : "");
        AppConsts.userId = uid;
        return uid;
    }
}
