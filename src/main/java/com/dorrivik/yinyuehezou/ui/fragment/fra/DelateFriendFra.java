/*
 * Lists members of the group named by the qunId argument, page by page, and lets the user tick
 * members one at a time or all at once. The title bar's right button posts the ticked uids for
 * removal and then closes the host. initView wires the adapter, pull-to-refresh and load-more,
 * then fetches page 1. qun_people_page reads and writes the shared page and totalPage counters and
 * rebuilds listBeans. The check flags on listBeans are the only selection state; both the
 * select-all toggle and onRightClicked use them. The current user is filtered out of every loaded
 * page, so they never appear as a choice.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.actlink.NaviRightListener;
import com.dorrivik.yinyuehezou.adapter.SelectFansAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 选择群成员并移除
 */
public class DelateFriendFra extends TitleFragment implements View.OnClickListener, NaviRightListener {
    @BindView(R.id.imAll)
    ImageView imAll;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private SelectFansAdapter selectFansAdapter;
    /**
     * Backing list shared with the adapter; it is mutated in place and never replaced, so
     * notifyDataSetChanged is enough to redraw after any change.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * 1-based page of the latest request; onLoadMore advances it before fetching, onRefresh resets
     * it and onError steps it back.
     */
    private int page = 1;
    /**
     * Starts at 1 so load-more stays stopped until a response reports the real page count.
     */
    private int totalPage = 1;
    /**
     * Mirrors the select-all icon and is true only when every loaded member is checked.
     */
    private boolean isAll = false;
    private String qunId;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_friend, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        qunId = getArguments().getString("qunId");

        selectFansAdapter = new SelectFansAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(selectFansAdapter);
        selectFansAdapter.setOnItemClickListener(new SelectFansAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int Position) {
                // Toggle one member, then recompute isAll across the whole list so the select-all
                // icon follows single clicks. For example, unchecking one of five checked rows
                // turns the icon off.
                listBeans.get(Position).check = !listBeans.get(Position).check;

                selectFansAdapter.notifyDataSetChanged();

                isAll = true;
                for (int i = 0; i < listBeans.size(); i++) {
                    if (!listBeans.get(i).check) {
                        isAll = false;
                    }
                }
                if (isAll) {
                    imAll.setImageResource(R.mipmap.ic_fans_true);
                } else {
                    imAll.setImageResource(R.mipmap.ic_fans_false);
                }
            }
        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops at the last page the server reported. With totalPage 3, pulls made on
                // pages 1 and 2 fetch more, and a pull made on page 3 only shows no-more-data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                qun_people_page();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the success handler clear the list before adding. The
                // no-more-data flag is reset so load-more works again.
                page = 1;
                qun_people_page();
                refreshLayout.setNoMoreData(false);
            }
        });

        llAll.setOnClickListener(this);


        qun_people_page();
    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llAll:
                // Flip the select-all state, then push it onto every loaded row below.
                if (isAll) {
                    isAll = false;
                    imAll.setImageResource(R.mipmap.ic_fans_false);
                } else {
                    isAll = true;
                    imAll.setImageResource(R.mipmap.ic_fans_true);
                }

                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).check = isAll;
                }

                selectFansAdapter.notifyDataSetChanged();
                break;
        }

    }

    private void qun_people_page() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", userId);
        map.put("qunId", qunId);
        // pageNo and pageSize are sent as strings, and each page holds at most 10 members.
        map.put("pageNo", page + "");
        map.put("pageSize", "10");

        mOkHttpHelper.post_json(getContext(), Url.qun_people_page, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage arrives as a string and keeps its previous value when absent; a
                // non-numeric value would make parseInt throw NumberFormatException.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                }
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    // Skips the entry whose uid equals the current user, so the user cannot pick
                    // themselves.
                    if (!resultBean.dataList.get(i).uid.equals(userId))
                        listBeans.add(resultBean.dataList.get(i));
                }

                // Every load clears all ticks, including those on earlier pages, and resets
                // select-all to match.
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).check = false;
                }
                isAll = false;
                imAll.setImageResource(R.mipmap.ic_fans_false);

                selectFansAdapter.notifyDataSetChanged();

                // The empty-state view shows only when no other member remains after filtering.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishLoadMore();
                smart.finishRefresh();
                // Undo the page++ done by onLoadMore so the next pull retries the same page; page
                // 1 never drops below 1.
                if (page > 1) {
                    page--;
                }
                ToastUtil.show("加载失败");
            }
        });
    }

    /**
     * Posts the comma-separated uids for removal together with the group id and the caller's uid,
     * and closes the host through act.finishSelf on success.
     */
    private void tuichu_qun(String uids) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", userId);
        maps.put("qunId", qunId);
        maps.put("uids", uids);
        mOkHttpHelper.post_json(getContext(), Url.tuichu_qun, maps, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                act.finishSelf();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public String rightText() {
        return "完成";
    }

    @Override
    public String getTitleName() {
        return "移除成员";
    }

    @Override
    public void onRightClicked(View v) {
        // Builds a string like "a,b,c," from the checked rows. An empty result means nothing was
        // ticked, so no request is sent and a toast is shown instead.
        String uids = "";
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).check) {
                uids += listBeans.get(i).uid + ",";
            }
        }
        if (StringUtil.isEmpty(uids)) {
            ToastUtil.show("请选择群成员");
            return;
        }

        // Drops the trailing comma, so "12,34," becomes "12,34".
        tuichu_qun(uids.substring(0, uids.length() - 1));
    }
}
