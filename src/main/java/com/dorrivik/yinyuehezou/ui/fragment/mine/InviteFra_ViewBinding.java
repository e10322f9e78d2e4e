/*
 * Connects InviteFra's tab strip and view pager to views in an inflated layout, and clears them
 * again. The constructor looks up each view by id and type and fails when one is missing. unbind
 * may run only once, since a second call throws.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.yinyuehezou.R;

public class InviteFra_ViewBinding implements Unbinder {
    private InviteFra target;

    public InviteFra_ViewBinding(InviteFra target, View source) {
        this.target = target;

        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
        target.frag_page = Utils.findRequiredViewAsType(source, R.id.frag_page, "field 'frag_page'", ViewPager.class);
    }

    @Override
    public void unbind() {
        InviteFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab_layout = null;
        target.frag_page = null;
    }
}
