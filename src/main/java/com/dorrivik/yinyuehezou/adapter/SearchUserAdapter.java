/*
 * Renders user search results with BaseQuickAdapter, one item_search_user row per DataListBean.
 * convert fills in the name, follower count and avatar, labels the follow button from ifGuanzhu,
 * and hides the divider on the last row. Taps on the follow button and the avatar are registered
 * as child clicks, so they reach the adapter's item-child click listener rather than the row
 * click.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {
    public SearchUserAdapter(List<DataListBean> listBeans) {
        super(R.layout.item_search_user, listBeans);

    }

    @Override
    protected void convert(BaseViewHolder helper, DataListBean item) {
        helper.setText(R.id.tvName, item.nickname)
                .setText(R.id.tvNum, "粉丝数: " + item.guanzhuliang + "人")
                .addOnClickListener(R.id.tvFocus)
                .addOnClickListener(R.id.ivAvatar);
        GlideUtils.loaderCircle(item.headimg, (ImageView) helper.getView(R.id.ivAvatar));
        // Only "1" means followed, shown as a dark "已关注"; any other value shows a red "+关注".
        if ("1".equals(item.ifGuanzhu)) {
            helper.setText(R.id.tvFocus, "已关注");
            helper.setTextColor(R.id.tvFocus, Color.parseColor("#333333"));
        } else {
            helper.setText(R.id.tvFocus, "+关注");
            helper.setTextColor(R.id.tvFocus, Color.parseColor("#FF1F34"));
        }
        // With 3 items, the row at layout position 2 equals size - 1 and loses its divider. The
        // else branch restores the divider on recycled holders.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.getView(R.id.vLine).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.vLine).setVisibility(View.VISIBLE);
        }


    }
}
