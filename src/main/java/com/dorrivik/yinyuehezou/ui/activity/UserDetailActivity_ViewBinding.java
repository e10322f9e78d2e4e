/*
 * Connects the user-detail screen's views to a UserDetailActivity's fields through ButterKnife's
 * Unbinder contract. A constructor finds each view by resource id inside a source view and writes
 * it into the matching activity field. unbind later writes null into those same fields and lets go
 * of the activity. The binding must be made after the activity's layout is in its window, and
 * unbind may run only once, so any new field needs both a lookup in the constructor and a null
 * line in unbind.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.view.LazyViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.center.blurview.ShapeBlurView;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set by the constructor and nulled by unbind, which
   * checks it to catch a second call.
   */
  private UserDetailActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * required lookups below find nothing and throw.
   */
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any view tree that holds these ids. Fields are set in the listed order, so if one
   * lookup throws, the fields above it stay set and those below stay untouched.
   */
  public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent, and also fails when the view found is not of the given class, so renaming an id or
    // changing a widget type in the layout breaks binding.
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.imIcon, "field 'imIcon'", ImageView.class);
    target.blurview = Utils.findRequiredViewAsType(source, R.id.blurview, "field 'blurview'", ShapeBlurView.class);
    // vitool, like view1 to view4 below, is bound as a plain View with no type check, so any
    // widget with this id is accepted.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rlIcon, "field 'rlIcon'", RelativeLayout.class);
    target.imVip = Utils.findRequiredViewAsType(source, R.id.imVip, "field 'imVip'", ImageView.class);
    target.llLookGroup = Utils.findRequiredViewAsType(source, R.id.llLookGroup, "field 'llLookGroup'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imSex = Utils.findRequiredViewAsType(source, R.id.imSex, "field 'imSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.imCall = Utils.findRequiredViewAsType(source, R.id.imCall, "field 'imCall'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    // tvGuanzhu must be an RTextView in the layout, while tvYiguanzhu on the next line is a plain
    // TextView.
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tvGuanzhu, "field 'tvGuanzhu'", RTextView.class);
    target.tvYiguanzhu = Utils.findRequiredViewAsType(source, R.id.tvYiguanzhu, "field 'tvYiguanzhu'", TextView.class);
    target.yueQiRv = Utils.findRequiredViewAsType(source, R.id.yueQiRv, "field 'yueQiRv'", RecyclerView.class);
    target.tvGuanZhuNum = Utils.findRequiredViewAsType(source, R.id.tvGuanZhuNum, "field 'tvGuanZhuNum'", TextView.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.llFocus, "field 'llFocus'", LinearLayout.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.llFans, "field 'llFans'", LinearLayout.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tvCollectNum, "field 'tvCollectNum'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    // viewpager must be the app's own LazyViewPager class, not a stock pager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", LazyViewPager.class);
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scrollerLayout, "field 'scrollerLayout'", CoordinatorLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    // The tabs bind as four matching triples, textN, viewN and llN for N from 1 to 4, so a layout
    // must supply all twelve ids.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the nulling below still reaches the
    // activity.
    UserDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity holds no references to these views
    // after unbind.
    target.imIcon = null;
    target.blurview = null;
    target.vitool = null;
    target.ivLeft = null;
    target.riIcon = null;
    target.rlIcon = null;
    target.imVip = null;
    target.llLookGroup = null;
    target.tvName = null;
    target.imSex = null;
    target.tvAge = null;
    target.imCall = null;
    target.tvId = null;
    target.tvSite = null;
    target.tvGuanzhu = null;
    target.tvYiguanzhu = null;
    target.yueQiRv = null;
    target.tvGuanZhuNum = null;
    target.llFocus = null;
    target.tvFansNum = null;
    target.llFans = null;
    target.tvCollectNum = null;
    target.tvRemark = null;
    target.viewpager = null;
    target.scrollerLayout = null;
    target.smart = null;
    target.text1 = null;
    target.view1 = null;
    target.ll1 = null;
    target.text2 = null;
    target.view2 = null;
    target.ll2 = null;
    target.text3 = null;
    target.view3 = null;
    target.ll3 = null;
    target.text4 = null;
    target.view4 = null;
    target.ll4 = null;
    target.llTab = null;
  }
}
