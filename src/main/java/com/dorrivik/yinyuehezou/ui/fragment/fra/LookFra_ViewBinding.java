/*
 * Binds LookFra's ten view fields to views found by id in the inflated root, and clears them again
 * on unbind. The constructor looks up each view with findRequiredViewAsType. That call fails with
 * a message naming the field when the id is absent or the view has another type.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class LookFra_ViewBinding implements Unbinder {
    private LookFra target;

    public LookFra_ViewBinding(LookFra target, View source) {
        this.target = target;

        target.cbOpen = Utils.findRequiredViewAsType(source, R.id.cbOpen, "field 'cbOpen'", CheckBox.class);
        target.llOpen = Utils.findRequiredViewAsType(source, R.id.llOpen, "field 'llOpen'", LinearLayout.class);
        target.cbBunfen = Utils.findRequiredViewAsType(source, R.id.cbBunfen, "field 'cbBunfen'", CheckBox.class);
        target.llBufen = Utils.findRequiredViewAsType(source, R.id.llBufen, "field 'llBufen'", LinearLayout.class);
        target.cbFans = Utils.findRequiredViewAsType(source, R.id.cbFans, "field 'cbFans'", CheckBox.class);
        target.llFans = Utils.findRequiredViewAsType(source, R.id.llFans, "field 'llFans'", LinearLayout.class);
        target.cbGuanzhu = Utils.findRequiredViewAsType(source, R.id.cbGuanzhu, "field 'cbGuanzhu'", CheckBox.class);
        target.llGuanzhu = Utils.findRequiredViewAsType(source, R.id.llGuanzhu, "field 'llGuanzhu'", LinearLayout.class);
        target.cbZiji = Utils.findRequiredViewAsType(source, R.id.cbZiji, "field 'cbZiji'", CheckBox.class);
        target.llZiji = Utils.findRequiredViewAsType(source, R.id.llZiji, "field 'llZiji'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LookFra target = this.target;
        // target is nulled on the first call, so a second unbind throws rather than repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the fragment outlive its view without holding it.
        target.cbOpen = null;
        target.llOpen = null;
        target.cbBunfen = null;
        target.llBufen = null;
        target.cbFans = null;
        target.llFans = null;
        target.cbGuanzhu = null;
        target.llGuanzhu = null;
        target.cbZiji = null;
        target.llZiji = null;
    }
}
