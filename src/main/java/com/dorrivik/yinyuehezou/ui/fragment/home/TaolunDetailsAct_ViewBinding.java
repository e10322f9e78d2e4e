/*
 * Binds the eighteen view fields of TaolunDetailsAct to views looked up by id, and releases them
 * again in unbind. The activity declares these fields without an access modifier, which lets this
 * class in the same package assign them directly. Binding must happen before any of those fields
 * are used, and each instance can be unbound only once.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaolunDetailsAct_ViewBinding implements Unbinder {
  private TaolunDetailsAct target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public TaolunDetailsAct_ViewBinding(TaolunDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id here must exist under source with a compatible type; a missing or mismatched view
   * makes the lookup throw, with the field name in the message.
   */
  public TaolunDetailsAct_ViewBinding(TaolunDetailsAct target, View source) {
    this.target = target;

    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", MyJzvdStd.class);
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tvPlNum, "field 'tvPlNum'", TextView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.commentRv, "field 'commentRv'", RecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", RoundedImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPl = Utils.findRequiredViewAsType(source, R.id.tvPl, "field 'tvPl'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llPl = Utils.findRequiredViewAsType(source, R.id.llPl, "field 'llPl'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // vitool is declared as a plain View, so it is looked up without a type check or cast.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.tvIP = Utils.findRequiredViewAsType(source, R.id.tvIP, "field 'tvIP'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields means a repeated unbind hits the null check and
    // throws IllegalStateException.
    TaolunDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.ivBack = null;
    target.ivVideo = null;
    target.iv_thumb = null;
    target.tvContent = null;
    target.llNoData = null;
    target.tvPlNum = null;
    target.commentRv = null;
    target.ivAvatar = null;
    target.ivVip = null;
    target.tvName = null;
    target.tvPl = null;
    target.tvTime = null;
    target.llPl = null;
    target.nestedScrollView = null;
    target.refreshLayout = null;
    target.vitool = null;
    target.tvIP = null;
  }
}
