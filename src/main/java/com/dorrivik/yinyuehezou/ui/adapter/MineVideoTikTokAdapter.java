/*
 * Binds each HePaiBean to one full-screen row of a vertical video feed. Each row shows the
 * author's avatar, name and time, the title, expandable text whose topic links open a topic page,
 * the like, comment and collect counts, a follow button and a looping video player. convert builds
 * every view from the bean alone. The listed child views only report clicks to the adapter's
 * item-child click listener, which the owner of the adapter handles. The player library's fit mode
 * and current player are shared by all rows, so convert changes them only when no player is
 * current or this row's player is current.
 */
package com.dorrivik.yinyuehezou.ui.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.bean.HuaTiItemBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaTopicFra;
import com.dorrivik.yinyuehezou.ui.tiktok.JzvdStdTikTok;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.TimeUtil;
import com.dorrivik.yinyuehezou.widget.expandable.ExpandableTextView;
import com.dorrivik.yinyuehezou.widget.expandable.LinkType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MineVideoTikTokAdapter extends BaseQuickAdapter<HePaiBean, BaseViewHolder> {

    public static final String TAG = "AdapterTikTokRecyclerView";


    /**
     * Every row inflates item_attention_tiktok, and the given list becomes the adapter's data.
     */
    public MineVideoTikTokAdapter(List<HePaiBean> myList) {
        super(R.layout.item_attention_tiktok, myList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HePaiBean listBean) {
        GlideUtils.loaderCircle(listBean.getHeadimg(), (ImageView) helper.getView(R.id.ivAvatar));

        // createDate must match "yyyy-MM-dd HH:mm:ss" to become a timestamp for the relative time.
        // tvFocus gets its visibility again further down, where the author being the current user
        // is also checked.
        helper.setText(R.id.tvName, listBean.getNickname())
                .setText(R.id.tvTime, TimeUtil.convertTimeForFocusList(
                        TimeUtil.getTimeStampFromString(listBean.getCreateDate(), "yyyy-MM-dd HH:mm:ss")))
                .setText(R.id.tvTitle, listBean.getTitle())
                .setVisible(R.id.tvFocus, !"1".equals(listBean.getIfGuanzhu()))
                .addOnClickListener(R.id.ivIn, R.id.tv_comment, R.id.tvCollect, R.id.tvFocus, R.id.rtRecord, R.id.tvTuiJian
                        , R.id.tvLike, R.id.ivYuePu, R.id.tvTeam);
        // setGone shows the view when the flag is true and removes it (GONE) otherwise, so an
        // empty content hides the text and frees its space.
        helper.setGone(R.id.tvContent, !StringUtil.isEmpty(listBean.getContent()));
        helper.setGone(R.id.ivYuePu, !StringUtil.isEmpty(listBean.getYuepu()));
        // The team label counts hepaiPeople, treating a missing list as empty. geziSum must be a
        // numeric string, because it is parsed both here and for llTeam.
        if (listBean.getHepaiPeople() != null && listBean.getHepaiPeople().size() > 0) {
            // rtRecord becomes visible only for more than one slot: geziSum "3" shows it, "1"
            // leaves it INVISIBLE but keeps its space.
            helper.setText(R.id.tvTeam, "创作团队(" + listBean.getHepaiPeople().size() + "人)").setVisible(R.id.rtRecord, Integer.parseInt(listBean.getGeziSum()) > 1);
        } else {
            helper.setText(R.id.tvTeam, "创作团队(0人)").setVisible(R.id.rtRecord, Integer.parseInt(listBean.getGeziSum()) > 1);
        }
        // Unlike rtRecord, llTeam is removed entirely when geziSum is 1 or less.
        helper.setGone(R.id.llTeam, Integer.parseInt(listBean.getGeziSum()) > 1);
        // Built anew on every bind and captured by the link listener below, so a row's link clicks
        // search only that row's topics; huatiInfo is expected to be a JSON array of
        // HuaTiItemBean.
        ArrayList<HuaTiItemBean> huaTiItemList = new ArrayList<>();
        if (!StringUtil.isEmpty(listBean.getHuatiInfo())) {
            Gson gson = new Gson();
            huaTiItemList.addAll(gson.fromJson(listBean.getHuatiInfo(), new TypeToken<ArrayList<HuaTiItemBean>>() {
            }.getType()));
        }
        ExpandableTextView tvContent = (ExpandableTextView) helper.getView(R.id.tvContent);
        tvContent.setContent(listBean.getContent());
        tvContent.setExpandTextColor(Color.parseColor("#AAAAAA"));
        tvContent.setContractTextColor(Color.parseColor("#AAAAAA"));
        tvContent.setNeedSelf(true);
        tvContent.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
            @Override
            public void onLinkClickListener(LinkType type, String content, String selfContent) {
                // Only LINK_TYPE links open a topic; other link types are ignored.
                if (type.equals(LinkType.LINK_TYPE)) {
                    if (ListUtil.isEmpty(huaTiItemList)) {
                        return;
                    }
                    String huatiId = "";
                    String huatiName = "";
                    // The first topic whose name occurs in the clicked text wins: with topics "A"
                    // then "AB" listed in that order, clicking "AB" opens "A".
                    for (HuaTiItemBean huaTiItemBean : huaTiItemList) {
                        if (content.contains(huaTiItemBean.huatiName)) {
                            huatiId = huaTiItemBean.huatiId;
                            huatiName = huaTiItemBean.huatiName;
                            break;
                        }
                    }
                    // No matching topic, or a match with an empty id or name, opens nothing.
                    if (StringUtil.isEmpty(huatiId) || StringUtil.isEmpty(huatiName)) {
                        return;
                    }
                    // The topic page reads its id from "id" and its heading from "title".
                    Bundle bundle = new Bundle();
                    bundle.putString("id", huatiId);
                    bundle.putString("title", huatiName);
                    ActivitySwitcher.startFragment(mContext, DaKaTopicFra.class, bundle);
                }
            }
        });

        TextView tvPraiseNum = (TextView) helper.getView(R.id.tvLike);
        // The liked state is shown through the view's selected state, which is true only for
        // ifDianzan "1".
        tvPraiseNum.setSelected("1".equals(listBean.getIfDianzan()));
        //设置点赞数量显示
        if (listBean.getDianzanNum().isEmpty() || "0".equals(listBean.getDianzanNum())) {
            tvPraiseNum.setText("0");
        } else if (Integer.parseInt(listBean.getDianzanNum()) < 10000) {
            tvPraiseNum.setText(listBean.getDianzanNum());
        } else {
            // Counts of 10000 and above are shown in units of ten thousand with one decimal and a
            // W suffix: 12345 gives 1.2345, shown as "1.2W". The format uses the default locale.
            String str = String.format("%.1f", Integer.parseInt(listBean.getDianzanNum()) / 10000f);
            tvPraiseNum.setText(str + "W");
        }

        //评论数量
        TextView tvCommentNum = (TextView) helper.getView(R.id.tv_comment);
        //设置评论数量显示
        if (listBean.getPinglunNum().isEmpty() || "0".equals(listBean.getPinglunNum())) {
            tvCommentNum.setText("0");
        } else if (Integer.parseInt(listBean.getPinglunNum()) < 10000) {
            tvCommentNum.setText(listBean.getPinglunNum());
        } else {
            // Comments follow the same rule as likes: 25000 is shown as "2.5W".
            String str = String.format("%.1f", Integer.parseInt(listBean.getPinglunNum()) / 10000f);
            tvCommentNum.setText(str + "W");
        }
        //收藏数量
        TextView tvCollectNum = (TextView) helper.getView(R.id.tvCollect);
        //设置收藏数量显示
        if (listBean.getCollectionNum().isEmpty() || "0".equals(listBean.getCollectionNum())) {
            tvCollectNum.setText("0");
        } else if (Integer.parseInt(listBean.getCollectionNum()) < 10000) {
            tvCollectNum.setText(listBean.getCollectionNum());
        } else {
            // Collections follow the same rule: 9999 is shown as is, and 10000 is shown as "1.0W".
            String str = String.format("%.1f", Integer.parseInt(listBean.getCollectionNum()) / 10000f);
            tvCollectNum.setText(str + "W");
        }
        // The top drawable switches to the collected icon only when ifCollection is exactly "1".
        if ("1".equals(listBean.getIfCollection())) {
            tvCollectNum.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
        } else {
            tvCollectNum.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
        }
        //关注按钮逻辑
        TextView tvAttention = (TextView) helper.getView(R.id.tvFocus);
        // Only an exact "0" gives the red follow label; any other value, null included, shows the
        // white followed label.
        if ("0".equals(listBean.getIfGuanzhu())) {
            tvAttention.setText("+关注");
            tvAttention.setTextColor(Color.parseColor("#FF1F34"));
        } else {
            tvAttention.setText("已关注");
            tvAttention.setTextColor(Color.parseColor("#ffffff"));
        }
        // The button is made INVISIBLE, keeping its space, when the author is already followed or
        // is the current user according to SharePrefUtil.isMine.
        if ("1".equals(listBean.getIfGuanzhu()) || SharePrefUtil.isMine(mContext, listBean.getAuthorId())) {
            tvAttention.setVisibility(View.INVISIBLE);
        } else {
            tvAttention.setVisibility(View.VISIBLE);
        }

        JzvdStdTikTok videoplayer = (JzvdStdTikTok) helper.getView(R.id.videoplayer);
        FrameLayout surface_container = (FrameLayout) helper.getView(R.id.surface_container);
        // With isTripe "0" the player is a square as wide as the screen, with a 160 px bottom
        // margin. Any other value keeps the screen width, lets the height wrap its content and
        // removes the margin.
        if ("0".equals(listBean.getIsTripe())) {
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) videoplayer.getLayoutParams();
            linearParams.width = ScreenUtil.getScreenWidth(mContext);
            linearParams.height = linearParams.width;
            linearParams.bottomMargin = 160;
            videoplayer.setLayoutParams(linearParams);
        } else {
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) videoplayer.getLayoutParams();
            linearParams.width = ScreenUtil.getScreenWidth(mContext);
            linearParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            linearParams.bottomMargin = 0;
            videoplayer.setLayoutParams(linearParams);
        }

        //setUp
        LinkedHashMap map = new LinkedHashMap();
        map.put("高清", App.getProxy(mContext).getProxyUrl(listBean.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(map, listBean.getTitle());
        jzDataSource.looping = true;
        videoplayer.setUp(jzDataSource, Jzvd.SCREEN_NORMAL);

        // This is a static setting for all players, so only the row that plays sets it, and
        // binding a neighbouring row leaves the mode of the video on screen.
        if (Jzvd.CURRENT_JZVD == null || Jzvd.CURRENT_JZVD == videoplayer) {
            // The fit mode matches the layout chosen above: fill-crop for the square player, adapt
            // for the wrap-content one.
            if ("0".equals(listBean.getIsTripe())) {
                JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            } else {
                JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            }
        }
        // The poster image is loaded from the video URL with AppConsts.ViDEOEND appended.
        Glide.with(videoplayer.getContext()).load(listBean.getVideo() + AppConsts.ViDEOEND).into(videoplayer.posterImageView);
        // A bound row starts playback only while no other player is current, so binding or
        // prefetching a row off screen leaves the video on screen playing.
        if (Jzvd.CURRENT_JZVD == null || Jzvd.CURRENT_JZVD == videoplayer) {
            // The preloading flag is set before the two preload calls run in this order.
            videoplayer.preloading = true;
            videoplayer.startPreloading();
            videoplayer.startVideoAfterPreloading();
        }
    }
}
