/*
 * Connects a MineHezouAdapter to views found under a source view. The constructor looks up five
 * ids and assigns them to the adapter's annotated fields, and unbind clears those fields again.
 * findRequiredViewAsType fails when an id is missing or the view has another type, and the quoted
 * field name identifies which field it was.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;

public class MineHezouAdapter_ViewBinding implements Unbinder {
  private MineHezouAdapter target;

  public MineHezouAdapter_ViewBinding(MineHezouAdapter target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", RoundedImageView.class);
    target.imLuck = Utils.findRequiredViewAsType(source, R.id.imLuck, "field 'imLuck'", ImageView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llALl = Utils.findRequiredViewAsType(source, R.id.llALl, "field 'llALl'", RLinearLayout.class);
  }

  @Override
  public void unbind() {
    MineHezouAdapter target = this.target;
    // Clearing target before the fields makes a second unbind throw, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.imLuck = null;
    target.flContent = null;
    target.tvContent = null;
    target.llALl = null;
  }
}
