package com.dorrivik.yinyuehezou.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.view.LazyViewPager;

/**
 * Binds HomeFra's four views. viewpager must be a LazyViewPager; vitool may be any View.
 */
public class HomeFra_ViewBinding implements Unbinder {
  private HomeFra target;

  public HomeFra_ViewBinding(HomeFra target, View source) {
    this.target = target;

    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.ryTab = Utils.findRequiredViewAsType(source, R.id.ryTab, "field 'ryTab'", RecyclerView.class);
    target.imSeach = Utils.findRequiredViewAsType(source, R.id.imSeach, "field 'imSeach'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    HomeFra target = this.target;
    // The reference is cleared first, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitool = null;
    target.ryTab = null;
    target.imSeach = null;
    target.viewpager = null;
  }
}
