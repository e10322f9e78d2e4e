/*
 * Connects the two view fields of FriendTuijianImageAdapter.ViewHolder to views found by id in an
 * inflated cell, and clears them again. The constructor performs the lookups. unbind works once
 * only: a second call throws IllegalStateException because target is already null.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FriendTuijianImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendTuijianImageAdapter.ViewHolder target;

  public FriendTuijianImageAdapter$ViewHolder_ViewBinding(FriendTuijianImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType requires the id to exist with the given type, and the quoted field
    // name is used in its error message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RoundedImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    FriendTuijianImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so a repeated unbind is detected by the check above.
    this.target = null;

    target.ivImage = null;
    target.ivPlay = null;
  }
}
