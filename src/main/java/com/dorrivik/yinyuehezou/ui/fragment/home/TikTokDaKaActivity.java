/*
 * Shows one check-in post full screen and lets the viewer like it, collect it, follow its author,
 * share it or open its comments. The post arrives as a serialized DaKaBean in the launching
 * intent. initData picks one of three displays: text only, a horizontal image pager, or a looping
 * video. initHePaiDetails then fills the author, time, text and counters from that same bean. The
 * like, collect and follow actions each post the user id with a target id; on a "0" result they
 * flip the matching flag in the bean and redraw the control, so the bean is the state the screen
 * mirrors.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DaKaBean;
import com.dorrivik.yinyuehezou.bean.EventDakaTikTokComment;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.ShareFra;
import com.dorrivik.yinyuehezou.ui.tiktok.ImageViewAdapter;
import com.dorrivik.yinyuehezou.ui.tiktok.JzvdStdTikTok;
import com.dorrivik.yinyuehezou.ui.tiktok.OnViewPagerListener;
import com.dorrivik.yinyuehezou.ui.tiktok.ViewAttr;
import com.dorrivik.yinyuehezou.ui.tiktok.ViewPagerLayoutManager;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.TimeUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.DaKaCommentListDialogFra;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xclcharts.common.DensityUtil;

/**
 * 打卡抖音模式
 */
public class TikTokDaKaActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView ivRecyclerView;
    /**
     * Image URLs behind the pager. The list is passed to the adapter at construction, then filled
     * in place and followed by notifyDataSetChanged.
     */
    private ArrayList<String> listBeans = new ArrayList<>();

    private ViewAttr attr;
    private ImageViewAdapter mAdapter;
    private JzvdStdTikTok videoplayer;
    private TextView tvContent;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private TextView tvLike;
    private TextView tvName;
    private TextView tvTime;
    private ImageView ivBack;
    /**
     * The post on screen, read from the "bean" extra. Every counter and flag shown is read from
     * it, and the action callbacks update it in place.
     */
    private DaKaBean mHePaiBean;
    /**
     * Set from the "onlyText" extra. When true, both the video player and the image pager are
     * hidden.
     */
    private boolean onlyText = false;
    private TextView tvFocus;
    private ImageView ivShare;
    /**
     * HTTP helper used by the like, collect and follow requests.
     */
    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    private String userId;
    private TextView tvCollect;
    private TextView tvComment;
    /**
     * Position from the "position" extra, 0 if absent. It is only forwarded to the comment dialog.
     */
    private int mCurrentPosition = 0;
    /**
     * Index of the page last shown by setImageViewShow. onPageSelected compares against it so that
     * reselecting the same page does not reload its image.
     */
    private int mCurrentPage = 0;
    private RoundedImageView ivAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tik_tok_daka_view);
        // The subscription lets onComment receive comment events until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Order matters: initView creates the adapter that initData fills, and initData loads
        // mHePaiBean, which every click handler wired by initListener reads.
        initView();
        initData();
        initListener();
    }


    private void initView() {
        // Draws behind transparent system bars in full screen with the navigation bar hidden.
        // keyboardEnable lets the layout adjust when the soft keyboard opens.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentBar()
                .keyboardEnable(true)
                .fullScreen(true)
                //虚拟导航键隐藏或者显示
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)//隐藏虚拟导航栏
                .init();

        ivRecyclerView = findViewById(R.id.ivRecyclerView);
        videoplayer = findViewById(R.id.videoplayer);
        tvContent = findViewById(R.id.tvContent);
        tvLike = findViewById(R.id.tvLike);
        tvName = findViewById(R.id.tvName);
        tvTime = findViewById(R.id.tvTime);
        tvLike = findViewById(R.id.tvLike);
        tvFocus = findViewById(R.id.tvFocus);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvComment = findViewById(R.id.tv_comment);
        tvCollect = findViewById(R.id.tvCollect);
        ivBack = findViewById(R.id.ivBack);
        ivShare = findViewById(R.id.ivShare);
        // The list is still empty here; initData fills it once the intent extras are read.
        mAdapter = new ImageViewAdapter(listBeans);
        ivRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The paging layout manager snaps the horizontal list to one image per page and reports
        // page changes through the listener set below.
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
        ivRecyclerView.setLayoutManager(mViewPagerLayoutManager);
        ivRecyclerView.setAdapter(mAdapter);

        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                setImageViewShow(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Reloads only when the selected page differs from mCurrentPage, which starts
                // from the first page.
                if (mCurrentPage == position) {
                    return;
                } else {
                    mCurrentPage = position;
                    setImageViewShow(position);
                }

            }
        });

    }

    private void setImageViewShow(int position) {
        // Only the pager child at the given position is resized and reloaded, so that page
        // must already be laid out when this runs.
        ImageView imageView = mViewPagerLayoutManager.findViewByPosition(position).findViewById(R.id.iv);
        String url = listBeans.get(position);
        // The cast requires the item's image view to sit inside a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // Makes the image a square as wide as the screen. For example, on a screen 1080 pixels
        // wide it becomes 1080 by 1080.
        layoutParams.width = DensityUtil.getScreenWidth(this);
        layoutParams.height = layoutParams.width;
        imageView.setLayoutParams(layoutParams);
        // The list position and the pager position are the same index, so the URL matches the page
        // being resized.
        GlideUtils.loadCustomSize(this, url, imageView);
    }


    private void initData() {
        // The "bean" extra must be present; it is read below without a null check.
        mHePaiBean = (DaKaBean) getIntent().getSerializableExtra("bean");
        mCurrentPosition = getIntent().getIntExtra("position", 0);
        onlyText = getIntent().getBooleanExtra("onlyText", false);
        // Every request below sends the signed-in user's id as "uid".
        userId = SharePrefUtil.getString(this, "uid", "");
        // Text-only mode still adds one image URL to the list, but it hides the pager, so only the
        // text and the counters show.
        if (onlyText) {
            listBeans.add("https://ts1.cn.mm.bing.net/th/id/R-C.c5f5b10b9924b4120387096da7778c78?rik=emJcUTyrH0ogFw&riu=http%3a%2f%2fpic4.nipic.com%2f20090820%2f2497860_145429072_2.jpg&ehk=vWO%2b8%2bS8FVJ61eRWfZY01l%2fRTGyxwjEHB53g1p1yEOA%3d&risl=&pid=ImgRaw&r=0");
            mAdapter.notifyDataSetChanged();
            videoplayer.setVisibility(View.GONE);
            ivRecyclerView.setVisibility(View.GONE);
        } else if (mHePaiBean.getImgs() != null && !mHePaiBean.getImgs().isEmpty()) {
            videoplayer.setVisibility(View.GONE);
            ivRecyclerView.setVisibility(View.VISIBLE);
            listBeans.addAll(mHePaiBean.getImgs());
            mAdapter.notifyDataSetChanged();
        } else {
            videoplayer.setVisibility(View.VISIBLE);
            ivRecyclerView.setVisibility(View.GONE);
            autoPlayVideo();
        }
        // Author, time, text and counters are filled in every display mode.
        initHePaiDetails();
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        tvFocus.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvLike.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvComment.setOnClickListener(this);
    }

    private void initHePaiDetails() {
        GlideUtils.loaderCircle(mHePaiBean.getHeadimg(), ivAvatar);
        tvName.setText(mHePaiBean.getNickname());
        // The creation date must match "yyyy-MM-dd HH:mm:ss". It is turned into a timestamp and
        // then formatted by TimeUtil.
        tvTime.setText(TimeUtil.convertTimeForFocusList(TimeUtil.getTimeStampFromString(mHePaiBean.getCreateDate(), "yyyy-MM-dd HH:mm:ss")));
        tvContent.setText(mHePaiBean.getContent());

        // Only "1" marks the post as liked; any other value, including null, leaves the button
        // unselected.
        boolean selected = "1".equals(mHePaiBean.getIfDianzan());
        tvLike.setSelected(selected);
        // Each counter arrives as a string and must be non-null here. An empty string or "0" shows
        // "0", and values under 10000 show as they are. Larger values are divided by 10000 and
        // shown with one decimal and a "W" suffix, so "23456" shows "2.3W". String.format uses the
        // default locale for the decimal separator.
        if (!mHePaiBean.getDianzanNum().isEmpty() && !"0".equals(mHePaiBean.getDianzanNum())) {
            if (Integer.parseInt(mHePaiBean.getDianzanNum()) < 10000) {  //小于万
                tvLike.setText(mHePaiBean.getDianzanNum());
            } else {
                float num = (float) Integer.parseInt(mHePaiBean.getDianzanNum()) / 10000;
                tvLike.setText(String.format("%.1f", num) + "W");
            }
        } else {
            tvLike.setText("0");
        }

        if (!mHePaiBean.getPinglunNum().isEmpty() && !"0".equals(mHePaiBean.getPinglunNum())) {
            if (Integer.parseInt(mHePaiBean.getPinglunNum()) < 10000) {  //小于万
                tvComment.setText(mHePaiBean.getPinglunNum());
            } else {
                float num = (float) Integer.parseInt(mHePaiBean.getPinglunNum()) / 10000;
                tvComment.setText(String.format("%.1f", num) + "W");
            }
        } else {
            tvComment.setText("0");
        }

        if (!mHePaiBean.getCollectionNum().isEmpty() && !"0".equals(mHePaiBean.getCollectionNum())) {
            if (Integer.parseInt(mHePaiBean.getCollectionNum()) < 10000) {  //小于万
                tvCollect.setText(mHePaiBean.getCollectionNum());
            } else {
                float num = (float) Integer.parseInt(mHePaiBean.getCollectionNum()) / 10000;
                tvCollect.setText(String.format("%.1f", num) + "W");
            }
        } else {
            tvCollect.setText("0");
        }

        // The collect icon follows the flag: "1" shows the collected icon, and any other value
        // shows the plain one.
        if ("1".equals(mHePaiBean.getIfCollection())) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
        }

        // Only "0" shows the unfollowed label in red; any other value, null included, shows the
        // followed label in white.
        if ("0".equals(mHePaiBean.getIfGuanzhu())) {
            tvFocus.setText("+关注");
            tvFocus.setTextColor(Color.parseColor("#FF1F34"));
        } else { //当前用户已经关注改用户
            tvFocus.setText("已关注");
            tvFocus.setTextColor(Color.parseColor("#ffffff"));
        }

        // INVISIBLE hides the follow button but keeps its space. This happens when the author is
        // already followed or when SharePrefUtil.isMine reports the author as the current user.
        if ("1".equals(mHePaiBean.getIfGuanzhu()) || SharePrefUtil.isMine(this, mHePaiBean.getAuthorId()))
            tvFocus.setVisibility(View.INVISIBLE);
        else
            tvFocus.setVisibility(View.VISIBLE);
    }

    private void autoPlayVideo() {
        // The player keeps the screen width, and its height wraps to the content.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoplayer.getLayoutParams();
        int width = ScreenUtil.getScreenWidth(this);
        layoutParams.width = width;    //修改宽高
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.bottomMargin = 0;
        videoplayer.setLayoutParams(layoutParams);
        // The map holds a single quality entry. The player gets the URL returned by the proxy,
        // while the poster below loads the raw video URL with AppConsts.ViDEOEND appended.
        LinkedHashMap<String, String> videoMap = new LinkedHashMap<>();

        videoMap.put("高清", App.getProxy(this).getProxyUrl(mHePaiBean.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(videoMap, "");
        // Looping makes the clip restart when it reaches the end.
        jzDataSource.looping = true;
        videoplayer.setUp(jzDataSource, JzvdStdTikTok.SCREEN_NORMAL);
        // The display type is set through a static call on the player class, not on this player
        // instance.
        JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        Glide.with(videoplayer.getContext())
                .load(mHePaiBean.getVideo() + AppConsts.ViDEOEND)

                .into(videoplayer.posterImageView);
        // The preloading flag is set before the two calls that start buffering and then playback.
        videoplayer.preloading = true;
        videoplayer.startPreloading();
        videoplayer.startVideoAfterPreloading();
    }

    /**
     * Sends the user and post ids to toggle the like. On result "0", it flips the local flag and
     * moves the count by one, so an unliked "5" becomes a liked "6". Any other result shows
     * resultNote in a toast. Failures and errors reach empty callbacks, so the screen stays as it
     * was.
     */
    private void doZan(DaKaBean data) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(this, Url.setHePaiDianZan, params, new BaseCallback<BaseBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    //点赞
                    if ("0".equals(data.getIfDianzan())) {
                        data.setIfDianzan("1");
                        // An empty count counts as 0, so the first like shows "1".
                        data.setDianzanNum("" + ((StringUtil.isEmpty(data.getDianzanNum()) ? 0 : Integer.parseInt(data.getDianzanNum())) + 1));
                    } else {
                        data.setIfDianzan("0");
                        // Unliking leaves an empty count empty instead of parsing it.
                        if (!StringUtil.isEmpty(data.getDianzanNum()))
                            data.setDianzanNum("" + (Integer.parseInt(data.getDianzanNum()) - 1));
                    }
                    boolean selected = "1".equals(data.getIfDianzan());
                    tvLike.setSelected(selected);
                    // The count is written as a plain number here, without the "W" format used at
                    // load.
                    tvLike.setText(data.getDianzanNum());
                } else {
                    ToastUtil.show(baseBean.resultNote);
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
     * Follows the same request and toggle pattern as doZan, but for the collect flag and count.
     * Any result other than "0" shows resultNote.
     */
    private void doCollect(DaKaBean data) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(this, Url.setHePaiCollection, params, new BaseCallback<BaseBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    //收藏
                    if ("0".equals(data.getIfCollection())) {
                        data.setIfCollection("1");
                        // When collecting, an empty count stays empty instead of becoming "1".
                        if (!StringUtil.isEmpty(data.getCollectionNum())) {
                            data.setCollectionNum("" + (Integer.parseInt(data.getCollectionNum()) + 1));
                        }
                    } else {
                        data.setIfCollection("0");
                        // When uncollecting, the count is lowered only if it is non-empty and not
                        // "0", so it does not go below zero.
                        if (!StringUtil.isEmpty(data.getCollectionNum()) && !"0".equals(data.getCollectionNum())) {
                            data.setCollectionNum("" + (Integer.parseInt(data.getCollectionNum()) - 1));
                        }
                    }
                    if ("1".equals(data.getIfCollection())) {
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
                    } else {
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
                    }
                    // The icon is chosen from the updated flag, and the count is shown as a plain
                    // number.
                    tvCollect.setText(data.getCollectionNum());
                } else {
                    ToastUtil.show(baseBean.resultNote);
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
     * Sends the post's author id as otherId. On result "0", it flips the follow flag and updates
     * the button.
     */
    private void doFocus(DaKaBean data) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", data.getAuthorId());
        mOkHttpHelper.post_json(this, Url.setMemberGuanZhu, params, new BaseCallback<BaseBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    data.getAuthorId();
                    // Following hides the button entirely with GONE. Unfollowing restores the red
                    // label text and color.
                    if ("0".equals(data.getIfGuanzhu())) {
                        data.setIfGuanzhu("1");
                        tvFocus.setText("已关注");
                        tvFocus.setVisibility(View.GONE);
                        tvFocus.setTextColor(Color.parseColor("#333333"));
                    } else {
                        data.setIfGuanzhu("0");
                        tvFocus.setText("+关注");
                        tvFocus.setTextColor(Color.parseColor("#FF1F34"));
                    }
                } else {
                    ToastUtil.show(baseBean.resultNote);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Player playback is paused and resumed together with the activity through static calls on
        // JzvdStdTikTok.
        JzvdStdTikTok.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStdTikTok.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The toolbar home item finishes the activity, and the super call still runs afterwards.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                // The static share fields on AppConsts are set just before the share dialog opens,
                // with the post id appended to the page address.
                AppConsts.SHAREURL = "http://203.0.113.1/h5/#/pages/hepai/hepai?id=" + mHePaiBean.getId();
                AppConsts.SHARETIT = "我在合奏吧打卡";
                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                // Posts without a video share their first image, or an empty image if the list is
                // empty or missing.
                if (StringUtil.isEmpty(mHePaiBean.getVideo())) {
                    if (mHePaiBean.getImgs() != null && mHePaiBean.getImgs().size() > 0) {
                        AppConsts.SHAREIMG = mHePaiBean.getImgs().get(0);
                    } else {
                        AppConsts.SHAREIMG = "";
                    }
                } else {
                    // Video posts share the video URL with AppConsts.ViDEOEND appended, the same
                    // address used for the poster.
                    AppConsts.SHAREIMG = mHePaiBean.getVideo() + AppConsts.ViDEOEND;
                }
                ShareFra shareDialogFragment = new ShareFra();
                shareDialogFragment.show(getSupportFragmentManager(), "share");
                break;
            case R.id.tvCollect:
                doCollect(mHePaiBean);
                break;
            case R.id.tvFocus:
                doFocus(mHePaiBean);
                break;
            case R.id.tvLike:
                doZan(mHePaiBean);
                break;
            case R.id.tv_comment:
                // The comment dialog gets the post id, type 2 and the position passed in with the
                // launching intent.
                Bundle bundle = new Bundle();
                bundle.putString("dakaId", mHePaiBean.getId());
                bundle.putInt("type", 2);
                bundle.putInt("position", mCurrentPosition);
                DaKaCommentListDialogFra dialog = new DaKaCommentListDialogFra();
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "comment");
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventDakaTikTokComment event) {
        // Adds one for each comment event; an empty count counts as 0. Crossing the
        // threshold switches formats: "9999" becomes "10000", shown as "1.0W".
        mHePaiBean.setPinglunNum("" + ((StringUtil.isEmpty(mHePaiBean.getPinglunNum()) ? 0 : Integer.parseInt(mHePaiBean.getPinglunNum())) + 1));
        // This uses the same thresholds as initHePaiDetails. The count can't be empty or "0" here,
        // since it was just set to at least 1.
        if (!mHePaiBean.getPinglunNum().isEmpty() && !"0".equals(mHePaiBean.getPinglunNum())) {
            if (Integer.parseInt(mHePaiBean.getPinglunNum()) < 10000) {  //小于万
                tvComment.setText(mHePaiBean.getPinglunNum());
            } else {
                float num = (float) Integer.parseInt(mHePaiBean.getPinglunNum()) / 10000;
                tvComment.setText(String.format("%.1f", num) + "W");
            }
        } else {
            tvComment.setText("0");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate, and every video player is
        // released as the activity goes away.
        EventBus.getDefault().unregister(this);
        Jzvd.releaseAllVideos();
    }

}
