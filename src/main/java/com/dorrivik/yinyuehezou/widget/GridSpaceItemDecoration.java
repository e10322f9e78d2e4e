/*
 * Adds gaps around the cells of a grid through getItemOffsets, which RecyclerView calls for each
 * child before laying it out; the four settings are fixed at construction and read on every call.
 */
package com.dorrivik.yinyuehezou.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid of spanCount columns. With includeEdge the outer edges
 * get the same gaps too.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int rowSpacing;
    private final int columnSpacing;
    private final int spanCount;
    private final boolean includeEdge;

    public GridSpaceItemDecoration(int rowSpacing, int columnSpacing, int spanCount, boolean includeEdge) {
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A child with no adapter position (negative) gets no offsets set here.
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // Each item is taken to fill one span, so its column is its position modulo spanCount.
        int column = position % spanCount;
        if (includeEdge) {
            // Each cell gives up a share of the gap so all cells keep equal width: spacing 12 in 3
            // columns gives left/right 12/4, 8/8 and 4/12, so each inner gap is 4+8=12.
            outRect.left = columnSpacing - column * columnSpacing / spanCount;
            outRect.right = (column + 1) * columnSpacing / spanCount;
            if (position < spanCount) {
                outRect.top = rowSpacing;
            }
            outRect.bottom = rowSpacing;
        } else {
            // Without edges the same 12 and 3 give 0/8, 4/4 and 8/0, so inner gaps stay 12 and the
            // outer sides get none.
            outRect.left = column * columnSpacing / spanCount;
            outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
            if (position >= spanCount) {
                outRect.top = rowSpacing;
            }
        }
    }
}
