/*
 * Fills a grid of square video thumbnails for one recommended user. Each cell is sized from the
 * screen width, and Glide draws it from the item's video address.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.utils.DensityUtil;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.RecommendUserBean;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;

import java.util.List;

/**
 * 感兴趣用户的视频列表
 */
public class RecommendItemAdapter extends BaseQuickAdapter<RecommendUserBean.ItemsBean, BaseViewHolder> {


    public RecommendItemAdapter(List<RecommendUserBean.ItemsBean> data) {
        super(R.layout.item_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendUserBean.ItemsBean item) {
        // Three cells fit in the screen width less 80dp. At 1080px and density 3 that is (1080 -
        // 240) / 3 = 280px a side.
        int width = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 80)) / 3;
        ImageView iv_thumb = helper.getView(R.id.iv_thumb);
        // The cast needs the thumbnail's parent in item_recommend to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_thumb.getLayoutParams();
        params.width = width;
        params.height = width;
        iv_thumb.setLayoutParams(params);

        // frame(0) asks Glide for the video frame at time zero, and centerCrop fills the square.
        // ic_defaut covers both loading and failure.
        Glide.with(mContext).load(item.getVideo() + AppConsts.ViDEOEND)
                .apply(new RequestOptions().dontAnimate().error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop())
                .into(iv_thumb);
    }
}
