/*
 * Binds RegistCodeFra's single field, tvRegister, to its Button by id and clears it on unbind. The
 * lookup fails if the view is missing or not a Button. A second unbind throws because target is
 * nulled first.
 */
package com.dorrivik.yinyuehezou.ui.fragment.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class RegistCodeFra_ViewBinding implements Unbinder {
  private RegistCodeFra target;

  public RegistCodeFra_ViewBinding(RegistCodeFra target, View source) {
    this.target = target;

    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", Button.class);
  }

  @Override
  public void unbind() {
    RegistCodeFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegister = null;
  }
}
