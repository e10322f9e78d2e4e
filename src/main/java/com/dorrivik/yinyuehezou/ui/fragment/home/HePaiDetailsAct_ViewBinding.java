/*
 * Fills HePaiDetailsAct's view fields from its layout and clears them again on unbind. The
 * constructor resolves every id under a root view in a fixed order and assigns the result to the
 * activity's field of the same name. unbind then nulls the same fields and forgets the activity,
 * so the fields are valid only between these two calls. A second unbind throws.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luseen.autolinklibrary.AutoLinkTextView;
import com.dorrivik.yinyuehezou.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

public class HePaiDetailsAct_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run, which the check in unbind relies on.
   */
  private HePaiDetailsAct target;

  public HePaiDetailsAct_ViewBinding(HePaiDetailsAct target) {
    // Takes the window's decor view as the root, so setContentView must have run first, or none of
    // the ids can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each call throws an IllegalStateException naming the field if the id is missing under source
   * or the view is not of the requested class. All twenty-seven views must exist, and any fields
   * before a failing one stay assigned.
   */
  public HePaiDetailsAct_ViewBinding(HePaiDetailsAct target, View source) {
    this.target = target;

    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.iv_fangda = Utils.findRequiredViewAsType(source, R.id.iv_fangda, "field 'iv_fangda'", ImageView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.rtRecord = Utils.findRequiredViewAsType(source, R.id.rtRecord, "field 'rtRecord'", RTextView.class);
    target.teamRv = Utils.findRequiredViewAsType(source, R.id.teamRv, "field 'teamRv'", RecyclerView.class);
    // The layout must declare tvContent as an AutoLinkTextView; a plain TextView fails the type
    // check.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AutoLinkTextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tvPlNum, "field 'tvPlNum'", TextView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.commentRv, "field 'commentRv'", RecyclerView.class);
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommendRv, "field 'recommendRv'", RecyclerView.class);
    target.llSheet = Utils.findRequiredViewAsType(source, R.id.llSheet, "field 'llSheet'", LinearLayout.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.llFocus, "field 'llFocus'", LinearLayout.class);
    target.llDown = Utils.findRequiredViewAsType(source, R.id.llDown, "field 'llDown'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.llComment, "field 'llComment'", LinearLayout.class);
    target.llForward = Utils.findRequiredViewAsType(source, R.id.llForward, "field 'llForward'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", RoundedImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.llAuth, "field 'llAuth'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'flVideo'", FrameLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HePaiDetailsAct target = this.target;
    // Guards against a repeated unbind: the first call left target null, so the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means any later call is refused even though the fields below
    // are still being cleared.
    this.target = null;

    // From here on every bound field reads null, so activity code that runs after unbind must not
    // assume these views exist.
    target.llTop = null;
    target.llContainer = null;
    target.ivBack = null;
    target.iv_fangda = null;
    target.tvTeam = null;
    target.rtRecord = null;
    target.teamRv = null;
    target.tvContent = null;
    target.llNoData = null;
    target.tvPlNum = null;
    target.commentRv = null;
    target.recommendRv = null;
    target.llSheet = null;
    target.llFocus = null;
    target.llDown = null;
    target.llComment = null;
    target.llForward = null;
    target.ivAvatar = null;
    target.ivVip = null;
    target.tvName = null;
    target.tvTime = null;
    target.llAuth = null;
    target.llDelete = null;
    target.rootView = null;
    target.tvTitle = null;
    target.flVideo = null;
    target.nestedScrollView = null;
  }
}
