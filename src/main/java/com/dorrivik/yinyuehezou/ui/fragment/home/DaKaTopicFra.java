/*
 * Shows one topic's header and a two-column staggered feed of its items, with pull-to-refresh,
 * paging, likes, favouriting and sharing. initView reads the topic id from the arguments and wires
 * the adapter, refresh layout and header clicks. It then starts huati_details for the header and
 * getHePaiList for page 1. page and totalPage are shared by the refresh listener, the list
 * callbacks (which step page back when a load fails) and the item click, which passes them on to
 * PlayActivity. collection_huati reloads the header after each successful call, so the favourite
 * icon follows the server.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.bean.IntentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.adapter.DakaTopicAdapter;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.ShareFriendFra;
import com.dorrivik.yinyuehezou.utils.StringUtil;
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
 * Handles clicks for three header views: imFinish, imShare and llShoucang.
 */
public class DaKaTopicFra extends TitleFragment implements View.OnClickListener{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.tvTItle)
    TextView tvTItle;
    @BindView(R.id.imShoucang)
    ImageView imShoucang;
    @BindView(R.id.tvShoucang)
    TextView tvShoucang;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvNierong)
    TextView tvNierong;
    @BindView(R.id.tvLiulan)
    TextView tvLiulan;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.llShoucang)
    LinearLayout llShoucang;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.imShare)
    ImageView imShare;

    Unbinder unbinder;
    /**
     * One-based page that the next getHePaiList call requests; load-more raises it before the
     * request and the failure callbacks lower it again.
     */
    private int page = 1;
    /**
     * Page count from the last successful list response. It starts at 1, so a load-more before any
     * response reports no more data.
     */
    private int totalPage = 1;
    private DakaTopicAdapter mAdapter;


    /**
     * Topic id from the "id" argument. It is sent as "id" to the header and favourite requests and
     * as "huatiId" to the list request.
     */
    private String id;
    /**
     * The adapter gets this same list object, so getHePaiList changes it in place and then
     * notifies the adapter. The item click also hands it to PlayActivity.
     */
    private List<DataListBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_daka_topic, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        act.hindNaviBar();
        //获取状态栏高度的
        int statusBarHeight = 0;
        //1、得到状态栏的高度所对应的资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //2、如果存在，那么ID肯定大于0
        if (resourceId > 0) {
            //3、资源存在，就能够通过getResource().getDimensionPixelSize()来获得该尺寸的具体数值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires vitool's parent to be a LinearLayout. Sizing vitool to the status bar
        // height keeps the content below it clear of the transparent status bar set next. If the
        // dimen is missing, the height becomes 0.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                vitool.getLayoutParams();
        //修改布局参数高度
        layoutParams.height = statusBarHeight;
        //设置布局参数
        vitool.setLayoutParams(layoutParams);
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparency)
                .autoDarkModeEnable(true)
                .init();
        // The fragment must be started with arguments. A missing "id" key leaves id null, and null
        // is then put in every request map.
        id = getArguments().getString("id");
        // Two vertical columns whose items may differ in height.
        xRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new DakaTopicAdapter(list);
        xRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the llZan child are acted on. position indexes the adapter's data,
                // which is the list field.
                HePaiBean itemBean = (HePaiBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.llZan:
                        doZan(itemBean, position);
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped item's id, the topic id, the list URL, the current page and
                // totalPage, and the whole loaded list to PlayActivity in one IntentBean.
                Bundle bundle = new Bundle();
                IntentBean intentBean = new IntentBean();
                intentBean.datatype = "0";
                intentBean.url = Url.getHePaiList;
                intentBean.indexId = list.get(position).id;
                intentBean.huatiId = id;
                intentBean.page = page;
                intentBean.totalPage = totalPage;
                intentBean.datalist = list;
                bundle.putSerializable("intentBean", intentBean);
                ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Example: with page 3 and totalPage 3, no request is sent and the footer switches
                // to no-more-data.
                if (page >= totalPage) { // 最后一页
                    layout.setNoMoreData(true);
                    return;
                }
                // Raised before the request; onFailure and onError undo this if the page does not
                // arrive.
                page++;
                getHePaiList();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resetting to page 1 makes the success callback clear the list before adding the
                // new items, so a refresh replaces the data rather than appending to it.
                page = 1;
                getHePaiList();
                layout.setNoMoreData(false); //恢复上拉状态
            }
        });
        llShoucang.setOnClickListener(this);
        imFinish.setOnClickListener(this);
        imShare.setOnClickListener(this);

        // The two requests are independent, and their responses may arrive in either order.
        huati_details();
        getHePaiList();
    }

    @Override
    public void onClick(View v) {
        // This local id hides the field id, which is why the share callback below names
        // DaKaTopicFra.this.id.
        int id = v.getId();
        if (id == R.id.imFinish) {
            act.finishSelf();
        } else if (id == R.id.imShare) {
            // Share data goes through static AppConsts fields, so each tap overwrites what the
            // previous share set. The title is taken from the header as displayed, including its
            // leading "#".
            AppConsts.SHAREURL = Url.taolun;
            AppConsts.SHARETIT = tvTItle.getText().toString();
            // Falls back to the fixed description when tvContent holds no text.
            if (StringUtil.isEmpty(tvContent.getText().toString())) {
                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
            } else {
                AppConsts.SHAREDES = tvContent.getText().toString();
            }
            AppConsts.SHAREIMG = "";

            HePaiDetailsShareFra menuShareDialog = new HePaiDetailsShareFra();
            // Of the menu's items, only the one labelled 好友 is handled here. It opens
            // ShareFriendFra with the topic id and type "4".
            menuShareDialog.setOnMenuItemClick("", false,
                    false,false, new HePaiDetailsShareFra.OnMenuItemClick() {
                        @Override
                        public void onItemClick(String content) {
                            Bundle bundle = new Bundle();
                            switch (content) {
                                case "好友":
                                    bundle.putString("id", DaKaTopicFra.this.id);
                                    bundle.putString("type", "4");
                                    ActivitySwitcher.startFragment(getActivity(), ShareFriendFra.class, bundle);
                                    break;
                            }
                        }
                    });
            // Shown through the child fragment manager, so the dialog belongs to this fragment.
            menuShareDialog.show(getChildFragmentManager(), "");
        } else if (id == R.id.llShoucang) {
            collection_huati();
        }
    }

    /**
     * Posts uid and topic id and fills the header from the response. onFailure and onError do
     * nothing, so a failed request leaves the header views unchanged.
     */
    private void huati_details() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.huati_details, map, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // The name is shown with a "#" prefix. Example: a name "guitar" displays as
                // "#guitar".
                tvTItle.setText("#" + result.name);
                if (StringUtil.isEmpty(result.content)) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(result.content);
                }
                // Both counts are shown exactly as received, each followed by its fixed suffix
                // text.
                tvNierong.setText(result.neirongNum + "条内容");
                tvLiulan.setText(result.liulanNum + "次浏览");

                // Only "0" selects sc_n_img; any other value selects sc_y_img.
                if (result.iscoll.equals("0")) {
                    imShoucang.setImageResource(R.mipmap.sc_n_img);
                } else {
                    imShoucang.setImageResource(R.mipmap.sc_y_img);
                }
            }


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Requests one page of the topic's items, sending uid, huatiId and the current page as pageNo.
     */
    private void getHePaiList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("huatiId", id);
        map.put("pageNo", page);
        mOkHttpHelper.post_json(getContext(), Url.getHePaiList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more increment. Example: load-more raised page from 2 to 3 and
                // the request failed, so page returns to 2 and the next load-more asks for 3
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // totalPage arrives as a string and is parsed here. Every success updates it,
                // including refreshes.
                totalPage = Integer.parseInt(result.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a first load or a refresh, so the old items are dropped before the
                // new ones are added.
                if (page == 1) {
                    list.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // A null dataList adds nothing but still counts as a success.
                if (result.dataList != null) {
                    list.addAll(result.dataList);
                }
                mAdapter.notifyDataSetChanged();
                // The empty view tracks the whole accumulated list, so it shows only when page 1
                // came back with no items.
                if (list.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Posts uid and the item's hepaiId. When result is "0", the item's like flag and count are
     * flipped locally instead of being reloaded, and only that row is redrawn. Example: flag "0"
     * and count "12" become "1" and "13"; a second success turns them back into "0" and "12". Any
     * flag other than "0" is treated as liked. Any other result shows resultNote as a toast.
     */
    private void doZan(final HePaiBean itemData, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", itemData.getId());
        mOkHttpHelper.post_json(getContext(), Url.setHePaiDianZan, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean result) {
                if ("0".equals(result.result)) {
                    if ("0".equals(itemData.getIfDianzan())) {
                        itemData.setIfDianzan("1");
                        itemData.setDianzanNum("" + (Integer.parseInt(itemData.getDianzanNum()) + 1));
                    } else {
                        itemData.setIfDianzan("0");
                        itemData.setDianzanNum("" + (Integer.parseInt(itemData.getDianzanNum()) - 1));
                    }

                    mAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(result.resultNote);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Posts uid and topic id. The response body is not read: any success triggers huati_details,
     * so the favourite icon and counts are redrawn from the server's iscoll rather than flipped
     * locally.
     */
    private void collection_huati() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.collection_huati, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                huati_details();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

        });
    }
}
