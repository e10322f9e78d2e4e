/*
 * Shows a paged discussion feed where two tabs pick the server's sort type, with pull-to-refresh,
 * load-more, auto-play of visible videos and per-post actions (like, follow, collect, share, video
 * download). initView wires the tabs, list, scroll listener, item click handler and refresh
 * listener, then loads page 1. getList posts uid, type and pageNo, and on success either replaces
 * or appends to listBeans, which the adapter renders. Like, follow and collect change flags and
 * counts on the shared beans only after the server answers result "0". EventBus subscriptions
 * reload the list, bump a comment count, record a forward after sharing, or clear a playing video.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.HomeTaoLunAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.EventCommentRefreshItem;
import com.dorrivik.yinyuehezou.bean.EventHomePagePosition;
import com.dorrivik.yinyuehezou.bean.EventShareSuccess;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.bean.TaoLunBean;
import com.dorrivik.yinyuehezou.bean.TaoLunRefreshEvent;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.utils.Auto4PlayUtils;
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener only for the add button. Item clicks go through the adapter's
 * own listener.
 */
public class HomeTaoLunFra extends TitleFragment implements View.OnClickListener {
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
    @BindView(R.id.imAdd)
    ImageView imAdd;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mytablayout)
    SegmentTabLayout mytablayout;


    /**
     * This is the one list shared by the adapter, the auto-play helper and every handler, and each
     * position passed around indexes into it. Change it only together with an adapter notify call.
     */
    private ArrayList<TaoLunBean> listBeans = new ArrayList<>();
    private HomeTaoLunAdapter homeTaoLunAdapter;
    /**
     * page is the last page requested. totalPage comes from the last successful response, and
     * onLoadMore compares the two to decide whether to fetch more.
     */
    private int page = 1;
    private int totalPage = 1;

    private String[] tabs = {"最新", "最热"};
    private BottomSheetDialog pushDialog;
    /**
     * Sent as the request's "type" field: "1" for the first tab and "2" for the second. It starts
     * at "1" so it matches the first tab shown.
     */
    private String type = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_home_taolun, container, false);
        // Binding must come before initView, because initView uses the bound views right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private LinearLayoutManager mLayoutManager;

    public void initView() {
        // Each sticky subscriber below gets the latest posted sticky event of its type as soon as
        // registration runs, which is before the list is set up or loaded. The unregister call is
        // in onDestroyView.
        EventBus.getDefault().register(this);
        imAdd.setOnClickListener(this);
        mytablayout.setTabData(tabs);
        mytablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab is mapped to a type by comparing its label with the tabs array, not by
                // its index.
                if ("最新".equals(tabs[position])) {
                    type = "1";
                }

                if ("最热".equals(tabs[position])) {
                    type = "2";
                }
                // Resetting to page 1 makes getList clear the list, so the new order replaces the
                // old rows instead of being appended.
                page = 1;
                getList();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mLayoutManager = new LinearLayoutManager(requireContext());
        xRecyclerView.setLayoutManager(mLayoutManager);
        homeTaoLunAdapter = new HomeTaoLunAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(homeTaoLunAdapter);

        // 自动播放列表，监听RecyclerView的滚动，调用以下方法获取可视范围内需要自动播放的item的position
        // Getting the position of the item that needs to be automatically played within the visible range by calling the method below to monitor the scrolling of RecyclerView
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A playable row is chosen only when scrolling stops. Auto4PlayUtils gets the
                // visible range and reports the position to play through the callback.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //自动播放
                    Auto4PlayUtils.onScrollPlayVideo(recyclerView, R.id.ivVideo,
                            mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), listBeans,
                            new Auto4PlayUtils.OnAutoPlayingListener() {
                                @Override
                                public void onAutoPlaying(int pos) {
                                    TaoLunBean bean = listBeans.get(pos);
                                    // Only a flag change triggers a rebind, so idling again on a
                                    // row that is already playing does not refresh it.
                                    if (!bean.isShowVideo()) {
                                        bean.setShowVideo(true);
                                        homeTaoLunAdapter.notifyItemChanged(pos);
                                    }
                                }
                            }
                    );
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Vertical movement only. Videos are released outside the visible range, with 0.2
                // as the minimum visible fraction for a row to count as playable.
                if (dy != 0) {
                    // 释放掉屏幕外的视频
                    Auto4PlayUtils.onScrollReleaseAllVideos(
                            mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition(),
                            // 可视范围内可播放的item最小百分比 Minimum percentage of visible playable items
                            0.2f
                    );
                }
            }
        });

        homeTaoLunAdapter.setOnItemClickListener(new HomeTaoLunAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, final int position) {
                final TaoLunBean data = listBeans.get(position);
                switch (view.getId()) {
                    case R.id.ivAvatar:
                        Bundle bundle = new Bundle();
                        bundle.putString("otherId", data.getAuthorId());
                        // Tapping your own avatar posts a SendmessageBean with type "mine" for
                        // other subscribers to handle. Anyone else's avatar opens UserDetailsAct
                        // with their otherId.
                        if (SharePrefUtil.isMine(getActivity(), data.getAuthorId())) {
                            SendmessageBean sendmessageBean = new SendmessageBean();
                            sendmessageBean.type = "mine";
                            EventBus.getDefault().post(sendmessageBean);
                        } else {
                            ActivitySwitcher.start(getActivity(), UserDetailsAct.class, bundle);
                        }
                        break;
                    case R.id.llContent:
                    case R.id.llImg:
                    case R.id.rlThumb:
                        bundle = new Bundle();
                        // A post with no images and an empty video string opens TaolunDetailsAct
                        // by id. Any other post passes the whole bean to TikTokTaoLunActivity.
                        boolean textOnly = data.getImgs().size() == 0 && data.getVideo().isEmpty();
                        if (textOnly) {
                            bundle.putString("taolunId", data.getId());
                            bundle.putInt("position", position);
                            ActivitySwitcher.start(getContext(), TaolunDetailsAct.class, bundle);
                        } else {
                            bundle.putSerializable("bean", data);
                            bundle.putInt("position", position);
                            // In this branch textOnly is false, so this expression is always false
                            // here.
                            bundle.putBoolean("onlyText", data.getImgs().size() == 0 && data.getVideo().isEmpty());
                            ActivitySwitcher.start(getContext(), TikTokTaoLunActivity.class, bundle);
                        }
                        break;
                    case R.id.llZan:
                        doZan(data, position);
                        break;
                    case R.id.llFocus:
                        doFocus(data, position);
                        break;
                    case R.id.llCollect:
                        doCollect(data, position);
                        break;
                    case R.id.llZhuanFa:
                        // The bean and position are kept so onShareSuccessEvent can record a
                        // forward for this post later.
                        mTaoLunBean = data;
                        currentPosition = position;
                        // The share fields are static on AppConsts, so they are shared app-wide,
                        // and they are filled in before the share dialog is shown. An empty
                        // content falls back to a fixed description.
                        AppConsts.SHAREURL = "http://203.0.113.10/h5/#/pages/taolun/taolun?id=" + data.getId();
                        AppConsts.SHARETIT = "我在合奏吧发布了帖子";
                        if (StringUtil.isEmpty(data.getContent())) {
                            AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                        } else {
                            AppConsts.SHAREDES = data.getContent();
                        }
                        // A video post uses its video URL plus AppConsts.ViDEOEND as the share
                        // image. Otherwise the first image is used, or an empty string when there
                        // are no images.
                        if (StringUtil.isEmpty(data.getVideo())) {
                            if (data.getImgs().size() > 0) {
                                AppConsts.SHAREIMG = data.getImgs().get(0);
                            } else {
                                AppConsts.SHAREIMG = "";
                            }
                        } else {
                            // 视频
                            AppConsts.SHAREIMG = data.getVideo() + AppConsts.ViDEOEND;
                        }

                        HePaiDetailsShareFra fra = new HePaiDetailsShareFra();
                        fra.setDynamicId(data.getId());
                        fra.setShowJuBao(true);
                        fra.setShowDown(true);
                        fra.setOnMenuItemClick(new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(int id) {
                                // Menu id 2 only requests storage permission. The download itself
                                // starts in pmsSuccess once permission is granted.
                                if (id == 2) {
                                    /**
                                     * 下载视频
                                     */
                                    requestPermissions();
                                }
                            }
                        });
                        fra.show(getChildFragmentManager(), "share");

                        break;
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When every page is already loaded (for example page 3 of totalPage 3), no
                // request is made and load-more is marked as finished.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1. setNoMoreData(false) turns load-more back on after
                // it was exhausted.
                page = 1;
                getList();
                refreshlayout.setNoMoreData(false);
            }
        });

        // Initial load, using type "1" and page 1.
        getList();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // userId and mOkHttpHelper are inherited fields. pageNo is sent as the current value of
        // page.
        map.put("uid", userId);
        map.put("type", type);
        map.put("pageNo", page);
        mOkHttpHelper.post_json(getContext(), Url.getTaoLunList, map, new BaseCallback<ResultListBean<TaoLunBean>>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again. Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultListBean<TaoLunBean> resultBean) {
                totalPage = resultBean.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and any later page appends to it. A null dataList adds
                // nothing but still updates the empty state below.
                if (page == 1) {
                    listBeans.clear();
                    homeTaoLunAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                homeTaoLunAdapter.notifyDataSetChanged();
                // The empty view and the list are swapped based on the final size, so a refresh
                // that returns nothing shows llNoData.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                // Passing false marks the refresh or load-more as failed rather than successful.
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * 关注
     */
    private void doFocus(TaoLunBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", data.getAuthorId());
        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, map, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // A result of "0" means success. Any other result shows the server's resultNote
                // and changes nothing.
                if ("0".equals(resultBean.result)) {
                    String authorId = data.getAuthorId();
                    // The new state comes from the clicked post's flag. It is then copied onto
                    // every post by the same author so all their rows agree, which is why the
                    // whole list is notified.
                    if ("0".equals(data.getIfGuanzhu())) {
                        data.setIfGuanzhu("1");
                        for (TaoLunBean bean : listBeans) {
                            if (StringUtil.isEqual(authorId, bean.getAuthorId())) {
                                bean.setIfGuanzhu("1");
                            }
                        }
                    } else {
                        data.setIfGuanzhu("0");
                        for (TaoLunBean bean : listBeans) {
                            if (StringUtil.isEqual(authorId, bean.getAuthorId())) {
                                bean.setIfGuanzhu("0");
                            }
                        }
                    }
                    homeTaoLunAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(resultBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 点赞
     */
    private void doZan(TaoLunBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("taolunId", data.getId());
        mOkHttpHelper.post_json(getContext(), Url.setTaoLunDianZan, map, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if ("0".equals(resultBean.result)) {
                    // The flag flips and the count moves by one, parsed from and stored back as a
                    // string. For example, "12" becomes "13" on a like and "11" on an unlike.
                    if ("0".equals(data.getIfDianzan())) {
                        data.setIfDianzan("1");
                        data.setDianzanNum(Integer.parseInt(data.getDianzanNum()) + 1 + "");
                    } else {
                        data.setIfDianzan("0");
                        data.setDianzanNum(Integer.parseInt(data.getDianzanNum()) - 1 + "");
                    }
                    homeTaoLunAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(resultBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 收藏
     */
    private void doCollect(TaoLunBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // The post id is sent under the "hepaiId" key to the collection endpoint.
        map.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, map, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if ("0".equals(resultBean.result)) {
                    // Same toggle as likes: for example, a collectionNum of "5" becomes "6" when
                    // collecting and "4" when uncollecting.
                    if ("0".equals(data.getIfCollection())) {
                        data.setIfCollection("1");
                        data.setCollectionNum(Integer.parseInt(data.getCollectionNum()) + 1 + "");
                    } else {
                        data.setIfCollection("0");
                        data.setCollectionNum(Integer.parseInt(data.getCollectionNum()) - 1 + "");
                    }
                    homeTaoLunAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(resultBean.resultNote);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    /**
     * Called after a share succeeds. On result "0" the forward count goes up by one, and the
     * server's resultNote is shown as a toast either way.
     */
    private void doForward(TaoLunBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("taolunId", data.getId());
        mOkHttpHelper.post_json(getContext(), Url.addTaoLunZhuanFa, map, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if ("0".equals(resultBean.result)) {
                    data.setZhuanfa(Integer.parseInt(data.getZhuanfa()) + 1 + "");
                    homeTaoLunAdapter.notifyItemChanged(position);
                }
                ToastUtil.show(resultBean.resultNote);

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imAdd:
                // The dialog is created once and reused, but its content view is inflated fresh
                // and its listeners are re-attached on every click.
                if (pushDialog == null) {
                    pushDialog = new BottomSheetDialog(getContext());
                }

                View view = LayoutInflater.from(getContext()).inflate(R.layout.push_tao_lun, null);
                TextView tvPic = view.findViewById(R.id.tvPic);
                TextView tvVideo = view.findViewById(R.id.tvVideo);
                TextView tvText = view.findViewById(R.id.tvText);
                TextView tvCancel = view.findViewById(R.id.tvCancel);
                tvPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The publish type passed to PublishTaoLunFra is "2" from tvPic, "3" from
                        // tvVideo and "1" from tvText.
                        bundle.putString("type", "2");
                        ActivitySwitcher.startFragment(getContext(), PublishTaoLunFra.class, bundle);
                        pushDialog.dismiss();
                    }
                });

                tvVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "3");
                        ActivitySwitcher.startFragment(getContext(), PublishTaoLunFra.class, bundle);
                        pushDialog.dismiss();
                    }
                });
                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        ActivitySwitcher.startFragment(getContext(), PublishTaoLunFra.class, bundle);
                        pushDialog.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pushDialog.dismiss();
                    }
                });
                pushDialog.setContentView(view);
                pushDialog.show();

                break;
        }

    }

    /**
     * Reloads from page 1. Being sticky, it also fires on registration if such an event was posted
     * earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTaoLunEvent(TaoLunRefreshEvent event) {
        page = 1;
        getList();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCommentRefreshEvent(EventCommentRefreshItem item) {
        // item.position must index the current listBeans. An empty comment count is taken as 0.
        TaoLunBean taoLunBean = listBeans.get(item.position);
        // An empty count counts as 0. For example, "" becomes "1" and "4" becomes "5".
        taoLunBean.setPinglunNum(Integer.parseInt(StringUtil.isEmpty(taoLunBean.getPinglunNum()) ? "0" : taoLunBean.getPinglunNum()) + 1 + "");
        homeTaoLunAdapter.notifyItemChanged(item.position);
    }

    private void requestPermissions() {
        // Request code 1005 routes the result to the pmsSuccess and pmsFail methods marked with
        // the same code.
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .request();
    }


    private void downVideo() {
        // mTaoLunBean is the post whose share menu was opened last. Nothing is downloaded when
        // that post has no video.
        if (!StringUtil.isEmpty(mTaoLunBean.getVideo())) {
            DownloadVideoUtil.downMp4(requireContext(), mTaoLunBean.getVideo());
        }
    }

    @PermissionSuccess(requestCode = 1005)
    public void pmsSuccess() {
        downVideo();
    }

    @PermissionFail(requestCode = 1005)
    public void pmsFail() {
        ToastUtil.show("使用此功能需要存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to PermissionGen, which then calls the annotated success or fail
        // method.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private TaoLunBean mTaoLunBean;
    /**
     * Stays -1 until a post's share menu is opened.
     */
    private int currentPosition = -1;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(EventShareSuccess successEvent) {
        // A sticky event may arrive before any item was shared from this list
        if (mTaoLunBean == null) {
            return;
        }
        // Records a forward for the post whose share menu was opened last, at the position it had
        // then.
        doForward(mTaoLunBean, currentPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onHomePageChanged(EventHomePagePosition event) {
        // Clears the first row found with its video flag set and then stops, so later rows are not
        // checked.
        for (int i = 0; i < listBeans.size(); i++) {
            TaoLunBean bean = listBeans.get(i);
            if (bean.isShowVideo()) {
                bean.setShowVideo(false);
                homeTaoLunAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields. Unregistering stops events from reaching a fragment
        // whose views are gone.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
