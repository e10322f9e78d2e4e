/*
 * Binds MoreDialogFra's twelve view fields by looking up their ids in the inflated root view. Ten
 * of them are cast to TextView or LinearLayout, and two are plain Views. unbind nulls every field
 * and the stored target, so a later access from MoreDialogFra sees null.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class MoreDialogFra_ViewBinding implements Unbinder {
    private MoreDialogFra target;

    public MoreDialogFra_ViewBinding(MoreDialogFra target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the dialog_more layout or the
        // view has a different class.
        target.llWx = Utils.findRequiredViewAsType(source, R.id.llWx, "field 'llWx'", LinearLayout.class);
        target.llPyq = Utils.findRequiredViewAsType(source, R.id.llPyq, "field 'llPyq'", LinearLayout.class);
        target.llQQ = Utils.findRequiredViewAsType(source, R.id.llQQ, "field 'llQQ'", LinearLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.llQQKg = Utils.findRequiredViewAsType(source, R.id.llQQKg, "field 'llQQKg'", LinearLayout.class);
        target.lljubao = Utils.findRequiredViewAsType(source, R.id.lljubao, "field 'lljubao'", LinearLayout.class);
        target.llDown = Utils.findRequiredViewAsType(source, R.id.llDown, "field 'llDown'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.llAuth = Utils.findRequiredViewAsType(source, R.id.llAuth, "field 'llAuth'", LinearLayout.class);
        target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
        // vi1 and vi2 are plain View fields, so they are looked up without a type check.
        target.vi1 = Utils.findRequiredView(source, R.id.vi1, "field 'vi1'");
        target.vi2 = Utils.findRequiredView(source, R.id.vi2, "field 'vi2'");
    }

    @Override
    public void unbind() {
        MoreDialogFra target = this.target;
        // A second unbind call throws, because the target reference was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llWx = null;
        target.llPyq = null;
        target.llQQ = null;
        target.tvCancel = null;
        target.llQQKg = null;
        target.lljubao = null;
        target.llDown = null;
        target.ll_bottom = null;
        target.llAuth = null;
        target.llDelete = null;
        target.vi1 = null;
        target.vi2 = null;
    }
}
