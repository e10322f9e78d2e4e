/*
 * Shows a paged list of fan users: the signed-in user's own fans, only the new fans, or another
 * user's fans, depending on the "intentId" and "type" arguments. initView sets the title, wires
 * the adapter and pull-to-refresh, then loads page one through getMyFansPage. That method's
 * callback replaces or extends listBeans and refreshes the adapter. Tapping a row opens that
 * user's detail screen, and the follow button posts through memberGuanzhu and reloads from page
 * one on success. The page and totalPage counters are shared by the refresh listener and both
 * request callbacks.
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
import com.dorrivik.yinyuehezou.adapter.FansAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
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
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class FansFra extends TitleFragment implements View.OnClickListener {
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
     * Handed to FansAdapter once in initView and afterwards changed only in place (clear, addAll,
     * flag updates), each change followed by notifyDataSetChanged.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private FansAdapter fansAdapter;
    /**
     * 1-based number of the last requested page; raised before a load-more request and lowered
     * again by onError when that request fails.
     */
    private int page = 1;
    /**
     * Page count reported by the server; stays 1 until a reply carries totalPage, so load-more is
     * refused before the first successful reply.
     */
    private int totalPage = 1;
    private String intentId;
    private String type;//新增粉丝列传1，其余传0

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // getArguments() must return a Bundle; a fragment created without arguments would throw a
        // NullPointerException here. An empty or missing intentId means the list belongs to the
        // signed-in user.
        intentId = getArguments().getString("intentId");
        type = getArguments().getString("type");
        // No intentId and no type gives the own-fans title, no intentId with any non-empty type
        // gives the new-fans title, and any intentId gives the other-user title whatever type
        // holds.
        if (StringUtil.isEmpty(intentId)) {
            if (StringUtil.isEmpty(type)) {
                act.titleTv.setText("我的粉丝");
            } else {
                act.titleTv.setText("新增粉丝");
            }
        } else {
            act.titleTv.setText("Ta的粉丝");
        }
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fansAdapter = new FansAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(fansAdapter);
        fansAdapter.setOnItemClickListener(new FansAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the tapped fan's authorId under the key "otherId".
                bundle.putString("otherId", listBeans.get(position).authorId);
                ActivitySwitcher.start(getContext(), UserDetailActivity.class, bundle);

            }

            @Override
            public void OnGuanzhuClickListener(int position) {
                // Sends the follow request for this fan; the list is reloaded from page one only
                // when it succeeds.
                memberGuanzhu(listBeans.get(position).authorId);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // At the last known page no request is made, e.g. page 3 with totalPage 3 only
                // marks no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // Incremented before the request so the callback sees the page it asked for;
                    // onError undoes it on failure.
                    page++;
                    getMyFansPage();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the success callback clear listBeans before adding, so a refresh
                // replaces the rows instead of appending, and clearing the no-more-data mark lets
                // load-more work again.
                page = 1;
                getMyFansPage();
                refreshLayout.setNoMoreData(false);
            }
        });

        getMyFansPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    //关注或取关
    private void memberGuanzhu(String otherId) {
        // userId is inherited; both ids go as the body of a JSON post to the follow endpoint, and
        // every callback except onSuccess is empty.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", otherId);
        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloads from page one so the list reflects the server after the change; a failed
                // request leaves the list as it was.
                page = 1;
                getMyFansPage();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //我的粉丝列表
    private void getMyFansPage() {
        Map<String, Object> map = new HashMap<>();
        // The uid is the signed-in user unless another user's id was passed in.
        if (StringUtil.isEmpty(intentId)) {
            map.put("uid", userId);
        } else {
            map.put("uid", intentId);
        }
        // Only the emptiness of type is tested, so any non-empty value sends "1".
        if (StringUtil.isEmpty(type)) {
            map.put("type", "0");//新增粉丝列传1，其余传0
        } else {
            map.put("type", "1");
        }
        // Paging values are sent as strings, ten rows per page.
        map.put("pageNo", page + "");
        map.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.getMyFansPage, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // onDestroyView's unbind sets the bound views to null, so a reply arriving after
                // the view is gone stops here without touching them.
                if (refreshLayout == null) {
                    return;
                }
                // totalPage arrives as a string; when it is absent the previous count is kept.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();//结束上啦加载动画
                refreshLayout.finishRefresh();//结束下拉动画
                // On page one the old rows are dropped before the new ones are added; later pages
                // append, e.g. a second page of 10 after a first of 10 leaves 20 rows.
                if (page == 1) {
                    listBeans.clear();
                    fansAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // isMy is set on every row, not only the new ones: true when viewing own fans,
                // false when viewing another user's.
                for (int i = 0; i < listBeans.size(); i++) {
                    if (StringUtil.isEmpty(intentId)) {
                        listBeans.get(i).isMy = true;
                    } else {
                        listBeans.get(i).isMy = false;
                    }
                }
                fansAdapter.notifyDataSetChanged();
                // The empty-state panel depends on the total row count after this reply, e.g. a
                // refresh returning no dataList shows it.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Steps page back so the next load-more asks for the same page again, e.g. a
                // failed request for page 3 leaves page at 2, while page 1 is never lowered. This
                // runs before the null check, so the counter stays right even after the view is
                // gone.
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
        // Clears the bound view fields; the request callbacks rely on this through their
        // refreshLayout null checks.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Fixed title regardless of arguments; the argument-dependent title is written straight to
        // act.titleTv in initView.
        return "我的粉丝";
    }
}
