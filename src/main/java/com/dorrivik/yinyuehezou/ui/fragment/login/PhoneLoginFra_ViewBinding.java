/*
 * Links the twelve view fields of PhoneLoginFra to views found by id in the inflated layout, and
 * clears them again. The constructor resolves each id with findRequiredViewAsType, which fails
 * when the view is missing or of another class. unbind nulls the target reference first and then
 * the same twelve fields. A second unbind therefore throws IllegalStateException.
 */
package com.dorrivik.yinyuehezou.ui.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class PhoneLoginFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the marker of whether unbinding has
   * already happened.
   */
  private PhoneLoginFra target;

  public PhoneLoginFra_ViewBinding(PhoneLoginFra target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is absent or the view is not
    // of the given class.
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.btLogin, "field 'btLogin'", Button.class);
    target.tvZhuce = Utils.findRequiredViewAsType(source, R.id.tvZhuce, "field 'tvZhuce'", TextView.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tvRest, "field 'tvRest'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tvYhxy, "field 'tvYhxy'", TextView.class);
    target.tvYsxy = Utils.findRequiredViewAsType(source, R.id.tvYsxy, "field 'tvYsxy'", TextView.class);
    target.tvUnion = Utils.findRequiredViewAsType(source, R.id.tvUnion, "field 'tvUnion'", TextView.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
    target.llQQ = Utils.findRequiredViewAsType(source, R.id.llQQ, "field 'llQQ'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhoneLoginFra target = this.target;
    // Guards against a repeated unbind, since target is only null after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call stops at the check above.
    this.target = null;

    target.check = null;
    target.btLogin = null;
    target.tvZhuce = null;
    target.tvRest = null;
    target.etPhone = null;
    target.etPwd = null;
    target.ivEye = null;
    target.tvYhxy = null;
    target.tvYsxy = null;
    target.tvUnion = null;
    target.llWechat = null;
    target.llQQ = null;
  }
}
