/*
 * Shows a paged list of the user's friends and shares one item to the friend the user taps. Each
 * item is identified by the "id" and "type" arguments. The page and totalPage counters are shared
 * by the refresh and load-more listeners and by the callbacks of haoyouliebiao(). The request
 * bumps or resets page first, and the callback then clears or appends rows and rolls page back on
 * failure. A tap serializes a ShareVideoBean to JSON and sends it as a one-on-one custom IM
 * message. On success it opens the chat with that friend and finishes the host activity.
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
import com.dorrivik.yinyuehezou.adapter.ShareHaoyouAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.C2CChatActivity;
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

public class ShareHaoyouFra extends TitleFragment implements View.OnClickListener {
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
    private ShareHaoyouAdapter shareHaoyouAdapter;
    /**
     * The adapter is built with this list and refreshed with notifyDataSetChanged after it is
     * changed in place. The click handler also indexes it by adapter position, so its order must
     * match the rows shown.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * A 1-based number of the last page requested; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Starts at 1, so a load-more before the first response reports no more data instead of asking
     * for page 2.
     */
    private int totalPage = 1;
    /**
     * Read once from the fragment arguments and copied into every share payload, whichever friend
     * is tapped.
     */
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
        // getArguments() must return a Bundle, so the fragment has to be created with arguments;
        // missing "id" or "type" keys just yield null in the payload.
        id = getArguments().getString("id");
        type = getArguments().getString("type");
        shareHaoyouAdapter = new ShareHaoyouAdapter(getContext(), listBeans);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
        xRecyclerView.setLayoutManager(linearLayout);
        xRecyclerView.setAdapter(shareHaoyouAdapter);
        shareHaoyouAdapter.setOnItemClickListener(new ShareHaoyouAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {

                // The payload carries only fixed app constants plus the shared item's id and type;
                // nothing from the tapped friend goes into it.
                ShareVideoBean shareVideoBean = new ShareVideoBean();
                shareVideoBean.setIcon(AppConsts.SHAREIMG);
                shareVideoBean.setId(id);
                shareVideoBean.setLeixing(type);
                shareVideoBean.setTitle(AppConsts.SHARETIT);
                // The JSON is sent as raw bytes from getBytes(), which uses the platform default
                // charset (UTF-8 on Android).
                String s = new Gson().toJson(shareVideoBean);

                // The recipient is the authorId of the tapped row, which serves as the friend's IM
                // user id.
                V2TIMManager.getInstance().sendC2CCustomMessage(s.getBytes(), listBeans.get(firstPosition).authorId, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // chatType 1 with the friend's authorId and nickname lets the chat screen
                        // open the same one-on-one conversation the message was sent to.
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatType",1);
                        bundle.putString("chatId", listBeans.get(firstPosition).authorId);
                        bundle.putString("chatName", listBeans.get(firstPosition).nickname);
                        ActivitySwitcher.start(getActivity(), C2CChatActivity.class,bundle);
                        // Finishing the host activity removes this picker from the back stack, so
                        // leaving the chat does not return to it.
                        getActivity().finish();
                    }

                    @Override
                    public void onError(int i, String s) {
                        // The send result arrives asynchronously, so the fragment may already be
                        // detached; the toast is shown only while an activity is still present.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Stops at the last known page. For example, with totalPage 3 and page 3, the
                // footer is marked as having no more data and no request is sent.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                // The page is advanced before the request so that haoyouliebiao() sends the new
                // pageNo; onError undoes this if the request fails.
                ++page;
                haoyouliebiao();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1, and the success callback then replaces the
                // whole list rather than appending.
                page = 1;
                haoyouliebiao();
                // Re-enables load-more, which may have been switched off after the last page was
                // reached.
                refreshlayout.setNoMoreData(false);
            }
        });

        // First load, with page still at its initial value of 1.
        haoyouliebiao();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }
    }


    /**
     * 朋友列表
     */
    private void haoyouliebiao() {

        // Request body: uid is the inherited userId, leixing is fixed at "2", and pages are 10
        // rows each, numbered by the current page.
        Map<String, String> map = new HashMap<>();

        map.put("uid", userId);
        map.put("leixing", "2");

        map.put("pageNo", page + "");
        map.put("pageSize", "10");

        mOkHttpHelper.post_json(getContext(), Url.haoyouliebiao, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // totalPage keeps its previous value when the response omits it.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // The callback cannot tell whether a refresh or a load-more started it, so it ends
                // both indicators.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append. For example, a second page of
                // 10 rows after a first of 10 leaves 20 rows.
                if (page == 1)
                    listBeans.clear();

                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);

                shareHaoyouAdapter.notifyDataSetChanged();

                // The empty-state view depends on the merged list, not on the size of this single
                // response.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Passing false ends both indicators as failed.
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
                // Rolls back the increment from onLoadMore so that the next load-more asks for the
                // same page again; for example, a failed page 3 leaves page at 2. Page 1 is never
                // lowered.
                if (page > 1) {
                    --page;
                }
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
