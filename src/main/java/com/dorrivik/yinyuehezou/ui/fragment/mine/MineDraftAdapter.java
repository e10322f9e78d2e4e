/*
 * Shows draft entries as a date plus a first-frame cover of their video, for lists of either
 * HePaiBean or DataListBean.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.HePaiBean;

import java.util.List;

/**
 * 我的草稿列表
 * The drafts come as DataListBean (MineHezouFra) or as HePaiBean (MineVideoFra, MineVideoSecFra).
 */
public class MineDraftAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {


    public MineDraftAdapter(List<T> mList) {
        super(R.layout.item_mine_draft, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, T t) {
        // Anything that is not a HePaiBean is cast to DataListBean, so a list of another type
        // throws ClassCastException here. HePaiBean is read through getters, DataListBean through
        // its fields.
        boolean isHePai = t instanceof HePaiBean;
        String createDate = isHePai ? ((HePaiBean) t).getCreateDate() : ((DataListBean) t).createDate;
        String video = isHePai ? ((HePaiBean) t).getVideo() : ((DataListBean) t).video;
        helper.setText(R.id.tvTime, createDate);
        // Taps on the draft icon reach the base adapter's item-child click listener.
        helper.addOnClickListener(R.id.ivDraft);
        ImageView iv = (ImageView) helper.getView(R.id.ivImg);
        // The cover URL is the video address with AppConsts.ViDEOEND appended. frame(0) takes its
        // first frame, and the default picture covers loading and errors.
        Glide.with(mContext)
                .load(video + AppConsts.ViDEOEND)
                .apply(new RequestOptions()
                        .dontAnimate()
                        .error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut)
                        .frame(0)//首帧作封面
                        .centerCrop())
                .into(iv);
    }
}
