/*
 * Shows a bottom dialog with one comment, passed as the "data" argument, above the list of its
 * replies, and lets the user like a reply or post a new one. onCreateView binds the views and runs
 * initView, which wires the send button, the keyboard action and the keyboard listener. It then
 * reads the arguments and runs initData, which needs commentBean and fills the header and the
 * adapter from the comment's items. doZan and commentDynamic post JSON through OkHttpHelper. A
 * successful reply posts EventDaKaRefresh and dismisses the dialog instead of reloading the list
 * here.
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
import com.dorrivik.yinyuehezou.adapter.ReplyDialogAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.EventDaKaRefresh;
import com.dorrivik.yinyuehezou.bean.HePaiCommentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.meishe.ScreenUtils;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.KeyboardStateObserver;
import com.dorrivik.yinyuehezou.utils.KeyboardUtil;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TaoLunReplyDialogFra extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.ivAvatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvZanNum)
    TextView tvZanNum;
    @BindView(R.id.llZan)
    LinearLayout llZan;
    @BindView(R.id.ivZan)
    ImageView ivZan;

    View frView;
    Unbinder unbinder;

    ReplyDialogAdapter adapter;
    Window window;
    private HePaiCommentBean commentBean;

    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;

    /**
     * Filled only in initData from the comment's items and shared with the adapter, so indexes
     * from the adapter match this list.
     */
    List<HePaiCommentBean.ItemsBean> dataListBeans = new ArrayList<>();

    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.ivSend)
    ImageView ivSend;

    private String uid;
    private String taolunId;
    /**
     * Id of the comment shown in the header, set in initData and sent as pinglunIdMain with every
     * reply.
     */
    private String pingLunIdMain;
    /**
     * A quarter of the screen height on an all-full-screen device and a third otherwise. Example:
     * on a 2400 px screen that is 600 or 800.
     */
    private int mKeyHeight = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
        // ADJUST_RESIZE keeps the input row above the keyboard; STATE_HIDDEN keeps the keyboard
        // closed when the dialog opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        frView = inflater.inflate(R.layout.dialog_fra_reply, null);
        unbinder = ButterKnife.bind(this, frView);
        // initView needs only the bound views and the activity, so it can run before the arguments
        // are read; initData needs commentBean and has to come after.
        initView();
        commentBean = (HePaiCommentBean) getArguments().getSerializable("data");
        uid = getArguments().getString("uid");
        taolunId = getArguments().getString("taolunId");
        initData();
        return frView;
    }

    private void initView() {
        if (ScreenUtils.checkIfAllFullScreen(getActivity())) {
            mKeyHeight = ScreenUtils.getScreenHeight(getActivity()) / 4;
        } else {
            mKeyHeight = ScreenUtils.getScreenHeight(getActivity()) / 3;
        }


        ivSend.setOnClickListener(this);
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled and consumed; other actions return false, so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!StringUtil.isEmpty(etComment.getText().toString().trim())) {
                        // Emptiness is checked on the trimmed text, but the untrimmed text is what
                        // gets sent.
                        commentDynamic(etComment.getText().toString());
                    } else {
                        ToastUtil.show("请输入评论内容！");
                    }
                    return true;
                }
                return false;
            }
        });
        // Registers a keyboard listener whose show and hide callbacks do nothing.
        KeyboardStateObserver.getKeyboardStateObserver(getActivity()).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                    }

                    @Override
                    public void onKeyboardHide() {
                    }
                });
    }

    private void initData() {
        pingLunIdMain = commentBean.getId();
        GlideUtils.loaderCircle(commentBean.getHeadimg(), ivAvatar);
        tvName.setText(commentBean.getNickname());
        tvTime.setText(commentBean.getCreateDate());
        tvZanNum.setText(commentBean.getDianzanNum());
        // Only "1" shows the liked icon; any other value, null included, shows the unliked one.
        if ("1".equals(commentBean.getIfDianzan())) {
            ivZan.setImageResource(R.mipmap.zan_y_img);
        } else {
            ivZan.setImageResource(R.mipmap.zan_n_img);
        }
        tvContent.setText(commentBean.getContent());
        // A null or empty item list leaves the replies list empty.
        if (!ListUtil.isEmpty(commentBean.getItems())) {
            dataListBeans.addAll(commentBean.getItems());
        }
        xRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        adapter = new ReplyDialogAdapter(getContext(), dataListBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter);
        // Only taps on a row's llZan child are acted on.
        adapter.setOnItemClickListener(new ReplyDialogAdapter.OnItemChildClickListener() {
            @Override
            public void OnItemChildClick(View view, int position) {
                HePaiCommentBean.ItemsBean child = dataListBeans.get(position);
                switch (view.getId()) {
                    case R.id.llZan:
                        doZan(child.getId(), position);
                        break;
                }
            }
        });
    }

    private void doZan(String pingLunId, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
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
                // position was captured at tap time. This list is not changed after initData, so
                // it still points at the same reply.
                HePaiCommentBean.ItemsBean child = dataListBeans.get(position);
                // The branch is chosen by comparing resultNote to one fixed message. Any other
                // note sets "0" and subtracts one. Example: "3" becomes "4" in the first branch
                // and "2" in the other.
                if ("点赞成功".equals(baseBean.resultNote)) {
                    child.setIfDianzan("1");
                    child.setDianzanNum((Integer.parseInt(child.getDianzanNum()) + 1) + "");
                } else {
                    dataListBeans.get(position).setIfDianzan("0");
                    child.setDianzanNum((Integer.parseInt(child.getDianzanNum()) - 1) + "");
                }
                // Only the changed row is redrawn.
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Posts a type "2" reply attached to the header comment through pinglunIdMain; no pinglunId
     * key is sent.
     */
    private void commentDynamic(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("taolunId", taolunId);
        params.put("type", "2");
        params.put("content", content);
        params.put("pinglunIdMain", pingLunIdMain);
        OkHttpHelper.getInstance().post_json(getContext(), Url.addTaoLunPingLun, params,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // By the time the response arrives the dialog or its views may already be
                        // gone, with etComment nulled by unbind. In that case only the refresh
                        // event is posted.
                        if (getDialog() == null || etComment == null) {
                            EventBus.getDefault().post(new EventDaKaRefresh());
                            return;
                        }
                        // Hides the keyboard and empties the input before the dialog is dismissed,
                        // so the next dialog starts clean.
                        KeyboardUtil.hideKeyboard(etComment);
                        etComment.setText("");
                        etComment.clearFocus();
                        EventBus.getDefault().post(new EventDaKaRefresh());
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        ToastUtil.show("回复失败，请重试");
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes the window on every resume to full width and 4/5 of the screen height, at the
        // bottom. Unlike the list dialog, no alpha is set here.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getContext());
        params.height = ScreenUtil.getScreenHeight(getContext()) * 4 / 5;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is what the check in commentDynamic's onSuccess
        // relies on.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSend:
                // Uses the same trimmed emptiness check as the keyboard Done action.
                if (!StringUtil.isEmpty(etComment.getText().toString().trim())) {
                    commentDynamic(etComment.getText().toString());
                } else {
                    ToastUtil.show("请输入评论内容！");
                }
                break;
        }
    }
}
