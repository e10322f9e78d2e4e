/*
 * Feeds a ViewPager from two parallel lists: the fragment at an index is that page, and the string
 * at the same index is its tab title.
 */
package com.dorrivik.yinyuehezou.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {

    private List<Fragment> driverList;
    private List<String> title;

    public PageAdapter(FragmentManager fm, List<Fragment> driverList, List<String> mTitles) {
        super(fm);
        this.driverList = driverList;
        this.title = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return driverList.get(position);
    }

    @Override
    public int getCount() {
        return driverList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list needs at least as many entries as the fragments list, because the page
        // count comes from the fragments alone.
        return title.get(position);
    }

}
