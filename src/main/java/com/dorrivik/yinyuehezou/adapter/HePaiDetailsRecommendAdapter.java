/*
 * Fills each recommended post card on a details screen with the author's avatar, name, post time
 * and title, a follow button, and a thumbnail taken from the post's video. The follow button and
 * avatar are registered as child click targets, so following or opening a profile is handled by
 * the adapter's listener, not here.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class HePaiDetailsRecommendAdapter extends BaseQuickAdapter<HePaiBean, BaseViewHolder> {


    public HePaiDetailsRecommendAdapter(List<HePaiBean> data) {
        super(R.layout.item_hepai_details_recommend, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HePaiBean item) {
        helper.setText(R.id.tvName, item.getNickname())
                .setText(R.id.tvTime, item.getCreateDate())
                .setText(R.id.tvContent, item.getTitle())
                .addOnClickListener(R.id.tvFocus, R.id.ivAvatar);

        GlideUtils.loaderCircle(item.getHeadimg(), (ImageView) helper.getView(R.id.ivAvatar));

        // Only the string "1" counts as followed. Any other value, including null, shows the red
        // "+关注" label.
        if ("1".equals(item.getIfGuanzhu())) {
            helper.setText(R.id.tvFocus, "已关注");
            helper.setTextColor(R.id.tvFocus, Color.parseColor("#333333"));
        }else {
            helper.setText(R.id.tvFocus, "+关注");
            helper.setTextColor(R.id.tvFocus, Color.parseColor("#FF1F34"));
        }

        // The video frame container is shown only when the video URL is non-empty, and is removed
        // from layout otherwise.
        helper.setGone(R.id.flVideo, !StringUtil.isEmpty(item.getVideo()));
        QMUIRadiusImageView ivBackground = helper.getView(R.id.ivBackground);
        // Glide's frame(0) option asks for the frame at time zero, so the still image comes from
        // the start of the video. The placeholder shows while loading, and the same image is shown
        // if loading fails.
        Glide.with(mContext)
                .load(item.getVideo()+ AppConsts.ViDEOEND)
                .apply(
                        new RequestOptions()
                                .dontAnimate()
                                .error(R.mipmap.ic_defaut)
                                .placeholder(R.mipmap.ic_defaut)
                                .frame(0)
                                .centerCrop())
                .into(ivBackground);
    }
}
