package com.dorrivik.yinyuehezou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that decides per gesture whether its parent may intercept the touch stream.
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {
    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int startX;
    private int startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // On move, isHorizontal is true when the horizontal offset is larger. The parent is then
        // blocked only while this list can still scroll in the drag direction. E.g. startX 100 and
        // currentX 40 asks canScrollHorizontally(60).
        switch (e.getAction()) {
            //按下的时候要设置父类不能拦截子view的事件
            case MotionEvent.ACTION_DOWN:
                //获取按下的x坐标
                startX = (int) e.getX();
                startY = (int) e.getY();
                // The parent is barred from intercepting on press, before the drag direction is
                // known, so it cannot take the gesture early.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            //根据滑动方向和recyclerView能否继续滚动，决定是否请求父类不要拦截
            case MotionEvent.ACTION_MOVE:
                //获取当前:
                //x坐标的位置
                int currentX = (int) e.getX();
                //x方向的偏移量
                int offsetX = currentX - startX;
                //y坐标的位置
                int currentY = (int) e.getY();
                //y方向的偏移量
                int offsetY = currentY - startY;
                //判断是否是上下滑动还是横向滑动
                boolean isHorizontal = Math.abs(offsetX) > Math.abs(offsetY);
                //处理滑动冲突问题
                if (isHorizontal) {
                    //水平滑动
                    //判断recyclerView是否拦截滑动   canScrollHorizontally具体写什么需要根据你滑动的方向来定
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(startX - currentX));
                } else {
                    //垂直滑动
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(startY - currentY));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // Lifting or cancelling hands interception back to the parent for the next gesture.
            case MotionEvent.ACTION_UP:
                //抬起或取消时恢复父类的拦截
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Events always reach RecyclerView's own handling; this method only adjusts the parent's
        // interception.
        return super.dispatchTouchEvent(e);
    }
}
