/*
 * Shows a vertically paged, one-item-per-screen feed of HePaiBean entries for the user given by
 * otherId. The bean passed in under "bean" is always item 0, followed by pages from
 * Url.getOtherHepaiPage. ViewPagerLayoutManager callbacks start playback through autoPlayVideo and
 * ask getList for the next page when the user nears the end; page, totalPage and isLoadingMore
 * keep that paging consistent. Child clicks either send a request whose success changes the bean
 * and patches the visible row, or open an editor fragment chosen by getGeziSum. EventBus is
 * registered in onCreate and unregistered in onDestroy so that onComment can update comment
 * counts.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * @describe 抖音布局 （达人页合拍跳转）
 */
public class TikTokUserReleaseJoinActivity extends AppCompatActivity implements View.OnClickListener{

    private RecyclerView rvTiktok;
    private HePaiTikTokSecAdapter mAdapter;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    /**
     * Index into listBeans of the page last handled by onPageSelected. It starts at 0, so the
     * selection of page 0 is ignored there and the first video is started from onInitComplete
     * instead. Share, delete, download and the comment dialog all act on this index rather than on
     * a clicked position.
     */
    private int mCurrentPosition = 0;
    /**
     * Backing list shared with mAdapter, which is built on this same instance. Appending here and
     * calling notifyDataSetChanged is how new pages reach the screen, and click handlers read
     * beans from it by adapter position.
     */
    private ArrayList<HePaiBean> listBeans=new ArrayList<>();
    /**
     * Entry item from the intent. It is inserted at index 0 each time page 1 loads, ahead of the
     * server's items.
     */
    private HePaiBean mHePaiBean;
    private ImageView ivBack, ivShare;
    private LinearLayout llNoData;
    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    /**
     * userId comes from preferences key "uid" and defaults to "", so it is never null when
     * compared in hePaiAuthorityJudge. otherId and type are sent unchanged as request parameters
     * by getList.
     */
    public String otherId, userId;
    private String type;
    /**
     * page is the page most recently requested and totalPage is taken from the last successful
     * response. Both start at 1, so no further page is requested until a response reports more
     * than one page.
     */
    private int page = 1, totalPage = 1;
    /**
     * Set when a next-page request starts and cleared on success, failure or error, so fast
     * swiping near the end cannot send overlapping requests for the same page.
     */
    private boolean isLoadingMore = false;
    private ViewAttr attr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiktok);
        // Registration happens before any request or dialog can post events, and is balanced by
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Transparent, full-screen system bars with light status icons and a hidden navigation bar
        // let the video fill the whole screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentBar()
                .keyboardEnable(true)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();

        rvTiktok = (RecyclerView) findViewById(R.id.rv_tiktok);
        ivBack = findViewById(R.id.ivBack);
        ivShare = findViewById(R.id.ivShare);
        llNoData = findViewById(R.id.llNoData);
        type = getIntent().getStringExtra("type");
        userId = SharePrefUtil.getString(this, "uid", "");
        otherId = getIntent().getStringExtra("otherId");
        // Whatever this extra holds becomes the first element of the list once page 1 arrives.
        mHePaiBean = (HePaiBean) getIntent().getSerializableExtra("bean");

        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // 2.设置适配器
        mAdapter = new HePaiTikTokSecAdapter(listBeans);
        // The position is an adapter position. Because the adapter shares listBeans, the same
        // index gives the bound bean.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HePaiBean bean = listBeans.get(position);
                switch (view.getId()) {
                    case R.id.ivIn:
                        finish();
                        break;
                    case R.id.tvFocus:
                        doFocus(bean, position);
                        break;
                    // Opens HePaiTeamSecFra with the whole bean under key "data".
                    case R.id.tvTeam:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", bean);
                        ActivitySwitcher.startFragment(TikTokUserReleaseJoinActivity.this, HePaiTeamSecFra.class, bundle);
                        break;
                    // The record button never opens an editor directly; hePaiAuthorityJudge first
                    // decides between editing, applying, re-applying or only showing a notice.
                    case R.id.rtRecord:
                        hePaiAuthorityJudge(bean, position);
                        break;
                    case R.id.tvLike:
                        doZan(bean, position);
                        break;
                    case R.id.tvCollect:
                        doCollect(bean, position);
                        break;

                    // The dialog gets the item id, type 1 and mCurrentPosition, which is the page
                    // on screen rather than the clicked position.
                    case R.id.tv_comment:
                        Bundle b = new Bundle();
                        b.putString("hepaiId", bean.getId());
                        b.putInt("type", 1);
                        b.putInt("position", mCurrentPosition);
                        CommentListDialogFra hePaiCommentFra = new CommentListDialogFra();
                        hePaiCommentFra.setArguments(b);
                        hePaiCommentFra.show(getSupportFragmentManager(), "comment");
                        break;
                    case R.id.tvTuiJian:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("hepaiId", bean.getId());
                        RecommendListDialogFra recommendListDialogFra = new RecommendListDialogFra();
                        recommendListDialogFra.setArguments(bundle1);
                        recommendListDialogFra.show(getSupportFragmentManager(), "recommend");
                        break;
                    // The empty-getYuepu toast and the viewer launch are independent checks, so
                    // both can happen. The viewer is picked from the first entry of getYuepuList:
                    // a name ending in ".pdf" opens PdfReaderDownFra with that one URL, and
                    // anything else passes the whole list to ImageReaderDownFra. The cast requires
                    // the list to be an ArrayList at runtime.
                    case R.id.ivYuePu:
                        if (StringUtil.isEmpty(bean.getYuepu())) {
                            ToastUtil.show("未上传乐谱");
                        }
                        if (bean.getYuepuList() != null && !bean.getYuepuList().isEmpty()) {
                            Bundle bp = new Bundle();
                            if (bean.getYuepuList().get(0).endsWith(".pdf")) {
                                bp.putString("url", bean.getYuepuList().get(0));
                                ActivitySwitcher.startFragment(TikTokUserReleaseJoinActivity.this, PdfReaderDownFra.class, bp);
                            } else {
                                bp.putStringArrayList("list", (ArrayList<String>) bean.getYuepuList());
                                ActivitySwitcher.startFragment(TikTokUserReleaseJoinActivity.this, ImageReaderDownFra.class, bp);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The vertical ViewPagerLayoutManager snaps one item per screen and reports init, release
        // and selection through the listener below.
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);

        // 3.设置滑动监听
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放第一条--注意，当数据只有一条时，不会触发onPageSelected！
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e("TAG", "---onPageSelected--" + mCurrentPosition + "----position---" + position);
                if (mCurrentPosition == position) {
                    return;
                }
                autoPlayVideo(position);
                mCurrentPosition = position;
                //触发加载更多
                if (mCurrentPosition >= listBeans.size() - 3) {
                    if (page < totalPage && !isLoadingMore) {
                        isLoadingMore = true;
                        page++;
                        getList();
                    }
                }
            }
        });
        //正在播放的条目移出窗口时释放播放器（全屏时除外）
        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null
                        && Jzvd.CURRENT_JZVD != null
                        && jzvd.jzDataSource != null
                        && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                        && Jzvd.CURRENT_JZVD != null
                        && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos();
                }
            }
        });
        // Initial load of page 1. It replaces listBeans with the entry bean plus the first server
        // page.
        getList();
    }
    /**
     * The player is taken from the first attached child of the RecyclerView, not from the
     * position. position only picks the bean whose getIsTripe sets the display mode. The method
     * returns quietly when no child is attached yet.
     */
    private void autoPlayVideo(int position) {
        if (rvTiktok == null || rvTiktok.getChildAt(0) == null) {
            return;
        }
        // 不加此判断会因为attach与detach的交替出现而出现空指针
        JzvdStdTikTok jzvd = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);
        HePaiBean bean = listBeans.get(position);
        if (jzvd != null) {
            // getIsTripe "0" selects the fill-and-crop display type, and any other value,
            // including null, selects the adapting type. The type is set on the JzvdStdTikTok
            // class before playback starts.
            if ("0".equals(bean.getIsTripe())) {
                JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            } else {
                JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            }
            jzvd.startVideoAfterPreloading();
        }
    }

    private void doZan(HePaiBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());
        // Only onSuccess acts. Failure and error callbacks are empty, so a failed request leaves
        // the bean and the row unchanged and shows nothing to the user.
        mOkHttpHelper.post_json(this, Url.setHePaiDianZan, map, new BaseCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    // Local like state and count change only after the server returns result "0".
                    // The count is kept as a string and moved by one, e.g. "12" becomes "13" on
                    // like and "11" on unlike; an empty count counts as 0.
                    TextView textView = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvLike);

                    if ("0".equals(data.getIfDianzan())) {
                        data.setIfDianzan("1");
                        data.setDianzanNum((StringUtil.isEmpty(data.getDianzanNum()) ? 0 : Integer.parseInt(data.getDianzanNum())) + 1 + "");
                    } else {
                        data.setIfDianzan("0");
                        if (!StringUtil.isEmpty(data.getDianzanNum()))
                            data.setDianzanNum(Integer.parseInt(data.getDianzanNum()) - 1 + "");
                    }
                    if (textView != null) {
                        textView.setSelected("1".equals(data.getIfDianzan()));
                        textView.setText(data.getDianzanNum());
                    }
                } else {
                    ToastUtil.show(baseBean.resultNote);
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

    /**
     * Toggles the collection state through Url.setHePaiCollection. The bean and the row icon
     * change only when result is "0"; otherwise the server's resultNote is shown.
     */
    private void doCollect(HePaiBean data, int position) {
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
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    TextView textView = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvCollect);

                    // Counting rules differ from doZan: an empty count is left empty on collect,
                    // and uncollect skips both empty and "0", so "0" stays "0" instead of becoming
                    // "-1". For example, "5" becomes "6" on collect and "4" on uncollect.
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
                    // The top compound drawable is swapped between the collected and uncollected
                    // icons, and the text shows the updated count.
                    if (textView != null) {
                        if ("1".equals(data.getIfCollection())) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
                        } else {
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
                        }

                        textView.setText(data.getCollectionNum());
                    }

                } else {
                    ToastUtil.show(baseBean.resultNote);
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

    /**
     * Follows or unfollows the item's author through Url.setMemberGuanZhu, sending the current uid
     * as "uid" and the author id as "otherId". On result "0" the clicked row's tvFocus view is
     * patched directly. Every other loaded item by the same author then gets the same getIfGuanzhu
     * value and is rebound.
     */
    private void doFocus(HePaiBean data, int position) {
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
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    String authorId = data.getAuthorId();
                    //布局，刷新刷这一条
                    if ("0".equals(data.getIfGuanzhu())) {
                        data.setIfGuanzhu("1");
                        TextView textView = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvFocus);
                        if (textView != null) {
                            // After a follow the button is hidden; the text and colour are still
                            // set on the view.
                            textView.setText("已关注");
                            textView.setVisibility(View.GONE);
                            textView.setTextColor(Color.parseColor("#333333"));
                        }
                        //列表，刷新同一作者的其他条目
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            HePaiBean homeHePaiItemBean = mAdapter.getData().get(i);
                            // The clicked position is skipped because its view was already patched
                            // above; rebinding it would redo that work.
                            if (StringUtil.isEqual(authorId, homeHePaiItemBean.getAuthorId()) && position != i) {
                                homeHePaiItemBean.setIfGuanzhu("1");
                                mAdapter.notifyItemChanged(i);
                            }
                        }

                    } else {
                        data.setIfGuanzhu("0");
                        TextView textView = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvFocus);
                        if (textView != null) {
                            textView.setText("+关注");
                            textView.setTextColor(Color.parseColor("#FF1F34"));
                        }
                        //列表，刷新同一作者的其他条目
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            HePaiBean homeHePaiItemBean = mAdapter.getData().get(i);
                            if (StringUtil.isEqual(authorId, homeHePaiItemBean.getAuthorId()) && position != i) {
                                homeHePaiItemBean.setIfGuanzhu("0");
                                mAdapter.notifyItemChanged(i);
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

            @Override
            public void onResponse(Response response) {

            }

        });
    }


    /**
     * Submits a join application for the item through Url.applyJoinHePai. Only result "0" changes
     * local state.
     */
    private void doJoin(HePaiBean data, int position) {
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
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    ToastUtil.show("申请已提交");
                    // "0" is the audit state that hePaiAuthorityJudge treats as pending. Rebinding
                    // the row lets the adapter show the pending state, and the next tap only shows
                    // the pending notice.
                    data.setHepaiAuditState("0");
                    mAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(baseBean.resultNote);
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

    /**
     * Decision table: getGeziSum "1" does nothing. If getHepaiIfAudit is "0", or the current user
     * is the author, joinHePai runs at once. Otherwise the audit state decides: "0" shows the
     * pending notice, "1" joins, "2" asks before applying again, and any other value, including
     * null or empty, sends an application immediately.
     */
    private void hePaiAuthorityJudge(final HePaiBean hePaiBean, final int position) {
        if ("1".equals(hePaiBean.getGeziSum())) { //一格的合拍不做跳转
            return;
        }
        if ("0".equals(hePaiBean.getHepaiIfAudit()) || userId.equals(hePaiBean.getAuthorId())) { //发布者也可以合拍
            joinHePai(hePaiBean);
        } else {
            if ("0".equals(hePaiBean.getHepaiAuditState())) { //已提交合拍申请，待审核
                ToastUtil.show("已提交合拍申请，待审核");
                // The state is already "0" here. Rebinding the row refreshes its display without
                // changing data.
                hePaiBean.setHepaiAuditState("0");
                mAdapter.notifyItemChanged(position);
            } else if ("1".equals(hePaiBean.getHepaiAuditState())) { //申请已被同意,进行合拍
                joinHePai(hePaiBean);
            } else if ("2".equals(hePaiBean.getHepaiAuditState())) { //申请已被拒绝，再次申请
                // Only the right-hand confirm button calls doJoin. The left button closes the
                // dialog with no request.
                NormalDialog normalDialog = new NormalDialog(this, "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        doJoin(hePaiBean, position);
                    }

                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
            } else {
                doJoin(hePaiBean, position);
            }
        }
    }

    /**
     * Counts "5" and "7" have their own builders. Every other count, including null, goes to
     * multiVideoToEdit, which dispatches on the count again.
     */
    private void joinHePai(HePaiBean bean) {
        if ("5".equals(bean.getGeziSum())) {
            fiveVideoToEdit(bean);
        } else if ("7".equals(bean.getGeziSum())) {
            sevenVideoToEdit(bean);
        } else {
            multiVideoToEdit(bean);
        }
    }

    /**
     * 5格合拍去编辑
     */
    private void fiveVideoToEdit(HePaiBean bean) {
        Bundle bundle = new Bundle();

        ArrayList<DataListBean> list = new ArrayList();
        for (HePaiBean.Item item : bean.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(item.getSort());
            dataListBean.video = item.getVideo();
            dataListBean.memberId = item.getMemberId();
            list.add(dataListBean);
        }
        ArrayList<MineVideoBean.ItemsBean> itemsBeans = new ArrayList<>();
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

        for (HePaiBean.Item item : bean.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());

            itemsBeans.add(itemsBean);
        }
        mineVideoBean.setItems(itemsBeans);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", list); //已合拍的片段，需要回放

        ActivitySwitcher.startFragment(this, VocalFiveFra.class, bundle);
    }

    /**
     * 7格合拍去编辑
     */
    private void sevenVideoToEdit(HePaiBean bean) {
        Bundle bundle = new Bundle();

        ArrayList<DataListBean> list = new ArrayList();
        for (HePaiBean.Item item : bean.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(item.getSort());
            dataListBean.video = item.getVideo();
            dataListBean.memberId = item.getMemberId();
            list.add(dataListBean);
        }
        ArrayList<MineVideoBean.ItemsBean> itemsBeans = new ArrayList<>();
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

        for (HePaiBean.Item item : bean.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());

            itemsBeans.add(itemsBean);
        }
        mineVideoBean.setItems(itemsBeans);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", list); //已合拍的片段，需要回放

        ActivitySwitcher.startFragment(this, VocalSevenFra.class, bundle);
    }

    /**
     * 多格合拍去编辑
     */
    private void multiVideoToEdit(HePaiBean bean) {
        Bundle bundle = new Bundle();

        ArrayList<DataListBean> list = new ArrayList();
        for (HePaiBean.Item item : bean.getItems()) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(item.getSort());
            dataListBean.video = item.getVideo();
            dataListBean.memberId = item.getMemberId();
            list.add(dataListBean);
        }
        bundle.putSerializable("filelist", list); //已合拍的片段，需要回放

        ArrayList<MineVideoBean.ItemsBean> itemsBeans = new ArrayList<>();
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

        for (HePaiBean.Item item : bean.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());

            itemsBeans.add(itemsBean);
        }
        mineVideoBean.setItems(itemsBeans);
        bundle.putSerializable("mineVideoBean", mineVideoBean);

        // Routing: "2" opens VocalTwoTwoFra when getGezitype is non-empty, otherwise VocalTwoFra.
        // "3" opens VocalThreeFra when getGezitype is empty, VocalThreeTwoFra for "32", and
        // VocalThreeThreeFra for any other type. "4", "6", "8" and "9" each have one fragment. Any
        // other count opens nothing. A String switch needs getGeziSum to be non-null.
        switch (bean.getGeziSum()) {
            case "2":
                if (StringUtil.isNoEmpty(bean.getGezitype())) {
                    ActivitySwitcher.startFragment(this, VocalTwoTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(this, VocalTwoFra.class, bundle);
                }
                break;
            case "3":
                if (StringUtil.isEmpty(bean.getGezitype())) {
                    ActivitySwitcher.startFragment(this, VocalThreeFra.class, bundle);
                } else {
                    if ("32".equals(bean.getGezitype())) {
                        ActivitySwitcher.startFragment(this, VocalThreeTwoFra.class, bundle);
                    } else {
                        ActivitySwitcher.startFragment(this, VocalThreeThreeFra.class, bundle);
                    }
                }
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

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback paused by goOnPlayOnPause when the activity left the foreground.
        JzvdStdTikTok.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused first. The current item's id and bean are then posted as
        // EventTikTokItemSelected. The bounds check skips the post while the list is still empty,
        // for example when the activity pauses before page 1 arrives.
        JzvdStdTikTok.goOnPlayOnPause();
        if (mCurrentPosition < listBeans.size()) {
            EventBus.getDefault().post(new EventTikTokItemSelected(listBeans.get(mCurrentPosition).getId(), listBeans.get(mCurrentPosition)));
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, for example to leave full screen, the activity
        // stays open.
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
     * Requests one page of the other user's list with uid, otherId, type and the current page
     * number. The same callback handles both the first load and later appended pages.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", otherId);
        map.put("type", type);
        map.put("pageNo", page);
        mOkHttpHelper.post_json(this, Url.getOtherHepaiPage, map, new BaseCallback<ResultListBean<HePaiBean>>() {

            @Override
            public void onBeforeRequest(Request request) {

            }


            @Override
            public void onFailure(Request request, Exception e) {
                // Rolling page back means the next threshold crossing requests the same page
                // again. For example, if a request for page 3 fails, page returns to 2 and the
                // next trigger asks for 3. Clearing isLoadingMore allows that retry.
                if (page > 1) {
                    page--;
                }
                isLoadingMore = false;
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiBean> resultListBean) {
                // totalPage is refreshed on every success, so a later response can lengthen or
                // shorten paging. Page 1 rebuilds the list as the entry bean followed by the
                // server items, and later pages only append. A null dataList adds nothing.
                isLoadingMore = false;
                totalPage = resultListBean.totalPage;
                if (page == 1) {
                    listBeans.clear();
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
                // A full rebind, since page 1 replaces the contents and later pages append at an
                // offset the adapter is not told.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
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
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                // Share acts on the page on screen. The guard does nothing while the list is
                // shorter than mCurrentPosition + 1, for example before the first load.
                if (mCurrentPosition >= listBeans.size()) {
                    break;
                }
                HePaiBean bean = listBeans.get(mCurrentPosition);

                // The share dialog reads its content from these static AppConsts fields, so they
                // are set before it is shown. The image is the item's video image with
                // AppConsts.ViDEOEND appended.
                AppConsts.SHAREURL = "http://203.0.113.10/h5/#/pages/hepai/hepai?id=" + bean.getId();
                AppConsts.SHARETIT = bean.getNickname();
                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                AppConsts.SHAREIMG = bean.getVideoImg() + AppConsts.ViDEOEND;
                HePaiDetailsShareFra hePaiDetailsShareFra = new HePaiDetailsShareFra();
                hePaiDetailsShareFra.setDynamicId(bean.getId());
                // Menu entries depend on SharePrefUtil.isMine(otherId). On one's own list the
                // delete and permission entries show and report is hidden; on another user's list
                // only report shows. Download is always offered.
                hePaiDetailsShareFra.setShowJuBao(!SharePrefUtil.isMine(this, otherId));
                hePaiDetailsShareFra.setShowDown(true);
                hePaiDetailsShareFra.setShowDelete(SharePrefUtil.isMine(this, otherId));
                hePaiDetailsShareFra.setShowAuth(SharePrefUtil.isMine(this, otherId));
                hePaiDetailsShareFra.setOnMenuItemClick(new HePaiDetailsShareFra.OnMenuItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        // Menu positions 1, 2 and 3 map to the permission dialog, download and
                        // delete. Other positions do nothing here.
                        switch (position) {
                            // AuthorityFra gets the uid, the item id and its current audit and
                            // hidden flags as strings.
                            case 1: //权限调整
                                Bundle bundle = new Bundle();
                                bundle.putString("uid", userId);
                                bundle.putString("hepaiId", bean.getId());
                                bundle.putString("hepaiIfAudit", bean.getHepaiIfAudit());
                                bundle.putString("ifYincang", bean.getIfYincang());
                                AuthorityFra authorityFra = new AuthorityFra();
                                authorityFra.setArguments(bundle);
                                authorityFra.show(getSupportFragmentManager(), "auth");
                                break;
                            case 2: //下载视频
                                // Download never starts directly; it waits for the storage
                                // permission result delivered to pmsSuccess or pmsFail.
                                requestPermissions();
                                break;
                            case 3: //删除
                                NormalDialog normalDialog = new NormalDialog(TikTokUserReleaseJoinActivity.this, "提示", "请确认是否删除此合拍", "确定", "取消", true);
                                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                    @Override
                                    public void OnRightClick() {
                                        // Deletion runs only after the user confirms with the
                                        // right-hand button.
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
                hePaiDetailsShareFra.show(getSupportFragmentManager(), "share");
                break;
            default:
                break;
        }
    }

    private void requestPermissions() {
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    /**
     * Reads mCurrentPosition when the permission result arrives, so it downloads the item on
     * screen at that moment. Items with an empty video URL are skipped.
     */
    private void downVideo() {
        if (!StringUtil.isEmpty(listBeans.get(mCurrentPosition).getVideo())) {
            DownloadVideoUtil.downMp4(this, listBeans.get(mCurrentPosition).getVideo());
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
        // Forwarding the raw result to PermissionGen is what invokes the annotated pmsSuccess and
        // pmsFail methods.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Deletes the item at mCurrentPosition through Url.deleteHepai. onSuccess shows the server
     * note, posts EventMineVideoRefresh for subscribers and closes the activity. The error
     * callback is empty.
     */
    private void deleteHePai() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", listBeans.get(mCurrentPosition).getId());

        OkHttpHelper.getInstance().post_json(this, Url.deleteHepai, map, new SpotsCallBack<ResultBean>(this) {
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
     * 评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventHePaiTikTokComment event) {
        // event.position is used directly as an adapter index, both to find the visible comment
        // view and to get the bean.
        TextView tvComment = (TextView) mAdapter.getViewByPosition(rvTiktok, event.position, R.id.tv_comment);
        HePaiBean hePaiBean = mAdapter.getData().get(event.position);

        // Increments the comment count, with an empty count treated as 0, so "" becomes "1" and
        // "41" becomes "42".
        hePaiBean.setPinglunNum(((StringUtil.isEmpty(hePaiBean.getPinglunNum()) ? 0 : Integer.parseInt(hePaiBean.getPinglunNum())) + 1) + "");
        if (hePaiBean.getPinglunNum().isEmpty() || "0".equals(hePaiBean.getPinglunNum())) {
            tvComment.setText("0");
        } else {
            // Counts below 10000 are shown as-is. Larger ones are divided by 10000, formatted with
            // one decimal in the default locale and suffixed with "W", so 12345 shows "1.2W" and
            // 10000 shows "1.0W".
            if (Integer.parseInt(hePaiBean.getPinglunNum()) < 10000) {
                tvComment.setText(hePaiBean.getPinglunNum());
            } else {
                String percent = String.format("%.1f", (float) Integer.parseInt(hePaiBean.getPinglunNum()) / 10000);
                tvComment.setText(percent + "W");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so EventBus keeps no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
