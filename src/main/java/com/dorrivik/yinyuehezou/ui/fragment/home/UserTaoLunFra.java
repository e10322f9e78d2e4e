/*
 * Shows another user's discussion posts in a one-column list, loads them page by page from the
 * server, and keeps the list in step with actions taken here and on other screens. initView wires
 * the adapter, the click dispatcher and the detach and scroll listeners, then fetches page 1;
 * onRefresh and onLoadMore change `page` and fetch again. listBeans is the one list the adapter is
 * built on, so every network callback and event handler edits it and then notifies the adapter.
 * EventBus registration in initView is paired with unregistering in onDestroyView. btposition
 * carries the last clicked row to later callbacks such as share success and the download after a
 * permission grant.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dorrivik.yinyuehezou.bean.EventFinishLoadMore;
import com.dorrivik.yinyuehezou.bean.EventFinishRefresh;
import com.dorrivik.yinyuehezou.bean.EventShareSuccess;
import com.dorrivik.yinyuehezou.bean.IntentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.QuanXianDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.ShareFriendFra;
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.dorrivik.yinyuehezou.view.NormalDialog;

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
 * 功能描述:   他人详情-帖子
 */
public class UserTaoLunFra extends TitleFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Set in onCreateView and released in onDestroyView, after which the bound view fields are
     * null.
     */
    Unbinder unbinder;
    /**
     * The same list instance is handed to the adapter, so rows change only by editing this list
     * and then calling a notify method.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private HomeVideoAdapter homeVideoAdapter;
    /**
     * One-based page of the last request; onLoadMore increments it before fetching and onError
     * rolls it back.
     */
    private int page = 1;
    /**
     * Page count from the latest response; onLoadMore stops requesting once page reaches it.
     */
    private int totalPage = 1;
    /**
     * Read from the "otherId" argument; sent with every page request and handed to the player
     * screen.
     */
    private String otherId;
    /**
     * Index of the row most recently clicked; onShareSuccessEvent and downVideo act on this row,
     * not on a row passed to them.
     */
    private int btposition = 0;


    /**
     * Views must be bound before initView runs, because initView uses recyclerView at once.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_rv, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    /**
     * Needs the fragment's arguments with "otherId"; a null getArguments() would throw here. It
     * registers for events before the first request so results from other screens are not missed.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        otherId = getArguments().getString("otherId");
        // A staggered grid with one vertical span lays rows out as a plain vertical list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        homeVideoAdapter = new HomeVideoAdapter(getContext(), listBeans, true);
        recyclerView.setAdapter(homeVideoAdapter);
        homeVideoAdapter.setOnItemClickListener(new HomeVideoAdapter.OnItemClickListener() {

            // Dispatches on the type label sent by the adapter; btposition is saved first so
            // asynchronous callbacks started from this click know the row.
            @Override
            public void OnItemClickListener(int position, String type) {
                btposition = position;
                Bundle bundle = new Bundle();
                switch (type) {
                    // When the author is the current user, a SendmessageBean of type "mine" is
                    // posted instead of opening the author's profile; this fragment's own onEvent
                    // receives it too but has no case for it.
                    case "个人主页":
                        bundle.putString("otherId", listBeans.get(position).authorId);
                        if (SharePrefUtil.isMine(getActivity(), listBeans.get(position).authorId)) {
                            SendmessageBean sendmessageBean = new SendmessageBean();
                            sendmessageBean.type = "mine";
                            EventBus.getDefault().post(sendmessageBean);
                        } else {
                            ActivitySwitcher.start(getActivity(), UserDetailActivity.class, bundle);
                        }
                        break;
                    case "关注":
                        setMemberGuanZhu(position);
                        break;
                    // Both labels share one branch: text-only posts open the detail screen and
                    // posts with media open the player.
                    case "视频播放":
                    case "评论":
                        // 无图片和视频的帖子进入详情，否则进入播放页
                        if (listBeans.get(position).imgs.size() == 0 && listBeans.get(position).video.isEmpty()) {
                            bundle.putString("taolunId", listBeans.get(position).id);
                            bundle.putInt("position", position);
                            ActivitySwitcher.start(getContext(), TaolunDetailsAct.class, bundle);
                        } else {
                            // The player gets only posts with images or video, so its list can be
                            // shorter than this one; for rows [text, video, image] a tap on the
                            // video passes a two-item list, and indexId finds the tapped post by
                            // id instead of by position.
                            List<DataListBean> list = new ArrayList<>();
                            for (int i = 0; i < listBeans.size(); i++) {
                                if (listBeans.get(i).imgs.size() != 0 || !listBeans.get(i).video.isEmpty()) {
                                    list.add(listBeans.get(i));
                                }

                            }
                            IntentBean intentBean = new IntentBean();
                            intentBean.datatype = "2";
                            intentBean.type = "";
                            intentBean.otherId = otherId;
                            // The request URL and current page state travel with the list so the
                            // player has the same paging inputs this fragment uses.
                            intentBean.url = Url.getOtherTaolunPage;
                            intentBean.indexId = listBeans.get(position).id;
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
                    case "权限":
                        // leixing "1", "2", "3" map to 0, 1, 2 and then to a confirmation tip; any
                        // other value leaves deleteType at -1 and an empty tip. Rows loaded here
                        // always have leixing "2", so the post wording is shown.
                        int deleteType = -1;
                        switch (listBeans.get(position).leixing) {
                            case "1":
                                deleteType = 0;
                                break;
                            case "2":
                                deleteType = 1;
                                break;
                            case "3":
                                deleteType = 2;
                                break;
                        }
                        String deleteTip = "";
                        switch (deleteType) {
                            case 0:
                                deleteTip = "请确认是否删除此合拍";
                                break;
                            case 1:
                                deleteTip = "请确认是否删除此帖子";
                                break;
                            case 2:
                                deleteTip = "请确认是否删除此打卡";
                                break;
                        }
                        // Only OnRightClick acts, deleting the row at the captured position;
                        // OnLeftClick is empty.
                        new NormalDialog(getContext(), "提示", deleteTip, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                deleteHepai(position);
                            }
                        }).show();
                        break;
                    case "分享":
                        // The share text and image go into static AppConsts fields, which are
                        // global state shared with whatever reads them after the share dialog
                        // opens.
                        AppConsts.SHAREURL = Url.taolun + listBeans.get(position).id;
                        // Empty content falls back to fixed title text; otherwise the post content
                        // is used as the title.
                        if (StringUtil.isEmpty(listBeans.get(position).content)) {
                            AppConsts.SHARETIT = "我在合奏吧发布了帖子";
                        } else {
                            AppConsts.SHARETIT = listBeans.get(position).content;
                        }
                        AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                        if (StringUtil.isEmpty(listBeans.get(position).content)) {
                            AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                        } else {
                            AppConsts.SHAREDES = listBeans.get(position).content;
                        }
                        // With a video, the image is the video URL plus AppConsts.ViDEOEND;
                        // without one, the first image is used, or an empty string when there are
                        // no images.
                        if (StringUtil.isEmpty(listBeans.get(position).video)) {
                            if (listBeans.get(position).imgs.size() > 0) {
                                AppConsts.SHAREIMG = listBeans.get(position).imgs.get(0);
                            } else {
                                AppConsts.SHAREIMG = "";
                            }
                        } else {
                            AppConsts.SHAREIMG = listBeans.get(position).video + AppConsts.ViDEOEND;
                        }
                        // Download is offered only when ifxiazai is non-empty and not "0"; for
                        // example "1" enables it, while "" and "0" do not.
                        boolean isDow = false;
                        if (!StringUtil.isEmpty(listBeans.get(position).ifxiazai) && !listBeans.get(position).ifxiazai.equals("0")) {
                            isDow = true;
                        }
                        HePaiDetailsShareFra dialogFactory = new HePaiDetailsShareFra();
                        // The share dialog reports the chosen menu entry as a string, handled by
                        // the switch below.
                        dialogFactory.setOnMenuItemClick(listBeans.get(position).authorId, isDow, new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(String value) {
                                switch (value) {
                                    case "权限":
                                        // Permission flags come from the row: download unless
                                        // ifxiazai is "0", change unless geziSum is "1", and the
                                        // third flag unless hepaiIfAudit is "0". The dialog's
                                        // callback does nothing here.
                                        boolean isCanDownload = !listBeans.get(position).ifxiazai.equals("0");
                                        boolean ifCanChange = !listBeans.get(position).geziSum.equals("1");
                                        boolean ifnoVideo = !listBeans.get(position).hepaiIfAudit.equals("0");
                                        QuanXianDialogFra dialogFactory = new QuanXianDialogFra();
                                        dialogFactory.setOnMenuItemClick(isCanDownload, ifCanChange, ifnoVideo, listBeans.get(position).sheinengkan, new QuanXianDialogFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String value) {
                                            }
                                        });
                                        dialogFactory.show(getChildFragmentManager(), "");
                                        break;
                                    // Only asks for storage permission; the download itself runs
                                    // in pmsSuccess, which reads the row from btposition.
                                    case "保存视频":
                                        requestPermissions();
                                        break;
                                    // Same leixing-to-tip mapping as the "权限" case above, with the
                                    // same fallback to an empty tip.
                                    case "删除":
                                        String strType = listBeans.get(position).leixing;
                                        int typeValue = -1;
                                        switch (strType) {
                                            case "1":
                                                typeValue = 0;
                                                break;
                                            case "2":
                                                typeValue = 1;
                                                break;
                                            case "3":
                                                typeValue = 2;
                                                break;
                                        }
                                        String value2 = "";
                                        switch (typeValue) {
                                            case 0:
                                                value2 = "请确认是否删除此合拍";
                                                break;
                                            case 1:
                                                value2 = "请确认是否删除此帖子";
                                                break;
                                            case 2:
                                                value2 = "请确认是否删除此打卡";
                                                break;
                                        }
                                        new NormalDialog(getContext(), "提示", value2, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                            @Override
                                            public void OnLeftClick() {

                                            }

                                            @Override
                                            public void OnRightClick() {
                                                deleteHepai(position);
                                            }
                                        }).show();
                                        break;
                                    case "举报":
                                        JubaoFra jubaoFra = new JubaoFra();
                                        jubaoFra.setOnMenuItemClick(listBeans.get(position).id, "", new JubaoFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String value) {

                                            }
                                        });
                                        jubaoFra.show(getChildFragmentManager(), "");
                                        break;
                                    // The row id and leixing go into the bundle created for this
                                    // click before opening the friend-share screen.
                                    case "好友":
                                        bundle.putString("id", listBeans.get(position).id);
                                        bundle.putString("type", listBeans.get(position).leixing);
                                        ActivitySwitcher.startFragment(getActivity(), ShareFriendFra.class, bundle);
                                        break;
                                }
                            }
                        });
                        dialogFactory.show(getChildFragmentManager(), "");
                        break;

                }
            }

            // The overload with a category argument has only a "话题" case, and it does nothing.
            @Override
            public void OnItemClickListener(int position, String type, String leibie) {
                switch (type) {
                    case "话题":

                        break;
                }
            }
        });
        // When a row leaves the window and its player holds the URL of the current global player,
        // every video is released unless that player is in full screen, so full-screen playback
        // survives scrolling.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvdStd = view.findViewById(R.id.jzvdStd);
                if (jzvdStd != null && Jzvd.CURRENT_JZVD != null && jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // 非全屏时，划出屏幕的正在播放的视频释放
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        // Static listener that tries to auto-play a fully visible video once scrolling stops.
        NestScrollListener scrollListener = new NestScrollListener(getContext());
        recyclerView.addOnScrollListener(scrollListener);

        // The first load runs with page still at 1, so it replaces the list.
        getOtherTaolunPage();
    }


    /**
     * Public entry for loading more. When no pages remain it sends EventFinishLoadMore at once so
     * listeners can end their loading state; for example, page 3 with totalPage 3 makes no
     * request.
     */
    public void onLoadMore() {
        if (page >= totalPage) {
            EventBus.getDefault().post(new EventFinishLoadMore());
            return;
        }
        page++;
        getOtherTaolunPage();
    }

    /**
     * Resetting page to 1 makes onSuccess clear the list before adding results, so a refresh
     * replaces the list.
     */
    public void onRefresh() {
        page = 1;
        getOtherTaolunPage();
    }

    /**
     * Posts the inherited userId, otherId and the current page; the callback decides between
     * replacing and appending by checking page.
     */
    private void getOtherTaolunPage() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", otherId);
        map.put("pageNo", page);
        mOkHttpHelper.post_json(getContext(), Url.getOtherTaolunPage, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both finish events are posted whether a refresh or a load-more started the
                // request, so both loading states end.
                EventBus.getDefault().post(new EventFinishRefresh());
                EventBus.getDefault().post(new EventFinishLoadMore());
                // A null or non-numeric totalPage makes Integer.parseInt throw before the list is
                // touched.
                totalPage = Integer.parseInt(resultBean.totalPage);
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);
                // Every row, old and new, is set to leixing "2", which the delete branches map to
                // the post tip.
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).leixing = "2";
                }
                homeVideoAdapter.notifyDataSetChanged();
                // The response can arrive after onDestroyView has unbound the views, which leaves
                // these fields null; the adapter has already been notified by then.
                if (llNoData == null || recyclerView == null) {
                    return;
                }
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                EventBus.getDefault().post(new EventFinishRefresh());
                EventBus.getDefault().post(new EventFinishLoadMore());
                // Rolling back lets the next load-more ask for the same page again; a failed page
                // 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Follows or unfollows the clicked row's author. A result other than "0" only shows the server
     * note; on "0" the change is applied locally.
     */
    private void setMemberGuanZhu(final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", listBeans.get(position).authorId);
        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, map, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if (!"0".equals(bean.result)) {
                    ToastUtil.show(bean.resultNote);
                    return;
                }
                // The new value comes from the clicked row's previous state and is written to
                // every row by the same author; for example, three posts by one author all at "0"
                // all become "1".
                if ("0".equals(listBeans.get(position).ifGuanzhu)) {

                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).authorId.equals(listBeans.get(position).authorId)) {
                            listBeans.get(i).ifGuanzhu = "1";
                        }
                    }
                } else {
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).authorId.equals(listBeans.get(position).authorId)) {
                            listBeans.get(i).ifGuanzhu = "0";
                        }
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(bean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Toggles the like on the clicked row once the request succeeds, with no extra server state
     * read.
     */
    private void setTaoLunDianZan(final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("taolunId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setTaoLunDianZan, map, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // Liking adds one to the count; unliking subtracts one but never below zero, so
                // "5" becomes "4" and "0" stays "0". A non-numeric count makes parseInt throw.
                if ("0".equals(listBeans.get(position).ifDianzan)) {
                    listBeans.get(position).ifDianzan = "1";
                    int num = Integer.parseInt(listBeans.get(position).dianzanNum);
                    num++;
                    listBeans.get(position).dianzanNum = String.valueOf(num);
                } else {
                    listBeans.get(position).ifDianzan = "0";
                    int num = Integer.parseInt(listBeans.get(position).dianzanNum);
                    if (num > 0) {
                        num--;
                    }
                    listBeans.get(position).dianzanNum = String.valueOf(num);
                }
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(bean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Runs only from onShareSuccessEvent, with btposition as the row.
     */
    private void addTaoLunZhuanFa(final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("taolunId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.addTaoLunZhuanFa, map, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean bean) {
                ToastUtil.show("转发成功");
                // Adds one to the forward count and refreshes only that row, so other rows are not
                // rebound.
                int num = Integer.parseInt(listBeans.get(position).zhuanfa);
                num++;
                listBeans.get(position).zhuanfa = String.valueOf(num);
                homeVideoAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Sends the row id under "hepaiId" and, on success, removes the row at the captured index.
     */
    private void deleteHepai(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.deleteHepai, map, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // position is an int, so List.remove(int) removes by index and not by value.
                listBeans.remove(position);
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(bean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Delivered on the main thread; each case finds rows by id, or by author for follow changes,
     * and copies the values from the event. Types with no case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendmessageBean sendmessageBean) {
        switch (sendmessageBean.type) {
            case "点赞与取消点赞":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(sendmessageBean.id)) {
                        listBeans.get(i).ifDianzan = sendmessageBean.ifDianzan;
                        listBeans.get(i).dianzanNum = sendmessageBean.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "收藏与取消收藏":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(sendmessageBean.id)) {
                        listBeans.get(i).ifCollection = sendmessageBean.ifCollection;
                        listBeans.get(i).collectionNum = sendmessageBean.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "详情评论":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(sendmessageBean.id)) {
                        // Adds one comment per event, so every "详情评论" event counts as exactly one
                        // new comment; for example "7" becomes "8".
                        listBeans.get(i).pinglunNum = (Integer.parseInt(listBeans.get(i).pinglunNum) + 1) + "";
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "关注与取消关注":
                for (int i = 0; i < listBeans.size(); i++) {
                    // Follow changes match the author id against the event's fromUserId, so every
                    // post by that user is updated at once.
                    if (listBeans.get(i).authorId.equals(sendmessageBean.fromUserId)) {
                        listBeans.get(i).ifGuanzhu = sendmessageBean.ifGuanzhu;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Static, so it holds a Context rather than the fragment; onScrolled records the visible
     * range, and onScrollStateChanged uses it when scrolling stops.
     */
    private static class NestScrollListener extends RecyclerView.OnScrollListener {
        private enum VideoTagEnum {
            TAG_AUTO_PLAY_VIDEO,
            TAG_PAUSE_VIDEO;
        }

        private Context context;
        private int firstVisibleItem = 0;
        private int lastVisibleItem = 0;
        private int visibleCount = 0;


        public NestScrollListener(Context context) {
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Auto-play runs only once scrolling has settled, not on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The range is updated only when the layout manager is a LinearLayoutManager;
            // otherwise the fields keep their previous values.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                // The difference is one less than the number of visible rows; for example,
                // positions 2 to 4 give 2.
                visibleCount = lastVisibleItem - firstVisibleItem;
            }
        }

        /**
         * Child indexes here are attached RecyclerView children, not adapter positions. With a
         * count of 0 the first child's player is used directly; otherwise children 0 up to
         * visibleCount - 1 are scanned and the first fully visible player is used.
         */
        private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum videoTagEnum) {
            Log.e("TAD", "visibleCount:" + visibleCount);
            if (visibleCount == 0) {
                // Rows without a player view, or no child at all, end the attempt with no
                // playback.
                if (recyclerView == null || recyclerView.getChildAt(0) == null || recyclerView.getChildAt(0).findViewById(R.id.jzvdStd) == null) {
                    return;
                }
                MyJzvdStd playerView = (MyJzvdStd) recyclerView.getChildAt(0).findViewById(R.id.jzvdStd);
                //Rect对象，储存视图的大小
                Rect rect = new Rect();
                //getLocalVisibleRect()计算出是否还显示在界面上
                playerView.getLocalVisibleRect(rect);
                handleVideo(videoTagEnum, playerView);
            } else {
                for (int i = 0; i < visibleCount; i++) {
                    // Rows without a player are skipped, so text-only posts never stop the scan.
                    if (recyclerView == null || recyclerView.getChildAt(i) == null || recyclerView.getChildAt(i).findViewById(R.id.jzvdStd) == null) {
                        continue;
                    }
                    MyJzvdStd playerView = (MyJzvdStd) recyclerView.getChildAt(i).findViewById(R.id.jzvdStd);
                    //Rect对象，储存视图的大小
                    Rect rect = new Rect();
                    //getLocalVisibleRect()计算出是否还显示在界面上
                    playerView.getLocalVisibleRect(rect);
                    int videoHeight = playerView.getHeight();
                    // A player counts as fully visible only when its visible rect spans from 0 to
                    // its full height; a 600-pixel player showing 0 to 600 plays, while one
                    // showing 0 to 300 is skipped.
                    if (rect.top == 0 && rect.bottom == videoHeight) {

                        handleVideo(videoTagEnum, playerView);
                        // Only the first fully visible player is handled, so at most one video
                        // starts per settle.
                        break;
                    }
                }
            }
        }

        /**
         * The enum picks the action; pausing works by clicking the player's start button unless
         * the player is already paused.
         */
        private void handleVideo(VideoTagEnum videoTagEnum, MyJzvdStd playerView) {
            switch (videoTagEnum) {
                case TAG_AUTO_PLAY_VIDEO:
                    // The player is started only when it is not already playing.
                    if (playerView.state != Jzvd.STATE_PLAYING) {
                        Log.e("TAD","homeGSYVideoPlayer:"+ playerView.jzDataSource.urlsMap.get("高清"));
                        playerView.startVideo();
                    }
                    break;
                case TAG_PAUSE_VIDEO:
                    if (playerView.state != Jzvd.STATE_PAUSE) {
                        playerView.startButton.performClick();
                    }
                    break;

            }
        }
    }

    /**
     * 分享成功后的回调
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(EventShareSuccess event) {
        // Adds a forward to the row in btposition, so the count goes to the row most recently
        // clicked in this list.
        addTaoLunZhuanFa(btposition);
    }

    /**
     * Stops all playback whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }

    /**
     * All videos are released as soon as the visibility hint turns false; turning it back to true
     * resumes nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()) {
            JzvdStd.releaseAllVideos();
        }
    }

    /**
     * Request code 1005 links this request to pmsSuccess and pmsFail; the results reach
     * PermissionGen through onRequestPermissionsResult.
     */
    private void requestPermissions() {
        PermissionGen.with(this).addRequestCode(1005)
                .permissions("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .request();
    }

    /**
     * Downloads the video of the row in btposition; a row with no video does nothing.
     */
    private void downVideo() {
        if (!StringUtil.isEmpty(listBeans.get(btposition).video))
            DownloadVideoUtil.downMp4(requireContext(), listBeans.get(btposition).video);
    }


    /**
     * Runs when both storage permissions are granted for request 1005, then starts the download.
     */
    @PermissionSuccess(requestCode = 1005)
    public void pmsSuccess() {
        downVideo();
    }

    /**
     * Runs on a denial for request 1005 and only shows a message.
     */
    @PermissionFail(requestCode = 1005)
    public void pmsFail() {
        ToastUtil.show("使用此功能需要存储权限");
    }

    /**
     * Forwards the results to PermissionGen so it can call the annotated methods for the matching
     * request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Undoes initView's setup: views are unbound and the event subscription is removed, so no
     * handler runs against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
