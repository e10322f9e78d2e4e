/*
 * Looks up each view that UserDetailsAct uses by resource id and stores it in the activity's
 * fields, then clears those fields again on unbind. The one-argument constructor uses the activity
 * window's decor view as the search root and passes it to the two-argument constructor, which does
 * every lookup. The shared target reference marks the binding as live, so unbind works once per
 * binding and throws on any later call.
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

/**
 * Implements Unbinder so the activity can keep this object and release its view references when
 * its views go away.
 */
public class UserDetailsAct_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding and nulled by unbind; null means the bindings are already
   * cleared.
   */
  private UserDetailsAct target;

  public UserDetailsAct_ViewBinding(UserDetailsAct target) {
    // The decor view is the root of the whole window, so each id below is searched across the
    // activity's full layout; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailsAct_ViewBinding(UserDetailsAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class. A
    // layout lacking any of these ids stops binding at that line and leaves the later fields
    // unset.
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
    UserDetailsAct target = this.target;
    // A second unbind call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above catches every repeat call.
    this.target = null;

    // Dropping each reference lets the old views be garbage-collected while the activity object
    // lives on; code that reads these fields after unbind sees null.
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
