/*
 * Plays a vertical, page-by-page feed of ensemble videos. The bean passed in the intent is shown
 * first, followed by pages fetched for the intent's type. All of them are held in listBeans, which
 * the adapter shares. ViewPagerLayoutManager callbacks start playback through autoPlayVideo and
 * fetch the next page as the user nears the end, while page, totalPage and isLoadingMore keep
 * these fetches one at a time. Item buttons send like, collect, follow and join requests, and the
 * record button goes through an audit check to an editor chosen by slot count. The activity is an
 * EventBus subscriber from onCreate to onDestroy, takes authority and comment updates, and on
 * pause posts the item that was on screen.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.Manifest;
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
import com.dorrivik.yinyuehezou.bean.EventMineVideoRefresh;
import com.dorrivik.yinyuehezou.bean.EventRefreshAuthority;
import com.dorrivik.yinyuehezou.bean.EventTikTokItemSelected;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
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
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.CommentListDialogFra;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.dorrivik.yinyuehezou.view.RecommendListDialogFra;

import java.util.ArrayList;
import java.util.HashMap;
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
 * Handles the back and share buttons through onClick; taps on an item's own buttons go through the
 * adapter's child click listener set up in onCreate.
 */
public class TikTokHomeMineVideoActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private HePaiBean mHePaiBean;
    private RecyclerView rvTiktok;
    private LinearLayout llNoData;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private HePaiTikTokSecAdapter mAdapter;
    private ImageView ivShare;
    /**
     * Index in listBeans of the page whose video is playing. It starts at 0 to match the first
     * page, which onInitComplete plays, so onPageSelected ignores a repeat selection of that
     * index. onPause, the share button, downVideo and the comment dialog all read the item at this
     * index.
     */
    private int mCurrentPosition = 0;
    /**
     * Bean last passed to autoPlayVideo; null until the first video starts. The share menu's
     * authority and delete actions and onRefreshAuthorityEvent act on this bean rather than on
     * listBeans.get(mCurrentPosition).
     */
    private HePaiBean mCurrentBean;
    /**
     * Backing list handed to the adapter's constructor. getList changes it in place and then calls
     * notifyDataSetChanged, so it must not be replaced by a new list.
     */
    private ArrayList<HePaiBean> listBeans = new ArrayList<>();
    /**
     * 1-based page number of the latest list request. It is raised before a load-more request and
     * lowered again if that request fails, so after any outcome it names the last page that
     * loaded.
     */
    private int page = 1;
    /**
     * Page count from the latest response; load-more stops once page reaches it. Starting at 1
     * blocks any load-more until the first response sets the real count.
     */
    private int totalPage = 1;
    /**
     * Set when a load-more starts and cleared in every getList outcome. When several near-end
     * pages are selected in a row, only one request is in flight at a time.
     */
    private boolean isLoadingMore = false;
    /**
     * Intent extra sent unchanged as the list request's type parameter.
     */
    private String type;
    /**
     * 用户ID
     */
    public String userId;
    /**
     * 手机号
     */
    public String userPhone;
    private ViewAttr attr;
    /**
     * 纬度
     */
    public String lat;
    /**
     * 经度
     */
    public String lng;
    /**
     * Shared HTTP client. Every request in this activity posts JSON and reports back through a
     * callback.
     */
    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    private boolean isFromPersonal = false;
    private boolean isParticipate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tiktok);

        // Registered before any request is sent. A sticky EventRefreshAuthority that was already
        // posted is delivered on registration, while mCurrentBean is still null, so
        // onRefreshAuthorityEvent ignores it.
        EventBus.getDefault().register(this);

        // Uses full-screen mode with transparent bars and the navigation bar hidden, so each video
        // page covers the whole display.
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

        type = getIntent().getStringExtra("type");
        // The uid read from shared preferences, with "" as the fallback, becomes the uid parameter
        // of every request and is compared with author ids in hePaiAuthorityJudge and the share
        // button.
        userId = SharePrefUtil.getString(this, "uid", "");
        // The bean that opened this screen. getList puts it at index 0 on every first-page load,
        // ahead of the server's items.
        mHePaiBean = (HePaiBean) getIntent().getSerializableExtra("bean");
        isFromPersonal = getIntent().getBooleanExtra("fromPersonal", false);
        isParticipate = getIntent().getBooleanExtra("isParticipate", false);

        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        mAdapter = new HePaiTikTokSecAdapter(listBeans);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter position of the tapped item, and every branch acts on
                // that item. The comment case is the exception: it passes mCurrentPosition
                // instead.
                HePaiBean hepaiBean = listBeans.get(position);
                Bundle bundle;
                switch (view.getId()) {
                    case R.id.rtRecord:
                        hePaiAuthorityJudge(hepaiBean, position);
                        break;
                    case R.id.tvFocus:
                        doFocus(hepaiBean, position);
                        break;
                    case R.id.tvLike:
                        doZan(hepaiBean, position);
                        break;
                    case R.id.tvCollect:
                        doCollect(hepaiBean, position);
                        break;
                    case R.id.ivIn:
                        // The ivIn button closes this screen, like the back button.
                        finish();
                        break;
                    case R.id.ivYuePu:
                        // The toast does not end this case. If yuepuList still has entries, a
                        // reader opens anyway.
                        if (StringUtil.isEmpty(hepaiBean.getYuepu())) {
                            ToastUtil.show("未上传乐谱");
                        }
                        if (hepaiBean.getYuepuList() != null && !hepaiBean.getYuepuList().isEmpty()) {
                            bundle = new Bundle();
                            // Only the first entry decides the reader. A first entry ending in
                            // .pdf opens the PDF reader with that single URL; otherwise the whole
                            // list goes to the image reader.
                            if (hepaiBean.getYuepuList().get(0).endsWith(".pdf")) {
                                bundle.putString("url", hepaiBean.getYuepuList().get(0));
                                ActivitySwitcher.startFragment(TikTokHomeMineVideoActivity.this, PdfReaderDownFra.class, bundle);
                            } else {
                                bundle.putStringArrayList("list", (ArrayList<String>) hepaiBean.getYuepuList());
                                ActivitySwitcher.startFragment(TikTokHomeMineVideoActivity.this, ImageReaderDownFra.class, bundle);
                            }
                        }
                        break;
                    case R.id.tvTeam:
                        bundle = new Bundle();
                        bundle.putSerializable("data", hepaiBean);
                        // The team screen gets the whole bean; the recommend and comment dialogs
                        // below get only its id.
                        ActivitySwitcher.startFragment(TikTokHomeMineVideoActivity.this, HePaiTeamSecFra.class, bundle);
                        break;
                    case R.id.tvTuiJian:
                        bundle = new Bundle();
                        bundle.putString("hepaiId", hepaiBean.getId());
                        RecommendListDialogFra fra = new RecommendListDialogFra();
                        fra.setArguments(bundle);
                        fra.show(getSupportFragmentManager(), "recommend");
                        break;
                    case R.id.tv_comment:
                        bundle = new Bundle();
                        bundle.putString("hepaiId", hepaiBean.getId());
                        bundle.putInt("type", 1);
                        // The position sent is the page on screen, not the adapter position of the
                        // tapped view. onComment later uses an event position to pick the item
                        // whose count it raises.
                        bundle.putInt("position", mCurrentPosition);
                        CommentListDialogFra fragment = new CommentListDialogFra();
                        fragment.setArguments(bundle);
                        fragment.show(getSupportFragmentManager(), "comment");
                        break;
                }
            }
        });
        // With vertical paging, one item fills the screen at a time, and the listener below
        // reports init, release and selection.
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);


        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Called when the first layout is done. It starts index 0, which mCurrentPosition
                // already holds.
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only releasing the page that is playing stops playback. Releasing a neighbouring
                // page leaves the current video alone.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                Log.e("TAG", "---onPageSelected--" + mCurrentPosition + "----position---" + position);
                // A repeat selection of the playing page returns early, so the video does not
                // restart.
                if (mCurrentPosition == position) {
                    return;
                }
                autoPlayVideo(position);
                // mCurrentPosition is updated only after autoPlayVideo runs, because autoPlayVideo
                // reads the position from its argument alone.
                mCurrentPosition = position;
                // 预加载
                if (mCurrentPosition >= listBeans.size() - 3) {
                    // Reached when the selected index is within the last three loaded items: with
                    // 10 loaded, index 7 qualifies because 7 >= 10 - 3. The request goes out only
                    // if more pages remain and none is in flight. page is raised first so that
                    // getList asks for the next page.
                    if (page < totalPage && !isLoadingMore) {
                        isLoadingMore = true;
                        page += 1;
                        getList();
                    }
                }
            }
        });
        // Stops playback when the view holding the playing video leaves the screen, so audio does
        // not keep running from a page that is out of sight.
        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd videoPlayer = view.findViewById(R.id.videoplayer);
                if (videoPlayer != null) {
                    if (Jzvd.CURRENT_JZVD != null && videoPlayer.jzDataSource != null) {
                        // A detached view counts as the playing one when its data source contains
                        // the URL the current player is using. The fullscreen check keeps a
                        // fullscreen video running even while its list item detaches.
                        if (videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()) && Jzvd.CURRENT_JZVD != null
                                && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });

        // Initial load of page 1. Its success callback fills listBeans and triggers the first
        // layout, which calls onInitComplete.
        getList();
    }

    /**
     * Plays the page at position through the first attached child of the RecyclerView, which this
     * paging layout is relied on to make the page on screen. It returns without touching
     * mCurrentBean when no child is attached yet. The display mode is a static setting on
     * JzvdStdTikTok chosen per item: isTripe "0" fills and crops, and any other value, null
     * included, uses the adapter mode.
     */
    private void autoPlayVideo(int position) {
        if (rvTiktok == null || rvTiktok.getChildAt(0) == null) {
            return;
        }
        JzvdStdTikTok tikTokJzvdStd = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);
        // mCurrentBean is updated here even when the child has no player view, so menu actions
        // still follow the selected item.
        mCurrentBean = listBeans.get(position);
        if (tikTokJzvdStd != null) {
            if ("0".equals(mCurrentBean.getIsTripe())) {
                JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            } else {
                JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            }
            tikTokJzvdStd.startVideoAfterPreloading();
        }
    }


    /**
     * 点赞或取消点赞合拍
     *
     * @param data
     */
    private void doZan(HePaiBean data, int position) {
        // The request carries only the user and item ids and no direction. onSuccess decides
        // between like and unlike from the local ifDianzan flag, so that flag must match the
        // server's state.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(this, Url.setHePaiDianZan, params, new SpotsCallBack<BaseBean>(TikTokHomeMineVideoActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                String result = baseBean.result;
                if ("0".equals(result)) {
                    TextView tvLike = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvLike);
                    // The local flag and count are flipped only after the server answers with
                    // result "0". The direction follows the flag as it was before the tap; an empty
                    // count counts as 0.
                    if ("0".equals(data.getIfDianzan())) {
                        data.setIfDianzan("1");
                        // For example, "12" becomes "13", and an empty count becomes "1".
                        data.setDianzanNum((StringUtil.isEmpty(data.getDianzanNum()) ? 0 : Integer.parseInt(data.getDianzanNum())) + 1 + "");
                    } else {
                        data.setIfDianzan("0");
                        // When unliking, an empty count is left empty and "5" becomes "4".
                        if (!StringUtil.isEmpty(data.getDianzanNum()))
                            data.setDianzanNum(Integer.parseInt(data.getDianzanNum()) - 1 + "");
                    }
                    // The selected state follows the new flag, and the text shows the new count
                    // string.
                    tvLike.setSelected("1".equals(data.getIfDianzan()));
                    tvLike.setText(data.getDianzanNum());
                } else {
                    // For any result other than "0", only the server note is shown, and neither
                    // the bean nor the views change.
                    ToastUtil.show(baseBean.resultNote);
                }
            }

            // Errors are silent, and the item stays as it was.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 收藏
     *
     * @param data
     */
    private void doCollect(HePaiBean data, int position) {
        // Toggles collection in the same request-then-flip pattern as doZan, but the counts move
        // differently. An empty count stays empty when collecting, and a count of "0" is not
        // lowered when uncollecting, so it cannot go below zero. For example, "3" becomes "4" on
        // collect, and "0" stays "0" on uncollect.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(this, Url.setHePaiCollection, params, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                String result = baseBean.result;
                if ("0".equals(result)) {
                    TextView tvCollect = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvCollect);
                    if ("0".equals(data.getIfCollection())) {
                        data.setIfCollection("1");
                        if (!StringUtil.isEmpty(data.getCollectionNum())) {
                            data.setCollectionNum(Integer.parseInt(data.getCollectionNum()) + 1 + "");
                        }
                    } else {
                        data.setIfCollection("0");
                        if (!StringUtil.isEmpty(data.getCollectionNum()) && !("0".equals(data.getCollectionNum()))) {
                            data.setCollectionNum(Integer.parseInt(data.getCollectionNum()) - 1 + "");
                        }
                    }

                    // The top icon is chosen from the new flag, so it always matches the state
                    // just stored.
                    if ("1".equals(data.getIfCollection())) {
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
                    } else {
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
                    }
                    tvCollect.setText(data.getCollectionNum());

                } else {
                    ToastUtil.show(baseBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 关注或取消关注
     *
     * @param data
     */
    private void doFocus(HePaiBean data, int position) {
        // Follows or unfollows the item's author, sending the author id as otherId. After result
        // "0", the local ifGuanzhu decides which way to flip. Every other loaded item by the same
        // author gets the same flag and is rebound with notifyItemChanged. The tapped item is
        // skipped in that loop because its view is changed directly.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", data.getAuthorId());
        mOkHttpHelper.post_json(this, Url.setMemberGuanZhu, params, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                String result = baseBean.result;
                if ("0".equals(result)) {
                    String authorId = data.getAuthorId();
                    if ("0".equals(data.getIfGuanzhu())) {
                        data.setIfGuanzhu("1");
                        TextView tvFocus = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvFocus);
                        tvFocus.setText("已关注");
                        // A follow hides the button after setting its text and colour. The
                        // unfollow branch below sets the text and colour but leaves visibility as
                        // it is.
                        tvFocus.setVisibility(View.GONE);
                        tvFocus.setTextColor(Color.parseColor("#333333"));
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            /**
                             * 同一作者的其他item也改为已关注
                             */
                            HePaiBean tikTokModel = mAdapter.getData().get(i);
                            // Authors are matched by id with StringUtil.isEqual, so every loaded
                            // item by the followed author shows the same state.
                            if (StringUtil.isEqual(authorId, tikTokModel.getAuthorId())) {
                                if (position != i) {
                                    tikTokModel.setIfGuanzhu("1");
                                    mAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    } else {
                        data.setIfGuanzhu("0");
                        TextView tvFocus = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvFocus);
                        tvFocus.setText("+关注");
                        tvFocus.setTextColor(Color.parseColor("#FF1F34"));
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            HePaiBean tikTokModel = mAdapter.getData().get(i);
                            if (StringUtil.isEqual(authorId, tikTokModel.getAuthorId())) {
                                if (position != i) {
                                    tikTokModel.setIfGuanzhu("0");
                                    mAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.show(baseBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 申请合拍
     *
     * @param data
     * @param position
     */
    private void doJoin(HePaiBean data, int position) {
        // Sends a join application for the item. A result other than "0" shows the server note and
        // changes nothing locally.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(this, Url.applyJoinHePai, params, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (!"0".equals(baseBean.result)) {
                    ToastUtil.show(baseBean.resultNote);
                    return;
                }
                ToastUtil.show("申请已提交");
                // Marks the application as pending locally once the server accepts it, so the
                // next tap on the record button shows the pending message.
                data.setHepaiAuditState("0");
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 点击开始合拍按钮后，对当前合拍进行权限判断
     *
     * @param hePaiBean 当前合拍
     */
    private void hePaiAuthorityJudge(HePaiBean hePaiBean, int position) {

        // Chooses what the record button does by checking geziSum, then hepaiIfAudit and the
        // author, then hepaiAuditState, in that order. A solo piece ("1") does nothing. An open
        // piece, or one the user started, goes straight to recording whatever its audit state.
        // Otherwise "0" means pending, "1" approved and "2" rejected, and any other value, null
        // included, sends a new application.
        String geziSum = hePaiBean.getGeziSum();
        if ("1".equals(geziSum)) {
            //独唱
            return;
        }
        // The author check uses userId as the receiver, so a null author id simply counts as
        // someone else's piece.
        if ("0".equals(hePaiBean.getHepaiIfAudit()) || userId.equals(hePaiBean.getAuthorId())) {
            //开放加入或自己发起 可以直接合拍
            joinHePai(hePaiBean);
        } else if ("0".equals(hePaiBean.getHepaiAuditState())) {
            ToastUtil.show("已提交合拍申请，待审核");
            // The state is already "0" here, so the set and notifyItemChanged only rebind the
            // item.
            hePaiBean.setHepaiAuditState("0");
            mAdapter.notifyItemChanged(position);
        } else if ("1".equals(hePaiBean.getHepaiAuditState())) {
            //申请已经被同意，则直接进行合拍
            joinHePai(hePaiBean);
        } else if ("2".equals(hePaiBean.getHepaiAuditState())) {
            //申请被拒绝弹窗提示
            new NormalDialog(this, "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true)
                    .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            // The right button re-sends the application; the left one closes the
                            // dialog and does nothing else.
                            doJoin(hePaiBean, position);
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    })
                    .show();
        } else {
            doJoin(hePaiBean, position);
        }
    }


    /**
     * 加入合拍
     *
     * @param bean
     */
    private void joinHePai(HePaiBean bean) {
        // Five-slot and seven-slot pieces have their own editors, and every other count goes
        // through the switch in multiVideoToEdit. Because the comparisons call equals on the
        // literal, a null geziSum also falls through to multiVideoToEdit.
        if ("5".equals(bean.getGeziSum())) {
            //5人合拍单独处理
            fiveVideoToEdit(bean);
        } else if ("7".equals(bean.getGeziSum())) {
            sevenVideoToEdit(bean);
        } else {
            multiVideoToEdit(bean);
        }
    }

    /**
     * 5人合拍
     *
     * @param bean
     */
    private void fiveVideoToEdit(HePaiBean bean) {
        // Builds the editor arguments from the item's slots in two forms. filelist is a list of
        // DataListBean with each sort parsed to an int. mineVideoBean copies the piece's text,
        // score, video, id and metronome settings, and keeps each slot's sort as a string along
        // with its cover image. Every sort must be a decimal integer string, or parseInt throws
        // NumberFormatException before any editor opens.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> dataListBeanList = new ArrayList<>();
        for (HePaiBean.Item item : bean.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(item.getSort());
            dataListBean.video = item.getVideo();
            dataListBean.memberId = item.getMemberId();
            dataListBeanList.add(dataListBean);
        }

        List<MineVideoBean.ItemsBean> itemsBeanList = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(bean.getTitle());
        mineVideoBean.setContent(bean.getContent());//内容描述
        mineVideoBean.setyuepu(bean.getYuepu());
        mineVideoBean.setVideo(bean.getVideo());//视频链接
        mineVideoBean.setHePaiId(bean.getId());//合拍ID
        mineVideoBean.setYuepuList(bean.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(bean.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(bean.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(bean.getJiepaiqiJiepai());
        for (HePaiBean.Item item : bean.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());
            itemsBeanList.add(itemsBean);
        }
        mineVideoBean.setItems(itemsBeanList);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", dataListBeanList);
        ActivitySwitcher.startFragment(TikTokHomeMineVideoActivity.this, VocalFiveFra.class, bundle);
    }

    /**
     * 7人合拍
     *
     * @param bean
     */
    private void sevenVideoToEdit(HePaiBean bean) {
        // Builds the same filelist and mineVideoBean as fiveVideoToEdit; only the editor opened at
        // the end differs.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> dataListBeanList = new ArrayList<>();
        for (HePaiBean.Item item : bean.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(item.getSort());
            dataListBean.video = item.getVideo();
            dataListBean.memberId = item.getMemberId();
            dataListBeanList.add(dataListBean);
        }

        List<MineVideoBean.ItemsBean> itemsBeanList = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(bean.getTitle());
        mineVideoBean.setContent(bean.getContent());//内容描述
        mineVideoBean.setyuepu(bean.getYuepu());
        mineVideoBean.setVideo(bean.getVideo());//视频链接
        mineVideoBean.setHePaiId(bean.getId());//合拍ID
        mineVideoBean.setYuepuList(bean.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(bean.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(bean.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(bean.getJiepaiqiJiepai());
        for (HePaiBean.Item item : bean.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());
            itemsBeanList.add(itemsBean);
        }
        mineVideoBean.setItems(itemsBeanList);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", dataListBeanList);
        ActivitySwitcher.startFragment(TikTokHomeMineVideoActivity.this, VocalSevenFra.class, bundle);
    }

    /**
     * 合拍
     *
     * @param bean
     */
    private void multiVideoToEdit(HePaiBean bean) {
        // Builds the same two arguments as fiveVideoToEdit. It then opens an editor picked by
        // geziSum and, for two and three slots, by gezitype.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> dataListBeanList = new ArrayList<>();
        for (HePaiBean.Item item : bean.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(item.getSort());
            dataListBean.video = item.getVideo();
            dataListBean.memberId = item.getMemberId();
            dataListBeanList.add(dataListBean);
        }
        bundle.putSerializable("filelist", dataListBeanList);

        List<MineVideoBean.ItemsBean> itemsBeanList = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(bean.getTitle());
        mineVideoBean.setContent(bean.getContent());//内容描述
        mineVideoBean.setyuepu(bean.getYuepu());
        mineVideoBean.setVideo(bean.getVideo());//视频链接
        mineVideoBean.setHePaiId(bean.getId());//合拍ID
        mineVideoBean.setYuepuList(bean.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(bean.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(bean.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(bean.getJiepaiqiJiepai());
        for (HePaiBean.Item item : bean.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());
            itemsBeanList.add(itemsBean);
        }
        mineVideoBean.setItems(itemsBeanList);
        bundle.putSerializable("mineVideoBean", mineVideoBean);

        // Switching on a String calls hashCode on it, so geziSum must be non-null here. Counts
        // with no case, such as "1" or "10", open nothing. "5" and "7" never reach this switch
        // from joinHePai.
        switch (bean.getGeziSum()) {
            case "2":
                // Any non-empty gezitype selects the second two-slot layout.
                if (StringUtil.isNoEmpty(bean.getGezitype())) {
                    ActivitySwitcher.startFragment(TikTokHomeMineVideoActivity.this, VocalTwoTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(TikTokHomeMineVideoActivity.this, VocalTwoFra.class, bundle);
                }
                break;
            case "3":
                // For three slots, an empty gezitype opens the plain layout, "32" opens one
                // variant, and any other value opens the other.
                if (StringUtil.isEmpty(bean.getGezitype())) {
                    ActivitySwitcher.startFragment(TikTokHomeMineVideoActivity.this, VocalThreeFra.class, bundle);
                } else if ("32".equals(bean.getGezitype())) {
                    ActivitySwitcher.startFragment(TikTokHomeMineVideoActivity.this, VocalThreeTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(TikTokHomeMineVideoActivity.this, VocalThreeThreeFra.class, bundle);
                }
                break;
            case "4":
                ActivitySwitcher.startFragment(TikTokHomeMineVideoActivity.this, VocalFourFra.class, bundle);
                break;
            case "6":
                ActivitySwitcher.startFragment(TikTokHomeMineVideoActivity.this, VocalSixFra.class, bundle);
                break;
            case "8":
                ActivitySwitcher.startFragment(TikTokHomeMineVideoActivity.this, VocalEightFra.class, bundle);
                break;
            case "9":
                ActivitySwitcher.startFragment(TikTokHomeMineVideoActivity.this, VocalNineFra.class, bundle);
                break;
            default:
                break;
        }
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
        // The player is paused first, and the on-screen item is then reported below.
        JzvdStdTikTok.goOnPlayOnPause();
        // 列表尚未加载时没有当前条目
        if (mCurrentPosition < listBeans.size()) {
            // Tells subscribers which item was last on screen, by both its id and its bean.
            EventBus.getDefault().post(new EventTikTokItemSelected(listBeans.get(mCurrentPosition).getId(), listBeans.get(mCurrentPosition)));
        }
    }

    @Override
    public void onBackPressed() {
        // If the player takes the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home button closes the screen, but super is still called and its result is
            // returned.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 合拍列表
     */
    private void getList() {
        // Requests the page numbered by page from the user's list for type. On success, page 1
        // rebuilds listBeans with the intent bean first, and later pages append. Either way
        // totalPage is refreshed and isLoadingMore is cleared before the adapter is notified.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", type);
        params.put("pageNo", page);
        // Uses a plain callback without a loading dialog, so paging happens silently while the
        // user scrolls. Failures and errors leave the list unchanged and step a later page back.
        mOkHttpHelper.post_json(this, Url.getMyHepaiPage, params, new BaseCallback<ResultListBean<HePaiBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed load-more for page 3 sets page back to 2, so the next near-end
                // selection asks for page 3 again. A failed first load leaves page at 1.
                if (page > 1) {
                    page -= 1;
                }
                isLoadingMore = false;
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiBean> resultListBean) {
                isLoadingMore = false;
                // totalPage is taken from every response, so the load-more limit follows the
                // server's latest count.
                totalPage = resultListBean.totalPage;
                if (page == 1) {
                    listBeans.clear();
                    // Re-added on every page-1 load, so the opening bean stays at index 0 ahead of
                    // the server items.
                    listBeans.add(mHePaiBean);
                    if (resultListBean.dataList != null) {
                        listBeans.addAll(resultListBean.dataList);
                    }
                } else if (resultListBean.dataList != null) {
                    listBeans.addAll(resultListBean.dataList);
                }
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    rvTiktok.setVisibility(View.GONE);
                } else {
                    rvTiktok.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                // Rebinds every item, including the page currently on screen.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // HTTP errors get the same rollback as onFailure.
                if (page > 1) {
                    page -= 1;
                }
                isLoadingMore = false;
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                // Nothing has loaded yet, so there is no item to share.
                if (mCurrentPosition >= listBeans.size()) {
                    break;
                }
                HePaiBean sourceBean = listBeans.get(mCurrentPosition);
                // The share link, title, text and image are stored in static AppConsts fields
                // before the sheet is shown. The link and title come from the item at
                // mCurrentPosition.
                AppConsts.SHAREURL = "http://203.0.113.10/h5/#/pages/hepai/hepai?id=" + sourceBean.getId();
                AppConsts.SHARETIT = sourceBean.getNickname();
                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                AppConsts.SHAREIMG = sourceBean.getVideoImg() + AppConsts.ViDEOEND;
                HePaiDetailsShareFra fra = new HePaiDetailsShareFra();
                fra.setDynamicId(sourceBean.getId());
                fra.setShowJuBao(false);
                fra.setShowDown(true);
                // Download and delete are always offered on this screen, and the report entry
                // never is.
                fra.setShowDelete(true);
                // The permission entry is shown only when the current user is the item's author.
                if (sourceBean.getAuthorId().equals(userId))
                    fra.setShowAuth(true);
                else
                    fra.setShowAuth(false);
                fra.setOnMenuItemClick(new HePaiDetailsShareFra.OnMenuItemClick() {
                    @Override
                    public void onItemClick(int menuItem) {
                        // Entry 1 opens the permission dialog, entry 2 asks for storage access and
                        // then downloads, and entry 3 confirms and then deletes. Entries 1 and 3
                        // read mCurrentBean.
                        switch (menuItem) {
                            case 1:
                                Bundle bundle = new Bundle();
                                bundle.putString("uid", userId);
                                bundle.putString("hepaiId", mCurrentBean.getId());
                                bundle.putString("hepaiIfAudit", mCurrentBean.getHepaiIfAudit());
                                bundle.putString("ifYincang", mCurrentBean.getIfYincang());
                                String authorId = "";
                                // The loop keeps the member id of the last person whose ifup is
                                // "1". If no one matches, authorId stays "".
                                for (int i = 0; i < mCurrentBean.getHepaiPeople().size(); i++) {
                                    if (mCurrentBean.getHepaiPeople().get(i).getIfup().equals("1")) {
                                        authorId = mCurrentBean.getHepaiPeople().get(i).getMemberId();
                                    }
                                }
                                bundle.putString("authorId", authorId);
                                AuthorityFra fra = new AuthorityFra();
                                fra.setArguments(bundle);
                                fra.show(getSupportFragmentManager(), "auth");
                                break;
                            case 2:
                                // The download happens only once the permission callback reaches
                                // pmsSuccess.
                                requestPermissions();
                                break;
                            case 3:
                                new NormalDialog(TikTokHomeMineVideoActivity.this, "提示", "请确认是否删除此合拍", "确定", "取消", true)
                                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                            @Override
                                            public void OnRightClick() {
                                                // Deletion runs only after the user confirms with
                                                // the right button.
                                                deleteHePai();
                                            }

                                            @Override
                                            public void OnLeftClick() {

                                            }
                                        })
                                        .show();
                                break;
                        }
                    }
                });
                fra.show(getSupportFragmentManager(), "share");
                break;
        }
    }

    /**
     * Request code 1005 ties this request to pmsSuccess and pmsFail. onRequestPermissionsResult
     * passes the result to PermissionGen, which calls whichever of the two matches.
     */
    private void requestPermissions() {
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    /**
     * Downloads the video of the item at mCurrentPosition rather than mCurrentBean. An empty video
     * URL is skipped without any message.
     */
    private void downVideo() {
        if (!StringUtil.isEmpty(listBeans.get(mCurrentPosition).getVideo()))
            DownloadVideoUtil.downMp4(this, listBeans.get(mCurrentPosition).getVideo());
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, PermissionGen would never call pmsSuccess or pmsFail.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Sticky, so an update posted while this activity was not registered still arrives. It
     * overwrites only the audit and hidden flags of mCurrentBean, so the next permission dialog
     * opened from the share menu starts from the new values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshAuthorityEvent(EventRefreshAuthority eventRefreshAuthority) {
        if (mCurrentBean == null) {
            return;
        }
        mCurrentBean.setHepaiIfAudit(eventRefreshAuthority.hepaiIfAudit);
        mCurrentBean.setIfYincang(eventRefreshAuthority.ifYincang);
    }

    /**
     * Deletes the item held in mCurrentBean. Any success callback shows the server note, posts
     * EventMineVideoRefresh for subscribers that hold the list, and closes this screen. Errors do
     * nothing.
     */
    private void deleteHePai() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", mCurrentBean.getId());
        OkHttpHelper.getInstance().post_json(this, Url.deleteHepai, params, new SpotsCallBack<ResultBean>(this) {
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventHePaiTikTokComment eventHePaiTikTokComment) {
        // The count is raised on the item at the event's position, not at mCurrentPosition. An
        // empty count is treated as 0, so "" becomes "1".
        TextView tv_comment = (TextView) mAdapter.getViewByPosition(rvTiktok, eventHePaiTikTokComment.position, R.id.tv_comment);
        HePaiBean bean = mAdapter.getData().get(eventHePaiTikTokComment.position);
        bean.setPinglunNum(((StringUtil.isEmpty(bean.getPinglunNum()) ? 0 : Integer.parseInt(bean.getPinglunNum())) + 1) + "");
        if (bean.getPinglunNum().isEmpty() || "0".equals(bean.getPinglunNum())) {
            tv_comment.setText("0");
        } else if (Integer.parseInt(bean.getPinglunNum()) < 10000) {
            tv_comment.setText(bean.getPinglunNum());
        } else {
            // Counts from 10000 up are shown in units of 10000 with one decimal and a W suffix:
            // 12345 gives 1.2345, shown as "1.2W", and 10000 shows as "1.0W".
            tv_comment.setText(String.format("%.1f", Float.valueOf(Integer.parseInt(bean.getPinglunNum()) / 10000f)) + "W");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
