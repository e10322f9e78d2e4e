/*
 * Shows the current user's platform messages as a paged, pull-to-refresh list, and opens a
 * message's detail page in a web screen when a row is tapped. onCreateView inflates and binds the
 * layout, then initView wires the adapter and the refresh listeners and requests page 1.
 * getPlatformMessagePage posts the page request. Its callback replaces the list for page 1,
 * appends for later pages, and switches the empty-state layout. The listeners and the callback
 * share page, totalPage and listBeans.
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
import com.dorrivik.yinyuehezou.adapter.SystemAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.system.WebFra;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class SystemFra extends TitleFragment implements View.OnClickListener {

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
     * The adapter is built on this same instance, so the fetch callback changes it in place and
     * then notifies the adapter instead of handing over a new list.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * The 1-based number of the page last requested; load-more raises it before a fetch, and
     * onError lowers it again when that fetch fails.
     */
    private int page = 1;
    /**
     * The page count last reported by the server; starting at 1 means load-more sends no request
     * until a response reports more pages.
     */
    private int totalPage = 1;
    private SystemAdapter systemAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding fills the annotated view fields from rootView, so initView must run after this
        // call.
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        systemAdapter = new SystemAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(systemAdapter);
        systemAdapter.setOnItemClickListener(new SystemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "消息详情");
                // The detail link joins the server base address with the id of the tapped message;
                // pos indexes listBeans, the list the adapter displays.
                bundle.putString("url", Url.IP+"/display/platformMessageDetails?id="+listBeans.get(pos).id);
                ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);
            }
        });




        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more moves page from 1 to 2 and then to 3; a
                // further pull finds 3 >= 3 and only marks the list as complete, sending no
                // request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);

                } else {
                    page++;
                    getPlatformMessagePage();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the callback clears the old rows before adding
                // new ones; resetting no-more-data turns load-more back on after it was switched
                // off at the last page.
                page = 1;
                getPlatformMessagePage();
                refreshLayout.setNoMoreData(false);
            }
        });


        // Loads the first page as soon as the views are wired.
        getPlatformMessagePage();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void getPlatformMessagePage() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // Page number and size are sent as strings, with the size fixed at 10 rows per page.
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.getPlatformMessagePage,
                params, new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean result) {

                        // A missing totalPage keeps the previous count; a non-numeric value makes
                        // Integer.parseInt throw NumberFormatException.
                        if (result.totalPage != null) {
                            totalPage = Integer.parseInt(result.totalPage);
                        }

                        // Both indicators are finished because one callback serves both refresh
                        // and load-more.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();

                        // Page 1 means a first load or a refresh, so the old rows are dropped and
                        // later pages are appended after these.
                        if (page == 1) {
                            listBeans.clear();
                            systemAdapter.notifyDataSetChanged();
                        }
                        if (result.dataList != null) {
                            listBeans.addAll(result.dataList);
                        }

                        systemAdapter.notifyDataSetChanged();

                        // The empty-state layout shows only when no rows remain after this
                        // response, for example a refresh that returns no dataList.
                        if (listBeans.size() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // Undoes the page++ from load-more so the next pull asks for the same page
                        // again; a failed page 2 leaves page at 1, and a failure on page 1 leaves
                        // it at 1.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }


    @Override
    public String getTitleName() {
        return "系统消息";
    }
}
