/*
 * Shows one discussion post full screen, as a looping video, a horizontal pager of square images,
 * or text only, along with author, time, text and counts for likes, comments and collections. The
 * post arrives as a serialized TaoLunBean in the launching intent. initView builds the views and
 * pager, initData picks the media mode and fills the details, and initListener wires the buttons.
 * Like, collect and follow each post to the server and change the bean and buttons only when the
 * result is "0". Showing the video or an image page sends the post id to Url.addZuijinpingzhong,
 * and an EventBus comment event raises the comment count.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.dorrivik.yinyuehezou.bean.EventCommentRefreshItem;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.TaoLunBean;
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
import com.dorrivik.yinyuehezou.view.TaoLunCommentListDialogFra;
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

public class TikTokTaoLunActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Image URLs for the pager. The list is handed to ImageViewAdapter and is also indexed by page
     * position in setImageViewShow.
     */
    private ArrayList<String> listBeans = new ArrayList<>();
    private RecyclerView ivRecyclerView;
    private JzvdStdTikTok videoplayer;
    /**
     * The post being shown. It is read from the intent in initData, and the like, collect, follow
     * and comment handlers change its fields in place.
     */
    private TaoLunBean mHePaiBean;
    private ImageViewAdapter mAdapter;
    /**
     * True when the intent asks for text only, in which case neither the video player nor the
     * image pager is shown.
     */
    private boolean onlyText = false;
    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    /**
     * List position passed in by the caller. It is only forwarded to the comment dialog.
     */
    private int mCurrentPosition = 0;
    /**
     * Last image page handled by onPageSelected. It starts at 0 because onInitComplete already
     * covers the first page.
     */
    private int mCurrentPage = 0;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private ViewAttr attr;
    private TextView tvContent;
    private TextView tvLike;
    private String userId;
    private TextView tvName;
    private TextView tvTime;
    private RoundedImageView ivAvatar;
    private TextView tvFocus;
    private ImageView ivShare;
    private TextView tvComment;
    private TextView tvCollect;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData uses mAdapter and the views that
        // initView looks up. EventBus registration here is paired with the unregister in
        // onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tik_tok_daka_view);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // Transparent status bar with light text and a hidden navigation bar, so the media can
        // reach the screen edges.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentBar()
                .keyboardEnable(true)
                .fullScreen(false)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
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
        mAdapter = new ImageViewAdapter(listBeans);
        ivRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // This ViewPagerLayoutManager replaces the LinearLayoutManager set just above and stays
        // attached. setImageViewShow looks up page views through it.
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, LinearLayoutManager.HORIZONTAL);
        ivRecyclerView.setLayoutManager(mViewPagerLayoutManager);
        ivRecyclerView.setAdapter(mAdapter);
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                // The first page is sized and loaded here rather than in onPageSelected. That is
                // because mCurrentPage already equals 0, so selecting page 0 would return early.
                setImageViewShow(0);
                addZuijinpingzhong();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Re-selecting the page already shown is ignored, so the image is not reloaded and
                // the post id is not sent again.
                if (mCurrentPage == position) return;
                mCurrentPage = position;
                setImageViewShow(position);
                addZuijinpingzhong();
            }
        });
    }

    private void setImageViewShow(int position) {
        // This assumes the page at position is laid out. position must be below
        // listBeans.size().
        ImageView view = mViewPagerLayoutManager.findViewByPosition(position).findViewById(R.id.iv);
        String item = listBeans.get(position);

        // square image, as wide as the screen
        FrameLayout.LayoutParams laParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // For example, a screen width of 1080 gives a 1080 by 1080 image view. The size is set
        // before Glide loads, so the image is fitted to the final bounds.
        laParams.width = DensityUtil.getScreenWidth(TikTokTaoLunActivity.this);
        laParams.height = laParams.width;
        view.setLayoutParams(laParams);
        GlideUtils.loadCustomSize(this, item, view);
    }

    private void initData() {
        // The intent must carry a TaoLunBean under "bean". Otherwise mHePaiBean is null and the
        // getAuthorId call below throws.
        mHePaiBean = (TaoLunBean) getIntent().getSerializableExtra("bean");
        mCurrentPosition = getIntent().getIntExtra("position", 0);
        onlyText = getIntent().getBooleanExtra("onlyText", false);
        userId = mHePaiBean.getAuthorId();

        // Text only: both media views are hidden, so only the details filled by initHePaiDetails
        // remain visible.
        if (onlyText) {
            String url1 = "https://ts1.cn.mm.bing.net/th/id/R-C.c5f5b10b9924b4120387096da7778c78?rik=emJcUTyrH0ogFw&riu=http%3a%2f%2fpic4.nipic.com%2f20090820%2f2497860_145429072_2.jpg&ehk=vWO%2b8%2bS8FVJ61eRWfZY01l%2fRTGyxwjEHB53g1p1yEOA%3d&risl=&pid=ImgRaw&r=0";
            listBeans.add(url1);
            mAdapter.notifyDataSetChanged();
            videoplayer.setVisibility(View.GONE);
            ivRecyclerView.setVisibility(View.GONE);
        } else if (mHePaiBean.getImgs() == null || mHePaiBean.getImgs().isEmpty()) {
            videoplayer.setVisibility(View.VISIBLE);
            ivRecyclerView.setVisibility(View.GONE);
            autoPlayVideo();
            addZuijinpingzhong();
        } else {
            videoplayer.setVisibility(View.GONE);
            ivRecyclerView.setVisibility(View.VISIBLE);
            // An image post is sent to the server later, from the pager's onInitComplete and
            // onPageSelected callbacks.
            listBeans.addAll(mHePaiBean.getImgs());
            mAdapter.notifyDataSetChanged();
        }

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

    /**
     * Fills the author, time, text, counts and button states from mHePaiBean. Each count must be
     * non-null and either empty or a decimal integer, or parseInt throws.
     */
    private void initHePaiDetails() {
        GlideUtils.loaderCircle(mHePaiBean.getHeadimg(), ivAvatar);
        tvName.setText(mHePaiBean.getNickname());
        String date = mHePaiBean.getCreateDate();
        // The creation date is parsed with the pattern yyyy-MM-dd HH:mm:ss and then turned into a
        // relative display string by TimeUtil.
        long time = TimeUtil.getTimeStampFromString(date, "yyyy-MM-dd HH:mm:ss");
        tvTime.setText(TimeUtil.convertTimeForFocusList(time));
        tvContent.setText(mHePaiBean.getContent());
        tvLike.setSelected("1".equals(mHePaiBean.getIfDianzan()));
        // Counts below 10000 are shown as they are. Larger counts are divided by 10000 and shown
        // with one decimal and a W, so 25000 becomes 2.5W and 12345 becomes 1.2W. The same rule is
        // used for comments and collections below.
        if (mHePaiBean.getDianzanNum().isEmpty() || "0".equals(mHePaiBean.getDianzanNum())){
            tvLike.setText("0");
        }else {
            if (Integer.parseInt(mHePaiBean.getDianzanNum())<10000){
                tvLike.setText(mHePaiBean.getDianzanNum());
            }else {
                float number = Integer.parseInt(mHePaiBean.getDianzanNum())/10000.0f;
                tvLike.setText(String.format("%.1f",number)+"W");
            }
        }
        //评论数
        if (mHePaiBean.getPinglunNum().isEmpty() || "0".equals(mHePaiBean.getPinglunNum())){
            tvComment.setText("0");
        }else {
            if (Integer.parseInt(mHePaiBean.getPinglunNum())<10000){
                tvComment.setText(mHePaiBean.getPinglunNum());
            }else {
                float number = Integer.parseInt(mHePaiBean.getPinglunNum())/10000.0f;
                tvComment.setText(String.format("%.1f",number)+"W");
            }
        }
        //收藏
        if (mHePaiBean.getCollectionNum().isEmpty() || "0".equals(mHePaiBean.getCollectionNum())){
            tvCollect.setText("0");
        }else {
            if (Integer.parseInt(mHePaiBean.getCollectionNum())<10000){
                tvCollect.setText(mHePaiBean.getCollectionNum());
            }else {
                float number = Integer.parseInt(mHePaiBean.getCollectionNum())/10000.0f;
                tvCollect.setText(String.format("%.1f",number)+"W");
            }
        }
        if ("1".equals(mHePaiBean.getIfCollection())) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.tiktok_btn_collected,0,0);
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.tiktok_btn_collect,0,0);
        }
        // Only "0" counts as not followed, and any other value shows the followed label in white.
        if ("0".equals(mHePaiBean.getIfGuanzhu())){
            tvFocus.setText("+关注");
            tvFocus.setTextColor(Color.parseColor("#FF1F34"));
        }else {
            tvFocus.setText("已关注");
            tvFocus.setTextColor(Color.parseColor("#ffffff"));
        }

        // INVISIBLE keeps the button's space in the layout. The button is hidden when the author
        // is already followed or when SharePrefUtil.isMine says the author is the current user.
        if ("1".equals(mHePaiBean.getIfGuanzhu())||SharePrefUtil.isMine(this,mHePaiBean.getAuthorId())){
            tvFocus.setVisibility(View.INVISIBLE);
        }else {
            tvFocus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the player screen wide with content height and no bottom margin. It then plays the
     * post's video in a loop through the App proxy URL and shows a poster first.
     */
    private void autoPlayVideo() {
        int width = ScreenUtil.getScreenWidth(this);//获取屏幕宽度
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoplayer.getLayoutParams();
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.bottomMargin = 0;
        videoplayer.setLayoutParams(lp);
        LinkedHashMap map = new LinkedHashMap();
        // The data source holds a single quality entry whose key is the label "高清". The proxied
        // URL stands in for the raw video URL.
        map.put("高清", App.getProxy(this).getProxyUrl(mHePaiBean.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(map, "");
        jzDataSource.looping = true;
        videoplayer.setUp(jzDataSource, JzvdStdTikTok.SCREEN_NORMAL);
        JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        // The poster image URL is the video URL with AppConsts.ViDEOEND appended. The share
        // handler builds its share image for video posts the same way.
        Glide.with(videoplayer.getContext()).load(mHePaiBean.getVideo() + AppConsts.ViDEOEND).into(videoplayer.posterImageView);
        // The preloading flag is set before startPreloading, and playback starts once preloading
        // completes.
        videoplayer.preloading = true;
        videoplayer.startPreloading();
        videoplayer.startVideoAfterPreloading();
    }

    /**
     * Sends the current user's uid and the post id to Url.addZuijinpingzhong. Every callback is
     * empty, so neither success nor failure changes the screen.
     */
    private void addZuijinpingzhong() {
        Map map = new HashMap();
        map.put("uid", SharePrefUtil.getString(this, "uid", null));
        map.put("hepaiId", mHePaiBean.getId());
        mOkHttpHelper.post_json(this, Url.addZuijinpingzhong, map, new BaseCallback<ResultBean>() {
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
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Toggles the like on the server. Only when the result is "0" does it flip ifDianzan and
     * adjust the count by one, so a failed or rejected request leaves the bean and button
     * unchanged.
     */
    private void doZan(TaoLunBean data) {

        Map map = new HashMap();
        map.put("uid", SharePrefUtil.getString(this, "uid", null));
        map.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(this, Url.setHePaiDianZan, map, new BaseCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {


            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    if ("0".equals(data.getIfDianzan())) {
                        // For example, a count of "41" becomes "42". When the like is removed, an
                        // empty count is left as it is.
                        data.setIfDianzan("1");
                        // An empty count is taken as 0. The new value is
                        // written as plain digits, without the W form used in initHePaiDetails.
                        data.setDianzanNum((StringUtil.isEmpty(data.getDianzanNum()) ? 0 : Integer.parseInt(data.getDianzanNum())) + 1 + "");
                    } else {
                        data.setIfDianzan("0");
                        if (!StringUtil.isEmpty(data.getDianzanNum()))
                            data.setDianzanNum(Integer.parseInt(data.getDianzanNum()) - 1 + "");
                    }

                    tvLike.setSelected("1".equals(data.getIfDianzan()));
                    tvLike.setText(data.getDianzanNum());
                } else {
                    // A non-"0" result shows the server's resultNote. Network failures and errors
                    // are silent.
                    ToastUtil.show(baseBean.resultNote);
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
     * Toggles the collection on the server. Like doZan, it changes ifCollection, the count, the
     * icon and the label only when the result is "0".
     */
    private void doCollect(TaoLunBean data) {
        Map map = new HashMap();
        map.put("uid", SharePrefUtil.getString(this, "uid", null));
        map.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(this, Url.setHePaiCollection, map, new BaseCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {


            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    if ("0".equals(data.getIfCollection())) {
                        data.setIfCollection("1");
                        //避免收藏数为空
                        if (StringUtil.isEmpty(data.getCollectionNum())){
                            data.setCollectionNum("1");
                        }else {
                            data.setCollectionNum(Integer.parseInt(data.getCollectionNum()) + 1 + "");
                        }
                    } else {
                        data.setIfCollection("0");
                        // Removing a collection never lowers a count that is empty or "0". Any
                        // other count drops by one, so "5" becomes "4".
                        if (StringUtil.isEmpty(data.getCollectionNum())||"0".equals(data.getCollectionNum())){

                        }else {
                            data.setCollectionNum(Integer.parseInt(data.getCollectionNum()) - 1 + "");
                        }

                    }
                    // The icon is picked from the updated flag, matching the choice made in
                    // initHePaiDetails.
                    if ("1".equals(data.getIfCollection())) {
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.tiktok_btn_collected,0,0);
                    } else {
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.tiktok_btn_collect,0,0);
                    }
                    tvCollect.setText(data.getCollectionNum());
                } else {
                    ToastUtil.show(baseBean.resultNote);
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
     * Follows or unfollows the post's author by sending the author id as otherId. After a "0"
     * result, the bean's ifGuanzhu and the button are flipped.
     */
    private void doFocus(TaoLunBean data) {
        Map map = new HashMap();
        map.put("uid", SharePrefUtil.getString(this, "uid", null));
        map.put("otherId", data.getAuthorId());
        mOkHttpHelper.post_json(this, Url.setMemberGuanZhu, map, new BaseCallback<BaseBean>() {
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

                    if ("0".equals(data.getIfGuanzhu())) {
                        data.setIfGuanzhu("1");
                        tvFocus.setText("已关注");
                        // After a new follow, the button is removed with GONE rather than
                        // INVISIBLE as in initHePaiDetails, so its space collapses.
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
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static player calls pause playback when the activity leaves the foreground and
        // resume it when the activity returns.
        JzvdStdTikTok.goOnPlayOnResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        JzvdStdTikTok.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item finishes the activity, and the item is still passed on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFocus:
                doFocus(mHePaiBean);
                break;
            case R.id.ivShare:
                // The share title, description and image are written to static AppConsts fields
                // before ShareFra is shown.
                AppConsts.SHAREURL = "http://203.0.113.10/h5/#/pages/hepai/hepai?id=" + mHePaiBean.getId();
                AppConsts.SHARETIT = "我在合奏吧发布了帖子";
                if (StringUtil.isEmpty(mHePaiBean.getContent())) {
                    AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                } else {
                    AppConsts.SHAREDES = mHePaiBean.getContent();
                }
                // A post with a video shares its poster URL. Otherwise it shares the first image,
                // or an empty string when there are no images.
                if (StringUtil.isEmpty(mHePaiBean.getVideo())) {
                    if (mHePaiBean.getImgs() != null && mHePaiBean.getImgs().size() > 0) {
                        AppConsts.SHAREIMG = mHePaiBean.getImgs().get(0);
                    } else {
                        AppConsts.SHAREIMG = "";
                    }
                } else {
                    AppConsts.SHAREIMG = mHePaiBean.getVideo() + AppConsts.ViDEOEND;
                }

                ShareFra shareFra = new ShareFra();
                shareFra.show(getSupportFragmentManager(), "share");
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvLike:
                //点赞
                doZan(mHePaiBean);
                break;
            case R.id.tvCollect:
                //收藏
                doCollect(mHePaiBean);
                break;
            case R.id.tv_comment:
                //评论
                Bundle b = new Bundle();
                b.putString("taoLunId", mHePaiBean.getId());
                // The dialog is told type 2 and the list position this screen was opened with, along
                // with the post id.
                b.putInt("type", 2);
                b.putInt("position", mCurrentPosition);
                TaoLunCommentListDialogFra taoLunCommentListDialogFra = new TaoLunCommentListDialogFra();
                taoLunCommentListDialogFra.setArguments(b);
                taoLunCommentListDialogFra.show(getSupportFragmentManager(), "comment");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventCommentRefreshItem eventCommentRefreshItem) {
        // Every EventCommentRefreshItem adds exactly one comment, whichever post it came from. An
        // empty count is taken as 0.
        mHePaiBean.setPinglunNum(((StringUtil.isEmpty(mHePaiBean.getPinglunNum()) ? 0 : Integer.parseInt(mHePaiBean.getPinglunNum())) + 1) + "");
        // The new count is shown with the same 10000 threshold and W format as in
        // initHePaiDetails.
        if (mHePaiBean.getPinglunNum().isEmpty() || "0".equals(mHePaiBean.getPinglunNum())){
            tvComment.setText("0");
        }else {
            if (Integer.parseInt(mHePaiBean.getPinglunNum())<10000){
                tvComment.setText(mHePaiBean.getPinglunNum());
            }else {
                float number = Integer.parseInt(mHePaiBean.getPinglunNum())/10000.0f;
                tvComment.setText(String.format("%.1f",number)+"W");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All players are released and this activity is unregistered from EventBus, so the bus no
        // longer holds a reference to the destroyed activity.
        Jzvd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }
}
