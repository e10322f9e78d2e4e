/*
 * ButterKnife binding for C2CChatActivity: the constructors look up six views by id and assign
 * them to the activity's fields, and unbind sets those fields back to null. The one-argument
 * constructor searches the activity window's decor view.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class C2CChatActivity_ViewBinding implements Unbinder {
  private C2CChatActivity target;

  public C2CChatActivity_ViewBinding(C2CChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public C2CChatActivity_ViewBinding(C2CChatActivity target, View source) {
    this.target = target;

    // findRequiredView fails, using the quoted field description, when the id is not found under
    // source.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imMore = Utils.findRequiredViewAsType(source, R.id.imMore, "field 'imMore'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.rootViewLayout = Utils.findRequiredViewAsType(source, R.id.rootViewLayout, "field 'rootViewLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    C2CChatActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitool = null;
    target.imFinish = null;
    target.tvName = null;
    target.imMore = null;
    target.emptyView = null;
    target.rootViewLayout = null;
  }
}
