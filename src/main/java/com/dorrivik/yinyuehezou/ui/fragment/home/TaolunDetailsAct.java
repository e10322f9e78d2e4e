/*
 * Shows one discussion post with its optional video and a paged, pull-to-refresh list of comments,
 * and lets the user comment, reply, like comments and open profiles. onCreate binds the views and
 * calls initView, which reads the post id from the intent, wires the listeners, then loads the
 * post details and page one of the comments. The paging fields and the comment list dataListBeans
 * are shared by the refresh listener, getCommentList and the posting methods, and every successful
 * comment or reply resets paging to page 1 and reloads. Video playback is paused on scrolling past
 * a threshold and on pause, and released on destroy.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.HuiFuDialogFra;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.dorrivik.yinyuehezou.view.ReplyAct;
import com.dorrivik.yinyuehezou.view.TaoLunCommentDialogFra;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for the back button and the comment bar, and as the scroll
 * listener of the nested scroll view.
 */
public class TaolunDetailsAct extends AppCompatActivity implements View.OnClickListener, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.tvIP)
    TextView tvIP;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llTop)
    LinearLayout llTop;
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
    private TaolunCommentListAdapter adapter;
    private TaoLunCommentDialogFra commentDialogFra;
    private String taolunId;
    /**
     * page is the 1-based page last requested, and totalPage is the page count from the last
     * successful response; load-more stops once page reaches totalPage.
     */
    private int page = 1, totalPage = 1;
    /**
     * This is the backing list handed to the adapter, and item click positions index straight into
     * it, so it must keep the same order as the adapter's rows.
     */
    private List<HePaiCommentBean> dataListBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_taolun_details);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Binding must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initView();
    }


    private void initView() {
        // The post id from the intent is sent with every request below, and initDetails later
        // replaces it with the id in the loaded details.
        taolunId = getIntent().getStringExtra("taolunId");
        mCurrentPosition = getIntent().getIntExtra("position", -1);

        nestedScrollView.setOnScrollChangeListener(this);
        ivBack.setOnClickListener(this);
        llPl.setOnClickListener(this);
        adapter = new TaolunCommentListAdapter(dataListBeans);
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        commentRv.setAdapter(adapter);
        // position indexes dataListBeans, the same list the adapter shows, so each branch acts on
        // the tapped comment.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HePaiCommentBean hePaiCommentBean = dataListBeans.get(position);

                Bundle bundle;
                switch (view.getId()) {
                    case R.id.llReply:
                        // Opens a dialog prefixed with "Reply" and the comment author's nickname;
                        // the entered text is sent as a reply to this comment through the
                        // two-argument commentDynamic.
                        new HuiFuDialogFra()
                                .setDataListener("回复" + hePaiCommentBean.getNickname() + ":",
                                        new HuiFuDialogFra.OnContntClick() {
                                            @Override
                                            public void OnContntClick(String content) {
                                                commentDynamic(hePaiCommentBean.getId(), content);

                                            }
                                        })
                                .show(getSupportFragmentManager(), "");
                        break;
                    case R.id.tvPlNum:
                    case R.id.llPinglun:
                    case R.id.rlPl:
                        // Opens ReplyAct for this comment, passing the current user id, the post
                        // id under the key hepaiId, and the comment bean itself.
                        bundle = new Bundle();
                        bundle.putString("uid", userId);
                        bundle.putString("hepaiId", taolunId);
                        bundle.putSerializable("data", hePaiCommentBean);
                        ActivitySwitcher.start(TaolunDetailsAct.this, ReplyAct.class, bundle);

                        break;

                    case R.id.llZan:
                        // The row position is passed along so the response can update that row's
                        // like state in place.
                        doZan(hePaiCommentBean.getId(), position);
                        break;
                    case R.id.ivAvatar:

                        bundle = new Bundle();
                        // The author id goes to either profile screen as otherId; the choice
                        // between the two depends on the stored uid.
                        bundle.putString("otherId", dataListBeans.get(position).getAuthorId());
                        //如果选的自己跳转”我“的界面，否则跳转其他用户界面
                        if (dataListBeans.get(position).getAuthorId().equals(SharePrefUtil.getString(TaolunDetailsAct.this, "uid", null))) {
                            ActivitySwitcher.start(TaolunDetailsAct.this, MineDetailActivity.class, bundle);
                        } else {
                            ActivitySwitcher.start(TaolunDetailsAct.this, UserDetailActivity.class, bundle);

                        }
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 2 and totalPage 3, this fetches page 3; the next load-more
                // finds 3 >= 3 and only shows the no-more-data footer, without sending a request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getCommentList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, so getCommentList replaces the list instead of
                // appending to it, and the no-more-data state is reset so load-more works again.
                page = 1;
                getCommentList();
                refreshLayout.setNoMoreData(false);
            }
        });

        // userId must be read before getDetails and getCommentList, because both send it as the
        // uid parameter.
        userId = SharePrefUtil.getString(this, "uid", null);
        getDetails();
        getCommentList();
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // The comment bar opens a dialog with an empty prefix, and its text is posted as a
            // top-level comment on the post.
            case R.id.llPl:
                Bundle bundle = new Bundle();
                bundle.putString("uid", userId);
                bundle.putString("taolunId", taolunId);
                new HuiFuDialogFra()
                        .setDataListener("", new HuiFuDialogFra.OnContntClick() {
                            @Override
                            public void OnContntClick(String content) {
                                commentDynamic(content);

                            }
                        })
                        .show(getSupportFragmentManager(), "");

                break;
        }
    }


    /**
     * scrollView滚动监听
     *
     * @param v
     * @param scrollX    当前x轴坐标
     * @param scrollY    当前y轴坐标
     * @param oldScrollX 上次x轴坐标
     * @param oldScrollY 上次y轴坐标
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Past 500 pixels of scroll, the player is paused and the back button is hidden. Example:
        // scrollY 600 pauses playback; scrolling back to 300 shows the button again but does not
        // resume playback.
        if (scrollY > 500) {
            JzvdStd.goOnPlayOnPause();
            ivBack.setVisibility(View.GONE);

        } else {
            ivBack.setVisibility(View.VISIBLE);
        }
    }

    private TaoLunDetailsBean detailBean;
    private String userId;

    /**
     * Fills the header from the loaded details: author, time, comment count, text, avatar, VIP
     * badge, and either the video player or the first image as a thumbnail.
     */
    private void initDetails(TaoLunDetailsBean detailsBean) {
        taolunId = detailsBean.getId();

        tvName.setText(detailsBean.getNickname());
        tvTime.setText(detailsBean.getCreateDate());

        // An empty or zero count shows the plain 评论 label instead of a number; for example "0"
        // shows the label and "12" shows 12.
        if (StringUtil.isEmpty(detailsBean.getPinglunNum()) || detailsBean.getPinglunNum().equals("0"))
            tvPl.setText("评论");
        else
            tvPl.setText(detailsBean.getPinglunNum());

        // The first image is loaded into iv_thumb even when there is a video, but iv_thumb is
        // hidden in that case further down.
        if (!ListUtil.isEmpty(detailsBean.getImgs())) {
            GlideUtils.setImag(this, detailsBean.getImgs().get(0), iv_thumb);
        }
        if (StringUtil.isEmpty(detailsBean.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(detailsBean.getContent());
        }
        GlideUtils.loaderCircle(detailsBean.getHeadimg(), ivAvatar);
        // Only the exact string "1" shows the VIP badge; null or any other value hides it.
        if (StringUtil.isEqual("1", detailsBean.getIfVip())) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        //详情视频
        if (!StringUtil.isEmpty(detailsBean.getVideo())) {
            ivVideo.setVisibility(View.VISIBLE);

            iv_thumb.setVisibility(View.GONE);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Playback goes through the app's proxy URL, while the poster below is loaded from the
            // direct video URL.
            String videoPlatUrl = App.getProxy(this).getProxyUrl(detailsBean.getVideo());
            map.put("高清", videoPlatUrl);
            // The data source holds a single quality entry keyed 高清 and loops playback.
            JZDataSource jzDataSource = new JZDataSource(map, "");
            jzDataSource.looping = true;

            RequestOptions requestOptions = new RequestOptions();
            // frame(0) asks Glide for the video frame at time zero, with the default image used
            // both as placeholder and on error.
            requestOptions.dontAnimate()
                    .error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)
                    .frame(0)
                    .centerCrop();

            // The poster request is built by appending AppConsts.ViDEOEND to the video URL.
            Glide.with(this).load(detailsBean.getVideo() + AppConsts.ViDEOEND).apply(requestOptions).into(ivVideo.posterImageView);
            ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        } else {
            ivVideo.setVisibility(View.GONE);

            iv_thumb.setVisibility(View.VISIBLE);
        }
    }

    private void getDetails() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", userId);
        params.put("taolunId", taolunId);
        // Only a result of "0" stores the bean and fills the header; any other result, and any
        // error, leaves the header unfilled.
        OkHttpHelper.getInstance().post_json(this, Url.getTaolunDetails, params, new SpotsCallBack<TaoLunDetailsBean>(this) {
            @Override
            public void onSuccess(Response response, TaoLunDetailsBean detailsBean) {
                if ("0".equals(detailsBean.getResult())) {
                    detailBean = detailsBean;
                    initDetails(detailsBean);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    /**
     * Requests the page currently held in page, so callers set page before calling; on success,
     * totalPage is taken from the response.
     */
    private void getCommentList() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", userId);
        params.put("taolunId", taolunId);
        params.put("pageNo", page);
        OkHttpHelper.getInstance().post_json(this, Url.getTaoLunPingLunList, params, new BaseCallback<ResultListBean<HePaiCommentBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // When a page beyond the first fails, page is rolled back so the next load-more
                // retries the same page; a failed request for page 3 leaves page at 2.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiCommentBean> resultListBean) {
                // Both footers are closed on every outcome, so the refresh and load-more spinners
                // never stay open after a response.
                totalPage = resultListBean.totalPage;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                tvPlNum.setText("评论人数(" + resultListBean.totalCount + ")");
                // Page 1 replaces the list and tolerates a null dataList; later pages append to
                // the list and notify the adapter.
                if (page == 1) {
                    dataListBeans.clear();
                    if (resultListBean.dataList != null) {
                        dataListBeans.addAll(resultListBean.dataList);
                    }
                    adapter.setNewData(dataListBeans);
                } else {
                    dataListBeans.addAll(resultListBean.dataList);
                    adapter.notifyDataSetChanged();
                }
                // The empty view replaces the list only when no comments are loaded at all.
                if (dataListBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    commentRv.setVisibility(View.GONE);
                } else {
                    commentRv.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(Response response) {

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

    //点赞
    private void doZan(String pinglunId, int position) {
        // Toggles the like on one comment: the server is asked once, and the local state is
        // flipped only when the result is "0".
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("pinglunId", pinglunId);
        OkHttpHelper.getInstance().post_json(this, Url.setTaoLunPingLunZan, params, new BaseCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // ifDianzan "1" becomes "0" and the count drops by one; any other non-empty flag
                // becomes "1" and the count rises; an empty flag leaves both unchanged. Example:
                // count "5" with flag "1" becomes "4" with flag "0".
                HePaiCommentBean hePaiCommentBean = dataListBeans.get(position);
                if ("0".equals(baseBean.result)) {
                    int num = Integer.parseInt(hePaiCommentBean.getDianzanNum());
                    if (!StringUtil.isEmpty(hePaiCommentBean.getIfDianzan())) {
                        if ("1".equals(hePaiCommentBean.getIfDianzan())) {
                            hePaiCommentBean.setIfDianzan("0");
                            num--;
                        } else {
                            hePaiCommentBean.setIfDianzan("1");
                            num++;
                        }
                    }
                    hePaiCommentBean.setDianzanNum("" + num);
                    // Only the affected row is redrawn.
                    adapter.notifyItemChanged(position);
                }

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Posts a top-level comment on the post, marked with type "1".
     */
    private void commentDynamic(String content) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", userId);
        params.put("taolunId", taolunId);
        params.put("type", "1");
        params.put("content", content);
        OkHttpHelper.getInstance().post_json(this, Url.addTaoLunPingLun, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Posts a SendmessageBean event so other subscribers can react to the new comment.
                // The list then reloads from page 1.
                SendmessageBean bean = new SendmessageBean();
                bean.type = "详情评论";
                bean.content = content;
                bean.id = taolunId;
                EventBus.getDefault().post(bean);
                page = 1;
                // Clearing the no-more-data flag lets load-more page through the refreshed list
                // again.
                refreshLayout.setNoMoreData(false);
                getCommentList();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtil.show("评论失败，请重试");
            }
        });
    }

    /**
     * Posts a reply marked with type "2", sending the same comment id as both pinglunId and
     * pinglunIdMain. Unlike a top-level comment, this posts no event.
     */
    private void commentDynamic(String hePaiPinglunId, String content) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", userId);
        params.put("taolunId", taolunId);
        params.put("type", "2");
        params.put("content", content);
        params.put("pinglunId", hePaiPinglunId);
        params.put("pinglunIdMain", hePaiPinglunId);

        OkHttpHelper.getInstance().post_json(this, Url.addTaoLunPingLun, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After a successful reply, the comment list is reloaded from page 1 with
                // load-more enabled again.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getCommentList();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtil.show("回复失败，请重试");
            }
        });
    }

    private int mCurrentPosition;

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the playing video whenever the activity leaves the foreground.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all video players when the screen is destroyed.
        JzvdStd.releaseAllVideos();
    }
}
