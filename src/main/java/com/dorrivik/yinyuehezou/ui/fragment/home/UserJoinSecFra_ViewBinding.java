/*
 * Fills UserJoinSecFra's six view fields from the inflated layout and clears them again. The
 * constructor finds each id in source and casts it to the field's type; unbind nulls every field
 * once and throws IllegalStateException on a second call, because the first call already cleared
 * target.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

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

public class UserJoinSecFra_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null means the bindings are already cleared.
   */
  private UserJoinSecFra target;

  public UserJoinSecFra_ViewBinding(UserJoinSecFra target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or has another type.
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.ryVideo = Utils.findRequiredViewAsType(source, R.id.ryVideo, "field 'ryVideo'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserJoinSecFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's code detect a destroyed view by a null check.
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.ryVideo = null;
    target.fr = null;
    target.smart = null;
  }
}
