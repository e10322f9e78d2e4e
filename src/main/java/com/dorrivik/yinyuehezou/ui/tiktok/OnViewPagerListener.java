/*
 * Callbacks for a paging list: setup finished, a page released, and a page selected.
 */
package com.dorrivik.yinyuehezou.ui.tiktok;

public interface OnViewPagerListener {

    /**
     * 初始化完成调用
     */
    void onInitComplete();

    /**
     * 释放视图调用
     */
    void onPageRelease(boolean isNext,int position);

    /**
     * 选中视图调用
     */
    void onPageSelected(int position,boolean isBottom);

}
