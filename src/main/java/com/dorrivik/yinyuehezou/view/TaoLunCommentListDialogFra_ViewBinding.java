/*
 * Fills each view field of TaoLunCommentListDialogFra from the inflated layout by id when the
 * binding is built, and sets those fields back to null when unbind is called.
 */
package com.dorrivik.yinyuehezou.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.ruffian.library.widget.REditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaoLunCommentListDialogFra_ViewBinding implements Unbinder {
  private TaoLunCommentListDialogFra target;

  /**
   * Each field is looked up by its id and checked against its declared type. The quoted field name
   * goes into the error raised when a view is missing or has another type.
   */
  @UiThread
  public TaoLunCommentListDialogFra_ViewBinding(TaoLunCommentListDialogFra target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", REditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.ivSend, "field 'ivSend'", ImageView.class);
  }

  /**
   * Can succeed only once: the first call clears target, so a second call throws. Nulling each
   * field lets the fragment drop its references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaoLunCommentListDialogFra target = this.target;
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
