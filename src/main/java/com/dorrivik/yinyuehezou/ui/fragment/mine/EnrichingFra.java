/*
 * Collects a nickname, sex, birthday and province/city, and checks them when the title bar's right
 * button is tapped. It then saves them with four POST requests, one after another, each carrying
 * the uid, and each request's success callback starts the next. The last step, enter, stores the
 * session and opens the main activity. The birthday comes from a date dialog, and instrument
 * editing is handed to EditYueqiFra.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.actlink.NaviRightListener;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MainActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.fra.EditYueqiFra;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Response;

/**
 * 完善资料, shown after a log-in whose profile lacks nickname, sex, birthday, city or instruments.
 * The "uid" and "token" arguments are the new session; it is kept (as LoginFra does) only once
 * the profile is saved with updateNickname, updateSex, updateBirthday and updateCity. Instruments
 * are picked in EditYueqiFra for this uid.
 */
public class EnrichingFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    private EditText etName;
    private RadioButton rbMan;
    private RadioButton rbWoman;
    private TextView tvBirthday;
    private EditText etProvince;
    private EditText etCity;
    /**
     * uid and token are read from the fragment arguments in onCreateView; params() puts only uid
     * into request bodies, while token is only written to preferences in enter.
     */
    private String uid;
    private String token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_enriching, container, false);
        // getArguments() must be non-null here or this throws NullPointerException; a missing key
        // leaves uid or token null.
        uid = getArguments().getString("uid");
        token = getArguments().getString("token");
        etName = rootView.findViewById(R.id.etName);
        rbMan = rootView.findViewById(R.id.rbMan);
        rbWoman = rootView.findViewById(R.id.rbWoman);
        tvBirthday = rootView.findViewById(R.id.tvBirthday);
        etProvince = rootView.findViewById(R.id.etProvince);
        etCity = rootView.findViewById(R.id.etCity);
        tvBirthday.setOnClickListener(this);
        rootView.findViewById(R.id.tvYueqi).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBirthday:
                Calendar c = Calendar.getInstance();
                // DatePickerDialog months are zero-based, hence month + 1: month 0, day 7 is
                // written as "-01-07", and %04d pads the year to four digits. The dialog opens on
                // today's month and day twenty years back.
                new DatePickerDialog(mContext, (view, year, month, day) ->
                        tvBirthday.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                        c.get(Calendar.YEAR) - 20, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tvYueqi:
                Bundle bundle = new Bundle();
                bundle.putString("uid", uid);
                // The instrument screen gets an empty musicList rather than any existing
                // selection.
                bundle.putSerializable("musicList", new ArrayList<DataListBean>());
                ActivitySwitcher.startFragment(getActivity(), EditYueqiFra.class, bundle);
                break;
        }
    }

    @Override
    public String rightText() {
        return "完成";
    }

    @Override
    public void onRightClicked(View v) {
        // Checks run in form order and stop at the first failure with a single toast; nickname,
        // province and city are trimmed, so whitespace alone counts as empty.
        if (StringUtil.isEmpty(etName.getText().toString().trim())) {
            ToastUtil.show("请输入昵称");
            return;
        }
        if (!rbMan.isChecked() && !rbWoman.isChecked()) {
            ToastUtil.show("请选择性别");
            return;
        }
        // The birthday text is set only by the date dialog, so it is not trimmed.
        if (StringUtil.isEmpty(tvBirthday.getText().toString())) {
            ToastUtil.show("请选择生日");
            return;
        }
        if (StringUtil.isEmpty(etProvince.getText().toString().trim()) || StringUtil.isEmpty(etCity.getText().toString().trim())) {
            ToastUtil.show("请输入所在城市");
            return;
        }
        Map<String, Object> params = params();
        params.put("nickname", etName.getText().toString().trim());
        // Starts the chain nickname → sex → birthday → city → enter, each step passed as the
        // Runnable that the previous request runs on success.
        update(Url.updateNickname, params, this::updateSex);
    }

    private void updateSex() {
        Map<String, Object> params = params();
        // Validation has already ensured one radio button is checked, so an unchecked rbMan means
        // rbWoman.
        params.put("sex", rbMan.isChecked() ? "男" : "女");
        update(Url.updateSex, params, this::updateBirthday);
    }

    private void updateBirthday() {
        Map<String, Object> params = params();
        params.put("birthday", tvBirthday.getText().toString());
        update(Url.updateBirthday, params, this::updateCity);
    }

    private void updateCity() {
        Map<String, Object> params = params();
        params.put("province", etProvince.getText().toString().trim());
        params.put("city", etCity.getText().toString().trim());
        update(Url.updateCity, params, this::enter);
    }

    /**
     * The profile is complete: keep the session and open the main screen.
     */
    private void enter() {
        // The uid becomes the push alias before the session is saved, and 0 is passed as the
        // sequence number.
        JPushInterface.setAlias(getContext(), 0, uid);
        SharePrefUtil.saveString(mContext, "uid", uid);
        SharePrefUtil.saveString(mContext, "token", token);
        // The hosting activity is finished after MainActivity starts, so back does not return to
        // this form.
        ActivitySwitcher.start(act, MainActivity.class);
        act.finish();
    }

    /**
     * A fresh map per request keeps keys from earlier steps out of later bodies; each body holds
     * uid plus its own fields.
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        return params;
    }

    /**
     * next runs only from onSuccess and onError is empty, so a failed step sends none of the later
     * requests and enter is not reached.
     */
    private void update(String url, Map<String, Object> params, Runnable next) {
        mOkHttpHelper.post_json(getContext(), url, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                next.run();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "完善资料";
    }
}
