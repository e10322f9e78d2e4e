package com.dorrivik.yinyuehezou.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the fragment so unbind can drop its view references once the view hierarchy is gone.
 */
public class AttentionSecFra_ViewBinding implements Unbinder {
  private AttentionSecFra target;

  public AttentionSecFra_ViewBinding(AttentionSecFra target, View source) {
    this.target = target;

    // vitool is bound as a plain View, so a widget of any type with this id satisfies it.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.addhy = Utils.findRequiredViewAsType(source, R.id.addhy, "field 'addhy'", ImageView.class);
    target.ryGuanzhu = Utils.findRequiredViewAsType(source, R.id.ryGuanzhu, "field 'ryGuanzhu'", RecyclerView.class);
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttentionSecFra target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitool = null;
    target.ivSearch = null;
    target.addhy = null;
    target.ryGuanzhu = null;
    target.myrecycle = null;
    target.refreshLayout = null;
  }
}
