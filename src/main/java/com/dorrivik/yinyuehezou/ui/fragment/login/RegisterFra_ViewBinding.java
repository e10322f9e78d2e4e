/*
 * Connects RegisterFra's view fields to the views inside a given root and later clears them. The
 * constructor looks up each id with Utils.findRequiredViewAsType, which fails with the quoted
 * field description when a view is absent or of another type, so the layout must hold all thirteen
 * ids. unbind nulls the same thirteen fields and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.dorrivik.yinyuehezou.ui.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class RegisterFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that has already been cleared.
   */
  private RegisterFra target;

  public RegisterFra_ViewBinding(RegisterFra target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", EditText.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.etInviteCode, "field 'etInviteCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.etPwdConfirm, "field 'etPwdConfirm'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.ivPwdEye = Utils.findRequiredViewAsType(source, R.id.ivPwdEye, "field 'ivPwdEye'", ImageView.class);
    target.ivConfirmPwdEye = Utils.findRequiredViewAsType(source, R.id.ivConfirmPwdEye, "field 'ivConfirmPwdEye'", ImageView.class);
    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tvYhxy, "field 'tvYhxy'", TextView.class);
    target.tvYsxy = Utils.findRequiredViewAsType(source, R.id.tvYsxy, "field 'tvYsxy'", TextView.class);
    target.but1 = Utils.findRequiredViewAsType(source, R.id.but1, "field 'but1'", Button.class);
    // mCheckBox is the one field whose name differs from its id, bound from R.id.check.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterFra target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind fails here instead
    // of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerification = null;
    target.etNickName = null;
    target.etInviteCode = null;
    target.etPwd = null;
    target.etPwdConfirm = null;
    target.tvCode = null;
    target.ivPwdEye = null;
    target.ivConfirmPwdEye = null;
    target.tvYhxy = null;
    target.tvYsxy = null;
    target.but1 = null;
    target.mCheckBox = null;
  }
}
