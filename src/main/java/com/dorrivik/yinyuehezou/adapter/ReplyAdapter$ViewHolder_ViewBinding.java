/*
 * Wires a ReplyAdapter.ViewHolder to the views inside one inflated row and later detaches them.
 * The constructor finds each of the thirteen child views by id under the row's root view and
 * stores it in the matching holder field. unbind reverses this by nulling the same fields. The
 * holder's fields are usable only after construction, and unbind may be called only once per
 * instance.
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
import com.ruffian.library.widget.RLinearLayout;

public class ReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private ReplyAdapter.ViewHolder target;

  @UiThread
  public ReplyAdapter$ViewHolder_ViewBinding(ReplyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from the row or the view found
    // is not of the requested class, so a layout missing any of these ids fails when the holder is
    // created rather than when an item is bound.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tvPlNum, "field 'tvPlNum'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.llZan, "field 'llZan'", LinearLayout.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.llReply, "field 'llReply'", LinearLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.ivZan, "field 'ivZan'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tvZanNum, "field 'tvZanNum'", TextView.class);
    target.rlReply = Utils.findRequiredViewAsType(source, R.id.rlReply, "field 'rlReply'", RLinearLayout.class);
    target.tvReplyName = Utils.findRequiredViewAsType(source, R.id.tvReplyName, "field 'tvReplyName'", TextView.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tvReplyContent, "field 'tvReplyContent'", TextView.class);
    target.tvIP = Utils.findRequiredViewAsType(source, R.id.tvIP, "field 'tvIP'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran; a second call is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the holder.
    this.target = null;

    // Dropping the view references lets the row's views be released even while the holder object
    // itself is still reachable.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvPlNum = null;
    target.llZan = null;
    target.llReply = null;
    target.ivZan = null;
    target.tvZanNum = null;
    target.rlReply = null;
    target.tvReplyName = null;
    target.tvReplyContent = null;
    target.tvIP = null;
  }
}
