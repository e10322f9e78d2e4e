/*
 * Shows the reward list for the user's personal center, paged from the server ten rows at a time,
 * with two count labels above it. onCreateView inflates the shared fra_minetuiguang layout, binds
 * its views through ButterKnife and calls initView. initView sets up the adapter and the
 * refresh/load-more listener and sends the first request. Every request goes through
 * getMyJiangliPage, whose callback replaces the list on page 1 or appends to it, and stores
 * totalPage. The page and totalPage fields are what the listener reads to decide whether another
 * page exists.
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
import com.dorrivik.yinyuehezou.adapter.MineJiangliAdapter;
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
 * Describe:个人中心我的奖励 界面
 */
public class MineJiangliFra extends TitleFragment implements View.OnClickListener {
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
    private MineJiangliAdapter mineJiangliAdapter;

    /**
     * 数据源
     **/
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    /**
     * One-based number of the page most recently requested. onLoadMore raises it before the call,
     * and onError lowers it again if that call fails.
     */
    private int page = 1;
    /**
     * Starts at 1, so a load-more before the first response finds page >= totalPage and sends
     * nothing.
     */
    private int totalPage = 1;//总页数

    /**
     * Kept so onDestroyView can release the bindings; after that every bound view field is null.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_minetuiguang, container, false);
        // Binding has to come before initView, which uses xRecyclerView and refreshLayout straight
        // away.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    public void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mineJiangliAdapter = new MineJiangliAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(mineJiangliAdapter);
        mineJiangliAdapter.setOnItemClickListener(new MineJiangliAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int positon, String lengthStr) {
                // The emptiness check keeps a null label out of the string switch, where it would
                // throw NullPointerException.
                if (!StringUtil.isEmpty(lengthStr)) {
                    switch (lengthStr) {
                        case "会员权益":
                            break;
                        case "开通会员":
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3 every page is loaded, so the footer
                // switches to no-more-data and no request is made.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The counter is raised before the call so the request asks for the next page.
                page++;
                getMyJiangliPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback clear the list instead of appending to
                // it.
                page = 1;
                getMyJiangliPage();
                // Clears an earlier no-more-data state so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });

        // Initial load when the view is created, with page still 1.
        getMyJiangliPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * 我的奖励分页
     */
    private void getMyJiangliPage() {
        // Body fields are uid from the inherited userId, pageNo as the text of page, and a fixed
        // pageSize of 10.
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pageNo", "" + page);
        map.put("pageSize", "10");

        mOkHttpHelper.post_json(getContext(), Url.getMyJiangliPage, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultObjectBean) {
                // refreshLayout becomes null once onDestroyView unbinds the views, so a response
                // that arrives later is dropped before any view is touched.
                if (refreshLayout == null) {
                    return;
                }
                // Both labels come from totalCount. An empty value shows 0, and a value of "25"
                // gives "25个推广客户" and "共25条记录".
                if (StringUtil.isEmpty(resultObjectBean.totalCount)) {
                    tvTuiguangNum.setText("0个推广客户");
                    tvJiluNum.setText("共0条记录");
                } else {
                    tvTuiguangNum.setText(resultObjectBean.totalCount + "个推广客户");
                    tvJiluNum.setText("共" + resultObjectBean.totalCount + "条记录");
                }

                if (resultObjectBean.totalPage != null) {
                    // A non-null totalPage must be a decimal integer string, since
                    // Integer.parseInt throws on anything else; null keeps the previous value.
                    totalPage = Integer.parseInt(resultObjectBean.totalPage);
                }

                // Both finish calls are made whichever gesture started the request, so its
                // indicator always stops.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the rows and later pages append. Example: a refresh over 12
                // shown rows clears them, then adds the fresh first page.
                if (page == 1) {
                    listBeans.clear();
                    mineJiangliAdapter.notifyDataSetChanged();
                }
                if (resultObjectBean.dataList != null) {
                    listBeans.addAll(resultObjectBean.dataList);
                }
                mineJiangliAdapter.notifyDataSetChanged();
                // The empty-state block is visible only when no rows remain after the merge.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the increment from onLoadMore, so the next load-more retries the same
                // page. For example, a failed page 2 sets page back to 1, and page 1 is never
                // lowered.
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
        // Nulls the bound views; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }
}
