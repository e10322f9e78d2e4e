/*
 * Renders a mixed feed of AttentionBean rows in a RecyclerView, one of three row kinds chosen by
 * the bean's leixing value. For leixing "1" (collaboration posts), convert fills the shared
 * header, counters and buttons, then dispatches on the bean's item type to one init method per
 * grid shape. For leixing "2" it fills a discussion row, and for any other value a check-in row.
 * Every grid init method follows the same sequence: size a square container from the screen width,
 * rebuild a slot list indexed by each item's sort value, show a thumbnail or an add placeholder
 * per slot, then configure a looping JzvdStd player. The bean's isShowVideo flag decides whether
 * the player or the still grid is visible and whether the shared player is paused or resumed; taps
 * reach the host through the library's child-click mechanism.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.utils.DensityUtil;
import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkOnClickListener;
import com.luseen.autolinklibrary.AutoLinkTextView;
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.AttentionBean;
import com.dorrivik.yinyuehezou.bean.HuaTiItemBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaTopicFra;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.widget.GridSpaceItemDecoration;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The only state used is what the base adapter keeps: mContext and the data list. Each bind
 * recomputes a row from its bean, creating new nested adapters, data sources and layout params
 * every time.
 */
public class AttentionAdapter extends BaseMultiItemQuickAdapter<AttentionBean, BaseViewHolder> {

    /**
     * BaseMultiItemQuickAdapter inflates each row from the layout registered here for the bean's
     * item type, so any type a bean can report needs an entry. convert, however, branches on
     * leixing, so a bean's type and leixing must lead to a layout that contains every view id that
     * branch looks up.
     */
    public AttentionAdapter(List<AttentionBean> data) {
        super(data);
        addItemType(1, R.layout.item_he_pai_single);//单图合拍
        addItemType(2, R.layout.item_he_pai_multi);//多图合拍
        addItemType(3, R.layout.item_he_pai_five);//五宫合拍
        addItemType(4, R.layout.item_he_pai_seven);//七宫合拍

        addItemType(7, R.layout.item_he_pai_two);//两宫合拍
        addItemType(8, R.layout.item_he_pai_three_top);//三宫合拍
        addItemType(9, R.layout.item_he_pai_three_left);//三宫合拍

        // The switch in convert only has cases for the collaboration types 1–4 and 7–9; rows using
        // these two layouts are filled entirely by the leixing "2" branch and the fallback branch.
        addItemType(5, R.layout.item_home_taolun_sec);//讨论区
        addItemType(6, R.layout.item_da_ka_list_sec);//打卡区
    }

    /**
     * Binds one row. Each branch first sets texts, visibility and click ids, then media.
     * Visibility is always set in both directions because the holder may be a recycled row that
     * showed a different bean.
     */
    @Override
    protected void convert(BaseViewHolder holder, AttentionBean item) {
        // Only the exact string "1" selects this branch. A null leixing falls through to the
        // check-in branch at the end, because "1".equals(null) and "2".equals(null) are false.
        if ("1".equals(item.leixing)) {
            // Each setter returns the holder, so the chain applies in order. setVisible toggles
            // between VISIBLE and INVISIBLE, keeping the space, while setGone's boolean means
            // shown, so tvFocus appears only when ifAuthor is "0". The ids passed to
            // addOnClickListener are reported to the adapter's item-child click listener, which
            // the host tells apart by view id.
            holder.setText(R.id.tvName, item.getNickname())
                    .setText(R.id.tvTime, item.getCreateDate())
                    .setText(R.id.tvContent, item.getContent())
                    .setText(R.id.tvZanNum, item.getDianzanNum())
                    .setText(R.id.tvGuanZhuNum, StringUtil.isEmpty(item.getCollectionNum()) ? "0" : item.getCollectionNum())
                    .setText(R.id.tvPlNum, item.getPinglunNum())
                    .setText(R.id.tvZhuanFa, item.getZhuanfa())
                    .setText(R.id.tvTitle, item.getTitle())
                    .setText(R.id.tvPlName, item.getPinglunNickname() + ": ")
                    .setText(R.id.tvPl, item.getPinglunContent())
                    .setVisible(R.id.ivVip, "1".equals(item.getIfVip()))
                    .setGone(R.id.tvFocus, "0".equals(item.getIfAuthor()))
                    .addOnClickListener(R.id.tvFocus)
                    .addOnClickListener(R.id.btnJoin)
                    .addOnClickListener(R.id.llZan)
                    .addOnClickListener(R.id.llZhuanFa)
                    .addOnClickListener(R.id.llCollect)
                    .addOnClickListener(R.id.ivPause)
                    .addOnClickListener(R.id.ivAvatar)
                    .addOnClickListener(R.id.ivYuePu);

            // The boolean passed to setGone means shown, so ivYuePu appears only when the bean has
            // a non-empty yuepu value.
            holder.setGone(R.id.ivYuePu, !StringUtil.isEmpty(item.getYuepu()));
            // The comment block llPl and its text view tvPl, further down, are both driven by the
            // same pinglunNickname test, so they appear and disappear together.
            holder.setGone(R.id.llPl, !StringUtil.isEmpty(item.getPinglunNickname()));

            // The list is created fresh on each bind and captured by the click listener below, so
            // a recycled view's listener always sees the current bean's topics. An empty huatiInfo
            // leaves it empty, and taps then do nothing.
            ArrayList<HuaTiItemBean> huaTiItemList = new ArrayList<>();
            if (!StringUtil.isEmpty(item.getHuatiInfo())) {
                // huatiInfo must be a JSON array of HuaTiItemBean objects; Gson throws from
                // fromJson on malformed JSON, which aborts this bind.
                huaTiItemList.addAll(new Gson().fromJson(item.getHuatiInfo(), new TypeToken<ArrayList<HuaTiItemBean>>() {
                }.getType()));
            }
            ///#话题
            AutoLinkTextView altContent = holder.getView(R.id.altContent);
            // Hashtag mode makes #-prefixed words in the text clickable and coloured; the colour
            // is applied before the text is set below.
            altContent.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG);//添加模式
            altContent.setHashtagModeColor(Color.parseColor("#2B94FF"));//颜色
            // Empty content hides the view entirely. Otherwise the text is passed through
            // setAutoLinkText so hashtags are detected.
            if (StringUtil.isEmpty(item.getContent())) {
                altContent.setVisibility(View.GONE);
            } else {
                altContent.setVisibility(View.VISIBLE);
                altContent.setAutoLinkText(item.getContent());
            }
            //设置话题模式的监听事件
            altContent.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
                @Override
                public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                    if (ListUtil.isEmpty(huaTiItemList)) {
                        return;
                    }
                    String huatiId = "";
                    String title = "";
                    // Topics are tried in list order and the first name contained in the tapped
                    // text wins. For example, with topics "sing" then "singing", a tap on
                    // "#singing" resolves to "sing", because "#singing" contains "sing".
                    for (HuaTiItemBean huaTiItemBean : huaTiItemList) {
                        if (matchedText.contains(huaTiItemBean.huatiName)) {
                            huatiId = huaTiItemBean.huatiId;
                            title = huaTiItemBean.huatiName;
                            break;
                        }
                    }
                    // A tap whose text matches no known topic, or matches one without an id, opens
                    // nothing.
                    if (StringUtil.isEmpty(huatiId) || StringUtil.isEmpty(title)) {
                        return;
                    }
                    // The topic page receives the matched id and name under the keys "id" and
                    // "title"; ActivitySwitcher opens DaKaTopicFra with that bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", huatiId);
                    bundle.putString("title", title);
                    ActivitySwitcher.startFragment(mContext, DaKaTopicFra.class, bundle);
                }
            });

            // The avatar is loaded through GlideUtils.loaderCircle; the ivAvatar view is also
            // registered above as a click id.
            GlideUtils.loaderCircle(item.getHeadimg(), holder.getView(R.id.ivAvatar));

            // Same condition as llPl above: the comment text shows only when a commenter nickname
            // exists.
            holder.setGone(R.id.tvPl, !StringUtil.isEmpty(item.getPinglunNickname()));

            // Only "1" counts as followed; "0", any other value or null shows the red "+关注" label.
            if ("1".equals(item.getIfGuanzhu())) {//是否关注  0否  1是
                holder.setText(R.id.tvFocus, "已关注");
                holder.setTextColor(R.id.tvFocus, Color.parseColor("#333333"));
            } else {
                holder.setText(R.id.tvFocus, "+关注");
                holder.setTextColor(R.id.tvFocus, Color.parseColor("#FF1F34"));
            }

            // Label choice: the author always sees "我要参与". For others with hepaiIfAudit "1",
            // hepaiAuditState "0" gives "申请中", "1" gives "我要参与", and anything else gives "申请参与".
            // For example, ifAuthor "0", hepaiIfAudit "1" and state "2" shows "申请参与"; with
            // hepaiIfAudit "0" the state is ignored.
            Button btnJoin = holder.getView(R.id.btnJoin);
            if ("1".equals(item.getIfAuthor())) {
                btnJoin.setText("我要参与");
            } else {
                if ("1".equals(item.getHepaiIfAudit())) { //合拍是否需要审核：1是，0否
                    if ("0".equals(item.getHepaiAuditState())) {
                        btnJoin.setText("申请中");
                    } else if ("1".equals(item.getHepaiAuditState())) {
                        btnJoin.setText("我要参与");
                    } else {
                        btnJoin.setText("申请参与");
                    }
                } else {
                    btnJoin.setText("我要参与");
                }
            }

            // Like and collect icons use the filled image only for "1"; every other value shows
            // the empty image.
            ImageView ivZan = holder.getView(R.id.ivZan);
            if ("1".equals(item.getIfDianzan())) {
                ivZan.setImageResource(R.mipmap.zan_y_img);
            } else {
                ivZan.setImageResource(R.mipmap.zan_n_img);
            }
            ImageView ivCollect = holder.getView(R.id.ivCollect);
            if ("1".equals(item.getIfCollection())) {
                ivCollect.setImageResource(R.mipmap.sc_y_img);
            } else {
                ivCollect.setImageResource(R.mipmap.sc_n_img);
            }

            // Participant avatars are shown in a horizontal list, with a new layout manager and
            // adapter set on every bind so the recycled list shows this bean's people.
            List<AttentionBean.HepaiPeople> hepaiPeople = item.getHepaiPeople();
            RecyclerView headRecyclerView = holder.getView(R.id.headRecyclerView);
            headRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            AttentionItemImageViewAdapter adapter = new AttentionItemImageViewAdapter(R.layout.item_image_adapter, hepaiPeople);
            headRecyclerView.setAdapter(adapter);
            holder.setText(R.id.tvJoinNum, item.getHepaiPeopleNum() + "人已参与");


            // Each case registers its grid container as a click id, so a tap on the still grid
            // reports that id to the host. Types 5 and 6 reach no case here and get no media.
            switch (item.getItemType()) {
                case 1:
                    initSingleVideo(holder,item);
                    holder.addOnClickListener(R.id.flVideo);
                    break;
                case 2:
                    // columnNum is passed to the grid as its span count.
                    // geziSum "2" and "4" give 2 columns; "3", "6" and "9" give 3; "8" gives 4;
                    // any other value gives 1.
                    int columnNum = 1;
                    String geziSum = item.getGeziSum();
                    if ("2".equals(geziSum) || "4".equals(geziSum)) {
                        columnNum = 2;
                    } else if ("3".equals(geziSum) || "6".equals(geziSum) || "9".equals(geziSum)) {
                        columnNum = 3;
                    } else if ("8".equals(geziSum)) {
                        columnNum = 4;
                    }
                    // initMultiVideoView forwards the grid's touch events to llVideo, so taps on
                    // the nested grid report llVideo's id through this registration.
                    holder.addOnClickListener(R.id.llVideo);
                    initMultiVideoView(holder, item, columnNum);
                    break;
                case 3:
                    holder.addOnClickListener(R.id.llFiveVideo);
                    initFiveVideoView(holder, item);
                    break;
                case 4:
                    holder.addOnClickListener(R.id.llSevenVideo);
                    initSevenVideoView(holder, item);
                    break;

                case 7:
                    holder.addOnClickListener(R.id.llTwoVideo);
                    initTwoVideoView(holder, item);
                    break;
                case 8:
                    holder.addOnClickListener(R.id.llThreeTopVideo);
                    initThreeTopVideoView(holder, item);
                    break;
                case 9:
                    holder.addOnClickListener(R.id.llThreeVideo);
                    initThreeLeftVideoView(holder, item);
                    break;
            }
        } else if ("2".equals(item.leixing)) {//讨论区
            // ivFocus is made INVISIBLE here, yet its image is still updated further down; the
            // follow state is shown to the user through tvFocus.
            holder.setVisible(R.id.ivFocus, false);
            GlideUtils.loaderCircle(item.getHeadimg(), holder.getView(R.id.ivAvatar));
            holder.setText(R.id.tvName, item.getNickname());
            holder.setText(R.id.tvTime, item.getCreateDate());
            // Empty content makes tvContent INVISIBLE, keeping its space, unlike the GONE used for
            // the other row kinds.
            if (TextUtils.isEmpty(item.getContent())) {
                holder.setVisible(R.id.tvContent, false);
            } else {
                holder.setText(R.id.tvContent, item.getContent());
                holder.setVisible(R.id.tvContent, true);
            }
            holder.setVisible(R.id.ivVip, "1".equals(item.getIfVip()));

            LinearLayout llImg = holder.getView(R.id.llImg);
            // A recycled row may still hold the grid inflated for a previous bean; clearing first
            // keeps grids from stacking on each other.
            llImg.removeAllViews();
            // Non-empty image lists get a newly inflated 3-span grid with 10 dp spacing each bind,
            // and the decoration is added to that new RecyclerView only.
            if (item.getImgs().size() > 0) {
                llImg.setVisibility(View.VISIBLE);
                View view = View.inflate(mContext, R.layout.item_mine_works_rv, null);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10), 3, false));
                CommonImageViewAdapter imgAdapter = new CommonImageViewAdapter(item.getImgs());
                recyclerView.setAdapter(imgAdapter);
                llImg.addView(view);
            } else {
                llImg.setVisibility(View.GONE);
            }
            // The thumbnail area is made square at the screen width less 24 dp. For example, a
            // 1080 px wide screen at density 3 gives 1080 − 72 = 1008 px on each side.
            RelativeLayout flThumb = holder.getView(R.id.rlThumb);

            // The cast requires rlThumb's parent in the discussion layout to be a LinearLayout;
            // the check-in branch casts the same id to FrameLayout.LayoutParams, so each layout's
            // parent type must match its branch.
            LinearLayout.LayoutParams fl = (LinearLayout.LayoutParams) flThumb.getLayoutParams();
            fl.width = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24));
            fl.height = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24));

            flThumb.setLayoutParams(fl);

            // Player setup mirrors the grid init methods: a single-quality source, a poster from
            // the video's first frame, and the play or pause decision driven by isShowVideo.
            if (!TextUtils.isEmpty(item.getVideo())) {
                flThumb.setVisibility(View.VISIBLE);
                JzvdStd ivVideo = holder.getView(R.id.ivVideo);
                //设置视频
                LinkedHashMap map = new LinkedHashMap();
                map.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
                JZDataSource jzDataSource = new JZDataSource(map, "");
                // With looping set, the player restarts the clip when it ends instead of stopping.
                jzDataSource.looping = true;
                // frame(0) asks Glide for the frame at time 0 of the video resource. The default
                // image is used both while loading and on failure, and centerCrop fills the
                // poster.
                RequestOptions requestOptions = new RequestOptions()
                        .dontAnimate()
                        .error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut)
                        .frame(0)
                        .centerCrop();
                // setDefaultRequestOptions replaces the defaults on the request manager for
                // mContext, so later loads through that manager that supply no options of their
                // own also get these. The URL is the video address with AppConsts.ViDEOEND
                // appended.
                Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
                // setUp binds the data source to this row's player in normal, non-fullscreen mode;
                // it must follow the data source's looping flag so the flag is in effect.
                ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
                // This and the play/pause calls below are static on JzvdStd. They affect the
                // library's player globally; the pause is made only when it is this row's ivVideo.
                JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                if (!item.isShowVideo()) {
                    if (JzvdStd.CURRENT_JZVD == ivVideo) {
                        JzvdStd.goOnPlayOnPause();
                    }
                } else {
                    JzvdStd.goOnPlayOnResume();
                }

            } else {
                flThumb.setVisibility(View.GONE);
            }

            // Like count and icon: "1" shows the filled icon, any other value the empty one.
            holder.setText(R.id.tvZanNum, item.getDianzanNum());
            if (TextUtils.equals("1", item.getIfDianzan())) {
                holder.setImageResource(R.id.ivZan, R.mipmap.zan_y_img);
            } else {
                holder.setImageResource(R.id.ivZan, R.mipmap.zan_n_img);
            }
            // The follow state sets both the hidden ivFocus image and the visible tvFocus text and
            // colour.
            if (TextUtils.equals("1", item.getIfGuanzhu())) {
                holder.setImageResource(R.id.ivFocus, R.mipmap.icon_focus);
                holder.setText(R.id.tvFocus, "已关注");
                holder.setTextColor(R.id.tvFocus, Color.parseColor("#333333"));
            } else {
                holder.setImageResource(R.id.ivFocus, R.mipmap.icon_un_focus);
                holder.setText(R.id.tvFocus, "+关注");
                holder.setTextColor(R.id.tvFocus, Color.parseColor("#FF1F34"));
            }

            holder.setText(R.id.tvPlNum, item.getPinglunNum());
            holder.setText(R.id.tvZhuanFa, item.getZhuanfa());
            // These ids are the child-click targets for discussion rows; llContent and llImg let
            // the host react to taps on the body and on the image grid.
            holder.addOnClickListener(R.id.llZan);
            holder.addOnClickListener(R.id.tvFocus);
            holder.addOnClickListener(R.id.llZhuanFa);
            holder.addOnClickListener(R.id.llContent);
            holder.addOnClickListener(R.id.llImg);
            holder.addOnClickListener(R.id.ivAvatar);

        } else {//打卡区
            // The day count is embedded in a fixed label; for example, a dakaDay of "5" gives
            // "已打卡5天".
            holder.setText(R.id.tvName, item.getNickname())
                    .setText(R.id.tvTime, item.getCreateDate())
                    .setText(R.id.tvContent, item.getContent())
                    .setText(R.id.tvZanNum, item.getDianzanNum())
                    .setText(R.id.tvPlNum, item.getPinglunNum())
                    .setText(R.id.tvZhuanFa, item.getZhuanfa())
                    .setText(R.id.tvDaKaDay, "已打卡" + item.getDakaDay() + "天")
                    .setVisible(R.id.ivVip, "1".equals(item.getIfVip()))
                    .setVisible(R.id.ivFocus, false)
                    .addOnClickListener(R.id.ivAvatar)
                    .addOnClickListener(R.id.llZan)
                    .addOnClickListener(R.id.llZhuanFa)
                    .addOnClickListener(R.id.llContent)
                    .addOnClickListener(R.id.tvFocus)
                    .addOnClickListener(R.id.tvDaKa)
                    .addOnClickListener(R.id.rlImg);

            // The topic label is shown only when a topic name exists; for example, a name "X"
            // gives "X打卡". Otherwise tvDaKa is GONE but remains a registered click id.
            if (!StringUtil.isEmpty(item.getHuatiName())) {
                holder.setGone(R.id.tvDaKa, true);
                holder.setText(R.id.tvDaKa, item.getHuatiName() + "打卡");
            } else {
                holder.setGone(R.id.tvDaKa, false);
            }

            GlideUtils.loaderCircle(item.getHeadimg(), holder.getView(R.id.ivAvatar));

            // Here empty content uses GONE, removing the space, unlike the INVISIBLE in the
            // discussion branch.
            if (StringUtil.isEmpty(item.getContent())) {
                holder.getView(R.id.tvContent).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tvContent).setVisibility(View.VISIBLE);
            }

            // The thumbnail area follows whether a video URL exists; the same test is made again
            // below before the player is configured.
            if (StringUtil.isEmpty(item.getVideo())) {
                holder.getView(R.id.rlThumb).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.rlThumb).setVisibility(View.VISIBLE);
            }
            // Only the first image of the list is shown, in ivDaka, with the default image as
            // placeholder and on error.
            if (ListUtil.isEmpty(item.getImgs())) {
                holder.getView(R.id.rlImg).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.rlImg).setVisibility(View.VISIBLE);
                ImageView imageView = holder.getView(R.id.ivDaka);
                Glide.with(mContext).load(item.getImgs().get(0))
                        .apply(new RequestOptions().dontAnimate().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut))
                        .into(imageView);
            }
            // Same follow rule as the other branches: only "1" counts as followed.
            ImageView ivFoucs = holder.getView(R.id.ivFocus);
            if ("1".equals(item.getIfGuanzhu())) {//是否关注 1是 0 否
                ivFoucs.setImageResource(R.mipmap.icon_focus);
                holder.setText(R.id.tvFocus, "已关注");
                holder.setTextColor(R.id.tvFocus, Color.parseColor("#333333"));
            } else {
                ivFoucs.setImageResource(R.mipmap.icon_un_focus);
                holder.setText(R.id.tvFocus, "+关注");
                holder.setTextColor(R.id.tvFocus, Color.parseColor("#FF1F34"));
            }
            // Like icon: "1" shows the filled icon, anything else the empty one.
            ImageView ivZan = holder.getView(R.id.ivZan);
            if ("1".equals(item.getIfDianzan())) {//是否点赞 1是 0 否
                ivZan.setImageResource(R.mipmap.zan_y_img);
            } else {
                ivZan.setImageResource(R.mipmap.zan_n_img);
            }

            // Here rlThumb's parent must be a FrameLayout, unlike the LinearLayout parent assumed
            // by the discussion branch.
            RelativeLayout flThumb = holder.getView(R.id.rlThumb);
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) flThumb.getLayoutParams();
            fl.width = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24));
            fl.height = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24));

            flThumb.setLayoutParams(fl);

            // The image area is square at the screen width less 50 dp. For example, 1080 px at
            // density 3 gives 1080 − 150 = 930 px.
            RelativeLayout rlImg = holder.getView(R.id.rlImg);
            FrameLayout.LayoutParams rlImgParams = (FrameLayout.LayoutParams) rlImg.getLayoutParams();
            rlImgParams.width = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 50));
            rlImgParams.height = (ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 50));
            rlImg.setLayoutParams(rlImgParams);

            // Same player sequence as the discussion branch: a proxied looping source, a
            // first-frame poster, then pause or resume by isShowVideo.
            if (!TextUtils.isEmpty(item.getVideo())) {
                flThumb.setVisibility(View.VISIBLE);
                JzvdStd ivVideo = holder.getView(R.id.ivVideo);
                //设置视频
                LinkedHashMap map = new LinkedHashMap();
                map.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
                JZDataSource jzDataSource = new JZDataSource(map, "");
                jzDataSource.looping = true;
                RequestOptions requestOptions = new RequestOptions()
                        .dontAnimate()
                        .error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut)
                        .frame(0)
                        .centerCrop();
                Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
                ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
                JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                if (!item.isShowVideo()) {
                    if (JzvdStd.CURRENT_JZVD == ivVideo) {
                        JzvdStd.goOnPlayOnPause();
                    }
                } else {
                    JzvdStd.goOnPlayOnResume();
                }

            } else {
                flThumb.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Type 1 layout: one square frame holding the player, a still background and a play icon, with
     * isShowVideo choosing between player and still.
     */
    private void initSingleVideo(BaseViewHolder holder, AttentionBean item) {
        // The frame and the player are both set to the screen width less 24 dp on each side, so
        // the player fully covers the frame when shown.
        FrameLayout fl = holder.getView(R.id.flVideo);
        LinearLayout.LayoutParams flLayoutParams = (LinearLayout.LayoutParams) fl.getLayoutParams();
        flLayoutParams.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        flLayoutParams.height = flLayoutParams.width;
        fl.setLayoutParams(flLayoutParams);

        JzvdStd ivVideo = holder.getView(R.id.ivVideo);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        params.height = params.width;
        ivVideo.setLayoutParams(params);

        // With no items, the background is the first frame of the bean's own video. Otherwise it
        // uses the first entry of getItems in list order; the sort value is not consulted here.
        QMUIRadiusImageView ivBackground = holder.getView(R.id.ivBackground);
        if (item.getItems().size() == 0) {
            Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().dontAnimate()
                    .error(R.mipmap.ic_defaut)
                    .placeholder(R.mipmap.ic_defaut)
                    .frame(0)
                    .centerCrop()).load(item.getVideo() + AppConsts.ViDEOEND).into(ivBackground);
        } else {
            Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().dontAnimate()
                    .error(R.mipmap.ic_defaut)
                    .placeholder(R.mipmap.ic_defaut)
                    .frame(0)
                    .centerCrop()).load(item.getItems().get(0).getVideo() + AppConsts.ViDEOEND).into(ivBackground);
        }
        // While the video shows, the background is GONE and the play icon INVISIBLE; when not, the
        // player is INVISIBLE but keeps its size.
        holder.setVisible(R.id.ivVideo, item.isShowVideo());
        holder.setGone(R.id.ivBackground, !item.isShowVideo());
        holder.setVisible(R.id.ivPlay, !item.isShowVideo());

        //设置视频
        LinkedHashMap map = new LinkedHashMap();
        // The source is the bean's own video through the app proxy, under the single label "高清".
        map.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(map, "");
        jzDataSource.looping = true;
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop();

        Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
        ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        // isShowVideo drives both the visibility toggles above and playback, so the host swaps
        // player and still by changing the flag on the bean and rebinding the row.
        if (!item.isShowVideo()) {
            if (JzvdStd.CURRENT_JZVD == ivVideo) {
                JzvdStd.goOnPlayOnPause();
            }
        } else {
            JzvdStd.goOnPlayOnResume();
        }
    }

    //多个视频item
    private void initMultiVideoView(BaseViewHolder holder, AttentionBean item, int columnNum) {
        //设置合拍
        RecyclerView myrecycle = holder.getView(R.id.myrecycle);
        FrameLayout llVideo = holder.getView(R.id.llVideo);//设置父布局 触发点击事件
        // Returning llVideo's onTouchEvent result makes the grid behave as part of llVideo, so a
        // tap anywhere on it performs llVideo's click and reports its id.
        myrecycle.setOnTouchListener((v, event) -> llVideo.onTouchEvent(event));
        // The grid is a square of the screen width less 24 dp, so the cells divide that square by
        // the row and column counts computed below.
        ViewGroup.LayoutParams params = myrecycle.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        params.height = params.width;
        myrecycle.setLayoutParams(params);
        // columnNum is used as the grid's span.
        GridLayoutManager manager = new GridLayoutManager(mContext, columnNum);
        // A new layout manager is set on every bind because the span count changes with geziSum
        // from bean to bean.
        myrecycle.setLayoutManager(manager);
        // The player is sized to the same square as the grid so switching between them keeps the
        // row height stable.
        JzvdStd ivVideo = holder.getView(R.id.ivVideo);
        FrameLayout.LayoutParams jzVideoParams = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();

        jzVideoParams.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        jzVideoParams.height = jzVideoParams.width;
        ivVideo.setLayoutParams(jzVideoParams);
        //网格个数
        List<AttentionBean.Item> list = new ArrayList<>();

        //先填满格子数量 服务器数据是根据索引
        for (int i = 0; i < Integer.parseInt(item.getGeziSum()); i++) {
            // The loop runs geziSum times. geziSum must parse as a non-negative int, or parseInt
            // throws NumberFormatException and the bind fails.
            list.add(new AttentionBean.Item());
        }
        //覆盖实际格子数据
        for (AttentionBean.Item item1 : item.getItems()) {
            // Each item is placed at its sort index, replacing the empty placeholder. For example,
            // geziSum "4" with sorts "0" and "2" gives [item, empty, item, empty]. Every sort must
            // parse and lie in 0..geziSum−1, or parseInt or set throws; two items with the same
            // sort leave the later one.
            list.set(Integer.parseInt(item1.getSort()), item1);
        }
        // The cell adapter receives the full slot list, including empty placeholders, so it can
        // draw empty cells.
        AttentionItemMultiAdapter multiAdapter = new AttentionItemMultiAdapter(R.layout.item_multi_video, list);
        // Row count with the column count from convert: "2" is 1×2 and "3" is 1×3, "4" is 2×2, "6"
        // is 2×3, "8" is 2×4 and "9" is 3×3; any other value gets 2 rows.
        int row = 2;
        if ("2".equals(item.getGeziSum()) || "3".equals(item.getGeziSum())) {
            row = 1;
        } else if ("9".equals(item.getGeziSum())) {
            row = 3;
        }
        multiAdapter.setRowNum(row);
        multiAdapter.setColumnNum(columnNum);
        myrecycle.setAdapter(multiAdapter);

        // When the video shows, both the grid and the play icon become INVISIBLE and keep their
        // space.
        holder.setVisible(R.id.ivVideo, item.isShowVideo());
        holder.setVisible(R.id.myrecycle, !item.isShowVideo());
        holder.setVisible(R.id.ivPlay, !item.isShowVideo());
        //设置视频
        LinkedHashMap map = new LinkedHashMap();
        // The same proxied, looping, first-frame-poster player setup as the other grid shapes.
        map.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(map, "");
        jzDataSource.looping = true;
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop();

        Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
        ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        if (!item.isShowVideo()) {
            if (JzvdStd.CURRENT_JZVD == ivVideo) {
                JzvdStd.goOnPlayOnPause();
            }
        } else {
            JzvdStd.goOnPlayOnResume();
        }
    }

    /**
     * Type 7 layout: two slots, ivTop for sort 0 and ivBottom for sort 1, each showing either a
     * thumbnail or an add placeholder.
     */
    private void initTwoVideoView(BaseViewHolder holder, AttentionBean item) {
        //2两个数布局
        FrameLayout fl = holder.getView(R.id.flVideo);
        LinearLayout.LayoutParams flLayoutParams = (LinearLayout.LayoutParams) fl.getLayoutParams();
        flLayoutParams.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        flLayoutParams.height = flLayoutParams.width;
        fl.setLayoutParams(flLayoutParams);
        QMUIRadiusImageView ivTop = holder.getView(R.id.ivTop);
        QMUIRadiusImageView ivBottom = holder.getView(R.id.ivBottom);

        // The slot list is rebuilt by sort as in initMultiVideoView. geziSum must be at least 2
        // here, or the get(1) below throws IndexOutOfBoundsException.
        List<AttentionBean.Item> list = new ArrayList<>();
        //先填满格子数量
        for (int i = 0; i < Integer.parseInt(item.getGeziSum()); i++) {
            list.add(new AttentionBean.Item());
        }
        //覆盖实际格子数据
        for (AttentionBean.Item item1 : item.getItems()) {
            list.set(Integer.parseInt(item1.getSort()), item1);
        }
        //2个排序0--1
        if (StringUtil.isEmpty(list.get(0).getVideo())) {
            //第1个图
            holder.getView(R.id.ivTop).setVisibility(View.GONE);
            //第1个图添加按钮
            holder.getView(R.id.rlTopAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ivTop).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlTopAdd).setVisibility(View.GONE);
            // initImg loads the first frame of the slot's video into the thumbnail.
            initImg(list.get(0).getVideo(), ivTop);
        }

        if (StringUtil.isEmpty(list.get(1).getVideo())) {
            //第2个图
            holder.getView(R.id.ivBottom).setVisibility(View.GONE);
            //第2个图添加按钮
            holder.getView(R.id.rlBottomAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ivBottom).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlBottomAdd).setVisibility(View.GONE);
            initImg(list.get(1).getVideo(), ivBottom);
        }
        // The player takes the full square so it can cover the two-slot grid when the video shows.
        JzvdStd ivVideo = holder.getView(R.id.ivVideo);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        params.height = params.width;


        ivVideo.setLayoutParams(params);
        holder.setVisible(R.id.ivVideo, item.isShowVideo());
        // While the video shows, the whole two-slot container llTwoVideo is GONE rather than
        // merely INVISIBLE.
        holder.setGone(R.id.llTwoVideo, !item.isShowVideo());
        holder.setVisible(R.id.ivPlay, !item.isShowVideo());
        //设置视频
        LinkedHashMap map = new LinkedHashMap();
        // The player source is the bean's combined video, not any slot's video.
        map.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(map, "");
        jzDataSource.looping = true;
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop();

        Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
        ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        if (!item.isShowVideo()) {
            if (JzvdStd.CURRENT_JZVD == ivVideo) {
                JzvdStd.goOnPlayOnPause();
            }
        } else {
            JzvdStd.goOnPlayOnResume();
        }
    }

    /**
     * Type 8 layout: sort 0 goes to ivTop, sort 1 to ivLeft and sort 2 to ivRight.
     */
    private void initThreeTopVideoView(BaseViewHolder holder, AttentionBean item) {
        //3三个数布局  主+上左右
        FrameLayout fl = holder.getView(R.id.flVideo);
        LinearLayout.LayoutParams flLayoutParams = (LinearLayout.LayoutParams) fl.getLayoutParams();
        flLayoutParams.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        flLayoutParams.height = flLayoutParams.width;
        fl.setLayoutParams(flLayoutParams);
        QMUIRadiusImageView ivTop = holder.getView(R.id.ivTop);
        QMUIRadiusImageView ivRight = holder.getView(R.id.ivRight);
        QMUIRadiusImageView ivLeft = holder.getView(R.id.ivLeft);


        List<AttentionBean.Item> list = new ArrayList<>();
        //先填满格子数量
        for (int i = 0; i < Integer.parseInt(item.getGeziSum()); i++) {
            list.add(new AttentionBean.Item());
        }
        //覆盖实际格子数据
        for (AttentionBean.Item item1 : item.getItems()) {
            // Items are placed by sort as in the other shapes; a sort outside the list's range
            // throws.
            list.set(Integer.parseInt(item1.getSort()), item1);
        }
        //多图合拍设置封面
        //3个排序0--2   1左边2右边
        if (StringUtil.isEmpty(list.get(0).getVideo())) {
            //第1个图
            holder.getView(R.id.ivTop).setVisibility(View.GONE);
            //第1个图添加按钮
            holder.getView(R.id.rlTopAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ivTop).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlTopAdd).setVisibility(View.GONE);
            initImg(list.get(0).getVideo(), ivTop);
        }
        // Sort 1 fills the left view, as the note above says.
        if (StringUtil.isEmpty(list.get(1).getVideo())) {
            //第2个图
            holder.getView(R.id.ivLeft).setVisibility(View.GONE);
            //第2个图添加按钮
            holder.getView(R.id.rlLeftAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ivLeft).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlLeftAdd).setVisibility(View.GONE);
            initImg(list.get(1).getVideo(), ivLeft);
        }

        // Sort 2 fills the right view.
        if (StringUtil.isEmpty(list.get(2).getVideo())) {
            //第3个图
            holder.getView(R.id.ivRight).setVisibility(View.GONE);
            //第3个图添加按钮
            holder.getView(R.id.rlRightAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ivRight).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlRightAdd).setVisibility(View.GONE);
            initImg(list.get(2).getVideo(), ivRight);
        }


        JzvdStd ivVideo = holder.getView(R.id.ivVideo);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        params.height = params.width;
        ivVideo.setLayoutParams(params);
        holder.setVisible(R.id.ivVideo, item.isShowVideo());
        // llThreeTopVideo is GONE while the video shows, and shown with the play icon otherwise.
        holder.setGone(R.id.llThreeTopVideo, !item.isShowVideo());
        holder.setVisible(R.id.ivPlay, !item.isShowVideo());
        //设置视频
        LinkedHashMap map = new LinkedHashMap();
        // The same proxied, looping player setup as the other shapes.
        map.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(map, "");
        jzDataSource.looping = true;
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop();

        Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
        ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        if (!item.isShowVideo()) {
            if (JzvdStd.CURRENT_JZVD == ivVideo) {
                JzvdStd.goOnPlayOnPause();
            }
        } else {
            JzvdStd.goOnPlayOnResume();
        }
    }

    /**
     * Type 9 layout: sort 0 goes to ivTop, sort 1 to ivBottom and sort 2 to ivRight.
     */
    private void initThreeLeftVideoView(BaseViewHolder holder, AttentionBean item) {
        //3三个数布局2
        FrameLayout fl = holder.getView(R.id.flVideo);
        LinearLayout.LayoutParams flLayoutParams = (LinearLayout.LayoutParams) fl.getLayoutParams();
        flLayoutParams.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        flLayoutParams.height = flLayoutParams.width;
        fl.setLayoutParams(flLayoutParams);
        QMUIRadiusImageView ivTop = holder.getView(R.id.ivTop);
        QMUIRadiusImageView ivBottom = holder.getView(R.id.ivBottom);
        QMUIRadiusImageView ivRight = holder.getView(R.id.ivRight);


        List<AttentionBean.Item> list = new ArrayList<>();
        //先填满格子数量
        for (int i = 0; i < Integer.parseInt(item.getGeziSum()); i++) {
            list.add(new AttentionBean.Item());
        }
        //覆盖实际格子数据
        for (AttentionBean.Item item1 : item.getItems()) {
            // Same sort-indexed placement; the precondition on sort values is as in the other
            // shapes.
            list.set(Integer.parseInt(item1.getSort()), item1);
        }
        //多图合拍设置封面
        //3个排序0--2   1下边2右边
        if (StringUtil.isEmpty(list.get(0).getVideo())) {
            //第1个图
            holder.getView(R.id.ivTop).setVisibility(View.GONE);
            //第1个图添加按钮
            holder.getView(R.id.rlTopAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ivTop).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlTopAdd).setVisibility(View.GONE);
            initImg(list.get(0).getVideo(), ivTop);
        }
        // Sort 1 fills the bottom view in this shape, where the type 8 layout uses its left view.
        if (StringUtil.isEmpty(list.get(1).getVideo())) {
            //第2个图
            holder.getView(R.id.ivBottom).setVisibility(View.GONE);
            //第2个图添加按钮
            holder.getView(R.id.rlBottomAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ivBottom).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlBottomAdd).setVisibility(View.GONE);
            initImg(list.get(1).getVideo(), ivBottom);
        }

        if (StringUtil.isEmpty(list.get(2).getVideo())) {
            //第3个图
            holder.getView(R.id.ivRight).setVisibility(View.GONE);
            //第3个图添加按钮
            holder.getView(R.id.rlRightAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ivRight).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlRightAdd).setVisibility(View.GONE);
            initImg(list.get(2).getVideo(), ivRight);
        }


        JzvdStd ivVideo = holder.getView(R.id.ivVideo);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        params.height = params.width;
        ivVideo.setLayoutParams(params);
        holder.setVisible(R.id.ivVideo, item.isShowVideo());
        // llThreeVideo is the container registered for clicks in convert and is GONE while the
        // video plays.
        holder.setGone(R.id.llThreeVideo, !item.isShowVideo());
        holder.setVisible(R.id.ivPlay, !item.isShowVideo());
        //设置视频
        LinkedHashMap map = new LinkedHashMap();
        // The same proxied, looping player setup as the other shapes.
        map.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(map, "");
        jzDataSource.looping = true;
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop();

        Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
        ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        if (!item.isShowVideo()) {
            if (JzvdStd.CURRENT_JZVD == ivVideo) {
                JzvdStd.goOnPlayOnPause();
            }
        } else {
            JzvdStd.goOnPlayOnResume();
        }
    }

    /**
     * Type 3 layout: five views, where slots map to views out of numeric order: sort 0 to ivOne, 2
     * to ivTwo, 3 to ivThree, 1 to ivFour and 4 to ivFive.
     */
    private void initFiveVideoView(BaseViewHolder holder, AttentionBean item) {
        //5五个数布局
        LinearLayout ll = holder.getView(R.id.llFiveVideo);
        // The cast requires llFiveVideo's parent to be a FrameLayout; the container is squared at
        // the screen width less 24 dp.
        FrameLayout.LayoutParams llLayoutParams = (FrameLayout.LayoutParams) ll.getLayoutParams();
        llLayoutParams.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        llLayoutParams.height = llLayoutParams.width;
        ll.setLayoutParams(llLayoutParams);

        QMUIRadiusImageView ivOne = holder.getView(R.id.ivOne);
        QMUIRadiusImageView ivTwo = holder.getView(R.id.ivTwo);
        QMUIRadiusImageView ivThree = holder.getView(R.id.ivThree);
        QMUIRadiusImageView ivFour = holder.getView(R.id.ivFour);
        QMUIRadiusImageView ivFive = holder.getView(R.id.ivFive);


        List<AttentionBean.Item> list = new ArrayList<>();
        //先填满格子数量
        for (int i = 0; i < Integer.parseInt(item.getGeziSum()); i++) {
            list.add(new AttentionBean.Item());
        }
        //覆盖实际格子数据
        for (AttentionBean.Item item1 : item.getItems()) {
            // Same sort-indexed placement; any sort outside 0..geziSum−1 throws.
            list.set(Integer.parseInt(item1.getSort()), item1);
        }
        //5个排序0--4
        if (StringUtil.isEmpty(list.get(0).getVideo())) {
            //第1个图
            holder.getView(R.id.rlOneThumb).setVisibility(View.GONE);
            //第1个图添加按钮
            holder.getView(R.id.rlOneAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rlOneThumb).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlOneAdd).setVisibility(View.GONE);
            initImg(list.get(0).getVideo(), ivOne);
        }

        // The second view shows sort 2, not sort 1.
        if (StringUtil.isEmpty(list.get(2).getVideo())) {
            //第2个图
            holder.getView(R.id.rlTwoThumb).setVisibility(View.GONE);
            //第2个图添加按钮
            holder.getView(R.id.rlTwoAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rlTwoThumb).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlTwoAdd).setVisibility(View.GONE);
            initImg(list.get(2).getVideo(), ivTwo);
        }

        if (StringUtil.isEmpty(list.get(3).getVideo())) {
            //第3个图
            holder.getView(R.id.rlThreeThumb).setVisibility(View.GONE);
            //第3个图添加按钮
            holder.getView(R.id.rlThreeAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rlThreeThumb).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlThreeAdd).setVisibility(View.GONE);
            initImg(list.get(3).getVideo(), ivThree);
        }

        // Sort 1 is shown in the fourth view; a change to the layout's view order must keep this
        // mapping in step.
        if (StringUtil.isEmpty(list.get(1).getVideo())) {
            //第4个图
            holder.getView(R.id.rlFourThumb).setVisibility(View.GONE);
            //第4个图添加按钮
            holder.getView(R.id.rlFourAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rlFourThumb).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlFourAdd).setVisibility(View.GONE);
            initImg(list.get(1).getVideo(), ivFour);
        }

        if (StringUtil.isEmpty(list.get(4).getVideo())) {
            //第5个图
            holder.getView(R.id.rlFiveThumb).setVisibility(View.GONE);
            //第5个图添加按钮
            holder.getView(R.id.rlFiveAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rlFiveThumb).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlFiveAdd).setVisibility(View.GONE);
            initImg(list.get(4).getVideo(), ivFive);
        }

        JzvdStd ivVideo = holder.getView(R.id.ivVideo);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        params.height = params.width;
        ivVideo.setLayoutParams(params);
        holder.setVisible(R.id.ivVideo, item.isShowVideo());
        // llFiveVideo is GONE while the video shows, and the player takes its square.
        holder.setGone(R.id.llFiveVideo, !item.isShowVideo());
        holder.setVisible(R.id.ivPlay, !item.isShowVideo());
        //设置视频
        LinkedHashMap map = new LinkedHashMap();
        // The same proxied, looping player setup as the other shapes.
        map.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(map, "");
        jzDataSource.looping = true;
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop();

        Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
        ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        if (!item.isShowVideo()) {
            if (JzvdStd.CURRENT_JZVD == ivVideo) {
                JzvdStd.goOnPlayOnPause();
            }
        } else {
            JzvdStd.goOnPlayOnResume();
        }
    }

    /**
     * Type 4 layout: seven views filled in sort order, sort 0 through 6 going to ivOne through
     * ivSeven, with ivSex holding sort 5.
     */
    private void initSevenVideoView(BaseViewHolder holder, AttentionBean item) {
        //7布局
        LinearLayout ll = holder.getView(R.id.llSevenVideo);
        // The cast requires llSevenVideo's parent to be a FrameLayout; the container is squared at
        // the screen width less 24 dp.
        FrameLayout.LayoutParams llLayoutParams = (FrameLayout.LayoutParams) ll.getLayoutParams();
        llLayoutParams.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        llLayoutParams.height = llLayoutParams.width;
        ll.setLayoutParams(llLayoutParams);

        QMUIRadiusImageView ivOne = holder.getView(R.id.ivOne);
        QMUIRadiusImageView ivTwo = holder.getView(R.id.ivTwo);
        QMUIRadiusImageView ivThree = holder.getView(R.id.ivThree);
        QMUIRadiusImageView ivFour = holder.getView(R.id.ivFour);
        QMUIRadiusImageView ivFive = holder.getView(R.id.ivFive);
        QMUIRadiusImageView ivSex = holder.getView(R.id.ivSex);
        QMUIRadiusImageView ivSeven = holder.getView(R.id.ivSeven);


        List<AttentionBean.Item> list = new ArrayList<>();
        //先填满格子数量
        for (int i = 0; i < Integer.parseInt(item.getGeziSum()); i++) {
            list.add(new AttentionBean.Item());
        }
        //覆盖实际格子数据
        for (AttentionBean.Item item1 : item.getItems()) {
            // Same sort-indexed placement as the other shapes.
            list.set(Integer.parseInt(item1.getSort()), item1);
        }
        //7个排序0--6
        if (StringUtil.isEmpty(list.get(0).getVideo())) {
            //第一个图
            holder.getView(R.id.rlOneThumb).setVisibility(View.GONE);
            //第一个图添加按钮
            holder.getView(R.id.rlOneAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rlOneThumb).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlOneAdd).setVisibility(View.GONE);
            initImg(list.get(0).getVideo(), ivOne);
        }

        if (StringUtil.isEmpty(list.get(1).getVideo())) {
            //第二个图
            holder.getView(R.id.rlTwoThumb).setVisibility(View.GONE);
            //第二个图添加按钮
            holder.getView(R.id.rlTwoAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rlTwoThumb).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlTwoAdd).setVisibility(View.GONE);
            initImg(list.get(1).getVideo(), ivTwo);
        }

        if (StringUtil.isEmpty(list.get(2).getVideo())) {
            //第三个图
            holder.getView(R.id.rlThreeThumb).setVisibility(View.GONE);
            //第三个图添加按钮
            holder.getView(R.id.rlThreeAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rlThreeThumb).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlThreeAdd).setVisibility(View.GONE);
            initImg(list.get(2).getVideo(), ivThree);
        }

        if (StringUtil.isEmpty(list.get(3).getVideo())) {
            //第四个图
            holder.getView(R.id.rlFourThumb).setVisibility(View.GONE);
            //第四个图添加按钮
            holder.getView(R.id.rlFourAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rlFourThumb).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlFourAdd).setVisibility(View.GONE);
            initImg(list.get(3).getVideo(), ivFour);
        }

        if (StringUtil.isEmpty(list.get(4).getVideo())) {
            //第五个图
            holder.getView(R.id.rlFiveThumb).setVisibility(View.GONE);
            //第五个图添加按钮
            holder.getView(R.id.rlFiveAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rlFiveThumb).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlFiveAdd).setVisibility(View.GONE);
            initImg(list.get(4).getVideo(), ivFive);
        }

        // Sort 5 uses the views named rlSexThumb, rlSexAdd and ivSex.
        if (StringUtil.isEmpty(list.get(5).getVideo())) {
            //第6个图
            holder.getView(R.id.rlSexThumb).setVisibility(View.GONE);
            //第6个图添加按钮
            holder.getView(R.id.rlSexAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rlSexThumb).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlSexAdd).setVisibility(View.GONE);
            initImg(list.get(5).getVideo(), ivSex);
        }

        if (StringUtil.isEmpty(list.get(6).getVideo())) {
            //第7个图
            holder.getView(R.id.rlSevenThumb).setVisibility(View.GONE);
            //第7个图添加按钮
            holder.getView(R.id.rlSevenAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rlSevenThumb).setVisibility(View.VISIBLE);
            holder.getView(R.id.rlSevenAdd).setVisibility(View.GONE);
            initImg(list.get(6).getVideo(), ivSeven);
        }


        JzvdStd ivVideo = holder.getView(R.id.ivVideo);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        params.height = params.width;
        ivVideo.setLayoutParams(params);
        holder.setVisible(R.id.ivVideo, item.isShowVideo());
        // llSevenVideo is GONE while the video shows.
        holder.setGone(R.id.llSevenVideo, !item.isShowVideo());
        holder.setVisible(R.id.ivPlay, !item.isShowVideo());
        //设置视频
        LinkedHashMap map = new LinkedHashMap();
        // The same proxied, looping player setup as the other shapes.
        map.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(map, "");
        jzDataSource.looping = true;
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop();

        Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
        ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        if (!item.isShowVideo()) {
            if (JzvdStd.CURRENT_JZVD == ivVideo) {
                JzvdStd.goOnPlayOnPause();
            }
        } else {
            JzvdStd.goOnPlayOnResume();
        }
    }

    /**
     * Loads the first frame of a slot's video into a thumbnail view, with the URL formed as the
     * video address plus AppConsts.ViDEOEND and the default image while loading or on error. Like
     * the player posters, it resets the default options on mContext's request manager.
     */
    private void initImg(String url, QMUIRadiusImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop();

        Glide.with(mContext).setDefaultRequestOptions(requestOptions)
                .load(url + AppConsts.ViDEOEND).into(imageView);
    }
}
