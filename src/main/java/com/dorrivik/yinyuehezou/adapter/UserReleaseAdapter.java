/*
 * Fills a grid of user releases through BaseQuickAdapter. Each item shows its title and a
 * thumbnail Glide loads from the video address with Url.VideoEnd appended. Its frame is resized to
 * a square whose side is half the screen width, less a small gap.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.utils.DensityUtil;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class UserReleaseAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {

    public UserReleaseAdapter(List<DataListBean> data) {
        super(R.layout.item_user_release, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataListBean item) {
        helper.setText(R.id.tvContent, item.title);

        // The same default mipmap serves as both the placeholder and the error image, and
        // dontAnimate skips Glide's transition.
        RoundedImageView imageView = helper.getView(R.id.iv_thumb);
        FrameLayout flContent = helper.getView(R.id.flContent);


        //使用占位图片
        Glide.with(mContext)
                .load(item.video+Url.VideoEnd)
                .apply(new RequestOptions()
                        .dontAnimate()
                        .error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut)
                )
                .into(imageView);


        //动态修改布局大小
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) flContent.getLayoutParams();


        /**计算目标宽高*/
        linearParams.width = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 15)) / 2;
        // Example: on a 1080 px screen, if dip2px turns 15 dp into 45 px, both sides get (1080 -
        // 45) / 2 = 517 px. The cast above requires flContent to sit inside a LinearLayout.
        linearParams.height = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 15)) / 2;
        flContent.setLayoutParams(linearParams);

    }
}
