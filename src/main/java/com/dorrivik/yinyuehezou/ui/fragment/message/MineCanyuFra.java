/*
 * Shows a paged list fetched from Url.canyuwodePage for the current user, with pull-to-refresh,
 * load-more and an empty-state view. onCreateView inflates the recycler layout and binds the
 * views. initView then sets the adapter over listBeans, registers the listeners and asks for page
 * 1. canyuwodePage posts uid, pageNo and pageSize; its callback updates totalPage, ends the
 * spinners, and then replaces or extends listBeans. The listeners and the callback share page and
 * totalPage, and an item click passes both on to PlayActivity.
 */
package com.dorrivik.yinyuehezou.ui.fragment.message;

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
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.IntentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.adapter.MineCanyuAdapter;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class MineCanyuFra extends TitleFragment implements View.OnClickListener {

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
    Unbinder unbinder;
    private List<DataListBean> listBeans = new ArrayList<>();
    private MineCanyuAdapter mineCanyuAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    private void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mineCanyuAdapter = new MineCanyuAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(mineCanyuAdapter);
        // Hands PlayActivity the whole loaded listBeans, with the tapped row's own id as indexId.
        // It also passes datatype "0", the canyuwodePage endpoint as url, and the current page and
        // totalPage.
        mineCanyuAdapter.setOnItemClickListener(new MineCanyuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                IntentBean intentBean = new IntentBean();
                intentBean.datatype = "0";
                intentBean.type = "";
                intentBean.url = Url.canyuwodePage;
                intentBean.indexId = listBeans.get(position).id;
                intentBean.page = page;
                intentBean.totalPage = totalPage;
                intentBean.datalist = listBeans;
                bundle.putSerializable("intentBean", intentBean);
                ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No request is sent once page reaches totalPage: on page 2 of 2 this only marks
                // no more data, while page 1 of 2 moves to 2 and fetches.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    canyuwodePage();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and clears the no-more-data flag right after sending, so a list
                // that had reached its end can page again.
                page = 1;
                canyuwodePage();
                refreshLayout.setNoMoreData(false);
            }
        });
        canyuwodePage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * page is the 1-based page last requested; totalPage is the server-reported count, which stays
     * at 1 until a response sets it.
     */
    private int page = 1;
    private int totalPage = 1;

    /**
     * 参与我的合拍分页
     */
    private void canyuwodePage() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pageNo", page + "");
        map.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.canyuwodePage, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null totalPage keeps the old count; a present value must parse with
                // Integer.parseInt.
                if (resultBean.totalPage == null) {

                } else {
                    totalPage = Integer.parseInt(resultBean.totalPage);

                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 comes from the first load or a refresh, so earlier rows are discarded
                // rather than kept.
                if (page == 1) {
                    listBeans.clear();
                    mineCanyuAdapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                mineCanyuAdapter.notifyDataSetChanged();
                // The empty-state view shows only when no rows are held after this page, for
                // example when page 1 returned a null or empty dataList.
                if (listBeans.size() == 0) {

                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Rolls back the increment from onLoadMore so that a retry asks for the same page:
                // a failed page 2 returns page to 1. Both spinners are still ended.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

}
