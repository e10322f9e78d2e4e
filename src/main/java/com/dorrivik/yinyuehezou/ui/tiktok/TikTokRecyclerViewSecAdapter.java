/*
 * Binds HePaiBean items into item_tiktok rows through BaseQuickAdapter, whose convert runs on
 * every bind and whose base class owns the data list and mContext. Taps on seven child views are
 * registered with the base class's child-click mechanism instead of a custom listener. Row 0 moves
 * the static current JzvdStdTikTok player into its container on the next pre-draw and resumes it,
 * while other rows set up their own looping player with a proxied URL and a poster. Each bind also
 * picks the player's image display mode from isTripe.
 */
package com.dorrivik.yinyuehezou.ui.tiktok;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.TimeUtil;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Description: 抖音效果列表
 */
public class TikTokRecyclerViewSecAdapter extends BaseQuickAdapter<HePaiBean, BaseViewHolder> {
    public static final String TAG = "AdapterTikTokRecyclerView";

    /**
     * The list goes to BaseQuickAdapter together with the row layout, which the base class
     * inflates for every row.
     */
    public TikTokRecyclerViewSecAdapter(List<HePaiBean> data) {
        super(R.layout.item_tiktok, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HePaiBean item) {
        // tvFocus is visible only when ifGuanzhu is "1"; the listed ids are handed to the base
        // adapter so taps on them reach its item-child-click listener with the row's position.
        holder.setText(R.id.tvName, item.getNickname())
                .setText(R.id.tvTime, TimeUtil.convertTimeForFocusList(TimeUtil.getTimeStampFromString(item.getCreateDate(),"yyyy-MM-dd HH:mm:ss")))
                .setVisible(R.id.tvFocus, "1".equals(item.getIfGuanzhu()))
                .addOnClickListener(R.id.ivIn,R.id.tv_comment,R.id.tvCollect,R.id.tvFocus,R.id.rtRecord,R.id.tvTuiJian,R.id.tvLike);
        // The avatar is requested on every bind whatever the URL, so a recycled row always gets a
        // new request.
        GlideUtils.loaderCircle(item.getHeadimg(), (ImageView) holder.getView(R.id.ivAvatar));
        if (item.getHepaiPeople()!=null&&item.getHepaiPeople().size()>0){
            // The team label counts members, e.g. 4 give 创作团队(4人); rtRecord shows when geziSum
            // parses above 1, so geziSum must be an integer string here.
            holder.setText(R.id.tvTeam, "创作团队("+item.getHepaiPeople().size()+"人)")
                    .setVisible(R.id.llTeam, true)
                    .setVisible(R.id.rtRecord, Integer.parseInt(item.getGeziSum())>1);//乐谱显示
            // A new horizontal LinearLayoutManager is set on the team list each bind, built from
            // the base adapter's mContext.
            LinearLayoutManager manager=new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView teamRv = holder.getView(R.id.teamRv);
            teamRv.setLayoutManager(manager);
        }else{
            holder.setVisible(R.id.llTeam, false);
        }
        holder.setText(R.id.tvTitle, item.getTitle())
            .setText(R.id.tvContent, item.getContent());
        TextView tvLike = holder.getView(R.id.tvLike);
        tvLike.setSelected("1".equals(item.getIfDianzan()));
        // Like, comment and collect counts share one rule: empty or "0" shows 0, values under
        // 10000 are shown as they are, larger ones are divided by 10000 with one decimal, e.g.
        // 25000 gives "2.5W"; each string must be non-null.
        if (item.getDianzanNum().isEmpty()||"0".equals(item.getDianzanNum())){
            tvLike.setText("0");
        }else if(Integer.parseInt(item.getDianzanNum())<10000){
            tvLike.setText(item.getDianzanNum());
        }else{
            tvLike.setText(String.format("%.1f",Integer.parseInt(item.getDianzanNum())/10000F)+"W");
        }
        TextView tvComment = holder.getView(R.id.tv_comment);
        if (item.getPinglunNum().isEmpty()||"0".equals(item.getPinglunNum())){
            tvComment.setText("0");
        }else if(Integer.parseInt(item.getPinglunNum())<10000){
            tvComment.setText(item.getPinglunNum());
        }else{
            tvComment.setText(String.format("%.1f",Integer.parseInt(item.getPinglunNum())/10000F)+"W");
        }
        TextView tvCollect = holder.getView(R.id.tvCollect);
        if (item.getCollectionNum().isEmpty()||"0".equals(item.getCollectionNum())){
            tvCollect.setText("0");
        }else if(Integer.parseInt(item.getCollectionNum())<10000){
            tvCollect.setText(item.getCollectionNum());
        }else{
            tvCollect.setText(String.format("%.1f",Integer.parseInt(item.getCollectionNum())/10000F)+"W");
        }
        //收藏图标
        if ("1".equals(item.getIfCollection())){
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0 ,R.mipmap.tiktok_btn_collected, 0, 0);
        }else{
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0 ,R.mipmap.tiktok_btn_collect, 0, 0);
        }
        //播放视频
        JzvdStdTikTok videoplayer = holder.getView(R.id.videoplayer);
        FrameLayout surfaceContainer = holder.getView(R.id.surface_container);
        // The player is made square at full screen width, and the same params go to the container
        // or the player, whichever this row shows.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoplayer.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(mContext);
        layoutParams.height = layoutParams.width;
        // getLayoutPosition gives the row's place in the current layout, and row 0 hosts the
        // shared player in surfaceContainer.
        if (holder.getLayoutPosition() == 0) {
            videoplayer.setVisibility(View.GONE);
            surfaceContainer.setVisibility(View.VISIBLE);
            surfaceContainer.setLayoutParams(layoutParams);
            surfaceContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener is removed first so the body runs once per bind.
                    surfaceContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    JzvdStdTikTok jzvdStdTikTok;
                    //如果已经有了直接移除
                    if (JzvdStdTikTok.CURRENT_JZVD != null) {
                        ViewParent viewParent = JzvdStdTikTok.CURRENT_JZVD.getParent();
                        if (viewParent != null) {
                            ((ViewGroup) viewParent).removeView(JzvdStdTikTok.CURRENT_JZVD);
                        }

                        surfaceContainer.removeAllViews();
                        surfaceContainer.addView(JzvdStdTikTok.CURRENT_JZVD,
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        jzvdStdTikTok = ((JzvdStdTikTok) JzvdStdTikTok.CURRENT_JZVD);
                    } else {
                        // With no current player, a fresh one is added only to an empty container;
                        // a child already there is kept.
                        if (surfaceContainer.getChildCount() == 0) {
                            //第一次来的时候还没有，所以需要add一个，
                            JzvdStdTikTok myJzvdStd = new JzvdStdTikTok(surfaceContainer.getContext());
                            surfaceContainer.addView(myJzvdStd,
                                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        } else {
                            JzvdStdTikTok myJzvdStd = (JzvdStdTikTok) surfaceContainer.getChildAt(0);
                        }
                    }
                    // isTripe "0" selects FILL_SCROP and any other value, null included, selects
                    // ADAPTER; the setter is static, so its setting is not tied to this row's
                    // player.
                    if ("0".equals(item.getIsTripe())) {
                        JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                    } else {
                        JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                    }
                    // Resumes the library's current player, then returning true lets the frame
                    // draw.
                    JzvdStdTikTok.goOnPlayOnResume();
                    return true;
                }
            });
        } else {
            // Other rows use their own player, hide the container, and get a looping source keyed
            // 高清 with the proxied URL.
            videoplayer.setVisibility(View.VISIBLE);
            surfaceContainer.setVisibility(View.GONE);
            videoplayer.setLayoutParams(layoutParams);
            LinkedHashMap map = new LinkedHashMap();
            map.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
            JZDataSource jzDataSource = new JZDataSource(map, item.getTitle());
            jzDataSource.looping = true;
            videoplayer.setUp(jzDataSource, JzvdStdTikTok.SCREEN_NORMAL);
            if ("0".equals(item.getIsTripe())) {
                JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            } else {
                JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            }
            // The poster comes from the video URL plus AppConsts.ViDEOEND.
            Glide.with(videoplayer.getContext()).load(item.getVideo()+ AppConsts.ViDEOEND).into(videoplayer.posterImageView);
        }
    }
}
