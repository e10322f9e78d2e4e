/*
 * Shows a paged, pull-to-refresh list of HePaiBean posts filtered by a "type" argument, with
 * inline video autoplay and per-row actions: follow, like, collect, share, download, score viewing
 * and joining a post. getList fills listBeans, which the HePaiAdapter displays; page and totalPage
 * drive refresh and load-more. Row actions post to the server and, on a result of "0", change the
 * bean and redraw its row. Joining goes through hePaiAuthorityJudge, which either applies for
 * approval or opens a Vocal editor fragment chosen by geziSum. EventBus events from other screens
 * keep follow state, comment counts and the list in sync, and register/unregister are paired
 * across onCreateView and onDestroyView.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.HePaiAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventDaKaRefresh;
import com.dorrivik.yinyuehezou.bean.EventHePaiTikTokComment;
import com.dorrivik.yinyuehezou.bean.EventHomePagePosition;
import com.dorrivik.yinyuehezou.bean.EventRefreshFocus;
import com.dorrivik.yinyuehezou.bean.EventShareSuccess;
import com.dorrivik.yinyuehezou.bean.EventShareVideoSuccess;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.bean.MineVideoBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalEightFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFiveFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFourFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalNineFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalOneFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSevenFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSixFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.ImageReaderDownFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.PdfReaderDownFra;
import com.dorrivik.yinyuehezou.ui.tiktok.TikTokSecActivity;
import com.dorrivik.yinyuehezou.utils.AutoPlayUtils;
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//发现
public class HomeFaXianFra extends TitleFragment implements View.OnClickListener {


    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound views
     * below are only valid between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    private HePaiAdapter mAdapter;
    /**
     * Backing list for the adapter: getList clears and refills it in place, so the adapter and
     * this field always refer to the same list.
     */
    private ArrayList<HePaiBean> listBeans = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;

    /**
     * Category key from the fragment arguments; it is sent with each list request, "4" also adds
     * the saved city, and onHomePageChanged parses it as an int page index.
     */
    private String type;
    /**
     * Current page number, 1-based; load-more raises it before the request and a failed request
     * lowers it again.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; load-more stops once page reaches it.
     */
    private int totalPage = 1;
    /**
     * Post whose share dialog was opened last; the later forward count update and video download
     * both act on it.
     */
    private HePaiBean mForwardbean;
    /**
     * Adapter position saved with mForwardbean, -1 until a share dialog has been opened.
     */
    private int currentPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_home_faxian, container, false);
        // Binding must come before initView, which reads the bound RecyclerView and refresh
        // layout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Paired with the unregister in onDestroyView; subscribers marked sticky below get the
        // most recently posted sticky event of their type as soon as this call registers them.
        EventBus.getDefault().register(this);
        // The arguments must carry "type", because the fragment reads it here with no fallback.
        type = getArguments().getString("type");

        mLayoutManager = new LinearLayoutManager(getContext());
        xRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new HePaiAdapter(listBeans);
        xRecyclerView.setAdapter(mAdapter);

        // When a row scrolls out of the window and its player holds the URL now playing, all
        // videos are released so playback does not continue off screen; full-screen playback is
        // left alone.
        xRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.ivVideo);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null
                        && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is only chosen once scrolling stops, so a fling does not start players
                // on each row it passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.ivVideo, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), new AutoPlayUtils.OnAutoPlayingListener() {
                        @Override
                        public void onAutoPlaying(int position) {
                            // AutoPlayUtils reports the adapter position it picked; the bean's
                            // showVideo flag is set once and the row is rebound so the adapter can
                            // show its player.
                            HePaiBean bean = mAdapter.getData().get(position);
                            if (!bean.isShowVideo()){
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
                // Horizontal-only callbacks (dy of 0) are ignored; on vertical movement the
                // visible range and a 0.2 fraction go to AutoPlayUtils, which decides which
                // players to release.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), 0.2f);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                HePaiBean bean = mAdapter.getData().get(position);
                // Each of the video containers below opens the full-screen feed with the same type
                // and bean; the other ids run the row's own actions.
                switch (view.getId()) {
                    case R.id.flVideo:
                    case R.id.llVideo:
                    case R.id.llTwoVideo:
                    case R.id.llThreeVideo:
                    case R.id.llFiveVideo:
                    case R.id.llSevenVideo:
                    case R.id.llThreeTopVideo:
                        bundle.putString("type", type);
                        bundle.putSerializable("bean", mAdapter.getData().get(position));
                        ActivitySwitcher.start(getContext(), TikTokSecActivity.class, bundle);
                        break;
                    case R.id.tvFocus://关注
                        doFocus(bean, position);
                        break;
                    case R.id.ivAvatar://作者头像
                        bundle.putString("otherId", bean.getAuthorId());
                        // Tapping your own avatar posts a SendmessageBean of type "mine" over
                        // EventBus instead of opening the user detail screen.
                        if (SharePrefUtil.isMine(getActivity(), bean.getAuthorId())) {
                            SendmessageBean bean1=new SendmessageBean();
                            bean1.type="mine";
                            EventBus.getDefault().post(bean1);
                        } else {
                            ActivitySwitcher.start(getActivity(), UserDetailsAct.class, bundle);
                        }
                        break;
                    case R.id.ivYuePu://查看乐谱
                        // The first score entry decides the viewer: a name ending in ".pdf" opens
                        // the PDF reader with that one URL, anything else opens the image reader
                        // with the whole list.
                        if (bean.getYuepuList() != null) {
                            if (bean.getYuepuList().get(0).endsWith(".pdf")) {
                                bundle.putString("url", bean.getYuepuList().get(0));
                                ActivitySwitcher.startFragment(requireContext(), PdfReaderDownFra.class, bundle);
                            } else {
                                bundle.putStringArrayList("list", (ArrayList<String>) bean.getYuepuList());
                                ActivitySwitcher.startFragment(requireActivity(), ImageReaderDownFra.class, bundle);
                            }
                        }
                        break;
                    case R.id.llZan://点赞
                        doZan(bean, position);
                        break;
                    case R.id.llCollect://收藏
                        doCollect(bean, position);
                        break;
                    case R.id.llZhuanFa://转发
                        // The bean and position are kept so that the share-success event and the
                        // download permission callback can act on this post after the dialog
                        // closes.
                        mForwardbean = bean;
                        currentPosition = position;
                        // The static share fields in AppConsts are set to this post's link, title,
                        // fixed description and cover image before the dialog is shown.
                        AppConsts.SHAREURL = "http://203.0.113.10/h5/#/pages/hepai/hepai?id=" + bean.getId();

                        AppConsts.SHARETIT = bean.getTitle();
                        AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                        AppConsts.SHAREIMG = bean.getVideoImg() + AppConsts.ViDEOEND;
                        HePaiDetailsShareFra hePaiDetailsShareFra2 = new HePaiDetailsShareFra();
                        hePaiDetailsShareFra2.setDynamicId(bean.getId());
                        hePaiDetailsShareFra2.setShowJuBao(true);
                        hePaiDetailsShareFra2.setShowDown(true);
                        hePaiDetailsShareFra2.setOnMenuItemClick(new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(int position) {
                                // Menu position 2 starts the storage permission request, whose
                                // success callback downloads the video of mForwardbean.
                                if (position == 2) {
                                    requestPermissions();
                                }
                            }
                        });
                        hePaiDetailsShareFra2.show(getChildFragmentManager(), "share");
                        break;
                    case R.id.btnJoin://参加
                        hePaiAuthorityJudge(bean, position);
                        break;
                }
            }
        });
        // Tapping anywhere else on a row opens the same feed activity as the video containers.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putSerializable("bean", mAdapter.getData().get(position));
                ActivitySwitcher.start(getContext(), TikTokSecActivity.class, bundle);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3 and page 3 the footer shows no more data and no request is
                // sent; with page 2, page becomes 3 and that page is fetched.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, and re-enables load-more in case an earlier
                // load-more had switched it off.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        getList();
    }

    /**
     * Any EventDaKaRefresh reloads the list at the current page value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshCommentEvent(EventDaKaRefresh event) {
        getList();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", type);
        // Only type "4" sends the city saved in SharePrefUtil, defaulting to an empty string.
        if ("4".equals(type)) {
            map.put("city", SharePrefUtil.getString(getActivity(), "city", ""));
        }
        map.put("pageNo", page);
        mOkHttpHelper.post_json(getContext(), Url.getHePaiList, map, new BaseCallback<ResultListBean<HePaiBean>>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undo the increment made by onLoadMore so that the next load-more asks for the
                // same page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiBean> resultListBean) {
                // totalPage is updated before the list so the next onLoadMore check sees the new
                // count.
                totalPage = resultListBean.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the whole list, later pages append; a null dataList leaves the
                // list unchanged instead of failing.
                if (page == 1) {
                    listBeans.clear();
                    if (resultListBean.dataList != null)
                        listBeans.addAll(resultListBean.dataList);
                    mAdapter.setNewData(listBeans);
                } else if (resultListBean.dataList != null) {
                    listBeans.addAll(resultListBean.dataList);
                    mAdapter.notifyDataSetChanged();
                }
                // The empty view and the RecyclerView are swapped so exactly one of them is
                // visible after each successful load.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }

        });
    }

    //关注
    private void doFocus(HePaiBean data, int position) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", userId);
        maps.put("otherId", data.getAuthorId());
        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, maps, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // Result "0" means success; on any other result only the server note is shown and
                // the row is left as it was.
                if ("0".equals(baseBean.result)) {
                    String ID = data.getAuthorId();
                    TextView tvFocus;
                    // The new state comes from the bean's current flag: "0" becomes "1" and
                    // anything else becomes "0", and the tapped row's label and colour are written
                    // straight into its bound view.
                    if ("0".equals(data.getIfGuanzhu())) {
                        data.setIfGuanzhu("1");
                        tvFocus = (TextView) mAdapter.getViewByPosition(xRecyclerView, position, R.id.tvFocus);
                        tvFocus.setText("已关注");
                        tvFocus.setTextColor(Color.parseColor("#333333"));

                        //同一作者的其他条目同步更新
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            HePaiBean bean = mAdapter.getData().get(i);
                            if (StringUtil.isEqual(ID, bean.getAuthorId())) {
                                if (position != i) {
                                    bean.setIfGuanzhu("1");
                                    mAdapter.notifyItemChanged(i);
                                }

                            }

                        }

                    } else {
                        data.setIfGuanzhu("0");


                        tvFocus = (TextView) mAdapter.getViewByPosition(xRecyclerView, position, R.id.tvFocus);
                        tvFocus.setText("+关注");
                        tvFocus.setTextColor(Color.parseColor("#FF1F34"));

                        //同一作者的其他条目同步更新
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            HePaiBean bean = mAdapter.getData().get(i);
                            if (StringUtil.isEqual(ID, bean.getAuthorId())) {
                                if (position != i) {
                                    bean.setIfGuanzhu("0");
                                    mAdapter.notifyItemChanged(i);
                                }

                            }

                        }
                    }


                }
                // The server's result note is shown whether the call succeeded or not.
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //点赞
    private void doZan(HePaiBean data, int position) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", userId);
        maps.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(getContext(), Url.setHePaiDianZan, maps, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    TextView tvNum = (TextView) mAdapter.getViewByPosition(xRecyclerView, position, R.id.tvZanNum);

                    ImageView ivZan = (ImageView) mAdapter.getViewByPosition(xRecyclerView, position, R.id.ivZan);

                    // Like count is kept as a string and parsed to change it: "12" becomes "13"
                    // when liking and "12" becomes "11" when unliking.
                    if ("0".equals(data.getIfDianzan())) {
                        data.setIfDianzan("1");
                        data.setDianzanNum((Integer.parseInt(data.getDianzanNum()) + 1) + "");
                    } else {
                        data.setIfDianzan("0");
                        data.setDianzanNum((Integer.parseInt(data.getDianzanNum()) - 1) + "");
                    }


                    // The icon follows the new flag, so it ends up "liked" only when the flag is
                    // now "1".
                    if ("1".equals(data.getIfDianzan())) {
                        ivZan.setImageResource(R.mipmap.zan_y_img);
                    } else {
                        ivZan.setImageResource(R.mipmap.zan_n_img);
                    }

                    tvNum.setText(data.getDianzanNum());

                }
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //收藏
    private void doCollect(HePaiBean data, int position) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", userId);
        maps.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, maps, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    TextView tvNum = (TextView) mAdapter.getViewByPosition(xRecyclerView, position, R.id.tvGuanZhuNum);

                    ImageView ivCollect = (ImageView) mAdapter.getViewByPosition(xRecyclerView, position, R.id.ivCollect);


                    // An empty count is left as it is, and un-collecting does not lower "0", so
                    // the count never goes below zero.
                    if ("0".equals(data.getIfCollection())) {
                        data.setIfCollection("1");
                        if (!StringUtil.isEmpty(data.getCollectionNum()))
                            data.setCollectionNum((Integer.parseInt(data.getCollectionNum()) + 1) + "");
                    } else {
                        data.setIfCollection("0");
                        if (!StringUtil.isEmpty(data.getCollectionNum()) && !"0".equals(data.getCollectionNum()))
                            data.setCollectionNum((Integer.parseInt(data.getCollectionNum()) - 1) + "");
                    }


                    // The views are only updated when the row is bound; the bean already holds the
                    // new state for its next bind.
                    if (tvNum != null && ivCollect != null) {
                        if ("1".equals(data.getIfCollection())) {
                            ivCollect.setImageResource(R.mipmap.sc_y_img);
                        } else {
                            ivCollect.setImageResource(R.mipmap.sc_n_img);
                        }

                        tvNum.setText(data.getCollectionNum());
                    }

                }
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //转发
    private void doForward(HePaiBean data, int position) {
        // Called from the share-success event with the saved bean and position, so the forward
        // count reflects shares made through the dialog.
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", userId);
        maps.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(getContext(), Url.addHePaiZhuanFa, maps, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    ToastUtil.show("转发成功");
                    // Forward count is parsed from its string and raised by one, for example "4"
                    // becomes "5", then the row is rebound to show it.
                    int num = Integer.parseInt(data.getZhuanfa()) + 1;
                    data.setZhuanfa(num + "");
                    mAdapter.notifyItemChanged(position);
                }

                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //提交加入合拍
    private void doJoin(HePaiBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());

        mOkHttpHelper.post_json(getContext(), Url.applyJoinHePai, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // Any result other than "0" shows the server note and leaves the audit state
                // unchanged.
                if (!"0".equals(baseBean.result)) {
                    ToastUtil.show(baseBean.resultNote);
                    return;
                }
                ToastUtil.show("申请已提交");
                //更新合拍状态为审核中
                data.setHepaiAuditState("0");

                // The audit state "0" set just before makes the next press on join show the
                // pending-review message instead of applying again.
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //加入合拍
    private void joinHePai(HePaiBean data) {
        // geziSum picks the editor: "5" and "7" have their own builders, and every other value
        // goes to multiVideoToEdit, which switches on it again.
        if ("5".equals(data.getGeziSum())) {
            fiveVideoToEdit(data);
        } else if ("7".equals(data.getGeziSum())) {
            sevenVideoToEdit(data);
        } else {
            multiVideoToEdit(data);
        }
    }

    private void singleVideoToEdit(HePaiBean data) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> datas = new ArrayList<>();
        for (HePaiBean.Item item : data.getItems()) {
            DataListBean bean = new DataListBean();
            bean.sort = Integer.parseInt(item.getSort());
            bean.video = item.getVideo();
            bean.memberId = item.getMemberId();
            datas.add(bean);
        }
        bundle.putSerializable("filelist", datas);

        //跳转到
        ActivitySwitcher.startFragment(getActivity(), VocalOneFra.class, bundle);

    }

    /**
     * Each item's sort string is parsed to an int for the file list, so a non-numeric sort would
     * throw here before anything opens.
     */
    private void multiVideoToEdit(HePaiBean data) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> datas = new ArrayList<>();
        for (HePaiBean.Item item : data.getItems()) {
            DataListBean bean = new DataListBean();
            bean.sort = Integer.parseInt(item.getSort());
            bean.video = item.getVideo();
            bean.memberId = item.getMemberId();
            datas.add(bean);
        }
        bundle.putSerializable("filelist", datas);

        // A second copy of the post, with its metadata, metronome settings and items as
        // MineVideoBean.ItemsBean, travels in the same bundle under "mineVideoBean".
        ArrayList<MineVideoBean.ItemsBean> beanList = new ArrayList<>();

        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(data.getTitle());
        mineVideoBean.setContent(data.getContent());
        mineVideoBean.setyuepu(data.getYuepu());
        mineVideoBean.setVideo(data.getVideo());
        mineVideoBean.setHePaiId(data.getId());
        mineVideoBean.setYuepuList(data.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(data.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(data.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(data.getJiepaiqiJiepai());
        mineVideoBean.setHuatiInfo(data.getHuatiInfo());
        for (HePaiBean.Item sublistBean : data.getItems()) {
            MineVideoBean.ItemsBean bean = new MineVideoBean.ItemsBean();
            bean.setSort(sublistBean.getSort());
            bean.setVideo(sublistBean.getVideo());
            bean.setMemberId(sublistBean.getMemberId());
            bean.setVideoImg(sublistBean.getVideoImg());
            beanList.add(bean);
        }
        mineVideoBean.setItems(beanList);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        // The layout is picked from geziSum and gezitype: "2" with any gezitype opens
        // VocalTwoTwoFra, "3" with "32" opens VocalThreeTwoFra, "3" with another non-empty
        // gezitype opens VocalThreeThreeFra, and a geziSum with no case opens nothing.
        switch (data.getGeziSum()) {
            case "2":
                if (StringUtil.isNoEmpty(data.getGezitype())) {
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoFra.class, bundle);
                }
                break;
            case "3":
                if (StringUtil.isEmpty(data.getGezitype())) {
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeFra.class, bundle);
                } else {
                    if ("32".equals(data.getGezitype()))
                        ActivitySwitcher.startFragment(getActivity(), VocalThreeTwoFra.class, bundle);
                    else
                        ActivitySwitcher.startFragment(getActivity(), VocalThreeThreeFra.class, bundle);
                }

                break;
            case "4":
                ActivitySwitcher.startFragment(getActivity(), VocalFourFra.class, bundle);
                break;
            case "6":
                ActivitySwitcher.startFragment(getActivity(), VocalSixFra.class, bundle);
                break;
            case "8":
                ActivitySwitcher.startFragment(getActivity(), VocalEightFra.class, bundle);
                break;
            case "9":
                ActivitySwitcher.startFragment(getActivity(), VocalNineFra.class, bundle);
                break;
        }

    }

    /**
     * Builds the same file list and MineVideoBean as multiVideoToEdit, without the topic info, and
     * always opens the five-cell editor.
     */
    private void fiveVideoToEdit(HePaiBean data) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> datas = new ArrayList<>();
        for (HePaiBean.Item item : data.getItems()) {
            DataListBean bean = new DataListBean();
            bean.sort = Integer.parseInt(item.getSort());
            bean.video = item.getVideo();
            bean.memberId = item.getMemberId();
            datas.add(bean);
        }

        ArrayList<MineVideoBean.ItemsBean> beanList = new ArrayList<>();

        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(data.getTitle());
        mineVideoBean.setContent(data.getContent());
        mineVideoBean.setyuepu(data.getYuepu());
        mineVideoBean.setVideo(data.getVideo());
        mineVideoBean.setHePaiId(data.getId());
        mineVideoBean.setYuepuList(data.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(data.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(data.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(data.getJiepaiqiJiepai());
        for (HePaiBean.Item sublistBean : data.getItems()) {
            MineVideoBean.ItemsBean bean = new MineVideoBean.ItemsBean();
            bean.setSort(sublistBean.getSort());
            bean.setVideo(sublistBean.getVideo());
            bean.setMemberId(sublistBean.getMemberId());
            bean.setVideoImg(sublistBean.getVideoImg());
            beanList.add(bean);
        }
        mineVideoBean.setItems(beanList);
        bundle.putSerializable("mineVideoBean", mineVideoBean);

        bundle.putSerializable("filelist", datas);

        //跳转到
        ActivitySwitcher.startFragment(getActivity(), VocalFiveFra.class, bundle);
    }

    /**
     * Same bundle as fiveVideoToEdit, but it always opens the seven-cell editor.
     */
    private void sevenVideoToEdit(HePaiBean data) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> datas = new ArrayList<>();
        for (HePaiBean.Item item : data.getItems()) {
            DataListBean bean = new DataListBean();
            bean.sort = Integer.parseInt(item.getSort());
            bean.video = item.getVideo();
            bean.memberId = item.getMemberId();
            datas.add(bean);
        }

        ArrayList<MineVideoBean.ItemsBean> beanList = new ArrayList<>();

        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(data.getTitle());
        mineVideoBean.setContent(data.getContent());
        mineVideoBean.setyuepu(data.getYuepu());
        mineVideoBean.setVideo(data.getVideo());
        mineVideoBean.setHePaiId(data.getId());
        mineVideoBean.setYuepuList(data.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(data.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(data.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(data.getJiepaiqiJiepai());
        for (HePaiBean.Item sublistBean : data.getItems()) {
            MineVideoBean.ItemsBean bean = new MineVideoBean.ItemsBean();
            bean.setSort(sublistBean.getSort());
            bean.setVideo(sublistBean.getVideo());
            bean.setMemberId(sublistBean.getMemberId());
            bean.setVideoImg(sublistBean.getVideoImg());
            beanList.add(bean);
        }
        mineVideoBean.setItems(beanList);
        bundle.putSerializable("mineVideoBean", mineVideoBean);

        bundle.putSerializable("filelist", datas);

        //跳转到
        ActivitySwitcher.startFragment(getActivity(), VocalSevenFra.class, bundle);
    }

    /*预览*/
    private PopupWindow popupWindow;

    /**
     * Shows a full-screen popup that plays the given URL through the app's proxy, dims the
     * activity window to 0.6 alpha while it is open and restores it on dismiss.
     */
    public void Preview(String url) {
        popupWindow = new PopupWindow(getContext());
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.6f;
        getActivity().getWindow().setAttributes(params);
        View popupView = getLayoutInflater().inflate(R.layout.popup_preview, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that touches outside the popup can dismiss it together
        // with the outside-touch flag.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupView);
        popupWindow.setAnimationStyle(R.style.ani_bottom);
        ImageView imDismiss = popupView.findViewById(R.id.imDismiss);
        MyJzvdStd jz = popupView.findViewById(R.id.jz);
        // The proxy URL is the only source under the "高清" quality key, and looping is off so it
        // plays once.
        LinkedHashMap<String, String> map = new LinkedHashMap();
        map.put("高清", App.getProxy(getContext()).getProxyUrl(url));
        JZDataSource jzDataSource = new JZDataSource(map, "");
        jzDataSource.looping = false;
        jz.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The poster image is loaded from the raw URL with the AppConsts.ViDEOEND suffix, with a
        // default image both while loading and on error.
        Glide.with(this).load(url + AppConsts.ViDEOEND).apply(new RequestOptions().dontAnimate().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(jz.posterImageView);//默认封面图 jz.posterImageView
        jz.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        imDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing releases every player and sets the window alpha back to 1, undoing
                // the dimming done when the popup opened.
                Jzvd.releaseAllVideos();
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Decides what pressing join does for a post: open an editor, show the pending-review message,
     * offer to reapply after a rejection, or apply for the first time.
     */
    private void hePaiAuthorityJudge(HePaiBean paiBean, int position) {
        //格子未创建完成不可加入
        if ("1".equals(paiBean.getGeziSum())) {
            // A geziSum of "1" means the cells are not finished yet, so the press is ignored.
            return;
        }
        // The row's showVideo flag is cleared and the row rebound before any editor or dialog
        // opens.
        paiBean.setShowVideo(false);
        mAdapter.notifyItemChanged(position);
        //hepaiIfAudit 0 审核不开启 ,hepaiAuditState 0待审核 1通过 2拒绝
        if ("0".equals(paiBean.getHepaiIfAudit()) || userId.equals(paiBean.getAuthorId())) {
            //允许任何人加入
            joinHePai(paiBean);
        } else if ("0".equals(paiBean.getHepaiAuditState())) {
            ToastUtil.show("已提交合拍申请，待审核");
        } else if ("1".equals(paiBean.getHepaiAuditState())) {
            //可以加入
            joinHePai(paiBean);
        } else if ("2".equals(paiBean.getHepaiAuditState())) {
            //被拒绝了
            new NormalDialog(getContext(), "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true)
                    .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            // Only the right-hand button ("确定") sends a new application; the left
                            // one just closes the dialog.
                            doJoin(paiBean, position);
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    }).show();
        } else {
            //没有申请加入过的
            doJoin(paiBean, position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind and unregister match the bind and register done while the view was created, so a
        // recreated view does not leave stale subscriptions.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * 下载视频
     */
    private void requestPermissions() {
        // Request code 1005 ties this request to pmsSuccess and pmsFail below, through the
        // forwarding in onRequestPermissionsResult.
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();

    }

    private void downVideo() {
        // Downloads the video of the post whose share dialog was opened; an empty video URL does
        // nothing.
        if (!StringUtil.isEmpty(mForwardbean.getVideo())) {
            DownloadVideoUtil.downMp4(requireContext(), mForwardbean.getVideo());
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
        // Forwarding the result to PermissionGen is what makes it call the annotated success or
        // fail method for code 1005.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    //分享成功刷新
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onShareSuccessEvent(EventShareSuccess event) {
        // Nothing is counted if no share dialog has been opened from this list yet.
        if (mForwardbean == null) {
            return;
        }
        doForward(mForwardbean, currentPosition);
    }

    //视频分享成功，刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onShareSuccessEvent(EventShareVideoSuccess event) {
        getList();
    }

    //关注成功刷新
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFocusRefreshSuccessEvent(EventRefreshFocus event) {
        // Every row by the given author takes the new follow status, then the whole list is
        // rebound.
        for (HePaiBean bean : mAdapter.getData()) {
            if (event.authorId.equals(bean.getAuthorId())) {
                bean.setIfGuanzhu(event.focusStatus);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    //评论数更新
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCommentRefreshEvent(EventHePaiTikTokComment event) {
        // The event position indexes the adapter data directly; an empty count is read as "0", so
        // "" becomes "1" and "9" becomes "10".
        HePaiBean bean = mAdapter.getData().get(event.position);
        bean.setPinglunNum((Integer.parseInt(StringUtil.isEmpty(bean.getPinglunNum()) ? "0" : bean.getPinglunNum()) + 1) + "");
        // The latest commenter name shown on the row is the current user's saved nickname.
        bean.setPinglunNickname(SharePrefUtil.getString(getContext(), "nick_name", ""));
        mAdapter.notifyItemChanged(event.position);
    }

    //切换到其他页时刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageChanged(EventHomePagePosition event) {
        // type is compared as a page index: with type "4", selecting page 4 does nothing and any
        // other page reloads the list.
        if (event.position != Integer.parseInt(type)) {
            getList();
        }
    }

    //评论成功刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventHePaiTikTokComment e) {
        // Only a bound row is updated; an off-screen row picks up the count from its bean the next
        // time it is bound.
        TextView tvPlNum = (TextView) mAdapter.getViewByPosition(xRecyclerView, e.position, R.id.tvPlNum);
        if (tvPlNum == null) {
            return;
        }
        HePaiBean bean = mAdapter.getData().get(e.position);

        // Counts below 10000 show as they are; larger ones show in units of ten thousand with one
        // decimal and a "W", so 12345 shows as "1.2W".
        if (bean.getPinglunNum().isEmpty() || "0".equals(bean.getPinglunNum())) {
            tvPlNum.setText("0");
        } else if (Integer.parseInt(bean.getPinglunNum()) < 10000) {
            tvPlNum.setText(bean.getPinglunNum());
        } else {
            tvPlNum.setText(String.format("%.1f", Integer.parseInt(bean.getPinglunNum()) / 10000f) + "W");
        }
    }
}
