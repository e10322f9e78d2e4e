/*
 * Searches groups by keyword and lets the user open or join each result. initView sizes a
 * status-bar spacer, wires the result list and hooks the keyboard search action. A search sets
 * page back to 1 and calls qun_page, which posts the keyword, replaces or extends listBeans, then
 * refreshes the adapter and the empty-state view. Tapping a result either opens its chat or asks
 * for confirmation and calls join_qun, which on success reloads page 1 so the result list is
 * fetched again.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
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
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class SearchGroupListFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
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
    @BindView(R.id.rtCreate)
    RTextView rtCreate;
    Unbinder unbinder;
    /**
     * Holds the results shown by groupItemAdapter; the item click handler indexes it by adapter
     * position, so changes to it need a matching notifyDataSetChanged call to keep positions
     * aligned.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private GroupItemAdapter groupItemAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search_group_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Page number sent as pageNo; each fresh search and the reload after joining set it back to 1,
     * which makes qun_page replace the list instead of appending to it.
     */
    private int page = 1;
    /**
     * Last page count reported by the server; it stays 1 until a response carries a non-null
     * totalPage.
     */
    private int totalPage = 1;

    public void initView() {
        act.hindNaviBar();
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparency).autoDarkModeEnable(true).init();
        // The system status_bar_height dimension is looked up by name; if the resource is absent
        // the id is 0 and the spacer gets a height of 0.
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires vitool's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        linearParams.height = statusBarHeight;
        vitool.setLayoutParams(linearParams);

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        groupItemAdapter = new GroupItemAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(groupItemAdapter);
        groupItemAdapter.setOnItemClickListener(new GroupItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // isadd must be non-null, since a switch on a null String throws
                // NullPointerException; "0" leads to the join confirmation, "1" opens the chat,
                // and any other value does nothing.
                switch (listBeans.get(position).isadd) {
                    case "0":
                        // join_qun runs from the dialog's onItemClick callback, not directly on
                        // the tap.
                        new GroupAddDialogFra().setConfirm(listBeans.get(position).id, new GroupAddDialogFra.OnItemClick() {
                            @Override
                            public void onItemClick() {
                                join_qun(listBeans.get(position).id);
                            }
                        }).show(getChildFragmentManager(), "");
                        break;
                    case "1":
                        Bundle bundle = new Bundle();
                        // chatType 2 marks a group chat for GroupChatActivity; chatName is the
                        // name plus member count, e.g. name "Band" and people "12" give
                        // "Band(12)".
                        bundle.putInt("chatType", 2);
                        bundle.putString("chatId", listBeans.get(position).id);//群id
                        bundle.putString("chatName", listBeans.get(position).name + "(" + listBeans.get(position).people + ")");
                        ActivitySwitcher.start(App.self, GroupChatActivity.class, bundle);
                        break;
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView edttext, int actionid, KeyEvent arg2) {
                // Only the keyboard's search action starts a query; returning true consumes it,
                // while other actions return false and get default handling.
                if (EditorInfo.IME_ACTION_SEARCH == actionid) {
                    page = 1;
                    qun_page();
                    return true;
                }

                return false;
            }
        });
        imFinish.setOnClickListener(this);
        rtCreate.setOnClickListener(this);
        llSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Only imFinish and rtCreate have cases; any other view id, including llSearch, falls
        // through with no effect.
        switch (view.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
            case R.id.rtCreate:
                ActivitySwitcher.startFragment(getActivity(), CreateGroupFra.class);
                break;
        }
    }

    /**
     * Sends the stored uid under both uid and uids, with qunId naming the group; if no uid is
     * stored, the null default is sent in both. Errors are ignored, leaving the list unchanged.
     */
    private void join_qun(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        map.put("qunId", id);
        map.put("uids", SharePrefUtil.getString(getContext(), "uid", null));
        OkHttpHelper.getInstance().post_json(getContext(), Url.join_qun, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Shows the server's note, then reloads page 1 so every item's isadd is fetched
                // again.
                ToastUtil.show(resultBean.resultNote);
                page = 1;
                qun_page();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Posts uid, the search text exactly as typed (not trimmed), pageNo and a fixed pageSize of
     * 10; pageNo and pageSize go as strings.
     */
    private void qun_page() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("keyword", etSearch.getText().toString());
        map.put("pageNo", page + "");
        map.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.qun_page, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage arrives as a string; a non-numeric value makes parseInt throw
                // NumberFormatException, which skips the rest of this method.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both indicators are stopped in success and in error, so whichever gesture
                // started the load is ended.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 the old results are dropped first, so a new search replaces them;
                // later pages append to the existing list.
                if (page == 1) {
                    listBeans.clear();
                    groupItemAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                groupItemAdapter.notifyDataSetChanged();

                // Example: a page-1 response with an empty or null dataList leaves listBeans at 0
                // items and shows llNoData; three results hide it.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the list and the empty-state view are left as they were.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }


}
