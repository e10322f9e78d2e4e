/*
 * Lets the user pick one music style from Url.qunfenggeList in a four-column grid and returns its
 * id and name to the host activity with result code 222. The choice lives in fenggeId and
 * fenggeName. Tapping an item moves the single check mark, and every reload re-marks the item
 * whose id matches fenggeId, so an id passed in the arguments shows as preselected. Refresh and
 * load-more both call qunfenggeList, which sends only uid and replaces the whole list on success.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.MusicFenggeAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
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
 * Describe:选择音乐风格Fra
 * <p>
 */
public class MusicFenggeFra extends TitleFragment implements View.OnClickListener {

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
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.btEnter)
    Button btEnter;
    private MusicFenggeAdapter musicFenggeAdapter;

    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Only gates load-more; it is not sent with the request.
     */
    private int page = 1;
    /**
     * Nothing here changes it from 1, so load-more always takes the no-more-data branch.
     */
    private int totalPage = 1;
    Unbinder unbinder;
    /**
     * Starts from the "fenggeId" argument. fenggeName stays null until an item is tapped, so
     * confirming without a tap returns the preset id with a null name.
     */
    private String fenggeId;
    private String fenggeName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_musicfengge, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        fenggeId = getArguments().getString("fenggeId");
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        musicFenggeAdapter = new MusicFenggeAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(musicFenggeAdapter);
        musicFenggeAdapter.setOnItemClickListener(new MusicFenggeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Clearing every flag first keeps exactly one item checked.
                for (int j = 0; j < listBeans.size(); j++) {
                    listBeans.get(j).check = false;
                }
                listBeans.get(position).check = true;
                fenggeId = listBeans.get(position).id;
                fenggeName = listBeans.get(position).name;
                musicFenggeAdapter.notifyDataSetChanged();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No-more-data is reset after the reload starts, so load-more is offered again.
                page = 1;
                qunfenggeList();
                refreshLayout.setNoMoreData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    qunfenggeList();
                }
            }
        });
        btEnter.setOnClickListener(this);
        qunfenggeList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btEnter:
                //确定
                Intent i = new Intent();
                i.putExtra("fenggeId", fenggeId);
                i.putExtra("fenggeName", fenggeName);
                // The result code 222 is what the caller matches on to read fenggeId and
                // fenggeName.
                act.setResult(222, i);
                act.finishSelf();
                break;
        }
    }

    /**
     * 选择音乐风格
     */
    private void qunfenggeList() {
        Map<String, Object> map = new HashMap<>();
        // uid is read from shared preferences, defaulting to null when none is stored.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.qunfenggeList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onListLoadFailed();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null refreshLayout means the views were unbound, so a late reply is ignored.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The full list is replaced, not appended, and check flags are rebuilt from
                // fenggeId. A reload keeps the current choice even if the server's flags differ.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(fenggeId)) {
                        listBeans.get(i).check = true;
                    } else {
                        listBeans.get(i).check = false;
                    }
                }
                musicFenggeAdapter.notifyDataSetChanged();

                if (listBeans.size() != 0) {
                    llNoData.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onListLoadFailed();
            }
        });
    }

    /**
     * Used for both failure paths: it ends both indicators in the failed state and shows the
     * "加载失败" toast, leaving the current list as it is.
     */
    private void onListLoadFailed() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        ToastUtil.show("加载失败");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "音乐风格";
    }
}
