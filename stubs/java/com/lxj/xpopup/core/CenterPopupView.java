// Stand-in for XPopup's CenterPopupView: a popup centred on the screen whose content is the layout
// of getImplLayoutId(), inflated by onCreate().
package com.lxj.xpopup.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    public CenterPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onCreate() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
    }

    /** Centre popups are at most 80% of the screen wide. */
    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
