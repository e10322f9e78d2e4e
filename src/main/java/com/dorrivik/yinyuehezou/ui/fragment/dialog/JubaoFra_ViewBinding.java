/*
 * Binds the report dialog's reason list and cancel button to views found by id, and clears them
 * again. ButterKnife.bind builds it in onCreateView, and unbind runs from onDestroyView.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class JubaoFra_ViewBinding implements Unbinder {
  private JubaoFra target;

  @UiThread
  public JubaoFra_ViewBinding(JubaoFra target, View source) {
    this.target = target;

    target.ryYuanyin = Utils.findRequiredViewAsType(source, R.id.ryYuanyin, "field 'ryYuanyin'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JubaoFra target = this.target;
    // A second unbind throws, because the target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryYuanyin = null;
    target.tvCancel = null;
  }
}
