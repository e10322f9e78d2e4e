/*
 * Connects each view field of DaKaDetailsAct to the view with the matching id, then later clears
 * those fields. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any root given to it. Each lookup is required, so a missing id or a
 * view of the wrong class fails at bind time instead of leaving a null field. unbind drops its own
 * target reference first, so a second call throws instead of clearing again.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DaKaDetailsAct_ViewBinding implements Unbinder {
  private DaKaDetailsAct target;

  @UiThread
  public DaKaDetailsAct_ViewBinding(DaKaDetailsAct target) {
    // Uses the whole window as the search root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaKaDetailsAct_ViewBinding(DaKaDetailsAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the given class; the quoted field
    // name appears in that error.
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
    // vitool and viLineDakatime are typed as plain View, so no class check is done for them.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.tvDakaTime = Utils.findRequiredViewAsType(source, R.id.tvDakaTime, "field 'tvDakaTime'", TextView.class);
    target.viLineDakatime = Utils.findRequiredView(source, R.id.viLineDakatime, "field 'viLineDakatime'");
    target.tvIP = Utils.findRequiredViewAsType(source, R.id.tvIP, "field 'tvIP'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaKaDetailsAct target = this.target;
    // Clearing target before the fields makes a repeated unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views after unbind; using them
    // afterwards would hit nulls.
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
    target.tvDakaTime = null;
    target.viLineDakatime = null;
    target.tvIP = null;
  }
}
