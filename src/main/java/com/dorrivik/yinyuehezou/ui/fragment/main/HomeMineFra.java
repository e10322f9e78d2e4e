/*
 * Shows the signed-in user's profile screen. The screen has a header filled from a user-info
 * request, a horizontal strip of tag icons, and a three-tab strip that drives a pager of child
 * list fragments. initView registers with EventBus, wires the clicks and sends getMyInfo, the only
 * request that builds the tabs and pager. getMyInfo1 and getMyInfo2 only relabel the existing
 * tabs. Tab 0 has three modes picked from a popup. tabIndex holds the mode and is posted over
 * EventBus as its value plus one. The tab adapter and the pager listener both write the check
 * flags in tabList.
 */
package com.dorrivik.yinyuehezou.ui.fragment.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cjt2325.cameralibrary.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.PageAdapter;
import com.dorrivik.yinyuehezou.adapter.TabAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventHePaiType;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.bean.UserInfoDetailsBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.adapter.YueQiAdapter;
import com.dorrivik.yinyuehezou.ui.fragment.CachableFrg;
import com.dorrivik.yinyuehezou.ui.fragment.home.PublishTaoLunFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.CollectFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.DakaFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.FansFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.GuanzhuFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.MineDakaFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.MineToalunFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.MineVideoFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.SetFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.TuiguangFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.VipFra;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.RAUtils;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.Utils;
import com.dorrivik.yinyuehezou.viewpager.WrapContentHeightViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 我的
 * */
public class HomeMineFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.imSet)
    ImageView imSet;
    @BindView(R.id.imDaka)
    ImageView imDaka;
    @BindView(R.id.imSex)
    ImageView imSex;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTuiguan)
    TextView tvTuiguan;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.imSite)
    ImageView imSite;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.tvGuanZhuNum)
    TextView tvGuanZhuNum;
    @BindView(R.id.tvFansNum)
    TextView tvFansNum;
    @BindView(R.id.tvCollectNum)
    TextView tvCollectNum;
    @BindView(R.id.ryTab)
    RecyclerView ryTab;
    @BindView(R.id.frag_page)
    WrapContentHeightViewPager frag_page;
    @BindView(R.id.llVip)
    LinearLayout llVip;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llGuanzhu)
    LinearLayout llGuanzhu;
    @BindView(R.id.llFans)
    LinearLayout llFans;
    @BindView(R.id.llCollect)
    LinearLayout llCollect;
    @BindView(R.id.llFra)
    FrameLayout llFra;
    @BindView(R.id.imTaoLun)
    ImageView imTaoLun;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.yueQiRv)
    RecyclerView yueQiRv;


    /**
     * Tab titles handed to the page adapter. They are built in getMyInfo's success path just
     * before initFragment, which calls Arrays.asList on them, so they must be set first.
     */
    private String[] sr;
    /**
     * Child pages in the same order as tabList and sr, so a pager position, a tab index and a
     * title index all name the same page. The list is cleared and refilled on each initFragment
     * call.
     */
    private List<Fragment> flist = new ArrayList<>();

    /**
     * Renders tabList. Every change to a tab's name or check flag in this class is followed by
     * notifyDataSetChanged on it.
     */
    private TabAdapter tabAdapter;

    /**
     * Latest user-info response. It stays null until the first success, which is why the invite
     * click checks it. ShowPopup and the tab relabelling read their counts from it.
     */
    private ResultBean bean;
    /**
     * Set when the first user-info request fails, which leaves the tabs and pager unbuilt.
     */
    private boolean firstLoadFailed;

    /**
     * Created on the first discussion-button tap and then reused. A freshly inflated content view
     * replaces the old one on every tap.
     */
    private BottomSheetDialog pushDialog;

    /**
     * Rebuilt on each setTag call, always over the same yueQiList instance.
     */
    private YueQiAdapter yueQiAdapter;
    /**
     * Backing list for the tag strip. It is cleared and refilled in place rather than replaced.
     */
    private List<UserInfoDetailsBean.DataListBean> yueQiList = new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.fra_mine;
    }

    /**
     * The tab adapter and its click listener are attached before getMyInfo is sent. The request's
     * success callback fills tabList and notifies tabAdapter, so both must already exist.
     */
    @Override
    protected void initView() {

        //适配状态栏
        int statusBarHeight = 0;
        // Looks up the status bar height by its system dimension name. If the id is 0, the height
        // stays 0 and the spacer collapses.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        //获取当前布局属性类
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        // vitool's params are cast to LinearLayout.LayoutParams, so its parent must be a
        // LinearLayout. Giving the spacer the status bar's height pushes the content below the
        // bar.
        layoutParams.height = statusBarHeight;
        vitool.setLayoutParams(layoutParams);

        // Registration lets onEventHePaiEvent receive SendmessageBean posts.
        EventBus.getDefault().register(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryTab.setLayoutManager(linearLayoutManager);
        // The adapter holds this exact tabList object. Later code clears and refills the list but
        // never swaps it, so the adapter keeps seeing updates.
        tabAdapter = new TabAdapter(getContext(), tabList);
        ryTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new TabAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Tapping tab 0 while it is already checked opens the mode popup; otherwise tab 0
                // is checked and the pager moves to it. Other flags are not cleared here; the
                // pager's onPageSelected clears them all and re-checks the new page. Example: on
                // page 1, tapping tab 0 sets its flag and calls setCurrentItem(0), then
                // onPageSelected(0) leaves only tab 0 checked. A second tap opens the popup.
                if (position == 0) {
                    if (tabList.get(position).check) {
                        ShowPopup();
                    } else {
                        tabList.get(position).check = true;
                        frag_page.setCurrentItem(0);
                    }
                } else {
                    // Tabs 1 and 2 never open a popup. They only mark themselves and move the
                    // pager, and the pager's listener then resets the other flags.
                    tabList.get(position).check = true;
                    frag_page.setCurrentItem(position);
                }
                tabAdapter.notifyDataSetChanged();
            }
        });

        // Every view wired here goes through the shared onClick, which dispatches on the view id.
        llGuanzhu.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        imSet.setOnClickListener(this);
        imDaka.setOnClickListener(this);
        tvTuiguan.setOnClickListener(this);
        llVip.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        riIcon.setOnClickListener(this);
        imTaoLun.setOnClickListener(this);
        // First request. Only its success path creates the tabs and the pager pages.
        getMyInfo();
    }

    /**
     * Runs on the main thread because both branches end in view updates. "删除草稿" triggers
     * getMyInfo2, which only relabels tab 0 with the draft count. "刷新数据" triggers the fuller
     * getMyInfo1 refresh. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHePaiEvent(SendmessageBean event) {
        if (event.type.equals("删除草稿")) {
            getMyInfo2();
        } else if (event.type.equals("刷新数据")) {
            getMyInfo1();
        }
    }

    @Override
    public void onClick(View v) {
        // When RAUtils.isNotLegal() returns true, the tap is dropped and nothing opens.
        if (RAUtils.isNotLegal()) {
            return;
        }
        // Only the invite branch puts values into this bundle; the other branches start their
        // screens without arguments.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // The settings icon and the avatar both open SetFra.
            case R.id.imSet:
            case R.id.riIcon:
                ActivitySwitcher.startFragment(getActivity(), SetFra.class);
                break;
            case R.id.imDaka:
                ActivitySwitcher.startFragment(getActivity(), DakaFra.class);
                break;
            case R.id.imTaoLun:
                // The dialog object is made once and kept in the field. The listeners below reach
                // it through that field to dismiss it.
                if (pushDialog == null) {
                    pushDialog = new BottomSheetDialog(getContext());
                }
                // The sheet layout is inflated anew on each tap, so its four buttons get fresh
                // listeners every time before being set as the dialog's content.
                View view1 = LayoutInflater.from(getContext()).inflate(R.layout.push_tao_lun, null);
                TextView tvPic = view1.findViewById(R.id.tvPic);
                TextView tvVideo = view1.findViewById(R.id.tvVideo);
                TextView tvText = view1.findViewById(R.id.tvText);
                TextView tvCancel = view1.findViewById(R.id.tvCancel);

                tvPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The picture button opens PublishTaoLunFra with type "2". The video
                        // button passes "3" and the text button passes "1".
                        bundle.putString("type", "2");
                        ActivitySwitcher.startFragment(getContext(), PublishTaoLunFra.class, bundle);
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

                pushDialog.setContentView(view1);
                pushDialog.show();
                break;
            case R.id.tvTuiguan:
                // bean is null until a user-info request succeeds. A tap before that does nothing.
                if (bean == null) {
                    break;
                }
                // Invite code and nickname come from the latest response and are passed on to
                // TuiguangFra.
                bundle.putString("inviteCode", bean.inviteCode);
                bundle.putString("nickname", bean.nickname);
                ActivitySwitcher.startFragment(getActivity(), TuiguangFra.class, bundle);
                break;
            case R.id.llVip:
                ActivitySwitcher.startFragment(getActivity(), VipFra.class);
                break;
            case R.id.llGuanzhu:
                ActivitySwitcher.startFragment(getActivity(), GuanzhuFra.class);
                break;
            case R.id.llFans:
                ActivitySwitcher.startFragment(getActivity(), FansFra.class);
                break;
            case R.id.llCollect:
                ActivitySwitcher.startFragment(getActivity(), CollectFra.class);
                break;
        }
    }


    //初始化详情
    private void getMyInfo() {
        Map<String, Object> map = new HashMap<>();
        // Sends the uid stored in shared preferences. If none is stored, the map carries a null
        // value.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.userInfo, map, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Keeps the response for the invite click, the popup counts and later tab
                // relabelling.
                bean = resultBean;
                // Glide shows ic_head while the avatar loads, and keeps it if the load fails.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.ic_head)
                        .placeholder(R.mipmap.ic_head)).load(resultBean.headimg).into(riIcon);
                tvName.setText(resultBean.nickname);
                // Copies these profile fields into shared preferences under these keys, replacing
                // earlier values on each success.
                SharePrefUtil.saveString(getContext(), "hua_ti_name", resultBean.dakaHuatiName);
                SharePrefUtil.saveString(getContext(), "hua_ti_id", resultBean.dakaHuatiId);
                SharePrefUtil.saveString(getContext(), "nick_name", resultBean.nickname);
                SharePrefUtil.saveString(getContext(), "yueqiid1", resultBean.yueqiid1);
                SharePrefUtil.saveString(getContext(), "yueqiid2", resultBean.yueqiid2);
                if (!StringUtil.isEmpty(resultBean.birthday)) {
                    // The year is the text before the first '-', mapped to a decade label.
                    // Example: "1987-05-12" gives 1987, which falls in [1980, 1990), so the label
                    // is "80后". Years of 1940 or below, or 2040 or above, reach the else branch
                    // and show year and month, so "1938-07-01" shows "1938-07".
                    String[] bir = resultBean.birthday.split("-");
                    if (Integer.parseInt(bir[0]) > 1940 && Integer.parseInt(bir[0]) < 1950) {
                        tvAge.setText("40后");
                    } else if (Integer.parseInt(bir[0]) >= 1950 && Integer.parseInt(bir[0]) < 1960) {
                        tvAge.setText("50后");
                    } else if (Integer.parseInt(bir[0]) >= 1960 && Integer.parseInt(bir[0]) < 1970) {
                        tvAge.setText("60后");
                    } else if (Integer.parseInt(bir[0]) >= 1970 && Integer.parseInt(bir[0]) < 1980) {
                        tvAge.setText("70后");
                    } else if (Integer.parseInt(bir[0]) >= 1980 && Integer.parseInt(bir[0]) < 1990) {
                        tvAge.setText("80后");
                    } else if (Integer.parseInt(bir[0]) >= 1990 && Integer.parseInt(bir[0]) < 2000) {
                        tvAge.setText("90后");
                    } else if (Integer.parseInt(bir[0]) >= 2000 && Integer.parseInt(bir[0]) < 2010) {
                        tvAge.setText("00后");
                    } else if (Integer.parseInt(bir[0]) >= 2010 && Integer.parseInt(bir[0]) < 2020) {
                        tvAge.setText("10后");
                    } else if (Integer.parseInt(bir[0]) >= 2020 && Integer.parseInt(bir[0]) < 2030) {
                        tvAge.setText("20后");
                    } else if (Integer.parseInt(bir[0]) >= 2030 && Integer.parseInt(bir[0]) < 2040) {
                        tvAge.setText("30后");
                    } else {
                        tvAge.setText(bir[0] + "-" + bir[1]);
                    }
                } else {
                    // With an empty birthday the same empty value is written, clearing any earlier
                    // text.
                    tvAge.setText(resultBean.birthday);
                }
                tvId.setText("ID:" + resultBean.showId);
                // Visibility is decided by province, but the text shown is the city.
                if (!StringUtil.isEmpty(resultBean.province)) {
                    tvSite.setText(resultBean.city);
                    llSite.setVisibility(View.VISIBLE);
                } else {
                    llSite.setVisibility(View.GONE);
                }
                tvGuanZhuNum.setText(resultBean.guanzhuNum);
                tvFansNum.setText(resultBean.fansNum);
                tvCollectNum.setText(resultBean.shoucangNum);
                // The bio line is hidden when empty; its text is set either way.
                if (StringUtil.isEmpty(resultBean.jianjie))
                    tvRemark.setVisibility(View.GONE);
                else
                    tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(resultBean.jianjie);
                //设置性别
                if (StringUtil.isEmpty(resultBean.sex)) {
                    // An empty sex shows the male icon. A non-empty value other than the two
                    // matched strings leaves the icon as it was.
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

                // Rebuilds the tag strip from the response's dataList.
                setTag(resultBean.dataList);
                // tabList is rebuilt from scratch: three entries with only tab 0 checked, labelled
                // with num11, num55 and num44. getMyInfo1 later relabels these entries in place
                // and relies on this order.
                tabList.clear();
                DataListBean bean = new DataListBean();
                bean.name = "我的发布 " + resultBean.num11;
                bean.check = true;
                tabList.add(bean);
                bean = new DataListBean();
                bean.name = "我的打卡 " + resultBean.num55;
                bean.check = false;
                tabList.add(bean);
                bean = new DataListBean();
                bean.name = "我的帖子 " + resultBean.num44;
                bean.check = false;
                tabList.add(bean);
                tabAdapter.notifyDataSetChanged();
                // sr repeats the three labels so the page adapter gets titles in the same order as
                // tabList.
                sr = new String[]{"我的发布 " + resultBean.num11, "我的打卡 " + resultBean.num55, "我的帖子 " + resultBean.num44};
                // Pages are built only after tabList and sr are both filled.
                initFragment();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed first load leaves tabList empty and no pager. The flag makes the next
                // getMyInfo1 call send getMyInfo again.
                firstLoadFailed = true;
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // A server-side error is treated like a network failure, so the full load is
                // retried later.
                firstLoadFailed = true;
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    //初始化详情
    private void getMyInfo1() {
        // After a failed first load the first load is sent again, as only it builds the tabs.
        if (firstLoadFailed) {
            // The flag is cleared before retrying. If the retry fails too, getMyInfo's callbacks
            // set it again.
            firstLoadFailed = false;
            getMyInfo();
            return;
        }
        // Same request as getMyInfo. On success the header steps below repeat getMyInfo's, but the
        // tabs are relabelled instead of rebuilt.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.userInfo, map, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Replacing bean here also changes the counts that the popup and the tab labels
                // read afterwards.
                bean = resultBean;
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.ic_head)
                        .placeholder(R.mipmap.ic_head)).load(resultBean.headimg).into(riIcon);
                tvName.setText(resultBean.nickname);
                SharePrefUtil.saveString(getContext(), "hua_ti_name", resultBean.dakaHuatiName);
                SharePrefUtil.saveString(getContext(), "hua_ti_id", resultBean.dakaHuatiId);
                SharePrefUtil.saveString(getContext(), "nick_name", resultBean.nickname);
                SharePrefUtil.saveString(getContext(), "yueqiid1", resultBean.yueqiid1);
                SharePrefUtil.saveString(getContext(), "yueqiid2", resultBean.yueqiid2);
                if (!StringUtil.isEmpty(resultBean.birthday)) {
                    // Same decade mapping as in getMyInfo: a year in [1990, 2000) shows "90后", and
                    // years outside (1940, 2040) show "year-month".
                    String[] bir = resultBean.birthday.split("-");
                    if (Integer.parseInt(bir[0]) > 1940 && Integer.parseInt(bir[0]) < 1950) {
                        tvAge.setText("40后");
                    } else if (Integer.parseInt(bir[0]) >= 1950 && Integer.parseInt(bir[0]) < 1960) {
                        tvAge.setText("50后");
                    } else if (Integer.parseInt(bir[0]) >= 1960 && Integer.parseInt(bir[0]) < 1970) {
                        tvAge.setText("60后");
                    } else if (Integer.parseInt(bir[0]) >= 1970 && Integer.parseInt(bir[0]) < 1980) {
                        tvAge.setText("70后");
                    } else if (Integer.parseInt(bir[0]) >= 1980 && Integer.parseInt(bir[0]) < 1990) {
                        tvAge.setText("80后");
                    } else if (Integer.parseInt(bir[0]) >= 1990 && Integer.parseInt(bir[0]) < 2000) {
                        tvAge.setText("90后");
                    } else if (Integer.parseInt(bir[0]) >= 2000 && Integer.parseInt(bir[0]) < 2010) {
                        tvAge.setText("00后");
                    } else if (Integer.parseInt(bir[0]) >= 2010 && Integer.parseInt(bir[0]) < 2020) {
                        tvAge.setText("10后");
                    } else if (Integer.parseInt(bir[0]) >= 2020 && Integer.parseInt(bir[0]) < 2030) {
                        tvAge.setText("20后");
                    } else if (Integer.parseInt(bir[0]) >= 2030 && Integer.parseInt(bir[0]) < 2040) {
                        tvAge.setText("30后");
                    } else {
                        tvAge.setText(bir[0] + "-" + bir[1]);
                    }
                } else {
                    tvAge.setText(resultBean.birthday);
                }
                tvId.setText("ID:" + resultBean.showId);
                // As in getMyInfo, the location row is keyed on province but shows the city.
                if (!StringUtil.isEmpty(resultBean.province)) {
                    tvSite.setText(resultBean.city);
                    llSite.setVisibility(View.VISIBLE);
                } else {
                    llSite.setVisibility(View.GONE);
                }
                tvGuanZhuNum.setText(resultBean.guanzhuNum);
                tvFansNum.setText(resultBean.fansNum);
                tvCollectNum.setText(resultBean.shoucangNum);
                if (StringUtil.isEmpty(resultBean.jianjie))
                    tvRemark.setVisibility(View.GONE);
                else
                    tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(resultBean.jianjie);
                //设置性别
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

                // The tag strip is rebuilt on every refresh, even when the tabs are skipped below.
                setTag(resultBean.dataList);
                // An empty list means no first load has succeeded yet, so no tab entries exist to
                // relabel; only the header is updated.
                if (tabList.isEmpty()) {
                    return;
                }
                // Tab 0's label follows the mode picked in the popup: 0 uses num11, 1 uses num22,
                // 2 uses num33. Example: with tabIndex 2 and num33 of "3", the label becomes "我的草稿
                // 3".
                switch (tabIndex) {
                    case 0:
                        tabList.get(0).name = "我的发布 " + bean.num11;
                        break;
                    case 1:
                        tabList.get(0).name = "我的参与 " + bean.num22;
                        break;
                    case 2:
                        tabList.get(0).name = "我的草稿 " + bean.num33;
                        break;
                }
                // Tabs 1 and 2 always show the check-in and thread counts, whatever the mode.
                tabList.get(1).name = "我的打卡 " + bean.num55;
                tabList.get(2).name = "我的帖子 " + bean.num44;
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    //初始化详情
    private void getMyInfo2() {
        // Same request as getMyInfo, but the success path only reads the draft count.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.userInfo, map, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                bean = resultBean;
                // Only tab 0's label changes, to the draft count; the header and the other two
                // tabs keep their text.
                tabList.get(0).name = "我的草稿 " + bean.num33;
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    //设置标签
    private void setTag(List<DataListBean> dataList) {
        // Converts each server tag into the adapter's bean type, copying id and icon.
        List<UserInfoDetailsBean.DataListBean> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            UserInfoDetailsBean.DataListBean tag = new UserInfoDetailsBean.DataListBean();
            tag.setId(dataList.get(i).id);
            tag.setIcon(dataList.get(i).icon);
            // Removes every space character from the name, so "a b" becomes "ab". Other whitespace
            // is kept, because the pattern is a single space.
            tag.setName(dataList.get(i).name.replaceAll(" ", ""));
            list.add(tag);
        }
        yueQiList.clear();
        // A new adapter and layout manager are attached on each call, both over the same cleared
        // yueQiList.
        yueQiAdapter = new YueQiAdapter(yueQiList);
        yueQiRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        yueQiRv.setAdapter(yueQiAdapter);
        // With no tags the strip turns INVISIBLE instead of GONE, so it keeps its space in the
        // layout.
        if (!ListUtil.isEmpty(list)) {
            yueQiList.addAll(list);
            yueQiRv.setVisibility(View.VISIBLE);
            yueQiAdapter.notifyDataSetChanged();
        } else {
            yueQiRv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mode of tab 0: 0 for 发布, 1 for 参与, 2 for 草稿. It picks tab 0's label and is posted as
     * tabIndex + 1, so 0 is sent as "1".
     */
    private int tabIndex = 0;
    /**
     * Nulled by the dismiss listener, so it is non-null only while a popup is open.
     */
    private PopupWindow mPopupWindow;

    /**
     * Reads the counts from bean. It is only reached from a tap on tab 0, and tab entries exist
     * only after a success that has already set bean.
     */
    private void ShowPopup() {
        //设置contentView
        View view = View.inflate(getContext(), R.layout.pop_fragment5_layout, null);
        LinearLayout llRelease = (LinearLayout) view.findViewById(R.id.llRelease);//我的发布布局
        ImageView ivRelease = (ImageView) view.findViewById(R.id.ivRelease);//我的发布图标
        TextView tvRelease = (TextView) view.findViewById(R.id.tvRelease);//我的发布文本
        LinearLayout llJoin = (LinearLayout) view.findViewById(R.id.llJoin);//我的参与布局
        ImageView ivJoin = (ImageView) view.findViewById(R.id.ivJoin);//我的参与图标
        TextView tvJoin = (TextView) view.findViewById(R.id.tvJoin);//我的参与文本
        LinearLayout llDraft = (LinearLayout) view.findViewById(R.id.llDraft);//我的草稿布局
        ImageView ivDraft = (ImageView) view.findViewById(R.id.ivDraft);//我的草稿图标
        TextView tvDraft = (TextView) view.findViewById(R.id.tvDraft);//我的草稿文本

        // Each row is labelled with its own count. The switch further down then sets the icons and
        // colours for the current mode.
        ivRelease.setVisibility(View.VISIBLE);
        tvRelease.setText("我的发布 " + bean.num11);
        tvJoin.setText("我的参与 " + bean.num22);
        tvDraft.setText("我的草稿 " + bean.num33);

        // Fade-in over 300 ms, combined below with a 500 ms vertical unfold from the top-left
        // corner. AnimationSet(true) makes both share one interpolator.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0.f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        scaleAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        //popWindow大小设置
        mPopupWindow = new PopupWindow(view, ScreenUtils.getScreenWidth(getContext()), Utils.dp2px(getContext(), 50 * 3 + 1), true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        //popWindow的位置
        int[] location = StringUtils.calculatePopWindowPos(ryTab, view);
        location[0] -= 20;
        mPopupWindow.showAtLocation(ryTab, Gravity.TOP | Gravity.START, location[0], location[1]);
        view.startAnimation(animationSet);//为popView里面的控件设置动画

        // The row of the current mode gets the #ffff1f34 colour and its icon; the other two get
        // #333333 with their icons hidden.
        switch (tabIndex) {
            case 0:
                ivRelease.setVisibility(View.VISIBLE);
                tvRelease.setTextColor(Color.parseColor("#ffff1f34"));
                ivJoin.setVisibility(View.GONE);
                tvJoin.setTextColor(Color.parseColor("#333333"));
                ivDraft.setVisibility(View.GONE);
                tvDraft.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                ivRelease.setVisibility(View.GONE);
                tvRelease.setTextColor(Color.parseColor("#333333"));
                ivJoin.setVisibility(View.VISIBLE);
                tvJoin.setTextColor(Color.parseColor("#ffff1f34"));
                ivDraft.setVisibility(View.GONE);
                tvDraft.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                ivRelease.setVisibility(View.GONE);
                tvRelease.setTextColor(Color.parseColor("#333333"));
                ivJoin.setVisibility(View.GONE);
                tvJoin.setTextColor(Color.parseColor("#333333"));
                ivDraft.setVisibility(View.VISIBLE);
                tvDraft.setTextColor(Color.parseColor("#ffff1f34"));
                break;
        }

        // Each row sets tabIndex, moves the highlight, posts the matching type, relabels tab 0 and
        // closes the popup. Example: picking 参与 sets tabIndex to 1, posts "2" and sets tab 0 to
        // "我的参与 " plus num22.
        llRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabIndex = 0;
                ivRelease.setVisibility(View.VISIBLE);
                tvRelease.setTextColor(Color.parseColor("#ffff1f34"));
                ivJoin.setVisibility(View.GONE);
                tvJoin.setTextColor(Color.parseColor("#333333"));
                ivDraft.setVisibility(View.GONE);
                tvDraft.setTextColor(Color.parseColor("#333333"));
                EventBus.getDefault().post(new EventHePaiType("1"));
                tabList.get(0).name = "我的发布 " + bean.num11;
                tabAdapter.notifyDataSetChanged();
                mPopupWindow.dismiss();
            }
        });
        llJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabIndex = 1;
                ivRelease.setVisibility(View.GONE);
                tvRelease.setTextColor(Color.parseColor("#333333"));
                ivJoin.setVisibility(View.VISIBLE);
                tvJoin.setTextColor(Color.parseColor("#ffff1f34"));
                ivDraft.setVisibility(View.GONE);
                tvDraft.setTextColor(Color.parseColor("#333333"));
                EventBus.getDefault().post(new EventHePaiType("2"));
                tabList.get(0).name = "我的参与 " + bean.num22;
                tabAdapter.notifyDataSetChanged();
                mPopupWindow.dismiss();
            }
        });
        llDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabIndex = 2;
                ivRelease.setVisibility(View.GONE);
                tvRelease.setTextColor(Color.parseColor("#333333"));
                ivJoin.setVisibility(View.GONE);
                tvJoin.setTextColor(Color.parseColor("#333333"));
                ivDraft.setVisibility(View.VISIBLE);
                tvDraft.setTextColor(Color.parseColor("#ffff1f34"));
                EventBus.getDefault().post(new EventHePaiType("3"));
                tabList.get(0).name = "我的草稿 " + bean.num33;
                tabAdapter.notifyDataSetChanged();
                mPopupWindow.dismiss();
            }
        });
        // Clearing the field on dismiss keeps a closed popup from being referenced.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow = null;
            }
        });
    }

    /**
     * Shared by the tab adapter, the popup and the pager listener. Once filled, index 0 is the
     * mode tab, 1 the check-in tab and 2 the thread tab.
     */
    private List<DataListBean> tabList = new ArrayList<>();


    /**
     * Builds the three pages, each given a reference to frag_page, and binds them through
     * PageAdapter. It is only run from getMyInfo's success path, after sr is set.
     */
    private void initFragment() {
        flist.clear();
        MineVideoFra shipinFra = new MineVideoFra();
        shipinFra.setViewPagerView(frag_page);
        flist.add(shipinFra);
        MineDakaFra dakaFra = new MineDakaFra();
        dakaFra.setViewPagerView(frag_page);
        flist.add(dakaFra);
        MineToalunFra taolunFra = new MineToalunFra();
        taolunFra.setViewPagerView(frag_page);
        flist.add(taolunFra);
        // frag_page.resetHeight is called with a page index here before binding, and again on
        // every page change.
        frag_page.resetHeight(0);
        // The child fragment manager makes the pages children of this fragment.
        PageAdapter pageAdapter = new PageAdapter(getChildFragmentManager(), flist, Arrays.asList(sr));
        frag_page.setAdapter(pageAdapter);
        frag_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The check-in button shows only on page 1 and the discussion button only on page
                // 2; page 0 hides both.
                if (position == 1) {
                    imDaka.setVisibility(View.VISIBLE);
                    imTaoLun.setVisibility(View.GONE);
                } else if (position == 2) {
                    imDaka.setVisibility(View.GONE);
                    imTaoLun.setVisibility(View.VISIBLE);
                } else {
                    imDaka.setVisibility(View.GONE);
                    imTaoLun.setVisibility(View.GONE);
                }

                frag_page.resetHeight(position);
                // Clearing every flag before setting the selected one leaves exactly one tab
                // checked, whether the page was changed by a swipe or a tab tap.
                for (int i = 0; i < tabList.size(); i++) {
                    tabList.get(i).check = false;
                }
                tabList.get(position).check = true;
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * With no stored uid nothing happens. Otherwise the current mode is posted as tabIndex + 1,
     * followed by "4", and the header and tabs are refreshed through getMyInfo1.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", null))) {
            return;
        } else {
            EventBus.getDefault().post(new EventHePaiType(tabIndex + 1 + ""));
            EventBus.getDefault().post(new EventHePaiType("4"));
            getMyInfo1();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not trigger onResume, so the same posts and refresh as in
        // onResume run here when it becomes visible again.
        if (!hidden) {
            if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", null))) {
                return;
            } else {
                EventBus.getDefault().post(new EventHePaiType(tabIndex + 1 + ""));
                EventBus.getDefault().post(new EventHePaiType("4"));
                getMyInfo1();
            }
        }
    }

}
