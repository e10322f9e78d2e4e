/*
 * Looks up seven views in an inflated layout and stores them in the fields of a MusicFenggeFra,
 * then clears those fields again on unbind. The constructor fills the fields once, and unbind must
 * come after it. Unbind detaches the target before nulling each field, so a second unbind call
 * throws instead of running again.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicFenggeFra_ViewBinding implements Unbinder {
  private MusicFenggeFra target;

  /**
   * Each lookup finds the view by its id in the source view and casts it to the field's type. A
   * missing id or a view of another type throws at once, so the layout must contain all seven
   * views.
   */
  public MusicFenggeFra_ViewBinding(MusicFenggeFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btEnter = Utils.findRequiredViewAsType(source, R.id.btEnter, "field 'btEnter'", Button.class);
  }

  @Override
  public void unbind() {
    MusicFenggeFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes this binding single use; any later unbind hits the null
    // check above.
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.xRecyclerView = null;
    target.fr = null;
    target.refreshLayout = null;
    target.btEnter = null;
  }
}
