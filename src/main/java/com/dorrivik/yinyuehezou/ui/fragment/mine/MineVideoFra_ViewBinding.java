/*
 * Binds MineVideoFra's seven view fields from an inflated root by ID and clears them again on
 * unbind. Each lookup fails if its view is missing or of the wrong type.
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

public class MineVideoFra_ViewBinding implements Unbinder {
  private MineVideoFra target;

  public MineVideoFra_ViewBinding(MineVideoFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the ID is absent or the
    // view has another type.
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
    MineVideoFra target = this.target;
    // Unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the fragment's callbacks detect a destroyed view through a
    // null refreshLayout.
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.videoRv = null;
    target.draftRv = null;
    target.fr = null;
    target.refreshLayout = null;
  }
}
