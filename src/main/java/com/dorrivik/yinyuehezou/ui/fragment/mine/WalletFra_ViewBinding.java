/*
 * Binds the twelve WalletFra views, including the list, its refresh container and the withdrawal
 * form, to the fragment's fields, then clears them again. The constructor looks up each view by id
 * in the inflated source and casts it. unbind nulls every field once, and WalletFra's callbacks
 * treat a null refreshLayout as the sign that this has happened.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletFra_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, which marks the binding as used up.
     */
    private WalletFra target;

    /**
     * Each id is required: a view that is missing or of another type makes the lookup throw, and
     * the quoted field name appears in the message.
     */
    public WalletFra_ViewBinding(WalletFra target, View source) {
        this.target = target;

        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
        target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tvWechat, "field 'tvWechat'", TextView.class);
        target.btApply = Utils.findRequiredViewAsType(source, R.id.btApply, "field 'btApply'", Button.class);
        target.tvTixianzhi = Utils.findRequiredViewAsType(source, R.id.tvTixianzhi, "field 'tvTixianzhi'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields below be cleared after the binding's own reference is
        // dropped.
        WalletFra target = this.target;
        // Calling unbind a second time throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.xRecyclerView = null;
        target.fr = null;
        // Once this is null, WalletFra's network callbacks return before touching any view.
        target.refreshLayout = null;
        target.tvBalance = null;
        target.etMoney = null;
        target.tvAll = null;
        target.tvWechat = null;
        target.btApply = null;
        target.tvTixianzhi = null;
    }
}
