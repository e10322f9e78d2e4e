/*
 * Binds the eight views LoginFra declares with @BindView to their fields by id, and nulls them all
 * on unbind. Each lookup is required, so a layout lacking any of these ids, or holding a view of
 * another class, fails during binding and names the field.
 */
package com.dorrivik.yinyuehezou.ui.fragment.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class LoginFra_ViewBinding implements Unbinder {
  private LoginFra target;

  /**
   * Runs from ButterKnife.bind in LoginFra.onCreateView, before initView sets listeners on these
   * fields.
   */
  public LoginFra_ViewBinding(LoginFra target, View source) {
    this.target = target;

    target.btPhone = Utils.findRequiredViewAsType(source, R.id.btPhone, "field 'btPhone'", TextView.class);
    target.btRegister = Utils.findRequiredViewAsType(source, R.id.btRegister, "field 'btRegister'", TextView.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
    target.llQQ = Utils.findRequiredViewAsType(source, R.id.llQQ, "field 'llQQ'", LinearLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tvYhxy, "field 'tvYhxy'", TextView.class);
    target.tvYsxy = Utils.findRequiredViewAsType(source, R.id.tvYsxy, "field 'tvYsxy'", TextView.class);
    target.tvUnion = Utils.findRequiredViewAsType(source, R.id.tvUnion, "field 'tvUnion'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFra target = this.target;
    // Clearing target first makes unbind one-shot; calling it again throws IllegalStateException
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btPhone = null;
    target.btRegister = null;
    target.llWechat = null;
    target.llQQ = null;
    target.check = null;
    target.tvYhxy = null;
    target.tvYsxy = null;
    target.tvUnion = null;
  }
}
