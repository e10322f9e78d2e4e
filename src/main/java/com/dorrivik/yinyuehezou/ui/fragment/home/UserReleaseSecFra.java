/*
 * Lists another user's works of request type "1" in a two-column staggered grid, paged from
 * Url.getOtherHepaiPage. initView reads otherId, binds the adapter to listBeans and loads page 1;
 * onRefresh resets page and onLoadMore advances it, both through getList. On success the callback
 * replaces or appends to the list and toggles the empty view; both failure paths go through
 * onListFailed, which ends waiting refresh or load-more and undoes the page step. A tapped item
 * opens PlayActivity with the list and its paging state.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.UserReleaseAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventFinishLoadMore;
import com.dorrivik.yinyuehezou.bean.EventFinishRefresh;
import com.dorrivik.yinyuehezou.bean.IntentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心 发行作品二级页面
 */
public class UserReleaseSecFra extends TitleFragment {
    /**
     * The bound view fields hold views from ButterKnife.bind in onCreateView until unbinder.unbind
     * nulls them in onDestroyView.
     */
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ryVideo)
    RecyclerView ryVideo;
    Unbinder unbinder;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * A single list instance shared by the adapter, the click handler and the callback; it is
     * cleared and refilled, never swapped.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private UserReleaseAdapter mAdapter;
    /**
     * Read from the "otherId" argument with an empty default; empty stops getList before any
     * request.
     */
    private String otherId;//他人页面id
    /**
     * Advanced before a load-more request and stepped back by onListFailed, so it always names the
     * page last asked for.
     */
    private int page = 1;//页数
    /**
     * Stays 1 until the first successful response, so early onLoadMore calls only post the finish
     * event.
     */
    private int totalPage = 1;//总页

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares its layout with UserJoinSecFra; every id bound above must exist in it.
        rootView = inflater.inflate(R.layout.fra_mine_hezou, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        otherId = getArguments().getString("otherId", "");

        // With pull gestures off, paging only happens when onRefresh or onLoadMore are called from
        // outside.
        smart.setEnableRefresh(false);
        smart.setEnableLoadMore(false);
        ryVideo.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new UserReleaseAdapter(listBeans);
        ryVideo.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The type matches the "1" sent in getList, and the list, page and totalPage go
                // along so the play screen starts at the tapped item of the same data.
                Bundle bundle = new Bundle();
                IntentBean intentBean = new IntentBean();
                intentBean.datatype = "0";
                intentBean.type = "1";
                intentBean.url = Url.getOtherHepaiPage;
                intentBean.indexId = listBeans.get(position).id;
                intentBean.otherId = otherId;
                intentBean.page = page;
                intentBean.totalPage = totalPage;
                intentBean.datalist = listBeans;
                bundle.putSerializable("intentBean", intentBean);
                ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
            }
        });

        // Loads page 1 at once, while page is still 1.
        getList();
    }

    /**
     * 上拉加载更多
     */
    public void onLoadMore() {
        // Example: page 2 of totalPage 3 steps to page 3 and requests it; page 3 of 3 only posts
        // the finish event.
        if (page >= totalPage) {
            EventBus.getDefault().post(new EventFinishLoadMore());
        } else {
            page++;
            getList();
        }
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        // Page 1 makes onSuccess clear and replace the list.
        page = 1;
        getList();
    }

    /**
     * 获取列表数据
     */
    private void getList() {
        // No request and no finish event when otherId is empty.
        if (StringUtil.isEmpty(otherId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", otherId);
        // Type "1" selects this list on the URL that UserJoinSecFra calls with "0".
        params.put("type", "1");
        params.put("pageNo", page);

        mOkHttpHelper.post_json(getContext(), Url.getOtherHepaiPage, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Transport failures and error responses are handled identically through
                // onListFailed.
                onListFailed();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both events are posted because the caller may be waiting on either a refresh or
                // a load more.
                EventBus.getDefault().post(new EventFinishRefresh());
                EventBus.getDefault().post(new EventFinishLoadMore());

                // The parsed count decides whether later onLoadMore calls send requests.
                totalPage = Integer.parseInt(resultBean.totalPage);

                // Page 1 replaces, later pages append; a null dataList empties the list on page 1
                // and adds nothing later.
                if (page == 1) {
                    listBeans.clear();
                    if (resultBean.dataList != null)
                        listBeans.addAll(resultBean.dataList);
                    mAdapter.setNewData(listBeans);

                } else if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                    mAdapter.notifyDataSetChanged();
                }

                // Both views are nulled by unbind, so a response arriving after onDestroyView
                // stops before touching them.
                if (llNoData == null || ryVideo == null) {
                    return;
                }
                // The no-data layout replaces the grid whenever the list ends up empty.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    ryVideo.setVisibility(View.GONE);
                } else {
                    ryVideo.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onListFailed();
            }
        });
    }

    /**
     * Ends any waiting refresh or load-more and undoes the page step from onLoadMore, e.g. a
     * failed page 3 leaves page at 2 so the next load more retries 3; page 1 stays 1.
     */
    private void onListFailed() {
        EventBus.getDefault().post(new EventFinishRefresh());
        EventBus.getDefault().post(new EventFinishLoadMore());
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the check in onSuccess relies on this.
        unbinder.unbind();
    }
}
