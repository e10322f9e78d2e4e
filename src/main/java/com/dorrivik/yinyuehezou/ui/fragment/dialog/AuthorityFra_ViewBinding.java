/*
 * Binds AuthorityFra's four view fields by looking up their ids in the inflated root, and nulls
 * them again on unbind.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class AuthorityFra_ViewBinding implements Unbinder {
    private AuthorityFra target;

    public AuthorityFra_ViewBinding(AuthorityFra target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        target.scAgree = Utils.findRequiredViewAsType(source, R.id.scAgree, "field 'scAgree'", SwitchCompat.class);
        target.scMine = Utils.findRequiredViewAsType(source, R.id.scMine, "field 'scMine'", SwitchCompat.class);
        target.llTongyi = Utils.findRequiredViewAsType(source, R.id.llTongyi, "field 'llTongyi'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AuthorityFra target = this.target;
        // Calling unbind a second time throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSave = null;
        target.scAgree = null;
        target.scMine = null;
        target.llTongyi = null;
    }
}
