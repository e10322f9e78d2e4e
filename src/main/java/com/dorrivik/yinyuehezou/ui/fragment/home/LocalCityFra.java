/*
 * Shows a paged feed of posts, requested with type "4", the signed-in uid and the city saved in
 * preferences, and keeps them in listBeans, which the AttentionAdapter displays. Taps on rows and
 * their child views open detail screens, the share sheet or an image or score reader. They also
 * send follow, like and collect requests, which flip the row's local flags and counts only when
 * the server answers result "0". The join button goes through an approval check and then opens an
 * editor fragment chosen by the post's cell count. The page and totalPage fields drive
 * pull-to-refresh and load-more. mForwardbean holds the post whose share sheet was opened last, so
 * the storage-permission callback can download its video afterwards. The fragment registers with
 * EventBus in initView and unregisters in onDestroyView; in between, events stop inline video when
 * the home tab changes and raise a row's comment count.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.AttentionAdapter;
import com.dorrivik.yinyuehezou.adapter.AttentionGuanzhuAdapter;
import com.dorrivik.yinyuehezou.bean.AttentionBean;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventHePaiTikTokComment;
import com.dorrivik.yinyuehezou.bean.EventHomePagePosition;
import com.dorrivik.yinyuehezou.bean.FocusUserBean;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.bean.MineVideoBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.CachableFrg;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalEightFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFiveFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFourFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalNineFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSevenFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSixFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.ImageReaderDownFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.PdfReaderDownFra;
import com.dorrivik.yinyuehezou.ui.tiktok.TikTokSingleViewActivity;
import com.dorrivik.yinyuehezou.utils.Auto2PlayUtils;
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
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
* @Description :  本地
*/
public class LocalCityFra extends CachableFrg implements View.OnClickListener {

    /**
     * Empty-state container; getList shows it and hides the list whenever listBeans ends up with
     * no entries.
     */
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * The feed list; its LinearLayoutManager is kept in mLayoutManager so the scroll listener can
     * read the first and last visible positions.
     */
    @BindView(R.id.xRecyclerView)
    RecyclerView myrecycle;
    @BindView(R.id.fr)
    FrameLayout fr;
    /**
     * Drives both pull-to-refresh and load-more; getList finishes both states on every outcome, so
     * neither spinner is left running.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the fragment arguments in initView and parsed with Integer.parseInt in
     * onHomePageChanged, so it must be a numeric string matching this tab's index in the home
     * pager.
     */
    private String type;
    private PopupWindow popupWindow;
    /**
     * Set to the tapped row when the share sheet opens; stays -1 until a share has been opened.
     */
    private int currentPosition = -1;
    /**
     * One-based page number sent as pageNo; onLoadMore raises it before requesting, and both
     * failure callbacks lower it again so the next load-more retries the same page.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; onLoadMore stops requesting once page reaches
     * it, e.g. page 3 with totalPage 3 just marks no more data.
     */
    private int totalPage = 1;
    private ArrayList<FocusUserBean> focusUserBeans = new ArrayList<>();
    /**
     * Backing list handed to the adapter and to Auto2PlayUtils; page 1 clears and refills it,
     * later pages append to it.
     */
    private ArrayList<AttentionBean> listBeans = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private AttentionAdapter mAdapter;
    private AttentionGuanzhuAdapter attentionGuanzhuAdapter;
    /**
     * Post whose share sheet was opened last; downVideo reads it once storage permission is
     * granted, so it must be set before the download option can work.
     */
    private AttentionBean mForwardbean;

    /**
     * Supplies the layout that the bound views above are looked up in.
     */
    @Override
    protected int rootLayout() {
        return R.layout.fra_home_faxian;
    }

    /**
     * Registers with EventBus, builds the list and its listeners, then loads page 1; the arguments
     * must contain "type", which is read here before anything else uses it.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");
        mLayoutManager = new LinearLayoutManager(getContext());
        myrecycle.setLayoutManager(mLayoutManager);
        // The adapter is given listBeans itself, so getList can add to that list and then notify
        // the adapter without copying.
        mAdapter = new AttentionAdapter(listBeans);
        myrecycle.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionBean bean = mAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.rlThumb:
                    case R.id.llContent:
                    case R.id.llVideo:
                    case R.id.flVideo:
                    case R.id.llSevenVideo:
                    case R.id.llFiveVideo:
                        // A post with no images and an empty video string counts as a check-in and
                        // opens DaKaDetailsAct with its id and row position; any other post is
                        // passed whole as a Serializable to TikTokSingleViewActivity. getImgs and
                        // getVideo must not be null here.
                        boolean isDaka = mAdapter.getData().get(position).getImgs().size() == 0 && mAdapter.getData().get(position).getVideo().isEmpty();
                        if (isDaka) {
                            bundle.putString("dakaId", mAdapter.getData().get(position).getId());
                            bundle.putInt("position", position);
                            ActivitySwitcher.start(getContext(), DaKaDetailsAct.class, bundle);
                        } else {
                            bundle.putSerializable("bean", (Serializable) mAdapter.getData().get(position));
                            ActivitySwitcher.start(getContext(), TikTokSingleViewActivity.class, bundle);
                        }
                        break;
                    case R.id.llCollect:
                        doCollect(bean, position);
                        break;
                    case R.id.llZan:
                        doZan(bean, position);
                        break;
                    case R.id.llZhuanFa:
                        // Remembers the post and row so the sheet's download option, which runs
                        // later through the permission callback, knows which video to fetch.
                        mForwardbean = bean;
                        currentPosition = position;
                        // The share link, title, description and image are written to static
                        // fields in AppConsts before the sheet is shown; the link is built from
                        // the post id.
                        AppConsts.SHAREURL = "http://203.0.113.1/h5/#/pages/hepai/hepai?id=" + bean.getId();
                        // An empty title falls back to a fixed text chosen by leixing "1", "2" or
                        // "3"; for any other leixing SHARETIT keeps whatever value an earlier
                        // share left in it.
                        if (StringUtil.isEmpty(bean.getTitle())) {
                            switch (bean.getLeixing()){
                                case "1":
                                    AppConsts.SHARETIT = "合奏吧";
                                    break;
                                case "2":
                                    AppConsts.SHARETIT = "我在合奏吧打卡";
                                    break;
                                case "3":
                                    AppConsts.SHARETIT = "我在合奏吧发布了帖子";
                                    break;
                            }
                        } else {
                            AppConsts.SHARETIT = bean.getTitle();
                        }
                        if (StringUtil.isEmpty(bean.getContent())) {
                            AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                        } else {
                            AppConsts.SHAREDES = bean.getContent();
                        }
                        // A post with a video shares the video URL plus the ViDEOEND suffix as its
                        // image; otherwise it shares the first picture, or an empty string when
                        // there are none.
                        if (StringUtil.isEmpty(bean.getVideo())) {
                            if (bean.getImgs().size() > 0) {
                                AppConsts.SHAREIMG = bean.getImgs().get(0);
                            } else {
                                AppConsts.SHAREIMG = "";
                            }
                        } else {
                            AppConsts.SHAREIMG = bean.getVideo() + AppConsts.ViDEOEND;
                        }
                        HePaiDetailsShareFra fragment = new HePaiDetailsShareFra();
                        fragment.setDynamicId(bean.getId());
                        fragment.setShowJuBao(true);
                        fragment.setShowDown(true);
                        // The sheet reports the tapped menu index; only index 2 is handled here,
                        // and it asks for storage permission instead of downloading directly,
                        // because the download runs from pmsSuccess.
                        fragment.setOnMenuItemClick(new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(int position) {
                                if (position == 2) {//下载视频
                                    requestPermissions();
                                }
                            }
                        });
                        fragment.show(getChildFragmentManager(), "share");
                        break;
                    case R.id.tvFocus:
                        doFocus(bean, position);
                        break;
                    // Tapping your own avatar posts a SendmessageBean with type "mine" on EventBus
                    // instead of opening a profile; anyone else's avatar opens UserDetailsAct with
                    // their id as otherId.
                    case R.id.ivAvatar:
                        bundle.putString("otherId", bean.getAuthorId());
                        if (SharePrefUtil.isMine(getActivity(), bean.getAuthorId())) {
                            SendmessageBean bean1 = new SendmessageBean();
                            bean1.type = "mine";
                            EventBus.getDefault().post(bean1);
                        } else {
                            ActivitySwitcher.start(getActivity(), UserDetailsAct.class, bundle);
                        }
                        break;
                    case R.id.ivYuePu:
                        // Only the first score entry decides the viewer: if it ends in ".pdf",
                        // that single URL goes to the PDF reader; otherwise the whole list goes to
                        // the image reader. A null list does nothing.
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
                    case R.id.rlImg:
                        // The preview only starts when the post has at least one image, and it
                        // opens from the first one.
                        if (!ListUtil.isEmpty(bean.getImgs()))
                            ImagePreview
                                    .getInstance()
                                    // 上下文
                                    .setContext(getActivity())
                                    // 设置从第几张开始看（索引从0开始）
                                    .setIndex(0)
                                    // 直接传url List
                                    .setImageList(bean.getImgs())
                                    // 不显示下载按钮
                                    .setShowDownButton(false)
                                    // 开启预览
                                    .start();
                        break;
                    case R.id.btnJoin:
                        // Joining is not sent directly; hePaiAuthorityJudge first checks whether
                        // approval is needed and what state the user's application is in.
                        hePaiAuthorityJudge(bean, position);
                        break;
                }
            }
        });
        // A tap on the row itself routes the same way as the content child views: check-in posts
        // go to DaKaDetailsAct and all others to TikTokSingleViewActivity.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean isDaka = mAdapter.getData().get(position).getImgs().size() == 0 && mAdapter.getData().get(position).getVideo().isEmpty();
                Bundle bundle = new Bundle();
                if (isDaka) {
                    bundle.putString("dakaId", mAdapter.getData().get(position).getId());
                    bundle.putInt("position", position);
                    ActivitySwitcher.start(getContext(), DaKaDetailsAct.class, bundle);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("bean", (Serializable) mAdapter.getData().get(position));
                    ActivitySwitcher.start(getContext(), TikTokSingleViewActivity.class, bundle1);
                }
            }
        });
        // Inline video is managed on scroll: when the list settles, Auto2PlayUtils picks a visible
        // row that has an ivVideo view, and its callback marks that row as showing video and
        // rebinds it unless it is already marked, so no needless rebind happens.
        myrecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Auto2PlayUtils.onScrollPlayVideo(recyclerView, R.id.ivVideo, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), listBeans, new Auto2PlayUtils.OnAutoPlayingListener() {
                        @Override
                        public void onAutoPlaying(int position) {
                            AttentionBean data = mAdapter.getData().get(position);
                            if (!data.isShowVideo()) {
                                data.setShowVideo(true);
                                mAdapter.notifyItemChanged(position);
                            }
                        }
                    });

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only vertical movement is checked; every vertical scroll step passes the current
                // visible range to the release helper.
                if (dy != 0) {
                    int firstPosition;
                    int lastPosition;
                    firstPosition = mLayoutManager.findFirstVisibleItemPosition();
                    lastPosition = mLayoutManager.findLastVisibleItemPosition();
                    //滑动距离超过1/5,将正在自动播放的视频停止
                    Auto2PlayUtils.onScrollReleaseAllVideos(firstPosition, lastPosition, 0.2f);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last known page has been loaded, no request is sent and the footer
                // switches to no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over from page 1 and clears the no-more-data flag, so load-more
                // works again after reaching the end.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

        getList();

    }

    /**
     * Requests the page given by page, with uid, the fixed type "4", the saved city (an empty
     * string when none is stored) and pageNo. The response either replaces or extends listBeans
     * depending on whether page is 1.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", "4");
        map.put("city", SharePrefUtil.getString(getActivity(), "city", ""));
        map.put("pageNo", page);

        mOkHttpHelper.post_json(getContext(), Url.getHePaiList, map, new BaseCallback<ResultListBean<AttentionBean>>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undo the increment from onLoadMore so a retry asks for the same page; e.g. a
                // failed request for page 2 sets page back to 1, and the next load-more asks for 2
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultListBean<AttentionBean> resultListBean) {

                // totalPage is refreshed on every success, so a shrinking feed also shortens how
                // far load-more goes.
                totalPage = resultListBean.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the contents, and a null dataList leaves the list empty. Later
                // pages append, and a null dataList there changes nothing.
                if (page == 1) {
                    listBeans.clear();
                    if (resultListBean.dataList != null) {
                        listBeans.addAll(resultListBean.dataList);
                    }
                    mAdapter.setNewData(listBeans);
                } else if (resultListBean.dataList != null) {
                    listBeans.addAll(resultListBean.dataList);
                    mAdapter.notifyDataSetChanged();
                }

                // Checked after every success, so a refresh that returns nothing switches to the
                // empty view, and the next non-empty load switches back.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    myrecycle.setVisibility(View.GONE);
                } else {
                    myrecycle.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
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

    /**
     * Toggles follow on the server; only a result of "0" flips ifGuanzhu locally, "0" becoming "1"
     * and any other value becoming "0", and then rebinds the row. Other results show the server's
     * resultNote; onError does nothing.
     */
    private void doFocus(AttentionBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", data.getAuthorId());

        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultListBean) {
                if ("0".equals(resultListBean.result)) {
                    if ("0".equals(data.getIfGuanzhu())) {
                        data.setIfGuanzhu("1");
                    } else {
                        data.setIfGuanzhu("0");
                    }
                    mAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(resultListBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }


        });
    }

    /**
     * Toggles like for the post; on result "0" the flag flips and dianzanNum is parsed and moved
     * by one, e.g. "12" becomes "13" when liking and "11" when unliking, so the count must be a
     * numeric string.
     */
    private void doZan(AttentionBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());

        mOkHttpHelper.post_json(getContext(), Url.setHePaiDianZan, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultListBean) {
                if ("0".equals(resultListBean.result)) {
                    if ("0".equals(data.getIfDianzan())) {
                        data.setIfDianzan("1");
                        data.setDianzanNum(Integer.parseInt(data.getDianzanNum()) + 1 + "");
                    } else {
                        data.setIfDianzan("0");
                        data.setDianzanNum(Integer.parseInt(data.getDianzanNum()) - 1 + "");
                    }
                    mAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(resultListBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

        });
    }

    /**
     * Same toggle as doZan for favourites, but the count is changed only when collectionNum is
     * non-empty; an empty count leaves it empty and only the flag flips.
     */
    private void doCollect(AttentionBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());

        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultListBean) {
                if ("0".equals(resultListBean.result)) {
                    if ("0".equals(data.getIfCollection())) {
                        data.setIfCollection("1");

                        if (!StringUtil.isEmpty(data.getCollectionNum())) {
                            data.setCollectionNum(Integer.parseInt(data.getCollectionNum()) + 1 + "");
                        }
                    } else {
                        data.setIfCollection("0");

                        if (!StringUtil.isEmpty(data.getCollectionNum())) {
                            data.setCollectionNum(Integer.parseInt(data.getCollectionNum()) - 1 + "");
                        }
                    }
                    mAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(resultListBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

        });
    }

    /**
     * Records a forward for a HePaiBean; on result "0" it shows a confirmation toast, adds one to
     * zhuanfa, which must parse as an integer, and rebinds the row at position.
     */
    private void doForward(HePaiBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());

        mOkHttpHelper.post_json(getContext(), Url.addHePaiZhuanFa, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultListBean) {
                if ("0".equals(resultListBean.result)) {
                    ToastUtil.show("转发成功");
                    int i = Integer.parseInt(data.getZhuanfa()) + 1;
                    data.setZhuanfa("" + i);
                    mAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(resultListBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

        });
    }

    /**
     * Sends a join application; success changes no local field and only rebinds the row, so its
     * appearance depends on what the bean already holds.
     */
    private void doJoin(AttentionBean bean, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", bean.getId());

        mOkHttpHelper.post_json(getContext(), Url.applyJoinHePai, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultListBean) {
                if ("0".equals(resultListBean.result)) {
                    mAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(resultListBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

        });
    }

    /**
     * Handles only the add-friend and search ids, each opening its fragment through
     * ActivitySwitcher; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addhy:
                ActivitySwitcher.startFragment(getActivity(), AddFriendFra.class);
                break;
            case R.id.ivSearch:
                ActivitySwitcher.startFragment( getActivity(), HomeSeachFra.class);
                break;
        }
    }

    private void hePaiAuthorityJudge(final AttentionBean hePaiBean, int position) {
        // Posts with a cell count of "1" cannot be joined, so the tap does nothing.
        if ("1".equals(hePaiBean.getGeziSum())) return;
        String hepaiIfAudit = hePaiBean.getHepaiIfAudit();//是否需要申请("0"-无需申请)
        String hepaiAuditState = hePaiBean.getHepaiAuditState();//审核状态(0-待审核，1-通过，2-拒绝)
        // Checked in this order: no approval needed or the user is the author, then joins at once;
        // state "0" only shows a pending notice; "1" joins; "2" offers to apply again. Any other
        // state, such as no application yet, offers to apply. userId must be non-null for the
        // author check.
        if ("0".equals(hepaiIfAudit) || userId.equals(hePaiBean.getAuthorId())) {
            joinHePai(hePaiBean);//直接加入合拍
        } else if ("0".equals(hepaiAuditState)) {
            ToastUtil.show("已提交合拍申请，待审核");
        } else if ("1".equals(hepaiAuditState)) {
            joinHePai(hePaiBean);//直接加入合拍
        } else if ("2".equals(hepaiAuditState)) {
            new NormalDialog(getContext(), "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                @Override
                public void OnLeftClick() {
                }

                @Override
                public void OnRightClick() {
                    // The right button confirms and sends the application; the left button only
                    // closes the dialog.
                    doJoin(hePaiBean, position);
                }
            }).show();
        } else {
            new NormalDialog(getContext(), "提示", "此合拍需要提交申请，是否申请？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                @Override
                public void OnLeftClick() {
                }

                @Override
                public void OnRightClick() {
                    doJoin(hePaiBean, position);
                }
            }).show();
        }
    }

    /**
     * Five and seven cells have their own builders; every other count goes to multiVideoToEdit,
     * which picks the editor itself.
     */
    private void joinHePai(AttentionBean bean) {
        if ("5".equals(bean.getGeziSum())) {
            fiveVideoToEdit(bean);
        } else if ("7".equals(bean.getGeziSum())) {
            sevenVideoToEdit(bean);
        } else {
            multiVideoToEdit(bean);
        }
    }

    /**
     * Builds two parallel payloads from the post items: filelist of DataListBean with sort parsed
     * to an int, which must be numeric, and a MineVideoBean copy of the post with its score,
     * metronome settings and items. It then opens the five-cell editor.
     */
    private void fiveVideoToEdit(AttentionBean bean) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();
        for (AttentionBean.Item option : bean.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(option.getSort());
            dataListBean.video = option.getVideo();
            dataListBean.memberId = option.getMemberId();
            filelist.add(dataListBean);
        }
        ArrayList<MineVideoBean.ItemsBean> bean1 = new ArrayList<>();
        MineVideoBean featuredBean = new MineVideoBean();
        featuredBean.setTitle(bean.getTitle());
        featuredBean.setContent(bean.getContent());
        featuredBean.setyuepu(bean.getYuepu());
        featuredBean.setVideo(bean.getVideo());
        featuredBean.setHePaiId(bean.getId());
        featuredBean.setYuepuList(bean.getYuepuList());
        featuredBean.setJiepaiqiIfOpen(bean.getJiepaiqiIfOpen());
        featuredBean.setJiepaiqiBpm(bean.getJiepaiqiBpm());
        featuredBean.setJiepaiqiJiepai(bean.getJiepaiqiJiepai());
        // This second pass also copies each item's cover image, which the DataListBean entries
        // above do not carry.
        for (AttentionBean.Item history : bean.getItems()) {
            MineVideoBean.ItemsBean videos = new MineVideoBean.ItemsBean();
            videos.setSort(history.getSort());
            videos.setVideo(history.getVideo());
            videos.setMemberId(history.getMemberId());
            videos.setVideoImg(history.getVideoImg());
            bean1.add(videos);
        }
        featuredBean.setItems(bean1);
        bundle.putSerializable("mineVideoBean", featuredBean);
        bundle.putSerializable("filelist", filelist);
        ActivitySwitcher.startFragment(getActivity(), VocalFiveFra.class, bundle);
    }

    /**
     * Same payload as fiveVideoToEdit, sent to the seven-cell editor.
     */
    private void sevenVideoToEdit(AttentionBean bean) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();
        for (AttentionBean.Item option : bean.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(option.getSort());
            dataListBean.video = option.getVideo();
            dataListBean.memberId = option.getMemberId();
            filelist.add(dataListBean);
        }
        ArrayList<MineVideoBean.ItemsBean> bean1 = new ArrayList<>();
        MineVideoBean featuredBean = new MineVideoBean();
        featuredBean.setTitle(bean.getTitle());
        featuredBean.setContent(bean.getContent());
        featuredBean.setyuepu(bean.getYuepu());
        featuredBean.setVideo(bean.getVideo());
        featuredBean.setHePaiId(bean.getId());
        featuredBean.setYuepuList(bean.getYuepuList());
        featuredBean.setJiepaiqiIfOpen(bean.getJiepaiqiIfOpen());
        featuredBean.setJiepaiqiBpm(bean.getJiepaiqiBpm());
        featuredBean.setJiepaiqiJiepai(bean.getJiepaiqiJiepai());
        for (AttentionBean.Item history : bean.getItems()) {
            MineVideoBean.ItemsBean videos = new MineVideoBean.ItemsBean();
            videos.setSort(history.getSort());
            videos.setVideo(history.getVideo());
            videos.setMemberId(history.getMemberId());
            videos.setVideoImg(history.getVideoImg());
            bean1.add(videos);
        }
        featuredBean.setItems(bean1);
        bundle.putSerializable("mineVideoBean", featuredBean);
        bundle.putSerializable("filelist", filelist);
        ActivitySwitcher.startFragment(getActivity(), VocalSevenFra.class, bundle);
    }

    /**
     * Same payload as the five-cell builder, then the editor is picked from the cell count and,
     * for two or three cells, from gezitype.
     */
    private void multiVideoToEdit(AttentionBean bean) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();

        for (AttentionBean.Item option : bean.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(option.getSort());
            dataListBean.video = option.getVideo();
            dataListBean.memberId = option.getMemberId();
            filelist.add(dataListBean);
        }

        bundle.putSerializable("filelist", filelist);
        ArrayList<MineVideoBean.ItemsBean> bean1 = new ArrayList<>();
        MineVideoBean featuredBean = new MineVideoBean();
        featuredBean.setTitle(bean.getTitle());
        featuredBean.setContent(bean.getContent());
        featuredBean.setyuepu(bean.getYuepu());
        featuredBean.setVideo(bean.getVideo());
        featuredBean.setHePaiId(bean.getId());
        featuredBean.setYuepuList(bean.getYuepuList());
        featuredBean.setJiepaiqiIfOpen(bean.getJiepaiqiIfOpen());
        featuredBean.setJiepaiqiBpm(bean.getJiepaiqiBpm());
        featuredBean.setJiepaiqiJiepai(bean.getJiepaiqiJiepai());
        for (AttentionBean.Item history : bean.getItems()) {
            MineVideoBean.ItemsBean videos = new MineVideoBean.ItemsBean();
            videos.setSort(history.getSort());
            videos.setVideo(history.getVideo());
            videos.setMemberId(history.getMemberId());
            videos.setVideoImg(history.getVideoImg());
            bean1.add(videos);
        }
        featuredBean.setItems(bean1);
        bundle.putSerializable("mineVideoBean", featuredBean);

        // For "2", a non-empty gezitype opens VocalTwoTwoFra, otherwise VocalTwoFra. For "3", an
        // empty gezitype opens VocalThreeFra, "32" opens VocalThreeTwoFra and any other value
        // opens VocalThreeThreeFra. "4", "6", "8" and "9" each have one editor. Any other count,
        // e.g. "10", opens nothing.
        switch (bean.getGeziSum()) {
            case "2":
                if (StringUtil.isNoEmpty(bean.getGezitype())) {
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoFra.class, bundle);
                }
                break;
            case "3":
                if (StringUtil.isEmpty(bean.getGezitype())) {
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeFra.class, bundle);
                } else if ("32".equals(bean.getGezitype())){
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeTwoFra.class, bundle);
                } else {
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
     * Asks for storage read and write with request code 1005; the result comes back through
     * onRequestPermissionsResult and reaches pmsSuccess or pmsFail, which are matched by the same
     * code.
     */
    private void requestPermissions() {
        PermissionGen.with(LocalCityFra.this)
                .addRequestCode(1005)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request();
    }

    /**
     * Downloads the video of the post whose share sheet was opened last; a post without video is
     * skipped without any message.
     */
    private void downVideo() {
        if (!StringUtil.isEmpty(mForwardbean.getVideo())) {
            DownloadVideoUtil.downMp4(requireContext(), mForwardbean.getVideo());
        }
    }

    /**
     * Runs when code 1005 is granted, which starts the download.
     */
    @PermissionSuccess(requestCode = 1005)
    public void pmsSuccess() {
        downVideo();
    }

    /**
     * Runs when code 1005 is refused, and only explains that storage access is needed.
     */
    @PermissionFail(requestCode = 1005)
    public void pmsFail() {
        ToastUtil.show("使用此功能需要存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to PermissionGen is what makes it call the annotated success or fail
        // method; without it the download never starts.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on resume only when a uid is stored. It restarts from page 1.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", null))) {
            page = 1;
            // Clearing the no-more-data flag lets load-more run again once the list restarts at
            // page 1.
            refreshLayout.setNoMoreData(false);
            getList();
        }
    }

    /**
     * When the fragment is shown again, the list reloads from page 1 under the same stored-uid
     * condition as onResume; hiding it triggers nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("TAG", "Attention -- hiddenChanged " + hidden);
        if (!hidden) {
            if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", null))) {
                page = 1;
                refreshLayout.setNoMoreData(false);
                getList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageChanged(EventHomePagePosition position) {
        // When the home pager moves to a page whose index differs from type, the first row marked
        // as showing video is unmarked and rebound; the loop stops there, so only that one row is
        // cleared.
        if (position.position != Integer.parseInt(type)) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                AttentionBean bean = mAdapter.getData().get(i);
                if (bean.isShowVideo()) {
                    bean.setShowVideo(false);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventHePaiTikTokComment comment) {
        // The count view is looked up by the event's position. When that row is not bound, only
        // the stored count is updated and the row shows it when next bound.
        TextView pinglunNum = (TextView) mAdapter.getViewByPosition(myrecycle, comment.position, R.id.tvPlNum);
        // The event's position must be a valid index into the adapter data, because the bean is
        // read before the view check.
        AttentionBean hepai = mAdapter.getData().get(comment.position);
        // The stored comment count is increased by one before display; an empty count is taken
        // as 0.
        hepai.setPinglunNum("" + (Integer.parseInt(StringUtil.isEmpty(hepai.getPinglunNum()) ? "0" : hepai.getPinglunNum()) + 1));
        if (pinglunNum == null) {
            return;
        }

        // Counts below 10000 are shown as they are; larger ones are divided by 10000 and shown
        // with one decimal and a "W" suffix, e.g. 12345 becomes "1.2W".
        if (hepai.getPinglunNum().isEmpty() || "0".equals(hepai.getPinglunNum())) {
            pinglunNum.setText("0");
        } else if (Integer.parseInt(hepai.getPinglunNum()) < 10000) {
            pinglunNum.setText(hepai.getPinglunNum());
        } else {
            float count = Integer.parseInt(hepai.getPinglunNum()) / 10000f;
            pinglunNum.setText(String.format("%.1f", count) + "W");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register call in initView, so events only reach the
        // fragment while its view exists.
        EventBus.getDefault().unregister(this);

    }
}
