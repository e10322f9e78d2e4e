/*
 * Connects the views in VideoPlayActivity's layout to that activity's fields, and later releases
 * them. A binding is created with the activity and, optionally, a root view. It looks up each view
 * by resource id under that root and stores it on the activity. unbind() then clears every field
 * and the stored target. The activity is the binding's only state, so unbind() may run once per
 * binding; afterwards the activity's view fields are null.
 */
package com.dorrivik.yinyuehezou.videoplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.videoplay.aliyun.AliyunRenderView;
import com.dorrivik.yinyuehezou.widget.expandable.ExpandableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

public class VideoPlayActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields are filled in; unbind() sets this to null so that a second unbind can be
   * detected.
   */
  private VideoPlayActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the lookups below fail.
   */
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source, and the message includes the field
   * description. The typed lookups also fail if the view found is not of the given class, so the
   * layout's ids and widget types must match these fields.
   */
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // vitool (a plain View, id vitool) and viTool (a TextView, id viTool, below) are separate ids
    // and fields that differ only in case, so renaming either touches both the layout and its own
    // line.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.aliPlayer = Utils.findRequiredViewAsType(source, R.id.aliPlay, "field 'aliPlayer'", AliyunRenderView.class);
    target.imStart = Utils.findRequiredViewAsType(source, R.id.imStart, "field 'imStart'", ImageView.class);
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.imVip = Utils.findRequiredViewAsType(source, R.id.imVip, "field 'imVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tvGuanzhu, "field 'tvGuanzhu'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvCzNum = Utils.findRequiredViewAsType(source, R.id.tvCzNum, "field 'tvCzNum'", TextView.class);
    target.rtRecord = Utils.findRequiredViewAsType(source, R.id.rtRecord, "field 'rtRecord'", RTextView.class);
    target.llChuangzuo = Utils.findRequiredViewAsType(source, R.id.llChuangzuo, "field 'llChuangzuo'", LinearLayout.class);
    target.ryPeoply = Utils.findRequiredViewAsType(source, R.id.ryPeoply, "field 'ryPeoply'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivYuePu = Utils.findRequiredViewAsType(source, R.id.ivYuePu, "field 'ivYuePu'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", ExpandableTextView.class);
    target.tvTuiJian = Utils.findRequiredViewAsType(source, R.id.tvTuiJian, "field 'tvTuiJian'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    // The field name differs from its id, tv_comment; the layout must contain the id as written
    // here.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    target.ivIn = Utils.findRequiredViewAsType(source, R.id.ivIn, "field 'ivIn'", ImageView.class);
    target.ivRecyclerView = Utils.findRequiredViewAsType(source, R.id.ivRecyclerView, "field 'ivRecyclerView'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.viTool = Utils.findRequiredViewAsType(source, R.id.viTool, "field 'viTool'", TextView.class);
    target.viBottom = Utils.findRequiredViewAsType(source, R.id.viBottom, "field 'viBottom'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing it, so the fields below can still be nulled; a
    // second call finds null and throws.
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the activity object lives on;
    // any later use of these fields in the activity sees null.
    target.vitool = null;
    target.ivBack = null;
    target.ivShare = null;
    target.aliPlayer = null;
    target.imStart = null;
    target.riIcon = null;
    target.imVip = null;
    target.tvName = null;
    target.tvGuanzhu = null;
    target.tvTime = null;
    target.tvCzNum = null;
    target.rtRecord = null;
    target.llChuangzuo = null;
    target.ryPeoply = null;
    target.tvTitle = null;
    target.ivYuePu = null;
    target.tvContent = null;
    target.tvTuiJian = null;
    target.tvLike = null;
    target.tvComment = null;
    target.tvCollect = null;
    target.ivIn = null;
    target.ivRecyclerView = null;
    target.llContent = null;
    target.llTop = null;
    target.viTool = null;
    target.viBottom = null;
    target.ivCover = null;
  }
}
