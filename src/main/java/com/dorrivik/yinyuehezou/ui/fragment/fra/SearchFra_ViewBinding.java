/*
 * Binds the search box, the delete icon and two tag layouts of a SearchFra from its inflated
 * layout, and nulls them on unbind. After unbind, flowFire is null, which is the case SearchFra
 * checks for when a late hot list response arrives.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchFra_ViewBinding implements Unbinder {
  private SearchFra target;

  public SearchFra_ViewBinding(SearchFra target, View source) {
    this.target = target;

    target.etSrarch = Utils.findRequiredViewAsType(source, R.id.etSrarch, "field 'etSrarch'", EditText.class);
    target.imDelate = Utils.findRequiredViewAsType(source, R.id.imDelate, "field 'imDelate'", ImageView.class);
    target.flowHistory = Utils.findRequiredViewAsType(source, R.id.flowHistory, "field 'flowHistory'", TagFlowLayout.class);
    target.flowFire = Utils.findRequiredViewAsType(source, R.id.flowFire, "field 'flowFire'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchFra target = this.target;
    // Unbind works only once; a repeat call finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSrarch = null;
    target.imDelate = null;
    target.flowHistory = null;
    target.flowFire = null;
  }
}
