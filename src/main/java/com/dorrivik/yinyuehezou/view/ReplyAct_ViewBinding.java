/*
 * Looks up each view that ReplyAct marks with @BindView by its id under a root view and assigns it
 * to the matching field, and unbind later sets those fields back to null. The one-argument
 * constructor uses the activity window's decor view as that root. Each lookup throws if the id is
 * absent or the view has another type, so the layout must contain all fourteen ids.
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

public class ReplyAct_ViewBinding implements Unbinder {
  private ReplyAct target;

  public ReplyAct_ViewBinding(ReplyAct target) {
    // The decor view only holds these views after setContentView has run, which is why ReplyAct
    // calls ButterKnife.bind afterwards.
    this(target, target.getWindow().getDecorView());
  }

  public ReplyAct_ViewBinding(ReplyAct target, View source) {
    this.target = target;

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
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'", TextView.class);
    target.tvIP = Utils.findRequiredViewAsType(source, R.id.tvIP, "field 'tvIP'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReplyAct target = this.target;
    // The target is cleared on the first call, so a second unbind fails here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the activity's view tree be released while the activity
    // object is still referenced.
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
    target.tvReply = null;
    target.tvIP = null;
    target.tvNoData = null;
    target.llNoData = null;
  }
}
