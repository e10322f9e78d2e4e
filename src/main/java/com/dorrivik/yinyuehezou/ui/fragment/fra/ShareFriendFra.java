/*
 * Full-screen page with two tabs, friends and group chats, each a child fragment that receives the
 * same id and type from this fragment's arguments. initView hides the activity's navigation bar,
 * sizes a spacer to the status bar height, sets up a two-column tab list and builds the tabs and
 * pager through setData and initMagicIndicator. Tapping a tab moves the pager; swiping the pager
 * posts a message to mHandler, which marks the matching tab, scrolls to it and clicks its view
 * after a short delay. tabList holds the checked state both paths update, and the close icon
 * finishes the activity.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.MessageTabAdapter;
import com.dorrivik.yinyuehezou.adapter.MyPagerAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.view.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享给好友或群聊
 */
public class ShareFriendFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.vitool)
    View vitool;
    Unbinder unbinder;
    @BindView(R.id.ryTab)
    RecyclerView ryTab;
    @BindView(R.id.viewPager)
    LazyViewPager viewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<DataListBean> classifys = new ArrayList<>();
    private MessageTabAdapter messageTabAdapter;
    private List<DataListBean> tabList = new ArrayList<>();
    /**
     * Handles only what == 1, sent from onPageSelected with the page index stored under
     * "position"; every message is reported as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                int position = msg.getData().getInt("position");
                setRecyclerViewData(position);
            }
            return true;
        }
    });

    private String id;
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_share_friend, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {
        act.hindNaviBar();
        int statusBarHeight = 0;
        // When the platform lacks the status_bar_height dimension the id is 0 and the spacer
        // height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires vitool's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams parans = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        parans.height = statusBarHeight;
        vitool.setLayoutParams(parans);

        id = getArguments().getString("id");
        type = getArguments().getString("type");

        ryTab.setLayoutManager(new GridLayoutManager(getContext(), 2));
        messageTabAdapter = new MessageTabAdapter(getContext(), tabList);
        ryTab.setAdapter(messageTabAdapter);
        messageTabAdapter.setOnItemClickListener(new MessageTabAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Exactly one tab stays checked: all are cleared, then the tapped one is set, and
                // the pager follows its index.
                for (int i = 0; i < tabList.size(); i++) {
                    tabList.get(i).check = false;
                }
                tabList.get(position).check = true;
                messageTabAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(position);
            }
        });

        imFinish.setOnClickListener(this);
        setData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
        }
    }

    /**
     * The two tabs are fixed, and their order matches the fragments added in initMagicIndicator:
     * friends at index 0, group chats at 1.
     */
    public void setData() {
        classifys.clear();
        DataListBean dataBean1 = new DataListBean();
        dataBean1.name = "好友";
        classifys.add(dataBean1);
        DataListBean dataBean2 = new DataListBean();
        dataBean2.name = "群聊";
        classifys.add(dataBean2);
        initMagicIndicator(classifys);
    }

    private void initMagicIndicator(List<DataListBean> resultBean) {
        fragments.clear();

        ShareHaoyouFra haoyouFra = new ShareHaoyouFra();
        Bundle haoyouBundle = new Bundle();
        haoyouBundle.putString("id", id);
        haoyouBundle.putString("type", type);
        haoyouFra.setArguments(haoyouBundle);
        fragments.add(haoyouFra);

        ShareQunliaoFra qunliaoFra = new ShareQunliaoFra();
        Bundle qunliaoBundle = new Bundle();
        qunliaoBundle.putString("id", id);
        qunliaoBundle.putString("type", type);
        qunliaoFra.setArguments(qunliaoBundle);
        fragments.add(qunliaoFra);

        // The child fragment manager ties both pages to this fragment rather than to the activity.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Each tab copies the name into title with a count of "0"; tabList.get(0) needs at least
        // one entry, which setData always supplies, so the friends tab starts checked.
        tabList.clear();
        for (int i = 0; i < resultBean.size(); i++) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.title = resultBean.get(i).name;
            dataListBean.num = "0";
            dataListBean.check = false;
            tabList.add(dataListBean);
        }
        tabList.get(0).check = true;
        messageTabAdapter.notifyDataSetChanged();
    }

    /**
     * Repeats the tab-tap marking for a swipe, then scrolls the tab into view.
     */
    private void setRecyclerViewData(int position) {
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).check = false;
        }
        tabList.get(position).check = true;
        messageTabAdapter.notifyDataSetChanged();
        ryTab.scrollToPosition(position);
        // The 50 ms delay gives the list time to lay out the holder at position after scrolling;
        // if it still does not exist the click is skipped.
        ryTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ryTab.findViewHolderForAdapterPosition(position) != null) {
                    ryTab.findViewHolderForAdapterPosition(position).itemView.performClick();
                }
            }
        }, 50);
    }

}
