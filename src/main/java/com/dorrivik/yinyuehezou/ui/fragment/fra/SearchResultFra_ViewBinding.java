/*
 * Connects SearchResultFra's search field, tab list and pager to the inflated layout and clears
 * them on unbind; each lookup checks the view's class and fails with an exception naming the field
 * if the id is missing.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.view.LazyViewPager;

public class SearchResultFra_ViewBinding implements Unbinder {
  private SearchResultFra target;

  public SearchResultFra_ViewBinding(SearchResultFra target, View source) {
    this.target = target;

    target.etSrarch = Utils.findRequiredViewAsType(source, R.id.etSrarch, "field 'etSrarch'", EditText.class);
    target.ryTab = Utils.findRequiredViewAsType(source, R.id.ryTab, "field 'ryTab'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    SearchResultFra target = this.target;
    // A second unbind throws, since target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSrarch = null;
    target.ryTab = null;
    target.viewpager = null;
  }
}
