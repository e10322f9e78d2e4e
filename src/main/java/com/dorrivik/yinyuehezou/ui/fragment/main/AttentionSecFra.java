/*
 * Shows a feed of posts from followed users, with a horizontal strip of followed accounts above
 * it, and turns taps on feed items into navigation, server calls, or share and permission dialogs.
 * initView binds both lists to adapters over this fragment's own lists (focusUserBeans and
 * listBeans), installs refresh and load-more paging, and fires the first two requests. The
 * item-level server calls look up an item in listBeans by its adapter position and, on success,
 * edit that item in place before notifying the adapter. EventBus subscribers keep listBeans in
 * step with changes made on other screens. SheiLook and btposition carry a position across the gap
 * between opening a screen, dialog or permission request and its result. A nested scroll listener
 * starts a fully visible video when scrolling stops, and pausing, hiding or losing visibility
 * releases every player.
 */
package com.dorrivik.yinyuehezou.ui.fragment.main;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.AttentionGuanzhuAdapter;
import com.dorrivik.yinyuehezou.adapter.HomeVideoAdapter;
import com.dorrivik.yinyuehezou.bean.AttentionBean;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventHePaiTikTokComment;
import com.dorrivik.yinyuehezou.bean.EventShareSuccess;
import com.dorrivik.yinyuehezou.bean.FocusUserBean;
import com.dorrivik.yinyuehezou.bean.HuaTiItemBean;
import com.dorrivik.yinyuehezou.bean.IntentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.CachableFrg;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.QuanXianDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.LookFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.SearchFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.ShareFriendFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.AddFriendFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaDetailsAct;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaTopicFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.TaolunDetailsAct;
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
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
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

/**
 * Extends CachableFrg, which supplies userId, mOkHttpHelper and the initView/rootLayout hooks used
 * here. Implements OnClickListener only for the two header icons.
 */
public class AttentionSecFra extends CachableFrg implements View.OnClickListener {

    /**
     * Drives paging through onRefresh and onLoadMore. The success, failure and error callbacks of
     * getGuanZhuHePaiList each finish it, so the spinner stops in those cases.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    /**
     * Handled in onClick; opens AddFriendFra.
     */
    @BindView(R.id.addhy)
    ImageView addhy;
    /**
     * Handled in onClick; opens SearchFra.
     */
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    /**
     * Spacer whose height initView sets to the system status bar height, so the header content
     * sits below the status bar.
     */
    @BindView(R.id.vitool)
    View vitool;
    /**
     * Horizontal strip of followed users. getUserList shows it when the server returns entries and
     * hides it when the list is empty.
     */
    @BindView(R.id.ryGuanzhu)
    RecyclerView ryGuanzhu;


    private String type;
    private HomeVideoAdapter homeVideoAdapter;
    private AttentionGuanzhuAdapter attentionGuanzhuAdapter;
    private int currentPosition = -1;
    /**
     * Backing list shared by reference with AttentionGuanzhuAdapter. getUserList only appends to
     * it, so a second call would add duplicates.
     */
    private ArrayList<FocusUserBean> focusUserBeans = new ArrayList<>();
    /**
     * Backing list shared by reference with both HomeVideoAdapter and AutoPlayScrollListener. It
     * must be changed in place (clear, addAll, remove), never reassigned, or those two would keep
     * reading the old list.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * One-based number of the page last requested. onLoadMore increments it before requesting, and
     * the failure paths decrement it again.
     */
    private int page = 1;
    private AttentionBean mForwardbean;

    /**
     * Page count taken from the last successful list response. onLoadMore stops requesting once
     * page reaches it.
     */
    private int totalPage = 1;
    /**
     * Position of the feed item tapped most recently. onShareSuccessEvent and downVideo read it
     * later, after a dialog or permission prompt, so they act on whichever item was tapped last.
     */
    private int btposition = 0;

    /**
     * Sizes the status-bar spacer, builds both lists with their click handling, wires video
     * release and autoplay, then loads the first page of both requests.
     */
    @Override
    protected void initView() {
        // getIdentifier returns 0 when the platform has no such dimen. In that case height stays 0
        // and the spacer collapses.
        int resourId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourId > 0) {
            //根据资源ID获取响应的尺寸值
            height = getResources().getDimensionPixelSize(resourId);
        }

        // The cast only succeeds when vitool's parent is a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams fl = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        fl.height = height;
        vitool.setLayoutParams(fl);

        LinearLayoutManager manager3=new LinearLayoutManager(getContext());
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryGuanzhu.setLayoutManager(manager3);
        attentionGuanzhuAdapter = new AttentionGuanzhuAdapter(getContext(), focusUserBeans);
        ryGuanzhu.setAdapter(attentionGuanzhuAdapter);
        // A tap on an avatar opens UserDetailActivity with the author id. For the signed-in user's
        // own id, it instead posts a SendmessageBean typed "mine" on EventBus and opens nothing.
        attentionGuanzhuAdapter.setOnItemClickListener(new AttentionGuanzhuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("otherId", focusUserBeans.get(position).getAuthorId());
                if (SharePrefUtil.isMine(getActivity(), focusUserBeans.get(position).getAuthorId())) {
                    //是本人
                    SendmessageBean sendmessageBean = new SendmessageBean();
                    sendmessageBean.type="mine";
                    EventBus.getDefault().post(sendmessageBean);
                } else {
                    ActivitySwitcher.start(getActivity(), UserDetailActivity.class, bundle);
                }
            }
        });

        myrecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        homeVideoAdapter = new HomeVideoAdapter(getContext(), listBeans);
        myrecycle.setAdapter(homeVideoAdapter);
        // The first callback receives the tapped position and a label naming the tapped control;
        // the switch below maps each label to an action.
        homeVideoAdapter.setOnItemClickListener(new HomeVideoAdapter.OnItemClickListener() {

            @Override
            public void OnItemClickListener(int position, String item) {
                // Recorded for every label, so a share-success event or a video download later in
                // the flow targets this item.
                btposition = position;
                Bundle bundle = new Bundle();
                switch (item) {
                    case "个人主页":
                        bundle.putString("otherId", listBeans.get(position).authorId);
                        if (SharePrefUtil.isMine(getActivity(), listBeans.get(position).authorId)) {
                            //是本人
                            SendmessageBean sendmessageBean = new SendmessageBean();
                            sendmessageBean.type="mine";
                            EventBus.getDefault().post(sendmessageBean);
                        } else {
                            ActivitySwitcher.start(getActivity(), UserDetailActivity.class, bundle);
                        }
                        break;
                    case "视频播放":
                    case "评论":
                        // 没有图片也没有视频
                        boolean isText = listBeans.get(position).imgs.size() == 0 && listBeans.get(position).video.isEmpty();
                        IntentBean intentBean=new IntentBean();
                        // leixing selects the post kind, per the comments below: "1" always opens
                        // the player, while "2" and "3" open their detail screen when text-only
                        // and the player otherwise. Any other value does nothing.
                        switch (listBeans.get(position).leixing) {
                            case "1": {
                                //合拍
                                List<DataListBean> listHe = new ArrayList<>();
                                for (int i = 0; i < listBeans.size(); i++) {
                                    if (!(listBeans.get(i).imgs.size() == 0 && listBeans.get(i).video.isEmpty())) {
                                        listHe.add(listBeans.get(i));
                                    }
                                }
                                intentBean.datatype="";
                                intentBean.url= Url.getGuanZhuHePaiList;
                                intentBean.indexId=listBeans.get(position).id;
                                // The current page, totalPage and the list URL travel with the
                                // filtered list inside the serializable IntentBean.
                                intentBean.page=page;
                                intentBean.totalPage=totalPage;
                                intentBean.datalist = listHe;
                                bundle.putSerializable("intentBean",intentBean);
                                ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                                break;
                            }
                            case "2":
                                //帖子
                                if (isText) {
                                    bundle.putString("taolunId", listBeans.get(position).id);
                                    bundle.putInt("position", position);
                                    ActivitySwitcher.start(getContext(), TaolunDetailsAct.class, bundle);
                                } else {
                                    // Same media-only filtering and IntentBean setup as the "1"
                                    // branch.
                                    List<DataListBean> listHe = new ArrayList<>();
                                    for (int i = 0; i < listBeans.size(); i++) {
                                        if (!(listBeans.get(i).imgs.size() == 0 && listBeans.get(i).video.isEmpty())) {
                                            listHe.add(listBeans.get(i));
                                        }
                                    }

                                    intentBean.datatype="";
                                    intentBean.url= Url.getGuanZhuHePaiList;
                                    intentBean.indexId=listBeans.get(position).id;
                                    intentBean.page=page;
                                    intentBean.totalPage=totalPage;
                                    intentBean.datalist = listHe;
                                    bundle.putSerializable("intentBean",intentBean);
                                    ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                                }
                                break;
                            case "3":
                                //打卡
                                if (isText) {
                                    bundle.putString("dakaId", listBeans.get(position).id);
                                    bundle.putInt("position", position);
                                    ActivitySwitcher.start(getContext(), DaKaDetailsAct.class, bundle);
                                } else {
                                    List<DataListBean> listHe = new ArrayList<>();
                                    for (int i = 0; i < listBeans.size(); i++) {
                                        if (!(listBeans.get(i).imgs.size() == 0 && listBeans.get(i).video.isEmpty())) {
                                            listHe.add(listBeans.get(i));
                                        }
                                    }

                                    intentBean.datatype="";
                                    intentBean.url= Url.getGuanZhuHePaiList;
                                    intentBean.indexId=listBeans.get(position).id;
                                    intentBean.page=page;
                                    intentBean.totalPage=totalPage;
                                    intentBean.datalist = listHe;
                                    bundle.putSerializable("intentBean",intentBean);
                                    ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                                }
                                break;
                        }

                        break;
                    case "关注":
                        // Toggles following of this item's author on the server; the local state
                        // is updated only in the success callback.
                        setMemberGuanZhu(position);
                        break;
                    case "收藏":
                        //收藏
                        setHePaiCollection(position);
                        break;
                    case "点赞":
                        //点赞
                        setHePaiDianZan(position);
                        break;
                    case "参与":
                        // Recording opens directly when the audit flag is "0" or the item belongs
                        // to the current user. "0".equals tolerates a null flag, but userId must
                        // be non-null.
                        if (("0".equals(listBeans.get(position).hepaiIfAudit) || userId.equals(listBeans.get(position).authorId))) {
                            //不需要审核或者 自己的，直接跳转去录制页面
                            joinHePai(position);
                        } else {
                            //其他情况
                            if ("0".equals(listBeans.get(position).hepaiAuditState)) {
                                ToastUtil.show("已提交合拍申请，待审核");
                            } else if ("1".equals(listBeans.get(position).hepaiAuditState)) {
                                //已经通过审核了，那就去录
                                joinHePai(position);
                            } else if ("2".equals(listBeans.get(position).hepaiAuditState)) {
                                //被拒绝，再次提交申请
                                new NormalDialog(getContext(), "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true)
                                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                            @Override
                                            public void OnLeftClick() {

                                            }

                                            @Override
                                            public void OnRightClick() {
                                                // The right button ("确定") resubmits the application;
                                                // the left button only closes the dialog.
                                                applyJoinHePai(position);
                                            }
                                        }).show();

                            } else {
                                applyJoinHePai(position);
                            }
                        }

                        break;
                    case "分享":
                        boolean isShowDynamic = true;//是否显示动态菜单
                        boolean isShowFri = true;//是否显示分享好友菜单
                        switch (listBeans.get(position).leixing) {
                            case "1":
                                // Share data goes into static AppConsts fields rather than being
                                // passed on. Whatever reads them sees the values of the last item
                                // shared. The thumbnail is the video URL with AppConsts.ViDEOEND
                                // appended.
                                AppConsts.SHAREURL = Url.hepai + listBeans.get(position).id;
                                AppConsts.SHARETIT = listBeans.get(position).title;
                                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                                AppConsts.SHAREIMG = listBeans.get(position).video + AppConsts.ViDEOEND;
                                break;
                            case "2":
                                AppConsts.SHAREURL = Url.taolun + listBeans.get(position).id;
                                if (StringUtil.isEmpty(listBeans.get(position).content))
                                    AppConsts.SHARETIT = "我在合奏吧发布了帖子";
                                else
                                    AppConsts.SHARETIT = listBeans.get(position).content;
                                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                                // For a post, the thumbnail is the video-derived image if a video
                                // exists, else the first image, else an empty string.
                                if (StringUtil.isEmpty(listBeans.get(position).video)) {
                                    if (listBeans.get(position).imgs.size() > 0)
                                        AppConsts.SHAREIMG = listBeans.get(position).imgs.get(0);
                                    else
                                        AppConsts.SHAREIMG = "";
                                } else {
                                    AppConsts.SHAREIMG = listBeans.get(position).video + AppConsts.ViDEOEND;
                                }
                                // Posts hide both the dynamic and friend-share menu entries;
                                // check-ins below hide only the dynamic entry.
                                isShowDynamic = false;
                                isShowFri = false;
                                break;
                            case "3":
                                AppConsts.SHAREURL = Url.daka + listBeans.get(position).id;
                                // dakatime is treated as seconds and integer-divided into minutes;
                                // a null or non-numeric value throws NumberFormatException. For
                                // example, "150" gives 2 and a title ending "今日打卡2分钟", while "45"
                                // gives 0 and the minutes part is left out.
                                Integer minute = Integer.parseInt(listBeans.get(position).dakatime) / 60;
                                if (minute <= 0)
                                    AppConsts.SHARETIT = listBeans.get(position).huatiName + "打卡第" + listBeans.get(position).dakaDay + "天";
                                else
                                    AppConsts.SHARETIT = listBeans.get(position).huatiName + "打卡第" + listBeans.get(position).dakaDay + "天，今日打卡" + new BigDecimal(minute).intValue() + "分钟";
                                // 内容
                                if (StringUtil.isEmpty(listBeans.get(position).content))
                                    AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                                else
                                    AppConsts.SHAREDES = listBeans.get(position).content;
                                // 图片
                                if (StringUtil.isEmpty(listBeans.get(position).video)) {
                                    if (listBeans.get(position).imgs.size() > 0)
                                        AppConsts.SHAREIMG = listBeans.get(position).imgs.get(0);
                                    else
                                        AppConsts.SHAREIMG = "";
                                } else {
                                    AppConsts.SHAREIMG = listBeans.get(position).video + AppConsts.ViDEOEND;
                                }
                                isShowDynamic = false;

                                break;
                        }

                        // Download is offered when ifxiazai is non-empty and not "0"; for example,
                        // "1" enables it, while "" or null disables it.
                        boolean isDown = !StringUtil.isEmpty(listBeans.get(position).ifxiazai) && !listBeans.get(position).ifxiazai.equals("0");
                        // isShowDynamic is reassigned above, so it is not effectively final. This
                        // copy is what the anonymous listener below may capture.
                        boolean finalIsDongtai = isShowDynamic;
                        // The share sheet reports the chosen entry as a label string, handled by
                        // the switch below.
                        new HePaiDetailsShareFra().setOnMenuItemClick(listBeans.get(position).authorId, isDown, isShowDynamic, isShowFri, new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(String item) {
                                String tip = "";
                                switch (item) {
                                    case "权限":
                                        //权限设置
                                        boolean isDownload = !StringUtil.isEmpty(listBeans.get(position).ifxiazai) && !listBeans.get(position).ifxiazai.equals("0");
                                        boolean isMultiGrid = !StringUtil.isEmpty(listBeans.get(position).geziSum) && !listBeans.get(position).geziSum.equals("1");
                                        boolean isAudit = !StringUtil.isEmpty(listBeans.get(position).hepaiIfAudit) && !listBeans.get(position).hepaiIfAudit.equals("0");
                                        new QuanXianDialogFra().setOnMenuItemClick(isDownload, isMultiGrid, isAudit, finalIsDongtai, listBeans.get(position).sheinengkan, new QuanXianDialogFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String item) {
                                                switch (item) {
                                                    // Each toggle first writes the new value into the
                                                    // item, then updateHepaiQuanxian sends the item's
                                                    // full permission set, so the request reflects the
                                                    // value just set.
                                                    case "允许下载":
                                                        listBeans.get(position).ifxiazai = "1";
                                                        updateHepaiQuanxian(position);
                                                        break;
                                                    case "不允许下载":
                                                        listBeans.get(position).ifxiazai = "0";
                                                        updateHepaiQuanxian(position);
                                                        break;
                                                    case "需要审核":
                                                        listBeans.get(position).hepaiIfAudit = "1";
                                                        updateHepaiQuanxian(position);
                                                        break;
                                                    case "不需要审核":
                                                        listBeans.get(position).hepaiIfAudit = "0";
                                                        updateHepaiQuanxian(position);
                                                        break;
                                                    case "谁可以看":
                                                        // Remembers which item LookFra is editing. onEvent's
                                                        // "谁可以看" case reads it to know which item to update.
                                                        SheiLook = position;
                                                        // This reuses the Bundle created at the top of the
                                                        // outer click, so any keys already put there go
                                                        // along too.
                                                        bundle.putString("isLook", listBeans.get(position).sheinengkan);
                                                        if (!StringUtil.isEmpty(listBeans.get(position).sheinengkanuid)) {
                                                            List<DataListBean> checkList = new ArrayList<>();
                                                            // sheinengkanuid is a comma-separated id list. For
                                                            // example, "12,34" becomes two DataListBeans
                                                            // carrying only authorId, which are passed as the
                                                            // preselected entries.
                                                            String[] ids = listBeans.get(position).sheinengkanuid.split(",");
                                                            for (int i = 0; i < ids.length; i++) {
                                                                DataListBean dataListBean = new DataListBean();
                                                                dataListBean.authorId = ids[i];
                                                                checkList.add(dataListBean);
                                                            }
                                                            bundle.putSerializable("checkList", (Serializable) checkList);
                                                        }
                                                        // The request code 555 identifies this LookFra
                                                        // launch.
                                                        ActivitySwitcher.startFrgForResult(getActivity(), LookFra.class, bundle, 555);
                                                        break;
                                                }
                                            }
                                        }).show(getChildFragmentManager(), "");
                                        break;
                                    case "删除":
                                        //删除
                                        switch (listBeans.get(position).leixing) {
                                            case "1":
                                                tip = "请确认是否删除此合拍";
                                                break;
                                            case "2":
                                                tip = "请确认是否删除此帖子";
                                                break;
                                            case "3":
                                                tip = "请确认是否删除此打卡";
                                                break;
                                        }
                                        new NormalDialog(getContext(), "提示", tip, "确定", "取消", true)
                                                .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                                    @Override
                                                    public void OnLeftClick() {

                                                    }

                                                    @Override
                                                    public void OnRightClick() {
                                                        // Confirming calls deleteHepai with the position
                                                        // captured when the item was tapped.
                                                        deleteHepai(position);
                                                    }
                                                }).show();
                                        break;
                                    case "保存视频":
                                        //保存视频
                                        requestPermissions();
                                        break;
                                    case "举报":
                                        //举报
                                        new JubaoFra().setOnMenuItemClick(listBeans.get(position).id, "", new JubaoFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String item) {

                                            }
                                        }).show(getChildFragmentManager(), "");
                                        break;
                                    case "好友":
                                        //分享给好友
                                        bundle.putString("id", listBeans.get(position).id);
                                        bundle.putString("type", listBeans.get(position).leixing);
                                        ActivitySwitcher.startFragment(getActivity(), ShareFriendFra.class, bundle);
                                        break;
                                    case "动态":
                                        // The success callback of hepai_zhuanfa reloads the feed
                                        // from page 1.
                                        hepai_zhuanfa(position);
                                        break;
                                }
                            }
                        }).show(getChildFragmentManager(), "");
                        break;
                    // This top-level "权限" label opens the same delete confirmation as the share
                    // sheet's "删除" entry, with the tip chosen by leixing.
                    case "权限":
                        String tip = "";
                        switch (listBeans.get(position).leixing) {
                            case "1":
                                tip = "请确认是否删除此合拍";
                                break;
                            case "2":
                                tip = "请确认是否删除此帖子";
                                break;
                            case "3":
                                tip = "请确认是否删除此打卡";
                                break;
                        }
                        new NormalDialog(getContext(), "提示", tip, "确定", "取消", true)
                                .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                    @Override
                                    public void OnLeftClick() {

                                    }

                                    @Override
                                    public void OnRightClick() {
                                        deleteHepai(position);
                                    }
                                }).show();
                        break;
                    case "乐谱":
                        // Only the first score entry decides the viewer. A ".pdf" suffix opens
                        // PdfReaderDownFra with that one URL; otherwise the whole list goes to the
                        // image viewer. An empty yuepuList throws at get(0).
                        if (listBeans.get(position).yuepuList.get(0).endsWith(".pdf")) {
                            bundle.putString("url", listBeans.get(position).yuepuList.get(0));
                            ActivitySwitcher.startFragment(requireContext(), PdfReaderDownFra.class, bundle);
                        } else {
                            // The cast requires yuepuList to be an ArrayList at runtime; another
                            // List type throws ClassCastException.
                            bundle.putStringArrayList("list", (ArrayList<String>) listBeans.get(position).yuepuList);
                            ActivitySwitcher.startFragment(requireActivity(), ImageReaderDownFra.class, bundle);
                        }
                        break;

                }
            }

            @Override
            public void OnItemClickListener(int position, String flag, String name) {
                List<HuaTiItemBean> datalist = new ArrayList<>();
                if (!StringUtil.isEmpty(listBeans.get(position).huatiInfo)) {
                    Gson gson = new Gson();
                    datalist.addAll(gson.fromJson(listBeans.get(position).huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
                    }.getType()));
                }
                switch (flag) {
                    case "用户":
                        // Matching is by substring, and every match navigates. For example,
                        // tapping "@abc" when the item mentions both "ab" and "abc" opens two
                        // profile screens.
                        for (int i = 0; i < listBeans.get(position).aitewho_jsonArray.size(); i++) {
                            if (name.contains(listBeans.get(position).aitewho_jsonArray.get(i).name)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("otherId", listBeans.get(position).aitewho_jsonArray.get(i).id);
                                if (SharePrefUtil.isMine(getActivity(), listBeans.get(position).aitewho_jsonArray.get(i).id)) {
                                    //是本人
                                    SendmessageBean sendmessageBean = new SendmessageBean();
                                    sendmessageBean.type="mine";
                                    EventBus.getDefault().post(sendmessageBean);
                                } else {
                                    ActivitySwitcher.start(getActivity(), UserDetailActivity.class, bundle);
                                }
                            }
                        }
                        break;
                    case "话题":
                        for (int i = 0; i < datalist.size(); i++) {
                            // Topics with an empty name are skipped, because an empty name is
                            // contained in any text.
                            if (!StringUtil.isEmpty(datalist.get(i).huatiName) && name.contains(datalist.get(i).huatiName)) {
                                //是同一话题
                                Bundle bundle = new Bundle();
                                bundle.putString("id", datalist.get(i).huatiId);
                                bundle.putString("title", datalist.get(i).huatiName);
                                ActivitySwitcher.startFragment(getActivity(), DaKaTopicFra.class, bundle);
                            }
                        }
                        break;
                }
            }
        });

        // Releases the player when the row holding the current video scrolls off screen.
        myrecycle.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvdStd = view.findViewById(R.id.jzvdStd);
                // 正在播放的视频移出屏幕且不是全屏时释放
                if (jzvdStd != null && Jzvd.CURRENT_JZVD != null && jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A player in full-screen mode keeps playing even when its row leaves the
                    // list.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // The listener gets the same listBeans reference, so it sees every later refresh and
        // load-more.
        myrecycle.addOnScrollListener(new AutoPlayScrollListener(getContext(), listBeans));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // At or past the last known page, no request is made and load-more is disabled
                // until the next refresh.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is incremented before the request; the failure paths in
                // getGuanZhuHePaiList undo the increment.
                page++;
                getGuanZhuHePaiList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Old items stay visible until the success callback clears them for page 1.
                // setNoMoreData(false) re-enables load-more, which may have been switched off at
                // the last page.
                page = 1;
                getGuanZhuHePaiList();
                refreshLayout.setNoMoreData(false);
            }
        });

        addhy.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        // Both requests start at once and finish independently; neither depends on the other.
        getUserList();
        getGuanZhuHePaiList();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addhy:
                ActivitySwitcher.startFragment(getActivity(), AddFriendFra.class);
                break;
            case R.id.ivSearch:
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class);
                break;
        }
    }

    /**
     * Builds two copies of the item's recorded tracks and opens the recording screen matching its
     * grid count. "filelist" holds DataListBeans with sort parsed to int, so a non-numeric sort
     * throws. "mineVideoBean" carries the item's metadata plus Items that also keep videoImg.
     */
    private void joinHePai(int position) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> strings = new ArrayList<>();
        for (int j = 0; j < listBeans.get(position).items.size(); j++) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(listBeans.get(position).items.get(j).sort);
            dataListBean.video = listBeans.get(position).items.get(j).video;
            dataListBean.memberId = listBeans.get(position).items.get(j).memberId;
            strings.add(dataListBean);
        }
        ArrayList<DataListBean.Items> alldatabean = new ArrayList<>();
        DataListBean dataListBean1 = new DataListBean();
        dataListBean1.title = listBeans.get(position).title;
        dataListBean1.content = listBeans.get(position).content;
        dataListBean1.yuepu = listBeans.get(position).yuepu;
        dataListBean1.video = listBeans.get(position).video;

        dataListBean1.hepaiId = listBeans.get(position).id;
        dataListBean1.yuepuList = listBeans.get(position).yuepuList;
        dataListBean1.jiepaiqiIfOpen = listBeans.get(position).jiepaiqiIfOpen;
        dataListBean1.jiepaiqiBpm = listBeans.get(position).jiepaiqiBpm;
        dataListBean1.jiepaiqiJiepai = listBeans.get(position).jiepaiqiJiepai;
        dataListBean1.huatiInfo = listBeans.get(position).huatiInfo;
        for (int j = 0; j < listBeans.get(position).items.size(); j++) {
            DataListBean.Items items = new DataListBean.Items();
            items.sort = listBeans.get(position).items.get(j).sort;
            items.video = listBeans.get(position).items.get(j).video;
            items.memberId = listBeans.get(position).items.get(j).memberId;
            items.videoImg = listBeans.get(position).items.get(j).videoImg;
            alldatabean.add(items);
        }
        dataListBean1.items = alldatabean;
        bundle.putSerializable("mineVideoBean", dataListBean1);
        bundle.putSerializable("filelist", strings);
        //进去合拍那个（页面有分几格的判断）
        switch (listBeans.get(position).geziSum) {
            case "1":
                ActivitySwitcher.startFragment(getActivity(), VocalOneFra.class, bundle);
                break;
            case "2":
                if (StringUtil.isEmpty(listBeans.get(position).gezitype))
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoFra.class, bundle);
                else
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoTwoFra.class, bundle);
                break;
            case "3":
                if (StringUtil.isEmpty(listBeans.get(position).gezitype))
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeFra.class, bundle);
                else if (listBeans.get(position).gezitype.equals("32"))
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeTwoFra.class, bundle);
                else if (listBeans.get(position).gezitype.equals("33"))
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeThreeFra.class, bundle);
                break;
            case "4":
                ActivitySwitcher.startFragment(getActivity(), VocalFourFra.class, bundle);
                break;
            case "5":
                ActivitySwitcher.startFragment(getActivity(), VocalFiveFra.class, bundle);
                break;
            case "6":
                ActivitySwitcher.startFragment(getActivity(), VocalSixFra.class, bundle);
                break;
            case "7":
                ActivitySwitcher.startFragment(getActivity(), VocalSevenFra.class, bundle);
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
     * Runs on the main thread and updates listBeans from changes made on other screens, keyed by
     * event.type. Each id loop updates every entry that matches, not just the first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendmessageBean event) {
        switch (event.type) {
            case "点赞与取消点赞":
                //点赞与取消
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(event.id)) {
                        //是这个视频
                        listBeans.get(i).ifDianzan = event.ifDianzan;
                        listBeans.get(i).dianzanNum = event.num;
                    }
                }
                // A full refresh is used because several rows may have matched.
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "收藏与取消收藏":
                //收藏与取消
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(event.id)) {
                        //是这个视频
                        listBeans.get(i).ifCollection = event.ifCollection;
                        listBeans.get(i).collectionNum = event.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "关注与取消关注":
                //关注与取消
                for (int i = 0; i < listBeans.size(); i++) {
                    // Follow state is per author, so every post by event.fromUserId is updated.
                    if (listBeans.get(i).authorId.equals(event.fromUserId)) {
                        //是这个作者
                        listBeans.get(i).ifGuanzhu = event.ifGuanzhu;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "详情评论":
                //详情评论
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(event.id)) {
                        //是这个视频
                        listBeans.get(i).pinglunNum = "" + (Integer.parseInt(listBeans.get(i).pinglunNum) + 1);
                        if (!StringUtil.isEmpty(event.content)) {
                            listBeans.get(i).pinglunNickname = SharePrefUtil.getString(getContext(), "nick_name", "");
                            listBeans.get(i).pinglunContent = event.content;
                        }
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "谁可以看":
                // -1 means no "谁可以看" edit is pending, so a stray event is ignored. SheiLook
                // returns to -1 only when updateHepaiQuanxian succeeds.
                if (SheiLook == -1) return;
                listBeans.get(SheiLook).sheinengkan = event.sheinengkan;
                listBeans.get(SheiLook).sheinengkanuid = event.sheinengkanuid;
                homeVideoAdapter.notifyDataSetChanged();
                //请求接口
                updateHepaiQuanxian(SheiLook);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(EventShareSuccess event) {
        //转发
        addHePaiZhuanFa(btposition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventHePaiTikTokComment event) {
        //评论
        listBeans.get(event.position).pinglunNum = "" + (Integer.parseInt(listBeans.get(event.position).pinglunNum) + 1);
        homeVideoAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the item's whole permission set, read from listBeans, not just the changed field. The
     * local edits stay in place even if the request fails, since only onSuccess does anything, and
     * it only clears SheiLook.
     */
    private void updateHepaiQuanxian(int i) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", listBeans.get(i).id);
        map.put("hepaiIfAudit", listBeans.get(i).hepaiIfAudit);
        map.put("sheinengkan", listBeans.get(i).sheinengkan);
        // ifYincang is derived from sheinengkan: "1" only when sheinengkan is "3", otherwise "0".
        // sheinengkan must be non-null for equals.
        if (listBeans.get(i).sheinengkan.equals("3"))
            map.put("ifYincang", "1");
        else
            map.put("ifYincang", "0");
        map.put("sheinengkanuid", listBeans.get(i).sheinengkanuid);
        map.put("ifxiazai", listBeans.get(i).ifxiazai);

        mOkHttpHelper.post_json(getContext(), Url.updateHepaiQuanxian, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                SheiLook = -1;
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Loads the followed-user strip once. A result other than "0" leaves the strip as it was, and
     * a successful result appends rather than replacing.
     */
    private void getUserList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.getMyGuanzhuYonghu, map, new SpotsCallBack<ResultListBean<FocusUserBean>>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultListBean<FocusUserBean> bean) {
                if ("0".equals(bean.getResult())) {
                    if (!ListUtil.isEmpty(bean.dataList)) {
                        //我的关注
                        ryGuanzhu.setVisibility(View.VISIBLE);
                        focusUserBeans.addAll(bean.dataList);
                        attentionGuanzhuAdapter.notifyDataSetChanged();
                    } else {
                        //关注信息为空
                        ryGuanzhu.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Requests the current page. On success, page 1 replaces listBeans and later pages append; for
     * example, after page 2 of 3, items from both pages are shown. The list view is hidden when
     * the combined list is empty.
     */
    private void getGuanZhuHePaiList() { //合拍贴打卡关注列表
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pageNo", page);

        mOkHttpHelper.post_json(getContext(), Url.getGuanZhuHePaiList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            // Undoes the load-more increment so the same page is retried. For example, if loading
            // page 2 fails, page returns to 1 and the next load-more asks for 2 again; a failed
            // page-1 refresh keeps page at 1.
            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
                if (page > 1) page--;
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
                if (page > 1) page--;

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // totalPage arrives as text; a null or non-numeric value throws before the
                // spinners are finished.
                totalPage = Integer.parseInt(bean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(bean.dataList);
                homeVideoAdapter.notifyDataSetChanged();

                if (listBeans.size()==0)
                {
                    myrecycle.setVisibility(View.GONE);
                }
                    else
                {
                    myrecycle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Toggles following of the author at position. A result other than "0" only shows the server
     * note. Otherwise, the new state is applied to every item by that author, flipping from the
     * tapped item's current value: "0" becomes "1", and anything else becomes "0".
     */
    private void setMemberGuanZhu(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", listBeans.get(position).authorId);

        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (!"0".equals(baseBean.result)) {
                    ToastUtil.show(baseBean.resultNote);
                    return;
                }
                if ("0".equals(listBeans.get(position).ifGuanzhu)) {
                    //没有关注，改为1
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
     * leixing picks the like endpoint and the id key. An unknown leixing leaves url empty and
     * sends only uid. On any success callback, the like state is flipped and the count adjusted
     * without checking baseBean.result.
     */
    private void setHePaiDianZan(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        String url = "";
        switch (listBeans.get(position).leixing) {
            case "1":
                //合拍
                map.put("hepaiId", listBeans.get(position).id);
                url = Url.setHePaiDianZan;
                break;
            case "2":
                map.put("taolunId", listBeans.get(position).id);
                url = Url.setTaoLunDianZan;
                break;
            case "3":
                //打卡
                map.put("dakaId", listBeans.get(position).id);
                url = Url.setDaKaDianZan;
                break;
        }

        mOkHttpHelper.post_json(getContext(), url, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(listBeans.get(position).ifDianzan)) { //点赞
                    //点赞
                    listBeans.get(position).ifDianzan = "1";
                    int i = Integer.parseInt(listBeans.get(position).dianzanNum) + 1;
                    listBeans.get(position).dianzanNum = String.valueOf(i);
                } else {
                    //取消点赞
                    listBeans.get(position).ifDianzan = "0";
                    int i = Integer.parseInt(listBeans.get(position).dianzanNum);
                    // The count never goes below zero; unliking at "0" keeps "0".
                    if (i > 0) {
                        i = i - 1;
                    }
                    listBeans.get(position).dianzanNum = String.valueOf(i);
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
     * Always sends hepaiId to the collection endpoint, whatever the item's leixing. On success, it
     * toggles ifCollection and adjusts collectionNum like the like toggle, with the same floor at
     * zero.
     */
    private void setHePaiCollection(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", listBeans.get(position).id);
        String url = Url.setHePaiCollection;
        mOkHttpHelper.post_json(getContext(), url, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(listBeans.get(position).ifCollection)) { //收藏
                    //收藏
                    listBeans.get(position).ifCollection = "1";
                    int i = Integer.parseInt(listBeans.get(position).collectionNum) + 1;
                    listBeans.get(position).collectionNum = String.valueOf(i);
                } else {
                    //取消收藏
                    listBeans.get(position).ifCollection = "0";
                    int i = Integer.parseInt(listBeans.get(position).collectionNum);
                    if (i > 0) {
                        i = i - 1;
                    }

                    listBeans.get(position).collectionNum = String.valueOf(i);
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
     * Records a forward on the endpoint matching leixing. On success, it increments the forward
     * count and refreshes only that row.
     */
    private void addHePaiZhuanFa(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        String url = "";

        switch (listBeans.get(position).leixing) {
            case "1":
                //合拍
                map.put("hepaiId", listBeans.get(position).id);
                url = Url.addHePaiZhuanFa;

                break;
            case "2":
                map.put("taolunId", listBeans.get(position).id);
                url = Url.addTaoLunZhuanFa;
                break;
            case "3":
                //打卡
                map.put("dakaId", listBeans.get(position).id);
                url = Url.addDaKaZhuanFa;
                break;
        }

        mOkHttpHelper.post_json(getContext(), url, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {

                ToastUtil.show("转发成功");
                //处理分享后的事情
                int i = Integer.parseInt(listBeans.get(position).zhuanfa) + 1;
                listBeans.get(position).zhuanfa = String.valueOf(i);
                homeVideoAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Submits a join application for this item. On success, the item is marked "0", so the next
     * "参与" tap shows the pending toast instead of applying again.
     */
    private void applyJoinHePai(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.applyJoinHePai, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if (!"0".equals(bean.result)) {
                    ToastUtil.show(bean.resultNote);
                    return;
                }
                ToastUtil.show("申请已提交");
                listBeans.get(position).hepaiAuditState = "0";
                homeVideoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Deletes on the server using hepaiId for every post kind, then removes by position. The
     * removal relies on listBeans not having changed between the tap and this callback.
     */
    private void deleteHepai(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.deleteHepai, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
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
     * Reposts the item as a dynamic entry, then reloads from page 1 so the new entry appears.
     */
    private void hepai_zhuanfa(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("id", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.hepai_zhuanfa, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                ToastUtil.show(bean.resultNote);
                page = 1;
                getGuanZhuHePaiList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()) {
            JzvdStd.releaseAllVideos();
        }
    }


    /***
     * 权限申请
     */
    private void requestPermissions() {
        PermissionGen.with(this).addRequestCode(1005).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE


        ).request();
    }


    /***
     * 下载
     */
    private void downVideo() {

        if (!StringUtil.isEmpty(listBeans.get(btposition).video)) {
            DownloadVideoUtil.downMp4(requireContext(), listBeans.get(btposition).video);
        }
    }


    /**
     * Called through PermissionGen when both storage permissions are granted for request 1005.
     */
    @PermissionSuccess(requestCode = 1005)
    public void pmsSuccess() {
        downVideo();
    }

    /**
     * Called when request 1005 is denied; the message says storage permission is needed.
     */
    @PermissionFail(requestCode = 1005)
    public void pmsFail() {
        ToastUtil.show("使用此功能需要存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            //暂停其他视频播放
            JzvdStd.releaseAllVideos();
        }
    }

    /**
     * Action for handleVideo. autoPlayVideo is only ever called with TAG_AUTO_PLAY_VIDEO.
     */
    private enum VideoTagEnum {
        TAG_AUTO_PLAY_VIDEO,    //自动播放视频
        TAG_PAUSE_VIDEO      //暂停视频
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_attention;
    }

    /**
     * Position of the item whose visibility setting is being edited in LookFra, or -1 when none is
     * pending.
     */
    private int SheiLook = -1;


    /**
     * Static, so it holds no reference to the fragment, only to the shared list and a Context.
     * When scrolling stops, it starts the first fully visible video among the visible rows.
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Refreshed in onScrolled; all three stay 0 until the first scroll callback.
         */
        private int firstVisibleItem = 0;
        private int lastVisibleItem = 0;
        private int visibleCount = 0;
        private List<DataListBean> listBeans = new ArrayList<>();
        private Context context;

        public AutoPlayScrollListener(Context context, List<DataListBean> localData) {
            this.context = context;
            this.listBeans = localData;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE: //滚动停止
                    autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            RecyclerView.LayoutManager temp = recyclerView.getLayoutManager();
            // A layout manager that is not a LinearLayoutManager leaves the previous values
            // unchanged.
            if (temp instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager) temp;
                firstVisibleItem = lm.findFirstVisibleItemPosition();
                lastVisibleItem = lm.findLastVisibleItemPosition();
                // This is one less than the number of visible rows. For example, first 3 and last
                // 5 give 2, so the loop in autoPlayVideo checks children 0 and 1 only.
                visibleCount = lastVisibleItem - firstVisibleItem;
            }

        }

        /**
         * Maps RecyclerView child i to list item firstVisibleItem + i, assuming children are laid
         * out in adapter order from the first visible position.
         */
        private void autoPlayVideo(RecyclerView view, VideoTagEnum tag) {

            Log.e("TAD", "visibleCount:" + visibleCount);
            // With one visible row, only child 0 is examined. The null checks run before
            // listBeans.get(firstVisibleItem), so an empty RecyclerView never reads the list.
            if (visibleCount == 0) {
                // 当第一个Item的时候 只处理第一个Item
                if (view != null && view.getChildAt(0) != null && view.getChildAt(0).findViewById(R.id.jzvdStd) != null && StringUtil.isNoEmpty(listBeans.get(firstVisibleItem).video)) {
                    MyJzvdStd gsyVideoPlayer = view.getChildAt(0).findViewById(R.id.jzvdStd);
                    Rect rect = new Rect();
                    gsyVideoPlayer.getLocalVisibleRect(rect);
                    handleVideo(tag, gsyVideoPlayer);
                }
            } else {
                //处理所有可见视频
                for (int i = 0; i < visibleCount; i++) {
                    if (!StringUtil.isNoEmpty(listBeans.get(firstVisibleItem + i).video))
                        continue;
                    if (view != null && view.getChildAt(i) != null && view.getChildAt(i).findViewById(R.id.jzvdStd) != null) {
                        MyJzvdStd gsyVideoPlayer = view.getChildAt(i).findViewById(R.id.jzvdStd);
                        Rect rect = new Rect();
                        gsyVideoPlayer.getLocalVisibleRect(rect);
                        int videoheight = gsyVideoPlayer.getHeight();
                        //必须是视频完全显示  不是完全显示的不自动播放
                        if (rect.top == 0 && rect.bottom == videoheight) {
                            handleVideo(tag, gsyVideoPlayer);
                            break;
                        }
                    }
                }
            }
        }

        /**
         * TAG_AUTO_PLAY_VIDEO starts the player unless it is already playing. TAG_PAUSE_VIDEO
         * clicks the start button unless the player is already paused, using the player's own
         * toggle.
         */
        private void handleVideo(VideoTagEnum tag, MyJzvdStd gsyVideoPlayer) {
            switch (tag) {
                case TAG_AUTO_PLAY_VIDEO:
                    if (gsyVideoPlayer.state != Jzvd.STATE_PLAYING) {
                        // 视频未播放的时候 开始播放
                        Log.e("TAD", "homeGSYVideoPlayer:" + gsyVideoPlayer.jzDataSource.urlsMap.get("高清"));
                        gsyVideoPlayer.startVideo();
                    }
                    break;
                case TAG_PAUSE_VIDEO:
                    if (gsyVideoPlayer.state != Jzvd.STATE_PAUSE) {
                        // 视频播放的时候 暂停播放
                        gsyVideoPlayer.startButton.performClick();
                    }
                    break;

            }
        }
    }

}
