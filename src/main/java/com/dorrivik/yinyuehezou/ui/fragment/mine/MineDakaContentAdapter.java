/*
 * Binds a list of image addresses to square cells, each a third of the screen width less 50dp.
 * Every image is loaded with rounded corners through GlideUtils.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.utils.DensityUtil;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;

import java.util.List;

/**
 * 打卡图片，每行三张
 */
public class MineDakaContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public MineDakaContentAdapter(List<String> mList) {
        super(R.layout.item_mine_daka_img, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        FrameLayout rlContent = (FrameLayout) helper.getView(R.id.flContent);
        ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
        // Integer division truncates. On a 1080px screen at density 3, (1080 − 150) / 3 = 310px,
        // and the height copies the width.
        layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext,50))/3;
        layoutParams.height = layoutParams.width;
        rlContent.setLayoutParams(layoutParams);
        GlideUtils.loaderRound(item, (ImageView) helper.getView(R.id.ivImg),2);
    }
}
