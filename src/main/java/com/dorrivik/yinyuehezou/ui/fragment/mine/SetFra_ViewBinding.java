/*
 * Fills twenty-five view fields of a SetFra from an inflated layout and releases them later. Most
 * are TextView and LinearLayout pairs such as tvName with llName, plus a RoundedImageView and a
 * Button. The constructor resolves every id under the given root and casts it to its field's type.
 * unbind drops the same references and can run only once per binding instance.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SetFra_ViewBinding implements Unbinder {
  private SetFra target;

  /**
   * Lookups run top to bottom and each one throws on a missing id. If the layout lacks a later id
   * such as llCall, the fields assigned before it stay set and the rest stay untouched.
   */
  public SetFra_ViewBinding(SetFra target, View source) {
    this.target = target;

    // The cast happens here, so a layout view of the wrong class fails during binding rather than
    // at the fragment's first use of the field.
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.llIcon = Utils.findRequiredViewAsType(source, R.id.llIcon, "field 'llIcon'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.llSex, "field 'llSex'", LinearLayout.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.llAge, "field 'llAge'", LinearLayout.class);
    // tvId and tvVersonCode have no LinearLayout partner bound here. The rows without a TextView
    // (llMessage, llVersion, llBlack, llAbout, llYonghu, llYinsi, llCall) are bound on their own.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.llYueqi = Utils.findRequiredViewAsType(source, R.id.llYueqi, "field 'llYueqi'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.llMessage, "field 'llMessage'", LinearLayout.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.llVersion, "field 'llVersion'", LinearLayout.class);
    target.llBlack = Utils.findRequiredViewAsType(source, R.id.llBlack, "field 'llBlack'", LinearLayout.class);
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.llAbout, "field 'llAbout'", LinearLayout.class);
    target.btLogout = Utils.findRequiredViewAsType(source, R.id.btLogout, "field 'btLogout'", Button.class);
    target.tvYueqi = Utils.findRequiredViewAsType(source, R.id.tvYueqi, "field 'tvYueqi'", TextView.class);
    target.llLogout = Utils.findRequiredViewAsType(source, R.id.llLogout, "field 'llLogout'", LinearLayout.class);
    target.tvVersonCode = Utils.findRequiredViewAsType(source, R.id.tvVersonCode, "field 'tvVersonCode'", TextView.class);
    target.llYonghu = Utils.findRequiredViewAsType(source, R.id.llYonghu, "field 'llYonghu'", LinearLayout.class);
    target.llYinsi = Utils.findRequiredViewAsType(source, R.id.llYinsi, "field 'llYinsi'", LinearLayout.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.llCall, "field 'llCall'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the member first makes the guard below fire on any
    // repeated call.
    SetFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every one of the twenty-five fields set in the constructor is nulled here, so the fragment
    // keeps no references to the views after unbinding. A field added to the constructor needs a
    // matching line here.
    target.riIcon = null;
    target.llIcon = null;
    target.tvName = null;
    target.llName = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvAge = null;
    target.llAge = null;
    target.tvId = null;
    target.tvSite = null;
    target.llSite = null;
    target.llYueqi = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.llMessage = null;
    target.llVersion = null;
    target.llBlack = null;
    target.llAbout = null;
    target.btLogout = null;
    target.tvYueqi = null;
    target.llLogout = null;
    target.tvVersonCode = null;
    target.llYonghu = null;
    target.llYinsi = null;
    target.llCall = null;
  }
}
