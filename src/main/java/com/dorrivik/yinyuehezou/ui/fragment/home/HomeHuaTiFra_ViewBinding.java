/*
 * ButterKnife binder that fills seven HomeHuaTiFra fields from the inflated layout: the three
 * no-data views, a FrameLayout, a SegmentTabLayout, the RecyclerView and the SmartRefreshLayout.
 * Each lookup is required, so a missing id or a wrong view type throws at bind time rather than
 * later. unbind nulls all seven fields in the same order.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeHuaTiFra_ViewBinding implements Unbinder {
  private HomeHuaTiFra target;

  /**
   * The target is kept only so unbind can reach it. Every find call below names the field in its
   * error text, which makes a failed lookup easy to trace.
   */
  public HomeHuaTiFra_ViewBinding(HomeHuaTiFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.mytablayout = Utils.findRequiredViewAsType(source, R.id.mytablayout, "field 'mytablayout'", SegmentTabLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeHuaTiFra target = this.target;
    // Guards against a double unbind. target is cleared before the fields so a repeated call fails
    // fast, and a view that is still referenced elsewhere is no longer held through this binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.fr = null;
    target.mytablayout = null;
    target.xRecyclerView = null;
    target.refreshLayout = null;
  }
}
