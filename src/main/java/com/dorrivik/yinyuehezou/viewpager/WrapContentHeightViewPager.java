/*
 * Sizes a ViewPager to the height of one registered page view. setViewForPosition stores a view
 * per position, replacing any earlier one, and resetHeight selects the position and requests a new
 * measure pass.
 */
package com.dorrivik.yinyuehezou.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager as tall as the page it shows. Pages register their root view with
 * setViewForPosition; resetHeight(position) then sizes the pager to that page.
 */
public class WrapContentHeightViewPager extends ViewPager {
    private final Map<Integer, View> mViews = new HashMap<>();
    private int mCurrentPosition;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewForPosition(View view, int position) {
        mViews.put(position, view);
    }

    public void resetHeight(int position) {
        mCurrentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Position 0 is used until resetHeight is called. When no view is registered for the
        // position, the given height spec is kept.
        View child = mViews.get(mCurrentPosition);
        if (child != null) {
            // An unspecified height lets the page report its full content height, which then
            // becomes the pager's exact height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
