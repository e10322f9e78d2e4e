/*
 * Shows the current user's concert messages as a paged list and, for an approved entry, opens a
 * recording screen chosen by that entry's geziSum. onCreateView inflates and binds the views, then
 * initView wires the adapter, the item click handler and the refresh and load-more listener before
 * it requests the first page. Every request goes through getMyHezouMessagePage, which reads the
 * shared page and totalPage counters and fills listBeans in place. joinHePai copies the clicked
 * entry into new beans, packs them into a Bundle and starts one of the Vocal fragments.
 */
package com.dorrivik.yinyuehezou.ui.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.MineConcertAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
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
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的合奏通知
 */
public class MineConcertFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the result of ButterKnife.bind in onCreateView; the view fields above stay null until
     * that call.
     */
    Unbinder unbinder;

    //分页
    private int page = 1;
    /**
     * Last page number reported by the server. It starts at 1, so load-more refuses to fetch until
     * a response reports more pages, and together with page it decides whether onLoadMore sends a
     * request or only shows the no-more-data footer.
     */
    private int totalPage = 1;
    private MineConcertAdapter mineConcertAdapter;
    /**
     * Handed to the adapter at creation and afterwards only cleared and appended, never
     * reassigned, with notifyDataSetChanged after each change, so the positions the click handler
     * receives index the same entries.
     */
    private List<DataListBean> listBeans=new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding has to run before initView, which dereferences xRecyclerView and refreshLayout
        // straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //绑定适配器
        mineConcertAdapter = new MineConcertAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(mineConcertAdapter);

        // The adapter reports the clicked position together with the entry's state string, and
        // only "申请通过" leads on to joinHePai.
        mineConcertAdapter.setOnItemClickListener(new MineConcertAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String state) {
                switch (state) {
                    case "申请中":
                        break;
                    case "申请通过":
                        joinHePai(position);
                        break;
                    case "申请拒绝":
                        break;
                }
            }
        });

        // 分页
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With page 3 of a totalPage of 3, no request is sent; the footer switches to
                // no-more-data and page stays at 3.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);//加载完成，没有下一頁啦～
                    return;
                }
                // page is raised before the request so getMyHezouMessagePage asks for the next
                // page; onError lowers it again if that request fails.
                page++;
                getMyHezouMessagePage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes onSuccess clear the old rows; setNoMoreData(false)
                // re-enables load-more after the end of the list was reached earlier.
                page = 1;
                getMyHezouMessagePage();
                refreshLayout.setNoMoreData(false);
            }
        });
        // Initial load of page 1, made once for each view creation.
        getMyHezouMessagePage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 获取我的合奏消息分页
     */
    private void getMyHezouMessagePage() {
        // The body carries the user id from the base fragment, the current page number and a fixed
        // page size of 10.
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("pageNo", "" + page);
        params.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.getMyHezouMessagePage, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                if (info.totalPage != null) {
                    // totalPage arrives as a string: a null value keeps the previous total, and a
                    // value that is not a decimal integer makes Integer.parseInt throw
                    // NumberFormatException.
                    totalPage = Integer.parseInt(info.totalPage);
                }
                // Both indicators are finished on every response, because this one callback serves
                // refresh and load-more alike.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a first load or a refresh, so the old entries are dropped first;
                // later pages are appended behind them.
                if (page == 1) {
                    listBeans.clear();
                    mineConcertAdapter.notifyDataSetChanged();
                }
                if (info.dataList != null) {
                    listBeans.addAll(info.dataList);
                }
                mineConcertAdapter.notifyDataSetChanged();
                // The empty-state view follows the merged list rather than this response, so an
                // empty later page leaves the existing rows visible.
                if(listBeans.size()==0){
                    llNoData.setVisibility(View.VISIBLE);
                }else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the increment made in onLoadMore so the next load-more asks for the same
                // page again; for example, a failed page 2 sets page back to 1 and the retry
                // requests 2. A failed first page leaves page at 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    //合拍转换,根据格子数转化
    private void joinHePai(int position) {
        // Builds two copies of the clicked entry's items plus a summary bean and passes them under
        // "mineVideoBean" and "filelist" to the screen that geziSum selects.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> fileList = new ArrayList<>();
        // fileList gets one new DataListBean per item: sort parsed from string to int, plus video,
        // memberId, weitiaozhi, shengyinzhi and suofangzhi. A non-numeric sort makes parseInt
        // throw NumberFormatException here.
        for (int j = 0; j < listBeans.get(position).items.size(); j++) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(listBeans.get(position).items.get(j).sort);
            dataListBean.video = listBeans.get(position).items.get(j).video;
            dataListBean.memberId = listBeans.get(position).items.get(j).memberId;
            dataListBean.weitiaozhi = listBeans.get(position).items.get(j).weitiaozhi;
            dataListBean.shengyinzhi = listBeans.get(position).items.get(j).shengyinzhi;
            dataListBean.suofangzhi = listBeans.get(position).items.get(j).suofangzhi;
            fileList.add(dataListBean);
        }
        ArrayList<DataListBean.Items> items = new ArrayList<>();
        DataListBean mineVideoBean = new DataListBean();
        mineVideoBean.title = listBeans.get(position).title;
        mineVideoBean.content = listBeans.get(position).content;
        mineVideoBean.yuepu = listBeans.get(position).yuepu;
        mineVideoBean.video = listBeans.get(position).video;
        // The source entry's own id travels on as hepaiId on the new bean.
        mineVideoBean.hepaiId = listBeans.get(position).id;
        //yuepuList
        mineVideoBean.yuepuList = listBeans.get(position).yuepuList;
        //节拍器参数
        mineVideoBean.jiepaiqiIfOpen = listBeans.get(position).jiepaiqiIfOpen;
        mineVideoBean.jiepaiqiBpm = listBeans.get(position).jiepaiqiBpm;
        mineVideoBean.jiepaiqiJiepai = listBeans.get(position).jiepaiqiJiepai;
        //带过来的话题
        mineVideoBean.huatiInfo = listBeans.get(position).huatiInfo;
        // This second copy keeps sort as a string and adds videoImg, so mineVideoBean.items
        // follows the source items in the same order.
        for (int m = 0; m < listBeans.get(position).items.size(); m++) {
            DataListBean.Items item = new DataListBean.Items();
            item.sort = listBeans.get(position).items.get(m).sort;
            item.video = listBeans.get(position).items.get(m).video;
            item.memberId = listBeans.get(position).items.get(m).memberId;
            item.videoImg = listBeans.get(position).items.get(m).videoImg;
            items.add(item);
        }
        mineVideoBean.items = items;
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", fileList);
        // Each geziSum from "1" to "9" maps to one Vocal fragment; any other value starts nothing.
        switch (listBeans.get(position).geziSum) {
            case "1":
                ActivitySwitcher.startFragment(getActivity(), VocalOneFra.class, bundle);
                break;
            case "2":
                // For "2" and "3", an empty gezitype picks the base screen. For example, geziSum
                // "3" with an empty gezitype opens VocalThreeFra, while geziSum "3" with gezitype
                // "33" opens VocalThreeThreeFra. Under "3", only "32" and "33" are matched.
                if (StringUtil.isEmpty(listBeans.get(position).gezitype)) {
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoTwoFra.class, bundle);
                }
                break;
            case "3":
                if (StringUtil.isEmpty(listBeans.get(position).gezitype)) {
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeFra.class, bundle);
                } else {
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
}
