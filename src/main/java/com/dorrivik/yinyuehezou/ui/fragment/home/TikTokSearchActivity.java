/*
 * Hosts a full-screen vertical pager of HePaiBean videos opened from a search. It shows the bean
 * passed in the intent first, then the results fetched for the intent's keywords, and plays the
 * video in the pager's first attached child as pages settle. Per-item buttons either call network
 * actions (like, collect, follow, join request) that update the bean and its visible view in place
 * on success, or open comment, recommendation, Yuepu and team screens. A tap on rtRecord goes
 * through hePaiAuthorityJudge, which either sends a join request or builds a bundle and opens an
 * editor fragment chosen by getGeziSum and getGezitype. mCurrentPosition is shared state read by
 * the comment dialog arguments, the share button and onPause, and the EventBus registration made
 * in onCreate is released in onDestroy.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.dorrivik.yinyuehezou.bean.EventTikTokItemSelected;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.bean.MineVideoBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.ShareFra;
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
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.CommentListDialogFra;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.dorrivik.yinyuehezou.view.RecommendListDialogFra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener only for ivBack and ivShare; per-row buttons are handled by the
 * adapter's child-click listener set in onCreate.
 */
public class TikTokSearchActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rvTiktok;
    private ImageView ivBack, ivShare;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private HePaiTikTokSecAdapter mAdapter;
    /**
     * Index of the page recorded as playing. It starts at 0 to match the autoPlayVideo(0) call in
     * onInitComplete, so a later onPageSelected(0) for the first page is ignored as a repeat.
     */
    private int mCurrentPosition = 0;
    /**
     * Backing list handed to the adapter by reference, so adapter positions and indices here
     * match. After a successful fetch, index 0 holds the intent's bean and the search results
     * follow.
     */
    private ArrayList<HePaiBean> listBeans = new ArrayList<>();
    private LinearLayout llNoData;
    /**
     * getList replaces the list while this is 1 and appends to it otherwise.
     */
    private int page = 1;
    private String type;
    private ViewAttr attr;
    /**
     * Overwritten with each response's totalPage.
     */
    private int totalPage = 1;
    /**
     * Shared singleton used for every post_json request in this activity.
     */
    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    public String userId;
    public String userPhone;
    public String lng;//当前经度
    public String lat;//当前纬度
    public String keywords;//搜索关键字
    /**
     * Bean passed under the intent key "bean"; getList puts it at index 0 on the first page so the
     * opened video comes before the search results.
     */
    private HePaiBean mHePaiBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiktok);

        // Needed so onComment receives EventHePaiTikTokComment events on the main thread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Makes the bars transparent with light status text, lays content out full screen and
        // hides the navigation bar so the video can fill the display.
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
        // The search text comes from the intent extra "keywords"; the user id is read from shared
        // preferences under "uid" with "" as the default, and is sent as uid in every request.
        keywords = getIntent().getStringExtra("keywords");
        userId = SharePrefUtil.getString(this, "uid", "");
        mHePaiBean = (HePaiBean) getIntent().getSerializableExtra("bean");
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        // The adapter wraps listBeans itself, so changing a bean and then calling a notify method
        // is enough to refresh its row.
        mAdapter = new HePaiTikTokSecAdapter(listBeans);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // position is the tapped row's adapter position and indexes listBeans directly
                // because the adapter holds that same list.
                HePaiBean data = listBeans.get(position);

                switch (view.getId()){
                    case R.id.ivIn:
                        finish();
                        break;

                    case R.id.tv_comment:
                        // The comment dialog receives mCurrentPosition rather than the tapped
                        // position; onComment later finds the row to update by the position
                        // carried in its event.
                        Bundle args2 = new Bundle();
                        args2.putString("hepaiId", data.getId());
                        args2.putInt("type", 1);
                        args2.putInt("position", mCurrentPosition);
                        CommentListDialogFra commentListDialogFra = new CommentListDialogFra();
                        commentListDialogFra.setArguments(args2);
                        commentListDialogFra.show(getSupportFragmentManager(), "comment");
                        break;
                    case R.id.tvLike:
                        // Like, collect and follow pass the tapped position so their callbacks can
                        // look up that row's view after the server replies.
                        doZan(data, position);
                        break;
                    case R.id.tvCollect:
                        doCollect(data, position);
                        break;
                    case R.id.tvFocus: //关注
                        doFocus(data, position);
                        break;

                    case R.id.rtRecord: //合拍点击：免审核或当前用户直接参与合拍，否则按审核状态处理
                        hePaiAuthorityJudge(data,position);
                        break;

                    case R.id.tvTuiJian:
                        RecommendListDialogFra mRecommendFragment;
                        Bundle args = new Bundle();
                        // The recommendation dialog only needs the item's id.
                        args.putString("hepaiId", data.getId());
                        mRecommendFragment = new RecommendListDialogFra();
                        mRecommendFragment.setArguments(args);
                        mRecommendFragment.show(getSupportFragmentManager(), "recommend");
                        break;
                    case R.id.ivYuePu:
                        //查看乐谱
                        if (StringUtil.isEmpty(data.getYuepu())) {
                            ToastUtil.show("未上传乐谱");
                        }

                        // The empty check above only shows a toast and does not break, so a
                        // non-empty getYuepuList still opens a viewer. Only the first entry's
                        // extension is checked: if it ends in ".pdf", just that file opens in
                        // PdfReaderDownFra; otherwise the whole list goes to ImageReaderDownFra.
                        if (data.getYuepuList() != null && !data.getYuepuList().isEmpty()) {
                            if (data.getYuepuList().get(0).endsWith(".pdf")) {
                                //跳转pdf
                                Bundle args1 = new Bundle();
                                args1.putString("url", data.getYuepuList().get(0));
                                ActivitySwitcher.startFragment(TikTokSearchActivity.this, PdfReaderDownFra.class, args1);
                            } else {
                                //跳转到预览图片
                                Bundle args1 = new Bundle();
                                // The cast requires getYuepuList to return an actual ArrayList;
                                // any other List type would throw ClassCastException here.
                                args1.putStringArrayList("list", (ArrayList<String>) data.getYuepuList());
                                ActivitySwitcher.startFragment(TikTokSearchActivity.this, ImageReaderDownFra.class, args1);
                            }
                        }
                        break;
                    case R.id.tvTeam: //详情架构
                        Bundle myTeamBundle = new Bundle();
                        // The team screen receives the whole bean, serialized under "data".
                        myTeamBundle.putSerializable("data", data);
                        ActivitySwitcher.startFragment(TikTokSearchActivity.this, HePaiTeamSecFra.class, myTeamBundle);
                        break;
                }
            }
        });

        // Vertical paging layout; its listener below drives playback as pages are entered,
        // released and selected.
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //进入
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases every player only when the page leaving is the one recorded as playing,
                // so release callbacks for other pages do not stop the current video.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                Log.e("TAG", "---onPageSelected--" + mCurrentPosition + "----position---" + position);
                // A repeat selection of the playing page is skipped so its video is not restarted.
                // Otherwise the new page plays before it is recorded; for example, a swipe from 0
                // to 1 plays index 1 and then sets mCurrentPosition to 1.
                if (mCurrentPosition == position)
                    return;
                autoPlayVideo(position);
                mCurrentPosition = position;
            }
        });
        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // When a row leaves the window and its player holds the URL of Jzvd.CURRENT_JZVD,
                // all videos are released unless that player is in full screen. This stops
                // playback off screen while leaving a full-screen view alone.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // The fetch starts only after the adapter and listeners are attached, so the result can be
        // shown as soon as it arrives.
        getList();

    }

    private void autoPlayVideo(int position) {
        // The view played is always child 0 of the RecyclerView, the first attached view; position
        // is used only to pick the bean whose getIsTripe sets the display type. The paging layout
        // must keep the selected page as the first attached child for the two to match.
        if (rvTiktok == null || rvTiktok.getChildAt(0) == null) {
            return;
        }
        JzvdStdTikTok jzvdStdTikTok = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);
        HePaiBean collageMainListBean = listBeans.get(position);
        if (jzvdStdTikTok != null) {
            // An isTripe of "0" selects FILL_SCROP and any other value, including null,
            // selects ADAPTER; the type is set statically on JzvdStdTikTok before playback starts.
            if ("0".equals(collageMainListBean.getIsTripe())){
                JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            }else {
                JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            }

            jzvdStdTikTok.startVideoAfterPreloading();
        }
    }

    /**
     * Sends a like toggle for the bean's id. A result of "0" means success, after which the local
     * flag and count are flipped in place rather than fetched again.
     */
    private void doZan(HePaiBean data, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(this, Url.setHePaiDianZan, params, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean info) {

                if ("0".equals(info.result)) {

                    // getViewByPosition returns null when the row is not currently bound; the bean
                    // is updated either way.
                    TextView tvLike = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvLike);
                    if ("0".equals(data.getIfDianzan())) {
                        data.setIfDianzan("1");
                        // An empty count is treated as 0, so liking turns "" into "1" and "12"
                        // into "13". Unliking leaves an empty count empty and otherwise subtracts
                        // one, so "1" becomes "0".
                        data.setDianzanNum(((StringUtil.isEmpty(data.getDianzanNum()) ? 0 : Integer.parseInt(data.getDianzanNum())) + 1) + "");
                    } else {
                        data.setIfDianzan("0");
                        if (!StringUtil.isEmpty(data.getDianzanNum()))
                            data.setDianzanNum((Integer.parseInt(data.getDianzanNum()) - 1) + "");
                    }
                    if (tvLike != null) {
                        tvLike.setSelected("1".equals(data.getIfDianzan()));
                        tvLike.setText(data.getDianzanNum());
                    }
                } else {
                    ToastUtil.show(info.resultNote);
                }
            }

            // Network errors leave the bean and the view unchanged.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Follows the same request-then-toggle flow as doZan against the collection endpoint, but
     * shows the state by swapping the top drawable instead of the selected state.
     */
    private void doCollect(HePaiBean data, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(this, Url.setHePaiCollection, params, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean info) {

                if ("0".equals(info.result)) {
                    TextView tvcollect = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvCollect);
                    //是否收藏了
                    if ("0".equals(data.getIfCollection())) {
                        data.setIfCollection("1");
                        // Unlike likes, an empty count stays empty when collecting. When
                        // uncollecting, a count of "0" stays "0" instead of being decremented.
                        if (!StringUtil.isEmpty(data.getCollectionNum())) {
                            data.setCollectionNum((Integer.parseInt(data.getCollectionNum()) + 1) + "");
                        }
                    } else {
                        data.setIfCollection("0");
                        if (!StringUtil.isEmpty(data.getCollectionNum()) && !"0".equals(data.getCollectionNum()))
                            data.setCollectionNum((Integer.parseInt(data.getCollectionNum()) - 1) + "");
                    }
                    if (tvcollect != null) {
                        if ("1".equals(data.getIfCollection())) {
                            tvcollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
                        } else {
                            tvcollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
                        }
                        tvcollect.setText(data.getCollectionNum());
                    }

                } else {
                    ToastUtil.show(info.resultNote);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Follows or unfollows the author, sent as otherId. On success the tapped row's button is
     * updated directly, and every other loaded bean by the same author gets the same flag and is
     * re-bound, so all of that author's pages agree.
     */
    private void doFocus(HePaiBean data, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", data.getAuthorId());
        mOkHttpHelper.post_json(this, Url.setMemberGuanZhu, params, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean info) {

                if ("0".equals(info.result)) {
                    String authorId = data.getAuthorId();//视频作者
                    if ("0".equals(data.getIfGuanzhu())) {
                        data.setIfGuanzhu("1");

                        TextView tvFollow = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvFocus);
                        if (tvFollow != null) {
                            tvFollow.setText("已关注");
                            // On follow, the text and colour are set and then the button is
                            // hidden, so following shows as the button disappearing. Unfollow sets
                            // the text and colour but does not change visibility.
                            tvFollow.setVisibility(View.GONE);
                            tvFollow.setTextColor(Color.parseColor("#333333"));
                        }
                        //其余相同作者的视频更改
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            HePaiBean bean = mAdapter.getData().get(i);
                            // position != i skips the tapped row, whose view was already updated
                            // directly above.
                            if (StringUtil.isEqual(authorId, bean.getAuthorId()) && position != i) {
                                bean.setIfGuanzhu("1");
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                    } else {
                        data.setIfGuanzhu("0");

                        TextView tvFollow = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvFocus);
                        if (tvFollow != null) {
                            tvFollow.setText("+关注");
                            tvFollow.setTextColor(Color.parseColor("#FF1F34"));
                        }
                        //其余相同作者的视频更改
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            HePaiBean bean = mAdapter.getData().get(i);
                            if (StringUtil.isEqual(authorId, bean.getAuthorId()) && position != i) {
                                bean.setIfGuanzhu("0");
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                } else {
                    ToastUtil.show(info.resultNote);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void doJoin(HePaiBean data, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", data.getId());
        // Submits a join request for the item.
        mOkHttpHelper.post_json(this, Url.applyJoinHePai, params, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean info) {
                // A non-"0" result only shows the server's note and leaves the audit state
                // unchanged.
                if (!"0".equals(info.result)) {
                    ToastUtil.show(info.resultNote);
                    return;
                }
                ToastUtil.show("申请已提交");
                // Setting the audit state to "0" makes the next rtRecord tap take the pending
                // branch in hePaiAuthorityJudge instead of sending another request.
                data.setHepaiAuditState("0");
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Decides what a tap on rtRecord does. A getGeziSum of "1" does nothing. If getHepaiIfAudit is
     * "0" or the user is the author, the editor opens directly. Otherwise getHepaiAuditState
     * decides: "0" only shows a toast, "1" opens the editor, "2" asks in a dialog before calling
     * doJoin again, and any other value, including null, calls doJoin.
     */
    private void hePaiAuthorityJudge(HePaiBean hePaiBean, int position) {
        if ("1".equals(hePaiBean.getGeziSum())) {
            return;
        }
        if ("0".equals(hePaiBean.getHepaiIfAudit()) || userId.equals(hePaiBean.getAuthorId())) {  //免审核 | 当前用户
            joinHePai(hePaiBean);
        } else {   //待审核 || 拒绝（重新申请） || 未申请
            if ("0".equals(hePaiBean.getHepaiAuditState())) {
                ToastUtil.show("已提交合拍申请，待审核");
                // The state is already "0" here, so the set and notifyItemChanged only re-bind the
                // row.
                hePaiBean.setHepaiAuditState("0");
                mAdapter.notifyItemChanged(position);
            } else if ("1".equals(hePaiBean.getHepaiAuditState())) {
                joinHePai(hePaiBean);
            } else if ("2".equals(hePaiBean.getHepaiAuditState())) {
                new NormalDialog(this, "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {
                            }

                            // Only the right button sends the request again; OnLeftClick does
                            // nothing beyond the dialog's own handling.
                            @Override
                            public void OnRightClick() {
                                doJoin(hePaiBean, position);
                            }
                        }).show();
            } else {
                doJoin(hePaiBean, position);
            }
        }
    }

    /**
     * Routes by getGeziSum: "5" and "7" have their own builders, and every other value goes to
     * multiVideoToEdit, which chooses among "2", "3", "4", "6", "8" and "9".
     */
    private void joinHePai(HePaiBean data) {
        if ("5".equals(data.getGeziSum())) {
            fiveVideoToEdit(data);
        } else if ("7".equals(data.getGeziSum())) {
            sevenVideoToEdit(data);
        } else {
            multiVideoToEdit(data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player paused in onPause.
        JzvdStdTikTok.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStdTikTok.goOnPlayOnPause();
        // Posts the current page's id and bean to EventBus subscribers. The bounds check skips the
        // post while the list is still empty, for example when pausing before getList has
        // returned.
        if (mCurrentPosition < listBeans.size()) {
            EventBus.getDefault().post(new EventTikTokItemSelected(listBeans.get(mCurrentPosition).getId(), listBeans.get(mCurrentPosition)));
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the player handle back first; Jzvd.backPress returns true when it consumed the
        // press, such as when leaving full screen, and only otherwise does the activity go back.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests up to 100 results matching keywords with pageNo fixed at 1. The callback is a plain
     * BaseCallback, and its error and failure hooks are empty, so a failed request leaves
     * listBeans as it was.
     */
    private void getList() {

        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("keyword", keywords);
        params.put("pageNo", 1);
        params.put("pageSize", 100);
        mOkHttpHelper.post_json(this, Url.getHePaiList, params, new BaseCallback<ResultListBean<HePaiBean>>() {
            @Override
            public void onSuccess(Response response, ResultListBean<HePaiBean> info) {

                totalPage = info.totalPage;

                // On page 1 the intent's bean is placed first, followed by the results when
                // dataList is not null; any other page would append dataList without a null check.
                if (page == 1) {
                    listBeans.clear();
                    listBeans.add(mHePaiBean);
                    if (info.dataList != null)
                        listBeans.addAll(info.dataList);
                } else {
                    listBeans.addAll(info.dataList);
                }
                // Switches between the pager and the empty placeholder based on the list size
                // after the merge.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    rvTiktok.setVisibility(View.GONE);
                } else {
                    rvTiktok.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

                // A full refresh is used because the list may have been cleared and rebuilt.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    /**
     * 5重唱
     */
    private void fiveVideoToEdit(HePaiBean data) {
        // Builds two views of the same getItems: a DataListBean list under "filelist" with numeric
        // sort, video and member id, and a MineVideoBean under "mineVideoBean" that carries the
        // title, content, Yuepu, Jiepaiqi fields and per-item videos with cover images. Then it
        // opens VocalFiveFra.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> list = new ArrayList<>();
        for (HePaiBean.Item item : data.getItems()) {
            DataListBean listBean = new DataListBean();
            // Integer.parseInt throws NumberFormatException for a null or non-numeric sort such as
            // "", which would stop the method before navigation.
            listBean.sort = Integer.parseInt(item.getSort());
            listBean.video = item.getVideo();
            listBean.memberId = item.getMemberId();
            list.add(listBean);
        }

        ArrayList<MineVideoBean.ItemsBean> itemlist = new ArrayList<>();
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
        for (HePaiBean.Item item1 : data.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item1.getSort());
            itemsBean.setVideo(item1.getVideo());
            itemsBean.setMemberId(item1.getMemberId());
            itemsBean.setVideoImg(item1.getVideoImg());
            itemlist.add(itemsBean);
        }
        mineVideoBean.setItems(itemlist);
        bundle.putSerializable("mineVideoBean", mineVideoBean);

        bundle.putSerializable("filelist", list);
        ActivitySwitcher.startFragment(this, VocalFiveFra.class, bundle);

    }


    /**
     * 7重唱
     */
    private void sevenVideoToEdit(HePaiBean data) {
        // Builds the same two bundle entries as fiveVideoToEdit and differs only in opening
        // VocalSevenFra.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> list = new ArrayList<>();
        for (HePaiBean.Item item : data.getItems()) {
            DataListBean listBean = new DataListBean();
            listBean.sort = Integer.parseInt(item.getSort());
            listBean.video = item.getVideo();
            listBean.memberId = item.getMemberId();
            list.add(listBean);
        }

        ArrayList<MineVideoBean.ItemsBean> itemlist = new ArrayList<>();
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
        for (HePaiBean.Item item1 : data.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item1.getSort());
            itemsBean.setVideo(item1.getVideo());
            itemsBean.setMemberId(item1.getMemberId());
            itemsBean.setVideoImg(item1.getVideoImg());
            itemlist.add(itemsBean);
        }
        mineVideoBean.setItems(itemlist);
        bundle.putSerializable("mineVideoBean", mineVideoBean);

        bundle.putSerializable("filelist", list);
        ActivitySwitcher.startFragment(this, VocalSevenFra.class, bundle);

    }

    /**
     * 多重唱
     */
    private void multiVideoToEdit(HePaiBean data) {
        // Builds the same "filelist" and "mineVideoBean" entries as the other builders, then picks
        // the editor from getGeziSum and getGezitype.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> list = new ArrayList<>();
        for (HePaiBean.Item item : data.getItems()) {
            DataListBean listBean = new DataListBean();
            listBean.sort = Integer.parseInt(item.getSort());
            listBean.video = item.getVideo();
            listBean.memberId = item.getMemberId();
            list.add(listBean);
        }
        bundle.putSerializable("filelist", list);
        ArrayList<MineVideoBean.ItemsBean> itemlist = new ArrayList<>();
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
        for (HePaiBean.Item item1 : data.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item1.getSort());
            itemsBean.setVideo(item1.getVideo());
            itemsBean.setMemberId(item1.getMemberId());
            itemsBean.setVideoImg(item1.getVideoImg());
            itemlist.add(itemsBean);
        }
        mineVideoBean.setItems(itemlist);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        // A switch on a String throws NullPointerException when getGeziSum is null, and a value
        // outside the listed cases, such as "10", opens nothing.
        switch (data.getGeziSum()) {
            case "2":
                // For "2", any non-empty Gezitype opens VocalTwoTwoFra. For "3", an empty Gezitype
                // opens VocalThreeFra, exactly "32" opens VocalThreeTwoFra, and any other value
                // opens VocalThreeThreeFra.
                if (StringUtil.isNoEmpty(data.getGezitype())) {
                    ActivitySwitcher.startFragment(this, VocalTwoTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(this, VocalTwoFra.class, bundle);
                }
                break;
            case "3":
                if (StringUtil.isEmpty(data.getGezitype())) {
                    ActivitySwitcher.startFragment(this, VocalThreeFra.class, bundle);
                } else if ("32".equals(data.getGezitype())) {
                    ActivitySwitcher.startFragment(this, VocalThreeTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(this, VocalThreeThreeFra.class, bundle);
                }
                break;
            case "4":
                //4格配比
                ActivitySwitcher.startFragment(this, VocalFourFra.class, bundle);
                break;
            case "6":
                //6格配比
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                // Guards against an empty list, where mCurrentPosition 0 would be out of range.
                if (mCurrentPosition >= listBeans.size()) {
                    break;
                }
                HePaiBean blockChainDetailsBean = listBeans.get(mCurrentPosition);
                // Share data is passed through static fields on AppConsts, which are written
                // before ShareFra is shown. The link ends with the current bean's id, and the
                // image is the cover URL with AppConsts.ViDEOEND appended.
                AppConsts.SHAREURL = "http://203.0.113.10/h5/#/pages/hepai/hepai?id=" + blockChainDetailsBean.getId();
                AppConsts.SHARETIT = blockChainDetailsBean.getNickname();
                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                AppConsts.SHAREIMG = blockChainDetailsBean.getVideoImg() + AppConsts.ViDEOEND;
                new ShareFra().show(getSupportFragmentManager(), "share");
                break;
        }
    }

    /**
     * 评论数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventHePaiTikTokComment event) {
        // Adds one to the comment count of the row named by the event's position and shows it.
        // Counts of 10000 or more are written in units of ten thousand with one decimal and a W
        // suffix, so 12345 becomes "1.2W" and 9999 stays "9999". The row must be bound on screen,
        // since the view from getViewByPosition is used without a null check.
        TextView textView = (TextView) mAdapter.getViewByPosition(rvTiktok, event.position, R.id.tv_comment);
        HePaiBean commentNumBean = mAdapter.getData().get(event.position);
        commentNumBean.setPinglunNum(((StringUtil.isEmpty(commentNumBean.getPinglunNum()) ? 0 : Integer.parseInt(commentNumBean.getPinglunNum())) + 1) + "");
        if (!commentNumBean.getPinglunNum().isEmpty() && !"0".equals(commentNumBean.getPinglunNum())) {
            if (Integer.parseInt(commentNumBean.getPinglunNum()) < 10000) {
                textView.setText(commentNumBean.getPinglunNum());
            } else {
                float number = Integer.parseInt(commentNumBean.getPinglunNum()) / 10000f;
                // String.format uses the default locale, so the decimal separator follows the
                // device's locale.
                textView.setText(String.format("%.1f", number) + "W");
            }
        } else {
            textView.setText("0");
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed activity no longer receives
        // comment events.
        EventBus.getDefault().unregister(this);
    }

}
