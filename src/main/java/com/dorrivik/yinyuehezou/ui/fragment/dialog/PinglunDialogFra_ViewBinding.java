/*
 * Fills PinglunDialogFra's annotated view fields by looking up each id in the inflated root and
 * casting the view to the field's declared type, then clears those fields on unbind.
 * ButterKnife.bind runs the constructor, and unbind may succeed only once.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PinglunDialogFra_ViewBinding implements Unbinder {
  /**
   * target is held until unbind runs; a null value marks the bindings as cleared.
   */
  private PinglunDialogFra target;

  @UiThread
  public PinglunDialogFra_ViewBinding(PinglunDialogFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted field name appears in that error message.
    target.imDismiss = Utils.findRequiredViewAsType(source, R.id.imDismiss, "field 'imDismiss'", ImageView.class);
    target.ryComment = Utils.findRequiredViewAsType(source, R.id.ryComment, "field 'ryComment'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", EditText.class);
    target.imSend = Utils.findRequiredViewAsType(source, R.id.imSend, "field 'imSend'", ImageView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinglunDialogFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a second unbind hits the exception above.
    this.target = null;

    target.imDismiss = null;
    target.ryComment = null;
    target.tvContent = null;
    target.imSend = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
  }
}
