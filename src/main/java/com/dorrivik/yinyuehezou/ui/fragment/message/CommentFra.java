/*
 * Shows a paged, pull-to-refresh list of comment messages and opens a matching detail screen when
 * an item is tapped. initView builds the adapter over listBeans, wires item and avatar taps, hooks
 * refresh and load-more to the page counter, and issues the first request.
 * getPinglunZanMessagePage posts the current page and either replaces the list, for page 1, or
 * appends to it, updating totalPage from each reply. page and totalPage are shared between the
 * refresh listener and the callback: load-more increments page before requesting, and an error
 * rolls it back.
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
import com.dorrivik.yinyuehezou.adapter.CommentAdapter;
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
 * 用户评论
 */
public class CommentFra extends TitleFragment implements View.OnClickListener {


    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    private CommentAdapter commentAdapter;

    /**
     * Backing list owned here and handed to CommentAdapter; it is changed in place, so the adapter
     * sees every change after notifyDataSetChanged.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    /**
     * page is the last page requested; totalPage starts at 1, so load-more stops until the first
     * reply reports more pages.
     */
    private int page = 1;
    private int totalPage = 1;

    @BindView(R.id.fr)
    FrameLayout fr;

    public CommentFra() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        commentAdapter = new CommentAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();

                // An item with no images and an empty video counts as text-only; imgs is read
                // directly, so each item is expected to carry a list, even an empty one.
                int size = listBeans.get(position).imgs.size();
                boolean isText = false;//是否是文字大卡
                if (size == 0 && StringUtil.isEmpty(listBeans.get(position).video)) {
                    isText = true;
                }

                IntentBean intentBean = new IntentBean();

                // leixing "1", "2" and "3" map to types 0, 1 and 2; any other value leaves -1 and
                // the tap does nothing.
                int type = -1;
                switch (listBeans.get(position).leixing) {
                    case "1":
                        type = 0;
                        break;
                    case "2":
                        type = 1;
                        break;
                    case "3":
                        type = 2;
                        break;
                }

                // Type 0 opens the player with datatype "0". Types 1 and 2 open the player with
                // datatype "2" or "1", unless the item is text-only, in which case
                // TaolunDetailsAct or DaKaDetailsAct receive the item id and its list position
                // instead. For example, leixing "3" with no images and no video opens
                // DaKaDetailsAct with dakaId. The player always gets a one-item list wrapped in an
                // IntentBean.
                switch (type) {
                    case 0:
                        List<DataListBean> listBeans1 = new ArrayList<>();
                        listBeans1.add(listBeans.get(position));
                        intentBean.datatype = "0";
                        intentBean.datalist = listBeans1;
                        bundle.putSerializable("intentBean", intentBean);
                        ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                        break;
                    case 1:
                        if (isText) {
                            bundle.putString("taolunId", listBeans.get(position).id);
                            bundle.putInt("position", position);
                            ActivitySwitcher.start(getContext(), TaolunDetailsAct.class, bundle);
                        } else {
                            List<DataListBean> list = new ArrayList<>();
                            list.add(listBeans.get(position));
                            intentBean.datatype = "2";
                            intentBean.datalist = list;
                            bundle.putSerializable("intentBean", intentBean);
                            ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                        }
                        break;
                    case 2:
                        if (isText) {
                            bundle.putString("dakaId", listBeans.get(position).id);
                            bundle.putInt("position", position);
                            ActivitySwitcher.start(getContext(), DaKaDetailsAct.class, bundle);
                        } else {
                            List<DataListBean> list = new ArrayList<>();
                            list.add(listBeans.get(position));
                            intentBean.datatype = "1";
                            intentBean.datalist = list;
                            bundle.putSerializable("intentBean", intentBean);
                            ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                        }
                        break;
                }

            }

            @Override
            public void OnUserClickListener(int position) {
                final Bundle bundle = new Bundle();
                // The avatar tap passes authorId1 as otherId to the user detail screen.
                bundle.putString("otherId", listBeans.get(position).authorId1);
                ActivitySwitcher.start(getContext(), UserDetailActivity.class, bundle);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after the first reply sets totalPage to 3, two load-mores request pages
                // 2 and 3, and a third only sets the no-more-data flag without a request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getPinglunZanMessagePage();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, and the success handler clears the old list before
                // adding the reply; the no-more flag is reset so paging can resume.
                page = 1;
                getPinglunZanMessagePage();
                refreshLayout.setNoMoreData(false);
            }
        });

        getPinglunZanMessagePage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }

    }

    private void getPinglunZanMessagePage() {
        Map<String, Object> map = new HashMap<>();
        // Sends the current page as a string with a fixed page size of 10 and a fixed leixing of
        // "2".
        map.put("uid", userId);
        map.put("leixing", "2");
        map.put("pageNo", page + "");
        map.put("pageSize", "10");

        mOkHttpHelper.post_json(getContext(), Url.getPinglunZanMessagePage, map,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {

                        // totalPage keeps its previous value when the reply omits it.
                        if (resultBean.totalPage != null) {
                            totalPage = Integer.parseInt(resultBean.totalPage);
                        }
                        // Both indicators are stopped whichever gesture started the request.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();

                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            listBeans.clear();
                            commentAdapter.notifyDataSetChanged();
                        }

                        if (resultBean.dataList != null) {
                            listBeans.addAll(resultBean.dataList);
                        }
                        commentAdapter.notifyDataSetChanged();

                        // The empty-state view shows only when the list is empty after the merge,
                        // so an empty later page keeps earlier items visible.
                        if (listBeans.size() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // Undoes the load-more increment so the same page is retried: a failed
                        // page 3 returns page to 2 and the next load-more asks for 3 again. A
                        // failed refresh stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

}
