/*
 * Binds and later releases the three views of an UpLoadImageAdapter.ViewHolder. The constructor
 * looks up each view by id in the item view, checks its type, and stores it in the holder, and
 * unbind clears those fields again.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UpLoadImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UpLoadImageAdapter.ViewHolder target;

  public UpLoadImageAdapter$ViewHolder_ViewBinding(UpLoadImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RoundedImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpLoadImageAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    // Nulling the field first means the holder's views are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivDelete = null;
    target.ivVideo = null;
  }
}
