/*
 * Shows the user's friend list in pages of ten, with check marks, and returns the checked friends
 * to the calling activity. haoyouliebiao loads page number page and either replaces the list (page
 * 1) or appends to it. Pull-to-refresh goes back to page 1, and load-more moves forward while
 * pages remain. Row taps and the select-all row both change the check flags on the shared beans,
 * and showAll keeps isAll and its icon in step. The title bar's 完成 button collects the checked
 * beans and ends the hosting NaviActivity with them.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.actlink.NaviRightListener;
import com.dorrivik.yinyuehezou.adapter.SelectFansAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * @好友: picks friends (haoyouliebiao) to mention in a duet being published, in the layout and
 * with the adapter of SelectFriendFra. The checked friends go back under "data" with result code
 * 444.
 */
public class AiFriendFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    private ImageView imAll;
    private View llNoData;
    private SmartRefreshLayout smart;
    private SelectFansAdapter selectFansAdapter;
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * page is the last page requested, and totalPage is the count from the last reply; load-more
     * stops once page reaches totalPage.
     */
    private int page = 1, totalPage = 1;
    /**
     * Mirrors the select-all icon; onClick flips the selection from this value.
     */
    private boolean isAll = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_friend, container, false);
        imAll = rootView.findViewById(R.id.imAll);
        llNoData = rootView.findViewById(R.id.llNoData);
        smart = rootView.findViewById(R.id.smart);
        RecyclerView xRecyclerView = rootView.findViewById(R.id.xRecyclerView);
        rootView.findViewById(R.id.llAll).setOnClickListener(this);

        selectFansAdapter = new SelectFansAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(selectFansAdapter);
        selectFansAdapter.setOnItemClickListener(position -> {
            // Toggling one row recomputes select-all, so unchecking any friend turns it off and
            // checking the last unchecked one turns it on.
            listBeans.get(position).check = !listBeans.get(position).check;
            selectFansAdapter.notifyDataSetChanged();
            showAll(allChecked());
        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // E.g. with totalPage 3, load-more asks for pages 2 and 3, then marks that there
                // is no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    haoyouliebiao();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at page 1 so that the reply clears the list, and resets
                // no-more-data for the new paging.
                page = 1;
                haoyouliebiao();
                refreshLayout.setNoMoreData(false);
            }
        });
        haoyouliebiao();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llAll) {
            // Select-all flips isAll first and then copies it to every loaded friend. Friends on
            // pages loaded later keep the check flag they arrive with, and that load recomputes
            // select-all.
            showAll(!isAll);
            for (DataListBean bean : listBeans) {
                bean.check = isAll;
            }
            selectFansAdapter.notifyDataSetChanged();
        }
    }

    private boolean allChecked() {
        for (DataListBean bean : listBeans) {
            if (!bean.check) {
                return false;
            }
        }
        // An empty list never counts as all checked, so select-all shows off when there are no
        // friends.
        return !listBeans.isEmpty();
    }

    private void showAll(boolean all) {
        isAll = all;
        imAll.setImageResource(all ? R.mipmap.ic_fans_true : R.mipmap.ic_fans_false);
    }

    private void haoyouliebiao() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pageNo", page + "");
        map.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.haoyouliebiao, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage changes only when the reply carries it; otherwise the last value is
                // kept, which is 1 at first.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                selectFansAdapter.notifyDataSetChanged();
                showAll(allChecked());
                llNoData.setVisibility(listBeans.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishLoadMore();
                smart.finishRefresh();
                // A failed load-more steps page back, so the next try asks for the same page
                // again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public String rightText() {
        return "完成";
    }

    @Override
    public void onRightClicked(View v) {
        // Only beans on pages already loaded can be picked up here. The list goes into the intent
        // as Serializable, so DataListBean has to be serializable.
        ArrayList<DataListBean> checked = new ArrayList<>();
        for (DataListBean bean : listBeans) {
            if (bean.check) {
                checked.add(bean);
            }
        }
        if (checked.isEmpty()) {
            ToastUtil.show("请选择好友");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", (Serializable) checked);
        // Result code 444 tells the caller that the data extra holds the chosen friends; act is
        // the hosting NaviActivity.
        act.setResult(444, intent);
        act.finishSelf();
    }

    @Override
    public String getTitleName() {
        return "@好友";
    }
}
