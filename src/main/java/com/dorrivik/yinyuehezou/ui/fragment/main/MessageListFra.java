package com.dorrivik.yinyuehezou.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.CachableFrg;
import com.dorrivik.yinyuehezou.ui.fragment.fra.ConversationFragment;
import com.dorrivik.yinyuehezou.ui.fragment.fra.GroupListFra;
import com.dorrivik.yinyuehezou.ui.fragment.message.AiCollectFra;
import com.dorrivik.yinyuehezou.ui.fragment.message.CommentAndPraiseFra;
import com.dorrivik.yinyuehezou.ui.fragment.message.ConcertFra;
import com.dorrivik.yinyuehezou.ui.fragment.message.ListenerFra;
import com.dorrivik.yinyuehezou.ui.fragment.message.SystemFra;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows badges for each message category, plus a child conversation list inside frg.
 */
public class MessageListFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.tvPlNum)
    TextView tvPlNum;
    @BindView(R.id.imPinglun)
    ImageView imPinglun;
    @BindView(R.id.tvPinglunhezan)
    TextView tvPinglunhezan;
    @BindView(R.id.tvHzNum)
    TextView tvHzNum;
    @BindView(R.id.imHezou)
    ImageView imHezou;
    @BindView(R.id.tvHezoutongzhi)
    TextView tvHezoutongzhi;
    @BindView(R.id.tvTzNum)
    TextView tvTzNum;
    @BindView(R.id.imTingzhong)
    ImageView imTingzhong;
    @BindView(R.id.tvTingzhong)
    TextView tvTingzhong;
    @BindView(R.id.tvHyNum)
    TextView tvHyNum;
    @BindView(R.id.imHaoyou)
    ImageView imHaoyou;
    @BindView(R.id.tvShoucang)
    TextView tvShoucang;
    @BindView(R.id.tvXtNum)
    TextView tvXtNum;
    @BindView(R.id.imXitong)
    ImageView imXitong;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llPinglu)
    LinearLayout llPinglu;
    @BindView(R.id.llHezou)
    LinearLayout llHezou;
    @BindView(R.id.llTingzhong)
    LinearLayout llTingzhong;
    @BindView(R.id.llHaoyou)
    LinearLayout llHaoyou;
    @BindView(R.id.llXitong)
    LinearLayout llXitong;
    @BindView(R.id.frg)
    FrameLayout frg;
    @BindView(R.id.tvQun)
    TextView tvQun;

    /**
     * Latest getMessageInfo result. It stays null until the first success, and until then onClick
     * always opens index 0.
     */
    private ResultBean l_resultbean;

    @Override
    protected int rootLayout() {
        return R.layout.fra_messagelist;
    }

    @Override
    protected void initView() {
        int height = 0;
        //获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }

        // Sets the spacer to the status-bar height; this requires a LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams.height = height;
        vitool.setLayoutParams(layoutParams);

        llPinglu.setOnClickListener(this);
        llHezou.setOnClickListener(this);
        llTingzhong.setOnClickListener(this);
        llHaoyou.setOnClickListener(this);
        llXitong.setOnClickListener(this);
        tvQun.setOnClickListener(this);

        // replace leaves only this conversation fragment inside frg.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frg, new ConversationFragment());
        transaction.commit();

    }

    @Override
    public void onClick(View v) {
        // index picks which tab the opened screen starts on.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llPinglu:
                // Opens index 1 only when pinglun is "0" and zan is not. For example, "0" and "3"
                // give 1. Every other case, including no data yet, gives 0.
                if (l_resultbean != null && l_resultbean.pinglun.equals("0") && !l_resultbean.zan.equals("0")) {
                    bundle.putInt("index", 1);
                    ActivitySwitcher.startFragment(getActivity(), CommentAndPraiseFra.class, bundle);
                } else {
                    bundle.putInt("index", 0);
                    ActivitySwitcher.startFragment(getActivity(), CommentAndPraiseFra.class, bundle);
                }
                break;
            case R.id.llHezou:
                // Same rule: index 1 only when hezoushenqing is "0" and wodehezou is not.
                if (l_resultbean != null && l_resultbean.hezoushenqing.equals("0") && !l_resultbean.wodehezou.equals("0")) {
                    bundle.putInt("index", 1);
                    ActivitySwitcher.startFragment(getActivity(), ConcertFra.class, bundle);
                } else {
                    bundle.putInt("index", 0);
                    ActivitySwitcher.startFragment(getActivity(), ConcertFra.class, bundle);
                }
                break;
            case R.id.llTingzhong:
                ActivitySwitcher.startFragment(getActivity(), ListenerFra.class);
                break;
            case R.id.llHaoyou:
                // Same rule: index 1 only when shoucang_num is "0" and aite_num is not.
                if (l_resultbean != null && l_resultbean.shoucang_num.equals("0") && !l_resultbean.aite_num.equals("0")) {
                    bundle.putInt("index", 1);
                    ActivitySwitcher.startFragment(getActivity(), AiCollectFra.class, bundle);
                } else {
                    bundle.putInt("index", 0);
                    ActivitySwitcher.startFragment(getActivity(), AiCollectFra.class, bundle);
                }
                break;
            case R.id.llXitong:
                ActivitySwitcher.startFragment(getActivity(), SystemFra.class);
                break;
            case R.id.tvQun:
                ActivitySwitcher.startFragment(getActivity(), GroupListFra.class);
                break;
        }
    }

    //平台通知消息分页列表
    private void getPlatformMessagePage() {
        // Fetches only the first page of ten, because only the newest entry is shown.
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", userId);
        maps.put("pageNo", "1");
        maps.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.getPlatformMessagePage, maps, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty list leaves the previous title and time in place.
                if (resultBean.dataList.size() != 0) {
                    tvContent.setText(resultBean.dataList.get(0).title);
                    // Keeps the text before the first space, so "a b" shows "a". A value with no
                    // space is shown whole.
                    tvTime.setText(resultBean.dataList.get(0).createDate.split(" ")[0]);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Refreshes the category badges. Failures and errors are ignored, so the badges keep their old
     * values.
     */
    private void getMessageInfo() {
        Map<String, Object> maps = new HashMap<>();
        // Reads uid from preferences here, while getPlatformMessagePage sends userId.
        maps.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.getMessageInfo, maps, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Stored before the badges are updated, so onClick uses the newest counts.
                l_resultbean = resultBean;
                // "0" hides the badge; any other value is shown unchanged as text.
                if (resultBean.pinglunzan.equals("0")) {
                    tvPlNum.setVisibility(View.GONE);
                } else {
                    tvPlNum.setVisibility(View.VISIBLE);
                    tvPlNum.setText(resultBean.pinglunzan);
                }

                // An empty value and "0" both hide the badge.
                if (StringUtil.isEmpty(resultBean.hezoutongzhi)) {
                    tvHzNum.setVisibility(View.GONE);
                } else {
                    if (resultBean.hezoutongzhi.equals("0")) {
                        tvHzNum.setVisibility(View.GONE);
                    } else {
                        tvHzNum.setVisibility(View.VISIBLE);
                        tvHzNum.setText(resultBean.hezoutongzhi);
                    }
                }

                // A nonzero value switches to the red icon instead of showing a number.
                if (StringUtil.isEmpty(resultBean.zuijintingzhong)) {
                    imTingzhong.setImageResource(R.mipmap.ic_zuijintingzhong);
                } else {
                    if (resultBean.zuijintingzhong.equals("0")) {
                        imTingzhong.setImageResource(R.mipmap.ic_zuijintingzhong);
                    } else {
                        imTingzhong.setImageResource(R.mipmap.ic_zuijintingzhong_red);
                    }
                }

                // The badge shows the sum of two counts, so "2" and "3" show 5. A value that isn't
                // a number throws NumberFormatException here.
                int num = (StringUtil.isEmpty(resultBean.shoucang_num) ? 0 : Integer.parseInt(resultBean.shoucang_num))
                        + (StringUtil.isEmpty(resultBean.aite_num) ? 0 : Integer.parseInt(resultBean.aite_num));
                if (num <= 0) {
                    tvHyNum.setVisibility(View.GONE);
                } else {
                    tvHyNum.setVisibility(View.VISIBLE);
                    tvHyNum.setText(num + "");
                }

                if (StringUtil.isEmpty(resultBean.xitongxiaoxi)) {
                    tvXtNum.setVisibility(View.GONE);
                } else {
                    if (resultBean.xitongxiaoxi.equals("0")) {
                        tvXtNum.setVisibility(View.GONE);
                    } else {
                        tvXtNum.setVisibility(View.VISIBLE);
                        tvXtNum.setText(resultBean.xitongxiaoxi);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Counts are fetched again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMessageInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when becoming visible with a stored uid. This path also refreshes the notice
        // line, which onResume does not.
        if (!hidden) {
            if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", null))) {
                getMessageInfo();
                getPlatformMessagePage();
            }
        }
    }
}
