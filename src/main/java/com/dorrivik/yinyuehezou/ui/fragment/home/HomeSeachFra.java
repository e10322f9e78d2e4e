/*
 * Runs a keyword search over posts, keeps a capped search history, and lets the user act on each
 * result row. A keyword typed in the search box goes through toSearch, which updates the history
 * stored as JSON in shared preferences under "history_record", redraws the tag cloud through
 * initFlowLayout, then calls getSearchData. Tapping a history tag calls getSearchData directly.
 * Results fill listBeans and mAdapter, whose row clicks open viewers, flip follow, like and
 * collect state through server calls, open the share dialog, or start a recording screen chosen by
 * the post's grid count. EventBus is registered in initView and unregistered in onDestroyView, and
 * list videos are released on pause and destroy.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.AttentionAdapter;
import com.dorrivik.yinyuehezou.adapter.AttentionGuanzhuAdapter;
import com.dorrivik.yinyuehezou.adapter.HePaiAdapter;
import com.dorrivik.yinyuehezou.bean.AttentionBean;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventHePaiTikTokComment;
import com.dorrivik.yinyuehezou.bean.EventHomePagePosition;
import com.dorrivik.yinyuehezou.bean.FocusUserBean;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.bean.HistorySearchBean;
import com.dorrivik.yinyuehezou.bean.MineVideoBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalEightFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFiveFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFourFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalNineFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSevenFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSixFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.ImageReaderDownFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.PdfReaderDownFra;
import com.dorrivik.yinyuehezou.ui.tiktok.TikTokSingleViewActivity;
import com.dorrivik.yinyuehezou.utils.Auto2PlayUtils;
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSeachFra extends TitleFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * views below are only usable between those two calls.
     */
    Unbinder unbinder;
    /**
     * Result list. It shares one LinearLayoutManager, kept in mLayoutManager, with the scroll
     * listener that reads the visible range.
     */
    @BindView(R.id.rvHint)
    RecyclerView rvHint;
    @BindView(R.id.etContent)
    EditText etContent;
    /**
     * Clear-history button; its click is handled by onClick through the listener set in initView.
     */
    @BindView(R.id.img1)
    ImageView img1;
    /**
     * Tag cloud of past keywords. Its adapter is rebuilt on each initFlowLayout call.
     */
    @BindView(R.id.flowHistory)
    TagFlowLayout flowHistory;
    /**
     * Shown instead of rvHint when a search returns no rows.
     */
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    private AttentionGuanzhuAdapter attentionGuanzhuAdapter;
    /**
     * Display copy of the history, newest first, because initFlowLayout reverses it. Tag positions
     * from flowHistory index into this list.
     */
    private ArrayList<String> mHistoryList = new ArrayList<>();
    /**
     * Persisted copy of the history, oldest first. toSearch appends new keywords at the end and
     * trims from the front, and this list is what gets written to preferences.
     */
    private ArrayList<String> mNewList = new ArrayList<>();//只存10条搜索记录
    private PopupWindow popupWindow;
    private HePaiAdapter hintAdapter;
    private String keyword;
    /**
     * Last keyword sent to the server, set both by toSearch and by tag taps.
     */
    private String keywords;
    private HistorySearchBean historySearchBean;
    /**
     * Row index of the post last opened for sharing, set together with mForwardbean.
     */
    private int currentPosition = -1;
    /**
     * Sent as pageNo. A value of 1 makes onSuccess replace the list; any other value makes it
     * append.
     */
    private int page = 1;
    /**
     * Copied from each search response.
     */
    private int totalPage = 1;
    /**
     * Compared with the event position in onHomePageChanged. When empty, every page-change event
     * counts as leaving this page.
     */
    private String type;
    private ArrayList<FocusUserBean> focusUserBeans = new ArrayList<>();
    /**
     * Backing list handed to mAdapter in initView and to Auto2PlayUtils, so the adapter and
     * autoplay see the same rows.
     */
    private ArrayList<AttentionBean> listBeans = new ArrayList<>();
    private AttentionAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Post chosen for sharing. It is kept in a field because the download runs later, from
     * pmsSuccess, after the storage permission result arrives.
     */
    private AttentionBean mForwardbean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated into the rootView field from TitleFragment. ButterKnife binds
        // against it before initView runs, since initView uses the bound views right away.
        rootView = inflater.inflate(R.layout.fra_home_seach, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        // Title text the TitleFragment base class shows for this screen.
        return "搜索";
    }

    public void initView() {
        // Registration here is paired with the unregister in onDestroyView. Each onCreateView runs
        // initView once, so a recreated view registers again only after the old one unregistered.
        EventBus.getDefault().register(this);
        img1.setOnClickListener(this);
        etContent.setOnEditorActionListener(this);
        mLayoutManager = new LinearLayoutManager(getContext());
        rvHint.setLayoutManager(mLayoutManager);
        mAdapter= new AttentionAdapter(listBeans);
        rvHint.setAdapter(mAdapter);
        // Dispatches taps on child views inside a result row by view id. The row's bean and a
        // fresh Bundle are prepared once for whichever case matches.
        mAdapter. setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionBean data = mAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.btnJoin:
                        // Join button: hePaiAuthorityJudge decides between starting a recording
                        // screen, showing a toast, or asking to apply.
                        hePaiAuthorityJudge(data, position);
                        break;
                    case R.id.rlImg:
                        // Image preview opens at the first image, without a download button, and
                        // only when the post has images.
                        if (!ListUtil.isEmpty(data.getImgs())) {
                            ImagePreview.getInstance()
                                    .setContext(getActivity())
                                    // 设置从第几张开始看（索引从0开始）
                                    .setIndex(0)
                                    .setImageList(data.getImgs())
                                    // 不显示下载按钮
                                    .setShowDownButton(false)
                                    .start();
                        }
                        break;
                    case R.id.flVideo:
                    case R.id.llFiveVideo:
                    case R.id.llSevenVideo:
                    case R.id.llVideo:
                    case R.id.rlThumb:
                        // All video areas of a row open the same single-video activity with the
                        // whole bean passed as a Serializable.
                        bundle.putSerializable("bean", mAdapter.getData().get(position));
                        ActivitySwitcher.start(getContext(), TikTokSingleViewActivity.class, bundle);
                        break;
                    case R.id.ivYuePu:
                        // Only the first score entry is checked. If it ends in ".pdf" the PDF
                        // reader gets that one URL; otherwise the whole list goes to the image
                        // reader.
                        if (null != data.getYuepuList()) {
                            if (data.getYuepuList().get(0).endsWith(".pdf")) {
                                bundle.putString("url", data.getYuepuList().get(0));
                                ActivitySwitcher.startFragment(requireContext(), PdfReaderDownFra.class, bundle);
                            } else {
                                // The cast requires getYuepuList to return an ArrayList, because
                                // Bundle only accepts that type here.
                                bundle.putStringArrayList("list", (ArrayList<String>) data.getYuepuList());
                                ActivitySwitcher.startFragment(requireActivity(), ImageReaderDownFra.class, bundle);
                            }
                        }
                        break;
                    case R.id.ivAvatar:
                        bundle.putString("otherId", data.getAuthorId());
                        // The author's own id opens the self-profile screen, and any other id
                        // opens the other-user profile; both get the id as "otherId".
                        if (SharePrefUtil.isMine(getActivity(), data.getAuthorId())) {
                            ActivitySwitcher.start(getActivity(), MineDetailsAct.class, bundle);
                        } else {
                            ActivitySwitcher.start(getActivity(), UserDetailsAct.class, bundle);
                        }
                        break;
                    case R.id.tvFocus:
                        doFocus(data, position);
                        break;
                    case R.id.llZan:
                        doZan(data, position);
                        break;
                    case R.id.llZhuanFa:
                        // Remembering the bean and row lets the share dialog's download option act
                        // on this post later.
                        mForwardbean = data;
                        currentPosition = position;
                        // The static AppConsts share fields are overwritten on every share tap,
                        // just before the dialog is shown.
                        AppConsts.SHAREURL = "http://203.0.113.28/h5/#/pages/hepai/hepai?id=" + data.getId();
                        if (StringUtil.isEmpty(data.getTitle())) {
                            // A post without a title gets a fallback title chosen by leixing. A
                            // leixing other than "1", "2" or "3" leaves SHARETIT as it was from
                            // the previous share.
                            switch (data.getLeixing()) {
                                case "1":
                                    AppConsts.SHARETIT = "合奏吧";
                                    break;
                                case "2":
                                    AppConsts.SHARETIT = "我在合奏吧打卡";
                                    break;
                                case "3":
                                    AppConsts.SHARETIT = "我在合奏吧发布了帖子";
                                    break;
                            }
                        } else {
                            AppConsts.SHARETIT = data.getTitle();
                        }
                        // An empty content falls back to a fixed invitation text for the share
                        // description.
                        if (StringUtil.isEmpty(data.getContent())) {
                            AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                        } else {
                            AppConsts.SHAREDES = data.getContent();
                        }

                        // The share image is the video cover URL with AppConsts.ViDEOEND appended.
                        AppConsts.SHAREIMG = data.getVideoImg() + AppConsts.ViDEOEND;
                        HePaiDetailsShareFra hePaiDetailsShareFra = new HePaiDetailsShareFra();
                        hePaiDetailsShareFra.setDynamicId(data.getId());
                        hePaiDetailsShareFra.setShowJuBao(true);
                        hePaiDetailsShareFra.setShowDown(true);
                        // Only menu item 2 is handled here. It requests storage permission, and
                        // when granted pmsSuccess downloads mForwardbean's video.
                        hePaiDetailsShareFra.setOnMenuItemClick(new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(int position) {
                                if (position == 2) {
                                    requestPermissions();
                                }
                            }
                        });
                        // Shown through the child fragment manager, so the dialog is tied to this
                        // fragment's lifecycle.
                        hePaiDetailsShareFra.show(getChildFragmentManager(), "share");

                        break;
                    case R.id.llCollect:
                        // Collect toggling updates the bean and the row only after the server
                        // confirms.
                        doCollect(data, position);
                        break;
                    case R.id.llContent:
                        bundle.putSerializable("bean", mAdapter.getData().get(position));
                        // Tapping the text area opens the same single-video screen as the video
                        // areas.
                        ActivitySwitcher.start(getContext(), TikTokSingleViewActivity.class, bundle);
                        break;
                }
            }
        });
        //合拍单击播放视频
        mAdapter.       setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap anywhere else on a row also opens the single-video screen for that row.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", mAdapter.getData().get(position));
                ActivitySwitcher.start(getContext(), TikTokSingleViewActivity.class, bundle);
            }
        });

        // Drives video autoplay: movement releases videos, and stopping picks one to play.
        rvHint.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On each vertical scroll step, the visible range and a 0.2f ratio go to
                // Auto2PlayUtils; horizontal-only steps with dy of 0 are ignored.
                if (dy != 0) {
                    Auto2PlayUtils.onScrollReleaseAllVideos(mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), 0.2f);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is chosen only once scrolling has settled, using the same visible range
                // and the ivVideo view id inside each row.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Auto2PlayUtils.onScrollPlayVideo(recyclerView, R.id.ivVideo, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition(), listBeans, new Auto2PlayUtils.OnAutoPlayingListener() {
                        @Override
                        public void onAutoPlaying(int position) {
                            AttentionBean MineVideoBean = mAdapter.getData().get(position);
                            // The row is marked as showing video and redrawn only if it was not
                            // already, so repeated callbacks for the same row do not rebind it.
                            if (!MineVideoBean.isShowVideo()) {
                                MineVideoBean.setShowVideo(true);
                                mAdapter.notifyItemChanged(position);
                            }
                        }
                    });

                }
            }
        });


        // The tag cloud has to be filled before the click listener is attached, because the
        // listener reads mHistoryList by position.
        initFlowLayout();
        flowHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Since mHistoryList is newest first, position 0 is the latest keyword. A tag tap
                // searches without moving that keyword in the stored history.
                keywords = mHistoryList.get(position);
                getSearchData(mHistoryList.get(position));
                // Returning false leaves the tag's default click handling to TagFlowLayout.
                return false;
            }
        });
    }


    /**
     * Rebuilds both history lists from preferences and redraws the tag cloud. It is called once at
     * start and again after every search.
     */
    private void initFlowLayout() {
        // Re-reading preferences instead of reusing the lists keeps the tags in step with what
        // toSearch just saved.
        historySearchBean = getHistoryData();
        // Both lists are cleared here. Any entries not already in mHistoryList are
        // appended to mNewList.
        mHistoryList.clear();
        mNewList.clear();
        // With no stored keywords, the cloud is hidden rather than given an empty adapter.
        if (!historySearchBean.getList().isEmpty()) {
            for (String str : historySearchBean.getList()) {
                if (!mHistoryList.contains(str)) {
                    mNewList.add(str);
                    mHistoryList.add(str);
                }
            }
            // Only the display list is reversed. mNewList keeps the stored oldest-first order, so
            // the next toSearch appends to the correct end.
            Collections.reverse(mHistoryList); //反转存入的list
            flowHistory.setVisibility(View.VISIBLE);
            // A new adapter is created on each call, so the tags always reflect the freshly loaded
            // list.
            flowHistory.setAdapter(new TagAdapter<String>(mHistoryList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View tvFilter = View.inflate(getContext(), R.layout.search_flow_textview, null);
                    RTextView tv_name = tvFilter.findViewById(R.id.tv_name);
                    tv_name.setText(mHistoryList.get(position));
                    return tvFilter;
                }
            });
        } else {
            flowHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the history JSON and parses it with Gson. An empty string, which the clear button
     * stores, or a null parse result yields a new empty HistorySearchBean.
     */
    private HistorySearchBean getHistoryData() {
        String historyJson = SharePrefUtil.getString(getContext(), "history_record", "");
        if (TextUtils.isEmpty(historyJson)) {
            return new HistorySearchBean();
        }
        HistorySearchBean historySearchBean = new Gson().fromJson(historyJson, HistorySearchBean.class);
        return historySearchBean == null ? new HistorySearchBean() : historySearchBean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //清空搜索历史
            case R.id.img1:
                // A confirmation dialog guards clearing; only the right button, labelled confirm,
                // acts.
                new NormalDialog(getContext(), "提示",
                        "请确认是否清除所有搜索记录", "确定", "取消", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // Saving an empty string is enough to clear the history, because
                                // getHistoryData treats an empty value as no history.
                                SharePrefUtil.saveString(getContext(), "history_record", "");
                                mHistoryList.clear();
                                mNewList.clear();
                                // Both in-memory lists are emptied before the notify, so the
                                // redrawn cloud has no tags. The adapter check skips the notify
                                // when history was empty at start and no adapter was ever set.
                                if (flowHistory.getAdapter() != null) {
                                    flowHistory.getAdapter().notifyDataChanged();
                                }
                            }

                            @Override
                            public void OnLeftClick() {
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before the fragment's views are gone, so no EventBus handler such as onComment
        // touches mAdapter or rvHint after that.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the keyboard's search action triggers a search, with the text trimmed. The result
        // is toSearch's return value: true for an empty keyword and false after a real search.
        return actionId == EditorInfo.IME_ACTION_SEARCH && toSearch(etContent.getText().toString().trim());
    }

    /**
     * Moves the keyword to the newest end of mNewList, caps the list at 10, saves it as JSON,
     * redraws the tags and then runs the search.
     */
    private boolean toSearch(String keywords) {
        if (StringUtil.isEmpty(keywords)) {
            return true;
        }
        // A keyword searched before is removed from its old place so that it is added again at the
        // newest end; the list then holds no duplicate of it.
        int flag = mNewList.indexOf(keywords);
        //首先判断有没有搜索过，有的话记录值，先删除，在添加
        if (flag >= 0) {
            mNewList.remove(flag);
        }
        // Example: a history of [a, b, c] searched with "b" becomes [a, c, b].
        mNewList.add(keywords);
        int size = mNewList.size();
        //判断集合的数量，最多只存10条数据
        if (size > 10) {
            // Trimming walks from the front, which holds the oldest entries. With 10 stored
            // keywords and a new one, the size is 11, deleteNumber is 1, and the oldest entry is
            // removed.
            Iterator<String> it = mNewList.iterator(); //创建迭代器
            int deleteNumber = mNewList.size() - 10; //需要删除的数量
            if (deleteNumber == 0) {
                mNewList.remove(0);
            } else {
                for (int j = 0; j < deleteNumber; j++) {
                    if (it.hasNext()) {
                        it.next();
                        it.remove();  //调用迭代器的删除方法删除
                    }
                }
            }
        }

        // The bean is serialized with the trimmed mNewList and stored, and initFlowLayout then
        // reloads it, so the displayed tags come from what was just saved.
        historySearchBean.setList(mNewList);
        String historyJson = new Gson().toJson(historySearchBean);
        SharePrefUtil.saveString(getContext(), "history_record", historyJson);
        initFlowLayout();

        // The field is set before the request, so it always holds the keyword of the search in
        // flight.
        this.keywords = keywords;
        getSearchData(this.keywords);
        return false;
    }

    /**
     * Posts uid, keyword and pageNo to the post list endpoint. Failures and errors are silently
     * ignored, so the list keeps its previous contents on error.
     */
    private void getSearchData(String keywords) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("keyword", keywords);
        params.put("pageNo", page);
        mOkHttpHelper.post_json(getContext(), Url.getHePaiList, params, new BaseCallback<ResultListBean<AttentionBean>>() {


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
            public void onSuccess(Response response, ResultListBean<AttentionBean> datas) {

                // totalPage is taken from every successful response, whatever the page.
                totalPage = datas.totalPage;
                // On the first page, existing rows are discarded. A null dataList gives an empty
                // list, which then shows the no-data view.
                if (page == 1) {
                    listBeans.clear();
                    if (null != datas.dataList) {
                        listBeans.addAll(datas.dataList);
                    }
                    mAdapter.setNewData(listBeans);
                } else {
                    // For later pages, the rows are added both to listBeans and to the adapter.
                    listBeans.addAll(datas.dataList);
                    mAdapter.addData(datas.dataList);
                }
               // The empty view and the list are mutually exclusive; visibility depends on the
               // total row count, not on this page's count.
               if (listBeans.size()==0){
                   llNoData.setVisibility(View.VISIBLE);
                   rvHint.setVisibility(View.GONE);
               }else {
                   rvHint.setVisibility(View.VISIBLE);
                   llNoData.setVisibility(View.GONE);
               }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }



    /**
     * Sends a follow toggle for the post's author. On a result of "0", the local ifGuanzhu flag
     * flips and only this row is redrawn; otherwise the server's note is shown.
     */
    private void doFocus(AttentionBean bean, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", bean.getAuthorId());
        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean o) {
                if ("0".equals(o.result)) {
                    // Any value other than "0", including null, is treated as followed and becomes
                    // "0".
                    if ("0".equals(bean.getIfGuanzhu())) {
                        bean.setIfGuanzhu("1");
                    } else {
                        bean.setIfGuanzhu("0");
                    }
                    mAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(o.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Sends a like toggle. On a result of "0", the flag flips and the count moves by one, for
     * example "12" becomes "13" when liking and "11" when unliking.
     */
    private void doZan(AttentionBean bean, int position) {

        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", bean.getId());
        mOkHttpHelper.post_json(getContext(), Url.setHePaiDianZan, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean o) {
                if ("0".equals(o.result)) {
                    if ("0".equals(bean.getIfDianzan())) {
                        bean.setIfDianzan("1");
                        // dianzanNum must parse as an int here, since it is read with
                        // Integer.parseInt.
                        bean.setDianzanNum((Integer.parseInt(bean.getDianzanNum()) + 1) + "");
                    } else {
                        bean.setIfDianzan("0");
                        bean.setDianzanNum((Integer.parseInt(bean.getDianzanNum()) - 1) + "");
                    }

                    mAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(o.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }


    /**
     * Sends a collect toggle. On a result of "0", the flag flips and the count changes by one only
     * when a count string is present, so an empty count stays empty.
     */
    private void doCollect(AttentionBean bean, int position) {

        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", bean.getId());
        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean o) {
                if ("0".equals(o.result)) {
                    if ("0".equals(bean.getIfCollection())) {
                        bean.setIfCollection("1");
                        if (!StringUtil.isEmpty(bean.getCollectionNum())) {
                            bean.setCollectionNum((Integer.parseInt(bean.getCollectionNum()) + 1) + "");
                        }

                    } else {
                        bean.setIfCollection("0");
                        if (!StringUtil.isEmpty(bean.getCollectionNum())) {
                            bean.setCollectionNum((Integer.parseInt(bean.getCollectionNum()) - 1) + "");
                        }
                    }

                    mAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(o.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Sends a forward request for a HePaiBean. On success it shows a toast, raises the zhuanfa
     * count by one (for example "4" to "5") and redraws the row.
     */
    private void doForward(HePaiBean bean, int position) {

        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", bean.getId());
        mOkHttpHelper.post_json(getContext(), Url.addHePaiZhuanFa, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean o) {
                if ("0".equals(o.result)) {
                    ToastUtil.show("转发成功");
                    int num = Integer.parseInt(bean.getZhuanfa()) + 1;
                    bean.setZhuanfa(num + "");
                    mAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(o.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }
    /**
     * Submits a join application. On success only the row is redrawn; the bean's audit state is
     * not changed locally.
     */
    private void doJoin(AttentionBean hePaiBean, int position) {

        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", hePaiBean.getId());
        mOkHttpHelper.post_json(getContext(), Url.applyJoinHePai, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean o) {
                if ("0".equals(o.result)) {
                    mAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(o.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }


    /**
     * Decides how the join button acts, using the grid count, the audit rules and the current
     * user's application state, in that order.
     */
    private void hePaiAuthorityJudge(AttentionBean hePaiBean, int position) {
        // A grid count of "1" makes the button do nothing, before any audit checks run.
        if ("1".equals(hePaiBean.getGeziSum())) { //单格子不进入合拍
            return;
        }
        //无需审核或作者本人时直接合拍
        if ("0".equals(hePaiBean.getHepaiIfAudit()) || userId.equals(hePaiBean.getAuthorId())) {
            // Reached when the post needs no audit ("0") or the current user is its author; both
            // skip the application step.
            joinHePai(hePaiBean);
            return;
        }

        // States are read as: "0" pending, "1" approved, "2" rejected, and anything else not yet
        // applied.
        if ("0".equals(hePaiBean.getHepaiAuditState())) {//审核中
            ToastUtil.show("已提交合拍申请，待审核");
        } else if ("1".equals(hePaiBean.getHepaiAuditState())) {
            // An approved application goes straight to the recording screen, like posts that need
            // no audit.
            joinHePai(hePaiBean);
        } else if ("2".equals(hePaiBean.getHepaiAuditState())) {//再申请
            // After a rejection, the user is asked to apply again; confirming sends doJoin.
            new NormalDialog(getContext(), "提示",
                    "合拍申请被拒绝，是否再次申请？", "确定", "取消", true)
                    .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            doJoin(hePaiBean, position);
                        }

                        @Override
                        public void OnLeftClick() {
                        }
                    }).show();


        } else {//立即申请
            // Without a prior application, the user is asked to apply; confirming sends doJoin.
            new NormalDialog(getContext(), "提示",
                    "此合拍需要提交申请，是否申请？", "确定", "取消", true)
                    .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            doJoin(hePaiBean, position);
                        }

                        @Override
                        public void OnLeftClick() {
                        }
                    }).show();
        }
    }

    /**
     * Chooses the recording screen by grid count: "5" and "7" have their own builders, and every
     * other count goes to multiVideoToEdit.
     */
    private void joinHePai(AttentionBean data) {
        if ("5".equals(data.getGeziSum())) {
            fiveVideoToEdit(data);
        } else if ("7".equals(data.getGeziSum())) {
            sevenVideoToEdit(data);
        } else {
            multiVideoToEdit(data);
        }
    }
    /**
     * Converts the post into the two bundle entries the five-grid screen reads, "filelist" and
     * "mineVideoBean", then opens VocalFiveFra.
     */
    private void fiveVideoToEdit(AttentionBean data) {

        Bundle bundle = new Bundle();
        ArrayList<DataListBean> fileList = new ArrayList<>();
        // Each item becomes a DataListBean with its sort order, video and member id.
        for (AttentionBean.Item item : data.getItems()) {
            DataListBean dataListBean = new DataListBean();
            // Each item's sort must parse as an int; the other builders use the same conversion.
            dataListBean.sort = Integer.parseInt(item.getSort());
            dataListBean.video = item.getVideo();
            dataListBean.memberId = item.getMemberId();
            fileList.add(dataListBean);
        }


        // The MineVideoBean copies the title, content, score, metronome settings and hepai id,
        // plus an item list that also carries each item's cover image.
        ArrayList<MineVideoBean.ItemsBean> fiveItems = new ArrayList<>();
        MineVideoBean fiveVideoModle = new MineVideoBean();
        fiveVideoModle.setTitle(data.getTitle());
        fiveVideoModle.setContent(data.getContent());
        fiveVideoModle.setyuepu(data.getYuepu());
        fiveVideoModle.setVideo(data.getVideo());
        fiveVideoModle.setHePaiId(data.getId());
        fiveVideoModle.setYuepuList(data.getYuepuList());
        fiveVideoModle.setJiepaiqiIfOpen(data.getJiepaiqiIfOpen());
        fiveVideoModle.setJiepaiqiBpm(data.getJiepaiqiBpm());
        fiveVideoModle.setJiepaiqiJiepai(data.getJiepaiqiJiepai());


        for (AttentionBean.Item item : data.getItems()) {
            MineVideoBean.ItemsBean fiveItem = new MineVideoBean.ItemsBean();
            fiveItem.setSort(item.getSort());
            fiveItem.setVideo(item.getVideo());
            fiveItem.setMemberId(item.getMemberId());
            fiveItem.setVideoImg(item.getVideoImg());
            fiveItems.add(fiveItem);
        }

        fiveVideoModle.setItems(fiveItems);
        // Both objects are passed as Serializable, so the target screen receives copies, not the
        // beans in this list.
        bundle.putSerializable("mineVideoBean", fiveVideoModle);
        bundle.putSerializable("filelist", fileList);
        ActivitySwitcher.startFragment(getActivity(), VocalFiveFra.class, bundle);

    }

    /**
     * Builds the same two bundle entries as fiveVideoToEdit and differs only in opening
     * VocalSevenFra.
     */
    private void sevenVideoToEdit(AttentionBean data) {

        Bundle bundle = new Bundle();
        ArrayList<DataListBean> fileList = new ArrayList<>();
        for (AttentionBean.Item item : data.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(item.getSort());
            dataListBean.video = item.getVideo();
            dataListBean.memberId = item.getMemberId();
            fileList.add(dataListBean);
        }


        ArrayList<MineVideoBean.ItemsBean> fiveItems = new ArrayList<>();
        MineVideoBean fiveVideoModle = new MineVideoBean();
        fiveVideoModle.setTitle(data.getTitle());
        fiveVideoModle.setContent(data.getContent());
        fiveVideoModle.setyuepu(data.getYuepu());
        fiveVideoModle.setVideo(data.getVideo());
        fiveVideoModle.setHePaiId(data.getId());
        fiveVideoModle.setYuepuList(data.getYuepuList());
        fiveVideoModle.setJiepaiqiIfOpen(data.getJiepaiqiIfOpen());
        fiveVideoModle.setJiepaiqiBpm(data.getJiepaiqiBpm());
        fiveVideoModle.setJiepaiqiJiepai(data.getJiepaiqiJiepai());


        for (AttentionBean.Item item : data.getItems()) {
            MineVideoBean.ItemsBean fiveItem = new MineVideoBean.ItemsBean();
            fiveItem.setSort(item.getSort());
            fiveItem.setVideo(item.getVideo());
            fiveItem.setMemberId(item.getMemberId());
            fiveItem.setVideoImg(item.getVideoImg());
            fiveItems.add(fiveItem);
        }

        fiveVideoModle.setItems(fiveItems);
        bundle.putSerializable("mineVideoBean", fiveVideoModle);
        bundle.putSerializable("filelist", fileList);
        ActivitySwitcher.startFragment(getActivity(), VocalSevenFra.class, bundle);

    }

    /**
     * 多格子跳转
     */
    private void multiVideoToEdit(AttentionBean data) {
        // The bundle is built in the same way as the five- and seven-grid builders, and the screen
        // is then chosen by grid count and grid type.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> fileList = new ArrayList<>();
        for (AttentionBean.Item item :data.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(item.getSort());
            dataListBean.video = item.getVideo();
            dataListBean.memberId = item.getMemberId();
            fileList.add(dataListBean);
        }
        // "filelist" is put into the bundle before the model is built; "mineVideoBean" is added
        // afterwards, and both are present before any navigation.
        bundle.putSerializable("filelist", fileList);


        ArrayList<MineVideoBean.ItemsBean> fiveItems = new ArrayList<>();
        MineVideoBean fiveVideoModle = new MineVideoBean();
        fiveVideoModle.setTitle(data.getTitle());
        fiveVideoModle.setContent(data.getContent());
        fiveVideoModle.setyuepu(data.getYuepu());
        fiveVideoModle.setVideo(data.getVideo());
        fiveVideoModle.setHePaiId(data.getId());
        fiveVideoModle.setYuepuList(data.getYuepuList());
        fiveVideoModle.setJiepaiqiIfOpen(data.getJiepaiqiIfOpen());
        fiveVideoModle.setJiepaiqiBpm(data.getJiepaiqiBpm());
        fiveVideoModle.setJiepaiqiJiepai(data.getJiepaiqiJiepai());


        for (AttentionBean.Item item : data.getItems()) {
            MineVideoBean.ItemsBean fiveItem = new MineVideoBean.ItemsBean();
            fiveItem.setSort(item.getSort());
            fiveItem.setVideo(item.getVideo());
            fiveItem.setMemberId(item.getMemberId());
            fiveItem.setVideoImg(item.getVideoImg());
            fiveItems.add(fiveItem);
        }

        fiveVideoModle.setItems(fiveItems);
        bundle.putSerializable("mineVideoBean", fiveVideoModle);

        // Grid counts not listed here, for example "10", open no screen, so the join tap does
        // nothing visible.
        switch (data.getGeziSum()) {
            case "2":
                //两宫格按格子类型区分
                if (StringUtil.isNoEmpty(data.getGezitype())) {
                    // For two grids, any non-empty gezitype opens the alternate layout screen, and
                    // an empty one opens the plain two-grid screen.
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoTwoFra.class, bundle);
                } else { //两宫格
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoFra.class, bundle);
                }
                break;
            case "3":
                // For three grids, an empty gezitype opens the default screen, "32" opens
                // VocalThreeTwoFra, and any other value opens VocalThreeThreeFra.
                if (StringUtil.isEmpty(data.getGezitype())) {// 空的，默认
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeFra.class, bundle);
                } else if ("32".equals(data.getGezitype())) {
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeThreeFra.class, bundle);
                }
                break;
            case "4":
                ActivitySwitcher.startFragment(getActivity(), VocalFourFra.class, bundle);
                break;
            case "6":
                ActivitySwitcher.startFragment(getActivity(), VocalSixFra.class, bundle);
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
     * Asks for both storage permissions under request code 1005. The result reaches pmsSuccess or
     * pmsFail through onRequestPermissionsResult.
     */
    private void requestPermissions() {

        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    private void downVideo() {
        // The download is skipped when the shared post has no video URL.
        if (!StringUtil.isEmpty(mForwardbean.getVideo())) {
            DownloadVideoUtil.downMp4(requireContext(), mForwardbean.getVideo());
        }
    }

    /**
     * Called by PermissionGen when request 1005 is granted, and then downloads the video of the
     * post stored in mForwardbean.
     */
    @PermissionSuccess(requestCode = 1005)
    public void pmsSuccess() {
        downVideo();
    }

    /**
     * Called by PermissionGen when request 1005 is denied; it only shows a toast that storage
     * access is needed.
     */
    @PermissionFail(requestCode = 1005)
    public void pmsFail() {
        ToastUtil.show("使用此功能需要存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the system result to PermissionGen is what lets it call the annotated success
        // and fail methods.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    /**
     * Runs on the main thread because it redraws adapter rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageChanged(EventHomePagePosition event) {
        // If type is empty, parseInt is never reached, because the empty check short-circuits.
        if (StringUtil.isEmpty(type) || event.position != Integer.parseInt(type)) { //不等于当前的滑页就停止视频
            // Stops the first row marked as showing video and then returns, so at most one row is
            // reset per event.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                AttentionBean MineVideoBean = mAdapter.getData().get(i);
                if (MineVideoBean.isShowVideo()) {
                    MineVideoBean.setShowVideo(false);
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }
    /**
     * Raises the comment count of the row at event.position after a comment is posted elsewhere,
     * then refreshes that row's count label in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventHePaiTikTokComment event) {
        // getViewByPosition gives null when the row is not laid out, for example when it has
        // scrolled off screen.
        TextView view = (TextView) mAdapter.getViewByPosition(rvHint, event.position, R.id.tvPlNum);
        AttentionBean MineVideoBean = mAdapter.getData().get(event.position);
        // The comment count is a string and must parse as an int; an empty count is taken as 0.
        // It is increased by one before formatting.
        MineVideoBean.setPinglunNum("" + (Integer.parseInt(StringUtil.isEmpty(MineVideoBean.getPinglunNum()) ? "0" : MineVideoBean.getPinglunNum()) + 1));
        // The bean is updated before this check, so a row that is off screen still shows the new
        // count when it is bound again.
        if (view == null) {
            return;
        }
        // Counts below 10000 are shown as is; larger counts are shown in units of ten thousand
        // with one decimal and a "W" suffix.
        if (MineVideoBean.getPinglunNum().isEmpty() || "0".equals(MineVideoBean.getPinglunNum())) {
            view.setText("0");
        } else if (Integer.parseInt(MineVideoBean.getPinglunNum()) < 10000) {
            view.setText(MineVideoBean.getPinglunNum());
        } else {
            // Example: a count of 12345 gives 1.2345, formatted as "1.2", so the label shows
            // "1.2W".
            String format = String.format("%.1f", Integer.parseInt(MineVideoBean.getPinglunNum()) / 10000.0f);
            view.setText(format + "W");
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player when the fragment pauses keeps a list video from playing while
        // the screen is not in front.
        Jzvd.releaseAllVideos();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release is repeated on destroy so no player outlives the fragment.
        Jzvd.releaseAllVideos();

    }
}
