/*
 * Shows the signed-in user's own discussion posts in a one-column list that pages in more rows on
 * load-more, with like, share, delete, save-video and inline video autoplay. initView binds the
 * adapter to listBeans, wires item clicks and scroll listeners, and loads page 1; getMyTaolunPage
 * then fills listBeans, which the adapter reads directly, so every network callback changes the
 * list and then notifies the adapter. A share writes the global share fields in AppConsts and sets
 * mShareStarted, so a later EventShareSuccess adds a repost only to the row in btposition.
 * EventBus messages from other screens keep like, collection, follow and comment counts on
 * matching rows in sync, and onDestroyView undoes the registration that initView makes.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.HomeVideoAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventFinishRefresh;
import com.dorrivik.yinyuehezou.bean.EventShareSuccess;
import com.dorrivik.yinyuehezou.bean.IntentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.QuanXianDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.ShareFriendFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.TaolunDetailsAct;
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * rootView, userId and mOkHttpHelper are inherited from TitleFragment; userId is sent as "uid" in
 * every request this class makes.
 */
public class MineTaoLunFra extends TitleFragment implements View.OnClickListener {

    /**
     * The three no-data views are shown in place of the list whenever a successful load leaves
     * listBeans empty.
     */
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;


    /**
     * The adapter reads this same list object, so any add, remove or field change here must be
     * followed by a notify call, or the screen and the data drift apart.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private HomeVideoAdapter homeVideoAdapter;
    Unbinder unbinder;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.fr)
    FrameLayout fr;


    /**
     * page is the 1-based number of the last page requested, and totalPage comes from the server;
     * load-more stops once page reaches totalPage.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Position of the last row whose item click fired; downVideo and onShareSuccessEvent read it
     * later, so they act on whichever row was clicked most recently.
     */
    private int btposition = 0;
    private boolean mShareStarted = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_mine_taolun, container, false);
        // Binding has to happen before initView, because initView uses refreshLayout,
        // xRecyclerView and the no-data views at once.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void initView() {


        // EventBus refuses a second registration of the same subscriber, so this is paired with
        // the unregister call in onDestroyView.
        EventBus.getDefault().register(this);

        // A staggered grid with one span behaves as a plain vertical list; AutoPlayScrollListener
        // reads span 0 of it to find the visible range.
        xRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        homeVideoAdapter = new HomeVideoAdapter(getContext(), listBeans, true);
        xRecyclerView.setAdapter(homeVideoAdapter);
        homeVideoAdapter.setOnItemClickListener(new HomeVideoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(final int position, String textTag) {
                // Recorded before any branch, so later permission and share callbacks can find the
                // row even though they do not receive the position.
                btposition = position;
                Bundle bundle = new Bundle();
                switch (textTag) {
                    case "视频播放":
                    case "评论":
                        // A post with no images and an empty video string opens the text detail
                        // screen; any post with media opens the player instead.
                        if (listBeans.get(position).imgs.size() == 0 && listBeans.get(position).video.isEmpty()) {
                            bundle.putString("taolunId", listBeans.get(position).id);
                            bundle.putInt("position", position);
                            ActivitySwitcher.start(getContext(), TaolunDetailsAct.class, bundle);
                        } else {
                            // The player gets only the media posts, so indexes in this list differ
                            // from listBeans and indexId carries the clicked post's id. Example:
                            // listBeans [A text-only, B video, C image], clicking C sends [B, C]
                            // with indexId C.id.
                            List<DataListBean> list = new ArrayList<>();
                            for (int i = 0; i < listBeans.size(); i++) {
                                if (listBeans.get(i).imgs.size() == 0 && listBeans.get(i).video.isEmpty()) {
                                    continue;
                                }
                                list.add(listBeans.get(i));

                            }
                            IntentBean intentBean = new IntentBean();
                            intentBean.datatype = "2";
                            intentBean.type = "";
                            intentBean.url = Url.getMyTaolunPage;
                            intentBean.indexId = listBeans.get(position).id;
                            // The current page, totalPage and the page endpoint travel with the
                            // list, so the player has the same paging state this fragment holds.
                            intentBean.page = page;
                            intentBean.totalPage = totalPage;
                            intentBean.datalist = list;
                            bundle.putSerializable("intentBean", intentBean);
                            ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                        }
                        break;

                    case "点赞":
                        setTaoLunDianZan(position);
                        break;

                    case "分享":
                        // These share fields are static globals in AppConsts and are overwritten
                        // on each share click; an empty content falls back to a fixed title.
                        AppConsts.SHAREURL = Url.taolun + listBeans.get(position).id;
                        if (StringUtil.isEmpty(listBeans.get(position).content))
                            AppConsts.SHARETIT = "我在合奏吧发布了帖子";
                        else
                            AppConsts.SHARETIT = listBeans.get(position).content;
                        AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";

                        // The picture for the share is the video URL plus AppConsts.ViDEOEND when
                        // a video exists; otherwise it is the first image, or an empty string when
                        // there are no images.
                        if (StringUtil.isEmpty(listBeans.get(position).video)) {
                            if (listBeans.get(position).imgs.size() > 0) {
                                AppConsts.SHAREIMG = listBeans.get(position).imgs.get(0);
                            } else {
                                AppConsts.SHAREIMG = "";
                            }
                        } else {
                            AppConsts.SHAREIMG = listBeans.get(position).video + AppConsts.ViDEOEND;
                        }
                        boolean ifxiaz = false;
                        // Any ifxiazai value that is non-empty and not "0" counts as allowing
                        // download; for example "1" or "2" set the flag and "" or "0" do not.
                        if (!StringUtil.isEmpty(listBeans.get(position).ifxiazai) && !listBeans.get(position).ifxiazai.equals("0")) {
                            ifxiaz = true;
                        }
                        boolean finalIfxiaz = ifxiaz;
                        // Set before the dialog opens, so the share-success event that follows can
                        // be matched to this share rather than one started elsewhere.
                        mShareStarted = true;
                        new HePaiDetailsShareFra().setOnMenuItemClick(listBeans.get(position).authorId, finalIfxiaz, false,false, new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(String text) {


                                switch (text) {
                                    case "权限":
                                        new QuanXianDialogFra().setOnMenuItemClick(false,
                                                false, false, listBeans.get(position).sheinengkan, new QuanXianDialogFra.OnMenuItemClick() {
                                                    @Override
                                                    public void onItemClick(String text) {
                                                    }
                                                }).show(getChildFragmentManager(), "");

                                        break;

                                    case "保存视频":
                                        // Saving only asks for storage permission here; the
                                        // download itself runs in pmsSuccess and uses btposition
                                        // to pick the row.
                                        requestPermissions();
                                        break;
                                    case "删除":
                                        // The confirmation title depends on leixing; since
                                        // getMyTaolunPage sets leixing to "2" on every loaded row,
                                        // the post wording is the one shown, and an unknown value
                                        // would leave the title empty.
                                        String tit = "";
                                        switch (listBeans.get(position).leixing) {
                                            case "1":
                                                tit = "请确认是否删除此合拍";
                                                break;
                                            case "2":
                                                tit = "请确认是否删除此帖子";
                                                break;
                                            case "3":
                                                tit = "请确认是否删除此打卡";
                                                break;
                                        }
                                        new NormalDialog(getContext(), "提示", tit, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                            @Override
                                            public void OnLeftClick() {

                                            }

                                            @Override
                                            public void OnRightClick() {
                                                // The delete request is sent only from the
                                                // right-hand button; the left button just closes the
                                                // dialog.
                                                deleteHepai(position);
                                            }
                                        }).show();
                                        break;
                                    case "举报":
                                        new JubaoFra().setOnMenuItemClick(listBeans.get(position).id, "", new JubaoFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String text) {
                                            }
                                        }).show(getChildFragmentManager(), "");
                                        break;

                                    case "好友":
                                        // This reuses the Bundle made at the top of the click
                                        // handler, which is still empty on this path because the
                                        // share branch put nothing in it.
                                        bundle.putString("id", listBeans.get(position).id);
                                        bundle.putString("type", listBeans.get(position).leixing);
                                        ActivitySwitcher.startFragment(getActivity(), ShareFriendFra.class, bundle);
                                        break;
                                }
                            }
                        }).show(getChildFragmentManager(), "");
                        break;

                    // This tag opens the same delete confirmation as the share menu's delete
                    // entry, with the same title choice by leixing.
                    case "权限":
                        String tit = "";
                        switch (listBeans.get(position).leixing) {
                            case "1":
                                tit = "请确认是否删除此合拍";
                                break;
                            case "2":
                                tit = "请确认是否删除此帖子";
                                break;
                            case "3":
                                tit = "请确认是否删除此打卡";
                                break;
                        }
                        new NormalDialog(getContext(), "提示", tit, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                deleteHepai(position);
                            }
                        }).show();
                        break;
                }
            }

            @Override
            public void OnItemClickListener(int position, String textTag, String id) {
                switch (textTag) {

                    case "话题":

                        break;
                }
            }
        });


        // When a row scrolls out, all players are released if that row held the video now playing,
        // so nothing keeps playing off-screen.
        xRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(R.id.jzvdStd);
                // The row matches the current player when its data source contains the URL the
                // current player is using; a full-screen player is left running.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    Jzvd currentJzvd = Jzvd.CURRENT_JZVD;
                    if (currentJzvd != null && currentJzvd.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        // The listener holds only a Context and no reference to the fragment, since the class is
        // static.
        xRecyclerView.addOnScrollListener(new AutoPlayScrollListener(getContext()));

        // Pull-to-refresh is off; a reload from page 1 happens only through the "刷新" event handled
        // in onEvent.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: on page 2 with totalPage 2 the footer shows no more data; on page 1
                // with totalPage 3, page becomes 2 and that page is requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getMyTaolunPage();
                }
            }
        });

        // The first load runs with page still at 1, so it replaces rather than appends.
        getMyTaolunPage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Posts the user id and page number and merges the result into listBeans; page must already
     * hold the page to fetch, which callers set before calling.
     */
    private void getMyTaolunPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("pageNo", page);
        mOkHttpHelper.post_json(getContext(), Url.getMyTaolunPage, params, new SpotsCallBack<ResultBean>(getContext()) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Posted before the null check, so listeners are told the load ended even when
                // this fragment's views are already gone.
                EventBus.getDefault().post(new EventFinishRefresh());
                // ButterKnife's unbind sets bound fields to null, so a reply that arrives after
                // onDestroyView stops here.
                if (refreshLayout == null) {
                    return;
                }
                // totalPage must be a numeric string; Integer.parseInt throws
                // NumberFormatException on anything else.
                totalPage = Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the whole list, while later pages append, so a reload from page
                // 1 drops rows from earlier loads.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }


                // Every row, including those from earlier pages, is marked "2", which is the
                // leixing value the delete dialogs use for a post.
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).leixing = "2";
                }
                homeVideoAdapter.notifyDataSetChanged();

                // The empty state is checked after the merge, so it only appears when the whole
                // list is empty, not when a later page comes back empty.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the increment done by load-more so the next attempt asks for the same
                // page. Example: page 3 fails, page goes back to 2, and the next load-more
                // requests 3 again.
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
     * 点赞帖子
     *
     * @param position
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setTaoLunDianZan(final int position) {
        // The server call toggles the like; on success the local row is toggled to match without
        // reading state from the reply. Example: "0" with count "4" becomes "1" and "5"; "1" with
        // "5" becomes "0" and "4"; the count never drops below 0.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("taolunId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setTaoLunDianZan, params, new SpotsCallBack<BaseBean>(getContext()) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {

                // Only the exact string "0" counts as not liked, so any other value, including
                // null, takes the unlike branch.
                if ("0".equals(listBeans.get(position).ifDianzan)) {
                    //未点赞
                    listBeans.get(position).ifDianzan = "1";
                    int dianzanNum = Integer.parseInt(listBeans.get(position).dianzanNum) + 1;
                    listBeans.get(position).dianzanNum = String.valueOf(dianzanNum);
                } else {
                    //已点赞
                    listBeans.get(position).ifDianzan = "0";
                    int dianzanNum = Integer.parseInt(listBeans.get(position).dianzanNum);
                    if (dianzanNum > 0) {
                        dianzanNum--;
                    }
                    listBeans.get(position).dianzanNum = String.valueOf(dianzanNum);
                }
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(baseBean.resultNote);

            }

            // On failure the row is left as it was, so the screen keeps the old like state.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * 帖子转发
     *
     * @param position
     */
    private void addTaoLunZhuanFa(final int position) {
        // Increments the row's repost count by one after the server accepts the repost, and
        // redraws only that row.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("taolunId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.addTaoLunZhuanFa, params, new SpotsCallBack<BaseBean>(getContext()) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                ToastUtil.show("转发成功");

                // zhuanfa must be a numeric string; Integer.parseInt throws NumberFormatException
                // otherwise.
                int zhuanfa = Integer.parseInt(listBeans.get(position).zhuanfa) + 1;
                listBeans.get(position).zhuanfa = String.valueOf(zhuanfa);
                homeVideoAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 删除合派
     */
    private void deleteHepai(int position) {
        // The post id is sent under the key "hepaiId". On success the row is removed by the
        // position captured at click time, so the list must not be reloaded or reordered between
        // the click and the reply.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.deleteHepai, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean result) {
                listBeans.remove(position);
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(result.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Keeps rows in step with actions taken on other screens; each case updates every row that
     * matches, not just the first one.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendmessageBean bean) {

        switch (bean.type) {
            // Matches on post id and copies the like flag and the count sent in the message
            // instead of recomputing them here.
            case "点赞与取消点赞":

                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(bean.id)) {
                        listBeans.get(i).ifDianzan = bean.ifDianzan;
                        listBeans.get(i).dianzanNum = bean.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;


            case "收藏与取消收藏":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(bean.id)) {
                        listBeans.get(i).ifCollection = bean.ifCollection;
                        listBeans.get(i).collectionNum = bean.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();

                break;
            // Follow state belongs to an author, so every post whose authorId equals the message's
            // fromUserId gets the new flag.
            case "关注与取消关注":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).authorId.equals(bean.fromUserId)) {
                        listBeans.get(i).ifGuanzhu = bean.ifGuanzhu;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;

            // Adds one to the comment count of the matching post; for example "7" becomes "8".
            // pinglunNum must be numeric for parseInt.
            case "详情评论":

                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(bean.id)) {
                        int pinglun = Integer.parseInt(listBeans.get(i).pinglunNum);
                        listBeans.get(i).pinglunNum = pinglun + 1 + "";
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;


            // Only isSel 2 reloads this list; it resets paging and clears the no-more-data flag so
            // load-more works again after the reload.
            case "刷新":
                if (bean.isSel == 2) {
                    page = 1;
                    refreshLayout.setNoMoreData(false);
                    getMyTaolunPage();

                }
                break;
        }
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(EventShareSuccess event) {
        // A share-success event adds a repost to the row in btposition only for a share this
        // fragment opened.
        if (!mShareStarted) {
            return;
        }
        // Cleared before the request, so a second share-success event with no new share in between
        // does not count another repost.
        mShareStarted = false;
        addTaoLunZhuanFa(btposition);
    }

    /**
     * Releases every player when the fragment pauses, so no video keeps playing behind another
     * screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }

    /**
     * 不可见时释放所有视频
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it, and releases all players whenever the
        // fragment becomes hidden in a pager.
        if (!getUserVisibleHint()) {
            JzvdStd.releaseAllVideos();
        }
    }

    /**
     * Request code 1005 ties this request to pmsSuccess and pmsFail below, which PermissionGen
     * calls after the user answers.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    private void requestPermissions() {
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    private void downVideo() {
        // Uses btposition, so it downloads the video of the last clicked row; a row with an empty
        // video string does nothing.
        if (!StringUtil.isEmpty(listBeans.get(btposition).video)) {
            DownloadVideoUtil.downMp4(requireContext(), listBeans.get(btposition).video);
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

    /**
     * Hands the system's permission result to PermissionGen, which then calls the method annotated
     * for request code 1005.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound views are null, which is why the load callbacks check
        // refreshLayout; unregistering here stops events from reaching views that no longer exist.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tracks the visible range while the list scrolls and, once scrolling stops, starts the first
     * fully visible player among the attached rows.
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {

        private Context context;
        /**
         * These values are updated only in onScrolled and only for LinearLayoutManager or
         * StaggeredGridLayoutManager layouts. With any other layout manager they keep their
         * previous values.
         */
        private int firstVisibleItem = 0, lastVisibleItem = 0, visibleCount = 0;

        public AutoPlayScrollListener(Context context) {
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state acts, so players start once after a fling or drag ends rather
            // than on every frame.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    break;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // This is the difference between the last and first visible positions. For
                // example, positions 3 to 5 give 2, so the loop below checks children 0 to 2.
                visibleCount = lastVisibleItem - firstVisibleItem;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // Passing null lets the layout manager allocate the array; with one span, index 0
                // is the only column.
                firstVisibleItem = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)[0];
                lastVisibleItem = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)[0];
                visibleCount = lastVisibleItem - firstVisibleItem;
            }
        }

        private enum VideoTagEnum {
            TAG_AUTO_PLAY_VIDEO, TAG_PAUSE_VIDEO
        }

        /**
         * Child indexes here count the attached child views, not adapter positions. When
         * visibleCount is 0 only one row is visible, and its player is handled without the
         * full-visibility check.
         */
        private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum vte) {
            Log.e("TAD", "visibleCount:" + visibleCount);
            if (visibleCount == 0) {
                if (recyclerView != null && recyclerView.getChildAt(0) != null) {
                    if (recyclerView.getChildAt(0).findViewById(R.id.jzvdStd) != null) {
                        MyJzvdStd videoPlayer = recyclerView.getChildAt(0).findViewById(R.id.jzvdStd);
                        Rect rect = new Rect();
                        videoPlayer.getLocalVisibleRect(rect);
                        handleVideo(vte, videoPlayer);
                    }
                }
            } else {
                // The loop stops at the first player that passes the full-visibility check, so at
                // most one player is started per idle state.
                for (int i = 0; i <= visibleCount; i++) {
                    if (recyclerView != null && recyclerView.getChildAt(i) != null && recyclerView.getChildAt(i).findViewById(R.id.jzvdStd) != null) {
                        MyJzvdStd videoPlayer = recyclerView.getChildAt(i).findViewById(R.id.jzvdStd);
                        Rect rect = new Rect();
                        videoPlayer.getLocalVisibleRect(rect);
                        // getLocalVisibleRect fills rect in the player's own coordinates, so top 0
                        // and bottom equal to the height mean neither edge is clipped. Example
                        // with height 300: 0 to 300 passes, 40 to 300 fails.
                        int videoHeight = videoPlayer.getHeight();
                        // 只处理第一个完整可见的视频
                        if (rect.top == 0 && rect.bottom == videoHeight) {
                            handleVideo(vte, videoPlayer);
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Start is skipped when the player is already playing, so repeated idle states do not
         * restart it; the pause path clicks the start button to toggle playback.
         */
        private void handleVideo(VideoTagEnum vte, MyJzvdStd videoPlayer) {
            switch (vte) {
                case TAG_AUTO_PLAY_VIDEO:
                    if (videoPlayer.state != Jzvd.STATE_PLAYING) {
                        Log.e("TAD", "homeGSYVideoPlayer:" + videoPlayer.jzDataSource.urlsMap.get("高清"));
                        videoPlayer.startVideo();
                    }
                    break;
                case TAG_PAUSE_VIDEO:
                    if (videoPlayer.state != Jzvd.STATE_PAUSE) {
                        videoPlayer.startButton.performClick();
                    }
                    break;
            }
        }


    }
}
