/*
 * Fills VocalHintDialogFra's single tvEnter field from the inflated layout, and nulls it again on
 * unbind.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class VocalHintDialogFra_ViewBinding implements Unbinder {
  private VocalHintDialogFra target;

  public VocalHintDialogFra_ViewBinding(VocalHintDialogFra target, View source) {
    this.target = target;

    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", TextView.class);
  }

  @Override
  public void unbind() {
    VocalHintDialogFra target = this.target;
    // Calling unbind() twice throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnter = null;
  }
}
