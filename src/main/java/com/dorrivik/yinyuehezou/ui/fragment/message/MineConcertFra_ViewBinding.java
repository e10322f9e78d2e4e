/*
 * Connects MineConcertFra's view fields to the views in its inflated layout and later releases
 * them. The constructor fills each field with Utils.findRequiredViewAsType, which fails at once if
 * the id is missing or the view has another type. unbind clears its own target reference before
 * nulling the fragment's fields, so it works only once.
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

public class MineConcertFra_ViewBinding implements Unbinder {
  private MineConcertFra target;

  public MineConcertFra_ViewBinding(MineConcertFra target, View source) {
    this.target = target;

    // Lookups are scoped to source, the root view passed to ButterKnife.bind in onCreateView.
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineConcertFra target = this.target;
    // A null target means the bindings were already released, so a second unbind call throws here
    // instead of running again.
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
