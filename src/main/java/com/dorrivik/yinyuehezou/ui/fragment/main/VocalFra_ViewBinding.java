/*
 * Binds VocalFra's spacer and twelve llVideo entries to views in its layout and later clears them,
 * using ButterKnife's lookup helpers. Construction must finish before VocalFra.initView runs,
 * since that method dereferences every one of these fields. unbind() may be called once;
 * afterwards all the fields are null.
 */
package com.dorrivik.yinyuehezou.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class VocalFra_ViewBinding implements Unbinder {
  private VocalFra target;

  /**
   * Throws IllegalStateException during construction if any id is missing under source or an entry
   * is not a LinearLayout, so layout errors surface before any click listener is set.
   */
  public VocalFra_ViewBinding(VocalFra target, View source) {
    this.target = target;

    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.llVideo1 = Utils.findRequiredViewAsType(source, R.id.llVideo1, "field 'llVideo1'", LinearLayout.class);
    target.llVideo2 = Utils.findRequiredViewAsType(source, R.id.llVideo2, "field 'llVideo2'", LinearLayout.class);
    target.llVideo22 = Utils.findRequiredViewAsType(source, R.id.llVideo22, "field 'llVideo22'", LinearLayout.class);
    target.llVideo32 = Utils.findRequiredViewAsType(source, R.id.llVideo32, "field 'llVideo32'", LinearLayout.class);
    target.llVideo33 = Utils.findRequiredViewAsType(source, R.id.llVideo33, "field 'llVideo33'", LinearLayout.class);
    target.llVideo3 = Utils.findRequiredViewAsType(source, R.id.llVideo3, "field 'llVideo3'", LinearLayout.class);
    target.llVideo4 = Utils.findRequiredViewAsType(source, R.id.llVideo4, "field 'llVideo4'", LinearLayout.class);
    target.llVideo5 = Utils.findRequiredViewAsType(source, R.id.llVideo5, "field 'llVideo5'", LinearLayout.class);
    target.llVideo6 = Utils.findRequiredViewAsType(source, R.id.llVideo6, "field 'llVideo6'", LinearLayout.class);
    target.llVideo7 = Utils.findRequiredViewAsType(source, R.id.llVideo7, "field 'llVideo7'", LinearLayout.class);
    target.llVideo8 = Utils.findRequiredViewAsType(source, R.id.llVideo8, "field 'llVideo8'", LinearLayout.class);
    target.llVideo9 = Utils.findRequiredViewAsType(source, R.id.llVideo9, "field 'llVideo9'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VocalFra target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to its views; code in VocalFra must not touch
    // these fields until a new binding is made.
    target.vitool = null;
    target.llVideo1 = null;
    target.llVideo2 = null;
    target.llVideo22 = null;
    target.llVideo32 = null;
    target.llVideo33 = null;
    target.llVideo3 = null;
    target.llVideo4 = null;
    target.llVideo5 = null;
    target.llVideo6 = null;
    target.llVideo7 = null;
    target.llVideo8 = null;
    target.llVideo9 = null;
  }
}
