/*
 * Shows a hepai list for the user given by userId, either as a two-column video grid or as a
 * vertical draft list, with pull-to-refresh and paging. The list kind comes from the "type"
 * argument and later from EventHePaiType events. "3" loads drafts through getDraftList, and any
 * other value loads videos through getVideoList; both post uid, type and pageNo to
 * Url.getMyHepaiPage. Both paths and both adapters share page, totalPage and listBeans, so only
 * one kind is shown at a time. EventBus is registered in initView and unregistered in
 * onDestroyView.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.EventHePaiType;
import com.dorrivik.yinyuehezou.bean.EventMineVideoRefresh;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.bean.MineVideoBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.home.HePaiDetailsAct;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.PushVideoFra;
import com.dorrivik.yinyuehezou.view.SpaceItemDecoration;
import com.dorrivik.yinyuehezou.viewpager.WrapContentHeightViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xclcharts.common.DensityUtil;

public class MineVideoSecFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.draftRv)
    RecyclerView draftRv;
    @BindView(R.id.videoRv)
    RecyclerView videoRv;
    @BindView(R.id.fr)
    FrameLayout fr;
    Unbinder unbinder;
    /**
     * Receives this fragment's root view as position 0 in onCreateView, so setViewPagerView must
     * be called before the view is created.
     */
    private WrapContentHeightViewPager mViewPagerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    public void setViewPagerView(WrapContentHeightViewPager viewPagerView) {
        mViewPagerView = viewPagerView;
    }
    private MineVideoAdapter videoAdapter;
    private MineDraftAdapter<HePaiBean> draftAdapter;
    /**
     * The 1-based page last requested. A failed load past page 1 rolls it back by one: a failed
     * load of page 3 leaves it at 2, so the next load-more asks for page 3 again.
     */
    private int page = 1;
    /**
     * The page count from the last successful response; load-more stops once page reaches it.
     */
    private int totalPage = 1;
    /**
     * The one backing list for both adapters. Each page-1 success clears and refills it, and later
     * pages append to it.
     */
    private ArrayList<HePaiBean> listBeans = new ArrayList<>();
    /**
     * Chooses what is loaded: "3" means drafts and any other value means videos. "1" and "2" also
     * add flags to the detail-screen bundle.
     */
    private String type = "1";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_mine_video, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mViewPagerView.setViewForPosition(rootView, 0);
        // Needs arguments carrying a "type" string, because initView reads type to pick the first
        // load.
        type = getArguments().getString("type");
        initView();
        return rootView;
    }

    public void initView() {
        // Registered here and unregistered in onDestroyView, so events arrive only while the bound
        // views exist.
        EventBus.getDefault().register(this);
        draftRv.setVisibility(View.GONE);
        videoRv.setVisibility(View.VISIBLE);
        // The spacing is given in dp and converted to pixels for this context's density.
        videoRv.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getContext(), 7.5f), DensityUtil.dip2px(getContext(), 12.5f)));
        videoRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        videoAdapter = new MineVideoAdapter(listBeans);
        videoRv.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // "1" marks the detail screen as opened from the personal page and "2" marks it as
                // a participated item; other types add neither flag.
                if ("1".equals(type)) {
                    bundle.putBoolean("fromPersonal", true);
                }
                // Reads the id from the adapter's current data, so the index matches the row that
                // was tapped.
                bundle.putString("hePaiId", videoAdapter.getData().get(position).getId());
                if ("2".equals(type)) {
                    bundle.putBoolean("isParticipate", true);
                }
                ActivitySwitcher.start(getContext(), HePaiDetailsAct.class, bundle);
            }
        });

        draftRv.setLayoutManager(new LinearLayoutManager(mContext));
        draftAdapter = new MineDraftAdapter(listBeans);
        draftRv.setAdapter(draftAdapter);
        draftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the ivDraft child deletes the row; clicks on other children are ignored.
                switch (view.getId()) {
                    case R.id.ivDraft:
                        deleteHePai(draftAdapter.getData().get(position).getId(), position);
                        break;
                }
            }
        });
        draftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Gson gson = new Gson();
                // Turns the draft HePaiBean into a MineVideoBean by writing it to JSON and parsing
                // it back. Fields with matching JSON names are copied, and the rest keep their
                // defaults.
                MineVideoBean mineVideoBean = gson.fromJson(gson.toJson(draftAdapter.getData().get(position)), MineVideoBean.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mineVideoBean", mineVideoBean);
                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh_layout) {
                // With totalPage 1 after the first load, page 1 >= 1 ends paging without sending a
                // request.
                if (page >= totalPage) {
                    refresh_layout.setNoMoreData(true);
                    return;
                }
                // Incremented before the request; the failure and error callbacks undo it.
                page++;
                if ("3".equals(type)) {
                    getDraftList(type);
                } else {
                    getVideoList(type);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refresh_layout) {
                // A refresh always restarts at page 1, whose success clears and refills listBeans.
                page = 1;
                if ("3".equals(type)) {
                    getDraftList(type);
                } else {
                    getVideoList(type);
                }
                // Turns load-more back on after an earlier end-of-data state switched it off.
                refresh_layout.setNoMoreData(false);
            }
        });
        if ("3".equals(type)) {
            getDraftList(type);
        } else {
            getVideoList(type);
        }
    }

    @Override
    public void onClick(View view) {
        // No view ids are handled here.
        switch (view.getId()) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHePaiEvent(EventHePaiType event) {
        // Both adapters are built on listBeans, so it is cleared to keep the previous type's items
        // from showing under the new one, and the new type starts from page 1.
        type = event.getType();
        page = 1;
        listBeans.clear();
        videoAdapter.notifyDataSetChanged();
        draftAdapter.notifyDataSetChanged();
        if ("3".equals(event.getType())) {
            videoRv.setVisibility(View.GONE);
            draftRv.setVisibility(View.VISIBLE);
            getDraftList(event.getType());
        } else {
            videoRv.setVisibility(View.VISIBLE);
            draftRv.setVisibility(View.GONE);
            getVideoList(event.getType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMineVideoRefresh(EventMineVideoRefresh eventMineVideoRefresh) {
        // Only the type "1" list reloads; for other types this event does nothing.
        if ("1".equals(type)) {
            page = 1;
            getVideoList(type);
        }
    }

    /**
     * 我的视频--1已发布，2已参与,3草稿
     */
    private void getVideoList(String type) {
        // Only the type value differs from the request that getDraftList sends.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", type);
        params.put("pageNo", page);
        mOkHttpHelper.post_json(getContext(), Url.getMyHepaiPage, params, new BaseCallback<ResultListBean<HePaiBean>>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the page++ from onLoadMore so the same page is retried; page 1 never
                // drops below 1.
                if (page > 1) {
                    page--;
                }
                // unbind sets the bound fields to null in onDestroyView, so a reply that arrives
                // after the view is gone stops here.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiBean> result) {
                if (refreshLayout == null) {
                    return;
                }
                // Stored before the list is updated, so the next onLoadMore compares against the
                // new count.
                totalPage = result.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list; a null dataList leaves it empty, which shows the
                // no-data view.
                if (page == 1) {
                    listBeans.clear();
                    if (result.dataList != null) {
                        listBeans.addAll(result.dataList);
                    }
                    videoAdapter.setNewData(listBeans);
                } else {
                    // Later pages append, so 10 items on page 2 after 10 on page 1 show 20 rows.
                    listBeans.addAll(result.dataList);
                    videoAdapter.notifyDataSetChanged();
                }
                // An empty list swaps the grid for the no-data view.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    videoRv.setVisibility(View.GONE);
                } else {
                    videoRv.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // The same rollback as in onFailure.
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
     * The draft counterpart of getVideoList: it sends the same request and follows the same paging
     * rules, but fills draftAdapter and toggles draftRv.
     */
    private void getDraftList(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", type);
        params.put("pageNo", page);
        mOkHttpHelper.post_json(getContext(), Url.getMyHepaiPage, params, new BaseCallback<ResultListBean<HePaiBean>>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiBean> result) {
                if (refreshLayout == null) {
                    return;
                }
                totalPage = result.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page == 1) {
                    listBeans.clear();
                    if (result.dataList != null) {
                        listBeans.addAll(result.dataList);
                    }
                    draftAdapter.setNewData(listBeans);
                } else {
                    listBeans.addAll(result.dataList);
                    draftAdapter.notifyDataSetChanged();
                }
                // Toggles draftRv, not videoRv, against the no-data view.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    draftRv.setVisibility(View.GONE);
                } else {
                    draftRv.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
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
     * @param hepaiId 和派id
     */
    private void deleteHePai(String hepaiId, final int position) {
        // Deletes one hepai by id for this user; the list changes only when the reply reports
        // success.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", hepaiId);
        mOkHttpHelper.post_json(getContext(), Url.deleteHepai, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // A result of "0" counts as success; any other value, or an error, leaves the row
                // in place.
                if ("0".equals(result.getResult())) {
                    // position is the index captured when ivDraft was tapped.
                    draftAdapter.remove(position);
                    draftAdapter.notifyItemRemoved(position);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which the network callbacks check through
        // refreshLayout.
        unbinder.unbind();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
