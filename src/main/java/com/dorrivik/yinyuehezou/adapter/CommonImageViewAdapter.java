/*
 * Shows a set of image URLs as square rounded images, each loaded with a corner radius of 5. A
 * single image is drawn large, two thirds of the screen width. Two or more images are drawn at a
 * third of the screen width less 45 dp.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.utils.DensityUtil;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:一张图片和多张图片的处理
 */
public class CommonImageViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Holds the constructor's list, so its size at bind time picks the layout.
     */
    private List<String> list = new ArrayList<>();

    public CommonImageViewAdapter(@Nullable List<String> data) {
        super(R.layout.item_img_layout, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.img1);
        // Example with a 1080 px screen: one image is 1080 - 360 = 720 px square. With several
        // images and 45 dp = 135 px, each is (1080 - 135) / 3 = 315 px square.
        if (list.size() == 1) {
            LinearLayout.LayoutParams paramse = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            paramse.width = DensityUtil.getRealScreenWidth(mContext) - DensityUtil.getRealScreenWidth(mContext) / 3;
            paramse.height = paramse.width;
            helper.itemView.setLayoutParams(paramse);
        } else {
            LinearLayout.LayoutParams paramse = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            paramse.width = (DensityUtil.getRealScreenWidth(mContext) - DensityUtil.dip2px(mContext, 45)) / 3;
            paramse.height = paramse.width;
            helper.itemView.setLayoutParams(paramse);
        }
        GlideUtils.loaderRound(item, imageView, 5);
    }
}
