/*
 * Fills PushShareFra's annotated row and Cancel fields from the inflated root, checking each id
 * and casting it to the declared type, then nulls them on unbind. ButterKnife.bind constructs it,
 * and unbind works only once.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class PushShareFra_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private PushShareFra target;

  @UiThread
  public PushShareFra_ViewBinding(PushShareFra target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is not the declared type; the quoted name is
    // used in that error message.
    target.rlFriend = Utils.findRequiredViewAsType(source, R.id.rlFriend, "field 'rlFriend'", RelativeLayout.class);
    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rlWechat, "field 'rlWechat'", RelativeLayout.class);
    target.rlWechaCircle = Utils.findRequiredViewAsType(source, R.id.rlWechaCircle, "field 'rlWechaCircle'", RelativeLayout.class);
    target.rlQQ = Utils.findRequiredViewAsType(source, R.id.rlQQ, "field 'rlQQ'", RelativeLayout.class);
    target.rlQQZero = Utils.findRequiredViewAsType(source, R.id.rlQQZero, "field 'rlQQZero'", RelativeLayout.class);
    target.rlWeibo = Utils.findRequiredViewAsType(source, R.id.rlWeibo, "field 'rlWeibo'", RelativeLayout.class);
    target.rlDongtai = Utils.findRequiredViewAsType(source, R.id.rlDongtai, "field 'rlDongtai'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushShareFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    this.target = null;

    target.rlFriend = null;
    target.rlWechat = null;
    target.rlWechaCircle = null;
    target.rlQQ = null;
    target.rlQQZero = null;
    target.rlWeibo = null;
    target.rlDongtai = null;
    target.tvCancel = null;
  }
}
