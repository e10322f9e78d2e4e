/*
 * Drives the forgot-password screen in the same pattern as sign-up: views from fra_rest are bound
 * by ButterKnife, and one onClick switch dispatches taps. The code button posts the phone number
 * to Url.getAuthCode and starts a TimerUtil countdown on tvCode after result "0". The enter button
 * runs updatePwd, which validates phone, code and both passwords in order, then posts phone, code
 * and the Md5-encoded password to Url.forgetPwd. The server's note is shown for any answer, and
 * only on result "0" does it open PhoneLoginFra and finish the host activity.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.Md5;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.TimerUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 忘记密码
 */
public class RestFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etPhone)
    EditText etPhone;
    /**
     * Filled in onCreateView and released in onDestroyView; bind must come first, and a second
     * unbind fails inside the binding.
     */
    Unbinder unbinder;
    @BindView(R.id.etVerification)
    EditText etVerification;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    @BindView(R.id.btEnter)
    Button btEnter;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.ivConfirmEye)
    ImageView ivConfirmEye;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the inflated rootView, and initView needs the bound fields, so the order
        // of these three steps is fixed.
        rootView = inflater.inflate(R.layout.fra_rest, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Registers this fragment for all four clickable views; ids not listed in onClick's switch are
     * ignored.
     */
    public void initView() {
        tvCode.setOnClickListener(this);
        btEnter.setOnClickListener(this);
        ivEye.setOnClickListener(this);
        ivConfirmEye.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCode:
                getValidateCode();
                break;
            case R.id.btEnter:
                updatePwd();
                break;
            case R.id.ivEye:
                switchPwdType();
                break;
            case R.id.ivConfirmEye:
                switchConfirmPwdType();
                break;
        }
    }

    // 获取验证码
    private void getValidateCode() {
        // Only the phone number is checked, since it is the one value the code request sends.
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
                // The countdown starts only on result "0", so a rejected request starts no timer
                // on tvCode.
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
     * Applies the phone, code and matching-password checks, asks Url.checkPhoneCode to verify the
     * code, and calls updatePwd only when the result is "0".
     */
    private void checkPhoneCode() {
        String phone = etPhone.getText().toString().trim();
        String code = etVerification.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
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
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        mOkHttpHelper.post_json(mContext, Url.checkPhoneCode, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (bean.getResult().equals("0")) {
                    updatePwd();
                } else {
                    ToastUtil.show(bean.getResultNote());
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
            }
        });
    }

    // 提交修改
    private void updatePwd() {
        // Fields are re-read and trimmed on each tap, so spaces around the new password are
        // dropped before hashing.
        String phone = etPhone.getText().toString().trim();
        String code = etVerification.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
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
        // Unlike sign-up, an empty password is caught by itself here, before the comparison with
        // confirmPwd.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入密码");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            ToastUtil.show("两次输入密码不一致");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // Only the Md5.encode value of the new password is sent, together with phone and code.
        map.put("password", Md5.encode(pwd));
        mOkHttpHelper.post_json(mContext, Url.forgetPwd, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The server's note is toasted for success and failure alike, so the user sees the
                // outcome either way.
                ToastUtil.show(bean.getResultNote());
                if ("0".equals(bean.getResult())) {
                    // Leaving for the login screen happens only on result "0"; any other result
                    // keeps the form for another try.
                    ActivitySwitcher.startFragment(getActivity(), PhoneLoginFra.class);
                    act.finish();
                }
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
        // The selected flag is read before it is flipped: selected means the text is shown, so it
        // goes back to masked, and unselected switches to plain text.
        if (ivEye.isSelected()) {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Puts the cursor at the trimmed text's length, so with surrounding spaces it lands short
        // of the true end.
        etPwd.setSelection(etPwd.getText().toString().trim().length());
        ivEye.setSelected(!ivEye.isSelected());
    }

    /**
     * 切换密码明暗文
     */
    private void switchConfirmPwdType() {
        // Same selected-flag toggle as switchPwdType, applied to the confirm field and its own
        // icon.
        if (ivConfirmEye.isSelected()) {
            etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        etConfirmPwd.setSelection(etConfirmPwd.getText().toString().trim().length());
        ivConfirmEye.setSelected(!ivConfirmEye.isSelected());
    }

    @Override
    public String getTitleName() {
        // Text that TitleFragment shows as this screen's title.
        return "忘记密码";
    }
}
