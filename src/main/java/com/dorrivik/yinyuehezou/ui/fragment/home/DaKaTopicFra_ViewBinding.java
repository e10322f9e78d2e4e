/*
 * Connects DaKaTopicFra's view fields to the views under a root view, and clears them again. The
 * constructor looks up each field's id in source with ButterKnife's Utils.findRequiredView or
 * findRequiredViewAsType, which fail when the view is absent or of the wrong class. unbind nulls
 * the same sixteen fields and drops target, so a second unbind throws IllegalStateException.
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

public class DaKaTopicFra_ViewBinding implements Unbinder {
  private DaKaTopicFra target;

  /**
   * source is the inflated layout root. Each quoted field name is used in the lookup's error
   * message. vitool uses the untyped lookup because its field is a plain View.
   */
  public DaKaTopicFra_ViewBinding(DaKaTopicFra target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.tvTItle = Utils.findRequiredViewAsType(source, R.id.tvTItle, "field 'tvTItle'", TextView.class);
    target.imShoucang = Utils.findRequiredViewAsType(source, R.id.imShoucang, "field 'imShoucang'", ImageView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tvShoucang, "field 'tvShoucang'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvNierong = Utils.findRequiredViewAsType(source, R.id.tvNierong, "field 'tvNierong'", TextView.class);
    target.tvLiulan = Utils.findRequiredViewAsType(source, R.id.tvLiulan, "field 'tvLiulan'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.llShoucang = Utils.findRequiredViewAsType(source, R.id.llShoucang, "field 'llShoucang'", LinearLayout.class);
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.imShare = Utils.findRequiredViewAsType(source, R.id.imShare, "field 'imShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    DaKaTopicFra target = this.target;
    // A second unbind reaches this check, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.llNoData = null;
    target.xRecyclerView = null;
    target.tvTItle = null;
    target.imShoucang = null;
    target.tvShoucang = null;
    target.tvContent = null;
    target.tvNierong = null;
    target.tvLiulan = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.fr = null;
    target.llShoucang = null;
    target.vitool = null;
    target.imFinish = null;
    target.imShare = null;
  }
}
