/*
 * Wires a PublishTaoLunFra's five view fields to views found by id under a given root view, and
 * clears them again in unbind. Each binding can be unbound only once.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class PublishTaoLunFra_ViewBinding implements Unbinder {
  private PublishTaoLunFra target;

  /**
   * Each lookup throws if the id is missing under source or if the view is not of the requested
   * class, so the layout must contain all five ids.
   */
  public PublishTaoLunFra_ViewBinding(PublishTaoLunFra target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivAddVideo = Utils.findRequiredViewAsType(source, R.id.ivAddVideo, "field 'ivAddVideo'", ImageView.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btnPublish, "field 'btnPublish'", Button.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before the fields are cleared makes a second unbind hit the null check
    // and throw, rather than clearing an already cleared fragment.
    PublishTaoLunFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recyclerView = null;
    target.ivAddVideo = null;
    target.btnPublish = null;
    target.ivPlay = null;
  }
}
