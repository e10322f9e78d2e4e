/*
 * Shows a vertical, one-page-at-a-time feed of collaboration videos from followed users, with the
 * bean passed in the intent pinned as the first page and later pages fetched as the user scrolls
 * near the end. onCreate connects the adapter's child-view clicks to like, collect, follow,
 * comment, recommend, score and record actions, and connects the layout manager's page callbacks
 * to auto-play and paging. getList fills listBeans, the same list the adapter renders. The like,
 * collect, follow and join actions change a bean and its row only after the server returns result
 * "0". mCurrentAttentionBean, set by autoPlayVideo, feeds sharing and download, and EventBus
 * registration between onCreate and onDestroy carries comment-count updates.
 */
package com.dorrivik.yinyuehezou.ui.tiktok;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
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
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.AttentionBean;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventAttentionTikTokComment;
import com.dorrivik.yinyuehezou.bean.MineVideoBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.AttentionTeamSecFra;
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

import java.io.Serializable;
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

public class AttentionTikTokActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index of the page last selected. It starts at 0, so onPageSelected ignores page 0 and the
     * first video is started by onInitComplete instead. It is also handed to the comment dialog.
     */
    private int mCurrentPosition = 0;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private RecyclerView rvTiktok;
    private AttentionTikTokSecAdapter mAdapter;
    /**
     * The same list instance is given to the adapter, so getList changes it in place and then
     * notifies. After the first page loads, index 0 holds mHePaiBean.
     */
    private ArrayList<AttentionBean> listBeans = new ArrayList<>();
    private ImageView ivBack;
    /**
     * Last page requested. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    /**
     * Page count reported by the latest successful response. Until then it is 1, which stops
     * load-more from firing.
     */
    private int totalPage = 1;
    /**
     * Set while a load-more request is in flight so that further page selections near the end do
     * not start a second one. Both success and failure clear it.
     */
    private boolean isLoadingMore = false;
    /**
     * Bean of the page last passed to autoPlayVideo. It stays null until the first page plays, and
     * share and download read it.
     */
    private AttentionBean mCurrentAttentionBean;
    private LinearLayout llNoData;
    public String userPhone, userId, lat, lng, cityId;
    private String type;
    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    /**
     * Bean passed under "bean" in the intent. getList puts it first on page 1, ahead of the server
     * data.
     */
    private AttentionBean mHePaiBean;
    private ImageView ivShare;
    private ViewAttr attr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tiktok);
        // Transparent bars, light status-bar text and a hidden navigation bar give the video full
        // screen; keyboardEnable lets input fields in dialogs resize with the keyboard.
        ImmersionBar.with(this).statusBarDarkFont(false).transparentBar().keyboardEnable(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        // Registration lets onComment receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        rvTiktok = (RecyclerView) findViewById(R.id.rv_tiktok);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        llNoData = (LinearLayout) findViewById(R.id.llNoData);

        type = getIntent().getStringExtra("type");

        // Stored uid, defaulting to "" when none is saved. It is sent by collect, follow and join,
        // and compared with the author id in hePaiAuthorityJudge.
        userId = SharePrefUtil.getString(this, "uid", "");

        mHePaiBean = (AttentionBean) getIntent().getSerializableExtra("bean");

        attr = (ViewAttr) getIntent().getParcelableExtra("attr");

        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        mAdapter = new AttentionTikTokSecAdapter(listBeans);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position selects the bean and is also passed to the actions, which
                // later use it to find this row's views once the server answers.
                AttentionBean bean = listBeans.get(position);
                switch (view.getId()) {
                    // An empty yuepu only shows a toast; a non-empty list is still opened. The first
                    // entry decides the viewer: a ".pdf" suffix opens only that file, otherwise
                    // the whole list goes to the image reader.
                    case R.id.ivYuePu:
                        if (StringUtil.isEmpty(bean.getYuepu())) {
                            ToastUtil.show("未上传乐谱");
                        }
                        if (bean.getYuepuList() != null && !bean.getYuepuList().isEmpty()) {
                            if (bean.getYuepuList().get(0).endsWith(".pdf")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", bean.getYuepuList().get(0));
                                ActivitySwitcher.startFragment(AttentionTikTokActivity.this, PdfReaderDownFra.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("list", (ArrayList<String>) bean.getYuepuList());
                                ActivitySwitcher.startFragment(AttentionTikTokActivity.this, ImageReaderDownFra.class, bundle);
                            }
                        }
                        break;
                    // This child view closes the feed.
                    case R.id.ivIn:

                        finish();
                        break;
                    // The recommendation dialog receives only the collaboration id.
                    case R.id.tvTuiJian:
                        Bundle bundle = new Bundle();
                        bundle.putString("hepaiId", bean.getId());
                        RecommendListDialogFra recommendListDialogFra = new RecommendListDialogFra();
                        recommendListDialogFra.setArguments(bundle);
                        recommendListDialogFra.show(getSupportFragmentManager(), "recommend");
                        break;
                    case R.id.tvFocus:
                        doFocus(bean, position);
                        break;
                    case R.id.tvTeam:
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("data", bean);
                        ActivitySwitcher.startFragment(AttentionTikTokActivity.this, AttentionTeamSecFra.class, bundle2);
                        break;
                    case R.id.tvLike:
                        doZan(bean, position);
                        break;
                    case R.id.tvCollect:
                        doCollect(bean, position);
                        break;
                    // Recording is not opened directly; hePaiAuthorityJudge decides between the
                    // editor, a join request or a message.
                    case R.id.rtRecord:
                        hePaiAuthorityJudge(bean, position);
                        break;
                    case R.id.tv_comment:
                        Bundle bundleCommentList = new Bundle();
                        bundleCommentList.putString("hepaiId", bean.getId());
                        bundleCommentList.putInt("type", 2);
                        // The page index passed here is mCurrentPosition rather than the clicked
                        // position. onComment indexes the adapter by the position carried in its
                        // event.
                        bundleCommentList.putInt("position", mCurrentPosition);

                        CommentListDialogFra commentListDialogFra = new CommentListDialogFra();
                        commentListDialogFra.setArguments(bundleCommentList);
                        commentListDialogFra.show(getSupportFragmentManager(), "comment");
                        break;
                    default:
                        break;
                }
            }
        });

        // A vertical paging layout shows one item per screen, and its callbacks below drive
        // playback and paging.
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //初始化完成的回调
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {

                // Videos are released only when the page being released is the current one, so a
                // neighbour leaving the screen does not stop current playback.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {

                LogUtil.e("TAG", "--onPageSelected--" + position);

                // Re-selecting the current page does nothing. This also keeps page 0 from being
                // restarted here after onInitComplete has already played it.
                if (mCurrentPosition == position) return;

                // Playback starts before mCurrentPosition moves, and mCurrentPosition is what the
                // threshold check below and onPageRelease use.
                autoPlayVideo(position);
                mCurrentPosition = position;

                // load the next page when approaching the end of the list
                if (mCurrentPosition >= (listBeans.size() - 3)) {
                    // Example: with 10 items loaded, any position from 7 onward qualifies. page
                    // goes from 1 to 2 before getList runs, so the request asks for page 2, and
                    // getList lowers page back to 1 if the request fails.
                    if (page < totalPage && !isLoadingMore) {
                        isLoadingMore = true;
                        page = page + 1;
                        getList();
                    }
                }
            }
        });

        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });

        // First load, with page still 1; its success rebuilds the list with mHePaiBean at the top.
        getList();
    }

    /**
     * Finds the player in rvTiktok's first attached child, relying on the paging layout to keep
     * the visible page there; position only chooses the bean. An isTripe of "0" selects
     * fill-and-crop, and any other value selects the adapting display type. The setting is static,
     * so it is applied just before the video starts. mCurrentAttentionBean is updated even when no
     * player view is found.
     */
    private void autoPlayVideo(int position) {
        if (null != rvTiktok && rvTiktok.getChildAt(0) != null) {
            JzvdStdTikTok player = (rvTiktok.getChildAt(0)).findViewById(R.id.videoplayer);
            AttentionBean data = listBeans.get(position);
            mCurrentAttentionBean = listBeans.get(position);
            if (player != null) {

                if ("0".equals(data.getIsTripe())) {
                    JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                } else {
                    JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                }
                player.startVideoAfterPreloading();
            }
        }
    }

    //点赞
    private void doZan(AttentionBean data, int position) {
        // The uid comes straight from preferences here, not from the userId field.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(AttentionTikTokActivity.this, "uid", ""));
        params.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(AttentionTikTokActivity.this, Url.setHePaiDianZan, params, new SpotsCallBack<BaseBean>(AttentionTikTokActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // Local state and the counter change only after the server returns result "0". The
                // new value comes from the previous flag: ifDianzan "0" with count "12" becomes
                // "1" and "13". An empty count counts as 0.
                if ("0".equals(bean.result)) {
                    // The row is looked up by the position captured at click time once the
                    // response arrives, so the counter shown is the one on that row.
                    TextView tvLike = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvLike);
                    if ("0".equals(data.getIfDianzan())) {
                        data.setIfDianzan("1");
                        data.setDianzanNum("" + ((StringUtil.isEmpty(data.getDianzanNum()) ? 0 : Integer.parseInt(data.getDianzanNum())) + 1));
                    } else {
                        data.setIfDianzan("0");
                        // Unliking with an empty count leaves it empty; with "13" it becomes "12".
                        if (!StringUtil.isEmpty(data.getDianzanNum()))
                            data.setDianzanNum("" + (Integer.parseInt(data.getDianzanNum()) - 1));
                    }
                    // Selected state mirrors the new flag, so the like icon follows ifDianzan.
                    tvLike.setSelected("1".equals(data.getIfDianzan()) ? true : false);
                    tvLike.setText(data.getDianzanNum());
                } else {
                    ToastUtil.show(bean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //收藏
    private void doCollect(AttentionBean data, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(AttentionTikTokActivity.this, Url.setHePaiCollection, params, new SpotsCallBack<BaseBean>(AttentionTikTokActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if ("0".equals(bean.result)) {
                    TextView tvCollect = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvCollect);
                    if ("0".equals(data.getIfCollection())) {
                        data.setIfCollection("1");
                        if (!StringUtil.isEmpty(data.getCollectionNum())) {
                            data.setCollectionNum("" + (Integer.parseInt(data.getCollectionNum()) + 1));
                        }
                    } else {
                        data.setIfCollection("0");
                        if (!StringUtil.isEmpty(data.getCollectionNum())
                                && !"0".equals(data.getCollectionNum())) {
                            data.setCollectionNum("" + (Integer.parseInt(data.getCollectionNum()) - 1));
                        }
                    }
                    // The icon is chosen from the flag after the toggle, and the text shows the
                    // updated count.
                    if ("1".equals(data.getIfCollection())) {
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
                    } else {
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
                    }
                    tvCollect.setText(data.getCollectionNum());
                } else {
                    ToastUtil.show(bean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //关注
    private void doFocus(AttentionBean data, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", data.getAuthorId());
        mOkHttpHelper.post_json(AttentionTikTokActivity.this, Url.setMemberGuanZhu, params, new SpotsCallBack<BaseBean>(AttentionTikTokActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if ("0".equals(bean.result)) {

                    String authorId = data.getAuthorId();
                    if ("0".equals(data.getIfGuanzhu())) {
                        data.setIfGuanzhu("1");

                        TextView tvFocus = (TextView) mAdapter.getViewByPosition(rvTiktok, position, R.id.tvFocus);
                        tvFocus.setText("已关注");
                        tvFocus.setVisibility(View.GONE);
                        tvFocus.setTextColor(Color.parseColor("#ffffff"));

                        // The tapped position is skipped because its view was already set above.
                        // Rebinding it would override the hidden state with whatever the adapter
                        // binds.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            AttentionBean b = mAdapter.getData().get(i);
                            if (StringUtil.isEqual(authorId, b.getAuthorId())) {
                                if (position != i) {
                                    b.setIfGuanzhu("1");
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
                            AttentionBean b = mAdapter.getData().get(i);
                            if (StringUtil.isEqual(authorId, b.getAuthorId())) {
                                if (position != i) {
                                    b.setIfGuanzhu("0");
                                    mAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.show(bean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //申请合拍
    private void doJoin(AttentionBean data, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(AttentionTikTokActivity.this, Url.applyJoinHePai, params, new SpotsCallBack<BaseBean>(AttentionTikTokActivity.this) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if (!"0".equals(bean.result)) {
                    ToastUtil.show(bean.resultNote);
                    return;
                }
                ToastUtil.show("申请已提交");
                data.setHepaiAuditState("0");
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Chooses what the record button does, checking in this order. A geziSum of "1" does nothing.
     * When no audit is required (hepaiIfAudit "0") or the user is the author, the editor opens.
     * Otherwise the audit state decides: "0" pending shows a message, "1" approved opens the
     * editor, "2" rejected asks before resubmitting, and any other value, including null, submits
     * a join request.
     */
    private void hePaiAuthorityJudge(AttentionBean data, int position) {
        if ("1".equals(data.getGeziSum())) {
            return;
        }
        // userId defaults to "" rather than null, so this equals call has a receiver even when no
        // uid is stored.
        if ("0".equals(data.getHepaiIfAudit()) || userId.equals(data.getAuthorId())) {
            joinHePai(data);
        } else {
            if ("0".equals(data.getHepaiAuditState())) {
                ToastUtil.show("已提交合拍申请，待审核");
                data.setHepaiAuditState("0");
                mAdapter.notifyItemChanged(position);
            } else if ("1".equals(data.getHepaiAuditState())) {
                joinHePai(data);
            } else if ("2".equals(data.getHepaiAuditState())) {
                // Only the right button resubmits; the left button just closes the dialog.
                NormalDialog normalDialog = new NormalDialog(AttentionTikTokActivity.this, "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        doJoin(data, position);
                    }
                }).show();
            } else {
                // No known audit state yet, so a first join request is sent.
                doJoin(data, position);
            }
        }
    }

    /**
     * Grids of five and seven cells get their own builders; every other geziSum goes to
     * multiVideoToEdit, which picks the editor by count.
     */
    private void joinHePai(AttentionBean data) {
        if ("5".equals(data.getGeziSum())) {
            fiveVideoToEdit(data);
        } else if ("7".equals(data.getGeziSum())) {
            sevenVideoToEdit(data);
        } else {
            multiVideoToEdit(data);
        }
    }

    /**
     * Builds the two extras the five-cell editor reads. "filelist" holds DataListBean entries with
     * sort parsed to an int, so each item's sort must be numeric or parseInt throws.
     * "mineVideoBean" carries the title, score, metronome settings and a copy of every item with
     * its thumbnail. Item order is kept as received.
     */
    private void fiveVideoToEdit(AttentionBean data) {
        Bundle bundle = new Bundle();
        List<DataListBean> arrayList = new ArrayList<>();
        for (int i1 = 0; i1 < data.getItems().size(); i1++) {
            DataListBean bean = new DataListBean();
            bean.sort = Integer.parseInt(data.getItems().get(i1).getSort());
            bean.video = data.getItems().get(i1).getVideo();
            bean.memberId = data.getItems().get(i1).getMemberId();
            arrayList.add(bean);

        }
        ArrayList<MineVideoBean.ItemsBean> fenbuList = new ArrayList<>();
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

        for (AttentionBean.Item item : data.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());
            fenbuList.add(itemsBean);
        }
        mineVideoBean.setItems(fenbuList);

        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", (Serializable) arrayList);
        ActivitySwitcher.startFragment(this, VocalFiveFra.class, bundle);
    }

    /**
     * Same extras as fiveVideoToEdit, opening the seven-cell editor.
     */
    private void sevenVideoToEdit(AttentionBean data) {
        Bundle bundle = new Bundle();
        List<DataListBean> arrayList = new ArrayList<>();
        for (int i1 = 0; i1 < data.getItems().size(); i1++) {
            DataListBean bean = new DataListBean();
            bean.sort = Integer.parseInt(data.getItems().get(i1).getSort());
            bean.video = data.getItems().get(i1).getVideo();
            bean.memberId = data.getItems().get(i1).getMemberId();
            arrayList.add(bean);

        }
        ArrayList<MineVideoBean.ItemsBean> fenbuList = new ArrayList<>();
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

        for (AttentionBean.Item item : data.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());
            fenbuList.add(itemsBean);
        }
        mineVideoBean.setItems(fenbuList);

        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", (Serializable) arrayList);
        ActivitySwitcher.startFragment(this, VocalSevenFra.class, bundle);
    }

    /**
     * Builds the same "filelist" and "mineVideoBean" extras as the five- and seven-cell builders,
     * then picks the editor from geziSum and, for two or three cells, from gezitype.
     */
    private void multiVideoToEdit(AttentionBean data) {
        Bundle bundle = new Bundle();
        List<DataListBean> arrayList = new ArrayList<>();
        for (int i1 = 0; i1 < data.getItems().size(); i1++) {
            DataListBean bean = new DataListBean();
            bean.sort = Integer.parseInt(data.getItems().get(i1).getSort());
            bean.video = data.getItems().get(i1).getVideo();
            bean.memberId = data.getItems().get(i1).getMemberId();
            arrayList.add(bean);

        }
        bundle.putSerializable("filelist", (Serializable) arrayList);


        ArrayList<MineVideoBean.ItemsBean> fenbuList = new ArrayList<>();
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

        for (AttentionBean.Item item : data.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());
            fenbuList.add(itemsBean);
        }
        mineVideoBean.setItems(fenbuList);
        bundle.putSerializable("mineVideoBean", mineVideoBean);

        // Examples: "2" with any non-empty gezitype opens the two-two editor. "3" with gezitype
        // "32" opens the three-two editor, and any other non-empty gezitype opens the three-three
        // editor. A geziSum outside these cases, such as "10", opens nothing.
        switch (data.getGeziSum()) {
            case "6":
                ActivitySwitcher.startFragment(this, VocalSixFra.class, bundle);
                break;
            case "2":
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
                ActivitySwitcher.startFragment(this, VocalFourFra.class, bundle);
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
        // Resumes the player paused in onPause, so returning from an editor or dialog continues
        // the current video.
        JzvdStdTikTok.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the activity is not in the foreground.
        JzvdStdTikTok.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // The player handles back itself when it can, such as leaving full screen, and only
        // otherwise does the activity close.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the feed like the back icon does.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the page in page for the stored uid with type "1". Page 1 rebuilds listBeans from
     * scratch and later pages append, and each success refreshes totalPage. Failure and error both
     * undo the increment done by onPageSelected, never going below 1, so the next trigger asks for
     * the same page again.
     */
    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(AttentionTikTokActivity.this, "uid", ""));
        params.put("type", "1");
        params.put("pageNo", page);
        mOkHttpHelper.post_json(AttentionTikTokActivity.this, Url.getGuanZhuHePaiList, params, new BaseCallback<ResultListBean<AttentionBean>>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolling back page and clearing the flag let a later page selection retry the
                // same page.
                if (page > 1) page--;
                isLoadingMore = false;
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultListBean<AttentionBean> bean) {
                isLoadingMore = false;
                totalPage = bean.totalPage;
                // On page 1, mHePaiBean is added before the server data, so the opened item always
                // plays first; a null dataList leaves only that bean.
                if (page == 1) {
                    listBeans.clear();
                    listBeans.add(mHePaiBean);
                    if (bean.dataList != null)
                        listBeans.addAll(bean.dataList);
                } else if (bean.dataList != null) {
                    listBeans.addAll(bean.dataList);
                }

                // Shows either the feed or the empty view according to the list size.
                if (listBeans.size() == 0) {
                    rvTiktok.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    rvTiktok.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                // A full refresh, because page 1 replaces every row and later pages add rows at
                // the end.
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (page > 1) page--;
                isLoadingMore = false;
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
                // Share does nothing until a page has played and set mCurrentAttentionBean.
                if (mCurrentAttentionBean == null) {
                    break;
                }
                // The static share fields are filled from the current bean before the dialog is
                // shown: the link ends with the bean id, the title is the nickname, the
                // description is the content, and the image is the thumbnail plus
                // AppConsts.ViDEOEND.
                AppConsts.SHAREURL = "http://203.0.113.1/h5/#/pages/hepai/hepai?id=" + mCurrentAttentionBean.getId();

                AppConsts.SHARETIT = mCurrentAttentionBean.getNickname();
                AppConsts.SHAREDES = mCurrentAttentionBean.getContent();
                AppConsts.SHAREIMG = mCurrentAttentionBean.getVideoImg() + AppConsts.ViDEOEND;
                HePaiDetailsShareFra hePaiDetailsShareFra = new HePaiDetailsShareFra();
                hePaiDetailsShareFra.setDynamicId(mCurrentAttentionBean.getId());
                hePaiDetailsShareFra.setShowJuBao(true);
                hePaiDetailsShareFra.setShowDown(true);
                hePaiDetailsShareFra.setOnMenuItemClick(new HePaiDetailsShareFra.OnMenuItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        // Menu position 2 is download. It asks for storage permission first, and
                        // the video is downloaded only in pmsSuccess.
                        if (position == 2) {
                            requestPermissions();
                        }

                    }
                });
                hePaiDetailsShareFra.show(getSupportFragmentManager(), "share");
                break;
        }
    }

    /**
     * Request code 1005 links this request to pmsSuccess and pmsFail, which carry the same code in
     * their annotations.
     */
    private void requestPermissions() {
        PermissionGen.with(AttentionTikTokActivity.this)
                .addRequestCode(1005)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    private void downVideo() {
        // Downloads the current page's video; an empty video URL does nothing. It runs only after
        // a share tap, which has already checked that mCurrentAttentionBean is set.
        if (!StringUtil.isEmpty(mCurrentAttentionBean.getVideo())) {
            DownloadVideoUtil.downMp4(AttentionTikTokActivity.this, mCurrentAttentionBean.getVideo());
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

    /**
     * Runs on the main thread because it updates a view. It adds one to the comment count of the
     * event's row, treating empty as 0 so "" becomes "1". The count is shown as is below 10000;
     * from 10000 up it is divided by 10000 with one decimal and a "W" suffix, so 12345 shows
     * "1.2W".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventAttentionTikTokComment event) {
        TextView tvComment = (TextView) mAdapter.getViewByPosition(rvTiktok, event.position, R.id.tv_comment);

        AttentionBean attentionBean = mAdapter.getData().get(event.position);

        attentionBean.setPinglunNum("" + ((StringUtil.isEmpty(attentionBean.getPinglunNum()) ? 0 : Integer.parseInt(attentionBean.getPinglunNum())) + 1));
        if (attentionBean.getPinglunNum().isEmpty() || "0".equals(attentionBean.getPinglunNum())) {
            tvComment.setText("0");
        } else {
            if (Integer.parseInt(attentionBean.getPinglunNum()) < 10000) {
                tvComment.setText(attentionBean.getPinglunNum());
            } else {
                tvComment.setText(String.format("%.1f", (Float.parseFloat(Integer.parseInt(attentionBean.getPinglunNum()) / 10000.0f + ""))) + "W");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
