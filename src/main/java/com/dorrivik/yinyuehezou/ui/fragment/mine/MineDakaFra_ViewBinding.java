/*
 * Connects MineDakaFra's views to views in an inflated layout, and clears them again: the
 * empty-state icon, text and container, its RecyclerView, a FrameLayout, three text views and a
 * SmartRefreshLayout. The constructor fills each field from the view found by id and type, failing
 * as soon as one is missing or has another type. unbind clears the fragment reference before
 * nulling the nine fields, so it may be called only once; a second call throws
 * IllegalStateException.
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

public class MineDakaFra_ViewBinding implements Unbinder {
    private MineDakaFra target;

    public MineDakaFra_ViewBinding(MineDakaFra target, View source) {
        this.target = target;

        // All nine ids must exist in the layout the fragment inflates, since every lookup is
        // required.
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
        target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
        target.tvDaka = Utils.findRequiredViewAsType(source, R.id.tvDaka, "field 'tvDaka'", TextView.class);
        target.tvTian = Utils.findRequiredViewAsType(source, R.id.tvTian, "field 'tvTian'", TextView.class);
        target.tvShichang = Utils.findRequiredViewAsType(source, R.id.tvShichang, "field 'tvShichang'", TextView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MineDakaFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.xRecyclerView = null;
        target.fr = null;
        target.tvDaka = null;
        target.tvTian = null;
        target.tvShichang = null;
        target.smart = null;
    }
}
