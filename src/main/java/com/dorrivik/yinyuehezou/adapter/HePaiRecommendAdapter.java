/*
 * Binds a recommended post card with its title, an "@" plus the author's nickname, the post text,
 * and like, comment and collection counts. It also sets like and collect icons and a rounded
 * background taken from the first frame of the post's video. The collect and like areas are child
 * click targets. Toggling either happens outside the adapter, which only reflects the flags it is
 * given.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HePaiRecommendAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {


    public HePaiRecommendAdapter(List<DataListBean> data) {
        super(R.layout.item_hepai_recommend, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DataListBean item) {
        helper.setText(R.id.tvName, item.title)
                .setText(R.id.tvAuthor, "@"+item.nickname)
                .setText(R.id.tvContent, item.content)
                .setText(R.id.tvZanNum, item.dianzanNum)
                .setText(R.id.tvPlNum, item.pinglunNum)
                .setText(R.id.tvCollectNum, StringUtil.isEmpty(item.collectionNum)? "0" : item.collectionNum)
                .addOnClickListener(R.id.llCollect, R.id.llZan);

        ImageView ivZan = helper.getView(R.id.ivZan);
        // Only the exact string "1" shows the filled icon; null, empty or any other value shows
        // the empty one. The collect icon below follows the same rule with ifCollection.
        if ("1".equals(item.ifDianzan)) {
            ivZan.setImageResource(R.mipmap.zan_y_img);
        }else {
            ivZan.setImageResource(R.mipmap.zan_n_img);
        }

        ImageView ivCollect = helper.getView(R.id.ivCollect);
        if ("1".equals(item.ifCollection)) {
            ivCollect.setImageResource(R.mipmap.sc_y_img);
        }else {
            ivCollect.setImageResource(R.mipmap.sc_n_img);
        }

        RoundedImageView ivBg = helper.getView(R.id.ivBg);

        // The default image shows while the frame is loading, and the same image stays if the
        // frame cannot be decoded.
        Glide.with(mContext)
                .load(item.video+AppConsts.ViDEOEND)
                .apply(
                        new RequestOptions()
                                .dontAnimate()
                                .error(R.mipmap.ic_defaut)
                                .placeholder(R.mipmap.ic_defaut)
                                .frame(0)
                                .centerCrop())
                .into(ivBg);
    }
}
