package com.dorrivik.yinyuehezou.ui.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

/**
 * Binds the RestFra fields to views in the source tree. One instance serves one bound view tree
 * and is cleared once by unbind.
 */
public class RestFra_ViewBinding implements Unbinder {
  private RestFra target;

  public RestFra_ViewBinding(RestFra target, View source) {
    this.target = target;

    // Each lookup throws immediately if the id is missing from the source or has a different type;
    // the quoted field name appears in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
    target.ivConfirmEye = Utils.findRequiredViewAsType(source, R.id.ivConfirmEye, "field 'ivConfirmEye'", ImageView.class);
    target.btEnter = Utils.findRequiredViewAsType(source, R.id.btEnter, "field 'btEnter'", Button.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    RestFra target = this.target;
    // Bindings can be cleared only once. The reference is dropped before the fields are nulled, so
    // a second call throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerification = null;
    target.etPwd = null;
    target.etConfirmPwd = null;
    target.ivEye = null;
    target.ivConfirmEye = null;
    target.btEnter = null;
    target.tvCode = null;
  }
}
