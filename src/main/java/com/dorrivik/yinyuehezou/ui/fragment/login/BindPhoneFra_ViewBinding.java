/*
 * Looks up each view BindPhoneFra needs in its inflated layout, assigns it to the matching field,
 * and clears those fields again on unbind. Every lookup goes through findRequiredViewAsType, so a
 * missing id or a view of the wrong class fails during binding, with the quoted field name in the
 * message.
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

public class BindPhoneFra_ViewBinding implements Unbinder {
  private BindPhoneFra target;

  /**
   * Runs when ButterKnife.bind is called in onCreateView, so all fields are set before initView
   * reads them.
   */
  public BindPhoneFra_ViewBinding(BindPhoneFra target, View source) {
    this.target = target;

    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
    // The layout id is check while the field is mCheckBox; the quoted text names the field for
    // error messages.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheckBox'", CheckBox.class);
    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tvYhxy, "field 'tvYhxy'", TextView.class);
    target.tvYsxy = Utils.findRequiredViewAsType(source, R.id.tvYsxy, "field 'tvYsxy'", TextView.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.btLogin, "field 'btLogin'", Button.class);
  }

  @Override
  public void unbind() {
    BindPhoneFra target = this.target;
    // unbind works only once: target is cleared before the fields are nulled, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPhone = null;
    target.etPhone = null;
    target.etVerification = null;
    target.tvCode = null;
    target.etPwd = null;
    target.ivEye = null;
    target.mCheckBox = null;
    target.tvYhxy = null;
    target.tvYsxy = null;
    target.btLogin = null;
  }
}
