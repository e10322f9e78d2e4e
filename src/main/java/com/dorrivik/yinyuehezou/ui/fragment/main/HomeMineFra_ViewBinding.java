/*
 * Fills the view fields of a HomeMineFra from an inflated layout and later empties them again. The
 * constructor looks up twenty-five views by resource id and stores each in the matching field, so
 * it must run on the fragment's root view before any of those fields is read. unbind sets the same
 * twenty-five fields back to null. The held target acts as a flag so that only the first unbind
 * call succeeds.
 */
package com.dorrivik.yinyuehezou.ui.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.viewpager.WrapContentHeightViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeMineFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are written. It is set in the constructor and becomes null after the
   * first unbind.
   */
  private HomeMineFra target;

  /**
   * Each lookup searches source for the id. ButterKnife throws IllegalStateException naming the
   * field when a required view is absent, so a layout missing any of these ids fails here instead
   * of leaving a null field to fail later.
   */
  public HomeMineFra_ViewBinding(HomeMineFra target, View source) {
    this.target = target;

    // Unlike the other lookups, this one asks for no type, so vitool is kept as a plain View and
    // no cast can fail.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    // The typed lookups also cast the found view. A view whose class does not match the given
    // type, such as a TextView under imSet, makes the lookup throw.
    target.imSet = Utils.findRequiredViewAsType(source, R.id.imSet, "field 'imSet'", ImageView.class);
    target.tvTuiguan = Utils.findRequiredViewAsType(source, R.id.tvTuiguan, "field 'tvTuiguan'", TextView.class);
    target.llGuanzhu = Utils.findRequiredViewAsType(source, R.id.llGuanzhu, "field 'llGuanzhu'", LinearLayout.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.llFans, "field 'llFans'", LinearLayout.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.frag_page = Utils.findRequiredViewAsType(source, R.id.frag_page, "field 'frag_page'", WrapContentHeightViewPager.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.llVip, "field 'llVip'", LinearLayout.class);
    target.imDaka = Utils.findRequiredViewAsType(source, R.id.imDaka, "field 'imDaka'", ImageView.class);
    target.imTaoLun = Utils.findRequiredViewAsType(source, R.id.imTaoLun, "field 'imTaoLun'", ImageView.class);
    target.tvGuanZhuNum = Utils.findRequiredViewAsType(source, R.id.tvGuanZhuNum, "field 'tvGuanZhuNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tvCollectNum, "field 'tvCollectNum'", TextView.class);
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imSex = Utils.findRequiredViewAsType(source, R.id.imSex, "field 'imSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llFra = Utils.findRequiredViewAsType(source, R.id.llFra, "field 'llFra'", FrameLayout.class);
    target.imSite = Utils.findRequiredViewAsType(source, R.id.imSite, "field 'imSite'", ImageView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.yueQiRv = Utils.findRequiredViewAsType(source, R.id.yueQiRv, "field 'yueQiRv'", RecyclerView.class);
    target.ryTab = Utils.findRequiredViewAsType(source, R.id.ryTab, "field 'ryTab'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before any field is touched, so a second unbind finds null
    // and throws instead of repeating silently.
    HomeMineFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its views without holding them.
    // After this, reading any of these fields gives null until a new binding is made.
    target.vitool = null;
    target.imSet = null;
    target.tvTuiguan = null;
    target.llGuanzhu = null;
    target.llFans = null;
    target.llCollect = null;
    target.tvRemark = null;
    target.frag_page = null;
    target.llVip = null;
    target.imDaka = null;
    target.imTaoLun = null;
    target.tvGuanZhuNum = null;
    target.tvFansNum = null;
    target.tvCollectNum = null;
    target.riIcon = null;
    target.tvName = null;
    target.imSex = null;
    target.tvAge = null;
    target.tvId = null;
    target.tvSite = null;
    target.llFra = null;
    target.imSite = null;
    target.llSite = null;
    target.yueQiRv = null;
    target.ryTab = null;
  }
}
