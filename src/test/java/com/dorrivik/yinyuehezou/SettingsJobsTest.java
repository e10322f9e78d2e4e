/*
 * Robolectric tests that drive the settings screen, the blocked-user list, a one-to-one chat and
 * the app-update offer by clicking real views, then check the outcome both on screen and by
 * querying the backend through call. Each test signs in with its own phone number, so accounts
 * made by one test never meet another's. The private helpers share one pattern: a click opens a
 * dialog, dialog() picks up whichever dialog was shown last, and answer or pick fills it and
 * presses its confirm button. Because lists only bind rows after a layout pass, laidOut is run
 * before searching list rows with all, texts or clickText.
 */
package com.dorrivik.yinyuehezou;

import static com.dorrivik.yinyuehezou.AccountJobsTest.result;
import static com.dorrivik.yinyuehezou.AccountJobsTest.storedUid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.C2CChatActivity;
import com.dorrivik.yinyuehezou.ui.activity.MainActivity;
import com.dorrivik.yinyuehezou.ui.activity.NaviActivity;
import com.dorrivik.yinyuehezou.ui.fragment.login.LoginFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.SetFra;
import com.dorrivik.yinyuehezou.utils.Md5;
import com.google.gson.JsonArray;
import com.king.app.updater.service.DownloadService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Jobs 19, 20 and 28: settings, blocking users, updating the app. */
public class SettingsJobsTest extends AppTest {

    /** Settings, as MineFra's button opens it. */
    private static NaviActivity settings() {
        // Settling before returning lets callers read loaded fields right away;
        // editTheProfileInSettings reads the signed-in name from tvName straight after this call.
        NaviActivity set = open(SetFra.class, new Bundle());
        settle();
        return set;
    }

    private static JsonObject me(String uid) throws Exception {
        // Fetches the stored profile for uid, so tests check what the server kept rather than what
        // the screen shows; nickname, sex, birthday, province, city, jianjie, notice1 and the
        // instrument dataList are all read from it.
        return call(Url.userInfo, Map.of("uid", uid));
    }

    private static Dialog dialog() {
        // Always the most recently shown dialog, so answer, pick and the tvRight clicks must come
        // straight after the click that opened the dialog they mean.
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the latest edit dialog (EditDialog, EditPopup) and confirms. */
    private static void answer(String text) {
        ((EditText) dialog().findViewById(R.id.etCotent)).setText(text);
        // tvRight is the confirm button of the edit dialogs; it is clicked on the dialog that is
        // latest after the text is set.
        dialog().findViewById(R.id.tvRight).performClick();
    }

    /** Sets the picker dialog's columns to the given positions and confirms. */
    private static void pick(int... values) {
        // The cast holds only for the picker dialogs opened from the sex, age and site rows.
        AlertDialog d = (AlertDialog) dialog();
        // Columns come back in view-tree order, so values[0] goes to the first picker met in a
        // depth-first walk, values[1] to the next, and so on.
        List<NumberPicker> columns = all(d.getWindow().getDecorView(), NumberPicker.class);
        // Columns beyond values.length keep their current position; pick() with no values confirms
        // every column as it opened, which the age test expects to give today's date as the
        // birthday.
        for (int i = 0; i < values.length; i++) columns.get(i).setValue(values[i]);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm click posted to the main thread before the caller goes on to
        // the next row or to settle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, pre-order search that includes root itself; the order of the result is the
     * order pick relies on.
     */
    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    /** Lays the window out, so that lists bind their rows. */
    private static View laidOut(Activity a) {
        // Measures with EXACTLY specs at a fixed 1080×1920 size so the window takes that size
        // whatever its content wants, giving lists room to bind their visible rows.
        View d = a.getWindow().getDecorView();
        // Two measure-and-layout passes are made; callers such as waitFor lambdas call this on
        // every poll, so rows that arrive later are bound on a later call.
        for (int i = 0; i < 2; i++) {
            d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            d.layout(0, 0, 1080, 1920);
        }
        return d;
    }

    /** Clicks the shown row holding the text (the nearest clickable view around it). */
    private static void clickText(View root, String text) {
        for (TextView t : all(root, TextView.class)) {
            // contentEquals compares with any CharSequence, so styled text (a Spanned) still
            // matches when its characters equal the given text.
            if (!text.contentEquals(t.getText())) continue;
            View v = t;
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            v.performClick();
            return;
        }
        // Lists every text on screen so a failure shows what was there instead of the wanted row.
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    @Test
    public void editTheProfileInSettings() throws Exception {
        // signIn returns the new account's uid, used below to read the stored profile.
        String uid = signIn("13900001901", "设置用户");
        NaviActivity set = settings();
        assertTrue(texts(set.findViewById(R.id.tvName)).contains("设置用户"));

        set.findViewById(R.id.llName).performClick();
        answer("新昵称");
        set.findViewById(R.id.llSex).performClick();
        // The second entry of the sex picker, which the server is then expected to hold as 女.
        pick(1);
        set.findViewById(R.id.llAge).performClick();
        pick();
        set.findViewById(R.id.llSite).performClick();
        // The eleventh entry of the first column and the first of the second; the test expects
        // these to give 浙江省杭州市 once the province and city fields are joined.
        pick(10, 0);
        set.findViewById(R.id.llRemark).performClick();
        answer("爱拉大提琴");
        // Lets every update request sent by the dialogs reach the server before the profile is
        // read back.
        settle();

        JsonObject me = me(uid);
        assertEquals("新昵称", me.get("nickname").getAsString());
        assertEquals("女", me.get("sex").getAsString());
        // Follows from pick() above leaving the date columns at their opening position; the
        // expected value is built with the same yyyy-MM-dd pattern.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), me.get("birthday").getAsString());
        assertEquals("浙江省杭州市", me.get("province").getAsString() + me.get("city").getAsString());
        assertEquals("爱拉大提琴", me.get("jianjie").getAsString());
        // The screen shows the joined province and city too, so the view is updated as well as the
        // server.
        assertEquals("浙江省杭州市", ((TextView) set.findViewById(R.id.tvSite)).getText().toString());
    }

    @Test
    public void chooseInstruments() throws Exception {
        String uid = signIn("13900001902", "乐手");
        NaviActivity set = settings();
        set.findViewById(R.id.llYueqi).performClick();
        // llYueqi starts a new screen; next(set) takes the activity that settings started.
        NaviActivity mine = next(set);
        settle();
        mine.findViewById(R.id.navi_right_text).performClick();
        NaviActivity edit = next(mine);
        // Polls until the instrument list has bound a row reading 钢琴, laying the window out on
        // each poll since rows are only created by layout.
        waitFor(() -> all(laidOut(edit), TextView.class).stream().anyMatch(t -> "钢琴".contentEquals(t.getText())));

        // The first instrument (钢琴) for 1 year: its year row, then the picker's third entry.
        laidOut(edit).findViewById(R.id.llYear).performClick();
        // The third entry; the stored year for 钢琴 is expected to be "1".
        pick(2);
        edit.findViewById(R.id.navi_right_text).performClick();
        // The edit screen finishes once saving is done, so the server is queried only after that.
        waitFor(edit::isFinishing);

        JsonArray chosen = me(uid).getAsJsonArray("dataList");
        // Only the one row that had a year set counts as chosen, so exactly one instrument is
        // stored.
        assertEquals(1, chosen.size());
        assertEquals("钢琴", chosen.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("1", chosen.get(0).getAsJsonObject().get("year").getAsString());
    }

    @Test
    public void noticesAndAgreements() throws Exception {
        String uid = signIn("13900001903", "通知用户");
        NaviActivity set = settings();
        set.findViewById(R.id.llMessage).performClick();
        NaviActivity notices = next(set);
        CheckBox comments = notices.findViewById(R.id.cbPinglun);
        // A new account starts with this notice on; waiting for the box to be checked makes sure
        // the stored settings have loaded before it is clicked.
        waitFor(comments::isChecked);
        comments.performClick();
        settle();
        // One click turns the comment notice off, stored under notice1.
        assertEquals("0", me(uid).get("notice1").getAsString());

        // The settings activity stays alive behind the notices screen, so its rows can still be
        // clicked.
        set.findViewById(R.id.llYonghu).performClick();
        NaviActivity web = next(set);
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.navi_title)).getText().toString());
        assertEquals(Url.YHXY, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // Fetches the agreement page directly, outside the WebView, to check the server really
        // serves it.
        String page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(Url.YHXY).build()).execute().body().string();
        assertTrue(page.contains("用户协议"));
    }

    @Test
    public void leavingTheNoticesBeforeTheyLoad() throws Exception {
        signIn("13900001907", "离开用户");
        NaviActivity set = settings();
        set.findViewById(R.id.llMessage).performClick();
        // Back at once, while the screen opens and its settings are still on their way.
        ActivityController<NaviActivity> notices = Robolectric.buildActivity(NaviActivity.class, shadowOf(set).getNextStartedActivity()).create().start();
        notices.get().onBackPressed();
        // Stops and destroys the screen by hand before its replies arrive.
        notices.stop().destroy();
        // Lets the pending replies come in after destruction; the test passes only if handling
        // them on a destroyed screen does not throw.
        settle();
        assertTrue(notices.get().isDestroyed());
    }

    @Test
    public void logOutAndCloseTheAccount() throws Exception {
        signIn("13900001904", "退出用户");
        NaviActivity set = settings();
        // btLogout signs out; llLogout below closes the account instead.
        set.findViewById(R.id.btLogout).performClick();
        waitFor(set::isFinishing);
        assertTrue(shown(next(set)) instanceof LoginFra);
        // An empty stored uid shows the app no longer holds a signed-in user.
        assertEquals("", storedUid());

        String phone = "13900001905";
        signIn(phone, "注销用户");
        NaviActivity again = settings();
        again.findViewById(R.id.llLogout).performClick();
        // Confirms the account-closing dialog that llLogout opens.
        dialog().findViewById(R.id.tvRight).performClick();
        waitFor(again::isFinishing);
        assertTrue(shown(next(again)) instanceof LoginFra);
        assertEquals("", storedUid());
        // Logging in again with the closed account's phone and password gets result "1", so
        // closing the account is kept by the server, not only on the device.
        assertEquals("1", result(Url.userLogin, Map.of("phone", phone, "password", Md5.encode("pw" + phone))));
    }

    @Test
    public void blockFromTheChatAndUnblockInTheBlackList() throws Exception {
        // The user to be blocked, made without signing in so the signed-in user stays the blocker.
        String other = AccountJobsTest.account("13900002001", "pass");
        String uid = signIn("13900002002", "拉黑者");
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();

        // The chat, as UserDetailActivity opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), C2CChatActivity.class)
                .putExtra("chatType", 1).putExtra("chatId", other).putExtra("chatName", "用户2001");
        // chatType 1 with chatId and chatName are the extras a one-to-one chat is opened with; the
        // screen stays open (checked next) only if it accepts them.
        C2CChatActivity chat = Robolectric.buildActivity(C2CChatActivity.class, intent).setup().get();
        assertFalse(chat.isFinishing());
        chat.findViewById(R.id.imMore).performClick();
        // imMore opens a menu dialog; its 拉黑 row is found by text because it has no id of its own
        // here.
        clickText(dialog().getWindow().getDecorView(), "拉黑");
        // A second dialog asks to confirm blocking; tvRight confirms it.
        dialog().findViewById(R.id.tvRight).performClick();
        waitFor(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        // The server now lists exactly one blocked user for this account.
        assertEquals(1, call(Url.blacklistPage, Map.of("uid", uid)).getAsJsonArray("dataList").size());

        NaviActivity set = settings();
        set.findViewById(R.id.llBlack).performClick();
        NaviActivity black = next(set);
        // The blocked user's row appears once the list has loaded and been laid out.
        waitFor(() -> texts(laidOut(black)).contains("用户2001"));
        // btJiechu is found on the first row holding it, which is the only row here.
        laidOut(black).findViewById(R.id.btJiechu).performClick();
        dialog().findViewById(R.id.tvRight).performClick();
        // With the one entry removed the list is empty and llNoData is shown.
        waitFor(() -> black.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, call(Url.blacklistPage, Map.of("uid", uid)).getAsJsonArray("dataList").size());
    }

    @Test
    public void updateTheAppWhenANewerVersionExists() throws Exception {
        signIn("13900002801", "升级用户");
        // The current published version is kept so finally can restore it; the last test expects
        // "already current" with it in place.
        JsonObject old = call(Url.getVersionUpdate, Map.of());
        String apk = server.address() + "/download/yinyuehezou-2.0.apk";
        // Uploads a small body to the download path so the updater's service has a file to fetch.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(apk)
                .put(okhttp3.RequestBody.create(null, new byte[]{'P', 'K', 3, 4})).build()).execute().close();
        // Publishes version 2 with the uploaded file and a change note, so the app finds a newer
        // version when it checks.
        server.publishVersion(2, "2.0", apk, "新增节拍器");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // The main screen checks for updates on start and shows the offer as a PopupWindow.
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(offer.isShowing());
            // AppUpdater hands the download to its service, which fetches the published file.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                    Robolectric.setupService(DownloadService.class).onBind(null));
            // tv_agree accepts the update and starts the download through the bound service.
            offer.getContentView().findViewById(R.id.tv_agree).performClick();
            // Peeking does not consume the started activity, so the next line can still take it.
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The downloaded file is handed to the installer through the updater's FileProvider
            // under the app's package.
            assertEquals("com.dorrivik.yinyuehezou.AppUpdaterFileProvider", install.getData().getAuthority());

            // Settings' "check for updates" offers it too.
            settings().findViewById(R.id.llVersion).performClick();
            // A popup other than the first one shows the settings check opened its own offer.
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != offer);
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        } finally {
            // Runs even if an assertion fails, so later tests see the original version again.
            server.publishVersion(old.get("number").getAsInt(), old.get("version").getAsString(),
                    old.get("url").getAsString(), old.get("content").getAsString());
        }
    }

    @Test
    public void settingsRefuseEmptyTextAndSayWhenTheAppIsCurrent() throws Exception {
        String uid = signIn("13900001906", "原名");
        NaviActivity set = settings();
        set.findViewById(R.id.llName).performClick();
        // Tapping outside must not dismiss the edit dialog.
        assertFalse(shadowOf(dialog()).isCancelableOnTouchOutside());
        // Confirming empty text is refused: a toast asks for content and the dialog stays open.
        answer("");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        settle();
        // The server still holds the original name, so nothing was sent for the empty answer.
        assertEquals("原名", me(uid).get("nickname").getAsString());

        set.findViewById(R.id.llVersion).performClick();
        // With no newer version published, the check only shows this toast.
        waitFor(() -> "当前已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
