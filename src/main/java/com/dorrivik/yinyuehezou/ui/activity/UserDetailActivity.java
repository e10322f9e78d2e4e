/*
 * Shows another user's profile page: the id of the user being viewed comes from the launching
 * intent and is sent with the signed-in uid to the profile endpoint, and the result fills the
 * header, the instrument strip and the follow button. When that first load succeeds, initViewPager
 * builds four content pages and connects the pull-to-refresh layout to whichever page is showing.
 * Following and pull-to-refresh both call getRefreshDetails, which updates only the follow state
 * and the tab counts. The pages end a refresh or load-more by posting EventFinishRefresh or
 * EventFinishLoadMore, so the activity stays on the default EventBus until it is destroyed.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.MyPagerAdapter;
import com.dorrivik.yinyuehezou.adapter.UserYueqiAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventFinishLoadMore;
import com.dorrivik.yinyuehezou.bean.EventFinishRefresh;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.fra.UserGroupFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.UserDaKaFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.UserJoinSecFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.UserReleaseSecFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.UserTaoLunFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.FansFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.GuanzhuFra;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.view.LazyViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.center.blurview.ShapeBlurView;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//用户详情主页
public class UserDetailActivity extends BaseFragAct {
    @BindView(R.id.blurview)
    ShapeBlurView blurview;
    @BindView(R.id.imCall)
    ImageView imCall;
    @BindView(R.id.imIcon)
    ImageView imIcon;
    @BindView(R.id.imSex)
    ImageView imSex;
    @BindView(R.id.imVip)
    ImageView imVip;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.llFocus)
    LinearLayout llFocus;
    @BindView(R.id.llLookGroup)
    TextView llLookGroup;
    @BindView(R.id.scrollerLayout)
    CoordinatorLayout scrollerLayout;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.tvGuanzhu)
    RTextView tvGuanzhu;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvRemark)
    TextView tvRemark;

    /**
     * Spacer at the top of the layout; onCreate sets its height to the status bar height so
     * content sits below the transparent status bar.
     */
    @BindView(R.id.vitool)
    View vitool;
    /**
     * The adapter wraps yueQiList directly, so refilling that list and calling
     * notifyDataSetChanged is how new instruments reach the screen.
     */
    private UserYueqiAdapter userYueqiAdapter;
    private List<DataListBean> yueQiList = new ArrayList<>();
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.rlIcon)
    RelativeLayout rlIcon;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvYiguanzhu)
    TextView tvYiguanzhu;
    @BindView(R.id.tvGuanZhuNum)
    TextView tvGuanZhuNum;
    @BindView(R.id.tvFansNum)
    TextView tvFansNum;
    @BindView(R.id.tvCollectNum)
    TextView tvCollectNum;
    @BindView(R.id.yueQiRv)
    RecyclerView yueQiRv;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.llTab)
    LinearLayout llTab;
    @BindView(R.id.viewpager)
    LazyViewPager viewpager;
    /**
     * Page fragments in tab order; the casts in the refresh listener depend on index 0 to 3
     * holding the release, join, check-in and discussion fragments in that order.
     */
    private ArrayList<Fragment> flist = new ArrayList<>();
    /**
     * Id of the profile being viewed, read once from the "otherId" extra and reused by every
     * request, chat launch and child page.
     */
    private String otherId;
    @BindView(R.id.llFans)
    LinearLayout llFans;
    @BindView(R.id.tvAge)
    TextView tvAge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The platform's status_bar_height dimen is looked up by name; if it is not found the id
        // is 0 and the spacer height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast needs vitool's parent to be a LinearLayout.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        param.height = statusBarHeight;
        vitool.setLayoutParams(param);
        // The status bar is made transparent, which is why the spacer above must fill its height
        // by hand.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();
        otherId = getIntent().getStringExtra("otherId");

        // Instruments scroll horizontally in a single row.
        yueQiRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        userYueqiAdapter = new UserYueqiAdapter(yueQiList);
        yueQiRv.setAdapter(userYueqiAdapter);
        ivLeft.setOnClickListener(v -> finish());
        // Opens a one-to-one chat with the viewed user, using the name on screen at the moment of
        // the click as the chat title.
        imCall.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", 1);
            bundle.putString("chatId", otherId);
            bundle.putString("chatName", tvName.getText().toString());
            ActivitySwitcher.start(UserDetailActivity.this, C2CChatActivity.class, bundle);
        });

        // Both follow buttons send the same request; only one is visible at a time, chosen by the
        // follow state the server returns.
        tvGuanzhu.setOnClickListener(v -> {
            doFocus(otherId);
        });
        tvYiguanzhu.setOnClickListener(v -> {
            doFocus(otherId);
        });

        // Opens the user's group list in a fragment host, titled with the displayed nickname.
        llLookGroup.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", tvName.getText().toString());
            bundle.putString("otherId", otherId);
            ActivitySwitcher.startFragment(UserDetailActivity.this, UserGroupFra.class, bundle);
        });
        // The following and fan lists get the viewed user's id under the key "intentId", not
        // "otherId".
        llFocus.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("intentId", otherId);
            ActivitySwitcher.startFragment(UserDetailActivity.this, GuanzhuFra.class, bundle);
        });
        llFans.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("intentId", otherId);
            ActivitySwitcher.startFragment(UserDetailActivity.this, FansFra.class, bundle);
        });
        // Each tab header sets its highlight and then moves the pager; the page listener calls
        // SelectTab again with the same index, so the repeat has no visible effect.
        ll1.setOnClickListener(v -> {
            SelectTab(0);
            viewpager.setCurrentItem(0);
        });
        ll2.setOnClickListener(v -> {
            SelectTab(1);
            viewpager.setCurrentItem(1);
        });
        ll3.setOnClickListener(v -> {
            SelectTab(2);
            viewpager.setCurrentItem(2);
        });
        ll4.setOnClickListener(v -> {
            SelectTab(3);
            viewpager.setCurrentItem(3);
        });
        getDetails();
    }

    /**
     * Runs on the main thread when a page posts that its refresh is done, closing the pull-down
     * header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onFinishRefreshEvent(EventFinishRefresh event) {
        smart.finishRefresh();
    }

    /**
     * Closes the load-more footer when a page reports that its paging request has finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onFinishLoadMoreEvent(EventFinishLoadMore event) {
        smart.finishLoadMore();
    }

    /**
     * Loads the same profile endpoint as getDetails but updates only the follow buttons and the
     * four tab counts, leaving the header and pages alone; it runs after a follow request and on
     * each pull-to-refresh.
     */
    private void getRefreshDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(this, "uid", ""));
        map.put("otherId", otherId);
        // Uses a plain BaseCallback with empty failure and error handlers, unlike the
        // SpotsCallBack in getDetails, so a failed refresh leaves the screen unchanged.
        OkHttpHelper.getInstance().post_json(this, Url.getOtherInfo, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // ifGuanzhu is whether the viewer follows this user and ifBeiGuanzhu is whether
                // this user follows the viewer, each "0" for no; for example ifGuanzhu "0" with
                // ifBeiGuanzhu "1" shows "+回粉" (follow back), and "1" with "1" shows "互相关注"
                // (mutual).
                if (resultBean.ifGuanzhu.equals("0")) {//未关注
                    if (resultBean.ifBeiGuanzhu.equals("0")) {//未被关注
                        tvGuanzhu.setVisibility(View.VISIBLE);
                        tvGuanzhu.setText("+关注");
                        tvYiguanzhu.setVisibility(View.GONE);
                    } else {
                        tvGuanzhu.setVisibility(View.VISIBLE);
                        tvGuanzhu.setText("+回粉");
                        tvYiguanzhu.setVisibility(View.GONE);
                    }
                } else {
                    if (resultBean.ifBeiGuanzhu.equals("0")) {//未被关注
                        tvGuanzhu.setVisibility(View.GONE);
                        tvYiguanzhu.setVisibility(View.VISIBLE);
                        tvYiguanzhu.setText("已关注");
                    } else {
                        tvGuanzhu.setVisibility(View.GONE);
                        tvYiguanzhu.setVisibility(View.VISIBLE);
                        tvYiguanzhu.setText("互相关注");
                    }
                }

                // Each tab label carries its count: num11 for releases, num22 for joins, num55 for
                // check-ins and num44 for posts.
                text1.setText("Ta的发布 " + resultBean.num11);
                text2.setText("Ta的参与 " + resultBean.num22);
                text3.setText("打卡 " + resultBean.num55);
                text4.setText("贴子 " + resultBean.num44);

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
     * First full profile load, started once from onCreate; on success it fills every header view
     * and then builds the pager, so the pages and the refresh listener only exist after this call
     * succeeds.
     */
    private void getDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(this, "uid", ""));
        map.put("otherId", otherId);
        // SpotsCallBack takes the activity as its context, and only onSuccess and an empty onError
        // are overridden here.
        OkHttpHelper.getInstance().post_json(this, Url.getOtherInfo, map, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                GlideUtil.setHeadImag(UserDetailActivity.this, resultBean.headimg, riIcon);
                tvName.setText(resultBean.nickname);
                // Only the exact value "女" picks the female icon; any other value, including null,
                // shows the male icon.
                if ("女".equals(resultBean.sex)) {
                    imSex.setBackgroundResource(R.mipmap.nv_img);
                } else {
                    imSex.setBackgroundResource(R.mipmap.nan_img);
                }
                // Takes the year before the first dash and uses its third character as the decade,
                // for example "1995-03-12" gives year "1995", substring(2, 3) "9", and the label
                // "90后".
                if (!StringUtil.isEmpty(resultBean.birthday)) {
                    String s = resultBean.birthday.split("-")[0];
                    String s2 = s.substring(s.length() - 2, s.length() - 1);
                    tvAge.setText(s2 + "0后");
                }
                // ifVip "0" hides the badge and uses the plain white frame; any other value shows
                // the badge and the VIP frame.
                if (resultBean.ifVip.equals("0")) {
                    imVip.setVisibility(View.GONE);
                    rlIcon.setBackgroundResource(R.drawable.bg_shape_white_2dp);
                } else {
                    imVip.setVisibility(View.VISIBLE);
                    rlIcon.setBackgroundResource(R.drawable.bg_vip);
                }
                tvId.setText("ID:" + resultBean.showId);
                // The builder only ever holds the city, so the location line is hidden exactly
                // when the city is empty.
                StringBuilder stringBuilder = new StringBuilder();
                if (!StringUtil.isEmpty(resultBean.city)) {
                    stringBuilder.append(resultBean.city);
                }
                if (StringUtil.isEmpty(stringBuilder.toString())) {
                    tvSite.setVisibility(View.GONE);
                } else {
                    tvSite.setVisibility(View.VISIBLE);
                    tvSite.setText(stringBuilder.toString());

                }

                tvGuanZhuNum.setText(resultBean.guanzhuNum);
                tvFansNum.setText(resultBean.fansNum);
                tvCollectNum.setText(resultBean.dianzanNum);
                // The remark stays visible in both cases; an empty bio is replaced by a fixed
                // placeholder line.
                if (StringUtil.isEmpty(resultBean.jianjie)) {
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText("忙于练琴，忘了写个人介绍~");
                } else {
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(resultBean.jianjie);

                }
                // An empty instrument list makes the strip INVISIBLE, which keeps its space in the
                // layout, rather than GONE.
                if (ListUtil.isEmpty(resultBean.dataList)) {
                    yueQiRv.setVisibility(View.INVISIBLE);
                } else {
                    // Clears before adding so the list shared with the adapter holds only this
                    // response's items.
                    yueQiList.clear();
                    yueQiList.addAll(resultBean.dataList);
                    userYueqiAdapter.notifyDataSetChanged();
                }
                // Same follow-state mapping as in getRefreshDetails, applied here on first load.
                if (resultBean.ifGuanzhu.equals("0")) {//未关注
                    if (resultBean.ifBeiGuanzhu.equals("0")) {//未被关注
                        tvGuanzhu.setVisibility(View.VISIBLE);
                        tvGuanzhu.setText("+关注");
                        tvYiguanzhu.setVisibility(View.GONE);
                    } else {
                        tvGuanzhu.setVisibility(View.VISIBLE);
                        tvGuanzhu.setText("+回粉");
                        tvYiguanzhu.setVisibility(View.GONE);
                    }
                } else {
                    if (resultBean.ifBeiGuanzhu.equals("0")) {//未被关注
                        tvGuanzhu.setVisibility(View.GONE);
                        tvYiguanzhu.setVisibility(View.VISIBLE);
                        tvYiguanzhu.setText("已关注");
                    } else {
                        tvGuanzhu.setVisibility(View.GONE);
                        tvYiguanzhu.setVisibility(View.VISIBLE);
                        tvYiguanzhu.setText("互相关注");
                    }
                }

                // Called last, after the header is filled, because it also writes the tab counts
                // and installs the refresh listener.
                initViewPager(resultBean);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Sends the follow request for the given user id and, on success, re-reads the relation
     * through getRefreshDetails so the button shows the server's new state rather than a guess
     * made here.
     */
    private void doFocus(String getId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(this, "uid", ""));
        map.put("otherId", getId);
        OkHttpHelper.getInstance().post_json(this, Url.setMemberGuanZhu, map, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                getRefreshDetails();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Builds the four pages, each given the same bundle carrying otherId, puts them into a new
     * adapter, and wires the tab highlight and pull-to-refresh to the pager.
     */
    private void initViewPager(ResultBean resultBean) {
        // flist is an activity field, so it is cleared first to keep exactly four entries in tab
        // order.
        flist.clear();

        text1.setText("Ta的发布 " + resultBean.num11);
        text2.setText("Ta的参与 " + resultBean.num22);
        text3.setText("打卡 " + resultBean.num55);
        text4.setText("贴子 " + resultBean.num44);
        // This highlight is replaced a few lines below by SelectTab(2), so the tab that finally
        // shows as selected is the check-in tab.
        SelectTab(0);
        Bundle bundle = new Bundle();
        bundle.putString("otherId", otherId);
        UserReleaseSecFra userReleaseFra = new UserReleaseSecFra();
        userReleaseFra.setArguments(bundle);
        flist.add(userReleaseFra);
        UserJoinSecFra userJoinFra = new UserJoinSecFra();
        userJoinFra.setArguments(bundle);
        flist.add(userJoinFra);

        UserDaKaFra userDaKaFra = new UserDaKaFra();
        userDaKaFra.setArguments(bundle);
        flist.add(userDaKaFra);

        UserTaoLunFra userTaoLunFra = new UserTaoLunFra();
        userTaoLunFra.setArguments(bundle);
        flist.add(userTaoLunFra);
        // The adapter is local, but the anonymous refresh listener captures it to reach the
        // fragments by index.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(flist);
        viewpager.setAdapter(pagerAdapter);
        // The pager opens on page 2, and the following SelectTab(2) keeps the header highlight in
        // step with it.
        viewpager.setCurrentItem(2);
        SelectTab(2);
        // Swiping between pages updates the header highlight through SelectTab, the same method
        // the tab clicks use.
        viewpager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                SelectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Pull-to-refresh re-reads the follow state and counts, then tells only the page on screen
        // to reload; each cast must match the fragment class at that index in flist, or it throws
        // ClassCastException.
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRefreshDetails();
                switch (viewpager.getCurrentItem()) {
                    case 0:
                        ((UserReleaseSecFra) pagerAdapter.getItem(0)).onRefresh();
                        break;
                    case 1:
                        ((UserJoinSecFra) pagerAdapter.getItem(1)).onRefresh();
                        break;
                    case 2:
                        ((UserDaKaFra) pagerAdapter.getItem(2)).onRefresh();
                        break;
                    case 3:
                        ((UserTaoLunFra) pagerAdapter.getItem(3)).onRefresh();
                        break;
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more goes only to the page on screen; the activity loads no paged data of
                // its own.
                switch (viewpager.getCurrentItem()) {
                    case 0:
                        ((UserReleaseSecFra) pagerAdapter.getItem(0)).onLoadMore();
                        break;
                    case 1:
                        ((UserJoinSecFra) pagerAdapter.getItem(1)).onLoadMore();
                        break;
                    case 2:
                        ((UserDaKaFra) pagerAdapter.getItem(2)).onLoadMore();
                        break;
                    case 3:
                        ((UserTaoLunFra) pagerAdapter.getItem(3)).onLoadMore();
                        break;
                }
            }
        });
    }

    //点击一级tab选择
    private void SelectTab(int index) {
        // Resets all four tabs to the unselected look (hidden underline, grey #999999, normal
        // weight, 14) and then styles only the chosen one with a visible underline, #333333, bold
        // and 16; an index outside 0 to 3 leaves every tab unselected.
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

        switch (index) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the guarded register in onCreate, so the bus stops delivering
        // finish events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
