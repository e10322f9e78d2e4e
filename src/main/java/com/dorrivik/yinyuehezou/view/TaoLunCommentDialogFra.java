/*
 * Shows a bottom-anchored dialog that lists the paged comments of one discussion item, lets the
 * user like a comment or open its replies, and posts new comments. The caller passes "uid" and
 * "taolunId" as arguments. onCreate sets the theme and onCreateView binds views and wires
 * listeners. It then reads the arguments and loads page 1. getList fills dataListBeans, the list
 * the adapter was built with, in place. Posting a comment reloads page 1, broadcasts
 * EventDaKaRefresh and closes the dialog. onResume sizes the window each time the dialog resumes.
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

import androidx.annotation.NonNull;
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

public class TaoLunCommentDialogFra extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.ivSend)
    ImageView ivSend;

    View frView;
    Window window;
    /**
     * page is the 1-based page last requested; totalPage is taken from the most recent successful
     * response and caps load-more.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Handed to the adapter in initData and then only cleared or appended to, never reassigned, so
     * the notify calls show the changes.
     */
    List<HePaiCommentBean> dataListBeans;
    CommentDialogAdapter adapter;
    private int mKeyHeight = 0;
    private String uid;
    private String taolunId;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this comes before
        // inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ADJUST_RESIZE lets the window shrink when the keyboard opens, keeping the input visible;
        // STATE_HIDDEN keeps the keyboard closed when the dialog first appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        frView = inflater.inflate(R.layout.dialog_fra_comment, null);
        // Binding must come before initView, which sets listeners on the bound fields.
        unbinder = ButterKnife.bind(this, frView);
        initView();
        // The arguments are read after initView but before initData, because initData calls
        // getList, which sends uid and taolunId; loading first would send nulls.
        uid = getArguments().getString("uid");
        taolunId = getArguments().getString("taolunId");
        page = 1;
        initData();
        return frView;
    }

    private void initView() {
        boolean isAllFullScreen = ScreenUtils.checkIfAllFullScreen(getActivity());
        if (isAllFullScreen) {
            // A quarter of the screen height on all-full-screen devices and a third otherwise; for
            // example, 2400 px gives 600 or 800.
            mKeyHeight = ScreenUtils.getScreenHeight(getActivity()) / 4;
        } else {
            mKeyHeight = ScreenUtils.getScreenHeight(getActivity()) / 3;
        }

        ivSend.setOnClickListener(this::onClick);


        // The pull-down refresh gesture is off, so only load-more at the bottom stays active.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3 and page 3, no request is made and load-more is marked
                // finished; otherwise page is raised before the request, and onFailure lowers it
                // again.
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
                // Going back to page 1 re-enables load-more, which may have been switched off
                // after reaching the last page.
                refreshLayout.setNoMoreData(false);
            }
        });

        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's Done action follows the same path as the send button; returning
                // true consumes the action. Emptiness is tested on the trimmed text, but the
                // untrimmed text is sent.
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
        //创建对象
        KeyboardStateObserver keyboardStateObserver = KeyboardStateObserver.getKeyboardStateObserver(getActivity());
        //设置软键盘监听
        keyboardStateObserver.setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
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
                // The position indexes dataListBeans directly, so adapter positions must line up
                // with this list.
                HePaiCommentBean bean = dataListBeans.get(position);

                switch (view.getId()) {
                    case R.id.llZan:
                        doZan(bean.getId(), position);
                        break;
                    case R.id.tvPlNum:
                        // The reply dialog receives the uid and the whole comment bean as a
                        // Serializable. It is shown from this dialog's fragment manager, and then
                        // this dialog is dismissed.
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", uid);
                        bundle.putSerializable("data", bean);
                        TaoLunReplyDialogFra itemsCommentDialog = new TaoLunReplyDialogFra();
                        itemsCommentDialog.setArguments(bundle);
                        itemsCommentDialog.show(getFragmentManager(), "reply");
                        getDialog().dismiss();
                        break;
                }
            }
        });

        getList();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("taolunId", taolunId);
        // The current page is sent as pageNo, so page 1 is the first page.
        map.put("pageNo", page);
        OkHttpHelper.getInstance().post_json(getContext(), Url.getTaoLunPingLunList, map, new BaseCallback<ResultListBean<HePaiCommentBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // This undoes the increment from onLoadMore so the next load-more retries the same
                // page; page 1 is never lowered below 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiCommentBean> result) {
                totalPage = result.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append. For example, 10 items on page 1
                // followed by 10 on page 2 gives 20 rows.
                if (page == 1) {
                    dataListBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (result.dataList != null) {
                    dataListBeans.addAll(result.dataList);
                }
                // When the list is empty after merging, the empty-state view replaces the list,
                // which stays INVISIBLE and keeps its space.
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
                // Only the loading indicators are stopped here; page and the list are left as they
                // were.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Sends a like toggle for one comment. The row at the clicked position is updated locally only
     * when the server returns result "0".
     */
    private void doZan(String pinglunId, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("pinglunId", pinglunId);
        OkHttpHelper.getInstance().post_json(getContext(), Url.setTaoLunPingLunZan, map, new BaseCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // The position captured at click time is read only when the response arrives.
                HePaiCommentBean model = dataListBeans.get(position);
                if ("0".equals(bean.result)) {
                    // The count is stored as a string, so it is parsed, adjusted and written back.
                    // For "5" with ifDianzan "1", the result is "0" and "4"; with any other
                    // non-empty flag, it is "1" and "6". With an empty flag, both values stay
                    // unchanged.
                    int dianzanNum = Integer.parseInt(model.getDianzanNum());
                    if (!StringUtil.isEmpty(model.getIfDianzan())) {
                        if ("1".equals(model.getIfDianzan())) {//说明是已点赞过的
                            model.setIfDianzan("0");
                            dianzanNum = dianzanNum - 1;
                        } else {
                            model.setIfDianzan("1");
                            //说明是没点赞过
                            dianzanNum = dianzanNum + 1;
                        }
                    }
                    model.setDianzanNum(dianzanNum + "");
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void commentDynamic(String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("taolunId", taolunId);
        // Every comment from this dialog is sent with type "1".
        map.put("type", "1");
        map.put("content", s);
        OkHttpHelper.getInstance().post_json(getContext(), Url.addTaoLunPingLun, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // On success the input is cleared, page 1 is reloaded, and EventDaKaRefresh tells
                // other subscribers before the dialog closes. A dialog closed meanwhile only
                // passes the event on.
                if (getDialog() == null) {
                    EventBus.getDefault().post(new EventDaKaRefresh());
                    return;
                }
                // The keyboard is hidden and the field cleared before reloading, so the posted
                // text is not resubmitted.
                KeyboardUtil.hideKeyboard(etComment);
                etComment.setText("");
                etComment.clearFocus();
                // Resetting to page 1 makes getList replace the list instead of appending to it.
                page = 1;
                getList();
                EventBus.getDefault().post(new EventDaKaRefresh());
                getDialog().dismiss();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // On error the typed text is kept, so the user can retry.
                ToastUtil.show("评论失败，请重试");
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置样式
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog's window exists by onResume, and these attributes are applied again on every
        // resume.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // The window spans the full screen width and four fifths of the height; a 2000 px screen
        // gives 1600 px. It is anchored at the bottom and uses a bottom animation.
        wlp.width = AppUtil.getScreenWidth(getContext());
        int height = ScreenUtil.getScreenHeight(getContext()) * 4 / 5;
        wlp.height = height;
        window.setAttributes(wlp);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Only ivSend is handled; the same empty check as the Done action applies.
        switch (v.getId()) {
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
