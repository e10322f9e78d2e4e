/*
 * Shows the signed-in user's profile screen: header details, counts, an instrument row and a
 * four-tab pager of the user's own content, plus buttons that open settings, VIP, follow lists and
 * publishing screens. onCreate wires the views and calls getMyInfo. The first successful response
 * fills the header and builds the pager through initViewPager. After that, pull-to-refresh and
 * onResume go through RefreshgetMyInfo, which updates the header and tab titles in place. The
 * latest response is kept in bean, and tab state lives in isSel (selected page) and isCaoGao
 * (whether tab 0 lists drafts), while EventBus messages go out on refresh and on the
 * published/drafts switch and come in for draft counts and finished refreshes.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cjt2325.cameralibrary.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.MyPagerAdapter;
import com.dorrivik.yinyuehezou.adapter.UserYueqiAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventFinishRefresh;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.fra.MineHezouFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.UserGroupFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.PublishTaoLunFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.CollectFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.DakaFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.FansFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.GuanzhuFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.MineDakaFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.MineTaoLunFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.SetFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.TuiguangFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.VipFra;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.Utils;
import com.dorrivik.yinyuehezou.view.LazyViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mOkHttpHelper and mImmersionBar are used below but not declared here; they come from
 * BaseFragAct.
 */
public class MineDetailActivity extends BaseFragAct implements View.OnClickListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.imDaka)
    ImageView imDaka;
    @BindView(R.id.imTaoLun)
    ImageView imTaoLun;
    @BindView(R.id.imVip)
    ImageView imVip;
    /**
     * Spacer whose height onCreate sets to the status-bar height, so content starts below the
     * transparent status bar.
     */
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.imSex)
    ImageView imSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.yueQiRv)
    RecyclerView yueQiRv;
    @BindView(R.id.llFocus)
    LinearLayout llFocus;
    @BindView(R.id.llFans)
    LinearLayout llFans;
    @BindView(R.id.llCollect)
    LinearLayout llCollect;
    @BindView(R.id.imSet)
    ImageView imSet;
    @BindView(R.id.llVip)
    LinearLayout llVip;
    @BindView(R.id.rlIcon)
    RelativeLayout rlIcon;
    @BindView(R.id.tvGuanZhuNum)
    TextView tvGuanZhuNum;
    @BindView(R.id.tvFansNum)
    TextView tvFansNum;
    @BindView(R.id.tvCollectNum)
    TextView tvCollectNum;
    @BindView(R.id.tvTuiguan)
    TextView tvTuiguan;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llLookGroup)
    TextView llLookGroup;
    @BindView(R.id.scrollerLayout)
    CoordinatorLayout scrollerLayout;
    /**
     * text1 to text4 are the tab titles, view1 to view4 their selection markers and ll1 to ll4 the
     * tap targets. Index 0..3 matches both the pager page and the position in flist.
     */
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.viewpager)
    LazyViewPager viewpager;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.tvCNum)
    TextView tvCNum;
    @BindView(R.id.img1)
    ImageView img1;
    /**
     * Badge for the new-fans count, shown only when that value is non-empty and not "0".
     */
    @BindView(R.id.tvFNum)
    TextView tvFNum;
    @BindView(R.id.tvGNum)
    TextView tvGNum;
    @BindView(R.id.llTab)
    LinearLayout llTab;
    /**
     * Pull-to-refresh container whose refresh listener is replaced during the screen's life, first
     * by onFirstLoadFailed and then by initViewPager.
     */
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * Created on the first tap of imTaoLun and reused afterwards; its content view is replaced on
     * every open.
     */
    private BottomSheetDialog pushDialog;

    /**
     * Passed to userYueqiAdapter in onCreate and afterwards only cleared and refilled in place,
     * each time followed by notifyDataSetChanged.
     */
    private List<DataListBean> yueQiList = new ArrayList<>();
    private UserYueqiAdapter userYueqiAdapter;

    /**
     * Pages in tab order; filled only by initViewPager.
     */
    private ArrayList<Fragment> flist = new ArrayList<>();

    /**
     * Latest user-info response, null until the first successful load, which is why the tvTuiguan
     * and ll1 branches check it before use.
     */
    private ResultBean bean;

    /**
     * True when tab 0 lists drafts instead of published items. The popup sets it, initViewPager
     * resets it, and RefreshgetMyInfo reads it to choose text1's label.
     */
    private boolean isCaoGao = false;

    //选中的
    private int isSel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_detail);
        ButterKnife.bind(this);

        //根据状态栏的高度来更改占位View的高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        // getIdentifier returns 0 when the dimension is not found, in which case the spacer keeps
        // height 0.
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);//获取状态栏高度
        }
        // The cast requires vitool's parent to be a LinearLayout; any other parent type makes this
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams.height = height;
        vitool.setLayoutParams(layoutParams);

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();

        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Horizontal instrument row, empty until a user-info response fills yueQiList.
        yueQiRv.setLayoutManager(new LinearLayoutManager(MineDetailActivity.this, RecyclerView.HORIZONTAL, false));
        userYueqiAdapter = new UserYueqiAdapter(yueQiList);
        yueQiRv.setAdapter(userYueqiAdapter);

        // Only pull-down refresh is used on this screen; load-more stays off.
        smart.setEnableLoadMore(false);

        imSet.setOnClickListener(this);
        riIcon.setOnClickListener(this);
        llVip.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        imDaka.setOnClickListener(this);
        imTaoLun.setOnClickListener(this);
        tvTuiguan.setOnClickListener(this);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        llLookGroup.setOnClickListener(this);
        ivLeft.setOnClickListener(this);

        // First load; its success builds the pager, so until it succeeds the tabs have no pages
        // behind them.
        getMyInfo();
    }

    @Override
    public void onClick(View v) {
        // Used only by the branches that pass arguments (tvTuiguan and llLookGroup); the
        // publish-sheet handlers build their own bundles.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.imSet:
            // Tapping the avatar and tapping the settings icon both open SetFra.
            case R.id.riIcon:
                ActivitySwitcher.startFragment(this, SetFra.class);
                break;
            case R.id.llVip:
                ActivitySwitcher.startFragment(this, VipFra.class);
                break;
            case R.id.llFocus:
                ActivitySwitcher.startFragment(this, GuanzhuFra.class);
                break;
            case R.id.llFans:
                ActivitySwitcher.startFragment(this, FansFra.class);
                break;
            case R.id.llCollect:
                ActivitySwitcher.startFragment(this, CollectFra.class);
                break;
            case R.id.imDaka:
                ActivitySwitcher.startFragment(this, DakaFra.class);
                break;
            case R.id.imTaoLun:
                if (pushDialog == null) {
                    pushDialog = new BottomSheetDialog(this);
                }
                // Inflated anew on each tap, so the listeners below bind to fresh views and
                // setContentView swaps out the previous sheet content.
                View inflate = LayoutInflater.from(this).inflate(R.layout.push_tao_lun, null);
                TextView tvPic = inflate.findViewById(R.id.tvPic);
                TextView tvVideo = inflate.findViewById(R.id.tvVideo);
                TextView tvText = inflate.findViewById(R.id.tvText);
                TextView tvCancel = inflate.findViewById(R.id.tvCancel);

                tvPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转页面传入参数 1-文字 2-图片 3-视频
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "2");
                        ActivitySwitcher.startFragment(MineDetailActivity.this, PublishTaoLunFra.class, bundle);

                        pushDialog.dismiss();
                    }
                });
                tvVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转页面传入参数 1-文字 2-图片 3-视频
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "3");
                        ActivitySwitcher.startFragment(MineDetailActivity.this, PublishTaoLunFra.class, bundle);

                        pushDialog.dismiss();
                    }
                });
                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转页面传入参数 1-文字 2-图片 3-视频
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        ActivitySwitcher.startFragment(MineDetailActivity.this, PublishTaoLunFra.class, bundle);

                        pushDialog.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pushDialog.dismiss();
                    }
                });
                pushDialog.setContentView(inflate);
                pushDialog.show();
                break;
            case R.id.tvTuiguan:
                // Needs the invite code and nickname from a loaded response; before the first
                // success the tap does nothing.
                if (bean == null) {
                    break;
                }
                bundle.putString("inviteCode", bean.inviteCode);
                bundle.putString("nickname", bean.nickname);
                ActivitySwitcher.startFragment(this, TuiguangFra.class, bundle);
                break;
            case R.id.ll1:
                // A tap on tab 0 while it is already selected opens the published/drafts popup,
                // while from another tab it just switches to tab 0. The current label picks the
                // highlight: text containing "我的发布" marks published (0), anything else marks
                // drafts (1).
                if (isSel == 0) {
                    if (bean == null) {
                        break;
                    }
                    if (text1.getText().toString().contains("我的发布")) {
                        ShowPopup(0);
                    } else {
                        ShowPopup(1);
                    }
                } else {
                    // SelectTab restyles the tabs at once. onPageSelected may call it again with
                    // the same index, which gives the same result.
                    SelectTab(0);
                    viewpager.setCurrentItem(0);
                }
                break;
            case R.id.ll2:
                SelectTab(1);
                viewpager.setCurrentItem(1);
                break;
            case R.id.ll3:
                SelectTab(2);
                viewpager.setCurrentItem(2);
                break;
            case R.id.ll4:
                SelectTab(3);
                viewpager.setCurrentItem(3);
                break;
            case R.id.llLookGroup:
                // Opens the group list for the signed-in user: the stored uid is passed as otherId
                // and the displayed name as the title.
                bundle.putString("title", tvName.getText().toString());
                bundle.putString("otherId", SharePrefUtil.getString(this, "uid", null));
                ActivitySwitcher.startFragment(MineDetailActivity.this, UserGroupFra.class, bundle);
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getMyInfo() {
        // The request body carries only the uid read from shared preferences.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(this, "uid", null));

        // Failures and errors stop the spinner and let pull-to-refresh retry this load.
        mOkHttpHelper.post_json(this, Url.userInfo, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                onFirstLoadFailed();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Stops the spinner in case this load came from a pull after onFirstLoadFailed.
                smart.finishRefresh();
                bean = resultBean;
                Glide.with(MineDetailActivity.this)
                        .applyDefaultRequestOptions(new RequestOptions()
                                .error(R.mipmap.ic_head)
                                .placeholder(R.mipmap.ic_head))
                        .load(resultBean.headimg)
                        .into(riIcon);
                tvName.setText(resultBean.nickname);

                // Several profile values are written to shared preferences under fixed keys on
                // every successful load.
                SharePrefUtil.saveString(MineDetailActivity.this, "hua_ti_name", resultBean.dakaHuatiName);
                SharePrefUtil.saveString(MineDetailActivity.this, "hua_ti_id", resultBean.dakaHuatiId);
                SharePrefUtil.saveString(MineDetailActivity.this, "nick_name", resultBean.nickname);
                SharePrefUtil.saveString(MineDetailActivity.this, "yueqiid1", resultBean.yueqiid1);
                SharePrefUtil.saveString(MineDetailActivity.this, "yueqiid2", resultBean.yueqiid2);

                // Age is shown as a decade label from the year's tens digit. For example,
                // "1995-06-01" gives year "1995", substring(2, 3) is "9", and the text becomes
                // "90后". The year part must have at least two characters.
                if (!StringUtil.isEmpty(resultBean.birthday)) {
                    final String year = resultBean.birthday.split("-")[0];
                    String substring = year.substring(year.length() - 2, year.length() - 1);
                    tvAge.setText(substring + "0后");
                } else {
                    // With an empty birthday the empty value itself is written, clearing any
                    // earlier label.
                    tvAge.setText(resultBean.birthday);
                }
                tvId.setText("ID:" + resultBean.showId);
                // Visibility is decided by province, while the text shown is city.
                if (!StringUtil.isEmpty(resultBean.province)) {
                    tvSite.setText(resultBean.city);
                    tvSite.setVisibility(View.VISIBLE);
                } else {
                    tvSite.setVisibility(View.GONE);
                }
                // "0" means non-VIP: the badge is hidden and the avatar frame is plain. Any other
                // value shows the badge and the VIP frame.
                if (resultBean.ifVip.equals("0")) {
                    imVip.setVisibility(View.GONE);
                    rlIcon.setBackgroundResource(R.drawable.bg_shape_white_2dp);
                } else {
                    imVip.setVisibility(View.VISIBLE);
                    rlIcon.setBackgroundResource(R.drawable.bg_vip);
                }

                // Cleared and notified first so that an empty result leaves no stale items.
                // INVISIBLE, unlike GONE, keeps the row's space in the layout.
                yueQiList.clear();
                userYueqiAdapter.notifyDataSetChanged();
                if (!ListUtil.isEmpty(resultBean.dataList)) {
                    yueQiList.addAll(resultBean.dataList);
                    userYueqiAdapter.notifyDataSetChanged();
                    yueQiRv.setVisibility(View.VISIBLE);
                } else {
                    yueQiRv.setVisibility(View.INVISIBLE);
                }
                tvGuanZhuNum.setText(resultBean.guanzhuNum);
                tvFansNum.setText(resultBean.fansNum);
                tvCollectNum.setText(resultBean.shoucangNum);
                if (StringUtil.isEmpty(resultBean.jianjie)) {
                    tvRemark.setVisibility(View.GONE);
                } else {
                    tvRemark.setVisibility(View.VISIBLE);
                }
                tvRemark.setText(resultBean.jianjie);

                // An empty sex falls back to the male icon; values other than "男" and "女" leave
                // whatever icon was already set.
                if (StringUtil.isEmpty(resultBean.sex)) {
                    imSex.setImageResource(R.mipmap.nan_img);
                } else {
                    switch (resultBean.sex) {
                        case "男":
                            imSex.setImageResource(R.mipmap.nan_img);
                            break;
                        case "女":
                            imSex.setImageResource(R.mipmap.nv_img);
                            break;
                    }
                }
                if (StringUtil.isEmpty(resultBean.xinzengfensi)) {
                    tvFNum.setVisibility(View.GONE);
                } else if (resultBean.xinzengfensi.equals("0")) {
                    tvFNum.setVisibility(View.GONE);
                } else {
                    tvFNum.setVisibility(View.VISIBLE);
                    tvFNum.setText(resultBean.xinzengfensi);
                }
                // Only this path sets the VIP frame and the new-fans badge and builds the pager.
                // RefreshgetMyInfo skips all three, so they stay as of this load.
                initViewPager(resultBean);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onFirstLoadFailed();
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * Stops the spinner and points pull-to-refresh at getMyInfo, so the next pull retries the load
     * that builds the pager. initViewPager later replaces this listener.
     */
    private void onFirstLoadFailed() {
        smart.finishRefresh();
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMyInfo();
            }
        });
    }

    /**
     * 刷新获取用户信息
     */
    private void RefreshgetMyInfo() {
        // Same request as getMyInfo, but failures and errors are ignored and the spinner is not
        // stopped here. After a pull that ends up here, the only call in this class that stops it
        // is onFinishRefreshEvent.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(this, "uid", null));

        mOkHttpHelper.post_json(this, Url.userInfo, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                bean = resultBean;
                Glide.with(MineDetailActivity.this)
                        .applyDefaultRequestOptions(new RequestOptions()
                                .error(R.mipmap.ic_head)
                                .placeholder(R.mipmap.ic_head))
                        .load(resultBean.headimg)
                        .into(riIcon);
                tvName.setText(resultBean.nickname);

                SharePrefUtil.saveString(MineDetailActivity.this, "hua_ti_name", resultBean.dakaHuatiName);
                SharePrefUtil.saveString(MineDetailActivity.this, "hua_ti_id", resultBean.dakaHuatiId);
                SharePrefUtil.saveString(MineDetailActivity.this, "nick_name", resultBean.nickname);
                SharePrefUtil.saveString(MineDetailActivity.this, "yueqiid1", resultBean.yueqiid1);
                SharePrefUtil.saveString(MineDetailActivity.this, "yueqiid2", resultBean.yueqiid2);

                if (!StringUtil.isEmpty(resultBean.birthday)) {
                    final String year = resultBean.birthday.split("-")[0];
                    String substring = year.substring(year.length() - 2, year.length() - 1);
                    tvAge.setText(substring + "0后");
                } else {
                    tvAge.setText(resultBean.birthday);
                }
                tvId.setText("ID:" + resultBean.showId);
                if (!StringUtil.isEmpty(resultBean.province)) {
                    tvSite.setText(resultBean.city);
                    tvSite.setVisibility(View.VISIBLE);
                } else {
                    tvSite.setVisibility(View.GONE);
                }

                yueQiList.clear();
                userYueqiAdapter.notifyDataSetChanged();
                if (!ListUtil.isEmpty(resultBean.dataList)) {
                    yueQiList.addAll(resultBean.dataList);
                    userYueqiAdapter.notifyDataSetChanged();
                    yueQiRv.setVisibility(View.VISIBLE);
                } else {
                    yueQiRv.setVisibility(View.INVISIBLE);
                }
                tvGuanZhuNum.setText(resultBean.guanzhuNum);
                tvFansNum.setText(resultBean.fansNum);
                tvCollectNum.setText(resultBean.shoucangNum);
                if (StringUtil.isEmpty(resultBean.jianjie)) {
                    tvRemark.setVisibility(View.GONE);
                } else {
                    tvRemark.setVisibility(View.VISIBLE);
                }
                tvRemark.setText(resultBean.jianjie);

                if (StringUtil.isEmpty(resultBean.sex)) {
                    imSex.setImageResource(R.mipmap.nan_img);
                } else {
                    switch (resultBean.sex) {
                        case "男":
                            imSex.setImageResource(R.mipmap.nan_img);
                            break;
                        case "女":
                            imSex.setImageResource(R.mipmap.nv_img);
                            break;
                    }
                }

                // Tab 0's title follows the published/drafts choice: num11 for published, num33
                // for drafts. The other three use the same formats as initViewPager.
                if (!isCaoGao) {
                    text1.setText("我的发布" + resultBean.num11);
                } else {
                    text1.setText("我的草稿" + resultBean.num33);
                }
                text2.setText("我的参与" + resultBean.num22);
                text3.setText("打卡" + resultBean.num55);
                text4.setText("贴子" + resultBean.num44);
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
     * Acts only on "刷新草稿数量". The messages this class posts itself ("刷新", "我的发布", "我的草稿") also
     * arrive here and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void senmessage(SendmessageBean sendbean) {
        if (sendbean.type.equals("刷新草稿数量")) {
            RefreshgetMyInfo();
        }
    }

    /**
     * Stops the refresh spinner, which RefreshgetMyInfo leaves running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onFinishRefreshEvent(EventFinishRefresh eventBus) {
        smart.finishRefresh();
    }

    /**
     * Builds the four pages and resets tab 0 to "published". getMyInfo, the only caller, runs from
     * onCreate and from pull-to-refresh only until the pager exists, so the pager is built once.
     * Refreshes go through RefreshgetMyInfo, which leaves the pager and flist alone. A second call
     * would append four more fragments to flist.
     */
    private void initViewPager(ResultBean bean) {
        // The pager starts on published items with tab 0 highlighted, and the labels use the same
        // formats as RefreshgetMyInfo.
        isCaoGao = false;
        text1.setText("我的发布" + bean.num11);
        text2.setText("我的参与" + bean.num22);
        text3.setText("打卡" + bean.num55);
        text4.setText("贴子" + bean.num44);
        SelectTab(0);

        // The order of flist fixes the tab mapping: 0 and 1 are MineHezouFra with type "1" and
        // "2", 2 is MineDakaFra and 3 is MineTaoLunFra.
        MineHezouFra hezouFra1 = new MineHezouFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        hezouFra1.setArguments(bundle1);
        flist.add(hezouFra1);

        MineHezouFra hezouFra2 = new MineHezouFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        hezouFra2.setArguments(bundle2);
        flist.add(hezouFra2);

        MineDakaFra dakaFra = new MineDakaFra();
        flist.add(dakaFra);

        MineTaoLunFra taoLunFra = new MineTaoLunFra();

        flist.add(taoLunFra);

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(flist);
        viewpager.setAdapter(pagerAdapter);


        viewpager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                SelectTab(position);
                // Page 2 shows only imDaka and page 3 only imTaoLun, while pages 0 and 1 hide
                // both. Before the first page change their visibility comes from the layout.
                if (position == 2) {
                    imTaoLun.setVisibility(View.GONE);
                    imDaka.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    imDaka.setVisibility(View.GONE);
                    imTaoLun.setVisibility(View.VISIBLE);
                } else {
                    imDaka.setVisibility(View.GONE);
                    imTaoLun.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // From now on a pull reloads the header through RefreshgetMyInfo and posts a "刷新"
        // SendmessageBean carrying the current tab index.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                RefreshgetMyInfo();
                SendmessageBean msg = new SendmessageBean();
                msg.isSel = isSel;
                msg.type = "刷新";
                EventBus.getDefault().post(msg);
            }
        });
    }

    /**
     * Records the index in isSel, resets all four tabs to grey, normal weight and 14sp, then shows
     * the chosen tab in dark bold 16sp with its marker visible. An index outside 0..3 leaves every
     * tab unhighlighted.
     */
    private void SelectTab(int type) {
        isSel = type;
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
        text1.setTextColor(Color.parseColor("#999999"));
        text2.setTextColor(Color.parseColor("#999999"));
        text3.setTextColor(Color.parseColor("#999999"));
        text4.setTextColor(Color.parseColor("#999999"));
        text1.setTypeface(Typeface.DEFAULT);
        text2.setTypeface(Typeface.DEFAULT);
        text3.setTypeface(Typeface.DEFAULT);
        text4.setTypeface(Typeface.DEFAULT);
        text1.setTextSize(14);
        text2.setTextSize(14);
        text3.setTextSize(14);
        text4.setTextSize(14);
        switch (type) {
            case 0:
                view1.setVisibility(View.VISIBLE);
                text1.setTextColor(Color.parseColor("#333333"));
                text1.setTypeface(Typeface.DEFAULT_BOLD);
                text1.setTextSize(16);
                break;
            case 1:
                view2.setVisibility(View.VISIBLE);
                text2.setTextColor(Color.parseColor("#333333"));
                text2.setTypeface(Typeface.DEFAULT_BOLD);
                text2.setTextSize(16);
                break;
            case 2:
                view3.setVisibility(View.VISIBLE);
                text3.setTextColor(Color.parseColor("#333333"));
                text3.setTypeface(Typeface.DEFAULT_BOLD);
                text3.setTextSize(16);
                break;
            case 3:
                view4.setVisibility(View.VISIBLE);
                text4.setTextColor(Color.parseColor("#333333"));
                text4.setTypeface(Typeface.DEFAULT_BOLD);
                text4.setTextSize(16);
                break;
            default:
                break;
        }
    }

    /**
     * Drop-down below the tab row for choosing published or drafts in tab 0; type 0 highlights
     * published and type 1 drafts. It reads bean, so callers must make sure a response has loaded,
     * as the ll1 branch does.
     */
    private void ShowPopup(int type) {
        final View view = View.inflate(this, R.layout.pop_fragment5_layout, null);
        final LinearLayout llRelease = view.findViewById(R.id.llRelease);
        final ImageView ivRelease = view.findViewById(R.id.ivRelease);
        final TextView tvRelease = view.findViewById(R.id.tvRelease);
        final LinearLayout llDraft = view.findViewById(R.id.llDraft);
        final ImageView ivDraft = view.findViewById(R.id.ivDraft);
        final TextView tvDraft = view.findViewById(R.id.tvDraft);
        ivRelease.setVisibility(View.VISIBLE);
        tvRelease.setText("我的发布 " + bean.num11);
        tvDraft.setText("我的草稿 " + bean.num33);
        // The popup fades in over 300ms together with a 500ms vertical scale from 0 to full
        // height, pivoted at its top edge, so the list unfolds downward.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0f);
        scaleAnimation.setDuration(500);
        animation.setFillAfter(true);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.addAnimation(scaleAnimation);
        // Full screen width and 151dp tall, and focusable so it takes touches. The background
        // drawable lets a touch outside the window close it.
        final PopupWindow mPopupWindow = new PopupWindow(view,
                ScreenUtils.getScreenWidth(this), Utils.dp2px(this, 151), true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        //需要的位置
        int[] location = StringUtils.calculatePopWindowPos(llTab, view);
        // Moves the computed position 20 pixels to the left before showing.
        location[0] = location[0] - 20;
        //位置
        mPopupWindow.showAtLocation(llTab, Gravity.TOP | Gravity.START, location[0], location[1]);
        view.startAnimation(set);
        switch (type) {
            case 0:
                ivRelease.setVisibility(View.VISIBLE);
                tvRelease.setTextColor(Color.parseColor("#ffff1f34"));
                ivDraft.setVisibility(View.GONE);
                tvDraft.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                ivRelease.setVisibility(View.GONE);
                tvRelease.setTextColor(Color.parseColor("#333333"));
                ivDraft.setVisibility(View.VISIBLE);
                tvDraft.setTextColor(Color.parseColor("#ffff1f34"));
                break;
        }

        // Each choice sets isCaoGao, posts the matching message, relabels tab 0 with its count and
        // closes the popup.
        llRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivRelease.setVisibility(View.VISIBLE);
                tvRelease.setTextColor(Color.parseColor("#ffff1f34"));
                ivDraft.setVisibility(View.GONE);
                tvDraft.setTextColor(Color.parseColor("#333333"));
                isCaoGao = false;
                SendmessageBean msg = new SendmessageBean();
                msg.type = "我的发布";
                EventBus.getDefault().post(msg);
                text1.setText("我的发布 " + bean.num11);
                mPopupWindow.dismiss();
            }
        });

        llDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivRelease.setVisibility(View.GONE);
                tvRelease.setTextColor(Color.parseColor("#333333"));
                ivDraft.setVisibility(View.VISIBLE);
                tvDraft.setTextColor(Color.parseColor("#ffff1f34"));
                isCaoGao = true;
                SendmessageBean msg = new SendmessageBean();
                msg.type = "我的草稿";
                EventBus.getDefault().post(msg);
                text1.setText("我的草稿 " + bean.num33);
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes whenever the screen resumes and a uid is stored. onResume also runs right
        // after onCreate, so the first display sends both the getMyInfo request and this one.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(this, "uid", null))) {
            RefreshgetMyInfo();
        }
    }
}
