/*
 * Shows five notification switches, each a checkbox inside a tappable row, and keeps them in step
 * with the server. onCreateView inflates the layout, binds the views and then calls initView.
 * initView wires every row and checkbox to onClick and fetches the user's current settings.
 * getMyInfo sets each checkbox from the notice1 to notice5 values it receives, and onClick sends
 * each change back through updateNotice as a column name with "1" or "0". Both requests use the
 * user id read from shared preferences.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 消息通知
 */
public class MessageOpenFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.cbPinglun)
    CheckBox cbPinglun;
    @BindView(R.id.llPinglun)
    LinearLayout llPinglun;
    @BindView(R.id.cbZan)
    CheckBox cbZan;
    @BindView(R.id.llZan)
    LinearLayout llZan;
    @BindView(R.id.cbshenqing1)
    CheckBox cbshenqing1;
    @BindView(R.id.llshenqing1)
    LinearLayout llshenqing1;
    @BindView(R.id.cbshenqing2)
    CheckBox cbshenqing2;
    @BindView(R.id.llshenqing2)
    LinearLayout llshenqing2;
    @BindView(R.id.cbshenqing3)
    CheckBox cbshenqing3;
    @BindView(R.id.llshenqing3)
    LinearLayout llshenqing3;
    /**
     * Kept so onDestroyView can clear the bound views; after that every bound field is null.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned view is attached by the
        // fragment framework.
        rootView = inflater.inflate(R.layout.fra_messageopen, container, false);
        // Binding has to come before initView, which dereferences the bound rows and checkboxes.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * 加载布局
     */
    public void initView() {
        llPinglun.setOnClickListener(this);
        llZan.setOnClickListener(this);
        llshenqing1.setOnClickListener(this);
        llshenqing2.setOnClickListener(this);
        llshenqing3.setOnClickListener(this);
        cbPinglun.setOnClickListener(this);
        cbZan.setOnClickListener(this);
        cbshenqing1.setOnClickListener(this);
        cbshenqing2.setOnClickListener(this);
        cbshenqing3.setOnClickListener(this);

        getMyInfo();
    }

    @Override
    public void onClick(View view) {
        // Each row case toggles its checkbox and has no break, so it falls into the checkbox case
        // and sends the new state. A tap on the checkbox itself has already toggled it before this
        // listener runs. For example, tapping llZan while cbZan is unchecked checks it and posts
        // notice2 = "1".
        switch (view.getId()) {
            case R.id.llPinglun:
                cbPinglun.toggle();
            case R.id.cbPinglun:
                if (cbPinglun.isChecked()) {
                    updateNotice("notice1", "1");
                } else {
                    updateNotice("notice1", "0");
                }
                break;
            case R.id.llZan:
                cbZan.toggle();
            case R.id.cbZan:
                if (cbZan.isChecked()) {
                    updateNotice("notice2", "1");
                } else {
                    updateNotice("notice2", "0");
                }
                break;
            case R.id.llshenqing1:
                cbshenqing1.toggle();
            case R.id.cbshenqing1:
                if (cbshenqing1.isChecked()) {
                    updateNotice("notice3", "1");
                } else {
                    updateNotice("notice3", "0");
                }
                break;
            case R.id.llshenqing2:
                cbshenqing2.toggle();
            case R.id.cbshenqing2:
                if (cbshenqing2.isChecked()) {
                    updateNotice("notice4", "1");
                } else {
                    updateNotice("notice4", "0");
                }
                break;
            case R.id.llshenqing3:
                cbshenqing3.toggle();
            case R.id.cbshenqing3:
                if (cbshenqing3.isChecked()) {
                    updateNotice("notice5", "1");
                } else {
                    updateNotice("notice5", "0");
                }
                break;
        }
    }

    /**
     * Notice设置
     */
    private void updateNotice(String column, String value) {
        // Posts uid, column and value as JSON to Url.updateNotice. Neither callback touches the
        // UI, so the checkbox keeps its new state whatever the reply.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        map.put("column", column);
        map.put("value", value);
        mOkHttpHelper.post_json(getContext(), Url.updateNotice, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean res) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 个人信息
     */
    private void getMyInfo() {
        // Requests the profile for the stored uid; only its five notice fields are used here.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.userInfo, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean userBean) {
                // The reply can arrive after onDestroyView has unbound the views and set them to
                // null, so the callback stops when cbPinglun is null.
                if (cbPinglun == null) {
                    return;
                }
                // Only the exact string "0" leaves a switch off; any other value, such as "1",
                // checks it.
                if (userBean.notice1.equals("0")) {
                    cbPinglun.setChecked(false);
                } else {
                    cbPinglun.setChecked(true);
                }
                if (userBean.notice2.equals("0")) {
                    cbZan.setChecked(false);
                } else {
                    cbZan.setChecked(true);
                }
                if (userBean.notice3.equals("0")) {
                    cbshenqing1.setChecked(false);
                } else {
                    cbshenqing1.setChecked(true);
                }
                if (userBean.notice4.equals("0")) {
                    cbshenqing2.setChecked(false);
                } else {
                    cbshenqing2.setChecked(true);
                }
                if (userBean.notice5.equals("0")) {
                    cbshenqing3.setChecked(false);
                } else {
                    cbshenqing3.setChecked(true);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, which is the state the null check in getMyInfo's callback
        // detects.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "消息通知";
    }
}
