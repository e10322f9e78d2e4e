/*
 * Exercises the duet screens under Robolectric: each test makes users and duets through the
 * backend, signs the app in as the last user made, opens a screen and taps its views, then checks
 * the backend's record of the duet, comment or message, or what the screen shows. release posts a
 * duet as its author would and phone hands out new numbers. feed, row, until and click wait for
 * the backend, the adapters and the frames before each step, since RecyclerView binds rows only
 * after layout.
 */
package com.dorrivik.yinyuehezou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.bean.AttentionBean;
import com.dorrivik.yinyuehezou.bean.HePaiCommentBean;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MainActivity;
import com.dorrivik.yinyuehezou.ui.activity.NaviActivity;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.AuthorityFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.QuanXianDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.HomeCityFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.HomeHuaTiFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.HomeVideoFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.SearchFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.SearchResultFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.SearchUserFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.SearchVideoFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.ShareFriendFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.ShareHaoyouFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.ShareQunliaoFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaTopicFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.HePaiDetailsAct;
import com.dorrivik.yinyuehezou.ui.fragment.main.AttentionSecFra;
import com.dorrivik.yinyuehezou.ui.fragment.main.HomeFra;
import com.dorrivik.yinyuehezou.ui.tiktok.TikTokSingleViewActivity;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.view.CommentListDialogFra;
import com.dorrivik.yinyuehezou.view.HuiFuDialogFra;
import com.dorrivik.yinyuehezou.view.ReplyAct;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Jobs 5, 6, 7, 10, 11, 16 and 22: the duet feed and what can be done to a duet from it, comments,
 * topics, the following feed, search, sharing and who may join.
 */
public class DuetJobsTest extends AppTest {
    /**
     * Counter behind phone(); it only grows, so no two calls share a number while the class is
     * loaded and accounts never collide.
     */
    private static int phones = 0;

    /** Another user releases a one-cell duet through the backend, as PushVideoFra sends it. */
    private static String release(String uid, String title, String audit) throws Exception {
        // No topic and one cell.
        return release(uid, title, audit, "");
    }

    private static String release(String uid, String title, String audit, String huatiInfo) throws Exception {
        return release(uid, title, audit, huatiInfo, "1");
    }

    /** A duet of the given number of cells; one cell has no join bar. */
    private static String release(String uid, String title, String audit, String huatiInfo, String cells) throws Exception {
        // type carries the cell count, hepaiIfAudit the audit argument and huatiInfo the topic
        // JSON; the other keys get fixed values.
        Map<String, Object> m = new HashMap<>();
        m.put("huatiInfo", huatiInfo);
        m.put("uid", uid);
        m.put("type", cells);
        m.put("geziNow", "1");
        m.put("title", title);
        m.put("content", title + " 一起来");
        // The title goes into the video address, so each duet's video differs.
        m.put("video", "http://v/" + title + ".mp4");
        m.put("videoImg", "http://v/" + title + ".mp4");
        m.put("hepaiIfAudit", audit);
        m.put("ifxiazai", "1");
        m.put("sheinengkan", "1");
        m.put("sheinengkanuid", "");
        m.put("saveType", "1");
        m.put("city", "北京");
        // The backend answers with the new duet's id.
        return call(Url.releaseHePai, m).get("hepaiId").getAsString();
    }

    private static String phone() {
        // Eleven digits: the first call gives 13722500001.
        return "137225" + String.format("%05d", ++phones);
    }

    private static JsonObject details(String me, String id) throws Exception {
        // Details as the given user sees them, with per-viewer fields such as ifDianzan and
        // hepaiAuditState.
        return call(Url.getHePaiDetails, Map.of("uid", me, "hepaiId", id));
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets its first requests be answered before the caller looks at it.
        settle();
        return main;
    }

    /** The first page of the home tab's feed (发现) on a newly started main screen. */
    private static HomeVideoFra feed() {
        MainActivity main = main();
        HomeFra home = find(main.getSupportFragmentManager(), HomeFra.class);
        // HomeVideoFra is held by HomeFra's child manager, not by the activity's.
        return find(home.getChildFragmentManager(), HomeVideoFra.class);
    }

    private static RecyclerView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** Lets frames (layout, drawing) run too: the paused clock moves on a frame at each turn. */
    private static void until(java.util.function.BooleanSupplier cond) {
        waitFor(() -> {
            // waitFor only runs what is already due; moving the clock 20 ms per poll lets queued
            // frames and delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return cond.getAsBoolean();
        });
    }

    /** Clicks and lets the backend answer and the screens redraw. */
    private static void click(View v) {
        // Fails at once on a hidden view, where performClick would still run its listener.
        assertTrue(v.isShown());
        v.performClick();
        settle();
        // One more frame so lists redraw with what settle brought.
        until(() -> true);
    }

    /** The view with the id in the list's row i, scrolled into sight; NO_ID for the row itself. */
    private static View row(RecyclerView list, int i, int id) {
        // Waits for the adapter to hold row i, then scrolls to it, since only laid-out rows have
        // view holders.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        list.scrollToPosition(i);
        until(() -> list.findViewHolderForAdapterPosition(i) != null);
        // The view belongs to the holder bound now; after scrolling or reloading a row is fetched
        // again, as the tests do.
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        return id == View.NO_ID ? row : row.findViewById(id);
    }

    @Test
    public void feedLikesCollectsFollowsForwardsAndAsksToJoinADuet() throws Exception {
        String author = signIn(phone(), "作者甲");
        release(author, "独奏", "1");
        String id = release(author, "夜曲", "1", "", "2");
        // This signIn replaces the author as the app's stored login, so the feed is seen as the
        // listener.
        String me = signIn(phone(), "听众乙");
        HomeVideoFra page = feed();
        RecyclerView list = list(page, R.id.xRecyclerView);
        // Newest first: 夜曲 at row 0 and the one-cell 独奏 at row 1.
        until(() -> texts(list).contains("夜曲"));
        // a one-cell duet's row shows its one cell, not the cells of the other grids, nor a join bar
        assertTrue(row(list, 1, R.id.riVideo1).isShown());
        assertTrue(!row(list, 1, R.id.riVideo21).isShown() && !row(list, 1, R.id.riVideo31).isShown());
        assertTrue(!row(list, 1, R.id.rtRecord).isShown());

        // Each action goes to the backend on tap; the details read below checks all of them as
        // seen by me.
        click(row(list, 0, R.id.llZan));
        click(row(list, 0, R.id.llShoucang));
        click(row(list, 0, R.id.tvGuanzhu));
        click(row(list, 0, R.id.rtRecord));
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        click(row(list, 0, R.id.llShare));
        HePaiDetailsShareFra share = find(page.getChildFragmentManager(), HePaiDetailsShareFra.class);
        // Tapping rlDongtai on the share sheet is the forward that zhuanfa counts below.
        click(share.getView().findViewById(R.id.rlDongtai));

        JsonObject d = details(me, id);
        assertEquals("1", d.get("ifDianzan").getAsString());
        assertEquals("1", d.get("ifCollection").getAsString());
        assertEquals("1", d.get("ifGuanzhu").getAsString());
        assertEquals("0", d.get("hepaiAuditState").getAsString());
        assertEquals("1", d.get("zhuanfa").getAsString());
        // The follow label must also leave the list once the follow is shown.
        until(() -> !texts(list).contains("+ 关注"));

        // on its play page one pull down shows the feed's first duet again: one posted meanwhile
        click(row(list, 0, View.NO_ID));
        // page.requireActivity() is the MainActivity that started PlayActivity.
        PlayActivity play = next(page.requireActivity());
        until(() -> texts(play.getWindow().getDecorView()).contains("#夜曲"));
        // opening it records the listen: its author counts one listener and is told who heard which duet
        settle();
        // Read as the author: shoutingSum counts listeners, and the first notice names the
        // listener, the action and the title.
        JsonObject heard = call(Url.getZuijinTingzhongPage, Map.of("uid", author));
        assertEquals("1", heard.get("shoutingSum").getAsString());
        JsonObject notice = heard.getAsJsonArray("dataList").get(0).getAsJsonObject();
        assertEquals("听众乙 听了你的作品 夜曲", notice.get("nickname1").getAsString() + " " + notice.get("content1").getAsString() + " " + notice.get("title1").getAsString());
        // Released after the page loaded, so it appears only once the pull refreshes the list.
        release(author, "新曲", "0");
        View pull = play.findViewById(R.id.refreshLayout);
        pullDown(pull);
        until(() -> texts(play.getWindow().getDecorView()).contains("#新曲"));
    }

    @Test
    public void duetShownAloneIsLikedCollectedFollowedAndAskedToJoinByTheViewer() throws Exception {
        String author = signIn(phone(), "作者戊");
        String id = release(author, "夜航", "1", "", "2");
        String me = signIn(phone(), "听众己");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TikTokSingleViewActivity.class)
                .putExtra("bean", new Gson().fromJson(details(me, id), AttentionBean.class));
        TikTokSingleViewActivity page = Robolectric.buildActivity(TikTokSingleViewActivity.class, open).setup().get();
        click(page.findViewById(R.id.tvLike));
        click(page.findViewById(R.id.tvCollect));
        click(page.findViewById(R.id.tvFocus));
        // rtRecord asks to join the two-cell duet; the backend then records hepaiAuditState 0 for
        // me.
        click(page.findViewById(R.id.rtRecord));
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        JsonObject d = details(me, id);
        assertEquals("1", d.get("ifDianzan").getAsString());
        assertEquals("1", d.get("ifCollection").getAsString());
        assertEquals("1", d.get("ifGuanzhu").getAsString());
        assertEquals("0", d.get("hepaiAuditState").getAsString());
    }

    @Test
    public void sameCityPageListsTheDuetsOfTheLocatedCity() throws Exception {
        String author = signIn(phone(), "作者亥");
        release(author, "北京的歌", "0");
        // A second duet from a smaller map, with city 上海; it is the only one the page should list.
        Map<String, Object> m = new HashMap<>(Map.of("uid", author, "type", "1", "title", "上海的歌", "video", "http://v/sh.mp4", "saveType", "1", "city", "上海"));
        call(Url.releaseHePai, m);
        signIn(phone(), "同城甲");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "city", "上海"); // as MainActivity keeps the located city
        HomeFra home = find(main().getSupportFragmentManager(), HomeFra.class);
        // Tab 6 of ryTab puts HomeCityFra in the child manager.
        click(row(home.getView().findViewById(R.id.ryTab), 6, View.NO_ID));
        RecyclerView list = list(find(home.getChildFragmentManager(), HomeCityFra.class), R.id.xRecyclerView);
        until(() -> texts(row(list, 0, View.NO_ID)).contains("上海的歌"));
        // Exactly one row: the 北京 duet is left out.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void commentOnADuetReplyAndLikeTheComment() throws Exception {
        String author = signIn(phone(), "作者丙");
        String id = release(author, "晨曲", "0");
        String me = signIn(phone(), "评论丁");
        HomeVideoFra page = feed();
        RecyclerView feed = list(page, R.id.xRecyclerView);
        // llPinglun on a feed row opens the play page, where tvComment shows the comment list.
        click(row(feed, 0, R.id.llPinglun));
        PlayActivity play = next(page.requireActivity());
        until(() -> texts(play.getWindow().getDecorView()).contains("晨曲"));
        click(play.findViewById(R.id.tvComment));
        CommentListDialogFra comments = find(play.getSupportFragmentManager(), CommentListDialogFra.class);
        ((EditText) comments.getView().findViewById(R.id.etComment)).setText("好听");
        click(comments.getView().findViewById(R.id.ivSend));
        RecyclerView list = list(comments, R.id.xRecyclerView);
        until(() -> texts(list).contains("好听"));

        // Replies to the comment at row 0, the only one.
        click(row(list, 0, R.id.llReply));
        HuiFuDialogFra reply = find(comments.getChildFragmentManager(), HuiFuDialogFra.class);
        ((EditText) reply.getView().findViewById(R.id.etComment)).setText("谢谢");
        click(reply.getView().findViewById(R.id.tvSend));
        click(row(list, 0, R.id.llZan));
        // Read back as me: the like raised dianzanNum of the first comment to 1.
        JsonObject c = call(Url.getHePaiPingLunList, Map.of("uid", me, "hepaiId", id)).getAsJsonArray("dataList").get(0).getAsJsonObject();
        assertEquals("1", c.get("dianzanNum").getAsString());

        click(row(list, 0, R.id.llPinglun));
        // llPinglun on a comment row opens ReplyAct, which lists the replies.
        ReplyAct replies = next(play);
        until(() -> texts(replies.getWindow().getDecorView()).contains("谢谢"));

        // a guest's likes on the reply page are refused by the server: the counts shown stay
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "uid", "");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "token", "");
        // Listed without a uid, as a guest would ask, and passed to ReplyAct as its data extra.
        JsonObject seen = call(Url.getHePaiPingLunList, Map.of("hepaiId", id)).getAsJsonArray("dataList").get(0).getAsJsonObject();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReplyAct.class)
                .putExtra("hepaiId", id).putExtra("data", new Gson().fromJson(seen, HePaiCommentBean.class));
        ReplyAct guest = Robolectric.buildActivity(ReplyAct.class, open).setup().get();
        click(guest.findViewById(R.id.llZan));
        RecyclerView rows = guest.findViewById(R.id.xRecyclerView);
        click(row(rows, 0, R.id.llZan));
        // Both counts stay as loaded: 1 for the comment liked above and 0 for the reply.
        assertEquals("1", ((TextView) guest.findViewById(R.id.tvZanNum)).getText().toString());
        assertEquals("0", ((TextView) row(rows, 0, R.id.tvZanNum)).getText().toString());
    }

    @Test
    public void topicsListOpenAndCollect() throws Exception {
        String author = signIn(phone(), "作者戊");
        // huatiInfo is a JSON array of topic id and name, here one topic.
        release(author, "茉莉花", "0", "[{\"huatiId\":\"3\",\"huatiName\":\"古典小品\"}]");
        String me = signIn(phone(), "听众己");
        HomeFra home = find(main().getSupportFragmentManager(), HomeFra.class);
        // Tab 3 puts HomeHuaTiFra in the child manager.
        click(row(home.getView().findViewById(R.id.ryTab), 3, View.NO_ID));
        HomeHuaTiFra topics = find(home.getChildFragmentManager(), HomeHuaTiFra.class);
        RecyclerView list = list(topics, R.id.xRecyclerView);
        until(() -> texts(list).contains("古典小品"));
        int at = 0;
        while (!texts(list.getChildAt(at)).contains("古典小品")) at++;
        click(list.getChildAt(at));

        NaviActivity navi = next(home.requireActivity());
        DaKaTopicFra topic = shown(navi);
        // The topic page counts its one duet and lists it.
        until(() -> texts(topic.getView()).contains("1条内容") && texts(topic.getView()).contains("茉莉花"));
        click(topic.getView().findViewById(R.id.llShoucang));
        // The collected topic heads my list of collected topics.
        JsonObject mine = call(Url.collection_huati_page, Map.of("uid", me));
        assertEquals("古典小品", mine.getAsJsonArray("dataList").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void followingFeedShowsTheWorkOfFollowedUsers() throws Exception {
        String author = signIn(phone(), "作者庚");
        release(author, "关注的歌", "0");
        String other = signIn(phone(), "路人辛");
        release(other, "别人的歌", "0");
        String me = signIn(phone(), "粉丝壬");
        // me follows only the author, not other.
        call(Url.setMemberGuanZhu, Map.of("uid", me, "otherId", author));
        MainActivity main = main();
        click(main.findViewById(R.id.llAttention));
        AttentionSecFra attention = find(main.getSupportFragmentManager(), AttentionSecFra.class);
        RecyclerView list = list(attention, R.id.myrecycle);
        // Waits for the followed user's work in myrecycle and the user in ryGuanzhu, then checks
        // the other user's work is absent.
        until(() -> texts(list).contains("关注的歌") && texts(list(attention, R.id.ryGuanzhu)).contains("作者庚"));
        assertTrue(!texts(list).contains("别人的歌"));
    }

    @Test
    public void searchFindsDuetsAndUsersAndKeepsHotWords() throws Exception {
        String author = signIn(phone(), "琴师癸");
        release(author, "渔舟唱晚", "0");
        signIn(phone(), "搜索者");
        HomeFra home = find(main().getSupportFragmentManager(), HomeFra.class);
        click(home.getView().findViewById(R.id.imSeach));
        NaviActivity navi = next(home.requireActivity());
        SearchFra search = shown(navi);
        EditText box = search.getView().findViewById(R.id.etSrarch);
        box.setText("渔舟");
        // The box searches on the IME search action, not on typing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The search opens a new NaviActivity showing SearchResultFra.
        NaviActivity results = next(navi);
        SearchResultFra result = shown(results);
        until(() -> texts(list(find(result.getChildFragmentManager(), SearchVideoFra.class), R.id.xRecyclerView)).contains("渔舟唱晚"));

        // The same box on the still-open search screen starts a second search.
        box.setText("琴师");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        SearchResultFra users = shown(next(navi));
        // Tab 2 of the results shows SearchUserFra.
        click(row(users.getView().findViewById(R.id.ryTab), 2, View.NO_ID));
        until(() -> texts(list(find(users.getChildFragmentManager(), SearchUserFra.class), R.id.xRecyclerView)).contains("琴师癸"));
        // what was searched now leads the hot words of a newly opened search
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(home.getView().findViewById(R.id.imSeach));
        SearchFra hot = shown(next(home.requireActivity()));
        until(() -> texts(hot.getView().findViewById(R.id.flowFire)).contains("渔舟"));
    }

    /** Opens the share sheet of the feed's first row. */
    private static HePaiDetailsShareFra shareSheet(HomeVideoFra page) {
        click(row(list(page, R.id.xRecyclerView), 0, R.id.llShare));
        // The sheet is added to the page's child fragment manager.
        return find(page.getChildFragmentManager(), HePaiDetailsShareFra.class);
    }

    /** Taps the sheet's action button with the name. */
    private static void action(HePaiDetailsShareFra sheet, String name) {
        RecyclerView buttons = list(sheet, R.id.ryButton);
        // No end condition: a name missing from the sheet makes row() time out after 10 s with an
        // AssertionError.
        for (int i = 0; ; i++) {
            // texts() joins TextViews with " | " and trims, so a one-label row reads "name |".
            if (texts(row(buttons, i, View.NO_ID)).equals(name + " |")) {
                click(row(buttons, i, View.NO_ID));
                return;
            }
        }
    }

    @Test
    public void shareADuetToAFriendAndToAGroup() throws Exception {
        String friend = signIn(phone(), "好友子");
        String id = release(friend, "送别", "0");
        String me = signIn(phone(), "分享丑");
        // Both follow each other, after which the friend is expected in the friends tab.
        call(Url.setMemberGuanZhu, Map.of("uid", me, "otherId", friend));
        call(Url.setMemberGuanZhu, Map.of("uid", friend, "otherId", me));
        // create_qun answers with the new group's id, later matched as its chatId.
        String group = call(Url.create_qun, Map.of("uid", me, "name", "民乐群")).get("id").getAsString();
        HomeVideoFra page = feed();
        until(() -> texts(list(page, R.id.xRecyclerView)).contains("送别"));
        click(shareSheet(page).getView().findViewById(R.id.rlFriend));

        NaviActivity navi = next(page.requireActivity());
        ShareFriendFra share = shown(navi);
        RecyclerView friends = list(find(share.getChildFragmentManager(), ShareHaoyouFra.class), R.id.xRecyclerView);
        until(() -> texts(friends).contains("好友子"));
        click(row(friends, 0, View.NO_ID));
        // Tapping a friend starts a chat with the friend's uid as chatId.
        assertEquals(friend, shadowOf(navi).getNextStartedActivity().getStringExtra("chatId"));
        // Tab 1 switches to the group list.
        click(row(share.getView().findViewById(R.id.ryTab), 1, View.NO_ID));
        RecyclerView groups = list(find(share.getChildFragmentManager(), ShareQunliaoFra.class), R.id.xRecyclerView);
        until(() -> texts(groups).contains("民乐群"));
        click(row(groups, 0, View.NO_ID));
        assertEquals(group, shadowOf(navi).getNextStartedActivity().getStringExtra("chatId"));

        List<String> sent = new ArrayList<>();
        // Collects the custom data of every message read; both history reads must answer within
        // the settle below.
        V2TIMValueCallback<List<V2TIMMessage>> read = new V2TIMValueCallback<List<V2TIMMessage>>() {
            public void onSuccess(List<V2TIMMessage> l) {
                for (V2TIMMessage m : l) sent.add(new String(m.getCustomData()));
            }

            public void onError(int code, String desc) {
            }
        };
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(friend, 10, null, read);
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(group, 10, null, read);
        settle();
        assertEquals(2, sent.size());
        // Each shared message's custom data carries the duet id as a quoted JSON string.
        assertTrue(sent.get(0).contains("\"" + id + "\"") && sent.get(1).contains("\"" + id + "\""));
    }

    @Test
    public void authorSetsThatJoiningNeedsReview() throws Exception {
        String me = signIn(phone(), "作者寅");
        String id = release(me, "春江", "0", "", "2");
        HomeVideoFra page = feed();
        until(() -> texts(list(page, R.id.xRecyclerView)).contains("春江"));
        action(shareSheet(page), "权限");
        QuanXianDialogFra rights = find(page.getChildFragmentManager(), QuanXianDialogFra.class);
        // cbXuyao turns hepaiIfAudit to 1 and cbBuyunxu ifxiazai to 0, as the backend then
        // reports.
        click(rights.getView().findViewById(R.id.cbXuyao));
        click(rights.getView().findViewById(R.id.cbBuyunxu));
        JsonObject d = details(me, id);
        assertEquals("1", d.get("hepaiIfAudit").getAsString());
        assertEquals("0", d.get("ifxiazai").getAsString());

        String other = signIn(phone(), "乐手卯");
        // Another user asks to join through the backend and gets the submitted note.
        assertEquals("申请已提交", call(Url.applyJoinHePai, Map.of("uid", other, "hepaiId", id)).get("resultNote").getAsString());

        // back as the author, the same switch on the duet's page in my profile (MineVideoSecFra opens it so)
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "uid", me);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HePaiDetailsAct.class)
                .putExtra("hePaiId", id).putExtra("fromPersonal", true);
        HePaiDetailsAct page2 = Robolectric.buildActivity(HePaiDetailsAct.class, open).setup().get();
        until(() -> texts(page2.getWindow().getDecorView()).contains("春江"));
        // llForward opens the same share sheet, whose 权限 action here opens AuthorityFra.
        click(page2.findViewById(R.id.llForward));
        action(find(page2.getSupportFragmentManager(), HePaiDetailsShareFra.class), "权限");
        AuthorityFra auth = find(page2.getSupportFragmentManager(), AuthorityFra.class);
        // The switch starts on, reflecting hepaiIfAudit 1 set above; tapping it sets hepaiIfAudit
        // to 0 and leaves ifYincang at 0.
        assertTrue(((CompoundButton) auth.getView().findViewById(R.id.scAgree)).isChecked());
        click(auth.getView().findViewById(R.id.scAgree));
        assertEquals("0", details(me, id).get("hepaiIfAudit").getAsString());
        assertEquals("0", details(me, id).get("ifYincang").getAsString());
    }

    @Test
    public void onlyTheAuthorMayDeleteADuet() throws Exception {
        String other = signIn(phone(), "作者辰");
        String theirs = release(other, "他的歌", "0");
        String me = signIn(phone(), "作者巳");
        String mine = release(me, "我的歌", "0");
        HomeVideoFra page = feed();
        RecyclerView list = list(page, R.id.xRecyclerView);
        // Mine was released last, so it leads the feed.
        until(() -> texts(row(list, 0, View.NO_ID)).contains("我的歌") && texts(row(list, 1, View.NO_ID)).contains("他的歌"));
        // Scrolls back after row 1 was fetched, so row 0's share button is in sight.
        list.scrollToPosition(0);
        HePaiDetailsShareFra sheet = shareSheet(page);
        assertTrue(texts(sheet.getView()).contains("删除") && !texts(sheet.getView()).contains("举报"));
        action(sheet, "删除");
        // tvRight confirms the delete dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvRight));
        until(() -> texts(row(list, 0, View.NO_ID)).contains("他的歌"));
        // The deleted duet's details now come back with result 1.
        assertEquals("1", call(Url.getHePaiDetails, Map.of("uid", me, "hepaiId", mine)).get("result").getAsString());

        sheet = shareSheet(page);
        // For another's duet the sheet offers a report instead, and the backend refuses my delete
        // with result 1.
        assertTrue(texts(sheet.getView()).contains("举报") && !texts(sheet.getView()).contains("删除"));
        assertEquals("1", call(Url.deleteHepai, Map.of("uid", me, "hepaiId", theirs)).get("result").getAsString());
    }

    @Test
    public void askingAgainWaitsForTheAuthorAndMayFollowARefusal() throws Exception {
        String author = signIn(phone(), "作者午");
        String id = release(author, "慢板", "1", "", "2");
        String me = signIn(phone(), "乐手未");
        HomeVideoFra page = feed();
        RecyclerView list = list(page, R.id.xRecyclerView);
        until(() -> texts(list).contains("慢板"));
        // The first tap asks to join; the second finds the request pending.
        click(row(list, 0, R.id.rtRecord));
        click(row(list, 0, R.id.rtRecord));
        assertEquals("已提交合拍申请，待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("已提交申请，请等待作者审核", call(Url.applyJoinHePai, Map.of("uid", me, "hepaiId", id)).get("resultNote").getAsString());

        String apply = call(Url.getHezouMessagePage, Map.of("uid", author)).getAsJsonArray("dataList").get(0).getAsJsonObject().get("id").getAsString();
        // The author answers the newest request with type 2 and a reason; the test treats this as
        // refusing it.
        call(Url.hezouApplyAudit, Map.of("uid", author, "id", apply, "type", "2", "jujueReason", "声部已满"));
        // A fresh feed loads the duet's state after the answer.
        HomeVideoFra again = feed();
        RecyclerView list2 = list(again, R.id.xRecyclerView);
        until(() -> texts(list2).contains("慢板"));
        click(row(list2, 0, R.id.rtRecord));
        // After the answer the tap opens a dialog; tvRight asks anew, which sets hepaiAuditState
        // back to 0.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvRight));
        assertEquals("0", details(me, id).get("hepaiAuditState").getAsString());
    }

    @Test
    public void emptyCommentsAndRepliesAreNotSent() throws Exception {
        String author = signIn(phone(), "作者申");
        String id = release(author, "小夜曲", "0");
        String me = signIn(phone(), "评论酉");
        // The author's own comment gives the list a row 0 to reply to.
        call(Url.addHePaiPingLun, Map.of("uid", author, "hepaiId", id, "type", "1", "content", "欢迎合奏"));
        HomeVideoFra page = feed();
        click(row(list(page, R.id.xRecyclerView), 0, R.id.llPinglun));
        PlayActivity play = next(page.requireActivity());
        until(() -> texts(play.getWindow().getDecorView()).contains("小夜曲"));
        click(play.findViewById(R.id.tvComment));
        CommentListDialogFra comments = find(play.getSupportFragmentManager(), CommentListDialogFra.class);
        ((EditText) comments.getView().findViewById(R.id.etComment)).setText("   ");
        // Three spaces count as empty; nothing should be sent.
        click(comments.getView().findViewById(R.id.ivSend));
        RecyclerView list = list(comments, R.id.xRecyclerView);
        click(row(list, 0, R.id.llReply));
        HuiFuDialogFra reply = find(comments.getChildFragmentManager(), HuiFuDialogFra.class);
        // The reply is sent with its box left empty.
        click(reply.getView().findViewById(R.id.tvSend));
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
        // The reply dialog stays open after the refusal.
        assertTrue(reply.isAdded());

        // Only the author's comment was stored.
        assertEquals("1", call(Url.getHePaiDetails, Map.of("uid", me, "hepaiId", id)).get("pinglunNum").getAsString());
        // The backend too refuses empty content.
        assertEquals("1", call(Url.addHePaiPingLun, Map.of("uid", me, "hepaiId", id, "type", "1", "content", "")).get("result").getAsString());
    }
}
