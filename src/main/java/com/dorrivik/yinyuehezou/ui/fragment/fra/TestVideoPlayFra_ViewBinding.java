/*
 * Binds the single player view of TestVideoPlayFra by id into its aliPlay field, and clears that
 * field once on unbind().
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.videoplay.aliyun.AliyunRenderView;

public class TestVideoPlayFra_ViewBinding implements Unbinder {
  private TestVideoPlayFra target;

  @UiThread
  public TestVideoPlayFra_ViewBinding(TestVideoPlayFra target, View source) {
    this.target = target;

    // Throws if the layout has no aliPlay view or if that view is not an AliyunRenderView.
    target.aliPlay = Utils.findRequiredViewAsType(source, R.id.aliPlay, "field 'aliPlay'", AliyunRenderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestVideoPlayFra target = this.target;
    // A second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliPlay = null;
  }
}
