/*
 * Shows the group chats tied to another user, whose id and display name arrive as fragment
 * arguments, above a list of recommended groups, with pull-to-refresh and paging on the first
 * list. initView wires both RecyclerViews to the same adapter type over two in-memory lists, then
 * join_qun_page fetches a page of that user's groups and, on each success, chains qun_page to
 * reload the recommended list. The page and totalPage fields are shared between the
 * refresh/load-more listener and the request callbacks. Tapping a joined group opens the group
 * chat screen; tapping an unjoined one shows a confirm dialog that calls join_qun, which reloads
 * from page 1.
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

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.UserGroupAdapter;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 他人的群聊
 */
public class UserGroupFra extends TitleFragment implements View.OnClickListener {
    /**
     * Spacer whose height initView sets to the status bar height, because the status bar is made
     * transparent and content would otherwise sit under it.
     */
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.ryUserGroup)
    RecyclerView ryUserGroup;
    @BindView(R.id.tvGuangchang)
    TextView tvGuangchang;
    @BindView(R.id.ryTuijian)
    RecyclerView ryTuijian;
    @BindView(R.id.rtCreate)
    RTextView rtCreate;
    Unbinder unbinder;



    private UserGroupAdapter userGroupAdapter;
    /**
     * Backing list for ryUserGroup; it is cleared and refilled in place because userGroupAdapter
     * holds this same reference and is only told to redraw.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    private UserGroupAdapter tuijianGroupAdapter;
    /**
     * Backing list for ryTuijian, replaced wholesale by each successful qun_page call.
     */
    private List<DataListBean> tuijianlistBeans = new ArrayList<>();

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * 1-based page of the user's groups last requested; load-more increments it before the request
     * and the error path steps it back.
     */
    private int page = 1;
    /**
     * Page count reported by the server; starting at 1 means load-more reports no more data until
     * a response says otherwise.
     */
    private int totalPage = 1;
    private String otherId;
    private String title;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The layout must contain every bound view, or binding fails before initView runs.
        rootView = inflater.inflate(R.layout.fra_user_group, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    public void initView() {
        act.hindNaviBar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparency)
                .autoDarkModeEnable(true)
                .init();



        int statusbarHeight = 0;
        // Looks up the platform status_bar_height dimension by name; if it is not found the id is
        // 0 and the spacer collapses to height 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusbarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams.height = statusbarHeight;
        vitool.setLayoutParams(layoutParams);



        // Both arguments are expected: title feeds the heading, e.g. "A" becomes "A的群聊", and
        // otherId is sent with every page request.
        title = getArguments().getString("title");
        otherId = getArguments().getString("otherId");
        tvTitle.setText(title+"的群聊");

        ryUserGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        userGroupAdapter = new UserGroupAdapter(getContext(), listBeans);
        ryUserGroup.setAdapter(userGroupAdapter);

        userGroupAdapter.setOnItemClickListener(new UserGroupAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int posion) {
                // isadd is a string flag: "1" opens the chat with chatType 2 and a name like
                // "Band(12)" built from name and people, "0" asks for confirmation before joining,
                // and any other value does nothing.
                switch (listBeans.get(posion).isadd) {
                    case "1"://已加入
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatType", 2);
                        bundle.putString("chatId", listBeans.get(posion).id);
                        bundle.putString("chatName", listBeans.get(posion).name+"("+listBeans.get(posion).people+")");
                        ActivitySwitcher.start(App.self, GroupChatActivity.class, bundle);
                        break;
                    case "0"://未加入
                        GroupAddDialogFra groupAddDialogFra = new GroupAddDialogFra();
                        groupAddDialogFra.setConfirm(listBeans.get(posion).id, new GroupAddDialogFra.OnItemClick() {
                            @Override
                            public void onItemClick() {
                                join_qun(listBeans.get(posion).id);
                            }
                        }).show(getChildFragmentManager(), "");
                        break;
                }
            }
        });


        ryTuijian.setLayoutManager(new LinearLayoutManager(getContext()));
        tuijianGroupAdapter = new UserGroupAdapter(getContext(), tuijianlistBeans);
        ryTuijian.setAdapter(tuijianGroupAdapter);

        // Same behaviour as the first list, but positions index tuijianlistBeans, the recommended
        // groups.
        tuijianGroupAdapter.setOnItemClickListener(new UserGroupAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int posion) {
                switch (tuijianlistBeans.get(posion).isadd) {
                    case "1"://已加入
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatType", 2);
                        bundle.putString("chatId", tuijianlistBeans.get(posion).id);
                        bundle.putString("chatName", tuijianlistBeans.get(posion).name+"("+tuijianlistBeans.get(posion).people+")");
                        ActivitySwitcher.start(App.self, GroupChatActivity.class, bundle);
                        break;
                    case "0"://未加入
                        GroupAddDialogFra groupAddDialogFra = new GroupAddDialogFra();
                        groupAddDialogFra.setConfirm(tuijianlistBeans.get(posion).id, new GroupAddDialogFra.OnItemClick() {
                            @Override
                            public void onItemClick() {
                                join_qun(tuijianlistBeans.get(posion).id);
                            }
                        }).show(getChildFragmentManager(), "");
                        break;
                }
            }
        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops paging once the last fetched page reaches totalPage, e.g. page 3 of 3,
                // without sending a request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    join_qun_page();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 so the success callback clears the list before adding,
                // and re-enables load-more that an earlier last page disabled.
                page = 1;
                join_qun_page();
                refreshLayout.setNoMoreData(false);
            }
        });

        // Initial load; its success callback also triggers the first qun_page, so the recommended
        // list stays empty until the user's groups return.
        join_qun_page();
        imFinish.setOnClickListener(this);
        rtCreate.setOnClickListener(this);
        tvGuangchang.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
            case R.id.rtCreate:
                ActivitySwitcher.startFragment(getActivity(), CreateGroupFra.class);
                break;
            case R.id.tvGuangchang:
                ActivitySwitcher.startFragment(getActivity(), GroupListFra.class);
                break;
        }
    }

    /**
     * 加入群聊
     */
    private void join_qun(String qunid) {
        Map<String, Object> map = new HashMap<>();
        // The stored uid of the current user is sent both as the requester and as the uids value.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        map.put("qunId", qunid);
        map.put("uids", SharePrefUtil.getString(getContext(), "uid", null));
        OkHttpHelper.getInstance().post_json(getContext(), Url.join_qun, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                // Joining changes isadd for that group, so the user's groups reload from page 1
                // and the recommended list follows through the chain in join_qun_page.
                page = 1;
                join_qun_page();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 已加入的群聊列表
     */
    private void join_qun_page() {
        Map<String, Object> map = new HashMap<>();
        // pageNo carries the current page as a string and pageSize fixes 10 groups per request.
        map.put("uid", userId);
        map.put("otherId", otherId);
        map.put("pageNo", "" + page);
        map.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.join_qun_page, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // totalPage arrives as a string and keeps its previous value when the response
                // omits it.
                if (o.totalPage != null) {
                    totalPage = Integer.parseInt(o.totalPage);
                }
                // Both indicators are finished on every reply because either a refresh or a
                // load-more may have started this request.
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list while later pages append, so a refresh does not
                // duplicate entries.
                if (page == 1) {
                    listBeans.clear();
                }
                if (o.dataList != null) {
                    listBeans.addAll(o.dataList);
                }
                userGroupAdapter.notifyDataSetChanged();

                // The no-data view reflects only the user's groups, not the recommended list.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                // Recommended groups are reloaded after every successful page, including load-more
                // pages.
                qun_page();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smart.finishLoadMore();
                smart.finishRefresh();
                // Rolls back the increment from onLoadMore so the next load-more retries the same
                // page, e.g. a failed move from 2 to 3 returns page to 2.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * 推荐群聊
     */

    private void qun_page() {

        Map<String, Object> map = new HashMap<>();
        // Always asks for the first 10 recommended groups; this list has no paging.
        map.put("istuijian", "1");
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.qun_page, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // Cleared before adding so repeated calls after each user-group page do not
                // accumulate duplicates.
                tuijianlistBeans.clear();
                if (o.dataList != null) {
                    tuijianlistBeans.addAll(o.dataList);
                }
                tuijianGroupAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
