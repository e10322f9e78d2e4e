/*
 * Shows the home feed of 打卡 posts in a paged, pull-to-refresh list, with a 最新/最热 tab switch and a
 * two-level instrument filter, and handles like, collect, follow, share and video download for
 * each item. Every tab, filter or refresh change resets page and goes through getList, whose
 * callback either replaces listBeans on page 1 or appends to it, and that same list backs the
 * adapter. getYueqiList refills musicList in place, and the filter adapter was built on that list.
 * Share state is kept in mDakaBean and currentPosition, so later EventBus and permission callbacks
 * act on the item last shared. The fragment registers with EventBus in initView and unregisters in
 * onDestroyView, and its subscribers update counts or video state of items by position.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.DaKaAdapter;
import com.dorrivik.yinyuehezou.adapter.DaKaMusicalAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DaKaBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventCommentRefreshItem;
import com.dorrivik.yinyuehezou.bean.EventDakaTikTokComment;
import com.dorrivik.yinyuehezou.bean.EventHomePagePosition;
import com.dorrivik.yinyuehezou.bean.EventShareSuccess;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.DakaFra;
import com.dorrivik.yinyuehezou.utils.AnimationUtils;
import com.dorrivik.yinyuehezou.utils.Auto3PlayUtils;
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
 * 首页打卡列表
 */
public class HomeDaKaFra extends TitleFragment implements View.OnClickListener {
    /**
     * Backing list handed to DaKaAdapter and later to setNewData, so positions carried by clicks
     * and events index this list and the adapter data alike.
     */
    private ArrayList<DaKaBean> listBeans = new ArrayList<>();
    private DaKaAdapter mAdapter;
    Unbinder unbinder;
    private String yueqiid1, yueqiid2;//乐器一级分类id，二级分类id
    /**
     * Starts null, so the first request made from initView sends a null type until a tab is
     * chosen.
     */
    private String type;//1=最新，2=最热
    @BindView(R.id.mytablayout)
    SegmentTabLayout mytablayout;
    @BindView(R.id.imDaka)
    ImageView imDaka;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.mFilterLayout)
    LinearLayout mFilterLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.yueQiRv)
    RecyclerView yueQiRv;
    private DaKaMusicalAdapter musicalClassAdapter;

    /**
     * Page requested by getList; reset to 1 whenever the list must be replaced, raised by
     * load-more and lowered again when that request fails.
     */
    private int page = 1;
    /**
     * Taken from each successful response; load-more stops once page reaches it.
     */
    private int totalPage = 1;
    private String[] tabs = {"最新", "最热"};
    /**
     * Position of the item whose share menu was last opened, -1 until then; used together with
     * mDakaBean by onShareSuccessEvent.
     */
    private int currentPosition = -1;
    /**
     * Item last opened in the share menu; read later by downVideo and onShareSuccessEvent, which
     * returns early while it is null.
     */
    private DaKaBean mDakaBean;
    @BindView(R.id.llNoData) LinearLayout llNoData;
    @BindView(R.id.ivNoData) ImageView ivNoData;
    @BindView(R.id.tvNoData) TextView tvNoData;
    @BindView(R.id.fr) FrameLayout fr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_home_daka, container, false);
        // Views must be bound before listeners are set and initView runs, since both use the bound
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        tvSelect.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        initView();
        return rootView;
    }

    public void initView() {
        // Pairs with the unregister in onDestroyView; because two subscribers are sticky, a sticky
        // EventShareSuccess or EventCommentRefreshItem already posted is delivered right at
        // registration.
        EventBus.getDefault().register(this);
        imDaka.setOnClickListener(this);

        mytablayout.setTabData(tabs);
        mytablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab change resets to page 1 so the response replaces the list instead of being
                // appended. Example: choosing index 1, 最热, sets type to 2 before the request.
                page = 1;
                if ("最新".equals(tabs[position])) {
                    type = "1";
                }
                if ("最热".equals(tabs[position])) {
                    type = "2";
                }
                getList();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });


        yueQiRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds musicList itself, which is why getYueqiList refills that list in place
        // rather than assigning a new one.
        musicalClassAdapter = new DaKaMusicalAdapter(getContext(), musicList);
        yueQiRv.setAdapter(musicalClassAdapter);
        musicalClassAdapter.setOnItemClickListener(new DaKaMusicalAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos1, int pos2) {
                tvAll.setBackgroundResource(R.drawable.bg_rect_f0f0f0_10dp);
                // Clears every check first so at most one subcategory is selected; the toggle
                // below then always ends true because the item was just cleared.
                for (DataListBean musicBean : musicList) {
                    for (DataListBean.Items item : musicBean.items) {
                        item.check = false;
                    }
                }
                musicList.get(pos1).items.get(pos2).check = !musicList.get(pos1).items.get(pos2).check;
                // Both ids are stored so getList sends the parent id and the chosen child id; page
                // goes back to 1 so the filtered result replaces the list.
                page = 1;
                yueqiid1 = musicList.get(pos1).id;
                yueqiid2 = musicList.get(pos1).items.get(pos2).id;
                tvSelect.setText(musicList.get(pos1).items.get(pos2).name);
                musicalClassAdapter.notifyDataSetChanged();
                mFilterLayout.setVisibility(View.GONE);
                AnimationUtils.toggleAlphaAnim(mFilterLayout, false);
                getList();
            }
        });


        // mLayoutManager is declared further down and is also read by the scroll listener to get
        // the visible range.
        mLayoutManager = new LinearLayoutManager(requireContext());
        xRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new DaKaAdapter(listBeans);
        xRecyclerView.setAdapter(mAdapter);

        //自动播放视频
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay runs only when scrolling settles; the callback marks the chosen item as
                // showing video and redraws just that row, skipping the redraw if it was already
                // marked.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Auto3PlayUtils.onScrollPlayVideo(recyclerView, R.id.ivVideo, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), listBeans, new Auto3PlayUtils.OnAutoPlayingListener() {
                        @Override
                        public void onAutoPlaying(int position) {
                            DaKaBean bean = mAdapter.getData().get(position);
                            if (!bean.isShowVideo()) {
                                bean.setShowVideo(true);
                                mAdapter.notifyItemChanged(position);
                            }
                        }
                    });
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement releases videos, passing the current visible range and
                // 0.2f to Auto3PlayUtils.
                if (dy != 0) {
                    Auto3PlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), .2f);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The bean is read from the adapter data at the clicked position and handed on
                // with that position, so later updates target the same row.
                DaKaBean bean = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivAvatar: {
                        Bundle bundle = new Bundle();
                        bundle.putString("otherId", bean.getAuthorId());
                        // Another author's avatar opens their detail page with otherId; the user's
                        // own avatar instead posts a SendmessageBean of type mine on EventBus.
                        if (!SharePrefUtil.isMine(getActivity(), bean.getAuthorId())) {
                            ActivitySwitcher.start(getActivity(), UserDetailsAct.class, bundle);
                        }else{
                            SendmessageBean sendmessageBean = new SendmessageBean();
                            sendmessageBean.type = "mine";
                            EventBus.getDefault().post(sendmessageBean);
                        }
                    }
                    break;
                    case R.id.llZan:
                        doZan(bean, position);
                        break;
                    case R.id.llCollect:
                        doCollect(bean, position);
                        break;

                    case R.id.llFocus:
                        doFocus(bean, position);
                        break;

                    case R.id.llContent://打卡
                    case R.id.rlImg:
                        // Posts with no images and no video open DaKaDetailsAct by id; posts with
                        // media open TikTokDaKaActivity with the whole bean. Both calls expect
                        // getImgs and getVideo to be non-null.
                        boolean showText = (bean.getImgs().size() == 0 && bean.getVideo().isEmpty());
                        Bundle bundle = new Bundle();
                        if (showText) {
                            bundle.putString("dakaId", bean.getId());
                            bundle.putInt("position", position);
                            ActivitySwitcher.start(getContext(), DaKaDetailsAct.class, bundle);
                        } else {
                            bundle.putSerializable("bean", bean);
                            bundle.putInt("position", position);
                            bundle.putBoolean("onlyText", (bean.getImgs().size() == 0 && bean.getVideo().isEmpty()));
                            ActivitySwitcher.start(getContext(), TikTokDaKaActivity.class, bundle);
                        }
                        break;
                    case R.id.llZhuanFa:
                        /*************分享相关 ********************/
                        mDakaBean = bean;
                        // Saving the bean and position lets the share-success event and the
                        // download permission callback act on this item after the dialog closes.
                        currentPosition = position;
                        // The share fields are static values in AppConsts set just before the
                        // dialog opens; the preview image is the first picture for image posts, an
                        // empty string when there is none, and the video path with
                        // AppConsts.ViDEOEND appended for video posts.
                        AppConsts.SHAREURL = "http://203.0.113.1/h5/#/pages/daka/daka?id=" + bean.getId();
                        AppConsts.SHARETIT = "我在合奏吧打卡";
                        AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                        if(StringUtil.isEmpty(bean.getVideo())){
                            if(bean.getImgs().size()>0){
                                AppConsts.SHAREIMG = bean.getImgs().get(0);//图片
                            }else{
                                AppConsts.SHAREIMG= "";
                            }
                        }else{
                            AppConsts.SHAREIMG = bean.getVideo()+AppConsts.ViDEOEND;
                        }

                        HePaiDetailsShareFra shareFra = new HePaiDetailsShareFra();
                        shareFra.setDynamicId(bean.getId());
                        shareFra.setShowJuBao(true);
                        shareFra.setShowDown(true);
                        shareFra.setOnMenuItemClick(new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(int position) {
                                // Menu index 2 starts the storage permission request, whose
                                // granted result leads to downVideo for mDakaBean.
                                if(position==2){
                                    requestPermissions();
                                }
                            }
                        });
                        shareFra.show(getChildFragmentManager(), "share");
                        break;
                }
            }


        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more from page 2 requests page 3; the next
                // load-more sees 3 >= 3 and marks no more data without sending a request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and re-enables the load-more that an earlier end of
                // data disabled.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);//恢复上拉状态
            }
        });

        getList();
        getYueqiList();
    }


    /**
     * Builds the request from the current page, type and filter; filter ids are sent only when not
     * empty, so the 全部 button, which sets them to empty strings, drops the filter.
     */
    private void getList() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", userId);
        params.put("type", type);
        params.put("pageNo", page);
        if (!StringUtil.isEmpty(yueqiid1)) {
            params.put("yueqiid1", yueqiid1);
        }
        if (!StringUtil.isEmpty(yueqiid2)) {
            params.put("yueqiid2", yueqiid2);
        }
        mOkHttpHelper.post_json(getContext(), Url.getDaKaList, params, new BaseCallback<ResultListBean<DaKaBean>>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failure undoes a load-more increment so the same page is asked for next time;
                // page 1 is never lowered. Both indicators are stopped either way.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultListBean<DaKaBean> listBean) {
                // totalPage is stored before the list changes so the next load-more check uses the
                // new count.
                totalPage = listBean.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the contents, and a null dataList leaves the list empty; later
                // pages append, and a null dataList there changes nothing.
                if (page == 1) {
                    listBeans.clear();
                    if(listBean.dataList != null) listBeans.addAll(listBean.dataList);
                    mAdapter.setNewData(listBeans);
                } else if (listBean.dataList != null) {
                    listBeans.addAll(listBean.dataList);
                    mAdapter.notifyDataSetChanged();
                }
                // The empty view replaces the list only when nothing at all is loaded, for example
                // after a page 1 that came back empty.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback as onFailure, but the indicators are finished with false to report
                // an unsuccessful load.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }



    /**
     * Toggles the like on the server and mirrors it locally only when result is 0. Example:
     * ifDianzan 0 with count 5 becomes 1 and 6; ifDianzan 1 with count 5 becomes 0 and 4. The
     * count must parse as an integer.
     */
    private void doZan(DaKaBean bean, int position) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", userId);
        params.put("dakaId", bean.getId());
        mOkHttpHelper.post_json(getContext(), Url.setDaKaDianZan, params, new SpotsCallBack<BaseBean>(getContext()) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response response, BaseBean basebean) {

                if ("0".equals(basebean.result)) {
                    if ("0".equals(bean.getIfDianzan())) { //点赞
                        bean.setIfDianzan("1");
                        bean.setDianzanNum(String.valueOf(Integer.parseInt(bean.getDianzanNum()) + 1));
                    } else {//取消赞
                        bean.setIfDianzan("0");
                        bean.setDianzanNum(String.valueOf(Integer.parseInt(bean.getDianzanNum()) - 1));
                    }
                    mAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(basebean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * On result 0, flips ifCollection and adjusts collectionNum; an empty count is left as is, and
     * a count of 0 is not lowered on uncollect.
     */
    private void doCollect(DaKaBean bean, int position) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", userId);
        params.put("hepaiId", bean.getId());
        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, params, new SpotsCallBack<BaseBean>(getContext()) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response response, BaseBean bb) {

                if ("0".equals(bb.result)) {
                    // Rows are updated through their views instead of notifyItemChanged; if the
                    // row is off screen these lookups return null and only the bean changes.
                    TextView tvCollect = (TextView) mAdapter.getViewByPosition(xRecyclerView, position, R.id.tvCollect);
                    ImageView imCollect = (ImageView) mAdapter.getViewByPosition(xRecyclerView, position, R.id.ivCollect);
                    if ("0".equals(bean.getIfCollection())) {//收藏
                        bean.setIfCollection("1");
                        if (!StringUtil.isEmpty(bean.getCollectionNum())){
                            bean.setCollectionNum(String.valueOf(Integer.parseInt(bean.getCollectionNum()) + 1));
                        }
                    } else {//取消收藏
                        bean.setIfCollection("0");
                        if (!StringUtil.isEmpty(bean.getCollectionNum()) && !"0".equals(bean.getCollectionNum())){
                            bean.setCollectionNum(String.valueOf(Integer.parseInt(bean.getCollectionNum()) - 1));
                        }
                    }
                    if (tvCollect != null && imCollect != null) {
                        if ("1".equals(bean.getIfCollection())) {
                            imCollect.setImageResource(R.mipmap.sc_y_img);
                        } else {
                            imCollect.setImageResource(R.mipmap.sc_n_img);
                        }
                        tvCollect.setText(bean.getCollectionNum());
                    }
                } else {
                    ToastUtil.show(bb.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Records a forward on the server after a share succeeded; on result 0 it raises the zhuanfa
     * count by one and redraws that row. It is called only from onShareSuccessEvent.
     */
    private void doForward(DaKaBean bean, int position) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", userId);
        params.put("dakaId", bean.getId());
        mOkHttpHelper.post_json(getContext(), Url.addDaKaZhuanFa, params, new SpotsCallBack<BaseBean>(getContext()) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response response, BaseBean bb) {
                if ("0".equals(bb.result)) {
                    ToastUtil.show("转发成功");
                    int count = Integer.parseInt(bean.getZhuanfa()) + 1;
                    bean.setZhuanfa(""+count);
                    mAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(bb.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Follow state belongs to the author, so on result 0 every loaded item by the same author gets
     * the same ifGuanzhu value and the whole list is redrawn.
     */
    private void doFocus(DaKaBean bean, int position) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", userId);
        params.put("otherId", bean.getAuthorId());
        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, params, new SpotsCallBack<BaseBean>(getContext()) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response response, BaseBean bb) {
                String authorId = bean.getAuthorId();
                if ("0".equals(bb.result)) {
                    if ("0".equals(bean.getIfGuanzhu())) {
                        bean.setIfGuanzhu("1");
                        for(DaKaBean temp : mAdapter.getData()){
                            if(StringUtil.isEqual(authorId,temp.getAuthorId())){
                                temp.setIfGuanzhu("1");
                            }
                        }
                    } else {
                        bean.setIfGuanzhu("0");
                        for(DaKaBean temp : mAdapter.getData()){
                            if(StringUtil.isEqual(authorId,temp.getAuthorId())){
                                temp.setIfGuanzhu("0");
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(bb.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imDaka:
                ActivitySwitcher.startFragment(getActivity(), DakaFra.class);
                break;
            case R.id.tvSelect:
                //展开或收起筛选
                if (mFilterLayout.getVisibility() == View.GONE) {
                    mFilterLayout.setVisibility(View.VISIBLE);
                    AnimationUtils.toggleAlphaAnim(mFilterLayout, true);
                } else {
                    mFilterLayout.setVisibility(View.GONE);
                    AnimationUtils.toggleAlphaAnim(mFilterLayout, false);
                }


                break;
            case R.id.tvAll:
                // Empty ids make getList omit both filter parameters, page 1 makes the response
                // replace the list, and every check mark in the filter is cleared so no
                // subcategory shows as chosen.
                yueqiid1 = "";
                yueqiid2 = "";
                page = 1;
                tvAll.setBackgroundResource(R.drawable.bg_border_ff1f34_10dp);
                tvSelect.setText("全部");
                if(musicList !=null && !musicList.isEmpty()){
                    for (DataListBean musicBean : musicList) {
                        for (DataListBean.Items item : musicBean.items) {
                            item.check = false;
                        }
                    }
                    musicalClassAdapter.notifyDataSetChanged();
                }
                mFilterLayout.setVisibility(View.GONE);
                AnimationUtils.toggleAlphaAnim(mFilterLayout, false);
                getList();
                break;
        }
    }


    /**
     * Filter data shared with musicalClassAdapter; it starts empty and must be changed in place so
     * the adapter sees the new contents.
     */
    private List<DataListBean> musicList = new ArrayList<DataListBean>();

    private void getYueqiList() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends an empty parameter map; only a successful response is handled, and all other
        // callbacks do nothing.
        mOkHttpHelper.post_json(getContext(), Url.getYueqiList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                List<DataListBean> mdata = resultBean.dataList;
                // Replaces in place the list the adapter was built with, then notifies it. An
                // empty or null response leaves the filter list unchanged.
                if (mdata != null && mdata.size() > 0) {
                    musicList.clear();
                    musicList.addAll(mdata);
                    musicalClassAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }


    /**
     * Request code 1005 links this request to pmsSuccess and pmsFail, so the three must stay in
     * step.
     */
    private void requestPermissions() {
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    /**
     * Downloads the video of the item last opened in the share menu; a post with an empty video
     * does nothing. Expects mDakaBean to have been set by the share click.
     */
    private void downVideo() {
        if(!StringUtil.isEmpty(mDakaBean.getVideo())){
            DownloadVideoUtil.downMp4(requireContext(),mDakaBean.getVideo());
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
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onShareSuccessEvent(EventShareSuccess event){
        // The subscriber is sticky, so it may fire as soon as the fragment registers; this check
        // skips it when no item has been shared from this fragment yet.
        if (mDakaBean == null) {
            return;
        }
        doForward(mDakaBean,currentPosition);
    }

    //评论成功后刷新相应的数据
    @Subscribe(threadMode = ThreadMode.MAIN ,sticky = true)
    public  void onCommentRefreshEvent(EventCommentRefreshItem event){
        // Adds one to the comment count at the posted position, treating an empty count as 0.
        // Example: empty becomes 1, and 9 becomes 10. The position must lie within listBeans.
        DaKaBean bean = listBeans.get(event.position);
        bean.setPinglunNum(""+(Integer.parseInt(StringUtil.isEmpty(bean.getPinglunNum()) ? "0" : bean.getPinglunNum())+1));
        mAdapter.notifyItemChanged(event.position);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageChanged(EventHomePagePosition event) {
        // Stops inline video by clearing the first item marked as showing video and redrawing that
        // row.
        for(int i=0;i<mAdapter.getData().size();i++){
            DaKaBean bean = mAdapter.getData().get(i);
            if(bean.isShowVideo()){
                bean.setShowVideo(false);
                mAdapter.notifyItemChanged(i);
                break;//找到一个就行了,多不了
            }
        }
    }

    private LinearLayoutManager mLayoutManager;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventDakaTikTokComment event) {
        // The count on the bean is raised before the view check, so it is updated even when the
        // row is off screen and the lookup returns null.
        TextView comment =  (TextView) mAdapter.getViewByPosition(xRecyclerView,event.position, R.id.tvPlNum);
        DaKaBean hePaiBean =  mAdapter.getData().get(event.position);
        String oldNum = hePaiBean.getPinglunNum();
        hePaiBean.setPinglunNum(""+((StringUtil.isEmpty(oldNum) ? 0 : Integer.parseInt(oldNum))+1));
        if (comment == null) {
            return;
        }
        if(hePaiBean.getPinglunNum().isEmpty() || "0".equals(hePaiBean.getPinglunNum())){
            comment.setText("0");
        }else{
            if(Integer.parseInt(hePaiBean.getPinglunNum())<10000){
                comment.setText(hePaiBean.getPinglunNum());
            }else{
                // Counts of 10000 or more are shown in units of ten thousand with one decimal and
                // a W suffix. Example: 12345 / 10000f is 1.2345, which shows as 1.2W.
                comment.setText((String.format("%.1f", Integer.parseInt(hePaiBean.getPinglunNum())/10000f))+"W");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView, so no event reaches views that ButterKnife is about to
        // unbind.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
