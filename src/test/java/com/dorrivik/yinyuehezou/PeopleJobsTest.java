/*
 * Drives the message, own-profile and other-user-profile screens, and the details pages of a
 * duet's members, against the backend reached through call. Each test seeds posts, check-ins,
 * duets, follows and collections with direct calls under newly signed-in accounts. It then opens
 * screens, taps views by id and waits for the expected text. Several tests re-read the backend to
 * confirm what a tap changed. seen lays lists out on a tall surface, so rows that a normal screen
 * would not bind still have views and text to match. firstRow, onTab, member and open reuse that
 * to reach rows, tabs and the screens taps start.
 */
package com.dorrivik.yinyuehezou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MainActivity;
import com.dorrivik.yinyuehezou.ui.activity.NaviActivity;
import com.dorrivik.yinyuehezou.ui.activity.VideoPlayActivity;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.HePaiDetailsAct;
import com.dorrivik.yinyuehezou.ui.fragment.home.UserJoinFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.UserJoinSecFra;
import com.dorrivik.yinyuehezou.ui.fragment.main.HomeMineFra;
import com.dorrivik.yinyuehezou.ui.fragment.main.MessageListFra;
import com.dorrivik.yinyuehezou.ui.fragment.main.MineFra;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * Jobs 13 (messages), 17 (my profile) and 18 (another user's profile; follow), from the main
 * screen's 消息 and 我的 tabs.
 */
public class PeopleJobsTest extends AppTest {

    /** The main screen of a newly started app, on the given bottom tab. */
    private static <T extends Fragment> T tab(int tabId, Class<T> cls) {
        // setup() creates and resumes a fresh main screen. settle lets its startup work finish
        // before the bottom tab is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(tabId).performClick();
        settle();
        // The tab's fragment is looked up in the activity's own fragment manager, after the tap
        // has settled.
        return find(main.getSupportFragmentManager(), cls);
    }

    /** A details page (MineDetailsAct, UserDetailsAct) on its tab i, once its tabs came. */
    private static FragmentActivity onTab(FragmentActivity a, int i) {
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // The tabs arrive with the page's data. getTabAt(i) would give null before there are more
        // than i tabs.
        waitFor(() -> tabs.getTabCount() > i);
        // Clicks the tab's own view, so the tab's click handling runs as it would for a finger
        // tap.
        tabs.getTabAt(i).view.performClick();
        settle();
        return a;
    }

    /** What a view shows, its lists laid out as on a tall screen. */
    private static String seen(View v) {
        if (v instanceof RecyclerView) {
            // A RecyclerView binds only the rows that fit. Measuring it exactly 1080 by 20000 px
            // and laying it out binds every row up to 20000 px, so their text can be read.
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 20000);
        }
        // Recurses after the layout, so lists nested inside rows that were just bound get laid out
        // too.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) seen(((ViewGroup) v).getChildAt(i));
        return texts(v);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static NaviActivity open(Fragment from, int id) {
        // Taps the view in the fragment, then returns the activity that tap started from the
        // fragment's host.
        from.getView().findViewById(id).performClick();
        return next(from.requireActivity());
    }

    @Test
    public void myProfileShowsMyWorkFollowsFansAndCollections() throws Exception {
        String jon = signIn("13800001701", "Jon");
        // The id of this discussion is reused below as the hepaiId to collect, which makes it the
        // one collected item.
        String jonPost = call(Url.releaseTaolun, Map.of("uid", jon, "content", "Jon的帖子")).get("id").getAsString();
        String me = signIn("13800001702", "Ivy");
        call(Url.releaseTaolun, Map.of("uid", me, "content", "我的第一帖"));
        call(Url.releaseDaKa, Map.of("uid", me, "content", "我的打卡", "yueqiid1", "1", "yueqiid2", "101", "dakatime", "60", "sheinengkan", "1"));
        // The two accounts follow each other, so the profile should show one follow and one fan.
        call(Url.setMemberGuanZhu, Map.of("uid", jon, "otherId", me));
        call(Url.setMemberGuanZhu, Map.of("uid", me, "otherId", jon));
        call(Url.setHePaiCollection, Map.of("uid", me, "hepaiId", jonPost));

        MineFra mine = tab(R.id.llMine, MineFra.class);
        // The name shows once the profile has loaded. The counts are checked only after that.
        waitFor(() -> text(mine, R.id.tvName).equals("Ivy"));
        assertEquals("1", text(mine, R.id.tvGuanZhuNum));
        assertEquals("1", text(mine, R.id.tvFansNum));
        assertEquals("1", text(mine, R.id.tvCollectNum));
        // text4 is the post-count label. It reads "贴子1" for the single discussion.
        assertEquals("贴子1", text(mine, R.id.text4));
        // ll4 switches the profile's list to discussions and ll3 to check-ins. Each wait lays the
        // list out through seen so the new rows can be matched.
        mine.getView().findViewById(R.id.ll4).performClick();
        waitFor(() -> seen(mine.getView()).contains("我的第一帖"));
        mine.getView().findViewById(R.id.ll3).performClick();
        waitFor(() -> seen(mine.getView()).contains("我的打卡"));

        NaviActivity follows = open(mine, R.id.llFocus);
        // The follows and fans lists both show Jon, because the follow is mutual.
        waitFor(() -> seen(shown(follows).getView()).contains("Jon"));
        NaviActivity fans = open(mine, R.id.llFans);
        waitFor(() -> seen(shown(fans).getView()).contains("Jon"));
        NaviActivity collected = open(mine, R.id.llCollect);
        // The collections list shows the post collected above.
        waitFor(() -> seen(shown(collected).getView()).contains("Jon的帖子"));
    }

    @Test
    public void profileTabsComeWhenTheScreenIsBackAfterAFailedFirstLoad() throws Exception {
        signIn("13800001704", "Zoe");
        Application app = RuntimeEnvironment.getApplication();
        // Queues the start of a NaviActivity hosting HomeMineFra. The intent is built into an
        // activity by hand below, so that Url.userInfo can be swapped first.
        ActivitySwitcher.startFragment(app, HomeMineFra.class, new Bundle());
        String userInfo = Url.userInfo;
        // Url.userInfo is a static field. Pointing it at port 1 on loopback makes the first
        // profile load fail to connect.
        Url.userInfo = "http://127.0.0.1:1/my/getMyInfo"; // no network
        ActivityController<NaviActivity> screen;
        try {
            screen = Robolectric.buildActivity(NaviActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            settle();
        } finally {
            // Restoring in finally keeps later tests off the unreachable address, even if setup
            // throws.
            Url.userInfo = userInfo;
        }
        RecyclerView tabs = screen.get().findViewById(R.id.ryTab);
        // After the failed load the tab row is empty.
        assertEquals(0, tabs.getAdapter().getItemCount());
        // Leaving and returning to the screen must load the profile again. Three tabs are then
        // expected.
        screen.pause().stop().start().resume();
        waitFor(() -> tabs.getAdapter().getItemCount() == 3);
    }

    /** Shares the first row of a page of my page's pager (2 posts, 1 check-ins) to WeChat. */
    private static void shareFirst(Fragment home, int page, int shareId) {
        ViewPager pager = home.getView().findViewById(R.id.frag_page);
        // Pages of the pager are read as child fragments by index, so the list at index page must
        // be that page's fragment in the same order.
        pager.setCurrentItem(page);
        settle();
        Fragment list = home.getChildFragmentManager().getFragments().get(page);
        RecyclerView rows = list.getView().findViewById(R.id.xRecyclerView);
        // Waits for the rows to load, then lays them out so getChildAt(0) is the bound first row.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        seen(rows);
        rows.getChildAt(0).findViewById(shareId).performClick();
        settle();
        // The share dialog is added to the list fragment's child manager, so it is looked up there
        // and its WeChat entry tapped.
        for (Fragment f : list.getChildFragmentManager().getFragments())
            if (f instanceof HePaiDetailsShareFra) f.getView().findViewById(R.id.rlWechat).performClick();
        settle();
    }

    @Test
    public void myPageForwardsADiscussionOnlyForItsOwnShare() throws Exception {
        String me = signIn("13800001705", "Pam");
        String post = call(Url.releaseTaolun, Map.of("uid", me, "content", "Pam的帖子")).get("id").getAsString();
        call(Url.releaseDaKa, Map.of("uid", me, "content", "Pam的打卡", "yueqiid1", "1", "yueqiid2", "101", "dakatime", "60", "sheinengkan", "1"));
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // With a WeChat package present, the share goes through instead of stopping at an install
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Fragment home = shown(open(HomeMineFra.class, new Bundle()));

        // Page 2 lists discussions. Forwarding the discussion raises its zhuanfa count from 0 to
        // 1.
        shareFirst(home, 2, R.id.llZhuanFa);
        assertEquals("1", call(Url.getTaolunDetails, Map.of("uid", me, "taolunId", post)).get("zhuanfa").getAsString());
        // sharing the check-in afterwards forwards the check-in, not the discussion again
        shareFirst(home, 1, R.id.llShare);
        // Page 1 lists check-ins. After that share, the discussion's count must still be 1.
        assertEquals("1", call(Url.getTaolunDetails, Map.of("uid", me, "taolunId", post)).get("zhuanfa").getAsString());
    }

    private static View firstRow(FragmentActivity act, int listId) {
        RecyclerView list = act.findViewById(listId);
        // Waits until the adapter is set and non-empty. With no scroll yet, child 0 after layout
        // is adapter row 0.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        seen(list);
        return list.getChildAt(0);
    }

    @Test
    public void anotherUsersProfileShowsTheirWorkAndIsFollowedBack() throws Exception {
        String kim = signIn("13800001803", "Kim");
        String lee = signIn("13800001801", "Lee");
        call(Url.releaseTaolun, Map.of("uid", lee, "content", "Lee的帖子"));
        call(Url.releaseDaKa, Map.of("uid", lee, "content", "Lee的打卡", "yueqiid1", "1", "yueqiid2", "101", "dakatime", "60", "sheinengkan", "1"));
        String me = signIn("13800001802", "May");
        call(Url.setMemberGuanZhu, Map.of("uid", lee, "otherId", me));
        // Both Lee and Kim follow May, so May's fans list holds the two of them and May follows
        // neither.
        call(Url.setMemberGuanZhu, Map.of("uid", kim, "otherId", me));

        // Kim is followed back from the fans list; his 已关注 on the reloaded list does nothing.
        NaviActivity fans = open(tab(R.id.llMine, MineFra.class), R.id.llFans);
        RecyclerView rows = fans.findViewById(R.id.xRecyclerView);
        // Used here only to wait until the fans list has loaded and been laid out.
        firstRow(fans, R.id.xRecyclerView);
        ((View) find(rows, "Kim").getParent()).findViewById(R.id.tvQuxiao).performClick();
        // The reloaded list must show Kim followed.
        waitFor(() -> seen(rows).contains("Kim | 已关注"));
        ((View) find(rows, "Kim").getParent()).findViewById(R.id.tvQuxiao).performClick();
        settle();
        // Kim's presence shows that the second tap did not undo the follow. Lee's absence shows
        // that only Kim was followed.
        String follows = call(Url.getMyGuanzhuYonghu, Map.of("uid", me, "pageNo", 1)).toString();
        assertTrue(follows.contains("Kim") && !follows.contains("Lee"));
        // The first row's avatar opens that fan's details page, which the name check below shows
        // is Lee's.
        firstRow(fans, R.id.xRecyclerView).findViewById(R.id.riIcon).performClick();
        FragmentActivity user = next(fans);
        waitFor(() -> seen(user.getWindow().getDecorView()).contains("Lee的打卡"));
        assertTrue(texts(user.findViewById(R.id.tvName)).startsWith("Lee"));
        // The other user's post-count label reads "贴子 1", with a space, unlike the own-profile
        // label.
        assertTrue(texts(user.findViewById(R.id.text4)).startsWith("贴子 1"));
        user.findViewById(R.id.ll4).performClick();
        waitFor(() -> seen(user.getWindow().getDecorView()).contains("Lee的帖子"));

        // Lee follows May but May does not follow Lee, so the button offers "+回粉". Tapping it
        // makes the pair mutual ("互相关注").
        assertTrue(texts(user.findViewById(R.id.tvGuanzhu)).startsWith("+回粉"));
        user.findViewById(R.id.tvGuanzhu).performClick();
        waitFor(() -> texts(user.findViewById(R.id.tvYiguanzhu)).startsWith("互相关注"));
        // The backend must now list Lee among May's follows.
        assertTrue(call(Url.getMyGuanzhuYonghu, Map.of("uid", me, "pageNo", 1)).toString().contains("Lee"));
    }

    @Test
    public void messagesCountCommentsLikesAndDuetRequestsWhichAreReviewed() throws Exception {
        String oli = signIn("13800001301", "Oli");
        String me = signIn("13800001302", "Nan");
        String post = call(Url.releaseTaolun, Map.of("uid", me, "content", "周末排练")).get("id").getAsString();
        // hepaiIfAudit "1" is passed so that join requests for this duet go through review.
        String duet = call(Url.releaseHePai, Map.of("uid", me, "title", "月光", "video", "http://v/1.mp4", "videoImg", "",
                "hepaiIfAudit", "1", "saveType", "1")).get("hepaiId").getAsString();
        call(Url.setTaoLunDianZan, Map.of("uid", oli, "taolunId", post));
        call(Url.addTaoLunPingLun, Map.of("uid", oli, "taolunId", post, "type", "1", "content", "算我一个"));
        // The join request, collection and listen below feed the duet-request, collections and
        // listeners entries of the message tab.
        call(Url.applyJoinHePai, Map.of("uid", oli, "hepaiId", duet));
        call(Url.setHePaiCollection, Map.of("uid", oli, "hepaiId", duet));
        call(Url.addZuijinpingzhong, Map.of("uid", oli, "hepaiId", duet));

        MessageListFra messages = tab(R.id.llMessage, MessageListFra.class);
        // Two comment-type messages (the like and the comment) and one duet request are expected
        // before the lists are opened.
        waitFor(() -> text(messages, R.id.tvPlNum).equals("2") && text(messages, R.id.tvHzNum).equals("1"));
        NaviActivity comments = open(messages, R.id.llPinglu);
        waitFor(() -> seen(comments.getWindow().getDecorView()).contains("算我一个"));
        // tvContent on the message tab shows the latest system notice.
        assertEquals("欢迎来到音乐合奏", text(messages, R.id.tvContent));
        NaviActivity notices = open(messages, R.id.llXitong);
        waitFor(() -> seen(notices.getWindow().getDecorView()).contains("欢迎来到音乐合奏"));
        NaviActivity collects = open(messages, R.id.llHaoyou);
        waitFor(() -> seen(collects.getWindow().getDecorView()).contains("Oli"));
        NaviActivity listeners = open(messages, R.id.llTingzhong);
        waitFor(() -> seen(listeners.getWindow().getDecorView()).contains("Oli"));

        NaviActivity concerts = open(messages, R.id.llHezou);
        // Agrees to the first duet request. The dialog's right button confirms the choice.
        firstRow(concerts, R.id.xRecyclerView).findViewById(R.id.tvAgree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitFor(() -> {
            try {
                // Polls the backend until the first request's state becomes "1". The call's
                // checked exception is wrapped because the waitFor condition cannot throw it.
                JsonObject r = call(Url.getHezouMessagePage, Map.of("uid", me, "pageNo", 1));
                return r.getAsJsonArray("dataList").get(0).getAsJsonObject().get("state").getAsString().equals("1");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        String apply = call(Url.getHezouMessagePage, Map.of("uid", me, "pageNo", 1)).getAsJsonArray("dataList").get(0).getAsJsonObject().get("id").getAsString();
        // A second review of the same request, now with type "2", is refused as already handled.
        assertEquals("该申请已处理", call(Url.hezouApplyAudit, Map.of("uid", me, "id", apply, "type", "2", "jujueReason", "")).get("resultNote").getAsString());
        // Once accepted, a new apply is answered with a note that the user may join directly.
        assertEquals("你已有合奏资格，可直接参与", call(Url.applyJoinHePai, Map.of("uid", oli, "hepaiId", duet)).get("resultNote").getAsString());

        // Oli fills slot 2 of the duet, which produces a joined-your-duet message for the duet's
        // owner.
        call(Url.releaseHePai, Map.of("uid", oli, "hepaiId", duet, "geziNow", "2", "video", "http://v/2.mp4", "saveType", "1"));
        NaviActivity joined = open(messages, R.id.llHezou);
        RecyclerView tabs = joined.findViewById(R.id.ryTab);
        seen(tabs);
        // Lays the tab row out so its child 2, the third tab, can be tapped.
        tabs.getChildAt(2).performClick();
        waitFor(() -> seen(joined.getWindow().getDecorView()).contains("参与了你的合奏《月光》"));
        call(Url.deleteHepai, Map.of("uid", me, "hepaiId", duet)); // out of the other tests' feeds
    }

    /** Taps the avatar of member i (the author first) in a duet's team row: their details page. */
    private static FragmentActivity member(HePaiDetailsAct page, int i) {
        RecyclerView team = page.findViewById(R.id.teamRv);
        // Waits for at least i+1 members, then scrolls and lays out the row, so the holder at
        // position i is bound rather than null.
        waitFor(() -> team.getAdapter().getItemCount() > i);
        team.scrollToPosition(i);
        seen(team);
        team.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivAvatar).performClick();
        return next(page);
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for the details page's pull-to-refresh strip
    public void joinedDuetsOnMyAndAnotherUsersDetailsPagesPlayAndRefresh() throws Exception {
        String amy = signIn("13800001901", "Amy");
        // The duet is started at slot 0. Bob joins at slot 1 and the viewer at slot 2 below,
        // giving a team row of three.
        String duet = call(Url.releaseHePai, Map.of("uid", amy, "type", "3", "geziNow", "0", "title", "三重奏", "video", "http://v/1.mp4", "saveType", "1")).get("hepaiId").getAsString();
        String bob = signIn("13800001902", "Bob");
        call(Url.releaseHePai, Map.of("uid", bob, "hepaiId", duet, "geziNow", "1", "video", "http://v/2.mp4", "saveType", "1"));
        String me = signIn("13800001903", "Cat");
        // infos lists the parts sorted before this one: Bob's part with his memberId, and the
        // viewer's own part.
        call(Url.releaseHePai, Map.of("uid", me, "hepaiId", duet, "geziNow", "2", "video", "http://v/3.mp4", "saveType", "1",
                "infos", List.of(Map.of("sort", "1", "video", "http://v/2.mp4", "memberId", bob), Map.of("sort", "2", "video", "http://v/3.mp4"))));

        // the duet's page, opened as MineVideoSecFra opens a joined duet; its team row: Amy, Bob, me
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HePaiDetailsAct.class).putExtra("hePaiId", duet).putExtra("isParticipate", true);
        // Built straight from an intent, with hePaiId and isParticipate set as the joined-duet
        // list sets them.
        HePaiDetailsAct page = Robolectric.buildActivity(HePaiDetailsAct.class, open).setup().get();
        // Member 2 is the viewer. Tab 1 of that details page holds the UserJoinFra list of joined
        // duets.
        UserJoinFra joined = find(onTab(member(page, 2), 1).getSupportFragmentManager(), UserJoinFra.class);
        waitFor(() -> seen(joined.getView()).contains("三重奏"));
        ((RecyclerView) joined.getView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        VideoPlayActivity play = next(joined.requireActivity());
        waitFor(() -> texts(play.getWindow().getDecorView()).contains("三重奏"));

        // Member 1 is Bob. His details page's tab 1 shows his joined duets.
        FragmentActivity bobs = onTab(member(page, 1), 1);
        SmartRefreshLayout pull = bobs.findViewById(R.id.refreshLayout);
        pullDown(pull);
        // The pull starts a refresh at once. The wait then needs the refresh to end and Bob's list
        // to show the duet.
        assertEquals(RefreshState.Refreshing, pull.getState());
        waitFor(() -> pull.getState() == RefreshState.None && seen(find(bobs.getSupportFragmentManager(), UserJoinSecFra.class).getView()).contains("三重奏"));
    }
}
