/*
 * Login screen offering phone-and-password login plus WeChat and QQ login through Umeng, all gated
 * by the agreement checkbox. Password login posts the phone number and an MD5 digest of the
 * password. On a result of "0" it passes the returned uid and token to getMyInfo. Third-party
 * login runs in three steps: OAuth authorization in umOauthListener, a profile request in
 * umAuthListener, then wxAuthorLogin. wxAuthorLogin either opens BindPhoneFra or also ends in
 * getMyInfo. getMyInfo sends an incomplete profile to EnrichingFra; otherwise it saves uid and
 * token and opens MainActivity.
 */
package com.dorrivik.yinyuehezou.ui.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MainActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.mine.EnrichingFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.WebFra;
import com.dorrivik.yinyuehezou.utils.Md5;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 登录
 */
public class PhoneLoginFra extends TitleFragment implements View.OnClickListener {

    /**
     * These views are set by PhoneLoginFra_ViewBinding when ButterKnife.bind runs in onCreateView
     * and reset to null by unbind in onDestroyView, so they are only usable between those two
     * calls.
     */
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.btLogin)
    Button btLogin;
    @BindView(R.id.tvZhuce)
    TextView tvZhuce;
    @BindView(R.id.tvRest)
    TextView tvRest;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.tvYhxy)
    TextView tvYhxy;
    @BindView(R.id.tvYsxy)
    TextView tvYsxy;
    @BindView(R.id.tvUnion)
    TextView tvUnion;
    @BindView(R.id.llWechat)
    LinearLayout llWechat;
    @BindView(R.id.llQQ)
    LinearLayout llQQ;
    Unbinder unbinder;
    /**
     * Mirrors the agreement checkbox and starts false, so login, WeChat and QQ are all refused
     * until the box has been ticked; only the listener set in initView changes it.
     */
    boolean isAgree = false;
    /**
     * Obtained in initView and used by umOauthListener to request the platform profile once
     * authorization succeeds.
     */
    private UMShareAPI mShareAPI;

    /**
     * These three fields are filled from the platform profile in umAuthListener.onComplete and
     * then read by wxAuthorLogin, so they hold the last third-party account that finished
     * authorization.
     */
    private String nickname;
    private String icon;
    private String openId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_phonelogin, container, false);
        // Binding has to happen before initView, which dereferences the bound views; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        mShareAPI = UMShareAPI.get(mContext);

        tvRest.setOnClickListener(this);
        tvZhuce.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        ivEye.setOnClickListener(this);
        tvYhxy.setOnClickListener(this);
        tvYsxy.setOnClickListener(this);
        tvUnion.setOnClickListener(this);
        llQQ.setOnClickListener(this);

        // The flag follows every change of the box, including unticking, so a later click is
        // refused again.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A fresh bundle per click; only the three web-page cases fill it, with a title and a URL
        // for WebFra.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvZhuce:
                ActivitySwitcher.startFragment(getActivity(), RegisterFra.class);
                break;
            case R.id.tvRest:
                ActivitySwitcher.startFragment(getActivity(), RestFra.class);
                break;
            case R.id.btLogin:
                login();
                break;
            case R.id.ivEye:
                switchPwdType();
                break;
            case R.id.llWechat:
                // The WeChat path checks the agreement and then whether the app is installed; the
                // QQ path below checks only the agreement.
                if (!isAgree) {
                    ToastUtil.show("请阅读并同意相关协议和政策");
                    return;
                }
                if (!isWeixinAvilible(mContext)) {
                    ToastUtil.show("请安装微信客户端");
                    return;
                } else {
                    ToastUtil.show("正在跳转微信登录...");
                }
                // Starts OAuth; the result comes back through onActivityResult and reaches
                // umOauthListener, which continues with the profile request.
                UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umOauthListener);
                break;
            case R.id.llQQ:
                if (!isAgree) {
                    ToastUtil.show("请阅读并同意相关协议和政策");
                    return;
                } else {
                    ToastUtil.show("正在跳转QQ登录...");
                }
                UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.QQ, umOauthListener);
                break;
            case R.id.tvUnion:
                bundle.putString("title", "中国联通认证");
                bundle.putString("url", Url.LTRZ);
                ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);
                break;
            case R.id.tvYhxy:
                bundle.putString("title", "用户协议");
                bundle.putString("url", Url.YHXY);
                ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);
                break;
            case R.id.tvYsxy:
                bundle.putString("title", "隐私政策");
                bundle.putString("url", Url.YSXY);
                ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);
                break;
        }
    }

    /**
     * Checks run in a fixed order: agreement, non-empty phone, phone format, non-empty password.
     * The first failing check shows its toast and returns, so no request is sent. Both inputs are
     * trimmed, so a password of only spaces counts as empty.
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (!isAgree) {
            ToastUtil.show("请阅读并同意相关协议和政策");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show("输入的手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入密码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The password goes out as the Md5.encode digest of the trimmed text, not as typed.
        map.put("password", Md5.encode((pwd)));
        mOkHttpHelper.post_json(mContext, Url.userLogin, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Only a result of "0" continues to the profile lookup; any other result is not
                // handled here.
                if ("0".equals(result.getResult())) {
                    getMyInfo(result.uid,result.token);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Shared last step of password login and third-party login. It asks for the profile of uid and
     * picks the next screen from it. uid and token are only held in the closure until the profile
     * turns out complete.
     */
    private void getMyInfo(final String uid, final String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        mOkHttpHelper.post_json(getContext(), Url.userInfo, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The profile counts as incomplete if nickname, head image, sex, birthday or
                // province is empty, or dataList has no entries. In that case uid and token go to
                // EnrichingFra in a bundle instead of being saved.
                if (StringUtil.isEmpty(bean.nickname) || StringUtil.isEmpty(bean.headimg) || StringUtil.isEmpty(bean.sex)
                        || StringUtil.isEmpty(bean.birthday) || StringUtil.isEmpty(bean.province)||bean.dataList.size()==0) {
                    Bundle bundle=new Bundle();
                    bundle.putString("uid",uid);
                    bundle.putString("token",token);
                    ActivitySwitcher.startFragment(getActivity(), EnrichingFra.class,bundle);
                } else {
                    // Only this branch saves the session. It sets the push alias to uid with
                    // sequence 0 and stores uid and token in shared preferences. It then starts
                    // MainActivity and finishes the current activity, so back does not return to
                    // login.
                    JPushInterface.setAlias(getContext(),0,uid);
                    SharePrefUtil.saveString(mContext, "uid", uid);
                    SharePrefUtil.saveString(getActivity(), "token",token);
                    ActivitySwitcher.start(act, MainActivity.class);
                    act.finish();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("获取用户信息失败");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show("获取用户信息失败");
            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onResponse(Response arg0) {

            }
        });
    }

    /**
     * Toggles the password between hidden and plain text; the eye's selected state records the
     * current mode.
     */
    private void switchPwdType() {
        if (ivEye.isSelected()) { // 选中时，密码变为隐藏
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        //光标移到输入框末尾。
        etPwd.setSelection(etPwd.getText().toString().trim().length());
        // Flipped after the transformation is applied, so the test at the top reads the state from
        // before this click: unselected switches to plain text, selected switches back to hidden.
        ivEye.setSelected(!ivEye.isSelected());
    }

    /**
     * umeng第三方授权监听
     */
    private UMAuthListener umOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // A successful authorization leads to a profile request only for WeChat or QQ; the
            // profile arrives in umAuthListener with the same platform.
            if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
            } else if (SHARE_MEDIA.QQ.equals(platform)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i("onError", "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("onCancel", "onCancel: 授权取消");
        }
    };

    /**
     * umeng第三方授权监听
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // Reads the name, iconurl and openid keys; a key absent from the map leaves null in
            // the field.
            nickname = map.get("name");
            icon = map.get("iconurl");
            openId = map.get("openid");
            // Runs after the fields are set, because wxAuthorLogin reads them rather than taking
            // parameters.
            wxAuthorLogin();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    /**
     * Posts the account captured by umAuthListener; it must not run before that callback has
     * filled openId, nickname and icon.
     */
    private void wxAuthorLogin() {
        Map<String, Object> map = new HashMap<>();
        // The platform openid goes under the key "wx" whichever of WeChat or QQ produced it.
        map.put("wx", openId);
        map.put("nickname", nickname);
        map.put("headimg", icon);
        mOkHttpHelper.post_json(mContext, Url.thirdLogin, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                if ("0".equals(result.getResult())) {
                    // An isBind of "0" sends nickname and openId to BindPhoneFra and finishes this
                    // activity. Any other value passes the returned uid and token to getMyInfo, as
                    // password login does.
                    if ("0".equals(result.isBind)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("nickname",nickname);
                        bundle.putString("openId",openId);
                        ActivitySwitcher.startFragment(getActivity(), BindPhoneFra.class,bundle);
                        act.finish();
                    } else {
                        getMyInfo(result.uid,result.token);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //验证微信是否已安装
    private static boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Scans every installed package (flags 0) and returns true at the first exact package-name
        // match; a null list or no match gives false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a second unbind on the same Unbinder throws, so this must run
        // once for each onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI so the OAuth flows started in onClick can deliver
        // their callbacks.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getTitleName() {
        // Title text shown by TitleFragment for this screen.
        return "登录";
    }
}
