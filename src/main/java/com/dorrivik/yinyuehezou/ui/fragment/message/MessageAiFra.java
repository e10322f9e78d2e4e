/*
 * Shows a paged list of message rows fetched by getHezouAiteMessagePage inside the
 * layout_recyclerview layout. Refresh and load-more adjust the shared page counter and call that
 * request. The reply replaces the list on page 1 or appends to it otherwise, and an error steps
 * page back. A row tap hands that row's video to PlayActivity as a one-item list, and a tap on the
 * user part of a row opens that member's profile.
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
import com.dorrivik.yinyuehezou.adapter.MessageAiAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.IntentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class MessageAiFra extends TitleFragment implements View.OnClickListener {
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

    private MessageAiAdapter messageAiAdapter;
    /**
     * Backing list of MessageAiAdapter, changed in place. page and totalPage are 1-based, and
     * totalPage starts at 1, so load-more is stopped until a reply raises it.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private int page = 1;
    private int totalPage = 1 ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        messageAiAdapter = new MessageAiAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(messageAiAdapter);
        messageAiAdapter.setOnItemClickListener(new MessageAiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // Only the tapped row is wrapped in a one-element list, with hepaiId as its id, so
                // the player receives that single item instead of the whole page.
                List<DataListBean> tempList = new ArrayList<>();
                DataListBean temp = new DataListBean();
                temp.id = listBeans.get(position).hepaiId;
                temp.video = listBeans.get(position).video;
                temp.leixing = listBeans.get(position).leixing ;
                tempList.add(temp);

                IntentBean intentBean = new IntentBean();
                // datatype "1", an empty type and url, and indexId equal to the item's id are
                // passed to PlayActivity as set. page and totalPage copy this fragment's current
                // paging state.
                intentBean.datatype = "1";
                intentBean.type = "";
                intentBean.url = "";
                intentBean.indexId = listBeans.get(position).hepaiId;
                intentBean.page = page;
                intentBean.totalPage = totalPage;
                intentBean.datalist = tempList;

                bundle.putSerializable("intentBean",intentBean);
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the tap arrives.
                ActivitySwitcher.start(requireActivity(),PlayActivity.class,bundle);
            }

            @Override
            public void OnUserClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("otherId", listBeans.get(position).memberId);
                ActivitySwitcher.start(getContext(), UserDetailActivity.class, bundle);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 2, one load-more requests page 2, and the next only sets
                // the no-more-data state.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    getHezouAiteMessagePage();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the reply replace the list, and setNoMoreData(false) re-enables
                // load-more.
                page = 1;
                getHezouAiteMessagePage();
                refreshLayout.setNoMoreData(false);
            }
        });

        getHezouAiteMessagePage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    //@的消息列表
    private void getHezouAiteMessagePage() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("pageNo", page + "");
        params.put("pageSize", "10");

        mOkHttpHelper.post_json(getContext(), Url.getHezouAiteMessagePage, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onError(Response response, int code, Exception e) {
                // Stepping back lets the next load-more retry the failed page; page 1 is kept.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage is kept unchanged when absent, and a non-numeric value makes parseInt
                // throw.
                if (resultBean.totalPage != null){
                    totalPage = Integer.parseInt(resultBean.totalPage) ;
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Clearing on page 1 turns a refresh into a replacement rather than an append.
                if (page == 1) {
                    listBeans.clear();
                    messageAiAdapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                messageAiAdapter.notifyDataSetChanged();
                // The empty state appears only when no rows are held after the merge.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }
        });
    }
}
