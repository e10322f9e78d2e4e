/*
 * Shows the signed-in user's collected posts as a paged feed whose video rows play automatically,
 * and turns row taps into new screens or server requests. initView registers the fragment on
 * EventBus, wires the adapter's tag-based click callbacks, the player detach and scroll listeners
 * and the refresh/load-more listener, then fetches page one through getList. The rows live in
 * listBeans: getList fills it, and the action methods and EventBus handlers change entries in
 * place before notifying homeVideoAdapter. page and totalPage track paging, while btposition,
 * mShareStarted and SheiLook carry the row behind a share, download or visibility edit over to a
 * later callback. onDestroyView undoes both the ButterKnife binding and the EventBus registration.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.Manifest;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.HomeVideoAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventHePaiTikTokComment;
import com.dorrivik.yinyuehezou.bean.EventShareSuccess;
import com.dorrivik.yinyuehezou.bean.HuaTiItemBean;
import com.dorrivik.yinyuehezou.bean.IntentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MineDetailActivity;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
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

//我的收藏
public class CollectFra extends TitleFragment implements View.OnClickListener {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. After unbinding,
     * the bound view fields are null, which is why the network callbacks test refreshLayout before
     * using it.
     */
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView myrecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Read from the "type" argument in initView. getArguments() is dereferenced directly, so the
     * fragment must be created with an arguments bundle.
     */
    private String type;
    /**
     * Rows of the feed, handed to the HomeVideoAdapter constructor. Every method that changes an
     * entry or the list's size follows up with a notify call on the adapter so the rows redraw.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private HomeVideoAdapter homeVideoAdapter;
    /**
     * One-based number of the last page requested. onLoadMore raises it before fetching, getList's
     * failure paths lower it again, and refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Last page number reported by the server. Starting at 1 means load-more does nothing until
     * the first response has set a real value.
     */
    private int totalPage = 1;
    /**
     * Position of the row whose button was tapped last. The deferred steps read it:
     * addHePaiZhuanFa after a share succeeds, and downVideo after the storage permission is
     * granted.
     */
    private int btposition = 0;
    /**
     * Set when this fragment opens the share menu and cleared in onShareSuccessEvent.
     * Share-success events posted while no share from here is pending are therefore ignored.
     */
    private boolean mShareStarted = false;
    /**
     * Row whose viewer list is being edited in LookFra. -1 means no edit is pending; onEvent
     * ignores "谁可以看" results while it is -1, and a successful updateHepaiQuanxian sets it back.
     */
    private int SheiLook = -1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding has to come before initView, since initView immediately uses the bound
        // RecyclerView and SmartRefreshLayout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        // Header text supplied to TitleFragment.
        return "我的收藏";
    }

    public void initView() {
        // The registration at the start of initView is paired with the unregister in
        // onDestroyView. The @Subscribe methods below receive events only between those two calls.
        EventBus.getDefault().register(this);
        Bundle bundle1 = getArguments();
        type = bundle1.getString("type");
        myrecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        homeVideoAdapter = new HomeVideoAdapter(getContext(), listBeans);
        myrecycle.setAdapter(homeVideoAdapter);
        // The adapter reports each tap as a row position plus a string tag, and the switch below
        // branches on that tag. A tag that matches no case is ignored, so the strings must equal
        // exactly what the adapter sends.
        homeVideoAdapter.setOnItemClickListener(new HomeVideoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String tag) {
                // Stored for every tag before branching, so that callbacks which fire later still
                // know which row started them.
                btposition = position;
                // One bundle per tap. Nested callbacks such as the share menu's "好友" entry and the
                // permission dialog's "谁可以看" entry add their keys to this same bundle later.
                Bundle bundle = new Bundle();
                switch (tag) {
                    case "关注":
                        setMemberGuanZhu(position);
                        break;
                    case "评论":
                    case "视频播放":
                        //判断是否为文字帖
                        boolean wenzi = ((listBeans.get(position).imgs.size() == 0) && (StringUtil.isEmpty((listBeans.get(position).video))));
                        //获取保存的城市
                        String city = SharePrefUtil.getString(getActivity(), "city", "");
                        IntentBean intentBean = new IntentBean();
                        // Only leixing values "1", "2" and "3" are handled; any other value opens
                        // nothing.
                        switch (listBeans.get(position).leixing) {
                            case "1"://合拍
                                // Rows that have at least one image or a video are copied in list
                                // order; text-only rows are left out. The player screen therefore
                                // receives only rows that have media.
                                List<DataListBean> hepaiLis = new ArrayList<>();
                                for (int i = 0; i < listBeans.size(); i++) {
                                    if ((listBeans.get(i).imgs.size() != 0) || (!StringUtil.isEmpty((listBeans.get(i).video)))) {
                                        hepaiLis.add(listBeans.get(i));
                                    }
                                }
                                // The same IntentBean fields are filled in all three branches.
                                // Only datalist differs, and it always holds the rows that have
                                // media.
                                intentBean.datatype = "";
                                intentBean.type = "4";
                                intentBean.city = city;
                                intentBean.url = Url.getHePaiList;
                                // indexId carries the tapped row's id, not its position, because
                                // the filtered list can shift positions. Example: with rows [text,
                                // video A, video B], tapping B sends a two-item list whose second
                                // item is B.
                                intentBean.indexId = listBeans.get(position).id;
                                // The current page and totalPage go along with the list, so the
                                // receiving screen knows how far this feed has been loaded.
                                intentBean.page = page;//当前页数
                                intentBean.totalPage = totalPage;//最大页数
                                intentBean.datalist = hepaiLis;
                                bundle.putSerializable("intentBean", intentBean);
                                ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                                break;
                            case "2"://帖子
                                // Text-only posts skip the player and open their detail screen
                                // with the post id and the tapped position.
                                if (wenzi) {//文字帖
                                    bundle.putString("taolunId", listBeans.get(position).id);
                                    bundle.putInt("position", position);
                                    ActivitySwitcher.start(getContext(), TaolunDetailsAct.class, bundle);
                                } else {
                                    //剔除文字帖
                                    List<DataListBean> taolunLis = new ArrayList<>();
                                    for (int i = 0; i < listBeans.size(); i++) {
                                        if ((listBeans.get(i).imgs.size() != 0) || (!listBeans.get(i).video.isEmpty())) {
                                            taolunLis.add(listBeans.get(i));
                                        }
                                    }
                                    intentBean.datatype = "";
                                    intentBean.type = "4";
                                    intentBean.city = city;
                                    intentBean.url = Url.getHePaiList;
                                    intentBean.indexId = listBeans.get(position).id;
                                    intentBean.page = page;//当前页数
                                    intentBean.totalPage = totalPage;//最大页数
                                    intentBean.datalist = taolunLis;
                                    bundle.putSerializable("intentBean", intentBean);
                                    ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                                }
                                break;
                            case "3"://打卡
                                // Text-only check-in rows likewise open DaKaDetailsAct with the
                                // row's id and position instead of the player.
                                if (wenzi) {//文字帖
                                    bundle.putString("dakaId", listBeans.get(position).id);
                                    bundle.putInt("position", position);
                                    ActivitySwitcher.start(getContext(), DaKaDetailsAct.class, bundle);
                                } else {
                                    //剔除文字帖
                                    List<DataListBean> dakaLis = new ArrayList<>();
                                    for (int i = 0; i < listBeans.size(); i++) {
                                        if ((listBeans.get(i).imgs.size() != 0) || (!listBeans.get(i).video.isEmpty())) {
                                            dakaLis.add(listBeans.get(i));
                                        }
                                    }
                                    intentBean.datatype = "";
                                    intentBean.type = "4";
                                    intentBean.city = city;
                                    intentBean.url = Url.getHePaiList;
                                    intentBean.indexId = listBeans.get(position).id;
                                    intentBean.page = page;//当前页数
                                    intentBean.totalPage = totalPage;//最大页数
                                    intentBean.datalist = dakaLis;
                                    bundle.putSerializable("intentBean", intentBean);
                                    ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                                }
                                break;
                        }
                        break;
                    case "乐谱":
                        // Only the first score entry is tested. If it ends in ".pdf", that single
                        // URL opens in the PDF reader; otherwise the whole list goes to the image
                        // reader. Example: ["a.pdf", "b.jpg"] opens only a.pdf. The list must not
                        // be empty, because get(0) is called.
                        if (listBeans.get(position).yuepuList.get(0).endsWith(".pdf")) {
                            bundle.putString("url", listBeans.get(position).yuepuList.get(0));
                            ActivitySwitcher.startFragment(requireContext(), PdfReaderDownFra.class, bundle);
                        } else {
                            // The cast requires yuepuList to be an ArrayList at run time; any
                            // other List implementation throws ClassCastException here.
                            bundle.putStringArrayList("list", (ArrayList<String>) listBeans.get(position).yuepuList);
                            ActivitySwitcher.startFragment(requireActivity(), ImageReaderDownFra.class, bundle);
                        }
                        break;
                    case "参与":
                        // Joining goes straight ahead when hepaiIfAudit is "0" or the post's
                        // authorId equals userId (a field this class inherits). Otherwise the
                        // application state decides what happens.
                        if ("0".equals(listBeans.get(position).hepaiIfAudit) || userId.equals(listBeans.get(position).authorId)) {
                            //不需要审核或者是自己发布的，直接参与
                            joinHePai(position);
                        } else {
                            //需要审核
                            if ("0".equals(listBeans.get(position).hepaiAuditState)) {
                                ToastUtil.show("已提交合拍申请，待审核");
                            } else if ("1".equals(listBeans.get(position).hepaiAuditState)) {
                                joinHePai(position);
                            } else if ("2".equals(listBeans.get(position).hepaiAuditState)) {
                                // OnRightClick resubmits the application through applyJoinHePai;
                                // OnLeftClick does nothing.
                                NormalDialog normalDialog = new NormalDialog(getContext(), "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true);
                                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                    @Override
                                    public void OnRightClick() {
                                        applyJoinHePai(position);
                                    }

                                    @Override
                                    public void OnLeftClick() {

                                    }
                                }).show();
                            } else {
                                applyJoinHePai(position);
                            }
                        }
                        break;
                    case "点赞":
                        // Like/unlike toggle. The row's flag and count change only after the
                        // server call succeeds.
                        setHePaiDianZan(position);
                        break;
                    case "收藏":
                        // Collect/uncollect toggle, handled like the like toggle above.
                        setHePaiCollection(position);
                        break;
                    case "分享":
                        //根据类型设置分享内容
                        boolean isDongtai = true;
                        boolean isshanchu = true;
                        switch (listBeans.get(position).leixing) {
                            case "1":
                                //合拍
                                AppConsts.SHAREURL = Url.hepai + listBeans.get(position).id;
                                AppConsts.SHARETIT = listBeans.get(position).title;
                                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                                //封面取视频
                                AppConsts.SHAREIMG = listBeans.get(position).video + AppConsts.ViDEOEND;
                                isDongtai = true;
                                isshanchu = true;
                                break;
                            case "2":
                                //帖子
                                AppConsts.SHAREURL = Url.taolun + listBeans.get(position).id;
                                if (StringUtil.isEmpty(listBeans.get(position).content)) {
                                    AppConsts.SHARETIT = "我在合奏吧发布了帖子";
                                } else {
                                    AppConsts.SHARETIT = listBeans.get(position).content;
                                }
                                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                                // A video wins over images: its URL plus ViDEOEND is used, else
                                // the first image, else an empty string.
                                if (StringUtil.isEmpty(listBeans.get(position).video)) {
                                    if (listBeans.get(position).imgs.size() > 0) {
                                        AppConsts.SHAREIMG = listBeans.get(position).imgs.get(0);
                                    } else {
                                        AppConsts.SHAREIMG = "";
                                    }
                                } else {
                                    AppConsts.SHAREIMG = listBeans.get(position).video + AppConsts.ViDEOEND;
                                }
                                isDongtai = false;
                                isshanchu = false;
                                break;
                            case "3":
                                //打卡
                                AppConsts.SHAREURL = Url.daka + listBeans.get(position).id;
                                // dakatime must be an integer string, or parseInt throws. Integer
                                // division by 60 gives the number shown as minutes in the title.
                                // Example: "150" gives 2, so the title ends with 今日打卡2分钟; any
                                // value under 60 gives 0 and the shorter title.
                                int hour1 = Integer.parseInt(listBeans.get(position).dakatime) / 60;
                                if (hour1 <= 0) {
                                    AppConsts.SHARETIT = listBeans.get(position).huatiName + "打卡第" + listBeans.get(position).dakaDay + "天";
                                } else {
                                    // new BigDecimal(hour1).intValue() gives back hour1 unchanged,
                                    // so the title simply shows that integer.
                                    AppConsts.SHARETIT = listBeans.get(position).huatiName + "打卡第" + listBeans.get(position).dakaDay + "天，今日打卡" + new BigDecimal(hour1).intValue() + "分钟";
                                }
                                if (StringUtil.isEmpty(listBeans.get(position).content)) {
                                    AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                                } else {
                                    AppConsts.SHAREDES = listBeans.get(position).content;
                                }
                                if (StringUtil.isEmpty(listBeans.get(position).video)) {
                                    if (listBeans.get(position).imgs.size() > 0) {
                                        AppConsts.SHAREIMG = listBeans.get(position).imgs.get(0);
                                    } else {
                                        AppConsts.SHAREIMG = "";
                                    }
                                } else {
                                    AppConsts.SHAREIMG = listBeans.get(position).video + AppConsts.ViDEOEND;
                                }
                                isDongtai = false;
                                isshanchu = true;
                                break;
                        }
                        boolean isCiyuanChakan = false;
                        // A null, empty or "0" ifxiazai gives false; any other value, such as "1",
                        // gives true.
                        if (StringUtil.isEmpty(listBeans.get(position).ifxiazai) || listBeans.get(position).ifxiazai.equals("0")) {
                            isCiyuanChakan = false;
                        } else {
                            isCiyuanChakan = true;
                        }
                        // isDongtai is assigned more than once in the switch above, so it is not
                        // effectively final and the anonymous callback cannot read it. This copy
                        // is final.
                        boolean finalIsDongtai = isDongtai;
                        // Set before the menu is shown so that the next share-success event is
                        // credited as a forward of row btposition.
                        mShareStarted = true;
                        // The menu receives the author id and the three flags, and reports the
                        // chosen entry's text back to onItemClick.
                        new HePaiDetailsShareFra().setOnMenuItemClick(listBeans.get(position).authorId, isCiyuanChakan, isDongtai, isshanchu, new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(String message) {
                                switch (message) {
                                    case "删除":
                                        // text stays empty when leixing is not "1", "2" or "3",
                                        // and the dialog is then shown without a message.
                                        String text = "";
                                        switch (listBeans.get(position).leixing) {
                                            case "1":
                                                text = "请确认是否删除此合拍";
                                                break;
                                            case "2":
                                                text = "请确认是否删除此帖子";
                                                break;
                                            case "3":
                                                text = "请确认是否删除此打卡";
                                                break;
                                        }
                                         NormalDialog normalDialog = new NormalDialog(getContext(), "提示",text, "确定", "取消", true);
                                        normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                            @Override
                                            public void OnRightClick() {
                                                // Deletion is sent to the server only after the user
                                                // confirms in the dialog.
                                                deleteHepai(position);
                                            }

                                            @Override
                                            public void OnLeftClick() {

                                            }
                                        }).show();
                                        break;
                                    case "保存视频":
                                        // The download itself starts later, from pmsSuccess, using
                                        // the row stored in btposition.
                                        requestPermissions();
                                        break;
                                    case "好友":
                                        //跳转分享好友界面
                                        bundle.putString("id", listBeans.get(position).id);
                                        bundle.putString("type", listBeans.get(position).leixing);
                                        ActivitySwitcher.startFragment(getActivity(), ShareFriendFra.class, bundle);
                                        break;
                                    case "举报":
                                        //举报
                                        JubaoFra jubaoDialogFra = new JubaoFra().setOnMenuItemClick(listBeans.get(position).id, "", new JubaoFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String message) {

                                            }
                                        });
                                        jubaoDialogFra.show(getChildFragmentManager(), "");
                                        break;
                                    case "动态":
                                        // On success hepai_zhuanfa reloads the feed from page one.
                                        hepai_zhuanfa(position);
                                        break;
                                    case "权限":
                                        //权限
                                        boolean isCiyuanChakan = false;
                                        if (!StringUtil.isEmpty(listBeans.get(position).ifxiazai)) {
                                            if (!listBeans.get(position).ifxiazai.equals("0")) {
                                                isCiyuanChakan = true;
                                            }
                                        }
                                        boolean isshanchu = false;
                                        if (!StringUtil.isEmpty(listBeans.get(position).geziSum)) {
                                            if (!listBeans.get(position).geziSum.equals("1")) {
                                                isshanchu = true;
                                            }
                                        }
                                        boolean isBooleanshanchu = false;
                                        if (!StringUtil.isEmpty(listBeans.get(position).hepaiIfAudit)) {
                                            if (!listBeans.get(position).hepaiIfAudit.equals("0")) {
                                                isBooleanshanchu = true;
                                            }
                                        }
                                        // The permission dialog gets the three flags, the
                                        // share-time dynamic flag and the row's current
                                        // sheinengkan value.
                                        QuanXianDialogFra quanXianDialogFra = new QuanXianDialogFra().setOnMenuItemClick(isCiyuanChakan, isshanchu, isBooleanshanchu, finalIsDongtai, listBeans.get(position).sheinengkan, new QuanXianDialogFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String message) {
                                                switch (message) {
                                                    case "不允许下载":
                                                        // Each choice writes the new value into the row
                                                        // first and then sends all of that row's permission
                                                        // fields. If the request errors or fails,
                                                        // updateHepaiQuanxian reloads page one, so the list
                                                        // again shows what the server holds.
                                                        listBeans.get(position).ifxiazai = "0";
                                                        updateHepaiQuanxian(position);
                                                        break;
                                                    case "允许下载":
                                                        listBeans.get(position).ifxiazai = "1";
                                                        updateHepaiQuanxian(position);
                                                        break;
                                                    case "不需要审核":
                                                        listBeans.get(position).hepaiIfAudit = "0";
                                                        updateHepaiQuanxian(position);
                                                        break;
                                                    case "需要审核":
                                                        listBeans.get(position).hepaiIfAudit = "1";
                                                        updateHepaiQuanxian(position);
                                                        break;
                                                    case "谁可以看":
                                                        // Remembers the row so that the LookFra result,
                                                        // which arrives as an EventBus "谁可以看" message, is
                                                        // applied to it.
                                                        SheiLook = position;
                                                        bundle.putString("isLook", listBeans.get(position).sheinengkan);
                                                        if (!StringUtil.isEmpty(listBeans.get(position).sheinengkanuid)) {
                                                            List<DataListBean> checkList = new ArrayList<>();
                                                            // The stored ids are split on commas and turned into
                                                            // beans that carry only authorId, as LookFra's
                                                            // preselection. Example: "12,34" gives two beans,
                                                            // "12" and "34".
                                                            String sheiLook[] = listBeans.get(position).sheinengkanuid.split(",");
                                                            for (int i = 0; i < sheiLook.length; i++) {
                                                                DataListBean dataListBean = new DataListBean();
                                                                dataListBean.authorId = sheiLook[i];
                                                                checkList.add(dataListBean);
                                                            }
                                                            //谁可以看list
                                                            bundle.putSerializable("checkList", (Serializable) checkList);
                                                        }
                                                        // Request code 555. The new viewer selection reaches
                                                        // this class through onEvent's "谁可以看" branch.
                                                        ActivitySwitcher.startFrgForResult(getActivity(), LookFra.class, bundle, 555);
                                                        break;
                                                }
                                            }
                                        });
                                        quanXianDialogFra.show(getChildFragmentManager(), "");
                                        break;
                                }
                            }
                        }).show(getChildFragmentManager(), "");
                        break;
                    case "个人主页":
                        bundle.putString("otherId", listBeans.get(position).authorId);
                        // SharePrefUtil.isMine chooses between the user's own profile screen and
                        // another user's detail screen.
                        if (SharePrefUtil.isMine(getActivity(), listBeans.get(position).authorId)) {
                            ActivitySwitcher.start(getActivity(), MineDetailActivity.class, bundle);
                        } else {
                            ActivitySwitcher.start(getActivity(), UserDetailActivity.class, bundle);
                        }
                        break;
                    // The adapter's "权限" tag leads to the same delete confirmation that the share
                    // menu's "删除" entry shows.
                    case "权限":
                        String text = "";
                        switch (listBeans.get(position).leixing) {
                            case "1":
                                text = "请确认是否删除此合拍";
                                break;
                            case "2":
                                text = "请确认是否删除此帖子";
                                break;
                            case "3":
                                text = "请确认是否删除此打卡";
                                break;
                        }
                        NormalDialog normalDialog = new NormalDialog(getContext(), "提示",text, "确定", "取消", true);
                        normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

            @Override
            public void OnItemClickListener(int position, String tag, String content) {
                List<HuaTiItemBean> huatiItemList = new ArrayList<>();
                // huatiInfo is parsed as a JSON array of HuaTiItemBean. A null or empty value
                // leaves the list empty, so a "话题" tap then does nothing.
                if (!StringUtil.isEmpty(listBeans.get(position).huatiInfo)) {
                    Gson gson = new Gson();
                    huatiItemList.addAll(gson.fromJson(listBeans.get(position).huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
                    }.getType()));
                }
                switch (tag) {
                    case "话题"://跳到话题帖子界面
                        // Matching uses substring containment, and every match opens a screen.
                        // Example: with topics "A" and "AB", tapping "AB" opens DaKaTopicFra
                        // twice. Topics with an empty name are skipped.
                        for (int k = 0; k < huatiItemList.size(); k++) {
                            if (StringUtil.isEmpty(huatiItemList.get(k).huatiName)) {
                            } else {
                                if (content.contains(huatiItemList.get(k).huatiName)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", huatiItemList.get(k).huatiId);
                                    bundle.putString("title", huatiItemList.get(k).huatiName);
                                    ActivitySwitcher.startFragment(getActivity(), DaKaTopicFra.class, bundle);
                                }
                            }
                        }
                        break;
                    case "用户"://跳到个人详情界面
                        // Mentioned users are matched by the same containment test. A mention of
                        // the current user posts a SendmessageBean of type "mine" instead of
                        // opening a detail screen.
                        for (int m = 0; m < listBeans.get(position).aitewho_jsonArray.size(); m++) {
                            if (content.contains(listBeans.get(position).aitewho_jsonArray.get(m).name)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("otherId", listBeans.get(position).aitewho_jsonArray.get(m).id);
                                if (SharePrefUtil.isMine(getActivity(), listBeans.get(position).aitewho_jsonArray.get(m).id)) {
                                    SendmessageBean sendmessageBean = new SendmessageBean();
                                    sendmessageBean.type = "mine";
                                    EventBus.getDefault().post(sendmessageBean);
                                } else {
                                    ActivitySwitcher.start(getActivity(), UserDetailActivity.class, bundle);
                                }
                            }
                        }
                        break;
                }
            }
        });

        //移出屏幕的条目正在播放时释放视频
        myrecycle.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzVideoPlayerStandard = view.findViewById(R.id.videoplayer);
                // The test asks whether the detaching row's player holds the URL that the global
                // current player is playing. Only then is playback stopped.
                if (jzVideoPlayerStandard != null && Jzvd.CURRENT_JZVD != null && jzVideoPlayerStandard.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A player in full screen keeps playing even when its row scrolls off the
                    // list.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        //滑动停止后自动播放
        myrecycle.addOnScrollListener(new AutoPlayScrollListener(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // More pages are fetched only while page < totalPage. Example: with page 3 and
                // totalPage 3, the footer is marked as having no more data and no request is sent.
                if (page < totalPage) {
                    page++;
                    getList();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page one and clears the no-more-data flag so load-more works
                // again. The list itself is cleared only when the page-one response succeeds.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        getList();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; views with any other id are ignored.
        int id = v.getId();
        if (id == R.id.addhy) {
            //添加好友
            ActivitySwitcher.startFragment(getActivity(), AddFriendFra.class);
        } else if (id == R.id.ivSearch) {
            ActivitySwitcher.startFragment(getActivity(), SearchFra.class);
        }
    }

    //收藏列表
    private void getList() {
        // Posts uid and pageNo as JSON. The response's dataList and totalPage drive the list.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("pageNo", page);
        mOkHttpHelper.post_json(getContext(), Url.getMyCollectionHepaiPage, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // The views are null once onDestroyView has unbound them, so a late response stops
                // here without touching them.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (refreshLayout == null) {
                    return;
                }
                // totalPage arrives as a string. When it is absent the previous value is kept.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page one replaces the rows; later pages are appended. Example: a refresh clears
                // five old rows and then adds the new first page.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                homeVideoAdapter.notifyDataSetChanged();
                // The placeholder shows only when the list is still empty after merging the
                // response.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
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

    //加入合拍
    private void joinHePai(int position) {
        Bundle bundle = new Bundle();
        List<DataListBean> filelist = new ArrayList<>();
        //将已录制的格子传给下一个界面
        for (int i = 0; i < listBeans.get(position).items.size(); i++) {
            DataListBean itemsListBean = new DataListBean();
            itemsListBean.sort = Integer.parseInt(listBeans.get(position).items.get(i).sort);
            itemsListBean.video = listBeans.get(position).items.get(i).video;
            itemsListBean.memberId = listBeans.get(position).items.get(i).memberId;
            itemsListBean.weitiaozhi = listBeans.get(position).items.get(i).weitiaozhi;
            filelist.add(itemsListBean);
        }

        // Builds a fresh bean holding the post's title, score, metronome settings, topics and
        // cells, with videoImg included for each cell. The recording screen receives this bean as
        // "mineVideoBean" rather than the list row itself.
        List<DataListBean.Items> itemsList = new ArrayList<>();
        DataListBean dataListBean = new DataListBean();
        dataListBean.title = listBeans.get(position).title;
        dataListBean.content = listBeans.get(position).content;
        dataListBean.yuepu = listBeans.get(position).yuepu;
        dataListBean.video = listBeans.get(position).video;
        dataListBean.hepaiId = listBeans.get(position).id;
        dataListBean.yuepuList = listBeans.get(position).yuepuList;
        dataListBean.jiepaiqiIfOpen = listBeans.get(position).jiepaiqiIfOpen;
        dataListBean.jiepaiqiBpm = listBeans.get(position).jiepaiqiBpm;
        dataListBean.jiepaiqiJiepai = listBeans.get(position).jiepaiqiJiepai;
        dataListBean.huatiInfo = listBeans.get(position).huatiInfo;
        for (int i = 0; i < listBeans.get(position).items.size(); i++) {
            DataListBean.Items items = new DataListBean.Items();
            items.sort = listBeans.get(position).items.get(i).sort;
            items.video = listBeans.get(position).items.get(i).video;
            items.memberId = listBeans.get(position).items.get(i).memberId;
            items.videoImg = listBeans.get(position).items.get(i).videoImg;
            itemsList.add(items);
        }
        dataListBean.items = itemsList;
        bundle.putSerializable("mineVideoBean", dataListBean);
        bundle.putSerializable("filelist", (Serializable) filelist);
        // geziSum, the cell count, picks the recording screen, and gezitype picks the layout for
        // two or three cells. Values outside "1" to "9", or a three-cell gezitype other than
        // empty, "32" or "33", start no screen.
        switch (listBeans.get(position).geziSum) {
            case "1":
                //一个格子
                ActivitySwitcher.startFragment(getActivity(), VocalOneFra.class, bundle);
                break;
            case "2":
                //二个格子
                if (StringUtil.isEmpty(listBeans.get(position).gezitype)) {
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoTwoFra.class, bundle);
                }
                break;
            case "3":
                //三个格子
                if (StringUtil.isEmpty(listBeans.get(position).gezitype)) {
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeFra.class, bundle);
                } else if (listBeans.get(position).gezitype.equals("32")) {
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeTwoFra.class, bundle);
                } else if (listBeans.get(position).gezitype.equals("33")) {
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeThreeFra.class, bundle);
                }
                break;
            case "4":
                //四个格子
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
     * 同步其他界面发来的点赞、收藏、关注、详情评论、谁可以看的变化
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendmessageBean sendmessageBean) {
        // The message type picks which row fields are synced; unknown types are ignored.
        switch (sendmessageBean.type) {
            case "点赞与取消点赞":
                for (int i = 0; i < listBeans.size(); i++) {
                    // Every row with a matching id is updated, so duplicates of one post stay in
                    // step.
                    if (listBeans.get(i).id.equals(sendmessageBean.id)) {
                        //点赞
                        listBeans.get(i).ifDianzan = sendmessageBean.ifDianzan;
                        listBeans.get(i).dianzanNum = sendmessageBean.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "收藏与取消收藏":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(sendmessageBean.id)) {
                        //收藏
                        listBeans.get(i).ifCollection = sendmessageBean.ifCollection;
                        listBeans.get(i).collectionNum = sendmessageBean.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "关注与取消关注":
                for (int i = 0; i < listBeans.size(); i++) {
                    // Follow state belongs to the author, so every row whose authorId matches
                    // fromUserId gets the new value.
                    if (listBeans.get(i).authorId.equals(sendmessageBean.fromUserId)) {
                        //关注
                        listBeans.get(i).ifGuanzhu = sendmessageBean.ifGuanzhu;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "详情评论":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(sendmessageBean.id)) {
                        //评论数加一
                        listBeans.get(i).pinglunNum = (Integer.parseInt(listBeans.get(i).pinglunNum) + 1) + "";
                        // With non-empty comment text, the row's latest-comment preview is set to
                        // that text and to the nick_name saved in SharedPreferences.
                        if (StringUtil.isEmpty(sendmessageBean.content)) {
                        } else {
                            listBeans.get(i).pinglunNickname = SharePrefUtil.getString(getContext(), "nick_name", "");
                            listBeans.get(i).pinglunContent = sendmessageBean.content;
                        }
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "谁可以看":
                // Ignores results of viewer edits that were not started from this fragment.
                if (SheiLook == -1) {
                    return;
                }
                listBeans.get(SheiLook).sheinengkan = sendmessageBean.sheinengkan;
                listBeans.get(SheiLook).sheinengkanuid = sendmessageBean.sheinengkanuid;
                homeVideoAdapter.notifyDataSetChanged();
                // After the local update, the full permission set of that row is sent to the
                // server.
                updateHepaiQuanxian(SheiLook);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(EventShareSuccess event) {
        // Counts a forward only when the share was started from this fragment's menu.
        if (!mShareStarted) {
            return;
        }
        mShareStarted = false;
        // The forward is credited to the row in btposition, the row tapped most recently.
        addHePaiZhuanFa(btposition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventHePaiTikTokComment event) {
        // event.position must be a valid index into listBeans, and pinglunNum must be an integer
        // string.
        listBeans.get(event.position).pinglunNum = (Integer.parseInt(listBeans.get(event.position).pinglunNum) + 1) + "";
        homeVideoAdapter.notifyDataSetChanged();
    }


    /**
     * 权限
     *
     * @param position
     */
    private void updateHepaiQuanxian(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // Sends all permission fields together, not only the one that changed, so the server
        // receives the row's complete current settings.
        params.put("hepaiId", listBeans.get(position).id);
        params.put("hepaiIfAudit", listBeans.get(position).hepaiIfAudit);
        params.put("sheinengkan", listBeans.get(position).sheinengkan);
        // ifYincang is derived, not stored: "1" when sheinengkan is "3", otherwise "0". Example:
        // sheinengkan "3" sends ifYincang "1".
        if (listBeans.get(position).sheinengkan.equals("3")) {
            params.put("ifYincang", "1");
        } else {
            params.put("ifYincang", "0");
        }
        params.put("sheinengkanuid", listBeans.get(position).sheinengkanuid);
        params.put("ifxiazai", listBeans.get(position).ifxiazai);
        mOkHttpHelper.post_json(getContext(), Url.updateHepaiQuanxian, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clears the pending viewer edit once the server has accepted it.
                SheiLook = -1;
            }

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Reloads the list so the rows show the settings the server holds.
                page = 1;
                getList();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A transport failure reloads page one as well, like the error path above.
                page = 1;
                getList();
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * 关注/取消关注
     *
     * @param position
     */
    private void setMemberGuanZhu(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", listBeans.get(position).authorId);
        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // A result other than "0" shows the server's note and leaves every row unchanged.
                if (!"0".equals(baseBean.result)) {
                    ToastUtil.show(baseBean.resultNote);
                    return;
                }
                // The new state is the inverse of the tapped row's flag and is applied to every
                // row by the same author. Example: the tapped row has "0", so all of that author's
                // rows become "1".
                if ("0".equals(listBeans.get(position).ifGuanzhu)) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).authorId.equals(listBeans.get(position).authorId)) { //同一个人
                            listBeans.get(i).ifGuanzhu = "1";
                        }
                    }
                } else {
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).authorId.equals(listBeans.get(position).authorId)) { //同一个人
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
     * 点赞
     *
     * @param position
     */
    private void setHePaiDianZan(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setHePaiDianZan, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // Flips ifDianzan and adjusts the count, which never goes below zero. Example:
                // liking "5" gives "6"; unliking "0" stays "0". dianzanNum must be an integer
                // string.
                if ("0".equals(listBeans.get(position).ifDianzan)) {
                    listBeans.get(position).ifDianzan = "1";
                    int num = Integer.parseInt(listBeans.get(position).dianzanNum) + 1;
                    listBeans.get(position).dianzanNum = String.valueOf(num);
                } else {
                    listBeans.get(position).ifDianzan = "0";
                    int num = Integer.parseInt(listBeans.get(position).dianzanNum);
                    if (num > 0) {
                        num = num - 1;
                    }
                    listBeans.get(position).dianzanNum = String.valueOf(num);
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
     * 收藏
     *
     * @param position
     */
    private void setHePaiCollection(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // Works like the like toggle. Uncollecting keeps the row in this list; only its
                // flag and count change until the next refresh.
                if ("0".equals(listBeans.get(position).ifCollection)) {
                    listBeans.get(position).ifCollection = "1";
                    int num = Integer.parseInt(listBeans.get(position).collectionNum) + 1;
                    listBeans.get(position).collectionNum = String.valueOf(num);
                } else {
                    listBeans.get(position).ifCollection = "0";
                    int num = Integer.parseInt(listBeans.get(position).collectionNum);
                    if (num > 0) {
                        num = num - 1;
                    }
                    listBeans.get(position).collectionNum = String.valueOf(num);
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
     * 转发
     *
     * @param position
     */
    private void addHePaiZhuanFa(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.addHePaiZhuanFa, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                ToastUtil.show("转发成功");
                // Increments the forward count and redraws only this row, not the whole list.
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
     * 合拍申请
     *
     * @param position
     */
    private void applyJoinHePai(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.applyJoinHePai, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // A result other than "0" shows the server's note and changes nothing.
                if (!"0".equals(baseBean.result)) {
                    ToastUtil.show(baseBean.resultNote);
                    return;
                }
                ToastUtil.show("申请已提交");
                // Marks the application as pending, so the next "参与" tap on this row shows the
                // waiting toast instead of applying again.
                listBeans.get(position).hepaiAuditState = "0";
                homeVideoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 删除合拍
     *
     * @param position
     */

    private void deleteHepai(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.deleteHepai, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // The row is removed locally after the server succeeds, with no reload; later rows
                // move up one position.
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
     * 动态转发
     *
     * @param position
     */
    private void hepai_zhuanfa(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("id", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.hepai_zhuanfa, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                ToastUtil.show(baseBean.resultNote);
                // Reloads from page one so the result of the forward appears in the feed.
                page = 1;
                getList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every player when the fragment pauses, so no video keeps playing in the
        // background.
        JzvdStd.releaseAllVideos();
    }

    /**
     * 视频播放
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {
        /**
         * autoPlayVideo is only ever called with TAG_AUTO_PLAY_VIDEO in this class; handleVideo
         * also handles the pause tag.
         */
        private enum VideoTagEnum {
            TAG_AUTO_PLAY_VIDEO, TAG_PAUSE_VIDEO
        }

        /**
         * These three fields are updated on every scroll step and read when scrolling stops.
         */
        private int firstVisibleItem = 0;
        private int lastVisibleItem = 0;
        private int visibleCount = 0;
        private Context context;


        public AutoPlayScrollListener(Context context) {
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Playback is chosen only once scrolling has come to rest, not during a fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) { //SCROLL_STATE_IDLE==0
                autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
            }

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Zero means first and last visible positions are the same, that is, one row on
                // screen. Example: first 4, last 4 gives 0.
                visibleCount = lastVisibleItem - firstVisibleItem;
            }
        }

        private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum videoTag) {
            MyJzvdStd homeGSYVideoPlayer;
            Rect rect;
            Log.e("TAD", "visibleCount:" + visibleCount);
            // With a single visible row, its player starts however much of it is on screen.
            if (visibleCount == 0) {//只有一个条目可见
                if (recyclerView != null && recyclerView.getChildAt(0) != null && recyclerView.getChildAt(0).findViewById(R.id.videoplayer) != null) {
                    homeGSYVideoPlayer = recyclerView.getChildAt(0).findViewById(R.id.videoplayer);
                    rect = new Rect();
                    homeGSYVideoPlayer.getLocalVisibleRect(rect);
                    handleVideo(videoTag, homeGSYVideoPlayer);
                }
            } else {//多个条目可见
                // visibleCount is last minus first visible position, so with positions 3 to 5 on
                // screen it is 2 and child views 0 to 2 are checked. getChildAt indexes
                // attached child views, not adapter positions.
                for (int i = 0; i <= visibleCount; i++) {
                    if (recyclerView != null && recyclerView.getChildAt(i) != null && recyclerView.getChildAt(i).findViewById(R.id.videoplayer) != null) {
                        homeGSYVideoPlayer = recyclerView.getChildAt(i).findViewById(R.id.videoplayer);
                        rect = new Rect();
                        homeGSYVideoPlayer.getLocalVisibleRect(rect);
                        int playerHeight = homeGSYVideoPlayer.getHeight();
                        // A player counts as fully shown when its local visible rect runs from 0
                        // to its height. Example: height 400 with rect 0 to 400 plays; a top of
                        // 120 is skipped. The loop stops at the first fully shown player, so at
                        // most one starts.
                        if (rect.top == 0 && rect.bottom == playerHeight) {//此视频完全展示在界面，此时便可以进行播放了
                            handleVideo(videoTag, homeGSYVideoPlayer);
                            break;
                        }
                    }
                }
            }
        }

        private void handleVideo(VideoTagEnum videoTag, MyJzvdStd homeGSYVideoPlayer) {
            switch (videoTag) {
                case TAG_AUTO_PLAY_VIDEO:
                    // A player that is already playing is not restarted.
                    if (homeGSYVideoPlayer.state != Jzvd.STATE_PLAYING) {
                        // Logs the URL stored under the "高清" key of the player's data source.
                        Log.e("TAD", "homeGSYVideoPlayer:"+homeGSYVideoPlayer.jzDataSource.urlsMap.get("高清"));
                        homeGSYVideoPlayer.startVideo();
                    }
                    break;
                case TAG_PAUSE_VIDEO:
                    if (homeGSYVideoPlayer.state != Jzvd.STATE_PAUSE) {
                        // Pausing works by clicking the player's start button, which toggles its
                        // playback.
                        homeGSYVideoPlayer.startButton.performClick();
                    }
                    break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops every player when a pager marks this fragment as no longer visible to the user.
        if (!getUserVisibleHint()) {
            JzvdStd.releaseAllVideos();
        }
    }

    private void requestPermissions() {
        // Request code 1005 ties this request to the @PermissionSuccess and @PermissionFail
        // methods below.
        PermissionGen.with(this).addRequestCode(1005).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).request();
    }

    private void downVideo() {
        //下载当前条目的视频
        if (!StringUtil.isEmpty(listBeans.get(btposition).video)) {
            DownloadVideoUtil.downMp4(requireContext(), listBeans.get(btposition).video);
        }
    }

    // 申请权限回调
    @PermissionSuccess(requestCode = 1005)
    public void pmsSuccess() {
        // Runs only after both storage permissions have been granted.
        downVideo();
    }

    @PermissionFail(requestCode = 1005)
    public void pmsFail() {
        // Shown when the storage permission is refused; no download happens.
        ToastUtil.show("使用此功能需要存储权限");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to PermissionGen is what invokes the annotated success or fail method
        // for request code 1005.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null, and the network callbacks rely on that
        // check. Unregistering stops EventBus from calling the handlers on a fragment whose view
        // is gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
