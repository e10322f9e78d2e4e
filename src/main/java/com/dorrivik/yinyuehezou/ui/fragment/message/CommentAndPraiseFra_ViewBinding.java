/*
 * Binds CommentAndPraiseFra's four annotated view fields to views in the given layout and nulls
 * them again on unbind, acting as the unbinder the fragment keeps.
 */
package com.dorrivik.yinyuehezou.ui.fragment.message;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.view.LazyViewPager;

public class CommentAndPraiseFra_ViewBinding implements Unbinder {
    private CommentAndPraiseFra target;

    /**
     * Each lookup is required, so a layout lacking one of these ids, or holding a view of another
     * type, fails here at bind time rather than later in initView.
     */
    public CommentAndPraiseFra_ViewBinding(CommentAndPraiseFra target, View source) {
        this.target = target;

        target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
        target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
        target.ryTab = Utils.findRequiredViewAsType(source, R.id.ryTab, "field 'ryTab'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LazyViewPager.class);
    }

    @Override
    public void unbind() {
        CommentAndPraiseFra target = this.target;
        // Clearing target first makes a second unbind throw instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vitool = null;
        target.imFinish = null;
        target.ryTab = null;
        target.viewPager = null;
    }
}
