/*
 * Binds MainActivity's view fields to views found by id in a given view tree, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. unbind works
 * once and throws on any later call.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds these views only after the layout is set, so this constructor must run
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has a different type.
    target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", FrameLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    // viWeidu, viWeiduA and view are plain Views, so for them only the view's presence is checked.
    target.viWeidu = Utils.findRequiredView(source, R.id.viWeidu, "field 'viWeidu'");
    target.llHome = Utils.findRequiredViewAsType(source, R.id.llHome, "field 'llHome'", LinearLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.viWeiduA = Utils.findRequiredView(source, R.id.viWeiduA, "field 'viWeiduA'");
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.llAttention, "field 'llAttention'", LinearLayout.class);
    target.imVocal = Utils.findRequiredViewAsType(source, R.id.imVocal, "field 'imVocal'", ImageView.class);
    target.llVocal = Utils.findRequiredViewAsType(source, R.id.llVocal, "field 'llVocal'", LinearLayout.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.llMessage, "field 'llMessage'", LinearLayout.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.llMine, "field 'llMine'", LinearLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.flChange = null;
    target.tabLayout = null;
    target.img1 = null;
    target.text1 = null;
    target.viWeidu = null;
    target.llHome = null;
    target.img2 = null;
    target.text2 = null;
    target.viWeiduA = null;
    target.llAttention = null;
    target.imVocal = null;
    target.llVocal = null;
    target.img4 = null;
    target.text4 = null;
    target.llMessage = null;
    target.img5 = null;
    target.text5 = null;
    target.llMine = null;
    target.view = null;
  }
}
