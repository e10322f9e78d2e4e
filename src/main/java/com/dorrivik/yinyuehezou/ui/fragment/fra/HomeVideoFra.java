/*
 * Shows one page-by-page list of collaboration videos, fetched by the "type" argument, and runs
 * every per-row action that the adapter reports as a string key: follow, like, collect, join,
 * share, delete, sheet music, playback and the permission sub-menus. The list object is shared
 * with the adapter, so each handler changes a row in listBeans and then calls notify on the
 * adapter. EventBus events from other screens update matching rows in the same way. The fields
 * page, totalPage, btposition, SheiLook and mShareStarted carry state between a tap and the
 * asynchronous network or event callback that finishes it. onCreateView binds the views and then
 * calls initView, which registers for events and loads page 1; onDestroyView undoes both, and the
 * scroll listener, onPause and setUserVisibleHint start or release the video players.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.QuanXianDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaTopicFra;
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
import com.tencent.rtmp.TXVodPlayer;

import java.io.Serializable;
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
 * rootView, userId and mOkHttpHelper are used here but not declared in this class, so they come
 * from TitleFragment or its ancestors; userId must be set before initView runs, because the first
 * request and the join check both read it.
 */
public class HomeVideoFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    /**
     * This same instance is handed to HomeVideoAdapter and to PlayActivity through IntentBean, so
     * it is never replaced, only cleared, appended to or edited in place, and every edit must be
     * followed by a notify call on the adapter.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private HomeVideoAdapter homeVideoAdapter;
    /**
     * Read once from the fragment arguments; it is sent as the "type" request parameter and copied
     * into the IntentBean, so it picks which list this fragment shows.
     */
    private String type;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TXVodPlayer txVodPlayer;
    /**
     * One-based page number of the last page requested; load-more raises it before the request and
     * a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Page count reported by the server; it starts at 1, so before the first response load-more
     * treats the list as complete.
     */
    private int totalPage = 1;

    /**
     * Row of the most recent adapter click, kept for callbacks that come later without a position:
     * share success and the video download after the permission grant.
     */
    private int btposition = 0;
    /**
     * Set only when this fragment opens its share sheet and cleared by the first share-success
     * event, so a share event caused by another screen does not add a repost here.
     */
    private boolean mShareStarted = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigns the inherited rootView, which onCreateView also returns as the fragment's view.
        rootView = inflater.inflate(R.layout.fra_home_video, container, false);
        // Binding has to come before initView, because initView uses xRecyclerView, refreshLayout
        // and llNoData straight away.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    public void initView() {
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so this must run only once per view lifetime.
        EventBus.getDefault().register(this);
        // The fragment has to be created with an arguments Bundle that holds "type"; without
        // arguments this call has nothing to read from.
        type = getArguments().getString("type");

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps a reference to listBeans itself rather than a copy of it.
        homeVideoAdapter = new HomeVideoAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(homeVideoAdapter);

        // The adapter reports taps through two overloads: one with a row position and an action
        // key, and one that also carries the tapped text for topic and mention links.
        homeVideoAdapter.setOnItemClickListener(new HomeVideoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String action) {
                // Stored before the switch, so later callbacks without a position argument (share
                // success, permission grant) act on this row.
                btposition = position;
                // A single Bundle is created per tap and captured by the nested dialog callbacks,
                // which put their own keys into it just before starting a screen.
                Bundle bundle = new Bundle();

                switch (action) {
                    // Shows a delete confirmation whose text depends on leixing; getHePaiList sets
                    // leixing to "1" on every row, so rows loaded here get the first text, and any
                    // other value leaves the text empty.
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
                        // Only the right-hand button acts, and it deletes the row at the position
                        // captured here; the left-hand button just closes the dialog.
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

                    case "关注":
                        setMemberGuanZhu(position);
                        break;

                    case "参与":
                        // The join goes through at once when no review is needed ("0") or when the
                        // current user wrote the post; otherwise hepaiAuditState decides: "0"
                        // pending, "1" approved, "2" rejected with an offer to reapply, and any
                        // other value, null included, sends a new application.
                        if ("0".equals(listBeans.get(position).hepaiIfAudit) || userId.equals(listBeans.get(position).authorId)) {
                            //免审核
                            joinHePai(position);

                        } else {
                            if ("0".equals(listBeans.get(position).hepaiAuditState)) {
                                ToastUtil.show("已提交合拍申请，待审核");
                            } else if ("1".equals(listBeans.get(position).hepaiAuditState)) {
                                joinHePai(position);
                            } else if ("2".equals(listBeans.get(position).hepaiAuditState)) {
                                //被拒绝了
                                new NormalDialog(getContext(), "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true)
                                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                            @Override
                                            public void OnLeftClick() {

                                            }

                                            @Override
                                            public void OnRightClick() {
                                                applyJoinHePai(position);
                                            }
                                        }).show();
                            } else {
                                // Covers a missing or unknown state, for example a user who has
                                // never applied, and sends the first application.
                                applyJoinHePai(position);
                            }
                        }

                        break;

                    case "分享":
                        // The share sheet reads these static AppConsts fields, so they must be
                        // filled in before it opens; the image is the video URL plus the ViDEOEND
                        // suffix.
                        AppConsts.SHAREURL = Url.hepai + listBeans.get(position).id;
                        AppConsts.SHARETIT = listBeans.get(position).title;
                        AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                        AppConsts.SHAREIMG = listBeans.get(position).video + AppConsts.ViDEOEND;

                        // Download is allowed only when ifxiazai is non-empty and not "0": "1"
                        // gives true, while null, "" and "0" give false.
                        boolean ifxiazai1 = false;
                        if (!StringUtil.isEmpty(listBeans.get(position).ifxiazai)) {
                            if (!listBeans.get(position).ifxiazai.equals("0")) {
                                ifxiazai1 = true;
                            }
                        }
                        // Set before the sheet opens, so the share-success event that may follow
                        // is counted by onShareSuccessEvent against btposition.
                        mShareStarted = true;
                        HePaiDetailsShareFra shareFra1 = new HePaiDetailsShareFra();

                        shareFra1.setOnMenuItemClick(listBeans.get(position).authorId,
                                ifxiazai1, true, new HePaiDetailsShareFra.OnMenuItemClick() {

                                    @Override
                                    public void onItemClick(String item) {
                                        switch (item) {
                                            case "权限":

                                                // These three flags turn the row's string fields
                                                // into switches: download is on unless ifxiazai is
                                                // "0", the second flag is on unless geziSum is "1",
                                                // and review is on unless hepaiIfAudit is "0".
                                                boolean myXiala = false;
                                                if (!listBeans.get(position).ifxiazai.equals("0")) {
                                                    myXiala = true;
                                                }
                                                boolean myGezi = false;
                                                if (!listBeans.get(position).geziSum.equals("1")) {
                                                    myGezi = true;
                                                }
                                                boolean myShenhe = false;
                                                if (!listBeans.get(position).hepaiIfAudit.equals("0")) {
                                                    myShenhe = true;
                                                }

                                                QuanXianDialogFra quanXianDialogFra = new QuanXianDialogFra();
                                                quanXianDialogFra.setOnMenuItemClick(myXiala,
                                                        myGezi, myShenhe, true, listBeans.get(position).sheinengkan, new QuanXianDialogFra.OnMenuItemClick() {
                                                            @Override
                                                            public void onItemClick(String item) {
                                                                switch (item) {
                                                                    // Each option writes the new value into the row
                                                                    // first, because updateHepaiQuanxian sends the row's
                                                                    // whole permission set as it now stands, not just
                                                                    // the one field that changed.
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
                                                                        // Remembers the row for the "谁可以看" event that
                                                                        // returns the chosen result; the event handler
                                                                        // updates this row and saves it to the server.
                                                                        SheiLook = position;

                                                                        bundle.putString("isLook", listBeans.get(position).sheinengkan);
                                                                        if (!StringUtil.isEmpty(listBeans.get(position).sheinengkanuid)) {
                                                                            List<DataListBean> mycheckList = new ArrayList<>();
                                                                            // sheinengkanuid is a comma-separated id list turned
                                                                            // into beans that only have authorId set; for
                                                                            // example "5,9" gives two beans for LookFra to
                                                                            // pre-check, and an empty value adds no "checkList"
                                                                            // at all.
                                                                            String[] users = listBeans.get(position).sheinengkanuid.split(",");
                                                                            for (int i = 0; i < users.length; i++) {
                                                                                DataListBean bean = new DataListBean();
                                                                                bean.authorId = users[i];
                                                                                mycheckList.add(bean);
                                                                            }
                                                                            bundle.putSerializable("checkList", (Serializable) mycheckList);
                                                                        }
                                                                        // Started with request code 555; the result used in
                                                                        // this class arrives as a SendmessageBean event, not
                                                                        // through a result callback.
                                                                        ActivitySwitcher.startFrgForResult(getActivity(), LookFra.class, bundle, 555);
                                                                        break;
                                                                }
                                                            }
                                                        }).show(getChildFragmentManager(), "");
                                                break;

                                            case "保存视频":
                                                // Downloading waits for the storage permission;
                                                // pmsSuccess then saves the video of btposition,
                                                // which is this row.
                                                requestPermissions();
                                                break;

                                            case "删除":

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
                                                new NormalDialog(getContext(), "提示", tit, "确定", "取消", true)
                                                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                                            @Override
                                                            public void OnLeftClick() {

                                                            }

                                                            @Override
                                                            public void OnRightClick() {
                                                                deleteHepai(position);
                                                            }
                                                        })
                                                        .show();
                                                break;

                                            case "好友":
                                                // The share-to-friend screen gets the row id and its
                                                // leixing under the key "type".
                                                bundle.putString("id", listBeans.get(position).id);
                                                bundle.putString("type", listBeans.get(position).leixing);

                                                ActivitySwitcher.startFragment(getActivity(), ShareFriendFra.class, bundle);
                                                break;

                                            case "举报":
                                                JubaoFra jubaoFra = new JubaoFra();

                                                // The report dialog gets the row id and an empty
                                                // second argument, and its item callback does
                                                // nothing here.
                                                jubaoFra.setOnMenuItemClick(listBeans.get(position).id, "", new JubaoFra.OnMenuItemClick() {
                                                            @Override
                                                            public void onItemClick(String item) {

                                                            }
                                                        })
                                                        .show(getChildFragmentManager(), "");
                                                break;

                                            case "动态":
                                                // Reposts to the feed; on success hepai_zhuanfa
                                                // reloads the list from page 1.
                                                hepai_zhuanfa(position);
                                                break;
                                        }
                                    }
                                })
                                .show(getChildFragmentManager(), "");
                        break;

                    case "乐谱":
                        // The first sheet-music entry decides the viewer: a ".pdf" URL opens the
                        // PDF reader on that one file, and anything else sends the whole list to
                        // the image reader. yuepuList must be non-empty.
                        if (listBeans.get(position).yuepuList.get(0).endsWith(".pdf")) {
                            bundle.putString("url", listBeans.get(position).yuepuList.get(0));
                            ActivitySwitcher.startFragment(requireContext(), PdfReaderDownFra.class, bundle);
                            return;
                        }
                        // The cast requires the list to be an ArrayList at runtime, since
                        // putStringArrayList takes only that type.
                        bundle.putStringArrayList("list", (ArrayList<String>) listBeans.get(position).yuepuList);
                        ActivitySwitcher.startFragment(requireActivity(), ImageReaderDownFra.class, bundle);
                        break;

                    // Both keys open PlayActivity with everything needed to ask for the same list
                    // again: URL, type, the current page and totalPage, the loaded rows, and the
                    // tapped row's id as indexId.
                    case "视频播放":
                    case "评论":
                        IntentBean bean1 = new IntentBean();
                        bean1.datatype = "0";
                        bean1.type = type;
                        bean1.url = Url.getHePaiList;
                        bean1.indexId = listBeans.get(position).id;
                        bean1.page = page;
                        bean1.totalPage = totalPage;
                        bean1.datalist = listBeans;

                        bundle.putSerializable("intentBean", bean1);
                        ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                        break;

                    case "点赞":
                        setHePaiDianZan(position);
                        break;

                    case "收藏":
                        setHePaiCollection(position);
                        break;

                    case "个人主页":
                        bundle.putString("otherId", listBeans.get(position).authorId);
                        // When the author is the current user, a SendmessageBean of type "mine" is
                        // posted instead of opening UserDetailActivity.
                        if (SharePrefUtil.isMine(getActivity(), listBeans.get(position).authorId)) {
                            SendmessageBean messageBean = new SendmessageBean();
                            messageBean.type = "mine";
                            EventBus.getDefault().post(messageBean);
                        } else {
                            ActivitySwitcher.start(getActivity(), UserDetailActivity.class, bundle);
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void OnItemClickListener(int position, String title, String content) {
                ArrayList<HuaTiItemBean> items = new ArrayList<>();
                if (!StringUtil.isEmpty(listBeans.get(position).huatiInfo)) {
                    items.addAll(new Gson().fromJson(listBeans.get(position).huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
                    }.getType()));
                }

                switch (title) {
                    case "话题":
                        // Matching is by substring, and every match opens a screen: with the topic
                        // names "a" and "ab" and the content "#ab", both names are contained, so
                        // two DaKaTopicFra screens start.
                        for (int i = 0; i < items.size(); i++) {
                            if (!StringUtil.isEmpty(items.get(i).huatiName)) {
                                if (content.contains(items.get(i).huatiName)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", items.get(i).huatiId);
                                    bundle.putString("title", items.get(i).huatiName);
                                    ActivitySwitcher.startFragment(getActivity(), DaKaTopicFra.class, bundle);
                                }
                            }
                        }

                        break;
                    case "用户":
                        // Mentions work the same way: each mention whose name appears in content
                        // opens that user's page, or posts "mine" for the current user.
                        for (int i = 0; i < listBeans.get(position).aitewho_jsonArray.size(); i++) {
                            if (content.contains(listBeans.get(position).aitewho_jsonArray.get(i).name)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("otherId", listBeans.get(position).aitewho_jsonArray.get(i).id);
                                if (SharePrefUtil.isMine(getActivity(), listBeans.get(position).aitewho_jsonArray.get(i).id)) {
                                    SendmessageBean messageBean = new SendmessageBean();
                                    messageBean.type = "mine";
                                    EventBus.getDefault().post(messageBean);
                                } else {
                                    ActivitySwitcher.start(getActivity(), UserDetailActivity.class, bundle);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        xRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Rows without a player return null here and are skipped.
                Jzvd jzvd = view.findViewById(R.id.jzvdStd);
                // Acts only when the detached row holds the URL that the global current player is
                // showing.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A player in fullscreen keeps going even though its row left the list; any
                    // other player is released when its row scrolls off.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // Autoplay: once scrolling stops, the listener starts the first fully visible player.
        xRecyclerView.addOnScrollListener(new AutoPlayScrollListener(getContext()));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // At the last page no request is sent; for example, with page 3 and totalPage 3
                // the footer only shows that there is no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page += 1;
                    getHePaiList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1; the old rows stay on screen until the response
                // clears them in onSuccess.
                page = 1;
                getHePaiList();
                refreshLayout.setNoMoreData(false);
            }
        });
        // First load for this view, made after the listeners are attached so that its callbacks
        // can finish the refresh UI.
        getHePaiList();
    }

    /**
     * Builds two inputs for the recording screen from the row's tracks: a list of per-track beans
     * with sort parsed to int and the three mixing values, and one bean with the post's metadata
     * whose hepaiId is the row id. Each track's sort must be a numeric string.
     */
    private void joinHePai(int position) {
        Bundle bundle1 = new Bundle();
        ArrayList<DataListBean> list = new ArrayList<>();

        for (int i = 0; i < listBeans.get(position).items.size(); i++) {
            DataListBean bean = new DataListBean();
            bean.sort = Integer.parseInt(listBeans.get(position).items.get(i).sort);
            bean.video = listBeans.get(position).items.get(i).video;
            bean.memberId = listBeans.get(position).items.get(i).memberId;
            bean.weitiaozhi = listBeans.get(position).items.get(i).weitiaozhi;
            bean.shengyinzhi = listBeans.get(position).items.get(i).shengyinzhi;
            bean.suofangzhi = listBeans.get(position).items.get(i).suofangzhi;
            list.add(bean);
        }

        ArrayList<DataListBean.Items> list1 = new ArrayList<>();
        DataListBean bean = new DataListBean();
        bean.title = listBeans.get(position).title;
        bean.content = listBeans.get(position).content;
        bean.yuepu = listBeans.get(position).yuepu;
        bean.video = listBeans.get(position).video;
        bean.hepaiId = listBeans.get(position).id;
        bean.yuepuList = listBeans.get(position).yuepuList;
        bean.jiepaiqiIfOpen = listBeans.get(position).jiepaiqiIfOpen;
        bean.jiepaiqiBpm = listBeans.get(position).jiepaiqiBpm;
        bean.jiepaiqiJiepai = listBeans.get(position).jiepaiqiJiepai;
        bean.huatiInfo = listBeans.get(position).huatiInfo;

        // A second copy of the tracks as Items, carrying videoImg but none of the mixing values.
        for (int i = 0; i < listBeans.get(position).items.size(); i++) {
            DataListBean.Items items = new DataListBean.Items();
            items.sort = listBeans.get(position).items.get(i).sort;
            items.video = listBeans.get(position).items.get(i).video;
            items.memberId = listBeans.get(position).items.get(i).memberId;
            items.videoImg = listBeans.get(position).items.get(i).videoImg;
            list1.add(items);
        }
        bean.items = list1;


        bundle1.putSerializable("mineVideoBean", bean);
        bundle1.putSerializable("filelist", list);
        // geziSum picks the screen, from "1" to "9"; a value outside that range opens nothing.
        switch (listBeans.get(position).geziSum) {
            case "1":
                ActivitySwitcher.startFragment(getActivity(), VocalOneFra.class, bundle1);
                break;
            case "2":
                // For "2", an empty gezitype or any value other than "22" opens VocalTwoFra.
                if (StringUtil.isEmpty(listBeans.get(position).gezitype))
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoFra.class, bundle1);
                else {
                    if (listBeans.get(position).gezitype.equals("22"))
                        ActivitySwitcher.startFragment(getActivity(), VocalTwoTwoFra.class, bundle1);
                    else
                        ActivitySwitcher.startFragment(getActivity(), VocalTwoFra.class, bundle1);
                }
                break;
            case "3":
                // For "3", an empty gezitype opens VocalThreeFra, "32" and "33" open their own
                // screens, and any other value opens nothing.
                if (StringUtil.isEmpty(listBeans.get(position).gezitype))
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeFra.class, bundle1);
                else {
                    switch (listBeans.get(position).gezitype) {
                        case "32":
                            ActivitySwitcher.startFragment(getActivity(), VocalThreeTwoFra.class, bundle1);
                            break;
                        case "33":
                            ActivitySwitcher.startFragment(getActivity(), VocalThreeThreeFra.class, bundle1);
                            break;
                    }
                }
                break;
            case "4":
                ActivitySwitcher.startFragment(getActivity(), VocalFourFra.class, bundle1);
                break;
            case "5":
                ActivitySwitcher.startFragment(getActivity(), VocalFiveFra.class, bundle1);
                break;
            case "6":
                ActivitySwitcher.startFragment(getActivity(), VocalSixFra.class, bundle1);
                break;
            case "7":
                ActivitySwitcher.startFragment(getActivity(), VocalSevenFra.class, bundle1);
                break;
            case "8":
                ActivitySwitcher.startFragment(getActivity(), VocalEightFra.class, bundle1);
                break;
            case "9":
                ActivitySwitcher.startFragment(getActivity(), VocalNineFra.class, bundle1);
                break;
        }
    }

    /**
     * Runs on the main thread, so rows and the adapter can be changed directly; each branch
     * updates every row whose key matches, not just the first.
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

            // Follow changes match on the author, so all posts by that author change together.
            case "关注与取消关注":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).authorId.equals(sendmessageBean.fromUserId)) {
                        listBeans.get(i).ifGuanzhu = sendmessageBean.ifGuanzhu;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;

            case "详情评论":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(sendmessageBean.id)) {
                        // Adds one to pinglunNum, which must be a numeric string; for example "4"
                        // becomes "5".
                        listBeans.get(i).pinglunNum = "" + (Integer.parseInt(listBeans.get(i).pinglunNum) + 1);

                        // A non-empty content also replaces the comment preview with the current
                        // user's "nick_name" from preferences.
                        if (!StringUtil.isEmpty(sendmessageBean.content)) {
                            listBeans.get(i).pinglunNickname = SharePrefUtil.getString(getContext(), "nick_name", "");
                            listBeans.get(i).pinglunContent = sendmessageBean.content;
                        }
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;

            case "谁可以看":
                // -1 means that no row is waiting for a visibility choice, so the event is
                // ignored.
                if (SheiLook == -1) {
                    return;
                }
                listBeans.get(SheiLook).sheinengkan = sendmessageBean.sheinengkan;
                listBeans.get(SheiLook).sheinengkanuid = sendmessageBean.sheinengkanuid;
                homeVideoAdapter.notifyDataSetChanged();
                // The new visibility is pushed to the server; SheiLook is reset to -1 only when
                // that request succeeds.
                updateHepaiQuanxian(SheiLook);
                break;

        }
    }

    /**
     * Row index waiting for the visibility result, or -1 when no row is waiting.
     */
    private int SheiLook = -1;//谁可以看

    /**
     * Requests one page of 10 rows for this type, with city, keyword and topic left empty; the
     * response either replaces or extends listBeans depending on page.
     */
    private void getHePaiList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", type);
        params.put("city", "");
        params.put("keyword", "");
        params.put("huatiId", "");
        params.put("pageNo", page);
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), Url.getHePaiList, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage changes only when the server sends it, and it must parse as an
                // integer.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Bound views are null once ButterKnife unbinds, so a response arriving after
                // onDestroyView must not touch them.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                // Page 1 replaces the list and later pages are appended, so a refresh response
                // removes the rows of earlier pages.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // Every row, including rows from earlier pages, is marked "1", which the delete
                // dialogs use to choose their text.
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).leixing = "1";
                }
                homeVideoAdapter.notifyDataSetChanged();
                // The empty-state view is shown only when no rows are loaded at all.
                if (llNoData == null) {
                    return;
                }
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Rolls back the page that failed so the next load-more asks for it again; for
                // example, a failed page 3 leaves page at 2. Page 1 is never lowered.
                if (page > 1) {
                    page -= 1;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

        });
    }

    /**
     * Sends the row's full permission set as it currently stands in listBeans; ifYincang is
     * derived from sheinengkan, for example "3" sends "1" and any other value sends "0".
     * sheinengkan must be non-null.
     */
    private void updateHepaiQuanxian(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        params.put("hepaiIfAudit", listBeans.get(position).hepaiIfAudit);
        params.put("sheinengkan", listBeans.get(position).sheinengkan);
        if (listBeans.get(position).sheinengkan.equals("3")) {
            params.put("ifYincang", "1");
        } else {
            params.put("ifYincang", "0");
        }
        params.put("sheinengkanuid", listBeans.get(position).sheinengkanuid);
        params.put("ifxiazai", listBeans.get(position).ifxiazai);

        mOkHttpHelper.post_json(getContext(), Url.updateHepaiQuanxian, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Reloads the list so the rows show the settings the server holds.
                page = 1;
                getHePaiList();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The pending visibility row is finished, so later "谁可以看" events are ignored until
                // LookFra is opened again.
                SheiLook = -1;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On a server error the list is reloaded from page 1 as well, replacing the
                // optimistic local edit with the server's values.
                page = 1;
                getHePaiList();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Toggles following of the row's author; the list changes only after the server accepts the
     * request.
     */
    private void setMemberGuanZhu(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", listBeans.get(position).authorId);
        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // A result other than "0" means the request was refused: its note is shown and no
                // row changes.
                if (!"0".equals(baseBean.result)) {
                    ToastUtil.show(baseBean.resultNote);
                    return;
                }

                // The new state is the opposite of the tapped row's state before the request. It
                // is applied to every row by the same author once the server accepts it.
                if ("0".equals(listBeans.get(position).ifGuanzhu)) {
                    //当前非关注状态，点击后关注
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).authorId.equals(listBeans.get(position).authorId)) {
                            listBeans.get(i).ifGuanzhu = "1";
                        }
                    }

                } else {
                    //当前已关注，点击后取消关注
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
     * Toggles the like on one row; the local flip and count change happen on any onSuccess
     * callback, without looking at baseBean.result.
     */
    private void setHePaiDianZan(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setHePaiDianZan, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {

                if ("0".equals(listBeans.get(position).ifDianzan)) {
                    //当前非点赞状态，点击后点赞
                    listBeans.get(position).ifDianzan = "1";
                    // dianzanNum must be a numeric string; for example "7" becomes "8" when
                    // liking.
                    int newDZSum = Integer.parseInt(listBeans.get(position).dianzanNum) + 1;
                    listBeans.get(position).dianzanNum = String.valueOf(newDZSum);
                } else {
                    listBeans.get(position).ifDianzan = "0";
                    int dzsum = Integer.parseInt(listBeans.get(position).dianzanNum);
                    int newDZSum = 0;
                    // Unliking never goes below zero: "3" becomes "2", but "0" stays "0".
                    if (dzsum > 0) {
                        newDZSum = dzsum - 1;
                    } else {
                        newDZSum = dzsum;
                    }
                    listBeans.get(position).dianzanNum = String.valueOf(newDZSum);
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
     * Same toggle pattern as the like, applied to ifCollection and collectionNum.
     */
    private void setHePaiCollection(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(listBeans.get(position).ifCollection)) {
                    //当前非收藏状态，点击后收藏
                    listBeans.get(position).ifCollection = "1";
                    int newSCSum = Integer.parseInt(listBeans.get(position).collectionNum) + 1;
                    listBeans.get(position).collectionNum = String.valueOf(newSCSum);
                } else {
                    listBeans.get(position).ifCollection = "0";
                    int scsum = Integer.parseInt(listBeans.get(position).collectionNum);
                    int newSCSum = 0;
                    // The collection count is floored at zero too, so "0" stays "0" when
                    // uncollecting.
                    if (scsum > 0) {
                        newSCSum = scsum - 1;
                    } else {
                        newSCSum = scsum;
                    }
                    listBeans.get(position).collectionNum = String.valueOf(newSCSum);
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
     * Counts the repost against btposition, the last row whose actions were opened, only for a
     * share this fragment opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(EventShareSuccess event) {
        //分享成功后 更新 合拍转发数量
        if (!mShareStarted) {
            return;
        }
        mShareStarted = false;
        addHePaiZhuanFa(btposition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventHePaiTikTokComment event) {
        // The event's position indexes listBeans directly, so it must refer to this list as
        // currently ordered and be in range.
        listBeans.get(event.position).pinglunNum =
                "" + (Integer.parseInt(listBeans.get(event.position).pinglunNum) + 1);
        homeVideoAdapter.notifyDataSetChanged();
    }

    /**
     * Records one repost for the row; on success zhuanfa, which must be numeric, goes up by one
     * and only that row is rebound.
     */
    private void addHePaiZhuanFa(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.addHePaiZhuanFa, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {

                ToastUtil.show("转发成功");
                int newZFSum = Integer.parseInt(listBeans.get(position).zhuanfa) + 1;
                listBeans.get(position).zhuanfa = String.valueOf(newZFSum);
                homeVideoAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    /**
     * Sends a join application; once accepted, the row is marked "0" so that the next join tap
     * shows the pending message instead of applying again.
     */
    private void applyJoinHePai(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.applyJoinHePai, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (!"0".equals(baseBean.result)) {
                    ToastUtil.show(baseBean.resultNote);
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
     * Deletes the row on the server and then removes it locally at the index captured when the
     * dialog was confirmed.
     */
    private void deleteHepai(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.deleteHepai, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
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
     * After a repost the list is reloaded from page 1, so the new entry can appear in the list.
     */
    private void hepai_zhuanfa(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("id", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.hepai_zhuanfa, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                ToastUtil.show(baseBean.resultNote);
                page = 1;
                getHePaiList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Jzvd players are tracked globally, so this stops any video in this list when the
        // fragment leaves the screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Used when the fragment sits in a pager: once it is no longer the visible page, all
        // players are released.
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()) {
            Jzvd.releaseAllVideos();
        }
    }


    //是否在首页视频 自动播放 判断
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {
        private Context context;

        /**
         * Adapter positions of the first and last visible rows, updated on every scroll step.
         */
        private int firstVisibleItem = 0;
        private int lastVisibleItem = 0;
        /**
         * Last minus first, so 0 means a single row fills the visible area.
         */
        private int visibleCount = 0;

        public AutoPlayScrollListener(Context context) {
            this.context = context;
        }

        private enum VideoTagEnum {
            TAG_AUTO_PLAY_VIDEO, TAG_PAUSE_VIDEO
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Playback is chosen only after scrolling stops, not on each scroll step.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // With any other layout manager the previous counts stay unchanged.
            if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                // For example, first 4 and last 6 give 2, so the children at indexes 0, 1 and 2
                // are checked.
                visibleCount = lastVisibleItem - firstVisibleItem;
            }
        }

        private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum vte) {
            Log.e("TAD", "visibleCount:" + visibleCount);

            // With one visible row its player starts without the full-visibility test that the
            // loop below applies.
            if (visibleCount == 0) {
                if (recyclerView == null || recyclerView.getChildAt(0) == null || recyclerView.getChildAt(0).findViewById(R.id.jzvdStd) == null)
                    return;

                MyJzvdStd std = recyclerView.getChildAt(0).findViewById(R.id.jzvdStd);

                Rect rect = new Rect();
                std.getLocalVisibleRect(rect);
                handleVideo(vte, std);
            }
            // getChildAt indexes attached child views, not adapter positions. Only children 0 to
            // visibleCount are checked, and the loop stops at the first fully visible player.
            for (int i = 0; visibleCount > 0 && i <= visibleCount; i++) {
                if (recyclerView == null || recyclerView.getChildAt(i) == null || recyclerView.getChildAt(i).findViewById(R.id.jzvdStd) == null)
                    continue;

                MyJzvdStd std = recyclerView.getChildAt(i).findViewById(R.id.jzvdStd);

                Rect rect = new Rect();
                std.getLocalVisibleRect(rect);
                int videoHeight = std.getHeight();
                // play the first player that is fully visible
                if (rect.top == 0 && rect.bottom == videoHeight) {
                    handleVideo(vte, std);
                    break;
                }
            }
        }

        private void handleVideo(VideoTagEnum vte, MyJzvdStd std) {
            switch (vte) {
                case TAG_AUTO_PLAY_VIDEO: {
                    // Starting is skipped when the player is already playing, so returning to the
                    // same row does not restart it.
                    if (std.state != JzvdStd.STATE_PLAYING) {
                        Log.e("TAD", "homeGSYVideoPlayer:" + std.jzDataSource.urlsMap.get("高清"));
                        std.startVideo();
                    }
                    break;
                }
                case TAG_PAUSE_VIDEO: {
                    if (std.state != JzvdStd.STATE_PAUSE) {
                        // Pausing goes through the start button's own click handler, and it is
                        // skipped when the player is already paused.
                        std.startButton.performClick();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }


    private void requestPermissions() {
        // Request code 1005 ties the request to pmsSuccess and pmsFail, which PermissionGen calls
        // through their annotations.
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request();
    }

    private void downVideo() {
        // Downloads the video of the last clicked row, and only when its URL is non-empty.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets PermissionGen call the annotated success or failure
        // method.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is why the network callbacks check them;
        // unregistering stops events from reaching a fragment whose view is gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
