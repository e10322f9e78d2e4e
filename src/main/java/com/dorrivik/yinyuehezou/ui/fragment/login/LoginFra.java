/*
 * Entry screen for signing in. It offers WeChat and QQ sign-in through the Umeng share SDK, plus
 * links to phone login, registration and the two agreement pages. A third-party sign-in runs in
 * stages: doOauthVerify authorizes, umOauthListener then requests the profile, and umAuthListener
 * stores name, icon and openid and calls wxAuthorLogin, which posts them to Url.thirdLogin. An
 * unbound account is sent to BindPhoneFra with nickname and openId. A bound one goes to getMyInfo,
 * which opens EnrichingFra when the profile is incomplete, or else saves uid and token and starts
 * MainActivity. onActivityResult forwards results to UMShareAPI.
 */
package com.dorrivik.yinyuehezou.ui.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class LoginFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.llWechat)
    LinearLayout llWechat;
    @BindView(R.id.btPhone)
    TextView btPhone;
    @BindView(R.id.btRegister)
    TextView btRegister;
    @BindView(R.id.llQQ)
    LinearLayout llQQ;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.tvYhxy)
    TextView tvYhxy;
    @BindView(R.id.tvYsxy)
    TextView tvYsxy;
    @BindView(R.id.tvUnion)
    TextView tvUnion;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    //    微信/QQ登陆
    private UMShareAPI mShareAPI;
    /**
     * Filled by umAuthListener from the platform profile, then read by wxAuthorLogin and by the
     * bundle for BindPhoneFra; they stay null until a profile arrives.
     */
    private String nickname;
    private String icon;
    private String openId;
    /**
     * Mirrors the checkbox and gates only the WeChat and QQ buttons; phone login, registration and
     * the agreement links open whether or not it is set.
     */
    boolean isAgree = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_login, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hindNaviBar();
        // Cached for umOauthListener's profile requests; onClick calls UMShareAPI.get again
        // itself.
        mShareAPI = UMShareAPI.get(mContext);
        llWechat.setOnClickListener(this);
        btPhone.setOnClickListener(this);
        btRegister.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        tvYhxy.setOnClickListener(this);
        tvYsxy.setOnClickListener(this);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llWechat:
                if (!isAgree) {
                    ToastUtil.show("请阅读并同意相关协议和政策");
                    return;
                }
                // Only the WeChat path checks for an installed client; the QQ path goes straight
                // to authorization.
                if (!isWeixinAvilible(mContext)) {
                    ToastUtil.show("请安装微信客户端");
                    return;
                }
                ToastUtil.show("正在跳转微信登录...");
                // Starts stage one; its outcome arrives in umOauthListener, which depends on
                // onActivityResult forwarding results to the SDK.
                UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umOauthListener);
                break;
            case R.id.llQQ:
                if (!isAgree) {
                    ToastUtil.show("请阅读并同意相关协议和政策");
                    return;
                }
                ToastUtil.show("正在跳转QQ登录...");
                UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.QQ, umOauthListener);
                break;
            case R.id.btPhone:
                ActivitySwitcher.startFragment(getActivity(), PhoneLoginFra.class);
                break;
            case R.id.btRegister:
                ActivitySwitcher.startFragment(getActivity(), RegisterFra.class);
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
     * Serves both platforms, because umAuthListener calls it for WeChat and for QQ; the openid is
     * always sent under the key "wx".
     */
    private void wxAuthorLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("wx", openId);
        params.put("nickname", nickname);
        params.put("headimg", icon);
        mOkHttpHelper.post_json(mContext, Url.thirdLogin, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if ("0".equals(resultBean.getResult())) {
                    // isBind "0" means no phone is linked yet, so the user is sent to BindPhoneFra
                    // and the login activity is finished. Any other isBind value is treated as
                    // bound and goes to getMyInfo with the returned uid and token.
                    if ("0".equals(resultBean.isBind)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("nickname", nickname);
                        bundle.putString("openId", openId);
                        ActivitySwitcher.startFragment(getActivity(), BindPhoneFra.class, bundle);
                        act.finish();
                    } else {
                        getMyInfo(resultBean.uid, resultBean.token);
                    }
                }
            }

            // Network errors from this call show no message.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * Stage one of sign-in: on completed authorization it asks the same platform for the user
     * profile; platforms other than WEIXIN and QQ are ignored.
     */
    private UMAuthListener umOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
            } else if (SHARE_MEDIA.QQ.equals(platform)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i("onError", "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("onCancel", "onCancel: 授权取消");
        }
    };
    /**
     * Stage two: receives the profile map and hands off to the server login.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The keys "name", "iconurl" and "openid" are read as given; a missing key leaves
            // null, which is then sent to the server as is.
            nickname = data.get("name");
            icon = data.get("iconurl");
            openId = data.get("openid");
            // Nickname and icon are saved to preferences before the server call, so they remain
            // stored even if that call fails.
            SharePrefUtil.saveString(getActivity(), "wx_nick_name", nickname);
            SharePrefUtil.saveString(getActivity(), "WX_USER_ICON", icon);
            wxAuthorLogin();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.show("获取用户信息失败，请重试");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    /**
     * Walks every installed package returned with flags 0 and returns true at the first exact name
     * match; a null list or no match gives false.
     */
    private static boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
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

    /**
     * Uses a plain BaseCallback instead of SpotsCallBack. uid and token are held only by this
     * call's closure and are saved only once the profile is found complete.
     */
    private void getMyInfo(String uid, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        mOkHttpHelper.post_json(getContext(), Url.userInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("获取用户信息失败，请重试");
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean dataBeanResultBean) {
                // The profile counts as incomplete when nickname, sex, birthday or province is
                // empty or dataList has no entries. In that case EnrichingFra receives uid and
                // token, and this activity is not finished.
                if (StringUtil.isEmpty(dataBeanResultBean.nickname)
                        || StringUtil.isEmpty(dataBeanResultBean.sex)
                        || StringUtil.isEmpty(dataBeanResultBean.birthday)
                        || StringUtil.isEmpty(dataBeanResultBean.province)
                        || dataBeanResultBean.dataList.size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", uid);
                    bundle.putString("token", token);
                    ActivitySwitcher.startFragment(getActivity(), EnrichingFra.class, bundle);
                } else {
                    // The complete branch sets the push alias and saves uid and token, matching
                    // what BindPhoneFra does after a bind, then replaces this activity with
                    // MainActivity.
                    JPushInterface.setAlias(getContext(), 0, uid);
                    SharePrefUtil.saveString(mContext, "uid", uid);
                    SharePrefUtil.saveString(getActivity(), "token", token);
                    ActivitySwitcher.start(act, MainActivity.class);
                    act.finish();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtil.show("获取用户信息失败，请重试");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng SDK so the authorization listeners are called when the
        // platform screen returns.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
