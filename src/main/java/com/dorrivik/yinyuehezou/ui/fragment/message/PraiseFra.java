/*
 * Lists the user's like notifications with page-by-page loading and routes taps to a player, a
 * detail screen or a user profile. initView wires the adapter, both click callbacks and the
 * refresh and load-more listener, then loads page 1 through getPinglunZanMessagePage. That method
 * reads the shared page and totalPage counters and fills listBeans in place, and the click
 * handlers read entries back from listBeans by adapter position.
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
import com.dorrivik.yinyuehezou.adapter.PraiseAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.IntentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaDetailsAct;
import com.dorrivik.yinyuehezou.ui.fragment.home.TaolunDetailsAct;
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
 * 点赞通知
 */
public class PraiseFra extends TitleFragment implements View.OnClickListener {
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
    Unbinder unbinder;

    //分页
    private int page = 1;
    /**
     * Starts at 1, so load-more is refused until a response reports more pages.
     */
    private int totalPage = 1;
    private PraiseAdapter praiseAdapter;
    /**
     * Handed to PraiseAdapter and afterwards only cleared and appended, so the positions the
     * adapter reports index into it directly.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        //绑定适配器
        praiseAdapter = new PraiseAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(praiseAdapter);

        praiseAdapter.setOnItemClickListener(new PraiseAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                boolean isEmpty;
                // An entry counts as empty when it has no images and no video; imgs must be
                // non-null for the size check. Empty discussion and check-in entries open their
                // detail screens instead of the player.
                if (listBeans.get(position).imgs.size() == 0 && StringUtil.isEmpty(listBeans.get(position).video)) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                IntentBean intentBean = new IntentBean();
                // leixing "1" always opens PlayActivity with datatype "0"; "2" and "3" open it
                // with datatype "2" and "1" respectively when they have media. Each PlayActivity
                // launch wraps only the tapped entry in a one-element list.
                switch (listBeans.get(position).leixing) {
                    case "1":
                        List<DataListBean> listBeans1 = new ArrayList<>();
                        listBeans1.add(listBeans.get(position));
                        intentBean.datatype = "0";
                        intentBean.datalist = listBeans1;
                        bundle.putSerializable("intentBean", intentBean);
                        ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                        break;
                    case "2"://讨论
                        if (isEmpty) {
                            // The detail screen receives the entry id and its list position.
                            bundle.putString("taolunId", listBeans.get(position).id);
                            bundle.putInt("position", position);
                            ActivitySwitcher.start(getContext(), TaolunDetailsAct.class, bundle);
                        } else {
                            List<DataListBean> listBeans2 = new ArrayList<>();
                            listBeans2.add(listBeans.get(position));
                            intentBean.datatype = "2";
                            intentBean.datalist = listBeans2;
                            bundle.putSerializable("intentBean", intentBean);
                            ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                        }
                        break;
                    case "3"://打卡
                        if (isEmpty) {
                            // Same pattern as the discussion branch, with the id under "dakaId".
                            bundle.putString("dakaId", listBeans.get(position).id);
                            bundle.putInt("position", position);
                            ActivitySwitcher.start(getContext(), DaKaDetailsAct.class, bundle);
                        } else {
                            List<DataListBean> listBeans3 = new ArrayList<>();
                            listBeans3.add(listBeans.get(position));
                            intentBean.datatype = "1";
                            intentBean.datalist = listBeans3;
                            bundle.putSerializable("intentBean", intentBean);
                            ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                        }
                        break;
                }
            }

            @Override
            public void OnUserClickListener(int position) {
                Bundle bundle = new Bundle();
                // The profile opens for authorId1, passed under the key "otherId".
                bundle.putString("otherId", listBeans.get(position).authorId1);
                ActivitySwitcher.start(getContext(), UserDetailActivity.class, bundle);

            }
        });

        // 分页
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once page has reached totalPage, no request is sent and the footer shows no more
                // data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);//加载完成，没有下一頁啦～
                    return;
                }
                // Raised before the request; onError undoes it if the request fails.
                page++;
                getPinglunZanMessagePage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes onSuccess clear the old rows; clearing the no-more-data flag lets
                // load-more run again.
                page = 1;
                getPinglunZanMessagePage();
                refreshLayout.setNoMoreData(false);
            }
        });
        getPinglunZanMessagePage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    /**
     * 点赞通知分页
     */
    private void getPinglunZanMessagePage() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        // Same paged request shape as the concert message list, with leixing fixed to "1" and a
        // page size of 10.
        params.put("leixing", "1");
        params.put("pageNo", "" + page);
        params.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.getPinglunZanMessagePage, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                if (info.totalPage != null) {
                    // A null totalPage keeps the previous value; a non-numeric one makes parseInt
                    // throw NumberFormatException.
                    totalPage = Integer.parseInt(info.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A first load or refresh replaces the list; later pages are appended.
                if (page == 1) {
                    listBeans.clear();
                    praiseAdapter.notifyDataSetChanged();
                }
                if (info.dataList != null) {
                    listBeans.addAll(info.dataList);
                }
                praiseAdapter.notifyDataSetChanged();
                // The empty-state view reflects the whole merged list, not just this page.
                if(listBeans.size()==0){
                    llNoData.setVisibility(View.VISIBLE);
                }else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed page 3 sets page back to 2, so the next load-more asks for page 3
                // again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
}
