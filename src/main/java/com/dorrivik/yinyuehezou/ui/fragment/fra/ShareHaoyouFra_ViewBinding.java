/*
 * Looks up six views of ShareHaoyouFra's layout by id when constructed and stores them in the
 * fragment's fields. unbind() nulls those fields and can run only once per instance.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.view.View;
import android.widget.FrameLayout;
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

public class ShareHaoyouFra_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null here marks the binding as already cleared.
   */
  private ShareHaoyouFra target;

  @UiThread
  public ShareHaoyouFra_ViewBinding(ShareHaoyouFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing from the layout or has another type, so
    // the layout must contain every one of these ids.
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareHaoyouFra target = this.target;
    // A second unbind() fails fast instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even an unbind that stops partway
    // counts as done.
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.xRecyclerView = null;
    target.fr = null;
    target.refreshLayout = null;
  }
}
