/*
 * Connects FansFra's annotated view fields to the views of its inflated layout and later clears
 * them. The constructor looks up each view by id in source and casts it. unbind nulls the same
 * fields so the fragment's network callbacks can detect a destroyed view.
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

public class FansFra_ViewBinding implements Unbinder {
    private FansFra target;

    public FansFra_ViewBinding(FansFra target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at binding time if the layout lacks this id or the view has
        // another type, rather than on first use.
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
        target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FansFra target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // running twice.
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
