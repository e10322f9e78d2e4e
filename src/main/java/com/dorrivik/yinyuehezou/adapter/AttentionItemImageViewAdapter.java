/*
 * Shows a list of people as circular avatars, one per row of the layout passed in, with each head
 * image loaded through GlideUtils. The row at layout position 0 has all its margins set to zero.
 * Other rows keep the margins their layout gives them.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.AttentionBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;

import java.util.List;

/**
 * Description:推荐（或关注）内容布局的头像adapter
 */
public class AttentionItemImageViewAdapter extends BaseQuickAdapter<AttentionBean.HepaiPeople, BaseViewHolder> {

    public AttentionItemImageViewAdapter(int layoutResId, @Nullable List<AttentionBean.HepaiPeople> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionBean.HepaiPeople item) {
        // Only the first row is changed; setMargins does nothing when the row's layout params
        // carry no margins.
        if (helper.getLayoutPosition() == 0) {
            setMargins(helper.itemView,0,0,0,0);
        }
        ImageView ivAvatar = helper.getView(R.id.header);
        GlideUtils.loaderCircle(item.getHeadimg(),ivAvatar);
    }

    /**
     * The margins change only when the view's params are MarginLayoutParams, and requestLayout
     * makes them take effect on the next layout pass.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}
