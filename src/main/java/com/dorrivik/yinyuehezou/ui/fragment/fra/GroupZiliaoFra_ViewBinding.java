/*
 * Finds the six views of the GroupZiliaoFra layout by id, assigns them to the fragment's fields,
 * and clears them on unbind. vitool is looked up without a type check because the field is a plain
 * View. Every other lookup also verifies the expected widget class, and every id must be present
 * in the layout.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.view.NineGridImageView;

public class GroupZiliaoFra_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. A null value means unbind has already run.
   */
  private GroupZiliaoFra target;

  @UiThread
  public GroupZiliaoFra_ViewBinding(GroupZiliaoFra target, View source) {
    this.target = target;

    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etJieshao = Utils.findRequiredViewAsType(source, R.id.etJieshao, "field 'etJieshao'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.ngIcon = Utils.findRequiredViewAsType(source, R.id.ngIcon, "field 'ngIcon'", NineGridImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupZiliaoFra target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitool = null;
    target.imFinish = null;
    target.etName = null;
    target.etJieshao = null;
    target.tvSave = null;
    target.ngIcon = null;
  }
}
