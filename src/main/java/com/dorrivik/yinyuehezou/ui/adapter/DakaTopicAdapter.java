/*
 * Binds each DataListBean to a duet card: it fills the text fields and counts, picks the filled or
 * empty like and collect icons from the item's flags, and loads a cover frame with Glide. Only the
 * like area is registered as a child click, for the host screen to handle.
 */
package com.dorrivik.yinyuehezou.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Duet cards of a topic page, in the item_hepai_recommend layout of HePaiRecommendAdapter: cover,
 * title, author, text and like count. The like button is a child click.
 */
public class DakaTopicAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {

    public DakaTopicAdapter(List<DataListBean> data) {
        super(R.layout.item_hepai_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataListBean item) {
        helper.setText(R.id.tvName, item.title)
                .setText(R.id.tvAuthor, "@" + item.nickname)
                .setText(R.id.tvContent, item.content)
                .setText(R.id.tvZanNum, item.dianzanNum)
                .setText(R.id.tvPlNum, item.pinglunNum)
                .setText(R.id.tvCollectNum, item.collectionNum)
                .addOnClickListener(R.id.llZan);

        ImageView ivZan = helper.getView(R.id.ivZan);
        // Only the string "1" counts as liked or collected; null or any other value shows the
        // empty icon.
        ivZan.setImageResource("1".equals(item.ifDianzan) ? R.mipmap.zan_y_img : R.mipmap.zan_n_img);
        ImageView ivCollect = helper.getView(R.id.ivCollect);
        ivCollect.setImageResource("1".equals(item.ifCollection) ? R.mipmap.sc_y_img : R.mipmap.sc_n_img);

        RoundedImageView ivBg = helper.getView(R.id.ivBg);
        // The cover is frame 0 of the video URL with AppConsts.ViDEOEND appended, center-cropped,
        // with the default image shown while loading and on error.
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions().dontAnimate().error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut).frame(0).centerCrop())
                .load(item.video + AppConsts.ViDEOEND)
                .into(ivBg);
    }
}
