/*
 * Binds CommentFra's six annotated view fields, the empty-state image, text and container, the
 * list, the frame and the refresh layout, from the view passed in, and nulls them on unbind.
 */
package com.dorrivik.yinyuehezou.ui.fragment.message;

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

public class CommentFra_ViewBinding implements Unbinder {
    private CommentFra target;

    /**
     * Every lookup is required: a missing id or a view of the wrong type throws during binding,
     * before CommentFra's initView touches these fields.
     */
    public CommentFra_ViewBinding(CommentFra target, View source) {
        this.target = target;

        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
        // Lookup order does not matter here, since each field is found independently by its id in
        // the same source view.
        target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CommentFra target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's references to the views it was bound to.
        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.xRecyclerView = null;
        target.fr = null;
        target.refreshLayout = null;
    }
}
