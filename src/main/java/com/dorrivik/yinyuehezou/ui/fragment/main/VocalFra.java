/*
 * Shows a menu of twelve entries, each opening a different Vocal...Fra screen, but only after the
 * user's info has been refreshed from the server. initView sizes a top spacer to the status bar
 * height and registers this fragment as the click listener on every entry. A tap does not navigate
 * directly: onClick hands the tapped view to RefreshgetMyInfo, which posts the stored uid to
 * Url.userInfo, saves the returned vip flag, and only then picks the target fragment by the view's
 * id. If the request fails, a toast is shown and nothing opens.
 */
package com.dorrivik.yinyuehezou.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.CachableFrg;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalEightFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFiveFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFourFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalNineFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalOneFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSevenFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSixFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoTwoFra;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class VocalFra extends CachableFrg implements View.OnClickListener {

    /**
     * Filled by ButterKnife from R.layout.fra_vocal; vitool is a spacer whose height initView
     * sets, and the llVideo fields are the tappable entries.
     */
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.llVideo1)
    LinearLayout llVideo1;
    @BindView(R.id.llVideo2)
    LinearLayout llVideo2;
    @BindView(R.id.llVideo22)
    LinearLayout llVideo22;
    @BindView(R.id.llVideo32)
    LinearLayout llVideo32;
    @BindView(R.id.llVideo33)
    LinearLayout llVideo33;
    @BindView(R.id.llVideo3)
    LinearLayout llVideo3;
    @BindView(R.id.llVideo4)
    LinearLayout llVideo4;
    @BindView(R.id.llVideo5)
    LinearLayout llVideo5;
    @BindView(R.id.llVideo6)
    LinearLayout llVideo6;
    @BindView(R.id.llVideo7)
    LinearLayout llVideo7;
    @BindView(R.id.llVideo8)
    LinearLayout llVideo8;
    @BindView(R.id.llVideo9)
    LinearLayout llVideo9;


    @Override
    protected int rootLayout() {
        return R.layout.fra_vocal;
    }

    /**
     * Works on the bound fields, so they must already be set; vitool's parent must be a
     * LinearLayout, or the cast below throws ClassCastException.
     */
    @Override
    protected void initView() {
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, and in that
        // case the spacer gets height 0 instead of a failed lookup.
        int statusBar = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int resourceId = statusBar > 0 ? getResources().getDimensionPixelSize(statusBar) : 0;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams.height = resourceId;
        vitool.setLayoutParams(layoutParams);
        // Every entry shares this fragment as its listener, so the view id is what tells them
        // apart later.
        llVideo1.setOnClickListener(this);
        llVideo2.setOnClickListener(this);
        llVideo22.setOnClickListener(this);
        llVideo3.setOnClickListener(this);
        llVideo32.setOnClickListener(this);
        llVideo33.setOnClickListener(this);
        llVideo4.setOnClickListener(this);
        llVideo5.setOnClickListener(this);
        llVideo6.setOnClickListener(this);
        llVideo7.setOnClickListener(this);
        llVideo8.setOnClickListener(this);
        llVideo9.setOnClickListener(this);

    }


    /**
     * Every tap first refreshes user info; navigation happens in the request callback, so a
     * network round trip lies between the tap and the new screen.
     */
    @Override
    public void onClick(View v) {
        RefreshgetMyInfo(v);

    }


    /**
     * The view is final so the anonymous callback can read its id once the response arrives.
     */
    private void RefreshgetMyInfo(final View view) {

        Map<String, Object> params = new HashMap<>();
        // The uid is read from shared preferences, passing null as the default for when none is
        // stored.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        // mOkHttpHelper is inherited from CachableFrg; the callback methods below decide what
        // happens for each outcome of this POST.
        mOkHttpHelper.post_json(getContext(), Url.userInfo, params, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {
            }


            // A failed request, like onError, shows a short message and stays on this screen.
            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("获取用户信息失败，请重试");
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The vip flag from the response is saved before any screen opens, so it is
                // already in preferences by the time the switch runs.
                SharePrefUtil.saveString(getContext(), "isvip", bean.ifVip);
                Bundle bundle = new Bundle();
                // Chooses the screen by the tapped view's id; all twelve cases put intentType "0",
                // so only the fragment class differs, e.g. a tap on llVideo32 opens
                // VocalThreeTwoFra.
                switch (view.getId()) {

                    case R.id.llVideo1:
                        bundle.putString("intentType", "0");
                        ActivitySwitcher.startFragment(getActivity(), VocalOneFra.class, bundle);
                        break;
                    case R.id.llVideo2:

                        bundle.putString("intentType", "0");
                        ActivitySwitcher.startFragment(getActivity(), VocalTwoFra.class, bundle);
                        break;

                    case R.id.llVideo22:
                        bundle.putString("intentType", "0");
                        ActivitySwitcher.startFragment(getActivity(), VocalTwoTwoFra.class, bundle);
                        break;

                    case R.id.llVideo3:
                        bundle.putString("intentType", "0");
                        ActivitySwitcher.startFragment(getActivity(), VocalThreeFra.class, bundle);
                        break;

                    case R.id.llVideo32:
                        bundle.putString("intentType", "0");
                        ActivitySwitcher.startFragment(getActivity(), VocalThreeTwoFra.class, bundle);
                        break;
                    case R.id.llVideo33:
                        bundle.putString("intentType", "0");
                        ActivitySwitcher.startFragment(getActivity(), VocalThreeThreeFra.class, bundle);
                        break;

                    case R.id.llVideo4:
                        bundle.putString("intentType", "0");
                        ActivitySwitcher.startFragment(getActivity(), VocalFourFra.class, bundle);
                        break;

                    case R.id.llVideo5:
                        bundle.putString("intentType", "0");
                        ActivitySwitcher.startFragment(getActivity(), VocalFiveFra.class, bundle);
                        break;

                    case R.id.llVideo6:
                        bundle.putString("intentType", "0");
                        ActivitySwitcher.startFragment(getActivity(), VocalSixFra.class, bundle);
                        break;
                    case R.id.llVideo7:
                        bundle.putString("intentType", "0");
                        ActivitySwitcher.startFragment(getActivity(), VocalSevenFra.class, bundle);
                        break;
                    case R.id.llVideo8:
                        bundle.putString("intentType", "0");
                        ActivitySwitcher.startFragment(getActivity(), VocalEightFra.class, bundle);
                        break;
                    case R.id.llVideo9:
                        bundle.putString("intentType", "0");
                        ActivitySwitcher.startFragment(getActivity(), VocalNineFra.class, bundle);
                        break;
                }
            }

            // No work here; navigation is done only in onSuccess.
            @Override
            public void onResponse(Response response) {
            }

            // An error response shows the same message as onFailure, so the user cannot tell the
            // two apart, and no screen opens.
            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show("获取用户信息失败，请重试");
            }

        });

    }
}
