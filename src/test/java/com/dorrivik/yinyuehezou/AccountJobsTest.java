/*
 * Drives the login, register, password reset and phone binding screens through their views, then
 * checks the outcome both in the app (started activity, toast, shown fragment, stored uid) and on
 * the backend through direct calls. Helpers type into fields, tick the consent box, fetch the
 * codes BackendServer records and make accounts without the UI. Each test starts signed out, and
 * storedUid tells whether the app kept a login.
 */
package com.dorrivik.yinyuehezou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MainActivity;
import com.dorrivik.yinyuehezou.ui.activity.NaviActivity;
import com.dorrivik.yinyuehezou.ui.fragment.login.BindPhoneFra;
import com.dorrivik.yinyuehezou.ui.fragment.login.LoginFra;
import com.dorrivik.yinyuehezou.ui.fragment.login.PhoneLoginFra;
import com.dorrivik.yinyuehezou.ui.fragment.login.RegisterFra;
import com.dorrivik.yinyuehezou.ui.fragment.login.RestFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.EnrichingFra;
import com.dorrivik.yinyuehezou.utils.Md5;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Jobs 2-4: sign up with a phone code, log in (password, WeChat, binding a phone), reset a password. */
public class AccountJobsTest extends AppTest {

    @Before
    public void signedOut() {
        // Both keys are emptied so each test starts with no user stored by an earlier one;
        // storedUid reads "" as signed out.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "uid", "");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "token", "");
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void agree(Activity a) {
        ((CheckBox) a.findViewById(R.id.check)).setChecked(true);
    }

    /** Asks the screen for a code (its tvCode) and types the code the SMS brought. */
    static void code(Activity a, String phone) {
        a.findViewById(R.id.tvCode).performClick();
        // The code exists only once the app's request has been answered, so the looper runs until
        // the backend has recorded one for this phone.
        waitFor(() -> BackendServer.lastCode(phone) != null);
        type(a, R.id.etVerification, BackendServer.lastCode(phone));
    }

    static String account(String phone, String password) throws Exception {
        // Registers without the UI: the backend needs a fresh code for the phone, and the password
        // goes MD5-encoded as in the login checks; the nickname uses the last four digits, so
        // 13900000301 gives 用户0301.
        call(Url.getAuthCode, Map.of("phone", phone));
        return call(Url.register, Map.of("phone", phone, "code", BackendServer.lastCode(phone),
                "nickname", "用户" + phone.substring(7), "password", Md5.encode(password))).get("uid").getAsString();
    }

    /**
     * The tests read "0" as accepted and "1" as refused.
     */
    static String result(String url, Map<String, ?> params) throws Exception {
        return call(url, params).get("result").getAsString();
    }

    static String storedUid() {
        return SharePrefUtil.getString(RuntimeEnvironment.getApplication(), "uid", "");
    }

    @Test
    public void signUpWithAPhoneCode() throws Exception {
        NaviActivity login = open(LoginFra.class, new Bundle());
        login.findViewById(R.id.btRegister).performClick();
        // next() takes the intent the login screen started and builds that activity, so the
        // register screen is checked on the new NaviActivity.
        NaviActivity register = next(login);
        assertTrue(shown(register) instanceof RegisterFra);

        String phone = "13900000201";
        type(register, R.id.etPhone, phone);
        code(register, phone);
        type(register, R.id.etNickName, "小提琴手");
        type(register, R.id.etPwd, "secret1");
        type(register, R.id.etPwdConfirm, "secret1");
        agree(register);
        register.findViewById(R.id.but1).performClick();
        // On success the register screen finishes itself and opens the phone login screen, which
        // the next line checks.
        waitFor(register::isFinishing);

        assertTrue(shown(next(register)) instanceof PhoneLoginFra);
        // Proves the account exists with the chosen password.
        assertEquals("0", result(Url.userLogin, Map.of("phone", phone, "password", Md5.encode("secret1"))));
    }

    @Test
    public void logInByPhoneAndPassword() throws Exception {
        String phone = "13900000301";
        String uid = account(phone, "secret3");
        NaviActivity login = open(PhoneLoginFra.class, new Bundle());
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPwd, "secret3");
        agree(login);

        // A new account has no sex, birthday, city or instruments yet: the profile is completed first.
        login.findViewById(R.id.btLogin).performClick();
        // peek leaves the intent in place for next() to take.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        NaviActivity enrich = next(login);
        assertTrue(shown(enrich) instanceof EnrichingFra);
        // An incomplete profile leads to EnrichingFra without storing a uid.
        assertEquals("", storedUid());

        // Completes the profile through the backend instead of the EnrichingFra screen, so the
        // second login meets a full profile.
        for (String[] p : new String[][]{{Url.updateSex, "sex", "女"}, {Url.updateBirthday, "birthday", "2000-01-02"},
                {Url.updateCity, "city", "杭州市"}, {Url.updateHeadImg, "headimg", "http://img/h.png"}}) {
            call(p[0], Map.of("uid", uid, p[1], p[2], "province", "浙江省"));
        }
        call(Url.updateYueqi, Map.of("uid", uid, "infos", List.of(Map.of("id", "101", "year", "3"))));
        login.findViewById(R.id.btLogin).performClick();
        waitFor(login::isFinishing);
        // next() already took the EnrichingFra intent, so this reads the one the second login
        // started.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(uid, storedUid());
    }

    @Test
    public void weChatLogInStaysSignedOut() {
        NaviActivity login = open(LoginFra.class, new Bundle());
        agree(login);
        login.findViewById(R.id.llWechat).performClick();
        // Without a package named com.tencent.mm the app only shows a toast.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        // With WeChat installed, the sign-in stand-in answers not signed in.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        login.findViewById(R.id.llWechat).performClick();
        assertEquals("正在跳转微信登录...", ShadowToast.getTextOfLatestToast());
        // settle lets the WeChat sign-in answer arrive; afterwards no screen has opened and no uid
        // is stored.
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", storedUid());
    }

    @Test
    public void bindAPhoneToAWeChatAccount() throws Exception {
        Bundle args = new Bundle();
        // BindPhoneFra takes the WeChat nickname and openId from its arguments.
        args.putString("nickname", "微信用户");
        args.putString("openId", "wx-open-1");
        NaviActivity bind = open(BindPhoneFra.class, args);
        String phone = "13900000302";
        type(bind, R.id.etPhone, phone);
        code(bind, phone);
        type(bind, R.id.etPwd, "secret4");
        agree(bind);
        bind.findViewById(R.id.btLogin).performClick();
        waitFor(bind::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // The uid the backend gives for the bound phone must be the one the app stored.
        String uid = call(Url.userLogin, Map.of("phone", phone, "password", Md5.encode("secret4"))).get("uid").getAsString();
        assertEquals(uid, storedUid());
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        String phone = "13900000401";
        // Made with the old password, so the last check proves the reset replaced it.
        account(phone, "old-pass");
        NaviActivity login = open(PhoneLoginFra.class, new Bundle());
        login.findViewById(R.id.tvRest).performClick();
        NaviActivity rest = next(login);
        assertTrue(shown(rest) instanceof RestFra);

        type(rest, R.id.etPhone, phone);
        code(rest, phone);
        type(rest, R.id.etPwd, "new-pass");
        type(rest, R.id.etConfirmPwd, "new-pass");
        rest.findViewById(R.id.btEnter).performClick();
        waitFor(rest::isFinishing);

        assertTrue(shown(next(rest)) instanceof PhoneLoginFra);
        assertEquals("0", result(Url.userLogin, Map.of("phone", phone, "password", Md5.encode("new-pass"))));
        assertEquals("1", result(Url.userLogin, Map.of("phone", phone, "password", Md5.encode("old-pass"))));
    }

    @Test
    public void wrongCodesPasswordsAndMissingConsentAreRefused() throws Exception {
        NaviActivity register = open(RegisterFra.class, new Bundle());
        String phone = "13900000501";
        type(register, R.id.etPhone, phone);
        code(register, phone);
        // Picks a six-digit code that cannot equal the one sent, whatever the backend chose.
        String wrong = BackendServer.lastCode(phone).equals("000000") ? "111111" : "000000";
        type(register, R.id.etVerification, wrong);
        type(register, R.id.etNickName, "错码");
        type(register, R.id.etPwd, "secret5");
        type(register, R.id.etPwdConfirm, "secret5");
        agree(register);
        register.findViewById(R.id.but1).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No screen opens and no account was made, so logging in with its password is refused.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertEquals("1", result(Url.userLogin, Map.of("phone", phone, "password", Md5.encode("secret5"))));

        NaviActivity rest = open(RestFra.class, new Bundle());
        type(rest, R.id.etPhone, phone);
        // No code is requested here: the mismatch toast is expected right after the click, without
        // waiting for the backend, so the passwords are compared before anything is sent.
        type(rest, R.id.etVerification, "123456");
        type(rest, R.id.etPwd, "a1");
        type(rest, R.id.etConfirmPwd, "a2");
        rest.findViewById(R.id.btEnter).performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        String known = "13900000502";
        account(known, "right");
        NaviActivity login = open(PhoneLoginFra.class, new Bundle());
        type(login, R.id.etPhone, known);
        type(login, R.id.etPwd, "wrong");
        // With the consent box unticked the login is refused before the password matters.
        login.findViewById(R.id.btLogin).performClick();
        assertEquals("请阅读并同意相关协议和政策", ShadowToast.getTextOfLatestToast());
        agree(login);
        login.findViewById(R.id.btLogin).performClick();
        // With consent the wrong password reaches the backend; settle waits for its answer, after
        // which no screen has opened and no uid is kept.
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", storedUid());
    }
}
