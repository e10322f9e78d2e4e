/*
 * Shows the posts passed in through the intent as a vertical pager, where each page plays its own
 * video or image banner and offers like, collect, comment, follow, share, score and join actions.
 * onCreate finds the item whose id equals the hepaiId extra and starts the pager there, and
 * MyPagerAdapter creates a page view and a player for each instantiated position. Each time a page
 * becomes current, findviewid rebinds the shared view fields to it, attaches click handlers and
 * requests that item's details. The details callback for the post type stores the result in
 * videDetailBean, pauses the other players, resumes the current one and fills the page. Later
 * actions read videDetailBean, and the lifecycle methods pause, resume and finally release the
 * players.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.TeamAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.HuaTiItemBean;
import com.dorrivik.yinyuehezou.bean.PlayerInfo;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.AttentionTeamSecFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaTopicFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalEightFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFiveFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFourFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalNineFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalOneFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSevenFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSixFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.ImageReaderDownFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.PdfReaderDownFra;
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.CommentListDialogFra;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.dorrivik.yinyuehezou.view.RecommendListDialogFra;
import com.dorrivik.yinyuehezou.widget.ExpandableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Vertical pager of posts in which each page owns its own TXVodPlayer, created by MyPagerAdapter.
 * The view fields below are not tied to one page: findviewid rebinds them to whichever page is
 * current. videDetailBean holds the details of the last item whose details request succeeded
 * while its page was current, and every click handler reads it. This activity is also the
 * ITXVodPlayListener for each player that has finished a details load.
 */
public class VideoPlayActivity extends BaseFragAct implements ITXVodPlayListener {
    /**
     * Tag for the TXCLog messages written in onPlayEvent.
     */
    private static final String TAG = "VideoPlayActivity";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    private View viBottom;
    private TXCloudVideoView mTXCloudVideoView;
    private LinearLayout llVideo;
    private LinearLayout llVideoHeight;
    private LinearLayout llTeam;
    private RoundedImageView riIcon;
    private ImageView imVip;
    private ImageView ivYuePu;
    private ImageView ivIn;
    private TextView tvName;
    private TextView tvFocus;
    private TextView tvTime;
    private TextView tvTeam;
    private TextView tvTitle;
    private TextView tvTuiJian;
    private TextView tvLike;
    private TextView tvComment;
    private TextView tvCollect;
    private ExpandableTextView tvContent;
    private RTextView rtRecord;
    private RelativeLayout rlVideo;
    private RelativeLayout rlPlayer;
    private ImageView mImStart;
    /**
     * Rebuilt on every bind by setOnClick, always over the same peopleList, so refilling
     * peopleList updates the team list of whichever page was bound last.
     */
    private TeamAdapter teamAdapter;
    private RecyclerView ryTeam;
    private BGABanner banner;
    /**
     * Player of the current page, set only by the details callbacks. restartPlay, the play/pause
     * toggle and the lifecycle methods act on it, not on the player that raised an event.
     */
    private TXVodPlayer mTXVodPlayer;
    /**
     * Changed in onPageSelected, and from -1 to 0 by the details callbacks. The details requests
     * read it when they are sent and again when they are answered, so a page change in between
     * drops the answer.
     */
    private int mCurrentPosition;//当前播放视频位置
    private MyPagerAdapter mPagerAdapter;
    /**
     * Replaced in onCreate by the list from the intent extra. The adapter's count and each page's
     * URL and id come from it, and deleteHepai removes items from it.
     */
    private List<DataListBean> mTCLiveInfoList = new ArrayList<>();//视频集合
    @BindView(R.id.vertical_view_pager)
    VerticalViewPager mVerticalViewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Only getHePaiDetails refills it, by clearing it and adding the response's hepaiPeople, and
     * then it notifies the adapter that was bound last.
     */
    private List<DataListBean> peopleList = new ArrayList<>();//创作团队
    private int mInitTCLiveInfoPosition = 0;
    private int page = 1;
    private int totalPage;
    //跳转页面后视频返回是否暂停播放
    private boolean isPause = false;
    /**
     * type chooses the details request and the share layout, with the values "0", "1" and "2". It
     * starts as the intent extra, and findviewid overwrites it from the current item's leixing
     * when that is set, so share, onPlayEvent and later binds see the kind of the item that was
     * bound last.
     */
    private String hepaiId, type;
    @BindView(R.id.vitool)
    View vitool;
    /**
     * Null until the first details response arrives, then replaced by each successful response
     * for the current page.
     */
    ResultBean videDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play2);
        // Fills the @BindView fields, so vitool, the header buttons, the pager and the refresh
        // layout can be used from here on.
        ButterKnife.bind(this);
        // Reads the system status bar height by its resource name, keeping 0 when the resource is
        // missing, and gives vitool that height so the header sits below the transparent status
        // bar set up next.
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        lp.height = statusBarHeight;
        vitool.setLayoutParams(lp);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();
        // The extras supply the list of posts, the id of the item to open first and the starting
        // post type.
        mTCLiveInfoList = (List<DataListBean>) getIntent().getSerializableExtra("mTCLiveInfoList");
        hepaiId = getIntent().getStringExtra("hepaiId");
        type = getIntent().getStringExtra("type");
        ivBack.setOnClickListener(v -> {
            finish();
        });
        // Share does nothing until some details have loaded. The switch fills the global AppConsts
        // share fields from videDetailBean and decides whether the menu offers delete and report.
        // For a type other than "0", "1" or "2" both flags stay true and the share fields keep
        // whatever values they had before.
        ivShare.setOnClickListener(v -> {
            if (null == videDetailBean) {
                return;
            }
            boolean showDel = true, ifShowJuBao = true;
            switch (type) {
                case "0":
                    AppConsts.SHAREURL = Url.hepai + videDetailBean.id;
                    AppConsts.SHARETIT = videDetailBean.title;
                    AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                    AppConsts.SHAREIMG = videDetailBean.video + AppConsts.ViDEOEND;
                    ifShowJuBao = true;
                    showDel = true;
                    break;
                case "1":
                    AppConsts.SHAREURL = Url.daka + videDetailBean.id;
                    // dakatime is parsed as an integer and divided by 60 with truncation, so "125"
                    // gives 2. The BigDecimal built from that int returns the same 2 from
                    // intValue().
                    int daytime = (Integer.parseInt(videDetailBean.dakatime)) / 60;
                    BigDecimal bigDecimal = new BigDecimal(daytime);
                    AppConsts.SHARETIT = videDetailBean.huatiName + "打卡第" + videDetailBean.dakaDay + "天，今日打卡" + bigDecimal.intValue() + "分钟";
                    if (StringUtil.isEmpty(videDetailBean.content)) {
                        AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                    } else {
                        AppConsts.SHAREDES = videDetailBean.content;
                    }
                    // Without a video the first image is shared, or an empty string when there are
                    // no images. With a video, the video address followed by AppConsts.ViDEOEND is
                    // used.
                    if (StringUtil.isEmpty(videDetailBean.video)) {
                        if (videDetailBean.imgs.size() > 0) {
                            AppConsts.SHAREIMG = videDetailBean.imgs.get(0);
                        } else {
                            AppConsts.SHAREIMG = "";
                        }
                    } else {
                        AppConsts.SHAREIMG = videDetailBean.video + AppConsts.ViDEOEND;
                    }
                    ifShowJuBao = true;
                    showDel = false;
                    break;
                case "2":
                    AppConsts.SHAREURL = Url.taolun + videDetailBean.id;
                    if (StringUtil.isEmpty(videDetailBean.content)) {
                        AppConsts.SHARETIT = "我在合奏吧发布了帖子";
                    } else {
                        AppConsts.SHARETIT = videDetailBean.content;
                    }
                    AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                    if (StringUtil.isEmpty(videDetailBean.video)) {
                        if (videDetailBean.imgs.size() > 0) {
                            AppConsts.SHAREIMG = videDetailBean.imgs.get(0);
                        } else {
                            AppConsts.SHAREIMG = "";
                        }
                    } else {
                        AppConsts.SHAREIMG = videDetailBean.video + AppConsts.ViDEOEND;
                    }
                    ifShowJuBao = false;
                    showDel = false;
                    break;
            }
            // Download is offered only when ifxiazai is non-empty and not "0".
            boolean canDownload;
            if (StringUtil.isEmpty(videDetailBean.ifxiazai) || videDetailBean.ifxiazai.equals("0")) {
                canDownload = false;
            } else {
                canDownload = true;
            }
            // showDel is copied into a final local so the anonymous menu listener below can read
            // it.
            final boolean finalShowDel = showDel;
            new HePaiDetailsShareFra().setOnMenuItemClick(videDetailBean.authorId, canDownload, showDel, ifShowJuBao, new HePaiDetailsShareFra.OnMenuItemClick() {
                @Override
                public void onItemClick(String sort) {
                    // sort is the menu choice that the dialog reports: "1" downloads after the
                    // storage permission is granted, "2" deletes after a confirmation, "3" and "4"
                    // change visibility, and any other value reports or forwards.
                    switch (sort) {
                        case "1":
                            requestPermissions();
                            break;
                        case "2":
                            new NormalDialog(VideoPlayActivity.this, "提示", "确认删除该视频？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {

                                @Override
                                public void OnLeftClick() {

                                }

                                @Override
                                public void OnRightClick() {
                                    deleteHepai();
                                }
                            }).show();
                            break;
                        case "3":
                            // Choice "3" maps sheinengkan "1" to "3" and "2" to "0", and leaves
                            // other values unchanged. ifYincang then becomes "1" only when the
                            // result is "3". Choice "4" below reverses exactly these two moves.
                            if (videDetailBean.sheinengkan.equals("1")) {
                                videDetailBean.sheinengkan = "3";
                            } else if (videDetailBean.sheinengkan.equals("2")) {
                                videDetailBean.sheinengkan = "0";
                            }
                            if (videDetailBean.sheinengkan.equals("3")) {
                                videDetailBean.ifYincang = "1";
                            } else {
                                videDetailBean.ifYincang = "0";
                            }
                            updateHepaiQuanxian();
                            break;
                        case "4":
                            // Maps sheinengkan "0" to "2" and "3" to "1". In every case ifYincang
                            // is set to "0" before the update is sent.
                            if (videDetailBean.sheinengkan.equals("0")) {
                                videDetailBean.sheinengkan = "2";
                            } else if (videDetailBean.sheinengkan.equals("3")) {
                                videDetailBean.sheinengkan = "1";
                            }
                            videDetailBean.ifYincang = "0";
                            updateHepaiQuanxian();
                            break;
                        default:
                            // finalShowDel is true only for type "0", so hepai items open the
                            // report screen while daka and discussion items are forwarded instead.
                            if (finalShowDel) {
                                Intent intent = new Intent(VideoPlayActivity.this, JubaoActivity.class);
                                intent.putExtra("otherId", videDetailBean.id);
                                // The item's own type "0", "1" or "2" becomes report type "4", "5"
                                // or "6". Request code 555 is matched in onActivityResult, which
                                // applies the returned visibility settings.
                                if (videDetailBean.type.equals("0")) {
                                    intent.putExtra("type", "4");
                                } else if (videDetailBean.type.equals("1")) {
                                    intent.putExtra("type", "5");
                                } else if (videDetailBean.type.equals("2")) {
                                    intent.putExtra("type", "6");
                                }
                                startActivityForResult(intent, 555);
                            } else {
                                hepai_zhuanfa();
                            }
                            break;
                    }
                }
            }).show(getSupportFragmentManager(), "");
        });

        // Load-more is off, and pull-to-refresh is enabled only while page 0 is current (see
        // onPageSelected). onRefresh only resets page to 1.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
        // initViews runs once for each item whose id equals hepaiId and starts the pager at that
        // index. When no item matches, the pager never gets an adapter and mPagerAdapter stays
        // null.
        for (int i = 0; i < mTCLiveInfoList.size(); i++) {
            if (mTCLiveInfoList.get(i).id.equals(hepaiId)) {
                initViews(i);
            }
        }
    }

    private void initViews(int startPosition) {
        // Two pages are kept alive on each side, so up to five pages exist at once, each with its
        // own player that is already loading.
        mVerticalViewPager.setOffscreenPageLimit(2);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Acts only while mCurrentPosition is -1. It binds the view of item 0's
                // PlayerInfo, or the first child when item 0 has none.
                if (-1 == mCurrentPosition) {
                    View viewAt = mVerticalViewPager.getChildAt(0);
                    PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(0);
                    if (null != playerInfo) {
                        findviewid(playerInfo.view);
                    } else {
                        findviewid(viewAt);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The position is recorded before binding, because findviewid and the details
                // request read mCurrentPosition to choose the item and later to reject stale
                // answers.
                mCurrentPosition = position;
                if (mCurrentPosition == 0) {
                    refreshLayout.setEnableRefresh(true);
                } else {
                    refreshLayout.setEnableRefresh(false);
                }
                // The PlayerInfo view for the position is preferred. The child at that index is
                // used only when the position has no PlayerInfo.
                View viewAt = mVerticalViewPager.getChildAt(position);
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (null != playerInfo) {
                    findviewid(playerInfo.view);
                } else {
                    findviewid(viewAt);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Binds a page when it settles exactly at offset 0, which also covers the first page
        // shown. Together with onPageSelected, the same page can be bound, and its details
        // requested, more than once; the position check in the callbacks ignores answers for a
        // page that is no longer current.
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                if (position != 0) {
                    return;
                }
                //监听到滑动到当前页，则播放视频
                if (position == 0.0f) {
                    ViewGroup viewAt = (ViewGroup) page;
                    findviewid(viewAt);
                }
            }
        });

        // The listener and transformer are attached before the adapter and the start position are
        // set, so settling on the start item goes through them.
        mPagerAdapter = new MyPagerAdapter();
        mVerticalViewPager.setAdapter(mPagerAdapter);
        mVerticalViewPager.setCurrentItem(startPosition);
    }

    /**
     * Rebinds every shared view field to page v, attaches new click handlers and requests the
     * details of the item at mCurrentPosition, not of v itself. A null view leaves everything
     * unchanged.
     */
    private void findviewid(View v) {
        if (null == v) {
            return;
        }
        mTXCloudVideoView = v.findViewById(R.id.videoView);
        llVideo = v.findViewById(R.id.llVideo);
        llVideoHeight = v.findViewById(R.id.llVideoHeight);
        llTeam = v.findViewById(R.id.llTeam);
        riIcon = v.findViewById(R.id.riIcon);
        imVip = v.findViewById(R.id.imVip);
        ivYuePu = v.findViewById(R.id.ivYuePu);
        ivIn = v.findViewById(R.id.ivIn);
        viBottom = v.findViewById(R.id.viBottom);
        tvName = v.findViewById(R.id.tvName);
        tvFocus = v.findViewById(R.id.tvFocus);
        tvTime = v.findViewById(R.id.tvTime);
        tvTeam = v.findViewById(R.id.tvTeam);
        tvTitle = v.findViewById(R.id.tvTitle);
        tvTuiJian = v.findViewById(R.id.tvTuiJian);
        tvLike = v.findViewById(R.id.tvLike);
        tvComment = v.findViewById(R.id.tvComment);
        tvCollect = v.findViewById(R.id.tvCollect);
        rtRecord = v.findViewById(R.id.rtRecord);
        ryTeam = v.findViewById(R.id.ryTeam);
        tvContent = v.findViewById(R.id.tvContent);
        mImStart = v.findViewById(R.id.imStart);
        banner = v.findViewById(R.id.banner);
        rlVideo = v.findViewById(R.id.rlVideo);
        rlPlayer = v.findViewById(R.id.rlPlayer);
        // The expandable text is given its current width, then made to pass touches to the
        // ClickableSpans from showRequestRecord, with a transparent highlight so a pressed link
        // shows no background.
        tvContent.initWidth(tvContent.getWidth());
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        setOnClick();
        // When the item's leixing is set it overrides type: "1" loads hepai details as type "0",
        // "2" loads discussion details as "2", and "3" loads daka details as "1". Without leixing
        // the existing type decides. Any other value sends no request, and the page keeps whatever
        // it showed.
        if (StringUtil.isEmpty(mTCLiveInfoList.get(mCurrentPosition).leixing)) {
            switch (type) {
                case "0":
                    getHePaiDetails();
                    break;
                case "1":
                    getDakaDetails();
                    break;
                case "2":
                    getTaolunDetails();
                    break;
            }
        } else {
            switch (mTCLiveInfoList.get(mCurrentPosition).leixing) {
                case "1":
                    type = "0";
                    getHePaiDetails();
                    break;
                case "2":
                    type = "2";
                    getTaolunDetails();
                    break;
                case "3":
                    type = "1";
                    getDakaDetails();
                    break;
            }
        }
    }

    /**
     * Does nothing when the bound page has no video view. Every handler reads videDetailBean at
     * click time, so it acts on whichever details were stored last.
     */
    private void setOnClick() {
        if (null == mTXCloudVideoView) {
            return;
        }
        // A new horizontal team list layout and adapter are made on every bind, all backed by
        // peopleList.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ryTeam.setLayoutManager(mLayoutManager);
        teamAdapter = new TeamAdapter(this, peopleList);
        ryTeam.setAdapter(teamAdapter);
        teamAdapter.setOnItemClickListener(new TeamAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int postion) {
                Bundle bundle = new Bundle();
                bundle.putString("otherId", peopleList.get(postion).memberId);
                // A member whose id equals the stored uid opens the own-profile screen; any other
                // member opens the user screen.
                if (peopleList.get(postion).memberId.equals(SharePrefUtil.getString(VideoPlayActivity.this, "uid", null))) {
                    ActivitySwitcher.start(mContext, MineDetailActivity.class, bundle);
                } else {
                    ActivitySwitcher.start(mContext, UserDetailActivity.class, bundle);
                }
            }
        });
        // Tapping the video area pauses the current player and shows the start icon when it is
        // playing, or resumes it through restartPlay otherwise.
        llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTXVodPlayer.isPlaying()) {
                    mImStart.setVisibility(View.VISIBLE);
                    mTXVodPlayer.pause();
                } else {
                    restartPlay();
                }
            }
        });
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label changes before the server answers. The count is parsed from the label,
                // and the placeholder text counts as 0, so "5" becomes "6" and is selected, and
                // the placeholder becomes "1". The new label text is passed on as num.
                if (videDetailBean.ifDianzan.equals("0")) {
                    videDetailBean.ifDianzan = "1";
                    int a;
                    if (!tvLike.getText().toString().equals("点赞")) {
                        a = Integer.parseInt(tvLike.getText().toString());
                    } else {
                        a = 0;
                    }
                    a += 1;
                    tvLike.setText(String.valueOf(a));
                    tvLike.setSelected(true);
                    setHePaiDianZan(videDetailBean.id, "1", tvLike.getText().toString());
                } else {
                    // Unliking subtracts one and shows the placeholder at 0 or below. For example
                    // "1" becomes the placeholder, and that placeholder text is what is passed as
                    // num.
                    videDetailBean.ifDianzan = "0";
                    int a;
                    if (tvLike.getText().toString().equals("点赞")) {
                        a = 0;
                    } else {
                        a = Integer.parseInt(tvLike.getText().toString());
                    }
                    a -= 1;
                    if (a <= 0) {
                        tvLike.setText("点赞");
                    } else {
                        tvLike.setText(String.valueOf(a));
                    }
                    tvLike.setSelected(false);
                    setHePaiDianZan(videDetailBean.id, "0", tvLike.getText().toString());
                }
            }
        });
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same optimistic counting as the like button, using the collect placeholder text,
                // ifCollection and setHePaiCollection.
                if (videDetailBean.ifCollection.equals("0")) {
                    videDetailBean.ifCollection = "1";
                    int a;
                    if (!tvCollect.getText().toString().equals("收藏")) {
                        a = Integer.parseInt(tvCollect.getText().toString());
                    } else {
                        a = 0;
                    }
                    a += 1;
                    tvCollect.setText(String.valueOf(a));
                    tvCollect.setSelected(true);
                    setHePaiCollection(videDetailBean.id, "1", tvCollect.getText().toString());
                } else {
                    videDetailBean.ifCollection = "0";
                    int a;
                    if (tvCollect.getText().toString().equals("收藏")) {
                        a = 0;
                    } else {
                        a = Integer.parseInt(tvCollect.getText().toString());
                    }
                    a -= 1;
                    if (a <= 0) {
                        tvCollect.setText("收藏");
                    } else {
                        tvCollect.setText(String.valueOf(a));
                    }
                    tvCollect.setSelected(false);
                    setHePaiCollection(videDetailBean.id, "0", tvCollect.getText().toString());
                }
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment sheet for the loaded item's id, with type 1.
                Bundle bundle = new Bundle();
                bundle.putString("hepaiId", videDetailBean.id);
                bundle.putInt("type", 1);
                CommentListDialogFra oneFragment = new CommentListDialogFra();
                oneFragment.setArguments(bundle);
                oneFragment.show(getSupportFragmentManager(), "comment");
            }
        });
        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "1" to follow when ifGuanzhu is "0", and "0" otherwise. The follow button
                // itself changes only after the server succeeds.
                if (videDetailBean.ifGuanzhu.equals("0")) {
                    setMemberGuanZhu("1");
                } else {
                    setMemberGuanZhu("0");
                }
            }
        });
        riIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("otherId", videDetailBean.authorId);
                if (SharePrefUtil.isMine(VideoPlayActivity.this, videDetailBean.authorId)) {
                    ActivitySwitcher.start(VideoPlayActivity.this, MineDetailActivity.class, mBundle);
                } else {
                    ActivitySwitcher.start(VideoPlayActivity.this, UserDetailActivity.class, mBundle);
                }
            }
        });
        ivYuePu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first score entry decides the viewer: a .pdf address opens the PDF
                // reader with that one address, otherwise the whole list goes to the image reader.
                if (videDetailBean.yuepuList != null) {
                    Bundle bundle = new Bundle();
                    if (videDetailBean.yuepuList.get(0).endsWith(".pdf")) {
                        bundle.putString("url", videDetailBean.yuepuList.get(0));
                        ActivitySwitcher.startFragment(VideoPlayActivity.this, PdfReaderDownFra.class, bundle);
                    } else {
                        bundle.putStringArrayList("list", (ArrayList<String>) videDetailBean.yuepuList);
                        ActivitySwitcher.startFragment(VideoPlayActivity.this, ImageReaderDownFra.class, bundle);
                    }
                }
            }
        });
        tvTuiJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("hepaiId", videDetailBean.id);
                RecommendListDialogFra oneFragment = new RecommendListDialogFra();
                oneFragment.setArguments(bundle);
                oneFragment.show(getSupportFragmentManager(), "recommend");
            }
        });
        rtRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Own posts, and posts whose hepaiIfAudit is "0", go straight to recording.
                // Otherwise hepaiAuditState "0" only shows a toast, "1" records, "2" asks before
                // applying again, and any other value applies.
                if ("0".equals(videDetailBean.hepaiIfAudit) || userId.equals(videDetailBean.authorId)) {
                    //将此合拍作为单独创建的合拍处理 或是自己的合拍视频 直接跳转演奏
                    joinHePai();
                } else {
                    if ("0".equals(videDetailBean.hepaiAuditState)) {
                        //待审核
                        ToastUtil.show("已提交合拍申请，待审核");
                    } else if ("1".equals(videDetailBean.hepaiAuditState)) {
                        //审核通过   跳转演奏页面
                        joinHePai();
                    } else if ("2".equals(videDetailBean.hepaiAuditState)) {
                        //审核拒绝  再次询问是否需要申请
                        new NormalDialog(VideoPlayActivity.this, "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true)
                                .setOnButtonClickListener(new NormalDialog.OnButtonClick() {

                                    @Override
                                    public void OnLeftClick() {

                                    }

                                    @Override
                                    public void OnRightClick() {
                                        applyJoinHePai();
                                    }
                                }).show();
                    } else {
                        //申请合拍
                        applyJoinHePai();
                    }
                }
            }
        });
        tvTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole loaded bean to the team screen as "data".
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", videDetailBean);
                ActivitySwitcher.startFragment(VideoPlayActivity.this, AttentionTeamSecFra.class, bundle);
            }
        });
        // A View holds one click listener, so this replaces the ivYuePu listener set above. It
        // chooses the viewer from yuepuList entry 0 in the same way.
        ivYuePu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (videDetailBean.yuepuList.get(0).endsWith(".pdf")) {
                    bundle.putString("url", videDetailBean.yuepuList.get(0));
                    ActivitySwitcher.startFragment(VideoPlayActivity.this, PdfReaderDownFra.class, bundle);
                } else {
                    bundle.putStringArrayList("list", (ArrayList<String>) videDetailBean.yuepuList);
                    ActivitySwitcher.startFragment(VideoPlayActivity.this, ImageReaderDownFra.class, bundle);
                }
            }
        });
    }

    /**
     * Each banner model is a string from imgs and is loaded into the item ImageView through
     * GlideUtil, scaled to fit and centred.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View item, Object model, int position) {
            ImageView ivContent = (ImageView) item;
            ivContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideUtil.setImag(VideoPlayActivity.this, (String) model, ivContent);
        }
    };

    /**
     * Each entry of stringlist is matched as literal text. Every match gets its own
     * clickable span in the topic colour, without underline. Overlapping matches from different
     * entries each get their own span.
     */
    public SpannableString showRequestRecord(String textString, List<String> stringlist) {
        SpannableString spannableString = new SpannableString(textString);
        for (int i = 0; i < stringlist.size(); i++) {
            // Pattern.quote makes characters such as . or ( in topic or member names match
            // literally.
            Pattern pattern = Pattern.compile(Pattern.quote(stringlist.get(i)));
            Matcher matcher = pattern.matcher(textString);
            while (matcher.find()) {
                // The index is copied because the anonymous span can only capture an effectively
                // final value.
                int tempI = i;
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The check tests for a leading "#". Topics are parsed again from the
                        // current videDetailBean at click time, not from the text that was
                        // rendered.
                        if (stringlist.get(tempI).startsWith("#")) {//选中话题
                            ArrayList<HuaTiItemBean> huatiList = new ArrayList<>();
                            if (!StringUtil.isEmpty(videDetailBean.huatiInfo)) {
                                Gson gson = new Gson();
                                huatiList.addAll((Collection<? extends HuaTiItemBean>) gson.fromJson(videDetailBean.huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
                                }.getType()));
                            }
                            for (int i = 0; i < huatiList.size(); i++) {
                                // An entry opens every topic whose name is contained in the entry
                                // after its first character, so one click can open several topic
                                // screens.
                                if (stringlist.get(tempI).substring(1).contains(huatiList.get(i).huatiName)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", huatiList.get(i).huatiId);
                                    bundle.putString("title", huatiList.get(i).huatiName);
                                    ActivitySwitcher.startFragment(VideoPlayActivity.this, DaKaTopicFra.class, bundle);
                                }
                            }
                        } else if (stringlist.get(tempI).contains("@")) {//选中@的成员
                            for (int i = 0; i < videDetailBean.aitewho_jsonArray.size(); i++) {
                                if (stringlist.get(tempI).substring(1).contains(videDetailBean.aitewho_jsonArray.get(i).name)) {
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("otherId", videDetailBean.aitewho_jsonArray.get(i).id);
                                    if (SharePrefUtil.isMine(VideoPlayActivity.this, videDetailBean.aitewho_jsonArray.get(i).id)) {
                                        ActivitySwitcher.start(VideoPlayActivity.this, MineDetailActivity.class, mBundle);
                                    } else {
                                        ActivitySwitcher.start(VideoPlayActivity.this, UserDetailActivity.class, mBundle);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Keeps the base link styling, then removes the underline and applies the
                        // topic colour.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(ContextCompat.getColor(VideoPlayActivity.this, R.color.hauti));
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Creates one page view and one TXVodPlayer for each instantiated position and keeps them in
     * mPlayerInfoList, where they are looked up by position or by player.
     */
    class MyPagerAdapter extends PagerAdapter {
        /**
         * instantiatePlayerInfo appends entries without checking whether one already exists for
         * the same pos.
         */
        ArrayList<PlayerInfo> mPlayerInfoList = new ArrayList<>();

        /**
         * 创建播放
         */
        protected PlayerInfo instantiatePlayerInfo(int position) {
            PlayerInfo playerInfo = new PlayerInfo();
            TXVodPlayer player = new TXVodPlayer(VideoPlayActivity.this);
            player.setRenderRotation(0);
            //参数:RENDER_MODE_FULL_FILL_SCREEN=0;RENDER_MODE_ADJUST_RESOLUTION=1
            player.setRenderMode(1);
            player.setBitrateIndex(-1);
            // The cache goes in txcache under the app's external files directory when that
            // directory exists and holds at most 5 items. When the directory is null, no cache
            // folder is set.
            TXVodPlayConfig _playConfig = new TXVodPlayConfig();
            File _sdcardDir = getApplicationContext().getExternalFilesDir(null);
            if (_sdcardDir != null) {
                _playConfig.setCacheFolderPath(_sdcardDir.getAbsolutePath() + "/txcache");
            }
            _playConfig.setMaxCacheItems(5);
            player.setConfig(_playConfig);
            // With auto-play off, the page loads its URL without playing. The details callback
            // calls resume() on the current page's player.
            player.setAutoPlay(false);
            player.setRequestAudioFocus(false);
            playerInfo.playURL = mTCLiveInfoList.get(position).video;
            playerInfo.vodPlayer = player;
            playerInfo.reviewstatus = 0;
            // pos ties this entry to the adapter position that findPlayerInfo and
            // destroyPlayerInfo match on.
            playerInfo.pos = position;
            mPlayerInfoList.add(playerInfo);
            return playerInfo;
        }

        protected void destroyPlayerInfo(int position) {
            // Loops until no entry has this position, stopping and removing each one, so duplicate
            // entries for one position are all released. An unknown position returns at once.
            while (true) {
                PlayerInfo playerInfo = findPlayerInfo(position);
                if (playerInfo == null)
                    return;

                playerInfo.vodPlayer.stopPlay(true);
                mPlayerInfoList.remove(playerInfo);
            }
        }

        /**
         * 获取player信息
         */
        public PlayerInfo findPlayerInfo(int position) {
            // Returns the first entry with that position, or null when no page is instantiated
            // there.
            for (int i = 0; i < mPlayerInfoList.size(); i++) {
                PlayerInfo playerInfo = mPlayerInfoList.get(i);
                if (playerInfo.pos == position) {
                    return playerInfo;
                }
            }
            return null;
        }

        /**
         * Matches by identity. onPlayEvent uses it to find the PlayerInfo of the player that
         * raised an event.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer player) {
            for (int i = 0; i < mPlayerInfoList.size(); i++) {
                PlayerInfo playerInfo = mPlayerInfoList.get(i);
                if (playerInfo.vodPlayer == player) {
                    return playerInfo;
                }
            }

            return null;
        }

        /**
         * 停止并移除全部播放器
         */
        public void onDestroy() {
            // Listeners are detached before stopping, so no events reach the activity while it is
            // being destroyed.
            for (PlayerInfo playerInfo : mPlayerInfoList) {
                playerInfo.vodPlayer.setVodListener(null);
                playerInfo.vodPlayer.stopPlay(true);
            }
            mPlayerInfoList.clear();
        }


        @Override
        public int getCount() {
            // Follows the live list, so items removed in deleteHepai change the count once
            // notifyDataSetChanged runs.
            return mTCLiveInfoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = LayoutInflater.from(container.getContext()).inflate(R.layout.item_playvideo, null);
            // The view id is set to the position. The player starts loading as soon as the page
            // exists, before the item's details arrive.
            v.setId(position);
            TXCloudVideoView videoView = (TXCloudVideoView) v.findViewById(R.id.videoView);
            PlayerInfo playerInfo = instantiatePlayerInfo(position);
            playerInfo.playerView = videoView;
            playerInfo.view = v;
            playerInfo.vodPlayer.setPlayerView(videoView);
            playerInfo.vodPlayer.startVodPlay(playerInfo.playURL);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Stops and drops the position's player before its view is removed.
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as changed, so notifyDataSetChanged destroys and recreates
            // all live pages with new players. deleteHepai relies on this to move later items into
            // place.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (object == view);
        }

    }

    /**
     * Loads hepai details for the current item, or for item 0 while mCurrentPosition is -1. On
     * failure nothing happens and the page keeps its previous contents. A response that arrives
     * after another page became current is dropped. Otherwise the bean is stored even when no page
     * views are bound yet.
     */
    private void getHePaiDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        if (-1 == mCurrentPosition) {
            map.put("hepaiId", mTCLiveInfoList.get(0).id);
        } else {
            map.put("hepaiId", mTCLiveInfoList.get(mCurrentPosition).id);
        }
        // The position is captured so the answer can be compared with mCurrentPosition when it
        // arrives.
        final int requestPosition = mCurrentPosition;
        OkHttpHelper.getInstance().post_json(this, Url.getHePaiDetails, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (requestPosition != mCurrentPosition) {
                    return;
                }
                videDetailBean = resultBean;
                if (null == riIcon) {
                    return;
                }
                // Pauses every instantiated player that is playing, then resumes only the current
                // page's player, so one video plays at a time.
                for (int i = 0; i < mTCLiveInfoList.size(); i++) {
                    if (null == mPagerAdapter.findPlayerInfo(i)) {
                        continue;
                    }
                    if (mPagerAdapter.findPlayerInfo(i).vodPlayer.isPlaying()) {
                        mPagerAdapter.findPlayerInfo(i).vodPlayer.pause();
                    }
                }
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (null != playerInfo) {
                    playerInfo.vodPlayer.resume();
                    mTXVodPlayer = playerInfo.vodPlayer;
                    mImStart.setVisibility(View.GONE);
                    // In the -1 case the player is restarted with the URL from the response
                    // instead of the list's URL, and mCurrentPosition becomes 0 just below.
                    if (-1 == mCurrentPosition) {
                        mTXVodPlayer.stopPlay(true);
                        mTXVodPlayer.startVodPlay(resultBean.video);
                    }
                }
                if (-1 == mCurrentPosition) {
                    mCurrentPosition = 0;
                }
                // This is where a player receives this activity as its event listener, and each
                // details load sets it again.
                mTXVodPlayer.setVodListener(VideoPlayActivity.this);
                GlideUtil.setHeadImag(VideoPlayActivity.this, resultBean.headimg, riIcon);
                if (resultBean.ifVip.equals("0")) {
                    imVip.setVisibility(View.GONE);
                } else {
                    imVip.setVisibility(View.VISIBLE);
                }
                // Response type "1" hides the record button, and further down makes the video fill
                // the height. Other types keep the button and wrap the video to its content.
                if (resultBean.type.equals("1")) {
                    rtRecord.setVisibility(View.GONE);
                } else {
                    rtRecord.setVisibility(View.VISIBLE);
                }
                tvName.setText(resultBean.nickname);
                tvTime.setText(resultBean.createDate);
                if (resultBean.ifGuanzhu.equals("0")) {
                    tvFocus.setVisibility(View.VISIBLE);
                    tvFocus.setText("+关注");
                } else {
                    tvFocus.setVisibility(View.GONE);
                }
                // The team header shows hepaiPeopleNum from the server, while the list uses
                // hepaiPeople. The team section is hidden when that list is empty.
                tvTeam.setText("创作团队（" + resultBean.hepaiPeopleNum + "人）");
                peopleList.clear();
                peopleList.addAll(resultBean.hepaiPeople);
                teamAdapter.notifyDataSetChanged();
                if (ListUtil.isEmpty(resultBean.hepaiPeople)) {
                    llTeam.setVisibility(View.GONE);
                } else {
                    llTeam.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isNotEmpty(resultBean.title)) {
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                tvTitle.setText(resultBean.title);
                if (StringUtils.isNotEmpty(resultBean.content)) {
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    tvContent.setVisibility(View.GONE);
                }
                // Builds the highlight list: "#" plus each topic name parsed from the huatiInfo
                // JSON, then "@" plus each mentioned member's name. When there are no entries the
                // content is set as plain text.
                ArrayList<HuaTiItemBean> huatiList = new ArrayList<>();
                if (!StringUtil.isEmpty(resultBean.huatiInfo)) {
                    Gson gson = new Gson();
                    huatiList.addAll((Collection<? extends HuaTiItemBean>) gson.fromJson(resultBean.huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
                    }.getType()));
                }
                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < huatiList.size(); i++) {
                    stringList.add("#" + huatiList.get(i).huatiName);
                }
                if (!ListUtil.isEmpty(resultBean.aitewho_jsonArray)) {
                    for (int i = 0; i < resultBean.aitewho_jsonArray.size(); i++) {
                        stringList.add("@" + resultBean.aitewho_jsonArray.get(i).name);
                    }
                }
                if (!ListUtil.isEmpty(stringList)) {
                    tvContent.setText(showRequestRecord(resultBean.content, stringList));
                } else {
                    tvContent.setText(resultBean.content);
                }
                if (resultBean.ifDianzan.equals("0")) {
                    tvLike.setSelected(false);
                } else {
                    tvLike.setSelected(true);
                }
                // A count of "0" shows the placeholder text instead of a number, and the like and
                // collect handlers read that placeholder back as 0.
                if (resultBean.dianzanNum.equals("0")) {
                    tvLike.setText("点赞");
                } else {
                    tvLike.setText(resultBean.dianzanNum);
                }
                if (resultBean.pinglunNum.equals("0")) {
                    tvComment.setText("评论");
                } else {
                    tvComment.setText(resultBean.pinglunNum);
                }
                if (resultBean.ifCollection.equals("0")) {
                    tvCollect.setSelected(false);
                } else {
                    tvCollect.setSelected(true);
                }
                if (resultBean.collectionNum.equals("0")) {
                    tvCollect.setText("收藏");
                } else {
                    tvCollect.setText(resultBean.collectionNum);
                }
                if (ListUtil.isEmpty(resultBean.yuepuList)) {
                    ivYuePu.setVisibility(View.GONE);
                } else {
                    ivYuePu.setVisibility(View.VISIBLE);
                }
                if (resultBean.type.equals("1")) {
                    // The video view's layout params are cast to RelativeLayout params, so its
                    // parent is expected to be a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTXCloudVideoView.getLayoutParams();
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    mTXCloudVideoView.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTXCloudVideoView.getLayoutParams();
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    mTXCloudVideoView.setLayoutParams(layoutParams);
                }
                // Runs after layout, so llVideoHeight has a measured height. viBottom gets that
                // height plus 20 pixels and is hidden for type "1", and rlVideo becomes visible
                // only at this point.
                llVideoHeight.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viBottom.getLayoutParams();
                        layoutParams.height = llVideoHeight.getHeight() + 20;
                        viBottom.setLayoutParams(layoutParams);
                        if (resultBean.type.equals("1")) {
                            viBottom.setVisibility(View.GONE);
                        } else {
                            viBottom.setVisibility(View.VISIBLE);
                        }
                        rlVideo.setVisibility(View.VISIBLE);
                    }
                });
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
     * Same flow as getHePaiDetails, but against the daka endpoint with a dakaId. This page hides
     * the team, score and recommend views, clears the title, and shows an image banner when there
     * is no video.
     */
    private void getDakaDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        if (-1 == mCurrentPosition) {
            map.put("dakaId", mTCLiveInfoList.get(0).id);
        } else {
            map.put("dakaId", mTCLiveInfoList.get(mCurrentPosition).id);
        }
        final int requestPosition = mCurrentPosition;
        OkHttpHelper.getInstance().post_json(this, Url.getDakaDetails, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (requestPosition != mCurrentPosition) {
                    return;
                }
                videDetailBean = resultBean;
                if (null == riIcon) {
                    return;
                }
                for (int i = 0; i < mTCLiveInfoList.size(); i++) {
                    if (null == mPagerAdapter.findPlayerInfo(i)) {
                        continue;
                    }
                    if (mPagerAdapter.findPlayerInfo(i).vodPlayer.isPlaying()) {
                        mPagerAdapter.findPlayerInfo(i).vodPlayer.pause();
                    }
                }
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (null != playerInfo) {
                    playerInfo.vodPlayer.resume();
                    mTXVodPlayer = playerInfo.vodPlayer;
                    mImStart.setVisibility(View.GONE);
                    if (-1 == mCurrentPosition) {
                        mTXVodPlayer.stopPlay(true);
                        mTXVodPlayer.startVodPlay(resultBean.video);
                    }
                }
                if (-1 == mCurrentPosition) {
                    mCurrentPosition = 0;
                }
                mTXVodPlayer.setVodListener(VideoPlayActivity.this);
                GlideUtil.setHeadImag(VideoPlayActivity.this, resultBean.headimg, riIcon);
                if (resultBean.ifVip.equals("0")) {
                    imVip.setVisibility(View.GONE);
                } else {
                    imVip.setVisibility(View.VISIBLE);
                }
                tvName.setText(resultBean.nickname);
                tvTime.setText(resultBean.createDate);
                if (resultBean.ifGuanzhu.equals("0")) {
                    tvFocus.setVisibility(View.VISIBLE);
                    tvFocus.setText("+关注");
                } else {
                    tvFocus.setVisibility(View.GONE);
                }
                llTeam.setVisibility(View.GONE);
                ivYuePu.setVisibility(View.GONE);
                tvTuiJian.setVisibility(View.GONE);
                tvTitle.setText("");
                ArrayList<HuaTiItemBean> huatiList = new ArrayList<>();
                if (!StringUtil.isEmpty(resultBean.huatiInfo)) {
                    Gson gson = new Gson();
                    huatiList.addAll((Collection<? extends HuaTiItemBean>) gson.fromJson(resultBean.huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
                    }.getType()));
                }
                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < huatiList.size(); i++) {
                    stringList.add("#" + huatiList.get(i).huatiName);
                }
                if (!ListUtil.isEmpty(resultBean.aitewho_jsonArray)) {
                    for (int i = 0; i < resultBean.aitewho_jsonArray.size(); i++) {
                        stringList.add("@" + resultBean.aitewho_jsonArray.get(i).name);
                    }
                }
                if (!ListUtil.isEmpty(stringList)) {
                    tvContent.setText(showRequestRecord(resultBean.content, stringList));
                } else {
                    tvContent.setText(resultBean.content);
                }
                if (resultBean.ifDianzan.equals("0")) {
                    tvLike.setSelected(false);
                } else {
                    tvLike.setSelected(true);
                }
                if (resultBean.dianzanNum.equals("0")) {
                    tvLike.setText("点赞");
                } else {
                    tvLike.setText(resultBean.dianzanNum);
                }
                if (resultBean.pinglunNum.equals("0")) {
                    tvComment.setText("评论");
                } else {
                    tvComment.setText(resultBean.pinglunNum);
                }
                // Unlike the hepai path, an empty ifCollection counts as not collected and an
                // empty collectionNum shows the placeholder.
                if (StringUtil.isEmpty(resultBean.ifCollection)) {
                    tvCollect.setSelected(false);
                } else if (resultBean.ifCollection.equals("0")) {
                    tvCollect.setSelected(false);
                } else {
                    tvCollect.setSelected(true);
                }
                if (StringUtil.isEmpty(resultBean.collectionNum)) {
                    tvCollect.setText("收藏");
                } else if (resultBean.collectionNum.equals("0")) {
                    tvCollect.setText("收藏");
                } else {
                    tvCollect.setText(resultBean.collectionNum);
                }
                // viBottom is always hidden on daka and discussion pages.
                viBottom.setVisibility(View.GONE);
                // Without a video, imgs fill the banner and the video view is hidden. With a
                // video, the banner is hidden and the video view is shown.
                if (StringUtil.isEmpty(resultBean.video)) {
                    banner.setVisibility(View.VISIBLE);
                    mTXCloudVideoView.setVisibility(View.GONE);
                    banner.setData(resultBean.imgs, null);
                    banner.setAdapter(bannerAdapter);
                } else {
                    banner.setVisibility(View.GONE);
                    mTXCloudVideoView.setVisibility(View.VISIBLE);
                }
                rlVideo.setVisibility(View.VISIBLE);
                // After layout, rlPlayer and the video view are sized to rlVideo's measured width
                // and height.
                rlVideo.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlPlayer.getLayoutParams();
                        layoutParams.height = rlVideo.getHeight();
                        layoutParams.width = rlVideo.getWidth();
                        rlPlayer.setLayoutParams(layoutParams);
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mTXCloudVideoView.getLayoutParams();
                        layoutParams2.height = rlVideo.getHeight();
                        layoutParams2.width = rlVideo.getWidth();
                        mTXCloudVideoView.setLayoutParams(layoutParams2);
                    }
                });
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
     * Matches getDakaDetails step for step, apart from the discussion endpoint and the taolunId
     * key.
     */
    private void getTaolunDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        if (-1 == mCurrentPosition) {
            map.put("taolunId", mTCLiveInfoList.get(0).id);
        } else {
            map.put("taolunId", mTCLiveInfoList.get(mCurrentPosition).id);
        }
        final int requestPosition = mCurrentPosition;
        OkHttpHelper.getInstance().post_json(this, Url.getTaolunDetails, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (requestPosition != mCurrentPosition) {
                    return;
                }
                videDetailBean = resultBean;
                if (null == riIcon) {
                    return;
                }
                for (int i = 0; i < mTCLiveInfoList.size(); i++) {
                    if (null == mPagerAdapter.findPlayerInfo(i)) {
                        continue;
                    }
                    if (mPagerAdapter.findPlayerInfo(i).vodPlayer.isPlaying()) {
                        mPagerAdapter.findPlayerInfo(i).vodPlayer.pause();
                    }
                }
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (null != playerInfo) {
                    playerInfo.vodPlayer.resume();
                    mTXVodPlayer = playerInfo.vodPlayer;
                    mImStart.setVisibility(View.GONE);
                    if (-1 == mCurrentPosition) {
                        mTXVodPlayer.stopPlay(true);
                        mTXVodPlayer.startVodPlay(resultBean.video);
                    }
                }
                if (-1 == mCurrentPosition) {
                    mCurrentPosition = 0;
                }
                mTXVodPlayer.setVodListener(VideoPlayActivity.this);
                GlideUtil.setHeadImag(VideoPlayActivity.this, resultBean.headimg, riIcon);
                if (resultBean.ifVip.equals("0")) {
                    imVip.setVisibility(View.GONE);
                } else {
                    imVip.setVisibility(View.VISIBLE);
                }
                tvName.setText(resultBean.nickname);
                tvTime.setText(resultBean.createDate);
                if (resultBean.ifGuanzhu.equals("0")) {
                    tvFocus.setVisibility(View.VISIBLE);
                    tvFocus.setText("+关注");
                } else {
                    tvFocus.setVisibility(View.GONE);
                }
                llTeam.setVisibility(View.GONE);
                ivYuePu.setVisibility(View.GONE);
                tvTuiJian.setVisibility(View.GONE);
                tvTitle.setText("");
                ArrayList<HuaTiItemBean> huatiList = new ArrayList<>();
                if (!StringUtil.isEmpty(resultBean.huatiInfo)) {
                    Gson gson = new Gson();
                    huatiList.addAll((Collection<? extends HuaTiItemBean>) gson.fromJson(resultBean.huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
                    }.getType()));
                }
                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < huatiList.size(); i++) {
                    stringList.add("#" + huatiList.get(i).huatiName);
                }
                if (!ListUtil.isEmpty(resultBean.aitewho_jsonArray)) {
                    for (int i = 0; i < resultBean.aitewho_jsonArray.size(); i++) {
                        stringList.add("@" + resultBean.aitewho_jsonArray.get(i).name);
                    }
                }
                if (!ListUtil.isEmpty(stringList)) {
                    tvContent.setText(showRequestRecord(resultBean.content, stringList));
                } else {
                    tvContent.setText(resultBean.content);
                }
                if (resultBean.ifDianzan.equals("0")) {
                    tvLike.setSelected(false);
                } else {
                    tvLike.setSelected(true);
                }
                if (resultBean.dianzanNum.equals("0")) {
                    tvLike.setText("点赞");
                } else {
                    tvLike.setText(resultBean.dianzanNum);
                }
                if (resultBean.pinglunNum.equals("0")) {
                    tvComment.setText("评论");
                } else {
                    tvComment.setText(resultBean.pinglunNum);
                }
                if (StringUtil.isEmpty(resultBean.ifCollection)) {
                    tvCollect.setSelected(false);
                } else if (resultBean.ifCollection.equals("0")) {
                    tvCollect.setSelected(false);
                } else {
                    tvCollect.setSelected(true);
                }
                if (StringUtil.isEmpty(resultBean.collectionNum)) {
                    tvCollect.setText("收藏");
                } else if (resultBean.collectionNum.equals("0")) {
                    tvCollect.setText("收藏");
                } else {
                    tvCollect.setText(resultBean.collectionNum);
                }
                viBottom.setVisibility(View.GONE);
                if (StringUtil.isEmpty(resultBean.video)) {
                    banner.setVisibility(View.VISIBLE);
                    mTXCloudVideoView.setVisibility(View.GONE);
                    banner.setData(resultBean.imgs, null);
                    banner.setAdapter(bannerAdapter);
                } else {
                    banner.setVisibility(View.GONE);
                    mTXCloudVideoView.setVisibility(View.VISIBLE);
                }
                rlVideo.setVisibility(View.VISIBLE);
                rlVideo.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlPlayer.getLayoutParams();
                        layoutParams.height = rlVideo.getHeight();
                        layoutParams.width = rlVideo.getWidth();
                        rlPlayer.setLayoutParams(layoutParams);
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mTXCloudVideoView.getLayoutParams();
                        layoutParams2.height = rlVideo.getHeight();
                        layoutParams2.width = rlVideo.getWidth();
                        mTXCloudVideoView.setLayoutParams(layoutParams2);
                    }
                });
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
     * The request carries only uid and the item id. state and num are not sent; they go into the
     * EventBus message posted on success so other screens can update. On failure the optimistic
     * label stays as it was set.
     */
    private void setHePaiDianZan(String id, String state, String num) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", id);
        mOkHttpHelper.post_json(this, Url.setHePaiDianZan, map, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "点赞与取消点赞";
                sendmessageBean.id = id;
                sendmessageBean.ifDianzan = state;
                sendmessageBean.num = num;
                EventBus.getDefault().post(sendmessageBean);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * Same pattern as setHePaiDianZan for collections, using a plain BaseCallback. Failures leave
     * the collect label and bean fields as the click set them.
     */
    private void setHePaiCollection(String id, String state, String num) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", id);
        mOkHttpHelper.post_json(this, Url.setHePaiCollection, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "收藏与取消收藏";
                sendmessageBean.id = id;
                sendmessageBean.ifCollection = state;
                sendmessageBean.num = num;
                EventBus.getDefault().post(sendmessageBean);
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
     * Follows or unfollows the loaded item's author. Only success updates the follow button,
     * hiding it for "1" and restoring "+关注" for "0", and then posts the change with the author id.
     */
    private void setMemberGuanZhu(String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", videDetailBean.authorId);
        mOkHttpHelper.post_json(this, Url.setMemberGuanZhu, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (state.equals("1")) {
                    tvFocus.setVisibility(View.GONE);
                } else {
                    tvFocus.setVisibility(View.VISIBLE);
                    tvFocus.setText("+关注");
                }
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "关注与取消关注";
                sendmessageBean.fromUserId = videDetailBean.authorId;
                sendmessageBean.ifGuanzhu = state;
                EventBus.getDefault().post(sendmessageBean);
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
     * Sends the loaded item's id with the uid read from SharePrefUtil. onPlayEvent calls it for
     * type "1", and every response is ignored.
     */
    private void addZuijinpingzhong() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(VideoPlayActivity.this, "uid", null));
        map.put("hepaiId", videDetailBean.id);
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
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }

    /**
     * Sends the loaded item's visibility settings. ifYincang is recomputed from sheinengkan ("1"
     * only for "3") instead of being taken from the bean. The response is ignored, so the local
     * changes stay whatever the server replies.
     */
    final void updateHepaiQuanxian() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", videDetailBean.id);
        map.put("hepaiIfAudit", videDetailBean.hepaiIfAudit);
        map.put("sheinengkan", videDetailBean.sheinengkan);
        if (videDetailBean.sheinengkan.equals("3")) {
            map.put("ifYincang", "1");
        } else {
            map.put("ifYincang", "0");
        }

        map.put("sheinengkanuid", videDetailBean.sheinengkanuid);
        map.put("ifxiazai", videDetailBean.ifxiazai);
        mOkHttpHelper.post_json(this, Url.updateHepaiQuanxian, map, new BaseCallback<ResultBean>() {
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
     * Forwards the loaded item and shows the server's note as a toast.
     */
    final void hepai_zhuanfa() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("id", videDetailBean.id);
        mOkHttpHelper.post_json(this, Url.hepai_zhuanfa, map, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    final void deleteHepai() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", videDetailBean.id);
        mOkHttpHelper.post_json(this, Url.deleteHepai, map, new SpotsCallBack<BaseBean>(this) {
            // On success the current page's player is released and its item removed. Because
            // getItemPosition returns POSITION_NONE, the pager then rebuilds, and setCurrentItem
            // with the unchanged index lands on the next item: deleting index 1 of three shows the
            // former index 2.
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // The size check skips the removal when the list is already empty.
                if (mTCLiveInfoList.size() > 0) {//删除已有数据
                    mPagerAdapter.destroyPlayerInfo(mCurrentPosition);
                    mTCLiveInfoList.remove(mCurrentPosition);
                }
                mPagerAdapter.notifyDataSetChanged();
                mVerticalViewPager.setCurrentItem(mCurrentPosition);
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * When the server accepts (result "0") the local audit state becomes "0", so the next tap on
     * the record button shows the pending toast instead of applying again. Any other result shows
     * the server's note.
     */
    private void applyJoinHePai() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", videDetailBean.id);
        mOkHttpHelper.post_json(this, Url.applyJoinHePai, map, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (!"0".equals(baseBean.result)) {
                    ToastUtil.show(baseBean.resultNote);
                    return;
                }
                ToastUtil.show("申请已提交");
                videDetailBean.hepaiAuditState = "0";
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * Copies the loaded item into two forms for the recording screen. filelist holds sort, video,
     * memberId and weitiaozhi for each track. mineVideoBean holds the post's metadata plus items
     * that carry sort as a string and the track image.
     */
    private void joinHePai() {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();
        for (int i = 0; i < videDetailBean.dataList.size(); i++) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = videDetailBean.dataList.get(i).sort;
            dataListBean.video = videDetailBean.dataList.get(i).video;
            dataListBean.memberId = videDetailBean.dataList.get(i).memberId;
            dataListBean.weitiaozhi = videDetailBean.dataList.get(i).weitiaozhi;
            filelist.add(dataListBean);
        }
        ArrayList<DataListBean.Items> itemses = new ArrayList<>();

        DataListBean mineVideoBean = new DataListBean();
        mineVideoBean.title = videDetailBean.title;
        mineVideoBean.content = videDetailBean.content;
        mineVideoBean.yuepu = videDetailBean.yuepu;
        mineVideoBean.video = videDetailBean.video;
        mineVideoBean.hepaiId = videDetailBean.id;
        mineVideoBean.yuepuList = videDetailBean.yuepuList;
        mineVideoBean.jiepaiqiIfOpen = videDetailBean.jiepaiqiIfOpen;
        mineVideoBean.jiepaiqiBpm = videDetailBean.jiepaiqiBpm;
        mineVideoBean.jiepaiqiJiepai = videDetailBean.jiepaiqiJiepai;
        mineVideoBean.huatiInfo = videDetailBean.huatiInfo;
        for (int i = 0; i < videDetailBean.dataList.size(); i++) {
            DataListBean.Items item = new DataListBean.Items();
            item.sort = videDetailBean.dataList.get(i).sort + "";
            item.video = videDetailBean.dataList.get(i).video;
            item.memberId = videDetailBean.dataList.get(i).memberId;
            item.videoImg = videDetailBean.dataList.get(i).videoImg;
            itemses.add(item);
        }
        mineVideoBean.items = itemses;
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", filelist);
        // Types "1" to "9" pick the screen. For "2", any non-empty gezitype selects the alternate
        // screen; for "3", only "32" and "33" do, and other values open nothing. Types outside "1"
        // to "9" open nothing.
        switch (videDetailBean.type) {
            case "1":
                ActivitySwitcher.startFragment(VideoPlayActivity.this, VocalOneFra.class, bundle);
                break;
            case "2":
                if (StringUtil.isEmpty(videDetailBean.gezitype)) {
                    ActivitySwitcher.startFragment(VideoPlayActivity.this, VocalTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(VideoPlayActivity.this, VocalTwoTwoFra.class, bundle);
                }
                break;
            case "3":
                if (StringUtil.isEmpty(videDetailBean.gezitype)) {
                    ActivitySwitcher.startFragment(VideoPlayActivity.this, VocalThreeFra.class, bundle);
                } else {
                    switch (videDetailBean.gezitype) {
                        case "32":
                            ActivitySwitcher.startFragment(VideoPlayActivity.this, VocalThreeTwoFra.class, bundle);
                            break;
                        case "33":
                            ActivitySwitcher.startFragment(VideoPlayActivity.this, VocalThreeThreeFra.class, bundle);
                            break;
                    }
                }
                break;
            case "4":
                ActivitySwitcher.startFragment(VideoPlayActivity.this, VocalFourFra.class, bundle);
                break;
            case "5":
                ActivitySwitcher.startFragment(VideoPlayActivity.this, VocalFiveFra.class, bundle);
                break;
            case "6":
                ActivitySwitcher.startFragment(VideoPlayActivity.this, VocalSixFra.class, bundle);
                break;
            case "7":
                ActivitySwitcher.startFragment(VideoPlayActivity.this, VocalSevenFra.class, bundle);
                break;
            case "8":
                ActivitySwitcher.startFragment(VideoPlayActivity.this, VocalEightFra.class, bundle);
                break;
            case "9":
                ActivitySwitcher.startFragment(VideoPlayActivity.this, VocalNineFra.class, bundle);
                break;
        }
    }

    /**
     * Hides the start icon and resumes the current player. Does nothing before a details load has
     * set mTXVodPlayer.
     */
    private void restartPlay() {
        if (null == mTXVodPlayer) return;
        mImStart.setVisibility(View.GONE);
        mTXVodPlayer.resume();
    }

    /**
     * @param player 点播对象
     * @param event  通知码
     * @param param  参数集合, 通过相应的key可以得到相关的通知信息
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Negative events are only logged, and only when they come from the current player.
        if (event < 0) {
            if (mTXVodPlayer == player) {
                TXCLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
            }
            return;
        }
        // Other events come from whichever player raised them, so the lookup can be null for a
        // player already removed from the adapter.
        PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
        switch (event) {
            // Event 2013 restarts playback only when it comes from the current player.
            case 2013:
                if (mTXVodPlayer == player) {
                    restartPlay();
                }
                break;
            // Event 2003 marks the sender's PlayerInfo as begun, which event 2004 checks before
            // logging.
            case 2003:
                if (null != playerInfo) {
                    playerInfo.isBegin = true;
                }
                break;
            case 2004:
                if (null != playerInfo && playerInfo.isBegin) {
                    TXCLog.i(TAG, "onPlayEvent, event begin, cover remove");
                }
                // For type "1", every 2004 event reports the loaded item through
                // addZuijinpingzhong.
                if (type.equals("1")) {
                    addZuijinpingzhong();
                }
                break;
            case 2005:
                //这里处理 MSG_PLAY_PROGRESS 要用 bundle getInt 方法，而不是用 getParcelableExtra 方法
                int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
                // While the activity is paused, any progress event above 0 pauses the current
                // player again if it is still playing.
                if (progress > 0 && isPause) {
                    if (null != mTXVodPlayer && mTXVodPlayer.isPlaying()) {
                        //页面已暂停时不继续播放
                        mTXVodPlayer.pause();
                    }
                }
                break;
            // Events 2006 and 2019 resume the current player, whichever player raised them.
            case 2006:
                restartPlay();
                break;
            case 2019:
                restartPlay();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 555 from the report screen started with request 555 applies: its visibility
        // extras are copied into the bean and sent.
        if (requestCode == 555) {
            if (resultCode == 555) {
                videDetailBean.sheinengkan = data.getStringExtra("sheinengkan");
                videDetailBean.sheinengkanuid = data.getStringExtra("sheinengkanuid");
                updateHepaiQuanxian();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears isPause, then resumes the bound video view and the current player. Before any
        // details load, only the view is resumed.
        isPause = false;
        if (null != mTXCloudVideoView) {
            mTXCloudVideoView.onResume();
        }
        if (null != mTXVodPlayer) {
            restartPlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player the adapter still holds, then pauses the bound video view and the
        // current player.
        if (null != mPagerAdapter) {
            mPagerAdapter.onDestroy();
        }
        if (null != mTXCloudVideoView) {
            mTXCloudVideoView.onPause();
        }
        if (null != mTXVodPlayer) {
            mImStart.setVisibility(View.VISIBLE);
            mTXVodPlayer.pause();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets isPause so later progress events keep the player paused, then pauses the view and
        // player and shows the start icon.
        isPause = true;
        if (null != mTXCloudVideoView) {
            mTXCloudVideoView.onPause();
        }
        if (null != mTXVodPlayer) {
            mImStart.setVisibility(View.VISIBLE);
            mTXVodPlayer.pause();
        }
    }

    final void requestPermissions() {
        // Asks for storage permissions under code 1005. PermissionGen then calls pmsSuccess or
        // pmsFail, which are annotated with the same code.
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    private void downVideo() {
        // Downloads only when the loaded item has a non-empty video address.
        if (!StringUtil.isEmpty(videDetailBean.video)) {
            DownloadVideoUtil.downMp4(this, videDetailBean.video);
        }
    }

    @PermissionSuccess(requestCode = 1005)
    public void pmsSuccess() {
        downVideo();
    }

    @PermissionFail(requestCode = 1005)
    public void pmsFail() {
        ToastUtil.show("使用此功能需要存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionGen, which routes it to the method annotated for the
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
