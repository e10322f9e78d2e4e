/*
 * Lays out a grid of video slots. Each slot shows either a thumbnail of its video or an "add" tile
 * when it has no video yet. Both tiles are sized from the screen width and the column and row
 * counts the caller sets. setColumnNum and setRowNum must therefore be called with values above
 * zero before the first bind, since a zero count makes the integer division throw.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.utils.DensityUtil;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class HePaiItemMultiAdapter extends BaseQuickAdapter<HePaiBean.Item, BaseViewHolder> {

    /**
     * Number of tiles per row, and the divisor for tile width.
     */
    private int column;
    /**
     * Divisor for tile height, which is also derived from the screen width, not the screen height.
     */
    private int rowNum;
    public void setColumnNum(int column) {
        this.column = column;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public HePaiItemMultiAdapter(int layoutResId, List<HePaiBean.Item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final HePaiBean.Item item) {
        QMUIRadiusImageView ivBackground = holder.getView(R.id.ivBackground);
        RelativeLayout rlThumb = holder.getView(R.id.rlThumb);
        RelativeLayout rlAdd = holder.getView(R.id.rlAdd);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlThumb.getLayoutParams();
        // Width is the screen width minus 20dp of side space and a 2px gap between neighbours,
        // split evenly. On a 1080px screen where 20dp is 60px, three columns give (1080 - 60 - 4)
        // / 3 = 338px, truncated by integer division.
        layoutParams.width = (ScreenUtil.getScreenWidth(mContext)-DensityUtil.dip2px(mContext, 20.0f)-(column-1)*2)/column;
        // Height subtracts (rowNum + 2) * 2 px instead of a per-gap amount. With rowNum 3 on the
        // same screen this gives (1020 - 10) / 3 = 336px.
        layoutParams.height = (ScreenUtil.getScreenWidth(mContext)-DensityUtil.dip2px(mContext, 20.0f)-(rowNum+2)*2)/rowNum;
        rlThumb.setLayoutParams(layoutParams);

        // The add tile gets exactly the same size as the thumbnail, so the slot keeps its
        // footprint whichever of the two is shown.
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) rlAdd.getLayoutParams();
        layoutParams2.width = (ScreenUtil.getScreenWidth(mContext)-DensityUtil.dip2px(mContext, 20.0f)-(column-1)*2)/column;
        layoutParams2.height = (ScreenUtil.getScreenWidth(mContext)-DensityUtil.dip2px(mContext, 20.0f)-(rowNum+2)*2)/rowNum;
        rlAdd.setLayoutParams(layoutParams2);

        // For every item exactly one of the two tiles is visible: the add tile for a null or empty
        // video, the thumbnail otherwise.
        if (StringUtil.isEmpty(item.getVideo())) {
            rlThumb.setVisibility(View.GONE);
            rlAdd.setVisibility(View.VISIBLE);
        }else {
            rlThumb.setVisibility(View.VISIBLE);
            rlAdd.setVisibility(View.GONE);

            // frame(0) makes the video's first frame the thumbnail. The default image is shown
            // while loading and on failure.
            Glide.with(mContext)
            .setDefaultRequestOptions(
                    new RequestOptions()
                            .dontAnimate()
                            .error(R.mipmap.ic_defaut)
                            .placeholder(R.mipmap.ic_defaut)
                            .frame(0)
                            .centerCrop())
                            .load(item.getVideo()+AppConsts.ViDEOEND)
                            .into(ivBackground);
        }


    }


}
