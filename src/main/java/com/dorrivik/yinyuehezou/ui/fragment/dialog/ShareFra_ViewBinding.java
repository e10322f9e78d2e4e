/*
 * Copies the share dialog's six clickable views from its inflated layout into ShareFra's fields,
 * and clears them again. Each lookup is by id and casts to the field's type; Butter Knife's
 * required lookup throws, naming the field, if a view is missing or has the wrong type.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class ShareFra_ViewBinding implements Unbinder {
  private ShareFra target;

  /**
   * ShareFra.onCreateView creates this binding through ButterKnife.bind and keeps the Unbinder
   * until onDestroyView.
   */
  public ShareFra_ViewBinding(ShareFra target, View source) {
    this.target = target;

    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rlWechat, "field 'rlWechat'", RelativeLayout.class);
    target.rlWechaCircle = Utils.findRequiredViewAsType(source, R.id.rlWechaCircle, "field 'rlWechaCircle'", RelativeLayout.class);
    target.rlQQ = Utils.findRequiredViewAsType(source, R.id.rlQQ, "field 'rlQQ'", RelativeLayout.class);
    target.rlQQZero = Utils.findRequiredViewAsType(source, R.id.rlQQZero, "field 'rlQQZero'", RelativeLayout.class);
    target.rlWeibo = Utils.findRequiredViewAsType(source, R.id.rlWeibo, "field 'rlWeibo'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareFra target = this.target;
    // A second unbind() fails here, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines ShareFra's view fields are null until a new binding fills them.
    target.rlWechat = null;
    target.rlWechaCircle = null;
    target.rlQQ = null;
    target.rlQQZero = null;
    target.rlWeibo = null;
    target.tvCancel = null;
  }
}
