/*
 * Wires ListenerFra's nine view fields from the inflated layout and releases them again on unbind;
 * ListenerFra receives it from ButterKnife.bind as its Unbinder.
 */
package com.dorrivik.yinyuehezou.ui.fragment.message;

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

public class ListenerFra_ViewBinding implements Unbinder {
  private ListenerFra target;

  /**
   * Each lookup throws if its id is missing from source or the view has a different type, so the
   * layout must contain all nine views with these types.
   */
  public ListenerFra_ViewBinding(ListenerFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvShoutingNum = Utils.findRequiredViewAsType(source, R.id.tvShoutingNum, "field 'tvShoutingNum'", TextView.class);
    target.tvLeijiNum = Utils.findRequiredViewAsType(source, R.id.tvLeijiNum, "field 'tvLeijiNum'", TextView.class);
    target.tvZuijin = Utils.findRequiredViewAsType(source, R.id.tvZuijin, "field 'tvZuijin'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared before the fields, so a second unbind throws
    // IllegalStateException instead of running twice. After unbind, every bound field on the
    // fragment is null and must not be used.
    ListenerFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.xRecyclerView = null;
    target.fr = null;
    target.refreshLayout = null;
    target.tvShoutingNum = null;
    target.tvLeijiNum = null;
    target.tvZuijin = null;
  }
}
