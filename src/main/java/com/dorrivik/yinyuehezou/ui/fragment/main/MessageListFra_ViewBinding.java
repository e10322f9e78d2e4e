/*
 * Fills the view fields of a MessageListFra from a layout root and clears them again, using
 * ButterKnife's lookup helpers. The constructor does every lookup at once, so all fields are set
 * as soon as it returns. A missing id, or a view of the wrong class, throws an
 * IllegalStateException there rather than causing a NullPointerException later. unbind() is the
 * only other entry point; it may be called once, after which the fields are null and any use of
 * them fails.
 */
package com.dorrivik.yinyuehezou.ui.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class MessageListFra_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() knows which fragment to clear; null means the bindings were already
   * released.
   */
  private MessageListFra target;

  /**
   * Expects source to be the inflated root that contains every id below, since each lookup
   * searches source and its children.
   */
  public MessageListFra_ViewBinding(MessageListFra target, View source) {
    this.target = target;

    // The status-bar spacer is bound as a plain View, so no class check is made for it, unlike the
    // typed lookups that follow.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imPinglun = Utils.findRequiredViewAsType(source, R.id.imPinglun, "field 'imPinglun'", ImageView.class);
    target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tvPlNum, "field 'tvPlNum'", TextView.class);
    target.tvPinglunhezan = Utils.findRequiredViewAsType(source, R.id.tvPinglunhezan, "field 'tvPinglunhezan'", TextView.class);
    target.llPinglu = Utils.findRequiredViewAsType(source, R.id.llPinglu, "field 'llPinglu'", LinearLayout.class);
    target.imHezou = Utils.findRequiredViewAsType(source, R.id.imHezou, "field 'imHezou'", ImageView.class);
    target.tvHzNum = Utils.findRequiredViewAsType(source, R.id.tvHzNum, "field 'tvHzNum'", TextView.class);
    target.tvHezoutongzhi = Utils.findRequiredViewAsType(source, R.id.tvHezoutongzhi, "field 'tvHezoutongzhi'", TextView.class);
    target.llHezou = Utils.findRequiredViewAsType(source, R.id.llHezou, "field 'llHezou'", LinearLayout.class);
    target.imTingzhong = Utils.findRequiredViewAsType(source, R.id.imTingzhong, "field 'imTingzhong'", ImageView.class);
    target.tvTzNum = Utils.findRequiredViewAsType(source, R.id.tvTzNum, "field 'tvTzNum'", TextView.class);
    target.tvTingzhong = Utils.findRequiredViewAsType(source, R.id.tvTingzhong, "field 'tvTingzhong'", TextView.class);
    target.llTingzhong = Utils.findRequiredViewAsType(source, R.id.llTingzhong, "field 'llTingzhong'", LinearLayout.class);
    target.imHaoyou = Utils.findRequiredViewAsType(source, R.id.imHaoyou, "field 'imHaoyou'", ImageView.class);
    target.tvHyNum = Utils.findRequiredViewAsType(source, R.id.tvHyNum, "field 'tvHyNum'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tvShoucang, "field 'tvShoucang'", TextView.class);
    target.llHaoyou = Utils.findRequiredViewAsType(source, R.id.llHaoyou, "field 'llHaoyou'", LinearLayout.class);
    target.imXitong = Utils.findRequiredViewAsType(source, R.id.imXitong, "field 'imXitong'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvXtNum = Utils.findRequiredViewAsType(source, R.id.tvXtNum, "field 'tvXtNum'", TextView.class);
    target.llXitong = Utils.findRequiredViewAsType(source, R.id.llXitong, "field 'llXitong'", LinearLayout.class);
    target.frg = Utils.findRequiredViewAsType(source, R.id.frg, "field 'frg'", FrameLayout.class);
    target.tvQun = Utils.findRequiredViewAsType(source, R.id.tvQun, "field 'tvQun'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListFra target = this.target;
    // Guards against a second unbind: the first call nulls target, so calling again throws rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be collected even while the fragment object lives on;
    // the fragment must not touch these fields after this point.
    target.vitool = null;
    target.imPinglun = null;
    target.tvPlNum = null;
    target.tvPinglunhezan = null;
    target.llPinglu = null;
    target.imHezou = null;
    target.tvHzNum = null;
    target.tvHezoutongzhi = null;
    target.llHezou = null;
    target.imTingzhong = null;
    target.tvTzNum = null;
    target.tvTingzhong = null;
    target.llTingzhong = null;
    target.imHaoyou = null;
    target.tvHyNum = null;
    target.tvShoucang = null;
    target.llHaoyou = null;
    target.imXitong = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvXtNum = null;
    target.llXitong = null;
    target.frg = null;
    target.tvQun = null;
  }
}
