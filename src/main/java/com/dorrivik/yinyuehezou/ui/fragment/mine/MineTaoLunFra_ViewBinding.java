/*
 * Assigns six views from a root view to the matching fields of a MineTaoLunFra: the empty-state
 * image, text and block, the list, the frame and the refresh layout. unbind sets those same six
 * fields back to null.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Describe:个人中心全部话题 界面
 */
public class MineTaoLunFra_ViewBinding implements Unbinder {
    private MineTaoLunFra target;

    /**
     * The parameter keeps the name tabTuwenFra, and the constructor stores it as the target that
     * unbind later clears.
     */
    public MineTaoLunFra_ViewBinding(MineTaoLunFra tabTuwenFra, View source) {
        this.target = tabTuwenFra;

        // Every lookup is required, so a missing id or a wrong view type throws here rather than
        // leaving a null field.
        tabTuwenFra.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        tabTuwenFra.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        tabTuwenFra.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        tabTuwenFra.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
        tabTuwenFra.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
        tabTuwenFra.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MineTaoLunFra target = this.target;
        // A second unbind throws because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.xRecyclerView = null;
        target.fr = null;
        target.refreshLayout = null;
    }
}
