/*
 * Wires the view fields of a MineFra to the views of its inflated layout and releases them later,
 * through ButterKnife's lookup helpers. The constructor resolves every id in one pass, covering
 * header views, counters, four numbered tab groups, a LazyViewPager inside a CoordinatorLayout,
 * and a SmartRefreshLayout. Construction has to finish before the fragment reads any of these
 * fields. unbind() then nulls the same fields and the stored target, and may run only once.
 */
package com.dorrivik.yinyuehezou.ui.fragment.main;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a repeated call.
   */
  private MineFra target;

  /**
   * Each required lookup throws IllegalStateException naming the field if its id is absent under
   * source, and the typed ones also throw when the found view is not of the requested class, so a
   * layout edit that drops or retypes a view fails right here.
   */
  public MineFra_ViewBinding(MineFra target, View source) {
    this.target = target;

    // vitool and view1 to view4 are fetched without a type, so any View is accepted for them.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imSet = Utils.findRequiredViewAsType(source, R.id.imSet, "field 'imSet'", ImageView.class);
    target.tvTuiguan = Utils.findRequiredViewAsType(source, R.id.tvTuiguan, "field 'tvTuiguan'", TextView.class);
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rlIcon, "field 'rlIcon'", RelativeLayout.class);
    target.imVip = Utils.findRequiredViewAsType(source, R.id.imVip, "field 'imVip'", ImageView.class);
    // llLookGroup is looked up as a TextView, so the view under this id in the layout must be a
    // TextView or a subclass, or binding fails.
    target.llLookGroup = Utils.findRequiredViewAsType(source, R.id.llLookGroup, "field 'llLookGroup'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.imSex = Utils.findRequiredViewAsType(source, R.id.imSex, "field 'imSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.llVip, "field 'llVip'", LinearLayout.class);
    target.yueQiRv = Utils.findRequiredViewAsType(source, R.id.yueQiRv, "field 'yueQiRv'", RecyclerView.class);
    target.tvGuanZhuNum = Utils.findRequiredViewAsType(source, R.id.tvGuanZhuNum, "field 'tvGuanZhuNum'", TextView.class);
    target.tvGNum = Utils.findRequiredViewAsType(source, R.id.tvGNum, "field 'tvGNum'", TextView.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.llFocus, "field 'llFocus'", LinearLayout.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
    target.tvFNum = Utils.findRequiredViewAsType(source, R.id.tvFNum, "field 'tvFNum'", TextView.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.llFans, "field 'llFans'", LinearLayout.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tvCollectNum, "field 'tvCollectNum'", TextView.class);
    target.tvCNum = Utils.findRequiredViewAsType(source, R.id.tvCNum, "field 'tvCNum'", TextView.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    // The four numbered groups each bind a text, a plain view and a LinearLayout container; only
    // the first also has an image, img1.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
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
    // The pager is the project's LazyViewPager type, so the view in the layout must be that class
    // or a subclass of it.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", LazyViewPager.class);
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scrollerLayout, "field 'scrollerLayout'", CoordinatorLayout.class);
    // smart and scrollerLayout come from library classes; the layout must declare these classes or
    // subclasses of them for the casts to succeed.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.imDaka = Utils.findRequiredViewAsType(source, R.id.imDaka, "field 'imDaka'", ImageView.class);
    target.imTaoLun = Utils.findRequiredViewAsType(source, R.id.imTaoLun, "field 'imTaoLun'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineFra target = this.target;
    // A null target means unbind() already ran, so the second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the field clearing below after this
    // reference is dropped.
    this.target = null;

    // Nulling every field releases the fragment's hold on the view tree, including the pager and
    // refresh layout; code in MineFra that runs after this must expect null fields.
    target.vitool = null;
    target.imSet = null;
    target.tvTuiguan = null;
    target.riIcon = null;
    target.rlIcon = null;
    target.imVip = null;
    target.llLookGroup = null;
    target.tvName = null;
    target.tvId = null;
    target.imSex = null;
    target.tvAge = null;
    target.tvSite = null;
    target.llVip = null;
    target.yueQiRv = null;
    target.tvGuanZhuNum = null;
    target.tvGNum = null;
    target.llFocus = null;
    target.tvFansNum = null;
    target.tvFNum = null;
    target.llFans = null;
    target.tvCollectNum = null;
    target.tvCNum = null;
    target.llCollect = null;
    target.tvRemark = null;
    target.text1 = null;
    target.view1 = null;
    target.img1 = null;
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
    target.viewpager = null;
    target.scrollerLayout = null;
    target.smart = null;
    target.imDaka = null;
    target.imTaoLun = null;
  }
}
