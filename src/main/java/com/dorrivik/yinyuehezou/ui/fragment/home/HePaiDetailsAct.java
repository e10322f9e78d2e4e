/*
 * Shows the detail page of one collaborative video: it reads the item id and entry flags from the
 * launching intent, fires three independent posts (details, comment preview, recommendations) and
 * fills each part of the page from its own callback. The video player is a JzvdStdTikTok view that
 * initDetails and onResume move into llContainer, reusing the shared JzvdStdTikTok.CURRENT_JZVD
 * when one exists, so playback can continue between this page and TikTokActivity. Clicks go
 * through onClick and the adapter listeners, and most actions post to the server and then update
 * the cached beans and rows. detailBean stays null until the details request succeeds, so most of
 * the actions that need it check for null first. The EventBus subscription starts in initView and
 * ends in onDestroy, and the events it receives reload data or update the permission fields.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkTextView;
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.HePaiCommentAdapter;
import com.dorrivik.yinyuehezou.adapter.HePaiDetailsRecommendAdapter;
import com.dorrivik.yinyuehezou.adapter.HePaiTeamAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventCommentRefreshItem;
import com.dorrivik.yinyuehezou.bean.EventDaKaRefresh;
import com.dorrivik.yinyuehezou.bean.EventMineVideoRefresh;
import com.dorrivik.yinyuehezou.bean.EventRefreshAuthority;
import com.dorrivik.yinyuehezou.bean.EventShareSuccess;
import com.dorrivik.yinyuehezou.bean.EventTikTokItemSelected;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.bean.HePaiCommentBean;
import com.dorrivik.yinyuehezou.bean.HePaiDetailsBean;
import com.dorrivik.yinyuehezou.bean.HuaTiItemBean;
import com.dorrivik.yinyuehezou.bean.MineVideoBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.AuthorityFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalEightFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFiveFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFourFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalNineFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSevenFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSixFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.ImageReaderDownFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.PdfReaderDownFra;
import com.dorrivik.yinyuehezou.ui.tiktok.JzvdStdTikTok;
import com.dorrivik.yinyuehezou.ui.tiktok.TikTokActivity;
import com.dorrivik.yinyuehezou.ui.tiktok.ViewAttr;
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.CommentDialogFra;
import com.dorrivik.yinyuehezou.view.HuiFuDialogFra;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.dorrivik.yinyuehezou.view.ReplyAct;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合拍详情
 */
public class HePaiDetailsAct extends AppCompatActivity implements View.OnClickListener, NestedScrollView.OnScrollChangeListener {

    /**
     * ButterKnife fills these view fields in onCreate, so they are null until ButterKnife.bind has
     * run.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.flVideo)
    FrameLayout flVideo;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * An AutoLinkTextView is used so that hashtags in the post text can be clicked; initDetails
     * sets up the hashtag mode and the click handling.
     */
    @BindView(R.id.tvContent)
    AutoLinkTextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivAvatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.rtRecord)
    RTextView rtRecord;
    @BindView(R.id.teamRv)
    RecyclerView teamRv;
    @BindView(R.id.tvPlNum)
    TextView tvPlNum;
    @BindView(R.id.commentRv)
    RecyclerView commentRv;
    @BindView(R.id.recommendRv)
    RecyclerView recommendRv;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.llDown)
    LinearLayout llDown;
    @BindView(R.id.llForward)
    LinearLayout llForward;
    @BindView(R.id.llSheet)
    LinearLayout llSheet;
    @BindView(R.id.llAuth)
    LinearLayout llAuth;
    @BindView(R.id.llFocus)
    LinearLayout llFocus;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    /**
     * Opens the full-screen TikTokActivity. initView shows this button only when the "showTikTok"
     * extra is true.
     */
    @BindView(R.id.iv_fangda)
    ImageView iv_fangda;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    /**
     * Each adapter is built once in initView around its list field below, and callbacks refresh it
     * by changing that list in place.
     */
    private HePaiTeamAdapter teamAdapter;
    private HePaiCommentAdapter commentAdapter;
    private HePaiDetailsRecommendAdapter recommendAdapter;
    /**
     * Stays null until getDetails gets result "0". The onClick cases for follow, forward, sheet
     * and record check for null first.
     */
    private HePaiDetailsBean detailBean;
    /**
     * Starts as the "hePaiId" intent extra. initDetails replaces it with the loaded bean's id, and
     * EventTikTokItemSelected replaces it with the selected item's id. Every request in this class
     * sends it.
     */
    private String hePaiId;
    private String userId;
    /**
     * These lists are the adapters' backing data. Callbacks clear and refill them in place, so
     * each adapter keeps pointing at the same list object.
     */
    private ArrayList<HePaiDetailsBean.HepaiPeopleBean> teamList = new ArrayList<>();
    /**
     * Holds at most two comments, because getCommentList trims the fetched page to its first two
     * entries.
     */
    private ArrayList<HePaiCommentBean> commentList = new ArrayList<>();
    private ArrayList<HePaiBean> recommentList = new ArrayList<>();
    private CommentDialogFra commentDialogFra;
    /**
     * Taken from the details response and replaced by EventRefreshAuthority. Both are passed to
     * AuthorityFra so the dialog opens with the current settings.
     */
    private String hepaiIfAudit, ifYincang;
    private boolean isFromPersonal = false;//是否来自于个人主页的列表跳转
    private boolean isParticipate = false;//是否是我要参与的列表跳转
    /**
     * Once this is true, initDetails no longer sets up the video here, and onResume moves the
     * shared player back into llContainer instead.
     */
    private boolean isOpenTikTok = false;//是否已打开TikTok
    private JzvdStdTikTok jzvdStd;
    /**
     * The bean handed to TikTokActivity. It starts from the "bean" intent extra and is replaced by
     * EventTikTokItemSelected.
     */
    private HePaiBean mHePaiBean;
    /**
     * -1 means no position was passed. llComment checks for it, and commentDynamic sends it in
     * EventCommentRefreshItem.
     */
    private int mCurrentPosition;
    /**
     * Overwritten in initView by the intent's "type" extra and forwarded unchanged to
     * TikTokActivity.
     */
    private String mType = "1";
    private boolean mShowTikTok = false;
    /**
     * Set when a recommended item is opened and cleared when full screen is opened. onResume
     * checks it to rebuild this page's video source after returning from a recommendation.
     */
    private boolean mClickRecommend = false;//是否点击推荐
    /**
     * Set just before the share dialog is shown. onShareSuccessEvent counts a forward only while
     * it is true, then clears it.
     */
    private boolean mShareStarted = false;

    /**
     * setContentView must run before ButterKnife.bind, and bind must run before initView, because
     * initView reads and changes the bound views at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_he_pai_details);
        // Keeps the soft keyboard hidden when the page opens, even though input widgets may take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initView();
    }

    private void initView() {
        // Registration comes first so that no event is missed. EventBus can deliver sticky events
        // to the @Subscribe(sticky = true) methods during this call.
        EventBus.getDefault().register(this);
        hePaiId = getIntent().getStringExtra("hePaiId");
        isFromPersonal = getIntent().getBooleanExtra("fromPersonal", false);
        isParticipate = getIntent().getBooleanExtra("isParticipate", false);
        // -1 is the default and stands for "no list position". Other extras fall back to false, or
        // to null for the string and serializable extras.
        mCurrentPosition = getIntent().getIntExtra("position", -1);
        mType = getIntent().getStringExtra("type");
        mHePaiBean = (HePaiBean) getIntent().getSerializableExtra("bean");
        mShowTikTok = getIntent().getBooleanExtra("showTikTok", false);
        // The full-screen button is shown only when the launcher asked for it.
        if (mShowTikTok) {
            iv_fangda.setVisibility(View.VISIBLE);
        } else {
            iv_fangda.setVisibility(View.GONE);
        }

        llForward.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llSheet.setOnClickListener(this);
        llDown.setOnClickListener(this);
        iv_fangda.setOnClickListener(this);
        nestedScrollView.setOnScrollChangeListener(this);
        tvTeam.setOnClickListener(this);
        rtRecord.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llAuth.setOnClickListener(this);
        llDelete.setOnClickListener(this);

        // Both branches hide llAuth and llDown, so the source screen changes only whether the
        // comment entry is shown.
        if (isFromPersonal) {
            llAuth.setVisibility(View.GONE);
            llDown.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
        } else {
            llAuth.setVisibility(View.GONE);
            llComment.setVisibility(View.VISIBLE);
            llDown.setVisibility(View.GONE);
        }

        // The follow control is shown only when the page was opened from neither the personal page
        // nor the participate list.
        if (isFromPersonal || isParticipate) {
            llDelete.setVisibility(View.GONE);
            llFocus.setVisibility(View.GONE);
        } else {
            llDelete.setVisibility(View.GONE);
            llFocus.setVisibility(View.VISIBLE);
        }

        // Makes the video frame square at full screen width. For example, a 1080-pixel-wide screen
        // gives a 1080 x 1080 frame.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flVideo.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(this);
        params.height = params.width;
        flVideo.setLayoutParams(params);

        // The team avatars scroll sideways in one row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        teamRv.setLayoutManager(manager);
        teamAdapter = new HePaiTeamAdapter(teamList);
        teamRv.setAdapter(teamAdapter);
        // A tap on an avatar opens MineDetailsAct when SharePrefUtil.isMine matches the member id,
        // and UserDetailsAct otherwise. Both screens receive the id as "otherId".
        teamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivAvatar:
                        Bundle bundle = new Bundle();
                        bundle.putString("otherId", teamList.get(position).getMemberId());
                        if (SharePrefUtil.isMine(HePaiDetailsAct.this, teamList.get(position).getMemberId())) {
                            ActivitySwitcher.start(HePaiDetailsAct.this, MineDetailsAct.class, bundle);
                        } else {
                            ActivitySwitcher.start(HePaiDetailsAct.this, UserDetailsAct.class, bundle);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        commentAdapter = new HePaiCommentAdapter(commentList);
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        commentRv.setAdapter(commentAdapter);
        // The comment rows handle reply, avatar and like taps. The position refers to commentList,
        // which is the adapter's data.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // A tap on the reply count or the comment body opens ReplyAct with the whole
                    // comment bean, the user id and the item id.
                    case R.id.tvReplyNum:
                    case R.id.rlPl:
                        HePaiCommentBean hePaiCommentBean = commentAdapter.getData().get(position);
                        Bundle replyBundle = new Bundle();
                        replyBundle.putString("uid", userId);
                        replyBundle.putSerializable("data", hePaiCommentBean);
                        replyBundle.putString("hepaiId", hePaiId);
                        ActivitySwitcher.start(HePaiDetailsAct.this, ReplyAct.class, replyBundle);
                        break;
                    case R.id.ivAvatar:
                        Bundle bundle = new Bundle();
                        bundle.putString("otherId", commentList.get(position).getAuthorId());
                        if (SharePrefUtil.isMine(HePaiDetailsAct.this, commentList.get(position).getAuthorId())) {
                            ActivitySwitcher.start(HePaiDetailsAct.this, MineDetailsAct.class, bundle);
                        } else {
                            ActivitySwitcher.start(HePaiDetailsAct.this, UserDetailsAct.class, bundle);
                        }
                        break;
                    // doZan gets the comment id and position, and its callback finds the row again
                    // by id.
                    case R.id.llZan:
                        doZan(commentList.get(position).getId(), position);
                        break;
                    default:
                        break;
                }
            }
        });

        // The recommendations appear in a vertical list below the comments.
        recommendAdapter = new HePaiDetailsRecommendAdapter(recommentList);
        recommendRv.setLayoutManager(new LinearLayoutManager(this));
        recommendRv.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before leaving so that onResume, on return, knows to rebuild this page's own
                // video source.
                mClickRecommend = true;
                Bundle bundle = new Bundle();
                bundle.putString("hePaiId", recommendAdapter.getData().get(position).getId());
                bundle.putSerializable("bean", recommendAdapter.getData().get(position));
                // Recommended items open in RecommendHePaiDetailsAct, not in another instance of
                // this activity.
                ActivitySwitcher.start(HePaiDetailsAct.this, RecommendHePaiDetailsAct.class, bundle);
            }
        });
        // The row's bean is read from the adapter data, which is the same list as recommentList.
        // doRecommendFocus changes that bean directly.
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HePaiBean data = recommendAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivAvatar:
                        Bundle bundle = new Bundle();
                        bundle.putString("otherId", recommentList.get(position).getAuthorId());
                        if (SharePrefUtil.isMine(HePaiDetailsAct.this, recommentList.get(position).getAuthorId())) {
                            ActivitySwitcher.start(HePaiDetailsAct.this, MineDetailsAct.class, bundle);
                        } else {
                            ActivitySwitcher.start(HePaiDetailsAct.this, UserDetailsAct.class, bundle);
                        }
                        break;
                    // The bean and its position are passed so the callback can flip its follow
                    // flag and redraw just that row.
                    case R.id.tvFocus:
                        doRecommendFocus(data, position);
                        break;
                    default:
                        break;
                }
            }
        });

        // userId is read before the three requests because each of them sends it. It is null when
        // no "uid" is stored.
        userId = SharePrefUtil.getString(this, "uid", null);
        // The three requests run on their own, and their callbacks may arrive in any order. Each
        // callback changes only its own part of the page, and only getDetails sets detailBean.
        getDetails();
        getCommentList();
        getRecommend();
    }

    @Override
    public void onClick(View v) {
        // Each case is handled by the id of the clicked view. The cases that need loaded details
        // stop early when detailBean is still null.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.iv_fangda:
                // isOpenTikTok makes onResume move the shared player back in. mClickRecommend is
                // cleared so that onResume does not also rebuild the video source.
                isOpenTikTok = true;
                mClickRecommend = false;
                // The player's window position and size are stored in a ViewAttr, so
                // TikTokActivity receives where the small player sits on screen.
                ViewAttr attr = new ViewAttr();
                int[] lo = new int[2];
                llContainer.getLocationInWindow(lo);
                attr.setX(lo[0]);
                attr.setY(lo[1]);
                attr.setWidth(llContainer.getMeasuredWidth());
                attr.setHeight(llContainer.getMeasuredHeight());
                Bundle bundles = new Bundle();
                bundles.putString("uid", userId);
                bundles.putString("type", mType);
                bundles.putSerializable("bean", mHePaiBean);
                bundles.putParcelable("attr", attr);
                ActivitySwitcher.start(this, TikTokActivity.class, bundles);
                // Zero for both animation ids turns off the default activity transition.
                overridePendingTransition(0, 0);
                break;
            // Opens the permission dialog with the current audit and hidden flags, which
            // EventRefreshAuthority may have updated.
            case R.id.llAuth:
                Bundle bundle = new Bundle();
                bundle.putString("uid", userId);
                bundle.putString("hepaiId", hePaiId);
                bundle.putString("hepaiIfAudit", hepaiIfAudit);
                bundle.putString("ifYincang", ifYincang);
                AuthorityFra authorityFra = new AuthorityFra();
                authorityFra.setArguments(bundle);
                authorityFra.show(getSupportFragmentManager(), "auth");

                break;
            // Opens a text-input dialog. The text the user submits is posted by commentDynamic.
            case R.id.llComment:
                Bundle bundle2 = new Bundle();
                bundle2.putString("uid", userId);
                bundle2.putString("hepaiId", hePaiId);
                if (mCurrentPosition != -1) {
                    bundle2.putInt("position", mCurrentPosition);
                }
                new HuiFuDialogFra().setDataListener("", new HuiFuDialogFra.OnContntClick() {
                    @Override
                    public void OnContntClick(String content) {
                        commentDynamic(content);
                    }
                }).show(getSupportFragmentManager(), "");
                break;
            // Asks for confirmation before deleting. Only the right-hand button calls deleteHePai,
            // and the left-hand one just closes the dialog.
            case R.id.llDelete:
                new NormalDialog(this, "提示", "请确认是否删除此合拍", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        deleteHePai();
                    }
                }).show();
                break;
            // A download first asks for storage permission, and pmsSuccess starts it once the
            // permission is granted.
            case R.id.llDown:
                requestPermissions();
                break;
            case R.id.llFocus:
                if (detailBean == null) break;
                doFocus(detailBean);
                break;
            case R.id.llForward:
                if (detailBean == null) break;
                // The share dialog reads the AppConsts share fields, so they must be set before it
                // is shown. The share link is the fixed page address plus the item id.
                AppConsts.SHAREURL = "http://203.0.113.10/h5/#/pages/hepai/hepai?id=" + hePaiId;
                AppConsts.SHARETIT = detailBean.getNickname();
                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                // The share image is the cover URL with AppConsts.ViDEOEND appended, the same
                // suffix used when loading the poster image.
                AppConsts.SHAREIMG = detailBean.getVideoImg() + AppConsts.ViDEOEND;
                HePaiDetailsShareFra hePaiDetailsShareFra = new HePaiDetailsShareFra();
                hePaiDetailsShareFra.setDynamicId(hePaiId);
                hePaiDetailsShareFra.setFromPersonal(isFromPersonal);
                hePaiDetailsShareFra.setOnMenuItemClick(new HePaiDetailsShareFra.OnMenuItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        // Menu positions map to actions: 3 deletes after confirmation, 2
                        // downloads, 1 opens the permission dialog, and any other position does
                        // nothing.
                        switch (position) {
                            case 3:
                                new NormalDialog(HePaiDetailsAct.this, "提示", "请确认是否删除此合拍", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                    @Override
                                    public void OnLeftClick() {

                                    }

                                    @Override
                                    public void OnRightClick() {
                                        deleteHePai();
                                    }
                                }).show();
                                break;
                            case 2:
                                requestPermissions();
                                break;
                            case 1:
                                Bundle bundle3 = new Bundle();
                                bundle3.putString("uid", userId);
                                bundle3.putString("hepaiId", hePaiId);
                                bundle3.putString("hepaiIfAudit", hepaiIfAudit);
                                bundle3.putString("ifYincang", ifYincang);
                                AuthorityFra authorityFra = new AuthorityFra();
                                authorityFra.setArguments(bundle3);
                                authorityFra.show(getSupportFragmentManager(), "auth");
                                break;
                            default:
                                break;
                        }
                    }
                });
                // The flag is set before the dialog appears, so a share-success event that comes
                // while the dialog is open is counted as a forward.
                mShareStarted = true;
                hePaiDetailsShareFra.show(getSupportFragmentManager(), "share");
                break;
            case R.id.llSheet:
                if (detailBean == null) break;
                // Without a score string the user gets a toast and nothing opens. Returning here
                // has the same effect as breaking out of the switch.
                if (StringUtil.isEmpty(detailBean.getYuepu())) {
                    ToastUtil.show("未上传乐谱");
                    return;
                }
                if (detailBean.getYuepuList() != null) {
                    // The reader is chosen from the first entry only. For example, ["a.pdf",
                    // "b.jpg"] opens the PDF reader on a.pdf, while ["a.jpg", "b.jpg"] passes the
                    // whole list to the image reader.
                    if (detailBean.getYuepuList().get(0).endsWith(".pdf")) {
                        Bundle bundle11 = new Bundle();
                        bundle11.putString("url", detailBean.getYuepuList().get(0));
                        ActivitySwitcher.startFragment(this, PdfReaderDownFra.class, bundle11);
                    } else {
                        Bundle bundle11 = new Bundle();
                        bundle11.putStringArrayList("list", (ArrayList<String>) detailBean.getYuepuList());
                        ActivitySwitcher.startFragment(this, ImageReaderDownFra.class, bundle11);
                    }
                }
                break;
            // The record button goes through hePaiAuthorityJudge, which decides whether to join at
            // once, apply, or only show a status message.
            case R.id.rtRecord:
                if (detailBean == null) break;
                hePaiAuthorityJudge(detailBean);
                break;
            case R.id.tvTeam:
                // The team page receives the whole detail bean as "data".
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("data", detailBean);
                ActivitySwitcher.startFragment(this, HePaiTeamFra.class, bundle1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This branch runs on return from full screen, but not after opening a recommendation.
        // isOpenTikTok is not cleared here, so every later resume also runs it.
        if (!mClickRecommend && isOpenTikTok && detailBean != null) {
            // A view can have only one parent, so the shared player is removed from wherever it
            // sits before it is added here. If there is no shared player, a new one is created, or
            // the existing child 0 is reused.
            if (JzvdStdTikTok.CURRENT_JZVD != null) {
                ViewParent parent = JzvdStdTikTok.CURRENT_JZVD.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(JzvdStdTikTok.CURRENT_JZVD);
                }
                llContainer.removeAllViews();
                llContainer.addView(JzvdStdTikTok.CURRENT_JZVD, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                jzvdStd = (JzvdStdTikTok) JzvdStdTikTok.CURRENT_JZVD;
            } else if (llContainer.getChildCount() == 0) {
                jzvdStd = new JzvdStdTikTok(llContainer.getContext());
                llContainer.addView(jzvdStd, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                jzvdStd = (JzvdStdTikTok) llContainer.getChildAt(0);
            }
            JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            // Resumes the video that was paused when this page was left.
            JzvdStdTikTok.goOnPlayOnResume();
        }
        // After returning from a recommended item, the shared player may hold that item's video,
        // so the source is rebuilt from detailBean. The flag is then cleared so this runs once per
        // return.
        if (mClickRecommend && jzvdStd != null) {
            LinkedHashMap urls = new LinkedHashMap();
            // One quality entry is put in the map, and its URL is passed through App.getProxy
            // before playing. The map is a LinkedHashMap, so the entries keep the order they were
            // put in.
            urls.put("高清", App.getProxy(this).getProxyUrl(detailBean.getVideo()));
            JZDataSource jzDataSource = new JZDataSource(urls, "");
            jzDataSource.looping = true;
            Glide.with(this).setDefaultRequestOptions(
                    new RequestOptions().dontAnimate().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)
                            .frame(0L).centerCrop())
                    .load(detailBean.getVideo() + AppConsts.ViDEOEND).into(jzvdStd.posterImageView);
            jzvdStd.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
            JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            // Preloading starts first, and playback is started once preloading is done.
            jzvdStd.preloading = true;
            jzvdStd.startPreloading();
            jzvdStd.startVideoAfterPreloading();
            mClickRecommend = false;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // scrollY is measured in pixels. Past 500 the video pauses and the back button is hidden;
        // at 500 or less the video resumes and the button shows. This runs on every scroll step,
        // so resume is called again and again near the top.
        if (scrollY > 500) {
            JzvdStd.goOnPlayOnPause();
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
            JzvdStd.goOnPlayOnResume();
        }
    }

    private void initDetails(HePaiDetailsBean bean) {
        // The page's id becomes the loaded bean's id, so later requests use what the server
        // returned.
        hePaiId = bean.getId();
        hepaiIfAudit = bean.getHepaiIfAudit();
        ifYincang = bean.getifYincang();
        teamList.clear();
        if (!ListUtil.isEmpty(bean.getHepaiPeople())) {
            teamList.addAll(bean.getHepaiPeople());
        }
        // setNewData is given the same list object it already holds, and this is what triggers the
        // redraw.
        teamAdapter.setNewData(teamList);
        // The header shows the member count; for example, three members give "创作团队(3人)".
        tvTeam.setText("创作团队" + "(" + teamList.size() + "人)");
        tvTitle.setText(bean.getTitle());
        tvName.setText(bean.getNickname());
        tvTime.setText(bean.getCreateDate());
        // The topic list is parsed from the huatiInfo JSON text when it is present, and the
        // hashtag click handler below uses it. An empty huatiInfo leaves the list empty, so
        // hashtag clicks do nothing.
        ArrayList<HuaTiItemBean> list = new ArrayList<>();
        if (!StringUtil.isEmpty(bean.getHuatiInfo())) {
            list.addAll(new Gson().fromJson(bean.getHuatiInfo(), new TypeToken<ArrayList<HuaTiItemBean>>() {
            }.getType()));
        }
        // The hashtag mode and colour are set again each time the details load.
        tvContent.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG);
        tvContent.setHashtagModeColor(Color.parseColor("#2B94FF"));
        if (StringUtil.isEmpty(bean.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setAutoLinkText(bean.getContent());
        }
        // For a clicked hashtag s, the first topic whose name appears in s is chosen. For example,
        // if s is "#吉他" and a topic is named "吉他", that topic's id and title open DaKaTopicFra.
        // With no match, nothing happens.
        tvContent.setAutoLinkOnClickListener((autoLinkMode, s) -> {
            if (ListUtil.isEmpty(list)) return;
            String id = "";
            String title = "";
            for (HuaTiItemBean itemBean : list) {
                if (s.contains(itemBean.huatiName)) {
                    id = itemBean.huatiId;
                    title = itemBean.huatiName;
                    break;
                }
            }
            if (!StringUtil.isEmpty(id) && !StringUtil.isEmpty(title)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("title", title);
                ActivitySwitcher.startFragment(this, DaKaTopicFra.class, bundle);
            }
        });

        GlideUtils.loaderCircle(bean.getHeadimg(), ivAvatar);
        // The VIP badge is shown only when ifVip is exactly "1".
        if (StringUtil.isEqual("1", bean.getIfVip())) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        // Type "1" hides the team and record controls. hePaiAuthorityJudge also returns early for
        // that type.
        if ("1".equals(bean.getType())) {
            tvTeam.setVisibility(View.GONE);
            rtRecord.setVisibility(View.GONE);
            teamRv.setVisibility(View.GONE);
        } else {
            tvTeam.setVisibility(View.VISIBLE);
            rtRecord.setVisibility(View.VISIBLE);
            teamRv.setVisibility(View.VISIBLE);
        }

        // The video is set up here only if full screen has not been opened and the video URL is
        // not empty. Otherwise onResume looks after the player.
        if (!isOpenTikTok && !StringUtil.isEmpty((bean.getVideo()))) {
            // Uses the same three-way attach as onResume: the shared player is moved in, or a new
            // one is created, or the existing child is reused.
            if (JzvdStdTikTok.CURRENT_JZVD instanceof JzvdStdTikTok) {
                //视频的父窗口存在
                ViewParent parent = JzvdStdTikTok.CURRENT_JZVD.getParent();
                //将视频窗口从原始parent中移除
                if (parent != null) {
                    ((ViewGroup) parent).removeView(JzvdStdTikTok.CURRENT_JZVD);
                }
                //添加视频窗口到特定父窗口
                llContainer.removeAllViews();
                llContainer.addView(JzvdStdTikTok.CURRENT_JZVD, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                jzvdStd = (JzvdStdTikTok) JzvdStdTikTok.CURRENT_JZVD;
            } else {
                if (llContainer.getChildCount() == 0) {
                    jzvdStd = new JzvdStdTikTok(llContainer.getContext());
                    llContainer.addView(jzvdStd, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    jzvdStd = (JzvdStdTikTok) llContainer.getChildAt(0);
                }
            }
            // The source loops, and the poster is the frame at time 0 of the cover URL, loaded by
            // Glide's frame option.
            LinkedHashMap urls = new LinkedHashMap();
            urls.put("高清", App.getProxy(this).getProxyUrl(bean.getVideo()));

            JZDataSource jzDataSource = new JZDataSource(urls, "");
            jzDataSource.looping = true;
            Glide.with(this).setDefaultRequestOptions(
                    new RequestOptions().dontAnimate().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)
                            .frame(0L).centerCrop())
                    .load(bean.getVideo() + AppConsts.ViDEOEND).into(jzvdStd.posterImageView);
            jzvdStd.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
            JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            jzvdStd.preloading = true;
            jzvdStd.startPreloading();
            jzvdStd.startVideoAfterPreloading();
        }
        //当前登录的用户是否是该作品的用户
        if (SharePrefUtil.getString(this, "uid", "").equals(bean.getAuthorId())) {
            rtRecord.setText("我要参与");
        } else {
            //当前合拍是否需要审核
            if ("1".equals(bean.getHepaiIfAudit())) {
                // State "0" gives "申请中", "1" gives "我要参与", and any other state gives "申请参与".
                // hePaiAuthorityJudge checks the same states when the button is tapped.
                if ("0".equals(bean.getHepaiAuditState())) {
                    rtRecord.setText("申请中");
                } else if ("1".equals(bean.getHepaiAuditState())) {
                    rtRecord.setText("我要参与");
                } else {
                    rtRecord.setText("申请参与");
                }
            } else {
                rtRecord.setText("我要参与");
            }
        }
    }

    /**
     * Only result "0" is stored and shown. Any other result, or an error, leaves detailBean and
     * the views as they were.
     */
    private void getDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", hePaiId);
        OkHttpHelper.getInstance().post_json(this, Url.getHePaiDetails, map, new SpotsCallBack<HePaiDetailsBean>(this) {
            @Override
            public void onSuccess(Response response, HePaiDetailsBean detailsBean) {
                if ("0".equals(detailsBean.getResult())) {
                    detailBean = detailsBean;
                    initDetails(detailBean);
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    /**
     * Page 1 is requested with up to 100 comments, but only the first two are shown, and the
     * header uses the server's totalCount. For example, five returned comments with a total of 12
     * show two rows under "评论人数(12)".
     */
    private void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", hePaiId);
        map.put("pageNo", 1);
        map.put("pageSize", 100);
        OkHttpHelper.getInstance().post_json(this, Url.getHePaiPingLunList, map, new SpotsCallBack<ResultListBean<HePaiCommentBean>>(this) {
            @Override
            public void onSuccess(Response response, ResultListBean<HePaiCommentBean> hePaiCommentBeanResultListBean) {
                // A result other than "0" changes nothing, so the last preview stays on screen.
                if ("0".equals(hePaiCommentBeanResultListBean.getResult())) {
                    if (!ListUtil.isEmpty(hePaiCommentBeanResultListBean.dataList)) {
                        commentList.clear();
                        tvPlNum.setText("评论人数(" + hePaiCommentBeanResultListBean.totalCount + ")");
                        ArrayList<HePaiCommentBean> list;
                        if (hePaiCommentBeanResultListBean.dataList.size() > 2) {
                            list = new ArrayList<>(hePaiCommentBeanResultListBean.dataList.subList(0, 2));
                            commentList.addAll(list);
                        } else {
                            commentList.addAll(hePaiCommentBeanResultListBean.dataList);
                        }
                        commentRv.setVisibility(View.VISIBLE);
                        commentAdapter.notifyDataSetChanged();
                        llNoData.setVisibility(View.GONE);
                    } else {
                        // With no comments, the list is hidden and the empty-state view is shown.
                        // commentList keeps its old rows, but they stay hidden.
                        tvPlNum.setText("评论人数(0)");
                        llNoData.setVisibility(View.VISIBLE);
                        commentRv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    /**
     * Up to 20 recommendations are requested. The result code is not checked, and a null or empty
     * list hides the section.
     */
    private void getRecommend() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", hePaiId);
        map.put("pageNo", 1);
        map.put("pageSize", 20);
        OkHttpHelper.getInstance().post_json(this, Url.getHepaiBelowGoodPage, map, new SpotsCallBack<ResultListBean<HePaiBean>>(this) {
            @Override
            public void onSuccess(Response response, ResultListBean<HePaiBean> hePaiBeanResultListBean) {
                if (hePaiBeanResultListBean.dataList != null && hePaiBeanResultListBean.dataList.size() > 0) {
                    recommendRv.setVisibility(View.VISIBLE);
                    recommentList.clear();
                    recommentList.addAll(hePaiBeanResultListBean.dataList);
                    recommendAdapter.setNewData(recommentList);
                } else {
                    recommendRv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    /**
     * Toggles following of the recommended author. On result "0" the cached flag flips ("0"
     * becomes "1", and any other value becomes "0") and only that row is redrawn. The server's
     * note is shown as a toast for every reply that comes back.
     */
    private void doRecommendFocus(HePaiBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", data.getAuthorId());
        OkHttpHelper.getInstance().post_json(this, Url.setMemberGuanZhu, map, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    if ("0".equals(data.getIfGuanzhu())) {
                        data.setIfGuanzhu("1");
                    } else {
                        data.setIfGuanzhu("0");
                    }
                    recommendAdapter.notifyItemChanged(position);
                }
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    /**
     * Sends the same follow toggle for the page's author and flips the flag on detailBean. Nothing
     * on screen is redrawn in this method, and the server's note is always shown.
     */
    private void doFocus(HePaiDetailsBean data) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", data.getAuthorId());
        OkHttpHelper.getInstance().post_json(this, Url.setMemberGuanZhu, map, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    if ("0".equals(data.getIfGuanzhu())) {
                        data.setIfGuanzhu("1");
                    } else {
                        data.setIfGuanzhu("0");
                    }
                }
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    /**
     * 点赞
     */
    private void doZan(String pinglunId, int position) {
        // Uses a plain BaseCallback, so no loading dialog appears, and only onSuccess has any
        // code.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pinglunId", pinglunId);
        OkHttpHelper.getInstance().post_json(this, Url.setHePaiPingLunDianZan, map, new BaseCallback<BaseBean>() {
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
                // The row is looked up by the comment id once the response arrives, since the
                // list is cleared and refilled whenever getCommentList reloads.
                int index = -1;
                for (int i = 0; i < commentList.size(); i++) {
                    if (StringUtil.isEqual(pinglunId, commentList.get(i).getId())) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return;
                }
                HePaiCommentBean item = commentList.get(index);
                if ("0".equals(baseBean.result)) {
                    // dianzanNum must be numeric text, because Integer.parseInt throws otherwise.
                    // If ifDianzan is empty, the count is written back unchanged. For example,
                    // ifDianzan "1" with a count of "5" becomes "0" and "4".
                    int zanNum = Integer.parseInt(item.getDianzanNum());
                    if (!StringUtil.isEmpty(item.getIfDianzan())) {
                        if ("1".equals(item.getIfDianzan())) {//赞了
                            item.setIfDianzan("0");
                            zanNum = zanNum - 1;
                        } else {//没赞
                            item.setIfDianzan("1");
                            zanNum = zanNum + 1;
                        }
                    }
                    item.setDianzanNum(zanNum + "");
                    commentAdapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    private void requestPermissions() {
        // Request code 1005 links this request to the pmsSuccess and pmsFail methods annotated
        // below.
        PermissionGen.with(HePaiDetailsAct.this)
                .addRequestCode(1005)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request();
    }

    /**
     * Runs only when both storage permissions are granted, and then starts the download.
     */
    @PermissionSuccess(requestCode = 1005)
    public void pmsSuccess() {
        downVideo();
    }

    @PermissionFail(requestCode = 1005)
    public void pmsFail() {
        ToastUtil.show("使用此功能需要存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to PermissionGen is what calls the annotated success or failure
        // method.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 下载视频
     */
    private void downVideo() {
        // The download uses the getVideos field, not the getVideo field used for playback. An
        // empty value means nothing is downloaded.
        if (!StringUtil.isEmpty(detailBean.getVideos())) {
            DownloadVideoUtil.downMp4(this, detailBean.getVideos());
        }
    }

    /**
     * 在视频合拍里面点合并，判断点击人的权限
     */
    private void hePaiAuthorityJudge(HePaiDetailsBean hePaiBean) {
        // Type "1" cannot be joined. The author, or anyone joining an item that needs no review,
        // goes straight to joinHePai. For everyone else: state "0" shows a pending toast, "1"
        // joins, "2" offers to apply again, and any other state offers to apply.
        if ("1".equals(hePaiBean.getType())) return;
        if ("0".equals(hePaiBean.getHepaiIfAudit()) || userId.equals(hePaiBean.getAuthorId())) {//不需要审核的合拍直接进入
            joinHePai(hePaiBean);
        } else {
            if ("0".equals(hePaiBean.getHepaiAuditState())) {
                ToastUtil.show("已提交合拍申请，待审核");
            } else if ("1".equals(hePaiBean.getHepaiAuditState())) {
                joinHePai(hePaiBean);
            } else if ("2".equals(hePaiBean.getHepaiAuditState())) {
                new NormalDialog(this, "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                doJoin(hePaiBean);
                            }
                        })
                        .show();
            } else {
                new NormalDialog(this, "提示", "此合拍需要提交申请，是否申请？", "确定", "取消", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                doJoin(hePaiBean);
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * 加入该合拍
     */
    private void joinHePai(HePaiDetailsBean hePaiBean) {
        // Type "5" and type "7" each have their own edit screen. Every other type goes to
        // multiVideoToEdit, which picks the screen by type.
        if ("5".equals(hePaiBean.getType())) {
            fiveVideoToEdit(hePaiBean);
        } else if ("7".equals(hePaiBean.getType())) {
            sevenVideoToEdit(hePaiBean);
        } else {
            multiVideoToEdit(hePaiBean);
        }
    }

    /**
     * 跳转到其他版本合拍之拍摄界面
     */
    private void multiVideoToEdit(HePaiDetailsBean hePaiBean) {
        // Two lists are built from the same dataList: DataListBean entries with sort parsed to an
        // int, used for the thumbnail strip, and ItemsBean entries that keep sort as text and add
        // the cover. Each sort value must be numeric text, because Integer.parseInt throws
        // otherwise.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();
        for (HePaiDetailsBean.Item item : hePaiBean.getDataList()) {
            DataListBean db = new DataListBean();
            db.sort = Integer.parseInt(item.getSort());
            db.video = item.getVideo();
            db.memberId = item.getMemberId();
            filelist.add(db);
        }
        bundle.putSerializable("filelist", filelist);//底部缩略图视频路径
        ArrayList<MineVideoBean.ItemsBean> items = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(hePaiBean.getTitle());
        mineVideoBean.setContent(hePaiBean.getContent());
        mineVideoBean.setyuepu(hePaiBean.getYuepu());
        mineVideoBean.setVideo(hePaiBean.getVideo());
        mineVideoBean.setHePaiId(hePaiBean.getId());
        mineVideoBean.setYuepuList(hePaiBean.getYuepuList());//乐谱
        mineVideoBean.setJiepaiqiIfOpen(hePaiBean.getJiepaiqiIfOpen());//节拍器
        mineVideoBean.setJiepaiqiBpm(hePaiBean.getJiepaiqiBpm());//节拍器bpm
        mineVideoBean.setJiepaiqiJiepai(hePaiBean.getJiepaiqiJiepai());//节拍器节拍
        for (HePaiDetailsBean.Item item : hePaiBean.getDataList()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());
            items.add(itemsBean);
        }
        mineVideoBean.setItems(items);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        // Types "2", "3", "4", "6", "8" and "9" each open their own recording screen; for example,
        // "3" opens VocalThreeFra. Any other type opens nothing.
        switch (hePaiBean.getType()) {
            case "2":
                ActivitySwitcher.startFragment(this, VocalTwoFra.class, bundle);
                break;
            case "6":
                ActivitySwitcher.startFragment(this, VocalSixFra.class, bundle);
                break;
            case "3":
                ActivitySwitcher.startFragment(this, VocalThreeFra.class, bundle);
                break;
            case "4":
                ActivitySwitcher.startFragment(this, VocalFourFra.class, bundle);
                break;
            case "9":
                ActivitySwitcher.startFragment(this, VocalNineFra.class, bundle);
                break;
            case "8":
                ActivitySwitcher.startFragment(this, VocalEightFra.class, bundle);
                break;
        }
    }

    /**
     * 跳转到其他版本合拍之拍摄界面
     */
    private void fiveVideoToEdit(HePaiDetailsBean hePaiBean) {
        // Builds the same bundle as multiVideoToEdit, with "filelist" and "mineVideoBean", and
        // always opens VocalFiveFra.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();
        for (HePaiDetailsBean.Item item : hePaiBean.getDataList()) {
            DataListBean db = new DataListBean();
            db.sort = Integer.parseInt(item.getSort());
            db.video = item.getVideo();
            db.memberId = item.getMemberId();
            filelist.add(db);
        }
        ArrayList<MineVideoBean.ItemsBean> items = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(hePaiBean.getTitle());
        mineVideoBean.setContent(hePaiBean.getContent());
        mineVideoBean.setyuepu(hePaiBean.getYuepu());
        mineVideoBean.setVideo(hePaiBean.getVideo());
        mineVideoBean.setHePaiId(hePaiBean.getId());
        mineVideoBean.setYuepuList(hePaiBean.getYuepuList());//乐谱
        mineVideoBean.setJiepaiqiIfOpen(hePaiBean.getJiepaiqiIfOpen());//节拍器
        mineVideoBean.setJiepaiqiBpm(hePaiBean.getJiepaiqiBpm());//节拍器bpm
        mineVideoBean.setJiepaiqiJiepai(hePaiBean.getJiepaiqiJiepai());//节拍器节拍
        for (HePaiDetailsBean.Item item : hePaiBean.getDataList()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());
            items.add(itemsBean);
        }
        mineVideoBean.setItems(items);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", filelist);//底部缩略图视频路径
        ActivitySwitcher.startFragment(this, VocalFiveFra.class, bundle);
    }

    /**
     * 跳转到其他版本合拍之拍摄界面
     */
    private void sevenVideoToEdit(HePaiDetailsBean hePaiBean) {
        // Builds the same bundle as multiVideoToEdit and always opens VocalSevenFra.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();
        for (HePaiDetailsBean.Item item : hePaiBean.getDataList()) {
            DataListBean db = new DataListBean();
            db.sort = Integer.parseInt(item.getSort());
            db.video = item.getVideo();
            db.memberId = item.getMemberId();
            filelist.add(db);
        }
        ArrayList<MineVideoBean.ItemsBean> items = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(hePaiBean.getTitle());
        mineVideoBean.setContent(hePaiBean.getContent());
        mineVideoBean.setyuepu(hePaiBean.getYuepu());
        mineVideoBean.setVideo(hePaiBean.getVideo());
        mineVideoBean.setHePaiId(hePaiBean.getId());
        mineVideoBean.setYuepuList(hePaiBean.getYuepuList());//乐谱
        mineVideoBean.setJiepaiqiIfOpen(hePaiBean.getJiepaiqiIfOpen());//节拍器
        mineVideoBean.setJiepaiqiBpm(hePaiBean.getJiepaiqiBpm());//节拍器bpm
        mineVideoBean.setJiepaiqiJiepai(hePaiBean.getJiepaiqiJiepai());//节拍器节拍
        for (HePaiDetailsBean.Item item : hePaiBean.getDataList()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());
            items.add(itemsBean);
        }
        mineVideoBean.setItems(items);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", filelist);//底部缩略图视频路径
        ActivitySwitcher.startFragment(this, VocalSevenFra.class, bundle);
    }

    /**
     * 申请加入该合拍
     */
    private void doJoin(HePaiDetailsBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", bean.getId());
        // Sends the application only. No local state changes, so the record button keeps its text
        // until the details are loaded again.
        OkHttpHelper.getInstance().post_json(this, Url.applyJoinHePai, map, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // The submitted toast appears only for result "0"; otherwise the server's note.
                if ("0".equals(baseBean.result)) {
                    ToastUtil.show("申请已提交");
                } else {
                    ToastUtil.show(baseBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    /**
     * Counts one forward after a share. It posts with the page's hePaiId, and on result "0" adds
     * one to the bean's text count; for example, "7" becomes "8". The count must be numeric text
     * for parseInt to work.
     */
    private void doForward(HePaiDetailsBean data) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", hePaiId);
        OkHttpHelper.getInstance().post_json(this, Url.addHePaiZhuanFa, map, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    int temp = Integer.parseInt(data.getZhuanfa()) + 1;
                    data.setZhuanfa(temp + "");
                }
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    /**
     * 删除合拍
     */
    private void deleteHePai() {
        // The server's note is shown as a toast whether or not the delete succeeded.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", hePaiId);
        OkHttpHelper.getInstance().post_json(this, Url.deleteHepai, map, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.getResultNote());
                // On result "0" listeners on other screens are told to refresh before this page
                // closes.
                if ("0".equals(resultBean.getResult())) {
                    EventBus.getDefault().post(new EventMineVideoRefresh());
                    finish();
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    /**
     * 评论
     */
    private void commentDynamic(String content) {
        // type "1" is sent with each comment. The result code is not checked, and every success
        // posts two events.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", hePaiId);
        map.put("type", "1");
        map.put("content", content);
        OkHttpHelper.getInstance().post_json(this, Url.addHePaiPingLun, map, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // This activity subscribes to EventDaKaRefresh itself, so posting it reloads the
                // comment preview here. EventCommentRefreshItem carries the list position and the
                // text to other screens.
                EventBus.getDefault().post(new EventDaKaRefresh());
                EventBus.getDefault().post(new EventCommentRefreshItem(mCurrentPosition, content));
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    /**
     * Any EventDaKaRefresh, including the one commentDynamic posts, reloads the comment preview on
     * the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshCommentEvent(EventDaKaRefresh event) {
        getCommentList();
    }

    /**
     * A share-success event triggers doForward on detailBean only for a share this page opened.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(EventShareSuccess event) {
        // The flag stops a share that some other screen started from counting as a forward here.
        // Clearing it means each share adds at most one forward.
        if (!mShareStarted) {
            return;
        }
        mShareStarted = false;
        doForward(detailBean);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshAuthorityEvent(EventRefreshAuthority event) {
        hepaiIfAudit = event.hepaiIfAudit;
        ifYincang = event.ifYincang;
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventTikTokItemSelected event) {
        hePaiId = event.getContentId();
        mHePaiBean = event.hePaiBean;
        getDetails();
        getCommentList();
        getRecommend();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the page leaves the foreground. onResume resumes it only on the
        // full-screen return path.
        JzvdStdTikTok.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // When JzvdStdTikTok.backPress returns true, the player has handled back itself, so the
        // activity stays open.
        if (JzvdStdTikTok.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player, then unregisters so the bus no longer holds this activity.
        JzvdStdTikTok.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }
}
