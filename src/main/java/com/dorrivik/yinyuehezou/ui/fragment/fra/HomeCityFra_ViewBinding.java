/*
 * Finds the empty-state views, the list and the SmartRefreshLayout of HomeCityFra by id, and
 * stores them in the fragment's fields. The layout must contain each id with a view of the stated
 * class, or the lookup fails while binding. unbind nulls the same five fields so the fragment no
 * longer refers to the destroyed view tree.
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

import com.dorrivik.yinyuehezou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeCityFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as released.
   */
  private HomeCityFra target;

  @UiThread
  public HomeCityFra_ViewBinding(HomeCityFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    // The refresh container is stored in a field named refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCityFra target = this.target;
    // A repeated unbind throws IllegalStateException, so callers must release each binding exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.xRecyclerView = null;
    target.refreshLayout = null;
  }
}
