/*
 * Fills UserTaoLunFra's recyclerView and llNoData fields from the views with the same ids, and
 * unbind nulls both; a second unbind throws IllegalStateException because target is already null.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class UserTaoLunFra_ViewBinding implements Unbinder {
  private UserTaoLunFra target;

  public UserTaoLunFra_ViewBinding(UserTaoLunFra target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its view is missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserTaoLunFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llNoData = null;
  }
}
