/*
 * Shows one post passed in the intent as the "bean" extra. A post is shown either as a horizontal
 * image pager or as a looping video player, along with its author, counters, topic links and
 * action buttons. onCreate registers with EventBus, then initView binds views, initData picks the
 * media mode and fills in the details, and initListener sends taps to onClick. Like, collect and
 * follow requests go through OkHttpHelper, and on success they change the same mHePaiBean and
 * redraw the affected view. Joining checks the grid count and the audit state, then hands Bundles
 * to a Vocal editor fragment.
 */
package com.dorrivik.yinyuehezou.ui.tiktok;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.AttentionListTeamAdapter;
import com.dorrivik.yinyuehezou.bean.AttentionBean;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventDaKaRefresh;
import com.dorrivik.yinyuehezou.bean.EventHePaiTikTokComment;
import com.dorrivik.yinyuehezou.bean.HuaTiItemBean;
import com.dorrivik.yinyuehezou.bean.MineVideoBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MineDetailActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.ShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.AttentionTeamSecFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaTopicFra;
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
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.TimeUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.CommentListDialogFra;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.dorrivik.yinyuehezou.view.RecommendListDialogFra;
import com.dorrivik.yinyuehezou.widget.expandable.ExpandableTextView;
import com.dorrivik.yinyuehezou.widget.expandable.LinkType;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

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
 * 单个合拍抖音
 */
public class TikTokSingleViewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * URLs shown by the image pager, one per page. initData fills this list and then calls
     * notifyDataSetChanged, and setImageViewShow reads the entry at the page's position.
     */
    private ArrayList<String> listBeans = new ArrayList<>();
    /**
     * When true, initData puts one empty string into the pager list instead of reading images or
     * starting the video.
     */
    private boolean onlyText = false;
    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    private ViewAttr attr;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private ImageViewAdapter mAdapter;
    private RecyclerView ivRecyclerView;
    private JzvdStdTikTok videoplayer;
    private int mCurrentPosition = 0; // 当前item位置
    /**
     * The post on screen, read from the intent. Every click handler reads it, and the request
     * callbacks change its flags and counts in place, so later taps see the updated state.
     */
    private AttentionBean mHePaiBean;
    private String userId;
    private TextView tvLike;//点赞
    private TextView tvComment;//评论
    private TextView tvCollect;//收藏
    private TextView tvName;//昵称
    private TextView tvTime;
    private TextView tvFocus;//关注
    private TextView tvTeam;//团队个数
    private RTextView rtRecord;//加入合拍
    private RoundedImageView ivAvatar;//头像
    private ImageView ivYuePu;//乐谱
    private ImageView ivBack;
    private ImageView ivShare;
    private LinearLayout llTeam;
    private TextView tvTuiJian;//推荐
    private ExpandableTextView tvContent;
    private TextView tvTitle;
    private RecyclerView teamRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tik_tok_single_view);

        // Registration is undone in onDestroy. While registered, onComment receives
        // EventHePaiTikTokComment on the main thread.
        EventBus.getDefault().register(this);

        // initView must run first: initData uses mAdapter, the pager and the player that initView
        // creates or binds, and initListener attaches to the views it finds.
        initView();
        initData();
        initListener();
    }

    /**
     * Sets up immersive mode, binds every view, and installs the pager whose callbacks load each
     * image page as it appears.
     */
    private void initView() {
        // Transparent, full-screen bars with dark status text turned off and the navigation bar
        // hidden; keyboardEnable(true) lets ImmersionBar adjust for the soft keyboard.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentBar()
                .keyboardEnable(true)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        ivRecyclerView = (RecyclerView) findViewById(R.id.ivRecyclerView);
        videoplayer = (JzvdStdTikTok) findViewById(R.id.videoplayer);
        tvContent = findViewById(R.id.tvContent);
        teamRv = (RecyclerView) findViewById(R.id.teamRv);
        tvLike = findViewById(R.id.tvLike);
        tvName = findViewById(R.id.tvName);
        tvTime = findViewById(R.id.tvTime);
        tvLike = findViewById(R.id.tvLike);
        tvFocus = findViewById(R.id.tvFocus);
        tvTeam = findViewById(R.id.tvTeam);
        llTeam = findViewById(R.id.llTeam);
        rtRecord = findViewById(R.id.rtRecord);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvTuiJian = findViewById(R.id.tvTuiJian);
        tvComment = findViewById(R.id.tv_comment);
        tvCollect = findViewById(R.id.tvCollect);
        tvTitle = findViewById(R.id.tvTitle);
        ivYuePu = findViewById(R.id.ivYuePu);
        ivBack = findViewById(R.id.ivBack);
        ivShare = findViewById(R.id.ivShare);
        mAdapter = new ImageViewAdapter(listBeans);
        ivRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The ViewPagerLayoutManager is the manager that ends up attached, because the
        // setLayoutManager call below replaces the LinearLayoutManager set just above. It supplies
        // the paging callbacks.
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
        ivRecyclerView.setLayoutManager(mViewPagerLayoutManager);
        ivRecyclerView.setAdapter(mAdapter);
        // Images load only from these callbacks, not from the adapter, so each page is sized and
        // filled when the pager reports it.
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                // Page 0 is loaded here, once the first layout exists; findViewByPosition has no
                // view to return for a position that is not laid out yet.
                setImageViewShow(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // mCurrentPosition holds the page shown. It starts at 0, which onInitComplete
                // loads, so selecting the shown page again does not reload it.
                if (mCurrentPosition == position) {
                    return;
                }
                // Recorded before loading so that a repeated selection of the same page returns
                // early, and so the comment dialog later receives this position.
                mCurrentPosition = position;
                setImageViewShow(position);
            }
        });
    }

    /**
     * Sizes the image in the pager child at position to a square as wide as the screen, then loads
     * the URL at position into it. For example, a 1080 px wide screen gives a 1080 x 1080 image.
     */
    private void setImageViewShow(int position) {
        // A child view must be attached at position here, or the chained findViewById call fails;
        // the item layout must contain an ImageView with id iv.
        ImageView iv = (ImageView) mViewPagerLayoutManager.findViewByPosition(position).findViewById(R.id.iv);
        String leftBean = listBeans.get(position);

        // The cast requires the image's parent in the item layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv.getLayoutParams();
        layoutParams.width = DensityUtil.getScreenWidth(TikTokSingleViewActivity.this);
        layoutParams.height = layoutParams.width;
        iv.setLayoutParams(layoutParams);

        // Loading happens after the new size is applied, so GlideUtils.loadCustomSize gets the
        // resized view.
        GlideUtils.loadCustomSize(TikTokSingleViewActivity.this, leftBean, iv);
    }

    private void initData() {
        // The "bean" extra is required. If it is missing, getImgs throws. userId holds the
        // signed-in user's id, and every request below sends it as uid.
        mHePaiBean = (AttentionBean) getIntent().getSerializableExtra("bean");
        // An empty string is the default when no uid is stored.
        userId = SharePrefUtil.getString(this, "uid", "");
        // Three modes are chosen in order: text-only (one blank page), image set (pager shown,
        // player hidden), or video (player shown, pager hidden). The image branch needs a
        // non-null, non-empty getImgs.
        if (onlyText) {
            listBeans.add("");
            mAdapter.notifyDataSetChanged();
        } else if (mHePaiBean.getImgs() != null && !mHePaiBean.getImgs().isEmpty()) {
            // 图集则建立一个图集的 UI
            videoplayer.setVisibility(View.GONE);
            // The whole image list is copied into listBeans, and the pager's onInitComplete later
            // loads page 0 from it.
            ivRecyclerView.setVisibility(View.VISIBLE);
            listBeans.addAll(mHePaiBean.getImgs());
            mAdapter.notifyDataSetChanged();
        } else {
            // No images means the post is treated as a video, and playback starts right away.
            videoplayer.setVisibility(View.VISIBLE);
            ivRecyclerView.setVisibility(View.GONE);
            autoPlayVideo();
        }

        // Author, counters, topic links and follow state are filled in for every mode, after the
        // media view is set up.
        initHePaiDetails();
    }

    /**
     * Every listener is this activity, so each tap ends up in onClick, which switches on the view
     * id.
     */
    private void initListener() {
        // 返回
        ivBack.setOnClickListener(this);
        // 乐谱
        ivYuePu.setOnClickListener(this);
        // 关注
        tvFocus.setOnClickListener(this);
        // 推荐列表
        tvTuiJian.setOnClickListener(this);
        // 加入合拍
        rtRecord.setOnClickListener(this);
        // 分享
        ivShare.setOnClickListener(this);
        // 点赞
        tvLike.setOnClickListener(this);
        // 创作团队
        tvTeam.setOnClickListener(this);
        // 收藏
        tvCollect.setOnClickListener(this);
        // 评论
        tvComment.setOnClickListener(this);
    }

    /**
     * Fills every text, icon and visibility from mHePaiBean. getYuepuList, getGeziSum and the
     * three count strings must be non-null here, and the counts and grid total must be integer
     * strings, or parsing throws.
     */
    private void initHePaiDetails() {
        // The avatar is drawn as a circle from the head image URL.
        GlideUtils.loaderCircle(mHePaiBean.getHeadimg(), ivAvatar);
        tvName.setText(mHePaiBean.getNickname());
        // 推荐
        tvTuiJian.setVisibility("1".equals(mHePaiBean.leixing) ? View.VISIBLE : View.GONE);
        // 时间
        tvTime.setText(TimeUtil.convertTimeForFocusList(TimeUtil.getTimeStampFromString(mHePaiBean.getCreateDate(), "yyyy-MM-dd HH:mm:ss")));
        // 标题
        tvTitle.setText(mHePaiBean.getTitle());
        // 乐谱
        ivYuePu.setVisibility(mHePaiBean.getYuepuList().size() > 0 ? View.VISIBLE : View.GONE);
        // 团队头像
        if (mHePaiBean.getHepaiPeople() != null && mHePaiBean.getHepaiPeople().size() > 0) {
            // The label shows the team size, for example three members gives "创作团队(3人)".
            tvTeam.setText("创作团队(" + mHePaiBean.getHepaiPeople().size() + "人)");
            // The join button needs more than one grid cell: geziSum "1" hides it and "4" shows
            // it. A non-numeric geziSum throws NumberFormatException.
            rtRecord.setVisibility(Integer.parseInt(mHePaiBean.getGeziSum()) > 1 ? View.VISIBLE : View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            teamRv.setLayoutManager(linearLayoutManager);
            AttentionListTeamAdapter attentionListTeamAdapter = new AttentionListTeamAdapter(mHePaiBean.getHepaiPeople());
            teamRv.setAdapter(attentionListTeamAdapter);
            // Only taps on a member's avatar are handled. A member whose ifup is "1" opens
            // MineDetailActivity and anyone else opens UserDetailActivity, both with that member
            // id as "otherId".
            attentionListTeamAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.ivAvatar:
                        Bundle bundle = new Bundle();
                        bundle.putString("otherId", mHePaiBean.getHepaiPeople().get(position).getMemberId());
                        if ("1".equals(mHePaiBean.getHepaiPeople().get(position).getIfup())) {
                            ActivitySwitcher.start(TikTokSingleViewActivity.this, MineDetailActivity.class, bundle);
                        } else {
                            ActivitySwitcher.start(TikTokSingleViewActivity.this, UserDetailActivity.class, bundle);
                        }
                        break;
                }
            });
        }
        // 团队
        llTeam.setVisibility(Integer.parseInt(mHePaiBean.getGeziSum()) > 1 ? View.VISIBLE : View.GONE);
        // 话题内容处理
        ArrayList<HuaTiItemBean> huaTiItemList = new ArrayList<>();
        // huatiInfo holds a JSON array of topic items that Gson turns into HuaTiItemBean objects.
        // If it is empty the list stays empty, and malformed JSON makes Gson throw.
        if (!StringUtil.isEmpty(mHePaiBean.getHuatiInfo())) {
            huaTiItemList.addAll(new Gson().fromJson(mHePaiBean.getHuatiInfo(), new TypeToken<ArrayList<HuaTiItemBean>>() {
            }.getType()));
        }
        // 展开文字部分
        if (!StringUtil.isEmpty(mHePaiBean.getContent())) {
            // The text view is hidden when there is no content, but setContent and the listener
            // below still run on it.
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // Expand and collapse labels share one grey colour; link taps are handled by the listener
        // below.
        tvContent.setContent(mHePaiBean.getContent());
        tvContent.setExpandTextColor(Color.parseColor("#AAAAAA"));
        tvContent.setContractTextColor(Color.parseColor("#AAAAAA"));
        tvContent.setNeedSelf(true);
        // Only LINK_TYPE taps are handled. content is the tapped link text, and it is matched
        // against the topic names parsed above to find the topic to open.
        tvContent.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
            @Override
            public void onLinkClickListener(LinkType type, String content, String selfContent) {
                switch (type) {
                    case LINK_TYPE:
                        if (ListUtil.isEmpty(huaTiItemList)) {
                            return;
                        }
                        String id = "";
                        String title = "";
                        // 寻找当前话题的id
                        for (HuaTiItemBean huatiItem : huaTiItemList) {
                            if (content.contains(huatiItem.huatiName)) {
                                id = huatiItem.huatiId;
                                title = huatiItem.huatiName;
                                break;
                            }
                        }

                        // With no match, or an item lacking an id or name, the tap does nothing.
                        if (StringUtil.isEmpty(id) || StringUtil.isEmpty(title)) {
                            // 没有获取到则不跳转
                            return;
                        }

                        // 跳转话题
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("title", title);
                        // Opens the topic page with the matched id and name as its arguments.
                        ActivitySwitcher.startFragment(TikTokSingleViewActivity.this, DaKaTopicFra.class, bundle);
                        break;
                }
            }
        });
        // 点赞
        tvLike.setSelected("1".equals(mHePaiBean.getIfDianzan()));
        // Counts under 10000 show as-is, and larger ones are divided by 10000 and shown to one
        // decimal with a "W" suffix. For example, "25600" gives 2.56 and shows "2.6W", while ""
        // and "0" show "0". String.format uses the default locale, so the decimal mark follows it.
        if (!mHePaiBean.getDianzanNum().isEmpty() && !"0".equals(mHePaiBean.getDianzanNum())) {
            if (Integer.parseInt(mHePaiBean.getDianzanNum()) < 10000) {
                tvLike.setText(mHePaiBean.getDianzanNum());
            } else {
                tvLike.setText(String.format("%.1f", Integer.parseInt(mHePaiBean.getDianzanNum()) / 10000f) + "W");
            }
        } else {
            tvLike.setText("0");
        }

        // The comment count uses the same rule, which onComment repeats after each new comment.
        if (!mHePaiBean.getPinglunNum().isEmpty() && !"0".equals(mHePaiBean.getPinglunNum())) {
            if (Integer.parseInt(mHePaiBean.getPinglunNum()) < 10000) {
                tvComment.setText(mHePaiBean.getPinglunNum());
            } else {
                tvComment.setText(String.format("%.1f", Integer.parseInt(mHePaiBean.getPinglunNum()) / 10000f) + "W");
            }
        } else {
            tvComment.setText("0");
        }

        // The collect count uses the same rule; the icon below shows whether the current user has
        // collected the post.
        if (!mHePaiBean.getCollectionNum().isEmpty() && !"0".equals(mHePaiBean.getCollectionNum())) {
            if (Integer.parseInt(mHePaiBean.getCollectionNum()) < 10000) {
                tvCollect.setText(mHePaiBean.getCollectionNum());
            } else {
                tvCollect.setText(String.format("%.1f", Integer.parseInt(mHePaiBean.getCollectionNum()) / 10000f) + "W");
            }
        } else {
            tvCollect.setText("0");
        }

        if ("1".equals(mHePaiBean.getIfCollection())) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
        }
        // 关注
        if ("0".equals(mHePaiBean.getIfGuanzhu())) {
            tvFocus.setText("+关注");
            tvFocus.setTextColor(Color.parseColor("#FF1F34"));
        } else {
            tvFocus.setText("已关注");
            tvFocus.setTextColor(Color.parseColor("#ffffff"));
        }
        // 自己不显示关注按钮, 已经关注的也不显示
        if ("1".equals(mHePaiBean.getIfGuanzhu()) || SharePrefUtil.isMine(this, mHePaiBean.getAuthorId())) {
            // INVISIBLE keeps the button's layout space, so nearby views do not move when it is
            // hidden for the author's own post or an already-followed author.
            tvFocus.setVisibility(View.INVISIBLE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes the player by isTripe, sets a one-entry looping data source, shows a poster image, and
     * starts playback after preloading.
     */
    private void autoPlayVideo() {
        // 按 isTripe 调整播放器尺寸
        if ("0".equals(mHePaiBean.getIsTripe())) {
            // isTripe "0" gives a square player as wide as the screen, with a bottom margin of 160
            // pixels; any other value keeps the screen width, wraps the height and drops the
            // margin.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoplayer.getLayoutParams();
            layoutParams.width = ScreenUtil.getScreenWidth(this);
            layoutParams.height = layoutParams.width;
            layoutParams.bottomMargin = 160;
            videoplayer.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) videoplayer.getLayoutParams();
            layoutParams1.width = ScreenUtil.getScreenWidth(this);
            layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams1.bottomMargin = 0;
            videoplayer.setLayoutParams(layoutParams1);
        }

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The single entry is keyed "高清" and points at the proxy URL that App.getProxy gives for
        // the post's video, rather than the raw URL. LinkedHashMap keeps entry order.
        map.put("高清", App.getProxy(this).getProxyUrl(mHePaiBean.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(map, mHePaiBean.getTitle());
        // Looping makes the video restart when it ends, instead of stopping on the last frame.
        jzDataSource.looping = true;
        videoplayer.setUp(jzDataSource, Jzvd.SCREEN_NORMAL);
        // The display type is set through a static call on JzvdStdTikTok and follows the same
        // isTripe test as the sizing above.
        if ("0".equals(mHePaiBean.getIsTripe())) {
            JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        } else {
            JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        }
        // The poster URL is the video URL with AppConsts.ViDEOEND appended. The share handler in
        // onClick builds the share image the same way.
        Glide.with(videoplayer.getContext())
                .load(mHePaiBean.getVideo() + AppConsts.ViDEOEND)
                .into(videoplayer.posterImageView);
        // The preloading flag is set before startPreloading, and startVideoAfterPreloading then
        // begins playback once preloading allows.
        videoplayer.preloading = true;
        videoplayer.startPreloading();
        videoplayer.startVideoAfterPreloading();
    }

    /**
     * 点赞
     */
    private void doZan(AttentionBean data) {
        // The server gets the user id and post id, and the reply toggles the like. The failure,
        // error and response callbacks are empty, so a failed request leaves the screen unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());

        mOkHttpHelper.post_json(this, Url.setHePaiDianZan, map, new BaseCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // result "0" means the toggle was accepted. Liking with count "12" gives ifDianzan
                // "1" and count "13", and unliking then gives "12". An empty count becomes "1" on
                // like and stays empty on unlike.
                if ("0".equals(resultBean.result)) {
                    if ("0".equals(data.getIfDianzan())) {
                        data.setIfDianzan("1");
                        data.setDianzanNum("" + ((StringUtil.isEmpty(data.getDianzanNum()) ? 0 : Integer.parseInt(data.getDianzanNum())) + 1));
                    } else {
                        data.setIfDianzan("0");
                        if (!StringUtil.isEmpty(data.getDianzanNum()))
                            data.setDianzanNum("" + (Integer.parseInt(data.getDianzanNum()) - 1));
                    }
                    // The label is set to the raw count, without the "W" shortening used at
                    // startup, so 10000 becomes "10001" here.
                    tvLike.setSelected("1".equals(data.getIfDianzan()));
                    tvLike.setText(data.getDianzanNum());

                } else {
                    ToastUtil.show(resultBean.resultNote);
                }
                // Posted after every successful reply, whatever its result value, so other screens
                // holding the feed can refresh.
                EventBus.getDefault().post(new EventDaKaRefresh());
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
    private void doCollect(AttentionBean data) {
        // Same request shape as the like call, sent to the collect endpoint; only onSuccess
        // changes anything.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());

        mOkHttpHelper.post_json(this, Url.setHePaiCollection, map, new BaseCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if ("0".equals(resultBean.result)) {
                    // Collecting adds 1 only when a count string exists, so an empty count stays
                    // empty. Uncollecting subtracts 1 only when the count is non-empty and not
                    // "0", so "0" stays "0".
                    if ("0".equals(data.getIfCollection())) {
                        data.setIfCollection("1");
                        if (!StringUtil.isEmpty(data.getCollectionNum())) {
                            data.setCollectionNum("" + (Integer.parseInt(data.getCollectionNum()) + 1));
                        }
                    } else {
                        data.setIfCollection("0");
                        if (!StringUtil.isEmpty(data.getCollectionNum()) && !"0".equals(data.getCollectionNum())) {
                            data.setCollectionNum("" + (Integer.parseInt(data.getCollectionNum()) - 1));
                        }
                    }
                    // The icon is chosen from the updated flag, matching the startup choice in
                    // initHePaiDetails.
                    if ("1".equals(data.getIfCollection())) {
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
                    } else {
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
                    }
                    // As with likes, the raw count is shown, without the "W" shortening.
                    tvCollect.setText(data.getCollectionNum());
                } else {
                    ToastUtil.show(resultBean.resultNote);
                }
                EventBus.getDefault().post(new EventDaKaRefresh());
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
    private void doFocus(AttentionBean data) {
        // Follow targets the post's author, sent as "otherId", rather than the post.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", data.getAuthorId());

        mOkHttpHelper.post_json(this, Url.setMemberGuanZhu, map, new BaseCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if ("0".equals(resultBean.result)) {
                    data.getAuthorId();
                    // Following sets "1" and removes the button (GONE), so unfollowing from this
                    // screen is reachable only when the flag was not "0" to begin with.
                    if ("0".equals(data.getIfGuanzhu())) {
                        data.setIfGuanzhu("1");
                        tvFocus.setText("已关注");
                        tvFocus.setVisibility(View.GONE);
                        tvFocus.setTextColor(Color.parseColor("#333333"));

                    } else {
                        // Any flag other than "0" is treated as followed and flipped back to "0",
                        // with the red "+关注" label restored.
                        data.setIfGuanzhu("0");
                        tvFocus.setText("+关注");
                        tvFocus.setTextColor(Color.parseColor("#FF1F34"));
                    }
                } else {
                    ToastUtil.show(resultBean.resultNote);
                }
                // Posted after every successful reply, as in the like and collect calls.
                EventBus.getDefault().post(new EventDaKaRefresh());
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
     * Submits a join request. A reply with result "0" sets the local audit state to "0"
     * (pending); any other reply shows the server's note.
     */
    private void doJoin(AttentionBean data) {        // 申请加入合拍
        // A join request carries the user id and post id. Unlike the other calls, this one posts
        // no refresh event.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());

        mOkHttpHelper.post_json(this, Url.applyJoinHePai, map, new BaseCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if (!"0".equals(resultBean.result)) {
                    ToastUtil.show(resultBean.resultNote);
                    return;
                }
                ToastUtil.show("申请已提交");
                // Recording "0" locally means a second tap on the join button shows the
                // pending-review toast from hePaiAuthorityJudge instead of sending another
                // request.
                data.setHepaiAuditState("0");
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
     * 判断能否加入合拍:
     * 不需要审核或是作者本人则直接加入,
     * 否则按申请的审核状态处理
     */
    private void hePaiAuthorityJudge(AttentionBean hePaiBean) {
        // A one-cell post has no part to join, so nothing happens; the button is already hidden
        // for it in initHePaiDetails.
        if ("1".equals(hePaiBean.getGeziSum())) { // 独格不处理
            return;
        }
        // userId defaults to an empty string, so equals is safe here. A post that needs no review,
        // or one whose author is the signed-in user, goes straight to the editor.
        if ("0".equals(hePaiBean.getHepaiIfAudit()) || userId.equals(hePaiBean.getAuthorId())) {
            joinHePai(hePaiBean);
        } else {
            if ("0".equals(hePaiBean.getHepaiAuditState())) {
                // State "0" means a request is pending: only a toast is shown, and nothing is
                // sent.
                ToastUtil.show("已提交合拍申请，待审核");
                hePaiBean.setHepaiAuditState("0");
            } else if ("1".equals(hePaiBean.getHepaiAuditState())) { // 申请成功
                joinHePai(hePaiBean);
            } else if ("2".equals(hePaiBean.getHepaiAuditState())) { // 被拒绝
                // After a rejection the dialog lets the user apply again: OnRightClick sends a new
                // request through doJoin, and OnLeftClick does nothing.
                NormalDialog normalDialog = new NormalDialog(this, "提示", "合拍申请被拒绝，是否再次申请？",
                        "确定", "取消", true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        doJoin(hePaiBean);
                    }

                    @Override
                    public void OnLeftClick() {
                    }
                });
                normalDialog.show();
            } else { // 其他状态则提交申请
                // Any other state, including none recorded yet, submits a new join request.
                doJoin(hePaiBean);
            }
        }
    }

    // 加入合拍
    private void joinHePai(AttentionBean hePaiBean) {
        // Five- and seven-cell posts go to their own builders; every other cell count goes to
        // multiVideoToEdit, which picks the editor by count.
        if ("5".equals(hePaiBean.getGeziSum())) {
            fiveVideoToEdit(hePaiBean); // 5 格合拍
            return;
        } else if ("7".equals(hePaiBean.getGeziSum())) {
            sevenVideoToEdit(hePaiBean); // 7 格合拍
            return;
        }

        multiVideoToEdit(hePaiBean);

    }

    // 2格 3格 4格 6格 8格 9格 合拍
    private void multiVideoToEdit(AttentionBean hePaiBean) {
        // Builds two payloads from the same items. "filelist" holds one DataListBean per item with
        // sort, video and member id. "mineVideoBean" carries the post's title, content, sheet
        // music, metronome settings and item copies with their thumbnails.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> arrayList = new ArrayList<>();
        for (AttentionBean.Item datum : hePaiBean.getItems()) {
            DataListBean dataListBean = new DataListBean();
            // Each item's sort must be an integer string, or parseInt throws before any screen
            // opens.
            dataListBean.sort = Integer.parseInt(datum.getSort());
            dataListBean.video = datum.getVideo();
            dataListBean.memberId = datum.getMemberId();
            arrayList.add(dataListBean);
        }
        bundle.putSerializable("filelist", arrayList);

        ArrayList<MineVideoBean.ItemsBean> items = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(hePaiBean.getTitle());
        mineVideoBean.setContent(hePaiBean.getContent());
        mineVideoBean.setyuepu(hePaiBean.getYuepu());
        mineVideoBean.setVideo(hePaiBean.getVideo());
        mineVideoBean.setHePaiId(hePaiBean.getId());
        mineVideoBean.setYuepuList(hePaiBean.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(hePaiBean.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(hePaiBean.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(hePaiBean.getJiepaiqiJiepai());
        for (AttentionBean.Item datum : hePaiBean.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(datum.getSort());
            itemsBean.setVideo(datum.getVideo());
            itemsBean.setMemberId(datum.getMemberId());
            itemsBean.setVideoImg(datum.getVideoImg());
            items.add(itemsBean);
        }
        mineVideoBean.setItems(items);
        bundle.putSerializable("mineVideoBean", mineVideoBean);

        // The editor is picked from geziSum. Cell counts other than 2, 3, 4, 6, 8 and 9 fall to
        // default and open nothing.
        switch (hePaiBean.getGeziSum()) {
            case "2":
                // 二格合拍
                if (StringUtil.isNoEmpty(hePaiBean.getGezitype())) {
                    // Any non-empty gezitype selects the alternate two-cell editor, whatever its
                    // value.
                    ActivitySwitcher.startFragment(TikTokSingleViewActivity.this, VocalTwoTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(TikTokSingleViewActivity.this, VocalTwoFra.class, bundle);
                }
                break;
            case "3":
                // 三格合拍
                if (StringUtil.isEmpty(hePaiBean.getGezitype())) {
                    // Three-cell posts pick the editor from gezitype: empty gives VocalThreeFra,
                    // "32" gives VocalThreeTwoFra, and any other value gives VocalThreeThreeFra.
                    ActivitySwitcher.startFragment(TikTokSingleViewActivity.this, VocalThreeFra.class, bundle);
                } else if ("32".equals(hePaiBean.getGezitype())) {
                    // 合拍模式为 32
                    ActivitySwitcher.startFragment(TikTokSingleViewActivity.this, VocalThreeTwoFra.class, bundle);
                } else {
                    // 其他合拍模式
                    ActivitySwitcher.startFragment(TikTokSingleViewActivity.this, VocalThreeThreeFra.class, bundle);
                }
                break;
            case "4":
                ActivitySwitcher.startFragment(TikTokSingleViewActivity.this, VocalFourFra.class, bundle);
                break;
            case "6":
                ActivitySwitcher.startFragment(TikTokSingleViewActivity.this, VocalSixFra.class, bundle);
                break;
            case "8":
                ActivitySwitcher.startFragment(TikTokSingleViewActivity.this, VocalEightFra.class, bundle);
                break;
            case "9":
                ActivitySwitcher.startFragment(TikTokSingleViewActivity.this, VocalNineFra.class, bundle);
                break;
            default:
                break;
        }
    }

    // 7格合拍
    private void sevenVideoToEdit(AttentionBean hePaiBean) {
        // Builds the same "filelist" and "mineVideoBean" payloads as multiVideoToEdit and opens
        // the seven-cell editor with no further branching.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> arrayList = new ArrayList<>();
        for (AttentionBean.Item datum : hePaiBean.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(datum.getSort());
            dataListBean.video = datum.getVideo();
            dataListBean.memberId = datum.getMemberId();
            arrayList.add(dataListBean);
        }
        ArrayList<MineVideoBean.ItemsBean> items = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(hePaiBean.getTitle());
        mineVideoBean.setContent(hePaiBean.getContent());
        mineVideoBean.setyuepu(hePaiBean.getYuepu());
        mineVideoBean.setVideo(hePaiBean.getVideo());
        mineVideoBean.setHePaiId(hePaiBean.getId());
        mineVideoBean.setYuepuList(hePaiBean.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(hePaiBean.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(hePaiBean.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(hePaiBean.getJiepaiqiJiepai());
        for (AttentionBean.Item datum : hePaiBean.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(datum.getSort());
            itemsBean.setVideo(datum.getVideo());
            itemsBean.setMemberId(datum.getMemberId());
            itemsBean.setVideoImg(datum.getVideoImg());
            items.add(itemsBean);
        }
        mineVideoBean.setItems(items);

        bundle.putSerializable("filelist", arrayList);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        ActivitySwitcher.startFragment(TikTokSingleViewActivity.this, VocalSevenFra.class, bundle);
    }

    // 5格合拍
    private void fiveVideoToEdit(AttentionBean hePaiBean) {
        // Builds the same two payloads as the other builders and opens the five-cell editor.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> arrayList = new ArrayList<>();
        for (AttentionBean.Item datum : hePaiBean.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(datum.getSort());
            dataListBean.video = datum.getVideo();
            dataListBean.memberId = datum.getMemberId();
            arrayList.add(dataListBean);
        }
        ArrayList<MineVideoBean.ItemsBean> items = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(hePaiBean.getTitle());
        mineVideoBean.setContent(hePaiBean.getContent());
        mineVideoBean.setyuepu(hePaiBean.getYuepu());
        mineVideoBean.setVideo(hePaiBean.getVideo());
        mineVideoBean.setHePaiId(hePaiBean.getId());
        mineVideoBean.setYuepuList(hePaiBean.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(hePaiBean.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(hePaiBean.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(hePaiBean.getJiepaiqiJiepai());
        for (AttentionBean.Item datum : hePaiBean.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(datum.getSort());
            itemsBean.setVideo(datum.getVideo());
            itemsBean.setMemberId(datum.getMemberId());
            itemsBean.setVideoImg(datum.getVideoImg());
            items.add(itemsBean);
        }
        mineVideoBean.setItems(items);

        bundle.putSerializable("filelist", arrayList);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        ActivitySwitcher.startFragment(TikTokSingleViewActivity.this, VocalFiveFra.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player that onPause paused.
        JzvdStdTikTok.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused when the activity leaves the foreground, so no audio keeps playing
        // behind other screens; onDestroy releases it.
        JzvdStdTikTok.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress returns true, the player has used the key itself, so the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen; the call still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.ivBack:
                // The back icon closes the activity directly, without first offering the key to
                // the player as onBackPressed does.
                finish();
                break;
            // 分享
            case R.id.ivShare:
                // The share fields are static values in AppConsts, filled here just before
                // ShareFra is shown; the link is built from the post id.
                AppConsts.SHAREURL = "https://app.share-host.example/h5/#/pages/hepai/hepai?id=" + mHePaiBean.getId();
                if (StringUtil.isEmpty(mHePaiBean.getTitle())) {
                    // An empty title falls back to text chosen by leixing "1", "2" or "3". Any
                    // other leixing leaves SHARETIT as it was, and a null leixing makes the switch
                    // throw.
                    switch (mHePaiBean.getLeixing()) {
                        case "1": // 合拍
                            AppConsts.SHARETIT = "合奏吧";
                            break;
                        case "2": // 打卡
                            AppConsts.SHARETIT = "我在合奏吧打卡";
                            break;
                        case "3": // 帖子
                            AppConsts.SHARETIT = "我在合奏吧发布了帖子";
                            break;
                    }
                } else {
                    AppConsts.SHARETIT = mHePaiBean.getTitle();
                }
                if (StringUtil.isEmpty(mHePaiBean.getContent())) {
                    AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                } else {
                    AppConsts.SHAREDES = mHePaiBean.getContent();
                }
                // A video post shares its poster URL, built as in autoPlayVideo. Otherwise the
                // first image is shared, or an empty string, and getImgs must be non-null on that
                // path.
                if (StringUtil.isEmpty(mHePaiBean.getVideo())) {
                    if (mHePaiBean.getImgs().size() > 0) {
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
            // 乐谱
            case R.id.ivYuePu:
                // An empty yuepu only shows a toast; the list check below still runs on its own.
                if (StringUtil.isEmpty(mHePaiBean.getYuepu())) {
                    ToastUtil.show("未上传乐谱");
                }
                // Only the first sheet entry decides the viewer. A ".pdf" URL opens the PDF reader
                // with that one URL, and otherwise the whole list goes to the image reader. An
                // empty list opens nothing. The list must be an ArrayList at runtime for the cast.
                if (mHePaiBean.getYuepuList() != null && !mHePaiBean.getYuepuList().isEmpty()) {
                    // The bundle key differs by viewer: "url" for the PDF reader and "list" for
                    // the image reader.
                    Bundle bundle = new Bundle();
                    if (mHePaiBean.getYuepuList().get(0).endsWith(".pdf")) {
                        bundle.putString("url", mHePaiBean.getYuepuList().get(0));
                        ActivitySwitcher.startFragment(TikTokSingleViewActivity.this, PdfReaderDownFra.class, bundle);
                    } else {
                        bundle.putStringArrayList("list", (ArrayList<String>) mHePaiBean.getYuepuList());
                        ActivitySwitcher.startFragment(TikTokSingleViewActivity.this, ImageReaderDownFra.class, bundle);
                    }
                }
                break;
            // 加入合拍
            case R.id.rtRecord:
                // The join button passes the current post through the audit check rather than
                // opening an editor directly.
                hePaiAuthorityJudge(mHePaiBean);
                break;
            // 收藏
            case R.id.tvCollect:
                doCollect(mHePaiBean);
                break;
            // 关注
            case R.id.tvFocus:
                doFocus(mHePaiBean);
                break;
            // 点赞
            case R.id.tvLike:
                doZan(mHePaiBean);
                break;
            // 创作团队
            case R.id.tvTeam:
                // The team page receives the whole post under "data", not just its id.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mHePaiBean);
                ActivitySwitcher.startFragment(TikTokSingleViewActivity.this, AttentionTeamSecFra.class, bundle);
                break;
            // 推荐
            case R.id.tvTuiJian:
                // The recommend dialog gets only the post id as "hepaiId".
                Bundle bundle1 = new Bundle();
                bundle1.putString("hepaiId", mHePaiBean.getId());
                RecommendListDialogFra recommendListDialogFra = new RecommendListDialogFra();
                recommendListDialogFra.setArguments(bundle1);
                recommendListDialogFra.show(getSupportFragmentManager(), "recommend");
                break;
            // 评论
            case R.id.tv_comment:
                // The comment dialog gets the post id, type 2 and the current pager position.
                // Posted comments come back to this screen through onComment.
                Bundle comment = new Bundle();
                comment.putString("hepaiId", mHePaiBean.getId());
                comment.putInt("type", 2);
                comment.putInt("position", mCurrentPosition);
                CommentListDialogFra commentListDialogFra = new CommentListDialogFra();
                commentListDialogFra.setArguments(comment);
                commentListDialogFra.show(getSupportFragmentManager(), "comment");
                break;
        }
    }

    /**
     * Each posted comment adds 1 to the stored count and redraws it with the same "W" rule as
     * startup. pinglunNum must be numeric or empty here; empty counts as 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onComment(EventHePaiTikTokComment event) {
        // 评论数量
        mHePaiBean.setPinglunNum("" + ((StringUtil.isEmpty(mHePaiBean.getPinglunNum()) ? 0 : Integer.parseInt(mHePaiBean.getPinglunNum())) + 1));
        // This applies the startup display rule to the new count. For example, "9999" becomes
        // "10000", which shows as "1.0W".
        if (!mHePaiBean.getPinglunNum().isEmpty() && !"0".equals(mHePaiBean.getPinglunNum())) {
            if (Integer.parseInt(mHePaiBean.getPinglunNum()) < 10000) {
                tvComment.setText(mHePaiBean.getPinglunNum());
            } else {
                tvComment.setText(String.format("%.1f", Integer.parseInt(mHePaiBean.getPinglunNum()) / 10000f) + "W");
            }
        } else {
            tvComment.setText("0");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the register call in onCreate, so no comment events reach a
        // destroyed activity. releaseAllVideos stops and frees the player that onPause only
        // paused.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Jzvd.releaseAllVideos();
    }
}
