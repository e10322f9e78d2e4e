/*
 * Shows the user's own hePai items in a pull-to-refresh panel that switches between a two-column
 * video grid and a one-column draft list, both backed by one shared list. Loads go through
 * getVideoList or getDraftList depending on the current type string ("3" picks drafts). Each posts
 * uid, type and page number to the same paged endpoint, then replaces the list on page 1 or
 * appends on later pages. EventBus events change the type or force a reload, so registration in
 * initView must be undone in onDestroyView. Clicks open a player activity for videos or a publish
 * screen for drafts, and a draft's delete icon removes it on the server and in the list.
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
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.home.TikTokHomeMineVideoActivity;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.PushVideoFra;
import com.dorrivik.yinyuehezou.viewpager.WrapContentHeightViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineVideoFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.videoRv)
    RecyclerView videoRv;
    @BindView(R.id.draftRv)
    RecyclerView draftRv;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    /**
     * One-based page number, shared by both loaders; onLoadMore raises it before the request and
     * the failure callbacks lower it again.
     */
    private int page = 1;

    /**
     * Page count from the last successful response; load-more stops once page reaches it.
     */
    private int totalPage = 1;

    /**
     * Single list handed to both adapters, so clearing or filling it changes what either
     * RecyclerView shows.
     */
    private ArrayList<HePaiBean> listBeans=new ArrayList<>();
    private MineVideoAdapter videoAdapter;
    private MineDraftAdapter<HePaiBean> draftAdapter;
    /**
     * Sent as the request's type parameter; "1" and "2" load videos, "3" loads drafts, and "4"
     * loads nothing (see onEventHePaiEvent).
     */
    private String type = "1";

    /**
     * Optional; it must be set before onCreateView for the root view to be registered with the
     * pager.
     */
    private WrapContentHeightViewPager mViewPagerView;

    public void setViewPagerView(WrapContentHeightViewPager mViewPagerView) {
        this.mViewPagerView = mViewPagerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.fra_mine_video, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The root view is registered at position 0 only when the setter ran before view creation.
        if(mViewPagerView!=null){
            mViewPagerView.setViewForPosition(rootView, 0);
        }
        initView();
        return rootView;
    }

    public void initView() {
        // initView must run once per view lifetime, because EventBus throws when an already
        // registered subscriber registers again.
        EventBus.getDefault().register(this);

        // Starts on the video grid, matching the default type "1".
        draftRv.setVisibility(View.GONE);
        videoRv.setVisibility(View.VISIBLE);
        videoRv.setLayoutManager(new GridLayoutManager(mContext,2));
        videoAdapter=new MineVideoAdapter(listBeans);
        videoRv.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // Both "1" and "2" set fromPersonal to true; any other type leaves it out of the
                // bundle.
                if("1".equals(type)){
                    bundle.putBoolean("fromPersonal",true);
                }
                bundle.putString("hePaiId",videoAdapter.getData().get(position).getId());
                if("2".equals(type)){
                    bundle.putBoolean("fromPersonal",true);
                }
                // The cast needs HePaiBean to implement Serializable for the bundle to accept it.
                bundle.putSerializable("bean", (Serializable) videoAdapter.getData().get(position));
                ActivitySwitcher.start(getContext(), TikTokHomeMineVideoActivity.class,bundle);
            }
        });

        draftRv.setLayoutManager(new LinearLayoutManager(mContext));
        draftAdapter=new MineDraftAdapter(listBeans);
        draftRv.setAdapter(draftAdapter);
        draftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the ivDraft child view is handled; the position is passed on so the row can
                // be removed once the server confirms the delete.
                switch (view.getId()){
                    case R.id.ivDraft:
                        deleteHePai(draftAdapter.getData().get(position).getId(),position);
                        break;
                }
            }
        });

        draftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HePaiBean mHePaiBean = draftAdapter.getData().get(position);
                Gson gson = new Gson();
                // Converts the HePaiBean to a MineVideoBean by writing it to JSON and reading it
                // back, so fields whose JSON names match carry over and the rest keep their
                // defaults.
                MineVideoBean mineVideoBean = gson.fromJson(gson.toJson(draftAdapter.getData().get(position)), MineVideoBean.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mineVideoBean", mineVideoBean);
                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, page 3 marks no more data and sends nothing, while
                // page 2 becomes 3 and requests page 3.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;

                if("3".equals(type)){
                    getDraftList(type);
                }else{
                    getVideoList(type);
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and the later setNoMoreData(false) re-enables
                // load-more after an earlier end of data.
                page = 1;
                if("3".equals(type)){
                    getDraftList(type);
                }else{
                    getVideoList(type);
                }
                refreshLayout.setNoMoreData(false);
            }
        });

        // The first load uses the current type, which is "1" unless an event has changed it.
        if("3".equals(type)){
            getDraftList(type);
        }else{
            getVideoList(type);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, including refreshLayout, which the network callbacks
        // check before touching the UI.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHePaiEvent(EventHePaiType mEventHePaiType) {
        // Clears the shared list on every type switch and starts again from page 1. Type "4"
        // only updates type and loads nothing.
        type = mEventHePaiType.getType();
        page = 1;
        listBeans.clear();
        // Both adapters are notified because both read the list that was just cleared.
        videoAdapter.notifyDataSetChanged();
        draftAdapter.notifyDataSetChanged();
        if("3".equals(mEventHePaiType.getType())){
            videoRv.setVisibility(View.GONE);
            draftRv.setVisibility(View.VISIBLE);
            getDraftList(mEventHePaiType.getType());
        }else if("4".equals(mEventHePaiType.getType())){

        }else{
            videoRv.setVisibility(View.VISIBLE);
            draftRv.setVisibility(View.GONE);
            getVideoList(mEventHePaiType.getType());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMineVideoRefresh(EventMineVideoRefresh bean) {
        // The refresh event only reloads when the published-video type "1" is showing; other types
        // ignore it.
        if("1".equals(type)) {
            page = 1;
            getVideoList(type);
        }
    }

    /*
* 获取视频
* */
    private void getVideoList(String type ) {
        // The body carries uid, type and pageNo; type chooses which of the user's items the server
        // pages through.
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
                // Undoes the increment made in onLoadMore so a retry asks for the same page; page
                // never drops below 1.
                if (page > 1) {
                    page--;
                }
                // The callback can arrive after the view is destroyed, when refreshLayout is null,
                // and then skips all UI work.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiBean> mResultListBean) {
                if (refreshLayout == null) {
                    return;
                }
                // totalPage is updated before anything else so the next load-more compares against
                // the newest count.
                totalPage = mResultListBean.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the contents and hands the same list object back to the adapter;
                // later pages append and only notify.
                if (page == 1) {//下拉刷新
                    listBeans.clear();
                    if (mResultListBean.dataList != null)
                        listBeans.addAll(mResultListBean.dataList);
                    videoAdapter.setNewData(listBeans);
                } else {
                    listBeans.addAll(mResultListBean.dataList);
                    videoAdapter.notifyDataSetChanged();
                }
                // An empty result hides the grid and shows the no-data layout; otherwise the
                // reverse.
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
                // Same rollback as onFailure: a failed load-more leaves page on the last page that
                // loaded.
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
        });
    }

    /*
* 获取草稿
* */
    private void getDraftList(String type ) {

        // Same request to the same endpoint as getVideoList; only the adapter and RecyclerView it
        // updates differ.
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
                // Rolls back the load-more increment so the same page is requested again.
                if (page > 1) {
                    page--;
                }
                // Skips UI updates once the view has been destroyed and refreshLayout is null.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiBean> mResultListBean) {
                if (refreshLayout == null) {
                    return;
                }
                totalPage = mResultListBean.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 the shared list is refilled from scratch; later pages add to the end.
                if (page == 1) {//下拉刷新
                    listBeans.clear();
                    if (mResultListBean.dataList != null)
                        listBeans.addAll(mResultListBean.dataList);
                    draftAdapter.setNewData(listBeans);
                } else {
                    listBeans.addAll(mResultListBean.dataList);
                    draftAdapter.notifyDataSetChanged();
                }
                // The no-data layout replaces the draft list when nothing is loaded.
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

            @Override
            public void onResponse(Response response) {
                
            }
        });
    }

    /**
     * 删除草稿
     *
     * @param hePaiId
     * @param position
     */
    private void deleteHePai(final String hePaiId, final int position) {
        // The delete key is spelled "hepaiId", unlike the bundle key used for opening videos.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", hePaiId);

        mOkHttpHelper.post_json(getContext(), Url.deleteHepai, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A result of "0" counts as success; any other value leaves the row in place.
                if ("0".equals(resultBean.getResult())) {
                    SendmessageBean bean=new SendmessageBean();
                    bean.type="删除草稿";
                    // Broadcasts a SendmessageBean tagged with the delete-draft text so other
                    // subscribers can react.
                    EventBus.getDefault().post(bean);
                    // Removes the row at the clicked position from the adapter's data, which is
                    // the shared list.
                    draftAdapter.remove(position);
                    draftAdapter.notifyItemRemoved(position);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }
}
