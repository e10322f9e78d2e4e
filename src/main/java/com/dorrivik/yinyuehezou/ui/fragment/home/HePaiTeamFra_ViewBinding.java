/*
 * ButterKnife binder for HePaiTeamFra. The constructor looks up R.id.recyclerView in the inflated
 * view and fails at once if it is missing or is not a RecyclerView. unbind sets the field back to
 * null, and a second unbind throws IllegalStateException.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class HePaiTeamFra_ViewBinding implements Unbinder {
  private HePaiTeamFra target;

  public HePaiTeamFra_ViewBinding(HePaiTeamFra target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HePaiTeamFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
