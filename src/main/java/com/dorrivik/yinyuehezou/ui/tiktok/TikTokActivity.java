/*
 * Shows a full-screen vertical pager of ensemble videos that plays the visible page's video and
 * lets the user like, collect, follow, comment on, share and join each one. onCreate reads the
 * intent extras, builds the adapter over listBeans and connects a ViewPagerLayoutManager; its page
 * callbacks start playback and request further pages through getList. page, totalPage and
 * isLoadingMore control paging, and mCurrentPosition tracks the shown page for sharing, comment
 * dialogs and the pause event. Each action posts to the server and, on a "0" result, changes the
 * bean in place and then updates the visible row's view directly. EventBus registration runs from
 * onCreate to onDestroy: it receives comment events and posts the selected item on pause.
 */
package com.dorrivik.yinyuehezou.ui.tiktok;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventCommentRefreshItem;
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
import com.dorrivik.yinyuehezou.ui.fragment.dialog.ShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalEightFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFiveFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFourFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalNineFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSevenFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSixFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoFra;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.CommentDialogFra;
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
 * Hosts the pager and handles ivBack and ivShare clicks itself, while the row buttons go through
 * the adapter's child-click listener.
 */
public class TikTokActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rvTiktok;
    private ImageView ivBack;
    private ImageView ivShare;
    private LinearLayout llNoData;

    private TikTokRecyclerViewSecAdapter mAdapter;

    private ViewPagerLayoutManager mViewPagerLayoutManager;

    /**
     * Index of the page that is currently playing. It starts at 0, so the first onPageSelected(0)
     * returns early and the first video is started by onInitComplete instead.
     */
    private int mCurrentPosition = 0;

    /**
     * Item received in the intent. Each page-1 load puts it at index 0, so the pager opens on it
     * before the items loaded from the server.
     */
    private HePaiBean mHePaiBean;

    private ViewAttr attr;

    private CommentDialogFra commentDialogFra;
    private String type;
    /**
     * Same list instance the adapter was built on, so changing it and calling notifyDataSetChanged
     * is enough to refresh the pager.
     */
    private ArrayList<HePaiBean> listBeans = new ArrayList<>();
    /**
     * Next page to request. It is incremented before a load-more request and decremented again if
     * that request fails, so a failed page is retried.
     */
    private int page = 1;
    /**
     * Page count reported by the last successful response. While page is below it, more pages can
     * be loaded.
     */
    private int totalPage = 1;
    /**
     * Set before a load-more request and cleared in onSuccess, onFailure and onError, so fast
     * swiping cannot send overlapping page requests.
     */
    private boolean isLoadingMore = false;
    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, otherwise Android throws; for
        // that reason the window is set up first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏

        setContentView(R.layout.activity_tiktok);

        // Registration is needed for onComment to receive EventHePaiTikTokComment; it is paired
        // with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        rvTiktok = findViewById(R.id.rv_tiktok);
        ivBack = findViewById(R.id.ivBack);
        ivShare = findViewById(R.id.ivShare);
        llNoData = findViewById(R.id.llNoData);

        // "type" is sent unchanged as the list type in getList, "uid" becomes userId for every
        // request, and "bean" becomes the first item of the list.
        type = getIntent().getStringExtra("type");
        userId = getIntent().getStringExtra("uid");
        mHePaiBean = (HePaiBean) getIntent().getSerializableExtra("bean");
        attr = getIntent().getParcelableExtra("attr");

        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        mAdapter = new TikTokRecyclerViewSecAdapter(listBeans);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the clicked row's bean from listBeans by the adapter position; the action
                // methods below change this same object.
                HePaiBean hePaiBean =listBeans.get(position);

                switch (view.getId()){
                    case R.id.ivIn://返回
                        finish();
                        break;
                    case R.id.rtRecord://跳转
                        hePaiAuthorityJudge(hePaiBean,position);
                        break;
                    case R.id.tvFocus://关注
                        doFocus(hePaiBean,position);
                        break;
                    case R.id.tvLike://喜欢
                        doZan(hePaiBean,position);
                        break;
                    case R.id.tv_comment://评论
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("hepaiId",hePaiBean.getId());
                        bundle1.putInt("type", 1);
                        // Sends mCurrentPosition, the shown page, rather than the clicked
                        // position; this index comes back in EventHePaiTikTokComment and selects
                        // the row that onComment updates.
                        bundle1.putInt("position", mCurrentPosition);
                        CommentListDialogFra commentListDialogFra = new CommentListDialogFra();
                        commentListDialogFra.setArguments(bundle1);
                        commentListDialogFra.show(getSupportFragmentManager(), "comment");
                        break;
                    case R.id.tvCollect://收藏
                        doCollect(hePaiBean,position);
                        break;
                    case R.id.tvTuiJian://推荐
                        Bundle bundle = new Bundle();
                        bundle.putString("hepaiId",hePaiBean.getId());
                        RecommendListDialogFra recommendListDialogFra = new RecommendListDialogFra();
                        recommendListDialogFra.setArguments(bundle);
                        recommendListDialogFra.show(getSupportFragmentManager(), "recommend");
                        break;
                }

            }
        });
        // Pages vertically and reports init, page-release and page-selected events to the listener
        // set below, which drives playback and paging.
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Fires after the first layout, when no page has been selected yet, so the first
                // video has to be started here.
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {

                // Releases playback only when the page leaving the screen is the one playing, so
                // releasing a neighbouring preloaded page does not stop the current video.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e("TAG","---onPageSelected--"+mCurrentPosition+"----position---"+position);
                // Selecting the same page again does nothing, which avoids restarting the video
                // and a repeated paging check.
                if (mCurrentPosition == position) {
                    return;
                }

                // Playback is started before mCurrentPosition is updated; onPageRelease compares
                // against the old value until this assignment runs.
                autoPlayVideo(position);

                mCurrentPosition = position;

                //分页加载
                if (mCurrentPosition >= listBeans.size() - 3 &&page<totalPage && !isLoadingMore){
                    isLoadingMore = true;
                    page++;
                    getList();
                }
            }


        });
        // When a row scrolls off, it checks whether that row's player holds the URL that is
        // currently playing. If it does, it releases all videos, but not in full-screen mode,
        // where the player is shown outside the list and should keep playing.
        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        getList();

    }

    /**
     * Starts the preloaded video in the RecyclerView's first attached child and relies on the
     * selected page being child 0 at that moment. For position 0 the player is taken as the first
     * child of surface_container; for any other position it is found by the videoplayer id.
     * Nothing happens if no child is attached yet.
     */
    private void autoPlayVideo(int position) {
        if (rvTiktok != null && rvTiktok.getChildAt(0) != null) {
            if (position == 0) {
                FrameLayout view = rvTiktok.getChildAt(0).findViewById(R.id.surface_container);
                JzvdStdTikTok jzvdStd = (JzvdStdTikTok) view.getChildAt(0);
                if (jzvdStd != null) {
                    jzvdStd.startVideoAfterPreloading();
                }
            } else {
                JzvdStdTikTok jzvdStd = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);
                if (jzvdStd != null) {

                    jzvdStd.startVideoAfterPreloading();
                }
            }
        }
    }

    /**
     * 点赞
     */
    private void doZan(HePaiBean data,int position){
        // Toggles the like on the given item. Only after the server returns result "0" does it
        // flip ifDianzan, change the count and update the row's tvLike view; any other result
        // shows the server's resultNote.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(TikTokActivity.this, Url.setHePaiDianZan, params, new SpotsCallBack<BaseBean>(TikTokActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean beberBean) {
                if ("0".equals(beberBean.result)) {
                    // getViewByPosition looks up the row's view by its adapter position; the cast
                    // assumes tvLike is a TextView.
                    TextView tvLike = (TextView) mAdapter.getViewByPosition(rvTiktok,position, R.id.tvLike);
                    if ("0".equals(data.getIfDianzan())){
                        data.setIfDianzan("1");
                        // Liking treats an empty count as 0 before adding 1, so an empty count
                        // becomes "1".
                        data.setDianzanNum("" + ((StringUtil.isEmpty(data.getDianzanNum()) ? 0 : Integer.parseInt(data.getDianzanNum())) + 1));
                    }else {
                        data.setIfDianzan("0");
                        // Unliking decrements only a non-empty count; an empty count stays empty
                        // and is shown as "0" below.
                        if (!StringUtil.isEmpty(data.getDianzanNum()))
                            data.setDianzanNum("" + (Integer.parseInt(data.getDianzanNum()) - 1));
                    }

                    tvLike.setSelected("1".equals(data.getIfDianzan()));

                    // Counts below 10000 are shown as they are; larger ones are divided by 10000
                    // and shown with one decimal plus "W". Example: 12345 becomes 1.2345 and is
                    // shown as "1.2W". A count of zero is shown as "0".
                    if (!data.getDianzanNum().isEmpty()&&!"0".equals(data.getDianzanNum())){
                        if (Integer.parseInt(data.getDianzanNum()) < 10000)
                            tvLike.setText(data.getDianzanNum());
                        else
                            tvLike.setText(String.format("%.1f", Integer.parseInt(data.getDianzanNum()) / 10000f) + "W");
                    }else {
                        tvLike.setText("0");
                    }

                } else {
                    ToastUtil.show(beberBean.resultNote);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    /**
     * 收藏
     */
    private void doCollect(HePaiBean data,int position){
        // Toggles the item's favourite state through the server and, on result "0", updates
        // ifCollection, collectionNum and the tvCollect icon and text.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(TikTokActivity.this, Url.setHePaiCollection, params, new SpotsCallBack<BaseBean>(TikTokActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean beberBean) {
                if ("0".equals(beberBean.result)) {
                    TextView tvCollect = (TextView) mAdapter.getViewByPosition(rvTiktok,position, R.id.tvCollect);
                    if ("0".equals(data.getIfCollection())){
                        data.setIfCollection("1");
                        // Unlike doZan, collecting does not increment an empty count, so an empty
                        // count stays empty and the text shows "0".
                        if (!StringUtil.isEmpty(data.getCollectionNum()))
                            data.setCollectionNum("" + (Integer.parseInt(data.getCollectionNum()) + 1));
                    }else {
                        data.setIfCollection("0");
                        // Uncollecting skips both empty and "0" counts, so the stored count cannot
                        // drop below zero.
                        if (!StringUtil.isEmpty(data.getCollectionNum())&&!"0".equals(data.getCollectionNum()))
                            data.setCollectionNum("" + (Integer.parseInt(data.getCollectionNum()) - 1));
                    }

                    // The top drawable marks the state: the collected icon when ifCollection is
                    // "1", the plain icon otherwise.
                    if ("1".equals(data.getIfCollection())){
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
                    }else {
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
                    }

                    // Same formatting as the like count: below 10000 as is, otherwise one decimal
                    // of ten-thousands plus "W".
                    if (!data.getCollectionNum().isEmpty()&&!"0".equals(data.getCollectionNum())){
                        if (Integer.parseInt(data.getCollectionNum()) < 10000)
                            tvCollect.setText(data.getCollectionNum());
                        else
                            tvCollect.setText(String.format("%.1f", Integer.parseInt(data.getCollectionNum()) / 10000f) + "W");
                    }else {
                        tvCollect.setText("0");
                    }

                } else {
                    ToastUtil.show(beberBean.resultNote);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    /**
     * 关注
     */
    private void doFocus(HePaiBean data,int position){
        // Toggles following the item's author (otherId is authorId). On result "0" it sets the
        // clicked row's button text and colour directly, then copies the new follow flag to every
        // other loaded item by the same author.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", data.getAuthorId());
        mOkHttpHelper.post_json(TikTokActivity.this, Url.setMemberGuanZhu, params, new SpotsCallBack<BaseBean>(TikTokActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean beberBean) {
                if ("0".equals(beberBean.result)) {
                    String authorId = data.getAuthorId();
                    if ("0".equals(data.getIfGuanzhu())){
                        data.setIfGuanzhu("1");
                        TextView tvFocus = (TextView) mAdapter.getViewByPosition(rvTiktok,position, R.id.tvFocus);
                        tvFocus.setText("已关注");
                        tvFocus.setTextColor(Color.parseColor("#333333"));

                        // The clicked row was already updated through its view, so the loop skips
                        // index position and rebinds only other rows by the same author with
                        // notifyItemChanged.
                        for (int k =0;k<mAdapter.getData().size();k++){
                            HePaiBean hePaiBean = mAdapter.getData().get(k);
                            if (StringUtil.isEqual(authorId,hePaiBean.getAuthorId())) {
                                if (position!=k){
                                    hePaiBean.setIfGuanzhu("1");
                                    mAdapter.notifyItemChanged(k);
                                }
                            }
                        }
                    }else {
                        data.setIfGuanzhu("0");
                        TextView tvFocus = (TextView) mAdapter.getViewByPosition(rvTiktok,position, R.id.tvFocus);
                        tvFocus.setText("+关注");
                        tvFocus.setTextColor(Color.parseColor("#FF1F34"));

                        for (int k =0;k<mAdapter.getData().size();k++){
                            HePaiBean hePaiBean = mAdapter.getData().get(k);
                            if (StringUtil.isEqual(authorId,hePaiBean.getAuthorId())) {
                                if (position!=k) {
                                    hePaiBean.setIfGuanzhu("0");
                                    mAdapter.notifyItemChanged(k);
                                }

                            }
                        }

                    }

                } else {
                    ToastUtil.show(beberBean.resultNote);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    /**
     * 申请参与合拍
     */
    private void doJoin(HePaiBean data, int position){
        // Sends an application to join the ensemble for the current user; a non-"0" result shows
        // the server's resultNote and leaves the item unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(TikTokActivity.this, Url.applyJoinHePai, params, new SpotsCallBack<BaseBean>(TikTokActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (!"0".equals(baseBean.result)) {
                    ToastUtil.show(baseBean.resultNote);
                    return;
                }
                ToastUtil.show("申请已提交");
                // Sets audit state "0" locally once the server accepts the application. The next tap
                // in hePaiAuthorityJudge then shows the pending message instead of applying again.
                data.setHepaiAuditState("0");
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    /**
     * Posts a comment with type "1" on the given item. On success it broadcasts EventDaKaRefresh
     * and EventCommentRefreshItem, carrying mCurrentPosition and the text, then adds 1 to the
     * row's comment count and formats it like the like count.
     */
    private void commentDynamic(final String content, String hepaiId,final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", hepaiId);
        params.put("type", "1");
        params.put("content", content);
        OkHttpHelper.getInstance().post_json(this, Url.addHePaiPingLun, params, new SpotsCallBack<ResultBean>(this) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                EventBus.getDefault().post(new EventDaKaRefresh());

                EventBus.getDefault().post(new EventCommentRefreshItem(mCurrentPosition, content));

                TextView tvComment = (TextView) mAdapter.getViewByPosition(rvTiktok,position, R.id.tv_comment);
                // The bean is looked up by the position argument, while the refresh event above
                // carries mCurrentPosition.
                HePaiBean hePaiBean = mAdapter.getData().get(position);
                hePaiBean.setPinglunNum(""+((StringUtil.isEmpty(hePaiBean.getPinglunNum()) ? 0 : Integer.parseInt(hePaiBean.getPinglunNum()))+1));

                if (!hePaiBean.getPinglunNum().isEmpty()&&!"0".equals(hePaiBean.getPinglunNum())){
                    if (Integer.parseInt(hePaiBean.getPinglunNum()) < 10000)
                        tvComment.setText(hePaiBean.getPinglunNum());
                    else
                        tvComment.setText(String.format("%.1f", Integer.parseInt(hePaiBean.getPinglunNum()) / 10000f) + "W");
                }else {
                    tvComment.setText("0");
                }



            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }


    /**
     * Decides what tapping record does. geziSum "1" does nothing. If ifAudit is "0" or the user is
     * the author, joinHePai opens the editor. Otherwise the audit state decides: "0" means pending
     * (a message), "1" opens the editor, "2" asks whether to apply again, and any other value,
     * such as no application yet, applies directly through doJoin.
     */
    private void hePaiAuthorityJudge(HePaiBean hePaiBean, int position) {
        if ("1".equals(hePaiBean.getGeziSum())){
            return;
        }else if ("0".equals(hePaiBean.getHepaiIfAudit())||userId.equals(hePaiBean.getAuthorId())){
            joinHePai(hePaiBean);
        }else {
            if ("0".equals(hePaiBean.getHepaiAuditState())){
                ToastUtil.show("已提交合拍申请，待审核");
                hePaiBean.setHepaiAuditState("0");
                mAdapter.notifyItemChanged(position);
            }else if ("1".equals(hePaiBean.getHepaiAuditState())){
                joinHePai(hePaiBean);
            }else  if ("2".equals(hePaiBean.getHepaiAuditState())){
                // The listener reacts only to the right-hand "确定" button, which re-applies through
                // doJoin; "取消" just closes the dialog.
                new NormalDialog(this, "提示", "合拍申请被拒绝，是否再次申请？",  "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        doJoin(hePaiBean,position);
                    }

                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
            }else {
                doJoin(hePaiBean,position);
            }


        }
    }

    /**
     * Routes by cell count: "5" opens VocalFiveFra, "7" opens VocalSevenFra, and every other value
     * goes to multiVideoToEdit, which opens an editor only for "2", "3", "4", "6", "8" or "9".
     */
    private void joinHePai(HePaiBean hePaiBean) {
        if ("5".equals(hePaiBean.getGeziSum())){
            fiveVideoToEdit(hePaiBean);
        }else if ("7".equals(hePaiBean.getGeziSum())){
            sevenVideoToEdit(hePaiBean);
        }else {
            multiVideoToEdit(hePaiBean);
        }
    }


    /**
     * Builds the editor arguments from the item. "filelist" holds DataListBean entries with sort
     * parsed to int, so a non-numeric sort throws NumberFormatException. "mineVideoBean" carries
     * the title, score, metronome settings and an ItemsBean copy of each part that keeps sort as a
     * string and adds the thumbnail. Together they open VocalFiveFra.
     */
    private void fiveVideoToEdit(HePaiBean hePaiBean) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();
        for (HePaiBean.Item item:hePaiBean.getItems()){
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(item.getSort());
            dataListBean.video = item.getVideo();
            dataListBean.memberId =item.getMemberId();
            filelist.add(dataListBean);
        }
        ArrayList<MineVideoBean.ItemsBean> items = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(hePaiBean.getTitle());
        mineVideoBean.setContent(hePaiBean.getContent());
        mineVideoBean.setyuepu(hePaiBean.getYuepu());
        mineVideoBean.setVideo(hePaiBean.getVideo());
        mineVideoBean.setHePaiId(hePaiBean.getId());
        mineVideoBean.setYuepuList(hePaiBean.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(hePaiBean.getJiepaiqiIfOpen());//节拍器是否打开
        mineVideoBean.setJiepaiqiBpm(hePaiBean.getJiepaiqiBpm());//	节拍器bpm
        mineVideoBean.setJiepaiqiJiepai(hePaiBean.getJiepaiqiJiepai());//	节拍器节拍

        for(HePaiBean.Item item : hePaiBean.getItems()){
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());
            items.add(itemsBean);
        }
        mineVideoBean.setItems(items);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist",filelist);
        ActivitySwitcher.startFragment(this, VocalFiveFra.class, bundle);
    }

    /**
     * Builds the same two arguments as fiveVideoToEdit and opens VocalSevenFra instead.
     */
    private void sevenVideoToEdit(HePaiBean hePaiBean) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();
        for (HePaiBean.Item item:hePaiBean.getItems()){
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(item.getSort());
            dataListBean.video = item.getVideo();
            dataListBean.memberId =item.getMemberId();
            filelist.add(dataListBean);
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

        for(HePaiBean.Item item : hePaiBean.getItems()){
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());
            items.add(itemsBean);
        }
        mineVideoBean.setItems(items);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist",filelist);
        ActivitySwitcher.startFragment(this, VocalSevenFra.class, bundle);
    }

    /**
     * Builds the same "filelist" and "mineVideoBean" arguments as the five- and seven-cell paths,
     * then chooses the editor by geziSum below.
     */
    private void multiVideoToEdit(HePaiBean hePaiBean) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> filelist = new ArrayList<>();
        for (HePaiBean.Item item:hePaiBean.getItems()){
            DataListBean dataListBean = new DataListBean();
            dataListBean.sort = Integer.parseInt(item.getSort());
            dataListBean.video = item.getVideo();
            dataListBean.memberId =item.getMemberId();
            filelist.add(dataListBean);
        }
        bundle.putSerializable("filelist",filelist);
        ArrayList<MineVideoBean.ItemsBean> items = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(hePaiBean.getTitle());
        mineVideoBean.setContent(hePaiBean.getContent());
        mineVideoBean.setyuepu(hePaiBean.getYuepu());
        mineVideoBean.setVideo(hePaiBean.getVideo());
        mineVideoBean.setHePaiId(hePaiBean.getId());
        mineVideoBean.setYuepuList(hePaiBean.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(hePaiBean.getJiepaiqiIfOpen());//节拍器是否打开
        mineVideoBean.setJiepaiqiBpm(hePaiBean.getJiepaiqiBpm());//	节拍器bpm
        mineVideoBean.setJiepaiqiJiepai(hePaiBean.getJiepaiqiJiepai());//	节拍器节拍

        for(HePaiBean.Item item : hePaiBean.getItems()){
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());
            items.add(itemsBean);
        }
        mineVideoBean.setItems(items);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        // Switching on a String calls hashCode on it, so a null geziSum throws
        // NullPointerException. Values not listed match no case, and no editor opens.
        switch (hePaiBean.getGeziSum()){
            case "2":
                ActivitySwitcher.startFragment(this, VocalTwoFra.class, bundle);
                break;
            case "3":
                ActivitySwitcher.startFragment(this, VocalThreeFra.class, bundle);
                break;
            case "4":
                ActivitySwitcher.startFragment(this, VocalFourFra.class, bundle);
                break;
            case "6": ActivitySwitcher.startFragment(this, VocalSixFra.class, bundle);
                break;
            case "8": ActivitySwitcher.startFragment(this, VocalEightFra.class, bundle);
                break;
            case "9": ActivitySwitcher.startFragment(this, VocalNineFra.class, bundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player that onPause paused through the static JzvdStdTikTok helper.
        JzvdStdTikTok.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStdTikTok.goOnPlayOnPause();

        // Checked because the list is empty until the first load succeeds. Posts the shown item's
        // id and bean so other screens can sync to the last item viewed.
        if (mCurrentPosition < listBeans.size()) {
            EventBus.getDefault().post(new EventTikTokItemSelected(listBeans.get(mCurrentPosition).getId(),listBeans.get(mCurrentPosition)));
        }

    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled back itself, for example by leaving
        // full screen; only otherwise does the activity handle back.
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
     * Requests page number page of the given list type; type "4" also sends the city saved in
     * SharePrefUtil under "city". Page 1 replaces the list with mHePaiBean followed by the server
     * items, and later pages append. On failure or error the page number is rolled back and the
     * loading flag is cleared.
     */
    private void getList(){
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", type);
        if ("4".equals(type))
            params.put("city", SharePrefUtil.getString(this, "city", ""));
        params.put("pageNo", page);
        mOkHttpHelper.post_json(TikTokActivity.this, Url.getHePaiList, params, new BaseCallback<ResultListBean<HePaiBean>>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onPageSelected so the next trigger requests the same
                // page again; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                isLoadingMore = false;
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiBean> baseDataModel) {
                isLoadingMore = false;
                // Saved on every success so the paging check in onPageSelected knows when to stop.
                totalPage = baseDataModel.totalPage;
                if (page==1){
                    listBeans.clear();
                    // Added even when dataList is null, so after page 1 the list holds at least
                    // the received item.
                    listBeans.add(mHePaiBean);
                    if (baseDataModel.dataList!=null)
                        listBeans.addAll(baseDataModel.dataList);
                }else if (baseDataModel.dataList!=null) {
                    listBeans.addAll(baseDataModel.dataList);
                }
                // Switches between the list and the llNoData placeholder based on how many items
                // the list holds.
                if (listBeans.size()==0) {
                    llNoData.setVisibility(View.VISIBLE);
                    rvTiktok.setVisibility(View.GONE);
                }else {
                    rvTiktok.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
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
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare://分享
                // No item can be shared before the list has loaded, so the click is ignored then.
                if (mCurrentPosition >= listBeans.size()) {
                    break;
                }
                HePaiBean item = listBeans.get(mCurrentPosition);
                // Share data is passed through static AppConsts fields that ShareFra reads. The
                // link contains the item id, the title is the author's nickname, and the image is
                // videoImg followed by the AppConsts.ViDEOEND suffix.
                AppConsts.SHAREURL = "http://203.0.113.10/h5/#/pages/hepai/hepai?id="+item.getId();
                AppConsts.SHARETIT = item.getNickname();
                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                AppConsts.SHAREIMG = item.getVideoImg()+ AppConsts.ViDEOEND;
                ShareFra shareFra = new ShareFra();
                shareFra.show(getSupportFragmentManager(), "share");
                break;
        }
    }
    /**
     * Of these public fields, only userId is set in this class, from the "uid" extra in onCreate;
     * every request sends it as "uid".
     */
    public String cityId,lat,lng,userPhone,userId;


    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it can change views directly.
     * event.position is the index that the comment dialog received as "position". It adds 1 to
     * that row's comment count, treating an empty count as 0, and formats it like the other
     * counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventHePaiTikTokComment event) {
        TextView tvComment = (TextView) mAdapter.getViewByPosition(rvTiktok,event.position, R.id.tv_comment);
        HePaiBean hePaiBean = mAdapter.getData().get(event.position);
        hePaiBean.setPinglunNum(""+((StringUtil.isEmpty(hePaiBean.getPinglunNum()) ? 0 : Integer.parseInt(hePaiBean.getPinglunNum()))+1));

        if (!hePaiBean.getPinglunNum().isEmpty()&&!"0".equals(hePaiBean.getPinglunNum())){
            if (Integer.parseInt(hePaiBean.getPinglunNum()) < 10000)
                tvComment.setText(hePaiBean.getPinglunNum());
            else
                tvComment.setText(String.format("%.1f", Integer.parseInt(hePaiBean.getPinglunNum()) / 10000f) + "W");
        }else {
            tvComment.setText("0");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with register in onCreate so the bus stops delivering events to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }


}
