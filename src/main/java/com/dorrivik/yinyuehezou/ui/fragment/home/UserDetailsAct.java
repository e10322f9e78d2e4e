/*
 * Shows another member's profile, chosen by the "otherId" intent extra, and lets the viewer follow
 * or unfollow them, open a chat, or view their follow and fan lists. onCreate binds views, then
 * initView reads the id and registers with EventBus, initData fetches the profile, and
 * initListener wires the clicks. A successful fetch fills the header through initUserDetails,
 * which also builds four content fragments in a pager driven by two tab strips. Pull-to-refresh
 * and load-more go to the fragment on the current page, and EventBus events stop the spinners and
 * reload the counters.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.CommonItemSelectedAdapter;
import com.dorrivik.yinyuehezou.adapter.PageAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.CommonItemBean;
import com.dorrivik.yinyuehezou.bean.EventFinishLoadMore;
import com.dorrivik.yinyuehezou.bean.EventFinishRefresh;
import com.dorrivik.yinyuehezou.bean.EventRefreshFocus;
import com.dorrivik.yinyuehezou.bean.UserInfoDetailsBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.ChatActivity;
import com.dorrivik.yinyuehezou.ui.adapter.YueQiAdapter;
import com.dorrivik.yinyuehezou.ui.fragment.mine.FansFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.GuanzhuFra;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDetailsAct extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.imSex)
    ImageView imSex;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.ivSite)
    ImageView ivSite;

    @BindView(R.id.llFocus)
    LinearLayout llFocus;
    @BindView(R.id.tvFocus)
    TextView tvFocus;
    @BindView(R.id.ivLetter)
    ImageView ivLetter;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llFans)
    LinearLayout llFans;
    @BindView(R.id.tvGuanZhuNum)
    TextView tvGuanZhuNum;
    @BindView(R.id.tvFansNum)
    TextView tvFansNum;
    @BindView(R.id.tvCollectNum)
    TextView tvCollectNum;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.scrollerLayout)
    ConsecutiveScrollerLayout scrollerLayout;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewPager)
    ConsecutiveViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Horizontal list filled from the profile's data list; made invisible when that list is empty.
     */
    @BindView(R.id.yueQiRv)
    RecyclerView yueQiRv;
    private YueQiAdapter yueQiAdapter;
    /**
     * Backing list handed to YueQiAdapter. The adapter wraps this same object, so adding to it and
     * notifying is enough to show rows.
     */
    private List<UserInfoDetailsBean.DataListBean> yueQiList = new ArrayList<>();


    //Fragment切换
    private int mCurrentTabIndex;
    /**
     * Pager pages in fixed order: UserReleaseSecFra, UserJoinSecFra, UserDaKaFra, UserTaoLunFra.
     * The casts in the refresh listener depend on this order.
     */
    private List<Fragment> flist = new ArrayList<Fragment>();
    private PageAdapter mAdapter;
    private CommonItemSelectedAdapter mItemAdapter;
    private List<CommonItemBean> dataList = new ArrayList<>();
    /**
     * Tab titles with counts, in the same order as flist; null until initFragment runs, and
     * getTabView reads it by index.
     */
    private String[] sr = null;

    /**
     * Id of the profile being shown; sent with every request here and passed to the child
     * fragments and the list screens.
     */
    private String otherId;
    /**
     * Profile from a successful getDetails; null before that, which the chat and follow click
     * paths check. doFocus flips its follow flag in place.
     */
    private UserInfoDetailsBean userInfoDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fra_user_details);
        // Binding must come before initView, which already configures yueQiRv.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        // Order matters: initView must set otherId before initData sends it.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        otherId = getIntent().getStringExtra("otherId");

        // Paired with the unregister in onDestroy. Both subscribers are sticky, so a retained
        // EventFinishRefresh or EventFinishLoadMore posted with postSticky is delivered during
        // this call; refreshLayout is already bound by then.
        EventBus.getDefault().register(this);

        yueQiRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    private void initListener() {
        llFans.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        tvFocus.setOnClickListener(this);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to decide until the profile has loaded.
                if (userInfoDetails == null) return;
                // "0" means the viewer does not follow this user. Chat is only offered to followed
                // users, so a dialog offers to follow first; after following, the user taps again
                // to open the chat.
                if ("0".equals(userInfoDetails.getIfGuanzhu())) {
                    NormalDialog normalDialog = new NormalDialog(UserDetailsAct.this, "提示", "关注后才可以私信，是否关注？", "确定", "取消", true);
                    normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            doFocus(otherId);
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    });
                    normalDialog.show();
                } else {
                    // Opens a one-to-one chat (chatType 1) keyed by otherId, titled with the
                    // nickname currently shown.
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 1);
                    bundle.putString("chatId", otherId);
                    bundle.putString("chatName", tvName.getText().toString());
                    ActivitySwitcher.start(UserDetailsAct.this, ChatActivity.class, bundle);
                }
            }
        });


        // Restyles the custom tab view on each selection change through updateTabTextView.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.e("TAG", "--onTabSelected-" + tab.getPosition());
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initData() {
        // Without an id no request is made, so userInfoDetails stays null and the follow and chat
        // taps do nothing.
        if (StringUtil.isEmpty(otherId))
            return;

        getDetails();
    }

    /**
     * Loads the profile for otherId as seen by the stored "uid". Result "0" marks success and
     * hands the bean to initUserDetails; other results and network errors leave the screen
     * unfilled without a message.
     */
    private void getDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(this, "uid", ""));
        params.put("otherId", otherId);

        OkHttpHelper.getInstance().post_json(this, Url.getOtherInfo, params, new SpotsCallBack<UserInfoDetailsBean>(UserDetailsAct.this) {
            @Override
            public void onSuccess(Response response, UserInfoDetailsBean userInfoDetailsBean) {
                if ("0".equals(userInfoDetailsBean.getResult())) {
                    initUserDetails(userInfoDetailsBean);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Same request as getDetails, but only rewrites the three counters, leaving header, tabs and
     * fragments alone; used after a load-more finishes.
     */
    private void getDetails1() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(this, "uid", ""));
        params.put("otherId", otherId);

        OkHttpHelper.getInstance().post_json(this, Url.getOtherInfo, params, new SpotsCallBack<UserInfoDetailsBean>(UserDetailsAct.this) {
            @Override
            public void onSuccess(Response response, UserInfoDetailsBean userInfoDetailsBean) {
                if (!"0".equals(userInfoDetailsBean.getResult())) return;
                tvGuanZhuNum.setText(userInfoDetailsBean.getGuanzhuNum());
                tvFansNum.setText(userInfoDetailsBean.getFansNum());
                tvCollectNum.setText(userInfoDetailsBean.getDianzanNum());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Stores the bean for the click handlers, then fills the header and builds the pages; reached
     * only from a successful getDetails.
     */
    private void initUserDetails(UserInfoDetailsBean userInfoDetailsBean) {
        userInfoDetails = userInfoDetailsBean;

        GlideUtils.loaderCircle(userInfoDetailsBean.getHeadimg(), riIcon);
        tvName.setText(userInfoDetailsBean.getNickname());
        if (!StringUtil.isEmpty(userInfoDetailsBean.getBirthday())) {
            String birthdayStr = userInfoDetailsBean.getBirthday();
            // Turns the birth year into a decade label: "1995-03-12" splits to year "1995", the
            // character before the last is "9", giving "90后".
            String[] split = birthdayStr.split("-");
            String year = split[0];
            String age = year.substring(year.length() - 2, year.length() - 1);
            tvAge.setText(age + "0后");
        }
        if ("女".equals(userInfoDetailsBean.getSex())) {
            imSex.setBackgroundResource(R.mipmap.nv_img);
        } else {
            imSex.setBackgroundResource(R.mipmap.nan_img);
        }
        tvId.setText("ID:" + userInfoDetailsBean.getShowId());
        StringBuilder builder = new StringBuilder();
        // Only the city goes into the location text; when it is empty both location views are
        // hidden.
        if (!StringUtil.isEmpty(userInfoDetailsBean.getCity())) {
            builder.append(userInfoDetailsBean.getCity());
        }


        if (StringUtil.isEmpty(builder.toString())) {
            ivSite.setVisibility(View.GONE);
            tvSite.setVisibility(View.GONE);
        } else {
            ivSite.setVisibility(View.VISIBLE);
            tvSite.setVisibility(View.VISIBLE);
            tvSite.setText(builder.toString());
        }

        // "0" means not followed and shows red "+关注"; any other value shows grey "已关注". doFocus
        // applies the same styling after a toggle.
        if ("0".equals(userInfoDetailsBean.getIfGuanzhu())) {
            tvFocus.setText("+关注");
            tvFocus.setTextColor(Color.parseColor("#FF1F34"));
        } else {
            tvFocus.setText("已关注");
            tvFocus.setTextColor(Color.parseColor("#333333"));
        }

        tvGuanZhuNum.setText(userInfoDetailsBean.getGuanzhuNum());
        tvFansNum.setText(userInfoDetailsBean.getFansNum());
        tvCollectNum.setText(userInfoDetailsBean.getDianzanNum());

        if (StringUtil.isEmpty(userInfoDetailsBean.getJianjie())) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(userInfoDetailsBean.getJianjie());
        }

        // Passes num11, num22, num33, num44 and num55 in order; initFragment labels the check-in
        // page with the fifth count and the posts page with the fourth.
        initFragment(userInfoDetailsBean.getNum11(),userInfoDetailsBean.getNum22(),userInfoDetailsBean.getNum33(),userInfoDetailsBean.getNum44(),userInfoDetailsBean.getNum55());

        // mCurrentTabIndex only changes when a label in the selectable row is tapped, so on first
        // load this opens the release page.
        viewPager.setCurrentItem(mCurrentTabIndex);

        // An empty list hides the row with INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        yueQiAdapter = new YueQiAdapter(yueQiList);
        yueQiRv.setAdapter(yueQiAdapter);
        if (!ListUtil.isEmpty(userInfoDetails.getDataList())) {
            yueQiList.addAll(userInfoDetails.getDataList());
            yueQiAdapter.notifyDataSetChanged();
        } else {
            yueQiRv.setVisibility(View.INVISIBLE);
        }
    }

    private void initFragment(String num1,String num2,String num3,String num4,String num5) {
        // Each count is appended after a space, e.g. num1 "12" gives "Ta的发布 12".
        sr = new String[]{"Ta的发布 "+num1,
                "Ta的参与 "+num2,
                "打卡 "+num5,
                "帖子 "+num4};


        // One Bundle instance is shared by all four fragments; each only reads otherId from it.
        Bundle bundle = new Bundle();
        bundle.putString("otherId", otherId);

        UserReleaseSecFra f1 = new UserReleaseSecFra();
        f1.setArguments(bundle);
        flist.add(f1);

        UserJoinSecFra f2 = new UserJoinSecFra();
        f2.setArguments(bundle);
        flist.add(f2);

        UserDaKaFra f4 = new UserDaKaFra();
        f4.setArguments(bundle);
        flist.add(f4);

        UserTaoLunFra f5 = new UserTaoLunFra();
        f5.setArguments(bundle);
        flist.add(f5);

        // Tabs are bound to the pager just below; passing false to setupWithViewPager means later
        // adapter changes do not rebuild them, so the custom views set afterwards stay.
        for (int i = 0; i < flist.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        mAdapter = new PageAdapter(getSupportFragmentManager(), flist, Arrays.asList(sr));
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager, false);
        // A limit of 3 with four pages keeps every created page attached while switching between
        // them.
        viewPager.setOffscreenPageLimit(3);

        // Replaces each tab's view with tab_item2 showing the matching sr title; this must run
        // after setupWithViewPager so it applies to the tabs bound to the pager.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {//遍历tab
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // Styles whichever tab is selected now, since the listener only reacts to later selection
        // changes.
        updateTabTextView(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true);

        // Second, selectable label row mirroring sr; the first entry starts selected to match page
        // 0.
        dataList.add(new CommonItemBean("Ta的发布 "+num1, true));
        dataList.add(new CommonItemBean("Ta的参与 "+num2, false));
        dataList.add(new CommonItemBean("打卡 "+num5, false));
        dataList.add(new CommonItemBean("帖子 "+num4, false));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mItemAdapter = new CommonItemSelectedAdapter(dataList);
        recyclerView.setAdapter(mItemAdapter);
        // Single selection: clears every flag, marks the tapped label, redraws, and moves the
        // pager. Nothing in this class updates this row when the pager is swiped.
        mItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentTabIndex = position;
                for (CommonItemBean itemBean : dataList) {
                    itemBean.isSelected = false;
                }
                dataList.get(position).setSelected(true);
                mItemAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(position);
            }
        });

        // Forwards pull-to-refresh and load-more to the fragment on the current page. Each cast
        // assumes flist's order. The spinner is stopped only when the matching EventFinishRefresh
        // or EventFinishLoadMore arrives.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                int currentItem = viewPager.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        UserReleaseSecFra fa0 = (UserReleaseSecFra) mAdapter.getItem(0);
                        fa0.onLoadMore();
                        break;
                    case 1:
                        UserJoinSecFra fa1 = (UserJoinSecFra) mAdapter.getItem(1);
                        fa1.onLoadMore();
                        break;
                    case 2:
                        UserDaKaFra fa3 = (UserDaKaFra) mAdapter.getItem(2);
                        fa3.onLoadMore();
                        break;
                    case 3:
                        UserTaoLunFra fa2 = (UserTaoLunFra) mAdapter.getItem(3);
                        fa2.onLoadMore();
                        break;
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                int currentItem = viewPager.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        UserReleaseSecFra fa0 = (UserReleaseSecFra) mAdapter.getItem(0);
                        fa0.onRefresh();
                        break;
                    case 1:
                        UserJoinSecFra fa1 = (UserJoinSecFra) mAdapter.getItem(1);
                        fa1.onRefresh();
                        break;
                    case 2:
                        UserDaKaFra fa3 = (UserDaKaFra) mAdapter.getItem(2);
                        fa3.onRefresh();
                        break;
                    case 3:
                        UserTaoLunFra fa2 = (UserTaoLunFra) mAdapter.getItem(3);
                        fa2.onRefresh();
                        break;
                }
            }
        });


        // Only footer movement is used: the sticky offset follows the footer's pull offset so the
        // sticky part of scrollerLayout moves with the footer.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                scrollerLayout.setStickyOffset(offset);
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });
    }


    /**
     * Inflates the custom tab view and sets its text from sr by position, so sr must already be
     * built.
     */
    private View getTabView(int currentPosition) {
        View v = LayoutInflater.from(this).inflate(R.layout.tab_item2, null);
        TextView tv = (TextView) v.findViewById(R.id.text1);
        tv.setText(sr[currentPosition]);
        return v;
    }

    /**
     * Selected tabs get bold 16sp dark text with the indicator view shown; unselected ones normal
     * 14sp grey text with it gone. The text is re-read from the tab, which carries the adapter's
     * page title. Tabs without a custom view are left as they are.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        if (tab.getCustomView() != null) {
            if (isSelect) {
                TextView tabCustomTextView = (TextView) tab.getCustomView().findViewById(R.id.text1);
                tabCustomTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabCustomTextView.setText(tab.getText());
                tabCustomTextView.setTextColor(Color.parseColor("#333333"));
                tabCustomTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                tab.getCustomView().findViewById(R.id.view).setVisibility(View.VISIBLE);
            } else {
                TextView tabCustomTextView = (TextView) tab.getCustomView().findViewById(R.id.text1);
                tabCustomTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabCustomTextView.setText(tab.getText());
                tabCustomTextView.setTextColor(Color.parseColor("#999999"));
                tabCustomTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tab.getCustomView().findViewById(R.id.view).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stops the refresh spinner; runs on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//形参数据类型即通过粘性事件传递过来的数据类型
    public void onFinishRefreshEvent(EventFinishRefresh eventBean) {
        refreshLayout.finishRefresh();
    }

    /**
     * Besides stopping the load-more spinner, reloads the three counters through getDetails1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//形参数据类型即通过粘性事件传递过来的数据类型
    public void onFinishLoadMoreEvent(EventFinishLoadMore eventBean) {
        refreshLayout.finishLoadMore();
        getDetails1();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Shared handler for the follow-list, fan-list and follow-button views; the list screens
     * receive the id as "intentId".
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("intentId", otherId);
        switch (v.getId()) {
            case R.id.llFocus:
                ActivitySwitcher.startFragment(this, GuanzhuFra.class, bundle);
                break;
            case R.id.llFans:
                ActivitySwitcher.startFragment(this, FansFra.class, bundle);
                break;
            case R.id.tvFocus:
                // Toggling needs the current follow flag, so it waits until the profile has
                // loaded.
                if (userInfoDetails != null) doFocus(otherId);
                break;
        }
    }

    /**
     * The same endpoint serves both follow and unfollow; only on result "0" are the local flag and
     * button flipped. The server's message is shown whatever the result.
     */
    private void doFocus(String otherId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(this, "uid", ""));
        params.put("otherId", otherId);

        OkHttpHelper.getInstance().post_json(this, Url.setMemberGuanZhu, params, new SpotsCallBack<BaseBean>(UserDetailsAct.this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                ToastUtil.show(baseBean.resultNote);
                if (!"0".equals(baseBean.result)) return;
                if ("0".equals(userInfoDetails.getIfGuanzhu())) {
                    userInfoDetails.setIfGuanzhu("1");
                    tvFocus.setText("已关注");
                    tvFocus.setTextColor(Color.parseColor("#333333"));
                } else {
                    userInfoDetails.setIfGuanzhu("0");
                    tvFocus.setText("+关注");
                    tvFocus.setTextColor(Color.parseColor("#FF1F34"));
                }

                // Tells other subscribers the new follow state for this user, e.g. otherId with
                // "1" right after following.
                EventBus.getDefault().post(new EventRefreshFocus(otherId, userInfoDetails.getIfGuanzhu()));
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
