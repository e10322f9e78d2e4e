/*
 * Binds HePaiBean items to item_mine_video cells. Each cell shows the item's title and an image
 * loaded by Glide from getVideo(), with a default picture as placeholder and error image. Each
 * cell is half of the screen width less 40dp, so two fit side by side.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.utils.DensityUtil;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.ruffian.library.widget.RLinearLayout;

import java.util.List;

public class MineVideoAdapter extends BaseQuickAdapter<HePaiBean,BaseViewHolder> {
    public MineVideoAdapter(List<HePaiBean> data) {
        super(R.layout.item_mine_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HePaiBean item) {
        helper.setText(R.id.tvContent,item.getTitle());
        ImageView iv = helper.getView(R.id.ivImg);
        FrameLayout flContent = helper.getView(R.id.flContent);
        RLinearLayout llAll= helper.getView(R.id.llALl);
        // dontAnimate shows the loaded image without a fade, and the same default image is used
        // while loading and on failure.
        Glide.with(mContext)
                .load(item.getVideo())
                .apply(new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut))
                .into(iv);
        // The cast needs flContent to sit inside a LinearLayout, or it throws ClassCastException.
        // Example: a 1080px-wide screen at density 3 gives (1080 - 120) / 2 = 480px, and that is
        // used for both sides.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flContent.getLayoutParams();
        params.width = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext,40))/2;
        params.height = params.width;
        flContent.setLayoutParams(params);

        // Only the width of llALl is set, to the same value as flContent, so the cell's height
        // still comes from its content.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) llAll.getLayoutParams();
        params1.width = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext,40))/2;
        llAll.setLayoutParams(params1);
    }
}
