/*
 * Binds the views of a GroupInfoFra layout to the fragment's fields and later clears them. The
 * constructor looks up each view id in the given root view and stores it in the matching field of
 * the target. unbind nulls those same fields so the fragment holds no view references once its
 * view is gone. It is meant to be called once, after the constructor.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.view.NineGridImageView;

public class GroupInfoFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private GroupInfoFra target;

  /**
   * Every lookup here is required: ButterKnife's Utils throws if an id is absent from source, and
   * the AsType variant also checks the view's class, so the layout must contain each of these ids
   * with a matching widget type.
   */
  public GroupInfoFra_ViewBinding(GroupInfoFra target, View source) {
    this.target = target;

    // vitool is looked up as a plain View, so no type check applies to it.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tvJieshao, "field 'tvJieshao'", TextView.class);
    target.llGroupDetail = Utils.findRequiredViewAsType(source, R.id.llGroupDetail, "field 'llGroupDetail'", LinearLayout.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tvGroupNum, "field 'tvGroupNum'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tvLook, "field 'tvLook'", TextView.class);
    target.ryPeople = Utils.findRequiredViewAsType(source, R.id.ryPeople, "field 'ryPeople'", RecyclerView.class);
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tvNicheng, "field 'tvNicheng'", TextView.class);
    target.llNicheng = Utils.findRequiredViewAsType(source, R.id.llNicheng, "field 'llNicheng'", LinearLayout.class);
    target.llGonggao = Utils.findRequiredViewAsType(source, R.id.llGonggao, "field 'llGonggao'", LinearLayout.class);
    target.tvGonggao = Utils.findRequiredViewAsType(source, R.id.tvGonggao, "field 'tvGonggao'", TextView.class);
    target.llJubao = Utils.findRequiredViewAsType(source, R.id.llJubao, "field 'llJubao'", LinearLayout.class);
    target.cbTixing = Utils.findRequiredViewAsType(source, R.id.cbTixing, "field 'cbTixing'", CheckBox.class);
    target.tvTuichu = Utils.findRequiredViewAsType(source, R.id.tvTuichu, "field 'tvTuichu'", TextView.class);
    target.ngIcon = Utils.findRequiredViewAsType(source, R.id.ngIcon, "field 'ngIcon'", NineGridImageView.class);
  }

  @Override
  public void unbind() {
    GroupInfoFra target = this.target;
    // A repeated unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, in the same order, so the fragment does not keep the
    // old views alive.
    target.vitool = null;
    target.imFinish = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvJieshao = null;
    target.llGroupDetail = null;
    target.tvGroupNum = null;
    target.tvLook = null;
    target.ryPeople = null;
    target.tvNicheng = null;
    target.llNicheng = null;
    target.llGonggao = null;
    target.tvGonggao = null;
    target.llJubao = null;
    target.cbTixing = null;
    target.tvTuichu = null;
    target.ngIcon = null;
  }
}
