/*
 * Connects MessageOpenFra's five notification checkboxes and their five surrounding rows to views
 * in an inflated layout, and clears them again. The constructor stores the fragment and assigns
 * each field from the view found by id and type. unbind drops the fragment reference first, so a
 * second call throws. It then nulls every field, which MessageOpenFra's profile callback checks
 * before touching the checkboxes.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class MessageOpenFra_ViewBinding implements Unbinder {
    private MessageOpenFra target;

    public MessageOpenFra_ViewBinding(MessageOpenFra target, View source) {
        this.target = target;

        // Each lookup fails at once when the id is missing from the layout or the view has another
        // type, so the layout must hold all ten views.
        target.cbPinglun = Utils.findRequiredViewAsType(source, R.id.cbPinglun, "field 'cbPinglun'", CheckBox.class);
        target.llPinglun = Utils.findRequiredViewAsType(source, R.id.llPinglun, "field 'llPinglun'", LinearLayout.class);
        target.cbZan = Utils.findRequiredViewAsType(source, R.id.cbZan, "field 'cbZan'", CheckBox.class);
        target.llZan = Utils.findRequiredViewAsType(source, R.id.llZan, "field 'llZan'", LinearLayout.class);
        target.cbshenqing1 = Utils.findRequiredViewAsType(source, R.id.cbshenqing1, "field 'cbshenqing1'", CheckBox.class);
        target.llshenqing1 = Utils.findRequiredViewAsType(source, R.id.llshenqing1, "field 'llshenqing1'", LinearLayout.class);
        target.cbshenqing2 = Utils.findRequiredViewAsType(source, R.id.cbshenqing2, "field 'cbshenqing2'", CheckBox.class);
        target.llshenqing2 = Utils.findRequiredViewAsType(source, R.id.llshenqing2, "field 'llshenqing2'", LinearLayout.class);
        target.cbshenqing3 = Utils.findRequiredViewAsType(source, R.id.cbshenqing3, "field 'cbshenqing3'", CheckBox.class);
        target.llshenqing3 = Utils.findRequiredViewAsType(source, R.id.llshenqing3, "field 'llshenqing3'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MessageOpenFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbPinglun = null;
        target.llPinglun = null;
        target.cbZan = null;
        target.llZan = null;
        target.cbshenqing1 = null;
        target.llshenqing1 = null;
        target.cbshenqing2 = null;
        target.llshenqing2 = null;
        target.cbshenqing3 = null;
        target.llshenqing3 = null;
    }
}
