/*
 * Binds the twenty views of a VipFra layout to that fragment's fields, then clears them again. The
 * constructor finds each view by resource id inside the inflated source view and casts it to the
 * field's widget type. unbind drops every one of those references and the binding's own link to
 * the fragment. The constructor must run before unbind, and unbind may run only once per binding.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

public class VipFra_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. It is set by the constructor and cleared by unbind, which
     * uses the null value to detect a second call.
     */
    private VipFra target;

    /**
     * Every lookup is required. If source lacks an id, Utils.findRequiredViewAsType throws an
     * exception that names the field quoted in its third argument. So the layout must contain each
     * id listed here, with a view of the matching type.
     */
    public VipFra_ViewBinding(VipFra target, View source) {
        this.target = target;

        target.imIcon = Utils.findRequiredViewAsType(source, R.id.imIcon, "field 'imIcon'", ImageView.class);
        target.tvMonthPrice = Utils.findRequiredViewAsType(source, R.id.tvMonthPrice, "field 'tvMonthPrice'", TextView.class);
        target.tvXufei = Utils.findRequiredViewAsType(source, R.id.tvXufei, "field 'tvXufei'", TextView.class);
        target.llMonth = Utils.findRequiredViewAsType(source, R.id.llMonth, "field 'llMonth'", LinearLayout.class);
        target.tvJiduPrice = Utils.findRequiredViewAsType(source, R.id.tvJiduPrice, "field 'tvJiduPrice'", TextView.class);
        target.llJidu = Utils.findRequiredViewAsType(source, R.id.llJidu, "field 'llJidu'", LinearLayout.class);
        target.tvYearPrice = Utils.findRequiredViewAsType(source, R.id.tvYearPrice, "field 'tvYearPrice'", TextView.class);
        target.llYear = Utils.findRequiredViewAsType(source, R.id.llYear, "field 'llYear'", LinearLayout.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        target.tvJidu = Utils.findRequiredViewAsType(source, R.id.tvJidu, "field 'tvJidu'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
        target.btEnter = Utils.findRequiredViewAsType(source, R.id.btEnter, "field 'btEnter'", Button.class);
        target.tvDaoqi = Utils.findRequiredViewAsType(source, R.id.tvDaoqi, "field 'tvDaoqi'", TextView.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
        target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tvYhxy, "field 'tvYhxy'", TextView.class);
        target.tvYsxy = Utils.findRequiredViewAsType(source, R.id.tvYsxy, "field 'tvYsxy'", TextView.class);
        target.tvUnion = Utils.findRequiredViewAsType(source, R.id.tvUnion, "field 'tvUnion'", TextView.class);
        target.tvYongjiu = Utils.findRequiredViewAsType(source, R.id.tvYongjiu, "field 'tvYongjiu'", TextView.class);
        target.tvYongjiuPrice = Utils.findRequiredViewAsType(source, R.id.tvYongjiuPrice, "field 'tvYongjiuPrice'", TextView.class);
        target.llYongjiu = Utils.findRequiredViewAsType(source, R.id.llYongjiu, "field 'llYongjiu'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the fields below can still be
        // nulled after this binding has forgotten the fragment.
        VipFra target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment holds no reference to the old widgets, and any
        // VipFra code that reads these fields afterwards gets null.
        target.imIcon = null;
        target.tvMonthPrice = null;
        target.tvXufei = null;
        target.llMonth = null;
        target.tvJiduPrice = null;
        target.llJidu = null;
        target.tvYearPrice = null;
        target.llYear = null;
        target.tvMonth = null;
        target.tvJidu = null;
        target.tvYear = null;
        target.btEnter = null;
        target.tvDaoqi = null;
        target.check = null;
        target.tvYhxy = null;
        target.tvYsxy = null;
        target.tvUnion = null;
        target.tvYongjiu = null;
        target.tvYongjiuPrice = null;
        target.llYongjiu = null;
    }
}
