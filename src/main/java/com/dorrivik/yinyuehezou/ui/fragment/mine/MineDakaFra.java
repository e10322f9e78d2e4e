/*
 * Lists the signed-in user's check-in posts in a one-column list, loads them page by page from the
 * server, and fills three stat fields from the user's profile. onCreateView binds the views and
 * calls initView, which registers for EventBus, sets up the adapter, scroll, detach and load-more
 * listeners, and then makes the first two requests. Adapter clicks arrive as a position plus a
 * Chinese action label, and each label leads to a request, a dialog or a new screen. Every action
 * works on the shared listBeans list and then redraws the adapter. SendmessageBean events from
 * other screens patch matching rows, and onDestroyView undoes the EventBus registration and the
 * view binding.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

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
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.QuanXianDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.LookFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.ShareFriendFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaDetailsAct;
import com.dorrivik.yinyuehezou.utils.BigDecimalUtils;
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.dorrivik.yinyuehezou.viewpager.WrapContentHeightViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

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
 * 我的打卡 Fragment
 */
public class MineDakaFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.fr)
    FrameLayout fr;
    /**
     * Holds the ButterKnife binding made in onCreateView. onDestroyView releases it, and after
     * that the bound view fields are null, which is why getMyDakaPage checks smart before using
     * the views.
     */
    Unbinder unbinder;
    @BindView(R.id.tvDaka)
    TextView tvDaka;
    @BindView(R.id.tvTian)
    TextView tvTian;
    @BindView(R.id.tvShichang)
    TextView tvShichang;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * The adapter is given this same list, so rows are changed in place and then shown by a notify
     * call. The positions passed to the request methods are indexes into this list, and
     * getMyDakaPage sets every row's leixing to "3".
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    private HomeVideoAdapter homeVideoAdapter;
    /**
     * Position of the last adapter click. onShareSuccessEvent (through addDaKaZhuanFa) and
     * downVideo read it later, so a new click before they run changes the row they act on.
     */
    private int btposition = 0;
    /**
     * Set when this fragment opens its share sheet. onShareSuccessEvent counts a forward only
     * while it is true and clears it, so a share-success event that follows no share opened here
     * is ignored.
     */
    private boolean mShareStarted = false;
    /**
     * 1-based page number of the last request. Page 1 replaces the list and later pages append to
     * it. A failed load moves it back one.
     */
    private int page = 1;
    /**
     * Taken from the last successful list response. Load-more stops once page reaches it.
     */
    private int totalPage = 1;
    /**
     * Row whose "who can see" setting is being edited, or -1 when none is. The "谁可以看" event is
     * applied only while it is set, and a successful server update resets it to -1.
     */
    private int SheiLook = -1;
    private WrapContentHeightViewPager mViewPagerView;

    /**
     * Call before the view is created; onCreateView registers the view at pager position 1.
     */
    public void setViewPagerView(WrapContentHeightViewPager mViewPagerView) {
        this.mViewPagerView = mViewPagerView;
    }

    /**
     * The root view is registered with the pager at position 1 only when setViewPagerView ran
     * first. initView must run after ButterKnife.bind, because it uses the bound views straight
     * away.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_mine_daka, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (mViewPagerView != null)
            mViewPagerView.setViewForPosition(rootView, 1);
        initView();
        return rootView;
    }

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;

    @Override
    public void onClick(View v) {
    }

    /**
     * Registers for EventBus, builds the adapter and its listeners, turns off pull-to-refresh, and
     * then requests page 1 of the list and the profile stats. onDestroyView undoes the
     * registration.
     */
    public void initView() {
        EventBus.getDefault().register(this);

        // A staggered grid with one span lays the items out as a plain vertical list.
        // AutoPlayScrollListener reads the visible positions of that single span.
        xRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(
                1, StaggeredGridLayoutManager.VERTICAL));
        homeVideoAdapter = new HomeVideoAdapter(getContext(), listBeans, true);
        xRecyclerView.setAdapter(homeVideoAdapter);
        // The first callback branches on the exact label string the adapter sends. A label not
        // listed here falls to default and does nothing.
        homeVideoAdapter.setOnItemClickListener(new HomeVideoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String type) {
                // Stored before the branch, so the share-success event and the video download
                // started from this click use this row.
                btposition = position;
                // One bundle shared by every nested callback of this click. The visibility,
                // friend-share and play branches all put their extras into it.
                Bundle bundle = new Bundle();
                String video = "";
                switch (type) {
                    case "点赞":
                        setDaKaDianZan(position);
                        break;
                    case "收藏":
                        setHePaiCollection(position);
                        break;
                    case "权限":
                        // Picks the confirm text from leixing. Every loaded row is set to "3", so
                        // the check-in text is the one normally used. Any other value leaves the
                        // message empty.
                        switch (listBeans.get(position).leixing) {
                            case "1":
                                video = "请确认是否删除此合拍";
                                break;
                            case "2":
                                video = "请确认是否删除此帖子";
                                break;
                            case "3":
                                video = "请确认是否删除此打卡";
                                break;
                        }
                        // The row is deleted only from the right-hand "确定" button. The left button
                        // does nothing.
                        new NormalDialog(getContext(), "提示", video, "确定", "取消", true)
                                .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                    @Override
                                    public void OnRightClick() {
                                        deleteHepai(position);
                                    }

                                    @Override
                                    public void OnLeftClick() {
                                    }
                                })
                                .show();
                        break;
                    case "分享": {
                        int daka_time;
                        // Writes the share URL, title, description and image into static AppConsts
                        // fields before the share sheet opens. The URL is Url.daka followed by the
                        // row id.
                        AppConsts.SHAREURL = Url.daka + listBeans.get(position).id;
                        // Integer division by 60 gives whole minutes. For example, "150" gives 2,
                        // so the title adds "今日打卡2分钟", while "45" gives 0 and the title ends at
                        // the day count. A value that is not a number makes parseInt throw.
                        daka_time = Integer.parseInt(listBeans.get(position).dakatime) / 60;
                        if (daka_time <= 0) {
                            AppConsts.SHARETIT = listBeans.get(position).huatiName + "打卡第" + listBeans.get(position).dakaDay + "天";
                        } else {
                            AppConsts.SHARETIT = listBeans.get(position).huatiName + "打卡第" + listBeans.get(position).dakaDay + "天，今日打卡" + new BigDecimal(daka_time).intValue() + "分钟";
                        }
                        if (StringUtil.isEmpty(listBeans.get(position).content)) {
                            AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                        } else {
                            AppConsts.SHAREDES = listBeans.get(position).content;
                        }
                        // With no video, the share image is the first picture, or an empty string
                        // when there are no pictures. With a video, it is the video URL plus the
                        // AppConsts.ViDEOEND suffix.
                        if (StringUtil.isEmpty(listBeans.get(position).video)) {
                            if (listBeans.get(position).imgs.size() > 0) {
                                AppConsts.SHAREIMG = listBeans.get(position).imgs.get(0);
                            } else {
                                AppConsts.SHAREIMG = "";
                            }
                        } else {
                            AppConsts.SHAREIMG = listBeans.get(position).video + AppConsts.ViDEOEND;
                        }
                        // isDown is true only when ifxiazai is non-empty and not "0". It is passed
                        // to the share sheet along with the author id.
                        boolean isDown = StringUtil.isEmpty(listBeans.get(position).ifxiazai) ||
                                listBeans.get(position).ifxiazai.equals("0") ? false : true;
                        mShareStarted = true;
                        new HePaiDetailsShareFra().setOnMenuItemClick(listBeans.get(position).authorId, isDown, false, new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(String item) {
                                switch (item) {
                                    case "权限":
                                        // Opens the visibility dialog with the row's current
                                        // sheinengkan. Only its "谁可以看" item is handled here.
                                        new QuanXianDialogFra().setOnMenuItemClick(false, false,
                                                false, listBeans.get(position).sheinengkan,
                                                new QuanXianDialogFra.OnMenuItemClick() {
                                                    @Override
                                                    public void onItemClick(String item) {
                                                        switch (item) {
                                                            case "谁可以看":
                                                                // Remembers the row, so the "谁可以看" SendmessageBean
                                                                // handled in onEvent knows which row to update and
                                                                // send to the server.
                                                                SheiLook = position;
                                                                bundle.putString("isLook", listBeans.get(position).sheinengkan);
                                                                if (!StringUtil.isEmpty(listBeans.get(position).sheinengkanuid)) {
                                                                    List<DataListBean> listBeans1 = new ArrayList<>();
                                                                    // Splits the comma-separated user id list into beans
                                                                    // that carry only authorId, for example "12,34"
                                                                    // gives two beans, and passes them as checkList. An
                                                                    // empty list leaves checkList out of the bundle.
                                                                    String[] a = listBeans.get(position).sheinengkanuid.split(",");
                                                                    for (int i = 0; i < a.length; i++) {
                                                                        DataListBean data = new DataListBean();
                                                                        data.authorId = a[i];
                                                                        listBeans1.add(data);
                                                                    }
                                                                    bundle.putSerializable("checkList", (Serializable) listBeans1);
                                                                }
                                                                // Starts LookFra with request code 555. In this
                                                                // fragment the row changes through the "谁可以看" event
                                                                // handled in onEvent, not through a result callback.
                                                                ActivitySwitcher.startFrgForResult(getActivity(), LookFra.class, bundle, 555);
                                                                break;
                                                        }
                                                    }
                                                }).show(getChildFragmentManager(), "");
                                        break;
                                    case "删除": {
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
                                                    public void OnRightClick() {
                                                        deleteHepai(position);
                                                    }

                                                    @Override
                                                    public void OnLeftClick() {
                                                    }
                                                })
                                                .show();
                                        break;
                                    }
                                    // Saving first asks for storage permissions. The download then
                                    // runs in pmsSuccess for the row at btposition.
                                    case "保存视频":
                                        requestPermissions();
                                        break;
                                    case "举报":
                                        // The report dialog gets the row id, and its selection
                                        // callback does nothing here.
                                        new JubaoFra().setOnMenuItemClick(listBeans.get(position).id, "", new JubaoFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String item) {
                                            }
                                        }).show(getChildFragmentManager(), "");
                                        break;
                                    case "好友":
                                        // ShareFriendFra gets the row's id and leixing, which is
                                        // always "3" after a load.
                                        bundle.putString("id", listBeans.get(position).id);
                                        bundle.putString("type", listBeans.get(position).leixing);
                                        ActivitySwitcher.startFragment(getActivity(), ShareFriendFra.class, bundle);
                                        break;
                                }
                            }
                        }).show(getChildFragmentManager(), "");
                        break;
                    }
                    // Profile and follow clicks are accepted but do nothing in this fragment.
                    case "个人主页":
                        break;
                    case "关注":
                        break;
                    case "评论":
                    case "视频播放":
                        // isText is true when the row has neither images nor a video. Such rows
                        // open DaKaDetailsAct, and all others open PlayActivity. video must be
                        // non-null here, or isEmpty throws.
                        boolean isText = listBeans.get(position).imgs.size() == 0 && listBeans.get(position).video.isEmpty();
                        if (!isText) {
                            // 只把带图片或视频的打卡交给播放页
                            List<DataListBean> list = new ArrayList<>();
                            for (int i = 0; i < listBeans.size(); i++) {
                                if (!(listBeans.get(i).imgs.size() == 0 && listBeans.get(i).video.isEmpty())) {
                                    list.add(listBeans.get(i));
                                }
                            }
                            // The IntentBean carries the list endpoint, the current page,
                            // totalPage and the tapped row's id as indexId, together with the
                            // filtered media-only list.
                            IntentBean intentBean = new IntentBean();
                            intentBean.datatype = "1";
                            intentBean.type = "";
                            intentBean.url = Url.getMyDakaPage;
                            intentBean.indexId = listBeans.get(position).id;
                            intentBean.page = page;
                            intentBean.totalPage = totalPage;
                            intentBean.datalist = list;
                            bundle.putSerializable("intentBean", intentBean);
                            ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                        } else {
                            // Text-only rows open DaKaDetailsAct with the row id and its position
                            // in listBeans.
                            bundle.putString("dakaId", listBeans.get(position).id);
                            bundle.putInt("position", position);
                            ActivitySwitcher.start(getContext(), DaKaDetailsAct.class, bundle);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void OnItemClickListener(int i, String msg, String msg2) {
                switch (msg) {
                    case "话题":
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
                // Runs when a row leaves the window. Its player is matched to the current player
                // by URL: only if the row's data source contains the URL now playing are all
                // videos released, so scrolling past other rows leaves playback running.
                Jzvd jzvdStd = view.findViewById(R.id.jzvdStd);
                if (jzvdStd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // 全屏播放时不释放
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // Tracks the visible range while scrolling and starts the first fully visible video once
        // scrolling stops.
        xRecyclerView.addOnScrollListener(new AutoPlayScrollListener(getContext()));

        // 关闭下拉刷新，只保留上拉加载
        smart.setEnableRefresh(false);
        // page is raised before the request, and getMyDakaPage lowers it again on error, so a
        // failed page is asked for again next time. The profile stats are reloaded with every new
        // page.
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with page 3 and totalPage 3 nothing is requested and the footer
                // shows that there is no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);//设置此参数true会显示没有更多数据
                } else {
                    page++;
                    getMyDakaPage();
                    getMyInfo();
                }
            }
        });
        // First load. page starts at 1, so the response replaces the list.
        getMyDakaPage();
        getMyInfo();
    }

    /**
     * 转发打卡成功
     *
     * @param eventShareSuccess
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(EventShareSuccess eventShareSuccess) {
        // Counts a forward only for a share started from this fragment. The flag is cleared before
        // the request, so a repeated event does not count twice. The row is taken from btposition.
        if (!mShareStarted) {
            return;
        }
        mShareStarted = false;
        addDaKaZhuanFa(btposition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendmessageBean sendmessageBean) {
        int fStart = 0;
        switch (sendmessageBean.type) {
            case "点赞与取消点赞":
                for (int i = fStart; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(sendmessageBean.id)) {
                        listBeans.get(i).ifDianzan = sendmessageBean.ifDianzan;
                        listBeans.get(i).dianzanNum = sendmessageBean.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "收藏与取消收藏":
                for (int i = fStart; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(sendmessageBean.id)) {
                        listBeans.get(i).ifCollection = sendmessageBean.ifCollection;
                        listBeans.get(i).collectionNum = sendmessageBean.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "关注与取消关注":
                for (int i = fStart; i < listBeans.size(); i++) {
                    // A follow change applies to every row by that author. Here the author id is
                    // compared with the event's fromUserId.
                    if (listBeans.get(i).authorId.equals(sendmessageBean.fromUserId)) {
                        listBeans.get(i).ifGuanzhu = sendmessageBean.ifGuanzhu;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "详情评论":
                // 评论合派
                for (int i = fStart; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(sendmessageBean.id)) {
                        // Adds one to the comment count held as a string, for example "4" becomes
                        // "5". A count that is not a number makes parseInt throw.
                        listBeans.get(i).pinglunNum = "" + (Integer.parseInt(listBeans.get(i).pinglunNum) + 1);
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "谁可以看":
                // Ignores the event unless this fragment started a visibility edit, so edits made
                // from other screens do not reach a row here.
                if (SheiLook == -1) {
                    return;
                }
                // Updates the row on screen before calling the server. If that call fails,
                // updateHepaiQuanxian reloads page 1 to show the server's values again.
                listBeans.get(SheiLook).sheinengkan = sendmessageBean.sheinengkan;
                listBeans.get(SheiLook).sheinengkanuid = sendmessageBean.sheinengkanuid;
                homeVideoAdapter.notifyDataSetChanged();
                updateHepaiQuanxian(SheiLook);
                break;
            case "刷新":
                // Only isSel == 2 reloads. It goes back to page 1 and clears the no-more-data
                // footer, so load-more works again.
                if (sendmessageBean.isSel == 2) {
                    page = 1;
                    smart.setNoMoreData(false);
                    getMyDakaPage();
                }
                break;
        }
    }

    /**
     * 更新权限
     *
     * @param p
     */
    private void updateHepaiQuanxian(int p) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", listBeans.get(p).id);
        map.put("hepaiIfAudit", "0");
        map.put("sheinengkan", listBeans.get(p).sheinengkan);
        if (listBeans.get(p).sheinengkan.equals("3")) {
            map.put("ifYincang", "1");
        } else {
            map.put("ifYincang", "0");
        }
        map.put("sheinengkanuid", listBeans.get(p).sheinengkanuid);
        map.put("ifxiazai", "0");
        mOkHttpHelper.post_json(getContext(), Url.updateHepaiQuanxian, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Reloads the list so the rows show the settings the server holds.
                page = 1;
                getMyDakaPage();
            }

            @Override
            public void onSuccess(Response response, ResultBean user) {
                // Clears the pending edit, so later "谁可以看" events are ignored until the user picks
                // another row.
                SheiLook = -1;
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same reload as onFailure: the list goes back to page 1 from the server.
                page = 1;
                getMyDakaPage();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 获得我的打卡资料
     */
    private void getMyInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.userInfo, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean user) {
                if (!StringUtil.isEmpty(user.benzhou_daka_time)) {
                    tvDaka.setText(BigDecimalUtils.divide(user.benzhou_daka_time, "3600").toString());
                } else {
                    tvDaka.setText("0");
                }
                if (!StringUtil.isEmpty(user.dakaNum)) {
                    tvTian.setText(user.dakaNum);
                } else {
                    tvTian.setText("0");
                }
                if (!StringUtil.isEmpty(user.daka_time)) {
                    tvShichang.setText(BigDecimalUtils.divide(user.daka_time, "3600").toString());
                } else {
                    tvShichang.setText("0");
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 获得我的打卡列表
     */
    private void getMyDakaPage() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pageNo", page);
        mOkHttpHelper.post_json(getContext(), Url.getMyDakaPage, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                EventBus.getDefault().post(new EventFinishRefresh());
                if (smart == null) {
                    return;
                }
                // totalPage arrives as a string. A value that is not a number makes parseInt throw
                // before the list changes.
                totalPage = Integer.parseInt(o.totalPage);
                smart.finishLoadMore();
                if (page == 1) {
                    listBeans.clear();
                }
                // New rows are appended, and then every row, including earlier pages, is set to
                // leixing "3". The delete texts and the type sent to ShareFriendFra depend on that
                // value.
                listBeans.addAll(o.dataList);
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).leixing = "3";
                }
                homeVideoAdapter.notifyDataSetChanged();
                // Swaps the list for the empty-state layout whenever the combined list is empty
                // after the load.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                EventBus.getDefault().post(new EventFinishRefresh());
                // Rolls back the increment made by load-more, so the failed page is asked for
                // again. For example, a failed page 3 sets page to 2, while page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                if (smart == null) {
                    return;
                }
                smart.finishLoadMore();
            }
        });
    }

    /**
     * 关注/取消关注
     *
     * @para position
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
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).authorId.equals(listBeans.get(position).authorId))
                            listBeans.get(i).ifGuanzhu = "1";
                    }
                } else {
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).authorId.equals(listBeans.get(position).authorId))
                            listBeans.get(i).ifGuanzhu = "0";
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
     * 点赞/取消点赞
     *
     * @para position
     */
    private void setDaKaDianZan(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("dakaId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setDaKaDianZan, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(listBeans.get(position).ifDianzan)) {
                    listBeans.get(position).ifDianzan = "1";
                    int num = Integer.parseInt(listBeans.get(position).dianzanNum) + 1;
                    listBeans.get(position).dianzanNum = String.valueOf(num);
                } else {
                    listBeans.get(position).ifDianzan = "0";
                    int num = Integer.parseInt(listBeans.get(position).dianzanNum);
                    if (num > 0) num--;
                    listBeans.get(position).dianzanNum = String.valueOf(num);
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
     * 合拍收藏/取消收藏
     *
     * @para position
     */
    private void setHePaiCollection(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(listBeans.get(position).ifCollection)) {
                    listBeans.get(position).ifCollection = "1";
                    int num = Integer.parseInt(listBeans.get(position).collectionNum) + 1;
                    listBeans.get(position).collectionNum = String.valueOf(num);
                } else {
                    listBeans.get(position).ifCollection = "0";
                    int num = Integer.parseInt(listBeans.get(position).collectionNum);
                    if (num > 0) num--;
                    listBeans.get(position).collectionNum = String.valueOf(num);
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
     * 转发打卡
     *
     * @para position
     */
    private void addDaKaZhuanFa(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("dakaId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.addDaKaZhuanFa, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                ToastUtil.show("转发成功");
                int num = Integer.parseInt(listBeans.get(position).zhuanfa) + 1;
                listBeans.get(position).zhuanfa = String.valueOf(num);
                homeVideoAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * 删除的接口
     *
     * @param p
     */
    private void deleteHepai(int p) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", listBeans.get(p).id);
        mOkHttpHelper.post_json(getContext(), Url.deleteHepai, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                listBeans.remove(p);
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }
        });
    }

    /**
     * Stops every Jzvd player when the fragment pauses, so playback does not keep going off
     * screen.
     */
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

    /**
     * Request code 1005 links this request to pmsSuccess and pmsFail. onRequestPermissionsResult
     * passes the result to PermissionGen so those methods run.
     */
    private void requestPermissions() {
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .request();
    }

    /**
     * Downloads the video of the row at btposition, which is the row whose share menu was used.
     * Rows with no video do nothing.
     */
    private void downVideo() {
        String video = listBeans.get(btposition).video;
        if (!StringUtil.isEmpty(video)) {
            DownloadVideoUtil.downMp4(requireContext(), video);
        }
    }

    /**
     * 权限申请获取成功
     *
     */
    @PermissionSuccess(requestCode = 1005)
    public void pmsSuccess() {
        //执行相应权限申请成功后的动作
        downVideo();
    }

    /**
     * 权限申请获取失败
     */
    @PermissionFail(requestCode = 1005)
    public void pmsFail() {
        //执行相应权限申请失败的动作
        ToastUtil.show("使用此功能需要存储权限");
    }

    /**
     * Passes the system result to PermissionGen, which calls the method annotated for request code
     * 1005.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Unregisters from EventBus and unbinds the views. Network callbacks that arrive later find
     * smart null and skip updating the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Keeps the range of visible positions while the list scrolls and, once it stops, starts the
     * first video player that is fully on screen. State lives only in this instance.
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Adapter positions of the first and last visible items, read from the layout manager on
         * each scroll.
         */
        private int firstVisibleItem = 0;

        private int lastVisibleItem = 0;

        /**
         * lastVisibleItem minus firstVisibleItem. It is 0 before any scroll and whenever one item
         * fills the view.
         */
        private int visibleCount = 0;

        private Context context;

        private enum VideoTagEnum {
            TAG_AUTO_PLAY_VIDEO,
            TAG_PAUSE_VIDEO
        }

        public AutoPlayScrollListener(Context context) {
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Playback starts only when scrolling stops, not on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
            }

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Counts are updated only when the layout manager is a LinearLayoutManager or a
            // StaggeredGridLayoutManager. With any other manager, visibleCount stays 0 and
            // autoPlayVideo looks only at the first attached child.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;

                firstVisibleItem = linearManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearManager.findLastVisibleItemPosition();

                // This is the span between the first and last visible positions, not the number of
                // visible items. For example, first 3 and last 5 gives 2, so the loop checks
                // attached children 0 to 2.
                visibleCount = lastVisibleItem - firstVisibleItem;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // With null, the method returns one position per span. With the single span used
                // here, index 0 is the only entry.
                firstVisibleItem = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)[0];
                lastVisibleItem = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)[0];
                visibleCount = lastVisibleItem - firstVisibleItem;
            }
        }

        /**
         * 滑动停止时自动播放第一个完全显示出来的视频
         */
        private void autoPlayVideo(RecyclerView view, VideoTagEnum tag) {
            Log.e("TAD", "visibleCount:" + visibleCount);
            if (visibleCount == 0) {

                if (view == null ||
                        view.getChildAt(0) == null ||
                        view.getChildAt(0).findViewById(R.id.jzvdStd) == null) {
                    return;
                }

                MyJzvdStd jzvdStd = view.getChildAt(0).findViewById(R.id.jzvdStd);

                Rect rect = new Rect();
                jzvdStd.getLocalVisibleRect(rect);

                handleVideo(tag, jzvdStd);

            } else {
                for (int i = 0; i <= visibleCount; i++) {

                    if (view == null ||
                            view.getChildAt(i) == null ||
                            view.getChildAt(i).findViewById(R.id.jzvdStd) == null) {
                        continue;
                    }

                    MyJzvdStd homeGSYVideoPlayer = view.getChildAt(i).findViewById(R.id.jzvdStd);
                    Rect rect = new Rect();
                    homeGSYVideoPlayer.getLocalVisibleRect(rect);
                    int videoheight = homeGSYVideoPlayer.getHeight();
                    // Fully visible means the visible part starts at the top and reaches the full
                    // height. For example, a 600-pixel player with a visible part from 0 to 600
                    // passes, while 100 to 600 is clipped and skipped.
                    if (rect.top == 0 && rect.bottom == videoheight) {

                        handleVideo(tag, homeGSYVideoPlayer);
                        break;
                    }
                }
            }

        }

        /**
         * Auto-play starts the player unless it is already playing. Pause presses the start
         * button, which toggles it, unless the player is already paused.
         */
        private void handleVideo(VideoTagEnum tag, MyJzvdStd homeGSYVideoPlayer) {
            switch (tag) {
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
                default:
                    break;
            }
        }
    }
}
