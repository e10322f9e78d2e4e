/*
 * Copies eight views of the permission dialog's layout into fields of a QuanXianDialogFra, and
 * later clears them. The constructor looks up each view by id and casts it to its field type.
 * Butter Knife's required lookup throws if an id is missing or has the wrong type, with the quoted
 * field name in the message. unbind() then drops every reference, so the fragment no longer holds
 * the old view tree.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class QuanXianDialogFra_ViewBinding implements Unbinder {
  private QuanXianDialogFra target;

  /**
   * Must run after the layout has been inflated into source, so that every id below can be found.
   */
  public QuanXianDialogFra_ViewBinding(QuanXianDialogFra target, View source) {
    this.target = target;

    target.cbYunxu = Utils.findRequiredViewAsType(source, R.id.cbYunxu, "field 'cbYunxu'", CheckBox.class);
    target.cbBuyunxu = Utils.findRequiredViewAsType(source, R.id.cbBuyunxu, "field 'cbBuyunxu'", CheckBox.class);
    target.cbXuyao = Utils.findRequiredViewAsType(source, R.id.cbXuyao, "field 'cbXuyao'", CheckBox.class);
    target.cbBuxuyao = Utils.findRequiredViewAsType(source, R.id.cbBuxuyao, "field 'cbBuxuyao'", CheckBox.class);
    target.llHepai = Utils.findRequiredViewAsType(source, R.id.llHepai, "field 'llHepai'", LinearLayout.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tvLook, "field 'tvLook'", TextView.class);
    target.llLook = Utils.findRequiredViewAsType(source, R.id.llLook, "field 'llLook'", LinearLayout.class);
    target.llXiazai = Utils.findRequiredViewAsType(source, R.id.llXiazai, "field 'llXiazai'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuanXianDialogFra target = this.target;
    // A second unbind() call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding stays marked as spent even if a later
    // step fails.
    this.target = null;

    target.cbYunxu = null;
    target.cbBuyunxu = null;
    target.cbXuyao = null;
    target.cbBuxuyao = null;
    target.llHepai = null;
    target.tvLook = null;
    target.llLook = null;
    target.llXiazai = null;
  }
}
