/*
 * Shows a paged list of topics, with two tabs that switch the sort type, and supports
 * pull-to-refresh and load-more. onCreateView inflates and binds the layout. initView then wires
 * the tabs, the item clicks and the refresh listener, and requests the first page. Every fetch
 * goes through getList, which reads the shared page and type fields. Its callback replaces the
 * list on page 1, appends on later pages, and shows the empty-state views when nothing is loaded.
 * A click on a topic either returns it to the caller as an activity result or opens a topic
 * screen, depending on the intentType argument.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.HuaTiAdapter;
import com.dorrivik.yinyuehezou.bean.HuaTiBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 首页话题
 */
public class HomeHuaTiFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.mytablayout)
    SegmentTabLayout mytablayout;
    /**
     * Shared with the adapter, which is built on this same list, so getList changes it in place
     * and then notifies the adapter.
     */
    private ArrayList<HuaTiBean> listBeans = new ArrayList<>();
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * 1-based page of the current request. Load-more raises it before fetching, and a failed fetch
     * lowers it back.
     */
    private int page = 1;
    /**
     * Page count from the last accepted response; load-more stops once page reaches it.
     */
    private int totalPage = 1;
    private int pageSize = 30;

    private HuaTiAdapter homeHuatiAdapter;
    private String[] tabs = {"最新", "最热"};
    /**
     * Sort key sent to the server: "1" for the 最新 tab and "2" for 最热. It starts as "2" to match
     * the tab selected at the end of initView.
     */
    private String type = "2";
    /**
     * Read from the arguments. "0" makes an item click return the item to the caller, any other
     * non-empty value opens the topic screen, and null or empty makes clicks do nothing.
     */
    private String intentType;
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_home_huati, container, false);
        // The Unbinder is kept so that onDestroyView can null the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    // 初始化界面
    public void initView() {

        // getArguments must be non-null here; a fragment created without arguments fails with a
        // NullPointerException.
        intentType = getArguments().getString("intentType");
        mytablayout.setVisibility(View.VISIBLE);
        mytablayout.setTabData(tabs);
        mytablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs restarts from page 1 and re-enables load-more before fetching
                // with the new type.
                page = 1;
                refreshLayout.setNoMoreData(false);
                if ("最新".equals(tabs[position])) {
                    type = ("1");
                }
                if ("最热".equals(tabs[position])) {
                    type = ("2");
                }
                getList(type);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        homeHuatiAdapter = new HuaTiAdapter(listBeans);
        xRecyclerView.setAdapter(homeHuatiAdapter);
        homeHuatiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtil.isEmpty(intentType)) {
                    return;
                }
                if (intentType.equals("0")) {
                    Intent intent = new Intent();
                    // The item is passed as Serializable, so HuaTiBean must implement it or this
                    // cast throws.
                    intent.putExtra("data", (Serializable) listBeans.get(position));
                    // The calling activity receives result code 111, with the item under "data",
                    // before this screen closes.
                    act.setResult(111, intent);
                    act.finishSelf();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", listBeans.get(position).getId());
                    bundle.putString("title", listBeans.get(position).getName());
                    ActivitySwitcher.startFragment(getActivity(), DaKaTopicFra.class, bundle);
                }
            }
        });

        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, load-more at page 3 only marks that there is no more data; at
                // page 2 it moves to page 3 and fetches.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    getList(type);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList(type);
                refreshlayout.setNoMoreData(false);
            }
        });

        // Selects the second tab (最热), so the highlighted tab agrees with the initial type "2"
        // requested next.
        mytablayout.setCurrentTab(1);
        getList(type);

    }

    private void getList(final String type) {

        Map<String, Object> params = new HashMap<>();
        // userId, mOkHttpHelper, act and rootView are not declared here and are inherited from
        // TitleFragment.
        params.put("uid", userId);
        params.put("type", type);
        params.put("pageNo", page);
        params.put("pageSize", pageSize);
        // A response is ignored when its page or type is no longer the current one.
        final int requestPage = page;
        mOkHttpHelper.post_json(getContext(), Url.getHePaiHuaTiList, params, new BaseCallback<ResultListBean<HuaTiBean>>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // onDestroyView nulls the bound views, so a callback that arrives after that
                // returns early.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Undoes the page++ from load-more: a failed request for page 3 leaves page at 2,
                // so the next load-more asks for page 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultListBean<HuaTiBean> resultListBean) {
                // The parameter type shadows the field, and comparing it with
                // HomeHuaTiFra.this.type drops a late reply for 最热 after the user switched to 最新.
                // requestPage drops a reply whose page was superseded, for example page 2 arriving
                // after a refresh reset page to 1.
                if (refreshLayout == null || requestPage != page || !type.equals(HomeHuaTiFra.this.type)) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the contents and hands the same list back to the adapter; later
                // pages append and only notify.
                if (page == 1) {
                    listBeans.clear();
                    if (resultListBean.dataList != null) {
                        listBeans.addAll(resultListBean.dataList);
                    }
                    homeHuatiAdapter.setNewData(listBeans);
                } else if (resultListBean.dataList != null) {
                    listBeans.addAll(resultListBean.dataList);
                    homeHuatiAdapter.notifyDataSetChanged();
                }
                // Updated on every accepted response, so load-more follows the latest page count
                // the server reports.
                totalPage = resultListBean.totalPage;
                // A list that is still empty after the update shows the no-data views instead of
                // the list.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page > 1) {
                    page--;
                }
            }


        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every @BindView field, which is why the network callbacks check refreshLayout
        // before touching views.
        unbinder.unbind();
    }
}
