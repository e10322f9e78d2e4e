/*
 * Drives the wallet, VIP and invitation screens under Robolectric and checks both what they show
 * and what the backend reached through call then holds. Each test signs in a new phone number and
 * seeds data with direct backend calls. It then opens screens from the main screen's mine tab
 * through mine(), or directly, and taps views by id. invited registers a second account with the
 * inviter's code, which gives the inviter a reward record and a balance. userInfo, read through
 * info, is the independent check after each tap.
 */
package com.dorrivik.yinyuehezou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;

import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MainActivity;
import com.dorrivik.yinyuehezou.ui.activity.NaviActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.mine.InviteFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.MineJiangliFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.MineTuiguangFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.WalletFra;
import com.dorrivik.yinyuehezou.utils.Md5;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import backend.BackendServer;

/** Jobs 23-25: wallet, VIP, invitations (MineFra's buttons open these screens). */
public class MoneyJobsTest extends AppTest {

    /** The main screen on its "mine" tab, the profile loaded; the screens of these jobs open from there. */
    private static MainActivity mine() {
        // setup() runs the activity through create, start and resume. settle then lets the startup
        // work finish before the tab is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.llMine).performClick();
        // Waits for "ID:" so that the profile request has been answered before any test taps the
        // buttons this screen shows.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("ID:"));
        // Drops the activities started so far, so the next started activity a test reads after a
        // tap is the one that tap opened.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static JsonObject info(String uid) throws Exception {
        // Reads the account straight from the backend, so inviteCode and balance are checked
        // independently of what the screens display.
        return call(Url.userInfo, Map.of("uid", uid));
    }

    /** Makes an account that gives the inviter's code at sign-up. */
    private static void invited(String phone, String inviteCode) throws Exception {
        // Requesting a code first gives BackendServer.lastCode(phone) a code to return for the
        // registration below.
        call(Url.getAuthCode, Map.of("phone", phone));
        // The nickname takes the phone number from index 9 on. For "13900002502" that is "02",
        // giving "Friend02", the name inviteCodeQrAndRewardRecords waits for.
        call(Url.register, Map.of("phone", phone, "password", Md5.encode("x"), "code", BackendServer.lastCode(phone),
                "nickname", "Friend" + phone.substring(9), "inviteCode", inviteCode));
    }

    @Test
    public void inviteCodeQrAndRewardRecords() throws Exception {
        String uid = signIn("13900002501", "Inviter");
        // The inviter's own code, taken from the backend, is both given to the invitee and
        // expected on the promotion screen.
        String code = info(uid).get("inviteCode").getAsString();
        invited("13900002502", code);

        MainActivity main = mine();
        main.findViewById(R.id.tvTuiguan).performClick();
        NaviActivity tuiguang = next(main);
        View root = tuiguang.getWindow().getDecorView();
        // The promotion screen must show the code as text and also have a drawable set on the QR
        // image view.
        assertTrue(texts(root).contains(code));
        assertNotNull(((ImageView) root.findViewById(R.id.imCode)).getDrawable());

        root.findViewById(R.id.llInvite).performClick();
        NaviActivity invite = next(tuiguang);
        // The invite screen keeps its pages in InviteFra's child fragment manager, so
        // MineJiangliFra, MineTuiguangFra and WalletFra are looked up there rather than in the
        // activity's manager.
        FragmentManager pages = find(invite.getSupportFragmentManager(), InviteFra.class).getChildFragmentManager();
        waitFor(() -> texts(find(pages, MineJiangliFra.class).getView()).contains("Friend02"));
        assertTrue(texts(find(pages, MineTuiguangFra.class).getView()).contains("1个推广客户"));
        waitFor(() -> texts(find(pages, WalletFra.class).getView()).contains("推广奖励"));
    }

    @Test
    public void withdrawNeedsWeChatAndStaysWithinTheBalance() throws Exception {
        String uid = signIn("13900002301", "Saver");
        // Registering an invitee with this account's code is what gives the account a balance to
        // withdraw.
        invited("13900002302", info(uid).get("inviteCode").getAsString());
        String balance = info(uid).get("balance").getAsString();
        NaviActivity invite = open(InviteFra.class, new Bundle());
        WalletFra wallet = find(find(invite.getSupportFragmentManager(), InviteFra.class).getChildFragmentManager(), WalletFra.class);
        // The wallet shows the amount with the prefix "提现金额 ¥". Waiting for the exact backend
        // balance means the wallet data has loaded.
        waitFor(() -> texts(wallet.getView()).contains("提现金额 ¥" + balance));
        View root = wallet.getView();
        EditText money = root.findViewById(R.id.etMoney);

        root.findViewById(R.id.btApply).performClick();
        // No package named com.tencent.mm is installed yet, so the apply button stops at this
        // toast.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat installed: the sign-in stand-in answers not signed in, so nothing is sent.
        PackageInfo wx = new PackageInfo();
        // Installing a package under this name makes the package manager report the WeChat client
        // as present.
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        money.setText("1");
        root.findViewById(R.id.btApply).performClick();
        settle();
        // An unchanged balance shows that no withdrawal request reached the backend.
        assertEquals(balance, info(uid).get("balance").getAsString());

        // The WeChat client answers the profile request (what the stand-in cannot do).
        Field f = WalletFra.class.getDeclaredField("umAuthListener");
        f.setAccessible(true);
        ((UMAuthListener) f.get(wallet)).onComplete(SHARE_MEDIA.WEIXIN, 2, Map.of("openid", "wx-saver", "name", "Saver"));
        // "." cannot be read as an amount, so the apply is refused with a toast.
        money.setText(".");
        root.findViewById(R.id.btApply).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // 100000 is far above the balance, so no request may change it.
        money.setText("100000");
        root.findViewById(R.id.btApply).performClick();
        settle();
        assertEquals(balance, info(uid).get("balance").getAsString());

        // tvAll fills in the whole balance. Applying for it moves the request to "审核中" and leaves
        // the backend balance at "0.00".
        root.findViewById(R.id.tvAll).performClick();
        root.findViewById(R.id.btApply).performClick();
        waitFor(() -> texts(wallet.getView()).contains("审核中"));
        assertEquals("0.00", info(uid).get("balance").getAsString());
    }

    @Test
    public void vipOrderStaysUnpaid() throws Exception {
        String uid = signIn("13900002401", "Member");
        MainActivity main = mine();
        main.findViewById(R.id.llVip).performClick();
        NaviActivity vip = next(main);
        View root = vip.getWindow().getDecorView();
        // "/每年" appears once the price options have loaded from the backend.
        waitFor(() -> texts(root).contains("/每年"));

        root.findViewById(R.id.btEnter).performClick();
        // The agreement checkbox is unchecked by default, so the first tap is refused.
        assertEquals("请阅读并同意相关协议和政策", ShadowToast.getTextOfLatestToast());

        ((CheckBox) root.findViewById(R.id.check)).setChecked(true);
        // Picks the yearly option before ordering.
        root.findViewById(R.id.llYear).performClick();
        root.findViewById(R.id.btEnter).performClick();
        // The payment sheet is a PopupWindow, so it is taken as the application's latest popup
        // rather than as a dialog.
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pay.getContentView().findViewById(R.id.btChongzhi).performClick();
        settle();

        // The billing stand-in never reports a payment: the order stays unpaid, the user no member.
        assertEquals("0", info(uid).get("ifVip").getAsString());
        assertEquals(View.GONE, root.findViewById(R.id.tvDaoqi).getVisibility());
    }
}
