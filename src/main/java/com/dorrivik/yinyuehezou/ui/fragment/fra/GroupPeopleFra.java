/*
 * Shows a paged list of the members of the group whose id arrives in the "qunId" argument,
 * fetching ten rows per request from the qun_people_page endpoint. onCreateView binds the views
 * and then calls initView, which attaches the adapter to listBeans, installs the refresh and
 * load-more handlers and requests the first page. The listeners and the network callback share
 * listBeans, page and totalPage. The listeners set page before each request. The callback then
 * replaces or extends the list and switches the empty-state layout. Tapping a row opens
 * MineDetailActivity when SharePrefUtil.isMine is true for that row's uid, and UserDetailActivity
 * otherwise.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.GroupPeopleAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MineDetailActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 功    能:群成员
 */
public class GroupPeopleFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    private GroupPeopleAdapter groupPeopleAdapter;
    /**
     * Backing list shared with groupPeopleAdapter. It is cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged keeps seeing the same instance.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private String qunId;

    /**
     * One-based page number sent as pageNo. Load-more raises it before a request, refresh resets
     * it to 1, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Page count reported by the server. Because it starts at 1, a load-more gesture before the
     * first response only marks the list as having no more data.
     */
    private int totalPage = 1;
    private boolean isAll = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initView runs, because initView immediately uses
        // xRecyclerView, smart and the adapter.
        rootView = inflater.inflate(R.layout.fra_group_people, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Requires the fragment to be created with an arguments Bundle; the value is sent
        // unchanged as qunId on every page request.
        qunId = getArguments().getString("qunId");

        // The adapter receives the same listBeans instance that the network callback mutates.
        groupPeopleAdapter = new GroupPeopleAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(groupPeopleAdapter);
        groupPeopleAdapter.setOnItemClickListener(new GroupPeopleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle b = new Bundle();
                // The tapped member's uid is passed to either detail screen under the "otherId"
                // key.
                b.putString("otherId", listBeans.get(position).uid);
                if (SharePrefUtil.isMine(requireContext(), listBeans.get(position).uid)) {
                    ActivitySwitcher.start(requireContext(), MineDetailActivity.class, b);
                } else {
                    ActivitySwitcher.start(requireContext(), UserDetailActivity.class, b);
                }
            }
        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, a gesture at page 3 ends loading with no more data,
                // while one at page 2 moves to page 3 and fetches it.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    qun_people_page();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success callback clear the old rows.
                // setNoMoreData(false) re-enables load-more after an earlier end-of-list.
                page = 1;
                qun_people_page();
                refreshLayout.setNoMoreData(false);
            }
        });

        qun_people_page();
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        switch (v.getId()) {

        }
    }

    // 群成员列表
    private void qun_people_page() {
        // Every value is sent as a string: the current page as pageNo and a fixed page size of
        // "10".
        Map params = new HashMap();
        params.put("uid", userId);
        params.put("qunId", qunId);
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.qun_people_page, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // When the response omits totalPage, the previous count is kept.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both indicators are finished because the same callback serves refresh, load-more
                // and the initial load.
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 means a first load or a refresh, so earlier rows are dropped. Later pages
                // are appended, for example 10 rows and then 20 after page 2.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(resultBean.dataList);
                groupPeopleAdapter.notifyDataSetChanged();
                // The empty-state layout depends on the accumulated list, not on the size of this
                // page.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smart.finishLoadMore();
                smart.finishRefresh();
                // Undoes the increment from onLoadMore so the next gesture retries the same page.
                // For example, a failure at page 3 returns to page 2, and the next load-more asks
                // for page 3 again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public String getTitleName() {
        return "群成员";
    }
}
