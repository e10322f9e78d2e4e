/*
 * Shows a pull-to-refresh, paged list of discussion posts under two tabs and lets the user act on
 * each post. getTaoLunList loads pages into listBeans, which is the one list shared by the
 * adapter, the click handlers and the auto-play scroll listener, so all of them index the same
 * items by position. Item clicks dispatch on an action label to network calls that update
 * listBeans in place and then notify the adapter. EventBus events posted elsewhere keep like,
 * collect, follow and comment counts in step. Videos auto-start when scrolling stops and are
 * released on detach, pause or when the page is hidden.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.HomeVideoAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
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
import com.dorrivik.yinyuehezou.ui.fragment.home.PublishTaoLunFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.TaolunDetailsAct;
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
 * 首页--话题页面
 */
public class HomeTaoLunFra extends TitleFragment implements View.OnClickListener {

    /**
     * Views injected by ButterKnife in onCreateView; they are only usable between the bind there
     * and the unbind in onDestroyView.
     */
    @BindView(R.id.mytablayout)
    SegmentTabLayout mytablayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.imAdd)
    ImageView imAdd;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can release the view bindings.
     */
    Unbinder unbinder;

    /**
     * Built over the same listBeans instance, so every change to that list must be followed by a
     * notify call for the rows to redraw.
     */
    private HomeVideoAdapter homeVideoAdapter;
    /**
     * Shared backing list: the adapter, AutoPlayScrollListener and all click handlers read it by
     * position, so it is only cleared and refilled in place, never reassigned.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Last page loaded, starting at 1; load-more raises it before requesting and a failed request
     * lowers it again.
     */
    private int page = 1;
    /**
     * Page count reported by the server; load-more stops asking once page reaches it.
     */
    private int totalPage = 1;
    /**
     * Tab labels are matched by their text in onTabSelect, so renaming one means changing the
     * checks there as well.
     */
    private String[] tabs = {"最新", "最热"};
    /**
     * Sort value sent as "type" to the list request: "1" for the first tab, "2" for the second; it
     * is also handed to PlayActivity so it can keep paging the same query.
     */
    private String type = "1";
    /**
     * Created on the first tap of imAdd and reused after that; only its content view is replaced
     * on each open.
     */
    private BottomSheetDialog pushDialog;
    /**
     * Position of the most recently clicked item for any action; the share-success handler and the
     * video download read it later, after the click has finished.
     */
    private int btposition = 0;
    /**
     * Set when the share menu is opened from this list and cleared by the first share-success
     * event, so share events that did not start here do not raise a forward count.
     */
    private boolean mShareStarted = false;

    /**
     * Inflates the layout, binds views, then runs initView; initView registers with EventBus,
     * which onDestroyView undoes, so the two must stay paired per view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_home_taolun, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Wires the tabs, list, adapter callbacks, detach and scroll listeners and refresh handling,
     * then starts the first load with page 1 and type "1".
     */
    public void initView() {
        EventBus.getDefault().register(this);
        imAdd.setOnClickListener(this);
        mytablayout.setTabData(tabs);
        //点击tab监听
        mytablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Picking a tab sets type, resets page to 1 and clears the no-more-data flag, so
                // the response replaces the list; e.g. tapping the second tab sends type "2",
                // pageNo 1, and onSuccess clears listBeans before adding the results.
                if ("最新".equals(tabs[position])) {
                    type = "1";
                }
                if ("最热".equals(tabs[position])) {
                    type = "2";
                }
                page = 1;
                refreshLayout.setNoMoreData(false);
                getTaoLunList();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A one-column staggered grid; AutoPlayScrollListener reads visible positions for both
        // staggered and linear managers.
        xRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        homeVideoAdapter = new HomeVideoAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(homeVideoAdapter);

        homeVideoAdapter.setOnItemClickListener(new HomeVideoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String name) {
                // Stored before dispatching so callbacks that fire later, such as share success
                // and the permission result, still know which item was acted on.
                btposition = position;
                Bundle bundle = new Bundle();
                // The adapter passes an action label; labels not listed here do nothing.
                switch (name) {
                    case "个人主页": {
                        bundle.putString("otherId", listBeans.get(position).authorId);
                        // For the user's own post a SendmessageBean of type "mine" is posted
                        // instead of opening a profile page; the receiver decides what happens
                        // next.
                        if (SharePrefUtil.isMine(getActivity(), listBeans.get(position).authorId)) {
                            SendmessageBean messageBean = new SendmessageBean();
                            messageBean.type = "mine";
                            EventBus.getDefault().post(messageBean);
                        } else
                            ActivitySwitcher.start(getActivity(), UserDetailActivity.class, bundle);
                        break;
                    }
                    case "点赞":
                        setTaoLunDianZan(position);
                        break;
                    case "评论":
                        // A post with no images and an empty video opens the text detail page with
                        // its id and position; any post with media opens PlayActivity instead.
                        if (listBeans.get(position).imgs.size() == 0 && listBeans.get(position).video.isEmpty()) {
                            bundle.putString("taolunId", listBeans.get(position).id);
                            bundle.putInt("position", position);
                            ActivitySwitcher.start(getContext(), TaolunDetailsAct.class, bundle);
                        } else {
                            // The player gets only media posts, in list order: e.g. items [text,
                            // video, image] become [video, image]. indexId marks the clicked one,
                            // and url, type, page and totalPage let PlayActivity keep loading
                            // further pages of the same query.
                            List<DataListBean> listBeans1 = new ArrayList<>();
                            for (int i = 0; i < listBeans.size(); i++) {
                                if (listBeans.get(i).imgs.size() != 0 || !listBeans.get(i).video.isEmpty()) {
                                    listBeans1.add(listBeans.get(i));
                                }
                            }
                            IntentBean intentBean = new IntentBean();
                            intentBean.datatype = "2";
                            intentBean.type = type;
                            intentBean.url = Url.getTaoLunList;
                            intentBean.indexId = listBeans.get(position).id;
                            intentBean.page = page;
                            intentBean.totalPage = totalPage;
                            intentBean.datalist = listBeans1;
                            bundle.putSerializable("intentBean", intentBean);
                            ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                        }
                        break;
                    // Same routing as the comment action: text-only posts go to the detail page,
                    // media posts go to the player.
                    case "视频播放":
                        if (listBeans.get(position).imgs.size() == 0 && listBeans.get(position).video.isEmpty()) {
                            bundle.putString("taolunId", listBeans.get(position).id);
                            bundle.putInt("position", position);
                            ActivitySwitcher.start(getContext(), TaolunDetailsAct.class, bundle);
                        } else {
                            List<DataListBean> listBeans1 = new ArrayList<>();
                            for (int i = 0; i < listBeans.size(); i++) {
                                if (listBeans.get(i).imgs.size() != 0 || !listBeans.get(i).video.isEmpty()) {
                                    listBeans1.add(listBeans.get(i));
                                }
                            }
                            IntentBean intentBean = new IntentBean();
                            intentBean.datatype = "2";
                            intentBean.type = type;
                            intentBean.url = Url.getTaoLunList;
                            intentBean.indexId = listBeans.get(position).id;
                            intentBean.page = page;
                            intentBean.totalPage = totalPage;
                            intentBean.datalist = listBeans1;
                            bundle.putSerializable("intentBean", intentBean);
                            ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                        }
                        break;
                    case "分享":
                        // Share data is put into the AppConsts static fields before the menu is
                        // shown. The title falls back to fixed text when content is empty, and the
                        // image is the first picture, an empty string, or the video URL with the
                        // ViDEOEND suffix for video posts.
                        AppConsts.SHAREURL = Url.taolun + listBeans.get(position).id;
                        if (StringUtil.isEmpty(listBeans.get(position).content)) {
                            AppConsts.SHARETIT = "我在合奏吧发布了帖子";
                        } else {
                            AppConsts.SHARETIT = listBeans.get(position).content;
                        }
                        AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                        if (StringUtil.isEmpty(listBeans.get(position).video)) {
                            if (listBeans.get(position).imgs.size() > 0) {
                                AppConsts.SHAREIMG = listBeans.get(position).imgs.get(0);
                            } else AppConsts.SHAREIMG = "";
                        } else {
                            AppConsts.SHAREIMG = listBeans.get(position).video + AppConsts.ViDEOEND;
                        }
                        // Saving is offered only when ifxiazai is non-empty and not "0".
                        boolean xiazai = false;
                        if (!StringUtil.isEmpty(listBeans.get(position).ifxiazai) && !listBeans.get(position).ifxiazai.equals("0")) {
                            xiazai = true;
                        }
                        // Marks this share as started here; onShareSuccessEvent checks the flag
                        // before counting a forward.
                        mShareStarted = true;
                        HePaiDetailsShareFra fra2 = new HePaiDetailsShareFra();
                        fra2.setOnMenuItemClick(listBeans.get(position).authorId, xiazai, false, false, new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(String item) {
                                switch (item) {
                                    // The download itself runs only after permission is granted,
                                    // in pmsSuccess, which finds the post again through
                                    // btposition.
                                    case "保存视频":
                                        requestPermissions();
                                        break;
                                    case "删除":
                                        String content1 = "";
                                        // Confirmation text depends on leixing; getTaoLunList sets
                                        // every loaded item to "2", so list items get the post
                                        // wording, and any other value leaves the text empty.
                                        switch (listBeans.get(position).leixing) {
                                            case "1":
                                                content1 = "请确认是否删除此合拍";
                                                break;
                                            case "2":
                                                content1 = "请确认是否删除此帖子";
                                                break;
                                            case "3":
                                                content1 = "请确认是否删除此打卡";
                                                break;
                                        }
                                        // The right button confirms and sends the delete request;
                                        // the left button only closes the dialog.
                                        new NormalDialog(getContext(), "提示", content1, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                            @Override
                                            public void OnRightClick() {
                                                deleteHepai(position);
                                            }

                                            @Override
                                            public void OnLeftClick() {

                                            }
                                        }).show();
                                        break;
                                    case "举报":
                                        JubaoFra fra = new JubaoFra();
                                        fra.setOnMenuItemClick(listBeans.get(position).id, "", new JubaoFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String item) {
                                            }
                                        }).show(getChildFragmentManager(), "");
                                        break;
                                    case "好友":
                                        // In this branch nothing else has been put into the
                                        // bundle, so the friend-share page receives only the post
                                        // id and its type.
                                        bundle.putString("id", listBeans.get(position).id);
                                        bundle.putString("type", listBeans.get(position).leixing);
                                        ActivitySwitcher.startFragment(getActivity(), ShareFriendFra.class, bundle);
                                        break;
                                    case "权限":
                                        QuanXianDialogFra dialogFra = new QuanXianDialogFra();
                                        dialogFra.setOnMenuItemClick(false, false, false, listBeans.get(position).sheinengkan, new QuanXianDialogFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String item) {
                                            }
                                        }).show(getChildFragmentManager(), "");
                                        break;
                                }
                            }
                        }).show(getChildFragmentManager(), "");
                        break;

                    case "关注":
                        setMemberGuanZhu(position);
                        break;
                    case "收藏":
                        setHePaiCollection(position);
                        break;
                    // This item-level action shows the same delete confirmation as the share
                    // menu's delete entry and calls deleteHepai on confirm.
                    case "权限":
                        String content = "";
                        switch (listBeans.get(position).leixing) {
                            case "1":
                                content = "请确认是否删除此合拍";
                                break;
                            case "2":
                                content = "请确认是否删除此帖子";
                                break;
                            case "3":
                                content = "请确认是否删除此打卡";
                                break;
                        }
                        new NormalDialog(getContext(), "提示", content, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

            // Three-argument variant of the callback; only the "话题" label is matched and it
            // performs no action.
            @Override
            public void OnItemClickListener(int position, String name, String content) {
                switch (name) {
                    case "话题":
                        break;
                }
            }
        });

        xRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row leaves the screen, playback is released only if that row's player
                // holds the URL now playing and the player is not fullscreen, so fullscreen video
                // survives scrolling.
                Jzvd jzvd = view.findViewById(R.id.jzvdStd);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        // Given the same listBeans reference so the positions it reads match the adapter's rows.
        xRecyclerView.addOnScrollListener(new AutoPlayScrollListener(getContext(), listBeans));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // At the last page it only sets the no-more-data flag and sends no request; e.g.
                // page 3 of 3 stops, while page 2 of 3 moves to page 3 and fetches it.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getTaoLunList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1, and the response then clears and refills the list.
                page = 1;
                getTaoLunList();
                refreshLayout.setNoMoreData(false);
            }
        });
        // First load for the default tab.
        getTaoLunList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imAdd:
                // The dialog object is kept, but the sheet layout is inflated again each time and
                // set as its content, so the listeners below always belong to the views being
                // shown.
                if (pushDialog == null) {
                    pushDialog = new BottomSheetDialog(getContext());
                }
                View parent = LayoutInflater.from(getContext()).inflate(R.layout.push_tao_lun, null);
                TextView tvPic = parent.findViewById(R.id.tvPic);
                TextView tvVideo = parent.findViewById(R.id.tvVideo);
                TextView tvText = parent.findViewById(R.id.tvText);
                TextView tvCancel = parent.findViewById(R.id.tvCancel);
                tvPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // PublishTaoLunFra gets a type code for each choice: pictures "2", video
                        // "3", text "1".
                        bundle.putString("type", "2");
                        ActivitySwitcher.startFragment(getContext(), PublishTaoLunFra.class, bundle);
                        pushDialog.dismiss();
                    }
                });

                tvVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "3");
                        ActivitySwitcher.startFragment(getContext(), PublishTaoLunFra.class, bundle);
                        pushDialog.dismiss();
                    }
                });
                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        ActivitySwitcher.startFragment(getContext(), PublishTaoLunFra.class, bundle);
                        pushDialog.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pushDialog.dismiss();
                    }
                });

                pushDialog.setContentView(parent);
                pushDialog.show();
                break;
        }
    }

    /**
     * 收藏与取消收藏
     */
    private void setHePaiCollection(int postion) {
        // Posts uid and the post id under "hepaiId". On success it flips ifCollection based on the
        // local value, not the response, and adjusts the count parsed from a string: e.g. "0" with
        // "5" becomes "1" with "6", while removing at "0" stays at "0".
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", listBeans.get(postion).id);

        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(listBeans.get(postion).ifCollection)) {//收藏
                    listBeans.get(postion).ifCollection = "1";
                    int i = Integer.parseInt(listBeans.get(postion).collectionNum) + 1;
                    listBeans.get(postion).collectionNum = String.valueOf(i);
                } else {//取消收藏
                    listBeans.get(postion).ifCollection = "0";
                    int i = Integer.parseInt(listBeans.get(postion).collectionNum);
                    if (i > 0) {
                        i--;
                    }
                    listBeans.get(postion).collectionNum = String.valueOf(i);
                }
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }


        });
    }

    /**
     * 话题列表
     */
    private void getTaoLunList() {
        // Requests one page for the current tab, sending uid, type and pageNo; the callback
        // decides whether to replace or append based on page.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", type);
        map.put("pageNo", page);
        mOkHttpHelper.post_json(getContext(), Url.getTaoLunList, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage is parsed from a string reply before the list is touched, and both
                // refresh and load-more spinners are stopped whichever one started the request.
                totalPage = Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the contents, later pages append; a null dataList adds nothing
                // but still goes through the re-mark and empty check below.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                //列表项统一标记为帖子类型（leixing为2）
                for (int i = 0; i < listBeans.size(); i++) {
                    // The delete confirmations pick their text from leixing, so this value makes
                    // them use the post wording.
                    listBeans.get(i).leixing = "2";
                }
                homeVideoAdapter.notifyDataSetChanged();

                // With no items the empty-state view replaces the list; otherwise the list is
                // shown again.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On failure the page number is rolled back so the next load-more retries the same
                // page; e.g. a failed move from page 2 to 3 leaves page at 2, and page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
            }

        });
    }

    /**
     * 关注与取消关注
     */
    private void setMemberGuanZhu(int position) {
        // A result of "0" means success; any other result only shows the server note and changes
        // nothing locally.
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
                // Follow state belongs to an author, so every loaded post by the same authorId is
                // flipped, not just the clicked one.
                if ("0".equals(listBeans.get(position).ifGuanzhu)) {//关注
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).authorId.equals(listBeans.get(position).authorId)) {
                            listBeans.get(i).ifGuanzhu = "1";
                        }
                    }
                } else {//取消关注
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
            public void onError(Response response, int errorCode, Exception e) {
            }

        });
    }

    /**
     * 点赞与取消点赞
     */
    private void setTaoLunDianZan(int postion) {
        // Like toggle keyed by post id; on success it flips ifDianzan from its local value and
        // adjusts the string count by one, never going below zero: e.g. "1" with "0" becomes "0"
        // with "0".
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("taolunId", listBeans.get(postion).id);

        mOkHttpHelper.post_json(getContext(), Url.setTaoLunDianZan, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(listBeans.get(postion).ifDianzan)) {//点赞
                    listBeans.get(postion).ifDianzan = "1";
                    int i = Integer.parseInt(listBeans.get(postion).dianzanNum) + 1;
                    listBeans.get(postion).dianzanNum = String.valueOf(i);
                } else {//取消点赞
                    listBeans.get(postion).ifDianzan = "0";
                    int i = Integer.parseInt(listBeans.get(postion).dianzanNum);
                    if (i > 0) {
                        i--;
                    }
                    listBeans.get(postion).dianzanNum = String.valueOf(i);
                }
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

        });
    }

    /**
     * 增加帖子转发数
     */
    private void addTaoLunZhuanFa(int postion) {
        // Called from the share-success handler; on success it adds one to the post's forward
        // count and redraws just that row.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("taolunId", listBeans.get(postion).id);

        mOkHttpHelper.post_json(getContext(), Url.addTaoLunZhuanFa, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                ToastUtil.show("转发成功");
                int i = Integer.parseInt(listBeans.get(postion).zhuanfa) + 1;
                listBeans.get(postion).zhuanfa = String.valueOf(i);
                homeVideoAdapter.notifyItemChanged(postion);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }


        });
    }

    /**
     * 删除合拍
     */
    private void deleteHepai(int position) {
        // Sends the post id as "hepaiId"; on success the item at the position captured when the
        // dialog was opened is removed and the whole list redrawn.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", listBeans.get(position).id);

        mOkHttpHelper.post_json(getContext(), Url.deleteHepai, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                listBeans.remove(position);
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }


        });
    }

    /**
     * Syncs changes made on other screens: like, collect and comment events match posts by id,
     * follow events match by authorId, and values from the event overwrite the local ones; unknown
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendmessageBean messageBean) {
        switch (messageBean.type) {
            case "点赞与取消点赞":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(messageBean.id)) {
                        listBeans.get(i).ifDianzan = messageBean.ifDianzan;
                        listBeans.get(i).dianzanNum = messageBean.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "收藏与取消收藏":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(messageBean.id)) {
                        listBeans.get(i).ifCollection = messageBean.ifCollection;
                        listBeans.get(i).collectionNum = messageBean.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "关注与取消关注":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).authorId.equals(messageBean.fromUserId)) {
                        listBeans.get(i).ifGuanzhu = messageBean.ifGuanzhu;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "详情评论":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(messageBean.id)) {
                        // Each comment event raises the parsed comment count of the matching post
                        // by one, e.g. "7" becomes "8".
                        listBeans.get(i).pinglunNum = (Integer.parseInt(listBeans.get(i).pinglunNum) + 1) + "";
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Counts a forward only if the share began here; the flag is cleared first, so a second event
     * for the same share does not count twice.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(EventShareSuccess event) {
        if (!mShareStarted) {
            return;
        }
        mShareStarted = false;
        addTaoLunZhuanFa(btposition);
    }

    /**
     * Stops and releases any playing video when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }

    /**
     * Tracks the visible position range while the list scrolls and, once scrolling stops, starts
     * the first fully visible video among the shown rows.
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {

        private Context context;
        /**
         * Adapter positions of the first and last visible rows, refreshed on every scroll.
         */
        private int firstVisibleItem = 0;
        private int lastVisibleItem = 0;
        /**
         * Last minus first, so a single visible row gives 0 and three visible rows give 2.
         */
        private int visibleCount = 0;
        /**
         * Replaced in the constructor by the fragment's list, so it reads the same live items the
         * adapter shows.
         */
        private List<DataListBean> listBeans = new ArrayList<>();

        public AutoPlayScrollListener(Context context, List<DataListBean> listBeans) {
            this.context = context;
            this.listBeans = listBeans;
        }

        private enum VideoTagEnum {
            TAG_AUTO_PLAY_VIDEO,
            TAG_PAUSE_VIDEO,
        }


        /**
         * Only the idle state triggers auto-play; dragging and settling are ignored.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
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
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // For a staggered grid it takes the first span's first position and the last span's
            // last position; with the single span used here both arrays have one element.
            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisibleItem - firstVisibleItem;

            } else if (manager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
                int[] first = layoutManager.findFirstVisibleItemPositions(null);
                int[] last = layoutManager.findLastVisibleItemPositions(null);
                firstVisibleItem = first[0];
                lastVisibleItem = last[last.length - 1];
                visibleCount = lastVisibleItem - firstVisibleItem;
            }
        }

        /**
         * 滑动播放视频封装
         */
        private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum vte) {
            // With one visible row it plays that row's player if the item has a video, without a
            // full-visibility check. Otherwise child i is paired with position firstVisibleItem +
            // i, and the first video row whose visible rect runs from 0 to the player's full
            // height is started: e.g. first 4 and count 2 checks positions 4, 5 and 6.
            Log.e("TAD", "visibleCount:" + visibleCount);
            if (visibleCount == 0) {
                if (recyclerView != null && recyclerView.getChildAt(0) != null) {
                    if (recyclerView.getChildAt(0).findViewById(R.id.jzvdStd) != null && StringUtil.isNoEmpty(listBeans.get(firstVisibleItem).video)) {
                        MyJzvdStd myJzvdStd = recyclerView.getChildAt(0).findViewById(R.id.jzvdStd);
                        Rect rect = new Rect();
                        myJzvdStd.getLocalVisibleRect(rect);
                        handleVideo(vte, myJzvdStd);
                    }
                }
                return;
            }
            for (int i = 0; i <= visibleCount; i++) {
                if (StringUtil.isNoEmpty(listBeans.get(firstVisibleItem + i).video)) {
                    if (recyclerView != null && recyclerView.getChildAt(i) != null) {
                        if (recyclerView.getChildAt(i).findViewById(R.id.jzvdStd) != null) {
                            MyJzvdStd myJzvdStd = recyclerView.getChildAt(i).findViewById(R.id.jzvdStd);
                            Rect rect = new Rect();
                            myJzvdStd.getLocalVisibleRect(rect);
                            int videoheight = myJzvdStd.getHeight();
                            if (rect.top == 0 && rect.bottom == videoheight) {
                                handleVideo(vte, myJzvdStd);
                                // Returning here means at most one video is started per idle
                                // event.
                                return;
                            }
                        }
                    }
                }
            }
        }

        /**
         * 业务
         *
         * @param vte             类型
         * @param homeGSYVideoPlayer 视频播放器
         */
        private void handleVideo(VideoTagEnum vte, MyJzvdStd homeGSYVideoPlayer) {
            // Auto-play starts the player only if it is not already playing; the pause tag clicks
            // the start button only when the player is not already paused.
            switch (vte) {
                case TAG_AUTO_PLAY_VIDEO:
                    if (homeGSYVideoPlayer.state != Jzvd.STATE_PLAYING) {
                        Log.e("TAD", "homeGSYVideoPlayer:" + homeGSYVideoPlayer.jzDataSource.urlsMap.get("高清"));
                        homeGSYVideoPlayer.startVideo();
                    }
                    break;
                case TAG_PAUSE_VIDEO:
                    if (homeGSYVideoPlayer.state != Jzvd.STATE_PAUSE) {
                        homeGSYVideoPlayer.startButton.performClick();
                    }
                    break;
            }
        }
    }

    /**
     * Releases all videos when the page stops being visible to the user, e.g. when another tab in
     * a pager is selected.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()) {
            //页面不可见时释放视频
            JzvdStd.releaseAllVideos();
        }
    }

    /**
     * Request code 1005 ties this request to the methods annotated with that same code below; the
     * system result reaches them through onRequestPermissionsResult.
     */
    private void requestPermissions() {
        PermissionGen.with(this).addRequestCode(1005).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request();
    }

    /**
     * Downloads the video of the item at btposition, the last clicked one; items with an empty
     * video are skipped.
     */
    private void downVideo() {
        if (!StringUtil.isEmpty(listBeans.get(btposition).video)) {
            DownloadVideoUtil.downMp4(requireContext(), listBeans.get(btposition).video);
        }
    }

    /**
     * 存储权限
     */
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
        // Forwards the result to PermissionGen so the annotated success or failure method runs.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Undoes the view binding and the EventBus registration made in onCreateView and initView, so
     * events no longer reach a fragment without views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
