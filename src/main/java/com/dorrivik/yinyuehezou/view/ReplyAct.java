/*
 * Shows one top-level comment, passed in the intent, above a list of its replies, and lets the
 * user like the comment or any reply, reply to either, or open an author's profile. onCreate binds
 * the views, then initView reads the intent extras, initData fills the header and the adapter, and
 * initListener wires the header clicks, in that order. Likes go through doZan, which updates local
 * state only on a "0" result. Replies go through commentReply or commentDynamic, which reload the
 * whole reply list with getHuiFuList. Each successful like or reply posts an EventDaKaRefresh on
 * EventBus so other screens can refresh.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.ReplyAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.EventDaKaRefresh;
import com.dorrivik.yinyuehezou.bean.HePaiCommentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MineDetailActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ReplyAct extends AppCompatActivity implements View.OnClickListener {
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

    @BindView(R.id.tvReply)
    TextView tvReply;
    @BindView(R.id.tvIP)
    TextView tvIP;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    private String uid;
    private HePaiCommentBean commentBean;
    ReplyAdapter adapter;
    /**
     * The same list object is handed to ReplyAdapter, so every change to it must be followed by a
     * notify call on the adapter.
     */
    List<HePaiCommentBean.ItemsBean> dataListBeans = new ArrayList<>();
    private String hepaiId;
    /**
     * Root comment of the thread: the parent id for both kinds of reply and the id used to reload
     * the reply list.
     */
    private String pingLunIdMain;            // 父留言id
    /**
     * Taken from the "position" extra, defaulting to 0; doZan's type "1" branch never reads it.
     */
    private int mCurrentPlPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reply);
        // Keeps the soft keyboard closed when the screen opens; text is entered only in the reply
        // dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must come after setContentView so the views exist before initData writes to them.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // initView must run first because initData dereferences commentBean and would throw if the
        // "data" extra were missing.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        commentBean = (HePaiCommentBean) getIntent().getSerializableExtra("data");
        uid = getIntent().getStringExtra("uid");
        hepaiId = getIntent().getStringExtra("hepaiId");
        mCurrentPlPosition = getIntent().getIntExtra("position", 0);
    }

    private void initData() {
        pingLunIdMain = commentBean.getId();

        GlideUtils.loaderCircle(commentBean.getHeadimg(), ivAvatar);
        tvName.setText(commentBean.getNickname());
        tvTime.setText(commentBean.getCreateDate());
        tvZanNum.setText(commentBean.getDianzanNum());
        // Only the string "1" means liked; any other value, including null, shows the unliked
        // icon.
        if ("1".equals(commentBean.getIfDianzan())) {
            ivZan.setImageResource(R.mipmap.zan_y_img);
        } else {
            ivZan.setImageResource(R.mipmap.zan_n_img);
        }
        tvContent.setText(commentBean.getContent());
        tvIP.setText(" · " + commentBean.getIp());

        // Copies the item references into the adapter's own list, so a later clear() on that list
        // leaves commentBean's items untouched.
        if (!ListUtil.isEmpty(commentBean.getItems())) {
            dataListBeans.addAll(commentBean.getItems());
        }

        xRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        adapter = new ReplyAdapter(this, dataListBeans);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReplyAdapter.OnItemChildClickListener() {
            @Override
            public void OnItemChildClick(View view, int position) {
                // position indexes dataListBeans, the list the adapter renders.
                HePaiCommentBean.ItemsBean hePaiReplyBean = dataListBeans.get(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.llReply:
                        // The hint names the reply's author, and the reply's id becomes the direct
                        // parent while pingLunIdMain stays the thread root.
                        new HuiFuDialogFra().setDataListener("回复" + hePaiReplyBean.getNickname() + ":", new HuiFuDialogFra.OnContntClick() {
                            @Override
                            public void OnContntClick(String contnt) {
                                commentReply(hePaiReplyBean.getId(), contnt);
                            }
                        }).show(getSupportFragmentManager(), "");
                        break;
                    case R.id.llZan:
                        // Type "2" sends doZan into its reply-row branch, which updates the item
                        // at this position.
                        doZan(hePaiReplyBean.getId(), position, "2");
                        break;
                    case R.id.ivAvatar:
                        bundle.putString("otherId", dataListBeans.get(position).getAuthorId());
                        // A match with the uid stored in preferences means the author is the
                        // current user, whose profile opens in MineDetailActivity.
                        if (dataListBeans.get(position).getAuthorId().equals(SharePrefUtil.getString(ReplyAct.this, "uid", null))) {
                            ActivitySwitcher.start(ReplyAct.this, MineDetailActivity.class, bundle);
                        } else {
                            ActivitySwitcher.start(ReplyAct.this, UserDetailActivity.class, bundle);
                        }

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
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.llReply:
                // An empty hint; the text goes to commentDynamic, which answers the top comment
                // itself.
                new HuiFuDialogFra().setDataListener("", new HuiFuDialogFra.OnContntClick() {
                    @Override
                    public void OnContntClick(String contnt) {
                        commentDynamic(contnt);
                    }
                }).show(getSupportFragmentManager(), "");
                break;
            case R.id.llZan:
                // Type "1" makes doZan toggle the header's like state on commentBean.
                doZan(pingLunIdMain, mCurrentPlPosition, "1");
                break;
            case R.id.ivAvatar:
                bundle.putString("otherId", commentBean.getAuthorId());
                if (commentBean.getAuthorId().equals(SharePrefUtil.getString(ReplyAct.this, "uid", null))) {
                    ActivitySwitcher.start(ReplyAct.this, MineDetailActivity.class, bundle);
                } else {
                    ActivitySwitcher.start(ReplyAct.this, UserDetailActivity.class, bundle);
                }
                break;

        }
    }

    /*
    点赞
     */
    private void doZan(String pinglunId, int position, String type) {
        // One endpoint serves both like and unlike; the type argument only decides which local
        // state is updated afterwards.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("pinglunId", pinglunId);
        OkHttpHelper.getInstance().post_json(this, Url.setHePaiPingLunDianZan, map, new BaseCallback<BaseBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // Any result other than "0" leaves the screen unchanged. The failure and error
                // callbacks are empty, so the user gets no message.
                if (!"0".equals(baseBean.result)) {
                    return;
                }
                // Header toggle, for example ifDianzan "1" with count "5" becomes "0" with count
                // "4". The count must be a decimal integer string or parseInt throws
                // NumberFormatException.
                if ("1".equals(type)) {
                    String dianzanNum = commentBean.getDianzanNum();
                    if ("1".equals(commentBean.getIfDianzan())) {
                        commentBean.setIfDianzan("0");
                        commentBean.setDianzanNum("" + (Integer.parseInt(dianzanNum) - 1));
                    } else {
                        commentBean.setIfDianzan("1");
                        commentBean.setDianzanNum("" + (Integer.parseInt(dianzanNum) + 1));
                    }
                    tvZanNum.setText(commentBean.getDianzanNum());
                    if ("1".equals(commentBean.getIfDianzan())) {
                        ivZan.setImageResource(R.mipmap.zan_y_img);
                    } else {
                        ivZan.setImageResource(R.mipmap.zan_n_img);
                    }
                } else {
                    HePaiCommentBean.ItemsBean hePaiReplyBean = dataListBeans.get(position);
                    // For reply rows the server message decides the direction. On a "0" result any
                    // note other than "点赞成功" is treated as an unlike and decrements.
                    if ("点赞成功".equals(baseBean.resultNote)) {
                        hePaiReplyBean.setIfDianzan("1");
                        hePaiReplyBean.setDianzanNum("" + (Integer.parseInt(hePaiReplyBean.getDianzanNum()) + 1));
                    } else {
                        dataListBeans.get(position).setIfDianzan("0");
                        hePaiReplyBean.setDianzanNum("" + (Integer.parseInt(hePaiReplyBean.getDianzanNum()) - 1));
                    }
                    adapter.notifyItemChanged(position);
                }
                // Posted after either branch so that screens listing this comment can reload their
                // counts.
                EventBus.getDefault().post(new EventDaKaRefresh());

            }

            @Override
            public void onError(Response response, final int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /*
   回复
    */

    private void commentReply(String fathId, String contnt) {
        // fathId is the reply being answered and pingLunIdMain is the thread root, so the server
        // can attach the new reply at the right depth.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("hepaiId", hepaiId);
        map.put("type", "2");
        map.put("content", contnt);
        map.put("pinglunId", fathId);
        map.put("pinglunIdMain", pingLunIdMain);
        OkHttpHelper.getInstance().post_json(this, Url.addHePaiPingLun, map,
                new SpotsCallBack<ResultBean>(this) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // Reloads from the server instead of inserting locally, so the new reply
                        // appears with server-assigned fields.
                        getHuiFuList(pingLunIdMain);

                        EventBus.getDefault().post(new EventDaKaRefresh());
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        ToastUtil.show("回复失败，请稍后重试！");

                    }
                });
    }

    /**
     * description：回复父留言
     */
    private void commentDynamic(String contnt) {
        // Uses the same endpoint as commentReply, with pinglunId and pinglunIdMain both set to the
        // root comment.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("hepaiId", hepaiId);
        map.put("type", "2");
        map.put("content", contnt);
        map.put("pinglunId", pingLunIdMain);
        map.put("pinglunIdMain", pingLunIdMain);
        OkHttpHelper.getInstance().post_json(this, Url.addHePaiPingLun, map,
                new SpotsCallBack<ResultBean>(this) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        getHuiFuList(pingLunIdMain);
                        EventBus.getDefault().post(new EventDaKaRefresh());
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        ToastUtil.show("回复失败，请稍后重试！");

                    }
                });
    }

    /**
     * Fetches page 1 with a page size of 1000 and replaces the whole list, so at most 1000 replies
     * are shown.
     */
    private void getHuiFuList(String pinglunId) {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("id", pinglunId);
        map.put("pageNo", 1);
        map.put("pageSize", 1000);
        OkHttpHelper.getInstance().post_json(this, Url.huifuPage, map,
                new SpotsCallBack<ResultListBean<HePaiCommentBean.ItemsBean>>(this) {
                    @Override
                    public void onSuccess(Response response, ResultListBean<HePaiCommentBean.ItemsBean> data) {
                        // The list is replaced only on a "0" result; otherwise, and on error, the
                        // previous replies stay on screen.
                        if ("0".equals(data.getResult())) {
                            // Clears and refills the adapter's own list object rather than
                            // assigning a new list, so the adapter keeps seeing the data.
                            dataListBeans.clear();
                            dataListBeans.addAll(data.dataList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }
}
