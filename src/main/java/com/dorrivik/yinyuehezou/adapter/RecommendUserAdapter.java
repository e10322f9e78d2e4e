/*
 * Lists recommended users with avatar, name, follower count and a follow button. A three-column
 * RecommendItemAdapter grid of the user's videos is nested in the row only when that user has any.
 * Taps on the follow button and the avatar are reported through BaseQuickAdapter's child-click
 * callback, not handled here.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.RecommendUserBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.view.SpaceItemDecoration;

import java.util.List;

import org.xclcharts.common.DensityUtil;

/**
 * 感兴趣用户列表，有视频就显示
 */
public class RecommendUserAdapter extends BaseQuickAdapter<RecommendUserBean, BaseViewHolder> {
    public RecommendUserAdapter(List<RecommendUserBean> data) {
        super(R.layout.item_recommend_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendUserBean item) {
        helper.setText(R.id.tvName, item.getNickname())
                .setText(R.id.tvNum, "粉丝数: " + item.getGuanzhuliang() + "人")
                .addOnClickListener(R.id.tvFocus, R.id.ivAvatar);
        GlideUtils.loaderCircle(item.getHeadimg(), (ImageView) helper.getView(R.id.ivAvatar));

        // Only the exact string "1" counts as followed. Null or any other value shows the +关注
        // label.
        if ("1".equals(item.getIfGuanzhu())) {
            helper.setText(R.id.tvFocus, "已关注");
            helper.setTextColor(R.id.tvFocus, Color.parseColor("#333333"));
        } else {
            helper.setText(R.id.tvFocus, "+关注");
            helper.setTextColor(R.id.tvFocus, Color.parseColor("#FF1F34"));
        }

        if (!ListUtil.isEmpty(item.getItems())) {
            RecyclerView rv = helper.getView(R.id.recyclerView);
            rv.setVisibility(View.VISIBLE);
            // recycled rows keep their decoration, so add it only once
            if (rv.getItemDecorationCount() == 0) {
                rv.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(mContext, 2), 0));
            }
            // A new grid manager and adapter are set on every bind, so a recycled row shows this
            // user's videos.
            rv.setLayoutManager(new GridLayoutManager(mContext, 3));
            rv.setAdapter(new RecommendItemAdapter(item.getItems()));
        } else {
            helper.getView(R.id.recyclerView).setVisibility(View.GONE);
        }

        // The divider is hidden only under the last row; for example, with five users that is the
        // row at position 4. Every other row shows it again in case the row was recycled from the
        // end.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.getView(R.id.vLine).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.vLine).setVisibility(View.VISIBLE);
        }
    }
}
