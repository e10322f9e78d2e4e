/*
 * Shows a paged list of the groups the user has joined and shares one item into the group the user
 * taps. The page and totalPage counters are shared by the refresh and load-more listeners and by
 * the callbacks of join_qun_page(). The request bumps or resets page first, and the callback
 * clears or appends rows and rolls page back on failure. A tap sends the item's JSON payload as a
 * group custom message, then opens that group chat and finishes the host activity. Views are
 * unbound in onDestroyView, so both callbacks check refreshLayout for null before touching the UI.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.ShareQunliaoAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.GroupChatActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareVideoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ShareQunliaoFra extends TitleFragment implements View.OnClickListener{
    Unbinder unbinder;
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
    private ShareQunliaoAdapter shareQunliaoAdapter;
    /**
     * The adapter is built with this list and is refreshed after the list changes in place. Click
     * positions index into it, so its order must match the rows shown.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * A 1-based number of the last page requested; it is raised before a load-more request and
     * lowered if that request fails.
     */
    private int page = 1;
    /**
     * Starts at 1, so load-more reports no more data until a response supplies a larger total.
     */
    private int totalPage = 1;
    private String id, type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {
        // getArguments() must be non-null, so the fragment needs a Bundle; the "id" and "type"
        // values go into every share payload.
        id = getArguments().getString("id");
        type = getArguments().getString("type");
        shareQunliaoAdapter = new ShareQunliaoAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(shareQunliaoAdapter);
        shareQunliaoAdapter.setOnItemClickListener(new ShareQunliaoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {

                ShareVideoBean shareVideoBean = new ShareVideoBean();
                shareVideoBean.setIcon(AppConsts.SHAREIMG);
                shareVideoBean.setId(id);
                shareVideoBean.setLeixing(type);
                shareVideoBean.setTitle(AppConsts.SHARETIT);
                // The JSON goes out as raw bytes in the platform default charset, UTF-8 on
                // Android.
                String s = new Gson().toJson(shareVideoBean);

                // The target is the id of the tapped row, which serves as the group id; the
                // integer 2 is passed straight through to the SDK call.
                V2TIMManager.getInstance().sendGroupCustomMessage(s.getBytes(), listBeans.get(firstPosition).id, 2, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        Bundle bundle = new Bundle();
                        // chatType 2 marks a group chat. The title joins the name and the people
                        // count, so a row named "Band" with people "12" shows "Band(12)".
                        bundle.putInt("chatType",2);
                        bundle.putString("chatId",  listBeans.get(firstPosition).id);
                        bundle.putString("chatName", listBeans.get(firstPosition).name + "(" + listBeans.get(firstPosition).people + ")");
                        ActivitySwitcher.start(getActivity(), GroupChatActivity.class,bundle);
                        // Finishing the host activity takes this picker off the back stack.
                        getActivity().finish();
                    }

                    @Override
                    public void onError(int i, String s) {
                        // The send result can arrive after the fragment is detached, so the toast
                        // needs a live context.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // No request is sent past the last page. For example, with totalPage 2 and page 2,
                // only the no-more-data state is set.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                ++page;
                join_qun_page();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and clears the no-more-data state left by an earlier
                // last page.
                page = 1;
                join_qun_page();
                refreshlayout.setNoMoreData(false);
            }
        });

        join_qun_page();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }
    }


    /**
     * 群列表
     */
    private void join_qun_page() {

        Map<String, String> map = new HashMap<>();

        // Both uid and otherId carry the current user's id. Pages are 10 rows each, numbered by
        // the current page.
        map.put("uid", userId);
        map.put("otherId", userId);

        map.put("pageNo", page + "");
        map.put("pageSize", "10");

        mOkHttpHelper.post_json(getContext(), Url.join_qun_page, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After onDestroyView the unbinder has nulled the view fields, so a late response
                // is dropped here.
                if (refreshLayout == null) return;

                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the rows and later pages append. For example, 10 existing rows
                // plus a second page of 7 gives 17 rows.
                if (page == 1)
                    listBeans.clear();

                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);

                shareQunliaoAdapter.notifyDataSetChanged();

                // The empty-state view follows the size of the merged list.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The page is rolled back before the view check, so the counter stays in step even
                // when the view is gone. Page 1 is never lowered.
                if (page > 1) --page;
                if (refreshLayout == null) return;
                // Both indicators are ended without a failure flag, and no message is shown on
                // this path.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; callbacks that run afterwards see null views and return
        // early.
        unbinder.unbind();
    }

}
