/*
 * Binds the share dialog's view fields to views found by id in the inflated layout, and clears
 * them again. ButterKnife.bind builds it in onCreateView, and its unbind runs from onDestroyView.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class HePaiDetailsShareFra_ViewBinding implements Unbinder {
  private HePaiDetailsShareFra target;

  @UiThread
  public HePaiDetailsShareFra_ViewBinding(HePaiDetailsShareFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // the layout must contain all nine views.
    target.rlFriend = Utils.findRequiredViewAsType(source, R.id.rlFriend, "field 'rlFriend'", RelativeLayout.class);
    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rlWechat, "field 'rlWechat'", RelativeLayout.class);
    target.rlWechaCircle = Utils.findRequiredViewAsType(source, R.id.rlWechaCircle, "field 'rlWechaCircle'", RelativeLayout.class);
    target.rlQQ = Utils.findRequiredViewAsType(source, R.id.rlQQ, "field 'rlQQ'", RelativeLayout.class);
    target.rlQQZero = Utils.findRequiredViewAsType(source, R.id.rlQQZero, "field 'rlQQZero'", RelativeLayout.class);
    target.rlWeibo = Utils.findRequiredViewAsType(source, R.id.rlWeibo, "field 'rlWeibo'", RelativeLayout.class);
    target.rlDongtai = Utils.findRequiredViewAsType(source, R.id.rlDongtai, "field 'rlDongtai'", RelativeLayout.class);
    target.ryButton = Utils.findRequiredViewAsType(source, R.id.ryButton, "field 'ryButton'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HePaiDetailsShareFra target = this.target;
    // The null check makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a later unbind hits the check above.
    this.target = null;

    target.rlFriend = null;
    target.rlWechat = null;
    target.rlWechaCircle = null;
    target.rlQQ = null;
    target.rlQQZero = null;
    target.rlWeibo = null;
    target.rlDongtai = null;
    target.ryButton = null;
    target.tvCancel = null;
  }
}
