/*
 * Connects the views of a TaoLunReplyDialogFra layout to that fragment's fields, and later
 * detaches them. Each id is found under source and cast to the field's class before it is stored,
 * and unbind nulls the same twelve fields. The layout needs every listed id, unlike
 * ReplyDialogFra's, which also has tvBack and llReply.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class TaoLunReplyDialogFra_ViewBinding implements Unbinder {
  private TaoLunReplyDialogFra target;

  public TaoLunReplyDialogFra_ViewBinding(TaoLunReplyDialogFra target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws at once and names the field in the message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tvZanNum, "field 'tvZanNum'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.llZan, "field 'llZan'", LinearLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.ivZan, "field 'ivZan'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.ivSend, "field 'ivSend'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaoLunReplyDialogFra target = this.target;
    // Calling unbind twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the references so the fragment no longer holds the views. Its fields must not be used
    // afterwards.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvZanNum = null;
    target.llZan = null;
    target.ivZan = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.xRecyclerView = null;
    target.etComment = null;
    target.ivSend = null;
  }
}
