/*
 * Shows a two-level list of instrument groups and their items fetched from the server, lets the
 * user check one item, and hands the chosen group id, item id and item name back to the hosting
 * activity. onCreateView inflates and binds the views, then initView reads the preselected item id
 * from the arguments, wires the adapter, item clicks, refresh listeners and the Enter button, and
 * starts the first fetch. getYueqiList posts the stored uid; on success it replaces listBeans and
 * checks the item whose id equals the preselected one. The Enter handler scans the check flags and
 * sets result code 555 before finishing the activity.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.dorrivik.yinyuehezou.adapter.MusicalClassAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 选择乐器
 */
public class MusicalFra extends TitleFragment implements View.OnClickListener{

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
    @BindView(R.id.btEnter)
    Button btEnter;

    private MusicalClassAdapter musicalClassAdapter;
    /**
     * The same list instance is handed to the adapter in initView, so the fetch callback changes
     * it in place with clear and addAll; assigning a new list to this field would leave the
     * adapter showing the old one.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private List<DataListBean> musicList = new ArrayList<>();
    /**
     * page is reset to 1 on pull-to-refresh and raised on load-more; while both are 1, load-more
     * stops at once and marks no more data.
     */
    private int page = 1, totalPage = 1;

    /**
     * Id of the item to show as checked after each fetch, taken from the fragment arguments.
     */
    private String yueqiid2;
    Unbinder unbinder;

    @Override
    public String getTitleName() {
        return "擅长乐器";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_musical, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Requires an arguments bundle; if the key is absent the value is null,
        // String.equals(null) is false, and no item starts checked.
        yueqiid2 = getArguments().getString("yueqiid2");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        musicalClassAdapter = new MusicalClassAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(musicalClassAdapter);
        musicalClassAdapter.setOnItemClickListener(new MusicalClassAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int groupPosition, int childPosition) {
                // Clears every flag in every group before setting the tapped one, so at most one
                // item is checked across all groups, e.g. tapping group 1 item 2 unchecks an
                // earlier pick in group 0.
                for (int g = 0; g < listBeans.size(); g++) {
                    for (int c = 0; c < listBeans.get(g).items.size(); c++) {
                        listBeans.get(g).items.get(c).check = false;
                    }
                }
                listBeans.get(groupPosition).items.get(childPosition).check = true;
                musicalClassAdapter.notifyDataSetChanged();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 1 and totalPage 1 no request is made and the footer shows no
                // more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getYueqiList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getYueqiList();
                // Re-enables load-more after a refresh, undoing setNoMoreData(true) from an
                // earlier load-more.
                refreshLayout.setNoMoreData(false);
            }
        });
        btEnter.setOnClickListener(this);
        getYueqiList();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btEnter:
                String itemname = "";
                String yueqiid1 = "";
                // This local shadows the field, so the preselected id only counts through the
                // check flags set by the fetch; if nothing is checked the local stays empty and
                // the toast is shown.
                String yueqiid2 = "";
                // If several items were checked the last one in scan order would win, but the item
                // click listener keeps it to one.
                for (int g = 0; g < listBeans.size(); g++) {
                    for (int p = 0; p < listBeans.get(g).items.size(); p++) {
                        if (listBeans.get(g).items.get(p).check) {
                            yueqiid1 = listBeans.get(g).id;
                            yueqiid2 = listBeans.get(g).items.get(p).id;
                            itemname = listBeans.get(g).items.get(p).name;
                        }
                    }
                }
                if (StringUtil.isEmpty(yueqiid2)) {
                    ToastUtil.show("请选择乐器");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("yueqiid1", yueqiid1);
                intent.putExtra("yueqiid2", yueqiid2);
                intent.putExtra("yueqiname", itemname);
                act.setResult(555, intent);
                act.finishSelf();
                break;
        }
    }

    // 获取乐器列表
    private void getYueqiList() {
        Map<String, Object> map = new HashMap<>();
        // The uid comes from shared preferences and is null when none is stored.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.getYueqiList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Routes failures through onError with no response and code -1 so both paths stop
                // the refresh and load-more animations.
                onError(null, -1, e);
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Stops whichever animation started this request, since the same call serves the
                // initial load, refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Each response replaces the whole list rather than appending a page.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                for (int g = 0; g < listBeans.size(); g++) {
                    for (int c = 0; c < listBeans.get(g).items.size(); c++) {
                        if (listBeans.get(g).items.get(c).id.equals(yueqiid2)) {
                            listBeans.get(g).items.get(c).check = true;
                        }else {
                            listBeans.get(g).items.get(c).check = false;
                        }
                    }
                }
                musicalClassAdapter.notifyDataSetChanged();
                // Empty data shows the no-data layout over the list.
                if (listBeans.size() != 0) {
                    llNoData.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // unbind sets the bound views to null in onDestroyView, so a response arriving
                // after the view is gone returns here instead of dereferencing null.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; it must run once per bind, since the binding throws on a
        // second unbind.
        unbinder.unbind();
    }
}
