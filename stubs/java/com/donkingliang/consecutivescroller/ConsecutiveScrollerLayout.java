// Stand-in for ConsecutiveScroller's ConsecutiveScrollerLayout: stacks its children vertically (a
// match_parent child gets the layout's height) and scrolls them as one: drags on views that cannot
// scroll move the whole stack, and a scrolling child (a list) first scrolls the stack up to its end
// and, at its own top, scrolls the stack back down. Sticky children are not pinned by this stand-in.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * onMeasure sums the visible children's heights into contentHeight, and that bounds every scroll:
 * scrollTo clamps y to 0..contentHeight minus the view height, so 2000 px of content in an 800 px
 * layout scrolls 0..1200, and shorter content never scrolls. A touch is intercepted only once it
 * has moved past the touch slop, more vertically than sideways, from a point over no vertically
 * scrollable descendant.
 */
public class ConsecutiveScrollerLayout extends ViewGroup {
    private final int touchSlop;
    private int contentHeight;
    private int stickyOffset;
    private float downX, downY, lastY;
    private boolean dragging;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The distance sticky children keep from the top; kept for when they are pinned. */
    public void setStickyOffset(int offset) {
        stickyOffset = offset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childHeightSpec = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width), childHeightSpec);
            contentHeight += child.getMeasuredHeight();
        }
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? contentHeight : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        scrollTo(0, getScrollY());
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, maxScroll())));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction > 0 ? getScrollY() < maxScroll() : getScrollY() > 0;
    }

    /** Whether some view under (x, y) in group scrolls vertically itself. */
    private static boolean scrollableAt(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            float cx = x + group.getScrollX() - child.getLeft();
            float cy = y + group.getScrollY() - child.getTop();
            if (child.getVisibility() != VISIBLE || cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) {
                continue;
            }
            if (child.canScrollVertically(1) || child.canScrollVertically(-1)) {
                return true;
            }
            if (child instanceof ViewGroup && scrollableAt((ViewGroup) child, cx, cy)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)
                        && !scrollableAt(this, downX, downY)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollTo(0, getScrollY() + (int) (lastY - ev.getY()));
            lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int before = getScrollY();
        // A positive dy scrolls the stack before the list. A negative one does so only once the
        // list can no longer scroll up. Only the part the clamp lets through is reported as
        // consumed.
        if (dy > 0 || !target.canScrollVertically(-1)) {
            scrollTo(0, before + dy);
        }
        consumed[1] = getScrollY() - before;
    }
}
