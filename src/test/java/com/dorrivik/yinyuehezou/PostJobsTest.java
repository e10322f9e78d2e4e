/*
 * Drives the publishing, reading, commenting, liking, sharing and reporting of discussions and
 * check-ins under Robolectric. These start from the home screen's pager tabs, the full-screen
 * check-in page and the video player. Each outcome is confirmed by reading the backend through
 * call. Tests sign in new accounts, seed content with direct calls, open screens from the main
 * activity or from hand-built intents, and tap views by id. Dialogs are found by searching the
 * fragment managers. One test swaps a static URL to an address that never answers and restores it
 * in finally. reports reads the backend's stored reports by reflection.
 */
package com.dorrivik.yinyuehezou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.adapter.MyPagerAdapter;
import com.dorrivik.yinyuehezou.bean.DaKaBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MainActivity;
import com.dorrivik.yinyuehezou.ui.activity.NaviActivity;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.MoreDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.DakaHuaTiFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.TikTokDaKaActivity;
import com.dorrivik.yinyuehezou.ui.fragment.main.HomeFra;
import com.dorrivik.yinyuehezou.view.HuiFuDialogFra;
import com.dorrivik.yinyuehezou.view.LazyViewPager;
import com.dorrivik.yinyuehezou.videoplay.VideoPlayActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Jobs 8 (discussions), 9 (check-ins) and 21 (report a post), from the home screen's 打卡 and 帖子 tabs.
 */
public class PostJobsTest extends AppTest {
    /**
     * Pager indices of the check-in and discussion pages in the home pager.
     */
    private static final int DAKA_TAB = 4, TAOLUN_TAB = 5;

    /** Moves the home pager to the given tab, as a swipe would, and gives its page. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T homeTab(MainActivity main, int index) {
        // Finds HomeFra among the activity's fragments and moves its pager. The fragment the
        // adapter returns for that index is what the tests then read, so it must be the page being
        // shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFra) {
                LazyViewPager pager = f.getView().findViewById(R.id.viewpager);
                pager.setCurrentItem(index);
                settle();
                return (T) ((MyPagerAdapter) pager.getAdapter()).getItem(index);
            }
        // Reached only when the activity holds no HomeFra.
        throw new AssertionError("no home tab");
    }

    private static View item(RecyclerView rv, int position) {
        // Waits until the adapter has the row. The layout is then 1080 by 20000 px so the row is
        // bound. A row starting beyond 20000 px would give a null holder.
        waitFor(() -> rv.getAdapter().getItemCount() > position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The fragment's own view of that id, not one in its list's rows (which reuse some ids). */
    private static View own(Fragment f, int id) {
        return own(f.getView(), id);
    }

    private static View own(View v, int id) {
        // The id check comes before the RecyclerView check, so a list that itself has the id is
        // still returned. Only the rows inside a list are skipped.
        if (v.getId() == id) return v;
        if (v instanceof RecyclerView || !(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            // Depth-first in child order: the first match found wins.
            View found = own(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private static View item(Fragment list, int position) {
        return item((RecyclerView) list.getView().findViewById(R.id.xRecyclerView), position);
    }

    /** The shown dialog fragment of the class, in the activity or any fragment under it. */
    private static <T extends DialogFragment> T dialog(FragmentActivity act, Class<T> cls) {
        // settle lets a just-requested dialog be added before the search.
        settle();
        T found = find(act.getSupportFragmentManager().getFragments(), cls);
        if (found == null) throw new AssertionError("no " + cls.getSimpleName());
        return found;
    }

    private static <T extends DialogFragment> T find(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            // Matches only instances that are added and not being removed, so a dismissed dialog
            // still in the list is skipped.
            if (cls.isInstance(f) && f.isAdded() && !f.isRemoving()) return cls.cast(f);
            // Searches the child managers only of added fragments. The result is the first match,
            // depth-first.
            T c = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
            if (c != null) return c;
        }
        return null;
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    private static JsonObject first(String url, Map<String, ?> params) throws Exception {
        JsonArray list = call(url, params).getAsJsonArray("dataList");
        // Gives null on an empty dataList. Callers read fields from it directly, so an empty list
        // fails the test there.
        return list.size() == 0 ? null : list.get(0).getAsJsonObject();
    }

    @Test
    public void discussionWithPicturesIsPublishedAndListed() throws Exception {
        String uid = signIn("13800000801", "Ann");
        // Granting camera and storage up front lets the picker open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = main();
        Fragment taolun = homeTab(main, TAOLUN_TAB);
        taolun.getView().findViewById(R.id.imAdd).performClick();
        // tvPic picks the picture post type in the dialog that imAdd opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPic).performClick();
        NaviActivity publish = next(main);
        Fragment form = shown(publish);

        ((EditText) form.getView().findViewById(R.id.etContent)).setText("今晚一起练琴");
        RecyclerView photos = form.getView().findViewById(R.id.recyclerView);
        // The picker drops taps in the first 600 ms of uptime as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Taps the first cell of the photo grid to start picking.
        item(photos, 0).findViewById(R.id.iv_img).performClick();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a real 60 by 40 PNG into the cache directory, so the picked path names an
            // existing image file.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = LocalMedia.generateLocalMedia(png.getPath(), "image/png");
        // The compress path is set to the same file, so the picked media has a compressed path as
        // well as its original one.
        picked.setCompressPath(png.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // Delivers the list to the result listener the picker registered, as a finished pick
        // would.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        form.getView().findViewById(R.id.btnPublish).performClick();
        // The form finishes its activity once publishing has succeeded.
        waitFor(publish::isFinishing);

        JsonObject post = first(Url.getTaoLunList, Map.of("uid", uid, "type", "1", "pageNo", 1));
        assertEquals("今晚一起练琴", post.get("content").getAsString());
        // The listed post must carry the text and exactly one image.
        assertEquals(1, post.getAsJsonArray("imgs").size());
    }

    @Test
    public void discussionIsReadCommentedLikedForwardedAndReported() throws Exception {
        String author = signIn("13800000802", "Bob");
        call(Url.releaseTaolun, Map.of("uid", author, "content", "谁来合奏小星星"));
        String me = signIn("13800000803", "Cat");
        MainActivity main = main();
        Fragment taolun = homeTab(main, TAOLUN_TAB);
        waitFor(() -> texts(taolun.getView()).contains("谁来合奏小星星"));
        // The newest listed discussion's id, taken to be the post just published.
        String id = first(Url.getTaoLunList, Map.of("uid", me, "type", "1", "pageNo", 1)).get("id").getAsString();

        item(taolun, 0).findViewById(R.id.llZan).performClick();
        // Either condition ends the wait: the on-screen success text, or the backend's like flag.
        // The count is then checked as exactly 1.
        waitFor(() -> texts(taolun.getView()).contains("点赞成功") || "1".equals(details(me, id).get("ifDianzan").getAsString()));
        assertEquals("1", details(me, id).get("dianzanNum").getAsString());

        item(taolun, 0).findViewById(R.id.llPinglun).performClick();
        FragmentActivity read = next(main);
        waitFor(() -> texts(read.getWindow().getDecorView()).contains("谁来合奏小星星"));
        read.findViewById(R.id.llPl).performClick();
        HuiFuDialogFra input = dialog(read, HuiFuDialogFra.class);
        input.getView().findViewById(R.id.tvSend).performClick();
        // An empty comment is refused with a toast before anything is sent.
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) input.getView().findViewById(R.id.etComment)).setText("我来弹吉他");
        input.getView().findViewById(R.id.tvSend).performClick();
        // The header counts comments. After one sent comment it reads "评论人数(1)".
        waitFor(() -> texts(read.findViewById(R.id.tvPlNum)).startsWith("评论人数(1)"));
        assertTrue(call(Url.getTaoLunPingLunList, Map.of("uid", me, "taolunId", id, "pageNo", 1)).toString().contains("我来弹吉他"));

        // With ten comments more the post has two pages of comments; loading the second lists each comment once.
        for (int i = 2; i <= 11; i++) call(Url.addTaoLunPingLun, Map.of("uid", author, "taolunId", id, "content", "第" + i + "段我来唱"));
        item(taolun, 0).findViewById(R.id.llPinglun).performClick();
        FragmentActivity reread = next(main);
        waitFor(() -> texts(reread.findViewById(R.id.tvPlNum)).startsWith("评论人数(11)"));
        RecyclerView comments = reread.findViewById(R.id.commentRv);
        // Scrolls near the end of the list before dragging, so the drag hits the list's bottom.
        comments.scrollToPosition(9);
        settle();
        long t = SystemClock.uptimeMillis();
        // All three events share time t. Down at y 50, then move and up at y -550, give a 600 px
        // upward drag on the refresh layout to load the next page.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, -550}, {MotionEvent.ACTION_UP, -550}})
            reread.findViewById(R.id.refreshLayout).dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 200, e[1], 0));
        waitFor(() -> comments.getAdapter().getItemCount() > 10);
        settle();
        // Exactly 11 after loading more: every comment once, none of the first page listed twice.
        assertEquals(11, comments.getAdapter().getItemCount());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // With a package named com.tencent.mm present, the WeChat share proceeds and the forward
        // is counted.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        item(taolun, 0).findViewById(R.id.llShare).performClick();
        HePaiDetailsShareFra share = dialog(main, HePaiDetailsShareFra.class);
        share.getView().findViewById(R.id.rlWechat).performClick();
        waitFor(() -> "1".equals(details(me, id).get("zhuanfa").getAsString()));

        item(taolun, 0).findViewById(R.id.llShare).performClick();
        HePaiDetailsShareFra again = dialog(main, HePaiDetailsShareFra.class);
        RecyclerView buttons = again.getView().findViewById(R.id.ryButton);
        for (int i = 0; i < buttons.getAdapter().getItemCount(); i++)
            if (texts(item(buttons, i)).contains("举报")) item(buttons, i).performClick();
        JubaoFra report = dialog(main, JubaoFra.class);
        RecyclerView reasons = report.getView().findViewById(R.id.ryYuanyin);
        // Reports with the first reason. The success toast confirms the report was stored.
        item(reasons, 0).performClick();
        waitFor(() -> "举报成功！".equals(ShadowToast.getTextOfLatestToast()));

        // The player's more menu reports the post it plays.
        int reportsOfPost = reports(id);
        // Opens the player on the discussion itself, with type "2".
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("id", id).putExtra("type", "2");
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        settle();
        // ivShare opens the player's more menu, whose lljubao entry leads to the same reason list.
        player.findViewById(R.id.ivShare).performClick();
        dialog(player, MoreDialogFra.class).getView().findViewById(R.id.lljubao).performClick();
        item((RecyclerView) dialog(player, JubaoFra.class).getView().findViewById(R.id.ryYuanyin), 0).performClick();
        settle();
        // Exactly one more report for this post.
        assertEquals(reportsOfPost + 1, reports(id));
    }

    /** How many reports of the post the backend holds (its reviewers' queue, which no app call lists). */
    @SuppressWarnings("unchecked")
    private static int reports(String postId) throws Exception {
        // server's private "store" holds a "reports" list of String[] rows whose index 1 is the
        // reported post's id. Both fields are opened by reflection.
        Field store = server.getClass().getDeclaredField("store");
        store.setAccessible(true);
        Object s = store.get(server);
        Field reports = s.getClass().getDeclaredField("reports");
        reports.setAccessible(true);
        // Holding the store's lock while counting keeps writes the server makes under that same
        // lock from interleaving with the loop.
        synchronized (s) {
            int n = 0;
            for (String[] r : (List<String[]>) reports.get(s)) if (postId.equals(r[1])) n++;
            return n;
        }
    }

    private static JsonObject details(String uid, String id) {
        // Wraps the checked exception, so this can be called inside waitFor conditions.
        try {
            return call(Url.getTaolunDetails, Map.of("uid", uid, "taolunId", id));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void checkInIsPublishedFromMyCalendarAndCounted() throws Exception {
        String uid = signIn("13800000901", "Eve");
        // Sets instrument 101 on the account. emptyDiscussionAndCheckInWithoutInstrumentAreRefused
        // shows that a check-in without an instrument is refused.
        call(Url.updateYueqi, Map.of("uid", uid, "infos", List.of(Map.of("id", "101", "year", "3"))));
        MainActivity main = main();
        // own() is needed because the imDaka id also occurs inside the list's rows.
        own(homeTab(main, DAKA_TAB), R.id.imDaka).performClick();
        NaviActivity calendar = next(main);
        // The calendar starts with 0 check-in days for this account.
        waitFor(() -> texts(shown(calendar).getView()).contains("已打卡：0天"));
        // btn1 opens the check-in form, which labels this check-in as day 1.
        shown(calendar).getView().findViewById(R.id.btn1).performClick();
        NaviActivity push = next(calendar);
        Fragment form = shown(push);
        assertTrue(texts(form.getView()).contains("第1天"));
        ((EditText) form.getView().findViewById(R.id.etContent)).setText("练琴半小时");
        form.getView().findViewById(R.id.btnPublish).performClick();
        waitFor(push::isFinishing);

        // The month is formatted as yyyy-MM from today's date, the month getMyDakaInfo counts in.
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        assertEquals("1", call(Url.getMyDakaInfo, Map.of("uid", uid, "time", month)).get("dakaDay").getAsString());
        JsonObject mine = first(Url.getMyDakaPage, Map.of("uid", uid, "pageNo", 1));
        assertEquals("练琴半小时", mine.get("content").getAsString());
        // The check-in carries the instrument set on the profile.
        assertEquals("101", mine.get("yueqiid2").getAsString());
    }

    @Test
    public void checkInIsReadCommentedAndLiked() throws Exception {
        String author = signIn("13800000902", "Fay");
        call(Url.releaseDaKa, Map.of("uid", author, "content", "晨练音阶", "yueqiid1", "1", "yueqiid2", "101", "dakatime", "600", "sheinengkan", "1"));
        String me = signIn("13800000903", "Gus");
        MainActivity main = main();
        Fragment daka = homeTab(main, DAKA_TAB);
        waitFor(() -> texts(daka.getView()).contains("晨练音阶"));
        // The newest listed check-in's id, taken to be the one Fay published.
        String id = first(Url.getDaKaList, Map.of("uid", me, "type", "1", "pageNo", 1)).get("id").getAsString();

        item(daka, 0).findViewById(R.id.llZan).performClick();
        waitFor(() -> "1".equals(daka(me, id).get("ifDianzan").getAsString()));

        // The comment button opens the reading page. Its comment input is the same HuiFuDialogFra
        // as for discussions.
        item(daka, 0).findViewById(R.id.llPinglun).performClick();
        FragmentActivity read = next(main);
        waitFor(() -> texts(read.getWindow().getDecorView()).contains("晨练音阶"));
        read.findViewById(R.id.llPl).performClick();
        HuiFuDialogFra input = dialog(read, HuiFuDialogFra.class);
        ((EditText) input.getView().findViewById(R.id.etComment)).setText("节奏很稳");
        input.getView().findViewById(R.id.tvSend).performClick();
        waitFor(() -> texts(read.findViewById(R.id.tvPlNum)).startsWith("评论人数(1)"));
        // The comment must be stored under this check-in id, not only shown on screen.
        assertTrue(call(Url.getDaKaPingLunList, Map.of("uid", me, "dakaId", id, "pageNo", 1)).toString().contains("节奏很稳"));
    }

    @Test
    public void checkInShownFullScreenIsLikedCollectedAndItsAuthorFollowedByTheViewer() throws Exception {
        String author = signIn("13800000904", "Hal");
        // Published with one image, so the full-screen page has a picture to show.
        String id = call(Url.releaseDaKa, Map.of("uid", author, "content", "琶音练习", "imgs", List.of("http://i/arp.jpg"), "yueqiid1", "1", "yueqiid2", "101", "dakatime", "600", "sheinengkan", "1")).get("id").getAsString();
        String me = signIn("13800000905", "Ivy");
        // The details JSON, read as the viewer, is turned into a DaKaBean by Gson and passed as
        // the page's "bean" extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TikTokDaKaActivity.class).putExtra("bean", new Gson().fromJson(daka(me, id), DaKaBean.class));
        TikTokDaKaActivity page = Robolectric.buildActivity(TikTokDaKaActivity.class, open).setup().get();
        settle();
        // Each tap is settled before the next, so the like, collect and follow requests have all
        // been handled before the backend is read.
        page.findViewById(R.id.tvLike).performClick();
        settle();
        page.findViewById(R.id.tvCollect).performClick();
        settle();
        page.findViewById(R.id.tvFocus).performClick();
        settle();
        // The details read as the viewer report the like, the collection and the follow of the
        // author.
        JsonObject d = daka(me, id);
        assertEquals("1", d.get("ifDianzan").getAsString());
        assertEquals("1", d.get("ifCollection").getAsString());
        assertEquals("1", d.get("ifGuanzhu").getAsString());
    }

    @Test
    public void checkInTopicPickerClosedBeforeItsTopicsCame() throws Exception {
        signIn("13800000906", "Hal");
        Application app = RuntimeEnvironment.getApplication();
        Bundle b = new Bundle();
        b.putString("intentType", "0"); // as the check-in form opens it
        // Queues the picker's start. The activity is built by hand below, once the topic URL has
        // been swapped.
        ActivitySwitcher.startFragment(app, DakaHuaTiFra.class, b);
        String topics = Url.getDaKaHuaTiList;
        try (ServerSocket slow = new ServerSocket(0)) { // a network that has not answered before the picker closes
            Url.getDaKaHuaTiList = "http://127.0.0.1:" + slow.getLocalPort() + "/index/getDakaHuatiPage";
            // The activity is created, then at once paused, stopped and destroyed while its topic
            // request still waits on the silent socket.
            Robolectric.buildActivity(NaviActivity.class, shadowOf(app).getNextStartedActivity()).setup().pause().stop().destroy();
        } finally {
            // Restored in finally so later tests reach the real topic list.
            Url.getDaKaHuaTiList = topics;
        }
        // Closing the socket ends the pending request after the picker is gone. settle delivers
        // that late result, and the test fails only if handling it throws.
        settle();
    }

    /**
     * Wraps the checked exception, so check-in details can be read inside waitFor conditions.
     */
    private static JsonObject daka(String uid, String id) {
        try {
            return call(Url.getDakaDetails, Map.of("uid", uid, "dakaId", id));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void emptyDiscussionAndCheckInWithoutInstrumentAreRefused() throws Exception {
        String uid = signIn("13800000804", "Dan");
        MainActivity main = main();
        homeTab(main, TAOLUN_TAB).getView().findViewById(R.id.imAdd).performClick();
        // tvText picks the text-only post type. Publishing it with no content is refused with a
        // toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvText).performClick();
        NaviActivity publish = next(main);
        shown(publish).getView().findViewById(R.id.btnPublish).performClick();
        settle();
        assertEquals("文字内容不能为空", ShadowToast.getTextOfLatestToast());
        // totalCount 0 shows nothing reached the backend.
        assertEquals(0, call(Url.getMyTaolunPage, Map.of("uid", uid, "pageNo", 1)).get("totalCount").getAsInt());

        own(homeTab(main, DAKA_TAB), R.id.imDaka).performClick();
        NaviActivity calendar = next(main);
        shown(calendar).getView().findViewById(R.id.btn1).performClick();
        NaviActivity push = next(calendar);
        ((EditText) shown(push).getView().findViewById(R.id.etContent)).setText("没选乐器");
        shown(push).getView().findViewById(R.id.btnPublish).performClick();
        settle();
        assertEquals("请选择乐器", ShadowToast.getTextOfLatestToast());
        assertEquals(0, call(Url.getMyDakaPage, Map.of("uid", uid, "pageNo", 1)).get("totalCount").getAsInt());
    }
}
