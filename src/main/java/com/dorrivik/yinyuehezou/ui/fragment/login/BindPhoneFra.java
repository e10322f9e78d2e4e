/*
 * Lets a user who arrived through a third-party sign-in attach a phone number and password to that
 * account. initView reads the nickname and openId handed over in the fragment arguments and routes
 * every clickable view to onClick, which dispatches by view id. The code button posts the phone
 * number to Url.getAuthCode and starts a countdown on tvCode once the server accepts. The login
 * button runs local checks in checkPhoneCode, then threeLogin posts phone, hashed password, code,
 * nickname and openId to Url.bindPhone. A successful bind saves uid and token, registers the push
 * alias, opens MainActivity and finishes the current activity.
 */
package com.dorrivik.yinyuehezou.ui.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MainActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.system.WebFra;
import com.dorrivik.yinyuehezou.utils.Md5;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.TimerUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class BindPhoneFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerification)
    EditText etVerification;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.check)
    CheckBox mCheckBox;
    @BindView(R.id.tvYhxy)
    TextView tvYhxy;
    @BindView(R.id.tvYsxy)
    TextView tvYsxy;
    @BindView(R.id.btLogin)
    Button btLogin;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields are nulled when the view hierarchy goes away.
     */
    Unbinder unbinder;

    /**
     * nickname and openId are copied from the arguments in initView and forwarded unchanged to
     * Url.bindPhone.
     */
    private String nickname;
    private String openId;
    /**
     * Mirrors the agreement checkbox; it starts false, so checkPhoneCode refuses every attempt
     * until the box is checked.
     */
    private boolean isAgree = false;

    @Override
    public String getTitleName() {
        return "登录";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_bindphone, container, false);
        // Binding must happen before initView, which dereferences the bound views right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // LoginFra puts the "nickname" and "openId" keys into this bundle before it opens this
        // screen.
        Bundle bundle = getArguments();
        nickname = bundle.getString("nickname");
        openId = bundle.getString("openId");
        llPhone.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        tvYhxy.setOnClickListener(this);
        tvYsxy.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        ivEye.setOnClickListener(this);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is made on every click, but only the two agreement cases fill it before
        // opening WebFra.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llPhone:
                // This row only shows a toast; it starts no other flow.
                ToastUtil.show("Class Fly密码登录");
                break;
            case R.id.tvCode:
                getValidateCode();
                break;
            case R.id.ivEye:
                switchPwdType();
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
            case R.id.btLogin:
                checkPhoneCode();
                break;
        }
    }

    private void switchPwdType() {
        // ivEye's selected state tracks whether the password is shown. Starting unselected, a
        // click applies HideReturnsTransformationMethod (text visible) and sets selected to true;
        // the next click masks the text again and clears it.
        if (ivEye.isSelected()) {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Swapping the transformation method moves the cursor, so it is placed back at the end of
        // the trimmed text.
        etPwd.setSelection(etPwd.getText().toString().trim().length());
        ivEye.setSelected(!ivEye.isSelected());
    }

    private void checkPhoneCode() {
        String phone = etPhone.getText().toString().trim();
        String code = etVerification.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // The checks run in a fixed order (agreement, phone present, phone format, code,
        // password), and the first failure shows its toast and returns, so each click gives at
        // most one message.
        if (!isAgree) {
            ToastUtil.show("请阅读并同意用户协议和隐私政策");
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
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            // The password field's own hint text serves as the prompt.
            ToastUtil.show(etPwd.getHint().toString());
            return;
        }
        threeLogin();
    }

    private void threeLogin() {
        // The fields are read again here instead of being passed in from checkPhoneCode; only the
        // password is sent as an Md5.encode hash, while phone and code go as trimmed text.
        String pwd = etPwd.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", etPhone.getText().toString().trim());
        params.put("password", Md5.encode(pwd));
        params.put("code", etVerification.getText().toString().trim());
        params.put("nickname", nickname);
        // openId is sent under the key "wx", the same key LoginFra uses when it posts to
        // Url.thirdLogin.
        params.put("wx", openId);
        mOkHttpHelper.post_json(mContext, Url.bindPhone, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only a result of "0" counts as success; any other result takes no action in this
                // callback.
                if ("0".equals(resultBean.getResult())) {
                    // The push alias is the returned uid, set with sequence 0, the same call
                    // LoginFra makes for an already bound account.
                    JPushInterface.setAlias(getContext(), 0, resultBean.uid);
                    SharePrefUtil.saveString(mContext, "uid", resultBean.uid);
                    SharePrefUtil.saveString(getActivity(), "token", resultBean.token);
                    // PERFECT_INFORMATION is stored as an empty string alongside the new uid and
                    // token.
                    SharePrefUtil.saveString(mContext, AppConsts.PERFECT_INFORMATION, "");
                    ActivitySwitcher.start(act, MainActivity.class);
                    // MainActivity is started first and the host activity finished after, so Back
                    // does not return to this screen.
                    act.finishSelf();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    /**
     * Same phone checks as checkPhoneCode, but no agreement check, so a code can be requested
     * before the box is ticked.
     */
    private void getValidateCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show("输入的手机号格式不正确");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        mOkHttpHelper.post_json(mContext, Url.getAuthCode, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if ("0".equals(resultBean.getResult())) {
                    // The countdown on tvCode begins only after the server accepts the request,
                    // not when the user taps.
                    new TimerUtil(tvCode).timers();
                    ToastUtil.show("验证码已发送，请注意查收");
                } else {
                    // On a non-"0" result the server's own note is shown as the message.
                    ToastUtil.show(resultBean.getResultNote());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields after super.onDestroyView so the fragment keeps no references to
        // views that are gone.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
