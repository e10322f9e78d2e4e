/*
 * Binds one check-in post row per DaKaBean: author details, counters, like, collect and follow
 * states, an optional looping video with a first-frame poster, and an optional first image. Taps
 * on the avatar, action areas, topic label and image are only registered as child clicks here, so
 * the owning screen has to attach the adapter's child-click listener to act on them. Video
 * playback goes through the app's proxy URL, while the poster is fetched from the raw video URL
 * with a suffix appended.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.utils.DensityUtil;
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DaKaBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;

import java.util.LinkedHashMap;
import java.util.List;

public class DaKaAdapter extends BaseQuickAdapter<DaKaBean, BaseViewHolder> {

    /**
     * Every row inflates item_da_ka_list; there is a single view type.
     */
    public DaKaAdapter(List<DaKaBean> data) {
        super(R.layout.item_da_ka_list, data);
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so each view whose visibility or
     * image depends on the item is set in both branches; dropping a branch would let a recycled
     * row keep the previous post's state. Counts and dates are shown exactly as the bean returns
     * them, and the check-in day count is wrapped in a fixed prefix and suffix.
     */
    @Override
    protected void convert(BaseViewHolder helper, DaKaBean item) {

        // Only the exact string "1" shows the VIP badge.
        helper.setText(R.id.tvName, item.getNickname())
                .setText(R.id.tvTime, item.getCreateDate())
                .setText(R.id.tvContent, item.getContent())
                .setText(R.id.tvZanNum, item.getDianzanNum())
                .setText(R.id.tvCollect, item.getCollectionNum())
                .setText(R.id.tvPlNum, item.getPinglunNum())
                .setText(R.id.tvZhuanFa, item.getZhuanfa())
                .setText(R.id.tvDaKaDay,"已打卡"+item.getDakaDay()+"天")
                .setVisible(R.id.ivVip,"1".equals(item.getIfVip()))
                .addOnClickListener(R.id.ivAvatar)
                .addOnClickListener(R.id.llZan)
                .addOnClickListener(R.id.llZhuanFa)
                .addOnClickListener(R.id.llContent)
                .addOnClickListener(R.id.llFocus)
                .addOnClickListener(R.id.tvDaKa)
                .addOnClickListener(R.id.llCollect)
                .addOnClickListener(R.id.rlImg);
        // Hides the follow control on the current user's own posts by comparing the author id with
        // the "uid" stored in shared preferences; with no stored uid the lookup yields null,
        // equals returns false and the control stays visible.
        if (item.getAuthorId().equals( SharePrefUtil.getString(mContext, "uid",null))) {
            helper.getView(R.id.llFocus).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.llFocus).setVisibility(View.VISIBLE);
        }

        // The topic label appears only when a topic name exists, showing that name followed by a
        // fixed suffix; setGone with true makes it visible, with false removes it from layout.
        if(!StringUtil.isEmpty(item.getHuatiName())){
            helper.setGone(R.id.tvDaKa,true);
            helper.setText(R.id.tvDaKa,item.getHuatiName()+"打卡");
        }else{
            helper.setGone(R.id.tvDaKa,false);
        }

        GlideUtils.loaderCircle(item.getHeadimg(), (ImageView) helper.getView(R.id.ivAvatar));

        if (StringUtil.isEmpty(item.getContent())) {
            helper.getView(R.id.tvContent).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvContent).setVisibility(View.VISIBLE);
        }
        if (StringUtil.isEmpty(item.getVideo())) {
            helper.getView(R.id.rlThumb).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rlThumb).setVisibility(View.VISIBLE);
            // Each bind builds a fresh data source with a single quality entry pointing at the
            // proxied URL and an empty title, set to loop, then calls setUp again so a recycled
            // player takes this row's video.
            JzvdStd jzvdStd = helper.getView(R.id.ivVideo);
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("高清",App.getProxy(mContext).getProxyUrl(item.getVideo()));
            JZDataSource jzDataSource=new JZDataSource(linkedHashMap,"");
            jzDataSource.looping=true;
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .error(R.mipmap.ic_defaut)
                    .placeholder(R.mipmap.ic_defaut)
                    .frame(0L)  //抽取一帧做封面
                    .centerCrop();
            // The poster is loaded from the original URL plus AppConsts.ViDEOEND, not the proxied
            // one, with the options above installed as the request manager's default options.
            Glide.with(mContext).setDefaultRequestOptions(options).load(item.getVideo()+ AppConsts.ViDEOEND).into(jzvdStd.posterImageView);
            jzvdStd.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
            // This setter is static, so the display type applies to every player, not only this
            // row's.
            JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            // Both calls are static and act on the player's global current playback. The pause is
            // applied only when that playback is this row's player; the resume is not limited.
            if(!item.isShowVideo()){
                if (JzvdStd.CURRENT_JZVD == jzvdStd) {
                    JzvdStd.goOnPlayOnPause();
                }
            }else {
                JzvdStd.goOnPlayOnResume();
            }
        }
        // Only the first image is shown even when the list holds several; the emptiness check is
        // what keeps get(0) from running on an empty list.
        if (ListUtil.isEmpty(item.getImgs())) {
            helper.getView(R.id.rlImg).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rlImg).setVisibility(View.VISIBLE);
            ImageView ivDaka=helper.getView(R.id.ivDaka);
            Glide.with(mContext)
                    .load(item.getImgs().get(0))
                    .apply(new RequestOptions().dontAnimate().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut))
                    .into(ivDaka);
        }

        // Follow, collect and like use the same rule as the VIP badge: "1" means on, any other
        // value, including null, means off.
        ImageView ivFocus = helper.getView(R.id.ivFocus);
        if ("1".equals(item.getIfGuanzhu())) {
            ivFocus.setImageResource(R.mipmap.icon_focus);
            helper.setText(R.id.tvFocus, "已关注");
            helper.setTextColor(R.id.tvFocus, Color.parseColor("#333333"));
        } else {
            ivFocus.setImageResource(R.mipmap.icon_un_focus);
            helper.setText(R.id.tvFocus, "+关注");
            helper.setTextColor(R.id.tvFocus, Color.parseColor("#FF1F34"));
        }
        ImageView ivCollect = helper.getView(R.id.ivCollect);
        if ("1".equals(item.getIfCollection())) {
            ivCollect.setImageResource(R.mipmap.sc_y_img);
        } else {
            ivCollect.setImageResource(R.mipmap.sc_n_img);
        }
        ImageView ivZan = helper.getView(R.id.ivZan);
        if ("1".equals(item.getIfDianzan())) {
            ivZan.setImageResource(R.mipmap.zan_y_img);
        } else {
            ivZan.setImageResource(R.mipmap.zan_n_img);
        }

        // The video area is a square of screen width minus 24dp, e.g. a 1080px screen at density 3
        // gives 1080 - 72 = 1008px on each side.
        RelativeLayout rlThumb = helper.getView(R.id.rlThumb);
        FrameLayout.LayoutParams layoutParamsTh =(FrameLayout.LayoutParams) rlThumb.getLayoutParams();
        layoutParamsTh.width=ScreenUtil.getScreenWidth(mContext)- DensityUtil.dip2px(mContext,24);
        layoutParamsTh.height=ScreenUtil.getScreenWidth(mContext)-DensityUtil.dip2px(mContext,24);
        rlThumb.setLayoutParams(layoutParamsTh);

        // The image area is a square two thirds of the screen wide, using integer division: 1080px
        // gives 1080 - 360 = 720px, and 1000px gives 1000 - 333 = 667px.
        RelativeLayout rlImg = helper.getView(R.id.rlImg);
        FrameLayout.LayoutParams layoutParamsImg =(FrameLayout.LayoutParams) rlImg.getLayoutParams();
        layoutParamsImg.width=ScreenUtil.getScreenWidth(mContext)-ScreenUtil.getScreenWidth(mContext)/3;
        layoutParamsImg.height=layoutParamsImg.width;
        rlImg.setLayoutParams(layoutParamsImg);


    }
}
