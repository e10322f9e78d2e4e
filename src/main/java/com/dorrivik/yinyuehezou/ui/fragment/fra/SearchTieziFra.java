/*
 * Shows paged search results of posts for a keyword passed in the fragment arguments, as a
 * one-column list whose rows can play video inline. Row taps arrive as tag strings and drive
 * follow, like, collect, share, delete and navigation actions. Each action posts a request and, on
 * success, edits the shared listBeans entries and refreshes the adapter. The page and totalPage
 * fields drive refresh and load-more, and EventBus events patch rows in place or restart the
 * search. A nested scroll listener starts the first fully visible video when scrolling stops, and
 * several hooks release players when rows or the fragment leave view.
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
 * Uses rootView, userId and mOkHttpHelper without declaring them, so they are inherited through
 * TitleFragment.
 */
public class SearchTieziFra extends TitleFragment implements View.OnClickListener {
    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Rows shown by homeVideoAdapter, which receives this list at construction; every handler
     * mutates it and then notifies the adapter, so callback positions index into this list.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private HomeVideoAdapter homeVideoAdapter;
    /**
     * One-based page to request next: load-more increments it, refresh and a new keyword reset it
     * to 1, and a failed request steps it back.
     */
    private int page = 1;
    /**
     * Overwritten from each successful list response; load-more stops asking once page reaches it.
     */
    private int totalPage = 1;
    @BindView(R.id.fr)
    FrameLayout fr;
    private String keyword;//搜索内容
    /**
     * Row of the most recent item click; the share-success handler and the video download read it
     * later, after the dialogs close.
     */
    private int btposition = 0;
    /**
     * Set when the share dialog opens and cleared by the first share-success event, so one shared
     * dialog yields at most one forward count.
     */
    private boolean mShareStarted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search_tiezi, container, false);
        // Views must be bound before initView, which uses them at once.
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    public void initView() {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        // The fragment must be created with arguments holding "keyword"; with no arguments
        // getArguments() returns null and this line throws.
        keyword = getArguments().getString("keyword");
        //布局管理器、
        xRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        //设置适配器
        homeVideoAdapter = new HomeVideoAdapter(getContext(), listBeans);
        // The layout manager set above is a single-span staggered grid, so AutoPlayScrollListener
        // takes its StaggeredGridLayoutManager branch.
        xRecyclerView.setAdapter(homeVideoAdapter);
        homeVideoAdapter.setOnItemClickListener(new HomeVideoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String tag) {
                // The tag names the control tapped in the row; the position is saved first because
                // the share and download flows finish after this call returns.
                btposition = position;
                // One bundle serves whichever branch below opens another screen.
                Bundle bundle = new Bundle();
                switch (tag) {
                    case "关注":
                        setMemberGuanZhu(position);
                        break;
                    case "个人主页":
                        bundle.putString("otherId", listBeans.get(position).authorId);
                        // For the user's own posts, no profile screen opens here; a
                        // SendmessageBean of type "mine" is posted for a subscriber to act on
                        // instead.
                        if (SharePrefUtil.isMine(getActivity(), listBeans.get(position).authorId)) {
                            //跳转到自己个人主页
                            SendmessageBean messageBean = new SendmessageBean();
                            messageBean.type = "mine";
                            EventBus.getDefault().post(messageBean);
                        } else {
                            //跳转到其他的个人主页
                            ActivitySwitcher.start(getActivity(), UserDetailActivity.class, bundle);
                        }

                        break;
                    case "分享":
                        // Share data goes into static AppConsts fields before the dialog opens, so
                        // whatever reads them sees the row shared last.
                        AppConsts.SHAREURL = Url.taolun + listBeans.get(position).id;
                        AppConsts.SHARETIT = "我在合奏吧发布了帖子";
                        if (StringUtil.isEmpty(listBeans.get(position).content))
                            AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                        else
                            AppConsts.SHAREDES = listBeans.get(position).content;

                        // A video row shares its video URL plus AppConsts.ViDEOEND as the image;
                        // otherwise the first picture is used, or an empty string when there are
                        // none.
                        if (StringUtil.isEmpty(listBeans.get(position).video)) {
                            if (listBeans.get(position).imgs.size() > 0) {
                                AppConsts.SHAREIMG = listBeans.get(position).imgs.get(0);
                            } else
                                AppConsts.SHAREIMG = "";
                        } else
                            AppConsts.SHAREIMG = listBeans.get(position).video + AppConsts.ViDEOEND;

                        // True only when ifxiazai is non-empty and differs from "0"; an empty
                        // value leaves saving marked off.
                        boolean download = false;
                        if (!StringUtil.isEmpty(listBeans.get(position).ifxiazai)) {
                            download = !listBeans.get(position).ifxiazai.equals("0");
                        }


                        HePaiDetailsShareFra hePaiDetailsShareFra = new HePaiDetailsShareFra();
                        // The menu callback maps the chosen tag to an index 0 to 4; any other tag
                        // leaves -1, and no case in the second switch runs.
                        hePaiDetailsShareFra.setOnMenuItemClick(listBeans.get(position).authorId, download, new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(String tag) {
                                int item = -1;
                                switch (tag) {
                                    case "权限":
                                        item = 0;
                                        break;
                                    case "保存视频":
                                        item = 1;
                                        break;
                                    case "删除":
                                        item = 2;
                                        break;
                                    case "举报":
                                        item = 3;
                                        break;
                                    case "好友":
                                        item = 4;
                                        break;
                                }
                                switch (item) {
                                    case 0:

                                        // These flags call equals on ifxiazai, geziSum and
                                        // hepaiIfAudit directly, so all three must be non-null
                                        // here. Example: geziSum "4" gives isMultiGrid true.
                                        boolean isDownload = !listBeans.get(position).ifxiazai.equals("0");
                                        boolean isMultiGrid = !listBeans.get(position).geziSum.equals("1");
                                        boolean isAudit = !listBeans.get(position).hepaiIfAudit.equals("0");

                                        QuanXianDialogFra dialogFra = new QuanXianDialogFra();
                                        // The dialog's callback body is empty, so a choice made
                                        // there changes nothing in this list.
                                        dialogFra.setOnMenuItemClick(isDownload, isMultiGrid, isAudit, listBeans.get(position).sheinengkan, new QuanXianDialogFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String tag) {
                                            }
                                        }).show(getChildFragmentManager(), "");
                                        break;
                                    case 1://保存视频
                                        // Only the permission is requested here; the download
                                        // itself runs in pmsSuccess, which reads the row from
                                        // btposition.
                                        requestPermissions();
                                        break;
                                    case 3://举报
                                        JubaoFra jubaoFra = new JubaoFra();
                                        // Reports the row by its id, with an empty second
                                        // argument; the dialog's callback does nothing here.
                                        jubaoFra.setOnMenuItemClick(listBeans.get(position).id, "", new JubaoFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String tag) {
                                            }
                                        }).show(getChildFragmentManager(), "");
                                        break;
                                    case 2://删除
                                        String tit = "";
                                        // The confirmation text depends on leixing. getTaoLunList
                                        // sets every loaded row to "2", so rows here get the post
                                        // wording; any other value leaves the text empty.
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
                                        NormalDialog normalDialog = new NormalDialog(getContext(), "提示",
                                                tit, "确定", "取消", true);
                                        normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                            @Override
                                            public void OnRightClick() {
                                                // Only the right-hand confirm button deletes; the
                                                // left button just closes the dialog.
                                                deleteHepai(position);
                                            }

                                            @Override
                                            public void OnLeftClick() {

                                            }
                                        }).show();
                                        break;
                                    case 4://跳转到我的好友分享页面
                                        // Passes the row id and type to ShareFriendFra in the
                                        // shared bundle.
                                        bundle.putString("id", listBeans.get(position).id);
                                        bundle.putString("type", listBeans.get(position).leixing);
                                        ActivitySwitcher.startFragment(getActivity(), ShareFriendFra.class, bundle);
                                        break;

                                }

                            }
                        });

                        // Set before showing, so a share-success event from this dialog adds a
                        // forward for btposition.
                        mShareStarted = true;
                        hePaiDetailsShareFra.show(getChildFragmentManager(), "");
                        break;
                    case "权限":
                        // The "权限" row tag opens the same delete confirmation as the share menu's
                        // delete item, worded by leixing in the same way.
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
                        NormalDialog normalDialog = new NormalDialog(getContext(), "提示",
                                tit, "确定", "取消", true);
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
                    case "视频播放":
                    case "评论":
                        List<DataListBean> listBeans2 = new ArrayList<>();
                        // Rows with no pictures and no video open the text detail screen with id
                        // and position; any row with media opens PlayActivity. Both fields are
                        // dereferenced, so video must be non-null.
                        if (listBeans.get(position).imgs.size() == 0 && listBeans.get(position).video.isEmpty()) {
                            bundle.putString("taolunId", listBeans.get(position).id);
                            bundle.putInt("position", position);
                            ActivitySwitcher.start(getContext(), TaolunDetailsAct.class, bundle);
                        } else {
                            // Only rows with media are copied, so positions in listBeans2 differ
                            // from listBeans. Example: rows [text, video, image] with the image
                            // clicked at 2 give two entries, the image at index 1. The clicked row
                            // is therefore sent as indexId, not as a position.
                            for (int j = 0; j < listBeans.size(); j++) {
                                if (listBeans.get(j).imgs.size() != 0 || !listBeans.get(j).video.isEmpty()) {
                                    listBeans2.add(listBeans.get(j));
                                }
                            }
                            // Alongside the filtered rows, the bean carries the list endpoint,
                            // keyword and current paging state of this search.
                            IntentBean intentBean = new IntentBean();
                            intentBean.datatype = "2";
                            intentBean.type = "";
                            intentBean.url = Url.getTaoLunList;
                            intentBean.indexId = listBeans.get(position).id;
                            intentBean.keyword = keyword;
                            intentBean.page = page;
                            intentBean.totalPage = totalPage;
                            intentBean.datalist = listBeans2;
                            bundle.putSerializable("intentBean", intentBean);
                            ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                        }
                        break;
                    case "点赞":
                        setTaoLunDianZan(position);
                        break;
                    case "收藏":
                        setHePaiCollection(position);
                        break;
                }
            }

            @Override
            public void OnItemClickListener(int position, String type, String tag) {
                switch (type) {
                    case "话题":
                        break;
                }
            }
        });
        // When a row scrolls off and its player holds the URL of the current player, videos are
        // released, except in fullscreen.
        xRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.jzvdStd);
                if (jzvd != null && JzvdStd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(JzvdStd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // release unless the detached player is in fullscreen
                    if (JzvdStd.CURRENT_JZVD != null && JzvdStd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        JzvdStd.releaseAllVideos();
                    }
                }
            }
        });
        xRecyclerView.addOnScrollListener(new AutoPlayScrollListener(getContext()));
        //上拉加载下拉刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // At the last page no request is made; the no-more-data flag is set instead.
                // Example: page 3 of totalPage 3 stops here, while page 2 moves to 3 and loads.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    getTaoLunList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes the success handler clear the list before adding; the no-more-data
                // flag is reset so load-more works again after a refresh.
                page = 1;
                getTaoLunList();
                refreshlayout.setNoMoreData(false);
            }
        });
        getTaoLunList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 收藏
     */
    private void setHePaiCollection(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // The toggle is worked out locally from the row's own flag, not from the response.
                // collectionNum must parse as an int: collecting "5" gives "6", and uncollecting
                // "0" stays "0".
                if ("0".equals(listBeans.get(position).ifCollection)) {
                    listBeans.get(position).ifCollection = "1";
                    int num = Integer.parseInt(listBeans.get(position).collectionNum) + 1;
                    listBeans.get(position).collectionNum = String.valueOf(num);
                } else {
                    listBeans.get(position).ifCollection = "0";
                    int num = Integer.parseInt(listBeans.get(position).collectionNum);
                    if (num > 0) {
                        num--;
                    }
                    listBeans.get(position).collectionNum = String.valueOf(num);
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
     * 获取帖子列表
     */
    private void getTaoLunList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", "");
        map.put("keyword", keyword);
        map.put("pageNo", page);
        mOkHttpHelper.post_json(getContext(), Url.getTaoLunList, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Parsed before the view check, so totalPage updates even when the view is gone; a
                // non-numeric totalPage makes parseInt throw.
                totalPage = Integer.parseInt(resultBean.totalPage);
                // ButterKnife's unbind clears bound fields, so a response arriving after
                // onDestroyView stops here without touching views.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The first page replaces the list; later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // Every row, earlier pages included, is labelled leixing "2", which the delete
                // prompts and ShareFriendFra type read.
                for (int i=0;i<listBeans.size();i++) {
                    DataListBean dataListBean=listBeans.get(i);
                    dataListBean.leixing="2";
                }
                homeVideoAdapter.notifyDataSetChanged();
                // With zero rows the empty-state layout replaces the list.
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
                // Rolls back the increment made by onLoadMore so the next load-more asks for the
                // same page again; page 1 is never lowered.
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
     * 关注和取消关注
     */
    private void setMemberGuanZhu(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", listBeans.get(position).authorId);
        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // A result other than "0" only shows the server note and leaves every row
                // unchanged.
                if (!"0".equals(bean.result)) {
                    ToastUtil.show(bean.resultNote);
                    return;
                }
                // The new state is applied to every row by the same author, so all of their posts
                // in the list show one follow state.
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
     * 点赞与取消点赞
     */
    private void setTaoLunDianZan(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("taolunId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setTaoLunDianZan, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // Same local toggle as collecting: liking "7" gives "8", and unliking never goes
                // below "0"; dianzanNum must parse as an int.
                if ("0".equals(listBeans.get(position).ifDianzan)) {
                    listBeans.get(position).ifDianzan = "1";
                    int num = Integer.parseInt(listBeans.get(position).dianzanNum) + 1;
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
     * 转发
     */
    private void addTaoLunZhuanFa(int position) {
        // Called only from onShareSuccessEvent with btposition; on success it raises the row's
        // zhuanfa count by one.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("taolunId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.addTaoLunZhuanFa, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                ToastUtil.show("转发成功");
                int num = Integer.parseInt(listBeans.get(position).zhuanfa) + 1;
                listBeans.get(position).zhuanfa = String.valueOf(num);
                // Only this row is redrawn, as no other row's data changed.
                homeVideoAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * 删除帖子
     */
    private void deleteHepai(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.deleteHepai, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // The row is removed locally by index on success rather than by reloading the
                // page.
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
     * Events from other screens are keyed by type; posts are matched by id and follow state by
     * authorId, and unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendmessageBean bean) {

        switch (bean.type) {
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
            case "关注与取消关注":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).authorId.equals(bean.fromUserId)) {
                        listBeans.get(i).ifGuanzhu = bean.ifGuanzhu;
                    }

                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "详情评论":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(bean.id)) {
                        // Each "详情评论" event adds one to the matching row's comment count;
                        // pinglunNum must parse as an int.
                        int a=Integer.parseInt(listBeans.get(i).pinglunNum);
                        a++;
                        listBeans.get(i).pinglunNum = a + "";
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            // A new keyword restarts the search at page 1 and clears the no-more-data flag, so
            // load-more works for the new results.
            case "搜索内容"://搜索
                keyword = bean.content;
                page = 1;
                refreshLayout.setNoMoreData(false);
                getTaoLunList();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onShareSuccessEvent(EventShareSuccess messageEvent) {
        // Ignores share successes not started from this fragment's dialog, and clears the flag so
        // a repeated event adds nothing.
        if (!mShareStarted) {
            return;
        }
        mShareStarted = false;
        addTaoLunZhuanFa(btposition);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any inline video once the fragment is no longer in the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Releases videos when the fragment is marked not visible to the user.
        if (!this.getUserVisibleHint()) {
            JzvdStd.releaseAllVideos();
        }
    }

    /**
     * Static, so it holds no reference to the fragment. onScrolled records the visible range, and
     * on reaching idle autoPlayVideo uses it to pick a player.
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {
        private Context context;
        /**
         * All start at 0, so before any scroll an idle state checks only the first attached child.
         */
        private int firstVisibleItem = 0, lastVisibleItem = 0, visibleCount = 0;

        public AutoPlayScrollListener(Context context) {
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state acts; dragging and settling leave playback as it is.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //停止滚动
                    autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    //拖动中
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    //惯性滑动
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // The counts update only when the manager is a LinearLayoutManager or a
            // StaggeredGridLayoutManager. Otherwise they keep their last values, which start at 0.
            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: first 3 and last 5 give visibleCount 2, so autoPlayVideo checks
                // children 0 to 2.
                visibleCount = lastVisibleItem - firstVisibleItem;
            } else if (manager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
                // Passing null makes the manager allocate arrays with one entry per span; with the
                // single span used here both arrays have length 1.
                int[] first = layoutManager.findFirstVisibleItemPositions(null);
                int[] last = layoutManager.findLastVisibleItemPositions(null);
                firstVisibleItem = first[0];
                lastVisibleItem = last[last.length - 1];
                visibleCount = lastVisibleItem - firstVisibleItem;
            }
        }

        /**
         * Indices passed to getChildAt count attached child views, not adapter positions, so child
         * 0 is the topmost row currently laid out.
         */
        private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum videoTagEnum) {
            Log.e("TAD", "visibleCount:" + visibleCount);
            // With one visible row its player is handled without checking how much of it is on
            // screen.
            if (visibleCount == 0) {
                if (recyclerView != null
                        && recyclerView.getChildAt(0) != null
                        && recyclerView.getChildAt(0).findViewById(R.id.jzvdStd) != null) {
                    MyJzvdStd jzvdStd = recyclerView.getChildAt(0).findViewById(R.id.jzvdStd);

                    Rect rect = new Rect();
                    jzvdStd.getLocalVisibleRect(rect);
                    handleVideo(videoTagEnum, jzvdStd);
                }
            } else {
                // The loop is inclusive, checking visibleCount + 1 children, and handles the first
                // fully visible player, then stops. Example: a height of 600 with rect 0 to 600
                // qualifies, while rect 120 to 600, clipped at the top, is skipped.
                for (int i = 0; i <= visibleCount; i++) {
                    if (recyclerView != null
                            && recyclerView.getChildAt(i) != null
                            && recyclerView.getChildAt(i).findViewById(R.id.jzvdStd) != null) {
                        MyJzvdStd jzvdStd = recyclerView.getChildAt(i).findViewById(R.id.jzvdStd);
                        Rect rect = new Rect();
                        // Return the local visible rect of this view in the specified rectangle.
                        jzvdStd.getLocalVisibleRect(rect);
                        int videoHeight = jzvdStd.getHeight();

                        if (rect.top == 0 && rect.bottom == videoHeight) {
                            //fully visible
                            handleVideo(videoTagEnum, jzvdStd);
                            return;
                        }
                    }
                }
            }
        }

        /**
         * Playing starts only when the player is not already playing, so an idle event never
         * restarts a running video; pausing goes through the player's start button.
         */
        private void handleVideo(VideoTagEnum videoTagEnum, MyJzvdStd jzvdStd) {
            switch (videoTagEnum) {
                case TAG_AUTO_PLAY_VIDEO:
                    if (jzvdStd.state != Jzvd.STATE_PLAYING) {
                        Log.e("TAD", "homeGSYVideoPlayer:" +jzvdStd.jzDataSource.urlsMap.get( "高清"));
                        jzvdStd.startVideo();
                    }
                    break;
                case TAG_PAUSE_VIDEO:
                    if (jzvdStd.state != Jzvd.STATE_PAUSE) {
                        jzvdStd.startButton.performClick();
                    }
                    break;
            }
        }

        private enum VideoTagEnum {
            TAG_AUTO_PLAY_VIDEO, TAG_PAUSE_VIDEO
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first stops events from reaching the handlers, which use views that unbind
        // then clears.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void requestPermissions() {
        // Request code 1005 ties this request to the pmsSuccess and pmsFail methods below.
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request();
    }

    private void downVideo() {
        // Rows without a video download nothing, even after permission is granted.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGen needs the result passed on here to call the methods annotated for request
        // code 1005.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
