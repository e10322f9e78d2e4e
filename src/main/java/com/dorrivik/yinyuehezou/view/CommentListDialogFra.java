/*
 * Shows a bottom-anchored dialog that lists the comments for one hepaiId, loaded page by page from
 * Url.getHePaiPingLunList into a list the adapter shares, with an input for posting a new comment.
 * Tapping a row opens a profile or reply screen, starts a reply dialog, or sends a like to the
 * server. A successful post or reply resets to page 1 and reloads. page and totalPage drive
 * load-more, and failed loads step page back. The fragment registers with EventBus in onCreateView
 * and unregisters in onDestroyView, so EventDaKaRefresh events reload the list while the view
 * exists.
 */
package com.dorrivik.yinyuehezou.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.HePaiCommentListAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.EventDaKaRefresh;
import com.dorrivik.yinyuehezou.bean.HePaiCommentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MineDetailActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.ruffian.library.widget.REditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Needs arguments holding a "hepaiId" string and a "type" int before it is shown, because initView
 * reads getArguments() without a null check.
 */
public class CommentListDialogFra extends DialogFragment implements View.OnClickListener {
    View frView;
    Unbinder unbinder;

    public OkHttpHelper mOkHttpHelper;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.etComment)
    REditText etComment;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    private HePaiCommentListAdapter adapter;

    /**
     * Handed to HePaiCommentListAdapter by reference, so every change here needs a notify call
     * before it shows on screen.
     */
    private List<HePaiCommentBean> dataListBeans = new ArrayList<>();
    /**
     * The 1-based page last requested, which getList sends as pageNo.
     */
    private int page = 1;
    /**
     * Page count from the last successful response. It starts at 1, so load-more stops until the
     * first page has arrived.
     */
    private int totalPage = 1;
    private String hepaiId;
    /**
     * Read from shared preferences under "uid". If nothing is stored it is null and is sent as
     * null.
     */
    private String userId;
    private int type;
    Window window;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 隐藏标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the window resize when the keyboard opens, and keeps the keyboard hidden when the
        // dialog first appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        frView = inflater.inflate(R.layout.dialog_fra_comment_list, null);
        unbinder = ButterKnife.bind(this, frView);
        mOkHttpHelper = OkHttpHelper.getInstance();
        // The guard is needed because EventBus throws when a subscriber registers twice.
        // onDestroyView undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();

        return frView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置样式
        int style = STYLE_NORMAL;
        // A full-screen theme with no title; onResume later shrinks the window to a bottom panel.
        int theme = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
        setStyle(style, theme);
    }

    private void initView() {
        getDialog().setCanceledOnTouchOutside(true);
        ivClose.setOnClickListener(this);
        ivSend.setOnClickListener(this);
        userId = SharePrefUtil.getString(getContext(), "uid", null);
        hepaiId = getArguments().getString("hepaiId");
        type = getArguments().getInt("type");
        // Pull-to-refresh is switched off, so the user can only page forward with load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops at the last known page: with totalPage 3 and page 3, the footer shows no
                // more data instead of requesting page 4.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // Advanced before the request is made; the failure paths in getList step it back.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });


        adapter = new HePaiCommentListAdapter(dataListBeans);

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HePaiCommentBean hePaiCommentBean = dataListBeans.get(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.ivAvatar:
                        bundle.putString("otherId",dataListBeans.get(position).getAuthorId());
                        // Checks against the uid stored right now rather than the cached userId.
                        // The own-profile screen opens only when the author is the current user.
                        if (dataListBeans.get(position).getAuthorId().equals(SharePrefUtil.getString(getContext(), "uid", null))){
                            ActivitySwitcher.start(requireActivity(),MineDetailActivity.class,bundle);
                        }else{
                            ActivitySwitcher.start(requireActivity(),UserDetailActivity.class,bundle);
                        }
                        break;
                    case R.id.llPinglun:
                    case R.id.rlPl:
                    case R.id.tvPlNum:
                        bundle.putString("uid", userId);
                        bundle.putString("hepaiId", hepaiId);
                        bundle.putSerializable("data", hePaiCommentBean);
                        ActivitySwitcher.start(requireActivity(), ReplyAct.class, bundle);
                        break;
                    case R.id.llReply:
                        // The reply dialog is prefixed with the commenter's nickname, and the text
                        // it returns is posted as a reply to this comment.
                        new HuiFuDialogFra().setDataListener("回复" + hePaiCommentBean.getNickname() + ":", content -> {
                            commentReply(hePaiCommentBean.getId(), content);
                        }).show(getChildFragmentManager(), "");
                        break;
                    case R.id.llZan:
                        // Looks the comment up again by its id when the response arrives.
                        doZan(hePaiCommentBean.getId(), position);
                        break;
                    default:
                        break;
                }
            }
        });

        // Loads page 1 once the views and listeners are in place.
        getList();
    }

    /**
     * 获取列表
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", hepaiId);
        map.put("pageNo", page);
        // onSuccess replaces the list when page is 1 and appends to it on later pages.
        OkHttpHelper.getInstance().post_json(getContext(), Url.getHePaiPingLunList, map, new BaseCallback<ResultListBean<HePaiCommentBean>>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Undoes the increment from onLoadMore so the same page is retried. For example, a
                // failed request for page 3 leaves page at 2.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiCommentBean> result) {
                // Set first, so the next onLoadMore check uses the server's latest count.
                totalPage = result.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a fresh load, so the old rows are dropped before the new ones are
                // added.
                if (page == 1) {
                    dataListBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (result.dataList != null)
                    dataListBeans.addAll(result.dataList);

                // Shows the empty placeholder when there are no rows; INVISIBLE keeps the list's
                // space in the layout.
                if (dataListBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.INVISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 点赞评论
     */
    private void doZan(String id, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pinglunId", id);
        OkHttpHelper.getInstance().post_json(getContext(), Url.setHePaiPingLunDianZan, map, new BaseCallback<BaseBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseBean o) {
                // Looks up the liked comment by id at the time the response arrives.
                int index = -1;
                // Example: if a reload moved the comment from row 2 to row 0, row 0 is updated. If
                // the comment is no longer in the list, the response is ignored.
                for (int i = 0; i < dataListBeans.size(); i++) {
                    if (TextUtils.equals(id, dataListBeans.get(i).getId())) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return;
                }
                HePaiCommentBean commentBean = dataListBeans.get(index);
                // Only a result of "0" changes local state; any other result leaves the row as it
                // was.
                if ("0".equals(o.result)) {
                    int num = Integer.parseInt(commentBean.getDianzanNum());
                    // Flips the like flag and moves the count by one. Flag "1" with count 5
                    // becomes "0" with 4, and any other non-empty flag becomes "1" with the count
                    // plus one. An empty flag writes the count back unchanged.
                    if (!StringUtil.isEmpty(commentBean.getIfDianzan())) {
                        if ("1".equals(commentBean.getIfDianzan())) {
                            commentBean.setIfDianzan("0");
                            num = num - 1;
                        } else {
                            commentBean.setIfDianzan("1");
                            num = num + 1;
                        }
                    }
                    commentBean.setDianzanNum(num + "");
                    // Redraws only the changed row instead of the whole list.
                    adapter.notifyItemChanged(index);
                }

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }
        });
    }


    private void commentDynamic(String s) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", hepaiId);
        // Sent as type "1", while commentReply sends "2" with comment ids; both go to
        // Url.addHePaiPingLun.
        params.put("type", "1");
        params.put("content", s);
        OkHttpHelper.getInstance().post_json(requireContext(), Url.addHePaiPingLun, params, new SpotsCallBack<ResultBean>(requireContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "详情评论";
                sendmessageBean.content = s;
                sendmessageBean.id = hepaiId;
                // Other subscribers hear about the new comment, text included, before the input is
                // cleared.
                EventBus.getDefault().post(sendmessageBean);
                etComment.setText("");
                // Reloads from page 1.
                page = 1;
                // Clears the no-more-data state so load-more works again after the reload.
                refreshLayout.setNoMoreData(false);
                getList();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    /**
     * Delivered on the main thread. The reload uses the current page value, and only page 1 clears
     * the existing rows first.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventDaKaRefresh event) {
        getList();
    }

    /**
     * 回复
     *
     * @param commentId
     * @param s
     */
    private void commentReply(String commentId, String s) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", hepaiId);
        params.put("type", "2");
        params.put("content", s);
        // The same id goes into both pinglunId and pinglunIdMain, so a reply made here targets the
        // tapped comment itself.
        params.put("pinglunId", commentId);
        params.put("pinglunIdMain", commentId);
        OkHttpHelper.getInstance().post_json(requireContext(), Url.addHePaiPingLun, params, new SpotsCallBack<ResultBean>(requireContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "详情评论";
                sendmessageBean.id = hepaiId;
                // Unlike commentDynamic, this event carries no content and the input field is left
                // alone, because the reply text came from the separate dialog.
                EventBus.getDefault().post(sendmessageBean);
                page = 1;
                refreshLayout.setNoMoreData(false);
                getList();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置宽度为屏宽、靠近屏幕底部。
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // 透明度
        wlp.alpha = 1f; // 完全不透明
        wlp.gravity = Gravity.BOTTOM; // 设置重力
        wlp.width = AppUtil.getScreenWidth(getContext()); // 宽度为屏宽
        // Four fifths of the screen height, with the multiplication done first: 2000 px gives 1600
        // px, and 2001 px gives 8004 / 5 = 1600 after truncation.
        wlp.height = ScreenUtil.getScreenHeight(getContext()) * 4 / 5;
        window.setAttributes(wlp);
    }

    @Override
    public void onDestroyView() {
        // Balances the register call in onCreateView; without it the fragment would keep receiving
        // events after its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.ivSend:
                // Whitespace-only input such as "   " trims to empty and sends nothing; the
                // trimmed text is what gets posted.
                if (StringUtil.isEmpty(etComment.getText().toString().trim())) {
                    return;
                }
                commentDynamic(etComment.getText().toString().trim());
                break;
            default:
                break;
        }
    }
}
