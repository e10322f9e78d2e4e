/*
 * Binds the views of a LocalCityFra layout to that fragment's fields and later clears them again.
 * The constructor looks up each view by id under the given root and casts it. unbind nulls those
 * same fields and can succeed only once per binding.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalCityFra_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; setting it to null marks this binding as spent.
   */
  private LocalCityFra target;

  public LocalCityFra_ViewBinding(LocalCityFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // The field name and the id differ: the RecyclerView is found under xRecyclerView, so renaming
    // that id in the layout must be matched here.
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'myrecycle'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LocalCityFra target = this.target;
    // A second call throws, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.myrecycle = null;
    target.fr = null;
    target.refreshLayout = null;
  }
}
