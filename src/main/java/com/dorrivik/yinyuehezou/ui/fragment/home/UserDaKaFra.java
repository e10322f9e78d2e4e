/*
 * Shows one user's check-in (打卡) posts as a paged single-column video feed, with that user's
 * summary figures in three header fields. initView binds HomeVideoAdapter to listBeans, then loads
 * page 1 with getOtherDakaPage and the header with getDetails; onRefresh and onLoadMore, called
 * from outside, move the page counter and reload, posting EventFinishRefresh and
 * EventFinishLoadMore so the host can stop its indicators. Item taps lead to a detail or player
 * screen, a share sheet, or server calls for like, collect, follow and delete, each of which edits
 * listBeans in place and redraws, while EventBus messages from other screens keep the same list in
 * step. btposition remembers the last tapped row so later callbacks (share success, storage
 * permission) act on that post. AutoPlayScrollListener starts a fully visible player when
 * scrolling stops, and playback is released on pause, on becoming hidden and when the playing row
 * scrolls off.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.QuanXianDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.ShareFriendFra;
import com.dorrivik.yinyuehezou.utils.BigDecimalUtils;
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.dorrivik.yinyuehezou.view.NormalDialog;

import java.math.BigDecimal;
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

//个人打卡
public class UserDaKaFra extends TitleFragment {
    /**
     * Header values set by getDetails: tvDaka shows benzhou_daka_time divided by 3600, tvTian the
     * dakaNum count and tvShichang daka_time divided by 3600, each "0" when the server value is
     * empty.
     */
    @BindView(R.id.tvDaka)
    TextView tvDaka;
    @BindView(R.id.tvTian)
    TextView tvTian;
    @BindView(R.id.tvShichang)
    TextView tvShichang;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shown in place of the list when a successful load leaves listBeans empty.
     */
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Id of the user whose check-ins are listed, read from the fragment arguments; compared with
     * the stored "uid" to choose the adapter's own-profile mode.
     */
    private String otherId;
    /**
     * 1-based page last requested; onLoadMore raises it before the request and onError lowers it
     * again, so after a failure it points at the last page that loaded.
     */
    private int page = 1;
    /**
     * Taken from the last successful page response; starting at 1 makes onLoadMore only post
     * EventFinishLoadMore until the first response arrives.
     */
    private int totalPage = 1;
    /**
     * Row of the most recent adapter tap, read later by onShareSuccessEvent and downVideo, so
     * those act on whatever row was tapped last and assume the list has not shifted since.
     */
    private int btposition;

    private HomeVideoAdapter homeVideoAdapter;
    /**
     * Same list object the adapter displays, so every change here must be followed by a notify
     * call on homeVideoAdapter.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_user_daka, container, false);
        // Binding has to come before initView, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {
        // Registered when the view is built and unregistered in onDestroyView, so the event
        // handlers only run while the views exist.
        EventBus.getDefault().register(this);

        // The arguments must carry a non-null "otherId"; otherwise the equals call below throws
        // NullPointerException.
        otherId = getArguments().getString("otherId");

        // A staggered grid with one span lays items out as a plain vertical list;
        // AutoPlayScrollListener reads positions through its staggered branch because of this.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The adapter's third argument is true only when otherId matches the stored "uid"; with no
        // stored uid the comparison is against null and yields false.
        if (otherId.equals(SharePrefUtil.getString(getContext(), "uid", null))) {
            homeVideoAdapter = new HomeVideoAdapter(getContext(), listBeans, true);
        } else {
            homeVideoAdapter = new HomeVideoAdapter(getContext(), listBeans, false);
        }
        recyclerView.setAdapter(homeVideoAdapter);
        homeVideoAdapter.setOnItemClickListener(new HomeVideoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String type) {
                // Saved before dispatch so the asynchronous share and permission callbacks know
                // which row was tapped.
                btposition = position;
                Bundle bundle2 = new Bundle();
                int i;
                switch (type) {
                    case "视频播放":
                    case "评论":
                        // A post with no images and an empty video string opens DaKaDetailsAct for
                        // that one post; any media post opens PlayActivity instead. The video
                        // field must be non-null here.
                        if (listBeans.get(position).imgs.size() == 0 && listBeans.get(position).video.isEmpty()) {
                            bundle2.putString("dakaId", listBeans.get(position).id);
                            bundle2.putInt("position", position);
                            ActivitySwitcher.start(getContext(), DaKaDetailsAct.class, bundle2);
                        } else {
                            // The player receives only media posts, so positions differ from
                            // listBeans: for [text, video A, text, images B] the list is [A, B],
                            // and indexId tells the player which entry was tapped.
                            List<DataListBean> list = new ArrayList<>();
                            for (int j = 0; j < listBeans.size(); j++) {
                                if (listBeans.get(j).imgs.size() != 0 || !listBeans.get(j).video.isEmpty()) {
                                    list.add(listBeans.get(j));
                                }
                            }
                            IntentBean intentBean = new IntentBean();
                            intentBean.datatype = "1";
                            intentBean.type = "";
                            intentBean.otherId = otherId;
                            intentBean.url = Url.getOtherDakaPage;
                            intentBean.indexId = listBeans.get(position).id;
                            // The current page, totalPage, endpoint and otherId go along so the
                            // player receives the same paging state as this fragment.
                            intentBean.page = page;
                            intentBean.totalPage = totalPage;
                            intentBean.datalist = list;
                            bundle2.putSerializable("intentBean", intentBean);
                            ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle2);
                        }
                        break;
                    case "分享":
                        // Share details are written into static AppConsts fields before the sheet
                        // opens, so they always describe the post whose share was tapped last.
                        AppConsts.SHAREURL = Url.daka + listBeans.get(position).id;
                        // dakatime is parsed as an integer and divided by 60 with truncation:
                        // "150" gives 2 and the title ends "今日打卡2分钟", while "45" gives 0 and the
                        // minutes part is left out. A non-numeric value throws
                        // NumberFormatException.
                        int min = Integer.parseInt(listBeans.get(position).dakatime) / 60;
                        if (min <= 0) {
                            AppConsts.SHARETIT = listBeans.get(position).huatiName + "打卡第" + listBeans.get(position).dakaDay + "天";
                        } else {
                            AppConsts.SHARETIT = listBeans.get(position).huatiName + "打卡第" + listBeans.get(position).dakaDay + "天，" + "今日打卡" + new BigDecimal(min).intValue() + "分钟";
                        }
                        if (StringUtil.isEmpty(listBeans.get(position).content)) {
                            AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                        } else {
                            AppConsts.SHAREDES = listBeans.get(position).content;
                        }

                        // Share image: the video URL with AppConsts.ViDEOEND appended when a video
                        // exists, otherwise the first image, otherwise an empty string.
                        if (StringUtil.isEmpty(listBeans.get(position).video)) {
                            if (listBeans.get(position).imgs.size() > 0) {
                                AppConsts.SHAREIMG = listBeans.get(position).imgs.get(0);
                            } else {
                                AppConsts.SHAREIMG = "";
                            }
                        } else {
                            AppConsts.SHAREIMG = listBeans.get(position).video + AppConsts.ViDEOEND;
                        }

                        //是否允许下载
                        boolean ifxiazai = true;
                        // Downloading counts as allowed unless ifxiazai is empty or "0"; the flag
                        // and authorId decide what the share sheet offers.
                        if (StringUtil.isEmpty(listBeans.get(position).ifxiazai) || listBeans.get(position).ifxiazai.equals("0")) {
                            ifxiazai = false;
                        }
                        new HePaiDetailsShareFra().setOnMenuItemClick(listBeans.get(position).authorId, ifxiazai, new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(String shareType) {
                                // The chosen menu label is mapped to an index; any other label
                                // gives -1, which matches no case below and does nothing.
                                int i;
                                switch (shareType) {
                                    case "权限":
                                        i = 0;
                                        break;
                                    case "保存视频":
                                        i = 1;
                                        break;
                                    case "删除":
                                        i = 2;
                                        break;
                                    case "举报":
                                        i = 3;
                                        break;
                                    case "好友":
                                        i = 4;
                                        break;
                                    default:
                                        i = -1;
                                        break;
                                }
                                String title = "";
                                switch (i) {
                                    case 0:
                                        //更改合拍权限
                                        //当前的用户的合拍权限
                                        boolean ifxiazai = !StringUtil.isEmpty(listBeans.get(position).ifxiazai) && !listBeans.get(position).ifxiazai.equals("0");
                                        boolean sheinengkan = !listBeans.get(position).geziSum.equals("1");
                                        boolean hepaiIfAudit = !listBeans.get(position).hepaiIfAudit.equals("0");
                                        new QuanXianDialogFra().setOnMenuItemClick(ifxiazai, sheinengkan, hepaiIfAudit, listBeans.get(position).sheinengkan, new QuanXianDialogFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String menuItem) {

                                            }
                                        }).show(getChildFragmentManager(), "");

                                        break;
                                    case 1:
                                        //保存视频
                                        requestPermissions();
                                        break;
                                    case 2:
                                        //删除
                                        switch (listBeans.get(position).leixing) {
                                            case "1":
                                                i = 0;
                                                break;
                                            case "2":
                                                i = 1;
                                                break;
                                            case "3":
                                                i = 2;
                                                break;
                                            default:
                                                i = -1;
                                                break;
                                        }
                                        switch (i) {
                                            case 0:
                                                title = "请确认是否删除此合拍";
                                                break;
                                            case 1:
                                                title = "请确认是否删除此帖子";
                                                break;
                                            case 2:
                                                title = "请确认是否删除此打卡";
                                                break;
                                        }
                                        // Only the 确定 button calls deleteHepai for the captured
                                        // position; 取消 just closes the dialog.
                                        new NormalDialog(getContext(), "提示", title, "确定",
                                                "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                            @Override
                                            public void OnRightClick() {
                                                deleteHepai(position);
                                            }

                                            @Override
                                            public void OnLeftClick() {
                                            }
                                        }).show();
                                        break;
                                    case 3:
                                        //举报
                                        new JubaoFra().setOnMenuItemClick(listBeans.get(position).id, "", new JubaoFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String type) {

                                            }
                                        }).show(getChildFragmentManager(), "");
                                        break;
                                    case 4:
                                        //转发好友
                                        bundle2.putString("id", listBeans.get(position).id);
                                        bundle2.putString("type", listBeans.get(position).leixing);
                                        ActivitySwitcher.startFragment(getActivity(), ShareFriendFra.class, bundle2);
                                        break;
                                }
                            }
                        }).show(getChildFragmentManager(), "");
                        break;
                    case "收藏":
                        setHePaiCollection(position);
                        break;
                    case "点赞":
                        setDaKaDianZan(position);
                        break;
                    case "关注":
                        //关注跟取消关注
                        setMemberGuanZhu(position);
                        break;
                    // Tapping the author's profile does nothing in this list.
                    case "个人主页":
                        break;
                    // This label from the adapter opens the same delete confirmation as the share
                    // sheet's 删除 entry, with the title picked from leixing the same way.
                    case "权限":
                        switch (listBeans.get(position).leixing) {
                            case "1":
                                i = 0;
                                break;
                            case "2":
                                i = 1;
                                break;
                            case "3":
                                i = 2;
                                break;
                            default:
                                i = -1;
                                break;
                        }
                        String title = "";
                        switch (i) {
                            case 0:
                                title = "请确认是否删除此合拍";
                                break;
                            case 1:
                                title = "请确认是否删除此帖子";
                                break;
                            case 2:
                                title = "请确认是否删除此打卡";
                                break;
                        }
                        new NormalDialog(getContext(), "提示", title, "确定",
                                "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                deleteHepai(position);
                            }

                            @Override
                            public void OnLeftClick() {
                            }
                        }).show();
                        break;
                }
            }

            // Second callback form, carrying an extra id; the only handled label, "话题", has no
            // action.
            @Override
            public void OnItemClickListener(int position, String type, String id) {
                switch (type) {
                    case "话题":
                        break;
                }
            }
        });

        // Stops playback when a row holding the currently playing URL leaves the window, except
        // while that player is fullscreen, so fullscreen viewing keeps going.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(R.id.jzvdStd);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // Drives auto-play when scrolling stops; see AutoPlayScrollListener.
        recyclerView.addOnScrollListener(new AutoPlayScrollListener(getContext()));//添加监听(传入上下文)

        // Both requests start at once and update separate views, so their order of completion does
        // not matter.
        getOtherDakaPage();

        getDetails();
    }

    /**
     * Called by the host when the user pulls up; on the last page it posts EventFinishLoadMore at
     * once so the loading indicator stops without a request.
     */
    public void onLoadMore() {
        if (page >= totalPage) {
            EventBus.getDefault().post(new EventFinishLoadMore());
        } else {
            page++;
            getOtherDakaPage();
        }
    }

    /**
     * Resets to page 1; the success handler clears listBeans only when page is 1, so the reply
     * replaces rather than extends the list.
     */
    public void onRefresh() {
        page = 1;
        getOtherDakaPage();
    }

    /**
     * Any EventShareSuccess received while registered is counted as a forward of row btposition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(EventShareSuccess event) {
        addDaKaZhuanFa(btposition);
    }

    /**
     * Keeps rows in step with changes made on other screens; every row whose id matches is
     * updated, and for follow changes every post whose authorId equals fromUserId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendmessageBean info) {
        int i;
        switch (info.type) {
            case "点赞与取消点赞":
                i = 0;
                break;
            case "收藏与取消收藏":
                i = 1;
                break;
            case "关注与取消关注":
                i = 2;
                break;
            case "详情评论":
                i = 3;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                for (int j = 0; j < listBeans.size(); j++) {
                    if (listBeans.get(j).id.equals(info.id)) {
                        listBeans.get(j).ifDianzan = info.ifDianzan;
                        listBeans.get(j).dianzanNum = info.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case 1:
                for (int j = 0; j < listBeans.size(); j++) {
                    if (listBeans.get(j).id.equals(info.id)) {
                        listBeans.get(j).ifCollection = info.ifCollection;
                        listBeans.get(j).collectionNum = info.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case 2:
                for (int j = 0; j < listBeans.size(); j++) {
                    if (listBeans.get(j).authorId.equals(info.fromUserId)) {
                        listBeans.get(j).ifGuanzhu = info.ifGuanzhu;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case 3:
                for (int j = 0; j < listBeans.size(); j++) {
                    if (listBeans.get(j).id.equals(info.id)) {
                        // Adds one comment per event; pinglunNum must be a numeric string or
                        // parseInt throws.
                        int pinglunNum = Integer.parseInt(listBeans.get(j).pinglunNum) + 1;
                        listBeans.get(j).pinglunNum = pinglunNum + "";
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Requests page `page` for otherId on behalf of userId, which comes from TitleFragment.
     */
    private void getOtherDakaPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", otherId);
        params.put("pageNo", page);

        mOkHttpHelper.post_json(getContext(), Url.getOtherDakaPage, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both finish events are posted whichever action started the load, so the host's
                // refresh and load-more indicators both stop.
                EventBus.getDefault().post(new EventFinishRefresh());
                EventBus.getDefault().post(new EventFinishLoadMore());

                totalPage = Integer.parseInt(resultBean.totalPage);

                // Page 1 replaces the list and later pages append: loading page 2 after 10 rows
                // with 10 more gives 20 rows.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(resultBean.dataList);

                //标记为打卡类型
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).leixing = "3";
                }

                homeVideoAdapter.notifyDataSetChanged();

                // The callback can arrive after onDestroyView; the adapter is notified first, and
                // the visibility switch is skipped once the bound views are gone.
                if (llNoData == null || recyclerView == null) {
                    return;
                }
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                EventBus.getDefault().post(new EventFinishRefresh());
                EventBus.getDefault().post(new EventFinishLoadMore());
                // Rolling the counter back makes the next onLoadMore ask for the same page again;
                // page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Follow or unfollow the author of the tapped row; result "0" counts as success, any other
     * result only shows resultNote and leaves the list unchanged.
     */
    private void setMemberGuanZhu(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", listBeans.get(position).authorId);

        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, params, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (!"0".equals(baseBean.result)) {
                    ToastUtil.show(baseBean.resultNote);
                    return;
                }
                // The new state comes from the tapped row and is applied to every row by the same
                // author, so all of that author's posts show the same follow state.
                if ("0".equals(listBeans.get(position).ifGuanzhu)) {
                    //未关注，点击后成为关注状态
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
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Toggles the like state of the tapped row once onSuccess runs; liking adds one to dianzanNum
     * and unliking subtracts one but never below zero, so "0" stays "0".
     */
    private void setDaKaDianZan(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("dakaId", listBeans.get(position).id);

        mOkHttpHelper.post_json(getContext(), Url.setDaKaDianZan, params, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(listBeans.get(position).ifDianzan)) {
                    //点赞状态
                    listBeans.get(position).ifDianzan = "1";
                    int dianzanNum = Integer.parseInt(listBeans.get(position).dianzanNum) + 1;
                    listBeans.get(position).dianzanNum = String.valueOf(dianzanNum);
                } else {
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

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Same toggle for the collected state and collectionNum, sending the post id as hepaiId;
     * unlike the follow call, the result code is not inspected.
     */
    private void setHePaiCollection(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);

        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, params, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(listBeans.get(position).ifCollection)) {
                    //未收藏，点击后成为收藏状态
                    listBeans.get(position).ifCollection = "1";
                    int ifCollectionNum = Integer.parseInt(listBeans.get(position).collectionNum) + 1;
                    listBeans.get(position).collectionNum = String.valueOf(ifCollectionNum);
                } else {
                    listBeans.get(position).ifCollection = "0";
                    int ifCollectionNum = Integer.parseInt(listBeans.get(position).collectionNum);
                    if (ifCollectionNum > 0) {
                        ifCollectionNum--;
                    }
                    listBeans.get(position).collectionNum = String.valueOf(ifCollectionNum);
                }
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Records a forward of the row at position, which the caller passes as btposition, then raises
     * its zhuanfa count by one and redraws just that row.
     */
    private void addDaKaZhuanFa(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("dakaId", listBeans.get(position).id);

        mOkHttpHelper.post_json(getContext(), Url.addDaKaZhuanFa, params, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                ToastUtil.show("转发成功");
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
     * Loads the header figures through the OkHttpHelper singleton with a BaseCallback whose hooks
     * other than onSuccess are empty, so failures leave the header as it was.
     */
    private void getDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", otherId);

        OkHttpHelper.getInstance().post_json(getContext(), Url.getOtherInfo, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Time values are divided by "3600" through BigDecimalUtils.divide, whose rounding
                // is set there; empty values show "0" instead of calling divide.
                if (StringUtil.isEmpty(resultBean.benzhou_daka_time)) {
                    tvDaka.setText("0");
                } else {
                    tvDaka.setText((BigDecimalUtils.divide(resultBean.benzhou_daka_time, "3600")).toString());
                }
                if (StringUtil.isEmpty(resultBean.dakaNum)) {
                    tvTian.setText("0");
                } else {
                    tvTian.setText(resultBean.dakaNum);
                }
                if (StringUtil.isEmpty(resultBean.daka_time)) {
                    tvShichang.setText("0");
                } else {
                    tvShichang.setText((BigDecimalUtils.divide(resultBean.daka_time, "3600")).toString());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Deletes the post at position, the index captured when the confirmation dialog opened,
     * sending its id as hepaiId.
     */
    private void deleteHepai(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);

        mOkHttpHelper.post_json(getContext(), Url.deleteHepai, params, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // Later rows move up one place after the removal, hence a full redraw instead of a
                // single-item notify.
                listBeans.remove(position);
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Static, so it holds no reference to the fragment: onScrolled records the visible range and
     * onScrollStateChanged uses it once scrolling stops.
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {
        private Context context;
        /**
         * visibleCount is last minus first, one less than the number of visible items: items 3 to
         * 5 give 2, and a single visible item gives 0.
         */
        private int firstVisibleItem = 0, lastVisibleItem = 0;
        //当前显示的item数量
        private int visibleCount = 0;

        public AutoPlayScrollListener(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Auto-play is attempted only when the list comes to rest, not on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The list uses a StaggeredGridLayoutManager, which is not a LinearLayoutManager, so it
            // is handled in its own branch below.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisibleItem - firstVisibleItem;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // With one span each array has a single entry; the first entry of the first array
                // and the last entry of the last array bound the range.
                int[] firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                firstVisibleItem = firstPositions[0];
                lastVisibleItem = lastPositions[lastPositions.length - 1];
                visibleCount = lastVisibleItem - firstVisibleItem;
            }
        }

        /**
         * With visibleCount 0 the first attached child's player is started without a visibility
         * test. Otherwise children 0 to visibleCount-1 are checked in order (child indexes, not
         * adapter positions) and the first fully visible player is started, then the search stops.
         */
        private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum vte) {
            Log.e("TAD", "visibleCount:" + visibleCount);
            MyJzvdStd holder;
            Rect rect;
            int visibileBottom;
            if (visibleCount == 0) {
                if (recyclerView != null && recyclerView.getChildAt(0) != null && recyclerView.getChildAt(0).findViewById(R.id.jzvdStd) != null) {
                    holder = recyclerView.getChildAt(0).findViewById(R.id.jzvdStd);
                    rect = new Rect();
                    holder.getLocalVisibleRect(rect);
                    //处理播放暂停
                    handleVideo(vte, holder);
                }
            } else {
                for (int i = 0; i < visibleCount; i++) {
                    if (recyclerView != null && recyclerView.getChildAt(i) != null && recyclerView.getChildAt(i).findViewById(R.id.jzvdStd) != null) {
                        holder = recyclerView.getChildAt(i).findViewById(R.id.jzvdStd);
                        rect = new Rect();
                        holder.getLocalVisibleRect(rect);
                        visibileBottom = holder.getHeight();
                        //如果是完全显示，则自动播放
                        if (rect.top == 0 && rect.bottom == visibileBottom) {
                            //处理播放暂停
                            handleVideo(vte, holder);
                            break;
                        }
                    }
                }
            }

        }

        /**
         * Auto-play starts the player only if it is not already playing; the pause tag clicks the
         * start button unless it is already paused. Only the auto-play tag is passed in this file.
         */
        private void handleVideo(VideoTagEnum vte, MyJzvdStd holder) {
            switch (vte) {
                case TAG_AUTO_PLAY_VIDEO:
                    if (holder.state != Jzvd.STATE_PLAYING) {
                        Log.e("TAD", "homeGSYVideoPlayer:" + holder.jzDataSource.urlsMap.get("高清"));
                        holder.startVideo();
                    }
                    break;
                case TAG_PAUSE_VIDEO:
                    if (holder.state != Jzvd.STATE_PAUSE) {
                        holder.startButton.performClick();
                    }
                    break;
            }
        }

        private enum VideoTagEnum {
            TAG_AUTO_PLAY_VIDEO, TAG_PAUSE_VIDEO;
        }
    }

    /**
     * Releases every player so no video keeps playing once the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }

    /**
     * When the fragment is marked not visible to the user, for example as a hidden pager page, all
     * players are released.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (!getUserVisibleHint()) {
            JzvdStd.releaseAllVideos();
        }
    }

    /**
     * Request code 1005 ties this request to pmsSuccess and pmsFail below.
     */
    private void requestPermissions() {
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    /**
     * Downloads the video of the last tapped row; nothing happens when that post has no video.
     */
    private void downVideo() {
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
     * Hands the system result to PermissionGen, which calls the method annotated for code 1005.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Unregisters from EventBus and unbinds the views, so later events and late callbacks find no
     * subscription or bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
