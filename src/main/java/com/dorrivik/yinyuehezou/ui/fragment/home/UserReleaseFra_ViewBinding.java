/*
 * Links UserReleaseFra's @BindView fields to views in the inflated layout. The constructor looks
 * up R.id.recyclerView and R.id.llNoData in source and fails if either is missing or of the wrong
 * type. unbind nulls both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class UserReleaseFra_ViewBinding implements Unbinder {
  private UserReleaseFra target;

  public UserReleaseFra_ViewBinding(UserReleaseFra target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserReleaseFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llNoData = null;
  }
}
