/*
 * GridView that measures to the full height of all its rows instead of scrolling, for use inside a
 * scrolling parent. onMeasure passes an AT_MOST height far larger than any screen, so the grid
 * reports its whole content height. isOnMeasure is true from a measure pass until the next layout.
 */
package com.dorrivik.yinyuehezou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 建议和反馈里面嵌套的
 */
public class FeedBackGridView extends GridView {

    /**
     * 标志位
     */
    public boolean isOnMeasure;

    public FeedBackGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedBackGridView(Context context) {
        super(context);
    }

    public FeedBackGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置不滚动
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        // Integer.MAX_VALUE >> 2 is the largest size MeasureSpec can hold, because its top two
        // bits store the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clearing the flag at layout lets code that reads it tell a measure pass from a layout
        // pass.
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }

}
