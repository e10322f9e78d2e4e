/*
 * Connects CommentListDialogFra's seven annotated view fields to views inside a given root. The
 * constructor looks each one up by id, checking that it is present and of the right type, and
 * unbind sets the fields back to null.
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

public class CommentListDialogFra_ViewBinding implements Unbinder {
  private CommentListDialogFra target;

  public CommentListDialogFra_ViewBinding(CommentListDialogFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, and
    // the error message names the field.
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
    CommentListDialogFra target = this.target;
    // A second call fails, because target is cleared to mark the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
