/*
 * Binds PlayActivity's view fields to views in its layout by resource id and clears them again on
 * unbind. The constructor looks up every field at once, and unbind nulls the same fields, so the
 * two lists must be kept in step when a field is added or removed.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class PlayActivity_ViewBinding implements Unbinder {
  private PlayActivity target;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public PlayActivity_ViewBinding(PlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayActivity_ViewBinding(PlayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of another class. The
    // quoted field name is used in that error message.
    target.mVerticalViewPager = Utils.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'mVerticalViewPager'", VerticalViewPager.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // vitool is bound as a plain View, so no type check is made.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayActivity target = this.target;
    // A second unbind call throws, because the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.mVerticalViewPager = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
    target.vitool = null;
    target.ivBack = null;
    target.ivShare = null;
  }
}
