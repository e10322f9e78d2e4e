/*
 * Shows picked photos as square tiles, three to a row. Each real path gets rounded corners and a
 * delete badge, and an empty-string entry shows a placeholder tile. The number of tiles is capped
 * at picNum.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.utils.DensityUtil;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.GlideUtils;

import java.util.List;

public class PublishPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private static final int picNum = 6;

    @Override
    public int getItemCount() {
        return Math.min(super.getItemCount(), picNum);
    }

    public PublishPhotoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ViewGroup.LayoutParams params = ((ImageView) helper.getView(R.id.iv_img)).getLayoutParams();
        // Three tiles share the screen width minus 76dp. On a 1080px screen at density 3, 76dp is
        // 228px, so each side is (1080 - 228) / 3 = 284px.
        params.width = (DensityUtil.getRealScreenWidth(mContext) - DensityUtil.dip2px(mContext, 76)) / 3;
        params.height = params.width;

        helper.itemView.setLayoutParams(params);

        helper.addOnClickListener(R.id.iv_img).addOnClickListener(R.id.iv_delete);

        // Items must be non-null, because equals is called on them.
        if (item.equals("")) {
            helper.setImageResource(R.id.iv_img, R.mipmap.ic_defaut).setVisible(R.id.iv_delete, false);
        } else {
            GlideUtils.loaderRound(item, helper.getView(R.id.iv_img), 5);
            helper.setVisible(R.id.iv_delete, true);
        }
    }
}
