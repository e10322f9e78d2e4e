/*
 * Full-screen dialog, anchored to the bottom, that shows a main comment passed in its arguments
 * together with that comment's replies; it lets the user like a reply or type a reply to the main
 * comment. onCreate sets a full-screen theme, onCreateView binds the views, wires the listeners,
 * reads the arguments and fills the list, and onResume sizes the window to full width and four
 * fifths of the screen height. Sending, whether by the button or by the keyboard's Done action,
 * posts to Url.addHePaiPingLun; on success it clears the input, posts EventDaKaRefresh and closes
 * the dialog. Reply likes go to Url.setHePaiPingLunDianZan and update one row.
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

/**
 * The arguments "data", "uid" and "hepaiId" must be set before the dialog is shown, because
 * onCreateView reads them without checks.
 */
public class ReplyDialogFra extends DialogFragment implements View.OnClickListener {

    View frView;
    Unbinder unbinder;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.ivAvatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivZan)
    ImageView ivZan;
    @BindView(R.id.tvZanNum)
    TextView tvZanNum;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llReply)
    LinearLayout llReply;
    @BindView(R.id.llZan)
    LinearLayout llZan;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    ReplyDialogAdapter adapter;
    /**
     * This is the adapter's own list instance; the like handler changes rows in it and then
     * rebinds them by position.
     */
    List<HePaiCommentBean.ItemsBean> dataListBeans = new ArrayList<>();
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.etComment)
    EditText etComment;
    private String uid;
    private String pingLunIdMain;
    private HePaiCommentBean commentBean;
    /**
     * This is sent as hepaiId with each new reply; it is read from the arguments and never
     * changed.
     */
    private String hepaiId;
    Window window;

    //软件盘弹起后所占高度阀值
    private int mKeyHeight = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing the title must happen before the content is created. ADJUST_RESIZE shrinks the
        // window when the keyboard opens, so the input bar stays visible, and STATE_HIDDEN keeps
        // the keyboard closed on open.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        frView = inflater.inflate(R.layout.dialog_fra_reply, null);
        unbinder = ButterKnife.bind(this, frView);
        // initView touches only the views and the screen size, so it can run before the arguments
        // are read; initData must come after, since it dereferences commentBean.
        initView();
        commentBean = (HePaiCommentBean) getArguments().getSerializable("data");
        uid = getArguments().getString("uid");
        hepaiId = getArguments().getString("hepaiId");
        initData();
        return frView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen theme removes the title and the default frame; onResume then narrows the
        // window to its final size.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    private void initView() {

        ivSend.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        llReply.setOnClickListener(this);

        // For example, a screen height of 2400 gives 600 when the check is true and 800 otherwise.
        if (ScreenUtils.checkIfAllFullScreen(getActivity())) {
            mKeyHeight = (ScreenUtils.getScreenHeight(getActivity()) / 4);
        } else {
            mKeyHeight = (ScreenUtils.getScreenHeight(getActivity()) / 3);
        }

        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key does the same as the send button: text that is blank after trimming
                // is rejected with a toast, but the untrimmed text is what gets sent. Returning
                // true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!StringUtil.isEmpty(etComment.getText().toString().trim())){
                        commentDynamic(etComment.getText().toString());
                    }else {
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

        pingLunIdMain = commentBean.getId();

        GlideUtils.loaderCircle(commentBean.getHeadimg(), ivAvatar);
        tvName.setText(commentBean.getNickname());
        tvTime.setText(commentBean.getCreateDate());
        tvZanNum.setText(commentBean.getDianzanNum());
        if ("1".equals(commentBean.getIfDianzan())) {
            ivZan.setImageResource(R.mipmap.zan_y_img);
        } else {
            ivZan.setImageResource(R.mipmap.zan_n_img);
        }
        tvContent.setText(commentBean.getContent());

        // An empty or missing item list leaves the RecyclerView empty.
        if (!ListUtil.isEmpty(commentBean.getItems())) {
            dataListBeans.addAll(commentBean.getItems());
        }

        xRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        adapter = new ReplyDialogAdapter(getContext(), dataListBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter);

        // Only the like child is handled; clicks on other child ids fall through and do nothing.
        adapter.setOnItemClickListener(new ReplyDialogAdapter.OnItemChildClickListener() {
            @Override
            public void OnItemChildClick(View v, int pos) {
                HePaiCommentBean.ItemsBean hePaiReplyBean = dataListBeans.get(pos);
                switch (v.getId()) {
                    case R.id.llZan:
                        doZan(hePaiReplyBean.getId(), pos);
                        break;
                }

            }
        });


    }

    /**
     * 点赞回复
     */
    private void doZan(String pingLunId, int pos) {
//        uid	用户id
//        pinglunId	评论id

        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("pinglunId", pingLunId);
        // Only the user and the target reply are sent; the server decides whether this is a like
        // or an unlike.
        OkHttpHelper.getInstance().post_json(getContext(), Url.setHePaiPingLunDianZan, map, new BaseCallback<BaseBean>() {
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
                // Failure callbacks are empty and any result other than "0" returns early, so the
                // row changes only on a "0" result.
                if (!"0".equals(baseBean.result)) {
                    return;
                }

                HePaiCommentBean.ItemsBean hePaiRealyBean = dataListBeans.get(pos);
                // The server's result note decides the direction; for example, "3" becomes "4" on
                // the success note and "2" on any other note.
                if ("点赞成功".equals(baseBean.resultNote)) {
                    hePaiRealyBean.setIfDianzan("1");
                    hePaiRealyBean.setDianzanNum((Integer.parseInt(hePaiRealyBean.getDianzanNum()) + 1) + "");
                } else {
                    dataListBeans.get(pos).setIfDianzan("0");
                    hePaiRealyBean.setDianzanNum((Integer.parseInt(hePaiRealyBean.getDianzanNum()) - 1) + "");
                }
                // No EventBus event is posted after a like here; only this row is rebound.
                adapter.notifyItemChanged(pos);
            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        //设置宽度为屏宽、靠近屏幕底部
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置动画
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = AppUtil.getScreenWidth(getContext());
        //设置弹框高度
        wlp.height = ScreenUtil.getScreenHeight(getContext()) * 4 / 5;
        window.setAttributes(wlp);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llReply:
                showCommentDialog();
                break;
            case R.id.ivSend:
                if (!StringUtil.isEmpty(etComment.getText().toString().trim())){
                    commentDynamic(etComment.getText().toString());
                }else {
                    ToastUtil.show("请输入评论内容！");
                }

                break;
            case R.id.tvBack:
                // Closes the dialog without posting anything.
                dismiss();
                break;


        }
    }

    private void showCommentDialog() {
    }


    /**
     * 回复评论
     */
    private void commentDynamic(String content) {
//        uid	用户id
//        hepaiId	合拍id
//        content	内容
//        pinglunIdMain 主评论

        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        // hepaiId replaces the daKa id, and the main comment's id is both the target and the
        // thread, so each reply from this dialog answers the main comment.
        map.put("hepaiId", hepaiId);
        map.put("type", "2");
        map.put("content", content);
        map.put("pinglunId", pingLunIdMain);
        map.put("pinglunIdMain", pingLunIdMain);
        OkHttpHelper.getInstance().post_json(getContext(), Url.addHePaiPingLun, map, new SpotsCallBack<ResultBean>(getContext()) {


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {


                // The server's own result note is shown as the toast.
                ToastUtil.show(resultBean.getResultNote());
                // The keyboard is hidden and the input is cleared before dismissing, so the
                // keyboard does not stay open over the screen underneath.
                KeyboardUtil.hideKeyboard(etComment);
                etComment.setText("");
                etComment.clearFocus();
                EventBus.getDefault().post(new EventDaKaRefresh());
                // The dialog closes instead of reloading its list; subscribers to EventDaKaRefresh
                // are left to fetch the new reply.
                getDialog().dismiss();


            }

            @Override
            public void onError(Response response, int i, Exception e) {
                // On error the typed text stays in the box and the dialog remains open, so the
                // user can send it again.
                ToastUtil.show("回复失败，请稍后重试！");

            }
        });


    }


}
