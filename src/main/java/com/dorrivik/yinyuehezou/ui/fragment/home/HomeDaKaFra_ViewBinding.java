/*
 * Fills HomeDaKaFra's view fields from a view tree the caller supplies, and clears them again on
 * unbind. There is only one constructor, so a root view must always be passed in. The fields are
 * valid from construction until unbind, and unbind may run only once.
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

import com.flyco.tablayout.SegmentTabLayout;
import com.dorrivik.yinyuehezou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeDaKaFra_ViewBinding implements Unbinder {
  private HomeDaKaFra target;

  /**
   * All twelve ids must be present under source with the listed types. The first missing or
   * mismatched one throws an IllegalStateException naming its field, leaving the fields before it
   * assigned.
   */
  public HomeDaKaFra_ViewBinding(HomeDaKaFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.mFilterLayout, "field 'mFilterLayout'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.yueQiRv = Utils.findRequiredViewAsType(source, R.id.yueQiRv, "field 'yueQiRv'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.imDaka = Utils.findRequiredViewAsType(source, R.id.imDaka, "field 'imDaka'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // mytablayout must be a SegmentTabLayout and refreshLayout a SmartRefreshLayout, because the
    // lookup checks against those exact classes.
    target.mytablayout = Utils.findRequiredViewAsType(source, R.id.mytablayout, "field 'mytablayout'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    HomeDaKaFra target = this.target;
    // Throws on a repeated call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment sees null in every bound field, so callbacks that run
    // later must check before using them.
    target.ivNoData = null;
    target.tvNoData = null;
    target.tvSelect = null;
    target.tvAll = null;
    target.llNoData = null;
    target.mFilterLayout = null;
    target.xRecyclerView = null;
    target.yueQiRv = null;
    target.fr = null;
    target.imDaka = null;
    target.refreshLayout = null;
    target.mytablayout = null;
  }
}
