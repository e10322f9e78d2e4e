/*
 * Shows one ensemble video post: its looping video, author, text with clickable hashtags, creative
 * team, first comments and a list of recommended posts, plus actions for joining, following,
 * sharing, commenting, sheet music, download and delete. initView wires all listeners and
 * adapters, reads the user id, then fires three independent POST requests whose callbacks each
 * fill their own section in whatever order they return. detailBean stays null until the details
 * request succeeds, so most detail-based actions return early before then. EventBus subscriptions,
 * registered at the start of initView and removed in onDestroy, reload comments, count a forward
 * after a share started here, and keep the authority flags current.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;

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
import com.dorrivik.yinyuehezou.ui.tiktok.customMedia.JZMediaExo;
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.HuiFuDialogFra;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.dorrivik.yinyuehezou.view.ReplyAct;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
 * 推荐合拍详情
 */
public class RecommendHePaiDetailsAct extends AppCompatActivity implements View.OnClickListener, NestedScrollView.OnScrollChangeListener {
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.ivAvatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rtRecord)
    RTextView rtRecord;
    @BindView(R.id.llAuth)
    LinearLayout llAuth;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.llFocus)
    LinearLayout llFocus;
    @BindView(R.id.tvContent)
    AutoLinkTextView tvContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recommendRv)
    RecyclerView recommendRv;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.teamRv)
    RecyclerView teamRv;
    @BindView(R.id.commentRv)
    RecyclerView commentRv;
    @BindView(R.id.tvPlNum)
    TextView tvPlNum;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.flVideo)
    FrameLayout flVideo;
    /**
     * Video player for the post; after setup it is only driven through the class-level pause,
     * resume and release calls in onScrollChange, onPause and onDestroy.
     */
    @BindView(R.id.ivVideo)
    MyJzvdStd ivVideo;
    @BindView(R.id.llForward)
    LinearLayout llForward;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.llSheet)
    LinearLayout llSheet;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Hidden in both branches of initView, yet still routed to requestPermissions in onClick;
     * download is also reachable through item 2 of the share menu.
     */
    @BindView(R.id.llDown)
    LinearLayout llDown;

    /**
     * The three adapters are built in initView over teamList, commentList and recommentList, and
     * are refreshed from the request callbacks below.
     */
    private HePaiTeamAdapter teamAdapter;
    private HePaiCommentAdapter commentAdapter;
    private HePaiDetailsRecommendAdapter recommendAdapter;

    /**
     * Appended to in initDetails and never cleared here; its size drives the team count label.
     */
    private ArrayList<HePaiDetailsBean.HepaiPeopleBean> teamList = new ArrayList<>();
    /**
     * Holds at most the first two comments of the latest page, and doZan looks rows up in it by
     * comment id.
     */
    private ArrayList<HePaiCommentBean> commentList = new ArrayList<>();
    /**
     * Appended to by getRecommend; the recommend click handlers index into it or into the adapter
     * data by position.
     */
    private ArrayList<HePaiBean> recommentList = new ArrayList<>();
    /**
     * Read from preferences under "uid" with a null default, just before the three requests, and
     * sent as "uid" in every request body.
     */
    private String userId;
    /**
     * Starts as the intent extra and is replaced by the server id in initDetails; request bodies,
     * the share URL and the reply screen all use it.
     */
    private String hePaiId;
    /**
     * Null until getDetails receives result "0"; the record, follow, forward and sheet actions
     * check for null first.
     */
    private HePaiDetailsBean detailBean;
    /**
     * Audit and hidden flags, first copied from the details and then overwritten by
     * EventRefreshAuthority; both are passed as arguments to AuthorityFra.
     */
    private String hepaiIfAudit;
    private String ifYincang;
    /**
     * Intent flags that decide in initView whether the comment, follow and delete entries show;
     * isFromPersonal is also handed to the share menu.
     */
    private boolean isFromPersonal = false;
    private boolean isParticipate = false;
    private HePaiBean mHePaiBean;
    /**
     * List position passed in by the caller, -1 when absent; it travels with
     * EventCommentRefreshItem after a comment is posted.
     */
    private int mCurrentPosition;
    private boolean mShowTikTok = false;
    /**
     * Set just before the share menu is shown and cleared by onShareSuccessEvent, so only a share
     * started from this screen counts as a forward.
     */
    private boolean mShareStarted = false;

    @BindView(R.id.iv_fangda)
    ImageView iv_fangda;

    /**
     * setContentView must run before ButterKnife.bind, and binding before initView, because
     * initView touches the bound views at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recommend_he_pai_details);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//使键盘不自动弹出
        ButterKnife.bind(this);
        // Dark status-bar icons, applied once the layout is in place.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        initView();
    }

    /**
     * Registration comes first; because every subscriber here is sticky, a sticky event already
     * posted may be delivered during this call, before the intent extras below are read.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        hePaiId = getIntent().getStringExtra("hePaiId");
        isFromPersonal = getIntent().getBooleanExtra("fromPersonal", false);
        isParticipate = getIntent().getBooleanExtra("isParticipate", false);
        // -1 marks "no position"; llComment only adds the position to its bundle when it is not
        // -1.
        mCurrentPosition = getIntent().getIntExtra("position", -1);
        mHePaiBean = (HePaiBean) getIntent().getSerializableExtra("bean");
        mShowTikTok = getIntent().getBooleanExtra("showTikTok", false);

        // The magnifier icon is shown only when the caller passes showTikTok true; screens opened
        // from the recommend list here pass no such extra, so it stays hidden there.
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

        // Both branches hide llAuth and llDown; the only difference is that the comment entry is
        // hidden for the user's own or joined posts and shown otherwise.
        if (isFromPersonal) {//我的合拍或参与
            llAuth.setVisibility(View.GONE);
            llDown.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
        } else {
            llAuth.setVisibility(View.GONE);
            llComment.setVisibility(View.VISIBLE);
            llDown.setVisibility(View.GONE);
        }

        // llDelete is hidden either way; the follow entry shows only when the screen was opened
        // neither from personal pages nor as a participant.
        if (isFromPersonal || isParticipate) {//我的合拍或参与
            llDelete.setVisibility(View.GONE);
            llFocus.setVisibility(View.GONE);
        } else {
            llDelete.setVisibility(View.GONE);
            llFocus.setVisibility(View.VISIBLE);
        }

        // Makes the video frame square at full screen width, e.g. a 1080 px wide screen gives
        // 1080×1080. The cast requires flVideo's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flVideo.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(this);
        layoutParams.height = layoutParams.width;
        flVideo.setLayoutParams(layoutParams);

        // The team row scrolls horizontally; avatar taps open the user's own profile screen or
        // someone else's, decided by SharePrefUtil.isMine.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        teamRv.setLayoutManager(llm);
        teamAdapter = new HePaiTeamAdapter(teamList);
        teamRv.setAdapter(teamAdapter);
        teamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivAvatar:
                        Bundle bundle = new Bundle();
                        bundle.putString("otherId", teamList.get(position).getMemberId());
                        if (SharePrefUtil.isMine(RecommendHePaiDetailsAct.this, teamList.get(position).getMemberId())) {
                            ActivitySwitcher.start(RecommendHePaiDetailsAct.this, MineDetailsAct.class, bundle);
                        } else {
                            ActivitySwitcher.start(RecommendHePaiDetailsAct.this, UserDetailsAct.class, bundle);
                        }
                        break;
                }
            }
        });

        commentAdapter = new HePaiCommentAdapter(commentList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        commentRv.setLayoutManager(manager);
        commentRv.setAdapter(commentAdapter);
        // Comment rows: the avatar opens a profile, the reply area or reply count opens ReplyAct
        // with uid, the comment bean and the post id, and the like area calls doZan.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = null;
                HePaiCommentBean item = null;
                switch (view.getId()) {
                    case R.id.ivAvatar:
                        bundle = new Bundle();
                        bundle.putString("otherId", commentList.get(position).getAuthorId());
                        if (SharePrefUtil.isMine(RecommendHePaiDetailsAct.this, commentList.get(position).getAuthorId())) {
                            ActivitySwitcher.start(RecommendHePaiDetailsAct.this, MineDetailsAct.class, bundle);
                        } else {
                            ActivitySwitcher.start(RecommendHePaiDetailsAct.this, UserDetailsAct.class, bundle);
                        }
                        break;
                    case R.id.rlPl:
                    case R.id.tvReplyNum:
                        item = commentAdapter.getData().get(position);
                        bundle = new Bundle();
                        bundle.putString("uid", userId);
                        bundle.putSerializable("data", item);
                        bundle.putString("hepaiId", hePaiId);
                        ActivitySwitcher.start(RecommendHePaiDetailsAct.this, ReplyAct.class, bundle);
                        break;
                    case R.id.llZan:
                        doZan(commentList.get(position).getId(), position);
                        break;
                }
            }
        });

        recommendAdapter = new HePaiDetailsRecommendAdapter(recommentList);
        recommendRv.setLayoutManager(new LinearLayoutManager(this));
        recommendRv.setAdapter(recommendAdapter);
        // Tapping a recommended post opens a new instance of this same activity with only hePaiId
        // and bean, so the fromPersonal, isParticipate and showTikTok flags fall back to false
        // there.
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("hePaiId", recommendAdapter.getData().get(position).getId());
                bundle.putSerializable("bean", (Serializable) recommendAdapter.getData().get(position));
                ActivitySwitcher.start(RecommendHePaiDetailsAct.this, RecommendHePaiDetailsAct.class, bundle);
            }
        });
        // Recommended rows: the avatar opens a profile, and the follow button toggles the author
        // through doRecommendFocus, which refreshes just that row.
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HePaiBean item = recommendAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivAvatar:
                        Bundle bundle = new Bundle();
                        bundle.putString("otherId", recommentList.get(position).getAuthorId());
                        if (SharePrefUtil.isMine(RecommendHePaiDetailsAct.this, recommentList.get(position).getAuthorId())) {
                            ActivitySwitcher.start(RecommendHePaiDetailsAct.this, MineDetailsAct.class, bundle);
                        } else {
                            ActivitySwitcher.start(RecommendHePaiDetailsAct.this, UserDetailsAct.class, bundle);
                        }
                        break;
                    case R.id.tvFocus:
                        doRecommendFocus(item, position);
                        break;
                }

            }
        });

        // Read after the listeners are set but before the three requests, which put it in their
        // bodies; if no uid is stored it stays null.
        userId = SharePrefUtil.getString(this, "uid", null);
        // The three requests run independently, and each callback writes only to its own views and
        // list.
        getDetails();
        getCommentList();
        getRecommend();
    }

    /**
     * Routes every click on this screen; the detail-based cases break out early while detailBean
     * is still null.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            // Passes detailBean as it stands, which is null if the details have not arrived yet.
            case R.id.tvTeam:
                bundle = new Bundle();
                bundle.putSerializable("data", detailBean);
                ActivitySwitcher.startFragment(this, HePaiTeamFra.class, bundle);
                break;
            case R.id.rtRecord://拍摄
                if (detailBean == null) {
                    break;
                }
                // The record button's label from initDetails and the decision made in
                // hePaiAuthorityJudge follow the same audit rules.
                hePaiAuthorityJudge(detailBean);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.llAuth://权限
                // Opens the authority dialog with the current audit and hidden flags; its changes
                // come back through EventRefreshAuthority.
                bundle = new Bundle();
                bundle.putString("uid", userId);
                bundle.putString("hepaiId", hePaiId);
                bundle.putString("hepaiIfAudit", hepaiIfAudit);
                bundle.putString("ifYincang", ifYincang);
                AuthorityFra fra = new AuthorityFra();
                fra.setArguments(bundle);
                fra.show(getSupportFragmentManager(), "auth");
                break;
            case R.id.llComment:
                // The reply dialog returns typed text, which commentDynamic posts to the server.
                bundle = new Bundle();
                bundle.putString("uid", userId);
                bundle.putString("hepaiId", hePaiId);
                if (mCurrentPosition != -1) {
                    bundle.putInt("position", mCurrentPosition);
                }
                new HuiFuDialogFra().setDataListener("", new HuiFuDialogFra.OnContntClick() {
                    @Override
                    public void OnContntClick(String content) {
                        commentDynamic(content);
                    }
                }).show(getSupportFragmentManager(), "");
                break;
            case R.id.llDelete:
                // The right button ("确定") confirms and deletes; the left button only closes the
                // dialog.
                new NormalDialog(RecommendHePaiDetailsAct.this, "提示", "请确认是否删除此合拍", "确定", "取消", true).setOnButtonClickListener(
                        new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                deleteHePai();
                            }

                            @Override
                            public void OnLeftClick() {
                            }
                        }).show();
                break;
            case R.id.llFocus:
                if (detailBean == null) {
                    break;
                }
                // Toggles follow on the post author; only detailBean's flag changes, and no view
                // is updated here.
                doFocus(detailBean);
                break;
            case R.id.llForward:
                if (detailBean == null) {
                    break;
                }
                // The share fragment reads these static AppConsts fields, so they must be filled
                // before it is shown; the image is the video image plus the ViDEOEND suffix.
                AppConsts.SHAREURL = "http://203.0.113.10/h5/#/pages/hepai/hepai?id=" + hePaiId;
                AppConsts.SHARETIT = detailBean.getNickname();
                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                AppConsts.SHAREIMG = detailBean.getVideoImg() + AppConsts.ViDEOEND;
                HePaiDetailsShareFra fra1 = new HePaiDetailsShareFra();
                fra1.setDynamicId(hePaiId);
                fra1.setFromPersonal(isFromPersonal);
                fra1.setOnMenuItemClick(new HePaiDetailsShareFra.OnMenuItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        // Share menu items: 1 opens the authority dialog, 2 requests storage
                        // permission leading to download, and 3 confirms and deletes.
                        switch (position) {
                            case 1:
                                Bundle bundle = new Bundle();
                                bundle.putString("uid", userId);
                                bundle.putString("hepaiId", hePaiId);
                                bundle.putString("hepaiIfAudit", hepaiIfAudit);
                                bundle.putString("ifYincang", ifYincang);
                                AuthorityFra fra = new AuthorityFra();
                                fra.setArguments(bundle);
                                fra.show(getSupportFragmentManager(), "auth");
                                break;
                            case 2:
                                requestPermissions();
                                break;
                            case 3:
                                new NormalDialog(RecommendHePaiDetailsAct.this, "提示", "请确认是否删除此合拍", "确定", "取消", true).setOnButtonClickListener(
                                        new NormalDialog.OnButtonClick() {
                                            @Override
                                            public void OnRightClick() {
                                                deleteHePai();
                                            }

                                            @Override
                                            public void OnLeftClick() {
                                            }
                                        }).show();
                                break;
                        }
                    }
                });
                // Set before show so that the EventShareSuccess posted afterwards is accepted by
                // onShareSuccessEvent.
                mShareStarted = true;
                fra1.show(getSupportFragmentManager(), "share");

                break;
            case R.id.llSheet:
                if (detailBean == null) {
                    break;
                }
                // An empty yuepu field means no sheet was uploaded. Otherwise the first list entry
                // decides the viewer: a ".pdf" name opens only that URL in the PDF reader, and
                // anything else passes the whole list to the image reader. For ["a.pdf", "b.jpg"]
                // only a.pdf opens. A null list does nothing.
                if (StringUtil.isEmpty(detailBean.getYuepu())) {
                    ToastUtil.show("未上传乐谱");
                } else {
                    if (detailBean.getYuepuList() != null) {
                        if (detailBean.getYuepuList().get(0).endsWith(".pdf")) {
                            bundle = new Bundle();
                            bundle.putString("url", detailBean.getYuepuList().get(0));
                            ActivitySwitcher.startFragment(this, PdfReaderDownFra.class, bundle);
                        } else {
                            bundle = new Bundle();
                            // The cast requires getYuepuList to return an ArrayList.
                            bundle.putStringArrayList("list", (ArrayList<String>) detailBean.getYuepuList());
                            ActivitySwitcher.startFragment(this, ImageReaderDownFra.class, bundle);
                        }
                    }
                }
                break;
            case R.id.llDown:
                // Download runs only from pmsSuccess, once both storage permissions are granted.
                requestPermissions();
                break;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > 500) {
            MyJzvdStd.goOnPlayOnPause();
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
            MyJzvdStd.goOnPlayOnResume();
        }
    }

    //初始化详情
    private void initDetails(HePaiDetailsBean hePaiDetailsBean) {
        // Called only from getDetails on result "0". The server's id and flags replace the
        // intent-supplied values used by later requests and dialogs.
        hePaiId = hePaiDetailsBean.getId();
        hepaiIfAudit = hePaiDetailsBean.getHepaiIfAudit();
        ifYincang = hePaiDetailsBean.getifYincang();
        // Team members are appended and the label uses the list size, e.g. 3 members gives
        // "创作团队(3人)".
        if (!ListUtil.isEmpty(hePaiDetailsBean.getHepaiPeople())) {
            teamList.addAll(hePaiDetailsBean.getHepaiPeople());
            teamAdapter.setNewData(teamList);
        }
        tvTeam.setText("创作团队(" + teamList.size() + "人)");
        tvTitle.setText(hePaiDetailsBean.getTitle());
        tvName.setText(hePaiDetailsBean.getNickname());
        tvTime.setText(hePaiDetailsBean.getCreateDate());
        // The topics are parsed from the huatiInfo JSON array; the click listener below captures
        // this list, so later details do not change what an existing listener matches.
        ArrayList<HuaTiItemBean> topicList = new ArrayList<>();
        if (!StringUtil.isEmpty(hePaiDetailsBean.getHuatiInfo())) {
            topicList.addAll((ArrayList<HuaTiItemBean>) new Gson().fromJson(hePaiDetailsBean.getHuatiInfo(), new TypeToken<ArrayList<HuaTiItemBean>>() {
            }.getType()));
        }
        tvContent.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG);
        tvContent.setHashtagModeColor(Color.parseColor("#2B94FF"));
        if (StringUtil.isEmpty(hePaiDetailsBean.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setAutoLinkText(hePaiDetailsBean.getContent());
        }
        // The first topic whose name appears anywhere in the tapped hashtag wins, so list order
        // matters when one topic name contains another. The topic screen opens only when both an
        // id and a name were found.
        tvContent.setAutoLinkOnClickListener((mode, matchedText) -> {
            if (ListUtil.isEmpty(topicList)) return;
            String huatiId = "";
            String huatiName = "";
            for (HuaTiItemBean item : topicList) {
                if (matchedText.contains(item.huatiName)) {
                    huatiId = item.huatiId;
                    huatiName = item.huatiName;
                    break;
                }
            }
            if (!StringUtil.isEmpty(huatiId) && !StringUtil.isEmpty(huatiName)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", huatiId);
                bundle.putString("title", huatiName);
                ActivitySwitcher.startFragment(this, DaKaTopicFra.class, bundle);
            }
        });
        GlideUtils.loaderCircle(hePaiDetailsBean.getHeadimg(), ivAvatar);

        // A VIP flag of "1" shows the badge; any other value, null included, hides it.
        if (StringUtil.isEqual("1", hePaiDetailsBean.getIfVip())) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        // Type "1" is a one-person post: no team, team list or record button. Other types choose
        // the editor in joinHePai.
        if ("1".equals(hePaiDetailsBean.getType())) {//一人团队
            tvTeam.setVisibility(View.GONE);
            rtRecord.setVisibility(View.GONE);
            teamRv.setVisibility(View.GONE);
        } else {
            tvTeam.setVisibility(View.VISIBLE);
            rtRecord.setVisibility(View.VISIBLE);
            teamRv.setVisibility(View.VISIBLE);
        }

        // Plays through the app's proxy URL under a single "高清" quality key, looping. The poster
        // is Glide's frame 0 of the video URL plus the ViDEOEND suffix, and playback starts once
        // preloading completes.
        if (!StringUtil.isEmpty(hePaiDetailsBean.getVideo())) {//合拍视频
            String url = hePaiDetailsBean.getVideo();
            LinkedHashMap map = new LinkedHashMap();
            map.put("高清", App.getProxy(this).getProxyUrl(url));
            JZDataSource jzDataSource = new JZDataSource(map, "");
            jzDataSource.looping = true;
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .error(R.mipmap.ic_defaut)
                    .placeholder(R.mipmap.ic_defaut)
                    .frame(0)
                    .centerCrop();
            Glide.with(this)
                    .setDefaultRequestOptions(options)
                    .load(hePaiDetailsBean.getVideo() + AppConsts.ViDEOEND)
                    .into(ivVideo.posterImageView);
            MyJzvdStd.setVideoImageDisplayType(MyJzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL);
            ivVideo.setUp(jzDataSource, 0, JZMediaExo.class);
            ivVideo.preloading = true;//开启预加载
            ivVideo.startPreloading();
            ivVideo.startVideoAfterPreloading();
        }

        // Label rules: the author always sees "我要参与". For others with audit on ("1"), state 0
        // gives "申请中", state 1 gives "我要参与", and anything else gives "申请参与". With audit off, the
        // label is "我要参与".
        if (SharePrefUtil.getString(this, "uid", "").equals(hePaiDetailsBean.getAuthorId())) {//判断是否是我自己
            rtRecord.setText("我要参与");
        } else {
            if ("1".equals(hePaiDetailsBean.getHepaiIfAudit())) {
                if ("0".equals(hePaiDetailsBean.getHepaiAuditState())) {//0：申请中
                    rtRecord.setText("申请中");
                } else if ("1".equals(hePaiDetailsBean.getHepaiAuditState())) {//1：申请通过
                    rtRecord.setText("我要参与");
                } else {//申请被拒绝或未申请
                    rtRecord.setText("申请参与");
                }
            } else {
                rtRecord.setText("我要参与");
            }
        }
    }

    //合拍详情
    private void getDetails() {
        // Posts uid and hepaiId. Only result "0" stores detailBean and fills the views; any other
        // result and onError leave the screen empty with detailBean null.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", hePaiId);
        OkHttpHelper.getInstance().post_json(this, Url.getHePaiDetails, map, new SpotsCallBack<HePaiDetailsBean>(this) {

            @Override
            public void onSuccess(Response response, HePaiDetailsBean hePaiDetailsBean) {
                if ("0".equals(hePaiDetailsBean.getResult())) {
                    detailBean = hePaiDetailsBean;
                    initDetails(hePaiDetailsBean);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //合拍评论列表
    private void getCommentList() {
        // Fetches page 1 with up to 100 comments but shows only the first two, while the label
        // uses the server's totalCount: 7 comments show "评论人数(7)" with 2 rows. It runs again on
        // every EventDaKaRefresh.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", hePaiId);
        map.put("pageNo", 1);
        map.put("pageSize", 100);
        OkHttpHelper.getInstance().post_json(this, Url.getHePaiPingLunList, map, new SpotsCallBack<ResultListBean<HePaiCommentBean>>(this) {

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiCommentBean> hePaiCommentBeanResultListBean) {
                if ("0".equals(hePaiCommentBeanResultListBean.getResult())) {
                    if (!ListUtil.isEmpty(hePaiCommentBeanResultListBean.dataList)) {
                        // The list is cleared only when the new page has items; with an empty page
                        // the old items stay in commentList but the list view is hidden.
                        commentList.clear();
                        tvPlNum.setText("评论人数(" + hePaiCommentBeanResultListBean.totalCount + ")");
                        if (hePaiCommentBeanResultListBean.dataList.size() > 2) {
                            List<HePaiCommentBean> items = hePaiCommentBeanResultListBean.dataList.subList(0, 2);
                            commentList.addAll(items);
                        } else {
                            commentList.addAll(hePaiCommentBeanResultListBean.dataList);
                        }
                        commentRv.setVisibility(View.VISIBLE);
                        commentAdapter.notifyDataSetChanged();
                        llNoData.setVisibility(View.GONE);
                    } else {
                        tvPlNum.setText("评论人数(0)");
                        llNoData.setVisibility(View.VISIBLE);
                        commentRv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //推荐
    private void getRecommend() {
        // Fetches page 1 with up to 20 recommendations. Only the presence of dataList is checked,
        // not the result code, and new items are appended to recommentList.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", hePaiId);
        map.put("pageNo", 1);
        map.put("pageSize", 20);
        OkHttpHelper.getInstance().post_json(this, Url.getHepaiBelowGoodPage, map, new SpotsCallBack<ResultListBean<HePaiBean>>(this) {

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiBean> hePaiProductListResultListBean) {
                if (hePaiProductListResultListBean.dataList != null && hePaiProductListResultListBean.dataList.size() > 0) {
                    recommendRv.setVisibility(View.VISIBLE);
                    recommentList.addAll(hePaiProductListResultListBean.dataList);
                    recommendAdapter.setNewData(recommentList);
                } else {
                    recommendRv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //推荐关注
    private void doRecommendFocus(HePaiBean data, int position) {
        // Uses the same follow endpoint as doFocus. On result "0" the row's local flag flips,
        // where "0" becomes "1" and any other value becomes "0", and only that row is redrawn; the
        // server's note is toasted either way.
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
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //关注
    private void doFocus(HePaiDetailsBean data) {
        // Flips detailBean's follow flag on result "0" by the same rule as doRecommendFocus and
        // toasts the server note; no view is refreshed here.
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
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //评论点赞
    private void doZan(String pinglunId, int position) {
        // Uses a bare BaseCallback, so no progress dialog is shown, and the failure and error
        // callbacks do nothing.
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
            public void onSuccess(Response response, BaseBean baseBean) {
                // The row is looked up by the comment id once the response arrives. The local
                // like state is flipped only on result "0". For example, 5 likes with ifDianzan
                // "1" become 4 likes with "0".
                int index = -1;
                // The row is found by id rather than by the tapped position because getCommentList
                // may have refilled commentList while the request was in flight.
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
                    int zanNum = Integer.parseInt(item.getDianzanNum());
                    // An empty ifDianzan leaves the count unchanged but still writes it back and
                    // redraws the row.
                    if (!StringUtil.isEmpty(item.getIfDianzan())) {
                        if ("1".equals(item.getIfDianzan())) {
                            item.setIfDianzan("0");
                            zanNum -= 1;
                        } else {
                            item.setIfDianzan("1");
                            zanNum += 1;
                        }
                    }
                    item.setDianzanNum(zanNum + "");
                    commentAdapter.notifyItemChanged(index);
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

    private void requestPermissions() {
        // Request code 1005 ties this request to pmsSuccess and pmsFail through their annotations.
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).request();
    }

    //下载视频
    private void downVideo() {
        // Downloads getVideos, a separate field from getVideo used by the player; reading
        // detailBean here requires the details to have loaded.
        if (!StringUtil.isEmpty(detailBean.getVideos())) {
            DownloadVideoUtil.downMp4(this, detailBean.getVideos());
        }
    }

    //合拍权限判断
    private void hePaiAuthorityJudge(HePaiDetailsBean hePaiBean) {
        // One-person posts (type "1") cannot be joined. Joining is direct when audit is off ("0")
        // or the user is the author. Otherwise state 0 only toasts, state 1 joins, state 2 offers
        // to re-apply, and any other state offers a first application; both dialogs call doJoin on
        // "确定".
        if ("1".equals(hePaiBean.getType())) {
            return;
        }
        if ("0".equals(hePaiBean.getHepaiIfAudit()) || userId.equals(hePaiBean.getAuthorId())) {//0关闭审核 1开启审核
            joinHePai(hePaiBean);
        } else {
            if ("0".equals(hePaiBean.getHepaiAuditState())) {//0：申请中
                ToastUtil.show("已提交合拍申请，待审核");
            } else if ("1".equals(hePaiBean.getHepaiAuditState())) {//1：申请通过
                joinHePai(hePaiBean);
            } else if ("2".equals(hePaiBean.getHepaiAuditState())) {//2：申请被拒绝
                new NormalDialog(RecommendHePaiDetailsAct.this, "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true).setOnButtonClickListener(
                        new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                doJoin(hePaiBean);
                            }

                            @Override
                            public void OnLeftClick() {
                            }
                        }).show();
            } else {//没有申请
                new NormalDialog(RecommendHePaiDetailsAct.this, "提示", "此合拍需要提交申请，是否申请？", "确定", "取消", true).setOnButtonClickListener(
                        new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                doJoin(hePaiBean);
                            }

                            @Override
                            public void OnLeftClick() {
                            }
                        }).show();
            }
        }

    }

    private void joinHePai(HePaiDetailsBean hePaiBean) {
        // Types "5" and "7" have their own builders; every other type goes to multiVideoToEdit.
        if ("5".equals(hePaiBean.getType())) {//5人合拍
            fiveVideoToEdit(hePaiBean);
        } else if ("7".equals(hePaiBean.getType())) {
            sevenVideoToEdit(hePaiBean);
        } else {//其他多人合拍
            multiVideoToEdit(hePaiBean);
        }
    }

    //多人合拍
    private void multiVideoToEdit(HePaiDetailsBean hePaiBean) {
        // Builds two views of dataList for the editor: "filelist" with DataListBean items whose
        // sort string is parsed to int (e.g. "3" becomes 3), and "mineVideoBean" carrying post
        // metadata, sheet music, metronome settings and per-member items with cover images.
        Bundle bundle = new Bundle();

        ArrayList<DataListBean> fileList = new ArrayList<>();
        for (HePaiDetailsBean.Item item : hePaiBean.getDataList()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(item.getSort());
            dataListBean.video = item.getVideo();
            dataListBean.memberId = item.getMemberId();
            fileList.add(dataListBean);
        }
        bundle.putSerializable("filelist", fileList);

        ArrayList<MineVideoBean.ItemsBean> itemsBeans = new ArrayList<>();
        MineVideoBean bean = new MineVideoBean();
        bean.setTitle(hePaiBean.getTitle());
        bean.setContent(hePaiBean.getContent());
        bean.setyuepu(hePaiBean.getYuepu());
        bean.setVideo(hePaiBean.getVideo());
        bean.setHePaiId(hePaiBean.getId());
        bean.setYuepuList(hePaiBean.getYuepuList());
        bean.setJiepaiqiIfOpen(hePaiBean.getJiepaiqiIfOpen());
        bean.setJiepaiqiBpm(hePaiBean.getJiepaiqiBpm());
        bean.setJiepaiqiJiepai(hePaiBean.getJiepaiqiJiepai());
        for (HePaiDetailsBean.Item item : hePaiBean.getDataList()) {
            MineVideoBean.ItemsBean temp = new MineVideoBean.ItemsBean();
            temp.setSort(item.getSort());
            temp.setVideo(item.getVideo());
            temp.setMemberId(item.getMemberId());
            temp.setVideoImg(item.getVideoImg());
            itemsBeans.add(temp);
        }
        bean.setItems(itemsBeans);
        bundle.putSerializable("mineVideoBean", bean);
        // Only types 2, 3, 4, 6, 8 and 9 open an editor; any other type builds the bundle and
        // opens nothing.
        switch (hePaiBean.getType()) {
            case "2":
                ActivitySwitcher.startFragment(this, VocalTwoFra.class, bundle);
                break;
            case "3":
                ActivitySwitcher.startFragment(this, VocalThreeFra.class, bundle);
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

    //5人合拍
    private void fiveVideoToEdit(HePaiDetailsBean hePaiBean) {
        // Builds the same "filelist" and "mineVideoBean" bundle as multiVideoToEdit and always
        // opens the five-person editor.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> fileList = new ArrayList<>();
        for (HePaiDetailsBean.Item item : hePaiBean.getDataList()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(item.getSort());
            dataListBean.video = item.getVideo();
            dataListBean.memberId = item.getMemberId();
            fileList.add(dataListBean);
        }

        ArrayList<MineVideoBean.ItemsBean> itemsBeans = new ArrayList<>();
        MineVideoBean bean = new MineVideoBean();
        bean.setTitle(hePaiBean.getTitle());
        bean.setContent(hePaiBean.getContent());
        bean.setyuepu(hePaiBean.getYuepu());
        bean.setVideo(hePaiBean.getVideo());
        bean.setHePaiId(hePaiBean.getId());
        bean.setYuepuList(hePaiBean.getYuepuList());
        bean.setJiepaiqiIfOpen(hePaiBean.getJiepaiqiIfOpen());
        bean.setJiepaiqiBpm(hePaiBean.getJiepaiqiBpm());
        bean.setJiepaiqiJiepai(hePaiBean.getJiepaiqiJiepai());
        for (HePaiDetailsBean.Item item : hePaiBean.getDataList()) {
            MineVideoBean.ItemsBean temp = new MineVideoBean.ItemsBean();
            temp.setSort(item.getSort());
            temp.setVideo(item.getVideo());
            temp.setMemberId(item.getMemberId());
            temp.setVideoImg(item.getVideoImg());
            itemsBeans.add(temp);
        }
        bean.setItems(itemsBeans);
        bundle.putSerializable("mineVideoBean", bean);

        bundle.putSerializable("filelist", fileList);
        ActivitySwitcher.startFragment(this, VocalFiveFra.class, bundle);
    }

    //7人合拍
    private void sevenVideoToEdit(HePaiDetailsBean hePaiBean) {
        // Same bundle as fiveVideoToEdit, opening the seven-person editor instead.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> fileList = new ArrayList<>();
        for (HePaiDetailsBean.Item item : hePaiBean.getDataList()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(item.getSort());
            dataListBean.video = item.getVideo();
            dataListBean.memberId = item.getMemberId();
            fileList.add(dataListBean);
        }

        ArrayList<MineVideoBean.ItemsBean> itemsBeans = new ArrayList<>();
        MineVideoBean bean = new MineVideoBean();
        bean.setTitle(hePaiBean.getTitle());
        bean.setContent(hePaiBean.getContent());
        bean.setyuepu(hePaiBean.getYuepu());
        bean.setVideo(hePaiBean.getVideo());
        bean.setHePaiId(hePaiBean.getId());
        bean.setYuepuList(hePaiBean.getYuepuList());
        bean.setJiepaiqiIfOpen(hePaiBean.getJiepaiqiIfOpen());
        bean.setJiepaiqiBpm(hePaiBean.getJiepaiqiBpm());
        bean.setJiepaiqiJiepai(hePaiBean.getJiepaiqiJiepai());
        for (HePaiDetailsBean.Item item : hePaiBean.getDataList()) {
            MineVideoBean.ItemsBean temp = new MineVideoBean.ItemsBean();
            temp.setSort(item.getSort());
            temp.setVideo(item.getVideo());
            temp.setMemberId(item.getMemberId());
            temp.setVideoImg(item.getVideoImg());
            itemsBeans.add(temp);
        }
        bean.setItems(itemsBeans);
        bundle.putSerializable("mineVideoBean", bean);

        bundle.putSerializable("filelist", fileList);
        ActivitySwitcher.startFragment(this, VocalSevenFra.class, bundle);
    }

    //加入合拍
    private void doJoin(HePaiDetailsBean hePaiDetailsBean) {
        // Sends the join application. The server note is shown on failure, and on success a fixed
        // "申请已提交" toast appears.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", hePaiDetailsBean.getId());
        OkHttpHelper.getInstance().post_json(this, Url.applyJoinHePai, map, new SpotsCallBack<BaseBean>(this) {

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // The submitted toast is shown only for result "0". The stored audit state is not
                // updated, so the button label stays as it was until details reload.
                if ("0".equals(baseBean.result)) {
                    ToastUtil.show("申请已提交");
                } else {
                    ToastUtil.show(baseBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //转发
    private void doForward(HePaiDetailsBean hePaiDetailsBean) {
        // Posts the hePaiId field rather than the parameter's id. On result "0" the local forward
        // count increases, e.g. "12" becomes "13"; the server note is toasted either way.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", hePaiId);
        OkHttpHelper.getInstance().post_json(this, Url.addHePaiZhuanFa, map, new SpotsCallBack<BaseBean>(this) {

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    int zhuanfa = Integer.parseInt(hePaiDetailsBean.getZhuanfa());
                    zhuanfa += 1;
                    hePaiDetailsBean.setZhuanfa(zhuanfa + "");
                }
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //删除合拍
    private void deleteHePai() {
        // The server note is toasted before the result is checked, so a failed delete still shows
        // its message and leaves the screen open.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", hePaiId);
        OkHttpHelper.getInstance().post_json(this, Url.deleteHepai, map, new SpotsCallBack<ResultBean>(RecommendHePaiDetailsAct.this) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Result "0" posts EventMineVideoRefresh so lists elsewhere reload, and then
                // closes this screen.
                ToastUtil.show(resultBean.getResultNote());
                if ("0".equals(resultBean.getResult())) {
                    EventMineVideoRefresh eventMineVideoRefresh = new EventMineVideoRefresh();
                    EventBus.getDefault().post(eventMineVideoRefresh);
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Posts a type "1" comment. On success, without checking the result, it posts
     * EventDaKaRefresh, which this activity also receives to reload its comments, and
     * EventCommentRefreshItem with mCurrentPosition (-1 when none was given) and the text.
     */
    private void commentDynamic(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", hePaiId);
        map.put("type", "1");
        map.put("content", content);
        OkHttpHelper.getInstance().post_json(this, Url.addHePaiPingLun, map, new SpotsCallBack<ResultBean>(this) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                EventBus.getDefault().post(new EventDaKaRefresh());
                EventBus.getDefault().post(new EventCommentRefreshItem(mCurrentPosition, content));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Runs when both storage permissions for request 1005 are granted.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen only calls the annotated success and failure methods if the system result
        // is forwarded to it here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Sticky delivery means an EventDaKaRefresh posted before registration also triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshCommentEvent(EventDaKaRefresh event) {
        getCommentList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShareSuccessEvent(EventShareSuccess event) {
        // Ignores share successes not started from this screen. Clearing the flag first makes one
        // share add one forward; detailBean is non-null here because the forward button checked it
        // before setting the flag.
        if (!mShareStarted) {
            return;
        }
        mShareStarted = false;
        doForward(detailBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshAuthorityEvent(EventRefreshAuthority event) {
        hepaiIfAudit = event.hepaiIfAudit;
        ifYincang = event.ifYincang;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyJzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyJzvdStd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

}
