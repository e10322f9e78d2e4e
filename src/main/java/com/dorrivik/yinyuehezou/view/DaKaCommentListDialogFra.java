/*
 * Shows a bottom-anchored dialog that lists the comments on the item named by the "dakaId"
 * argument, with paged loading, liking, replying and posting. onCreateView inflates and binds the
 * layout, then initView reads the arguments and the stored "uid", wires the refresh layout and the
 * adapter, and loads page 1 through getList. The fields page and totalPage are shared between the
 * load-more listener and getList's callbacks. A successful post or reply resets page to 1, reloads
 * the list, and posts EventBus events that carry the "position" argument. onResume sizes the
 * window to the full width and four fifths of the screen height.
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
import com.dorrivik.yinyuehezou.bean.EventAttentionTikTokComment;
import com.dorrivik.yinyuehezou.bean.EventDaKaRefresh;
import com.dorrivik.yinyuehezou.bean.EventDakaTikTokComment;
import com.dorrivik.yinyuehezou.bean.EventHePaiTikTokComment;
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

public class DaKaCommentListDialogFra extends DialogFragment implements View.OnClickListener {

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
    /**
     * Backing list for the adapter built in initView; it is cleared and refilled in place and
     * never replaced, so the adapter keeps seeing the current rows.
     */
    private List<HePaiCommentBean> dataListBeans = new ArrayList<>();
    private HePaiCommentListAdapter adapter;
    private String userId;
    /**
     * The 1-based page last requested; onLoadMore raises it and getList's failure callbacks lower
     * it again.
     */
    private int page = 1;
    /**
     * The page count from the last successful response; starting at 1 means load-more stops until
     * the first reply arrives.
     */
    private int totalPage = 1;
    Window window;
    private String dakaId;
    private int mCurrentPosition;
    /**
     * Taken from the arguments; in commentDynamic, 1 and 2 each select an extra EventBus event,
     * and any other value posts none.
     */
    private int type;

    public OkHttpHelper mOkHttpHelper;
    Unbinder unbinder;
    View frView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested here because DialogFragment sets the dialog's content only after onCreateView
        // returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input row stays
        // visible; STATE_HIDDEN keeps the keyboard closed on first show.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        frView = inflater.inflate(R.layout.dialog_fra_comment_list, null);
        unbinder = ButterKnife.bind(this, frView);
        mOkHttpHelper = OkHttpHelper.getInstance();
        initView();
        return frView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL, theme = 0;
        // A full-screen theme without a title bar; onResume then shrinks the window to its
        // bottom-sheet size.
        theme = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
        setStyle(style, theme);
    }

    private void initView() {
        ivClose.setOnClickListener(this);
        ivSend.setOnClickListener(this);

        // May be null if no "uid" was stored; it is sent as is in every request.
        userId = SharePrefUtil.getString(getContext(), "uid", null);
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; a
        // missing "position" or "type" reads as 0.
        dakaId = getArguments().getString("dakaId");
        mCurrentPosition = getArguments().getInt("position");
        type = getArguments().getInt("type");

        // Only the load-more gesture is active; the list never reloads by pulling down.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, page goes 1 to 2 to 3, and the next load-more only marks no
                // more data without sending a request.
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
                refreshLayout.setNoMoreData(false);
            }
        });
        adapter = new HePaiCommentListAdapter(dataListBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes dataListBeans directly, because the adapter was built on this same list.
                HePaiCommentBean bean = dataListBeans.get(position);
                switch (view.getId()) {
                    case R.id.llZan:
                        doZan(bean.getId(), position);
                        break;
                    case R.id.llPinglun:
                    case R.id.tvPlNum:
                    // Each of these three views opens the reply screen with the user id, the item
                    // id and the tapped comment.
                    case R.id.rlPl: {
                        Bundle data = new Bundle();
                        data.putString("uid", userId);
                        data.putString("daKaId", dakaId);
                        data.putSerializable("data", bean);
                        ActivitySwitcher.start(requireActivity(), ReplyDaKaAct.class, data);
                    }
                    break;
                    case R.id.llReply: {
                        // The reply dialog is prefixed with the commenter's nickname; the text is
                        // sent as type "2", with this comment's id as both the target and the main
                        // comment.
                        new HuiFuDialogFra().setDataListener("回复" + bean.getNickname() + ":", new HuiFuDialogFra.OnContntClick() {
                            @Override
                            public void OnContntClick(String content) {
                                commentReply(bean.getId(), bean.getId(), content, "2");
                            }
                        }).show(getChildFragmentManager(), "");
                    }
                    break;
                }
            }
        });
        getList();

    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("dakaId", dakaId);
        map.put("pageNo", page);

        OkHttpHelper.getInstance().post_json(getContext(), Url.getDaKaPingLunList, map, new BaseCallback<ResultListBean<HePaiCommentBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes onLoadMore's increment so the same page is requested next time; page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
                // Both are finished so that the spinner stops, whichever gesture started the load.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiCommentBean> bean) {
                // Updated on every success, so onLoadMore's bound follows the server's latest
                // count.
                totalPage = bean.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the rows, and later pages append to them.
                if (page == 1) {
                    dataListBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (bean.dataList != null) {
                    dataListBeans.addAll(bean.dataList);
                }

                // The empty view shows when no rows remain after the merge, for example when page
                // 1 returns a null or empty dataList.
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
                // The same page rollback as onFailure, here for server error responses.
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

    private void doZan(String id, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pinglunId", id);
        OkHttpHelper.getInstance().post_json(getContext(), Url.setDaKaPingLunDianZan, map, new BaseCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // Looks up the liked comment by id at the time the response arrives.
                int index = -1;
                // The position passed in is not used, because a reload between the tap and the
                // reply can shift the rows.
                for (int i = 0; i < dataListBeans.size(); i++) {
                    if (TextUtils.equals(id, dataListBeans.get(i).getId())) {
                        index = i;
                        break;
                    }
                }
                // If the comment is no longer listed, for example after a reload, nothing is
                // updated.
                if (index < 0) {
                    return;
                }
                HePaiCommentBean hePaiCommentBean = dataListBeans.get(index);
                // Local state changes only when the server reports result "0".
                if ("0".equals(bean.result)) {
                    // Integer.parseInt throws NumberFormatException if the stored count is not a
                    // plain integer string.
                    int dianzanNum = Integer.parseInt(hePaiCommentBean.getDianzanNum());

                    // "1" becomes "0" and the count drops by one, while any other non-empty flag
                    // becomes "1" and the count rises by one; for example, liked with 5 becomes
                    // not liked with 4. An empty flag leaves the count unchanged.
                    if (!StringUtil.isEmpty(hePaiCommentBean.getIfDianzan())) {
                        if ("1".equals(hePaiCommentBean.getIfDianzan())) {
                            hePaiCommentBean.setIfDianzan("0");
                            dianzanNum--;
                        } else {
                            hePaiCommentBean.setIfDianzan("1");
                            dianzanNum++;
                        }
                    }

                    hePaiCommentBean.setDianzanNum(dianzanNum + "");
                    // Rebinds only that row instead of the whole list.
                    adapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Posts a type "1" comment without any comment ids. On success it posts EventDaKaRefresh, plus
     * an event chosen by type that carries mCurrentPosition, and then reloads.
     */
    private void commentDynamic(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("dakaId", dakaId);
        map.put("type", "1");
        map.put("content", content);

        OkHttpHelper.getInstance().post_json(requireContext(), Url.addDaKaPingLun, map, new SpotsCallBack<ResultBean>(requireContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                EventBus.getDefault().post(new EventDaKaRefresh());
                if (1 == type) {
                    EventBus.getDefault().post(new EventHePaiTikTokComment(mCurrentPosition));
                } else if (2 == type) {
                    EventBus.getDefault().post(new EventAttentionTikTokComment(mCurrentPosition));
                }
                // Reloads from page 1.
                page = 1;
                // Cleared because the reload starts from page 1 again, so load-more must be
                // allowed once more.
                refreshLayout.setNoMoreData(false);
                getList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * The send button calls this with type "1" and dakaId in both comment id fields, and the reply
     * dialog calls it with type "2" and the comment's id. On success it posts
     * EventDakaTikTokComment with the position and reloads page 1.
     */
    private void commentReply(String pinglunId, String pinglunIdMain, String content, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("dakaId", dakaId);
        map.put("type", type);
        map.put("content", content);
        map.put("pinglunId", pinglunId);
        map.put("pinglunIdMain", pinglunIdMain);

        OkHttpHelper.getInstance().post_json(requireContext(), Url.addDaKaPingLun, map, new SpotsCallBack<ResultBean>(requireContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                EventBus.getDefault().post(new EventDakaTikTokComment(mCurrentPosition));
                page = 1;
                refreshLayout.setNoMoreData(false);
                getList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, when the dialog's window already exists.
        window = getDialog().getWindow();
        // A transparent background means only the inflated layout's own drawing is visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setWindowAnimations(R.style.ani_bottom);

        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;// 透明度
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getContext());
        // Multiplied before dividing in integer arithmetic; for example, a height of 2000 gives
        // 1600.
        params.height = ScreenUtil.getScreenHeight(getContext()) * 4 / 5;// 高度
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
                // Blank or whitespace-only input sends nothing.
                if (StringUtil.isEmpty(etComment.getText().toString().trim())) {
                    return;
                }
                // A new comment is sent through commentReply as type "1", with dakaId in both
                // comment id fields and the trimmed text.
                commentReply(dakaId, dakaId, etComment.getText().toString().trim(), "1");
                break;
        }
    }
}
