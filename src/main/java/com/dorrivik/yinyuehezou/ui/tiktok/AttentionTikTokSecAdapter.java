/*
 * Binds each followed-feed post (AttentionBean) into a full-screen video row: author header and
 * follow button, expandable text with tappable topic links, a horizontal list of team members,
 * like, comment and collect counts, and a looping video player. BaseQuickAdapter calls convert for
 * every bind, and most taps (avatar, counts, follow, team, score icon and others) reach the owning
 * screen through addOnClickListener, while topic links and team avatars are handled here. Display
 * mode and playback are driven through the static Jzvd.CURRENT_JZVD player, which all rows share,
 * so a row only touches them when it is the current player or none is playing.
 */
package com.dorrivik.yinyuehezou.ui.tiktok;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dorrivik.yinyuehezou.adapter.AttentionListTeamAdapter;
import com.dorrivik.yinyuehezou.bean.AttentionBean;
import com.dorrivik.yinyuehezou.bean.HuaTiItemBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.activity.MineDetailActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaTopicFra;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.TimeUtil;
import com.dorrivik.yinyuehezou.widget.expandable.ExpandableTextView;
import com.dorrivik.yinyuehezou.widget.expandable.LinkType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 关注推荐适配器
 */
public class AttentionTikTokSecAdapter extends BaseQuickAdapter<AttentionBean, BaseViewHolder> {
    public static final String TAG = "AdapterTikTokRecyclerView";

    /**
     * Every row inflates item_attention_tiktok, and the given list becomes the adapter's data.
     */
    public AttentionTikTokSecAdapter(List<AttentionBean> list) {
        super(R.layout.item_attention_tiktok, list);
    }

    /**
     * Runs on each bind, often on a recycled row view, so every item-dependent view state is set
     * in both branches rather than left from the previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, AttentionBean item) {
        GlideUtils.loaderCircle(item.getHeadimg(), (ImageView) helper.getView(R.id.ivAvatar));
        // The creation date is parsed with the pattern "yyyy-MM-dd HH:mm:ss" into a timestamp
        // before being turned into the feed's time text; the follow button visibility set here is
        // replaced further down, where the author's own posts are also hidden.
        helper.setText(R.id.tvName, item.getNickname())
                .setText(R.id.tvTime, TimeUtil.convertTimeForFocusList(TimeUtil.getTimeStampFromString(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss")))
                .setText(R.id.tvTitle, item.getTitle())
                .setVisible(R.id.tvFocus, !"1".equals(item.getIfGuanzhu()))
                .addOnClickListener(R.id.ivIn,R.id.tv_comment, R.id.tvCollect, R.id.tvFocus, R.id.ivAvatar, R.id.rtRecord, R.id.tvTuiJian, R.id.tvLike, R.id.ivYuePu, R.id.tvTeam);
        // BaseQuickAdapter's setGone shows the view when the flag is true and sets GONE otherwise,
        // so the text block and the score icon appear only when the item has content or a score.
        helper.setGone(R.id.tvContent, !StringUtil.isEmpty(item.getContent()));
        helper.setGone(R.id.ivYuePu, !StringUtil.isEmpty(item.getYuepu()));
        //处理团队数据
        if (item.getHepaiPeople() != null && item.getHepaiPeople().size() > 0) {
            // The label carries the member count, e.g. three members gives "创作团队(3人)"; rtRecord
            // uses setVisible, so when geziSum is 1 or less it becomes INVISIBLE and keeps its
            // space.
            helper.setText(R.id.tvTeam, "创作团队(" + item.getHepaiPeople().size() + "人)")
                    .setVisible(R.id.rtRecord, Integer.parseInt(item.getGeziSum()) > 1);

            // A new layout manager and team adapter are built on every bind, so a recycled
            // RecyclerView always lists this item's members.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView teamRv = helper.getView(R.id.teamRv);
            teamRv.setLayoutManager(layoutManager);
            AttentionListTeamAdapter teamAdapter = new AttentionListTeamAdapter(item.getHepaiPeople());
            teamRv.setAdapter(teamAdapter);
            // Only avatar taps are handled; position indexes the same getHepaiPeople list that was
            // given to the team adapter.
            teamAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.ivAvatar) {
                    Bundle bundle = new Bundle();
                    bundle.putString("otherId", item.getHepaiPeople().get(position).getMemberId());
                    // A member whose ifup is "1" opens MineDetailActivity, anyone else opens
                    // UserDetailActivity; both receive the member id under "otherId".
                    if ("1".equals(item.getHepaiPeople().get(position).getIfup())) {
                        ActivitySwitcher.start(mContext, MineDetailActivity.class, bundle);
                    } else {
                        ActivitySwitcher.start(mContext, UserDetailActivity.class, bundle);
                    }
                }
            });
        } else {
            helper.setText(R.id.tvTeam, "创作团队(0人)")
                    .setVisible(R.id.rtRecord, Integer.parseInt(item.getGeziSum()) > 1);
        }
        // The team bar is removed entirely unless geziSum exceeds 1, e.g. "1" hides it and "2"
        // shows it.
        helper.setGone(R.id.llTeam, Integer.parseInt(item.getGeziSum()) > 1);
        // This list is captured by the link listener below; it stays empty when huatiInfo is
        // empty, so topic taps then return at once.
        ArrayList<HuaTiItemBean> huaTiItemList = new ArrayList<>();
        if (!StringUtil.isEmpty(item.getHuatiInfo())) {
            // The TypeToken keeps the ArrayList<HuaTiItemBean> element type, which Gson needs to
            // build HuaTiItemBean objects rather than generic maps.
            huaTiItemList.addAll((Collection<? extends HuaTiItemBean>) new Gson().fromJson(item.getHuatiInfo(), new TypeToken<ArrayList<HuaTiItemBean>>() {
            }.getType()));
        }
        ExpandableTextView tvContent = helper.getView(R.id.tvContent);
        tvContent.setContent(item.getContent());
        tvContent.setExpandTextColor(Color.parseColor("#ffffff"));
        tvContent.setContractTextColor(Color.parseColor("#ffffff"));
        tvContent.setNeedSelf(true);
        // A fresh listener per bind, so each row's taps search that row's own topic list.
        tvContent.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
            @Override
            public void onLinkClickListener(LinkType type, String content, String selfContent) {
                switch (type) {
                    case LINK_TYPE:{
                        if (ListUtil.isEmpty(huaTiItemList)) {
                            return;
                        }
                        String huatiId ="";
                        String huatiTitle = "";
                        // The first topic whose name occurs inside the tapped text wins, and the
                        // break stops later topics from overriding it even if they match too.
                        for (HuaTiItemBean huaTiItemBean : huaTiItemList) {
                            if (content.contains(huaTiItemBean.huatiName)){
                                huatiId = huaTiItemBean.huatiId;
                                huatiTitle = huaTiItemBean.huatiName;
                                break;
                            }
                        }
                        // Navigation happens only when a topic matched, opening DaKaTopicFra with
                        // its "id" and "title".
                        if (!StringUtil.isEmpty(huatiId) && !StringUtil.isEmpty(huatiTitle)){
                            Bundle bundle = new Bundle();
                            bundle.putString("id",huatiId);
                            bundle.putString("title",huatiTitle);
                            ActivitySwitcher.startFragment(mContext, DaKaTopicFra.class,bundle);
                        }
                    }
                    break;

                    default:
                        break;
                }
            }
        });


        TextView tvLike = helper.getView(R.id.tvLike);
        tvLike.setSelected("1".equals(item.getIfDianzan()));
        // Count rule shared by likes, comments and collects: an empty string or "0" shows "0",
        // values below 10000 show as given, larger ones are divided by 10000 to one decimal with
        // "W", e.g. "15230" gives 1.523 and shows "1.5W".
        if (!item.getDianzanNum().isEmpty() && !"0".equals(item.getDianzanNum())) {
            if (Integer.parseInt(item.getDianzanNum()) < 10000) {
                tvLike.setText(item.getDianzanNum());
            } else {
                String yStr1 = String.format("%.1f", Integer.parseInt(item.getDianzanNum()) / 10000.0f);
                tvLike.setText(yStr1 + "W");
            }
        } else {
            tvLike.setText("0");
        }
        TextView tvComment = helper.getView(R.id.tv_comment);
        if (!item.getPinglunNum().isEmpty() && !"0".equals(item.getPinglunNum())) {
            if (Integer.parseInt(item.getPinglunNum()) < 10000) {
                tvComment.setText(item.getPinglunNum());
            } else {
                String yStr = String.format("%.1f", Integer.parseInt(item.getPinglunNum()) / 10000.0f);
                tvComment.setText(yStr + "W");
            }
        } else {
            tvComment.setText("0");
        }
        TextView tvCollect = helper.getView(R.id.tvCollect);
        if (!item.getCollectionNum().isEmpty() && !"0".equals(item.getCollectionNum())) {
            if (Integer.parseInt(item.getCollectionNum()) < 10000) {
                tvCollect.setText(item.getCollectionNum());
            } else {
                String yStr2 = String.format("%.1f", Integer.parseInt(item.getCollectionNum()) / 10000.0f);
                tvCollect.setText(yStr2 + "W");
            }
        } else {
            tvCollect.setText("0");
        }
        if ("1".equals(item.getIfCollection())) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collected, 0, 0);
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.tiktok_btn_collect, 0, 0);
        }
        TextView tvFocus = helper.getView(R.id.tvFocus);
        // Only ifGuanzhu "0" shows the red "+关注"; any other value shows the white "已关注" text.
        if ("0".equals(item.getIfGuanzhu())) {
            tvFocus.setText("+关注");
            tvFocus.setTextColor(Color.parseColor("#FF1F34"));
        } else {
            tvFocus.setText("已关注");
            tvFocus.setTextColor(Color.parseColor("#ffffff"));
        }

        // This is the final visibility: followed authors and the user's own posts get INVISIBLE,
        // which keeps the button's space in the layout.
        if ("1".equals(item.getIfGuanzhu()) || SharePrefUtil.isMine(mContext, item.getAuthorId())) {
            tvFocus.setVisibility(View.INVISIBLE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
        }

        JzvdStdTikTok videoView = helper.getView(R.id.videoplayer);
        FrameLayout fl = helper.getView(R.id.surface_container);

        // isTripe "0" makes the player a screen-width square with a 160 px bottom margin;
        // otherwise it keeps screen width, wraps its height and drops the margin. Both branches
        // reset all three values so a recycled row does not keep the other shape.
        if ("0".equals(item.getIsTripe())) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            lp.width = ScreenUtil.getScreenWidth(mContext);
            lp.height = lp.width;
            lp.bottomMargin = 160;
            videoView.setLayoutParams(lp);
        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            lp.width = ScreenUtil.getScreenWidth(mContext);
            lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            lp.bottomMargin = 0;
            videoView.setLayoutParams(lp);
        }
        // The player gets a single source keyed "高清", holding the URL returned by the app's proxy
        // for this video.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(
                map,
                item.getTitle());
        // Looping makes the video restart when it ends instead of stopping on the last frame.
        jzDataSource.looping = true;
        videoView.setUp(jzDataSource, Jzvd.SCREEN_NORMAL);
        // 横向截图，竖行留黑边
        // This is a class-level call, not tied to this videoView: only the row that plays sets it,
        // and binding a neighbouring row leaves the mode of the video on screen.
        if (Jzvd.CURRENT_JZVD == null || Jzvd.CURRENT_JZVD == videoView) {
            if ("0".equals(item.getIsTripe())) {
                JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            } else {
                JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            }
        }

        // The poster image is loaded into the player's poster view so the row shows a still
        // picture before playback starts.
        Glide.with(videoView.getContext())
                .load(item.getVideo() + AppConsts.ViDEOEND)
                .into(videoView.posterImageView);
        // A bound row starts playback only while no other player is current, so binding or
        // prefetching a row off screen leaves the video on screen playing.
        if (Jzvd.CURRENT_JZVD == null || Jzvd.CURRENT_JZVD == videoView) {
            videoView.preloading = true;
            videoView.startPreloading();
            videoView.startVideoAfterPreloading();
        }
    }
}
