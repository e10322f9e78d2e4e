/*
 * Shows one pageable list of groups for a single style id and search keyword, both given in the
 * fragment arguments, and lets the user join a group or open its chat. initView reads the
 * arguments, wires the adapter to listBeans, sets up pull-to-refresh and load-more, then fetches
 * page 1 through qun_page. qun_page and join_qun share the page and totalPage counters: refresh
 * and a successful join reset page to 1, load-more advances it, and a failed load steps it back.
 * Each response either replaces the list (page 1) or appends to it, and toggles the empty-state
 * view.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.GroupItemAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.GroupChatActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.GroupAddDialogFra;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GroupItemFra extends TitleFragment implements View.OnClickListener {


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
    Unbinder unbinder;
    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<DataListBean> listBeans = new ArrayList<DataListBean>();
    private GroupItemAdapter groupItemAdapter;
    /**
     * 1-based number of the last page requested; totalPage holds the page count reported by the
     * server and stays 1 until a response sets it.
     */
    private int page = 1;
    private String fenggeId, keyword;
    private int totalPage = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_group_item, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    public void initView() {

        // The fragment must be created with arguments; without them getArguments returns null and
        // this line throws.
        fenggeId = getArguments().getString("id");
        keyword = getArguments().getString("keyword");

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        groupItemAdapter = new GroupItemAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(groupItemAdapter);
        groupItemAdapter.setOnItemClickListener(new GroupItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // isadd "0" means the user has not joined and "1" means joined; any other value
                // matches no case and the click does nothing.
                switch (listBeans.get(position).isadd) {
                    case "0":
//未加入
                        final String qunId = listBeans.get(position).id;
                        new GroupAddDialogFra().setConfirm(qunId, new GroupAddDialogFra.OnItemClick() {
                            @Override
                            public void onItemClick() {
                                // The group id is taken when the item is clicked, so a later
                                // list change does not alter which group is joined.
                                join_qun(qunId);
                            }
                        }).show(getChildFragmentManager(), "");
                        break;
                    case "1":
//已加入
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatType", 2);
                        bundle.putString("chatId", listBeans.get(position).id);
                        // The chat title appends the member count, e.g. name "Jazz" and people
                        // "12" give "Jazz(12)".
                        bundle.putString("chatName", listBeans.get(position).name+"("+ listBeans.get(position).people+")");
                        ActivitySwitcher.start(App.self, GroupChatActivity.class, bundle);
                        break;

                }

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, load-more on page 3 stops and shows no-more-data; on page 2 it
                // moves to page 3 and fetches it.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    qun_page();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at the first page and re-enables load-more, which reaching the
                // end of the list earlier may have disabled.
                page = 1;
                qun_page();
                refreshLayout.setNoMoreData(false);
            }
        });

        qun_page();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the network callbacks check refreshLayout for
        // null.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
        }
    }


    private void join_qun(String qunId) {
        // The stored user id is sent both as uid and as uids; if none is stored, both values are
        // null.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        hashMap.put("qunId", qunId);
        hashMap.put("uids", SharePrefUtil.getString(getContext(), "uid", null));
        OkHttpHelper.getInstance().post_json(getContext(), Url.join_qun, hashMap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);

                // After joining, the first page is reloaded so the item's joined state comes back
                // from the server.
                page = 1;
                qun_page();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //群组列表
    private void qun_page() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("fenggeId", fenggeId);
        map.put("keyword", keyword);
        map.put("pageNo", page + "");
        // Pages hold 10 items each; the page number and size are sent as strings.
        map.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.qun_page, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null refreshLayout means the view was unbound before the response arrived, so
                // nothing is touched.
                if (refreshLayout == null) {
                    return;
                }
                // totalPage is only replaced when the server sends it; otherwise the previous
                // count is kept.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the list: old items are dropped before the new ones are
                // appended.
                if (page == 1) {
                    listBeans.clear();
                    groupItemAdapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                groupItemAdapter.notifyDataSetChanged();

                // The empty-state view shows only when the list holds no items at all after this
                // response.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed load-more undoes its page++: page 2 advanced to 3, failed, and returns
                // to 2, so the next load-more asks for page 3 again. Page 1 is never lowered. This
                // runs before the null check, so the counter stays right even if the view is gone.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
                }
                // Passing false ends the loading animations in their failed state.
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
                ToastUtil.show("加载失败");
            }
        });
    }

}
