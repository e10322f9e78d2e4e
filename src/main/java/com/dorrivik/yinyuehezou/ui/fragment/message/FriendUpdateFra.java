/*
 * Shows a pull-to-refresh list of friend updates loaded ten per page, and opens a user's details
 * when a row is tapped. onCreateView binds the views, then initView wires the adapter and
 * listeners and requests page 1. The refresh and load-more listeners choose the page, and the
 * request callback replaces or extends listBeans from the response and toggles the empty state.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.FriendUpdateAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.home.UserDetailsAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/*
 * 好友更新列表
 * */
public class FriendUpdateFra extends TitleFragment implements View.OnClickListener {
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
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * These are the rows shown by the adapter. The same list object is given to the adapter, so it
     * is changed in place and each change is followed by notifyDataSetChanged.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private FriendUpdateAdapter friendUpdateAdapter;
    /**
     * page is 1-based and holds the page last requested. totalPage starts at 1, so a load-more
     * before any response arrives ends with no more data.
     */
    private int page=1,totalPage=1;

    @Override
    public String getTitleName() {
        return "好友更新"; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.layout_recyclerview,container,false);
        // Binding must happen before initView, which reads xRecyclerView and refreshLayout.
        unbinder=ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    private void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        friendUpdateAdapter = new FriendUpdateAdapter(getContext(),listBeans);
        xRecyclerView.setAdapter(friendUpdateAdapter);
        friendUpdateAdapter.setOnItemClickListener(new FriendUpdateAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                //点击item
                Bundle bundle = new Bundle();
                bundle.putString("otherId",listBeans.get(position).authorId);
                ActivitySwitcher.start(getContext(),UserDetailsAct.class,bundle);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with page 3 and totalPage 3, no request is sent and the footer
                // shows that nothing more can load.
                if(page>=totalPage){
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is advanced before the request is sent, and onError steps it back if
                // the request fails.
                page++;
                getHaoyouUpdateMessagePage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows stay visible until the response arrives, because only onSuccess
                // clears the list for page 1. Resetting no-more-data lets load-more work again
                // after an earlier end.
                page=1;
                getHaoyouUpdateMessagePage();
                refreshLayout.setNoMoreData(false);
            }
        });
        getHaoyouUpdateMessagePage();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
                break;
        }
    }

    /*
     * 好友更新
     * */
    private void getHaoyouUpdateMessagePage() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        // pageNo is sent as a decimal string, and pageSize is fixed at 10.
        map.put("pageNo",""+page);
        map.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.getHaoyouUpdateMessagePage, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // When totalPage is missing, the previous value is kept. A non-numeric value makes
                // parseInt throw NumberFormatException.
                if (bean.totalPage != null) {
                    totalPage = Integer.parseInt(bean.totalPage);
                }
                // Both indicators are finished whichever gesture started the request, because one
                // callback serves both.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append to it, so a refresh drops the
                // rows loaded from earlier pages.
                if (page == 1) {
                    listBeans.clear();
                    friendUpdateAdapter.notifyDataSetChanged();

                }
                if (bean.dataList != null) {
                    listBeans.addAll(bean.dataList);
                }
                friendUpdateAdapter.notifyDataSetChanged();
                // The empty view shows only when the list is still empty after this response, for
                // example a first page with no dataList.
                if (listBeans.size() == 0) {

                    llNoData.setVisibility(View.VISIBLE);
                } else {

                    llNoData.setVisibility(View.GONE);

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failure undoes the increment from onLoadMore. If page 2 fails, page returns to
                // 1 and the next load-more asks for page 2 again. A failed page 1 leaves the list
                // as it was.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

    }
}
