/*
 * Connects MineVideoSecFra's bound fields to views in its layout. The constructor looks up each id
 * in the source view and casts it to the field's type, failing with the field name in the message
 * if the view is missing or of another type. unbind sets those fields back to null and drops the
 * target, so a second call throws.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineVideoSecFra_ViewBinding implements Unbinder {
  private MineVideoSecFra target;

  public MineVideoSecFra_ViewBinding(MineVideoSecFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.videoRv = Utils.findRequiredViewAsType(source, R.id.videoRv, "field 'videoRv'", RecyclerView.class);
    target.draftRv = Utils.findRequiredViewAsType(source, R.id.draftRv, "field 'draftRv'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineVideoSecFra target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the bindings can be released only once.
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.videoRv = null;
    target.draftRv = null;
    target.fr = null;
    target.refreshLayout = null;
  }
}
