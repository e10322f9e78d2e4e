/*
 * Connects the view fields of UserGroupFra to views in its inflated layout and later releases
 * them. The constructor looks each field up by id in the source view, and the quoted field name is
 * used in the failure message when a view is missing or has the wrong type; unbind then nulls the
 * same fields.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserGroupFra_ViewBinding implements Unbinder {
  private UserGroupFra target;

  public UserGroupFra_ViewBinding(UserGroupFra target, View source) {
    this.target = target;

    // vitool is looked up without a type check because the field is a plain View.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.ryUserGroup = Utils.findRequiredViewAsType(source, R.id.ryUserGroup, "field 'ryUserGroup'", RecyclerView.class);
    target.tvGuangchang = Utils.findRequiredViewAsType(source, R.id.tvGuangchang, "field 'tvGuangchang'", TextView.class);
    target.ryTuijian = Utils.findRequiredViewAsType(source, R.id.ryTuijian, "field 'ryTuijian'", RecyclerView.class);
    target.rtCreate = Utils.findRequiredViewAsType(source, R.id.rtCreate, "field 'rtCreate'", RTextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of running twice; nulling each field
   * lets the fragment drop its references to the views.
   */
  @Override
  public void unbind() {
    UserGroupFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitool = null;
    target.tvTitle = null;
    target.imFinish = null;
    target.ryUserGroup = null;
    target.tvGuangchang = null;
    target.ryTuijian = null;
    target.rtCreate = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.smart = null;
  }
}
