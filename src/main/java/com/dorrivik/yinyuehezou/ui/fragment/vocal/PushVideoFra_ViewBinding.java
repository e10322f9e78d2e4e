/*
 * Binds the views of the PushVideoFra layout to that fragment's fields and later releases them.
 * The constructor looks up twelve views by id in the given source view and assigns each, cast to
 * its type, to the matching field on the target. unbind then sets the same fields to null and
 * drops its own reference to the target, so each binding can be released only once.
 */
package com.dorrivik.yinyuehezou.ui.fragment.vocal;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.xsm.library.TEditText;

public class PushVideoFra_ViewBinding implements Unbinder {
  private PushVideoFra target;

  /**
   * Each lookup is required: ButterKnife's findRequiredViewAsType fails when the id is missing
   * from source or the view is not of the stated class, and the quoted field name appears in that
   * error. The layout therefore has to contain all twelve ids with matching view types.
   */
  public PushVideoFra_ViewBinding(PushVideoFra target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", TEditText.class);
    target.btHuati = Utils.findRequiredViewAsType(source, R.id.btHuati, "field 'btHuati'", Button.class);
    target.btFriend = Utils.findRequiredViewAsType(source, R.id.btFriend, "field 'btFriend'", Button.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tvUp, "field 'tvUp'", TextView.class);
    target.cbYunxu = Utils.findRequiredViewAsType(source, R.id.cbYunxu, "field 'cbYunxu'", CheckBox.class);
    target.cbBuyunxu = Utils.findRequiredViewAsType(source, R.id.cbBuyunxu, "field 'cbBuyunxu'", CheckBox.class);
    target.cbXuyao = Utils.findRequiredViewAsType(source, R.id.cbXuyao, "field 'cbXuyao'", CheckBox.class);
    target.cbBuxuyao = Utils.findRequiredViewAsType(source, R.id.cbBuxuyao, "field 'cbBuxuyao'", CheckBox.class);
    target.llHepai = Utils.findRequiredViewAsType(source, R.id.llHepai, "field 'llHepai'", LinearLayout.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tvLook, "field 'tvLook'", TextView.class);
    target.llLook = Utils.findRequiredViewAsType(source, R.id.llLook, "field 'llLook'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PushVideoFra target = this.target;
    // The target reference is cleared on the first call, so a second call throws here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.btHuati = null;
    target.btFriend = null;
    target.tvUp = null;
    target.cbYunxu = null;
    target.cbBuyunxu = null;
    target.cbXuyao = null;
    target.cbBuxuyao = null;
    target.llHepai = null;
    target.tvLook = null;
    target.llLook = null;
  }
}
