/*
 * Assigns EditYueqiFra's four bound views from the root view by id when ButterKnife.bind runs, and
 * nulls them again in unbind, which the fragment's onDestroyView calls. A missing id or a
 * mismatched view type makes the constructor throw.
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

public class EditYueqiFra_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it so a second unbind throws IllegalStateException.
     */
    private EditYueqiFra target;

    public EditYueqiFra_ViewBinding(EditYueqiFra target, View source) {
        this.target = target;

        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EditYueqiFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these lets the fragment drop its views while it stays alive.
        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.xRecyclerView = null;
    }
}
