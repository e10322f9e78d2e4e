/*
 * Shows a dialog anchored to the bottom of the screen that lists the comments on one check-in
 * entry, pages through them, toggles likes and posts new comments. onCreateView binds the views,
 * reads the "uid" and "daKaId" arguments, then initData wires the adapter and fires the first
 * getList. Load-more advances the page field and calls getList again, and that call's failure
 * callbacks roll the page back. doZan flips the clicked comment's like flag and count only after a
 * "0" result. commentDynamic reloads page 1, posts an EventDaKaRefresh on the default EventBus and
 * closes the dialog, while tapping a reply count closes it and opens DaKaReplyDialogFra.
 */
package com.dorrivik.yinyuehezou.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.CommentDialogAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.EventDaKaRefresh;
import com.dorrivik.yinyuehezou.bean.HePaiCommentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.meishe.ScreenUtils;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.KeyboardStateObserver;
import com.dorrivik.yinyuehezou.utils.KeyboardUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for the send button; the keyboard's Done action reaches the same
 * send path through a separate editor listener.
 */
public class DaKaCommentDialogFra extends DialogFragment implements View.OnClickListener {

    View frView;
    Unbinder unbinder;
    Window window;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    private String uid;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    List<HePaiCommentBean> dataListBeans;
    CommentDialogAdapter adapter;

    /**
     * Last page of comments that loaded, starting at 1; getList sends it as pageNo, onLoadMore
     * increments it before the request and the failure callbacks decrement it again, so a failed
     * fetch of page 3 leaves it at 2.
     */
    private int page = 1;
    /**
     * Page count from the last successful getList; because it starts at 1, a load-more before the
     * first response marks no more data instead of requesting page 2.
     */
    private int totalPage = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.ivSend)
    ImageView ivSend;

    private String daKaId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Adjust-resize shrinks the window when the soft keyboard opens so the input row stays
        // visible, and state-hidden keeps the keyboard closed when the dialog first appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        frView = inflater.inflate(R.layout.dialog_fra_comment, null);
        unbinder = ButterKnife.bind(this, frView);
        initView();
        // Requires a Bundle holding "uid" and "daKaId"; reading them after initView is fine
        // because the listeners set there only use these fields when they fire.
        uid = getArguments().getString("uid");
        daKaId = getArguments().getString("daKaId");
        page = 1;
        initData();
        return frView;
    }

    /**
     * Set in initView to a quarter of the screen height when ScreenUtils reports a full-screen
     * display and to a third otherwise, e.g. 2400 px gives 600 or 800.
     */
    private int mKeyHeight = 0;

    private void initView() {
        if (ScreenUtils.checkIfAllFullScreen(getActivity())) {
            mKeyHeight = ScreenUtils.getScreenHeight(getActivity()) / 4;
        } else {
            mKeyHeight = ScreenUtils.getScreenHeight(getActivity()) / 3;
        }

        ivSend.setOnClickListener(this::onClick);
        // Pull-to-refresh is switched off, so the user can only trigger load-more; onRefresh still
        // resets to page 1 if refresh is enabled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, a load-more from page 3 only shows the no-more-data
                // footer, while one from page 2 moves to page 3 and fetches it.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Clears the no-more-data state set by onLoadMore so paging can resume after the
                // reload.
                refreshLayout.setNoMoreData(false);
            }
        });

        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done on the soft keyboard submits exactly like the send button, and returning
                // true consumes the action; whitespace-only text is refused with a prompt toast,
                // while other text is sent untrimmed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!StringUtil.isEmpty(etComment.getText().toString().trim())) {
                        commentDynamic(etComment.getText().toString());
                    } else {
                        ToastUtil.show("请输入评论内容！");
                    }
                    return true;
                }
                return false;
            }
        });
        KeyboardStateObserver.getKeyboardStateObserver(getActivity()).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {

            }

            @Override
            public void onKeyboardHide() {

            }
        });
    }

    private void initData() {
        xRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        dataListBeans = new ArrayList<>();
        adapter = new CommentDialogAdapter(getContext(), dataListBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommentDialogAdapter.OnItemChildClickListener() {
            @Override
            public void OnItemChildClick(View view, int position) {
                // The adapter position indexes dataListBeans directly, which works because this
                // list object is the one handed to the adapter and is only cleared and refilled,
                // never replaced.
                HePaiCommentBean bean = dataListBeans.get(position);
                switch (view.getId()) {
                    case R.id.llZan://点赞
                        doZan(bean.getId(), position);
                        break;
                    case R.id.tvPlNum://回复列表
                        // This dialog is dismissed before the reply dialog opens, and the reply
                        // dialog receives the uid plus the whole comment as a Serializable under
                        // "data".
                        getDialog().dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", uid);
                        bundle.putSerializable("data", bean);
                        DaKaReplyDialogFra fra = new DaKaReplyDialogFra();
                        fra.setArguments(bundle);
                        fra.show(getFragmentManager(), "reply");
                        break;
                }
            }
        });
        getList();
    }

    /**
     * Posts uid, dakaId and pageNo as JSON and merges the response into dataListBeans, replacing
     * the list for page 1 and appending for later pages. The success, failure and error callbacks
     * each finish both the load-more and refresh indicators so the spinner stops whatever the
     * outcome.
     */
    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("dakaId", daKaId);
        params.put("pageNo", page);
        OkHttpHelper.getInstance().post_json(getContext(), Url.getDaKaPingLunList, params, new BaseCallback<ResultListBean<HePaiCommentBean>>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore so the next load-more retries the same
                // page; page 1 is left as is.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }


            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiCommentBean> resultBean) {
                // Stored before the list changes so the next onLoadMore compares against the count
                // from this response.
                totalPage = resultBean.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Clearing on page 1 makes a reload, such as the one after posting, show the fresh
                // list instead of appending duplicates.
                if (page == 1) {
                    dataListBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                // A null dataList adds nothing, so an empty first page falls through to the
                // no-data panel.
                if (resultBean.dataList != null)
                    dataListBeans.addAll(resultBean.dataList);

                if (dataListBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the list's layout space while the no-data
                    // panel is shown.
                    xRecyclerView.setVisibility(View.INVISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Toggles the like on one comment; the local flag and count change only after the server
     * returns result "0", so a failed request leaves the row as it was.
     */
    private void doZan(String pinglunId, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pinglunId", pinglunId);

        OkHttpHelper.getInstance().post_json(getContext(), Url.setDaKaPingLunDianZan, params,
                new BaseCallback<BaseBean>() {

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
                    public void onSuccess(Response response, BaseBean resultBean) {
                        HePaiCommentBean bean = dataListBeans.get(position);
                        if ("0".equals(resultBean.result)) {
                            // Example: count "5" with ifDianzan "1" becomes "4" and "0", and with
                            // "0" it becomes "6" and "1"; an empty ifDianzan rewrites the count
                            // unchanged.
                            int num = Integer.parseInt(bean.getDianzanNum());
                            if (!StringUtil.isEmpty(bean.getIfDianzan())) {
                                if ("1".equals(bean.getIfDianzan())) {
                                    bean.setIfDianzan("0");
                                    num--;
                                } else {
                                    bean.setIfDianzan("1");
                                    num++;
                                }
                            }

                            bean.setDianzanNum(num + "");
                            // Rebinding only this row keeps the scroll position and the other rows
                            // untouched.
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                    }
                });
    }


    /**
     * Sends the comment with type "1". On success the input is cleared, page 1 is fetched again,
     * other screens are told through EventDaKaRefresh and the dialog closes; on error only a
     * failure toast appears and the typed text stays for another try.
     */
    private void commentDynamic(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("dakaId", daKaId);
        params.put("type", "1");
        params.put("content", content);
        OkHttpHelper.getInstance().post_json(getContext(), Url.addDaKaPingLun, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                KeyboardUtil.hideKeyboard(etComment);
                etComment.setText("");
                etComment.clearFocus();
                page = 1;
                getList();
                EventBus.getDefault().post(new EventDaKaRefresh());
                getDialog().dismiss();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtil.show("评论失败！");
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen, no-title theme; onResume then shrinks the window into a bottom panel
        // covering four fifths of the screen height.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onResume() {
        super.onResume();
        // These window settings are applied again every time the dialog resumes: transparent
        // background, slide animation, bottom gravity, full width.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getContext());
        // Integer math multiplies first, e.g. 2340 px * 4 / 5 = 1872 px.
        params.height = ScreenUtil.getScreenHeight(getContext()) * 4 / 5;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Only ivSend is given this listener, so the switch has a single case.
        switch (view.getId()) {
            case R.id.ivSend:
                if (!StringUtil.isEmpty(etComment.getText().toString().trim())) {
                    commentDynamic(etComment.getText().toString());
                } else {
                    ToastUtil.show("请输入评论内容！");
                }
                break;
        }
    }
}
