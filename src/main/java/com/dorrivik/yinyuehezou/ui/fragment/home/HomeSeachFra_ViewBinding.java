/*
 * ButterKnife binder for HomeSeachFra. It assigns the hint RecyclerView, the search EditText,
 * img1, the history TagFlowLayout and the no-data LinearLayout from the source view. Every lookup
 * is required and checked by type. unbind releases all five fields once.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeSeachFra_ViewBinding implements Unbinder {
  private HomeSeachFra target;

  /**
   * The lookups throw at once if the layout has no such id or the view type differs, so a layout
   * change shows up as a failure when the fragment binds.
   */
  public HomeSeachFra_ViewBinding(HomeSeachFra target, View source) {
    this.target = target;

    target.rvHint = Utils.findRequiredViewAsType(source, R.id.rvHint, "field 'rvHint'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.flowHistory = Utils.findRequiredViewAsType(source, R.id.flowHistory, "field 'flowHistory'", TagFlowLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeSeachFra target = this.target;
    // A second unbind finds target null and throws IllegalStateException; the check comes before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHint = null;
    target.etContent = null;
    target.img1 = null;
    target.flowHistory = null;
    target.llNoData = null;
  }
}
