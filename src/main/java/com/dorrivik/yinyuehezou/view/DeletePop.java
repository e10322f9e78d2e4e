/*
 * Popup with a single delete action, built through its Builder and shown to the left of an anchor
 * view. Builder.create inflates pop_delete, lets outside touches close it, and wires tvDelete to
 * report the stored position to the listener and then close. show(parent) places it from the
 * anchor's on-screen location.
 */
package com.dorrivik.yinyuehezou.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrivik.yinyuehezou.R;

/**
 * 删除弹框
 */
public class DeletePop extends PopupWindow {
    /**
     * Reused buffer that show fills with the anchor's screen x and y.
     */
    private final int[] mLocation;

    public interface OnWhichClickListener {
        void onClick(View view, int position);
    }

    public DeletePop(Context context) {
        super(context);
        mLocation = new int[2];
    }

    public static class Builder {

        private Context mContext;
        private OnWhichClickListener onWhichClickListener;

        /**
         * Stays 0 if setPosition is never called; passed back unchanged to the listener.
         */
        private int position;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setOnWhichClickListener(OnWhichClickListener onWhichClickListener) {
            this.onWhichClickListener = onWhichClickListener;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public DeletePop create() {
            final DeletePop pop;

            View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_delete, null);

            TextView tvDelete = contentView.findViewById(R.id.tvDelete);

            pop = new DeletePop(mContext);

            pop.setContentView(contentView);

            pop.setOutsideTouchable(true);
            // With clipping off, the window may be placed partly outside the screen bounds instead
            // of being pushed back inside.
            pop.setClippingEnabled(false);

            pop.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparency)));

            //删除
            tvDelete.setOnClickListener(v -> {
                // With no listener set, the tap does nothing and the popup stays open.
                if (onWhichClickListener != null) {
                    onWhichClickListener.onClick(v, position);
                    pop.dismiss();
                }
            });

            return pop;
        }
    }

    public void show(View parent) {
        parent.getLocationOnScreen(mLocation);
        // x is the anchor's left edge minus the popup width minus 80 px; y centres the popup on
        // the anchor and then moves it 20 px down. For an anchor at (900, 500), 60 px tall, and a
        // 200 by 100 popup: x = 900 − 200 − 80 = 620 and y = 500 − (100 − 60) / 2 + 20 = 500.
        showAtLocation(parent, Gravity.NO_GRAVITY, mLocation[0] - getWidth() - 80, mLocation[1] - (getHeight() - parent.getHeight()) / 2 + 20);
    }
}
