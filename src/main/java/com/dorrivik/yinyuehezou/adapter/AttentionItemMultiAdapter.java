/*
 * Binds AttentionBean.Item entries into grid tiles. Each tile is either a video thumbnail or an
 * "add" placeholder, chosen by whether the item has a video URL. Each bind resizes both tile
 * layouts from the screen width and the column and row counts. Those counts must be set through
 * setColumnNum and setRowNum before the first bind, because they start at 0 and are used as
 * divisors.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.utils.DensityUtil;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.AttentionBean;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

/**
 * Description:媒体广场加号和媒体广场内容布局的adapter
 */
public class AttentionItemMultiAdapter extends BaseQuickAdapter<AttentionBean.Item, BaseViewHolder> {

    /**
     * Divisor for tile width; left at 0 it makes convert throw ArithmeticException.
     */
    private int column;//列数
    /**
     * Divisor for tile height; it is measured against screen width too, not screen height.
     */
    private int rowNum;//行数
    public void setColumnNum(int num){
        column=num;
    }
    public void setRowNum(int num){
        rowNum=num;
    }

    public AttentionItemMultiAdapter(int layoutResId, @Nullable List<AttentionBean.Item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionBean.Item item) {
        QMUIRadiusImageView ivBackground = helper.getView(R.id.ivBackground);//内容显示
        RelativeLayout rlThumb = helper.getView(R.id.rlThumb);//内容布局
        RelativeLayout rlAdd = helper.getView(R.id.rlAdd);//添加布局
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlThumb.getLayoutParams();
        // Example: a 1080 px screen with 20 dp = 60 px and column 3 gives (1080 - 60 - 4) / 3 =
        // 338 px, using integer division.
        layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 20) - (column - 1) * 2) / column;//按列数动态设置宽度
        // Example: with the same 1020 px and rowNum 3, the height is (1020 - 10) / 3 = 336 px.
        layoutParams.height = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 20) - (rowNum + 2) * 2) / rowNum;//按行数动态设置高度
        rlThumb.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) rlAdd.getLayoutParams();
        layoutParams2.width = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 20) - (column - 1) * 2) / column;//按列数动态设置宽度
        layoutParams2.height = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 20) - (rowNum + 2) * 2) / rowNum;//按行数动态设置高度
        rlAdd.setLayoutParams(layoutParams2);
        // An empty video URL marks the add slot. Both branches set both visibilities, so a
        // recycled tile never shows both layouts.
        if (StringUtil.isEmpty(item.getVideo())) {
            rlThumb.setVisibility(View.GONE);
            rlAdd.setVisibility(View.VISIBLE);
        } else {
            rlThumb.setVisibility(View.VISIBLE);
            rlAdd.setVisibility(View.GONE);
            //显示视频第一帧
            Glide.with(mContext)
                    .setDefaultRequestOptions(new RequestOptions()
                            .dontAnimate()
                            .error(R.mipmap.ic_defaut)
                            .placeholder(R.mipmap.ic_defaut)
                            .frame(0)
                            .centerCrop())
                    .load(item.getVideo() + AppConsts.ViDEOEND)
                    .into(ivBackground);
        }
    }
}
