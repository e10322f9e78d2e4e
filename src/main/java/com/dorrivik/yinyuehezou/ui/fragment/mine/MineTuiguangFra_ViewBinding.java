/*
 * Wires the eight view fields of MineTuiguangFra to views with matching ids under a root view and
 * nulls them on unbind. The fragment builds it via ButterKnife.bind in onCreateView and releases
 * it in onDestroyView.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Describe:个人中心我的推广 界面
 */
public class MineTuiguangFra_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards, which marks the binding as already
     * cleared.
     */
    private MineTuiguangFra target;

    public MineTuiguangFra_ViewBinding(MineTuiguangFra target, View source) {
        this.target = target;

        // Required lookups throw when an id is absent or its view has another type, and the quoted
        // field name is used in the message. All eight ids, including the two count labels, must
        // be present in fra_minetuiguang.
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
        target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTuiguangNum = Utils.findRequiredViewAsType(source, R.id.tvTuiguangNum, "field 'tvTuiguangNum'", TextView.class);
        target.tvJiluNum = Utils.findRequiredViewAsType(source, R.id.tvJiluNum, "field 'tvJiluNum'", TextView.class);
    }

    @Override
    public void unbind() {
        MineTuiguangFra target = this.target;
        // Clearing target first means only the first unbind proceeds, and every later one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the fragment's callbacks see refreshLayout == null and skip
        // updating the views.
        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.xRecyclerView = null;
        target.fr = null;
        target.refreshLayout = null;
        target.tvTuiguangNum = null;
        target.tvJiluNum = null;
    }
}
