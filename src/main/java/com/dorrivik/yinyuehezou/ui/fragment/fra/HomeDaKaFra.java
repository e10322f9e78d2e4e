/*
 * Shows a paged, sortable list of posts fetched from Url.getDaKaList, with an instrument filter
 * panel filled from Url.getYueqiList, and handles each row action by calling a server endpoint and
 * then patching listBeans in place. The tab, filter, refresh and load-more handlers only set page,
 * type and the yueqiid fields and then call getDaKaList, which reads those fields to build its
 * query and either replaces or appends rows. Actions that finish later find their row through
 * shared fields: btposition for the share-count event and the video download, and SheiLook for the
 * visibility setting that arrives through EventBus. onEvent also applies like, follow, collection
 * and comment changes posted from other screens. Video playback is started by
 * AutoPlayScrollListener when scrolling stops, and it is released when a row detaches, when the
 * fragment pauses or when it stops being visible.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.DaKaMusicalAdapter;
import com.dorrivik.yinyuehezou.adapter.HomeVideoAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventShareSuccess;
import com.dorrivik.yinyuehezou.bean.IntentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.QuanXianDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaDetailsAct;
import com.dorrivik.yinyuehezou.ui.fragment.mine.DakaFra;
import com.dorrivik.yinyuehezou.utils.AnimationUtils;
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

/**
 * The list state lives in fields shared by the tab listener, the filter panel, the refresh layout
 * and the item callbacks. Each of these resets or advances page and then calls getDaKaList rather
 * than loading rows on its own, so getDaKaList is the single place where listBeans is filled.
 */
public class HomeDaKaFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    /**
     * Page number sent as pageNo. On a response, page 1 replaces listBeans and any higher page
     * appends to it. Load-more raises the value before its request, and the onError of getDaKaList
     * lowers it back.
     */
    private int page = 1;
    /**
     * Last page reported by the server in the most recent successful list response; load-more
     * stops once page reaches it. It starts at 1, so a load-more before the first response ends
     * with no more data.
     */
    private int totalPage = 1;
    /**
     * Tab titles. onTabSelect maps them to type by comparing text, so renaming a title here
     * without changing those comparisons leaves type unchanged on selection.
     */
    private String[] tabs = {"最新", "最热"};
    /**
     * Sort value sent with each list request: "1" for the first tab and "2" for the second. It is
     * also copied into the IntentBean handed to PlayActivity, so the player can page through the
     * same query.
     */
    private String type = "1";
    /**
     * Row index of the last item click. The share-success handler and downVideo read it later, so
     * it has to still point at the same row when they run.
     */
    private int btposition = 0;
    /**
     * Set just before this fragment opens a share menu, and cleared by the first EventShareSuccess
     * it handles afterwards.
     */
    private boolean mShareStarted = false;
    /**
     * Instrument groups for the filter panel, each with items that carry a check flag. The adapter
     * holds this same list instance, so the list is mutated in place and never reassigned.
     */
    private List<DataListBean> musicList = new ArrayList<>();
    /**
     * Group id and item id of the chosen filter, restored from shared preferences on start. An
     * empty value means the matching parameter is left out of list requests and out of the
     * IntentBean.
     */
    private String yueqiid1, yueqiid2;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.mytablayout)
    SegmentTabLayout mytablayout;
    @BindView(R.id.imDaka)
    ImageView imDaka;
    @BindView(R.id.mFilterLayout)
    LinearLayout mFilterLayout;
    @BindView(R.id.yueQiRv)
    RecyclerView yueQiRv;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.mTransView)
    View mTransView;
    /**
     * Rows shown by homeVideoAdapter and read by AutoPlayScrollListener. Both hold this same
     * instance, so it is cleared and refilled rather than replaced, and positions from the adapter
     * index straight into it.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private HomeVideoAdapter homeVideoAdapter;
    private DaKaMusicalAdapter musicalClassAdapter;
    /**
     * Row whose sheinengkan settings are being edited in LookFra, or -1 when there is none. It is
     * set when that screen opens and reset to -1 only when the update request succeeds.
     */
    private int SheiLook = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_home_daka, container, false);
        // Binding has to happen before initView, because initView touches the bound views at once;
        // the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Wires every listener, restores the saved filter and starts the first list and instrument
     * loads. It registers with EventBus, so it must run once per created view to match the single
     * unregister in onDestroyView.
     */
    public void initView() {
        EventBus.getDefault().register(this);
        imDaka.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        //打卡选择
        String dakaSelectName = SharePrefUtil.getString(getContext(), "dakaselect", "全部");
        yueqiid1 = SharePrefUtil.getString(getContext(), "dakaselectid1", "");//获取乐器id
        yueqiid2 = SharePrefUtil.getString(getContext(), "dakaselectid2", "");//获取乐器子项的id
        // A cleared filter saves an empty label, which this check also shows as "全部", the same
        // text as the default.
        tvSelect.setText(StringUtil.isEmpty(dakaSelectName) ? "全部" : dakaSelectName);
        mytablayout.setTabData(tabs);
        mytablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching the sort restarts at page 1 and re-enables load-more, since the
                // previous list may have reached its last page.
                page = 1;
                refreshLayout.setNoMoreData(false);
                if ("最新".equals(tabs[position])) {
                    type = "1";
                }
                if ("最热".equals(tabs[position])) {
                    type = "2";
                }
                getDaKaList();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        yueQiRv.setLayoutManager(new LinearLayoutManager(getContext()));
        musicalClassAdapter = new DaKaMusicalAdapter(getContext(), musicList);
        yueQiRv.setAdapter(musicalClassAdapter);
        musicalClassAdapter.setOnItemClickListener(new DaKaMusicalAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int groupPosition, int childPosition) {
                // Drops the highlighted border that the tvAll click puts on the all button.
                tvAll.setBackgroundResource(R.drawable.bg_rect_f0f0f0_10dp);
                for (DataListBean titleItem : musicList) {
                    for (DataListBean.Items item : titleItem.items) {
                        item.check = false;
                    }
                }
                musicList.get(groupPosition).items.get(childPosition).check = !musicList.get(groupPosition).items.get(childPosition).check;
                yueqiid1 = musicList.get(groupPosition).id;
                yueqiid2 = musicList.get(groupPosition).items.get(childPosition).id;
                tvSelect.setText(musicList.get(groupPosition).items.get(childPosition).name);
                //打卡乐器选择
                SharePrefUtil.saveString(getContext(), "dakaselect", musicList.get(groupPosition).items.get(childPosition).name);
                SharePrefUtil.saveString(getContext(), "dakaselectid1", yueqiid1);//保存乐器id
                SharePrefUtil.saveString(getContext(), "dakaselectid2", yueqiid2);//保存乐器子项id
                musicalClassAdapter.notifyDataSetChanged();
                // Reloads from page 1 with the new ids and closes the panel; load-more is
                // re-enabled because the filtered list may have more pages.
                page = 1;
                refreshLayout.setNoMoreData(false);
                mFilterLayout.setVisibility(View.GONE);
                AnimationUtils.toggleAlphaAnim(mFilterLayout, false);
                getDaKaList();
            }
        });

        //打卡列表
        xRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        homeVideoAdapter = new HomeVideoAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(homeVideoAdapter);
        homeVideoAdapter.setOnItemClickListener(new HomeVideoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String type) {
                btposition = position;
                Bundle bundle = new Bundle();
                boolean isVideoEmpty;
                switch (type) {
                    case "视频播放":
                    case "评论":
                        // A row with no images and an empty video opens the detail screen instead
                        // of the player, passing the row id and index.
                        isVideoEmpty = listBeans.get(position).imgs.size() == 0 && listBeans.get(position).video.isEmpty();
                        //没有图片和视频时进入详情
                        if (isVideoEmpty) {
                            bundle.putString("dakaId", listBeans.get(position).id);
                            bundle.putInt("position", position);
                            ActivitySwitcher.start(getContext(), DaKaDetailsAct.class, bundle);
                            break;
                        }
                        // The player gets only the rows that have images or a video; for example,
                        // rows [video, text only, images] give a two-entry list. indexId marks the
                        // clicked row within that list, and page, totalPage, url, type and the
                        // filter ids let the player continue paging the same query.
                        List<DataListBean> beanList = new ArrayList<>();
                        for (int i = 0; i < listBeans.size(); i++) {
                            isVideoEmpty = listBeans.get(i).imgs.size() != 0 || !listBeans.get(i).video.isEmpty();
                            if (isVideoEmpty) {
                                beanList.add(listBeans.get(i));
                            }
                        }
                        IntentBean intentBean = new IntentBean();
                        intentBean.datatype = "1";
                        intentBean.type = HomeDaKaFra.this.type;
                        intentBean.url = Url.getDaKaList;
                        intentBean.indexId = listBeans.get(position).id;
                        intentBean.page = page;
                        intentBean.totalPage = totalPage;
                        intentBean.datalist = beanList;
                        if (!StringUtil.isEmpty(yueqiid1)) {
                            intentBean.yueqiid1 = yueqiid1;
                        }
                        if (!StringUtil.isEmpty(yueqiid2)) {
                            intentBean.yueqiid2 = yueqiid2;
                        }
                        bundle.putSerializable("intentBean", intentBean);
                        ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                        break;
                    case "关注":
                        setMemberGuanZhu(position);
                        break;
                    case "权限":
                        // Picks the confirm text by leixing. getDaKaList sets leixing to "3" on
                        // every row, so rows from this list get the last text; any other value
                        // leaves the text empty.
                        isVideoEmpty = listBeans.get(position).leixing.equals("1");
                        String tipsText = "";
                        if (isVideoEmpty) {
                            tipsText = "请确认是否删除此合拍";
                        }
                        isVideoEmpty = listBeans.get(position).leixing.equals("2");
                        if (isVideoEmpty) {
                            tipsText = "请确认是否删除此帖子";
                        }
                        isVideoEmpty = listBeans.get(position).leixing.equals("3");
                        if (isVideoEmpty) {
                            tipsText = "请确认是否删除此打卡";
                        }
                        new NormalDialog(getContext(), "提示", tipsText, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                        // The share URL, title, description and image are written to static
                        // AppConsts fields. dakatime must parse as an int and is divided by 60
                        // with integer division, so "150" gives 2 and "59" gives 0; at 0 the title
                        // leaves the minutes out.
                        AppConsts.SHAREURL = Url.daka + listBeans.get(position).id;
                        int dakaTimeInMinutes = Integer.parseInt(listBeans.get(position).dakatime) / 60;
                        if (dakaTimeInMinutes <= 0) {
                            AppConsts.SHARETIT = listBeans.get(position).huatiName + "打卡第" + listBeans.get(position).dakaDay + "天";
                        } else {
                            // Going through BigDecimal gives back the same int value that was
                            // passed in.
                            BigDecimal bigDecimal = new BigDecimal(dakaTimeInMinutes);
                            int dakaTime = bigDecimal.intValue();
                            AppConsts.SHARETIT = listBeans.get(position).huatiName + "打卡第" + listBeans.get(position).dakaDay + "天，今日打卡" + dakaTime + "分钟";
                        }
                        isVideoEmpty = StringUtil.isEmpty(listBeans.get(position).content);
                        if (isVideoEmpty) {
                            AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                        } else {
                            AppConsts.SHAREDES = listBeans.get(position).content;
                        }
                        // A row with a video uses the video URL with AppConsts.ViDEOEND appended
                        // as the image. Otherwise it uses the first image, or an empty string when
                        // there are no images.
                        isVideoEmpty = StringUtil.isEmpty(listBeans.get(position).video);
                        if (isVideoEmpty) {
                            if (listBeans.get(position).imgs.size() > 0) {
                                AppConsts.SHAREIMG = listBeans.get(position).imgs.get(0);
                            } else {
                                AppConsts.SHAREIMG = "";
                            }
                        } else {
                            AppConsts.SHAREIMG = listBeans.get(position).video + AppConsts.ViDEOEND;
                        }

                        // The flag passed to the share menu is true only when ifxiazai is
                        // non-empty and not "0". mShareStarted is set before the menu shows, so a
                        // later EventShareSuccess is counted for btposition.
                        isVideoEmpty = StringUtil.isEmpty(listBeans.get(position).ifxiazai) || listBeans.get(position).ifxiazai.equals("0") ? false : true;
                        mShareStarted = true;
                        new HePaiDetailsShareFra().setOnMenuItemClick(listBeans.get(position).authorId, isVideoEmpty, false, new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(String title) {
                                switch (title) {
                                    case "保存视频":
                                        // Asks for storage permissions only. The download itself
                                        // runs from pmsSuccess through downVideo, which uses
                                        // btposition.
                                        requestPermissions();
                                        break;
                                    case "好友":
                                        // bundle is the one created for this click, so the keys
                                        // put here are added to any already set in it.
                                        bundle.putString("id", listBeans.get(position).id);
                                        bundle.putString("type", listBeans.get(position).leixing);
                                        ActivitySwitcher.startFragment(getActivity(), ShareFriendFra.class, bundle);
                                        break;
                                    case "举报":
                                        new JubaoFra().setOnMenuItemClick(listBeans.get(position).id, "", new JubaoFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String content) {
                                            }
                                        }).show(getChildFragmentManager(), "");
                                        break;
                                    case "删除":
                                        // Confirm text is chosen by leixing as in the "权限" case
                                        // above; with leixing always "3" from getDaKaList, it is
                                        // the last text. Confirming deletes the row at the index
                                        // captured for this click.
                                        String tipsText = "";
                                        String leixing = listBeans.get(position).leixing;
                                        switch (leixing) {
                                            case "1":
                                                tipsText = "请确认是否删除此合拍";
                                                break;
                                            case "2":
                                                tipsText = "请确认是否删除此帖子";
                                                break;
                                            case "3":
                                                tipsText = "请确认是否删除此打卡";
                                                break;
                                        }
                                        new NormalDialog(getContext(), "提示", tipsText, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                            @Override
                                            public void OnLeftClick() {
                                            }

                                            @Override
                                            public void OnRightClick() {
                                                deleteHepai(position);
                                            }
                                        }).show();
                                        break;
                                    case "权限":
                                        // Opens the permission menu with three false flags and the
                                        // row's current sheinengkan. Only the "谁可以看" choice is
                                        // handled.
                                        new QuanXianDialogFra().setOnMenuItemClick(false, false, false, listBeans.get(position).sheinengkan, new QuanXianDialogFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String title) {
                                                switch (title) {
                                                    case "谁可以看":
                                                        // Records the row so that the "谁可以看" case in onEvent
                                                        // can find it. A saved sheinengkanuid such as "7,9"
                                                        // becomes two beans whose authorId values are "7"
                                                        // and "9", passed to LookFra as checkList; when
                                                        // sheinengkanuid is empty, no checkList is put in
                                                        // the bundle.
                                                        SheiLook = position;
                                                        bundle.putString("isLook", listBeans.get(position).sheinengkan);
                                                        if (!StringUtil.isEmpty(listBeans.get(position).sheinengkanuid)) {
                                                            List<DataListBean> checkList = new ArrayList<>();
                                                            String[] idlist = listBeans.get(position).sheinengkanuid.split(",");
                                                            for (int i = 0; i < idlist.length; i++) {
                                                                DataListBean checkBean = new DataListBean();
                                                                checkBean.authorId = idlist[i];
                                                                checkList.add(checkBean);
                                                            }
                                                            bundle.putSerializable("checkList", (Serializable) checkList);
                                                        }
                                                        ActivitySwitcher.startFrgForResult(getActivity(), LookFra.class, bundle, 555);
                                                        break;
                                                }
                                            }
                                        }).show(getChildFragmentManager(), "");
                                        break;
                                }
                            }
                        }).show(getChildFragmentManager(), "");
                        break;
                    case "点赞":
                        setDaKaDianZan(position);
                        break;
                    case "个人主页":
                        bundle.putString("otherId", listBeans.get(position).authorId);
                        // For the current user's own row, a "mine" event is posted instead of
                        // opening the profile screen.
                        boolean isMine = SharePrefUtil.isMine(getActivity(), listBeans.get(position).authorId);
                        if (isMine) {
                            SendmessageBean event = new SendmessageBean();
                            event.type = "mine";
                            EventBus.getDefault().post(event);
                        } else {
                            ActivitySwitcher.start(getActivity(), UserDetailActivity.class, bundle);
                        }
                        break;
                    case "收藏":
                        setHePaiCollection(position);
                        break;
                }
            }

            @Override
            public void OnItemClickListener(int position, String type, String name) {
                switch (type) {
                    case "话题":
                        break;

                }
            }
        });

        // When a row with a player scrolls off, playback stops if that player holds the URL that
        // is currently playing. In full screen it is left alone, so a detached row does not end
        // the full-screen video.
        xRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd mGsyVideoPlayer = view.findViewById(R.id.jzvdStd);
                if (mGsyVideoPlayer != null && Jzvd.CURRENT_JZVD != null) {
                    boolean isRe = mGsyVideoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl());
                    //全屏播放时不释放
                    if (isRe && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }

            }

        });
        // Shares listBeans with the adapter, so its index lookups match adapter positions.
        xRecyclerView.addOnScrollListener(new AutoPlayScrollListener(getContext(), listBeans));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops at totalPage. Otherwise page is advanced before the request, and
                // getDaKaList's onError steps it back on failure. For example, going from 2 to 3
                // and failing returns it to 2, so the next load-more asks for 3 again.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                } else {
                    page = page + 1;
                }
                getDaKaList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1. The rows are cleared only when the response arrives, so the
                // old rows stay visible until then.
                page = 1;
                getDaKaList();
                refreshLayout.setNoMoreData(false);
            }

        });

        // Both requests are sent without waiting on each other; the list does not depend on the
        // instrument groups having loaded.
        getDaKaList();
        getYueqiList();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSelect:
                // Toggles the filter panel, pairing the visibility change with the matching fade
                // direction.
                if (mFilterLayout.getVisibility() == View.GONE) {
                    mFilterLayout.setVisibility(View.VISIBLE);
                    AnimationUtils.toggleAlphaAnim(mFilterLayout, true);
                } else {
                    mFilterLayout.setVisibility(View.GONE);
                    AnimationUtils.toggleAlphaAnim(mFilterLayout, false);
                }
                break;
            case R.id.imDaka:
                // Opens DakaFra with no arguments.
                ActivitySwitcher.startFragment(getActivity(), DakaFra.class);
                break;
            case R.id.tvAll:
                // Clears the filter in the fields, in preferences and in the check flags,
                // highlights the all button, then reloads page 1 without instrument ids. The empty
                // saved label is shown as "全部" by initView next time.
                yueqiid1 = "";
                yueqiid2 = "";
                tvAll.setBackgroundResource(R.drawable.bg_border_ff1f34_10dp);
                page = 1;
                refreshLayout.setNoMoreData(false);
                tvSelect.setText("全部");
                SharePrefUtil.saveString(getContext(), "dakaselect", "");
                SharePrefUtil.saveString(getContext(), "dakaselectid1", "");
                SharePrefUtil.saveString(getContext(), "dakaselectid2", "");
                // Guards the case where the instrument list has not loaded or came back empty.
                if (musicList != null && !musicList.isEmpty()){
                    for (DataListBean titleItem : musicList) {
                        for (DataListBean.Items item : titleItem.items) {
                            item.check = false;
                        }
                    }
                    musicalClassAdapter.notifyDataSetChanged();
                }
                mFilterLayout.setVisibility(View.GONE);
                AnimationUtils.toggleAlphaAnim(mFilterLayout, false);
                getDaKaList();
                break;
        }
    }

    /**
     * Delivered on the main thread, where listBeans and the adapter may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(EventShareSuccess event) {
        // The forward count goes to the item whose share menu was last opened, only for a share
        // this fragment opened.
        if (!mShareStarted) {
            return;
        }
        mShareStarted = false;
        addDaKaZhuanFa(btposition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendmessageBean event) {
        switch (event.type) {
            case "关注与取消关注":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).authorId.equals(event.fromUserId)) {
                        listBeans.get(i).ifGuanzhu = event.ifGuanzhu;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;

            case "点赞与取消点赞":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(event.id)) {
                        listBeans.get(i).ifDianzan = event.ifDianzan;
                        listBeans.get(i).dianzanNum = event.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "收藏与取消收藏":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(event.id)) {
                        listBeans.get(i).ifCollection = event.ifCollection;
                        listBeans.get(i).collectionNum = event.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "谁可以看":
                // Ignored unless this fragment opened the setting screen. The new values are shown
                // first and then sent to the server by updateHepaiQuanxian.
                if (SheiLook == -1) {
                    return;
                }
                listBeans.get(SheiLook).sheinengkan = event.sheinengkan;
                listBeans.get(SheiLook).sheinengkanuid = event.sheinengkanuid;
                homeVideoAdapter.notifyDataSetChanged();
                updateHepaiQuanxian(SheiLook);
                break;
            case "详情评论":
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(event.id)) {
                        // pinglunNum must be a numeric string; for example "4" becomes "5".
                        listBeans.get(i).pinglunNum = (Integer.parseInt(listBeans.get(i).pinglunNum) + 1) + "";
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
        }
    }

    //更新打卡权限
    private void updateHepaiQuanxian(int position) {
        // Sends the row's sheinengkan and sheinengkanuid, with ifYincang "1" only when sheinengkan
        // is "3", for example "3" gives "1" and "2" gives "0". hepaiIfAudit and ifxiazai are
        // always sent as "0".
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        params.put("hepaiIfAudit", "0");
        params.put("sheinengkan", listBeans.get(position).sheinengkan);
        if (listBeans.get(position).sheinengkan.equals("3")) {
            params.put("ifYincang", "1");
        } else {
            params.put("ifYincang", "0");
        }
        params.put("sheinengkanuid", listBeans.get(position).sheinengkanuid);
        params.put("ifxiazai", "0");
        mOkHttpHelper.post_json(getContext(), Url.updateHepaiQuanxian, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Reloads the list so the rows show the settings the server holds.
                page = 1;
                getDaKaList();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // SheiLook is cleared only on success; on failure or error it keeps pointing at
                // the row while the list reloads from page 1.
                SheiLook = -1;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same reload as in onFailure, so the rows show what the server holds.
                page = 1;
                getDaKaList();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //获取打卡列表
    private void getDaKaList() {
        // Builds the query from page, type and whichever filter ids are non-empty. Every list
        // change in this fragment goes through here.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", type);
        params.put("pageNo", page);
        if (!StringUtil.isEmpty(yueqiid1)) {
            params.put("yueqiid1", yueqiid1);//乐器id
        }
        if (!StringUtil.isEmpty(yueqiid2)) {
            params.put("yueqiid2", yueqiid2);//乐器子项的id
        }
        mOkHttpHelper.post_json(getContext(), Url.getDaKaList, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // resultBean.totalPage must parse as an int; it is read before the refresh
                // indicators are finished.
                totalPage = Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the rows and later pages append to them.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(resultBean.dataList);
                // Every row, old and new, is tagged with leixing "3". The delete confirm text and
                // the friend-share bundle read this value.
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).leixing = "3";
                }
                homeVideoAdapter.notifyDataSetChanged();

                // When there are no rows, llNoData is shown in place of the list.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Undoes the increment made by onLoadMore so the failed page is asked for again
                // next time; page 1 stays at 1.
                if (page > 1) {
                    page = page - 1;
                }
            }
        });
    }

    //关注
    private void setMemberGuanZhu(final int position) {
        // The server toggles following. A result other than "0" shows the server's note and
        // changes nothing. On success, the new state is the opposite of the clicked row's
        // ifGuanzhu and is copied to every row by the same author.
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
                if ("0".equals(listBeans.get(position).ifGuanzhu)) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        if(listBeans.get(i).authorId.equals(listBeans.get(position).authorId)){
                            listBeans.get(i).ifGuanzhu = "1";
                        }
                    }
                } else {
                    for (int i = 0; i < listBeans.size(); i++) {
                        if(listBeans.get(i).authorId.equals(listBeans.get(position).authorId)){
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

    //打卡点赞
    private void setDaKaDianZan(final int position) {
        // After a success response, ifDianzan is flipped and dianzanNum is adjusted locally. The
        // count never drops below 0, so "0" stays "0" when unliking, and "5" becomes "6" when
        // liking.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("dakaId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setDaKaDianZan, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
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

    //打卡收藏
    private void setHePaiCollection(final int position) {
        // Sends the row id as hepaiId. After a success response, ifCollection is flipped and
        // collectionNum is adjusted the same way as likes, never going below 0.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {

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

    //添加打卡转发
    private void addDaKaZhuanFa(final int position) {
        // After success, zhuanfa goes up by one, e.g. "2" becomes "3", and only that row is
        // redrawn; zhuanfa must parse as an int.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("dakaId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.addDaKaZhuanFa, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                ToastUtil.show("转发成功");
                int num = Integer.parseInt(listBeans.get(position).zhuanfa) + 1;
                listBeans.get(position).zhuanfa = String.valueOf(num);
                homeVideoAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //获取乐器列表
    private void getYueqiList() {
        // Sent with no parameters. A null or empty dataList leaves the current groups as they are.
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getYueqiList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                List<DataListBean> classListBeans = resultBean.dataList;
                if (classListBeans != null && classListBeans.size() > 0) {
                    // This replaces the list. It is called once per view creation from initView,
                    // and the fragment list may still hold entries from an earlier view.
                    musicList.clear();
                    musicList.addAll(classListBeans);
                    musicalClassAdapter.notifyDataSetChanged();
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

    //删除合拍、打卡、帖子的接口
    private void deleteHepai(final int position) {
        // Removes the row at the index captured when the action began, then refreshes the whole
        // adapter. The server note is shown as a toast.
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

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player when the fragment pauses.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the hint turns false, every player is released as well, the same as on pause.
        if (!getUserVisibleHint()) {
            JzvdStd.releaseAllVideos();
        }
    }

    /**
     * 动态申请多个权限
     */
    private void requestPermissions() {
        // Request code 1005 ties this request to pmsSuccess and pmsFail below.
        // onRequestPermissionsResult forwards the result to PermissionGen, which calls one of
        // them.
        PermissionGen.with(this).addRequestCode(1005).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).request();
    }

    private void downVideo() {
        // Downloads the video of row btposition, the last clicked row; a row with no video does
        // nothing.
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
        // The forwarding is needed for the annotated pmsSuccess and pmsFail methods to be called.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initView; after this no events reach the list.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Starts a fully visible video once scrolling stops. onScrolled records the visible range, and
     * onScrollStateChanged uses that range when the list becomes idle.
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {

        /**
         * visibleCount is last minus first, so 0 means one visible row; for example, positions 3
         * to 5 give 2, and the loop then checks three rows.
         */
        private int firstVisibleItem = 0, lastVisibleItem = 0, visibleCount = 0;
        private List<DataListBean> listBeans = new ArrayList<>();
        private Context context;

        public AutoPlayScrollListener(Context context, List<DataListBean> dataBeans) {
            this.context = context;
            // Keeps the fragment's own list, so positions from the layout manager index into the
            // current rows.
            this.listBeans = dataBeans;
        }

        /**
         * Only TAG_AUTO_PLAY_VIDEO is passed anywhere in this class.
         */
        private enum VideoTagEnum {
            TAG_AUTO_PLAY_VIDEO,
            TAG_PAUSE_VIDEO
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Acts only once scrolling has settled, not on each scroll step.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The existing comment below describes the fallback when another kind of layout
            // manager is used.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Only a LinearLayoutManager or a StaggeredGridLayoutManager updates these counts. With
            // any other manager they keep their last values, initially 0, and autoPlayVideo then
            // looks only at the first child.
            if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                visibleCount = lastVisibleItem - firstVisibleItem;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // Uses column 0 only; with the one-column grid set in initView, that is the only
                // column.
                firstVisibleItem = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)[0];
                lastVisibleItem = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)[0];
                visibleCount = lastVisibleItem - firstVisibleItem;
            }
        }

        /**
         * 自动播放或暂停视频
         */
        private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum vte) {
            Log.e("TAD", "visibleCount:" + visibleCount);
            if (visibleCount == 0) {
                if (recyclerView != null && recyclerView.getChildAt(0) != null && recyclerView.getChildAt(0).findViewById(R.id.jzvdStd) != null) {
                    if (StringUtil.isNoEmpty(listBeans.get(firstVisibleItem).video)) {
                        MyJzvdStd homeGSYVideoPlayer = recyclerView.getChildAt(0).findViewById(R.id.jzvdStd);
                        Rect rect = new Rect();
                        homeGSYVideoPlayer.getLocalVisibleRect(rect);
                        handleVideo(vte, homeGSYVideoPlayer);
                    }
                }
            } else {
                for (int i = 0; i <= visibleCount; i++) {
                    if (StringUtil.isNoEmpty(listBeans.get(firstVisibleItem + i).video)) {
                        if (recyclerView != null && recyclerView.getChildAt(i) != null && recyclerView.getChildAt(i).findViewById(R.id.jzvdStd) != null) {
                            MyJzvdStd homeGSYVideoPlayer = recyclerView.getChildAt(i).findViewById(R.id.jzvdStd);
                            Rect rect = new Rect();
                            homeGSYVideoPlayer.getLocalVisibleRect(rect);//视频完全显示  top=0  bottom=视频高度
                            int videoHeight = homeGSYVideoPlayer.getHeight();
                            if (rect.top == 0 && rect.bottom == videoHeight) {
                                handleVideo(vte, homeGSYVideoPlayer);
                                return;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Auto-play starts the player unless it is already playing. Pause simulates a tap on the
         * start button unless the player is already paused.
         */
        private void handleVideo(VideoTagEnum vte, MyJzvdStd homeGSYVideoPlayer) {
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
}
