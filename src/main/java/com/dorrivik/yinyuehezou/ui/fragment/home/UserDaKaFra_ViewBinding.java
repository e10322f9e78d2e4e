/*
 * Binds five views from a layout into fields of a UserDaKaFra and later clears them. The
 * constructor looks up each view by id in the source view, and unbind may run only once, leaving
 * those fields null.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class UserDaKaFra_ViewBinding implements Unbinder {
  private UserDaKaFra target;

  public UserDaKaFra_ViewBinding(UserDaKaFra target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tvDaka = Utils.findRequiredViewAsType(source, R.id.tvDaka, "field 'tvDaka'", TextView.class);
    target.tvTian = Utils.findRequiredViewAsType(source, R.id.tvTian, "field 'tvTian'", TextView.class);
    target.tvShichang = Utils.findRequiredViewAsType(source, R.id.tvShichang, "field 'tvShichang'", TextView.class);
  }

  @Override
  public void unbind() {
    UserDaKaFra target = this.target;
    // A second unbind call reaches this throw, since the first one nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llNoData = null;
    target.tvDaka = null;
    target.tvTian = null;
    target.tvShichang = null;
  }
}
