/*
 * Shows the user's promotion list, paged from the server ten rows at a time, with a customer-count
 * label and a record-count label. It inflates the same fra_minetuiguang layout that the reward
 * list uses, so both bindings look up the same ids. onCreateView binds the views and calls
 * initView, which sets up the adapter and the refresh/load-more listener and then loads page 1.
 * getMyTuiguangPage sends each request, and its callback replaces or extends listBeans and records
 * totalPage for the next load-more check.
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
import com.dorrivik.yinyuehezou.adapter.MineTuiguangAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Describe:个人中心我的推广 界面
 */
public class MineTuiguangFra extends TitleFragment implements View.OnClickListener {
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
    @BindView(R.id.tvTuiguangNum)
    TextView tvTuiguangNum;
    @BindView(R.id.tvJiluNum)
    TextView tvJiluNum;
    private MineTuiguangAdapter mineTuiguangAdapter;

    /**
     * 数据源
     **/
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    /**
     * One-based page counter. It is raised before a load-more request and lowered in onError so a
     * failed page can be asked for again.
     */
    private int page = 1;
    /**
     * Stays at 1 until a response supplies the real count, so load-more sends nothing before then.
     */
    private int totalPage = 1;//总页数

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_minetuiguang, container, false);
        // The bound views must exist before initView runs, since it configures them immediately.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    public void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mineTuiguangAdapter = new MineTuiguangAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(mineTuiguangAdapter);
        mineTuiguangAdapter.setOnItemClickListener(new MineTuiguangAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int posotion) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 2 and page 2, the footer is marked as having no more
                // data and the method returns without a request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The next page number is set before the call, and it is the value the request
                // sends.
                page++;
                getMyTuiguangPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the callback discard the current rows rather than append.
                page = 1;
                getMyTuiguangPage();
                // Re-enables load-more, which an earlier last-page check may have switched off.
                refreshLayout.setNoMoreData(false);
            }
        });

        // First fetch for a newly created view.
        getMyTuiguangPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * 我的推广分页
     */
    private void getMyTuiguangPage() {
        // uid comes from the inherited userId; pageNo is the current counter as text, and pageSize
        // is always 10.
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pageNo", "" + page);
        map.put("pageSize", "10");

        mOkHttpHelper.post_json(getContext(), Url.getMyTuiguangPage, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultObjectBean) {
                // After onDestroyView the bound views are null, so a late response stops here
                // without touching them.
                if (refreshLayout == null) {
                    return;
                }
                // An empty totalCount shows zero in both labels; a value of "7" gives "7个推广客户" and
                // "共7条记录".
                if (StringUtil.isEmpty(resultObjectBean.totalCount)) {
                    tvTuiguangNum.setText("0个推广客户");
                    tvJiluNum.setText("共0条记录");
                } else {
                    tvTuiguangNum.setText(resultObjectBean.totalCount + "个推广客户");
                    tvJiluNum.setText("共" + resultObjectBean.totalCount + "条记录");
                }

                if (resultObjectBean.totalPage != null) {
                    // The value must be a decimal integer string, or Integer.parseInt throws; a
                    // null leaves totalPage as it was.
                    totalPage = Integer.parseInt(resultObjectBean.totalPage);
                }

                // Both the load-more and the refresh indicator are stopped, whichever one started
                // the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // A first-page result replaces the shown rows, and any later page is added after
                // them.
                if (page == 1) {
                    listBeans.clear();
                    mineTuiguangAdapter.notifyDataSetChanged();
                }
                if (resultObjectBean.dataList != null) {
                    listBeans.addAll(resultObjectBean.dataList);
                }
                mineTuiguangAdapter.notifyDataSetChanged();
                // The empty-state block is shown only when the merged list has no rows.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Example: a failed request for page 3 resets page to 2, so the next pull asks for
                // 3 again. The counter never drops below 1.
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
        // Releases the views; calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }
}
