/*
 * Binds UserJoinFra's recyclerView and llNoData fields to views looked up by id in the given root,
 * and sets them back to null on unbind. The constructor throws when either view is missing or of
 * another type; unbind works once, and a second call throws IllegalStateException.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class UserJoinFra_ViewBinding implements Unbinder {
    private UserJoinFra target;

    public UserJoinFra_ViewBinding(UserJoinFra target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserJoinFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llNoData = null;
    }
}
