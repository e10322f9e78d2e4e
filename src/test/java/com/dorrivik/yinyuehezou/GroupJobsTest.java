/*
 * Robolectric tests that drive the app's group and chat screens end to end and check the results
 * on screen, through calls to the Url endpoints and through the Tencent IM SDK. Each test signs
 * users in, opens screens, clicks views by id or by visible text, waits for asynchronous work and
 * then asserts toasts, view texts or server responses. Static helpers wrap the recurring steps:
 * building the activity last started from the application context, confirming the latest dialog,
 * and querying a group's details or members. The Url fields are static and writable, so one test
 * swaps a URL and restores it in a finally block, keeping later calls on the real endpoint.
 */
package com.dorrivik.yinyuehezou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.C2CChatActivity;
import com.dorrivik.yinyuehezou.ui.activity.GroupChatActivity;
import com.dorrivik.yinyuehezou.ui.activity.MainActivity;
import com.dorrivik.yinyuehezou.ui.activity.NaviActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.fra.GroupInfoFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.GroupListFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.GroupPeopleFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.SearchGroupListFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.UserGroupFra;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Jobs 14-15: chats and groups. */
public class GroupJobsTest extends AppTest {

    /** Starts what was started last, e.g. from the application context (App.self). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started() {
        // Takes the next intent started on the application's shadow, so activities launched from
        // the app context rather than from an activity are found; the intent is consumed, and if
        // none was started i is null and the next line throws.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // Builds the class named in the intent's component and passes the intent so its extras
            // reach the activity; the unchecked cast relies on the caller's expected type, so a
            // mismatch shows up as a ClassCastException where the result is assigned.
            T t = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
            settle();
            return t;
        } catch (ClassNotFoundException e) {
            // Rethrown as an assertion failure so the helper needs no checked exception in its
            // signature.
            throw new AssertionError(e);
        }
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Confirms the most recent dialog: non-null input is typed into etCotent first, while null
     * leaves the field alone for plain confirmations. Only the latest dialog is reachable, so this
     * must run right after the expected dialog opens.
     */
    private static void dialogRight(String input) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (input != null) ((EditText) d.findViewById(R.id.etCotent)).setText(input);
        d.findViewById(R.id.tvRight).performClick();
        settle();
    }

    /**
     * Turns call's checked exceptions into assertion failures, so the helper can run inside the
     * lambdas given to waitFor.
     */
    private static JsonObject ask(String url, Map<String, ?> params) {
        try {
            return call(url, params);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Group details as seen by uid; the tests read the name from it and search its text for the
     * notice.
     */
    private static JsonObject group(String qunId, String uid) {
        return ask(Url.qun_details, Map.of("id", qunId, "uid", uid));
    }

    /**
     * The first page of up to 50 members as raw JSON text, so callers test membership or nicknames
     * by substring, such as "\"uid\":\"" plus an id.
     */
    private static String members(String qunId) {
        return ask(Url.qun_people_page, Map.of("qunId", qunId, "pageNo", "1", "pageSize", "50")).get("dataList").toString();
    }

    @Test
    public void createAGroupByStyleFindItAndJoin() throws Exception {
        String leader = signIn("13900001501", "Leader");
        Bundle b = new Bundle();
        b.putString("title", "Leader");
        b.putString("otherId", leader);
        // The fragment reads title and otherId from its arguments; here they open the leader's own
        // group list.
        Activity mine = open(UserGroupFra.class, b);
        root(mine).findViewById(R.id.rtCreate).performClick();
        NaviActivity create = next(mine);
        ((EditText) create.findViewById(R.id.etName)).setText("Jazz Cats");
        ((EditText) create.findViewById(R.id.etJieshao)).setText("We swing");
        // Saving without a style must be refused with the style toast, leaving the screen open for
        // the next step.
        create.findViewById(R.id.navi_right_text).performClick();
        assertEquals("请选择音乐风格", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.tvFengge).performClick();
        // The style picker is started for a result; the test builds it from the captured intent
        // and later hands its result back by hand, because the two activities were built
        // separately.
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        NaviActivity styles = Robolectric.buildActivity(NaviActivity.class, pick.intent).setup().get();
        // Style names load asynchronously, so the wait precedes the click.
        waitFor(() -> find(root(styles), "爵士") != null);
        click(root(styles), "爵士");
        styles.findViewById(R.id.btEnter).performClick();
        // Feeds the picker's result code and data into create, as if the picker had finished and
        // returned.
        shadowOf(create).receiveResult(pick.intent, shadowOf(styles).getResultCode(), shadowOf(styles).getResultIntent());
        assertEquals("爵士", ((TextView) create.findViewById(R.id.tvFengge)).getText().toString());
        create.findViewById(R.id.navi_right_text).performClick();
        waitFor(create::isFinishing);
        // Exactly one group is expected under this style filter, the one just created; its id
        // drives the member checks at the end.
        JsonArray jazz = call(Url.qun_page, Map.of("fenggeId", "3", "pageNo", "1", "pageSize", "10")).getAsJsonArray("dataList");
        assertEquals(1, jazz.size());
        String qunId = jazz.get(0).getAsJsonObject().get("id").getAsString();

        // Another user finds it under its style and by name, and joins.
        String joiner = signIn("13900001502", "Joiner");
        Activity square = open(GroupListFra.class, new Bundle());
        waitFor(() -> texts(root(square)).contains("爵士"));
        ((ViewPager) square.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The number in brackets is the member count, 1 for the leader alone, and it becomes 2
        // after the join below.
        waitFor(() -> texts(root(square)).contains("Jazz Cats(1)"));
        // A refresh that gets no answer stops its spinner and says it failed.
        View rows = find(root(square), "Jazz Cats(1)");
        while (!(rows instanceof SmartRefreshLayout)) rows = (View) rows.getParent();
        SmartRefreshLayout pull = (SmartRefreshLayout) rows;
        String qunPage = Url.qun_page;
        // Points the page URL at an endpoint that gives no answer, so the refresh fails; the
        // finally block restores it for the rest of this test and for other tests.
        Url.qun_page = "http://127.0.0.1:1/v2/qun_page";
        try {
            pullDown(pull);
            // Right after the pull the state is Refreshing, and the wait then requires the failure
            // path to reset it to None.
            assertEquals(RefreshState.Refreshing, pull.getState());
            waitFor(() -> pull.getState() == RefreshState.None);
        } finally {
            Url.qun_page = qunPage;
        }
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        Activity search = open(SearchGroupListFra.class, null);
        EditText et = search.findViewById(R.id.etSearch);
        et.setText("Jazz");
        // The search runs on the keyboard's search action, not on a button.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(root(search)).contains("Jazz Cats(1)"));
        click(root(search), "Jazz Cats(1)");
        // A result click opens a dialog with the group's introduction, and the wait checks that
        // both the dialog and its text are there before tvAdd is pressed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("We swing"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAdd).performClick();
        waitFor(() -> texts(root(search)).contains("Jazz Cats(2)"));

        Bundle q = new Bundle();
        q.putString("qunId", qunId);
        Activity people = open(GroupPeopleFra.class, q);
        waitFor(() -> texts(root(people)).contains("Joiner"));
        assertTrue(texts(root(people)).contains("Leader"));
        // The membership is checked on screen and in the server's member list.
        assertTrue(members(qunId).contains("\"uid\":\"" + joiner + "\""));
    }

    @Test
    @Config(qualifiers = "h2000dp") // a screen tall enough for the settings' member grid
    public void groupSettingsNicknameMuteRenameLeaveAndDismiss() throws Exception {
        // The group is made and joined through direct API calls, skipping the create screen.
        String owner = signIn("13900001511", "Owner");
        String qunId = call(Url.create_qun, Map.of("uid", owner, "name", "Folk Club", "jieshao", "songs", "fenggeId", "5"))
                .get("qunId").getAsString();
        String member = signIn("13900001512", "Member");
        call(Url.join_qun, Map.of("uid", member, "qunId", qunId));
        // Logs the member into the IM layer as well, so the chat screen and the SDK group query
        // below act as him.
        TUILogin.login(member, "", new NoCallback());

        // The member opens the group from his group list, then its settings.
        Bundle b = new Bundle();
        b.putString("title", "Member");
        b.putString("otherId", member);
        Activity list = open(UserGroupFra.class, b);
        waitFor(() -> find(root(list), "Folk Club(2)") != null);
        click(root(list), "Folk Club(2)");
        // The chat is fetched with started(), which reads intents started on the application
        // rather than on the list activity.
        GroupChatActivity chat = started();
        assertEquals("Folk Club(2)", ((TextView) chat.findViewById(R.id.tvName)).getText().toString());
        chat.findViewById(R.id.imMore).performClick();
        NaviActivity info = next(chat);
        // The leave button's label appearing marks the info screen as loaded.
        waitFor(() -> texts(root(info)).contains("删除并退出"));

        info.findViewById(R.id.llNicheng).performClick();
        dialogRight("Banjo");
        waitFor(() -> members(qunId).contains("Banjo"));

        info.findViewById(R.id.cbTixing).performClick();
        // One-element array so the anonymous callback can write the result; -1 marks no answer,
        // and since the assert follows at once it passes only if the callback has run by then.
        int[] opt = {-1};
        V2TIMManager.getGroupManager().getGroupsInfo(List.of(qunId), new V2TIMValueCallback<>() {
            public void onSuccess(List<V2TIMGroupInfoResult> r) {
                opt[0] = r.get(0).getGroupInfo().getRecvOpt();
            }

            public void onError(int code, String desc) {
            }
        });
        // After the cbTixing toggle, the SDK's receive option for this group must read 2.
        assertEquals(2, opt[0]);

        // A member may not change the notice; he leaves.
        info.findViewById(R.id.llGonggao).performClick();
        dialogRight("Members only");
        // Checked against the owner's view of the group, so the member's attempt must not reach
        // the server.
        assertFalse(group(qunId, owner).toString().contains("Members only"));
        info.findViewById(R.id.tvTuichu).performClick();
        // Confirming the leave needs no input; the member's nickname then leaves the member list.
        dialogRight(null);
        waitFor(info::isFinishing);
        assertFalse(members(qunId).contains("Banjo"));

        // The owner has eleven friends, more than the friend picker's first page.
        for (int i = 21; i <= 31; i++) {
            String pal = signIn("139000015" + i, "Pal" + i);
            call(Url.setMemberGuanZhu, Map.of("uid", pal, "otherId", owner));
            call(Url.setMemberGuanZhu, Map.of("uid", owner, "otherId", pal));
        }

        // The owner adds a friend checked on the picker's first page, after pulling up the second.
        signIn("13900001511", "Owner");
        Bundle g = new Bundle();
        g.putString("groupId", qunId);
        Activity ownerInfo = open(GroupInfoFra.class, g);
        waitFor(() -> find(root(ownerInfo), "添加") != null);
        click(root(ownerInfo), "添加");
        NaviActivity pick = next(ownerInfo);
        waitFor(() -> find(root(pick), "Pal21") != null);
        // Pal21 is checked on the first page, before the second page loads.
        click(root(pick), "Pal21");
        RecyclerView friends = pick.findViewById(R.id.xRecyclerView);
        long t = SystemClock.uptimeMillis();
        // A pull-up on the refresh layout: down at y 700, a move to y 100 and up at y 100, all at
        // x 200 and the same time. The 600 pixel upward drag asks for the next page, and the wait
        // expects all 11 friends in the adapter.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 700}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}})
            pick.findViewById(R.id.smart).dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 200, e[1], 0));
        waitFor(() -> friends.getAdapter().getItemCount() == 11);
        // The check made before the second page loaded must last through it, shown by Pal21
        // joining the group.
        pick.findViewById(R.id.navi_right_text).performClick();
        waitFor(pick::isFinishing);
        assertTrue(members(qunId).contains("\"nickname\":\"Pal21\""));

        // The owner renames the group, then dismisses it.
        ownerInfo.findViewById(R.id.llGroupDetail).performClick();
        Activity ziliao = next(ownerInfo);
        // Waits until the loaded name is shown, so the edit is made over it.
        waitFor(() -> ((EditText) ziliao.findViewById(R.id.etName)).getText().toString().equals("Folk Club"));
        ((EditText) ziliao.findViewById(R.id.etName)).setText("Folk Circle");
        ziliao.findViewById(R.id.tvSave).performClick();
        waitFor(() -> group(qunId, owner).get("name").getAsString().equals("Folk Circle"));
        // For the owner the same leave button dismisses the group; afterwards a keyword search
        // that would match the new name finds none.
        ownerInfo.findViewById(R.id.tvTuichu).performClick();
        dialogRight(null);
        waitFor(ownerInfo::isFinishing);
        assertEquals(0, call(Url.qun_page, Map.of("keyword", "Folk", "pageNo", "1", "pageSize", "10")).getAsJsonArray("dataList").size());
    }

    @Test
    @Config(qualifiers = "h2000dp") // a screen tall enough for the message tab's conversation rows
    public void chatsShowTheConversationAndNeedTheImLogin() throws Exception {
        // The friend's account is made first, and then signing in as the talker makes him the
        // current user.
        String friend = signIn("13900001402", "Friend");
        String me = signIn("13900001401", "Talker");
        Intent page = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("otherId", friend);

        // From the friend's page, the chat button: without the IM log-in the chat closes at once.
        V2TIMManager.getInstance().logout(new NoCallback());
        UserDetailActivity user = Robolectric.buildActivity(UserDetailActivity.class, page).setup().get();
        waitFor(() -> texts(root(user)).contains("Friend"));
        user.findViewById(R.id.imCall).performClick();
        assertTrue(next(user).isFinishing());

        TUILogin.login(me, "", new NoCallback());
        user.findViewById(R.id.imCall).performClick();
        C2CChatActivity c2c = next(user);
        settle();
        assertEquals("Friend", ((TextView) c2c.findViewById(R.id.tvName)).getText().toString());
        // Typed lines: the empty one is not sent, the other shows at once.
        click(root(c2c), "发送");
        ((EditText) ((ViewGroup) find(root(c2c), "发送").getParent()).getChildAt(0)).setText("Hello friend");
        click(root(c2c), "发送");
        assertTrue(texts(root(c2c)).contains(me + ": Hello friend"));
        // A line for the empty message would read as the user id, a colon and nothing after it.
        assertFalse(texts(root(c2c)).contains(me + ":  |"));
        // The message tab's conversation list now holds the chat.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.llMessage).performClick();
        settle();
        // The conversation row shows the friend's id as a text of its own.
        assertTrue(texts(root(main)).contains("| " + friend + " |"));

        // A duet shared to the friend, as the share screen sends it, shows in the chat.
        V2TIMManager.getInstance().sendC2CCustomMessage("{\"id\":\"7\",\"leixing\":\"1\",\"title\":\"Moon River duet\"}".getBytes(), friend, new NoValue());
        user.findViewById(R.id.imCall).performClick();
        // A fresh chat, opened from the same button, loads the shared message.
        assertTrue(texts(root(next(user))).contains(me + ": Moon River duet"));
    }

    /**
     * Empty callbacks for SDK calls whose effects the tests check in other ways.
     */
    private static class NoCallback implements V2TIMCallback {
        public void onSuccess() {
        }

        public void onError(int code, String desc) {
        }
    }

    private static class NoValue implements V2TIMValueCallback<V2TIMMessage> {
        public void onSuccess(V2TIMMessage m) {
        }

        public void onError(int code, String desc) {
        }
    }
}
