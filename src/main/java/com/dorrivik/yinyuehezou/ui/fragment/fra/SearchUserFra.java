/*
 * Shows a paged, pull-to-refresh list of users matching a search keyword and lets each row open a
 * profile or toggle a follow. The keyword comes first from the fragment arguments and later from
 * "搜索内容" events on the EventBus. Each new keyword or refresh resets page to 1 and calls
 * searchMember, whose callback replaces or appends rows in listBeans and refreshes the adapter.
 * Load-more advances page only while it is below totalPage, and a failed request steps page back.
 * EventBus registration in initView is paired with unregistration in onDestroyView.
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
import com.dorrivik.yinyuehezou.adapter.HomeSearchUserAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MineDetailActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 搜索用户
 * */
public class SearchUserFra extends TitleFragment implements View.OnClickListener {
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, after which the bound
     * view fields are null and the network callbacks stop touching views.
     */
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter is built around listBeans, so the list is changed in place with clear and addAll
     * and never replaced, which would leave the adapter showing a stale list.
     */
    private HomeSearchUserAdapter homeSearchUserAdapter;

    private List<DataListBean> listBeans = new ArrayList<>();

    /**
     * One-based page of the last request; totalPage comes from the last successful response and
     * starts at 1, so a load-more before any response only marks no more data.
     */
    private int page = 1;
    private int totalPage = 1;
    private String keyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search_user, container, false);
        // Binding happens before initView because initView uses the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        EventBus.getDefault().register(this);
        // Requires arguments to have been set on the fragment; the keyword is replaced later by
        // search events.
        keyword = getArguments().getString("keyword");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        homeSearchUserAdapter = new HomeSearchUserAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(homeSearchUserAdapter);
        homeSearchUserAdapter.setOnItemClickListener(new HomeSearchUserAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String s) {
                // The adapter names the tapped control by a label: "详情" opens a profile, "关注"
                // toggles the follow, and any other label does nothing.
                switch (s) {
                    case "详情":
                        /**
                         * 去个人详情
                         */
                        Bundle bundle = new Bundle();
                        bundle.putString("otherId",listBeans.get(position).id);
                        // Rows whose id SharePrefUtil.isMine accepts open MineDetailActivity, all
                        // others UserDetailActivity; both get the id under "otherId".
                        if (SharePrefUtil.isMine(requireContext(),listBeans.get(position).id)){
                            ActivitySwitcher.start(requireContext(), MineDetailActivity.class,bundle);
                        }else {
                            ActivitySwitcher.start(requireContext(), UserDetailActivity.class,bundle);
                        }
                        break;
                    case "关注":
                        setMemberGuanZhu(position);
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, pulling up at page 3 only marks no more data, while at page 2
                // it moves to page 3 and fetches it.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    searchMember();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 is what makes the success callback clear the list instead of
                // appending; setNoMoreData(false) re-enables load-more after an earlier end of
                // data.
                page = 1;
                searchMember();
                refreshLayout.setNoMoreData(false);
            }
        });

        searchMember();
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {

        }
    }

    /**
     * Delivered on the main thread so the handler can touch views; a new keyword restarts at page
     * 1 and clears the no-more-data state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendmessageBean sendmessageBean) {
        switch (sendmessageBean.type) {
            case "搜索内容":
                keyword = sendmessageBean.content;
                page = 1;
                refreshLayout.setNoMoreData(false);
                searchMember();
                break;
        }
    }

    /**
     * Sends the current keyword and page with a fixed page size of 10; the same method serves the
     * first load, refresh, load-more and new keywords.
     */
    private void searchMember() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("keyword", keyword);
        params.put("pageNo", page);
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), Url.searchMember, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage is updated before the null check, so it stays current even if the view
                // is gone; a non-numeric value makes parseInt throw.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // refreshLayout is null once the view has been unbound, so a late response returns
                // here without touching any view.
                if (refreshLayout == null) {
                    return;
                }
                // Both finish calls are made because one callback serves refresh and load-more
                // alike.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the rows and later pages append, so 10 rows plus a second page
                // of 10 gives 20.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                homeSearchUserAdapter.notifyDataSetChanged();
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the increment from onLoadMore so the next pull asks for the same page
                // again, and page never drops below 1; this runs before the null check, so page
                // stays right even after the view is gone.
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

    /**
     * One request is sent for both follow and unfollow, and the local flag is flipped only after
     * the server answers with result "0".
     */
    private void setMemberGuanZhu(int i) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", listBeans.get(i).id);
        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // Any other result counts as failure: the server's note is shown and the rows are
                // left unchanged.
                if (!"0".equals(resultBean.result)) {
                    ToastUtil.show(resultBean.resultNote);
                    return;
                }

                // Every row with the tapped id is updated, so the same user listed twice stays
                // consistent; any flag other than "0", null included, is treated as followed and
                // becomes "0".
                if ("0".equals(listBeans.get(i).ifGuanzhu)) {
                    for (int j = 0; j < listBeans.size(); j++) {
                        if (listBeans.get(j).id.equals(listBeans.get(i).id)) {
                            listBeans.get(j).ifGuanzhu = "1";
                        }
                    }
                } else {
                    for (int j = 0; j < listBeans.size(); j++) {
                        if (listBeans.get(j).id.equals(listBeans.get(i).id)) {
                            listBeans.get(j).ifGuanzhu = "0";
                        }
                    }
                }
                homeSearchUserAdapter.notifyDataSetChanged();
                ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops search events from reaching a fragment without views; unbind then
        // nulls the view fields that the callbacks check.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
