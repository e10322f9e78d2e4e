/*
 * Shows a bottom-anchored dialog that lists recommended items for the hepaiId passed in the
 * arguments, loading them ten per page through load-more. onCreate picks a fullscreen style.
 * onCreateView inflates and binds the views, then initView reads the ids, wires the listeners and
 * requests page 1. onResume then pins the window to the bottom at 4/5 of the screen height. page,
 * totalPage and recommentList are shared by the pager, the request callbacks and the item clicks.
 * Like and collect responses change list items in place and repaint the visible row directly. An
 * item click hands the whole list and the paging state to PlayActivity.
 */
package com.dorrivik.yinyuehezou.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.HePaiRecommendAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.bean.IntentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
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

public class RecommendListDialogFra extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateView. doZan and doCollect post through this field, so it must be assigned
     * before any like or collect click.
     */
    public OkHttpHelper mOkHttpHelper;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Root view inflated in onCreateView; ButterKnife binds the fields below against it.
     */
    View frView;

    /**
     * Bound from the view with ID xRecyclerView.
     */
    @BindView(R.id.xRecyclerView)
    RecyclerView recommendRv;

    /**
     * The adapter is given this same list, so every change here must be followed by a notify or a
     * direct row update. The list is also passed to PlayActivity on item click.
     */
    private List<DataListBean> recommentList = new ArrayList<>();
    private HePaiRecommendAdapter recommendAdapter;

    /**
     * 1-based number of the page most recently requested. It is raised before a load-more request
     * and lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Last total page count reported by the server. It starts at 1, so a load-more before the
     * first response sees page >= totalPage and sends no request.
     */
    private int totalPage = 1;
    /**
     * Handle returned by ButterKnife.bind for the views bound in onCreateView.
     */
    Unbinder unbinder;
    /**
     * Dialog window, fetched again on every onResume.
     */
    Window window;
    /**
     * Read from the "hepaiId" argument in initView and sent with every list request.
     */
    private String hepaiId;
    /**
     * Read from shared preferences key "uid". It is null when nothing is stored, and it is sent
     * as-is with every request.
     */
    private String userId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested here because the dialog's content view is not set yet, and
        // requestWindowFeature must run before that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The keyboard starts hidden, and the window resizes when the keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        frView = inflater.inflate(R.layout.dialog_fra_recommend_list, null);
        unbinder = ButterKnife.bind(this, frView);
        mOkHttpHelper = OkHttpHelper.getInstance();
        initView();
        return frView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // 不能省略
        // setStyle must run before DialogFragment creates its dialog, which is why it sits in
        // onCreate. The fullscreen window it gives is resized later in onResume.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    private void initView() {
        ivClose.setOnClickListener(this);

        userId = SharePrefUtil.getString(getContext(), "uid", null);
        // The fragment must be created with an arguments Bundle. Otherwise getArguments() is null
        // and this line throws NullPointerException.
        hepaiId = getArguments().getString("hepaiId");
        // Pull-down refresh is turned off, so after the first load new pages come only from
        // load-more.
        refreshLayout.setEnableRefresh(false);//首先不允许刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page 3 and totalPage 3, the footer is marked as having no more
                // data and no request is sent.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is raised before the request so getRecommend sends the next page
                // number. onError lowers it back if the request fails.
                page++;
                getRecommend();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts from page 1, which clears the list when the response arrives. Resetting
                // no-more-data turns load-more back on after an earlier end.
                page = 1;
                getRecommend();
                refreshLayout.setNoMoreData(false);//恢复上拉状态
            }
        });

        recommendAdapter = new HePaiRecommendAdapter(recommentList);
        recommendRv.setLayoutManager(new LinearLayoutManager(getContext()));
        recommendRv.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // PlayActivity gets the clicked item's id, the same endpoint, the current page
                // numbers and the loaded list, so it receives the state it needs to page the same
                // data.
                Bundle bundle = new Bundle();
                IntentBean intentBean = new IntentBean();
                intentBean.datatype = "0";
                intentBean.type = "";
                intentBean.url = Url.getHepaiBelowGoodPage;
                intentBean.indexId = recommentList.get(position).id;
                intentBean.hepaiId = hepaiId;
                intentBean.page = page;
                intentBean.totalPage = totalPage;
                intentBean.datalist = recommentList;
                bundle.putSerializable("intentBean", intentBean);
                ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);

            }
        });
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the like and collect children are handled. Clicks on any other child ID do
                // nothing.
                switch (view.getId()) {
                    case R.id.llZan:
                        doZan(position);
                        break;
                    case R.id.llCollect:
                        doCollect(position);
                        break;
                }
            }
        });

        // Loads page 1 once the views and adapter are ready.
        getRecommend();
    }

    /**
     * Posts uid, hepaiId, the current page and a fixed page size of 10. Which page is in flight is
     * carried only by the page field.
     */
    private void getRecommend() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", hepaiId);
        params.put("pageNo", page);
        params.put("pageSize", 10);
        OkHttpHelper.getInstance().post_json(requireContext(), Url.getHepaiBelowGoodPage, params, new SpotsCallBack<ResultBean>(requireContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Stored before the list is touched, so the next onLoadMore compares against the
                // newest total.
                totalPage = Integer.parseInt(result.totalPage);
                // Both indicators are finished on every response, because the same callback serves
                // refresh and load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list, and any later page appends to it. For example, page 2
                // adds up to 10 items after the first page's items.
                if (page == 1) {
                    recommentList.clear();
                    recommendAdapter.notifyDataSetChanged();
                }
                if (result.dataList != null) {
                    recommentList.addAll(result.dataList);
                }

                // The empty state depends on the whole list, not on this page. The RecyclerView is
                // made INVISIBLE rather than GONE, so it keeps its layout space.
                if (recommentList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recommendRv.setVisibility(View.INVISIBLE);
                } else {
                    recommendRv.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Rolls back the increment from onLoadMore, so the next load-more asks for the
                // same page again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

        });

    }

    /**
     * On result "0", flips the author's follow flag: "0" becomes "1", and any other value becomes
     * "0". Only that row is then redrawn.
     */
    private void doRecommendFocus(HePaiBean data, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", data.getAuthorId());
        OkHttpHelper.getInstance().post_json(requireContext(), Url.setMemberGuanZhu, params, new SpotsCallBack<BaseBean>(requireContext()) {
            @Override
            public void onSuccess(Response response, BaseBean result) {
                if ("0".equals(result.result)) {
                    if ("0".equals(data.getIfGuanzhu())) {
                        data.setIfGuanzhu("1");
                    } else {
                        data.setIfGuanzhu("0");
                    }
                    recommendAdapter.notifyItemChanged(position);
                }
                // The server note is shown whether or not the request succeeded.
                ToastUtil.show(result.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    //点赞
    private void doZan(final int position) {
        // The click position is captured and reused in the callback as an index into
        // recommentList.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", recommentList.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setHePaiDianZan, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean value) {
                if ("0".equals(value.result)) {
                    // Row views are fetched so the like state can be repainted without rebinding
                    // the whole list.
                    TextView tvZanNum = (TextView) recommendAdapter.getViewByPosition(recommendRv, position, R.id.tvZanNum);
                    ImageView ivZan = (ImageView) recommendAdapter.getViewByPosition(recommendRv, position, R.id.ivZan);
                    // Flag "0" becomes "1" and the count goes up by one. Any other flag becomes
                    // "0" and the count goes down by one. For example, "0" with count "12" becomes
                    // "1" with count "13".
                    if ("0".equals(recommentList.get(position).ifDianzan)) {
                        recommentList.get(position).ifDianzan = "1";
                        recommentList.get(position).dianzanNum = "" + (Integer.parseInt(recommentList.get(position).dianzanNum) + 1);

                    } else {
                        recommentList.get(position).ifDianzan = "0";
                        recommentList.get(position).dianzanNum = "" + (Integer.parseInt(recommentList.get(position).dianzanNum) - 1);
                    }

                    // The icon follows the flag as it is after the toggle above.
                    if ("1".equals(recommentList.get(position).ifDianzan)) {
                        ivZan.setImageResource(R.mipmap.zan_y_img);
                    } else {
                        ivZan.setImageResource(R.mipmap.zan_n_img);
                    }
                    // The item and the visible row are updated together, so rebinding the row
                    // later shows the same state.
                    tvZanNum.setText(recommentList.get(position).dianzanNum);
                }
                ToastUtil.show(value.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //收藏
    private void doCollect(final int position) {
        // Same flow as doZan, but the count changes are guarded as described below.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", recommentList.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean value) {
                if ("0".equals(value.result)) {
                    TextView tvCollect = (TextView) recommendAdapter.getViewByPosition(recommendRv, position, R.id.tvCollectNum);
                    ImageView ivCollect = (ImageView) recommendAdapter.getViewByPosition(recommendRv, position, R.id.ivCollect);
                    if ("0".equals(recommentList.get(position).ifCollection)) {
                        recommentList.get(position).ifCollection = "1";
                        // An empty count is left unchanged instead of being parsed.
                        if (!StringUtil.isEmpty(recommentList.get(position).collectionNum)) {
                            recommentList.get(position).collectionNum = "" + (Integer.parseInt(recommentList.get(position).collectionNum) + 1);
                        }

                    } else {
                        recommentList.get(position).ifCollection = "0";
                        // The decrement is skipped when the count is "0", so it never goes below
                        // zero. For example, "1" with "0" becomes "0" with "0".
                        if (!StringUtil.isEmpty(recommentList.get(position).collectionNum) && !"0".equals(recommentList.get(position).collectionNum)) {
                            recommentList.get(position).collectionNum = "" + (Integer.parseInt(recommentList.get(position).collectionNum) - 1);
                        }
                    }

                    if ("1".equals(recommentList.get(position).ifCollection)) {
                        ivCollect.setImageResource(R.mipmap.sc_y_img);
                    } else {
                        ivCollect.setImageResource(R.mipmap.sc_n_img);
                    }
                    tvCollect.setText(recommentList.get(position).collectionNum);
                }
                ToastUtil.show(value.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Runs each time the fragment resumes, with the dialog already created. It keeps the window at
     * the bottom, full screen width and 4/5 of the screen height; a 2000 px tall screen gives 1600
     * px.
     */
    @Override
    public void onResume() {
        super.onResume();
//        获取到window对象,再设置窗口变化
        window = getDialog().getWindow();
        // A transparent window background lets the layout's own background and shape show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);//动画效果

//        获取到窗口的属性，修改属性
        WindowManager.LayoutParams layoutParams = window.getAttributes();
//        重力
        layoutParams.gravity = Gravity.BOTTOM;
//        宽
        layoutParams.width = AppUtil.getScreenWidth(getContext());
//        高
        layoutParams.height = ScreenUtil.getScreenHeight(getContext()) * 4 / 5;
//        设置属性
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;

        }
    }
}
