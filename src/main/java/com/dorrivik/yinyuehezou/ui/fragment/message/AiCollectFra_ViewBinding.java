/*
 * Connects AiCollectFra's four view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.dorrivik.yinyuehezou.ui.fragment.message;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.view.LazyViewPager;

public class AiCollectFra_ViewBinding implements Unbinder {
  private AiCollectFra target;

  /**
   * Each lookup fails with an exception naming the field if its view is missing or of another
   * type.
   */
  public AiCollectFra_ViewBinding(AiCollectFra target, View source) {
    this.target = target;

    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.ryTab = Utils.findRequiredViewAsType(source, R.id.ryTab, "field 'ryTab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    AiCollectFra target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitool = null;
    target.imFinish = null;
    target.ryTab = null;
    target.viewPager = null;
  }
}
