/*
 * Connects MineJiangliFra's eight view fields to the views with matching ids under a given root,
 * and clears them again on unbind. The fragment creates it through ButterKnife.bind in
 * onCreateView and calls unbind from onDestroyView.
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
 * Describe:个人中心我的奖励 界面
 */
public class MineJiangliFra_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; that null state is how a repeated
     * unbind is caught.
     */
    private MineJiangliFra target;

    public MineJiangliFra_ViewBinding(MineJiangliFra target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view has another type, and
        // the quoted field name appears in that error. A layout missing any of these eight ids
        // fails here, at bind time.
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
        MineJiangliFra target = this.target;
        // The target is cleared before the fields, so any later call reaches the exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what lets the fragment's network callbacks detect a destroyed
        // view through refreshLayout == null.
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
