/*
 * Binds the fragment's seven view fields from an inflated view and clears them again. The
 * constructor looks up each view by id as a required view of the expected type, and the quoted
 * field name is used in its error message. unbind nulls the same fields and may run only once.
 */
package com.dorrivik.yinyuehezou.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.ruffian.library.widget.REditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DaKaCommentListDialogFra_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already cleared.
   */
  private DaKaCommentListDialogFra target;

  public DaKaCommentListDialogFra_ViewBinding(DaKaCommentListDialogFra target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", REditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.ivSend, "field 'ivSend'", ImageView.class);
  }

  @Override
  public void unbind() {
    DaKaCommentListDialogFra target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that any repeated call is caught by the check above.
    this.target = null;

    target.refreshLayout = null;
    target.ivClose = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.xRecyclerView = null;
    target.etComment = null;
    target.ivSend = null;
  }
}
