/*
 * Shows a paged list of recent listeners for the current user, with three header counters above
 * it. initView binds the list and registers refresh and load-more handlers, all of which lead into
 * getZuijinTingzhongPage. That request reads the shared page counter. On success it updates the
 * headers, stores totalPage, and either replaces the list on page 1 or appends to it; on error it
 * steps page back. Tapping a row opens that member's profile.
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
import com.dorrivik.yinyuehezou.adapter.ListenerAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ListenerFra extends TitleFragment implements View.OnClickListener {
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
    @BindView(R.id.tvShoutingNum)
    TextView tvShoutingNum;
    @BindView(R.id.tvLeijiNum)
    TextView tvLeijiNum;
    @BindView(R.id.tvZuijin)
    TextView tvZuijin;

    /**
     * Backing list of ListenerAdapter. Rows are changed in place, and the adapter is notified
     * after each change.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private ListenerAdapter listenerAdapter;
    /**
     * The 1-based page last requested. totalPage is the bound from the latest reply and starts at
     * 1, so load-more stays stopped until a reply raises it.
     */
    private int page = 1;
    private int totalPage = 1 ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_listener, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listenerAdapter = new ListenerAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(listenerAdapter);
        listenerAdapter.setOnItemClickListener(new ListenerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // The memberId of the tapped row is passed on as otherId.
                bundle.putString("otherId",listBeans.get(position).memberId);
                ActivitySwitcher.start(getContext(), UserDetailActivity.class,bundle);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, two load-more gestures request pages 2 and 3, and a
                // third only shows the no-more-data state.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    getZuijinTingzhongPage();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply replace the list, and setNoMoreData(false)
                // re-enables load-more after an earlier end of data.
                page = 1;
                getZuijinTingzhongPage();
                refreshLayout.setNoMoreData(false);
            }
        });

        getZuijinTingzhongPage();
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){

        }
    }

    @Override
    public String getTitleName() {
        return "最近听众";
    }

    //请求最近听众数据
    private void getZuijinTingzhongPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // The page number is sent as a string, and the page size is fixed at 10.
        params.put("pageNo", page + "");
        params.put("pageSize", "10");

        mOkHttpHelper.post_json(getContext(), Url.getZuijinTingzhongPage, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onError(Response response, int code, Exception e) {
                // Stepping back lets the next load-more ask for the same page again; page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // An empty counter shows "0" instead of a blank field, and tvZuijin wraps
                // totalCount between two fixed label parts.
                if (StringUtil.isEmpty(resultBean.shoutingToday)){
                    tvShoutingNum.setText("0");
                }else {
                    tvShoutingNum.setText(resultBean.shoutingToday);
                }

                if (StringUtil.isEmpty(resultBean.shoutingSum)){
                    tvLeijiNum.setText("0");
                }else {
                    tvLeijiNum.setText(resultBean.shoutingSum);
                }

                if (StringUtil.isEmpty(resultBean.totalCount)){
                    tvZuijin.setText("最近0位");
                }else {
                    tvZuijin.setText("最近"+resultBean.totalCount+"位");
                }

                // totalPage keeps its old value when the reply omits it. A value that is not a
                // number makes parseInt throw NumberFormatException.
                if (resultBean.totalPage != null){
                    totalPage = Integer.parseInt(resultBean.totalPage) ;
                }

                // Both indicators are finished, whichever gesture started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 the list is emptied first, so a refresh replaces the rows instead of
                // appending to them.
                if (page == 1) {
                    listBeans.clear();
                    listenerAdapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                listenerAdapter.notifyDataSetChanged();

                // The empty-state block shows only when no rows are held after the merge.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }
        });
    }
}
