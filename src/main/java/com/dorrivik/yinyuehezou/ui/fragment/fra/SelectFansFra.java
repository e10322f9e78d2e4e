/*
 * Lets the user pick fans or followed users from a paged list and returns the picks to the hosting
 * activity. The argument type "0" selects the fans request and result code 222; any other value
 * selects the followed-users request and 333. The data argument is an earlier selection, used to
 * pre-check matching rows as each page arrives. Row taps, the select-all control and every page
 * load update isAll so the select-all icon matches the rows' check flags. The "完成" button returns
 * the checked rows and closes the activity.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.content.Intent;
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
import com.dorrivik.yinyuehezou.utils.ListUtil;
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

/*
 * 选择粉丝
 * */
public class SelectFansFra extends TitleFragment implements View.OnClickListener, NaviRightListener {
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.imAll)
    ImageView imAll;
    @BindView(R.id.llAll)
    LinearLayout llAll;


    private SelectFansAdapter selectFansAdapter;
    /**
     * listBeans is the adapter's list and is changed in place; data holds the earlier selection,
     * is only read, and is matched by authorId.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private List<DataListBean> data = new ArrayList<>();

    private int page = 1;
    private int totalPage = 1;
    private String type;
    /**
     * True only when at least one row is loaded and every loaded row is checked; it drives the
     * select-all icon.
     */
    private boolean isAll = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_fans, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // type must be present, since equals is called on it here and in later requests; data is
        // cast unchecked from the arguments.
        type = getArguments().getString("type");
        data = (List<DataListBean>) getArguments().getSerializable("data");
        if (type.equals("0")) {
            act.titleTv.setText("选择粉丝");
        } else {
            act.titleTv.setText("选择关注");
        }
        selectFansAdapter = new SelectFansAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(selectFansAdapter);
        selectFansAdapter.setOnItemClickListener(new SelectFansAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Toggles one row, then scans all rows: a single unchecked row makes isAll false,
                // so checking 3 of 3 shows the filled icon and 2 of 3 the empty one.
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
                // With totalPage 2, pulling up at page 2 marks no more data; at page 1 it loads
                // page 2.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getMyFansPage();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the success callback clear the list before adding rows.
                page = 1;
                getMyFansPage();
                refreshLayout.setNoMoreData(false);
            }
        });

        llAll.setOnClickListener(this);

        getMyFansPage();
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {

            case R.id.llAll:
                // Select-all flips isAll and writes it to every loaded row; rows loaded later get
                // their check from data instead, and isAll is worked out again after each load.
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

    private void getMyFansPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // Only the fans request carries type "0"; the followed-users request gets no type.
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        String url = "";
        if (type.equals("0")) {
            url = Url.getMyFansPage;
            params.put("type", "0");
        } else {
            url = Url.getMyGuanzhuYonghu;
        }

        mOkHttpHelper.post_json(getContext(), url, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Clearing and notifying at once on page 1 keeps the adapter from holding
                // positions of removed rows while the new page is added.
                if (page == 1) {
                    listBeans.clear();
                    selectFansAdapter.notifyDataSetChanged();
                }
                // start marks where this page's rows begin, e.g. 10 when a second page follows 10
                // rows, so the matching below touches only indexes 10 onward.
                int start = listBeans.size();
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // With no pre-checked rows, the rows added by this load start unchecked.
                if (ListUtil.isEmpty(data)) {
                    for (int i = start; i < listBeans.size(); i++) {
                        listBeans.get(i).check = false;
                    }
                } else {
                    // Only rows added by this load are matched, so earlier choices are kept.
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = start; j < listBeans.size(); j++) {
                            // A new row whose authorId appears in data is checked; rows with no
                            // match keep the check value they arrived with.
                            if (data.get(i).authorId.equals(listBeans.get(j).authorId)) {
                                listBeans.get(j).check = true;
                            }
                        }
                    }
                }

                selectFansAdapter.notifyDataSetChanged();
                // Starts true only for a non-empty list, so an empty result shows the unselected
                // icon; any unchecked row then clears it.
                isAll = !listBeans.isEmpty();
                for (int i = 0; i < listBeans.size(); i++) {
                    if (!listBeans.get(i).check) {
                        isAll = false;
                    }
                }
                imAll.setImageResource(isAll ? R.mipmap.ic_fans_true : R.mipmap.ic_fans_false);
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
                // Rolls back the load-more increment so the failed page is asked for again next
                // time.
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
        List<DataListBean> mData = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).check) {
                mData.add(listBeans.get(i));
            }
        }
        if (mData.size() == 0) {
            if (type.equals("0")) {
                ToastUtil.show("请选择可见的粉丝");
            } else {
                ToastUtil.show("请选择可见的关注");
            }
            return;
        }
        Intent i = new Intent();
        // The checked rows go back under "data" with 222 for fans and 333 otherwise, so the caller
        // can tell which list was returned.
        i.putExtra("data", (Serializable) mData);
        if (type.equals("0")) {
            act.setResult(222, i);
        } else {
            act.setResult(333, i);
        }
        act.finishSelf();

    }

    @Override
    public String getTitleName() {
        return "选择粉丝";
    }

}
