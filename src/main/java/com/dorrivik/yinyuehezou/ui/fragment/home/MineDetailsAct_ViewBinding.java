/*
 * Fills the view fields of a MineDetailsAct screen with views found by id, and later clears them.
 * The constructor does every lookup at once against one root view, so the screen's fields can be
 * used as soon as it returns. unbind sets the same fields back to null and drops the stored
 * screen, so one instance can release them only once. The screen has to keep this instance so it
 * can call unbind when its views go away.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.android.material.tabs.TabLayout;
import com.dorrivik.yinyuehezou.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineDetailsAct_ViewBinding implements Unbinder {
  /**
   * The screen whose fields get filled. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private MineDetailsAct target;

  /**
   * Searches from the window's decor view, so every id below must exist somewhere in the
   * activity's current content. The layout has to be set before this runs.
   */
  public MineDetailsAct_ViewBinding(MineDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredViewAsType throws if the id is missing from source or
   * the view has a different class, and the quoted field name goes into that error. The lookups
   * run in this order, so a failure leaves the earlier fields set and the later ones untouched.
   */
  public MineDetailsAct_ViewBinding(MineDetailsAct target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scrollerLayout, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imSex = Utils.findRequiredViewAsType(source, R.id.imSex, "field 'imSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tvFocus, "field 'tvFocus'", TextView.class);
    target.ivSite = Utils.findRequiredViewAsType(source, R.id.ivSite, "field 'ivSite'", ImageView.class);
    target.tvGuanZhuNum = Utils.findRequiredViewAsType(source, R.id.tvGuanZhuNum, "field 'tvGuanZhuNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tvCollectNum, "field 'tvCollectNum'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ConsecutiveViewPager.class);
    target.yueQiRv = Utils.findRequiredViewAsType(source, R.id.yueQiRv, "field 'yueQiRv'", RecyclerView.class);
    target.ivLetter = Utils.findRequiredViewAsType(source, R.id.ivLetter, "field 'ivLetter'", ImageView.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.llFans, "field 'llFans'", LinearLayout.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.llFocus, "field 'llFocus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineDetailsAct target = this.target;
    // A second call throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Nulls the same 23 fields that the constructor bound, so the screen no longer holds the view
    // tree.
    target.ivLeft = null;
    target.ivTop = null;
    target.refreshLayout = null;
    target.scrollerLayout = null;
    target.riIcon = null;
    target.tvName = null;
    target.imSex = null;
    target.tvAge = null;
    target.tvId = null;
    target.tvSite = null;
    target.tvFocus = null;
    target.ivSite = null;
    target.tvGuanZhuNum = null;
    target.tvFansNum = null;
    target.tvCollectNum = null;
    target.tvRemark = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.viewPager = null;
    target.yueQiRv = null;
    target.ivLetter = null;
    target.llFans = null;
    target.llFocus = null;
  }
}
