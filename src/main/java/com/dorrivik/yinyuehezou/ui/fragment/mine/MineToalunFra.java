/*
 * Shows the current user's own discussion posts in a paged, pull-to-refresh list, and lets them
 * delete, like, share and open each post. onCreateView binds the views and hands the root view to
 * the pager, then initView wires the adapter clicks and the refresh and load-more listeners and
 * loads page 1. getList sends the user id and page number. A first page replaces the list and
 * later pages are appended, while totalPage and the empty-state view are updated. Item actions
 * call the server and then patch the matching TaoLunBean in listBeans before notifying the
 * adapter. A share click stores the chosen item so the later share-success event can record the
 * forward.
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

import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.MineTaoLunAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.EventHePaiType;
import com.dorrivik.yinyuehezou.bean.EventShareSuccess;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.bean.TaoLunBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.TaolunDetailsAct;
import com.dorrivik.yinyuehezou.ui.fragment.home.TikTokTaoLunActivity;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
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

public class MineToalunFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding nulls
     * the bound view fields, which the network callbacks test before touching views.
     */
    Unbinder unbinder;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The list handed to the adapter; each change made here is followed by a notify call so the
     * RecyclerView matches it.
     */
    private ArrayList<TaoLunBean> listBeans = new ArrayList<>();
    private MineTaoLunAdapter mAdapter;
    /**
     * Page 1 means a fresh list; onLoadMore raises it and the failure paths lower it again.
     */
    private int page = 1;//默认页码
    /**
     * Replaced by the server's total on each successful reply; onLoadMore stops once page reaches
     * it.
     */
    private int totalPage = 1;//默认总页码
    private WrapContentHeightViewPager mViewPagerView;

    /**
     * Must be called before onCreateView, which uses this pager with no null check.
     */
    public void setViewPagerView(WrapContentHeightViewPager mViewPager) {
        mViewPagerView = mViewPager;
    }

    /**
     * Set by a share click and cleared once the forward has been recorded, so a null value means
     * no share is pending.
     */
    private TaoLunBean mTaoLunBean;//用于分享的实体类
    /**
     * Row index of mTaoLunBean, used to refresh that row after the forward count changes.
     */
    private int currentPosition=-1;//用于分享点击列表的条目位置。

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_mine_taolun, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // mViewPagerView must already be set by setViewPagerView, or this call fails on null.
        mViewPagerView.setViewForPosition(rootView, 2);
        initView();
        return rootView;
    }

    //一些初始化操作
    public void initView() {
        //注册eventbus
        EventBus.getDefault().register(this);
        //xrecyclerView-----------------------
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MineTaoLunAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(mAdapter);
        //recyclerview点击事件
        mAdapter.setOnItemClickListener(new MineTaoLunAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View v, int pos) {
                // pos comes from the adapter and indexes straight into listBeans.
                TaoLunBean hePaiBean = listBeans.get(pos);
                switch (v.getId()) {
                    case R.id.ivDraft://草稿点击事件
                        // The row is removed only after the server confirms the delete.
                        deleteHePai(listBeans.get(pos).getId(), pos);
                        break;
                    case R.id.llZan://点赞
                        doZan(hePaiBean, pos);
                        break;
                    case R.id.llZhuanFa://转发
                        // Kept so onShareSuccessEvent knows which post and row to update after the
                        // share dialog reports success.
                        mTaoLunBean=hePaiBean;
                        currentPosition=pos;
                        // The share link, title and description go into static app-wide fields, so
                        // each share click overwrites the values left by the one before.
                        AppConsts.SHAREURL = "http://203.0.113.10/h5/#/pages/taolun/taolun?id=" + hePaiBean.getId();
                        AppConsts.SHARETIT = hePaiBean.getNickname();
                        AppConsts.SHAREDES = "欢迎加入合奏吧";
                        HePaiDetailsShareFra shareFra = new HePaiDetailsShareFra();
                        // The dialog gets the post id, with its report and download options
                        // hidden.
                        shareFra.setDynamicId(hePaiBean.getId());
                        shareFra.setShowJuBao(false);
                        shareFra.setShowDown(false);
                        shareFra.show(getChildFragmentManager(), "share");
                        break;
                    case R.id.llContent://点击内容区域跳转到详情页
                        Bundle bundle = new Bundle();
                        // Posts with images or a video open the media activity with the whole
                        // bean. Text-only posts open the detail page with just the id.
                        if (hePaiBean.getImgs().size() != 0||!hePaiBean.getVideo().isEmpty()) {//说明有图片或此人发布的是视频
                            bundle.putSerializable("bean", hePaiBean);
                            bundle.putBoolean("onlyText", hePaiBean.getImgs().size() == 0&&hePaiBean.getVideo().isEmpty());
                            ActivitySwitcher.start(getContext(), TikTokTaoLunActivity.class, bundle);
                        } else {
                            bundle.putString("taolunId", hePaiBean.getId());
                            ActivitySwitcher.start(getContext(), TaolunDetailsAct.class, bundle);
                        }
                        break;
                }
            }
        });
        //智能刷新-----------------------
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, being on page 3 stops here and marks no more data, while page
                // 2 moves to 3 and fetches.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page += 1;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes onSuccess clear the list. The no-more-data flag is
                // reset so load more works again after the footer was closed.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        // First load happens as soon as the views and listeners are ready.
        getList();
    }

    //接收eventBus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHePaiEvent(EventHePaiType eventHePaiType) {
        String type = eventHePaiType.getType();
        // Only type "4" reloads, starting again from page 1; other types are ignored.
        if ("4".equals(type)) {
            page=1;
            getList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    //请求方法-----------------------------------------------------------------------------------

    /**
     * 获取数据
     */
    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("pageNo", page);
        // The same page value is read again in the callbacks, so it decides both what is requested
        // and how the reply is merged.
        mOkHttpHelper.post_json(getContext(), Url.getMyTaolunPage, params, new BaseCallback<ResultListBean<TaoLunBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore so a retry asks for the same page; a failed
                // load of page 3 sets page back to 2. Page 1 is never lowered.
                if (page > 1) {
                    page -= 1;
                }
                // After onDestroyView has unbound the views, refreshLayout is null, so a late
                // reply stops here after fixing page.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultListBean<TaoLunBean> resultListBean) {
                if (refreshLayout == null) {
                    return;
                }
                // totalPage is updated before the list, so the next onLoadMore compares against
                // the latest total.
                totalPage = resultListBean.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // A null dataList adds nothing; if the list is then empty the empty-state view
                // replaces the RecyclerView.
                if (resultListBean.dataList != null) {
                    listBeans.addAll(resultListBean.dataList);
                }
                mAdapter.notifyDataSetChanged();
                if (listBeans.size() == 0) {
                    //没有数据也可以来刷新。
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same page rollback as onFailure, for replies the server marks as errors.
                if (page > 1) {
                    page -= 1;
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
     * 删除条目
     */
    private void deleteHePai(String id, final int pos) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", id);
        mOkHttpHelper.post_json(getContext(), Url.deleteHepai, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Result "0" means success. The row at the position captured on click is removed
                // and a "刷新数据" message is posted for other subscribers.
                if ("0".equals(result.getResult())) {
                    listBeans.remove(pos);
                    mAdapter.notifyItemRemoved(pos);
                    SendmessageBean sendmessageBean = new SendmessageBean();
                    sendmessageBean.type = "刷新数据";
                    EventBus.getDefault().post(sendmessageBean);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 点赞或取消点赞
     */
    private void doZan(final TaoLunBean bean, final int pos) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("taolunId", bean.getId());
        mOkHttpHelper.post_json(getContext(), Url.setTaoLunDianZan, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean result) {
                if ("0".equals(result.result)) {
                    // Flips the flag and adjusts the count locally instead of reloading: a count
                    // of "5" becomes "6" on a like or "4" on an unlike. parseInt throws if the
                    // count is not numeric.
                    if ("0".equals(bean.getIfDianzan())) {//没点赞
                        bean.setIfDianzan("1");
                        bean.setDianzanNum((Integer.parseInt(bean.getDianzanNum()) + 1) + "");
                    } else {
                        bean.setIfDianzan("0");
                        bean.setDianzanNum((Integer.parseInt(bean.getDianzanNum()) - 1) + "");
                    }
                    mAdapter.notifyItemChanged(pos);
                } else {
                    // On a non-zero result the server's note is shown and the item is left
                    // unchanged.
                    ToastUtil.show(result.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 转发讨论
     */
    private void doForward(final TaoLunBean bean, final int pos) {
        // Only called from onShareSuccessEvent, with the item and row stored by the share click.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("taolunId", bean.getId());
        mOkHttpHelper.post_json(getContext(), Url.addTaoLunZhuanFa, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean result) {
                // On success the forward count rises by one, e.g. "7" becomes "8". The server note
                // is shown whether or not the call succeeded.
                if ("0".equals(result.result)) {
                    //转发一次，加一
                    int transpond = Integer.parseInt(bean.getZhuanfa()) + 1;
                    bean.setZhuanfa(transpond + "");
                    mAdapter.notifyItemChanged(pos);
                }
                ToastUtil.show(result.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 接收分享成功事件，
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShareSuccessEvent(EventShareSuccess eventShareSuccess) {
        //粘性事件可能在注册时就送达，此时尚未选择要分享的条目
        if (mTaoLunBean == null) {
            return;
        }
        doForward(mTaoLunBean, currentPosition);
        // Cleared so that a repeated or later delivery of the sticky event does not count the same
        // share twice.
        mTaoLunBean = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView; a new onCreateView registers again.
        EventBus.getDefault().unregister(this);
        // Nulls the bound views, which makes pending callbacks return early.
        unbinder.unbind();
    }
}
