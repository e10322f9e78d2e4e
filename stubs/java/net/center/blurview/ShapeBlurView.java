// Stand-in for ShapeBlurView (net.center.blurview): shows a blurred copy of what lies behind it.
// The window's content under the view is drawn into a bitmap at 1/8 scale and drawn back stretched
// with filtering, which blurs it.
package net.center.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBlurView extends View {
    private static final int SCALE = 8;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean capturing;

    public ShapeBlurView(Context context) {
        super(context);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View root = getRootView();
        if (capturing || root == this || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int[] self = new int[2];
        int[] origin = new int[2];
        getLocationInWindow(self);
        root.getLocationInWindow(origin);
        Bitmap small = Bitmap.createBitmap(Math.max(1, getWidth() / SCALE), Math.max(1, getHeight() / SCALE),
                Bitmap.Config.ARGB_8888);
        Canvas smallCanvas = new Canvas(small);
        smallCanvas.scale(1f / SCALE, 1f / SCALE);
        smallCanvas.translate(origin[0] - self[0], origin[1] - self[1]);
        capturing = true;
        try {
            root.draw(smallCanvas);
        } finally {
            capturing = false;
        }
        canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        small.recycle();
    }
}
