/*
 * Shows the signed-in user's own profile page: a header filled from the user-info request, and a
 * four-tab pager of the user's own content below it. initView sizes the status-bar spacer,
 * registers for EventBus and makes the first request with getMyInfo. The first success fills the
 * header and builds the pager once. After that, pull-to-refresh, onResume and the "刷新草稿数量" event
 * call RefreshgetMyInfo, which only refreshes header text. bean, isSel and isCaoGao link the click
 * handlers, the popup and both requests: bean feeds the counts, isSel is the highlighted tab, and
 * isCaoGao picks which count the first tab shows.
 */
package com.dorrivik.yinyuehezou.ui.fragment.main;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cjt2325.cameralibrary.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import com.dorrivik.yinyuehezou.ui.fragment.CachableFrg;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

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
 * 我的
 */
public class MineFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.imSet)
    ImageView imSet;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.imDaka)
    ImageView imDaka;
    @BindView(R.id.imTaoLun)
    ImageView imTaoLun;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvTuiguan)
    TextView tvTuiguan;
    @BindView(R.id.llVip)
    LinearLayout llVip;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.yueQiRv)
    RecyclerView yueQiRv;
    @BindView(R.id.tvGuanZhuNum)
    TextView tvGuanZhuNum;
    @BindView(R.id.llFocus)
    LinearLayout llFocus;
    @BindView(R.id.tvFansNum)
    TextView tvFansNum;
    @BindView(R.id.llFans)
    LinearLayout llFans;
    @BindView(R.id.tvCollectNum)
    TextView tvCollectNum;
    @BindView(R.id.llCollect)
    LinearLayout llCollect;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.imVip)
    ImageView imVip;
    @BindView(R.id.tvCNum)
    TextView tvCNum;
    @BindView(R.id.tvGNum)
    TextView tvGNum;
    @BindView(R.id.tvFNum)
    TextView tvFNum;
    @BindView(R.id.rlIcon)
    RelativeLayout rlIcon;
    @BindView(R.id.imSex)
    ImageView imSex;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llLookGroup)
    TextView llLookGroup;

    /**
     * The tab strip has four rows, llN, each holding a label textN and an underline viewN. Row N
     * maps to pager page N-1 and to SelectTab position N-1, so the two orders must stay in step.
     */
    @BindView(R.id.llTab)
    LinearLayout llTab;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.ll4)
    LinearLayout ll4;

    @BindView(R.id.viewpager)
    LazyViewPager viewpager;
    @BindView(R.id.scrollerLayout)
    CoordinatorLayout scrollerLayout;

    /**
     * Holds the last successful user-info response. It stays null until a request succeeds, which
     * is why the invite and tab-popup branches in onClick stop early while it is null.
     */
    private ResultBean bean;

    private BottomSheetDialog pushDialog;//发布
    /**
     * This is the same list instance given to UserYueqiAdapter in initView. It is cleared and
     * refilled in place and never replaced, so the adapter always sees current data.
     */
    private List<DataListBean> yueQiList = new ArrayList<>();
    private UserYueqiAdapter userYueqiAdapter;
    /**
     * Holds the pager pages in tab order. initViewPager appends to it and does not clear it first.
     */
    private ArrayList<Fragment> flist = new ArrayList<>();
    /**
     * When false, the first tab label shows "我的发布" with num11. When true it shows "我的草稿" with
     * num33. The popup sets it, initViewPager resets it to false, and RefreshgetMyInfo reads it to
     * rebuild the label.
     */
    private boolean isCaoGao = false;//默认加载发布数据
    /**
     * Index, from 0 to 3, of the tab SelectTab last highlighted. It starts at 0, the first tab.
     */
    private int isSel = 0;

    /**
     * This fragment is registered on EventBus and also posts SendmessageBean itself, so it
     * receives its own "刷新", "我的发布" and "我的草稿" events. Only the "刷新草稿数量" type causes a header
     * reload here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void senmessage(SendmessageBean event) {
        if (event.type.equals("刷新草稿数量")){
            RefreshgetMyInfo();
        }
    }

    /**
     * RefreshgetMyInfo never stops the pull-to-refresh spinner itself. Here the spinner is stopped
     * when an EventFinishRefresh arrives on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onFinishRefreshEvent(EventFinishRefresh event) {
        smart.finishRefresh();
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_mine;
    }

    /**
     * Sets up views, listeners and the yueqi list before the first request. getMyInfo is called
     * last so every view it touches is already prepared.
     */
    @Override
    protected void initView() {
        // The status-bar height is looked up through the platform's dimen resource by name. If the
        // lookup returns 0 (not found), the spacer vitool gets a height of 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }

        // The cast requires vitool's parent to be a LinearLayout; any other parent throws a
        // ClassCastException here.
        LinearLayout.LayoutParams viewLayoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        viewLayoutParams.height = statusBarHeight;
        vitool.setLayoutParams(viewLayoutParams);

        // EventBus throws if the same subscriber registers twice, so this check keeps repeated
        // initView calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The yueqi entries scroll as a single horizontal row.
        yueQiRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        userYueqiAdapter = new UserYueqiAdapter(yueQiList);
        yueQiRv.setAdapter(userYueqiAdapter);
        // Only pull-to-refresh is used. The refresh listener is set later, by onFirstLoadFailed or
        // initViewPager.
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

        // The first load. Its success path builds the pager, while its failure path installs a
        // retry on pull-to-refresh.
        getMyInfo();
    }

    /**
     * One handler serves every clickable header and tab view, choosing the action by view id. The
     * shared bundle is only filled for the invite and band screens.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imSet://设置
            // imSet falls through, so both the settings icon and the avatar open SetFra.
            case R.id.riIcon://头像
                ActivitySwitcher.startFragment(getActivity(), SetFra.class);
                break;
            case R.id.tvTuiguan://推广
                if (bean == null) {
                    break;
                }
                bundle.putString("inviteCode", bean.inviteCode);
                bundle.putString("nickname", bean.nickname);
                ActivitySwitcher.startFragment(getActivity(), TuiguangFra.class, bundle);
                break;
            case R.id.llVip://vip
                ActivitySwitcher.startFragment(getActivity(), VipFra.class);
                break;
            case R.id.llFocus://关注
                ActivitySwitcher.startFragment(getActivity(), GuanzhuFra.class);
                break;
            case R.id.llFans://粉丝
                ActivitySwitcher.startFragment(getActivity(), FansFra.class);
                break;
            case R.id.llCollect://收藏
                ActivitySwitcher.startFragment(getActivity(), CollectFra.class);
                break;
            case R.id.imDaka://打卡
                ActivitySwitcher.startFragment(getActivity(), DakaFra.class);
                break;
            case R.id.imTaoLun://发布讨论
                // The dialog object is created once and reused. Its content view is inflated fresh
                // and its four buttons are re-bound on every tap.
                if (pushDialog == null)
                    pushDialog = new BottomSheetDialog(getContext());
                View inflater1 = LayoutInflater.from(getContext()).inflate(R.layout.push_tao_lun, null);
                TextView tvPic = inflater1.findViewById(R.id.tvPic);
                TextView tvVideo = inflater1.findViewById(R.id.tvVideo);
                TextView tvText = inflater1.findViewById(R.id.tvText);
                TextView tvCancel = inflater1.findViewById(R.id.tvCancel);
                tvPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "2");
                        ActivitySwitcher.startFragment(getContext(), PublishTaoLunFra.class, bundle);
                        // Each of the three options opens PublishTaoLunFra with its own "type"
                        // value ("2", "3" or "1") and then closes the sheet. Cancel only closes
                        // it.
                        pushDialog.dismiss();
                    }
                });
                tvVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "3");
                        ActivitySwitcher.startFragment(getContext(), PublishTaoLunFra.class, bundle);
                        pushDialog.dismiss();
                    }
                });
                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        ActivitySwitcher.startFragment(getContext(), PublishTaoLunFra.class, bundle);
                        pushDialog.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pushDialog.dismiss();
                    }
                });
                pushDialog.setContentView(inflater1);
                pushDialog.show();
                break;
            case R.id.ll1://我的发布、但是这里有逻辑
                // Tapping the first tab while it is already selected (isSel 0) opens the
                // publish/draft chooser instead of switching pages. From any other tab, the tap
                // just returns to page 0.
                if (isSel == 0) {
                    if (bean == null) {
                        break;
                    }
                    // The popup marks whichever choice the label currently shows. For example, a
                    // label of "我的草稿3" does not contain "我的发布", so ShowPopup(1) marks the draft
                    // row.
                    if (text1.getText().toString().contains("我的发布"))
                        ShowPopup(0);
                    else
                        ShowPopup(1);
                } else {
                    SelectTab(0);
                    viewpager.setCurrentItem(0);
                }
                break;
            case R.id.ll2://我的参与
                // Tabs two to four always switch straight to their page. SelectTab updates isSel
                // and the styling before the pager moves.
                SelectTab(1);
                viewpager.setCurrentItem(1);
                break;
            case R.id.ll3://打卡
                SelectTab(2);
                viewpager.setCurrentItem(2);
                break;
            case R.id.ll4://贴子
                SelectTab(3);
                viewpager.setCurrentItem(3);
                break;
            case R.id.llLookGroup://查看乐队
                bundle.putString("title", tvName.getText().toString());
                // The band screen is opened for the current user, using the stored uid as otherId
                // and the shown nickname as its title.
                bundle.putString("otherId", SharePrefUtil.getString(getContext(), "uid",null));
                ActivitySwitcher.startFragment(getActivity(), UserGroupFra.class, bundle);
                break;
        }
    }

    /**
     * Loads the full profile for the stored uid. On success it fills every header view, saves
     * several profile fields to SharePrefUtil for other screens, and calls initViewPager. Both
     * failure callbacks install the retry listener instead.
     */
    private void getMyInfo() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", SharePrefUtil.getString(getContext(), "uid",null));
        mOkHttpHelper.post_json(getContext(), Url.userInfo, maps, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            // onFailure and onError both lead to onFirstLoadFailed, so any failed first load can
            // be retried by pulling down.
            @Override
            public void onFailure(Request request, Exception e) {
                onFirstLoadFailed();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The spinner is stopped first so a retried pull also ends when this call
                // succeeds.
                smart.finishRefresh();
                bean = resultBean;
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).load(resultBean.headimg).into(riIcon);
                tvName.setText(resultBean.nickname);
                // These preference keys are rewritten on every successful load, so readers
                // elsewhere see the latest profile values.
                SharePrefUtil.saveString(getContext(),"hua_ti_name",resultBean.dakaHuatiName);
                SharePrefUtil.saveString(getContext(),"hua_ti_id",resultBean.dakaHuatiId);
                SharePrefUtil.saveString(getContext(),"nick_name",resultBean.nickname);
                SharePrefUtil.saveString(getContext(),"yueqiid1",resultBean.yueqiid1);
                SharePrefUtil.saveString(getContext(),"yueqiid2",resultBean.yueqiid2);
                SharePrefUtil.saveString(getContext(),"isvip",resultBean.ifVip);
                SharePrefUtil.saveString(getContext(),"yueqi",resultBean.yueqi);
                // A non-empty birthday is shown as a decade label taken from its year part. An
                // empty one is passed through unchanged.
                if(!StringUtil.isEmpty(resultBean.birthday)){
                    String[] split = resultBean.birthday.split("-");
                    String age = split[0];
                    // Takes the second-to-last digit of the year. For example, "1995-03-02" splits
                    // to "1995", substring(2, 3) gives "9", and the label becomes "90后".
                    age=age.substring(age.length()-2,age.length()-1);
                    tvAge.setText(age+"0后");
                }else{
                    tvAge.setText(resultBean.birthday);
                }
                tvId.setText("ID:"+resultBean.showId);
                // Whether the location is shown depends on province, but the text shown is city.
                if(!StringUtil.isEmpty(resultBean.province)){
                    tvSite.setText(resultBean.city);
                    tvSite.setVisibility(View.VISIBLE);
                }else{
                    tvSite.setVisibility(View.GONE);
                }
                // An ifVip of "0" hides the VIP badge and uses the plain avatar frame. Any other
                // value shows the badge with the VIP frame.
                if (resultBean.ifVip.equals("0")) {
                    imVip.setVisibility(View.GONE);
                    rlIcon.setBackgroundResource(R.drawable.bg_shape_white_2dp);
                } else {
                    imVip.setVisibility(View.VISIBLE);
                    rlIcon.setBackgroundResource(R.drawable.bg_vip);
                }

                // An empty list clears the adapter and hides the row.
                yueQiList.clear();
                // notifyDataSetChanged is called after the clear so the adapter never holds a
                // stale count before the refill.
                userYueqiAdapter.notifyDataSetChanged();
                if (!ListUtil.isEmpty(resultBean.dataList)) {
                    yueQiList.addAll(resultBean.dataList);
                    userYueqiAdapter.notifyDataSetChanged();
                    yueQiRv.setVisibility(View.VISIBLE);
                } else {
                    yueQiRv.setVisibility(View.INVISIBLE);
                }

                // The three counts are shown exactly as the server sent them, with no formatting.
                tvGuanZhuNum.setText(resultBean.guanzhuNum);
                tvFansNum.setText(resultBean.fansNum);
                tvCollectNum.setText(resultBean.shoucangNum);
                if(StringUtil.isEmpty(resultBean.jianjie)){
                    tvRemark.setVisibility(View.GONE);
                }else{
                    tvRemark.setVisibility(View.VISIBLE);
                }
                tvRemark.setText(resultBean.jianjie);
                // An empty sex falls back to nan_img. Any value other than "男" or "女" matches
                // neither case and leaves the current image as it was.
                if(StringUtil.isEmpty(resultBean.sex)){
                    imSex.setImageResource(R.mipmap.nan_img);
                }else{
                    switch (resultBean.sex){
                        case "男":
                            imSex.setImageResource(R.mipmap.nan_img);
                            break;
                        case "女":
                            imSex.setImageResource(R.mipmap.nv_img);
                            break;
                    }
                }
                // The new-fans badge appears only for a non-empty value other than "0". For
                // example, "5" shows "5", while "0" or empty hides it.
                if(StringUtil.isEmpty(resultBean.xinzengfensi)){
                    tvFNum.setVisibility(View.GONE);
                }else{
                    if(resultBean.xinzengfensi.equals("0")){
                        tvFNum.setVisibility(View.GONE);
                    }else{
                        tvFNum.setVisibility(View.VISIBLE);
                        tvFNum.setText(resultBean.xinzengfensi);
                    }

                }
                // The pager and tab labels are built only from this first-load path. Later
                // refreshes update the labels in place instead.
                initViewPager(resultBean);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onFirstLoadFailed();
            }
        });
    }

    /**
     * Stops the spinner and lets pull-to-refresh retry the first load until the pager exists.
     */
    private void onFirstLoadFailed() {
        // Replaces any earlier refresh listener. Once initViewPager runs after a success, its own
        // listener takes over and this retry stops applying.
        smart.finishRefresh();
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMyInfo();
            }
        });
    }

    /**
     * A lighter reload of the same user info, used by pull-to-refresh, onResume and the
     * draft-count event. Unlike getMyInfo, it does not stop the spinner, rebuild the pager, or
     * touch the VIP views and their saved keys. It also updates the four tab labels itself. Its
     * failure callbacks do nothing, so a failed refresh leaves the current header as it was.
     */
    private void RefreshgetMyInfo() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", SharePrefUtil.getString(getContext(), "uid",null));
        mOkHttpHelper.post_json(getContext(), Url.userInfo, maps, new BaseCallback<ResultBean>() {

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
                // Replacing bean here keeps the counts shown in the publish/draft popup current
                // after each refresh.
                bean = resultBean;
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).load(resultBean.headimg).into(riIcon);
                tvName.setText(resultBean.nickname);
                SharePrefUtil.saveString(getContext(),"hua_ti_name",resultBean.dakaHuatiName);
                SharePrefUtil.saveString(getContext(),"hua_ti_id",resultBean.dakaHuatiId);
                SharePrefUtil.saveString(getContext(),"nick_name",resultBean.nickname);
                SharePrefUtil.saveString(getContext(),"yueqiid1",resultBean.yueqiid1);
                SharePrefUtil.saveString(getContext(),"yueqiid2",resultBean.yueqiid2);
                if(!StringUtil.isEmpty(resultBean.birthday)){
                    String[] split = resultBean.birthday.split("-");
                    String age = split[0];
                    age=age.substring(age.length()-2,age.length()-1);
                    tvAge.setText(age+"0后");
                }else{
                    tvAge.setText(resultBean.birthday);
                }
                tvId.setText("ID:"+resultBean.showId);
                if(!StringUtil.isEmpty(resultBean.province)){
                    tvSite.setText(resultBean.city);
                    tvSite.setVisibility(View.VISIBLE);
                }else{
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
                if(StringUtil.isEmpty(resultBean.jianjie)){
                    tvRemark.setVisibility(View.GONE);
                }else{
                    tvRemark.setVisibility(View.VISIBLE);
                }
                tvRemark.setText(resultBean.jianjie);
                if(StringUtil.isEmpty(resultBean.sex)){
                    imSex.setImageResource(R.mipmap.nan_img);
                }else{
                    switch (resultBean.sex){
                        case "男":
                            imSex.setImageResource(R.mipmap.nan_img);
                            break;
                        case "女":
                            imSex.setImageResource(R.mipmap.nv_img);
                            break;
                    }
                }
                // The first tab keeps whichever mode the popup last chose, so a refresh does not
                // switch a draft view back to published.
                if (!isCaoGao)
                    text1.setText("我的发布" + resultBean.num11);
                else
                    text1.setText("我的草稿" + resultBean.num33);
                text2.setText("我的参与" + resultBean.num22);
                text3.setText("打卡" + resultBean.num55);
                text4.setText("贴子" + resultBean.num44);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 选择我的发布、草稿弹窗
     */
    private void ShowPopup(int sel) {
        //设置contentView
        View contentView = View.inflate(getContext(), R.layout.pop_fragment5_layout, null);
        // Builds and shows a full-width popup under the tab strip for choosing between published
        // posts and drafts. sel (0 or 1) marks the current choice. It reads bean's counts, so it
        // needs a non-null bean, which the only caller in onClick checks for.
        LinearLayout llRelease = contentView.findViewById(R.id.llRelease);//我的发布
        ImageView ivRelease = contentView.findViewById(R.id.ivRelease);
        TextView tvRelease = contentView.findViewById(R.id.tvRelease);
        LinearLayout llDraft = contentView.findViewById(R.id.llDraft);//草稿
        ImageView ivDraft = contentView.findViewById(R.id.ivDraft);
        TextView tvDraft = contentView.findViewById(R.id.tvDraft);

        // The row labels are filled with their counts before the popup is shown. The switch below
        // then sets which row is marked.
        ivRelease.setVisibility(View.VISIBLE);
        tvRelease.setText("我的发布 " + bean.num11);
        tvDraft.setText("我的草稿 " + bean.num33);

        //透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // The popup fades in over 300 ms while growing vertically from its top edge over 500 ms.
        // The scale starts at y 0 with pivot (0, 0) relative to itself.
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        //缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 0, 1, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        scaleAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        //动画集合
        AnimationSet animationSet = new AnimationSet(true);
        // The AnimationSet is built with true, so both animations share one interpolator.
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        // The popup spans the screen width and is 151 dp tall. Passing true makes it focusable, so
        // it takes input until it is dismissed.
        final PopupWindow mPopupWindow = new PopupWindow(contentView, ScreenUtils.getScreenWidth(getContext()), Utils.dp2px(getContext(), 151), true);
        // Giving the popup a background is what lets outside touches and the back key dismiss it
        // on older platform versions.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // StringUtils.calculatePopWindowPos returns an x, y pair relative to llTab. Both values
        // are passed as absolute screen coordinates with START and TOP gravity.
        int[] location = StringUtils.calculatePopWindowPos(llTab, contentView);
        location[0] = location[0] - 20;//相对于按钮的position[0],即X轴的偏移量
        mPopupWindow.showAtLocation(llTab, Gravity.START | Gravity.TOP, location[0], location[1]);
        contentView.startAnimation(animationSet);
        // Marks the current choice with the visible check icon and the "#ffff1f34" text color; the
        // other row gets "#333333".
        switch (sel) {
            case 0://我的发布
                ivRelease.setVisibility(View.VISIBLE);
                tvRelease.setTextColor(Color.parseColor("#ffff1f34"));
                ivDraft.setVisibility(View.GONE);
                tvDraft.setTextColor(Color.parseColor("#333333"));
                break;
            case 1://我的草稿
                ivRelease.setVisibility(View.GONE);
                tvRelease.setTextColor(Color.parseColor("#333333"));
                ivDraft.setVisibility(View.VISIBLE);
                tvDraft.setTextColor(Color.parseColor("#ffff1f34"));
                break;
        }
        // Picking a row sets isCaoGao, relabels the first tab and closes the popup. It also posts
        // a SendmessageBean whose type names the choice ("我的发布" or "我的草稿"), so subscribers can
        // switch what they list.
        llRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivRelease.setVisibility(View.VISIBLE);
                tvRelease.setTextColor(Color.parseColor("#ffff1f34"));
                ivDraft.setVisibility(View.GONE);
                tvDraft.setTextColor(Color.parseColor("#333333"));
                isCaoGao = false;
                SendmessageBean s = new SendmessageBean();
                s.type = "我的发布";
                EventBus.getDefault().post(s);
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
                SendmessageBean s = new SendmessageBean();
                s.type = "我的草稿";
                EventBus.getDefault().post(s);
                text1.setText("我的草稿 " + bean.num33);
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Resets the first tab to published mode and sets all four labels from the response. It then
     * builds the pager pages in tab order and installs the page-change and refresh listeners. Each
     * call appends four more pages to flist, so it is meant to run once per successful first load.
     */
    private void initViewPager(ResultBean resultBean) {
        isCaoGao = false;
        text1.setText("我的发布" + resultBean.num11);
        text2.setText("我的参与" + resultBean.num22);
        text3.setText("打卡" + resultBean.num55);
        text4.setText("贴子" + resultBean.num44);
        SelectTab(0);


        // Both first pages are MineHezouFra; the "type" argument, "1" or "2", is what sets them
        // apart.
        MineHezouFra hezouFra = new MineHezouFra();
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        hezouFra.setArguments(bundle);
        flist.add(hezouFra);
        MineHezouFra hezouFra1 = new MineHezouFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "2");
        hezouFra1.setArguments(bundle1);
        flist.add(hezouFra1);
        MineDakaFra dakaFra = new MineDakaFra();
        flist.add(dakaFra);
        MineTaoLunFra taoLunFra = new MineTaoLunFra();
        flist.add(taoLunFra);
        // getChildFragmentManager ties the page fragments to this fragment's lifecycle rather than
        // the activity's.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(flist);
        viewpager.setAdapter(pagerAdapter);
        // Swiping keeps the tab highlight in step with the page. The imDaka and imTaoLun buttons
        // appear only on pages 2 and 3 respectively, and neither shows on pages 0 and 1.
        viewpager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                SelectTab(position);

                if (position == 2){//打卡页面
                    imTaoLun.setVisibility(View.GONE);
                    imDaka.setVisibility(View.VISIBLE);
                }else if (position==3){//贴子页面
                    imDaka.setVisibility(View.GONE);
                    imTaoLun.setVisibility(View.VISIBLE);
                }else{
                    imDaka.setVisibility(View.GONE);
                    imTaoLun.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This replaces the retry listener from onFirstLoadFailed. From now on, a pull reloads the
        // header and posts a "刷新" event.
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                RefreshgetMyInfo();
                SendmessageBean s = new SendmessageBean();
                // isSel is sent along so subscribers know which tab was showing when the user
                // pulled down.
                s.isSel = isSel;
                s.type = "刷新";
                EventBus.getDefault().post(s);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * Records position in isSel and restyles the four tabs. All are first reset to grey, regular,
     * 14 sp with the underline hidden, and then the chosen one becomes dark, bold, 16 sp with its
     * underline visible. A position outside 0 to 3 leaves every tab unselected.
     */
    private void SelectTab(int position) {
        isSel = position;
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
        // Only the label and underline change here; moving the pager is left to the caller or the
        // swipe itself.
        switch (position) {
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
        }
    }

    /**
     * Reloads the header each time the fragment resumes, so changes made on screens it opened show
     * on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The reload is skipped when no uid is stored, so no request is sent without a user id.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid",null))) {
            RefreshgetMyInfo();
        }
    }
}
