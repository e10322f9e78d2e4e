/*
 * Fills the six annotated view fields of TaoLunCommentDialogFra from views looked up by id in the
 * given root. The constructor assigns them all, and unbind() nulls them and drops the target. A
 * second unbind() throws IllegalStateException.
 */
package com.dorrivik.yinyuehezou.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaoLunCommentDialogFra_ViewBinding implements Unbinder {
  private TaoLunCommentDialogFra target;

  public TaoLunCommentDialogFra_ViewBinding(TaoLunCommentDialogFra target, View source) {
    this.target = target;

    // Each view is required: a missing id or a wrong type makes the lookup fail, and the quoted
    // field name appears in the error.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.ivSend, "field 'ivSend'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaoLunCommentDialogFra target = this.target;
    // Clearing target on the first call is what makes a repeated unbind() detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.llNoData = null;
    target.xRecyclerView = null;
    target.refreshLayout = null;
    target.etComment = null;
    target.ivSend = null;
  }
}
