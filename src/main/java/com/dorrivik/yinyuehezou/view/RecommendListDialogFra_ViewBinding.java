/*
 * Assigns the five bound views of RecommendListDialogFra by resource ID and clears them again on
 * unbind. findRequiredViewAsType requires each ID to be present in the source view with the given
 * type; otherwise binding fails. The target fields are assigned directly, so they cannot be
 * private.
 */
package com.dorrivik.yinyuehezou.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendListDialogFra_ViewBinding implements Unbinder {
  private RecommendListDialogFra target;

  public RecommendListDialogFra_ViewBinding(RecommendListDialogFra target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // The field recommendRv is bound from ID xRecyclerView, not from an ID of the same name.
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recommendRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendListDialogFra target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.refreshLayout = null;
    target.ivClose = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.recommendRv = null;
  }
}
