/*
 * Shows a bottom-anchored dialog that lists the comments on one discussion, loads them page by
 * page from the server, and lets the user like a comment, reply to it, or post a new one. initView
 * reads the arguments and the saved uid, wires the refresh layout and the adapter, then starts the
 * first getList. getList, doZan and commentReply each post JSON through OkHttpHelper and change
 * the shared dataListBeans list that the adapter renders. page and totalPage are shared between
 * onLoadMore and the getList callbacks. commentReply resets page to 1 before it reloads, and
 * onResume sizes the window on every resume.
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
import com.dorrivik.yinyuehezou.adapter.HePaiCommentListAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.EventCommentRefreshItem;
import com.dorrivik.yinyuehezou.bean.HePaiCommentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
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

public class TaoLunCommentListDialogFra extends DialogFragment implements View.OnClickListener {

    /**
     * Only load-more is enabled on this layout, because initView turns refresh off.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    /**
     * Root view inflated in onCreateView; ButterKnife binds the annotated fields against it.
     */
    View frView;
    Unbinder unbinder;
    public OkHttpHelper mOkHttpHelper;

    /**
     * Cached in onResume, which sets its size and position.
     */
    Window window;

    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;

    private HePaiCommentListAdapter adapter;

    @BindView(R.id.etComment)
    REditText etComment;
    @BindView(R.id.ivSend)
    ImageView ivSend;

    private String userId;
    private String taoLunId;
    /**
     * 1-based page number sent as pageNo. totalPage comes from the last successful response and
     * starts at 1, so a load-more before any response reports no more data.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Taken from the "position" argument and sent back in EventCommentRefreshItem after a
     * successful post.
     */
    private int mCurrentPosition;
    private int type;

    /**
     * The same list instance is handed to the adapter, so in-place changes followed by a notify
     * call are what the list shows.
     */
    private List<HePaiCommentBean> dataListBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The window feature has to be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
        // ADJUST_RESIZE shrinks the window so the input row stays above the keyboard; STATE_HIDDEN
        // keeps the keyboard closed when the dialog opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        frView = inflater.inflate(R.layout.dialog_fra_comment_list, null);
        unbinder = ButterKnife.bind(this, frView);
        // initView uses the bound views, so it must run after ButterKnife.bind.
        mOkHttpHelper = OkHttpHelper.getInstance();
        initView();
        return frView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen, no-title theme; onResume then overrides the gravity, width and height.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    private void initView() {
        ivClose.setOnClickListener(this);
        ivSend.setOnClickListener(this);

        // userId is null if no uid was saved, and it is sent as-is in every request.
        userId = SharePrefUtil.getString(getContext(), "uid", null);

        // The fragment needs arguments carrying taoLunId, position and type; without them
        // getArguments() is null here.
        taoLunId = getArguments().getString("taoLunId");
        mCurrentPosition = getArguments().getInt("position");
        type = getArguments().getInt("type");

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, no more data is shown; with page 2, page
                // becomes 3 and that page is requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // page is advanced before the request, and the failure callbacks step it
                    // back.
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Setting page to 1 makes onSuccess clear the list before it appends, so the
                // result replaces the list instead of extending it.
                page = 1;
                getList();
                refreshlayout.setNoMoreData(false);
            }
        });

        adapter = new HePaiCommentListAdapter(dataListBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes straight into dataListBeans, the list the adapter was built
                // with.
                HePaiCommentBean bean = dataListBeans.get(position);
                switch (view.getId()) {
                    case R.id.tvPlNum:
                        // Opens ReplyTaoLunAct with the uid, the discussion id and the whole
                        // tapped comment under "data".
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", userId);
                        bundle.putString("taolunId", taoLunId);
                        bundle.putSerializable("data", bean);
                        ActivitySwitcher.start(requireActivity(), ReplyTaoLunAct.class, bundle);
                        break;
                    case R.id.llZan:
                        doZan(bean.getId(), position);
                        break;
                    case R.id.llReply:
                        // The prompt is built from the comment's nickname. The callback sends a
                        // type "2" reply in which both the reply id and the main id are the tapped
                        // comment's id.
                        new HuiFuDialogFra()
                                .setDataListener("回复" + bean.getNickname() + ":", new HuiFuDialogFra.OnContntClick() {
                                    @Override
                                    public void OnContntClick(String contnt) {
                                        commentReply(bean.getId(), bean.getId(), contnt, "2");
                                    }
                                })
                                .show(getChildFragmentManager(), "");
                        break;
                }
            }
        });

        getList();
    }

    private void getList() {
        // Each request asks for the current page, so page must already hold the wanted number
        // before getList is called.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("taolunId", taoLunId);
        map.put("pageNo", page);
        OkHttpHelper.getInstance().post_json(getContext(), Url.getTaoLunPingLunList, map, new BaseCallback<ResultListBean<HePaiCommentBean>>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // onLoadMore advanced page before the request, so stepping it back lets the next
                // load-more ask for the same page again. Example: page 3 fails, page returns to 2,
                // and the next load-more requests 3. page never drops below 1.
                if (page > 1) {
                    page--;
                }
                // Both indicators are finished, whichever of them started this request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiCommentBean> listBean) {
                // totalPage is stored first, so the next onLoadMore compares page against the
                // latest count.
                totalPage = listBean.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the list: it is cleared, then the new rows are appended below.
                if (page == 1) {
                    dataListBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (listBean.dataList != null) {
                    dataListBeans.addAll(listBean.dataList);
                }

                // The empty view shows only when the list is empty after appending. The recycler
                // becomes INVISIBLE rather than GONE, so it keeps its layout space.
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
            public void onError(Response response, int code, Exception e) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

    }

    /**
     * Sends a like toggle for one comment; the server's result decides whether the local count
     * changes.
     */
    private void doZan(String pingLunId, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pinglunId", pingLunId);
        OkHttpHelper.getInstance().post_json(getContext(), Url.setTaoLunPingLunZan, map, new BaseCallback<BaseBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // Looks up the liked comment by id at the time the response arrives.
                int index = -1;
                // A reload between the tap and the response can move or remove rows, so the
                // comment is found by id. If it is no longer present, nothing is changed.
                for (int i = 0; i < dataListBeans.size(); i++) {
                    if (TextUtils.equals(pingLunId, dataListBeans.get(i).getId())) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return;
                }
                HePaiCommentBean pingLunBean = dataListBeans.get(index);
                // Only result "0" updates the row; any other result leaves the count and state as
                // they were.
                if ("0".equals(baseBean.result)) {
                    // Flips the state from the bean's current value: "1" becomes "0" with one
                    // subtracted, anything else becomes "1" with one added. Example: "5" with "1"
                    // gives "4" with "0". If ifDianzan is empty, the count is written back
                    // unchanged.
                    int i = Integer.parseInt(pingLunBean.getDianzanNum());
                    if (!StringUtil.isEmpty(pingLunBean.getIfDianzan())) {
                        if ("1".equals(pingLunBean.getIfDianzan())) {
                            pingLunBean.setIfDianzan("0");
                            i -= 1;
                        } else {
                            pingLunBean.setIfDianzan("1");
                            i += 1;
                        }
                    }
                    pingLunBean.setDianzanNum(i + "");
                    adapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Called with type "1" from the send button, where both ids are taoLunId, and with type "2"
     * from the reply dialog, where both ids are the comment id.
     */
    private void commentReply(String replyId, String pinglunIdMain, String content, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("taolunId", taoLunId);
        params.put("type", type);
        params.put("content", content);
        params.put("pinglunId", replyId);
        params.put("pinglunIdMain", pinglunIdMain);
        // requireContext throws if the fragment is detached when the send happens. Only onSuccess
        // and onError are overridden on this callback.
        OkHttpHelper.getInstance().post_json(requireContext(), Url.addTaoLunPingLun, params,
                new SpotsCallBack<ResultBean>(requireContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // The event carries the position this dialog was opened with and the text,
                        // so the item that opened it can update. getList then reloads from page 1,
                        // which replaces the list.
                        EventBus.getDefault().post(new EventCommentRefreshItem(mCurrentPosition, content));
                        // Re-enables load-more, since the reload starts again from page 1.
                        page = 1;
                        refreshLayout.setNoMoreData(false);
                        getList();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // On failure only a toast is shown; page and the list are left as they
                        // are.
                        ToastUtil.show("评论失败，请重试");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the attributes are applied again each time the dialog comes
        // back.
        window = getDialog().getWindow();
        // A transparent background lets the layout draw its own backdrop; ani_bottom sets the
        // window's enter and exit animation.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getContext());
        // The height is 4/5 of the screen, computed in integer math with the multiply first.
        // Example: a 2000 px screen gives 1600 px, placed at the bottom at full width.
        params.height = ScreenUtil.getScreenHeight(getContext()) * 4 / 5;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;

            case R.id.ivSend:
                // Empty or whitespace-only input is ignored; the trimmed text is what gets sent.
                if (StringUtil.isEmpty(etComment.getText().toString().trim())) {
                    return;
                }
                // A top-level comment uses type "1", with taoLunId as both pinglunId and
                // pinglunIdMain.
                commentReply(taoLunId, taoLunId, etComment.getText().toString().trim(), "1");
                break;
        }
    }
}
