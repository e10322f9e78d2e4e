/*
 * Binds RegistOkFra's tvOpen field to the Button with that id and clears it on unbind. Because
 * target is nulled before the field, a repeated unbind throws IllegalStateException.
 */
package com.dorrivik.yinyuehezou.ui.fragment.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class RegistOkFra_ViewBinding implements Unbinder {
  private RegistOkFra target;

  public RegistOkFra_ViewBinding(RegistOkFra target, View source) {
    this.target = target;

    // Fails with the quoted field name if tvOpen is missing from the layout or is not a Button.
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tvOpen, "field 'tvOpen'", Button.class);
  }

  @Override
  public void unbind() {
    RegistOkFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpen = null;
  }
}
