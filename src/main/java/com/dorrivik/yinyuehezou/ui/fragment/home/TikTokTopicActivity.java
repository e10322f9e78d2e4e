/*
 * Shows a full-screen, vertically paged feed of one topic's ensemble videos, plays the page in
 * view, and fetches more pages from the server as the user nears the end. onCreate reads the topic
 * id, the user id and a starting bean. It wires each row's child views to like, collect, follow,
 * comment, recommend, score and team actions, then runs the first getList, which puts the
 * passed-in bean ahead of the server's page 1 results. Each action posts JSON through OkHttpHelper
 * and, only on a "0" result, changes the bean held in listBeans and refreshes its row. Recording
 * taps pass through hePaiAuthorityJudge, then joinHePai picks an editing screen from the item's
 * geziSum. EventBus registration runs from onCreate to onDestroy.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventHePaiTikTokComment;
import com.dorrivik.yinyuehezou.bean.EventTikTokItemSelected;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.bean.MineVideoBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.ShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalEightFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFiveFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFourFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalNineFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSevenFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSixFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.ImageReaderDownFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.PdfReaderDownFra;
import com.dorrivik.yinyuehezou.ui.tiktok.HePaiTikTokSecAdapter;
import com.dorrivik.yinyuehezou.ui.tiktok.JzvdStdTikTok;
import com.dorrivik.yinyuehezou.ui.tiktok.OnViewPagerListener;
import com.dorrivik.yinyuehezou.ui.tiktok.ViewAttr;
import com.dorrivik.yinyuehezou.ui.tiktok.ViewPagerLayoutManager;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.CommentListDialogFra;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.dorrivik.yinyuehezou.view.RecommendListDialogFra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TikTokTopicActivity extends AppCompatActivity implements View.OnClickListener {


    private RecyclerView rvTiktok;
    private ImageView ivBack;
    private ImageView ivShare;
    private LinearLayout llNoData;
    private int mCurrentPosition = 0; //当前滑动的位置
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private ViewAttr attr;
    private HePaiTikTokSecAdapter mAdapter;//适配器
    /**
     * Backing list shared with the adapter, which is built over this same instance, so clears and
     * adds here show up once the adapter is notified. After a page 1 load, index 0 holds the bean
     * passed in the intent.
     */
    private ArrayList<HePaiBean> listBeans = new ArrayList<>();

    /**
     * 1-based number of the last page requested. It is raised before a load-more request and
     * lowered again by getList when that request fails.
     */
    private int page = 1;
    /**
     * Total page count from the most recent successful list response, compared with page to decide
     * whether more can be loaded.
     */
    private int totalPage = 1;
    /**
     * Set while a load-more request is in flight so that paging across several pages near the end
     * sends only one request. getList clears it on success, failure and error.
     */
    private boolean isLoadingMore = false;
    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    /**
     * Sent as uid in every request, and compared with the author id in hePaiAuthorityJudge. The ""
     * default keeps that equals call from running on null.
     */
    public String userId;
    /**
     * Topic id from the "huatiId" extra, sent with every list page.
     */
    public String huatiId;
    /**
     * Item passed in the "bean" extra. getList puts it first in listBeans whenever page 1 loads.
     */
    private HePaiBean mHePaiBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiktok);
        // Needed for onComment to receive comment events. onDestroy removes this registration.
        EventBus.getDefault().register(this);
        // Transparent, full-screen bars with the navigation bar hidden, so each video page can
        // fill the whole display.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentBar()
                .keyboardEnable(true)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        rvTiktok = findViewById(R.id.rv_tiktok);
        ivBack = findViewById(R.id.ivBack);
        ivShare = findViewById(R.id.ivShare);
        llNoData = findViewById(R.id.llNoData);

        huatiId = getIntent().getStringExtra("huatiId");

        userId = SharePrefUtil.getString(this, "uid", "");

        // Read before the first getList, which inserts it at the head of the list.
        mHePaiBean = (HePaiBean) getIntent().getSerializableExtra("bean");

        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);


        // The adapter shares listBeans, so every position it reports is also an index into
        // listBeans.
        mAdapter = new HePaiTikTokSecAdapter(listBeans);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's bean. The handlers below change this object in place, so later
                // rebinds show the new state.
                HePaiBean tiktok = listBeans.get(position);
                switch (view.getId()) {
                    case R.id.rtRecord:
                        hePaiAuthorityJudge(tiktok, position);
                        break;
                    case R.id.tv_comment:
                        Bundle bundle = new Bundle();
                        bundle.putString("hepaiId", tiktok.getId());
                        // The comment dialog gets mCurrentPosition rather than the tapped
                        // position. For the page in view the two are the same.
                        bundle.putInt("type", 1);
                        bundle.putInt("position", mCurrentPosition);
                        CommentListDialogFra fragment = new CommentListDialogFra();
                        fragment.setArguments(bundle);
                        fragment.show(getSupportFragmentManager(), "comment");
                        break;
                    case R.id.tvTuiJian:
                        bundle = new Bundle();
                        bundle.putString("hepaiId", tiktok.getId());
                        RecommendListDialogFra fra = new RecommendListDialogFra();
                        fra.setArguments(bundle);
                        fra.show(getSupportFragmentManager(), "recommend");
                        break;
                    case R.id.tvLike:
                        doZan(tiktok, position);
                        break;
                    case R.id.tvFocus:
                        doFocus(tiktok, position);
                        break;
                    case R.id.ivYuePu:
                        // The toast only warns. The check below still runs, so a non-empty
                        // yuepuList opens a reader even when the single yuepu string is empty.
                        if (StringUtil.isEmpty(tiktok.getYuepu())) {
                            ToastUtil.show("未上传乐谱");
                        }
                        if (tiktok.getYuepuList() != null && !tiktok.getYuepuList().isEmpty()) {
                            bundle = new Bundle();
                            // Only the first entry's extension decides the viewer. A ".pdf" sends
                            // just that one URL to the PDF reader, and anything else sends the
                            // whole list to the image reader. The cast needs the list to be an
                            // ArrayList at runtime.
                            if (tiktok.getYuepuList().get(0).endsWith(".pdf")) {
                                bundle.putString("url", tiktok.getYuepuList().get(0));
                                ActivitySwitcher.startFragment(TikTokTopicActivity.this, PdfReaderDownFra.class, bundle);
                            } else {
                                bundle.putStringArrayList("list", (ArrayList<String>) tiktok.getYuepuList());
                                ActivitySwitcher.startFragment(TikTokTopicActivity.this, ImageReaderDownFra.class, bundle);
                            }
                        }
                        break;
                    case R.id.tvCollect:
                        doCollect(tiktok, position);
                        break;
                    case R.id.tvTeam:
                        bundle = new Bundle();
                        // The whole bean goes to the team screen as a Serializable.
                        bundle.putSerializable("data", tiktok);
                        ActivitySwitcher.startFragment(TikTokTopicActivity.this, HePaiTeamSecFra.class, bundle);
                        break;
                    case R.id.ivIn:
                        finish();
                        break;
                }
            }
        });

        // The vertical ViewPagerLayoutManager shows one row per page. Its listener below drives
        // playback, view reporting and load-more.
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放第一条
                autoPlayVideo(0);
                addZuijinpingzhong(listBeans.get(0).getId());
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {


                // Only the page that is current gets released. A neighbour page scrolling out does
                // not stop the video in view.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                //如果是当前位置 则直接返回
                Log.e("TAG", "---onPageSelected--" + mCurrentPosition + "----position---" + position);
                // Settling back on the same page returns early, so the video isn't restarted and
                // no duplicate view report is sent.
                if (mCurrentPosition == position)
                    return;
                // autoPlayVideo runs before mCurrentPosition is updated. It takes the position as
                // an argument and does not read the field.
                autoPlayVideo(position);
                mCurrentPosition = position;

                // Prefetches when the user is within three items of the end. For example, with 20
                // items, reaching position 17 requests page 2 if totalPage is above 1. page is
                // raised before the request, and getList rolls it back if the request fails.
                if (mCurrentPosition >= listBeans.size() - 3) {
                    if (page < totalPage && !isLoadingMore) {
                        isLoadingMore = true;
                        page++;
                        getList();
                    }
                }

                // Each newly settled page is reported as viewed through addZuijinpingzhong.
                addZuijinpingzhong(listBeans.get(position).getId());

            }

        });

        // Stops playback when the row holding the current player scrolls off, except in
        // fullscreen.
        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                // Goes on only when the detached row has a player and a data source, and that data
                // source holds the URL that Jzvd.CURRENT_JZVD is playing. Detaching any other row
                // leaves playback alone.
                if (jzvd != null && !(jzvd == null || Jzvd.CURRENT_JZVD == null || jzvd.jzDataSource == null || !jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()))) {
                    // A player in fullscreen is kept running even though its row has left the
                    // list.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // Starts with page 1. The result clears listBeans and puts mHePaiBean first.
        getList();

    }

    private void autoPlayVideo(int position) {
        // Uses the first attached child as the selected page. This assumes the pager layout keeps
        // the shown page at child index 0. The position only selects the bean whose isTripe flag
        // picks display type FILL_SCROP ("0") or ADAPTER (anything else).
        if (rvTiktok != null && rvTiktok.getChildAt(0) != null) {
            JzvdStdTikTok tiktokPlayer = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);
            HePaiBean tiktok = listBeans.get(position);
            if (tiktokPlayer != null) {
                if ("0".equals(tiktok.getIsTripe())) {
                    JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                } else {
                    JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                }
                tiktokPlayer.startVideoAfterPreloading();
            }
        }
    }

    /**
     * Reports a viewed item and ignores every outcome, since all callbacks are empty. It reads uid
     * from preferences again, with a null default, rather than using the userId field.
     */
    private void addZuijinpingzhong(String hepaiId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", SharePrefUtil.getString(TikTokTopicActivity.this, "uid", null));
        params.put("hepaiId", hepaiId);
        mOkHttpHelper.post_json(this, Url.addZuijinpingzhong, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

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
     * 点赞
     */
    private void doZan(HePaiBean bean, final int position) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", userId);
        params.put("hepaiId", bean.getId());

        // The like state changes only in onSuccess after a "0" result. Failures and errors leave
        // the bean and the row as they were.
        mOkHttpHelper.post_json(this, Url.setHePaiDianZan, params, new BaseCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if ("0".equals(resultBean.result)) {
                    // getViewByPosition can return null when the row isn't bound on screen. The
                    // bean is updated anyway, so a later rebind shows the new count.
                    TextView tvLike = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvLike);
                    // Flips the like state and adjusts the count by one, only after the server
                    // reports success. An empty count counts as 0, and "12" becomes "13" when
                    // liking and "11" when unliking.
                    if ("0".equals(bean.getIfDianzan())) {
                        bean.setIfDianzan("1");
                        bean.setDianzanNum(((StringUtil.isEmpty(bean.getDianzanNum()) ? 0 : Integer.parseInt(bean.getDianzanNum())) + 1) + "");
                    } else {
                        bean.setIfDianzan("0");
                        if (!StringUtil.isEmpty(bean.getDianzanNum()))
                            bean.setDianzanNum((Integer.parseInt(bean.getDianzanNum()) - 1) + "");

                    }
                    if (tvLike != null) {
                        tvLike.setSelected("1".equals(bean.getIfDianzan()));

                        tvLike.setText(bean.getDianzanNum());
                    }

                } else {
                    ToastUtil.show(resultBean.resultNote);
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
     * 收藏
     */
    private void doCollect(HePaiBean bean, final int position) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", userId);
        params.put("hepaiId", bean.getId());

        // Toggles the item's collection on the server, then updates the bean and row only when the
        // result is "0".
        mOkHttpHelper.post_json(this, Url.setHePaiCollection, params, new BaseCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if ("0".equals(resultBean.result)) {
                    TextView tvCollect = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvCollect);
                    // Unlike likes, an empty count stays empty when collecting, and unsetting
                    // stops at "0". For example, "5" becomes "6" or "4", and "0" stays "0" on
                    // uncollect.
                    if ("0".equals(bean.getIfCollection())) {
                        bean.setIfCollection("1");
                        if (!StringUtil.isEmpty(bean.getCollectionNum())) {
                            bean.setCollectionNum((Integer.parseInt(bean.getCollectionNum()) + 1) + "");
                        }
                    } else {
                        bean.setIfCollection("0");
                        if (!StringUtil.isEmpty(bean.getCollectionNum()) && !"0".equals(bean.getCollectionNum())) {
                            bean.setCollectionNum((Integer.parseInt(bean.getCollectionNum()) - 1) + "");
                        }
                    }

                    if (tvCollect != null) {
                        if ("1".equals(bean.getIfCollection())) {
                            // The top compound drawable swaps between the collected and
                            // uncollected icons to match the new state.
                            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
                        } else {
                            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
                        }
                        tvCollect.setText(bean.getCollectionNum());
                    }
                } else {
                    ToastUtil.show(resultBean.resultNote);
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
     * 关注
     */
    private void doFocus(final HePaiBean bean, final int position) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", userId);
        params.put("otherId", bean.getAuthorId());

        // Follows or unfollows the item's author. otherId is the author id, not the item id.
        mOkHttpHelper.post_json(this, Url.setMemberGuanZhu, params, new BaseCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if ("0".equals(resultBean.result)) {

                    // The author id is kept so every other loaded item by the same author can be
                    // updated to the same follow state.
                    String authorId = bean.getAuthorId();
                    if ("0".equals(bean.getIfGuanzhu())) {
                        bean.setIfGuanzhu("1");
                        TextView tvFocus = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvFocus);
                        if (tvFocus != null) {
                            tvFocus.setText("已关注");
                            // After a follow the button in this row is hidden. Unfollowing resets
                            // its text and colour here, and other rows are redrawn by
                            // notifyItemChanged.
                            tvFocus.setVisibility(View.GONE);
                            tvFocus.setTextColor(Color.parseColor("#333333"));
                        }

                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            HePaiBean hePaiBean = mAdapter.getData().get(i);
                            // The tapped position is skipped because its bean and view were
                            // updated directly above.
                            if (StringUtil.isEqual(authorId, hePaiBean.getAuthorId()) && position != i) {
                                hePaiBean.setIfGuanzhu("1");
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                    } else {
                        bean.setIfGuanzhu("0");
                        TextView tvFocus = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvFocus);
                        if (tvFocus != null) {
                            tvFocus.setText("+关注");
                            tvFocus.setTextColor(Color.parseColor("#FF1F34"));
                        }

                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            HePaiBean hePaiBean = mAdapter.getData().get(i);
                            if (StringUtil.isEqual(authorId, hePaiBean.getAuthorId()) && position != i) {
                                hePaiBean.setIfGuanzhu("0");
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                } else {
                    ToastUtil.show(resultBean.resultNote);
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
     * 申请
     */
    private void doJoin(final HePaiBean bean, final int position) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", userId);
        params.put("hepaiId", bean.getId());

        // Sends a join request for an item that needs the author's approval before recording.
        mOkHttpHelper.post_json(this, Url.applyJoinHePai, params, new BaseCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // A result of "0" marks the item as pending ("0") and redraws its row. The next tap
                // on record then shows the "awaiting review" toast instead of applying again. Any
                // other result shows the server's note and changes nothing.
                if ("0".equals(resultBean.result)) {
                    ToastUtil.show("申请已提交");
                    bean.setHepaiAuditState("0");
                    mAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(resultBean.resultNote);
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
     * 合拍权限判断
     */
    private void hePaiAuthorityJudge(HePaiBean item, int position) {
        // A geziSum of "1" makes the record tap do nothing.
        if ("1".equals(item.getGeziSum())) {
            return;
        }
        // Entry is direct when hepaiIfAudit is "0" or the current user is the author. Otherwise
        // the audit state decides what happens.
        if ("0".equals(item.getHepaiIfAudit()) || userId.equals(item.getAuthorId())) {
            // 自己创建的或者不需要审批 直接跳入合拍环节
            joinHePai(item);
        } else {
            // Audit states are handled this way: "0" pending shows a toast, "1" approved opens the
            // editor, and "2" refused asks whether to apply again. Any other value, such as null
            // for never applied, sends a new request.
            if ("0".equals(item.getHepaiAuditState())) {
                ToastUtil.show("已提交合拍申请，待审核");
                item.setHepaiAuditState("0");
                mAdapter.notifyItemChanged(position);
            } else if ("1".equals(item.getHepaiAuditState())) {
                joinHePai(item);
            } else if ("2".equals(item.getHepaiAuditState())) {
                NormalDialog dialog = new NormalDialog(this, "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true);
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // Only the right-hand "确定" button sends a new application. The left button
                        // only closes the dialog.
                        doJoin(item, position);
                    }

                    @Override
                    public void OnLeftClick() {
                    }
                });
                dialog.show();
            } else {
                doJoin(item, position);
            }
        }


    }

    /**
     * 合拍逻辑判定
     */
    private void joinHePai(HePaiBean item) {
        // "5" and "7" have their own builders. Every other value goes to multiVideoToEdit, which
        // picks a screen by the same count.
        if ("5".equals(item.getGeziSum())) {
            fiveVideoToEdit(item);
        } else if ("7".equals(item.getGeziSum())) {
            sevenVideoToEdit(item);
        } else {
            multiVideoToEdit(item);
        }
    }

    private void fiveVideoToEdit(HePaiBean item) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();

        // Builds two views of the same sub-items. filelist holds DataListBean entries whose sort
        // is parsed to int, so a non-numeric sort throws NumberFormatException here. The
        // MineVideoBean items keep sort as a string and add the thumbnail.
        for (HePaiBean.Item subItem : item.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(subItem.getSort());
            dataListBean.video = subItem.getVideo();
            dataListBean.memberId = subItem.getMemberId();
            filelist.add(dataListBean);
        }

        ArrayList<MineVideoBean.ItemsBean> list = new ArrayList<>();

        // Copies the item-level fields the editor needs: title, content, score and its list, the
        // video, the ensemble id and the jiepaiqi settings.
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(item.getTitle());
        mineVideoBean.setContent(item.getContent());
        mineVideoBean.setyuepu(item.getYuepu());
        mineVideoBean.setVideo(item.getVideo());
        mineVideoBean.setHePaiId(item.getId());
        mineVideoBean.setYuepuList(item.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(item.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(item.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(item.getJiepaiqiJiepai());

        for (HePaiBean.Item subItem : item.getItems()) {
            MineVideoBean.ItemsBean subItemBean = new MineVideoBean.ItemsBean();
            subItemBean.setSort(subItem.getSort());
            subItemBean.setVideo(subItem.getVideo());
            subItemBean.setMemberId(subItem.getMemberId());
            subItemBean.setVideoImg(subItem.getVideoImg());
            list.add(subItemBean);
        }
        mineVideoBean.setItems(list);

        // The editor receives both the MineVideoBean and filelist, under the keys "mineVideoBean"
        // and "filelist".
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", filelist);
        ActivitySwitcher.startFragment(TikTokTopicActivity.this, VocalFiveFra.class, bundle);
    }

    /**
     * Builds the same two extras as fiveVideoToEdit, but opens VocalSevenFra.
     */
    private void sevenVideoToEdit(HePaiBean item) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();

        for (HePaiBean.Item subItem : item.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(subItem.getSort());
            dataListBean.video = subItem.getVideo();
            dataListBean.memberId = subItem.getMemberId();
            filelist.add(dataListBean);
        }

        ArrayList<MineVideoBean.ItemsBean> list = new ArrayList<>();

        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(item.getTitle());
        mineVideoBean.setContent(item.getContent());
        mineVideoBean.setyuepu(item.getYuepu());
        mineVideoBean.setVideo(item.getVideo());
        mineVideoBean.setHePaiId(item.getId());
        mineVideoBean.setYuepuList(item.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(item.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(item.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(item.getJiepaiqiJiepai());

        for (HePaiBean.Item subItem : item.getItems()) {
            MineVideoBean.ItemsBean subItemBean = new MineVideoBean.ItemsBean();
            subItemBean.setSort(subItem.getSort());
            subItemBean.setVideo(subItem.getVideo());
            subItemBean.setMemberId(subItem.getMemberId());
            subItemBean.setVideoImg(subItem.getVideoImg());
            list.add(subItemBean);
        }
        mineVideoBean.setItems(list);

        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", filelist);
        ActivitySwitcher.startFragment(TikTokTopicActivity.this, VocalSevenFra.class, bundle);
    }

    /**
     * 多人合拍
     */
    private void multiVideoToEdit(HePaiBean item) {
        // The extras match those of the five- and seven-cell builders. The screen is chosen
        // afterwards from geziSum and gezitype.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();

        for (HePaiBean.Item subItem : item.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(subItem.getSort());
            dataListBean.video = subItem.getVideo();
            dataListBean.memberId = subItem.getMemberId();
            filelist.add(dataListBean);
        }

        bundle.putSerializable("filelist", filelist);

        ArrayList<MineVideoBean.ItemsBean> list = new ArrayList<>();

        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(item.getTitle());
        mineVideoBean.setContent(item.getContent());
        mineVideoBean.setyuepu(item.getYuepu());
        mineVideoBean.setVideo(item.getVideo());
        mineVideoBean.setHePaiId(item.getId());
        mineVideoBean.setYuepuList(item.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(item.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(item.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(item.getJiepaiqiJiepai());

        for (HePaiBean.Item subItem : item.getItems()) {
            MineVideoBean.ItemsBean subItemBean = new MineVideoBean.ItemsBean();
            subItemBean.setSort(subItem.getSort());
            subItemBean.setVideo(subItem.getVideo());
            subItemBean.setMemberId(subItem.getMemberId());
            subItemBean.setVideoImg(subItem.getVideoImg());
            list.add(subItemBean);
        }
        mineVideoBean.setItems(list);

        bundle.putSerializable("mineVideoBean", mineVideoBean);

        // 根据格子数 执行相对应逻辑
        switch (item.getGeziSum()) {
            case "2":
                // For "2", any non-empty gezitype picks the two-two layout, and an empty one picks
                // the plain two layout.
                if (StringUtil.isNoEmpty(item.getGezitype())) {
                    ActivitySwitcher.startFragment(this, VocalTwoTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(this, VocalTwoFra.class, bundle);
                }
                break;
            case "3":
                // For "3", an empty gezitype picks the plain layout, "32" picks three-two, and any
                // other non-empty value picks three-three.
                if (StringUtil.isEmpty(item.getGezitype())) {
                    ActivitySwitcher.startFragment(this, VocalThreeFra.class, bundle);
                } else {
                    if ("32".equals(item.getGezitype())) {
                        ActivitySwitcher.startFragment(this, VocalThreeTwoFra.class, bundle);
                    } else {
                        ActivitySwitcher.startFragment(this, VocalThreeThreeFra.class, bundle);
                    }
                }
                break;
            case "4":
                ActivitySwitcher.startFragment(this, VocalFourFra.class, bundle);
                break;
            case "6":
                ActivitySwitcher.startFragment(this, VocalSixFra.class, bundle);
                break;
            case "8":
                ActivitySwitcher.startFragment(this, VocalEightFra.class, bundle);
                break;
            case "9":
                ActivitySwitcher.startFragment(this, VocalNineFra.class, bundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player that was paused in onPause.
        JzvdStdTikTok.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the activity is in the background.
        JzvdStdTikTok.goOnPlayOnPause();

        // The bounds check avoids an IndexOutOfBounds on an empty list. For example, before the
        // first load the size is 0 and 0 < 0 is false, so nothing is posted.
        if (mCurrentPosition < listBeans.size()) {
            // Posts the current item's id and bean when the screen pauses.
            EventBus.getDefault().post(new EventTikTokItemSelected(listBeans.get(mCurrentPosition).getId(), listBeans.get(mCurrentPosition)));
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, for example to leave fullscreen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Requests page number page for this topic. On page 1 the list is rebuilt, and later pages are
     * appended.
     */
    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("huatiId", huatiId);
        params.put("pageNo", page);
        mOkHttpHelper.post_json(this, Url.getHePaiList, params, new BaseCallback<ResultListBean<HePaiBean>>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back the page that load-more raised, so the next prefetch asks for the
                // same page again. Page 1 is never lowered, so page stays at least 1.
                if (page > 1) {
                    page--;
                }
                isLoadingMore = false;
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiBean> resultListBean) {
                isLoadingMore = false;

                // totalPage is refreshed on every success and limits the next load-more check.
                totalPage = resultListBean.totalPage;

                // Page 1 clears the list, then adds the intent bean and the server's items in that
                // order, so the intent bean is always at index 0.
                if (page == 1) {

                    listBeans.clear();
                    listBeans.add(mHePaiBean);
                    if (resultListBean.dataList != null)
                        listBeans.addAll(resultListBean.dataList);
                } else if (resultListBean.dataList != null) {
                    listBeans.addAll(resultListBean.dataList);
                }

                // After a page 1 success the size is at least 1, because mHePaiBean is always
                // added. The empty state therefore needs an empty list from some other path.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    rvTiktok.setVisibility(View.GONE);
                } else {
                    rvTiktok.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }


                // A full refresh follows both a rebuild and an append.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                isLoadingMore = false;
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                // Sharing does nothing when the current position has no item.
                if (mCurrentPosition >= listBeans.size()) {
                    break;
                }
                HePaiBean hePaiBean = listBeans.get(mCurrentPosition);
                // Fills the static share fields with this item's id, nickname, a fixed description
                // and its cover image before the share dialog is shown.
                AppConsts.SHAREURL = "http://203.0.113.10/h5/#/pages/hepai/hepai?id=" + hePaiBean.getId();
                AppConsts.SHARETIT = hePaiBean.getNickname();
                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                // The cover URL gets the AppConsts.ViDEOEND suffix appended.
                AppConsts.SHAREIMG = hePaiBean.getVideoImg() + AppConsts.ViDEOEND;
                ShareFra shareFra = new ShareFra();
                shareFra.show(getSupportFragmentManager(), "share");
                break;
        }
    }

    /**
     * Runs on the main thread because it writes to a row's TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventHePaiTikTokComment event) {
        // The event's position picks both the row view and the bean from the adapter's data, which
        // is listBeans.
        TextView tvComment = (TextView) mAdapter.getViewByPosition(rvTiktok, event.position, R.id.tv_comment);
        HePaiBean tiktok = mAdapter.getData().get(event.position);
        // Adds one to the comment count, with an empty count read as 0. For example, "9" becomes
        // "10".
        tiktok.setPinglunNum(((StringUtil.isEmpty(tiktok.getPinglunNum()) ? 0 : Integer.parseInt(tiktok.getPinglunNum())) + 1) + "");
        if (!tiktok.getPinglunNum().isEmpty() && !"0".equals(tiktok.getPinglunNum())) {
            // Counts under 10000 are shown as they are. Larger ones are shown in units of ten
            // thousand with one decimal and a "W". For example, 12345 becomes 12345 / 10000f =
            // 1.2345, which formats to "1.2W".
            if ((Integer.parseInt(tiktok.getPinglunNum()) < 10000)) {
                tvComment.setText(tiktok.getPinglunNum());
            } else {
                tvComment.setText(String.format("%.1f", Integer.parseInt(tiktok.getPinglunNum()) / 10000f) + "W");
            }
        } else {
            tvComment.setText("0");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no further events reach this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
