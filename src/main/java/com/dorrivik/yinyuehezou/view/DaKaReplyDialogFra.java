/*
 * Shows one check-in comment with its replies in a bottom sheet four fifths of the screen tall,
 * and lets the user like a reply or post a new reply under that comment. onCreateView binds the
 * views with ButterKnife, wires listeners in initView, reads the "data", "uid" and "daKaId"
 * arguments, then initData fills the header and reply list from the passed HePaiCommentBean. A
 * like posts to the like endpoint and changes that row's count locally. A sent reply posts to the
 * comment endpoint, broadcasts EventDaKaRefresh on EventBus and closes the dialog. onResume sizes
 * and anchors the window every time the fragment resumes.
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

public class DaKaReplyDialogFra extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.ivAvatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvZanNum)
    TextView tvZanNum;
    @BindView(R.id.ivZan)
    ImageView ivZan;
    @BindView(R.id.llZan)
    LinearLayout llZan;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.ivSend)
    ImageView ivSend;

    /**
     * Fetched again in onResume on every resume rather than once.
     */
    Window window;
    Unbinder unbinder;
    View frView;
    /**
     * Top-level comment from the "data" argument; its items seed dataListBeans and its id becomes
     * pingLunIdMain.
     */
    private HePaiCommentBean commentBean;
    /**
     * The same list instance is handed to ReplyDialogAdapter, so changes to its items only appear
     * on screen after a notify call on the adapter.
     */
    List<HePaiCommentBean.ItemsBean> dataListBeans = new ArrayList<>();
    ReplyDialogAdapter adapter;
    private String uid;
    /**
     * Id of the top comment, sent as pinglunIdMain so a new reply is filed under it.
     */
    private String pingLunIdMain;
    private String daKaId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog gets its content, and
        // onCreateView runs before the fragment attaches the view, so this is the latest point it
        // can go.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // STATE_HIDDEN keeps the keyboard closed when the dialog opens; ADJUST_RESIZE shrinks the
        // window so the input row stays visible above the keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        frView = inflater.inflate(R.layout.dialog_fra_reply, null);
        // Binding must come before initView and initData because both use the bound fields;
        // onDestroyView releases it through unbinder.
        unbinder = ButterKnife.bind(this, frView);
        initView();
        // The arguments are read before initData because it dereferences commentBean at once;
        // missing arguments end in a NullPointerException there.
        commentBean = (HePaiCommentBean) getArguments().getSerializable("data");
        uid = getArguments().getString("uid");
        daKaId = getArguments().getString("daKaId");
        initData();
        return frView;
    }


    private void initView() {
        // Sets mKeyHeight to a quarter of the screen height on notched full-screen devices and a
        // third elsewhere, e.g. 2400 px gives 600 or 800.
        if (ScreenUtils.checkIfAllFullScreen(getActivity())) {//是刘海全面屏
            mKeyHeight = ScreenUtils.getScreenHeight(getActivity()) / 4;
        } else {//非刘海全面屏
            mKeyHeight = ScreenUtils.getScreenHeight(getActivity()) / 3;
        }
        ivSend.setOnClickListener(this);
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done key does the same as ivSend. The text is trimmed only for
                // the emptiness check and sent untrimmed. Returning true consumes the action.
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
        KeyboardStateObserver.getKeyboardStateObserver(getActivity())
                .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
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
        // Only the exact string "1" shows the liked icon; any other value, null included, shows
        // the unliked one.
        if ("1".equals(commentBean.getIfDianzan())) {
            ivZan.setImageResource(R.mipmap.zan_y_img);
        } else {
            ivZan.setImageResource(R.mipmap.zan_n_img);
        }
        tvContent.setText(commentBean.getContent());
        // The header comment's own items become the initial reply rows; with no items the list
        // stays empty.
        if (!ListUtil.isEmpty(commentBean.getItems())) {
            dataListBeans.addAll(commentBean.getItems());
        }
        xRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        adapter = new ReplyDialogAdapter(getContext(), dataListBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter);
        // Only taps on a row's llZan child act; position indexes dataListBeans directly.
        adapter.setOnItemClickListener(new ReplyDialogAdapter.OnItemChildClickListener() {
            @Override
            public void OnItemChildClick(View view, int position) {
                HePaiCommentBean.ItemsBean bean = dataListBeans.get(position);
                if (view.getId() == R.id.llZan) {
                    doZan(bean.getId(), position);
                }
            }
        });
    }

    /**
     * 点赞回复
     */
    private void doZan(String id, int position) {
        // Body for the reply-like request: the current user and the reply's id.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("pinglunId", id);

        OkHttpHelper.getInstance().post_json(getContext(), Url.setDaKaPingLunDianZan, map, new BaseCallback<BaseBean>() {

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
                // The server's resultNote picks the direction. "点赞成功" marks the row liked and adds
                // one; any other note marks it unliked and subtracts one, so a count of "5"
                // becomes "6" or "4". A count that is not an integer makes parseInt throw
                // NumberFormatException.
                HePaiCommentBean.ItemsBean bean = dataListBeans.get(position);
                if ("点赞成功".equals(resultBean.resultNote)) {
                    bean.setIfDianzan("1");
                    bean.setDianzanNum(Integer.parseInt(bean.getDianzanNum()) + 1 + "");
                } else {
                    dataListBeans.get(position).setIfDianzan("0");
                    bean.setDianzanNum(Integer.parseInt(bean.getDianzanNum()) - 1 + "");
                }
                // Redraws only the changed row, not the whole list.
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 打卡回复
     */
    private void commentDynamic(String content) {
        // type "2" plus pinglunIdMain file the text as a reply under the top comment of the
        // check-in daKaId.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("dakaId", daKaId);
        map.put("type", "2");
        map.put("content", content);
        map.put("pinglunIdMain", pingLunIdMain);
        OkHttpHelper.getInstance().post_json(getContext(), Url.addDaKaPingLun, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // On success the keyboard is hidden and the field cleared before the refresh event
                // lets subscribers reload, and only then is the dialog dismissed.
                KeyboardUtil.hideKeyboard(etComment);
                etComment.setText("");
                etComment.clearFocus();
                EventBus.getDefault().post(new EventDaKaRefresh());
                getDialog().dismiss();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * Set in initView from the screen height.
     */
    private int mKeyHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate; the full-screen no-title theme removes the default dialog frame.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The transparent background lets the layout's own shape show. The window is anchored to
        // the bottom at full screen width and 4/5 of the screen height, e.g. a 2000 px screen
        // gives 1600 px. It uses the ani_bottom animation style.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = AppUtil.getScreenWidth(getContext());
        attr.height = ScreenUtil.getScreenHeight(getContext()) * 4 / 5;
        window.setAttributes(attr);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Only ivSend is registered with this listener, so one case is enough.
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
