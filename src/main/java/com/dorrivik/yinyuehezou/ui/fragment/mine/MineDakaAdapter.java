/*
 * Fills each row of a check-in list from a DaKaBean: author, date, text, counts, a VIP badge, a
 * like icon, one preview image and a looping video player. convert sets texts and visibility from
 * the bean and sizes the video and image areas to squares. It also prepares the player with its
 * first-frame poster and registers child clicks on the like, share, image and draft views with the
 * base adapter. A tap on the draft icon opens a DeletePop, and the clicked option's row position
 * goes to the listener set through setOnItemClickListener.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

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
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.view.DeletePop;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的打卡列表
 */
public class MineDakaAdapter extends BaseQuickAdapter<DaKaBean, BaseViewHolder> {


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private MineDakaAdapter.OnItemClickListener onItemClickListener;

    public MineDakaAdapter(List<DaKaBean> mList) {
        super(R.layout.item_mine_da_ka_list, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DaKaBean item) {


        // tvCollect always shows "0", and the VIP badge shows only when getIfVip() equals "1".
        helper.setText(R.id.tvName, item.getNickname())
                .setText(R.id.tvTime, item.getCreateDate())
                .setText(R.id.tvContent, item.getContent())
                .setText(R.id.tvZanNum, item.getDianzanNum())
                .setText(R.id.tvCollect, "0")
                .setText(R.id.tvPlNum, item.getPinglunNum())
                .setText(R.id.tvZhuanFa, item.getZhuanfa())
                .setText(R.id.tvDaKaDay, "已打卡" + item.getDakaDay() + "天")
                .setVisible(R.id.ivVip, "1".equals(item.getIfVip()))
                .addOnClickListener(R.id.llZan)
                .addOnClickListener(R.id.llZhuanFa)
                .addOnClickListener(R.id.rlImg)
                .addOnClickListener(R.id.ivDraft);


        GlideUtils.loaderCircle(item.getHeadimg(), (ImageView) helper.getView(R.id.ivAvatar));

        if (StringUtil.isEmpty(item.getContent())) {
            helper.getView(R.id.tvContent).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvContent).setVisibility(View.VISIBLE);
        }

        // The video area and the image area are each hidden when their source is empty, so a row
        // can show both, either or neither.
        if (StringUtil.isEmpty(item.getVideo())) {
            helper.getView(R.id.rlThumb).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rlThumb).setVisibility(View.VISIBLE);
        }

        if (ListUtil.isEmpty(item.getImgs())) {
            helper.getView(R.id.rlImg).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rlImg).setVisibility(View.VISIBLE);

            // Only the first image of the list is shown; the same default picture covers loading
            // and load failure.
            ImageView iv = (ImageView) helper.getView(R.id.ivDaka);
            Glide.with(mContext)
                    .load(item.getImgs().get(0))
                    .apply(new RequestOptions().dontAnimate().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut))
                    .into(iv);
        }
        helper.setGone(R.id.tvFocus, false);

        ImageView ivZan = (ImageView) helper.getView(R.id.ivZan);
        // The row counts as liked only when getIfDianzan() is exactly "1"; any other value, null
        // included, shows the unliked icon.
        if ("1".equals(item.getIfDianzan())) {
            ivZan.setImageResource(R.mipmap.zan_y_img);
        } else {
            ivZan.setImageResource(R.mipmap.zan_n_img);
        }


        //设置视频高度
        RelativeLayout rlThumb = (RelativeLayout) helper.getView(R.id.rlThumb);
        // The cast requires rlThumb's parent to be a FrameLayout. Width and height are both the
        // screen width less 50dp, so the area is square. On a 1080px screen at density 3 that is
        // 1080 − 150 = 930px on each side; the image area below is sized the same way.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlThumb.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 50);
        layoutParams.height = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 50);
        rlThumb.setLayoutParams(layoutParams);
        //设置图片高度
        RelativeLayout rlImg = (RelativeLayout) helper.getView(R.id.rlImg);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) rlImg.getLayoutParams();
        layoutParams1.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 50);
        layoutParams1.height = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 50);
        rlImg.setLayoutParams(layoutParams1);
        //视频
        JzvdStd ivVideo = (JzvdStd) helper.getView(R.id.ivVideo);
        // This is a static setter on the player class, so the display type holds for every
        // JzvdStd, not just this row.
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The single quality entry maps the label "高清" to the URL returned by the app's proxy for
        // the video address.
        map.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(map, "");
        jzDataSource.looping = true;
        // The poster is the first frame of the video address with AppConsts.ViDEOEND appended,
        // centre-cropped, with the default picture shown while loading or on error.
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions()
                        .dontAnimate()
                        .error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut)
                        .frame(0)//首帧作封面
                        .centerCrop())
                .load(item.getVideo() + AppConsts.ViDEOEND)
                .into(ivVideo.posterImageView);
        ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        JzvdStd.goOnPlayOnPause();
        ImageView ivDraft = (ImageView) helper.getView(R.id.ivDraft);
        ivDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                new DeletePop.Builder(mContext)
                        .setPosition(helper.getLayoutPosition())
                        .setOnWhichClickListener(new DeletePop.OnWhichClickListener() {
                            @Override
                            public void onClick(View view, int position) {

                                if (onItemClickListener != null) {
                                    onItemClickListener.OnItemClickListener(ivDraft, position);
                                }
                            }
                        })
                        .create()
                        .show(ivDraft);


            }
        });
    }

    /**
     * Receives the draft icon view and the tapped row's layout position when an option in the
     * delete popup is clicked.
     */
    public interface OnItemClickListener {

        void OnItemClickListener(View view, int position);

    }


}
