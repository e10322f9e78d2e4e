/*
 * Shows a paged list of ensemble applications (合奏申请) for the current user and lets them accept,
 * reject or view each applicant. getHezouMessagePage fetches page `page` at ten rows a time.
 * Pull-to-refresh resets to page 1 and load-more advances until totalPage, with the listeners and
 * the callbacks sharing page and totalPage. Accept and reject go through a confirm dialog to
 * hezouApplyAudit, which on success reloads from page 1 so the list shows the server's new state.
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
import com.dorrivik.yinyuehezou.adapter.ApplyConcertAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.view.NormalDialog;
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
 * Describe: 合奏申请
 */
public class ApplyConcertFra extends TitleFragment implements View.OnClickListener {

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

    private ApplyConcertAdapter applyConcertAdapter;
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Page last requested, starting at 1; load more raises it and the fetch's error path lowers it
     * again.
     */
    private int page = 1;
    /**
     * Page count from the last reply. It is 1 until a reply carries one, so load more stops at
     * once before the first answer arrives.
     */
    private int totalPage = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        applyConcertAdapter = new ApplyConcertAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(applyConcertAdapter);
        applyConcertAdapter.setOnItemClickListener(new ApplyConcertAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition, String s) {
                // Dispatches on the string the adapter passes with the click; any other value does
                // nothing.
                switch (s) {
                    case "拒绝":
                        new NormalDialog(getContext(), "提示", "请确认是否拒绝该合奏申请", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // Type "2" marks a rejection, and no reason text is sent.
                                hezouApplyAudit(listBeans.get(firstPosition).id,"2","");
                            }

                            @Override
                            public void OnLeftClick() {

                            }

                        }).show();
                        break;
                    case "同意":
                        new NormalDialog(getContext(), "提示", "请确认是否同意该合奏申请", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // Type "1" marks an approval.
                                hezouApplyAudit(listBeans.get(firstPosition).id,"1","");
                            }

                            @Override
                            public void OnLeftClick() {

                            }

                        }).show();
                        break;
                    case "详情":
                        Bundle bundle = new Bundle();
                        // Opens the applicant's profile, passing the item's authorId under
                        // "otherId".
                        bundle.putString("otherId",listBeans.get(firstPosition).authorId);
                        ActivitySwitcher.start(getContext(), UserDetailActivity.class,bundle);
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 3, pages 1 and 2 each trigger one more fetch; at
                // page 3 the footer switches to no-more-data instead.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    getHezouMessagePage();

                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page makes onSuccess clear the old rows before adding page 1, and
                // turns load more back on after an earlier end of list turned it off.
                page = 1;
                getHezouMessagePage();
                refreshlayout.setNoMoreData(false);
            }
        });

        getHezouMessagePage();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }



    //同意拒绝合奏
    private void hezouApplyAudit(String id,String type,String jujueReason) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid",userId);
        map.put("id",id);
        map.put("type",type);
        map.put("jujueReason",jujueReason);
        mOkHttpHelper.post_json(getContext(), Url.hezouApplyAudit, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Reloads from the first page, replacing the list, since the audited item may
                // change or leave it.
                page = 1;
                getHezouMessagePage();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }




    //合奏申请列表
    private void getHezouMessagePage() {
        Map<String, Object> map = new HashMap<>();

        map.put("uid",userId);
        // Page number and page size are sent as strings.
        map.put("pageNo",page + "");
        map.put("pageSize","10");

        mOkHttpHelper.post_json(getContext(), Url.getHezouMessagePage, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {

                // A reply without totalPage keeps the previous count.
                if (bean.totalPage != null) {
                    totalPage = Integer.parseInt(bean.totalPage);
                }
                // Both finish calls run on every reply, so whichever spinner started the request
                // stops.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A first-page reply replaces the list; later pages are appended to it.
                if (page == 1) {
                    listBeans.clear();
                    applyConcertAdapter.notifyDataSetChanged();
                }

                if (bean.dataList != null) {
                    listBeans.addAll(bean.dataList);
                }
                applyConcertAdapter.notifyDataSetChanged();

                // Shows the empty-state view only when no rows are held after this page is merged.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the page increment from load more so the next load more asks for the same
                // page again; for example, a failed page 3 leaves page at 2. Page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }


}
