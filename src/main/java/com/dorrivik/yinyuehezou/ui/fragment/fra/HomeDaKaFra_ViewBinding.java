/*
 * Binds twelve views of HomeDaKaFra to the fragment's fields, and unbind nulls each of them. The
 * views are a SegmentTabLayout, text labels, the empty-state group, two RecyclerViews
 * (xRecyclerView and yueQiRv), a refresh container, a filter panel with mTransView, and an image
 * view. mTransView is looked up as a plain View with no type check. Every other lookup also checks
 * the widget class. The layout must contain all twelve ids or binding fails.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.dorrivik.yinyuehezou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeDaKaFra_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views. A null value means the bindings were already cleared.
   */
  private HomeDaKaFra target;

  @UiThread
  public HomeDaKaFra_ViewBinding(HomeDaKaFra target, View source) {
    this.target = target;

    // Each lookup uses the source view passed to this constructor, so binding must happen after
    // the layout has been inflated.
    target.mytablayout = Utils.findRequiredViewAsType(source, R.id.mytablayout, "field 'mytablayout'", SegmentTabLayout.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.yueQiRv = Utils.findRequiredViewAsType(source, R.id.yueQiRv, "field 'yueQiRv'", RecyclerView.class);
    // Only a plain View is needed here, so no widget class is checked.
    target.mTransView = Utils.findRequiredView(source, R.id.mTransView, "field 'mTransView'");
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.mFilterLayout, "field 'mFilterLayout'", LinearLayout.class);
    target.imDaka = Utils.findRequiredViewAsType(source, R.id.imDaka, "field 'imDaka'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDaKaFra target = this.target;
    // A second unbind throws, and the fields are nulled only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytablayout = null;
    target.tvSelect = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.xRecyclerView = null;
    target.refreshLayout = null;
    target.tvAll = null;
    target.yueQiRv = null;
    target.mTransView = null;
    target.mFilterLayout = null;
    target.imDaka = null;
  }
}
