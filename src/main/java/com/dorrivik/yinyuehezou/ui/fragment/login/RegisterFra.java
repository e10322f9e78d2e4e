/*
 * Drives the sign-up screen: it inflates fra_register, binds its views through ButterKnife and
 * sends every tap through one onClick switch. The code button posts the phone number to
 * Url.getAuthCode and, once the server answers result "0", starts a TimerUtil countdown on tvCode.
 * The submit button runs register, which checks the agreement flag and then the form fields in a
 * fixed order, stopping at the first failure with a toast, before posting the form to
 * Url.register. On success it resets the PERFECT_INFORMATION preference, opens PhoneLoginFra and
 * closes the host. The two eye icons flip password masking, and each icon's selected state is the
 * only record of which mode is shown.
 */
package com.dorrivik.yinyuehezou.ui.fragment.login;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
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

/**
 * 注册页面
 */
public class RegisterFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etPhone)
    EditText etPhone;
    /**
     * Set in onCreateView and released in onDestroyView; the generated binding throws if unbind is
     * called a second time.
     */
    Unbinder unbinder;
    @BindView(R.id.etVerification)
    EditText etVerification;
    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.etInviteCode)
    EditText etInviteCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etPwdConfirm)
    EditText etPwdConfirm;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.ivPwdEye)
    ImageView ivPwdEye;
    @BindView(R.id.ivConfirmPwdEye)
    ImageView ivConfirmPwdEye;
    @BindView(R.id.tvYhxy)
    TextView tvYhxy;
    @BindView(R.id.tvYsxy)
    TextView tvYsxy;
    @BindView(R.id.but1)
    Button but1;
    @BindView(R.id.check)
    CheckBox mCheckBox;

    /**
     * Mirrors mCheckBox through the listener set in initView; it starts false, so register stops
     * at the agreement toast until the box has been ticked.
     */
    boolean isAgree = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind needs the inflated rootView, so it must follow inflate, and initView
        // relies on the fields that bind fills.
        rootView = inflater.inflate(R.layout.fra_register, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        but1.setOnClickListener(this);
        tvYhxy.setOnClickListener(this);
        tvYsxy.setOnClickListener(this);
        ivPwdEye.setOnClickListener(this);
        ivConfirmPwdEye.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        // Only this listener writes isAgree, so the flag follows every check and uncheck of the
        // box.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle per tap carries the title and url that WebFra receives for the two
        // agreement pages; the other cases leave it unused.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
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
            case R.id.ivPwdEye:
                switchPwdType();
                break;
            case R.id.ivConfirmPwdEye:
                switchConfirmPwdType();
                break;
            case R.id.tvCode:
                getValidateCode();
                break;
            case R.id.but1:
                register();
                break;
        }
    }

    /**
     * Repeats the field checks of register, minus the empty-confirm check, then asks
     * Url.checkPhoneCode to verify phone and code, and calls register only when the result is "0".
     */
    private void checkPhoneCode() {
        String phone = etPhone.getText().toString().trim();
        String code = etVerification.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String confirmPwd = etPwdConfirm.getText().toString().trim();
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
        if (!pwd.equals(confirmPwd)) {
            ToastUtil.show("两次输入密码不一致");
            return;
        }
        if (TextUtils.isEmpty(etNickName.getText().toString().trim())) {
            ToastUtil.show("昵称不能为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        mOkHttpHelper.post_json(mContext, Url.checkPhoneCode, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (bean.getResult().equals("0")) {
                    register();
                } else {
                    ToastUtil.show(bean.getResultNote());
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
            }
        });
    }


    // 用户注册
    private void register() {
        // Every field is read and trimmed on each call, so spaces around the password are dropped
        // before it is hashed.
        String phone = etPhone.getText().toString().trim();
        String code = etVerification.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String confirmPwd = etPwdConfirm.getText().toString().trim();
        String nickName = etNickName.getText().toString().trim();
        String inviteCode = etInviteCode.getText().toString().trim();
        // The checks return at the first failure, so one tap shows one toast; an unticked box with
        // an empty phone field shows only the agreement message.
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
        // Together with the equality check below, this also rejects an empty password: empty
        // confirm stops here, and an empty pwd with a non-empty confirm fails the comparison.
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.show("确认密码不能为空");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            ToastUtil.show("两次输入密码不一致");
            return;
        }
        if (TextUtils.isEmpty(etNickName.getText().toString().trim())) {
            ToastUtil.show("昵称不能为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("nickname", nickName);
        // The password goes through Md5.encode instead of being sent as typed; inviteCode is sent
        // even when empty.
        map.put("password", Md5.encode(pwd));
        map.put("inviteCode", inviteCode);
        mOkHttpHelper.post_json(mContext, Url.register, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Comparing from the literal treats a null result as a failure instead of
                // throwing, and any value other than "0" shows the server's note.
                if (!"0".equals(bean.getResult())) {
                    ToastUtil.show(bean.getResultNote());
                    return;
                }
                // Stores an empty string under PERFECT_INFORMATION before the screen changes.
                SharePrefUtil.saveString(mContext, AppConsts.PERFECT_INFORMATION, "");
                // The login fragment is started first, then act.finishSelf closes this host.
                ActivitySwitcher.startFragment(getActivity(), PhoneLoginFra.class);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
                // Network or parsing failures show the generic httperror string and leave the form
                // as it was.
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    /**
     * Checks only the phone number, since that is the one value the code request sends.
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
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        mOkHttpHelper.post_json(mContext, Url.getAuthCode, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (!"0".equals(bean.getResult())) {
                    ToastUtil.show(bean.getResultNote());
                    return;
                }
                // The countdown starts only after result "0", so a rejected request starts no
                // timer on tvCode.
                new TimerUtil(tvCode).timers();
                ToastUtil.show("验证码已发送，请注意查收");
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    /**
     * 切换密码明暗文
     */
    private void switchPwdType() {
        // The icon's selected flag is read before it is flipped: selected means the text is shown,
        // so it goes back to masked, while unselected switches to plain text; from the start, the
        // first tap reveals the password and marks the icon selected.
        if (ivPwdEye.isSelected()) {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Puts the cursor at the end after the switch; the length comes from the trimmed text, so
        // with surrounding spaces the cursor lands short of the true end.
        etPwd.setSelection(etPwd.getText().toString().trim().length());
        ivPwdEye.setSelected(!ivPwdEye.isSelected());
    }

    /**
     * 切换密码明暗文
     */
    private void switchConfirmPwdType() {
        // Same selected-flag toggle as switchPwdType, applied to the confirm field and its own
        // icon.
        if (ivConfirmPwdEye.isSelected()) {
            etPwdConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            etPwdConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        etPwdConfirm.setSelection(etPwdConfirm.getText().toString().trim().length());
        ivConfirmPwdEye.setSelected(!ivConfirmPwdEye.isSelected());
    }


    @Override
    public void onDestroyView() {
        // The parent runs first; unbind then nulls every bound view field, so nothing may touch
        // them after this point.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Text that TitleFragment shows as this screen's title.
        return "注册";
    }

}
