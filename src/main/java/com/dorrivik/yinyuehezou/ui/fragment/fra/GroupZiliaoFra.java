/*
 * Shows a group's name, introduction and a grid of member avatars for the group given by the
 * "groupId" argument, and lets some users edit the name and introduction. initView sizes a spacer
 * to the status bar and starts two independent loads. One is the member list from the IM SDK,
 * which fills the avatar grid. The other is the qun_details request, which fills both text fields
 * and uses qmType to decide whether they are editable and the save button is visible. Save checks
 * that both fields are non-empty, posts update_qun_info with the stored fenggeId and icon, and
 * closes the screen on success.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.NineGridImageViewAdapter;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.NineGridImageView;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 功    能:群资料
 */
public class GroupZiliaoFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etJieshao)
    EditText etJieshao;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.ngIcon)
    NineGridImageView ngIcon;
    Unbinder unbinder;

    private String groupId;
    private String icon;
    /**
     * Read from the arguments and sent back unchanged with the update request.
     */
    private String fenggeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_group_ziliao, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hindNaviBar();
        // Makes the status bar transparent with dark icons so the layout draws behind it, which is
        // why the spacer below needs the bar's height.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).statusBarColor(R.color.transparency).autoDarkModeEnable(true).init();
        //获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Stays 0 when the system dimension is not found, so the spacer collapses instead of
        // guessing a height.
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        //占位View的高度设为状态栏高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        // The cast requires vitool's parent to be a LinearLayout, otherwise a ClassCastException
        // is thrown here.
        params.height = statusBarHeight;
        vitool.setLayoutParams(params);

        // The arguments must exist. If fenggeId is absent it stays null and is sent as null on
        // save.
        groupId = getArguments().getString("groupId");
        fenggeId = getArguments().getString("fenggeId");

        // Each grid cell loads its URL through GlideUtil.setHeadImag. The image views themselves
        // come from the base adapter.
        NineGridImageViewAdapter<String> mAdapte = new NineGridImageViewAdapter<String>() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String s) {
                GlideUtil.setHeadImag(context, s, imageView);
            }

            @Override
            public ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        };
        ngIcon.setAdapter(mAdapte);

        // Filled inside the callback and handed to the grid once, after all member URLs have been
        // collected.
        List<String> groupIconList = new ArrayList<>();
        // A filter of 0 and a nextSeq of 0 ask for members starting from the beginning. Only this
        // single result is shown in the grid.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0L, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                // Adds one face URL per returned member, in the order the SDK lists them.
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    groupIconList.add(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getFaceUrl());
                }
                ngIcon.setImagesData(groupIconList);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });

        // Runs alongside the IM request. The two touch different views, so the order in which they
        // finish does not matter.
        qun_details();
        imFinish.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.imFinish:
                // Closes the host activity without saving.
                act.finishSelf();
                break;
            case R.id.tvSave:
                // The checks run in order. The first empty field shows its toast and returns
                // before any request is made.
                if (StringUtil.isEmpty(etName.getText().toString())) {
                    ToastUtil.show("请输入群名称");
                    return;
                }

                if (StringUtil.isEmpty(etJieshao.getText().toString())) {
                    ToastUtil.show("请输入群介绍");
                    return;
                }

                update_qun_info();
                break;
        }
    }

    // 修改群资料
    private void update_qun_info() {
        // Sends the current text of both fields together with groupId as qunId, plus the icon and
        // fenggeId values as they are stored.
        Map params = new HashMap();
        params.put("uid", userId);
        params.put("qunId", groupId);
        params.put("name", etName.getText().toString());
        params.put("jieshao", etJieshao.getText().toString());
        params.put("icon", icon);
        params.put("fenggeId", fenggeId);
        mOkHttpHelper.post_json(getContext(), Url.update_qun_info, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Shows the server's resultNote and then closes the host activity.
                ToastUtil.show(resultBean.resultNote);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    // 群详情
    private void qun_details() {
        Map params = new HashMap();
        params.put("uid", userId);
        params.put("id", groupId);
        mOkHttpHelper.post_json(getContext(), Url.qun_details, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Server values are written to the fields before editability is decided, so
                // read-only users still see them.
                etName.setText(resultBean.name);
                etJieshao.setText(resultBean.jieshao);
                // Only the value "1" enables both fields and shows save. Any other value, such as
                // "2", makes them read-only and hides the save button.
                if (resultBean.qmType.equals("1")) {
                    etName.setEnabled(true);
                    etJieshao.setEnabled(true);
                    tvSave.setVisibility(View.VISIBLE);
                } else {
                    etName.setEnabled(false);
                    etJieshao.setEnabled(false);
                    tvSave.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }
}
