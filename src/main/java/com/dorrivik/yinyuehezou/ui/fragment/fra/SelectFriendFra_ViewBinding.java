/*
 * Connects each view field of SelectFriendFra to the view with the matching id in the inflated
 * root, and releases them again. The constructor looks up every view by id and checks its type,
 * failing with an error that names the quoted field when a view is absent or of another type.
 * unbind nulls the same seven fields and can run only once, since it clears target first.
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

/**
 * 选择互关好友
 * */
public class SelectFriendFra_ViewBinding implements Unbinder {
    private SelectFriendFra target;

    public SelectFriendFra_ViewBinding(SelectFriendFra target, View source) {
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
        SelectFriendFra target = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imAll = null;
        target.llAll = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.xRecyclerView = null;
        target.smart = null;
    }
}
