/*
 * Lists the users the current user has blocked, page by page with pull-to-refresh, and removes one
 * after a confirmation dialog. onCreateView binds the views, and initView sets up the adapter, the
 * dialog handler and the refresh listeners before requesting page 1. getYueqiList fetches a page
 * and merges it into listBeans. rescindBlacklist asks the server to remove a user and, on success,
 * reloads from page 1. The listeners and both callbacks share page, totalPage and listBeans, and
 * because onDestroyView unbinds the views, the list callbacks check refreshLayout before using
 * them.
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
import com.dorrivik.yinyuehezou.adapter.BlackListAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class BlackListFra extends TitleFragment implements View.OnClickListener {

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
     * The adapter displays this same instance; the callbacks change it in place and then notify
     * the adapter.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private BlackListAdapter blackListAdapter;

    /**
     * page is the 1-based page last requested and totalPage the count last reported; with both at
     * 1, load-more sends no request until a response reports more pages.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    public void initView() {

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        blackListAdapter = new BlackListAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(blackListAdapter);

        blackListAdapter.setOnItemClickListener(new BlackListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(final int pos) {
                new NormalDialog(getContext(), "提示", "请确认是否从黑名单中解除该用户",
                        "确定", "取消",
                        true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // Only the right-hand button acts, passing the otherId of the row at pos
                        // to rescindBlacklist; the left-hand handler is empty.
                        rescindBlacklist(listBeans.get(pos).otherId);
                    }
                }).show();

            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 2, the first load-more moves page to 2 and fetches; the
                // next pull finds 2 >= 2 and only marks the list complete.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);

                } else {
                    page++;
                    getYueqiList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the success callback replace rows instead of
                // appending them; resetting no-more-data turns load-more back on.
                page = 1;
                getYueqiList();
                refreshLayout.setNoMoreData(false);
            }
        });

        getYueqiList();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void getYueqiList() {//黑名单分页列表

        Map<String, Object> params = new HashMap<>();
        // The user id comes from shared preferences with null as the default, so a missing value
        // is sent as null.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("pageNo", page + "");
        params.put("pageSize", 10+"");
        mOkHttpHelper.post_json(getContext(), Url.blacklistPage, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Transport failures go through onError with no response and code -1, so they also
                // undo the page step and stop the indicators.
                onError(null, -1, e);
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // The bound views are null once the view has been destroyed.
                if (refreshLayout == null) {
                    return;
                }
                // A missing totalPage keeps the old count; a non-numeric value makes parseInt
                // throw NumberFormatException.
                if (result.totalPage != null) {
                    totalPage = Integer.parseInt(result.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 (a first load, a refresh, or the reload after a removal) drops the old
                // rows before this page is added.
                if (page == 1) {
                    listBeans.clear();
                    blackListAdapter.notifyDataSetChanged();
                }
                if (result.dataList != null) {
                    listBeans.addAll(result.dataList);
                }

                blackListAdapter.notifyDataSetChanged();

                // The empty-state layout shows only when no rows remain, for example after the
                // last blocked user is removed and the reload returns no dataList.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // This runs before the view check, so page is restored even after the view is
                // gone: a failed page 3 leaves page at 2, and the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
                // The same guard as in onSuccess, since the bound views are null after
                // onDestroyView.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    private void rescindBlacklist(String optId) {//从黑名单中移除
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("otherId", optId);
        OkHttpHelper.getInstance().post_json(getContext(), Url.rescindBlacklist,
                params, new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean result) {
                        // A successful removal reloads from the first page, which clears the list
                        // in the callback so the removed user no longer appears.
                        page = 1;
                        getYueqiList();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        ToastUtil.show("解除失败");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; list callbacks that arrive afterwards see a null
        // refreshLayout and return early.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "黑名单";
    }
}
