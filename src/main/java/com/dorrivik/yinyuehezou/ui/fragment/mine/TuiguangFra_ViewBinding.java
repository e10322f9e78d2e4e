/*
 * Fills nine view fields of a TuiguangFra from its inflated layout and clears them again. The
 * constructor resolves each id under the given root, casting all but one view to its field type.
 * unbind nulls the fields and allows only one call.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class TuiguangFra_ViewBinding implements Unbinder {
  private TuiguangFra target;

  public TuiguangFra_ViewBinding(TuiguangFra target, View source) {
    this.target = target;

    // vitool is a plain View field, so it is looked up without a type cast. It still throws if the
    // id is missing.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.llInvite, "field 'llInvite'", LinearLayout.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.btSave, "field 'btSave'", Button.class);
    target.btShare = Utils.findRequiredViewAsType(source, R.id.btShare, "field 'btShare'", Button.class);
    target.imCode = Utils.findRequiredViewAsType(source, R.id.imCode, "field 'imCode'", ImageView.class);
    // llTitle must be a FrameLayout; TuiguangFra captures its drawing cache when saving the image.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", FrameLayout.class);
    target.tvTuiguan = Utils.findRequiredViewAsType(source, R.id.tvTuiguan, "field 'tvTuiguan'", TextView.class);
  }

  @Override
  public void unbind() {
    // The member is nulled before the fields, so a repeated unbind finds it null and throws.
    TuiguangFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitool = null;
    target.imFinish = null;
    target.llInvite = null;
    target.tvInviteCode = null;
    target.btSave = null;
    target.btShare = null;
    target.imCode = null;
    target.llTitle = null;
    target.tvTuiguan = null;
  }
}
