/*
 * Shows a paged list of topics in a RecyclerView under a four-segment tab bar, with
 * pull-to-refresh and load-more. Picking a tab sets the request filters (type, isjx), or switches
 * to the favourites request through isShoucang. It then resets page to 1 and calls one of two
 * loaders, and refresh and load-more use the same flag to pick which loader to call. Both loaders
 * post the shared page and pageSize along with userId. On success they replace or extend
 * listBeans, store totalPage and switch between the list and the empty-state view. Depending on
 * the intentType argument, a tapped row is either returned to the calling activity or opens a
 * detail screen.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.HuaTiAdapter;
import com.dorrivik.yinyuehezou.bean.HuaTiBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaTopicFra;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//和拍-话题
public class HomeHuaTiFra extends TitleFragment implements View.OnClickListener {

    /**
     * The views below are assigned by ButterKnife.bind in onCreateView and released through
     * unbinder in onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mytablayout)
    SegmentTabLayout mytablayout;
    Unbinder unbinder;

    /**
     * The adapter is built in initView over listBeans itself, so rows change by mutating listBeans
     * and then notifying the adapter.
     */
    private HuaTiAdapter homeHuatiAdapter;
    private ArrayList<HuaTiBean> listBeans = new ArrayList<HuaTiBean>();
    /**
     * The 1-based page number sent as pageNo. onLoadMore raises it before a request and failure
     * lowers it again, so it tracks the last page actually loaded.
     */
    private int page = 1;
    /**
     * The page count from the last successful response; onLoadMore stops asking once page reaches
     * it. It starts at 1, so load-more is refused until a response has set it.
     */
    private int totalPage =1;
    private int pageSize = 30;
    /**
     * Tab labels for hottest, newest, featured and favourites. onTabSelect switches on this label
     * text, so a label changed here without its case does nothing when tapped.
     */
    private String[] tabs = {"最热", "最新", "精选", "收藏"};
    /**
     * Filters sent by getHePaiHuaTiList; the defaults are the ones the first tab sets.
     */
    private String type = "2";
    private String isjx = "0";
    /**
     * Chooses the loader for refresh and load-more; true routes them to collection_huati_page.
     */
    private boolean isShoucang = false;
    /**
     * Read from the arguments in initView; when it is null or empty, tapping a row does nothing.
     */
    private String intentType;//0选择话题

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be inflated before binding because every @BindView id is looked up inside
        // it, and initView runs after binding because it uses the bound views.
        rootView = inflater.inflate(R.layout.fra_home_huati, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // getArguments() is dereferenced directly, so this fragment has to be created with an
        // arguments Bundle even when that Bundle holds no intentType.
        intentType=getArguments().getString("intentType");
        mytablayout.setVisibility(View.VISIBLE);
        mytablayout.setTabData(tabs);
        mytablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every tab change restarts paging at 1 and re-enables load-more before the switch
                // sets filters and fetches; the old rows stay until the new first page arrives.
                page = 1;
                refreshLayout.setNoMoreData(false);
                switch (tabs[position]) {
                    case "最热":
                        type = "2";
                        isjx = "0";
                        isShoucang = false;
                        page = 1;
                        getHePaiHuaTiList();
                        break;
                    case "最新":
                        type = "1";
                        isjx = "0";
                        isShoucang = false;
                        page = 1;
                        getHePaiHuaTiList();
                        break;
                    case "精选":
                        type = "1";
                        isjx = "1";
                        isShoucang = false;
                        page = 1;
                        getHePaiHuaTiList();
                        break;
                    // The favourites tab leaves type and isjx unchanged, since
                    // collection_huati_page does not send them.
                    case "收藏":
                        isShoucang = true;
                        page = 1;
                        collection_huati_page();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        homeHuatiAdapter = new HuaTiAdapter(listBeans);
        xRecyclerView.setAdapter(homeHuatiAdapter);
        homeHuatiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With intentType "0", the tapped topic is returned to the activity as the "data"
                // extra with result code 111 and the activity closes. Any other non-empty value
                // opens DaKaTopicFra with the topic id.
                if(!StringUtil.isEmpty(intentType)){
                    if(intentType.equals("0")){
                        Intent intent=new Intent();
                        intent.putExtra("data",(Serializable) listBeans.get(position));
                        act.setResult(111,intent);
                        act.finishSelf();
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", listBeans.get(position).getId());
                        ActivitySwitcher.startFragment(getActivity(), DaKaTopicFra.class, bundle);
                    }
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always reloads page 1 from the source the current tab uses, then clears
                // the no-more-data state so load-more works again after the end was reached.
                page = 1;
                if (isShoucang) {
                    collection_huati_page();
                } else {
                    getHePaiHuaTiList();
                }
                refreshLayout.setNoMoreData(false);//恢复上拉状态

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, the end is marked without a request; with
                // page 2, page becomes 3 and that page is fetched.
                if(page>=totalPage){
                    refreshLayout.setNoMoreData(true);
                }else{
                    page++;
                    if (isShoucang) {
                        collection_huati_page();
                    } else {
                        getHePaiHuaTiList();
                    }
                }

            }
        });

        //自动刷新相关信息
        mytablayout.setCurrentTab(0);
        // The first page is fetched here directly, using the default filters that tab 0 also sets.
        getHePaiHuaTiList();
    }

    /**
     * 和拍话题列表
     */
    private void getHePaiHuaTiList() {
        // Builds the request body; pageNo is read at call time, so callers set page before
        // calling.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", type);
        map.put("isjx", isjx);
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        mOkHttpHelper.post_json(getContext(), Url.getHePaiHuaTiList, map, new BaseCallback<ResultListBean<HuaTiBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both refresh and load-more indicators are stopped whichever one started the
                // request. Page is stepped back only above 1, undoing the increment made in
                // onLoadMore.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultListBean<HuaTiBean> result) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the whole list, and a null dataList leaves it empty so the empty
                // view shows. Later pages append to the same list and notify the adapter.
                if (page == 1) {
                    listBeans.clear();
                    if (result.dataList!=null){
                        listBeans.addAll(result.dataList);
                    }
                    homeHuatiAdapter.setNewData(listBeans);
                } else {
                    listBeans.addAll(result.dataList);
                    homeHuatiAdapter.notifyDataSetChanged();
                }
                totalPage = result.totalPage;
                // The empty-state layout replaces the list only when no rows at all are held after
                // this response.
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
                // Error responses go through the failure path, so the indicators stop and page is
                // rolled back.
                onFailure(null, e);
            }
        });
    }

    /**
     * 收藏话题列表
     */
    private void collection_huati_page() {
        // Uses the same paging and result handling as getHePaiHuaTiList, but sends only uid and
        // paging, so the tab filters play no part here.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        mOkHttpHelper.post_json(getContext(), Url.collection_huati_page, map, new BaseCallback<ResultListBean<HuaTiBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls page back as in the topic list loader, so a failed load-more can be
                // retried on the same page.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultListBean<HuaTiBean> result) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // First page replaces the rows and later pages append, as in getHePaiHuaTiList.
                if (page == 1) {
                    listBeans.clear();
                    if (result.dataList!=null){
                        listBeans.addAll(result.dataList);
                    }
                    homeHuatiAdapter.setNewData(listBeans);
                } else {
                    listBeans.addAll(result.dataList);
                    homeHuatiAdapter.notifyDataSetChanged();
                }
                totalPage = result.totalPage;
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
                // Error responses go through the failure path, as in getHePaiHuaTiList.
                onFailure(null, e);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroyView() {
        // Releases the bindings made in onCreateView, which nulls the bound view fields.
        super.onDestroyView();
        unbinder.unbind();
    }
}
