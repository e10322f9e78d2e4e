/*
 * Shows one ensemble post: it loads the post's details, its first comments and a recommendation
 * list from the server, then lets the user share, follow, comment, like comments, open the score,
 * download the video, delete the post or join the ensemble. Every request is keyed by hePaiId,
 * which comes from the intent or, later, from an EventBus event. getDetails fills detailBean, and
 * most click handlers return early while it is still null. A single MyJzvdStd player lives in
 * llContainer and is re-parented from the library's current player in onResume and initDetails, so
 * playback can move between this page and AttentionTikTokActivity. EventBus subscribers,
 * registered in initView and unregistered in onDestroy, refresh comments, permission flags or the
 * whole page.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkTextView;
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.AttentionDetailsRecommendAdapter;
import com.dorrivik.yinyuehezou.adapter.HePaiCommentAdapter;
import com.dorrivik.yinyuehezou.adapter.HePaiTeamAdapter;
import com.dorrivik.yinyuehezou.bean.AttentionBean;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventAttentionTikTokItemSelected;
import com.dorrivik.yinyuehezou.bean.EventCommentRefreshItem;
import com.dorrivik.yinyuehezou.bean.EventDaKaRefresh;
import com.dorrivik.yinyuehezou.bean.EventMineVideoRefresh;
import com.dorrivik.yinyuehezou.bean.EventRefreshAuthority;
import com.dorrivik.yinyuehezou.bean.EventShareSuccess;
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
import com.dorrivik.yinyuehezou.ui.tiktok.AttentionTikTokActivity;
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
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.dorrivik.yinyuehezou.view.ReplyAct;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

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

//合拍详情
public class AttentionDetailsAct extends AppCompatActivity implements View.OnClickListener, NestedScrollView.OnScrollChangeListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivAvatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.tvContent)
    AutoLinkTextView tvContent;
    @BindView(R.id.rtRecord)
    RTextView rtRecord;
    @BindView(R.id.recommendRv)
    RecyclerView recommendRv;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.teamRv)
    RecyclerView teamRv;

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.llForward)
    LinearLayout llForward;
    @BindView(R.id.llFocus)
    LinearLayout llFocus;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.llDown)
    LinearLayout llDown;
    @BindView(R.id.llSheet)
    LinearLayout llSheet;
    @BindView(R.id.llTop)
    LinearLayout llTop;

    @BindView(R.id.llAuth)
    LinearLayout llAuth;       //权限设置

    @BindView(R.id.commentRv)
    RecyclerView commentRv;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.tvPlNum)
    TextView tvPlNum;
    @BindView(R.id.flVideo)
    FrameLayout flVideo;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.llDelete)
    LinearLayout llDelete;


    /**
     * Adapter for the horizontal creator strip; it is given teamList, which initDetails clears and
     * refills on every details load.
     */
    private HePaiTeamAdapter teamAdapter;
    /**
     * Participants of the current post. Click positions from teamAdapter index straight into this
     * list.
     */
    private ArrayList<HePaiDetailsBean.HepaiPeopleBean> teamList = new ArrayList<>();

    /**
     * Adapter for the comment preview. It is built over commentList, and getCommentList refreshes
     * it with notifyDataSetChanged after refilling that list.
     */
    private HePaiCommentAdapter commentAdapter;
    /**
     * Holds at most two comments, because getCommentList copies only the first two of the page it
     * fetches.
     */
    private ArrayList<HePaiCommentBean> commentList = new ArrayList<>();

    /**
     * Adapter for the "more posts" list under the comments; getRecommend hands it recommentList
     * through setNewData.
     */
    private AttentionDetailsRecommendAdapter recommendAdapter;
    /**
     * Recommended posts from the latest getRecommend call. The avatar click handler reads authors
     * from here by adapter position.
     */
    private ArrayList<AttentionBean> recommentList = new ArrayList<>();
    private CommentDialogFra commentDialogFra;

    /**
     * The player view currently sitting in llContainer. It is either adopted from
     * MyJzvdStd.CURRENT_JZVD, reused as the container's first child, or newly created.
     */
    private MyJzvdStd jzvdStd;

    /**
     * Post id sent with every request. It is set from the intent, then overwritten by initDetails
     * with the id the server returns and by onRefreshEvent when the TikTok page switches items.
     */
    private String hePaiId;

    /**
     * Logged-in user id from shared preferences ("uid", default null). Every request sends it as
     * "uid".
     */
    private String userId;

    /**
     * Last successful details response. It stays null until getDetails receives result "0", which
     * is why share, follow, team, score and join all return early on null.
     */
    private HePaiDetailsBean detailBean;

    private String hepaiIfAudit; //参与是否需要审核 0：否；1：是
    private String ifYincang; //是否隐藏
    /**
     * Intent flag "fromPersonal". When true, initView hides comment, download, delete and follow,
     * and the flag is passed to the share sheet.
     */
    private boolean isFromPersonal = false;

    /**
     * Intent flag "isParticipate". It only matters when not coming from the personal page, where
     * it hides the follow button.
     */
    private boolean isParticipate = false;
    /**
     * Set just before the share sheet opens and cleared when the next share-success event is
     * handled. This keeps share events from other pages from being counted as forwards of this
     * post.
     */
    private boolean mShareStarted = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_he_pai_details);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Views must be bound before initView, because initView sets listeners and visibility on
        // the injected fields straight away.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        initView();

    }

    private void initView() {

        // Every subscriber below is sticky. Registering here can therefore deliver a previously
        // posted sticky event at once, before hePaiId, the flags and userId are read further down.
        EventBus.getDefault().register(this);

        hePaiId = getIntent().getStringExtra("hePaiId");
        isFromPersonal = getIntent().getBooleanExtra("fromPersonal", false);
        isParticipate = getIntent().getBooleanExtra("isParticipate", false);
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
        // llAuth and llDown end up hidden on both paths. Only the comment button depends on
        // isFromPersonal.
        if (isFromPersonal) {
            llAuth.setVisibility(View.GONE);
            llDown.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
        } else {
            llAuth.setVisibility(View.GONE);
            llComment.setVisibility(View.VISIBLE);
            llDown.setVisibility(View.GONE);
        }

        // Follow is shown only for a post opened from outside the personal page by a user who is
        // not already participating; delete stays hidden in every branch.
        if (isFromPersonal) {
            llDelete.setVisibility(View.GONE);
            llFocus.setVisibility(View.GONE);
        } else {
            if (isParticipate) {
                llDelete.setVisibility(View.GONE);
                llFocus.setVisibility(View.GONE);
            } else {
                llDelete.setVisibility(View.GONE);
                llFocus.setVisibility(View.VISIBLE);
            }
        }

        // The video frame is made square at the screen width: on a 1080 px wide screen it becomes
        // 1080 × 1080. The cast assumes flVideo's parent is a LinearLayout.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) flVideo.getLayoutParams();
        params1.width = ScreenUtil.getScreenWidth(this);
        params1.height = ScreenUtil.getScreenWidth(this);
        flVideo.setLayoutParams(params1);

        //参与合拍的人员
        LinearLayoutManager mLLM = new LinearLayoutManager(this);
        // The participant list scrolls horizontally as a row of avatars.
        mLLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        teamRv.setLayoutManager(mLLM);
        teamAdapter = new HePaiTeamAdapter(teamList);
        teamRv.setAdapter(teamAdapter);

        // Tapping an avatar opens the caller's own profile page when SharePrefUtil.isMine matches
        // the member id, otherwise the other user's page. The comment and recommendation lists use
        // the same pattern.
        teamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivAvatar:

                        Bundle bundlej = new Bundle();
                        bundlej.putString("otherId", teamList.get(position).getMemberId());

                        if (SharePrefUtil.isMine(AttentionDetailsAct.this, teamList.get(position).getMemberId())) {
                            ActivitySwitcher.start(AttentionDetailsAct.this, MineDetailsAct.class, bundlej);
                        } else {
                            ActivitySwitcher.start(AttentionDetailsAct.this, UserDetailsAct.class, bundlej);
                        }

                        break;
                }
            }
        });


        //评论
        commentAdapter = new HePaiCommentAdapter(commentList);
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        commentRv.setAdapter(commentAdapter);

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.ivAvatar:

                        // Same own-or-other profile choice as the team list, keyed on the comment
                        // author's id.
                        Bundle bundlej = new Bundle();
                        bundlej.putString("otherId", commentList.get(position).getAuthorId());

                        if (SharePrefUtil.isMine(AttentionDetailsAct.this, commentList.get(position).getAuthorId())) {
                            ActivitySwitcher.start(AttentionDetailsAct.this, MineDetailsAct.class, bundlej);
                        } else {
                            ActivitySwitcher.start(AttentionDetailsAct.this, UserDetailsAct.class, bundlej);
                        }

                        break;
                    // Tapping the comment body or its reply count opens ReplyAct with the whole
                    // serialized comment, the user id and this post's id, so the replies can be
                    // loaded there.
                    case R.id.rlPl:
                    case R.id.tvReplyNum:
                        HePaiCommentBean commentBean = commentAdapter.getData().get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", userId);
                        bundle.putSerializable("data", commentBean);
                        bundle.putString("hepaiId", hePaiId);
                        ActivitySwitcher.start(AttentionDetailsAct.this, ReplyAct.class, bundle);

                        break;
                    case R.id.llZan:
                        // Likes go through doZan with the tapped position, so the comment's flag
                        // and count can be updated in place when the request succeeds.
                        doZan(commentList.get(position).getId(), position);
                        break;

                }
            }
        });

        //底部列表推荐
        recommendAdapter = new AttentionDetailsRecommendAdapter(recommentList);
        recommendRv.setLayoutManager(new LinearLayoutManager(this));
        recommendRv.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing isOpenTikTok means that when this page resumes it does not take the
                // branch that adopts the TikTok player. The recommended post then opens in a new
                // instance of this activity, with no "showTikTok" extra.
                AttentionDetailsAct.this.isOpenTikTok = false;
                Bundle bundle = new Bundle();
                bundle.putString("hePaiId", recommendAdapter.getData().get(position).getId());
                bundle.putSerializable("bean", recommendAdapter.getData().get(position));
                ActivitySwitcher.start(AttentionDetailsAct.this, AttentionDetailsAct.class, bundle);
            }
        });
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read from the adapter's data for the follow toggle, while the avatar
                // branch reads the author id from recommentList.
                AttentionBean bean = recommendAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivAvatar:
                        Bundle bundlej = new Bundle();
                        bundlej.putString("otherId", recommentList.get(position).getAuthorId());
                        if (SharePrefUtil.isMine(AttentionDetailsAct.this, recommentList.get(position).getAuthorId())) {
                            ActivitySwitcher.start(AttentionDetailsAct.this, MineDetailsAct.class, bundlej);
                        } else {
                            ActivitySwitcher.start(AttentionDetailsAct.this, UserDetailsAct.class, bundlej);
                        }
                        break;
                    // Follow toggling for a recommended author is tracked on that item, so only
                    // its row is refreshed.
                    case R.id.tvFocus:
                        doRecommendFocus(bean, position);
                        break;

                }
            }
        });

        // Read after the listeners are set but before the three requests below, because each
        // request sends userId.
        userId = SharePrefUtil.getString(AttentionDetailsAct.this, "uid", null);

        // The three loads start independently, and their callbacks may run in any order. Each one
        // updates only its own section of the page.
        getDetails();
        getCommentList();
        getRecommend();

        // -1 means the page was not opened from a list position. llComment only includes the
        // position when it is set, and commentDynamic passes it on in EventCommentRefreshItem.
        mCurrentPosition = getIntent().getIntExtra("position", -1);
        // The list item that opened this page. onResume uses its video when "showTikTok" is set,
        // and the enlarge button passes it to AttentionTikTokActivity.
        mHePaiBean = (AttentionBean) getIntent().getSerializableExtra("bean");
        mShowTikTok = getIntent().getBooleanExtra("showTikTok", false);
        // The enlarge button exists only for pages opened with "showTikTok".
        if (mShowTikTok) {
            iv_fangda.setVisibility(View.VISIBLE);
        } else {
            iv_fangda.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // Clicks are dispatched by view id. Several cases return instead of breaking when
        // detailBean has not loaded yet.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llForward:
                //分享
                if (detailBean == null) {
                    return;
                }
                // The share target is written into static AppConsts fields before the sheet opens:
                // a page address built from hePaiId, the author's nickname as title, a fixed
                // description, and the video URL with AppConsts.ViDEOEND appended as the image.
                AppConsts.SHAREURL = "http://203.0.113.10/h5/#/pages/hepai/hepai?id=" + hePaiId;
                AppConsts.SHARETIT = detailBean.getNickname();
                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                AppConsts.SHAREIMG = detailBean.getVideoImg() + AppConsts.ViDEOEND;

                HePaiDetailsShareFra shareFra = new HePaiDetailsShareFra();
                shareFra.setDynamicId(hePaiId);
                shareFra.setFromPersonal(isFromPersonal);
                // Menu positions: 1 opens the permission dialog with the cached audit and hidden
                // flags, 2 asks for storage permission before downloading, and 3 confirms
                // deletion. Any other position falls through and does nothing.
                shareFra.setOnMenuItemClick(new HePaiDetailsShareFra.OnMenuItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 1://权限设置
                                Bundle bundle = new Bundle();
                                bundle.putString("uid", userId);
                                bundle.putString("authorId", detailBean.getAuthorId());
                                bundle.putString("hepaiId", hePaiId);
                                bundle.putString("hepaiIfAudit", hepaiIfAudit);
                                bundle.putString("ifYincang", ifYincang);
                                bundle.putString("ifYincang", ifYincang);
                                bundle.putString("authorId", detailBean.getAuthorId());
                                AuthorityFra fra1 = new AuthorityFra();
                                fra1.setArguments(bundle);
                                fra1.show(getSupportFragmentManager(), "auth");
                                break;
                            case 2://下载
                                requestPermissions();
                                break;
                            case 3:
                                // Only the right-button callback deletes; the left one is empty,
                                // so that button just closes the dialog.
                                new NormalDialog(AttentionDetailsAct.this, "提示", "请确认是否删除此合拍", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                    @Override
                                    public void OnLeftClick() {
                                    }

                                    @Override
                                    public void OnRightClick() {
                                        deleteHePai();
                                    }
                                }).show();
                                break;
                        }
                    }
                });
                // The flag must be set before the sheet shows, because onShareSuccessEvent ignores
                // any share event that arrives while it is false.
                mShareStarted = true;
                shareFra.show(getSupportFragmentManager(), "share");
                break;

            case R.id.llFocus:
                //关注
                if (detailBean == null) {
                    return;
                }
                // Follows or unfollows the post's author. The result only changes detailBean's
                // ifGuanzhu flag.
                doFocus(detailBean);
                break;
            case R.id.llComment:

                Bundle bundle = new Bundle();
                bundle.putString("uid", userId);
                bundle.putString("hepaiId", hePaiId);
                if (mCurrentPosition != -1) {
                    bundle.putInt("position", mCurrentPosition);
                }

                // The reply dialog starts with empty text. Whatever the user submits goes to
                // commentDynamic, whose success refreshes the comment preview through
                // EventDaKaRefresh.
                new HuiFuDialogFra().setDataListener("", new HuiFuDialogFra.OnContntClick() {
                    @Override
                    public void OnContntClick(String content) {
                        commentDynamic(content);
                    }
                }).show(getSupportFragmentManager(), "");

                break;

            case R.id.llAuth:
                //权限设置
                Bundle bundlea = new Bundle();
                bundlea.putString("uid", userId);
                bundlea.putString("hepaiId", hePaiId);
                bundlea.putString("hepaiIfAudit", hepaiIfAudit);
                bundlea.putString("ifYincang", ifYincang);
                bundlea.putString("authorId", detailBean.getAuthorId());
                AuthorityFra fra = new AuthorityFra();
                fra.setArguments(bundlea);
                fra.show(getSupportFragmentManager(), "auth");

                break;
            case R.id.llDown:
                //下载
                requestPermissions();
                break;

            case R.id.tvTeam:
                if (detailBean == null) {
                    return;
                }
                // The team page receives the whole serialized detailBean rather than only its id.
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("data", detailBean);
                ActivitySwitcher.startFragment(this, HePaiTeamFra.class, bundle1);
                break;

            case R.id.llSheet:
                //查看乐谱
                if (detailBean == null) {
                    return;
                }
                // Score lookup order: an empty yuepu field shows a toast, and a null yuepuList
                // does nothing. If the first entry ends in ".pdf", only that URL goes to the PDF
                // reader; otherwise the whole list goes to the image reader. For example,
                // ["a.pdf", "b.png"] opens just a.pdf.
                if (StringUtil.isEmpty(detailBean.getYuepu())) {
                    ToastUtil.show("未上传乐谱");
                    return;
                }
                if (detailBean.getYuepuList() == null) {
                    return;
                }
                if (detailBean.getYuepuList().get(0).endsWith(".pdf")) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", detailBean.getYuepuList().get(0));
                    ActivitySwitcher.startFragment(this, PdfReaderDownFra.class, bundle2);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putStringArrayList("list", (ArrayList<String>) detailBean.getYuepuList());
                    ActivitySwitcher.startFragment(this, ImageReaderDownFra.class, bundle2);
                }
                break;

            case R.id.rtRecord:
                //参与合拍
                if (detailBean == null) {
                    return;
                }
                // Whether tapping join edits right away, shows a toast or asks to apply is decided
                // from the audit flags in hePaiAuthorityJudge.
                hePaiAuthorityJudge(detailBean);

                break;
            case R.id.llDelete:
                //删除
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

            case R.id.iv_fangda:
                // Marks the page so that onResume adopts the player the TikTok page leaves behind.
                // llContainer's window position and measured size are put in ViewAttr so the next
                // screen knows where the video sat; passing 0, 0 to overridePendingTransition
                // turns off the default window animation.
                isOpenTikTok = true;
                ViewAttr attr = new ViewAttr();
                int[] location = new int[2];
                llContainer.getLocationInWindow(location);
                attr.setX(location[0]);
                attr.setY(location[1]);
                attr.setWidth(llContainer.getMeasuredWidth());
                attr.setHeight(llContainer.getMeasuredHeight());

                Bundle bundle2 = new Bundle();
                bundle2.putString("uid", userId);
                bundle2.putSerializable("bean", mHePaiBean);
                bundle2.putParcelable("attr", attr);

                ActivitySwitcher.start(this, AttentionTikTokActivity.class, bundle2);
                overridePendingTransition(0, 0);
                break;

        }
    }

    /**
     * List position from the "position" extra, -1 if absent. It is forwarded by the comment button
     * and by EventCommentRefreshItem.
     */
    private int mCurrentPosition;

    /**
     * 根据是否为作者和hepaiIfAudit是否为0 判断是否需要申请
     */
    private void hePaiAuthorityJudge(HePaiDetailsBean bean) {
        // Type "1" posts cannot be joined; initDetails hides the join button for them too.
        if ("1".equals(bean.getType())) {
            return;
        }

        // Decision order: no audit needed (hepaiIfAudit "0") or the caller is the author → join.
        // Otherwise the audit state decides: "0" pending → toast, "1" approved → join, "2"
        // rejected → offer to reapply, anything else → offer to apply. Example: audit "1", state
        // null, a non-author → the apply dialog.
        if ("0".equals(bean.getHepaiIfAudit()) || userId.equals(bean.getAuthorId())) { //无需审核或是作者，直接参与
            joinHePai(bean);
        } else if ("0".equals(bean.getHepaiAuditState())) {
            ToastUtil.show("已提交合拍申请，待审核");//已提交申请

        } else if ("1".equals(bean.getHepaiAuditState())) {//申请已通过
            joinHePai(bean);
        } else if ("2".equals(bean.getHepaiAuditState())) {//已拒绝
            new NormalDialog(this, "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                @Override
                public void OnLeftClick() {
                }

                @Override
                public void OnRightClick() {
                    doJoin(bean);
                }
            }).show();
        } else { //其他值状态 需要申请加入
            new NormalDialog(this, "提示", "此合拍需要提交申请，是否申请？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                @Override
                public void OnLeftClick() {
                }

                @Override
                public void OnRightClick() {
                    doJoin(bean);
                }
            }).show();
        }
    }

    /**
     * Types "5" and "7" have dedicated editors. Every other type goes to multiVideoToEdit, which
     * starts an editor only for "2", "3", "4", "6", "8" and "9".
     */
    private void joinHePai(HePaiDetailsBean bean) { //进入合拍


        if ("5".equals(bean.getType())) { //全员合唱 五版式
            fiveVideoToEdit(bean);
        } else if ("7".equals(bean.getType())) { //全员合唱 七板式
            sevenVideoToEdit(bean);
        } else {
            multiVideoToEdit(bean);
        }
    }

    /**
     * Builds the two inputs each editor reads from the post's existing clips. "filelist" holds
     * DataListBean entries with an int sort, and "mineVideoBean" holds the text, score, metronome
     * settings and per-clip items needed for sharing later. A sort value that is not numeric makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void multiVideoToEdit(HePaiDetailsBean bean) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();
        for (HePaiDetailsBean.Item video : bean.getDataList()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(video.getSort());
            dataListBean.video = video.getVideo();
            dataListBean.memberId = video.getMemberId();
            filelist.add(dataListBean);
        }
        bundle.putSerializable("filelist", filelist);


        //分享用  必须传的字段
        ArrayList<MineVideoBean.ItemsBean> ItemsBeanList = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(bean.getTitle());
        mineVideoBean.setContent(bean.getContent());
        mineVideoBean.setyuepu(bean.getYuepu());
        mineVideoBean.setVideo(bean.getVideo());
        mineVideoBean.setHePaiId(bean.getId());
        mineVideoBean.setYuepuList(bean.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(bean.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(bean.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(bean.getJiepaiqiJiepai());

        // The share items keep sort as the original string and also carry each clip's preview
        // image; these are not copied into the DataListBean entries.
        for (HePaiDetailsBean.Item video : bean.getDataList()) {
            MineVideoBean.ItemsBean items = new MineVideoBean.ItemsBean();
            items.setSort(video.getSort());
            items.setVideo(video.getVideo());
            items.setMemberId(video.getMemberId());
            items.setVideoImg(video.getVideoImg());
            ItemsBeanList.add(items);
        }
        mineVideoBean.setItems(ItemsBeanList);
        bundle.putSerializable("mineVideoBean", mineVideoBean);

        //跳转
        switch (bean.getType()) {
            case "2": //全员合唱 二
                ActivitySwitcher.startFragment(this, VocalTwoFra.class, bundle);
                break;
            case "3": //全员合唱 三
                ActivitySwitcher.startFragment(this, VocalThreeFra.class, bundle);
                break;
            case "4": //全员合唱 四
                ActivitySwitcher.startFragment(this, VocalFourFra.class, bundle);
                break;
            case "6": //全员合唱 六
                ActivitySwitcher.startFragment(this, VocalSixFra.class, bundle);
                break;
            case "8": //全员合唱 八
                ActivitySwitcher.startFragment(this, VocalEightFra.class, bundle);
                break;
            case "9": //全员合唱 九
                ActivitySwitcher.startFragment(this, VocalNineFra.class, bundle);
                break;
        }
    }

    /**
     * Same clip and share bundle as multiVideoToEdit, always opening the five-layout editor.
     */
    private void fiveVideoToEdit(HePaiDetailsBean bean) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();
        for (HePaiDetailsBean.Item video : bean.getDataList()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(video.getSort());
            dataListBean.video = video.getVideo();
            dataListBean.memberId = video.getMemberId();
            filelist.add(dataListBean);
        }

        //分享用  必须传的字段
        ArrayList<MineVideoBean.ItemsBean> ItemsBeanList = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(bean.getTitle());
        mineVideoBean.setContent(bean.getContent());
        mineVideoBean.setyuepu(bean.getYuepu());
        mineVideoBean.setVideo(bean.getVideo());
        mineVideoBean.setHePaiId(bean.getId());
        mineVideoBean.setYuepuList(bean.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(bean.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(bean.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(bean.getJiepaiqiJiepai());

        for (HePaiDetailsBean.Item video : bean.getDataList()) {
            MineVideoBean.ItemsBean items = new MineVideoBean.ItemsBean();
            items.setSort(video.getSort());
            items.setVideo(video.getVideo());
            items.setMemberId(video.getMemberId());
            items.setVideoImg(video.getVideoImg());
            ItemsBeanList.add(items);
        }
        mineVideoBean.setItems(ItemsBeanList);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", filelist);
        ActivitySwitcher.startFragment(this, VocalFiveFra.class, bundle);
    }

    /**
     * Same clip and share bundle as multiVideoToEdit, always opening the seven-layout editor.
     */
    private void sevenVideoToEdit(HePaiDetailsBean bean) {


        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();
        for (HePaiDetailsBean.Item video : bean.getDataList()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(video.getSort());
            dataListBean.video = video.getVideo();
            dataListBean.memberId = video.getMemberId();
            filelist.add(dataListBean);
        }
        //分享用  必须传的字段
        ArrayList<MineVideoBean.ItemsBean> ItemsBeanList = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(bean.getTitle());
        mineVideoBean.setContent(bean.getContent());
        mineVideoBean.setyuepu(bean.getYuepu());
        mineVideoBean.setVideo(bean.getVideo());
        mineVideoBean.setHePaiId(bean.getId());
        mineVideoBean.setYuepuList(bean.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(bean.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(bean.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(bean.getJiepaiqiJiepai());

        for (HePaiDetailsBean.Item video : bean.getDataList()) {
            MineVideoBean.ItemsBean items = new MineVideoBean.ItemsBean();
            items.setSort(video.getSort());
            items.setVideo(video.getVideo());
            items.setMemberId(video.getMemberId());
            items.setVideoImg(video.getVideoImg());
            ItemsBeanList.add(items);
        }
        mineVideoBean.setItems(ItemsBeanList);
        bundle.putSerializable("mineVideoBean", mineVideoBean);

        bundle.putSerializable("filelist", filelist);
        ActivitySwitcher.startFragment(this, VocalSevenFra.class, bundle);
    }

    //申请
    private void doJoin(HePaiDetailsBean bean) {
        // Sends a join application. Success only shows a toast; detailBean's audit state and the
        // join button label stay as they are until the details are fetched again.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", bean.getId());
        OkHttpHelper.getInstance().post_json(AttentionDetailsAct.this, Url.applyJoinHePai, params,
                new SpotsCallBack<BaseBean>(AttentionDetailsAct.this) {
                    @Override
                    public void onSuccess(Response response, BaseBean baseBean) {
                        ToastUtil.show("申请已提交");
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Past 500 px of scroll the video is paused and the back button hidden. Example: scrollY
        // 501 pauses; scrolling back to 500 or less shows the button again but does not resume
        // playback.
        if (scrollY > 500) {
            JzvdStd.goOnPlayOnPause();
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the TikTok page: the library's current player is moved back into
        // llContainer without a new setUp, so it keeps the source and state it had there.
        if (isOpenTikTok) {
            if (MyJzvdStd.CURRENT_JZVD != null) {
                // A view can have only one parent, and Android's addView throws
                // IllegalStateException for a child that still has one. So the player is detached
                // first and the container emptied before it is added.
                ViewParent parent = MyJzvdStd.CURRENT_JZVD.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(MyJzvdStd.CURRENT_JZVD);
                }
                llContainer.removeAllViews();
                llContainer.addView(MyJzvdStd.CURRENT_JZVD, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                jzvdStd = (MyJzvdStd) MyJzvdStd.CURRENT_JZVD;
            } else {
                // With no current player, the container's first child is reused, or a new
                // MyJzvdStd is created if the container is empty.
                if (llContainer.getChildCount() == 0) {
                    jzvdStd = new MyJzvdStd(llContainer.getContext());
                    llContainer.addView(jzvdStd, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                } else {
                    jzvdStd = (MyJzvdStd) llContainer.getChildAt(0);
                }
            }
        } else if (mShowTikTok && !StringUtil.isEmpty(mHePaiBean.getVideo())) {
            if (MyJzvdStd.CURRENT_JZVD != null) {
                ViewParent parent = MyJzvdStd.CURRENT_JZVD.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(MyJzvdStd.CURRENT_JZVD);
                }
                llContainer.removeAllViews();
                llContainer.addView(MyJzvdStd.CURRENT_JZVD, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                jzvdStd = (MyJzvdStd) MyJzvdStd.CURRENT_JZVD;
            } else {
                if (llContainer.getChildCount() == 0) {
                    jzvdStd = new MyJzvdStd(llContainer.getContext());
                    llContainer.addView(jzvdStd, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                } else {
                    jzvdStd = (MyJzvdStd) llContainer.getChildAt(0);
                }
            }
            // Single-entry source map, with the URL taken from App.getProxy's getProxyUrl. looping
            // makes the clip restart when it ends.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("高清", App.getProxy(this).getProxyUrl(mHePaiBean.getVideo()));
            JZDataSource source = new JZDataSource(map, "");
            source.looping = true;
            // The poster is decoded by Glide from frame 0 of the video URL with ViDEOEND appended.
            // ic_defaut is used while loading and on error.
            RequestOptions myOptions = new RequestOptions()
                    .dontAnimate()
                    .error(R.mipmap.ic_defaut)
                    .placeholder(R.mipmap.ic_defaut)
                    .frame(0)
                    .centerCrop();
            Glide.with(this)
                    .setDefaultRequestOptions(myOptions)
                    .load(mHePaiBean.getVideo() + AppConsts.ViDEOEND)
                    .into(jzvdStd.posterImageView);
            jzvdStd.setUp(source, JzvdStd.SCREEN_NORMAL);
            jzvdStd.goOnPlayOnResume();
        }
    }

    /**
     * Applies one details response to the page. It re-keys hePaiId to the returned id and caches
     * the audit and hidden flags for the permission dialog.
     */
    private void initDetails(HePaiDetailsBean bean) {
        hePaiId = bean.getId();
        hepaiIfAudit = bean.getHepaiIfAudit();
        ifYincang = bean.getifYincang();
        teamList.clear();
        if (!ListUtil.isEmpty(bean.getHepaiPeople())) {
            teamList.addAll(bean.getHepaiPeople());
        }
        teamAdapter.setNewData(teamList);

        // The header shows the participant count, for example 3 people gives "创作团队(3人)".
        tvTeam.setText("创作团队(" + teamList.size() + "人)");


        tvTitle.setText(bean.getTitle());
        tvName.setText(bean.getNickname());
        tvTime.setText(bean.getCreateDate());

        // huatiInfo is a JSON array of topic id/name pairs. The hashtag click listener below
        // captures this call's list, so after a reload it resolves against the newest topics.
        ArrayList<HuaTiItemBean> huaTiList = new ArrayList<>();
        if (!StringUtil.isEmpty(bean.getHuatiInfo())) {
            Gson gson = new Gson();
            huaTiList.addAll(gson.fromJson(bean.getHuatiInfo(), new TypeToken<ArrayList<HuaTiItemBean>>() {
            }.getType()));
        }

        tvContent.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG);
        tvContent.setHashtagModeColor(Color.parseColor("#2B94FF"));
        if (StringUtil.isEmpty(bean.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setAutoLinkText(bean.getContent());
        }

        // Picks the first topic whose name appears inside the tapped hashtag text and opens that
        // topic page. Example: tapping "#summer" with a topic named "summer" opens it. No match,
        // or no topics at all, does nothing.
        tvContent.setAutoLinkOnClickListener((autoLinkMode, s) -> {
            if (ListUtil.isEmpty(huaTiList)) {
                return;
            }
            //取出所有话题id+话题名 尝试匹配
            String huaTiId = "";
            String huaTiName = "";
            for (HuaTiItemBean huaTiListBean : huaTiList) {
                if (s.contains(huaTiListBean.huatiName)) {
                    huaTiId = huaTiListBean.huatiId;
                    huaTiName = huaTiListBean.huatiName;
                    break;
                }
            }
            if (StringUtil.isEmpty(huaTiId) || StringUtil.isEmpty(huaTiName)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("id", huaTiId);
            bundle.putString("title", huaTiName);
            ActivitySwitcher.startFragment(this, DaKaTopicFra.class, bundle);
        });

        GlideUtils.loaderCircle(bean.getHeadimg(), ivAvatar);

        if (StringUtil.isEqual("1", bean.getIfVip())) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        // Type "1" posts hide the team section and the join button, matching the early return in
        // hePaiAuthorityJudge.
        if ("1".equals(bean.getType())) {
            tvTeam.setVisibility(View.GONE);
            rtRecord.setVisibility(View.GONE);
            teamRv.setVisibility(View.GONE);
        } else {
            tvTeam.setVisibility(View.VISIBLE);
            rtRecord.setVisibility(View.VISIBLE);
            teamRv.setVisibility(View.VISIBLE);
        }

        // The same adopt-or-create logic as onResume puts one player in llContainer before a new
        // looping source and poster are set up for this post's video.
        if (!StringUtil.isEmpty(bean.getVideo())) {
            if (MyJzvdStd.CURRENT_JZVD != null && MyJzvdStd.CURRENT_JZVD instanceof MyJzvdStd) {
                ViewParent parent = MyJzvdStd.CURRENT_JZVD.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(MyJzvdStd.CURRENT_JZVD);
                }
                llContainer.removeAllViews();
                llContainer.addView(MyJzvdStd.CURRENT_JZVD, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                jzvdStd = (MyJzvdStd) MyJzvdStd.CURRENT_JZVD;
            } else {
                if (llContainer.getChildCount() == 0) {
                    jzvdStd = new MyJzvdStd(llContainer.getContext());
                    llContainer.addView(jzvdStd, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                } else {
                    jzvdStd = (MyJzvdStd) llContainer.getChildAt(0);
                }
            }

            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("高清", App.getProxy(this).getProxyUrl(bean.getVideo()));

            JZDataSource source = new JZDataSource(map, "");
            source.looping = true;
            RequestOptions myOptions = new RequestOptions()
                    .dontAnimate()
                    .error(R.mipmap.ic_defaut)
                    .placeholder(R.mipmap.ic_defaut)
                    .frame(0)
                    .centerCrop();
            Glide.with(this)
                    .setDefaultRequestOptions(myOptions)
                    .load(bean.getVideo() + AppConsts.ViDEOEND)
                    .into(jzvdStd.posterImageView);
            jzvdStd.setUp(source, JzvdStd.SCREEN_NORMAL);

            // Playback starts through MyJzvdStd's own preloading calls after setUp, not through
            // goOnPlayOnResume as in onResume.
            jzvdStd.preloading = true;
            jzvdStd.startPreloading();
            jzvdStd.startVideoAfterPreloading();


        }

        // The join label mirrors hePaiAuthorityJudge: authors and posts without audit show "我要参与".
        // With audit on, state "0" shows "申请中", "1" shows "我要参与", and any other state shows
        // "申请参与".
        if (SharePrefUtil.getString(this, "uid", "").equals(bean.getAuthorId())) {
            rtRecord.setText("我要参与");
        } else if ("1".equals(bean.getHepaiIfAudit())) { //如果为1，需要用户审核状态  0为待审核状态，直接点提示已提交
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

    /**
     * Fetches the post. Only result "0" stores detailBean and fills the page; any other result, or
     * an error, leaves the previous state, so a failed first load keeps the null-guarded buttons
     * inactive.
     */
    private void getDetails() {
        Map<String, Object> remap = new HashMap<>();
        remap.put("uid", userId);
        remap.put("hepaiId", hePaiId);
        OkHttpHelper.getInstance().post_json(AttentionDetailsAct.this, Url.getHePaiDetails, remap,
                new SpotsCallBack<HePaiDetailsBean>(AttentionDetailsAct.this) {
                    @Override
                    public void onSuccess(Response response, HePaiDetailsBean bean) {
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

    private void getCommentList() {
        Map<String, Object> remap = new HashMap<>();
        remap.put("uid", userId);
        remap.put("hepaiId", hePaiId);
        // Requests the first 100 comments but shows only two. The count label uses the server's
        // totalCount, so 5 comments show two rows under "评论人数(5)".
        remap.put("pageNo", 1);
        remap.put("pageSize", 100);
        OkHttpHelper.getInstance().post_json(AttentionDetailsAct.this, Url.getHePaiPingLunList, remap,
                new SpotsCallBack<ResultListBean<HePaiCommentBean>>(AttentionDetailsAct.this) {
                    @Override
                    public void onSuccess(Response response, ResultListBean<HePaiCommentBean> bean) {
                        if ("0".equals(bean.getResult())) {
                            if (!ListUtil.isEmpty(bean.dataList)) {

                                commentList.clear();
                                tvPlNum.setText("评论人数(" + bean.totalCount + ")");

                                if (bean.dataList.size() > 2) {
                                    List<HePaiCommentBean> thrComment = bean.dataList.subList(0, 2);
                                    commentList.addAll(thrComment);
                                } else {
                                    commentList.addAll(bean.dataList);
                                }

                                commentRv.setVisibility(View.VISIBLE);

                                // The adapter was built over commentList, so after the list is
                                // refilled the whole adapter is refreshed.
                                commentAdapter.notifyDataSetChanged();
                                llNoData.setVisibility(View.GONE);
                            } else {
                                // An empty page hides the list, shows llNoData and sets the label
                                // to zero.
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

    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.iv_fangda)
    ImageView iv_fangda;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    //推荐列表
    private void getRecommend() {
        Map<String, Object> remap = new HashMap<>();
        remap.put("uid", userId);
        remap.put("hepaiId", hePaiId);

        remap.put("pageNo", 1);
        // First page of 20 recommendations. Unlike the details and comment loads, this callback
        // does not check result.
        remap.put("pageSize", 20);

        OkHttpHelper.getInstance().post_json(AttentionDetailsAct.this, Url.getHepaiBelowGoodPage, remap,
                new SpotsCallBack<ResultListBean<AttentionBean>>(AttentionDetailsAct.this) {
                    @Override
                    public void onSuccess(Response response, ResultListBean<AttentionBean> bean) {

                        // Results replace recommentList, and an empty page hides the list.
                        recommentList.clear();
                        if (bean.dataList != null && bean.dataList.size() > 0) {
                            recommendRv.setVisibility(View.VISIBLE);
                            recommentList.addAll(bean.dataList);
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

    //推荐列表中点击关注
    private void doRecommendFocus(AttentionBean item, int position) {
        // Same follow endpoint as doFocus, applied to a recommended author.
        Map<String, Object> remap = new HashMap<>();
        remap.put("uid", userId);
        remap.put("otherId", item.getAuthorId());

        OkHttpHelper.getInstance().post_json(AttentionDetailsAct.this, Url.setMemberGuanZhu, remap,
                new SpotsCallBack<BaseBean>(AttentionDetailsAct.this) {
                    @Override
                    public void onSuccess(Response response, BaseBean bean) {

                        if ("0".equals(bean.result)) {

                            // On result "0" the item's flag flips: "0" becomes "1", and any other
                            // value becomes "0". Only that row is redrawn. The server's resultNote
                            // is shown as a toast whatever the result.
                            if ("0".equals(item.getIfGuanzhu())) {
                                item.setIfGuanzhu("1");
                            } else {
                                item.setIfGuanzhu("0");
                            }
                            recommendAdapter.notifyItemChanged(position);
                        }
                        ToastUtil.show(bean.resultNote);
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });

    }

    /**
     * 关注/取消关注
     */
    private void doFocus(HePaiDetailsBean data) {
        // Follow toggle for the post's author. On result "0" it flips detailBean's ifGuanzhu the
        // same way as doRecommendFocus, but no view is refreshed here.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", data.getAuthorId());

        OkHttpHelper.getInstance().post_json(AttentionDetailsAct.this, Url.setMemberGuanZhu, params,
                new SpotsCallBack<BaseBean>(AttentionDetailsAct.this) {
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

    /**
     * 点赞
     */
    private void doZan(String id, int position) {
        // Likes use a plain BaseCallback, so no loading indicator is shown. Only onSuccess acts.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("pinglunId", id);

        OkHttpHelper.getInstance().post_json(AttentionDetailsAct.this, Url.setHePaiPingLunDianZan, params,
                new BaseCallback<BaseBean>() {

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

                        // The comment is looked up by the position captured at click time.
                        HePaiCommentBean commentBean = commentList.get(position);

                        if ("0".equals(baseBean.result)) {
                            // On result "0" the like flips: "1" becomes "0" and the count drops by
                            // one, otherwise it becomes "1" and the count rises by one. Example:
                            // count "7" with flag "1" becomes "6" and "0". An empty flag leaves
                            // the count unchanged, and a non-numeric count makes parseInt throw.
                            int zanNum = Integer.parseInt(commentBean.getDianzanNum());

                            if (!StringUtil.isEmpty(commentBean.getIfDianzan())) {
                                if ("1".equals(commentBean.getIfDianzan())) {
                                    commentBean.setIfDianzan("0");
                                    zanNum--;
                                } else {
                                    commentBean.setIfDianzan("1");
                                    zanNum++;
                                }
                            }
                            commentBean.setDianzanNum(zanNum + "");

                            commentAdapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    private void requestPermissions() { //文件权限
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }


    /**
     * 下载视频
     */
    private void downVideo() {
        // Downloads from the getVideos field, not the getVideo URL that plays here; an empty value
        // does nothing.
        if (StringUtil.isEmpty(detailBean.getVideos())) {
            return;
        }
        DownloadVideoUtil.downMp4(this, detailBean.getVideos());
    }

    @PermissionSuccess(requestCode = 1005)
    public void pmsSuccess() { //文件权限
        downVideo();
    }

    @PermissionFail(requestCode = 1005)
    public void pmsFail() { //文件权限
        ToastUtil.show("使用此功能需要存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so PermissionGen can call the annotated handler matching the
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * True after the enlarge button is used and false after a recommended post is opened. onResume
     * checks it to decide whether to adopt the TikTok page's player.
     */
    private boolean isOpenTikTok = false;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshCommentEvent(EventDaKaRefresh event) {
        // commentDynamic posts EventDaKaRefresh after a comment is added, so this page reloads its
        // own two-comment preview.
        getCommentList();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(EventShareSuccess event) {
        // A completed share this page opened is recorded by the forward request.
        if (!mShareStarted) {
            return;
        }
        // The flag is cleared before the request, so a second share event counts only after the
        // sheet has been opened again. detailBean is non-null here because the share sheet opens
        // only after the same null check.
        mShareStarted = false;
        doForward(detailBean);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshAuthorityEvent(EventRefreshAuthority event) {
        // Updates only the cached flags used by the permission dialog; detailBean keeps the values
        // from the last details load.
        hepaiIfAudit = event.hepaiIfAudit;
        ifYincang = event.ifYincang;
    }

    /**
     * List item passed in the "bean" extra or by onRefreshEvent. Its video drives the showTikTok
     * playback branch in onResume.
     */
    private AttentionBean mHePaiBean;
    /**
     * Intent flag "showTikTok". It controls the enlarge button and the onResume playback branch.
     */
    private boolean mShowTikTok = false;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventAttentionTikTokItemSelected event) {
        // Switches the page to the item selected on the TikTok page and reloads details, comments
        // and recommendations for the new id.
        hePaiId = event.getContentId();
        mHePaiBean = event.attentionBean;
        getDetails();
        getCommentList();
        getRecommend();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current player whenever the page leaves the foreground. onResume decides how
        // playback comes back.
        JzvdStd.goOnPlayOnPause();

    }

    /**
     * 转发
     */
    private void doForward(HePaiDetailsBean data) {
        // Records a forward of this post. On result "0" the zhuanfa count in the passed bean goes
        // up by one, for example "12" becomes "13"; nothing on screen is redrawn here.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", hePaiId);

        OkHttpHelper.getInstance().post_json(AttentionDetailsAct.this, Url.addHePaiZhuanFa, params,
                new SpotsCallBack<BaseBean>(AttentionDetailsAct.this) {
                    @Override
                    public void onSuccess(Response response, BaseBean baseBean) {
                        if ("0".equals(baseBean.result)) {
                            int num = Integer.parseInt(data.getZhuanfa()) + 1;
                            data.setZhuanfa(num + "");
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
        // Any success callback shows the server's note, posts EventMineVideoRefresh and closes the
        // page, without checking result.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", hePaiId);
        OkHttpHelper.getInstance().post_json(this, Url.deleteHepai, params,
                new SpotsCallBack<ResultBean>(AttentionDetailsAct.this) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        ToastUtil.show(resultBean.getResultNote());
                        EventBus.getDefault().post(new EventMineVideoRefresh());
                        finish();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /**
     * 动态评论
     */
    private void commentDynamic(String content) {
        // Posts a top-level comment.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", hePaiId);
        params.put("type", "1"); //评论
        params.put("content", content);
        OkHttpHelper.getInstance().post_json(this, Url.addHePaiPingLun, params,
                new SpotsCallBack<ResultBean>(AttentionDetailsAct.this) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        //刷新本页动态评论
                        EventBus.getDefault().post(new EventDaKaRefresh());
                        EventBus.getDefault().post(new EventCommentRefreshItem(mCurrentPosition, content));
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players, then unregisters, so no more events reach the destroyed page.
        JzvdStd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }
}
