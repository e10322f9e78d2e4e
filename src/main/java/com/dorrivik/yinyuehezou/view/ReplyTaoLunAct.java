/*
 * Displays one discussion comment as a header with its replies in a list below, and sends replies
 * and likes for both to the server. onCreate binds the views, then initView reads the extras into
 * fields, initData fills the header from commentBean and gives dataListBeans to ReplyAdapter, and
 * initListener wires the header clicks. That order matters because initData dereferences
 * commentBean and pingLunIdMain comes from it. Every request carries the fields uid, taolunId and
 * pingLunIdMain. After a reply is sent, getHuiFuList reloads the whole reply list into the shared
 * dataListBeans, while likes edit the beans in place. EventBus events let other screens refresh.
 */
package com.dorrivik.yinyuehezou.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.ReplyAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.TaoLunRefreshEvent;
import com.dorrivik.yinyuehezou.bean.HePaiCommentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ListUtil;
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
 * Shows one top-level comment on a discussion post with its replies, like ReplyDaKaAct for
 * check-ins, and lets the user reply to it or to a reply, or like either. Needs the "data", "uid"
 * and "taolunId" intent extras.
 */
public class ReplyTaoLunAct extends AppCompatActivity implements View.OnClickListener {

    TextView tvBack;
    RoundedImageView ivAvatar;
    TextView tvName;
    ImageView ivZan;
    TextView tvZanNum;
    TextView tvTime;
    TextView tvContent;
    LinearLayout llReply;
    LinearLayout llZan;
    RecyclerView xRecyclerView;
    ReplyAdapter adapter;
    /**
     * The list ReplyAdapter displays; getHuiFuList clears and refills this same instance, so the
     * adapter's reference stays valid and a notify call is enough to redraw.
     */
    List<HePaiCommentBean.ItemsBean> dataListBeans = new ArrayList<>();
    private String uid;
    /**
     * Id of the top-level comment, set in initData; it is sent as pinglunIdMain with every reply
     * and is the id whose replies getHuiFuList reloads.
     */
    private String pingLunIdMain;
    private String taolunId;
    /**
     * Header data; doZan edits its like flag and count in place after a successful header like.
     */
    private HePaiCommentBean commentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reply);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must follow setContentView, because the views are looked up in the inflated layout.
        tvBack = findViewById(R.id.tvBack);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvName = findViewById(R.id.tvName);
        ivZan = findViewById(R.id.ivZan);
        tvZanNum = findViewById(R.id.tvZanNum);
        tvTime = findViewById(R.id.tvTime);
        tvContent = findViewById(R.id.tvContent);
        llReply = findViewById(R.id.llReply);
        llZan = findViewById(R.id.llZan);
        xRecyclerView = findViewById(R.id.xRecyclerView);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initView();
        initData();
        initListener();

    }

    private void initView() {
        // initData calls commentBean.getId() with no null check, so the "data" extra must hold a
        // HePaiCommentBean.
        commentBean = (HePaiCommentBean) getIntent().getSerializableExtra("data");
        uid = getIntent().getStringExtra("uid");
        taolunId = getIntent().getStringExtra("taolunId");
    }

    private void initData() {

        pingLunIdMain = commentBean.getId();

        GlideUtils.loaderCircle(commentBean.getHeadimg(), ivAvatar);
        tvName.setText(commentBean.getNickname());
        tvTime.setText(commentBean.getCreateDate());
        tvZanNum.setText(commentBean.getDianzanNum());
        // An ifDianzan of "1" means the current user has already liked the comment, which selects
        // the filled icon; any other value, null included, shows the empty one.
        if ("1".equals(commentBean.getIfDianzan())) {
            ivZan.setImageResource(R.mipmap.zan_y_img);
        } else {
            ivZan.setImageResource(R.mipmap.zan_n_img);
        }
        tvContent.setText(commentBean.getContent());

        // The bean's reply items may be null or empty; in that case the list starts empty until a
        // reply is sent.
        if (!ListUtil.isEmpty(commentBean.getItems())) {
            dataListBeans.addAll(commentBean.getItems());
        }

        xRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        adapter = new ReplyAdapter(this, dataListBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter);

        // Row clicks: llReply opens the input dialog with a "回复name:" hint and answers that reply
        // by its id, and llZan likes that reply, passing its position so the same row can be
        // updated.
        adapter.setOnItemClickListener(new ReplyAdapter.OnItemChildClickListener() {
            @Override
            public void OnItemChildClick(View v, int pos) {
                HePaiCommentBean.ItemsBean hePaiReplyBean = dataListBeans.get(pos);
                switch (v.getId()) {
                    case R.id.llReply:
                        new HuiFuDialogFra().setDataListener("回复" + hePaiReplyBean.getNickname() + ":", new HuiFuDialogFra.OnContntClick() {
                            @Override
                            public void OnContntClick(String str) {
                                commentReply(hePaiReplyBean.getId(), str);
                            }
                        }).show(getSupportFragmentManager(), "");
                        break;
                    case R.id.llZan:
                        doZan(hePaiReplyBean.getId(), pos, "2");
                        break;
                }

            }
        });


    }

    private void initListener() {
        llReply.setOnClickListener(this);
        llZan.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The header's reply button uses an empty hint and answers the top-level comment
            // itself through commentDynamic.
            case R.id.llReply:
                new HuiFuDialogFra().setDataListener("", new HuiFuDialogFra.OnContntClick() {
                    @Override
                    public void OnContntClick(String str) {
                        commentDynamic(str);
                    }
                }).show(getSupportFragmentManager(), "");
                break;
            case R.id.llZan:
                // The header is not in dataListBeans, so pos is -1. Type "1" makes onSuccess
                // update commentBean instead of calling dataListBeans.get(pos), which would throw
                // for -1.
                doZan(pingLunIdMain, -1, "1");
                break;
            case R.id.tvBack:
                finish();
                break;

        }
    }

    /**
     * 点赞
     */
    private void doZan(String pingLunId, int pos, String type) {
//        uid	用户id
//        pinglunId	评论id

        Map<String, Object> map = new HashMap<>();
        // Only uid and pinglunId are sent. The type argument never leaves the client; it only
        // picks the header or row pos in onSuccess.
        map.put("uid", uid);
        map.put("pinglunId", pingLunId);
        OkHttpHelper.getInstance().post_json(this, Url.setTaoLunPingLunZan, map, new BaseCallback<BaseBean>() {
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
                // Only a result of "0" changes the screen. Other results, failures and errors
                // leave the like state as it was.
                if (!"0".equals(baseBean.result)) {
                    return;
                }
                if ("1".equals(type)) {
                    // The header toggles from its own ifDianzan rather than from resultNote. A
                    // count of "5" becomes "4" if it was liked and "6" if not.
                    String dianzanNum = commentBean.getDianzanNum();
                    if ("1".equals(commentBean.getIfDianzan())) {
                        commentBean.setIfDianzan("0");
                        commentBean.setDianzanNum((Integer.parseInt(dianzanNum) - 1) + "");
                    } else {
                        commentBean.setIfDianzan("1");
                        commentBean.setDianzanNum((Integer.parseInt(dianzanNum) + 1) + "");
                    }
                    // The count and icon are redrawn from the updated bean so they match what
                    // initData would show.
                    tvZanNum.setText(commentBean.getDianzanNum());
                    if ("1".equals(commentBean.getIfDianzan())) {
                        ivZan.setImageResource(R.mipmap.zan_y_img);
                    } else {
                        ivZan.setImageResource(R.mipmap.zan_n_img);
                    }
                } else {

                    HePaiCommentBean.ItemsBean hePaiRealyBean = dataListBeans.get(pos);
                    // For replies on a "0" result the server's resultNote decides the direction: a
                    // like adds 1, anything else removes 1. A count of "5" becomes "6" or "4".
                    if ("点赞成功".equals(baseBean.resultNote)) {
                        hePaiRealyBean.setIfDianzan("1");
                        hePaiRealyBean.setDianzanNum((Integer.parseInt(hePaiRealyBean.getDianzanNum()) + 1) + "");
                    } else {
                        dataListBeans.get(pos).setIfDianzan("0");
                        hePaiRealyBean.setDianzanNum((Integer.parseInt(hePaiRealyBean.getDianzanNum()) - 1) + "");
                    }
                    // Only this row is rebound; the bean was changed in place, so no reload is
                    // needed.
                    adapter.notifyItemChanged(pos);
                }
                // Sent after either kind of like so the discussion lists can reload.
                EventBus.getDefault().post(new TaoLunRefreshEvent());
            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }
        });

    }

    /**
     * 评论回复
     */
    private void commentReply(String pingLunId, String content) {
//        uid	用户id
//        taolunId	讨论id
//        content	内容
//        pinglunIdMain 主评论
        Map<String, Object> map = new HashMap<>();
        // pinglunId is the reply being answered while pinglunIdMain stays the top-level comment,
        // which keeps the new reply in this thread.
        map.put("uid", uid);
        map.put("taolunId", taolunId);
        map.put("type", "2");
        map.put("content", content);
        map.put("pinglunId", pingLunId);
        map.put("pinglunIdMain", pingLunIdMain);
        OkHttpHelper.getInstance().post_json(this, Url.addTaoLunPingLun, map, new SpotsCallBack<ResultBean>(this) {


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // The list is reloaded from the server rather than having the new reply inserted
                // locally, so it shows the server's copy and order.
                getHuiFuList(pingLunIdMain);
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "详情评论";
                sendmessageBean.content = content;
                sendmessageBean.id = taolunId;
                // Tells listeners that this post (taolunId) got new comment content.
                EventBus.getDefault().post(sendmessageBean);


            }

            @Override
            public void onError(Response response, int i, Exception e) {
                // Only the error path tells the user; on success the reloaded list shows the new
                // reply.
                ToastUtil.show("回复失败，请稍后重试！");

            }
        });

    }

    /**
     * 回复列表
     */
    private void getHuiFuList(String pingLunIdMain) {

//        uid	用户id
//        id	id

        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("id", pingLunIdMain);
        // One page of up to 1000 replies is requested, so a thread with more than 1000 shows only
        // the first page.
        map.put("pageNo", 1);
        map.put("pageSize", 1000);
        OkHttpHelper.getInstance().post_json(this, Url.huifuPage, map, new SpotsCallBack<ResultListBean<HePaiCommentBean.ItemsBean>>(this) {


            @Override
            public void onSuccess(Response response, ResultListBean<HePaiCommentBean.ItemsBean> resultListBean) {

                // On any result other than "0" the current list is left as it is.
                if ("0".equals(resultListBean.getResult())) {

                    dataListBeans.clear();
                    dataListBeans.addAll(resultListBean.dataList);
                    // The whole list may have changed, so the full data set is rebound rather than
                    // single rows.
                    adapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }
        });

    }


    //评论
    private void commentDynamic(String content) {
//        uid	用户id
//        taolunId	讨论id
//        content	内容
//        pinglunIdMain 主评论

        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("taolunId", taolunId);
        map.put("type", "2");
        map.put("content", content);
        // Unlike commentReply, pingLunIdMain is sent as both ids, so the reply is addressed to the
        // top-level comment itself.
        map.put("pinglunId", pingLunIdMain);
        map.put("pinglunIdMain", pingLunIdMain);
        OkHttpHelper.getInstance().post_json(this, Url.addTaoLunPingLun, map, new SpotsCallBack<ResultBean>(this) {


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Success is handled as in commentReply: the thread is reloaded and the same
                // "详情评论" event is posted for taolunId.
                getHuiFuList(pingLunIdMain);
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "详情评论";
                sendmessageBean.content = content;
                sendmessageBean.id = taolunId;
                EventBus.getDefault().post(sendmessageBean);


            }

            @Override
            public void onError(Response response, int i, Exception e) {
                ToastUtil.show("回复失败，请稍后重试！");

            }
        });


    }

}
