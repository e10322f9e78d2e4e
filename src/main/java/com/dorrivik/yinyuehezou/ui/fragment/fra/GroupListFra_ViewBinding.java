/*
 * Binds seven views of the GroupListFra layout to its fields and clears them. The constructor
 * resolves each id from the given root view, and unbind, called once afterwards, sets those fields
 * back to null.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.yinyuehezou.R;
import com.ruffian.library.widget.RTextView;

public class GroupListFra_ViewBinding implements Unbinder {
  private GroupListFra target;

  /**
   * All lookups are required, so a missing id or a wrong widget class makes ButterKnife's Utils
   * throw while binding.
   */
  public GroupListFra_ViewBinding(GroupListFra target, View source) {
    this.target = target;

    // vitool is kept as a plain View with no type check; the fragment later casts its layout
    // params.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rtCreate = Utils.findRequiredViewAsType(source, R.id.rtCreate, "field 'rtCreate'", RTextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target marks the binding as released, so calling unbind twice throws.
    GroupListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitool = null;
    target.imFinish = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rtCreate = null;
  }
}
