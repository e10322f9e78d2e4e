/*
 * Binds one round avatar per duet participant into the layout the caller gives. The row at
 * position 0 has its margins set to zero.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;

import java.util.List;

/**
 * Avatars of a duet's participants, like AttentionItemImageViewAdapter for HePaiBean rows.
 */
public class ItemImageViewAdapter extends BaseQuickAdapter<HePaiBean.HepaiPeopleBean, BaseViewHolder> {

    /**
     * layoutResId must contain an ImageView with id header; data may be null, as the annotation
     * allows.
     */
    public ItemImageViewAdapter(int layoutResId, @Nullable List<HePaiBean.HepaiPeopleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HePaiBean.HepaiPeopleBean item) {
        // The first avatar sits flush; the others keep the margins of the item layout.
        if (helper.getLayoutPosition() == 0) {
            setMargins(helper.itemView, 0, 0, 0, 0);
        }
        ImageView ivAvatar = helper.getView(R.id.header);
        GlideUtils.loaderCircle(item.getHeadimg(), ivAvatar);
    }

    /**
     * Changes margins only when the view's layout params carry margins; otherwise the call does
     * nothing. requestLayout makes the new margins take effect.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}
