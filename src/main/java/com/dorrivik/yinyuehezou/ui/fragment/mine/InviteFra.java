/*
 * Shows three child screens (promotions, reward details and wallet details) in a swipeable pager
 * with a tab strip above it. initView builds the fragment list, hands it with the titles in sr to
 * PageAdapter, links the tabs to the pager, and gives each tab a custom view from getTabView. It
 * then styles the selected tab. updateTabTextView keeps the styling in step as the selection
 * changes. The custom views must exist before it runs, since it skips tabs without one.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.PageAdapter;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InviteFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.frag_page)
    ViewPager frag_page;
    private List<Fragment> flist;
    /**
     * Tab titles by index; the order must match the fragments added to flist, and getTabView
     * indexes into it, so more pages than titles would overrun the array.
     */
    private String[] sr = {"我的推广", "奖励明细", "钱包明细"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_invite, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        flist = new ArrayList<>();
        MineTuiguangFra flistFra = new MineTuiguangFra();
        flist.add(flistFra);
        MineJiangliFra mineJiangliFra = new MineJiangliFra();
        flist.add(mineJiangliFra);
        WalletFra walletFra = new WalletFra();
        flist.add(walletFra);
        for (int i = 0; i < flist.size(); i++) {
            tab_layout.addTab(tab_layout.newTab());
        }
        // Uses the child fragment manager, so the three pages belong to this fragment, with sr
        // supplying the page titles.
        PageAdapter pageAdapter = new PageAdapter(getChildFragmentManager(), flist, Arrays.asList(sr));
        frag_page.setAdapter(pageAdapter);//给ViewPager设置适配器
        // With autoRefresh false the tabs are built from the adapter now but not rebuilt on later
        // adapter data changes.
        tab_layout.setupWithViewPager(frag_page, false);//将TabLayout和ViewPager关联起来。
        // A limit of 3 with three pages keeps every page alive once created, so switching tabs
        // does not recreate them.
        frag_page.setOffscreenPageLimit(flist.size());//预加载viewpager缓存数据
        // Custom views go on after setupWithViewPager, which builds the tab set this loop walks.
        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            TabLayout.Tab tabitem = tab_layout.getTabAt(i);
            if (tabitem != null) {
                tabitem.setCustomView(getTabView(i));
            }
        }
        // Styles the tab selected at setup; the listener below is registered afterwards and would
        // not report it.
        updateTabTextView(tab_layout.getTabAt(tab_layout.getSelectedTabPosition()), true);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private View getTabView(int currentposition) {
        // Inflated without a parent; the tab takes it over through setCustomView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item2, null);
        TextView txt_title = view.findViewById(R.id.text1);
        ImageView img_title = view.findViewById(R.id.img1);
        txt_title.setText(sr[currentposition]);
        img_title.setVisibility(View.GONE);
        return view;
    }

    /**
     * A selected tab gets bold text, #333333, 16sp and the R.id.view marker shown. Otherwise it
     * gets normal weight, #999999, 14sp and the marker hidden. The text is reset from
     * tab.getText(), which holds the adapter's title.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        if (tab.getCustomView() != null) {
            if (isSelect) {
                if (tab.getCustomView() != null) {
                    TextView tabTextView = tab.getCustomView().findViewById(R.id.text1);
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tabTextView.setText(tab.getText());
                    tabTextView.setTextColor(Color.parseColor("#333333"));
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tab.getCustomView().findViewById(R.id.view).setVisibility(View.VISIBLE);
                }
            } else {
                if (tab.getCustomView() != null) {
                    TextView tabTextView = tab.getCustomView().findViewById(R.id.text1);
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tabTextView.setText(tab.getText());
                    tabTextView.setTextColor(Color.parseColor("#999999"));
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tab.getCustomView().findViewById(R.id.view).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "邀请数据";
    }
}
