/*
 * Shows one 打卡 post with its video or image, and a paged list of comments under it where the user
 * can comment, reply and like. onCreate lays out and binds the views, then initView wires the
 * listeners, reads the "dakaId" extra and the stored "uid", and starts two separate requests.
 * getDetails fills the header through initDetails, and getCommentList fills dataListBeans, the
 * same list instance the adapter displays. page and totalPage are shared by refresh, load-more and
 * the posting methods, each of which resets or moves page before calling getCommentList. The video
 * player is paused on deep scroll and in onPause, and all players are released in onDestroy.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.TaolunCommentListAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.HePaiCommentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.bean.TaoLunDetailsBean;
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
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.view.HuiFuDialogFra;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.dorrivik.yinyuehezou.view.ReplyAct;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 打卡详情
 */
public class DaKaDetailsAct extends AppCompatActivity implements View.OnClickListener, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivVideo)
    MyJzvdStd ivVideo;
    @BindView(R.id.iv_thumb)
    ImageView iv_thumb;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvPlNum)
    TextView tvPlNum;
    @BindView(R.id.commentRv)
    RecyclerView commentRv;
    @BindView(R.id.ivAvatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPl)
    TextView tvPl;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llPl)
    LinearLayout llPl;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.tvDakaTime)
    TextView tvDakaTime;
    @BindView(R.id.viLineDakatime)
    View viLineDakatime;
    @BindView(R.id.tvIP)
    TextView tvIP;

    /**
     * userId is read from shared preferences key "uid" and may be null when nothing is stored;
     * dakaId comes from the "dakaId" intent extra. Both are sent with every request.
     */
    private String userId, dakaId;

    /**
     * page is 1-based and names the last page requested; totalPage is overwritten by each
     * successful list response; mCurrentPosition is read from the "position" extra, defaulting to
     * 0.
     */
    private int page = 1, totalPage = 1, mCurrentPosition;

    /**
     * Backing list shared with the adapter: it is changed in place and the adapter notified, so
     * click positions index straight into it.
     */
    private List<HePaiCommentBean> dataListBeans = new ArrayList<>();

    private TaolunCommentListAdapter adapter;

    /**
     * Holds the last detail response whose result was "0", set in getDetails just before
     * initDetails runs.
     */
    private TaoLunDetailsBean detailBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_daka_details);
        // Keeps the soft keyboard hidden when the screen opens; text entry happens in the
        // HuiFuDialogFra dialogs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Binding must happen before initView, which reads the bound fields and would hit nulls
        // otherwise.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initView();
    }

    private void initView() {
        //沉浸式虚拟高度
        int statusBarHeight = 0;
        // Asks the platform for its status bar height dimension; if the id lookup returns 0 the
        // spacer height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        // The cast requires vitool to sit inside a LinearLayout, or a ClassCastException is thrown
        // here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        params.height = statusBarHeight;
        vitool.setLayoutParams(params);
        dakaId = getIntent().getStringExtra("dakaId");
        mCurrentPosition = getIntent().getIntExtra("position", 0);
        nestedScrollView.setOnScrollChangeListener(this);
        ivBack.setOnClickListener(this);
        llPl.setOnClickListener(this);
        // The adapter is given dataListBeans itself, so later addAll and clear calls show up after
        // a notify.
        adapter = new TaolunCommentListAdapter(dataListBeans);
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        commentRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Valid because the adapter's data and dataListBeans are one list, so the click
                // position matches.
                HePaiCommentBean hePaiCommentBean = dataListBeans.get(position);
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    // Any of these three child views opens ReplyAct with the clicked comment
                    // passed as a Serializable under "data".
                    case R.id.rlPl:
                    case R.id.tvPlNum:
                    case R.id.llPinglun:
                        bundle.putString("uid", userId);
                        // The post id travels under the key "hepaiId" here, while the top-level
                        // comment path builds "daKaId".
                        bundle.putString("hepaiId", dakaId);
                        bundle.putSerializable("data", hePaiCommentBean);
                        ActivitySwitcher.start(DaKaDetailsAct.this, ReplyAct.class, bundle);
                        break;

                    case R.id.llZan:
                        doZan(hePaiCommentBean.getId(), position);
                        break;

                    // Opens the own-profile screen when the author id equals the stored uid, else
                    // the other-user screen; equals is called on getAuthorId(), so it must not be
                    // null.
                    case R.id.ivAvatar:
                        bundle.putString("otherId", dataListBeans.get(position).getAuthorId());
                        if (dataListBeans.get(position).getAuthorId().equals(SharePrefUtil.getString(DaKaDetailsAct.this, "uid", null))) {
                            ActivitySwitcher.start(DaKaDetailsAct.this, MineDetailActivity.class, bundle);
                        } else {
                            ActivitySwitcher.start(DaKaDetailsAct.this, UserDetailActivity.class, bundle);
                        }
                        break;

                    case R.id.llReply:
                        // The dialog title is "回复" plus the comment author's nickname; the
                        // submitted text goes to the two-argument commentDynamic as a reply to
                        // this comment.
                        new HuiFuDialogFra().setDataListener("回复" + hePaiCommentBean.getNickname() + ":", new HuiFuDialogFra.OnContntClick() {
                            @Override
                            public void OnContntClick(String str) {
                                commentDynamic(hePaiCommentBean.getId(), str);
                            }
                        }).show(DaKaDetailsAct.this.getSupportFragmentManager(), "");
                        break;
                }
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, load-more only marks no more data and
                // sends no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // page is raised before the request; onFailure and onError step it back so the
                // same page is asked for next time.
                page++;
                getCommentList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page makes the next response replace the list; setNoMoreData(false)
                // turns load-more back on after an earlier end of data.
                page = 1;
                getCommentList();
                refreshLayout.setNoMoreData(false);
            }
        });


        // Read before the first requests below, which send it as "uid".
        userId = SharePrefUtil.getString(this, "uid", null);

        // The two requests run independently, so the header and the list may fill in either order.
        getDetails();
        getCommentList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.llPl:
                Bundle bundle = new Bundle();
                bundle.putString("uid", userId);
                bundle.putString("daKaId", dakaId);
                // Empty dialog title for a top-level comment; the entered text goes to the
                // one-argument commentDynamic.
                new HuiFuDialogFra().setDataListener("", new HuiFuDialogFra.OnContntClick() {
                    @Override
                    public void OnContntClick(String str) {
                        commentDynamic(str);
                    }
                }).show(getSupportFragmentManager(), "");

                break;
        }
    }


    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Past 500 pixels of scroll the player is paused and the back button hidden; scrolling
        // back to 500 or less shows the button again.
        if (scrollY > 500) {
            JzvdStd.goOnPlayOnPause();
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }
    }


    private void initDetails(TaoLunDetailsBean detailBean) {
        tvName.setText(detailBean.getNickname());
        tvTime.setText(detailBean.getCreateDate());
        // The count is shown unless it is empty or "0", in which case the label 评论 is shown
        // instead.
        if (!StringUtil.isEmpty(detailBean.getPinglunNum()) && !detailBean.getPinglunNum().equals("0")) {
            tvPl.setText(detailBean.getPinglunNum());
        } else {
            tvPl.setText("评论");
        }

        // Only the first image of the list is shown, and only when the list has any.
        if (!ListUtil.isEmpty(detailBean.getImgs())) {
            GlideUtils.setImag(this, detailBean.getImgs().get(0), iv_thumb);
        }
        if (StringUtil.isEmpty(detailBean.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(detailBean.getContent());
        }
        GlideUtils.loaderCircle(detailBean.getHeadimg(), ivAvatar);
        if (StringUtil.isEqual("1", detailBean.getIfVip())) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        // With a video URL the player replaces the thumbnail; the URL is wrapped by the app's
        // proxy and put in a single-entry map labelled "高清", played on a loop.
        if (!StringUtil.isEmpty(detailBean.getVideo())) {
            ivVideo.setVisibility(View.VISIBLE);
            iv_thumb.setVisibility(View.GONE);

            LinkedHashMap<String, String> urlsMap = new LinkedHashMap<>();
            urlsMap.put("高清", App.getProxy(this).getProxyUrl(detailBean.getVideo()));
            JZDataSource jzDataSource = new JZDataSource(urlsMap, "");
            jzDataSource.looping = true;
            // The poster is frame 0 loaded from the video URL with AppConsts.ViDEOEND appended,
            // falling back to ic_defaut while loading or on error.
            Glide.with(this).load(detailBean.getVideo() + AppConsts.ViDEOEND)
                    .apply(new RequestOptions()
                    .dontAnimate()
                    .error(R.mipmap.ic_defaut)
                    .placeholder(R.mipmap.ic_defaut)
                    .frame(0)
                    .centerCrop())
                    .into(ivVideo.posterImageView);
            ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        } else {
            ivVideo.setVisibility(View.GONE);
            iv_thumb.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isNoEmpty(detailBean.getdakatime())) {
            // dakatime must be an integer string or parseInt throws. Example: "150" gives 150 / 60
            // = 2, shown as "今日打卡2分钟"; 1 to 59 shows 0 minutes, and 0 or less hides the row.
            if (Integer.parseInt(detailBean.getdakatime()) <= 0) {
                tvDakaTime.setVisibility(View.GONE);
                viLineDakatime.setVisibility(View.GONE);
            } else {
                tvDakaTime.setVisibility(View.VISIBLE);
                viLineDakatime.setVisibility(View.VISIBLE);
                int i = Integer.parseInt(detailBean.getdakatime()) / 60;
                BigDecimal bigDecimal = new BigDecimal(i);
                // The BigDecimal round trip returns the same whole number of minutes, i.
                int f2 = bigDecimal.intValue();
                tvDakaTime.setText("今日打卡" + f2 + "分钟");
            }
        } else {
            tvDakaTime.setVisibility(View.GONE);
            viLineDakatime.setVisibility(View.GONE);
        }

    }

    /**
     * 详情
     */
    private void getDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("dakaId", dakaId);
        // The header only updates when result is "0"; other results and errors leave the screen as
        // it is.
        OkHttpHelper.getInstance().post_json(this, Url.getDakaDetails, params, new SpotsCallBack<TaoLunDetailsBean>(this) {
            @Override
            public void onSuccess(Response response, TaoLunDetailsBean bean) {
                if ("0".equals(bean.getResult())) {
                    detailBean = bean;
                    initDetails(bean);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 获取评论列表
     */
    private void getCommentList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("dakaId", dakaId);
        // Sends the current page number, so callers set page before calling here.
        params.put("pageNo", page);

        OkHttpHelper.getInstance().post_json(this, Url.getDaKaPingLunList, params, new BaseCallback<ResultListBean<HePaiCommentBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Example: a failed load of page 3 steps page back to 2, so the next load-more
                // asks for 3 again. Both spinners are stopped whichever one was running.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiCommentBean> bean) {
                // totalPage from each response bounds later load-more calls in onLoadMore.
                totalPage = bean.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                tvPlNum.setText("评论人数(" + bean.totalCount + ")");

                // Page 1 replaces the list (even with a null dataList, leaving it empty); later
                // pages append, and a null dataList there changes nothing.
                if (page == 1) {
                    dataListBeans.clear();
                    if (bean.dataList != null) {
                        dataListBeans.addAll(bean.dataList);
                    }
                    adapter.setNewData(dataListBeans);
                } else if (bean.dataList != null) {
                    dataListBeans.addAll(bean.dataList);
                    adapter.notifyDataSetChanged();
                }
                // Switches to the empty-data view whenever the list ends up with no items,
                // including after a refresh.
                if (dataListBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    commentRv.setVisibility(View.GONE);
                } else {
                    commentRv.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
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


    /**
     * 点赞和取消
     */
    private void doZan(String pinglunId, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("pinglunId", pinglunId);
        OkHttpHelper.getInstance().post_json(this, Url.setDaKaPingLunDianZan, params, new BaseCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // The row is looked up by the comment id, once the response has arrived.
                int index = -1;
                // Searching by id rather than the clicked position keeps the right row even if a
                // refresh cleared or reordered the list while the request was pending.
                for (int i = 0; i < dataListBeans.size(); i++) {
                    if (StringUtil.isEqual(pinglunId, dataListBeans.get(i).getId())) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return;
                }
                HePaiCommentBean comm = dataListBeans.get(index);
                // Only result "0" changes the row. A like of "1" becomes "0" and the count drops,
                // anything else becomes "1" and the count rises; example: "5" liked turns to "4".
                // An empty ifDianzan keeps the count. getDianzanNum must parse as an int.
                if ("0".equals(baseBean.result)) {
                    int dianzan = Integer.parseInt(comm.getDianzanNum());
                    if (!StringUtil.isEmpty(comm.getIfDianzan())) {
                        if ("1".equals(comm.getIfDianzan())) {
                            comm.setIfDianzan("0");
                            dianzan--;
                        } else {
                            comm.setIfDianzan("1");
                            dianzan++;
                        }
                    }
                    comm.setDianzanNum(dianzan + "");
                    // Redraws just the changed row instead of the whole list.
                    adapter.notifyItemChanged(index);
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


    /**
     * 打卡评论
     */
    private void commentDynamic(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("dakaId", dakaId);
        // type "1" marks a comment on the post itself; replies use "2".
        params.put("type", "1");
        params.put("content", content);
        OkHttpHelper.getInstance().post_json(this, Url.addDaKaPingLun, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Reloads from page 1 so the new comment shows, then posts a SendmessageBean of
                // type "详情评论" with the text and post id on the EventBus for any subscribers.
                page = 1;
                getCommentList();
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "详情评论";
                sendmessageBean.content = content;
                sendmessageBean.id = dakaId;
                EventBus.getDefault().post(sendmessageBean);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 评论回复
     */
    private void commentDynamic(String pinglunId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("dakaId", dakaId);
        // A reply sends the same comment id as both pinglunId and pinglunIdMain.
        params.put("type", "2");
        params.put("content", content);
        params.put("pinglunId", pinglunId);
        params.put("pinglunIdMain", pinglunId);
        OkHttpHelper.getInstance().post_json(this, Url.addDaKaPingLun, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Unlike a top-level comment, a reply only reloads the list and posts no EventBus
                // event.
                page = 1;
                getCommentList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player so none keeps playing or holding resources after the screen
        // closes.
        JzvdStd.releaseAllVideos();
    }
}
