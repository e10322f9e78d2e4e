/*
 * Binds each image string into a square cell whose side equals the screen width, then loads the
 * picture into it through GlideUtils.
 */
package com.dorrivik.yinyuehezou.ui.tiktok;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.GlideUtils;

import java.util.List;

import org.xclcharts.common.DensityUtil;

public class ImageViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageViewAdapter(List<String> list){
        super(R.layout.item_image_view,list);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv);
        // The size is set on every bind so each cell is exactly screen-width square, e.g. a 1080
        // px wide screen gives a 1080 by 1080 image.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        lp.width = DensityUtil.getScreenWidth(mContext);
        lp.height = lp.width;
        imageView.setLayoutParams(lp);
        GlideUtils.loadCustomSize(mContext,item, (ImageView) helper.getView(R.id.iv));
    }
}
