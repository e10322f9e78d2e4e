/*
 * Shows a paged list of users being followed, either by the signed-in user or, when an "intentId"
 * argument is given, by that other user. initView sets the title, binds GuanzhuAdapter and the
 * refresh listener, and loads page one through getMyGuanzhuYonghu, whose callback clears or
 * extends listBeans. Tapping a row asks for confirmation before memberGuanzhu posts the follow
 * change and reloads from page one. The detail action opens the user's profile. The page and
 * totalPage counters are shared by the refresh listener and both callbacks.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.GuanzhuAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 我的关注
 */
public class GuanzhuFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Handed to GuanzhuAdapter once and afterwards only changed in place, each change followed by
     * notifyDataSetChanged.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private GuanzhuAdapter guanzhuAdapter;
    /**
     * 1-based page last requested; raised before a load-more call and lowered again when that call
     * fails.
     */
    private int page = 1;
    /**
     * Stays 1 until a reply carries totalPage, so load-more is refused until then.
     */
    private int totalPage = 1;
    private String intentId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Needs an arguments Bundle; without one getArguments() returns null and this line throws.
        // An empty intentId selects the signed-in user's own list.
        intentId = getArguments().getString("intentId");
        if (StringUtil.isEmpty(intentId)) {
            act.titleTv.setText("我的关注");
        } else {
            act.titleTv.setText("Ta的关注");
        }
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        guanzhuAdapter = new GuanzhuAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(guanzhuAdapter);
        guanzhuAdapter.setOnItemClickListener(new GuanzhuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Nothing is sent until the user confirms in the dialog; the left button does
                // nothing.
                new NormalDialog(getContext(), "提示", "确认取消关注该用户吗？", "确定", "取消", true).
                        setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // position is read when the button is pressed, so the row looked up is
                        // whatever occupies that index at that moment.
                        memberGuanzhu(listBeans.get(position).authorId);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();

            }
            public void OnDetailClickListener(int position) {
                Bundle bundle = new Bundle();
                // Passes the followed user's authorId as "otherId" to the profile screen.
                bundle.putString("otherId", listBeans.get(position).authorId);
                ActivitySwitcher.start(getContext(), UserDetailActivity.class,bundle);

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // At or past the last known page no request is made, e.g. page 2 with totalPage 2
                // only marks no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getMyGuanzhuYonghu();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so the reply replaces the rows, and the no-more-data mark is
                // lifted so paging can resume.
                page = 1;
                getMyGuanzhuYonghu();
                refreshLayout.setNoMoreData(false);
            }
        });


        getMyGuanzhuYonghu();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    //关注或取关
    private void memberGuanzhu(String otherId) {
        // Sends the inherited userId with the chosen user's id; only onSuccess has a body, so
        // failures change nothing on screen.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", otherId);
        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A successful change reloads from page one, dropping any rows loaded for later
                // pages.
                page = 1;
                getMyGuanzhuYonghu();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //我的关注列表
    private void getMyGuanzhuYonghu() {
        Map<String, Object> map = new HashMap<>();
        // Own follow list unless another user's id came in as intentId; unlike the fans list, no
        // type is sent.
        if (StringUtil.isEmpty(intentId)) {
            map.put("uid", userId);
        } else {
            map.put("uid", intentId);
        }
        map.put("pageNo", page + "");
        map.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.getMyGuanzhuYonghu, map, new SpotsCallBack<ResultBean>(getContext()) {


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Stops if the view was destroyed while waiting, since unbind has set the bound
                // views to null.
                if (refreshLayout == null) {
                    return;
                }
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();//结束上啦加载动画
                refreshLayout.finishRefresh();//结束下拉动画
                // Page one replaces the rows and later pages add to them, e.g. two full pages give
                // 20 rows.
                if (page == 1) {
                    listBeans.clear();
                    guanzhuAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // isMy is rewritten for every row on each reply: true for the own list, false for
                // another user's.
                for (int i = 0; i < listBeans.size(); i++) {
                    if (StringUtil.isEmpty(intentId)) {
                        listBeans.get(i).isMy = true;
                    } else {
                        listBeans.get(i).isMy = false;
                    }
                }
                guanzhuAdapter.notifyDataSetChanged();
                // The empty-state panel follows the total row count after this reply, not the size
                // of the reply.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the page increment of a failed load-more so it is retried with the same
                // number; page 1 stays as is. The undo runs even when the view is gone.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the request callbacks test through refreshLayout.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Constant title; initView writes the argument-dependent title to act.titleTv directly.
        return "我的关注";
    }
}
