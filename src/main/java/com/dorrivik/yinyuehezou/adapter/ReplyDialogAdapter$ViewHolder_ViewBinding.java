/*
 * Fills a ReplyDialogAdapter.ViewHolder with the nine child views of one row, and clears them
 * again later. The constructor looks up each view by id under the row's root and assigns it to the
 * holder field of the same name. unbind nulls those fields and marks the binding as spent, so it
 * must run at most once.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ReplyDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null signals that unbind already ran.
   */
  private ReplyDialogAdapter.ViewHolder target;

  @UiThread
  public ReplyDialogAdapter$ViewHolder_ViewBinding(ReplyDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, throws IllegalStateException here, when the holder
    // is created.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tvPlNum, "field 'tvPlNum'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.llZan, "field 'llZan'", LinearLayout.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.llReply, "field 'llReply'", LinearLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.ivZan, "field 'ivZan'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tvZanNum, "field 'tvZanNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyDialogAdapter.ViewHolder target = this.target;
    // A second call fails with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvPlNum = null;
    target.llZan = null;
    target.llReply = null;
    target.ivZan = null;
    target.tvZanNum = null;
  }
}
