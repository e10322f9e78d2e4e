/*
 * Binds the four views of the score-upload layout to PushYuepuFra's fields and clears them again
 * on unbind. The fragment's ButterKnife.bind call in onCreateView produces this binding, and
 * onDestroyView calls unbind. A second unbind throws because the first call already cleared the
 * target.
 */
package com.dorrivik.yinyuehezou.ui.fragment.vocal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class PushYuepuFra_ViewBinding implements Unbinder {
  private PushYuepuFra target;

  /**
   * Every id must be present in source with the stated view type, or the lookup fails.
   */
  public PushYuepuFra_ViewBinding(PushYuepuFra target, View source) {
    this.target = target;

    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    target.tvFuwu = Utils.findRequiredViewAsType(source, R.id.tvFuwu, "field 'tvFuwu'", TextView.class);
  }

  @Override
  public void unbind() {
    PushYuepuFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAll = null;
    target.recyclerView = null;
    target.cbAgree = null;
    target.tvFuwu = null;
  }
}
