/*
 * ButterKnife view binder for ReplyDaKaAct: it finds each bound view by id under a root view and
 * assigns it to the activity's field, and unbind later clears those fields.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class ReplyDaKaAct_ViewBinding implements Unbinder {
  private ReplyDaKaAct target;

  /**
   * The window's decor view is used as the root, so setContentView must already have run;
   * ReplyDaKaAct binds right after setting its layout.
   */
  public ReplyDaKaAct_ViewBinding(ReplyDaKaAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplyDaKaAct_ViewBinding(ReplyDaKaAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so layout and field types must match.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.ivZan, "field 'ivZan'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tvZanNum, "field 'tvZanNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.llReply, "field 'llReply'", LinearLayout.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.llZan, "field 'llZan'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReplyDaKaAct target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the references to the views, so the activity no longer holds the
    // destroyed views.
    target.tvBack = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivZan = null;
    target.tvZanNum = null;
    target.tvTime = null;
    target.tvContent = null;
    target.llReply = null;
    target.llZan = null;
    target.xRecyclerView = null;
  }
}
