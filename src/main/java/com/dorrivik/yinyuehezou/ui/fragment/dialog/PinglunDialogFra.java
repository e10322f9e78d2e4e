/*
 * Shows a bottom-sheet dialog that fetches comments for one id page by page from the server and
 * lists them in a RecyclerView with pull-to-refresh and load-more. The caller must call
 * setDataListener before the view is created, because onCreateView switches on type and only type
 * "1" starts a request. The refresh listener and the network callback share page, totalPage and
 * list. Refresh resets page to 1, load-more raises it, success replaces or appends rows, and an
 * error steps page back. ButterKnife binds the views in onCreateView and nulls them in
 * onDestroyView, so late callbacks check refreshLayout first.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.VideoCommentAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class PinglunDialogFra extends DialogFragment implements View.OnClickListener {


    @BindView(R.id.imDismiss)
    ImageView imDismiss;
    @BindView(R.id.ryComment)
    RecyclerView ryComment;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.tvContent)
    EditText tvContent;
    @BindView(R.id.imSend)
    ImageView imSend;
    private Window window;
    private View frView;
    private OnItemClick itemClick;
    private VideoCommentAdapter videoCommentAdapter;
    /**
     * This same list instance is given to the adapter, and it is changed in place before each
     * notifyDataSetChanged call.
     */
    private List<DataListBean> list = new ArrayList<>();
    /**
     * id is sent as the hepaiId parameter, and type selects which loader runs; only "1" has one.
     */
    private String id, type;
    /**
     * page is 1-based. totalPage starts at 1, so a load-more before the first response arrives
     * only reports no more data.
     */
    private int page = 1, totalPage = 1;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen, untitled theme; onResume later overrides the window's gravity and size.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The keyboard starts hidden, and when it opens the window resizes so the comment input
        // stays in view.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设置输入法显示模式
        // Inflated with no parent, so the window size comes only from the attributes set in
        // onResume.
        frView = inflater.inflate(R.layout.dialog_fra_pinglun, null);
        unbinder = ButterKnife.bind(this, frView);
        getDialog().setCanceledOnTouchOutside(true); // 外部点击取消
        ryComment.setLayoutManager(new LinearLayoutManager(getContext()));
        videoCommentAdapter = new VideoCommentAdapter(getContext(), list);
        ryComment.setAdapter(videoCommentAdapter);
        videoCommentAdapter.setOnItemClickListener(new VideoCommentAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int index) {
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and page 3, no request is made and the footer shows
                // the no-more-data state.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    // page is raised before the request is made, and onError lowers it again if
                    // the request fails.
                    page++;
                    switch (type) {
                        case "1":
                            getHepaiPinglunPage();
                            break;
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page to 1 makes onSuccess clear the old rows instead of appending to
                // them.
                page = 1;
                switch (type) {
                    case "1":
                        getHepaiPinglunPage();
                        break;
                }

                // Re-enables load-more after an earlier setNoMoreData(true).
                refreshlayout.setNoMoreData(false);

            }
        });
        // The first load runs on each view creation. Any type other than "1" leaves the list empty
        // and sends no request.
        switch (type) {
            case "1":
                getHepaiPinglunPage();
                break;
        }
        imDismiss.setOnClickListener(this);
        imSend.setOnClickListener(this);
        return frView;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imDismiss:
                dismiss();
                break;

        }
    }

    public interface OnItemClick {
        void onItemClick();
    }

    /**
     * Stores the inputs the loader needs and returns this so the call can be chained before
     * showing the dialog.
     */
    public PinglunDialogFra setDataListener(String id, String type, OnItemClick itemClick) {
        this.itemClick = itemClick;
        this.id = id;
        this.type = type;
        return this;

    }

    /**
     * Posts uid from shared preferences, the id, the current page and a fixed page size of 10,
     * then merges the reply into list.
     */
    private void getHepaiPinglunPage() {

        Map<String, String> map = new HashMap();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        map.put("hepaiId", id);
        map.put("pageNo", page + "");
        map.put("pageSize", "10");
        OkHttpHelper.getInstance().post_json(getContext(), Url.getHePaiPingLunList, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {

                // totalPage changes only when the reply carries it; otherwise the last known value
                // stays.
                if (bean.totalPage != null) {
                    totalPage = Integer.parseInt(bean.totalPage);
                }
                // The views are gone once the dialog's view is destroyed.
                if (refreshLayout == null) {
                    return;
                }
                // Both indicators are stopped because the same callback serves the initial load,
                // refresh and load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Example: after a refresh with 10 rows on screen, a reply of 10 rows leaves 10
                // rows, not 20. Pages above 1 append.
                if (page == 1) {
                    list.clear();
                }
                if (bean.dataList != null) {
                    list.addAll(bean.dataList);
                }

                videoCommentAdapter.notifyDataSetChanged();

                // The empty-state block follows the merged list, so it shows only when no page has
                // produced any rows.
                if (list.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The page that failed is requested again by the next load-more.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Window attributes are set here because the dialog's window exists by now. Height is
        // computed with integers, multiplying first: a screen 1999 px high gives 7996 / 5 = 1599
        // px.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = AppUtil.getScreenWidth(getContext());
        wl.height = 4 * ScreenUtil.getScreenHeight(getContext()) / 5;
        window.setAttributes(wl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; network callbacks that arrive afterwards see a null
        // refreshLayout and return early.
        unbinder.unbind();
    }
}
