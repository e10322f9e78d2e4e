/*
 * Assigns the seven bound view fields of DelateFriendFra from the given root view by id, and
 * clears them again on unbind. ButterKnife.bind in onCreateView creates it. findRequiredViewAsType
 * throws when an id is missing or its view has another type, so the layout must contain all seven.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DelateFriendFra_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind clears it first so any later call fails.
     */
    private DelateFriendFra target;

    public DelateFriendFra_ViewBinding(DelateFriendFra target, View source) {
        this.target = target;

        target.imAll = Utils.findRequiredViewAsType(source, R.id.imAll, "field 'imAll'", ImageView.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DelateFriendFra target = this.target;
        // unbind is one-shot: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views of the destroyed layout.
        target.imAll = null;
        target.llAll = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.xRecyclerView = null;
        target.smart = null;
    }
}
