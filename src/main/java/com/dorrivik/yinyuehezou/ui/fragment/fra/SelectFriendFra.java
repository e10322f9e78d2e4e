/*
 * Shows the current user's friends page by page so several can be ticked and added to a group.
 * initView reads the group's existing members and the group id from the arguments, then sets up
 * the list, pull-to-refresh and load-more, and the select-all row, and requests page 1. Each
 * response from haoyouliebiao appends only rows whose authorId is not among those members' uid
 * values. The flag isAll is shared by row taps, the select-all row and newly loaded rows. The
 * navigation bar's right button gathers the ticked authorId values and sends them through
 * join_qun, which closes the screen on success.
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
 * 选择互关好友
 */
public class SelectFriendFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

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
    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView; its unbind nulls the view
     * fields listed above.
     */
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * The adapter is built over this same list object, so it is cleared and appended in place and
     * then notified, never replaced.
     */
    private List<DataListBean> listBeans = new ArrayList<>();  //全部
    private SelectFansAdapter selectFansAdapter;
    /**
     * Replaced in initView by the serialized list from the arguments and read on every response to
     * filter out people already in the group.
     */
    private List<DataListBean> friendList = new ArrayList<>();  //外部传进的好友
    private String qunId;
    /**
     * page is the last page requested, starting at 1; totalPage is updated from responses and
     * stops load-more once page reaches it.
     */
    private int page = 1, totalPage = 1;
    /**
     * True only while every loaded row is ticked or after the select-all row turned it on; new
     * rows from later pages copy it.
     */
    private boolean isAll = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_friend, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "选择互关好友";
    }

    public void initView() {

        // The fragment must be given arguments holding friendList and qunId before it is shown,
        // since both are read here without checks.
        friendList = (List<DataListBean>) getArguments().getSerializable("friendList");
        qunId = getArguments().getString("qunId");

        selectFansAdapter = new SelectFansAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(selectFansAdapter);
        selectFansAdapter.setOnItemClickListener(new SelectFansAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // After toggling one row, isAll is recomputed by scanning every row: with three
                // rows all ticked the select-all icon turns ticked, and unticking any one turns it
                // back.
                listBeans.get(position).check = !listBeans.get(position).check;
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
                // Stops without a request once the last page is loaded; with totalPage 3, page 3
                // shows no-more-data while page 2 advances to 3 and fetches.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    haoyouliebiao();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the response clear the list before adding rows, and
                // re-enables load-more that reaching the last page switched off.
                page = 1;
                haoyouliebiao();
                refreshLayout.setNoMoreData(false);
            }
        });

        llAll.setOnClickListener(this);

        haoyouliebiao();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llAll:
                // Flips the shared flag and applies it to every row loaded so far, overwriting
                // individual ticks.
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

    /**
     * 获取好友列表
     */
    private void haoyouliebiao() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pageNo", page + "");
        // Asks for 10 friends per page, with page and size sent as strings.
        map.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.haoyouliebiao, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage arrives as a string and keeps its previous value when the response
                // omits it.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Only page 1 clears the list; later pages append, so start marks where this
                // response's rows begin.
                if (page == 1) {
                    listBeans.clear();
                }
                int start = listBeans.size();
                // 已在群里的好友 id，以逗号分隔并带首尾逗号，按完整 id 匹配
                String str = ",";
                // With member uids 12 and 7 the string becomes ",12,7,"; an authorId of 1 is
                // searched as ",1," and so is not matched by 12.
                for (int i = 0; i < friendList.size(); i++) {
                    str = str + friendList.get(i).uid + ",";
                }
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    if (!str.contains("," + resultBean.dataList.get(i).authorId + ",")) {
                        listBeans.add(resultBean.dataList.get(i));
                    }
                }
                // Rows added by this response take the current select-all state. Rows from
                // earlier pages keep their check flag.
                for (int i = start; i < listBeans.size(); i++) {
                    listBeans.get(i).check = isAll;
                }
                selectFansAdapter.notifyDataSetChanged();
                // The empty view also appears when every friend returned is already in the group
                // and was filtered out.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed load-more steps page back so the next attempt asks for the same page
                // again; page 1 is left unchanged.
                smart.finishLoadMore(false);
                smart.finishRefresh(false);
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Sends the comma-joined ids with the group id; on success the hosting activity closes this
     * screen, while an error leaves the selection as it is.
     */
    private void join_qun(String uids) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("qunId", qunId);
        map.put("uids", uids);
        mOkHttpHelper.post_json(getContext(), Url.join_qun, map, new SpotsCallBack<ResultBean>(getContext()) {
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
    public void onRightClicked(View v) {
        // Builds "a,b,c," from ticked rows in list order; with nothing ticked it stays empty and a
        // toast asks the user to choose.
        String str = "";
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).check) {
                str = str + listBeans.get(i).authorId + ",";
            }
        }
        if (StringUtil.isEmpty(str)) {
            ToastUtil.show("请选择好友");
            return;
        }
        // Drops the trailing comma before sending.
        join_qun(str.substring(0, str.length() - 1));
    }
}
