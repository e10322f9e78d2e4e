package com.dorrivik.yinyuehezou.ui.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.HomeTabAdapter;
import com.dorrivik.yinyuehezou.adapter.MyPagerAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.fragment.CachableFrg;
import com.dorrivik.yinyuehezou.ui.fragment.fra.HomeCityFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.HomeDaKaFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.HomeHuaTiFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.HomeTaoLunFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.HomeVideoFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.SearchFra;
import com.dorrivik.yinyuehezou.utils.RAUtils;
import com.dorrivik.yinyuehezou.view.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A horizontal tab strip kept in step with a pager of seven child fragments. Tab i and page i
 * always share the same index.
 */
public class HomeFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.ryTab)
    RecyclerView ryTab;
    @BindView(R.id.imSeach)
    ImageView imSeach;
    @BindView(R.id.viewpager)
    LazyViewPager viewpager;

    private HomeTabAdapter homeTabAdapter;
    private ArrayList<Fragment> flist = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<DataListBean> tabList = new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.fra_home;
    }

    @Override
    protected void initView() {
        // Stays 0 when the platform dimen can't be found, which collapses the spacer.
        int height = 0;
        //获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }

        // The cast assumes vitool sits in a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams.height = height;
        vitool.setLayoutParams(layoutParams);

        // This order must match flist below. Position 6 (同城) is checked by its index in
        // onPageSelected.
        titles.add("发现");
        titles.add("热门");
        titles.add("合奏");
        titles.add("话题");
        titles.add("打卡");
        titles.add("帖子");
        titles.add("同城");

        // The first three pages are the same class, told apart only by the "type" argument "1",
        // "2" or "3".
        HomeVideoFra homeVideoFra1 = new HomeVideoFra();
        Bundle home1Bundle = new Bundle();
        home1Bundle.putString("type","1");
        homeVideoFra1.setArguments(home1Bundle);
        flist.add(homeVideoFra1);
        HomeVideoFra homeVideoFra2 = new HomeVideoFra();
        Bundle home2Bundle = new Bundle();
        home2Bundle.putString("type","2");
        homeVideoFra2.setArguments(home2Bundle);
        flist.add(homeVideoFra2);
        HomeVideoFra homeVideoFra3 = new HomeVideoFra();
        Bundle home3Bundle = new Bundle();
        home3Bundle.putString("type","3");
        homeVideoFra3.setArguments(home3Bundle);
        flist.add(homeVideoFra3);

        HomeHuaTiFra homeHuaTiFra = new HomeHuaTiFra();
        Bundle huaTibundle = new Bundle();
        huaTibundle.putString("intentType", "2");
        homeHuaTiFra.setArguments(huaTibundle);
        flist.add(homeHuaTiFra);
        flist.add(new HomeDaKaFra());
        flist.add(new HomeTaoLunFra());
        flist.add(new HomeCityFra());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ryTab.setLayoutManager(layoutManager);

        homeTabAdapter = new HomeTabAdapter(getContext(), tabList);
        ryTab.setAdapter(homeTabAdapter);

        // A tap leaves exactly one tab checked, then moves the pager. The page listener then
        // re-centers the strip.
        homeTabAdapter.setOnItemClickListener(new HomeTabAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                for (int i = 0; i < tabList.size(); i++) {
                    tabList.get(i).check = false;
                }
                tabList.get(pos).check = true;
                homeTabAdapter.notifyDataSetChanged();

                viewpager.setCurrentItem(pos);
            }
        });

        // Builds one unchecked tab per title, then checks tab 0 so the strip starts on the first
        // page.
        for (int i = 0; i < titles.size(); i++) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.title = titles.get(i);
            dataListBean.check = false;
            tabList.add(dataListBean);
        }

        // Assumes titles is not empty.
        tabList.get(0).check = true;
        homeTabAdapter.notifyDataSetChanged();

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        myPagerAdapter.setFragments(flist);
        viewpager.setAdapter(myPagerAdapter);

        viewpager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 6 is the 同城 page; selecting it posts a "开始定位" event on EventBus.
                if (position == 6) {
                    SendmessageBean sendmessageBean = new SendmessageBean();
                    sendmessageBean.type = "开始定位";
                    EventBus.getDefault().post(sendmessageBean);
                }
                // The tab update goes through mHandler rather than running here, so it happens on
                // a later message-loop pass.
                Message message = mHandler.obtainMessage();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        imSeach.setOnClickListener(this);
    }

    private void setRecyclerViewData(int position) {
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).check = false;
        }
        tabList.get(position).check = true;
        homeTabAdapter.notifyDataSetChanged();

        // Brings the target tab on screen first, so findViewByPosition can find it once layout
        // runs.
        ryTab.scrollToPosition(position);
        // Posted so the measurement runs after the scroll is laid out. childAt is null if the tab
        // is still off screen.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) ryTab.getLayoutManager();
                layoutManager.findFirstVisibleItemPosition();
                View childAt = layoutManager.findViewByPosition(position);
                if (childAt == null) {
                    return;
                }
                int childLeft = childAt.getLeft();
                // Offset that centers the tab. For example, left 600, strip width 1080 and tab
                // width 200 give 600 - 540 + 100 = 160 px to the right.
                int x = childLeft - ryTab.getWidth() / 2 + childAt.getWidth() / 2;
                ryTab.smoothScrollBy(x, 0);
            }
        });
    }

    /**
     * Created with the Looper of the thread that builds the fragment. Messages with any what other
     * than 1 are consumed and ignored.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                int position = bundle.getInt("position");
                setRecyclerViewData(position);
            }
            return true;
        }
    });

    @Override
    public void onClick(View v) {
        // Clicks rejected by RAUtils.isNotLegal are dropped.
        if (RAUtils.isNotLegal()) {

        } else {
            switch (v.getId()){
                case R.id.imSeach:
                    ActivitySwitcher.startFragment(getActivity(), SearchFra.class);
                    break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops every JzvdStd player when this tab is hidden, so video doesn't keep playing behind
        // another tab.
        if (hidden) {
            JzvdStd.releaseAllVideos();
        }
    }
}
