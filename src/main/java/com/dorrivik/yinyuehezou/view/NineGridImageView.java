/*
 * Lays out a square grid of image cells fed by a NineGridImageViewAdapter. setImagesData picks the
 * column count, reuses or creates cells and asks the adapter to show each item. onMeasure then
 * sizes every cell from the square's side: the width when the height is unbounded, else the
 * smaller side. onLayout places the cells row by row. The adapter must be set before
 * setImagesData, or nothing is shown.
 */
package com.dorrivik.yinyuehezou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrivik.yinyuehezou.adapter.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A square group icon made of up to nine member pictures: one fills the square, two to four make
 * a 2x2 grid, five to nine a 3x3 grid. The adapter makes each cell and loads its picture.
 */
public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX_SIZE = 9;
    /**
     * Gap between cells in px.
     */
    private final int mGap;
    private NineGridImageViewAdapter<T> mAdapter;
    /**
     * Cells are kept across calls and reused by index, so a later, longer list creates only the
     * missing cells.
     */
    private final List<ImageView> mImageViews = new ArrayList<>();
    private List<T> mImgDataList;
    private int mColumnCount;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public void setImagesData(List<T> list) {
        mImgDataList = list;
        // Every cell must be detached first, because a cached cell still attached to this view
        // would make addView throw.
        removeAllViews();
        if (mAdapter == null || list == null || list.isEmpty()) {
            return;
        }
        // Items past the ninth are ignored. For 6 items, count is 6 and mColumnCount is 3.
        int count = Math.min(list.size(), MAX_SIZE);
        mColumnCount = count == 1 ? 1 : count <= 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            ImageView imageView;
            if (i < mImageViews.size()) {
                imageView = mImageViews.get(i);
            } else {
                imageView = mAdapter.generateImageView(getContext());
                mImageViews.add(imageView);
            }
            addView(imageView, generateDefaultLayoutParams());
            mAdapter.onDisplayImage(getContext(), imageView, list.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        if (mColumnCount > 0) {
            // Example: size 300, no padding, gap 6 (density 3) and three columns give (300 - 12) /
            // 3 = 96 px per cell. Math.max turns a negative result into 0.
            int cell = (size - getPaddingLeft() - getPaddingRight() - mGap * (mColumnCount - 1)) / mColumnCount;
            int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView child = (ImageView) getChildAt(i);
            int cell = child.getMeasuredWidth();
            // With three columns, index 4 lands in row 1, column 1, at left and top 102 when the
            // cell is 96 and the gap is 6.
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            int left = getPaddingLeft() + column * (cell + mGap);
            int top = getPaddingTop() + row * (cell + mGap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
