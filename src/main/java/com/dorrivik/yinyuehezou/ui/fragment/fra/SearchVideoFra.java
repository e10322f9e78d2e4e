/*
 * Shows a paged list of ensemble video posts that match a search keyword, and lets the user act on
 * each row through the shared HomeVideoAdapter. getHePaiList posts the keyword and the current
 * page to the list endpoint, then fills listBeans, which is the same list the adapter draws from.
 * Row clicks arrive as type strings and are dispatched to network calls or to other screens. Each
 * network callback edits listBeans in place and refreshes the adapter. EventBus subscribers,
 * registered in initView and unregistered in onDestroyView, apply like, collect, follow, comment
 * and new-search changes made elsewhere. An inner scroll listener starts the first fully visible
 * video once scrolling stops, and players are released when a playing row detaches, on pause, and
 * when the fragment is hidden.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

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
 * Depends on TitleFragment for rootView, userId and mOkHttpHelper. Every action method takes a row
 * index into listBeans, so that index must still be valid when the network reply arrives.
 */
public class SearchVideoFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;

    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Created once in initView over listBeans. Every change to the list is followed by a notify
     * call on this adapter.
     */
    private HomeVideoAdapter homeVideoAdapter;
    /**
     * Passed by reference to the adapter and, through IntentBean, to PlayActivity. It is only
     * cleared or appended to, never reassigned, so both keep seeing the current rows.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * One-based page index. Load-more increments it before the request, and onError decrements it
     * again, so it always names the last page requested successfully.
     */
    private int page = 1;
    /**
     * Starts at 1, so a load-more before the first reply stops at once. Afterwards it holds the
     * server's totalPage, or the previous value when the reply omits it.
     */
    private int totalPage = 1;
    /**
     * Starts from the "keyword" fragment argument and is replaced by the content of a "搜索内容"
     * event.
     */
    private String keyword;

    /**
     * Overwritten on every two-argument row click. The share-success handler uses it to choose the
     * row credited with a repost, and downVideo uses it to choose the video to save.
     */
    private int btposition = 0;//最后点击的条目位置
    /**
     * True only between opening the share dialog from this fragment and the next
     * EventShareSuccess. This keeps shares started by other screens from being counted against
     * btposition here.
     */
    private boolean mShareStarted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated into the inherited rootView field.
        rootView = inflater.inflate(R.layout.fra_home_video, container, false);
        // Binding must come before initView, because initView uses xRecyclerView and refreshLayout
        // right away.
        unbinder = ButterKnife.bind(this, rootView);
        // Sets up the list and listeners and fires the first page request.
        initView();
        return rootView;
    }

    public void initView() {
        // Registration is paired with the unregister in onDestroyView, so events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);

        // The fragment must be created with an arguments Bundle; with none, getArguments() is null
        // and this line throws.
        keyword = getArguments().getString("keyword");


        // A LinearLayoutManager is required here, because AutoPlayScrollListener reads visible
        // positions only when the layout manager is a LinearLayoutManager.
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps listBeans itself, so changes to the list show up after
        // notifyDataSetChanged.
        homeVideoAdapter = new HomeVideoAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(homeVideoAdapter);

        // The adapter reports two kinds of clicks: one with a value string (topic text) and one
        // with a type only (buttons on the row).
        homeVideoAdapter.setOnItemClickListener(new HomeVideoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String type, String value) {
                ArrayList<HuaTiItemBean> list = new ArrayList<>();
                if (!StringUtil.isEmpty(listBeans.get(position).huatiInfo)) {
                    // huatiInfo holds a JSON array of topic objects, which Gson parses into
                    // HuaTiItemBean entries.
                    list.addAll(new Gson().fromJson(listBeans.get(position).huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
                    }.getType()));
                }
                switch (type) {
                    case "话题":
                        // Every topic whose name occurs as a substring of the clicked text opens
                        // its own DaKaTopicFra. For example, text "#rock #jazz" with topics "rock"
                        // and "jazz" opens two screens, and topics with an empty name are skipped.
                        for (int i = 0; i < list.size(); i++) {
                            if (!StringUtil.isEmpty(list.get(i).huatiName)) {
                                if (value.contains(list.get(i).huatiName)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", list.get(i).huatiId);
                                    bundle.putString("title", list.get(i).huatiName);
                                    ActivitySwitcher.startFragment(getActivity(), DaKaTopicFra.class, bundle);

                                }
                            }
                        }
                        break;
                }
            }

            @Override
            public void OnItemClickListener(int position, String type) {
                // Recorded before dispatch, so share, save-video and repost handling all see the
                // row that was tapped last.
                btposition = position;
                Bundle bundle = new Bundle();
                // Filled only by the "权限" branch, which uses it as the text of the delete
                // confirmation.
                String tips = "";
                switch (type) {
                    case "个人主页":
                        bundle.putString("otherId", listBeans.get(position).authorId);
                        // For the user's own post, a SendmessageBean of type "mine" is posted over
                        // EventBus instead of opening UserDetailActivity with otherId.
                        if (SharePrefUtil.isMine(getActivity(), listBeans.get(position).authorId)) {
                            SendmessageBean sendmessageBean = new SendmessageBean();
                            sendmessageBean.type = "mine";
                            EventBus.getDefault().post(sendmessageBean);
                        } else {
                            ActivitySwitcher.start(getActivity(), UserDetailActivity.class, bundle);
                        }

                        break;
                    case "关注":
                        // The follow state flips only after the server confirms; see
                        // setMemberGuanZhu.
                        setMemberGuanZhu(position);
                        break;
                    case "评论":
                    // Comment and play taps share this branch: both open PlayActivity on the same
                    // data.
                    case "视频播放":
                        // Hands PlayActivity the list endpoint, the tapped item id, the keyword,
                        // the current paging state and the loaded rows, so the player receives the
                        // same query this fragment is showing.
                        IntentBean intentBean = new IntentBean();
                        intentBean.datatype = "0";
                        intentBean.type = "1";
                        intentBean.url = Url.getHePaiList;
                        intentBean.indexId = listBeans.get(position).id;
                        intentBean.keyword = keyword;
                        intentBean.page = page;
                        intentBean.totalPage = totalPage;
                        intentBean.datalist = listBeans;
                        bundle.putSerializable("intentBean", intentBean);
                        ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                        break;
                    case "乐谱":
                        // Only the first sheet-music entry decides the viewer. If it ends in
                        // ".pdf", that single URL goes to PdfReaderDownFra; otherwise the whole
                        // list goes to ImageReaderDownFra. yuepuList must hold at least one entry
                        // here.
                        if (listBeans.get(position).yuepuList.get(0).endsWith(".pdf")) {
                            bundle.putString("url", listBeans.get(position).yuepuList.get(0));
                            ActivitySwitcher.startFragment(requireContext(), PdfReaderDownFra.class, bundle);
                        } else {
                            // The cast requires yuepuList to be an ArrayList at runtime, because
                            // putStringArrayList accepts only that type.
                            bundle.putStringArrayList("list", (ArrayList<String>) listBeans.get(position).yuepuList);
                            ActivitySwitcher.startFragment(requireActivity(), ImageReaderDownFra.class, bundle);
                        }
                        break;
                    case "参与":
                        // Joining skips the audit when the post has audit switched off ("0") or
                        // the current user is the author. Otherwise hepaiAuditState decides: "0"
                        // shows a pending notice, "1" joins, "2" asks before re-applying, and any
                        // other value, including null, applies straight away.
                        if ("0".equals(listBeans.get(position).hepaiIfAudit) || userId.equals(listBeans.get(position).authorId)) {
                            joinHePai(position);
                        } else {
                            if ("0".equals(listBeans.get(position).hepaiAuditState)) {
                                ToastUtil.show("已提交合拍申请，待审核");
                            } else if ("1".equals(listBeans.get(position).hepaiAuditState)) {
                                joinHePai(position);
                            } else if ("2".equals(listBeans.get(position).hepaiAuditState)) {
                                // Only the right button re-applies; the left button just closes
                                // the dialog.
                                new NormalDialog(getContext(), "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                    @Override
                                    public void OnLeftClick() {

                                    }

                                    @Override
                                    public void OnRightClick() {
                                        applyJoinHePai(position);
                                    }
                                }).show();
                            } else {
                                applyJoinHePai(position);
                            }
                        }
                        break;

                    case "点赞":
                        setHePaiDianZan(position);
                        break;
                    case "收藏":
                        setHePaiCollection(position);
                        break;

                    case "分享":
                        // The share fields are static in AppConsts, so each share overwrites what
                        // the previous share set. The link is built from the item id.
                        AppConsts.SHAREURL = "https://app.example/h5/#/pages/hepai/hepai?id=" + listBeans.get(position).id;
                        AppConsts.SHARETIT = listBeans.get(position).title;
                        AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                        // The image address is the video URL with AppConsts.ViDEOEND appended.
                        AppConsts.SHAREIMG = listBeans.get(position).video + AppConsts.ViDEOEND;//视频截图地址
                        boolean ifxiazai;
                        // Download is treated as enabled only when ifxiazai is neither empty nor
                        // "0". For example, "1" gives true and null gives false.
                        if (StringUtil.isEmpty(listBeans.get(position).ifxiazai) || listBeans.get(position).ifxiazai.equals("0")) {
                            ifxiazai = false;
                        } else {
                            ifxiazai = true;
                        }
                        // The dialog gets the author id and download flag, and reports the chosen
                        // menu entry by name to the switch below.
                        HePaiDetailsShareFra hePaiDetailsShareFra = new HePaiDetailsShareFra().setOnMenuItemClick(listBeans.get(position).authorId, ifxiazai, new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(String name) {
                                switch (name) {
                                    case "权限":
                                        //是否开启下载，0不开
                                        boolean ifDown = StringUtil.isEmpty(listBeans.get(position).ifxiazai) || listBeans.get(position).ifxiazai.equals("0") ? false : true;
                                        //是否开启分割，1不开
                                        boolean ifSplit = listBeans.get(position).geziSum.equals("1") ? false : true;
                                        //是否开启审核，0不开
                                        boolean ifAudit = listBeans.get(position).hepaiIfAudit.equals("0") ? false : true;
                                        // The three flags plus sheinengkan only set up the
                                        // permissions dialog; its menu callback does nothing.
                                        QuanXianDialogFra quanXianDialogFra = new QuanXianDialogFra().setOnMenuItemClick(ifDown, ifSplit, ifAudit, listBeans.get(position).sheinengkan, new QuanXianDialogFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String name) {

                                            }
                                        });
                                        quanXianDialogFra.show(getChildFragmentManager(), "");
                                        break;
                                    case "保存视频":
                                        // Saving goes through the storage-permission request; on
                                        // success, pmsSuccess downloads the video of btposition,
                                        // which this tap has just set.
                                        requestPermissions();
                                        break;
                                    case "删除":
                                        String deleteTips = "";
                                        // getHePaiList sets leixing to "1" on every row, so rows
                                        // loaded here get the ensemble-delete text. A value
                                        // outside "1" to "3" would leave the message empty.
                                        switch (listBeans.get(position).leixing) {
                                            case "1":
                                                deleteTips = "请确认是否删除此合拍";
                                                break;
                                            case "2":
                                                deleteTips = "请确认是否删除此帖子";
                                                break;
                                            case "3":
                                                deleteTips = "请确认是否删除此打卡";
                                                break;
                                        }
                                        new NormalDialog(getContext(), "提示", deleteTips, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                            @Override
                                            public void OnLeftClick() {

                                            }

                                            @Override
                                            public void OnRightClick() {
                                                // The delete request is sent only after the
                                                // right-button confirmation.
                                                deleteHepai(position);
                                            }
                                        }).show();

                                        break;
                                    case "举报":
                                        // Opens the report dialog with the post id and an empty
                                        // second argument; its callback does nothing.
                                        JubaoFra jubaoFra = new JubaoFra().setOnMenuItemClick(listBeans.get(position).id, "", new JubaoFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String name) {

                                            }
                                        });
                                        jubaoFra.show(getChildFragmentManager(), "");
                                        break;
                                    case "好友":
                                        // Holds a fresh Bundle, separate from the outer one,
                                        // carrying the post id and its leixing for ShareFriendFra.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id",listBeans.get(position).id);
                                        bundle.putString("type",listBeans.get(position).leixing);
                                        ActivitySwitcher.startFragment(getActivity(), ShareFriendFra.class,bundle);
                                        break;
                                }
                            }
                        });
                        // Set before the dialog is shown so that a success event from this share
                        // is attributed to btposition.
                        mShareStarted = true;
                        hePaiDetailsShareFra.show(getChildFragmentManager(), "");
                        break;
                    case "权限":
                        // This "权限" tap goes straight to a delete confirmation, building its text
                        // the same way as the share-menu delete.
                        switch (listBeans.get(position).leixing) {
                            case "1":
                                tips = "请确认是否删除此合拍";
                                break;
                            case "2":
                                tips = "请确认是否删除此帖子";
                                break;
                            case "3":
                                tips = "请确认是否删除此打卡";
                                break;
                        }
                        new NormalDialog(getContext(), "提示", tips, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

        });

        // Only detach is handled: rows scrolled out of the window may stop the player.
        xRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a jzvdStd view have no player and are ignored.
                Jzvd videoView = view.findViewById(R.id.jzvdStd);
                if (videoView == null) return;
                // The global player is released only when the detached row's data source contains
                // the URL now playing. Detaching some other video row leaves playback alone.
                if (Jzvd.CURRENT_JZVD != null && videoView.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD
                        .jzDataSource.getCurrentUrl())) {
                    // 全屏播放时不释放
                    if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        // releaseAllVideos stops every player, not just this row's.
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        // 添加播放监听
        xRecyclerView.addOnScrollListener(new AutoPlayScrollListener(getContext()));

        // One listener serves both gestures and shares the page field with getHePaiList.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last known page is loaded, the footer switches to "no more data" and no
                // request is sent. For example, with totalPage 3 and page 3, nothing is requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is raised before the request; onError lowers it again if the request
                // fails.
                page++;
                getHePaiList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the next reply clear listBeans before adding rows.
                page = 1;
                getHePaiList();
                // Clears an earlier "no more data" state so load-more works again after the
                // refresh.
                refreshLayout.setNoMoreData(false);
            }
        });

        // First page load for the initial keyword.
        getHePaiList();
    }

    /**
     * Runs on the main thread, so it may edit listBeans and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendmessageBean sb) {
        // Each case updates every matching row, because the same post or author can appear in more
        // than one row.
        switch (sb.type) {
            case "点赞与取消点赞":
                //点赞
                for (int i = 0; i < listBeans.size(); i++) {
                    // Rows are matched by post id, and both the flag and the count are copied from
                    // the event.
                    if (listBeans.get(i).id.equals(sb.id)) {
                        listBeans.get(i).ifDianzan = sb.ifDianzan;
                        listBeans.get(i).dianzanNum = sb.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "收藏与取消收藏":
                //收藏
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(sb.id)) {
                        listBeans.get(i).ifCollection = sb.ifCollection;
                        listBeans.get(i).collectionNum = sb.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "关注与取消关注":
                for (int i = 0; i < listBeans.size(); i++) {
                    // Follow state is per author, so every row by that author is updated.
                    if (listBeans.get(i).authorId.equals(sb.fromUserId)) {
                        listBeans.get(i).ifGuanzhu = sb.ifGuanzhu;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "详情评论":
                //评论
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(sb.id)) {
                        // The stored count is a decimal string, so it is parsed, raised by one and
                        // stored back. For example, "5" becomes "6"; a non-numeric value throws.
                        listBeans.get(i).pinglunNum = "" + (Integer.parseInt(listBeans.get(i).pinglunNum) + 1);
                        // The preview comment changes only for a non-empty comment, and it is
                        // shown under the current user's saved nickname.
                        if (!StringUtil.isEmpty(sb.content)) {
                            listBeans.get(i).pinglunNickname = SharePrefUtil.getString(getContext(), "nick_name", "");
                            listBeans.get(i).pinglunContent = sb.content;//最新的一条评论的内容
                        }
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "搜索内容":
                // A new search reuses this fragment: the keyword is replaced, paging restarts at
                // 1, "no more data" is cleared, and the page-1 reply replaces the list.
                keyword=sb.content;
                page=1;
                refreshLayout.setNoMoreData(false);
                getHePaiList();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(EventShareSuccess ev) {
        // The share dialog does not carry a position, so the last tapped row is credited with the
        // repost, only for a share this fragment opened.
        if (!mShareStarted) {
            return;
        }
        // Cleared before the request, so a second success event for the same share is not counted
        // again.
        mShareStarted = false;
        addHePaiZhuanFa(btposition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventHePaiTikTokComment ev) {
        // ev.position is used directly as a listBeans index, so the sender must use this list's
        // positions, and the count string must be numeric.
        listBeans.get(ev.position).pinglunNum = "" + (Integer.parseInt(listBeans.get(ev.position).pinglunNum) + 1);
        homeVideoAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches page `page` for `keyword`; the other filters are sent empty.
     */
    private void getHePaiList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", "");
        params.put("city", "");
        params.put("keyword", keyword);
        params.put("huatiId", "");
        params.put("pageNo", page);
        // pageSize goes as the string "10", while pageNo goes as an int.
        params.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), Url.getHePaiList, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage arrives as a string. When it is null, the previous value is kept and
                // load-more keeps its old limit.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // After onDestroyView the bound views are null, so a late reply stops here and
                // leaves listBeans untouched; only totalPage has already been updated.
                if (refreshLayout == null) return;
                // Both spinners are finished whichever gesture started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the list; later pages are appended.
                if (page == 1) listBeans.clear();

                // A null dataList adds nothing, but on page 1 the list has still been cleared, so
                // the empty view is shown.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // Every row is given leixing "1", including rows from earlier pages. The delete
                // prompts rely on this value.
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).leixing = "1";
                }
                homeVideoAdapter.notifyDataSetChanged();
                // The empty-state layout is shown only when no rows are loaded at all.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again. For example, page 2 becomes 3, the request fails, and page goes back
                // to 2.
                if (page > 1) page--;
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 关注或取消关注
     */
    private void setMemberGuanZhu(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", listBeans.get(position).authorId);
        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // A result other than "0" shows the server's note and leaves the list as it is.
                if (!"0".equals(bean.result)) {
                    ToastUtil.show(bean.resultNote);
                    return;
                }
                // The new state is decided by the tapped row's current flag. "0" turns every row
                // of that author to "1"; any other value turns them to "0".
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
            public void onError(Response call, int errorNum, Exception e) {

            }
        });
    }

    /**
     * 合拍详情 点赞或取消
     */

    private void setHePaiDianZan(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setHePaiDianZan, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // The like state is flipped locally from the row's flag. "0" becomes "1" and the
                // count goes up by one; anything else becomes "0" and the count goes down but not
                // below zero. For example, "0" stays "0".
                if ("0".equals(listBeans.get(position).ifDianzan)) {
                    listBeans.get(position).ifDianzan = "1";
                    int dianzanNum = Integer.parseInt(listBeans.get(position).dianzanNum) + 1;
                    listBeans.get(position).dianzanNum = String.valueOf(dianzanNum);
                } else {
                    listBeans.get(position).ifDianzan = "0";
                    int dianzanNum = Integer.parseInt(listBeans.get(position).dianzanNum);
                    if (dianzanNum > 0) dianzanNum--;
                    listBeans.get(position).dianzanNum = String.valueOf(dianzanNum);
                }
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(bean.resultNote);
            }

            @Override
            public void onError(Response call, int errorNum, Exception e) {

            }
        });
    }

    /**
     * 合拍详情 收藏或取消
     */

    private void setHePaiCollection(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // Same toggle as likes, applied to the collection flag and count, with the count
                // not allowed to fall below zero.
                if ("0".equals(listBeans.get(position).ifCollection)) {
                    listBeans.get(position).ifCollection = "1";
                    int collectionNum = Integer.parseInt(listBeans.get(position).collectionNum) + 1;
                    listBeans.get(position).collectionNum = String.valueOf(collectionNum);
                } else {
                    listBeans.get(position).ifCollection = "0";
                    int collectionNum = Integer.parseInt(listBeans.get(position).collectionNum);
                    if (collectionNum > 0) collectionNum--;
                    listBeans.get(position).collectionNum = String.valueOf(collectionNum);
                }
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(bean.resultNote);
            }

            @Override
            public void onError(Response call, int errorNum, Exception e) {

            }
        });
    }

    /**
     * Builds what a join screen receives: filelist holds one DataListBean per existing part with
     * its mix values, and dataListBean summarises the post with its parts copied as Items.
     */
    private void joinHePai(int position) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();
        for (int i = 0; i < listBeans.get(position).items.size(); i++) {
            DataListBean dataListBean = new DataListBean();
            // sort is a string on the incoming item but an int on DataListBean, so a non-numeric
            // sort throws here.
            dataListBean.sort = Integer.parseInt(listBeans.get(position).items.get(i).sort);
            dataListBean.video = listBeans.get(position).items.get(i).video;
            dataListBean.memberId = listBeans.get(position).items.get(i).memberId;
            dataListBean.weitiaozhi = listBeans.get(position).items.get(i).weitiaozhi;
            dataListBean.shengyinzhi = listBeans.get(position).items.get(i).shengyinzhi;
            dataListBean.suofangzhi = listBeans.get(position).items.get(i).suofangzhi;
            filelist.add(dataListBean);
        }

        // The part list is copied item by item rather than shared, so the join screen does not
        // hold the row's own Items objects.
        ArrayList<DataListBean.Items> itemslist = new ArrayList<>();
        DataListBean dataListBean = new DataListBean();
        dataListBean.title = listBeans.get(position).title;
        dataListBean.content = listBeans.get(position).content;
        dataListBean.yuepu = listBeans.get(position).yuepu;
        dataListBean.video = listBeans.get(position).video;
        dataListBean.hepaiId = listBeans.get(position).id;
        dataListBean.yuepuList = listBeans.get(position).yuepuList;
        //节拍器参数
        dataListBean.jiepaiqiIfOpen = listBeans.get(position).jiepaiqiIfOpen;
        dataListBean.jiepaiqiBpm = listBeans.get(position).jiepaiqiBpm;
        dataListBean.jiepaiqiJiepai = listBeans.get(position).jiepaiqiJiepai;
        //话题参数
        dataListBean.huatiInfo = listBeans.get(position).huatiInfo;
        for (int i = 0; i < listBeans.get(position).items.size(); i++) {
            DataListBean.Items items = new DataListBean.Items();
            items.sort = listBeans.get(position).items.get(i).sort;
            items.video = listBeans.get(position).items.get(i).video;
            items.memberId = listBeans.get(position).items.get(i).memberId;
            items.videoImg = listBeans.get(position).items.get(i).videoImg;
            itemslist.add(items);
        }
        dataListBean.items = itemslist;

        // geziSum, the number of grid cells, chooses the join screen. Values "2" and "3" also
        // check gezitype for a layout variant; a value outside "1" to "9" opens nothing.
        switch (listBeans.get(position).geziSum) {
            case "1":
                bundle.putSerializable("mineVideoBean", dataListBean);
                bundle.putSerializable("filelist", filelist);
                ActivitySwitcher.startFragment(getActivity(), VocalOneFra.class, bundle);
                break;
            case "2":
                bundle.putSerializable("mineVideoBean", dataListBean);
                bundle.putSerializable("filelist", filelist);
                if (StringUtil.isEmpty(listBeans.get(position).gezitype)) {
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoTwoFra.class, bundle);
                }
                break;
            case "3":
                bundle.putSerializable("mineVideoBean", dataListBean);
                bundle.putSerializable("filelist", filelist);
                if (StringUtil.isEmpty(listBeans.get(position).gezitype)) {
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeFra.class, bundle);
                } else {
                    // With three cells, only gezitype "32" or "33" opens a screen; any other
                    // non-empty value opens nothing.
                    switch (listBeans.get(position).gezitype) {
                        case "32":
                            ActivitySwitcher.startFragment(getActivity(), VocalThreeTwoFra.class, bundle);
                            break;
                        case "33":
                            ActivitySwitcher.startFragment(getActivity(), VocalThreeThreeFra.class, bundle);
                            break;
                    }
                }
                break;
            case "4":
                bundle.putSerializable("mineVideoBean", dataListBean);
                bundle.putSerializable("filelist", filelist);
                ActivitySwitcher.startFragment(getActivity(), VocalFourFra.class, bundle);
                break;
            case "5":
                bundle.putSerializable("mineVideoBean", dataListBean);
                bundle.putSerializable("filelist", filelist);
                ActivitySwitcher.startFragment(getActivity(), VocalFiveFra.class, bundle);
                break;
            case "6":
                bundle.putSerializable("mineVideoBean", dataListBean);
                bundle.putSerializable("filelist", filelist);
                ActivitySwitcher.startFragment(getActivity(), VocalSixFra.class, bundle);
                break;
            case "7":
                bundle.putSerializable("mineVideoBean", dataListBean);
                bundle.putSerializable("filelist", filelist);
                ActivitySwitcher.startFragment(getActivity(), VocalSevenFra.class, bundle);
                break;
            case "8":
                bundle.putSerializable("mineVideoBean", dataListBean);
                bundle.putSerializable("filelist", filelist);
                ActivitySwitcher.startFragment(getActivity(), VocalEightFra.class, bundle);
                break;
            case "9":
                bundle.putSerializable("mineVideoBean", dataListBean);
                bundle.putSerializable("filelist", filelist);
                ActivitySwitcher.startFragment(getActivity(), VocalNineFra.class, bundle);
                break;
        }

    }

    /**
     * 合拍详情添加转发
     */

    private void addHePaiZhuanFa(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.addHePaiZhuanFa, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // Runs on any success reply without reading bean.result, and adds one to the
                // string count, for example "7" to "8".
                ToastUtil.show("转发成功");
                int zhuanfaNum = Integer.parseInt(listBeans.get(position).zhuanfa) + 1;
                listBeans.get(position).zhuanfa = String.valueOf(zhuanfaNum);
                // Only the reposted row is rebound, not the whole list.
                homeVideoAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response call, int errorNum, Exception e) {

            }
        });
    }

    private void applyJoinHePai(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.applyJoinHePai, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if (!"0".equals(bean.result)) {
                    ToastUtil.show(bean.resultNote);
                    return;
                }
                ToastUtil.show("申请已提交");
                // Marking the row "0" locally means the next "参与" tap shows the pending notice
                // without asking the server.
                listBeans.get(position).hepaiAuditState = "0";
                homeVideoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response call, int errorNum, Exception e) {

            }
        });
    }

    /**
     * 删除合拍
     */
    private void deleteHepai(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.deleteHepai, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // Removes the row at the index captured when the dialog was confirmed, then
                // rebinds the whole list.
                listBeans.remove(position);
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(bean.resultNote);
            }

            @Override
            public void onError(Response call, int errorNum, Exception e) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any playing video stops when the fragment leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is hidden inside a pager, playback is stopped even though onPause may
        // not run.
        if (!this.getUserVisibleHint()) {
            JzvdStd.releaseAllVideos();
        }
    }


    /**
     * 自动播放类
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Stored by the constructor; the listener's own methods take the RecyclerView as a
         * parameter.
         */
        Context context;
        // 第一个可见的ITEM
        private int firstVisibleItem = 0;
        // 最后一个可见的ITEM
        private int lastVisibleItem = 0;
        // 可见ITEM的数量
        private int visibleCount = 0;


        public AutoPlayScrollListener(Context context) {
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Auto-play is checked only once scrolling settles, not during each scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 滑动停止后自动播放可见的视频
                autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 获取最后一个可见ITEM的位置，只有LinearLayoutManager可以获取这个值
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                // These values are refreshed only in onScrolled, so before the first scroll all
                // three stay 0.
                firstVisibleItem = linearManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearManager.findLastVisibleItemPosition();
                // This is one less than the number of visible rows. For example, rows 4 to 6
                // visible give visibleCount 2, and a single row gives 0.
                visibleCount = lastVisibleItem - firstVisibleItem;

            }
        }

        /**
         * 计算recyclerView滑动停止后可见item的偏移，找到完整可见的视频并播放
         **/
        private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum tag) {
            Log.e("TAD", "visibleCount:" + visibleCount);
            // With one visible row, child 0 is played without checking whether it is fully on
            // screen. The visible rectangle computed next is discarded.
            if (visibleCount == 0) {
                if (recyclerView == null || recyclerView.getChildAt(0) == null || recyclerView.getChildAt(0).findViewById(R.id.jzvdStd) == null)
                    return;
                MyJzvdStd itemVideoView = recyclerView.getChildAt(0).findViewById(R.id.jzvdStd);
                if (itemVideoView != null) {
                    itemVideoView.getLocalVisibleRect(new Rect());
                    handleVideo(tag, itemVideoView);
                }
            } else {
                // getChildAt indexes the attached children in layout order, not adapter positions.
                // The loop checks children 0 to visibleCount.
                for (int i = 0; i <= visibleCount; i++) {
                    if (recyclerView == null
                            || recyclerView.getChildAt(i) == null
                            || recyclerView.getChildAt(i).findViewById(R.id.jzvdStd) == null)
                        continue;
                    MyJzvdStd itemVideoView = recyclerView.getChildAt(i).findViewById(R.id.jzvdStd);
                    if (itemVideoView == null)
                        continue;
                    // A video counts as fully visible when its local visible rectangle starts at
                    // its top and ends at its full height. For example, with height 400, bounds
                    // 0..400 plays while 60..400 is skipped.
                    Rect bounds = new Rect();
                    itemVideoView.getLocalVisibleRect(bounds);
                    int videoHeight = itemVideoView.getHeight();
                    if (bounds.top == 0 && (bounds.bottom == videoHeight)) {
                        // Only the first fully visible video is handled, then the method returns.
                        handleVideo(tag, itemVideoView);
                        return;
                    }
                }
            }
        }

        /**
         * Reacts to the requested action for one player and ignores a null player.
         */
        private void handleVideo(VideoTagEnum tag, MyJzvdStd jzvd) {
            switch (tag) {
                case TAG_AUTO_PLAY_VIDEO:
                    if (jzvd == null) return;
                    // startVideo is called in every state except STATE_PLAYING, so a paused or
                    // finished video is restarted.
                    if (jzvd.state != Jzvd.STATE_PLAYING) {
                        Log.e("TAD", "homeGSYVideoPlayer:" + jzvd.jzDataSource.urlsMap.get("高清"));
                        jzvd.startVideo();
                    }
                    break;
                // Clicks the start button unless the player is already paused; that button's own
                // logic decides what the click does.
                case TAG_PAUSE_VIDEO:
                    if (jzvd == null) return;
                    if (jzvd.state != Jzvd.STATE_PAUSE) {
                        jzvd.startButton.performClick();
                    }
                    break;
                default:
                    break;
            }

        }

        /**
         * 视频播放标签
         **/
        private enum VideoTagEnum {
            /**
             * Selects the action handleVideo performs on the chosen player.
             */
            TAG_AUTO_PLAY_VIDEO, TAG_PAUSE_VIDEO;
        }

    }

    private void requestPermissions() {
        // Request code 1005 ties this request to pmsSuccess and pmsFail through the PermissionGen
        // annotations.
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request();
    }

    private void downVideo() {
        // Uses btposition, the row tapped last, and skips rows whose video URL is empty.
        if (!StringUtil.isEmpty(listBeans.get(btposition).video)) {
            DownloadVideoUtil.downMp4(requireContext(), listBeans.get(btposition).video);
        }
    }

    /**
     * Called by PermissionGen once both storage permissions are granted for code 1005.
     */
    @PermissionSuccess(requestCode = 1005)
    public void pmsSuccess() {
        downVideo();
    }

    /**
     * Called by PermissionGen when the permissions are refused, and only shows a notice.
     */
    @PermissionFail(requestCode = 1005)
    public void pmsFail() {
        ToastUtil.show("使用此功能需要存储权限");
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGen only calls the annotated success and failure methods when the system
        // result is forwarded to it here.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register in initView. After unbind, the bound views are
        // null, which the list callbacks check through refreshLayout.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
