/*
 * Lists topics in a vertical list under two segment tabs, with paging, pull-to-refresh and an
 * empty state. The selected tab sets type, which getList sends together with pageNo. page and
 * totalPage are shared by the tab and refresh listeners and the callbacks, which step page back on
 * failure. A tapped topic is either returned to the calling activity as a result or opened in
 * DaKaTopicFra, depending on the intentType argument. onDestroyView unbinds the views, and after
 * that the callbacks return early because refreshLayout is null.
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

public class DakaHuaTiFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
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

    private HuaTiAdapter homeHuatiAdapter;
    /**
     * The adapter is built on this same list. Later pages append to it in place, and page 1 clears
     * and refills it.
     */
    private ArrayList<HuaTiBean> listBeans = new ArrayList<>();
    /**
     * Chooses what an item tap does; a null or empty value makes taps do nothing.
     */
    private String intentType;

    Unbinder unbinder;
    /**
     * One-based page for the next getList call, raised by load-more and lowered again on failure.
     */
    private int page = 1;
    private int totalPage = 1;


    /**
     * The tab's position plus one becomes type, so 最新 sends "1" and 最热 sends "2".
     */
    private String[] tabs = {"最新", "最热"};
    /**
     * Starts as "1" to match the first tab, which the initial getList below uses.
     */
    private String type = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_home_huati, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {

        intentType = getArguments().getString("intentType");

        mytablayout.setTabData(tabs);
        mytablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab switch restarts at page 1 and re-enables load-more. Example: selecting
                // position 1 sets type to "2". The old items stay on screen until the response
                // clears them.
                page = 1;
                refreshLayout.setNoMoreData(false);
                type = String.valueOf(position + 1);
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
                // intentType "0" returns the tapped HuaTiBean under "data" with result code 111
                // and closes. Any other non-empty value opens DaKaTopicFra. That fragment reads
                // only "id" and takes its title from its own header request.
                if (!StringUtil.isEmpty(intentType)) {
                    if (intentType.equals("0")) {
                        Intent intent = new Intent();
                        // The cast requires HuaTiBean to implement Serializable, or it throws
                        // ClassCastException.
                        intent.putExtra("data", (Serializable) listBeans.get(position));
                        act.setResult(111, intent);
                        act.finishSelf();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", listBeans.get(position).getId());
                        bundle.putString("title", listBeans.get(position).getName());
                        ActivitySwitcher.startFragment(getActivity(), DaKaTopicFra.class, bundle);
                    }
                }

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Example: with page 2 and totalPage 2, no request is sent and the footer reports
                // no more data.
                if (page >= totalPage) { // 最后一页
                    layout.setNoMoreData(true);
                    return;
                }
                page++;
                getList(type);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Reloads the current tab from page 1; setNoMoreData(false) clears a previous
                // last-page state.
                page = 1;
                getList(type);
                layout.setNoMoreData(false); //恢复上拉状态
            }
        });

        getList(type);

    }

    private void getList(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        map.put("type", type);
        mOkHttpHelper.post_json(getContext(), Url.getDaKaHuaTiList, map, new BaseCallback<ResultListBean<HuaTiBean>>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A response arriving after onDestroyView finds the bound views nulled and is
                // dropped. This also leaves page as it was.
                if (refreshLayout == null) {
                    return;
                }
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HuaTiBean> result) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 rebuilds listBeans and hands it to the adapter; later pages add the
                // results to listBeans, which the adapter shares, and redraw it.
                if (page == 1) {
                    listBeans.clear();
                    if (result.dataList != null) {
                        listBeans.addAll(result.dataList);
                    }
                    homeHuatiAdapter.setNewData(listBeans);
                } else {
                    listBeans.addAll(result.dataList);
                    homeHuatiAdapter.notifyDataSetChanged();
                }
                // totalPage arrives here as a number, and every successful page updates it.
                totalPage = result.totalPage;
                // Only one of the list and the empty view is visible at a time, chosen by the
                // total number of loaded items.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (refreshLayout == null) {
                    return;
                }
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    /**
     * unbind nulls refreshLayout and the other bound views, which is what the null checks in
     * getList's callbacks test for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
