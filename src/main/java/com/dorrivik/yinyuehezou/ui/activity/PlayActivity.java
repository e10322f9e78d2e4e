/*
 * Shows a list of posts as full-screen pages in a vertical pager, playing each page's video and
 * filling its author, counters, text and media from a detail request for that item. The list comes
 * from the IntentBean extra or, when that is empty, from intentBean.url page by page, and more
 * pages are appended when the last loaded item is reached. Each time a page settles, findviewid
 * points the shared view fields at that page's views and calls getHePaiDetails, getDakaDetails or
 * getTaolunDetails. The response becomes videDetailBean, which the click handlers, the share menu
 * and the lifecycle methods read, so mCurrentPosition, the view fields and videDetailBean must all
 * describe the same item.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.TeamAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.HuaTiItemBean;
import com.dorrivik.yinyuehezou.bean.IntentBean;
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
import com.dorrivik.yinyuehezou.ui.fragment.home.EditHePaiQuanXianFra;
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
import com.dorrivik.yinyuehezou.utils.DialogUtils;
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.Report;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.CommentListDialogFra;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.dorrivik.yinyuehezou.view.RecommendListDialogFra;
import com.dorrivik.yinyuehezou.widget.ExpandableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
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
 * 竖版播放详情
 */
public class PlayActivity extends BaseFragAct {

    private static final String TAG = "PlayActivity";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.vertical_view_pager)
    VerticalViewPager mVerticalViewPager;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.vitool)
    View vitool;
    /**
     * Fills one banner slot by casting its model to String and loading it as an image URL, scaled
     * to fit inside the view. getDakaDetails and getTaolunDetails give the banner resultBean.imgs,
     * so every entry of that list must be a String or this cast throws ClassCastException.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
            ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideUtil.setImag(PlayActivity.this, (String) model, imageView);
        }
    };
    /**
     * Pager adapter whose page count follows listBeans. Because its getItemPosition returns
     * POSITION_NONE, every notifyDataSetChanged destroys and re-creates all attached pages, and
     * appends and deletions become visible this way.
     */
    private MyPagerAdapter mPagerAdapter;
    /**
     * The view fields from here to rlVideo are not bound by ButterKnife. findviewid reassigns them
     * to the children of the page it is given, so at any moment they point into the most recently
     * bound page, and the detail callbacks and click handlers write to that page only.
     */
    private LinearLayout llTeam;
    private LinearLayout llVideo;
    private LinearLayout llUser;
    private LinearLayout llVideoHeight;
    /**
     * Player of the bound page. It is null until findviewid first runs on a page, and setOnClick,
     * onResume and onPause return early or skip their work while it is null.
     */
    private MyJzvdStd jzvdStd;
    private RoundedImageView riIcon;
    private ImageView imVip;
    private ImageView ivYuePu;
    private View viBottom;
    private TextView tvName;
    private TextView tvFocus;
    private TextView tvTime;

    private TextView tvTitle;
    private TextView tvTuiJian;
    private TextView tvLike;
    private TextView tvComment;
    private TextView tvCollect;
    private RTextView rtRecord;
    private RecyclerView ryTeam;
    private TextView tvTeam;
    private ExpandableTextView tvContent;
    private BGABanner banner;
    private RelativeLayout rlVideo;

    /**
     * Items shown by the pager, one per page and in pager order. It starts as the list carried by
     * the intent, getVideoList clears it on page 1 and appends filtered results, and deleteHepai
     * removes the current entry; each change must be followed by
     * mPagerAdapter.notifyDataSetChanged, since getCount reads this list directly.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    /**
     * Backing list of TeamAdapter. getHePaiDetails clears it and refills it from hepaiPeople, so
     * the team row shows the members of the most recent hepai detail; daka and taolun details
     * leave it as it was but hide the row.
     */
    private List<DataListBean> peopleList = new ArrayList<>();
    private TeamAdapter teamAdapter;

    /**
     * Index into listBeans of the page being shown. getVideoList sets it to -1 when page 1 is
     * reloaded; onPageSelected or the first detail response replaces that, and until then the
     * detail loaders and findviewid read -1 as index 0.
     */
    private int mCurrentPosition;
    private boolean isPause = false;
    /**
     * Launch parameters: the initial list, the id to open first, the paging state, the list URL
     * and its filters, and datatype, which chooses the detail request, the share text and the
     * report category. onCreate replaces this default object with the intent extra, and findviewid
     * may rewrite datatype per item.
     */
    private IntentBean intentBean = new IntentBean();
    /**
     * Detail of the current item from the last detail response. It stays null until the first
     * response arrives; the click handlers, share menu, onActivityResult, onResume and onPause all
     * read its fields.
     */
    ResultBean videDetailBean;
    /**
     * Id of the item to open first. When it is set and the intent carries a list, onCreate opens
     * the pager on the matching entry.
     */
    private String indexId;
    /**
     * Number of the page last requested by getVideoList. Pull-to-refresh resets it to 1, reaching
     * the last loaded item or receiving an all-filtered page raises it by one, and onError lowers
     * it by one again for pages above 1.
     */
    private int page = 1;
    /**
     * Page count reported by the server. It starts from the intent and is updated by each
     * getVideoList response that includes totalPage; paging stops once page is no longer below it.
     */
    private int totalPage;

    /**
     * Sets up the status-bar spacer, reads the launch IntentBean, wires the back and share buttons
     * and pull-to-refresh, and then either fetches the first page or builds the pager over the
     * list that came with the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        ButterKnife.bind(this);
        //透明状态栏
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status bar height is looked up by the system dimen name status_bar_height. If the
        // platform defines no such resource, resourceId is 0 and the spacer keeps height 0.
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // vitool must be a child of a LinearLayout for this cast. Its height is set to the status
        // bar height so that the content below starts under the status bar, which ImmersionBar
        // makes transparent in the next lines.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams.height = statusBarHeight;
        vitool.setLayoutParams(layoutParams);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();

        // Precondition: the launching intent must carry a Serializable IntentBean under the key
        // intentBean, because every following line reads its fields directly.
        intentBean = (IntentBean) getIntent().getSerializableExtra("intentBean");
        // listBeans takes the list object from the extra rather than a copy, so the later clear,
        // addAll and remove calls act on that same list.
        listBeans = intentBean.datalist;
        indexId = intentBean.indexId;
        page = intentBean.page;
        totalPage = intentBean.totalPage;

        ivBack.setOnClickListener(v -> finish());
        // Share button: fills the global share fields in AppConsts according to
        // intentBean.datatype, then opens the HePaiDetailsShareFra menu. All fields come from
        // videDetailBean, so the menu describes the item whose detail response arrived last.
        ivShare.setOnClickListener(v -> {
            // ifNormal stays true only for datatype 0 and ifDel becomes false only for datatype 2;
            // both are passed to the menu together with the author id and the download flag.
            boolean ifNormal = true;
            boolean ifDel = true;
            switch (intentBean.datatype) {
                case "0":
                    AppConsts.SHAREURL = Url.hepai + videDetailBean.id;
                    AppConsts.SHARETIT = videDetailBean.title;
                    AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                    AppConsts.SHAREIMG = videDetailBean.video + AppConsts.ViDEOEND;
                    ifNormal = true;
                    break;
                case "1":
                    ifNormal = false;
                    AppConsts.SHAREURL = Url.daka + videDetailBean.id;
                    // dakatime is parsed as a whole number and divided by 60 with integer
                    // division, e.g. "150" gives 2 in the share title; the BigDecimal wrap returns
                    // the same int. An empty or non-numeric dakatime makes Integer.parseInt throw
                    // NumberFormatException.
                    int timelength = Integer.parseInt(videDetailBean.dakatime) / 60;
                    AppConsts.SHARETIT = videDetailBean.huatiName + "打卡第" + videDetailBean.dakaDay + "天，" + "今日打卡" + new BigDecimal(timelength).intValue() + "分钟";
                    if (StringUtil.isEmpty(videDetailBean.content)) {
                        AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                    } else {
                        AppConsts.SHAREDES = videDetailBean.content;
                    }

                    // Share image for daka posts: with no video, the first entry of imgs is used,
                    // or an empty string when imgs is empty; with a video, the video URL with
                    // AppConsts.ViDEOEND appended is used, the same form the poster images below
                    // use.
                    if (StringUtil.isEmpty(videDetailBean.video)) {
                        if (videDetailBean.imgs.size() > 0) {
                            AppConsts.SHAREIMG = videDetailBean.imgs.get(0);
                        } else {
                            AppConsts.SHAREIMG = "";
                        }

                    } else {
                        AppConsts.SHAREIMG = videDetailBean.video + AppConsts.ViDEOEND;
                    }

                    break;
                case "2":
                    ifNormal = false;
                    AppConsts.SHAREURL = Url.taolun + videDetailBean.id;
                    if (StringUtil.isEmpty(videDetailBean.content)) {
                        AppConsts.SHARETIT = "我在合奏吧发布了帖子";
                    } else {
                        AppConsts.SHARETIT = videDetailBean.content;
                    }
                    AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";


                    // Same image choice as for daka: first image, empty string, or video URL plus
                    // AppConsts.ViDEOEND.
                    if (StringUtil.isEmpty(videDetailBean.video)) {
                        if (videDetailBean.imgs.size() > 0) {
                            AppConsts.SHAREIMG = videDetailBean.imgs.get(0);
                        } else {
                            AppConsts.SHAREIMG = "";
                        }
                    } else {
                        AppConsts.SHAREIMG = videDetailBean.video + AppConsts.ViDEOEND;
                    }
                    ifDel = false;
                    break;
            }

            // Copies into effectively final locals so the anonymous menu callback below can
            // capture them.
            boolean finalIfNormal = ifNormal;
            boolean finalIfDel = ifDel;
            boolean hasDownPermission = false;//是否拥有下载权限
            // Download is offered whenever ifxiazai is non-empty and not exactly "0"; an empty
            // ifxiazai leaves the flag false.
            if (!StringUtil.isEmpty(videDetailBean.ifxiazai)) {
                if (!videDetailBean.ifxiazai.equals("0")) {
                    hasDownPermission = true;
                }
            }
            boolean finalHasDownPermission = hasDownPermission;
            new HePaiDetailsShareFra()
                    .setOnMenuItemClick(videDetailBean.authorId, finalHasDownPermission, finalIfNormal, finalIfDel, new HePaiDetailsShareFra.OnMenuItemCallBack() {
                        @Override
                        public void onItemClick(int id) {
                            // Menu ids handled: -1 deletes, -2 opens the permission editor for a
                            // result, 1 forwards, 2 opens the share sheet with the AppConsts
                            // values set above, 3 asks for storage permission before downloading,
                            // 4 reports. Any other id does nothing.
                            switch (id) {
                                case -1:
                                    deleteHepai();
                                    break;
                                case -2:
                                    //去编辑权限管理
                                    Bundle bundle = new Bundle();
                                    bundle.putString("hepaiId", videDetailBean.id);
                                    bundle.putString("sheinengkan", videDetailBean.sheinengkan);
                                    bundle.putString("sheinengkanuid", videDetailBean.sheinengkanuid);
                                    bundle.putString("ifxiazai", videDetailBean.ifxiazai);
                                    // Request code 555 is matched, together with result code 555,
                                    // in onActivityResult, which copies the edited sheinengkan and
                                    // sheinengkanuid back into videDetailBean and posts them with
                                    // updateHepaiQuanxian.
                                    ActivitySwitcher.startForResult(PlayActivity.this, EditHePaiQuanXianFra.class, 555, bundle);
                                    break;
                                case 1:
                                    hepai_zhuanfa();
                                    break;
                                case 2:
                                    DialogUtils.showShare(PlayActivity.this, mImmersionBar);
                                    break;
                                case 3:
                                    requestPermissions();
                                    break;
                                case 4:
                                    // Report category: "2" when ifNormal is true (datatype 0), "3"
                                    // for datatype 1 and "4" for datatype 2, with ToastUtil::show
                                    // passed as the callback.
                                    if (finalIfNormal) {
                                        Report.httpData(PlayActivity.this, videDetailBean.id, "2", ToastUtil::show);
                                    } else {
                                        if (intentBean.datatype.equals("1")) {
                                            Report.httpData(PlayActivity.this, videDetailBean.id, "3", ToastUtil::show);
                                        } else if (intentBean.datatype.equals("2")) {
                                            Report.httpData(PlayActivity.this, videDetailBean.id, "4", ToastUtil::show);
                                        }
                                    }

                                    break;
                            }
                        }
                    }).show(getSupportFragmentManager(), "");

        });
        // Pull-up loading is off; further pages are requested from onPageSelected when the last
        // loaded item is shown.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Pull-to-refresh restarts at page 1; getVideoList's response then clears listBeans,
            // sets mCurrentPosition to -1 and builds a new adapter.
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                getVideoList();
            }
        });

        // With no list in the intent, the first page is fetched and the pager is built in its
        // response. With a list and an indexId, the pager opens on the entry with that id; with a
        // list but no indexId, it opens on entry 0 with refresh and load-more both off.
        if (ListUtil.isEmpty(listBeans)) {
            getVideoList();
        } else {
            if (StringUtil.isNoEmpty(indexId)) {
                // initViews runs once for each entry whose id equals indexId, so with duplicate
                // ids the pager ends on the last match. If no entry matches, initViews is never
                // called and no adapter is set.
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).id.equals(indexId)) {
                        initViews(i);
                    }
                }
            } else {
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                initViews(0);
            }
        }

    }

    /**
     * @param currentPosition 初始显示的位置
     */
    private void initViews(int currentPosition) {
        // Builds the pager: page-change listener, transformer and a new MyPagerAdapter, then jumps
        // to currentPosition. It runs from onCreate and again from getVideoList on every page-1
        // response, replacing all three each time. An offscreen limit of 2 keeps up to two pages
        // alive on each side, so up to five item_play views and their players can exist at once.
        mVerticalViewPager.setOffscreenPageLimit(2);

        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While mCurrentPosition is -1, i.e. right after page 1 was reloaded, any scroll
                // step binds the pager's first child view through findviewid, so a page is bound
                // even before a page is selected.
                if (-1 == mCurrentPosition) {
                    View firstView = mVerticalViewPager.getChildAt(0);
                    findviewid(firstView);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Records the settled page and stores it as the pager's tag; getVideoList later
                // passes the same Integer to findViewWithTag. The page's views themselves are
                // bound by the transformer, not here.
                mCurrentPosition = position;
                mVerticalViewPager.setTag(mCurrentPosition);
                // Pull-to-refresh is allowed only on the first item, so the downward pull does not
                // compete with paging back inside the list.
                if (mCurrentPosition == 0) {
                    refreshLayout.setEnableRefresh(true);
                } else {
                    refreshLayout.setEnableRefresh(false);
                }

                Log.e(TAG, "onPageSelected: mCurrentPosition:" + mCurrentPosition);
                Log.e(TAG, "onPageSelected: listBeans:" + listBeans.size());
                // Reaching the last loaded item requests the next server page while page <
                // totalPage. Example: with 10 items loaded and totalPage 3, settling on index 9
                // moves page from 1 to 2 and requests it; onError would move it back to 1.
                if (mCurrentPosition + 1 == listBeans.size()) {
                    //滑动到底部，加载下一页
                    if (page < totalPage) {
                        page++;
                        getVideoList();
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                // The transformer is called for each attached page with its offset from the
                // center. Only a page whose offset is exactly 0, i.e. fully settled, is passed on
                // to findviewid.
                if (position != 0) {
                    return;
                }
                if (position == 0) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    findviewid(viewGroup);
                }
            }
        });
        mPagerAdapter = new MyPagerAdapter();

        mVerticalViewPager.setAdapter(mPagerAdapter);
        mVerticalViewPager.setCurrentItem(currentPosition);
    }

    /**
     * 根据滑动播放视频
     */
    private void findviewid(View view) {
        // Stops all players, then points the shared view fields at the given page, prepares the
        // expandable text, starts playback if the list entry has a video, wires the click handlers
        // and requests the detail matching the item's kind. Releasing comes first so the previous
        // page's player stops before this page's starts; a null view only stops playback.
        JzvdStd.releaseAllVideos();
        if (view == null) {
            return;
        }
        // These lookups assume the item_play layout. Every field is overwritten on each call, so
        // later handlers and detail callbacks act on this page and no longer on the previously
        // bound one.
        llVideo = view.findViewById(R.id.llVideo);
        llVideoHeight = view.findViewById(R.id.llVideoHeight);
        llTeam = view.findViewById(R.id.llTeam);
        riIcon = view.findViewById(R.id.riIcon);
        imVip = view.findViewById(R.id.imVip);
        ivYuePu = view.findViewById(R.id.ivYuePu);
        ivIn = view.findViewById(R.id.ivIn);
        viBottom = view.findViewById(R.id.viBottom);
        tvName = view.findViewById(R.id.tvName);
        tvFocus = view.findViewById(R.id.tvFocus);
        tvTime = view.findViewById(R.id.tvTime);
        tvTeam = view.findViewById(R.id.tvTeam);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTuiJian = view.findViewById(R.id.tvTuiJian);
        tvLike = view.findViewById(R.id.tvLike);
        tvComment = view.findViewById(R.id.tvComment);
        tvCollect = view.findViewById(R.id.tvCollect);
        rtRecord = view.findViewById(R.id.rtRecord);
        ryTeam = view.findViewById(R.id.ryTeam);
        tvContent = view.findViewById(R.id.tvContent);
        banner = view.findViewById(R.id.banner);
        rlVideo = view.findViewById(R.id.rlVideo);
        jzvdStd = view.findViewById(R.id.jzvdStd);
        llUser = view.findViewById(R.id.llUser);

        // initWidth receives the view's current width, which is 0 if the page has not been laid
        // out yet.
        tvContent.initWidth(tvContent.getWidth());
        // LinkMovementMethod is what lets the ClickableSpans built by showRequestRecord receive
        // taps, and the transparent highlight keeps a tapped span from being painted with a
        // background.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        tvContent.setOpenSuffixColor(Color.parseColor("#AAAAAA"));
        tvContent.setCloseSuffixColor(Color.parseColor("#AAAAAA"));
        tvContent.setMaxLines(2);
        // -1 reads as the first item, as in the loaders. Only items whose list entry
        // has a video URL start playback at bind time. Others rely on the detail response.
        DataListBean current = listBeans.get(-1 == mCurrentPosition ? 0 : mCurrentPosition);
        if (StringUtil.isNoEmpty(current.video)) {
            jzvdStd.startVideo();
        }

        // The handlers are attached before the detail request is sent; since they read
        // videDetailBean when tapped, they act on the previous item's detail until this page's
        // response has arrived.
        setOnClick();

        // An empty leixing keeps the caller's datatype. Values "1", "2" and "3" rewrite
        // intentBean.datatype to "0", "1" and "2" before loading, so the share menu then follows
        // this item's kind; any other value sends no detail request.
        if (StringUtil.isEmpty(current.leixing)) {
            switch (intentBean.datatype) {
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
            switch (current.leixing) {
                case "1":
                    intentBean.datatype = "0";
                    getHePaiDetails();
                    break;
                case "2":
                    intentBean.datatype = "1";
                    getDakaDetails();
                    break;
                case "3":
                    intentBean.datatype = "2";
                    getTaolunDetails();
                    break;
            }
        }


    }

    private ImageView ivIn;

    /**
     * Attaches the handlers of the currently bound page. It returns when that page had no player
     * view. A new TeamAdapter over the shared peopleList is created and set on every call.
     */
    private void setOnClick() {

        if (jzvdStd == null) {
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ryTeam.setLayoutManager(layoutManager);
        teamAdapter = new TeamAdapter(this, peopleList);
        ryTeam.setAdapter(teamAdapter);
        teamAdapter.setOnItemClickListener(new TeamAdapter.OnItemClickListener() {
            // Opens the own profile when the tapped member's id equals the uid saved in
            // SharePrefUtil, otherwise the other user's profile; postion indexes peopleList, which
            // getHePaiDetails keeps in step with the adapter.
            @Override
            public void OnItemClickListener(int postion) {
                Bundle bundle = new Bundle();
                bundle.putString("otherId", peopleList.get(postion).memberId);
                if (peopleList.get(postion).memberId.equals(SharePrefUtil.getString(PlayActivity.this, "uid", null))) {
                    ActivitySwitcher.start(mContext, MineDetailActivity.class, bundle);
                } else {
                    ActivitySwitcher.start(mContext, UserDetailActivity.class, bundle);
                }
            }
        });

        // Like toggle, updated in the UI before the server answers: the state and counter flip
        // first, then setHePaiDianZan gets the new display text, which its onError uses to undo
        // the change. The label text 点赞 stands for a count of zero.
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any ifDianzan other than "0" counts as liked. Example: showing "5" and not liked
                // becomes "6" with type "1"; showing "1" and liked becomes 0 and shows the label
                // again with type "0".
                if (videDetailBean.ifDianzan.equals("0")) {
                    videDetailBean.ifDianzan = "1";
                    int num = 0;
                    if (!tvLike.getText().toString().equals("点赞")) {
                        // The counter text must be a plain number or the label; any other text
                        // makes Integer.parseInt throw NumberFormatException.
                        num = Integer.parseInt(tvLike.getText().toString());
                    }
                    num = num + 1;
                    tvLike.setText(String.valueOf(num));
                    tvLike.setSelected(true);
                    setHePaiDianZan(videDetailBean.id, "1", tvLike.getText().toString());
                } else {
                    videDetailBean.ifDianzan = "0";
                    int num = 0;
                    if (!tvLike.getText().toString().equals("点赞")) {
                        num = Integer.parseInt(tvLike.getText().toString());
                    }
                    num = num - 1;
                    if (num <= 0) {
                        tvLike.setText("点赞");
                    } else {
                        tvLike.setText(String.valueOf(num));
                    }
                    tvLike.setSelected(false);
                    setHePaiDianZan(videDetailBean.id, "0", tvLike.getText().toString());
                }
            }
        });

        // Collect toggle with the same pattern as the like button, using the label 收藏 for zero.
        // Example: showing the label and not collected becomes "1" with type "1".
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videDetailBean.ifCollection.equals("0")) {
                    videDetailBean.ifCollection = "1";
                    int num = 0;
                    if (!tvCollect.getText().toString().equals("收藏")) {
                        num = Integer.parseInt(tvCollect.getText().toString());
                    }
                    num = num + 1;
                    tvCollect.setText(String.valueOf(num));
                    tvCollect.setSelected(true);
                    setHePaiCollection(videDetailBean.id, "1", tvCollect.getText().toString());

                } else {
                    videDetailBean.ifCollection = "0";
                    int num = 0;
                    if (!tvCollect.getText().toString().equals("收藏")) {
                        num = Integer.parseInt(tvCollect.getText().toString());
                    }
                    num = num - 1;
                    if (num <= 0) {
                        tvCollect.setText("收藏");
                    } else {
                        tvCollect.setText(String.valueOf(num));
                    }
                    tvCollect.setSelected(false);
                    setHePaiCollection(videDetailBean.id, "0", tvCollect.getText().toString());
                }
            }
        });

        // Opens the comment dialog with the current detail id and type 1, whatever datatype the
        // item has.
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("hepaiId", videDetailBean.id);
                bundle.putInt("type", 1);
                CommentListDialogFra commentListDialogFra1 = new CommentListDialogFra();
                commentListDialogFra1.setArguments(bundle);
                commentListDialogFra1.show(getSupportFragmentManager(), "comment");
            }
        });

        // Follow toggle: ifGuanzhu "0" sends "1", anything else sends "0". The button changes only
        // after the server confirms, inside setMemberGuanZhu.
        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videDetailBean.ifGuanzhu.equals("0")) {
                    setMemberGuanZhu("1");
                } else {
                    setMemberGuanZhu("0");
                }
            }
        });

        // Opens the author's own-profile screen when SharePrefUtil.isMine matches the author id,
        // otherwise the other-user profile.
        riIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("otherId", videDetailBean.authorId);
                if (SharePrefUtil.isMine(PlayActivity.this, videDetailBean.authorId)) {
                    ActivitySwitcher.start(PlayActivity.this, MineDetailActivity.class, bundle);
                } else {
                    ActivitySwitcher.start(PlayActivity.this, UserDetailActivity.class, bundle);
                }
            }
        });

        ivYuePu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videDetailBean.yuepuList != null) {
                    Bundle bundle = new Bundle();
                    // If the first score entry ends with ".pdf", only that URL is passed to the
                    // PDF reader; otherwise the whole list is passed to the image reader, which
                    // requires yuepuList to be an ArrayList for the cast below.
                    if (videDetailBean.yuepuList.get(0).endsWith(".pdf")){
                        bundle.putString("url",videDetailBean.yuepuList.get(0));
                        ActivitySwitcher.startFragment(PlayActivity.this, PdfReaderDownFra.class, bundle);//pdf格式
                    }else {
                        bundle.putStringArrayList("list", (ArrayList<String>) videDetailBean.yuepuList);
                        ActivitySwitcher.startFragment(PlayActivity.this, ImageReaderDownFra.class, bundle);
                    }


                }
            }
        });
        // Opens the recommendation dialog for the current detail id.
        tvTuiJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("hepaiId", videDetailBean.id);
                RecommendListDialogFra recommendListDialogFra = new RecommendListDialogFra();
                recommendListDialogFra.setArguments(bundle);
                recommendListDialogFra.show(getSupportFragmentManager(), "recommend");
            }
        });
        rtRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Direct join when the item needs no approval (hepaiIfAudit "0") or the viewer is
                // the author. Otherwise hepaiAuditState decides: "0" only shows a pending toast,
                // "1" joins, "2" asks before applying again, and any other value, including empty,
                // applies at once.
                if ("0".equals(videDetailBean.hepaiIfAudit) || userId.equals(videDetailBean.authorId)) {//无需审核或作者本人，直接合拍
                    joinHePai();
                    return;
                }
                if ("0".equals(videDetailBean.hepaiAuditState)) {
                    ToastUtil.show("已提交合拍申请，待审核");
                } else if ("1".equals(videDetailBean.hepaiAuditState)) {
                    //审核通过
                    joinHePai();
                } else if ("2".equals(videDetailBean.hepaiAuditState)) {
                    // Only the right button applies again; the left button closes the dialog
                    // without a request.
                    new NormalDialog(PlayActivity.this, "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnRightClick() {
                                    applyJoinHePai();
                                }

                                @Override
                                public void OnLeftClick() {
                                }
                            }).show();
                } else {
                    applyJoinHePai();
                }
            }
        });
        tvTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The team screen receives the whole detail object, so ResultBean must stay
                // Serializable.
                bundle.putSerializable("data", videDetailBean);
                ActivitySwitcher.startFragment(PlayActivity.this, AttentionTeamSecFra.class, bundle);
            }
        });
        ivYuePu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // get(0) needs a non-empty score list; getHePaiDetails shows this icon only when
                // yuepuList is non-empty and the daka and taolun loaders hide it.
                if (videDetailBean.yuepuList.get(0).endsWith(".pdf")){
                    bundle.putString("url",videDetailBean.yuepuList.get(0));
                    ActivitySwitcher.startFragment(PlayActivity.this, PdfReaderDownFra.class, bundle);
                }else {
                    bundle.putStringArrayList("list", (ArrayList<String>) videDetailBean.yuepuList);
                    ActivitySwitcher.startFragment(PlayActivity.this, ImageReaderDownFra.class, bundle);

                }

            }
        });
        // Title tap: parses huatiInfo as a JSON array of topics and opens DaKaTopicFra for each
        // topic whose name occurs in the title text. Several matching topics open several screens;
        // an empty huatiInfo opens none.
        tvTitle.setOnClickListener(v -> {
            List<HuaTiItemBean> datas = new ArrayList<>();
            if (!StringUtil.isEmpty(videDetailBean.huatiInfo)) {
                datas.addAll(new Gson().fromJson(videDetailBean.huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
                }.getType()));
            }
            for (int i = 0; i < datas.size(); i++) {
                if (tvTitle.getText().toString().contains(datas.get(i).huatiName)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", datas.get(i).huatiId);
                    bundle.putString("title", datas.get(i).huatiName);
                    ActivitySwitcher.startFragment(PlayActivity.this, DaKaTopicFra.class, bundle);
                }
            }
        });


    }

    /**
     * Turns content into a SpannableString in which each occurrence of each entry of stringlist
     * becomes a colored clickable span without underline. Entries are matched literally and every
     * occurrence is marked, e.g. content "jam #piano #piano" with entry "#piano" gets two spans at
     * 4–10 and 11–17.
     */
    public SpannableString showRequestRecord(String matchOldSN, List<String> stringlist) {
        //创建一个要操作的文本内容
        SpannableString ss = new SpannableString(matchOldSN);
        for (int i = 0; i < stringlist.size(); i++) {
            int finalI = i;
            // Pattern.quote makes characters such as ".", "(" or "+" in a name match literally
            // instead of acting as regex syntax.
            Pattern p = Pattern.compile(Pattern.quote(stringlist.get(i)));
            Matcher m = p.matcher(matchOldSN);
            boolean result = m.find();
            // Each find() continues after the previous match, so matches of one entry never
            // overlap each other; spans of different entries can overlap when one entry contains
            // another.
            while (result) {
                ss.setSpan(new ClickableSpan() {
                               @Override
                               public void onClick(View widget) {
                                   // The branch is picked by the leading "#", tested first, then
                                   // by "@". Entries are built as "#"+topic or "@"+name, and the
                                   // leading character is dropped with substring(1) before
                                   // matching.
                                   if (stringlist.get(finalI).startsWith("#")){
                                       // Topics are parsed from videDetailBean at tap time, so a
                                       // tap uses the detail that is current then rather than the
                                       // one the span was built from.
                                       List<HuaTiItemBean> datas = new ArrayList<>();
                                       if (!StringUtil.isEmpty(videDetailBean.huatiInfo)) {
                                           datas.addAll(new Gson().fromJson(videDetailBean.huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
                                           }.getType()));
                                       }
                                       for (int i = 0; i < datas.size(); i++) {
                                           // Matching is by containment after dropping the first
                                           // character. Example: tapping "#ab" opens both topic
                                           // "ab" and topic "a", while topics with empty names are
                                           // skipped.
                                           if (StringUtil.isNoEmpty(datas.get(i).huatiName) && (stringlist.get(finalI).substring(1)).contains(datas.get(i).huatiName)) {
                                               Bundle bundle = new Bundle();
                                               bundle.putString("id", datas.get(i).huatiId);
                                               bundle.putString("title", datas.get(i).huatiName);
                                               ActivitySwitcher.startFragment(PlayActivity.this, DaKaTopicFra.class, bundle);
                                           }
                                       }
                                   }else if (stringlist.get(finalI).contains("@")){
                                       // Each mentioned user whose name is contained in the tapped
                                       // text after its first character opens a profile: the own
                                       // profile when SharePrefUtil.isMine matches, otherwise the
                                       // other-user screen.
                                       for (int i = 0; i < videDetailBean.aitewho_jsonArray.size(); i++) {
                                           if ((stringlist.get(finalI).substring(1)).contains(videDetailBean.aitewho_jsonArray.get(i).name)) {
                                               Bundle bundle = new Bundle();
                                               bundle.putString("otherId",videDetailBean.aitewho_jsonArray.get(i).id);
                                               if (SharePrefUtil.isMine(PlayActivity.this, videDetailBean.aitewho_jsonArray.get(i).id)) {
                                                   ActivitySwitcher.start(PlayActivity.this, MineDetailActivity.class, bundle);
                                               } else {
                                                   ActivitySwitcher.start(PlayActivity.this, UserDetailActivity.class, bundle);
                                               }
                                           }
                                       }
                                   }

                               }

                               //重写updateDrawState方法可以去掉下划线
                               @Override
                               public void updateDrawState(TextPaint ds) {
                                   // The span is drawn in R.color.hauti, and the default underline
                                   // of a clickable span is turned off.
                                   super.updateDrawState(ds);
                                   ds.setUnderlineText(false);
                                   ds.setColor(ContextCompat.getColor(PlayActivity.this, R.color.hauti));
                               }
                           },
                        m.start(),
                        m.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = m.find();
            }
        }
        return ss;
    }

    /**
     * Loads one page of up to 10 items from intentBean.url with the intent's filters. Without a
     * URL it turns refresh off and sends nothing. The request uses SpotsCallBack with this
     * activity.
     */
    private void getVideoList() {
        if (StringUtil.isEmpty(intentBean.url)) {
            refreshLayout.setEnableRefresh(false);
            return;
        }
        refreshLayout.setEnableRefresh(true);
        Map<String, Object> params = new HashMap<>();

        // Every filter from the intent is put into the map even when it is null; the HashMap
        // accepts null values, and pageSize goes as the string "10".
        params.put("uid", userId);
        params.put("type", intentBean.type);
        params.put("city", intentBean.city);
        params.put("keyword", intentBean.keyword);
        params.put("huatiId", intentBean.huatiId);
        params.put("yueqiid1", intentBean.yueqiid1);
        params.put("yueqiid2", intentBean.yueqiid2);

        params.put("otherId", intentBean.otherId);
        params.put("hepaiId", intentBean.hepaiId);

        params.put("pageNo", page);
        params.put("pageSize", "10");

        OkHttpHelper.getInstance().post_json(this, intentBean.url, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage arrives as a string and is parsed; when the response has none, the
                // previous value stays.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                refreshLayout.finishRefresh();

                List<DataListBean> dataListBeanList = new ArrayList<>();
                // On page 1 the old items are cleared and mCurrentPosition is set to -1, so
                // onPageScrolled and the detail loaders treat index 0 as current until a page is
                // selected.
                if (page == 1) {
                    listBeans.clear();
                    mCurrentPosition = -1;
                }
                //只保留有视频或图片的条目
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    if (!StringUtil.isEmpty(resultBean.dataList.get(i).video) || !ListUtil.isEmpty(resultBean.dataList.get(i).imgs)) {
                        dataListBeanList.add(resultBean.dataList.get(i));
                    }
                }


                // initViews(0) runs before the new items are appended, so the new adapter starts
                // empty and the notifyDataSetChanged below fills it.
                if (page == 1) {
                    initViews(0);
                }
                // A page that keeps no items triggers the next page at once. Example: with
                // totalPage 5, if page 2 keeps nothing, page 3 is requested; if pages up to 5 keep
                // nothing, loading stops with page 5 and nothing added.
                if (ListUtil.isEmpty(dataListBeanList)) {
                    //加载下一页
                    if (page < totalPage) {
                        page++;
                        getVideoList();
                    }


                } else {
                    // After appending, all pages are rebuilt by notifyDataSetChanged, and
                    // findViewWithTag(mCurrentPosition) is bound; when it finds no view,
                    // findviewid only stops playback.
                    listBeans.addAll(dataListBeanList);
                    mPagerAdapter.notifyDataSetChanged();
                    View firstView = mVerticalViewPager.findViewWithTag(mCurrentPosition);

                    findviewid(firstView);
                }

                // The empty view shows whenever listBeans is still empty after this response.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Lowering page undoes the increment made before the request, so the next trigger
                // asks for the same page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * 修改合拍权限
     * sheinengkan为3时隐藏作品
     */
    final void updateHepaiQuanxian() {
        // Posts hepaiIfAudit, sheinengkan, sheinengkanuid and ifxiazai as videDetailBean holds
        // them right after onActivityResult updated them. Every callback is empty, so the screen
        // does not change whether the request succeeds or fails.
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
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * 申请加入合拍
     */
    private void applyJoinHePai() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", videDetailBean.id);
        mOkHttpHelper.post_json(this, Url.applyJoinHePai, map, new SpotsCallBack<BaseBean>(PlayActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // A result other than "0" only shows the server note. On "0", hepaiAuditState
                // becomes "0" locally, so the next tap on the record button shows the pending
                // toast instead of applying again.
                if (!"0".equals(resultBean.result)) {
                    ToastUtil.show(resultBean.resultNote);
                    return;
                }
                ToastUtil.show("申请已提交");
                videDetailBean.hepaiAuditState = "0";
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

        });
    }

    /**
     * 加入合拍
     */
    private void joinHePai() {
        // Builds two inputs for the recording screen from videDetailBean.dataList: filelist, one
        // DataListBean per track with sort, video, memberId and weitiaozhi, and mineVideoBean,
        // which describes the piece and holds one Items entry per track with sort, video, memberId
        // and videoImg.
        Bundle bundle = new Bundle();
        List<DataListBean> beans = new ArrayList<>();
        for (int i = 0; i < videDetailBean.dataList.size(); i++) {
            DataListBean dataListBean1 = new DataListBean();
            dataListBean1.sort = videDetailBean.dataList.get(i).sort;
            dataListBean1.video = videDetailBean.dataList.get(i).video;
            dataListBean1.memberId = videDetailBean.dataList.get(i).memberId;
            dataListBean1.weitiaozhi = videDetailBean.dataList.get(i).weitiaozhi;
            beans.add(dataListBean1);
        }


        List<DataListBean.Items> items = new ArrayList<>();
        DataListBean dataListBean = new DataListBean();
        dataListBean.title = videDetailBean.title;
        dataListBean.content = videDetailBean.content;
        dataListBean.yuepu = videDetailBean.yuepu;
        dataListBean.video = videDetailBean.video;
        dataListBean.hepaiId = videDetailBean.id;
        dataListBean.yuepuList = videDetailBean.yuepuList;
        dataListBean.jiepaiqiIfOpen = videDetailBean.jiepaiqiIfOpen;
        dataListBean.jiepaiqiBpm = videDetailBean.jiepaiqiBpm;
        dataListBean.jiepaiqiJiepai = videDetailBean.jiepaiqiJiepai;
        dataListBean.huatiInfo = videDetailBean.huatiInfo;

        for (int i = 0; i < videDetailBean.dataList.size(); i++) {
            DataListBean.Items dataListBean1 = new DataListBean.Items();
            // Concatenating with "" turns sort into a string, which the Items field needs.
            dataListBean1.sort = videDetailBean.dataList.get(i).sort + "";
            dataListBean1.video = videDetailBean.dataList.get(i).video;
            dataListBean1.memberId = videDetailBean.dataList.get(i).memberId;
            dataListBean1.videoImg = videDetailBean.dataList.get(i).videoImg;
            items.add(dataListBean1);
        }
        dataListBean.items = items;

        bundle.putSerializable("mineVideoBean", dataListBean);
        bundle.putSerializable("filelist", (Serializable) beans);

        // The screen is chosen by type and, for 2 and 3, by gezitype. Type 2 opens VocalTwoTwoFra
        // only for gezitype "22" and VocalTwoFra otherwise. Type 3 opens VocalThreeFra for an
        // empty gezitype, VocalThreeTwoFra for "32" and VocalThreeThreeFra for "33", and nothing
        // for other values; types outside "1" to "9" open nothing.
        switch (videDetailBean.type) {
            case "1":
                ActivitySwitcher.startFragment(PlayActivity.this, VocalOneFra.class, bundle);
                break;
            case "2":
                if (StringUtil.isEmpty(videDetailBean.gezitype)) {
                    ActivitySwitcher.startFragment(PlayActivity.this, VocalTwoFra.class, bundle);
                } else if (videDetailBean.gezitype.equals("22")) {
                    ActivitySwitcher.startFragment(PlayActivity.this, VocalTwoTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(PlayActivity.this, VocalTwoFra.class, bundle);
                }
                break;
            case "3":
                if (StringUtil.isEmpty(videDetailBean.gezitype)) {
                    ActivitySwitcher.startFragment(PlayActivity.this, VocalThreeFra.class, bundle);
                } else {
                    switch (videDetailBean.gezitype) {
                        case "32":
                            ActivitySwitcher.startFragment(PlayActivity.this, VocalThreeTwoFra.class, bundle);
                            break;
                        case "33":
                            ActivitySwitcher.startFragment(PlayActivity.this, VocalThreeThreeFra.class, bundle);
                            break;
                    }
                }
                break;
            case "4":
                ActivitySwitcher.startFragment(PlayActivity.this, VocalFourFra.class, bundle);
                break;
            case "5":
                ActivitySwitcher.startFragment(PlayActivity.this, VocalFiveFra.class, bundle);
                break;
            case "6":
                ActivitySwitcher.startFragment(PlayActivity.this, VocalSixFra.class, bundle);
                break;
            case "7":
                ActivitySwitcher.startFragment(PlayActivity.this, VocalSevenFra.class, bundle);
                break;
            case "8":
                ActivitySwitcher.startFragment(PlayActivity.this, VocalEightFra.class, bundle);
                break;
            case "9":
                ActivitySwitcher.startFragment(PlayActivity.this, VocalNineFra.class, bundle);
                break;
        }


    }

    /**
     * 转发
     */
    final void hepai_zhuanfa() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("id", videDetailBean.id);
        // Forwards the current detail by its id and shows the server's note as a toast, whatever
        // the result code.
        mOkHttpHelper.post_json(this, Url.hepai_zhuanfa, map, new SpotsCallBack<BaseBean>(PlayActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Requests the hepai detail of the current item (index 0 while mCurrentPosition is -1) and
     * fills the views of the page bound last.
     */
    private void getHePaiDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        if (-1 == mCurrentPosition) {
            map.put("hepaiId", listBeans.get(0).id);
        } else {
            map.put("hepaiId", listBeans.get(mCurrentPosition).id);
        }
        OkHttpHelper.getInstance().post_json(this, Url.getHePaiDetails, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // videDetailBean is stored and a recent-view record is posted before the riIcon
                // check, so both happen even when no page views have been found yet.
                videDetailBean = resultBean;
                addZuijinpingzhong();
                // riIcon is null only while findviewid has not run on a page; the detail is then
                // kept but nothing is drawn.
                if (riIcon == null) {
                    return;
                }
                Log.e(TAG, "onSuccess: " + mCurrentPosition);
                // The request was sent for index 0 while mCurrentPosition was -1, so the response
                // belongs to item 0 and the index is fixed to match.
                if (-1 == mCurrentPosition) {
                    mCurrentPosition = 0;
                }

                GlideUtil.setHeadImag(PlayActivity.this, resultBean.headimg, riIcon);
                if (resultBean.ifVip.equals("0")) {
                    imVip.setVisibility(View.GONE);
                } else {
                    imVip.setVisibility(View.VISIBLE);
                }
                // Type "1" hides the record button, the team row and the bottom spacer, and gives
                // the player full height; every other type shows them and makes the player square.
                if (resultBean.type.equals("1")) {
                    rtRecord.setVisibility(View.GONE);
                } else {
                    rtRecord.setVisibility(View.VISIBLE);
                }
                tvName.setText(resultBean.nickname);
                tvTime.setText(resultBean.createDate);

                // The follow button is hidden for the viewer's own posts and for authors already
                // followed; otherwise it shows "+关注".
                if (resultBean.authorId.equals(userId)) {
                    tvFocus.setVisibility(View.GONE);
                } else {
                    if (resultBean.ifGuanzhu.equals("0")) {
                        tvFocus.setVisibility(View.VISIBLE);
                        tvFocus.setText("+关注");
                    } else {
                        tvFocus.setVisibility(View.GONE);
                    }
                }
                // The label count comes from hepaiPeopleNum, independent of the size of the
                // hepaiPeople list that fills the row.
                tvTeam.setText("创作团队（" + resultBean.hepaiPeopleNum + "人）");
                peopleList.clear();
                peopleList.addAll(resultBean.hepaiPeople);
                // teamAdapter is the adapter created by the latest setOnClick, which is the one
                // attached to this page's ryTeam.
                teamAdapter.notifyDataSetChanged();
                if (resultBean.type.equals("1")) {
                    llTeam.setVisibility(View.GONE);
                } else {
                    if (ListUtil.isEmpty(resultBean.hepaiPeople)) {
                        llTeam.setVisibility(View.GONE);
                    } else {
                        llTeam.setVisibility(View.VISIBLE);
                    }
                }


                if (StringUtils.isNotEmpty(resultBean.title)) {
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                // The text is set even when the title is empty and hidden, so a hidden title holds
                // just "#".
                tvTitle.setText("#" + resultBean.title);
                tvTuiJian.setVisibility(View.VISIBLE);

                if (StringUtils.isNotEmpty(resultBean.content)) {
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    tvContent.setVisibility(View.GONE);
                }

                // Topic names get a leading "#" and mentioned users a leading "@";
                // showRequestRecord's click handler picks its branch from that first character.
                List<HuaTiItemBean> datas = new ArrayList<>();
                if (!StringUtil.isEmpty(resultBean.huatiInfo)) {
                    datas.addAll(new Gson().fromJson(resultBean.huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
                    }.getType()));
                }
                List<String> huatiNames = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    huatiNames.add("#" + datas.get(i).huatiName);
                }
                if (!ListUtil.isEmpty(resultBean.aitewho_jsonArray)) {
                    for (int i = 0; i < resultBean.aitewho_jsonArray.size(); i++) {
                        huatiNames.add("@" + resultBean.aitewho_jsonArray.get(i).name);
                    }
                }
                // With at least one topic or mention, content goes through showRequestRecord; with
                // neither, plain content is set only when it is non-empty, so an empty content
                // keeps the previous page's text.
                if (!ListUtil.isEmpty(huatiNames)) {
                    SpannableString matchOldSN = showRequestRecord(resultBean.content, huatiNames);
                    tvContent.setOriginalText(matchOldSN);
                } else {
                    if (!StringUtil.isEmpty(resultBean.content)) {
                        tvContent.setOriginalText(resultBean.content);
                    }
                }

                // An empty or "0" flag leaves the button unselected; any other value selects it.
                if (StringUtil.isEmpty(resultBean.ifDianzan)) {
                    tvLike.setSelected(false);
                } else {
                    if (resultBean.ifDianzan.equals("0")) {
                        tvLike.setSelected(false);
                    } else {
                        tvLike.setSelected(true);
                    }
                }

                // An empty or "0" count shows the label 点赞, which the like handler then reads as
                // zero. The comment and collect counters below follow the same rule with their own
                // labels.
                if (StringUtil.isEmpty(resultBean.dianzanNum)) {
                    tvLike.setText("点赞");
                } else {
                    if (resultBean.dianzanNum.equals("0")) {
                        tvLike.setText("点赞");
                    } else {
                        tvLike.setText(resultBean.dianzanNum);
                    }
                }

                if (StringUtil.isEmpty(resultBean.pinglunNum)) {
                    tvComment.setText("评论");
                } else {
                    if (resultBean.pinglunNum.equals("0")) {
                        tvComment.setText("评论");
                    } else {
                        tvComment.setText(resultBean.pinglunNum);
                    }
                }

                if (StringUtil.isEmpty(resultBean.ifCollection)) {
                    tvCollect.setSelected(false);
                } else {
                    if (resultBean.ifCollection.equals("0")) {
                        tvCollect.setSelected(false);
                    } else {
                        tvCollect.setSelected(true);
                    }
                }

                if (StringUtil.isEmpty(resultBean.collectionNum)) {
                    tvCollect.setText("收藏");
                } else {
                    if (resultBean.collectionNum.equals("0")) {
                        tvCollect.setText("收藏");
                    } else {
                        tvCollect.setText(resultBean.collectionNum);
                    }
                }
                if (ListUtil.isEmpty(resultBean.yuepuList)) {
                    ivYuePu.setVisibility(View.GONE);
                } else {
                    ivYuePu.setVisibility(View.VISIBLE);
                }
                // For type "1" the player fills the parent's height; for other types its height
                // equals the display width in pixels, e.g. 1080 on a screen 1080 px wide, giving a
                // square player.
                if (resultBean.type.equals("1")) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jzvdStd.getLayoutParams();
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    jzvdStd.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jzvdStd.getLayoutParams();
                    layoutParams.height = getWindowManager().getDefaultDisplay().getWidth();
                    jzvdStd.setLayoutParams(layoutParams);
                }

                // The player is configured here only when the list entry had no video, because
                // instantiateItem then set up nothing. The detail video goes through App's proxy
                // URL, plays in a loop, and gets a poster from the video URL plus
                // AppConsts.ViDEOEND; entries with a video were already started in findviewid.
                if (StringUtil.isEmpty(listBeans.get(mCurrentPosition).video) && StringUtil.isNoEmpty(resultBean.video)) {
                    //视频代理缓存
                    String proxyUrl = App.getProxy(PlayActivity.this).getProxyUrl(resultBean.video);

                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    linkedHashMap.put("高清", proxyUrl);
                    JZDataSource jzdataSource = new JZDataSource(linkedHashMap, "");
                    jzdataSource.looping = true;
                    jzvdStd.setUp(jzdataSource, JzvdStd.SCREEN_NORMAL);
                    jzvdStd.startVideo();
                    Glide.with(jzvdStd.getContext()).load(resultBean.video + AppConsts.ViDEOEND).apply(new RequestOptions()).into(jzvdStd.posterImageView);

                }
                // Runs after the next layout pass so llVideoHeight has its measured height.
                // viBottom gets that height plus 20 px and is hidden only for type "1"; rlVideo
                // becomes visible at this point.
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
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * Daka detail for the current item: same steps as getHePaiDetails, but with no recent-view
     * record, with the team row, score icon and recommend button hidden, and with the media area
     * switched between an image banner and the player.
     */
    private void getDakaDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        if (-1 == mCurrentPosition) {
            map.put("dakaId", listBeans.get(0).id);
        } else {
            map.put("dakaId", listBeans.get(mCurrentPosition).id);
        }
        OkHttpHelper.getInstance().post_json(this, Url.getDakaDetails, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                videDetailBean = resultBean;
                if (riIcon == null) {
                    return;
                }
                if (-1 == mCurrentPosition) {
                    mCurrentPosition = 0;
                }
                GlideUtil.setHeadImag(PlayActivity.this, resultBean.headimg, riIcon);
                if (resultBean.ifVip.equals("0")) {
                    imVip.setVisibility(View.GONE);
                } else {
                    imVip.setVisibility(View.VISIBLE);
                }
                tvName.setText(resultBean.nickname);
                tvTime.setText(resultBean.createDate);
                if (resultBean.authorId.equals(userId)) {
                    tvFocus.setVisibility(View.GONE);
                } else {
                    if (resultBean.ifGuanzhu.equals("0")) {
                        tvFocus.setVisibility(View.VISIBLE);
                        tvFocus.setText("+关注");
                    } else {
                        tvFocus.setVisibility(View.GONE);
                    }
                }
                llTeam.setVisibility(View.GONE);
                ivYuePu.setVisibility(View.GONE);
                tvTuiJian.setVisibility(View.GONE);

                // The title text is cleared but its visibility is left as the previous hepai item
                // set it.
                tvTitle.setText("");
                List<HuaTiItemBean> datas = new ArrayList<>();
                if (!StringUtil.isEmpty(resultBean.huatiInfo)) {
                    datas.addAll(new Gson().fromJson(resultBean.huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
                    }.getType()));
                }
                List<String> huatiNames = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    huatiNames.add("#" + datas.get(i).huatiName);
                }
                if (!ListUtil.isEmpty(resultBean.aitewho_jsonArray)) {
                    for (int i = 0; i < resultBean.aitewho_jsonArray.size(); i++) {
                        huatiNames.add("@" + resultBean.aitewho_jsonArray.get(i).name);
                    }
                }
                if (!ListUtil.isEmpty(huatiNames)) {
                    SpannableString matchOldSN = showRequestRecord(resultBean.content, huatiNames);
                    tvContent.setOriginalText(matchOldSN);
                } else {
                    if (!StringUtil.isEmpty(resultBean.content)) {
                        tvContent.setOriginalText(resultBean.content);
                    }
                }


                if (StringUtil.isEmpty(resultBean.ifDianzan)) {
                    tvLike.setSelected(false);
                } else {
                    if (resultBean.ifDianzan.equals("0")) {
                        tvLike.setSelected(false);
                    } else {
                        tvLike.setSelected(true);
                    }
                }

                if (StringUtil.isEmpty(resultBean.dianzanNum)) {
                    tvLike.setText("点赞");
                } else {
                    if (resultBean.dianzanNum.equals("0")) {
                        tvLike.setText("点赞");
                    } else {
                        tvLike.setText(resultBean.dianzanNum);
                    }
                }

                if (StringUtil.isEmpty(resultBean.pinglunNum)) {
                    tvComment.setText("评论");
                } else {
                    if (resultBean.pinglunNum.equals("0")) {
                        tvComment.setText("评论");
                    } else {
                        tvComment.setText(resultBean.pinglunNum);
                    }
                }

                if (StringUtil.isEmpty(resultBean.ifCollection)) {
                    tvCollect.setSelected(false);
                } else {
                    if (resultBean.ifCollection.equals("0")) {
                        tvCollect.setSelected(false);
                    } else {
                        tvCollect.setSelected(true);
                    }
                }

                if (StringUtil.isEmpty(resultBean.collectionNum)) {
                    tvCollect.setText("收藏");
                } else {
                    if (resultBean.collectionNum.equals("0")) {
                        tvCollect.setText("收藏");
                    } else {
                        tvCollect.setText(resultBean.collectionNum);
                    }
                }

                // With no video the banner shows imgs and the player is hidden; with a video the
                // player is shown but not set up here, so it plays what instantiateItem prepared
                // from the list entry.
                viBottom.setVisibility(View.GONE);
                if (StringUtil.isEmpty(resultBean.video)) {
                    banner.setVisibility(View.VISIBLE);
                    jzvdStd.setVisibility(View.GONE);
                    banner.setData(resultBean.imgs, null);
                    banner.setAdapter(bannerAdapter);
                } else {
                    banner.setVisibility(View.GONE);
                    jzvdStd.setVisibility(View.VISIBLE);
                }
                rlVideo.setVisibility(View.VISIBLE);
                // After layout the player is resized to rlVideo's measured width and height, so it
                // fills the whole media area.
                rlVideo.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jzvdStd.getLayoutParams();
                        layoutParams.height = rlVideo.getHeight();
                        layoutParams.width = rlVideo.getWidth();
                        jzvdStd.setLayoutParams(layoutParams);

                    }
                });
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
     * Taolun detail for the current item: same steps as getDakaDetails, but the request key is
     * taolunId and the title view is hidden rather than cleared.
     */
    private void getTaolunDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        if (-1 == mCurrentPosition) {
            map.put("taolunId", listBeans.get(0).id);
        } else {
            map.put("taolunId", listBeans.get(mCurrentPosition).id);
        }
        OkHttpHelper.getInstance().post_json(this, Url.getTaolunDetails, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                videDetailBean = resultBean;
                if (riIcon == null) {
                    return;
                }
                if (-1 == mCurrentPosition) {
                    mCurrentPosition = 0;
                }
                GlideUtil.setHeadImag(PlayActivity.this, resultBean.headimg, riIcon);
                if (resultBean.ifVip.equals("0")) {
                    imVip.setVisibility(View.GONE);
                } else {
                    imVip.setVisibility(View.VISIBLE);
                }
                tvName.setText(resultBean.nickname);
                tvTime.setText(resultBean.createDate);
                if (resultBean.authorId.equals(userId)) {
                    tvFocus.setVisibility(View.GONE);
                } else {
                    if (resultBean.ifGuanzhu.equals("0")) {
                        tvFocus.setVisibility(View.VISIBLE);
                        tvFocus.setText("+关注");
                    } else {
                        tvFocus.setVisibility(View.GONE);
                    }
                }
                llTeam.setVisibility(View.GONE);
                ivYuePu.setVisibility(View.GONE);
                tvTuiJian.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);

                List<HuaTiItemBean> datas = new ArrayList<>();
                if (!StringUtil.isEmpty(resultBean.huatiInfo)) {
                    datas.addAll(new Gson().fromJson(resultBean.huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
                    }.getType()));
                }
                List<String> huatiNames = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    huatiNames.add("#" + datas.get(i).huatiName);
                }
                if (!ListUtil.isEmpty(resultBean.aitewho_jsonArray)) {
                    for (int i = 0; i < resultBean.aitewho_jsonArray.size(); i++) {
                        huatiNames.add("@" + resultBean.aitewho_jsonArray.get(i).name);
                    }
                }
                if (!ListUtil.isEmpty(huatiNames)) {
                    SpannableString matchOldSN = showRequestRecord(resultBean.content, huatiNames);
                    tvContent.setOriginalText(matchOldSN);
                } else {
                    if (!StringUtil.isEmpty(resultBean.content)) {
                        tvContent.setOriginalText(resultBean.content);
                    }
                }

                if (StringUtil.isEmpty(resultBean.ifDianzan)) {
                    tvLike.setSelected(false);
                } else {
                    if (resultBean.ifDianzan.equals("0")) {
                        tvLike.setSelected(false);
                    } else {
                        tvLike.setSelected(true);
                    }
                }

                if (StringUtil.isEmpty(resultBean.dianzanNum)) {
                    tvLike.setText("点赞");
                } else {
                    if (resultBean.dianzanNum.equals("0")) {
                        tvLike.setText("点赞");
                    } else {
                        tvLike.setText(resultBean.dianzanNum);
                    }
                }

                if (StringUtil.isEmpty(resultBean.pinglunNum)) {
                    tvComment.setText("评论");
                } else {
                    if (resultBean.pinglunNum.equals("0")) {
                        tvComment.setText("评论");
                    } else {
                        tvComment.setText(resultBean.pinglunNum);
                    }
                }

                if (StringUtil.isEmpty(resultBean.ifCollection)) {
                    tvCollect.setSelected(false);
                } else {
                    if (resultBean.ifCollection.equals("0")) {
                        tvCollect.setSelected(false);
                    } else {
                        tvCollect.setSelected(true);
                    }
                }

                if (StringUtil.isEmpty(resultBean.collectionNum)) {
                    tvCollect.setText("收藏");
                } else {
                    if (resultBean.collectionNum.equals("0")) {
                        tvCollect.setText("收藏");
                    } else {
                        tvCollect.setText(resultBean.collectionNum);
                    }
                }

                viBottom.setVisibility(View.GONE);
                if (StringUtil.isEmpty(resultBean.video)) {
                    banner.setVisibility(View.VISIBLE);
                    jzvdStd.setVisibility(View.GONE);
                    banner.setData(resultBean.imgs, null);
                    banner.setAdapter(bannerAdapter);
                } else {
                    banner.setVisibility(View.GONE);
                    jzvdStd.setVisibility(View.VISIBLE);
                }
                rlVideo.setVisibility(View.VISIBLE);
                rlVideo.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jzvdStd.getLayoutParams();
                        layoutParams.height = rlVideo.getHeight();
                        layoutParams.width = rlVideo.getWidth();
                        jzvdStd.setLayoutParams(layoutParams);
                    }
                });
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
     * Sends a like toggle for the given hepai id. Only uid and hepaiId go to the server; type and
     * num are kept for the callbacks. On success they are broadcast over EventBus as a
     * SendmessageBean so other screens can show the same state.
     */
    private void setHePaiDianZan(String id, String type, String num) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", id);
        mOkHttpHelper.post_json(this, Url.setHePaiDianZan, map, new SpotsCallBack<BaseBean>(PlayActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "点赞与取消点赞";
                sendmessageBean.id = id;
                sendmessageBean.ifDianzan = type;
                sendmessageBean.num = num;
                EventBus.getDefault().post(sendmessageBean);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The change is undone only if videDetailBean still belongs to the same id.
                // Example: type "1" with num "6" restores ifDianzan "0" and shows "5" unselected;
                // type "0" with the label shows "1" selected.
                if (videDetailBean != null && id.equals(videDetailBean.id)) {
                    videDetailBean.ifDianzan = "1".equals(type) ? "0" : "1";
                    int count = "点赞".equals(num) ? 0 : Integer.parseInt(num);
                    count = "1".equals(type) ? count - 1 : count + 1;
                    tvLike.setText(count <= 0 ? "点赞" : String.valueOf(count));
                    tvLike.setSelected(!"1".equals(type));
                }
            }

        });
    }

    /**
     * Sends a collect toggle for the given hepai id; only uid and hepaiId go to the server. On
     * success type and num are broadcast over EventBus as a SendmessageBean; the other callbacks
     * are empty.
     */
    private void setHePaiCollection(String id, String type, String num) {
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
                sendmessageBean.ifCollection = type;
                sendmessageBean.num = num;
                EventBus.getDefault().post(sendmessageBean);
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
     * Sends a follow toggle for the current author. type is not sent to the server; it only drives
     * the local update after a result of "0".
     */
    private void setMemberGuanZhu(String type) {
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
                // A result other than "0" only shows the note. On "0", type "0" shows the follow
                // button again, type "1" hides it, ifGuanzhu takes type, and the author id and new
                // state are broadcast over EventBus.
                if (!"0".equals(resultBean.result)) {
                    ToastUtil.show(resultBean.resultNote);
                    return;
                }
                if (type.equals("0")) {
                    tvFocus.setVisibility(View.VISIBLE);
                    tvFocus.setText("+关注");
                } else {
                    tvFocus.setVisibility(View.GONE);
                }
                videDetailBean.ifGuanzhu = type;

                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "关注与取消关注";
                sendmessageBean.fromUserId = videDetailBean.authorId;
                sendmessageBean.ifGuanzhu = type;
                EventBus.getDefault().post(sendmessageBean);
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
     * 最近浏览
     */
    private void addZuijinpingzhong() {
        // Posts a recent-view record for the current hepai detail, using the uid stored in
        // SharePrefUtil rather than userId. It is called only from getHePaiDetails, and every
        // callback is empty.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(this, "uid", null));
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
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * 删除合拍
     */
    final void deleteHepai() {
        // On success the current item is removed, all pages are rebuilt, and the same index is
        // selected again, which now holds the item that followed the deleted one. The server's
        // note is shown as a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", videDetailBean.id);
        mOkHttpHelper.post_json(this, Url.deleteHepai, map, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                listBeans.remove(mCurrentPosition);
                mPagerAdapter.notifyDataSetChanged();
                mVerticalViewPager.setCurrentItem(mCurrentPosition);

                ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * The permission editor's result counts only when both request code and result code are 555;
     * its intent must carry sheinengkan and sheinengkanuid, which replace the values in
     * videDetailBean before updateHepaiQuanxian posts them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 555 && resultCode == 555) {
            videDetailBean.sheinengkan = data.getStringExtra("sheinengkan");
            videDetailBean.sheinengkanuid = data.getStringExtra("sheinengkanuid");
            updateHepaiQuanxian();
        }
    }

    /**
     * Restarts the bound page's player when the current detail has a video; jzvdStd and
     * videDetailBean both come from the most recently bound page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (jzvdStd != null && !StringUtil.isEmpty(videDetailBean.video)) {
            jzvdStd.startVideo();
        }
    }

    /**
     * Releases every player so none keeps playing after the screen is closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        if (jzvdStd != null && !StringUtil.isEmpty(videDetailBean.video) && jzvdStd.state == JzvdStd.STATE_PLAYING) {
            // Pausing is done by simulating a tap on the player's start button, and it is
            // attempted only when the current detail has a video and the player is playing.
            jzvdStd.startButton.performClick();
        }
    }

    /**
     * 申请存储权限，用于下载视频
     */
    final void requestPermissions() {
        // The outcome of this request comes back through onRequestPermissionsResult, which
        // forwards it to PermissionGen; PermissionGen then calls pmsSuccess or pmsFail, matched by
        // request code 1005.
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();

    }

    /**
     * Downloads the current detail's video; image-only items download nothing.
     */
    private void downVideo() {
        if (!StringUtil.isEmpty(videDetailBean.video)) {
            DownloadVideoUtil.downMp4(PlayActivity.this, videDetailBean.video);
        }
    }

    /**
     * Runs once both storage permissions requested with code 1005 are granted.
     */
    @PermissionSuccess(requestCode = 1005)
    public void pmsSuccess() {
        downVideo();
    }

    /**
     * Runs when the storage permission request with code 1005 is refused.
     */
    @PermissionFail(requestCode = 1005)
    public void pmsFail() {
        ToastUtil.show("使用此功能需要存储权限");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to PermissionGen is what makes the @PermissionSuccess and @PermissionFail
        // methods above run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(PlayActivity.this, requestCode, permissions, grantResults);
    }

    /**
     * Creates one item_play view per list entry, adds it to the pager and uses that view as the
     * page key. It keeps no views of its own; findviewid finds them again through the pager.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads listBeans directly, so any change to that list must be followed by
            // notifyDataSetChanged, as ViewPager expects.
            return listBeans.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated without a parent, so the root layout attributes in item_play
            // are not applied and addView's default layout params are used.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_play, null);
            view.setId(position);

            MyJzvdStd jzvdStd = view.findViewById(R.id.jzvdStd);
            // Only entries with a video in the list get their player set up and a poster here; for
            // the others getHePaiDetails sets up the player, or the daka and taolun loaders show a
            // banner.
            if (StringUtil.isNoEmpty(listBeans.get(position).video)) {
                //视频代理缓存
                String proxyUrl = App.getProxy(PlayActivity.this).getProxyUrl(listBeans.get(position).video);

                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("高清", proxyUrl);
                JZDataSource jzdataSource = new JZDataSource(linkedHashMap, "");
                jzdataSource.looping = true;
                jzvdStd.setUp(jzdataSource, JzvdStd.SCREEN_NORMAL);
                // The poster image is loaded from the video URL with AppConsts.ViDEOEND appended.
                Glide.with(jzvdStd.getContext()).load(listBeans.get(position).video + AppConsts.ViDEOEND).apply(new RequestOptions()).into(jzvdStd.posterImageView);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view itself is the object returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches its key only when it is the very same view object returned by
            // instantiateItem.
            return view == object;
        }

    }
}
