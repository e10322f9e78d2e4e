/*
 * Shows the current user's hepai list from Url.getMyHepaiPage in one RecyclerView. Published items
 * (types "1" and "2") are held in listBeans and shown in a grid, while drafts (type "3") are held
 * in clistBeans and shown as a linear list. initView wires both adapters and the load-more
 * listener, then fetches page 1. SendmessageBean events from EventBus reset page to 1, may switch
 * the type and adapter, and fetch again. Each request captures the type and page it was sent for,
 * and the success and failure handlers drop the reply if either has changed since or the view is
 * gone, so a late reply cannot land in the wrong list. Tapping a published item opens PlayActivity
 * with the list and paging state. Tapping a draft opens a Vocal fragment chosen by geziSum and
 * gezitype, and the draft's ivDraft child deletes it on the server.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.MineHezouAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventFinishRefresh;
import com.dorrivik.yinyuehezou.bean.FocusUserBean;
import com.dorrivik.yinyuehezou.bean.IntentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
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
import com.dorrivik.yinyuehezou.ui.fragment.mine.MineDraftAdapter;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:我的合拍Fra
 * <p>
 */
public class MineHezouFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ryVideo)
    RecyclerView ryVideo;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private MineHezouAdapter mineHezouAdapter;

    /**
     * Items for types "1" and "2", shown by mineHezouAdapter and handed whole to PlayActivity when
     * an item is tapped.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Draft items for type "3", shown by mineDraftAdapter; deleteHepai and joinHePai index into it
     * by adapter position.
     */
    private List<DataListBean> clistBeans = new ArrayList<>();

    /**
     * Read from the arguments in initView and later replaced by "1" or "3" through events unless
     * it started as "2"; it is sent as the request type and compared with each reply's captured
     * type.
     */
    private String type;//type 1我的发布 3我的草稿

    /**
     * 1-based page last requested. Load-more raises it, a failed load above page 1 lowers it
     * again, and events reset it to 1.
     */
    private int page = 1;
    /**
     * Taken from each accepted reply that carries totalPage. It starts at 1, so load-more reports
     * no more data until a reply says there are more pages.
     */
    private int totalPage = 1;
    private MineDraftAdapter mineDraftAdapter;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_mine_hezou, container, false);
        // Binding must come before initView, which uses smart, ryVideo and llNoData straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Registered each time the view is created and unregistered in onDestroyView, so events
        // reach only a fragment whose views are bound.
        EventBus.getDefault().register(this);
        // The fragment must be created with arguments holding "type"; event handling and the
        // request both depend on it.
        type = getArguments().getString("type");
        mineHezouAdapter = new MineHezouAdapter(getContext(), listBeans);
        // PlayActivity receives the tapped item's id, the current page and totalPage, and the
        // loaded list, so it can start at that item and continue paging the same endpoint.
        mineHezouAdapter.setOnItemClickListener(new MineHezouAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle mbundle = new Bundle();
                IntentBean intentBean = new IntentBean();
                intentBean.datatype = "0";
                intentBean.type = type;
                intentBean.url = Url.getMyHepaiPage;
                intentBean.indexId = listBeans.get(position).id;
                intentBean.page = page;
                intentBean.totalPage = totalPage;
                intentBean.datalist = listBeans;
                mbundle.putSerializable("intentBean", intentBean);
                ActivitySwitcher.start(requireActivity(), PlayActivity.class, mbundle);
            }
        });

        // Created up front but only attached to ryVideo when a "我的草稿" event arrives.
        mineDraftAdapter = new MineDraftAdapter(clistBeans);
        mineDraftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //继续编辑
                joinHePai(position);
            }
        });
        mineDraftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivDraft) {
                    //删除草稿
                    deleteHepai(position);
                }
            }
        });

        // Pull-to-refresh is off, so a full reload happens only through events; only load-more is
        // driven by the user.
        smart.setEnableRefresh(false);
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, the footer shows no more data; with page
                // 2, page becomes 3 and that page is fetched.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getMyHepaiPage();
                }
            }
        });
        // The list starts as a two-column staggered grid on the published adapter whatever the
        // type; events later swap in a GridLayoutManager or a LinearLayoutManager.
        ryVideo.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ryVideo.setAdapter(mineHezouAdapter);
        getMyHepaiPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHePaiEvent(SendmessageBean bean) {
        // A "刷新" event reloads page 1 under the current type, but only when isSel is 0 or 1.
        if (bean.type.equals("刷新")) {
            if (bean.isSel == 0 || bean.isSel == 1) {
                page = 1;
                getMyHepaiPage();
            }
        }
        // When type is "2", tab events are ignored, and only the "刷新" reload above applies.
        if (!type.equals("2")) {
            // Switching tabs changes the type, layout and adapter, then sets page to 1 before
            // fetching, so any reply still in flight for the old tab fails the stale check and is
            // dropped.
            if (bean.type.equals("我的发布")) {
                type = "1";
                ryVideo.setLayoutManager(new GridLayoutManager(getContext(), 2));
                ryVideo.setAdapter(mineHezouAdapter);
                page = 1;
                getMyHepaiPage();
            } else if (bean.type.equals("我的草稿")) {
                type = "3";
                ryVideo.setLayoutManager(new LinearLayoutManager(getContext()));
                ryVideo.setAdapter(mineDraftAdapter);
                page = 1;
                getMyHepaiPage();
            }
        }
    }

    /**
     * 我的合拍分页
     */
    private void getMyHepaiPage() {
        // The request body carries uid, type and pageNo; the captured copies below tie the reply
        // to this exact request.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", type);
        map.put("pageNo", page);
        final String reqType = type;
        final int reqPage = page;
        mOkHttpHelper.post_json(getContext(), Url.getMyHepaiPage, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onPageFailed(reqType, reqPage);
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Posted on every success, even for replies that are about to be dropped, so
                // whoever listens for EventFinishRefresh can stop its indicator.
                EventBus.getDefault().post(new EventFinishRefresh());
                // Example: a type "1" request for page 2 is in flight when "我的草稿" sets type "3"
                // and page 1. The old reply has reqType "1", which differs from "3", so it is
                // ignored. A null smart means the views were unbound in onDestroyView.
                if (smart == null || !reqType.equals(type) || reqPage != page) {
                    return;
                }
                // A missing or empty totalPage keeps the previous value; a non-numeric one would
                // make parseInt throw.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                // Page 1 replaces the content: both lists are cleared and load-more is re-enabled
                // after an earlier no-more-data state.
                if (page == 1) {
                    smart.setNoMoreData(false);
                    listBeans.clear();
                    clistBeans.clear();
                }
                // Types "1" and "2" share the published list and "3" uses the draft list; any
                // other type still clears on page 1 but adds nothing.
                if (type.equals("1") || type.equals("2")) {
                    listBeans.addAll(resultBean.dataList);
                    mineHezouAdapter.notifyDataSetChanged();
                    if (listBeans.size() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                } else if(type.equals("3")){
                    clistBeans.addAll(resultBean.dataList);
                    mineDraftAdapter.notifyDataSetChanged();
                    if (clistBeans.size() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onPageFailed(reqType, reqPage);
            }
        });
    }

    /**
     * Runs for both transport failures and error replies, with the same stale check as onSuccess.
     * Example: load-more raised page from 1 to 2 and the request failed, so page drops back to 1
     * and the next load-more asks for page 2 again. finishLoadMore(false) ends the footer in its
     * failed state.
     */
    private void onPageFailed(String reqType, int reqPage) {
        EventBus.getDefault().post(new EventFinishRefresh());
        if (smart == null || !reqType.equals(type) || reqPage != page) {
            return;
        }
        if (page > 1) {
            page--;
        }
        smart.finishLoadMore(false);
    }

    /**
     * 删除合拍曲
     */
    private void deleteHepai(int position) {
        // The server is told which draft to delete; on success a "刷新草稿数量" event is posted and the
        // item is removed locally by the same position without refetching. On error nothing
        // changes.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", clistBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.deleteHepai, map, new SpotsCallBack<ResultListBean<FocusUserBean>>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultListBean<FocusUserBean> resultListBean) {
                SendmessageBean mSendmessageBean = new SendmessageBean();
                mSendmessageBean.type = "刷新草稿数量";
                EventBus.getDefault().post(mSendmessageBean);
                clistBeans.remove(position);
                mineDraftAdapter.notifyDataSetChanged();
                if (clistBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 继续编辑
     */
    private void joinHePai(int position) {
        // Builds two copies of the draft's items for the editor. filelist holds DataListBean
        // entries with sort parsed to an int and the weitiaozhi, shengyinzhi and suofangzhi
        // values. beans.items holds DataListBean.Items with sort kept as a string plus videoImg. A
        // non-numeric sort makes parseInt throw before anything opens.
        Bundle bundle = new Bundle();
        List<DataListBean> filelist = new ArrayList<>();
        for (int j = 0; j < clistBeans.get(position).items.size(); j++) {
            DataListBean fileListBean = new DataListBean();
            fileListBean.sort = Integer.parseInt(clistBeans.get(position).items.get(j).sort);
            fileListBean.video = clistBeans.get(position).items.get(j).video;
            fileListBean.memberId = clistBeans.get(position).items.get(j).memberId;
            fileListBean.weitiaozhi = clistBeans.get(position).items.get(j).weitiaozhi;
            fileListBean.shengyinzhi = clistBeans.get(position).items.get(j).shengyinzhi;
            fileListBean.suofangzhi = clistBeans.get(position).items.get(j).suofangzhi;
            filelist.add(fileListBean);
        }

        ArrayList<DataListBean.Items> playingMethodList = new ArrayList<>();
        DataListBean beans = new DataListBean();
        beans.title = clistBeans.get(position).title;
        beans.content = clistBeans.get(position).content;
        beans.yuepu = clistBeans.get(position).yuepu;
        beans.video = clistBeans.get(position).video;
        // The draft's id goes into hepaiId, which is how the editor knows it is continuing an
        // existing draft.
        beans.hepaiId = clistBeans.get(position).id;
        beans.yuepuList = clistBeans.get(position).yuepuList;
        beans.jiepaiqiIfOpen = clistBeans.get(position).jiepaiqiIfOpen;
        beans.jiepaiqiBpm = clistBeans.get(position).jiepaiqiBpm;
        beans.jiepaiqiJiepai = clistBeans.get(position).jiepaiqiJiepai;
        beans.huatiInfo = clistBeans.get(position).huatiInfo;
        for (int j = 0; j < clistBeans.get(position).items.size(); j++) {
            DataListBean.Items listBean = new DataListBean.Items();
            listBean.sort = clistBeans.get(position).items.get(j).sort;
            listBean.video = clistBeans.get(position).items.get(j).video;
            listBean.memberId = clistBeans.get(position).items.get(j).memberId;
            listBean.videoImg = clistBeans.get(position).items.get(j).videoImg;
            playingMethodList.add(listBean);
        }
        beans.items = playingMethodList;
        bundle.putSerializable("mineVideoBean", beans);
        bundle.putSerializable("filelist", (Serializable) filelist);
        // geziSum picks the Vocal fragment, and for "2" and "3" an empty gezitype selects the base
        // fragment. For "3", only the gezitype values "32" and "33" open anything. Any other
        // non-empty gezitype, and any geziSum outside "1" to "9", opens nothing.
        switch (clistBeans.get(position).geziSum) {
            case "1":
                ActivitySwitcher.startFragment(getActivity(), VocalOneFra.class, bundle);
                break;
            case "2":
                if (StringUtil.isEmpty(clistBeans.get(position).gezitype)){
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoFra.class, bundle);
                }else{
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoTwoFra.class, bundle);
                }
                break;
            case "3":
                if (StringUtil.isEmpty(clistBeans.get(position).gezitype)){
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeFra.class, bundle);
                }else{
                    switch (clistBeans.get(position).gezitype){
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

    @Override
    public void onDestroyView() {
        // After unbind, smart and llNoData are null, which is what the smart == null checks in the
        // paging callbacks detect.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
