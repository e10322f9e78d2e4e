/*
 * Shows another member's profile, chosen by the "otherId" intent extra, and lets the viewer follow
 * them, open their follow and fan lists, or start a private chat. onCreate binds the views,
 * registers on the EventBus and wires the listeners. Then, only when otherId is non-empty, it
 * sends one profile request, and a successful reply fills the header and builds four content tabs.
 * The tabs are mirrored by a ViewPager, a TabLayout and a horizontal selector list, and
 * pull-to-refresh or load-more gestures go to whichever tab page is showing. Follow state lives in
 * the loaded profile bean, where "0" means not followed, and each change to it is posted as an
 * EventRefreshFocus.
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
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.UserInfoDetailsBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.C2CChatActivity;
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

/**
 * 他人主页
 */
public class MineDetailsAct extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvFocus)
    TextView tvFocus;
    @BindView(R.id.llFocus)
    LinearLayout llFocus;
    @BindView(R.id.llFans)
    LinearLayout llFans;
    @BindView(R.id.tvFansNum)
    TextView tvFansNum;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ConsecutiveViewPager viewPager;
    @BindView(R.id.scrollerLayout)
    ConsecutiveScrollerLayout scrollerLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvGuanZhuNum)
    TextView tvGuanZhuNum;
    @BindView(R.id.tvCollectNum)
    TextView tvCollectNum;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.imSex)
    ImageView imSex;
    @BindView(R.id.yueQiRv)
    RecyclerView yueQiRv;
    @BindView(R.id.ivLetter)
    ImageView ivLetter;
    @BindView(R.id.ivSite)
    ImageView ivSite;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Index of the page to open. It stays 0 until a selector item is tapped, and initUserDetails
     * moves the ViewPager to it.
     */
    private int mCurrentTabIndex;

    // 导航栏数据
    private String[] tabTitles;

    /**
     * Profile from the last successful reply. It is null until then, so the letter button and
     * doFocus return early while it is missing.
     */
    private UserInfoDetailsBean userInfoDetails;//用户信息
    /**
     * Pager adapter built in initFragment. The refresh listener fetches the visible page fragment
     * from it by index.
     */
    private PageAdapter mAdapter;
    // fragment的数据源
    private List<Fragment> flist = new ArrayList<>();
    // recyclerView的适配器,对应tab的标题
    private CommonItemSelectedAdapter mItemAdapter;
    /**
     * Id of the profiled member, read once from the intent. It is sent as "otherId" in each
     * request and handed to every tab page and to the follow and fan lists.
     */
    private String otherId;


    /**
     * Adapter for the horizontal strip, created in initUserDetails over yueQiList.
     */
    private YueQiAdapter yueQiAdapter;
    /**
     * Backing list shared with yueQiAdapter. Entries are appended to this same object rather than
     * replacing it, so the adapter keeps seeing them.
     */
    private List<UserInfoDetailsBean.DataListBean> yueQiList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: ButterKnife must bind the views before initView and initListener touch
        // them, and initView reads otherId before initData checks it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_details);
        ButterKnife.bind(this);
        // Status bar icons use the light style over the profile header, because dark font is
        // turned off.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        initView();
        initListener();
        initData();
    }

    private void initView(){
        // Paired with the unregister in onDestroy. Without it the finish events would never reach
        // the subscribers below, and the refresh and load-more indicators would not stop.
        EventBus.getDefault().register(this);

        otherId = getIntent().getStringExtra("otherId");
        // Horizontal layout for the strip filled from the profile's data list.
        yueQiRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initListener(){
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
                // Does nothing until the profile has loaded, because the follow state is needed to
                // decide the branch.
                if (userInfoDetails == null) return;
                // ifGuanzhu "0" means the viewer does not follow this member, so a dialog offers
                // to follow before any chat.
                if ("0".equals(userInfoDetails.getIfGuanzhu())) {
                    NormalDialog dialog = new NormalDialog(MineDetailsAct.this, "提示", "关注后才可以私信，是否关注？",
                            "确定", "取消", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {

                        @Override
                        public void OnRightClick() {
                            // Only follows. The chat is not opened afterwards; the viewer has to
                            // tap the letter button again.
                            memberGuanzhu(otherId);
                        }

                        @Override
                        public void OnLeftClick() {
                        }
                    });
                    dialog.show();

                } else {
                    Bundle bundle = new Bundle();
                    // Opens a one-to-one chat (chatType 1) with the member. The title is whatever
                    // nickname initUserDetails last put into tvName.
                    bundle.putInt("chatType", 1);
                    bundle.putString("chatId", otherId);
                    bundle.putString("chatName", tvName.getText().toString());
                    ActivitySwitcher.start(MineDetailsAct.this, C2CChatActivity.class, bundle);
                }
            }
        });

        // 监听tab滑动切换时
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selection changes only restyle the custom tab views. Paging itself is handled by
                // setupWithViewPager.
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

    private void initData(){
        // Without an id there is nothing to ask for, so the page stays blank.
        if (StringUtil.isEmpty(otherId)) return;
        getDetails();
    }


    private void getDetails() {
        Map<String, Object> params = new HashMap<>();
        // The viewer's stored uid is sent along, so the reply's ifGuanzhu reflects this viewer. An
        // empty string is sent when no uid is saved.
        params.put("uid", SharePrefUtil.getString(this, "uid", ""));
        params.put("otherId", otherId);

        OkHttpHelper.getInstance().post_json(this, Url.getOtherInfo, params, new SpotsCallBack<UserInfoDetailsBean>(this) {
            @Override
            public void onSuccess(Response response, UserInfoDetailsBean userInfoDetailsBean) {
                // A result of "0" means success. Any other result, and every error, leaves the
                // page unchanged.
                if ("0".equals(userInfoDetailsBean.getResult())) {
                        initUserDetails(userInfoDetailsBean);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void initUserDetails(UserInfoDetailsBean userInfoDetails) {
        // Kept so the letter button and the follow calls can read and flip ifGuanzhu later.
        this.userInfoDetails = userInfoDetails;
        GlideUtils.loaderCircle(userInfoDetails.getHeadimg(), riIcon);
        tvName.setText(userInfoDetails.getNickname());
        if (!StringUtil.isEmpty(userInfoDetails.getBirthday())) {
            // Turns the birth year into a decade label from its second-to-last digit. For example,
            // "1995-06-01" gives "1995", then substring(2, 3) gives "9", so the label reads "90后".
            String birth = userInfoDetails.getBirthday().split("-")[0];
            String substring = birth.substring(birth.length() - 2, birth.length() - 1);
            tvAge.setText(substring + "0后");
        }
        // Any value other than "女", null included, gets the male icon.
        if ("女".equals(userInfoDetails.getSex())) {
            imSex.setBackgroundResource(R.mipmap.nv_img);
        } else {
            imSex.setBackgroundResource(R.mipmap.nan_img);
        }
        tvId.setText("ID:" + userInfoDetails.getShowId());
        StringBuilder sb = new StringBuilder();
        // The location line shows only the city. When the city is empty, both the pin icon and the
        // text are hidden.
        if (!StringUtil.isEmpty(userInfoDetails.getCity())) {
            sb.append(userInfoDetails.getCity());
        }
        if (StringUtil.isEmpty(sb.toString())) {
            ivSite.setVisibility(View.GONE);
            tvSite.setVisibility(View.GONE);
        } else {
            ivSite.setVisibility(View.VISIBLE);
            tvSite.setVisibility(View.VISIBLE);
            tvSite.setText(sb.toString());
        }

        // "0" gives the red "+关注" label, and any other value gives the grey "已关注". memberGuanzhu
        // and doFocus reuse the same texts and colours.
        if ("0".equals(userInfoDetails.getIfGuanzhu())) {
            tvFocus.setText("+关注");
            tvFocus.setTextColor(Color.parseColor("#FF1F34"));
        } else {
            tvFocus.setText("已关注");
            tvFocus.setTextColor(Color.parseColor("#333333"));
        }
        // The counts arrive as strings and are shown unchanged.
        tvGuanZhuNum.setText(userInfoDetails.getGuanzhuNum());
        tvFansNum.setText(userInfoDetails.getFansNum());
        tvCollectNum.setText(userInfoDetails.getDianzanNum());
        if (StringUtil.isEmpty(userInfoDetails.getJianjie())) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(userInfoDetails.getJianjie());
        }

        // The counts label the tabs in the order num1, num2, num5, num4, matching the page order
        // built in initFragment.
        initFragment(userInfoDetails.getNum11(),userInfoDetails.getNum22(),userInfoDetails.getNum33(),
                userInfoDetails.getNum44(),userInfoDetails.getNum55());
        // On the first load mCurrentTabIndex is still 0, so the first page shows.
        viewPager.setCurrentItem(mCurrentTabIndex);

        yueQiAdapter = new YueQiAdapter(yueQiList);
        yueQiRv.setAdapter(yueQiAdapter);

        // A non-empty list is copied into the shared yueQiList. An empty or missing list hides the
        // strip with INVISIBLE, so it keeps its space in the layout.
        if (!ListUtil.isEmpty(this.userInfoDetails.getDataList())) {
            yueQiList.addAll(this.userInfoDetails.getDataList());
            mAdapter.notifyDataSetChanged();
        } else {
            yueQiRv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the four pages, the tab strip and the selector list in one fixed order. Indexes 0 to
     * 3 must mean the same page in flist, tabTitles, dataList and the casts in the refresh
     * listener.
     */
    private void initFragment(String num1,String num2,String num3,String num4,String num5){
        // viewpager配合tabLayout使用的话fragment加在list中
        // Fragment标题
        tabTitles = new String[]{
                "我的发布 " + num1,
                 "我的参与 " + num2,
                "打卡 " + num5,
                "帖子 " + num4
        };

        // One Bundle instance carrying only otherId is given to all four pages.
        Bundle bundle = new Bundle();
        bundle.putString("otherId",otherId);
        UserReleaseSecFra fra1 = new UserReleaseSecFra();
        fra1.setArguments(bundle);
        flist.add(fra1);

        UserJoinFra fra2 = new UserJoinFra();
        fra2.setArguments(bundle);
        flist.add(fra2);


        UserDaKaFra dakafra = new UserDaKaFra();
        dakafra.setArguments(bundle);
        flist.add(dakafra);

        UserTaoLunFra fra3 = new UserTaoLunFra();
        fra3.setArguments(bundle);
        flist.add(fra3);

        // Adds one tab per page before the pager is attached.
        for (int i = 0; i < flist.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        mAdapter = new PageAdapter(getSupportFragmentManager(), flist, Arrays.asList(tabTitles));
        // 给ViewPager设置适配器
        viewPager.setAdapter(mAdapter);
        // 使用 TabLayout 和 ViewPager 相关联
        tabLayout.setupWithViewPager(viewPager,false);
        // A limit of 3 keeps three pages on each side alive. With only four pages, none is
        // destroyed while switching.
        viewPager.setOffscreenPageLimit(3);//ViewPager的缓存为3页

        // tab个数
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Each tab gets the tab_item2 view, titled from tabTitles by the same index.
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null)
                tabAt.setCustomView(getTabView(i));
        }
        // Styles the tab that is already selected. Any selection made before the custom views
        // existed was skipped, because updateTabTextView ignores tabs without a custom view.
        updateTabTextView(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true);

        // RecyclerView初始化
        dataList.add(new CommonItemBean("我的发布 " + num1, true));
        // Selector entries repeat the tab titles in page order, with only the first entry marked
        // selected.
        dataList.add(new CommonItemBean("我的参与 " + num2, false));
        dataList.add(new CommonItemBean("打卡 " + num5, false));
        dataList.add(new CommonItemBean("帖子 " + num4, false));

        recyclerView.setLayoutManager(new LinearLayoutManager(MineDetailsAct.this, LinearLayoutManager.HORIZONTAL, false));
        mItemAdapter = new CommonItemSelectedAdapter(dataList);
        recyclerView.setAdapter(mItemAdapter);
        mItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap stores the index, clears every selected flag, marks the tapped item,
                // redraws the list and moves the pager. The result is that exactly one item is
                // marked.
                mCurrentTabIndex = position;
                // 选中item的数据模型变换，刷新相关的viewPager
                // 和 tablayout定位到该Fragment页面
                for (CommonItemBean bean : dataList) {
                    bean.isSelected = false;
                }
                dataList.get(position).setSelected(true);
                mItemAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(position);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more goes to the visible page. Each cast relies on flist having been filled
                // in the order release, join, check-in, posts.
                int currentItem = viewPager.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        ((UserReleaseSecFra) mAdapter.getItem(0)).onLoadMore();
                        break;
                    case 1:
                        ((UserJoinFra) mAdapter.getItem(1)).onLoadMore();
                        break;
                    case 2:
                        ((UserDaKaFra) mAdapter.getItem(2)).onLoadMore();
                        break;
                    case 3:
                        ((UserTaoLunFra) mAdapter.getItem(3)).onLoadMore();
                        break;
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh is routed the same way. The indicator keeps spinning until an
                // EventFinishRefresh arrives on the bus.
                int currentItem = viewPager.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        ((UserReleaseSecFra) mAdapter.getItem(0)).onRefresh();
                        break;
                    case 1:
                        ((UserJoinFra) mAdapter.getItem(1)).onRefresh();
                        break;
                    case 2:
                        ((UserDaKaFra) mAdapter.getItem(2)).onRefresh();
                        break;
                    case 3:
                        ((UserTaoLunFra) mAdapter.getItem(3)).onRefresh();
                        break;
                }
            }
        });

        // Of these callbacks, only footer movement does anything.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                // While the load-more footer is dragged, its pixel offset becomes the sticky
                // offset, so the pinned header shifts along with the content.
                scrollerLayout.setStickyOffset(offset);
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * 最后需要设置自定义View （xml）外加点击下方指示器文字颜色大小切换
     * @param position
     * @return
     */
    private View getTabView(int position) {
        // Inflated without a parent. tabTitles must already be set, since the title is read from
        // it by position.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item2, null);
        TextView textView = view.findViewById(R.id.text1);
        textView.setText(tabTitles[position]);
        return view;
    }

    /**
     * tabLayout 切换时 文字刷新
     *
     * @param tab
     * @param isSelected
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelected) {
        // Tabs without a custom view are left alone. The selected tab becomes bold, 16sp and dark
        // with its indicator view shown; an unselected tab becomes normal, 14sp and grey with the
        // indicator gone.
        if (tab.getCustomView() != null) {
            if (isSelected) {
                TextView textView = tab.getCustomView().findViewById(R.id.text1);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setText(tab.getText());
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                View viewById = tab.getCustomView().findViewById(R.id.view);
                viewById.setVisibility(View.VISIBLE);
            } else {
                TextView textView = tab.getCustomView().findViewById(R.id.text1);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setText(tab.getText());
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                View viewById = tab.getCustomView().findViewById(R.id.view);
                viewById.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the main thread when a page posts EventFinishRefresh, and ends the pull-to-refresh
     * animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onFinishRefreshEvent(EventFinishRefresh event) {
        refreshLayout.finishRefresh();
    }

    /**
     * Runs on the main thread when a page posts EventFinishLoadMore, and ends the load-more
     * animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onFinishLoadMoreEvent(EventFinishLoadMore event) {
        refreshLayout.finishLoadMore();
    }

    /**
     * Selector items in tab order. The field initializer runs at construction, so the list exists
     * before initFragment fills it.
     */
    private List<CommonItemBean> dataList = new ArrayList<>();

    /**
     * Follow-only request, used from the letter dialog. It calls the same endpoint as doFocus, but
     * on success it always sets the state to followed instead of toggling it.
     */
    private void memberGuanzhu(String otherId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(MineDetailsAct.this, "uid", ""));
        params.put("otherId", otherId);

        OkHttpHelper.getInstance().post_json(MineDetailsAct.this, Url.setMemberGuanZhu, params, new SpotsCallBack<ResultBean>(MineDetailsAct.this) {
            @Override
            public void onSuccess(Response response, ResultBean reslut) {
                // The letter button is made visible whenever any reply arrives, before the result
                // is checked.
                ivLetter.setVisibility(View.VISIBLE);
                if (!"0".equals(reslut.result)) return;
                // On result "0", the local state, the label and the broadcast all switch to
                // followed ("1").
                userInfoDetails.setIfGuanzhu("1");
                tvFocus.setText("已关注");
                tvFocus.setTextColor(Color.parseColor("#333333"));
                EventBus.getDefault().post(new EventRefreshFocus(MineDetailsAct.this.otherId, userInfoDetails.getIfGuanzhu()));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // The follow and fan lists both receive the member's id under the "intentId" key.
        Bundle arguments = new Bundle();
        arguments.putString("intentId", otherId);
        switch (view.getId()) {
            case R.id.tvFocus:
                doFocus(otherId);
                break;
            case R.id.llFocus://点击关注列表
                ActivitySwitcher.startFragment(MineDetailsAct.this, GuanzhuFra.class, arguments);
                break;
            case R.id.llFans://点击粉丝列表
                ActivitySwitcher.startFragment(MineDetailsAct.this, FansFra.class, arguments);
                break;
        }
    }


    /**
     * Toggles the follow state through the same endpoint. A toast shows resultNote for every
     * reply, including failures. The local state flips only when the result is "0" and the profile
     * has loaded. For example, "1" becomes "0", and the label becomes the red "+关注".
     */
    private void doFocus(String otherId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(MineDetailsAct.this, "uid", ""));
        params.put("otherId", otherId);

        OkHttpHelper.getInstance().post_json(MineDetailsAct.this, Url.setMemberGuanZhu, params, new SpotsCallBack<BaseBean>(MineDetailsAct.this) {
            @Override
            public void onSuccess(Response response, BaseBean reslut) {
                ToastUtil.show(reslut.resultNote);
                if (userInfoDetails == null || !"0".equals(reslut.result)) return;
                if ("0".equals(userInfoDetails.getIfGuanzhu())) {
                    userInfoDetails.setIfGuanzhu("1");
                    tvFocus.setText("已关注");
                    tvFocus.setTextColor(Color.parseColor("#333333"));
                } else {
                    userInfoDetails.setIfGuanzhu("0");
                    tvFocus.setText("+关注");
                    tvFocus.setTextColor(Color.parseColor("#FF1F34"));
                }

                // Posts the member id with the new state to any EventRefreshFocus subscriber.
                EventBus.getDefault().post(new EventRefreshFocus(MineDetailsAct.this.otherId,userInfoDetails.getIfGuanzhu()));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
