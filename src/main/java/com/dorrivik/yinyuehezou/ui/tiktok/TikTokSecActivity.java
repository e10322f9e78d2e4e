/*
 * Shows a full-screen, vertically paged feed of collaborative videos that starts with the item
 * passed in the intent, followed by pages fetched from the server into one shared list that also
 * backs the adapter. onCreate reads the intent, wires the per-row buttons and the paging
 * callbacks, and requests page 1. Paging starts playback of the page on screen, records a view for
 * it, and loads the next page when the user nears the end. Like, collect and follow post to the
 * server, then update the bean and the visible row in place and broadcast a refresh event. The
 * record button checks permission to join, then copies the item's clips into beans for an editing
 * screen chosen by its grid count.
 */
package com.dorrivik.yinyuehezou.ui.tiktok;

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
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventDaKaRefresh;
import com.dorrivik.yinyuehezou.bean.EventHePaiTikTokComment;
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
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.HePaiTeamSecFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.MineDetailsAct;
import com.dorrivik.yinyuehezou.ui.fragment.home.UserDetailsAct;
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
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.CommentListDialogFra;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.dorrivik.yinyuehezou.view.RecommendListDialogFra;

import java.util.ArrayList;
import java.util.HashMap;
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
 * 合拍，抖音同款,二级样式
 */
public class TikTokSecActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shows one list item per screen height, driven by mViewPagerLayoutManager.
     */
    private RecyclerView rvTiktok;
    private ImageView ivBack, ivShare;
    private LinearLayout llNoData;
    /**
     * Snaps to whole pages and reports init, page selection and page release through
     * OnViewPagerListener.
     */
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private HePaiTikTokSecAdapter mAdapter;
    /**
     * Index in listBeans of the page on screen. It starts at 0, so the first onPageSelected(0)
     * returns early and the first playback comes from onInitComplete instead.
     */
    private int mCurrentPosition = 0;
    /**
     * This same list object is handed to the adapter, so every edit here must be followed by an
     * adapter notify before the rows change. After page 1 loads, index 0 holds the intent's bean.
     */
    private ArrayList<HePaiBean> listBeans = new ArrayList<>();
    /**
     * page is the last requested page, stepped back when a later page fails to load; totalPage
     * comes from each list response.
     */
    private int page = 1, totalPage = 1;
    /**
     * Keeps onPageSelected from starting a second getList while one is in flight. onFailure,
     * onSuccess and onError all clear it.
     */
    private boolean isLoadingMore = false;
    private String type, hepaiIfAudit;//4同城
    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    /**
     * userId is read from preferences with an empty default, so the equals call in
     * hePaiAuthorityJudge always has a non-null receiver.
     */
    public String userId, userPhone, ifYincang, lat, lng, cityId;
    // 是否来自个人页面
    private boolean isFromPersonal = false;
    /**
     * The item the screen was opened with, from the "bean" extra. getList puts it first whenever
     * page 1 is rebuilt.
     */
    private HePaiBean mHePaiBean;

    // 当前滑动到那个合拍
    private HePaiBean mCurrentHePaiBean;

    // 是否为跟拍的合拍
    private boolean isParticipate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_tiktok);
        // Registration is needed for onComment to receive events, and it is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarColor(R.color.black).init();
        rvTiktok = findViewById(R.id.rv_tiktok);
        ivBack = findViewById(R.id.ivBack);
        ivShare= findViewById(R.id.ivShare);
        llNoData = findViewById(R.id.llNoData);
        // Sent unchanged as the list request's type. The value "4" also makes getList add the
        // stored city.
        type = getIntent().getStringExtra("type");
        userId = SharePrefUtil.getString(this, "uid", "");
        mHePaiBean = (HePaiBean) getIntent().getSerializableExtra("bean");
        isFromPersonal = getIntent().getBooleanExtra("fromPersonal", false);
        isParticipate = getIntent().getBooleanExtra("isParticipate", false);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        // The adapter shares listBeans, so getList and the click handlers change rows by editing
        // that list and notifying the adapter.
        mAdapter = new HePaiTikTokSecAdapter(listBeans);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int
                    position) {
                // position is the tapped row's adapter position; listBeans is the adapter's data,
                // so both index the same item.
                HePaiBean data = listBeans.get(position);
                switch (view.getId()) {
                    case R.id.ivAvatar:
                        Bundle bundle = new Bundle();
                        bundle.putString("otherId", data.getAuthorId());
                        // Opens the own-profile screen when the author is the logged-in user,
                        // otherwise the other-user screen; both get the author id as otherId.
                        if (SharePrefUtil.isMine(TikTokSecActivity.this, data.getAuthorId()))
                            ActivitySwitcher.start(TikTokSecActivity.this, MineDetailsAct.class, bundle);
                        else
                            ActivitySwitcher.start(TikTokSecActivity.this, UserDetailsAct.class, bundle);
                        break;
                    case R.id.tv_comment:
                        Bundle comment = new Bundle();
                        comment.putString("hepaiId",data.getId());
                        comment.putInt("type", 1);
                        // The dialog receives the page on screen (mCurrentPosition) rather than
                        // the tapped position. onComment finds the row to update by the position
                        // carried in its event.
                        comment.putInt("position", mCurrentPosition);
                        CommentListDialogFra fra = new CommentListDialogFra();
                        fra.setArguments(comment);
                        fra.show(getSupportFragmentManager(), "comment");
                        break;
                    case R.id.tvLike:
                        doZan(data, position);
                        break;
                    // Recording is not started directly; hePaiAuthorityJudge decides between
                    // opening the editor, applying to join, or only a message.
                    case R.id.rtRecord:
                        hePaiAuthorityJudge(data, position);
                        break;
                    case R.id.tvFocus:
                        doFocus(data, position);
                        break;
                    case R.id.ivYuePu:
                        if(StringUtil.isEmpty(data.getYuepu())){//乐谱为空
                            ToastUtil.show("未上传乐谱");
                        }
                        // Chooses the reader by the first score entry only. For example ["a.pdf",
                        // "b.jpg"] opens the PDF reader with "a.pdf", while ["a.jpg", "b.jpg"]
                        // opens the image reader with the whole list.
                        if (data.getYuepuList()!=null && !data.getYuepuList().isEmpty()){
                            if (data.getYuepuList().get(0).endsWith(".pdf")){
                                Bundle extras = new Bundle();
                                extras.putString("url", data.getYuepuList().get(0));
                                ActivitySwitcher.startFragment(TikTokSecActivity.this, PdfReaderDownFra.class, extras);
                            }else{
                                Bundle extras = new Bundle();
                                // The cast requires getYuepuList() to return an ArrayList
                                // instance; another List type would throw ClassCastException here.
                                extras.putStringArrayList("list", (ArrayList<String>) data.getYuepuList());
                                ActivitySwitcher.startFragment(TikTokSecActivity.this, ImageReaderDownFra.class, extras);
                            }
                        }

                        break;
                    case R.id.tvCollect://收藏
                        doCollect(data, position);
                        break;
                    case R.id.tvTuiJian://推荐
                        Bundle budle = new Bundle();
                        budle.putString("hepaiId",data.getId());
                        RecommendListDialogFra recommendFra = new RecommendListDialogFra();
                        recommendFra.setArguments(budle);
                        recommendFra.show(getSupportFragmentManager(), "recommend");
                        break;
                    case R.id.ivIn:
                        finish();
                        break;
                    case R.id.tvTeam://查看合拍团队
                        Bundle teamBudle = new Bundle();
                        // Passes the whole bean serialized, so the team screen works on a copy and
                        // not on this list's object.
                        teamBudle.putSerializable("data", data);
                        ActivitySwitcher.startFragment(TikTokSecActivity.this, HePaiTeamSecFra.class,
                                teamBudle);
                        break;
                }
            }
        });
        // Vertical orientation makes each swipe up or down move exactly one item.
        mViewPagerLayoutManager = new ViewPagerLayoutManager(TikTokSecActivity.this,
                OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // autoPlayVideo must run first because it sets mCurrentHePaiBean, which
                // addZuijinpingzhong reads for the hepaiId.
                autoPlayVideo(0);
                addZuijinpingzhong();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases only when the page leaving is the current one, so a neighbour being
                // recycled does not stop the playing video.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e("TAG", "---onPageSelected--" + mCurrentPosition + "----position---" + position);
                // Re-selecting the same page returns early, so the video is not restarted and no
                // duplicate view is recorded.
                if (mCurrentPosition == position) return;
                autoPlayVideo(position);
                mCurrentPosition = position;
                // Loads ahead when within three items of the end. For example, with 10 items
                // loaded, page 1 and totalPage 3, reaching index 7 sets the flag, makes page 2 and
                // calls getList, which appends.
                if (mCurrentPosition >= listBeans.size() - 3 && page < totalPage && !isLoadingMore) {
                    isLoadingMore = true;
                    page++;
                    getList();
                }
                // Runs after autoPlayVideo has moved mCurrentHePaiBean to the new page, so the
                // view is recorded for the page now shown.
                addZuijinpingzhong();
            }
        });

        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Checks whether the row scrolling off holds the player whose URL is currently
                // playing, by matching the data source against Jzvd.CURRENT_JZVD.
                Jzvd jzvdStd = view.findViewById(R.id.videoplayer);
                if (jzvdStd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvdStd.jzDataSource != null && jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A fullscreen player is left running, because leaving the list row does not
                    // take it off screen.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // The first request uses page 1, which also inserts mHePaiBean at the head of the list.
        getList();
    }

    /**
     * Takes the player from child 0 of the RecyclerView, which is the first attached view and not
     * the view at position. The bean, however, comes from listBeans at position.
     */
    private void autoPlayVideo(int position) {
        if (rvTiktok != null && rvTiktok.getChildAt(0) != null) {
            JzvdStdTikTok jzvdStd = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);
            HePaiBean data = listBeans.get(position);
            // Set whenever child 0 exists, even when no player view is found. Sharing, downloading
            // and view recording all read this field.
            this.mCurrentHePaiBean = listBeans.get(position);
            if (jzvdStd != null) {
                // An isTripe of "0" selects fill-and-crop, anything else selects the adapter mode.
                // The setter is static, so the choice applies to every JzvdStdTikTok and not just
                // this one.
                if ("0".equals(data.getIsTripe())) {
                    JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                } else {
                    JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                }
                jzvdStd.startVideoAfterPreloading();
            }
        }
    }

    // 添加到最近频众
    private void addZuijinpingzhong() {
        // All callbacks are empty, so this request's failures and results are ignored.
        Map<String, Object> map = new HashMap<>();
        // Reads the uid straight from preferences with a null default, unlike the userId field
        // used by the other requests.
        map.put("uid", SharePrefUtil.getString(TikTokSecActivity.this, "uid", null));
        map.put("hepaiId", mCurrentHePaiBean.getId());
        mOkHttpHelper.post_json(TikTokSecActivity.this, Url.addZuijinpingzhong, map, new BaseCallback<ResultBean>() {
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
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Toggles the like on the server, then mirrors the new state into the bean and the row's like
     * view.
     */
    private void doZan(HePaiBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(TikTokSecActivity.this, Url.setHePaiDianZan, map, new SpotsCallBack<BaseBean>(TikTokSecActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // A result of "0" is treated as success; any other result only shows the server's
                // resultNote.
                if ("0".equals(baseBean.result)) {
                    // getViewByPosition uses the tapped position, so the row must still be bound
                    // for a TextView to come back.
                    TextView tvLike = (TextView) mAdapter.getViewByPosition(rvTiktok, position,
                            R.id.tvLike);
                    if ("0".equals(data.getIfDianzan())) {
                        data.setIfDianzan("1");
                        // The flag and count are flipped together, e.g. "12" becomes "13" when
                        // liking and "12" again when unliking; an empty count counts as 0.
                        data.setDianzanNum((StringUtil.isEmpty(data.getDianzanNum()) ? 0 : Integer.parseInt(data.getDianzanNum())) + 1 + "");
                    } else {
                        data.setIfDianzan("0");
                        // Unliking decrements only when a count string is present; an empty count
                        // stays empty.
                        if (!StringUtil.isEmpty(data.getDianzanNum()))
                            data.setDianzanNum(Integer.parseInt(data.getDianzanNum()) - 1 + "");
                    }
                    tvLike.setSelected("1".equals(data.getIfDianzan()));
                    tvLike.setText(data.getDianzanNum());
                } else {
                    ToastUtil.show(baseBean.resultNote);
                }
                // Posted after every successful response, including ones whose result is not "0".
                EventBus.getDefault().post(new EventDaKaRefresh());
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //收藏
    private void doCollect(HePaiBean data, int position) {
        // Toggles the collect state, following the same request-then-mirror pattern as doZan.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(TikTokSecActivity.this, Url.setHePaiCollection, map, new SpotsCallBack<BaseBean>(TikTokSecActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    TextView tvCollect = (TextView) mAdapter.getViewByPosition(rvTiktok, position,
                            R.id.tvCollect);
                    if ("0".equals(data.getIfCollection())) {
                        data.setIfCollection("1");
                        // Unlike doZan, an empty collect count stays empty when collecting instead
                        // of becoming 1.
                        if (!StringUtil.isEmpty(data.getCollectionNum()))
                            data.setCollectionNum(Integer.parseInt(data.getCollectionNum()) + 1 + "");
                    } else {
                        data.setIfCollection("0");
                        // Skips the decrement at "0", so uncollecting when the count is "0" leaves
                        // it at "0".
                        if (!StringUtil.isEmpty(data.getCollectionNum()) && !"0".equals(data.getCollectionNum()))
                            data.setCollectionNum(Integer.parseInt(data.getCollectionNum()) - 1 + "");
                    }
                    if ("1".equals(data.getIfCollection())) {
                        // The top drawable reflects the flag: the filled icon when collected, the
                        // outline icon when not.
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
                    } else {
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
                    }
                    tvCollect.setText(data.getCollectionNum());
                } else {
                    ToastUtil.show(baseBean.resultNote);
                }
                EventBus.getDefault().post(new EventDaKaRefresh());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Toggles following the item's author and spreads the new flag to every loaded item by the
     * same author.
     */
    private void doFocus(HePaiBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", data.getAuthorId());
        mOkHttpHelper.post_json(TikTokSecActivity.this, Url.setMemberGuanZhu, map, new SpotsCallBack<BaseBean>(TikTokSecActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {

                    String authorId = data.getAuthorId();
                    if ("0".equals(data.getIfGuanzhu())) {
                        data.setIfGuanzhu("1");
                        TextView tvFocus = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvFocus);
                        tvFocus.setText("已关注");
                        // After following, the button is hidden; the text and colour set around it
                        // apply only if it is shown again.
                        tvFocus.setVisibility(View.GONE);
                        tvFocus.setTextColor(Color.parseColor("#333333"));
                        // The row that was tapped is edited directly, and every other item by the
                        // same author is updated and rebound. For example, with author A at
                        // positions 1 and 4, a tap at 1 changes 4 and calls notifyItemChanged(4).
                        for (int j = 0; j < mAdapter.getData().size(); j++) {
                            HePaiBean hePaiBean = mAdapter.getData().get(j);
                            if (StringUtil.isEqual(authorId, hePaiBean.getAuthorId()) && position != j) {
                                hePaiBean.setIfGuanzhu("1");
                                mAdapter.notifyItemChanged(j);
                            }
                        }

                    } else {
                        data.setIfGuanzhu("0");
                        TextView tvFocus = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvFocus);
                        // Unfollowing restores the "+follow" text in red but does not change the
                        // button's visibility.
                        tvFocus.setText("+关注");
                        tvFocus.setTextColor(Color.parseColor("#FF1F34"));
                        for (int j = 0; j < mAdapter.getData().size(); j++) {
                            HePaiBean hePaiBean = mAdapter.getData().get(j);
                            if (StringUtil.isEqual(authorId, hePaiBean.getAuthorId()) && position != j) {
                                hePaiBean.setIfGuanzhu("0");
                                mAdapter.notifyItemChanged(j);
                            }
                        }
                    }
                } else {
                    ToastUtil.show(baseBean.resultNote);
                }
                EventBus.getDefault().post(new EventDaKaRefresh());
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Applies to join an item that requires approval. The server's answer decides whether the
     * local state moves to pending.
     */
    private void doJoin(HePaiBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(TikTokSecActivity.this, Url.applyJoinHePai, map, new SpotsCallBack<BaseBean>(TikTokSecActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // On a non-"0" result the server's note is shown and the local audit state is left
                // unchanged.
                if (!"0".equals(resultBean.result)) {
                    ToastUtil.show(resultBean.resultNote);
                    return;
                }
                ToastUtil.show("申请已提交");
                // Marks the application as pending locally once the server accepts it, so the next
                // tap takes the pending branch instead of submitting again.
                data.setHepaiAuditState("0");
                // Rebinds the row so it reflects the pending state.
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 合拍权限判断
     */
    private void hePaiAuthorityJudge(HePaiBean data, int position) {
        // Items whose grid count is "1" ignore the record button entirely.
        if ("1".equals(data.getGeziSum())) {
            return;
        }
        // Skips the audit check when the item needs no approval or when the user is its author,
        // and goes straight to the editor.
        if ("0".equals(data.getHepaiIfAudit()) || userId.equals(data.getAuthorId())) {//不需要审核或者是自己的视频
            joinHePai(data);
        } else {
            // Audit states: "0" is pending and only shows a message and rebinds, "1" is approved
            // and opens the editor, "2" is rejected and asks before re-applying, and any other
            // value, including null, applies directly.
            if ("0".equals(data.getHepaiAuditState())) {
                ToastUtil.show("已提交合拍申请，待审核");
                data.setHepaiAuditState("0");
                mAdapter.notifyItemChanged(position);
            } else if ("1".equals(data.getHepaiAuditState())) {
                joinHePai(data);
            } else if ("2".equals(data.getHepaiAuditState())) {
                NormalDialog dialog = new NormalDialog(this, "提示", "合拍申请被拒绝，是否再次申请？",
                        "确定", "取消", true);
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // Only the right-hand button re-applies; the left-hand one just closes the
                        // dialog.
                        doJoin(data, position);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog.show();
            } else {
                // Covers items the user has never applied for, which have no audit state yet.
                doJoin(data, position);
            }
        }
    }

    /**
     * 选择合拍
     */
    private void joinHePai(HePaiBean data) {
        // Grid counts "5" and "7" have their own editors; every other count is routed by
        // multiVideoToEdit.
        if ("5".equals(data.getGeziSum())) {
            fiveVideoToEdit(data);
        } else if ("7".equals(data.getGeziSum())) {
            sevenVideoToEdit(data);
        } else {
            multiVideoToEdit(data);
        }
    }

    /**
     * Builds two parallel copies of the item's clips in item order. DataListBean holds the sort
     * parsed to int, and MineVideoBean.ItemsBean keeps it as a string together with the thumbnail.
     */
    private void fiveVideoToEdit(HePaiBean data) {

        Bundle mExtras = new Bundle();
        ArrayList<DataListBean> dataListBeans = new ArrayList<>();
        for (HePaiBean.Item item : data.getItems()) {
            DataListBean dataBean = new DataListBean();
            // Integer.parseInt needs every item's sort to be a numeric string, or
            // NumberFormatException escapes here.
            dataBean.sort = Integer.parseInt(item.getSort());
            dataBean.video = item.getVideo();
            dataBean.memberId = item.getMemberId();
            dataListBeans.add(dataBean);
        }
        ArrayList<MineVideoBean.ItemsBean> mineVideo = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(data.getTitle());
        mineVideoBean.setContent(data.getContent());
        // Carries the score, the metronome settings and the item id into the editor, so the
        // recording can be attached to this item.
        mineVideoBean.setyuepu(data.getYuepu());
        mineVideoBean.setVideo(data.getVideo());
        mineVideoBean.setHePaiId(data.getId());
        mineVideoBean.setYuepuList(data.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(data.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(data.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(data.getJiepaiqiJiepai());
        for (HePaiBean.Item item : data.getItems()) {
            MineVideoBean.ItemsBean mineVideo3 = new MineVideoBean.ItemsBean();
            mineVideo3.setSort(item.getSort());
            mineVideo3.setVideo(item.getVideo());
            mineVideo3.setMemberId(item.getMemberId());
            mineVideo3.setVideoImg(item.getVideoImg());
            mineVideo.add(mineVideo3);
        }
        mineVideoBean.setItems(mineVideo);
        mExtras.putSerializable("mineVideoBean", mineVideoBean);
        mExtras.putSerializable("filelist", dataListBeans);
        // The editor receives both the bean under "mineVideoBean" and the clip list under
        // "filelist".
        ActivitySwitcher.startFragment(TikTokSecActivity.this, VocalFiveFra.class, mExtras);
    }

    /**
     * Builds the same pair of beans as fiveVideoToEdit, but opens the seven-cell editor.
     */
    private void sevenVideoToEdit(HePaiBean data) {
        Bundle mExtras = new Bundle();
        ArrayList<DataListBean> dataListBeans = new ArrayList<>();
        for (HePaiBean.Item item : data.getItems()) {
            DataListBean dataBean = new DataListBean();
            // As in the five-cell case, a non-numeric sort throws here.
            dataBean.sort = Integer.parseInt(item.getSort());
            dataBean.video = item.getVideo();
            dataBean.memberId = item.getMemberId();
            dataListBeans.add(dataBean);
        }
        ArrayList<MineVideoBean.ItemsBean> mineVideo = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(data.getTitle());
        mineVideoBean.setContent(data.getContent());
        mineVideoBean.setyuepu(data.getYuepu());
        mineVideoBean.setVideo(data.getVideo());
        mineVideoBean.setHePaiId(data.getId());
        mineVideoBean.setYuepuList(data.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(data.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(data.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(data.getJiepaiqiJiepai());
        for (HePaiBean.Item item : data.getItems()) {
            MineVideoBean.ItemsBean mineVideo3 = new MineVideoBean.ItemsBean();
            mineVideo3.setSort(item.getSort());
            mineVideo3.setVideo(item.getVideo());
            mineVideo3.setMemberId(item.getMemberId());
            mineVideo3.setVideoImg(item.getVideoImg());
            mineVideo.add(mineVideo3);
        }
        mineVideoBean.setItems(mineVideo);
        mExtras.putSerializable("mineVideoBean", mineVideoBean);
        mExtras.putSerializable("filelist", dataListBeans);
        ActivitySwitcher.startFragment(TikTokSecActivity.this, VocalSevenFra.class, mExtras);
    }

    /**
     * Builds the same pair of beans, then picks the editor from the grid count and the grid type.
     */
    private void multiVideoToEdit(HePaiBean data) {
        Bundle mExtras = new Bundle();
        ArrayList<DataListBean> dataListBeans = new ArrayList<>();
        for (HePaiBean.Item item : data.getItems()) {
            DataListBean dataBean = new DataListBean();
            // The sort must parse as an int here too.
            dataBean.sort = Integer.parseInt(item.getSort());
            dataBean.video = item.getVideo();
            dataBean.memberId = item.getMemberId();
            dataListBeans.add(dataBean);
        }
        mExtras.putSerializable("filelist", dataListBeans);
        ArrayList<MineVideoBean.ItemsBean> mineVideo = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(data.getTitle());
        mineVideoBean.setContent(data.getContent());
        mineVideoBean.setyuepu(data.getYuepu());
        mineVideoBean.setVideo(data.getVideo());
        mineVideoBean.setHePaiId(data.getId());
        mineVideoBean.setYuepuList(data.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(data.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(data.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(data.getJiepaiqiJiepai());
        for (HePaiBean.Item item : data.getItems()) {
            MineVideoBean.ItemsBean mineVideo3 = new MineVideoBean.ItemsBean();
            mineVideo3.setSort(item.getSort());
            mineVideo3.setVideo(item.getVideo());
            mineVideo3.setMemberId(item.getMemberId());
            mineVideo3.setVideoImg(item.getVideoImg());
            mineVideo.add(mineVideo3);
        }
        mineVideoBean.setItems(mineVideo);
        mExtras.putSerializable("mineVideoBean", mineVideoBean);
        // 按格子数进入对应的编辑页
        switch (data.getGeziSum()) {
            // For two cells, any non-empty grid type selects the alternate two-cell layout.
            case "2":
                if (StringUtil.isNoEmpty(data.getGezitype())) {
                    ActivitySwitcher.startFragment(TikTokSecActivity.this,
                            VocalTwoTwoFra.class, mExtras);
                } else {
                    ActivitySwitcher.startFragment(TikTokSecActivity.this,
                            VocalTwoFra.class, mExtras);
                }
                break;
            case "3":
                // For three cells, an empty type gives the default layout, "32" gives one variant
                // and any other type gives the other.
                if (StringUtil.isEmpty(data.getGezitype())) {
                    ActivitySwitcher.startFragment(TikTokSecActivity.this,
                            VocalThreeFra.class, mExtras);
                } else if ("32".equals(data.getGezitype())) {
                    ActivitySwitcher.startFragment(TikTokSecActivity.this,
                            VocalThreeTwoFra.class, mExtras);
                } else {
                    ActivitySwitcher.startFragment(TikTokSecActivity.this,
                            VocalThreeThreeFra.class, mExtras);
                }
                break;

            case "4":
                ActivitySwitcher.startFragment(TikTokSecActivity.this,
                        VocalFourFra.class, mExtras);
                break;
            case "6":
                ActivitySwitcher.startFragment(TikTokSecActivity.this,
                        VocalSixFra.class, mExtras);
                break;
            case "8":
                ActivitySwitcher.startFragment(TikTokSecActivity.this,
                        VocalEightFra.class, mExtras);
                break;
            case "9":
                ActivitySwitcher.startFragment(TikTokSecActivity.this,
                        VocalNineFra.class, mExtras);
                // A grid count with no case here, such as "10", opens no editor and gives no
                // feedback.
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the shared player paused in onPause.
        JzvdStdTikTok.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the screen is covered, so audio does not continue in the
        // background.
        JzvdStdTikTok.goOnPlayOnPause();
        //选中某个item传递出去
        if (listBeans.size() > 0) {
            EventBus.getDefault().post(new EventTikTokItemSelected(listBeans.get(mCurrentPosition).getId(), listBeans.get(mCurrentPosition)));
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the player use the back press first, for example to leave fullscreen, before the
        // activity handles it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home case finishes the activity and then still falls through to the superclass
            // call.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the list page held in page. Page 1 replaces the list and later pages append, and
     * the list view is refreshed on success.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", type);
        // Only type "4" sends the stored city, with an empty default.
        if ("4".equals(type)) {
            map.put("city", SharePrefUtil.getString(this, "city", ""));
        }
        map.put("pageNo", page);
        mOkHttpHelper.post_json(TikTokSecActivity.this, Url.getHePaiList, map, new BaseCallback<ResultListBean<HePaiBean>>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Steps page back after a failed load so the next near-end swipe retries the same
                // page; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                isLoadingMore = false;
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiBean> selfBeanResultBean) {
                isLoadingMore = false;
                // totalPage is refreshed from every successful response and limits the preload
                // check in onPageSelected.
                totalPage = selfBeanResultBean.totalPage;
                if (page == 1) {
                    // A page-1 load rebuilds the list from scratch: the tapped item first, then
                    // whatever the server returned.
                    listBeans.clear();
                    // 第一页先放入点击进来的合拍
                    listBeans.add(mHePaiBean);
                    if (selfBeanResultBean.dataList != null)
                        listBeans.addAll(selfBeanResultBean.dataList);
                } else if (selfBeanResultBean.dataList != null) {
                    listBeans.addAll(selfBeanResultBean.dataList);
                }
                // Shows the empty view and hides the list when nothing is loaded, and the reverse
                // otherwise.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    rvTiktok.setVisibility(View.GONE);
                } else {
                    rvTiktok.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                // Uses a full rebind because page 1 may have replaced every row.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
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
            case R.id.ivShare:
                // Sharing does nothing until a page has been played, because mCurrentHePaiBean is
                // set only in autoPlayVideo.
                if (mCurrentHePaiBean == null) {
                    break;
                }
                // The share fields are global statics in AppConsts, written just before the dialog
                // opens, so they always describe the item on screen.
                AppConsts.SHAREURL = "http://203.0.113.10/h5/#/pages/hepai/hepai?id="+mCurrentHePaiBean.getId();
                AppConsts.SHARETIT = mCurrentHePaiBean.getTitle();
                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                // The image is the item's thumbnail URL with AppConsts.ViDEOEND appended.
                AppConsts.SHAREIMG = mCurrentHePaiBean.getVideoImg() + AppConsts.ViDEOEND;

                HePaiDetailsShareFra shareFra = new HePaiDetailsShareFra();
                shareFra.setDynamicId(mCurrentHePaiBean.getId());
                shareFra.setShowJuBao(true);
                shareFra.setShowDown(true);
                shareFra.setOnMenuItemClick(new HePaiDetailsShareFra.OnMenuItemClick() {
                    @Override
                    public void onItemClick(int pos) {
                        // Menu index 2 starts the storage-permission request that ends in the
                        // video download.
                        if (pos == 2) {
                            requestPermissions();
                        }
                    }
                });
                shareFra.show(getSupportFragmentManager(), "share");
                break;
            case R.id.ivBack:
                finish();

                break;
        }
    }

    private void requestPermissions() {
        // Request code 1005 links this request to pmsSuccess and pmsFail, which carry the same
        // code in their annotations.
        PermissionGen.with(this).addRequestCode(1005)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                        .READ_EXTERNAL_STORAGE)
                .request();
    }

    private void downVideo() {
        // Downloads the item on screen; an empty video URL skips the download silently.
        if (!StringUtil.isEmpty(mCurrentHePaiBean.getVideo()))
            DownloadVideoUtil.downMp4(this, mCurrentHePaiBean.getVideo());
    }

    @PermissionSuccess(requestCode = 1005)
    public void pmsSuccess() {
        // Runs only after PermissionGen reports that both storage permissions were granted.
        downVideo();
    }

    @PermissionFail(requestCode = 1005)
    public void pmsFail() {
        ToastUtil.show("使用此功能需要存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionGen, which calls the method annotated with the matching
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
    }

    //评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventHePaiTikTokComment commentCount) {
        // Uses the position carried by the event, which the comment dialog got from
        // mCurrentPosition, so the row must still be bound for the view to be found.
        TextView tvComment = (TextView) mAdapter.getViewByPosition(rvTiktok, commentCount.position,
                R.id.tv_comment);
        HePaiBean hePaiBean = mAdapter.getData().get(commentCount.position);
        // Adds one to the comment count, treating an empty count as 0; for example "" becomes "1"
        // and "9" becomes "10".
        hePaiBean.setPinglunNum(((StringUtil.isEmpty(hePaiBean.getPinglunNum()) ? 0 : Integer.parseInt(hePaiBean.getPinglunNum()))+1)+"");
        if (!hePaiBean.getPinglunNum().isEmpty() && !"0".equals(hePaiBean.getPinglunNum())) {
            // Counts below 10000 are shown as they are; larger ones are shown in units of ten
            // thousand with one decimal and a "W" suffix, for example 12345 becomes "1.2W".
            if (Integer.parseInt(hePaiBean.getPinglunNum()) < 10000)
                tvComment.setText(hePaiBean.getPinglunNum());
            else
                tvComment.setText(String.format("%.1f", Integer.parseInt(hePaiBean.getPinglunNum()) / 10000f) + "W");
        } else {
            tvComment.setText("0");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no further comment events reach this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
