/*
 * Shows one post full screen: a video played through AliyunRenderView or, for types "2" and "3"
 * without a video, a horizontally paged image set, together with the author, text, topic links and
 * like, comment and collect counters. onCreate reads the "id" and "type" intent extras, starts one
 * of three detail requests chosen by type, and wires the player listeners, the people list, the
 * image pager and the click handlers. Each detail callback fills every view; the matching refresh
 * method, run after a successful like request, rewrites only the VIP badge, follow button,
 * counters and like/collect state. The last player state, cached in isPlaying, decides what a tap
 * on the player does.
 */
package com.dorrivik.yinyuehezou.videoplay;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.AliPlayerGlobalSettings;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.PeopleAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.HuaTiItemBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.BaseFragAct;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.MoreDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.PinglunDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaTopicFra;
import com.dorrivik.yinyuehezou.ui.tiktok.ImageViewAdapter;
import com.dorrivik.yinyuehezou.ui.tiktok.OnViewPagerListener;
import com.dorrivik.yinyuehezou.ui.tiktok.ViewPagerLayoutManager;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.videoplay.aliyun.AliyunRenderView;
import com.dorrivik.yinyuehezou.videoplay.aliyun.FastClickUtil;
import com.dorrivik.yinyuehezou.view.LoadingDialog;
import com.dorrivik.yinyuehezou.widget.expandable.ExpandableTextView;
import com.dorrivik.yinyuehezou.widget.expandable.LinkType;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.xclcharts.common.DensityUtil;

/**
 * 视频播放
 */
public class VideoPlayActivity extends BaseFragAct implements View.OnClickListener {
    private static final String TAG = "VideoPlayActivity";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvGuanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.ryPeoply)
    RecyclerView ryPeoply;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    /**
     * Adapter for the horizontal people row; it is built in onCreate over peopleList, and only the
     * type "1" detail callback puts entries into that list.
     */
    private PeopleAdapter peopleAdapter;
    /**
     * List handed to PeopleAdapter in onCreate; every detail callback clears it and either refills
     * it (type "1") or leaves it empty (types "2" and "3"), then calls notifyDataSetChanged on the
     * adapter.
     */
    private List<DataListBean> peopleList = new ArrayList<>();
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.ivYuePu)
    ImageView ivYuePu;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvContent)
    ExpandableTextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvCzNum)
    TextView tvCzNum;
    @BindView(R.id.llChuangzuo)
    LinearLayout llChuangzuo;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.viTool)
    TextView viTool;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.viBottom)
    TextView viBottom;
    @BindView(R.id.tvTuiJian)
    TextView tvTuiJian;
    @BindView(R.id.ivIn)
    ImageView ivIn;
    @BindView(R.id.rtRecord)
    RTextView rtRecord;
    @BindView(R.id.imVip)
    ImageView imVip;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.aliPlay)
    AliyunRenderView aliPlayer;

    /**
     * Post id from the "id" extra; sent as hepaiId, taolunId or dakaId depending on type, and
     * passed to the share and comment dialogs.
     */
    private String id;
    /**
     * Post kind from the "type" extra: "1", "2" or "3". onCreate and the tvLike click branch both
     * switch on it, so any other value loads no detail and makes the like button do nothing.
     */
    public String type;

    //播放器当前状态
    private int isPlaying = 0;

    /**
     * Loading dialog shared by the player callbacks: onPrepared and onLoadingBegin show it, while
     * onLoadingEnd and player state 3 dismiss it.
     */
    private LoadingDialog mDialog;
    /**
     * Page index last passed to setImageViewShow by onPageSelected; it starts at 0 because
     * onInitComplete already shows page 0.
     */
    private int mCurrentPosition = 0;
    @BindView(R.id.ivRecyclerView)
    RecyclerView ivRecyclerView;
    /**
     * Adapter for the image pager, built over listBeans; the type "2" and "3" callbacks fill
     * listBeans when the post has no video.
     */
    private ImageViewAdapter mAdapter;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    /**
     * Image URLs for the pager; setImageViewShow reads the URL for a page from this list by index,
     * so it must hold at least position + 1 entries when a page is shown.
     */
    private ArrayList<String> listBeans = new ArrayList<>();

    /**
     * Setup order: bind views, make the status bar transparent and pad for it, read the extras and
     * start the detail request, then configure the player and its listeners, the people row, the
     * image pager and the click handlers. The request is asynchronous, so its callback runs after
     * the listeners below are already in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        // The transparent status bar lets content draw under it; the vitool spacer set below
        // pushes the top bar down by the same height.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();
        // Stays 0 when the platform dimension is not found, since getIdentifier returns 0 for a
        // missing resource and the if is then skipped.
        int statusBarHeight1 = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // Gives the vitool spacer the status bar height, so with a 24 px bar the spacer is 24 px
        // tall and llTop starts just below it.
        LinearLayout.LayoutParams toolLayout = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        toolLayout.height = statusBarHeight1;
        vitool.setLayoutParams(toolLayout);

        // Posted so that it runs after the first layout pass; read directly in onCreate,
        // llTop.getHeight() would still be 0. viTool then gets width 0 and llTop's measured
        // height.
        llTop.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams toolLayout = (LinearLayout.LayoutParams) viTool.getLayoutParams();
                toolLayout.width = 0;
                toolLayout.height = llTop.getHeight();
                viTool.setLayoutParams(toolLayout);
            }
        });

        // Created before the player is configured because onPrepared and onLoadingBegin call
        // mDialog.show() with no null check.
        mDialog = new LoadingDialog(this);

        // Both extras are read before the switch; a type other than "1", "2" or "3" matches no
        // case, so no detail request is sent and the views keep their layout defaults.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        //type 1合拍 2讨论 3打卡

        switch (type) {
            // Type "1" always plays a video and hides the image pager; types "2" and "3" choose
            // between video and images from the response.
            case "1"://合拍
                getHepaiDetails();
                break;
            case "2"://讨论
                getTaolunDetails();
                break;
            case "3"://打卡
                getDakaDetails();
                break;
        }

        // A static call on AliPlayerGlobalSettings, so it is not tied to aliPlayer; the cache goes
        // to an "hzb" folder under the app's external cache directory.
        AliPlayerGlobalSettings.enableLocalCache(true, 0, getExternalCacheDir().getAbsolutePath() + "/hzb");

        // 设置视频显示的填充模式
        aliPlayer.getAliPlayer().setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // 设置循环播放
        aliPlayer.getAliPlayer().setLoop(true);
        //设置显示SurfaceView 使用SurfaceView渲染
        aliPlayer.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        //播放器事件监听
        aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            // Errors are only logged; the cover, play icon and dialog stay in whatever state the
            // last callback left them.
            @Override
            public void onError(ErrorInfo errorInfo) {
                Log.e(TAG, "onError: " + errorInfo.getMsg());
            }
        });
        // Once prepared, the cover stays on top with the render view hidden and the dialog shown
        // until onLoadingEnd or state 3 reveals the video.
        aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                ivCover.setVisibility(View.VISIBLE);
                aliPlayer.setVisibility(View.INVISIBLE);
                mDialog.show();
            }
        });
        // Loading begin and end swap the cover and the render view, so buffering shows the cover
        // image rather than a stalled frame.
        aliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                ivCover.setVisibility(View.VISIBLE);
                aliPlayer.setVisibility(View.INVISIBLE);
                // The check keeps a dialog already shown by onPrepared from being shown a second
                // time.
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }

            // Ends buffering: the render view replaces the cover and the dialog goes away,
            // whichever callback showed it.
            @Override
            public void onLoadingEnd() {
                ivCover.setVisibility(View.GONE);
                aliPlayer.setVisibility(View.VISIBLE);
                mDialog.dismiss();
            }
        });
        //监听播放器的状态
        aliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                // The state is stored in isPlaying before any view change, so a tap handled by
                // onClick always acts on the latest reported state.
                Log.e(TAG, "onStateChanged: " + i);
                isPlaying = i;
                // The visibility updates run only when the imStart view is bound; isPlaying is
                // updated either way.
                if (imStart != null) {
                    switch (i) {
                        // States 0, 1, 2 and 7 show the cover and the play icon and hide the
                        // render view.
                        case 0:
                        case 1:
                        case 2:
                        case 7:
                            ivCover.setVisibility(View.VISIBLE);
                            aliPlayer.setVisibility(View.INVISIBLE);
                            imStart.setVisibility(View.VISIBLE);
                            break;
                        // State 3 is the only case that hides the play icon, and it also dismisses
                        // the loading dialog, so the video is shown even if onLoadingEnd never
                        // arrived.
                        case 3:
                            mDialog.dismiss();
                            imStart.setVisibility(View.GONE);
                            ivCover.setVisibility(View.GONE);
                            aliPlayer.setVisibility(View.VISIBLE);
                            break;
                        // States 4, 5 and 6 keep the render view (and its last frame) visible but
                        // put the play icon back on top.
                        case 4:
                        case 5:
                        case 6:
                            ivCover.setVisibility(View.GONE);
                            aliPlayer.setVisibility(View.VISIBLE);
                            imStart.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        });
        // The people row scrolls horizontally; its items come from peopleList, filled only for
        // type "1".
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryPeoply.setLayoutManager(manager);
        // The adapter gets the peopleList field itself, which the detail callbacks later clear and
        // refill.
        peopleAdapter = new PeopleAdapter(this, peopleList);
        ryPeoply.setAdapter(peopleAdapter);
        peopleAdapter.setOnItemClickListener(new PeopleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
            }
        });

        //图集
        mAdapter = new ImageViewAdapter(listBeans);
        ivRecyclerView.setLayoutManager(new LinearLayoutManager(VideoPlayActivity.this, LinearLayout.HORIZONTAL, false));
        // Replaces the plain LinearLayoutManager set on the line before; this manager pages one
        // image at a time and reports page changes through OnViewPagerListener.
        mViewPagerLayoutManager = new ViewPagerLayoutManager(VideoPlayActivity.this, OrientationHelper.HORIZONTAL);
        ivRecyclerView.setLayoutManager(mViewPagerLayoutManager);
        ivRecyclerView.setAdapter(mAdapter);
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                // Loads the first image as soon as the pager has laid out its first page.
                setImageViewShow(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Skips a reload when the same page is reported again; since mCurrentPosition
                // starts at 0, returning to page 0 right after init does not load it twice.
                if (mCurrentPosition == position) {
                    return;
                } else {
                    mCurrentPosition = position;
                    setImageViewShow(position);
                }
            }
        });


        // All clickable views share this activity's onClick, which tells them apart by view id.
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        aliPlayer.setOnClickListener(this);
        tvLike.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        ivYuePu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any click that FastClickUtil reports as too soon after the previous one is ignored for
        // every button, including back.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack://返回按钮
                finish();
                break;
            case R.id.ivShare://分享
                // The share dialog gets the post id through setDynamicId; its item callback does
                // nothing here.
                new MoreDialogFra().setDynamicId(id).setOnMenuItemClick(new MoreDialogFra.OnMenuItemClick() {
                    @Override
                    public void onItemClick(int position) {

                    }
                }).show(getSupportFragmentManager(), "");
                break;

            // A tap on the player acts on the last state stored in isPlaying; isPlaying starts at
            // 0, which has no case, so taps before the first state change do nothing.
            case R.id.aliPlay:
                switch (isPlaying) {
                    // States 2 and 4 start playback, state 3 pauses, and states 5 and 6 seek back
                    // to 0 before starting; any other state ignores the tap.
                    case 2:
                    case 4:
                        aliPlayer.start();
                        break;
                    case 3:
                        aliPlayer.pause();
                        break;
                    case 5:
                    case 6:
                        // Accurate seek mode lands on 0 exactly before start is called, so
                        // playback restarts from the beginning.
                        aliPlayer.seekTo(0, IPlayer.SeekMode.Accurate);
                        aliPlayer.start();
                        break;
                }
                break;

            case R.id.tvLike://点赞
                // The like request is chosen by type just as the detail request is in onCreate;
                // each one ends by refreshing the matching detail.
                switch (type) {
                    case "1"://合拍
                        hepaiDianzan();
                        break;
                    case "2"://讨论
                        taolunDianzan();
                        break;
                    case "3"://打卡
                        dakaDianzan();
                        break;
                }
                break;
            case R.id.tv_comment://评论
                // The comment dialog receives both id and type, so it can tell which kind of post
                // the comments belong to.
                new PinglunDialogFra().setDataListener(id, type, new PinglunDialogFra.OnItemClick() {
                    @Override
                    public void onItemClick() {
                    }
                }).show(getSupportFragmentManager(), "");
                break;
        }
    }

    //点赞合拍
    private void hepaiDianzan() {
        // uid is read from shared preferences with a null default and sent with the post id under
        // the hepaiId key.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(this, "uid", null));
        params.put("hepaiId", id);

        // On success the counters and like state are not toggled locally; refreshHepaiDetails
        // fetches them again from the server.
        mOkHttpHelper.post_json(this, Url.setHePaiDianZan, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshHepaiDetails();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    //合拍详情
    private void getHepaiDetails() {
        // Same uid and hepaiId parameters as the like request, sent to the type "1" detail
        // endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(this, "uid", null));
        params.put("hepaiId", id);

        // BaseCallback needs all five hooks; only onSuccess does any work.
        mOkHttpHelper.post_json(this, Url.getHePaiDetails, params, new BaseCallback<ResultBean>() {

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
            public void onSuccess(Response response, ResultBean resultBean) {
                // The data source must be set before prepare(); with autoplay on, playback starts
                // after preparation without a start() call, and the listeners set in onCreate then
                // drive the cover and dialog.
                UrlSource source = new UrlSource();
                source.setUri(resultBean.video);
                aliPlayer.setDataSource(source);
                aliPlayer.setAutoPlay(true);
                aliPlayer.prepare();
                //读取封面
                Glide.with(VideoPlayActivity.this).applyDefaultRequestOptions(new RequestOptions()).load(resultBean.video + AppConsts.ViDEOEND).into(ivCover);
                //显示视频与隐藏图片
                ivRecyclerView.setVisibility(View.GONE);

                //头像
                Glide.with(VideoPlayActivity.this).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.ic_head)
                        .placeholder(R.mipmap.ic_head)).load(resultBean.headimg).into(riIcon);
                // ifVip is compared to "0": "0" hides the VIP badge and any other value shows it.
                if (resultBean.ifVip.equals("0")) {
                    imVip.setVisibility(View.GONE);
                } else {
                    imVip.setVisibility(View.VISIBLE);

                }//昵称
                // Author name; the avatar above falls back to ic_head both while loading and when
                // the load fails.
                tvName.setText(resultBean.nickname);
                //是否上传了乐谱
                if (StringUtil.isEmpty(resultBean.yuepu)) {
                    // The score icon is shown only when the yuepu field holds a non-empty string.
                    ivYuePu.setVisibility(View.GONE);
                } else {
                    ivYuePu.setVisibility(View.VISIBLE);
                }
                //是否关注
                if ("0".equals(resultBean.ifGuanzhu)) {
                    // "0" shows the red follow label and any other value the white followed label;
                    // visibility is decided separately below.
                    tvGuanzhu.setText("+关注");
                    tvGuanzhu.setTextColor(Color.parseColor("#FF1F34"));
                } else {
                    tvGuanzhu.setText("已关注");
                    tvGuanzhu.setTextColor(Color.parseColor("#ffffff"));
                }
                //自己应看不见关注
                if ("1".equals(resultBean.ifGuanzhu) || SharePrefUtil.isMine(mContext, resultBean.authorId)) {
                    // The follow button stays visible only when ifGuanzhu is not "1" and
                    // SharePrefUtil.isMine returns false for the author id.
                    tvGuanzhu.setVisibility(View.INVISIBLE);
                } else {
                    tvGuanzhu.setVisibility(View.VISIBLE);
                }
                //合拍创建时间
                tvTime.setText(resultBean.createDate);
                //创作人数
                llChuangzuo.setVisibility(View.VISIBLE);
                // The team size text uses hepaiPeopleNum from the server, not the size of the
                // people row, which is capped below.
                tvCzNum.setText("创作团队（" + resultBean.hepaiPeopleNum + "人）");

                // Cleared first so that a second call does not append to the previous people.
                peopleList.clear();
                // At most 4 people are shown: with 6 entries only indices 0 to 3 are added, and
                // with 3 entries all 3 are added.
                if (resultBean.hepaiPeople.size() > 4) {
                    for (int i = 0; i < 4; i++) {
                        DataListBean dataListBean = resultBean.hepaiPeople.get(i);
                        peopleList.add(dataListBean);
                    }
                } else {
                    peopleList.addAll(resultBean.hepaiPeople);
                }
                // The adapter is notified after the shared list is refilled so the row redraws
                // with the new entries.
                peopleAdapter.notifyDataSetChanged();

                //标题
                tvTitle.setText(resultBean.title);
                //话题
                ArrayList<HuaTiItemBean> huaTiItemList = new ArrayList<>();
                // huatiInfo arrives as a JSON string; when it is empty huaTiItemList stays empty
                // and topic link clicks return early.
                if (!StringUtil.isEmpty(resultBean.huatiInfo)) {
                    // The TypeToken subclass keeps the ArrayList<HuaTiItemBean> element type,
                    // which a plain class literal would lose to erasure.
                    Type listType = new TypeToken<ArrayList<HuaTiItemBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ArrayList<HuaTiItemBean> lists = gson.fromJson(resultBean.huatiInfo, listType);
                    huaTiItemList.addAll(lists);
                }

                //内容
                tvContent.setContent(resultBean.content);
                // Both the expand and collapse labels are set to white.
                tvContent.setExpandTextColor(Color.parseColor("#ffffff"));//设置还原和展开的文字颜色
                tvContent.setContractTextColor(Color.parseColor("#ffffff"));//设置还原和展开的文字颜色
                tvContent.setNeedSelf(true);
                // The listener captures this callback's huaTiItemList, so topic links resolve
                // against the topics of the response that set them.
                tvContent.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                    @Override
                    public void onLinkClickListener(LinkType type, String content, String selfContent) {
                        // Only links of LINK_TYPE open a topic; other link types are ignored.
                        if (type.equals(LinkType.LINK_TYPE)) {
                            if (ListUtil.isEmpty(huaTiItemList)) {
                                return;
                            }
                            String huaTiId = "";
                            String huaTiName = "";
                            for (HuaTiItemBean itemBean : huaTiItemList) {
                                // The first topic whose name is a substring of the clicked text
                                // wins, so list order matters: with topics "A" and "AB" in that
                                // order, clicking "AB" matches "A".
                                if (content.contains(itemBean.huatiName)) {
                                    huaTiId = itemBean.huatiId;
                                    huaTiName = itemBean.huatiName;
                                    break;
                                }
                            }
                            // If no topic matched, both strings stay empty and nothing opens.
                            if (!StringUtil.isEmpty(huaTiId) && !StringUtil.isEmpty(huaTiName)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", huaTiId);
                                bundle.putString("title", huaTiName);
                                // Opens DaKaTopicFra with the matched topic id and name in the
                                // bundle under "id" and "title".
                                ActivitySwitcher.startFragment(mContext, DaKaTopicFra.class, bundle);
                            }
                        }
                    }
                });

                // The like button is selected only when ifDianzan is exactly "1".
                tvLike.setSelected("1".equals(resultBean.ifDianzan));
                // Counts below 10000 are shown as received, e.g. "9999"; larger ones are divided
                // by 10000 and shown with one decimal plus "W". An empty string or "0" shows "0".
                if (!resultBean.dianzanNum.isEmpty() && !"0".equals(resultBean.dianzanNum)) {
                    if (Integer.parseInt(resultBean.dianzanNum) < 10000) {
                        tvLike.setText(resultBean.dianzanNum);
                    } else {
                        // Example: "25678" parses to 25678, divides to 2.5678, formats as "2.6"
                        // and displays "2.6W"; "10000" displays "1.0W".
                        tvLike.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.dianzanNum) / 10000) + "W");
                    }
                } else {
                    tvLike.setText("0");
                }
                // The comment count uses the same format as the like count: "12345" shows "1.2W".
                if (!resultBean.pinglunNum.isEmpty() && !"0".equals(resultBean.pinglunNum)) {
                    if (Integer.parseInt(resultBean.pinglunNum) < 10000) {
                        tvComment.setText(resultBean.pinglunNum);
                    } else {
                        tvComment.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.pinglunNum) / 10000) + "W");
                    }
                } else {
                    tvComment.setText("0");
                }
                // The collect count uses the same format; its icon is chosen separately from
                // ifCollection.
                if (!resultBean.collectionNum.isEmpty() && !"0".equals(resultBean.collectionNum)) {
                    if (Integer.parseInt(resultBean.collectionNum) < 10000) {
                        tvCollect.setText(resultBean.collectionNum);
                    } else {
                        tvCollect.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.collectionNum) / 10000) + "W");
                    }
                } else {
                    tvCollect.setText("0");
                }

                // Only "1" shows the collected icon; the drawable goes in the top slot, above the
                // count text.
                if ("1".equals(resultBean.ifCollection)) {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
                } else {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
                }

                // Posted so that llContent has been measured with the new content text; viBottom
                // then takes llContent's height and width 0.
                llContent.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams toolLayout = (LinearLayout.LayoutParams) viBottom.getLayoutParams();
                        toolLayout.width = 0;
                        toolLayout.height = llContent.getHeight();
                        viBottom.setLayoutParams(toolLayout);
                    }
                });
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    //刷新合拍详情
    private void refreshHepaiDetails() {
        // Same request as getHepaiDetails, but the callback only rewrites the VIP badge, follow
        // button, like and collect state and the three counters; player, cover, text and people
        // row keep their current state.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(this, "uid", null));
        params.put("hepaiId", id);

        mOkHttpHelper.post_json(this, Url.getHePaiDetails, params, new BaseCallback<ResultBean>() {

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
            public void onSuccess(Response response, ResultBean resultBean) {
                // Same VIP rule as in getHepaiDetails: "0" hides the badge.
                if (resultBean.ifVip.equals("0")) {
                    imVip.setVisibility(View.GONE);
                } else {
                    imVip.setVisibility(View.VISIBLE);

                }

                //是否关注
                if ("0".equals(resultBean.ifGuanzhu)) {
                    tvGuanzhu.setText("+关注");
                    tvGuanzhu.setTextColor(Color.parseColor("#FF1F34"));
                } else {
                    tvGuanzhu.setText("已关注");
                    tvGuanzhu.setTextColor(Color.parseColor("#ffffff"));
                }
                //自己应看不见关注
                if ("1".equals(resultBean.ifGuanzhu) || SharePrefUtil.isMine(mContext, resultBean.authorId)) {
                    tvGuanzhu.setVisibility(View.INVISIBLE);
                } else {
                    tvGuanzhu.setVisibility(View.VISIBLE);
                }

                // Reflects the new like state returned by the server after the like request.
                tvLike.setSelected("1".equals(resultBean.ifDianzan));
                // Same "W" formatting as the initial load: "15000" shows "1.5W".
                if (!resultBean.dianzanNum.isEmpty() && !"0".equals(resultBean.dianzanNum)) {
                    if (Integer.parseInt(resultBean.dianzanNum) < 10000) {
                        tvLike.setText(resultBean.dianzanNum);
                    } else {
                        tvLike.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.dianzanNum) / 10000) + "W");
                    }
                } else {
                    tvLike.setText("0");
                }
                if (!resultBean.pinglunNum.isEmpty() && !"0".equals(resultBean.pinglunNum)) {
                    if (Integer.parseInt(resultBean.pinglunNum) < 10000) {
                        tvComment.setText(resultBean.pinglunNum);
                    } else {
                        tvComment.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.pinglunNum) / 10000) + "W");
                    }
                } else {
                    tvComment.setText("0");
                }
                if (!resultBean.collectionNum.isEmpty() && !"0".equals(resultBean.collectionNum)) {
                    if (Integer.parseInt(resultBean.collectionNum) < 10000) {
                        tvCollect.setText(resultBean.collectionNum);
                    } else {
                        tvCollect.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.collectionNum) / 10000) + "W");
                    }
                } else {
                    tvCollect.setText("0");
                }

                // Collect icon is recomputed from the refreshed ifCollection value.
                if ("1".equals(resultBean.ifCollection)) {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
                } else {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    //点赞讨论
    private void taolunDianzan() {
        // Same shape as hepaiDianzan, but the post id is sent under the taolunId key.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(this, "uid", null));
        params.put("taolunId", id);

        // On success refreshTaolunDetails reloads the counters instead of changing them locally.
        mOkHttpHelper.post_json(this, Url.setTaoLunDianZan, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshTaolunDetails();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    //讨论详情
    private void getTaolunDetails() {
        // Type "2" detail request; the post id goes under taolunId.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(this, "uid", null));
        params.put("taolunId", id);

        mOkHttpHelper.post_json(this, Url.getTaolunDetails, params, new BaseCallback<ResultBean>() {
            // Unlike the type "1" callback, this one can take either the video path or the image
            // path, and it never hides the image pager.
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                //有视频则读取视频和封面，否则显示图集
                if (!StringUtil.isEmpty(resultBean.video)) {
                    // A non-empty video is prepared with autoplay and its cover loaded from the
                    // video URL with AppConsts.ViDEOEND appended, as in getHepaiDetails.
                    UrlSource source = new UrlSource();
                    source.setUri(resultBean.video);
                    aliPlayer.setDataSource(source);
                    aliPlayer.setAutoPlay(true);
                    aliPlayer.prepare();

                    Glide.with(VideoPlayActivity.this).applyDefaultRequestOptions(new RequestOptions()).load(resultBean.video + AppConsts.ViDEOEND).into(ivCover);
                } else {
                    // Without a video the imgs URLs replace listBeans and the pager is notified;
                    // the player gets no data source, so the pager callbacks then load images by
                    // index.
                    listBeans.clear();
                    listBeans.addAll(resultBean.imgs);
                    mAdapter.notifyDataSetChanged();
                }

                //头像
                Glide.with(VideoPlayActivity.this).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.ic_head)
                        .placeholder(R.mipmap.ic_head)).load(resultBean.headimg).into(riIcon);
                if (resultBean.ifVip.equals("0")) {
                    imVip.setVisibility(View.GONE);
                } else {
                    imVip.setVisibility(View.VISIBLE);

                }//昵称
                tvName.setText(resultBean.nickname);
                //是否关注
                if ("0".equals(resultBean.ifGuanzhu)) {
                    tvGuanzhu.setText("+关注");
                    tvGuanzhu.setTextColor(Color.parseColor("#FF1F34"));
                } else {
                    tvGuanzhu.setText("已关注");
                    tvGuanzhu.setTextColor(Color.parseColor("#ffffff"));
                }
                //自己应看不见关注
                if ("1".equals(resultBean.ifGuanzhu) || SharePrefUtil.isMine(mContext, resultBean.authorId)) {
                    tvGuanzhu.setVisibility(View.INVISIBLE);
                } else {
                    tvGuanzhu.setVisibility(View.VISIBLE);
                }
                //创建时间
                tvTime.setText(resultBean.createDate);
                //隐藏创作团队
                llChuangzuo.setVisibility(View.GONE);
                // Type "2" posts have no creator team, so the row is emptied and its adapter
                // notified after the team block is hidden.
                peopleList.clear();
                peopleAdapter.notifyDataSetChanged();

                //标题
                if (StringUtil.isEmpty(resultBean.title)) {
                    // An empty title clears the text view rather than leaving text from the
                    // layout.
                    tvTitle.setText("");
                } else {
                    tvTitle.setText(resultBean.title);
                }
                //话题
                ArrayList<HuaTiItemBean> huaTiItemList = new ArrayList<>();
                // Topics are parsed from huatiInfo the same way as in getHepaiDetails.
                if (!StringUtil.isEmpty(resultBean.huatiInfo)) {
                    Type listType = new TypeToken<ArrayList<HuaTiItemBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ArrayList<HuaTiItemBean> lists = gson.fromJson(resultBean.huatiInfo, listType);
                    huaTiItemList.addAll(lists);
                }

                //内容
                tvContent.setContent(resultBean.content);
                tvContent.setExpandTextColor(Color.parseColor("#ffffff"));//设置还原和展开的文字颜色
                tvContent.setContractTextColor(Color.parseColor("#ffffff"));//设置还原和展开的文字颜色
                tvContent.setNeedSelf(true);
                // Same topic-link lookup as in getHepaiDetails: first topic name contained in the
                // clicked text opens DaKaTopicFra.
                tvContent.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                    @Override
                    public void onLinkClickListener(LinkType type, String content, String selfContent) {
                        if (type.equals(LinkType.LINK_TYPE)) {
                            if (ListUtil.isEmpty(huaTiItemList)) {
                                return;
                            }
                            String huaTiId = "";
                            String huaTiName = "";
                            for (HuaTiItemBean itemBean : huaTiItemList) {
                                if (content.contains(itemBean.huatiName)) {
                                    huaTiId = itemBean.huatiId;
                                    huaTiName = itemBean.huatiName;
                                    break;
                                }
                            }
                            if (!StringUtil.isEmpty(huaTiId) && !StringUtil.isEmpty(huaTiName)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", huaTiId);
                                bundle.putString("title", huaTiName);
                                ActivitySwitcher.startFragment(mContext, DaKaTopicFra.class, bundle);
                            }
                        }
                    }
                });

                // Like state and the three counters use the same rules as the type "1" callback.
                tvLike.setSelected("1".equals(resultBean.ifDianzan));
                if (!resultBean.dianzanNum.isEmpty() && !"0".equals(resultBean.dianzanNum)) {
                    if (Integer.parseInt(resultBean.dianzanNum) < 10000) {
                        tvLike.setText(resultBean.dianzanNum);
                    } else {
                        // Example: "10500" becomes 1.05 and is shown as a one-decimal value with
                        // "W".
                        tvLike.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.dianzanNum) / 10000) + "W");
                    }
                } else {
                    tvLike.setText("0");
                }
                if (!resultBean.pinglunNum.isEmpty() && !"0".equals(resultBean.pinglunNum)) {
                    if (Integer.parseInt(resultBean.pinglunNum) < 10000) {
                        tvComment.setText(resultBean.pinglunNum);
                    } else {
                        tvComment.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.pinglunNum) / 10000) + "W");
                    }
                } else {
                    tvComment.setText("0");
                }
                if (!resultBean.collectionNum.isEmpty() && !"0".equals(resultBean.collectionNum)) {
                    if (Integer.parseInt(resultBean.collectionNum) < 10000) {
                        tvCollect.setText(resultBean.collectionNum);
                    } else {
                        tvCollect.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.collectionNum) / 10000) + "W");
                    }
                } else {
                    tvCollect.setText("0");
                }

                // Collect icon follows ifCollection: "1" collected, anything else not collected.
                if ("1".equals(resultBean.ifCollection)) {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
                } else {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
                }

                // viBottom is matched to the measured height of llContent once the new content has
                // been laid out.
                llContent.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams toolLayout = (LinearLayout.LayoutParams) viBottom.getLayoutParams();
                        toolLayout.width = 0;
                        toolLayout.height = llContent.getHeight();
                        viBottom.setLayoutParams(toolLayout);
                    }
                });
            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    //刷新讨论详情
    private void refreshTaolunDetails() {
        // Refresh for type "2": same request as getTaolunDetails, but only the status views and
        // counters are rewritten.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(this, "uid", null));
        params.put("taolunId", id);

        mOkHttpHelper.post_json(this, Url.getTaolunDetails, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // VIP badge: "0" hides it and any other value shows it.
                if (resultBean.ifVip.equals("0")) {
                    imVip.setVisibility(View.GONE);
                } else {
                    imVip.setVisibility(View.VISIBLE);

                }

                //是否关注
                if ("0".equals(resultBean.ifGuanzhu)) {
                    tvGuanzhu.setText("+关注");
                    tvGuanzhu.setTextColor(Color.parseColor("#FF1F34"));
                } else {
                    tvGuanzhu.setText("已关注");
                    tvGuanzhu.setTextColor(Color.parseColor("#ffffff"));
                }
                //自己应看不见关注
                if ("1".equals(resultBean.ifGuanzhu) || SharePrefUtil.isMine(mContext, resultBean.authorId)) {
                    tvGuanzhu.setVisibility(View.INVISIBLE);
                } else {
                    tvGuanzhu.setVisibility(View.VISIBLE);
                }

                // Like selection and counters use the same "W" formatting as the full load.
                tvLike.setSelected("1".equals(resultBean.ifDianzan));
                if (!resultBean.dianzanNum.isEmpty() && !"0".equals(resultBean.dianzanNum)) {
                    if (Integer.parseInt(resultBean.dianzanNum) < 10000) {
                        tvLike.setText(resultBean.dianzanNum);
                    } else {
                        tvLike.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.dianzanNum) / 10000) + "W");
                    }
                } else {
                    tvLike.setText("0");
                }
                if (!resultBean.pinglunNum.isEmpty() && !"0".equals(resultBean.pinglunNum)) {
                    if (Integer.parseInt(resultBean.pinglunNum) < 10000) {
                        tvComment.setText(resultBean.pinglunNum);
                    } else {
                        tvComment.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.pinglunNum) / 10000) + "W");
                    }
                } else {
                    tvComment.setText("0");
                }
                if (!resultBean.collectionNum.isEmpty() && !"0".equals(resultBean.collectionNum)) {
                    if (Integer.parseInt(resultBean.collectionNum) < 10000) {
                        tvCollect.setText(resultBean.collectionNum);
                    } else {
                        tvCollect.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.collectionNum) / 10000) + "W");
                    }
                } else {
                    tvCollect.setText("0");
                }

                if ("1".equals(resultBean.ifCollection)) {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
                } else {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    //点赞打卡
    private void dakaDianzan() {
        // Same shape as the other like requests, with the post id under the dakaId key.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(this, "uid", null));
        params.put("dakaId", id);

        // On success refreshDakaDetails reloads like state and counters from the server.
        mOkHttpHelper.post_json(this, Url.setDaKaDianZan, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshDakaDetails();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    //打卡详情
    private void getDakaDetails() {
        // Type "3" detail request; the post id goes under dakaId.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(this, "uid", null));
        params.put("dakaId", id);

        mOkHttpHelper.post_json(this, Url.getDakaDetails, params, new BaseCallback<ResultBean>() {
            // Mirrors getTaolunDetails: video when present, otherwise the image set.
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                //有视频则读取视频和封面，否则显示图集
                if (!StringUtil.isEmpty(resultBean.video)) {
                    // Source before prepare, autoplay on; the player listeners from onCreate
                    // handle the cover and dialog.
                    UrlSource source = new UrlSource();
                    source.setUri(resultBean.video);
                    aliPlayer.setDataSource(source);
                    aliPlayer.setAutoPlay(true);
                    aliPlayer.prepare();

                    Glide.with(VideoPlayActivity.this).applyDefaultRequestOptions(new RequestOptions()).load(resultBean.video + AppConsts.ViDEOEND).into(ivCover);
                } else {
                    // Without a video the image URLs fill listBeans and the pager redraws;
                    // setImageViewShow later reads URLs from this list by index.
                    listBeans.clear();
                    listBeans.addAll(resultBean.imgs);
                    mAdapter.notifyDataSetChanged();
                }

                //头像
                Glide.with(VideoPlayActivity.this).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.ic_head)
                        .placeholder(R.mipmap.ic_head)).load(resultBean.headimg).into(riIcon);
                if (resultBean.ifVip.equals("0")) {
                    imVip.setVisibility(View.GONE);
                } else {
                    imVip.setVisibility(View.VISIBLE);

                }//昵称
                // Nickname, avatar and VIP badge follow the same rules as the other detail
                // callbacks.
                tvName.setText(resultBean.nickname);
                //是否关注
                if ("0".equals(resultBean.ifGuanzhu)) {
                    tvGuanzhu.setText("+关注");
                    tvGuanzhu.setTextColor(Color.parseColor("#FF1F34"));
                } else {
                    tvGuanzhu.setText("已关注");
                    tvGuanzhu.setTextColor(Color.parseColor("#ffffff"));
                }
                //自己应看不见关注
                if ("1".equals(resultBean.ifGuanzhu) || SharePrefUtil.isMine(mContext, resultBean.authorId)) {
                    tvGuanzhu.setVisibility(View.INVISIBLE);
                } else {
                    tvGuanzhu.setVisibility(View.VISIBLE);
                }
                //创建时间
                tvTime.setText(resultBean.createDate);
                //隐藏创作团队
                llChuangzuo.setVisibility(View.GONE);
                // No creator team for type "3": the people row is emptied and the adapter
                // notified.
                peopleList.clear();
                peopleAdapter.notifyDataSetChanged();

                //标题
                if (StringUtil.isEmpty(resultBean.title)) {
                    // Empty title clears the view.
                    tvTitle.setText("");
                } else {
                    tvTitle.setText(resultBean.title);
                }
                //话题
                ArrayList<HuaTiItemBean> huaTiItemList = new ArrayList<>();
                // Topic list parsed from huatiInfo with Gson; empty huatiInfo leaves it empty and
                // makes link clicks return early.
                if (!StringUtil.isEmpty(resultBean.huatiInfo)) {
                    Type listType = new TypeToken<ArrayList<HuaTiItemBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ArrayList<HuaTiItemBean> lists = gson.fromJson(resultBean.huatiInfo, listType);
                    huaTiItemList.addAll(lists);
                }
                //内容
                tvContent.setContent(resultBean.content);
                tvContent.setExpandTextColor(Color.parseColor("#ffffff"));//设置还原和展开的文字颜色
                tvContent.setContractTextColor(Color.parseColor("#ffffff"));//设置还原和展开的文字颜色
                tvContent.setNeedSelf(true);
                // Link clicks open DaKaTopicFra for the first topic whose name appears in the
                // clicked text.
                tvContent.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                    @Override
                    public void onLinkClickListener(LinkType type, String content, String selfContent) {
                        if (type.equals(LinkType.LINK_TYPE)) {
                            if (ListUtil.isEmpty(huaTiItemList)) {
                                return;
                            }
                            String huaTiId = "";
                            String huaTiName = "";
                            for (HuaTiItemBean itemBean : huaTiItemList) {
                                if (content.contains(itemBean.huatiName)) {
                                    huaTiId = itemBean.huatiId;
                                    huaTiName = itemBean.huatiName;
                                    break;
                                }
                            }
                            if (!StringUtil.isEmpty(huaTiId) && !StringUtil.isEmpty(huaTiName)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", huaTiId);
                                bundle.putString("title", huaTiName);
                                ActivitySwitcher.startFragment(mContext, DaKaTopicFra.class, bundle);
                            }
                        }
                    }
                });

                // Like selection and counters use the shared formatting: "0" or empty shows "0",
                // "9999" as is, "20000" shows "2.0W".
                tvLike.setSelected("1".equals(resultBean.ifDianzan));
                if (!resultBean.dianzanNum.isEmpty() && !"0".equals(resultBean.dianzanNum)) {
                    if (Integer.parseInt(resultBean.dianzanNum) < 10000) {
                        tvLike.setText(resultBean.dianzanNum);
                    } else {
                        tvLike.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.dianzanNum) / 10000) + "W");
                    }
                } else {
                    tvLike.setText("0");
                }
                if (!resultBean.pinglunNum.isEmpty() && !"0".equals(resultBean.pinglunNum)) {
                    if (Integer.parseInt(resultBean.pinglunNum) < 10000) {
                        tvComment.setText(resultBean.pinglunNum);
                    } else {
                        tvComment.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.pinglunNum) / 10000) + "W");
                    }
                } else {
                    tvComment.setText("0");
                }
                if (!resultBean.collectionNum.isEmpty() && !"0".equals(resultBean.collectionNum)) {
                    if (Integer.parseInt(resultBean.collectionNum) < 10000) {
                        tvCollect.setText(resultBean.collectionNum);
                    } else {
                        tvCollect.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.collectionNum) / 10000) + "W");
                    }
                } else {
                    tvCollect.setText("0");
                }

                // Collect icon chosen from ifCollection exactly as in the other callbacks.
                if ("1".equals(resultBean.ifCollection)) {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
                } else {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
                }

                // Runs after layout so viBottom can copy llContent's measured height.
                llContent.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams toolLayout = (LinearLayout.LayoutParams) viBottom.getLayoutParams();
                        toolLayout.width = 0;
                        toolLayout.height = llContent.getHeight();
                        viBottom.setLayoutParams(toolLayout);
                    }
                });
            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    //刷新打卡详情
    private void refreshDakaDetails() {
        // Refresh for type "3": same request as getDakaDetails; only the status views and counters
        // change.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(this, "uid", null));
        params.put("dakaId", id);

        mOkHttpHelper.post_json(this, Url.getDakaDetails, params, new BaseCallback<ResultBean>() {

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
            public void onSuccess(Response response, ResultBean resultBean) {
                // VIP badge: "0" hides it, any other value shows it.
                if (resultBean.ifVip.equals("0")) {
                    imVip.setVisibility(View.GONE);
                } else {
                    imVip.setVisibility(View.VISIBLE);

                }

                //是否关注
                if ("0".equals(resultBean.ifGuanzhu)) {
                    tvGuanzhu.setText("+关注");
                    tvGuanzhu.setTextColor(Color.parseColor("#FF1F34"));
                } else {
                    tvGuanzhu.setText("已关注");
                    tvGuanzhu.setTextColor(Color.parseColor("#ffffff"));
                }
                //自己应看不见关注
                if ("1".equals(resultBean.ifGuanzhu) || SharePrefUtil.isMine(mContext, resultBean.authorId)) {
                    tvGuanzhu.setVisibility(View.INVISIBLE);
                } else {
                    tvGuanzhu.setVisibility(View.VISIBLE);
                }

                // Like selection and counters are rewritten from the refreshed response with the
                // "W" formatting.
                tvLike.setSelected("1".equals(resultBean.ifDianzan));
                if (!resultBean.dianzanNum.isEmpty() && !"0".equals(resultBean.dianzanNum)) {
                    if (Integer.parseInt(resultBean.dianzanNum) < 10000) {
                        tvLike.setText(resultBean.dianzanNum);
                    } else {
                        tvLike.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.dianzanNum) / 10000) + "W");
                    }
                } else {
                    tvLike.setText("0");
                }
                if (!resultBean.pinglunNum.isEmpty() && !"0".equals(resultBean.pinglunNum)) {
                    if (Integer.parseInt(resultBean.pinglunNum) < 10000) {
                        tvComment.setText(resultBean.pinglunNum);
                    } else {
                        tvComment.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.pinglunNum) / 10000) + "W");
                    }
                } else {
                    tvComment.setText("0");
                }
                if (!resultBean.collectionNum.isEmpty() && !"0".equals(resultBean.collectionNum)) {
                    if (Integer.parseInt(resultBean.collectionNum) < 10000) {
                        tvCollect.setText(resultBean.collectionNum);
                    } else {
                        tvCollect.setText(String.format("%.1f", (float) Integer.parseInt(resultBean.collectionNum) / 10000) + "W");
                    }
                } else {
                    tvCollect.setText("0");
                }

                // Collect icon follows the refreshed ifCollection value.
                if ("1".equals(resultBean.ifCollection)) {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
                } else {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    /**
     * 显示指定位置的图片，宽高均设为屏幕宽度
     *
     * @param position
     */
    private void setImageViewShow(int position) {
        // Takes the first attached child of the pager, not the view at position, and finds its
        // R.id.iv image view.
        ImageView iv = (ImageView) ivRecyclerView.getChildAt(0).findViewById(R.id.iv);
        // The URL is looked up by position in listBeans, so the page index and the list must line
        // up.
        String url = listBeans.get(position);
        FrameLayout.LayoutParams ivLayout = (FrameLayout.LayoutParams) iv.getLayoutParams();
        // Width and height both get the screen width, so a 1080 px wide screen gives a 1080 by
        // 1080 image.
        ivLayout.width = DensityUtil.getScreenWidth(VideoPlayActivity.this);
        ivLayout.height = ivLayout.width;
        iv.setLayoutParams(ivLayout);
        // GlideUtils.loadCustomSize loads the URL into the resized view.
        GlideUtils.loadCustomSize(this, url, iv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped after super.onDestroy() so playback does not go on after the
        // activity is gone.
        aliPlayer.stop();
    }
}
