/*
 * Binds each collaborative video post into a RecyclerView row, choosing one of seven layouts by
 * the item type that HePaiBean reports. convert first fills the parts every layout shares: author
 * line, counters, follow and join buttons, like and collect icons, participant avatars and
 * hashtag-linked text. It then switches on the item type to one layout method. Each layout method
 * sizes a square area from the screen width and places the post's clips into slots by their sort
 * index, showing a first-frame thumbnail or an add placeholder in each. It then sets up one
 * looping JzvdStd player, whose visibility and pause/resume follow the item's isShowVideo flag.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.bean.HuaTiItemBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaTopicFra;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HePaiAdapter extends BaseMultiItemQuickAdapter<HePaiBean, BaseViewHolder> {

    /**
     * Takes the list the base adapter will bind. Each HePaiBean must report an item type from 1 to
     * 7, because only those are registered here and handled by the switch in convert.
     */
    public HePaiAdapter(List<HePaiBean> data) {
        super(data);
        // Type 1 is a single video, 2 a grid sized by geziSum, and 3 to 7 fixed five, seven, two,
        // three-top and three-left arrangements; the switch in convert calls the matching init
        // method for each.
        addItemType(1, R.layout.item_he_pai_single);
        addItemType(2, R.layout.item_he_pai_multi);
        addItemType(3, R.layout.item_he_pai_five);
        addItemType(4, R.layout.item_he_pai_seven);
        addItemType(5, R.layout.item_he_pai_two);
        addItemType(6, R.layout.item_he_pai_three_top);
        addItemType(7, R.layout.item_he_pai_three_left);

    }

    /**
     * Called by the base adapter for every bound row, including recycled ones. Every view state is
     * set in both branches here so that a recycled holder does not keep the previous post's
     * labels, icons or visibility.
     */
    @Override
    protected void convert(BaseViewHolder helper, HePaiBean item) {
        // The collection count falls back to "0" when empty, and the other counters are shown as
        // given. The ids passed to addOnClickListener are forwarded to the owning screen's
        // child-click handler instead of being handled in this adapter. The base holder's setGone
        // shows a view when its flag is true and removes it when false, so the follow button
        // appears only when ifAuthor is "0".
        helper.setText(R.id.tvName, item.getNickname())//
                .setText(R.id.tvTime, item.getCreateDate())//
                .setText(R.id.tvContent, item.getContent())//
                .setText(R.id.tvZanNum, item.getDianzanNum())
                .setText(R.id.tvGuanZhuNum, StringUtil.isEmpty(item.getCollectionNum()) ? "0" : item.getCollectionNum())
                .setText(R.id.tvPlNum, item.getPinglunNum())//
                .setText(R.id.tvZhuanFa, item.getZhuanfa())
                .setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvPlName, item.getPinglunNickname() + ": ")
                .setText(R.id.tvPl, item.getPinglunContent())//
                .setVisible(R.id.ivVip, "1".equals(item.getIfVip()))//
                .setGone(R.id.tvFocus, "0".equals(item.getIfAuthor()))//
                .addOnClickListener(R.id.tvFocus, R.id.btnJoin, R.id.llZan, R.id.llZhuanFa, R.id.llCollect
                        , R.id.ivPause, R.id.ivAvatar, R.id.ivYuePu);
        // The score icon is shown only when the post has a non-empty yuepu value and is removed
        // otherwise.
        helper.setGone(R.id.ivYuePu, !StringUtil.isEmpty(item.getYuepu()));

        // The latest-comment block is shown only when a commenter nickname exists, so an empty
        // nickname never produces a lone ": " prefix.
        helper.setGone(R.id.llPl, !StringUtil.isEmpty(item.getPinglunNickname()));

        // Topic list for this row only, captured by the link click listener below; it stays empty
        // when huatiInfo is empty, which makes every hashtag tap a no-op.
        ArrayList<HuaTiItemBean> huaTiItemBeanArrayList = new ArrayList<>();
        if (!StringUtil.isEmpty(item.getHuatiInfo())) {
            // huatiInfo holds a JSON array of topic objects; Gson parses it on every bind, and
            // text that is not such an array makes Gson throw during binding.
            huaTiItemBeanArrayList.addAll(new Gson().fromJson(item.getHuatiInfo(), new TypeToken<ArrayList<HuaTiItemBean>>() {
            }.getType()));
        }

        // Mode and color are applied on every bind, because the holder may be reused and the view
        // is expected to render hashtags in blue every time.
        AutoLinkTextView altContent = helper.getView(R.id.altContent);
        altContent.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG);//添加话题链接模式
        altContent.setHashtagModeColor(Color.parseColor("#2B94FF"));//设置话题模式的文本颜色
        // Empty content removes the linked text view entirely rather than leaving a blank line;
        // non-empty content makes it visible again for recycled rows.
        if (StringUtil.isEmpty(item.getContent())) {
            altContent.setVisibility(View.GONE);
        } else {
            altContent.setVisibility(View.VISIBLE);
            altContent.setAutoLinkText(item.getContent());
        }
        //设置监听 区分点击的内容
        altContent.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            // Matches the tapped hashtag to a topic by substring: the first topic, in JSON order,
            // whose name is contained in matchedText wins. For example, with topics "A" then "AB",
            // tapping a tag containing "AB" opens "A", because "A" is checked first and is also
            // contained.
            @Override
            public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                //当前没有话题id集合，不匹配。
                if (ListUtil.isEmpty(huaTiItemBeanArrayList)) {
                    // No topics parsed for this post, so there is nothing to match against.
                    return;
                }
                //遍历本地的话题集合 取出标题及id，与matchedText匹配
                String id = "", title = "";
                // id and title start empty, so if no topic name is found in the tapped text the
                // check below skips navigation.
                for (HuaTiItemBean huaTiItemBean : huaTiItemBeanArrayList) {
                    if (matchedText.contains(huaTiItemBean.huatiName)) {
                        id = huaTiItemBean.huatiId;
                        title = huaTiItemBean.huatiName;
                        break;
                    }
                }

                // Opens the topic screen only when both fields are non-empty; the bundle keys "id"
                // and "title" are what DaKaTopicFra reads.
                if (!StringUtil.isEmpty(id) && !StringUtil.isEmpty(title)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("title", title);
                    ActivitySwitcher.startFragment(mContext, DaKaTopicFra.class, bundle);
                }
            }
        });

        // Avatar is loaded through the shared circle-crop helper into ivAvatar, which is also
        // registered above as a clickable child.
        GlideUtils.loaderCircle(item.getHeadimg(), helper.getView(R.id.ivAvatar));

        // Same condition as the comment block above, so the comment text and its container appear
        // and disappear together.
        helper.setGone(R.id.tvPl, !StringUtil.isEmpty(item.getPinglunNickname()));

        // Only "1" counts as following; any other value, including null, shows the red follow
        // prompt.
        if ("1".equals(item.getIfGuanzhu())) {
            helper.setText(R.id.tvFocus, "已关注");
            helper.setTextColor(R.id.tvFocus, Color.parseColor("#333333"));
        } else {
            helper.setText(R.id.tvFocus, "+关注");
            helper.setTextColor(R.id.tvFocus, Color.parseColor("#FF1F34"));
        }

        //参与按钮
        Button btnJoin = helper.getView(R.id.btnJoin);

        // The join label has four outcomes. The author always sees "我要参与". For other users, if
        // hepaiIfAudit is "1", audit state "0" gives "申请中", "1" gives "我要参与", and anything else
        // gives "申请参与". If hepaiIfAudit is not "1", the label is "我要参与".
        if ("1".equals(item.getIfAuthor())) {//自己的作品  显示 我要参与
            btnJoin.setText("我要参与");
        } else {
            //需要权限，控制状态
            if ("1".equals(item.getHepaiIfAudit())) {
                //判断申请状态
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
        //点赞状态，

        ImageView ivZan = helper.getView(R.id.ivZan);
        // Like icon is the filled image only for "1"; every other value, including null, shows the
        // empty one.
        if ("1".equals(item.getIfDianzan())) {
            ivZan.setImageResource(R.mipmap.zan_y_img);
        } else {
            ivZan.setImageResource(R.mipmap.zan_n_img);
        }

        //收藏状态
        ImageView ivCollect = helper.getView(R.id.ivCollect);
        // Collect icon follows the same rule: the filled image only when ifCollection is "1".
        if ("1".equals(item.getIfCollection())) {
            ivCollect.setImageResource(R.mipmap.sc_y_img);
        } else {
            ivCollect.setImageResource(R.mipmap.sc_n_img);
        }

        //头像横向
        List<HePaiBean.HepaiPeopleBean> hepaiPeople = item.getHepaiPeople();
        // A new horizontal layout manager and a new avatar adapter are created on each bind, so
        // the inner list always reflects this row's participants and never the list of a recycled
        // row.
        RecyclerView headRecyclerView = (RecyclerView) helper.getView(R.id.headRecyclerView);
        headRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        ItemImageViewAdapter headAdapter = new ItemImageViewAdapter(R.layout.item_image_adapter, hepaiPeople);
        headRecyclerView.setAdapter(headAdapter);
        // The count is concatenated as given, so a null count renders as the text "null" before
        // the suffix.
        helper.setText(R.id.tvJoinNum, item.getHepaiPeopleNum() + "人已参与");

        // Column count is used only by the grid type; it stays 1 for any geziSum not listed below.
        int columnNum = 1;//列
        switch (item.getItemType()) {
            case 1://1---单视频
                initSingleVideo(helper, item);
                // The single-video container is registered for clicks, so the screen receives taps
                // on the whole video square.
                helper.addOnClickListener(R.id.flVideo);
                break;
            case 2://2---多视频

                // Maps slot count to columns: "2" and "4" give 2, "3", "6" and "9" give 3, "8"
                // gives 4. Together with the row rule in initMultiVideoView, "4" becomes a 2x2
                // grid, "6" becomes 3x2, "8" becomes 4x2 and "9" becomes 3x3.
                String geziSum = item.getGeziSum();
                if ("2".equals(geziSum) || "4".equals(geziSum)) {
                    columnNum = 2;
                } else if ("3".equals(geziSum) || "6".equals(geziSum) || "9".equals(geziSum)) {
                    columnNum = 3;
                } else if ("8".equals(geziSum)) {
                    columnNum = 4;
                }
                // The grid's container is registered for clicks; the grid itself forwards its
                // touches to this container in initMultiVideoView.
                helper.addOnClickListener(R.id.llVideo);
                initMultiVideoView(helper, item, columnNum);
                break;
            // Types 3 to 7 each register their own slot container id, because each layout names
            // its clickable area differently.
            case 3:
                helper.addOnClickListener(R.id.llFiveVideo);
                initFiveVideoView(helper, item);
                break;
            case 4:
                helper.addOnClickListener(R.id.llSevenVideo);
                initSevenVideoView(helper, item);
                break;
            case 5:
                helper.addOnClickListener(R.id.llTwoVideo);
                initTwoVideoView(helper, item);
                break;
            case 6:
                helper.addOnClickListener(R.id.llThreeTopVideo);
                initThreeTopVideoView(helper, item);
                break;
            case 7:
                helper.addOnClickListener(R.id.llThreeVideo);
                initThreeLeftVideoView(helper, item);
                break;
            // Unregistered types keep only the shared bindings from above and get no video area
            // set up.
            default:
                break;


        }
    }

    /**
     * Builds the single-video row: a square frame equal to the screen width minus 24dp, a
     * background thumbnail, and a looping player over the same square.
     */
    private void initSingleVideo(BaseViewHolder helper, HePaiBean item) {
        FrameLayout flVideo = helper.getView(R.id.flVideo);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) flVideo.getLayoutParams();
        // Square sizing, for example with a 1080px screen and 24dp at 3x density (72px): width and
        // height both become 1008px. The frame's parent must be a LinearLayout or the cast fails.
        layoutParams1.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        layoutParams1.height = layoutParams1.width;
        flVideo.setLayoutParams(layoutParams1);

        JzvdStd ivVideo = helper.getView(R.id.ivVideo);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();
        // The player gets the same square so it exactly covers the thumbnail when it is shown
        // instead.
        layoutParams.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        layoutParams.height = layoutParams.width;
        ivVideo.setLayoutParams(layoutParams);


        QMUIRadiusImageView ivBackground = helper.getView(R.id.ivBackground);

        // With no clips the background comes from the post's own video; otherwise from the first
        // clip in list order, not the clip with sort "0". A null clip list would throw here.
        if (item.getItems().size() == 0) {
            // frame(0) asks Glide to decode the frame at time zero from the video URL, with the
            // AppConsts suffix appended, and to show the default image while loading and on
            // failure.
            Glide.with(mContext)
                    .setDefaultRequestOptions(new RequestOptions()
                    .dontAnimate()
                    .error(R.mipmap.ic_defaut)
                    .placeholder(R.mipmap.ic_defaut)
                    .frame(0)
                    .centerCrop()
            ).load(item.getVideo() + AppConsts.ViDEOEND).into(ivBackground);
        } else {
            Glide.with(mContext)
                    .setDefaultRequestOptions(new RequestOptions()
                    .dontAnimate()
                    .error(R.mipmap.ic_defaut)
                    .placeholder(R.mipmap.ic_defaut)
                    .frame(0)
                    .centerCrop()
            ).load(item.getItems().get(0).getVideo() + AppConsts.ViDEOEND).into(ivBackground);
        }

        // The player uses setVisible, so when hidden it keeps its space; the background is removed
        // entirely. One of the two is always showing.
        helper.setVisible(R.id.ivVideo, item.isShowVideo());
        helper.setGone(R.id.ivBackground, !item.isShowVideo());
        helper.setVisible(R.id.ivPlay, !item.isShowVideo());

        // The player source has one entry labelled "高清" whose URL comes from the app's proxy, so
        // playback goes through the proxy's URL rather than the raw address.
        LinkedHashMap videos = new LinkedHashMap();
        videos.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(videos, "");
        // Looping makes the played clip restart at its end instead of stopping.
        jzDataSource.looping = true;
        // The poster inside the player uses the same first-frame load, so the player looks
        // identical to the background before playback starts.
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop()
        ).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
        // setUp binds the new source on every bind, replacing any clip a recycled holder's player
        // held before.
        ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        // The display type is a static JzvdStd setting, so calling it here affects every player in
        // the app, not only this row.
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);

        // goOnPlayOnPause and goOnPlayOnResume are static and act on the player JzvdStd tracks as
        // current, so this row's isShowVideo flag pauses or resumes whichever video is current.
        if (!item.isShowVideo()) {//不显示视频时，暂停播放
            JzvdStd.goOnPlayOnPause();
        } else {//显示视频时，恢复播放
            JzvdStd.goOnPlayOnResume();
        }
    }

    /**
     * Builds the grid row: a square RecyclerView with columnNum columns filled from a slot list of
     * geziSum cells, and a looping player over the same square.
     */
    private void initMultiVideoView(BaseViewHolder helper, HePaiBean item, int columnNum) {
        RecyclerView myrecycle = helper.getView(R.id.myrecycle);
        FrameLayout llVideo = helper.getView(R.id.llVideo);
        // Touches on the grid are passed to the container's own onTouchEvent, and its return value
        // is returned, so a tap on any cell triggers the container's click registered in convert.
        myrecycle.setOnTouchListener((v, event) -> llVideo.onTouchEvent(event));

        ViewGroup.LayoutParams layoutParams = myrecycle.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        layoutParams.height = layoutParams.width;
        myrecycle.setLayoutParams(layoutParams);


        // The grid manager is recreated per bind because the column count depends on this row's
        // geziSum.
        myrecycle.setLayoutManager(new GridLayoutManager(mContext, columnNum));


        JzvdStd ivVideo = helper.getView(R.id.ivVideo);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();
        layoutParams1.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        layoutParams1.height = layoutParams1.width;
        ivVideo.setLayoutParams(layoutParams1);

        // Slot list: geziSum empty cells, then each clip overwrites the cell at its sort index.
        // For example, geziSum "4" with clips sorted "0" and "2" gives [clip, empty, clip, empty].
        // geziSum must be numeric and each sort must be within 0 to geziSum-1, or parsing or set
        // throws.
        List<HePaiBean.Item> items = new ArrayList<>();
        for (int i = 0; i < Integer.parseInt(item.getGeziSum()); i++) {
            items.add(new HePaiBean.Item());

        }
        for (HePaiBean.Item item1 : item.getItems()) {
            items.set(Integer.parseInt(item1.getSort()), item1);
        }
        HePaiItemMultiAdapter videoAdapter = new HePaiItemMultiAdapter(R.layout.item_multi_video, items);
        // Rows: "2" and "3" are one row, "9" is three rows, and everything else two rows. The cell
        // adapter receives rows and columns to size its cells.
        videoAdapter.setRowNum(("2".equals(item.getGeziSum()) || "3".equals(item.getGeziSum())) ? 1 : "9".equals(item.getGeziSum()) ? 3 : 2);//默认2行
        videoAdapter.setColumnNum(columnNum);

        myrecycle.setAdapter(videoAdapter);


        // Both the player and the grid use setVisible here, so the hidden one stays invisible but
        // keeps its layout space inside the square.
        helper.setVisible(R.id.ivVideo, item.isShowVideo());
        helper.setVisible(R.id.myrecycle, !item.isShowVideo());
        helper.setVisible(R.id.ivPlay, !item.isShowVideo());

        //设置视频相关
        LinkedHashMap videos = new LinkedHashMap();
        // Video setup repeats the single-video path: a proxied "高清" source, looping, a first-frame
        // poster, the static display type, and a static pause or resume.
        videos.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));

        JZDataSource jzDataSource = new JZDataSource(videos, "");
        jzDataSource.looping = true;
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop()
        ).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
        ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);


        if (!item.isShowVideo()) {//不显示视频时，暂停播放
            JzvdStd.goOnPlayOnPause();
        } else {//显示视频时，恢复播放
            JzvdStd.goOnPlayOnResume();
        }
    }


    /**
     * Builds the two-slot row: slot 0 goes to the top image and slot 1 to the bottom one, each
     * replaced by its add placeholder when that slot has no video.
     */
    private void initTwoVideoView(BaseViewHolder helper, HePaiBean item) {

        LinearLayout llTwoVideo = helper.getView(R.id.llTwoVideo);

        //设置视频线性布局宽高
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) llTwoVideo.getLayoutParams();
        // The container's parent must be a FrameLayout for this cast; the container becomes a
        // square equal to the screen width minus 24dp.
        layoutParams2.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        layoutParams2.height = layoutParams2.width;

        llTwoVideo.setLayoutParams(layoutParams2);


        QMUIRadiusImageView ivTop = helper.getView(R.id.ivTop);
        QMUIRadiusImageView ivBottom = helper.getView(R.id.ivBottom);
        JzvdStd ivVideo = helper.getView(R.id.ivVideo);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        layoutParams.height = layoutParams.width;
        ivVideo.setLayoutParams(layoutParams);


        // Same slot list as the grid. geziSum must be at least 2, because both index 0 and index 1
        // are read below.
        List<HePaiBean.Item> items = new ArrayList<>();
        for (int i = 0; i < Integer.parseInt(item.getGeziSum()); i++) {
            items.add(new HePaiBean.Item());
        }
        for (HePaiBean.Item item1 : item.getItems()) {
            items.set(Integer.parseInt(item1.getSort()), item1);
        }

        // An empty slot hides its thumbnail and shows the add placeholder, and a filled slot does
        // the reverse. Both views are set each time so that recycled rows do not keep stale
        // visibility.
        if (StringUtil.isEmpty(items.get(0).getVideo())) {
            helper.getView(R.id.ivTop).setVisibility(View.GONE);
            helper.getView(R.id.rlTopAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivTop).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlTopAdd).setVisibility(View.GONE);
            initImg(items.get(0).getVideo(), ivTop);
        }
        if (StringUtil.isEmpty(items.get(1).getVideo())) {
            helper.getView(R.id.ivBottom).setVisibility(View.GONE);
            helper.getView(R.id.rlBottomAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivBottom).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlBottomAdd).setVisibility(View.GONE);
            initImg(items.get(1).getVideo(), ivBottom);
        }


        // The slot container is removed while the player shows, and the player becomes invisible
        // when the slots show.
        helper.setVisible(R.id.ivVideo, item.isShowVideo());
        helper.setGone(R.id.llTwoVideo, !item.isShowVideo());
        helper.setVisible(R.id.ivPlay, !item.isShowVideo());

        //设置视频相关
        LinkedHashMap videos = new LinkedHashMap();
        // Player setup is the same sequence as in the other layouts, so all layouts play the
        // post's combined video rather than any single slot's clip.
        videos.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(videos, "");
        jzDataSource.looping = true;
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop()
        ).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
        ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);

        if (!item.isShowVideo()) {//不显示视频时，暂停播放
            JzvdStd.goOnPlayOnPause();
        } else {//显示视频时，恢复播放
            JzvdStd.goOnPlayOnResume();
        }
    }

    /**
     * Builds the three-slot layout with one slot on top: slot 0 goes to the top image, slot 1 to
     * the left and slot 2 to the right, each with an add placeholder when empty.
     */
    private void initThreeTopVideoView(BaseViewHolder helper, HePaiBean item) {

        FrameLayout flVideo = helper.getView(R.id.flVideo);

        //设置视频布局宽高
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) flVideo.getLayoutParams();
        // Here the square is set on the outer frame, which must sit in a LinearLayout; the slot
        // container inside it is only shown or removed.
        layoutParams1.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        layoutParams1.height = layoutParams1.width;
        flVideo.setLayoutParams(layoutParams1);

        QMUIRadiusImageView ivTop = helper.getView(R.id.ivTop);
        QMUIRadiusImageView ivRight = helper.getView(R.id.ivRight);
        QMUIRadiusImageView ivLeft = helper.getView(R.id.ivLeft);
        // geziSum must be at least 3 because indices 0, 1 and 2 are read; clips are placed by sort
        // index as in the grid.
        List<HePaiBean.Item> items = new ArrayList<>();
        for (int i = 0; i < Integer.parseInt(item.getGeziSum()); i++) {
            items.add(new HePaiBean.Item());
        }
        for (HePaiBean.Item item1 : item.getItems()) {
            items.set(Integer.parseInt(item1.getSort()), item1);
        }

        if (StringUtil.isEmpty(items.get(0).getVideo())) {
            helper.getView(R.id.ivTop).setVisibility(View.GONE);
            helper.getView(R.id.rlTopAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivTop).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlTopAdd).setVisibility(View.GONE);
            initImg(items.get(0).getVideo(), ivTop);
        }
        if (StringUtil.isEmpty(items.get(1).getVideo())) {
            helper.getView(R.id.ivLeft).setVisibility(View.GONE);
            helper.getView(R.id.rlLeftAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivLeft).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlLeftAdd).setVisibility(View.GONE);
            initImg(items.get(1).getVideo(), ivLeft);
        }

        if (StringUtil.isEmpty(items.get(2).getVideo())) {
            helper.getView(R.id.ivRight).setVisibility(View.GONE);
            helper.getView(R.id.rlRightAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivRight).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlRightAdd).setVisibility(View.GONE);
            initImg(items.get(2).getVideo(), ivRight);
        }
        // The player is given the same square so it covers the slot area when visible.
        JzvdStd ivVideo = helper.getView(R.id.ivVideo);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        layoutParams.height = layoutParams.width;
        ivVideo.setLayoutParams(layoutParams);
        helper.setVisible(R.id.ivVideo, item.isShowVideo());
        // llThreeTopVideo is the id registered for clicks in convert for this type, and it is the
        // view removed while the video shows.
        helper.setGone(R.id.llThreeTopVideo, !item.isShowVideo());
        helper.setVisible(R.id.ivPlay, !item.isShowVideo());

        //设置视频相关
        LinkedHashMap videos = new LinkedHashMap();
        videos.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(videos, "");
        jzDataSource.looping = true;
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop()
        ).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
        ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);

        if (!item.isShowVideo()) {//不显示视频时，暂停播放
            JzvdStd.goOnPlayOnPause();
        } else {//显示视频时，恢复播放
            JzvdStd.goOnPlayOnResume();
        }
    }


    /**
     * Builds the three-slot layout with the tall slot on the left: slot 0 goes to ivTop, slot 1 to
     * ivBottom and slot 2 to ivRight, each replaced by an add placeholder when empty.
     */
    private void initThreeLeftVideoView(BaseViewHolder helper, HePaiBean item) {
        FrameLayout flVideo = helper.getView(R.id.flVideo);
        //设置视频布局宽高
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) flVideo.getLayoutParams();
        layoutParams1.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        layoutParams1.height = layoutParams1.width;
        flVideo.setLayoutParams(layoutParams1);

        QMUIRadiusImageView ivTop = helper.getView(R.id.ivTop);
        QMUIRadiusImageView ivBottom = helper.getView(R.id.ivBottom);
        QMUIRadiusImageView ivRight = helper.getView(R.id.ivRight);
        // Slot list as in the other layouts; at least three cells are needed for the reads below.
        List<HePaiBean.Item> items = new ArrayList<>();
        for (int i = 0; i < Integer.parseInt(item.getGeziSum()); i++) {
            items.add(new HePaiBean.Item());
        }
        for (HePaiBean.Item item1 : item.getItems()) {
            items.set(Integer.parseInt(item1.getSort()), item1);
        }
        if (StringUtil.isEmpty(items.get(0).getVideo())) {
            helper.getView(R.id.ivTop).setVisibility(View.GONE);
            helper.getView(R.id.rlTopAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivTop).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlTopAdd).setVisibility(View.GONE);
            initImg(items.get(0).getVideo(), ivTop);
        }
        if (StringUtil.isEmpty(items.get(1).getVideo())) {
            helper.getView(R.id.ivBottom).setVisibility(View.GONE);
            helper.getView(R.id.rlBottomAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivBottom).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlBottomAdd).setVisibility(View.GONE);
            initImg(items.get(1).getVideo(), ivBottom);
        }

        if (StringUtil.isEmpty(items.get(2).getVideo())) {
            helper.getView(R.id.ivRight).setVisibility(View.GONE);
            helper.getView(R.id.rlRightAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivRight).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlRightAdd).setVisibility(View.GONE);
            initImg(items.get(2).getVideo(), ivRight);
        }


        // The player is sized like the outer frame, shown while isShowVideo is true, and replaced
        // by llThreeVideo otherwise.
        JzvdStd ivVideo = helper.getView(R.id.ivVideo);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        layoutParams.height = layoutParams.width;
        ivVideo.setLayoutParams(layoutParams);
        helper.setVisible(R.id.ivVideo, item.isShowVideo());
        helper.setGone(R.id.llThreeVideo, !item.isShowVideo());
        helper.setVisible(R.id.ivPlay, !item.isShowVideo());

        //设置视频相关
        LinkedHashMap videos = new LinkedHashMap();
        // Player setup follows the shared pattern: a proxied looping source, a first-frame poster,
        // and a static pause or resume by isShowVideo.
        videos.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(videos, "");
        jzDataSource.looping = true;
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop()
        ).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
        ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);

        if (!item.isShowVideo()) {//不显示视频时，暂停播放
            JzvdStd.goOnPlayOnPause();
        } else {//显示视频时，恢复播放
            JzvdStd.goOnPlayOnResume();
        }
    }


    /**
     * Builds the five-slot layout. Slots map to views out of order: slot 0 goes to ivOne, slot 1
     * to ivFour, slot 2 to ivTwo, slot 3 to ivThree and slot 4 to ivFive. Reordering these blocks
     * changes which clip appears where.
     */
    private void initFiveVideoView(BaseViewHolder helper, HePaiBean item) {
        LinearLayout llFiveVideo = helper.getView(R.id.llFiveVideo);
        //设置视频线性布局宽高
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) llFiveVideo.getLayoutParams();
        layoutParams2.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        layoutParams2.height = layoutParams2.width;
        llFiveVideo.setLayoutParams(layoutParams2);


        QMUIRadiusImageView ivOne = helper.getView(R.id.ivOne);
        QMUIRadiusImageView ivTwo = helper.getView(R.id.ivTwo);
        QMUIRadiusImageView ivThree = helper.getView(R.id.ivThree);
        QMUIRadiusImageView ivFour = helper.getView(R.id.ivFour);

        QMUIRadiusImageView ivFive = helper.getView(R.id.ivFive);
        // geziSum must be at least 5, because indices 0 to 4 are read.
        List<HePaiBean.Item> items = new ArrayList<>();
        for (int i = 0; i < Integer.parseInt(item.getGeziSum()); i++) {
            items.add(new HePaiBean.Item());
        }
        for (HePaiBean.Item item1 : item.getItems()) {
            items.set(Integer.parseInt(item1.getSort()), item1);
        }

        // Each slot toggles a whole thumbnail block and its add block rather than just the image,
        // so any overlay in the block follows the same visibility.
        if (StringUtil.isEmpty(items.get(0).getVideo())) {
            helper.getView(R.id.rlOneThumb).setVisibility(View.GONE);
            helper.getView(R.id.rlOneAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rlOneThumb).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlOneAdd).setVisibility(View.GONE);
            initImg(items.get(0).getVideo(), ivOne);
        }

        // Slot 2 feeds the "Two" views; the view names do not match the slot indices in this
        // layout.
        if (StringUtil.isEmpty(items.get(2).getVideo())) {
            helper.getView(R.id.rlTwoThumb).setVisibility(View.GONE);
            helper.getView(R.id.rlTwoAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rlTwoThumb).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlTwoAdd).setVisibility(View.GONE);
            initImg(items.get(2).getVideo(), ivTwo);
        }

        if (StringUtil.isEmpty(items.get(3).getVideo())) {
            helper.getView(R.id.rlThreeThumb).setVisibility(View.GONE);
            helper.getView(R.id.rlThreeAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rlThreeThumb).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlThreeAdd).setVisibility(View.GONE);
            initImg(items.get(3).getVideo(), ivThree);
        }
        // Slot 1 feeds the "Four" views, completing the out-of-order mapping.
        if (StringUtil.isEmpty(items.get(1).getVideo())) {
            helper.getView(R.id.rlFourThumb).setVisibility(View.GONE);
            helper.getView(R.id.rlFourAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rlFourThumb).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlFourAdd).setVisibility(View.GONE);
            initImg(items.get(1).getVideo(), ivFour);
        }

        if (StringUtil.isEmpty(items.get(4).getVideo())) {
            helper.getView(R.id.rlFiveThumb).setVisibility(View.GONE);
            helper.getView(R.id.rlFiveAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rlFiveThumb).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlFiveAdd).setVisibility(View.GONE);
            initImg(items.get(4).getVideo(), ivFive);
        }
        // The player is sized to the same square as the five-slot container and replaces it while
        // isShowVideo is true.
        JzvdStd ivVideo = helper.getView(R.id.ivVideo);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        layoutParams.height = layoutParams.width;
        ivVideo.setLayoutParams(layoutParams);
        helper.setVisible(R.id.ivVideo, item.isShowVideo());
        helper.setGone(R.id.llFiveVideo, !item.isShowVideo());
        helper.setVisible(R.id.ivPlay, !item.isShowVideo());

        //设置视频相关
        LinkedHashMap videos = new LinkedHashMap();
        videos.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(videos, "");
        jzDataSource.looping = true;
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop()
        ).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
        ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);

        if (!item.isShowVideo()) {//不显示视频时，暂停播放
            JzvdStd.goOnPlayOnPause();
        } else {//显示视频时，恢复播放
            JzvdStd.goOnPlayOnResume();
        }
    }

    /**
     * Builds the seven-slot layout with a direct mapping: slot 0 to 6 fill ivOne through ivSeven
     * in order, and slot 5 uses the views named Sex.
     */
    private void initSevenVideoView(BaseViewHolder helper, HePaiBean item) {
        LinearLayout llSevenVideo = helper.getView(R.id.llSevenVideo);
        //设置视频线性布局宽高
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) llSevenVideo.getLayoutParams();
        layoutParams2.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        layoutParams2.height = layoutParams2.width;
        llSevenVideo.setLayoutParams(layoutParams2);

        QMUIRadiusImageView ivOne = helper.getView(R.id.ivOne);
        QMUIRadiusImageView ivTwo = helper.getView(R.id.ivTwo);
        QMUIRadiusImageView ivThree = helper.getView(R.id.ivThree);
        QMUIRadiusImageView ivFour = helper.getView(R.id.ivFour);
        QMUIRadiusImageView ivFive = helper.getView(R.id.ivFive);
        QMUIRadiusImageView ivSex = helper.getView(R.id.ivSex);
        QMUIRadiusImageView ivSeven = helper.getView(R.id.ivSeven);
        // geziSum must be at least 7 because indices 0 to 6 are read; clips with a missing sort
        // index leave that cell showing its add block.
        List<HePaiBean.Item> items = new ArrayList<>();
        for (int i = 0; i < Integer.parseInt(item.getGeziSum()); i++) {
            items.add(new HePaiBean.Item());
        }
        for (HePaiBean.Item item1 : item.getItems()) {
            items.set(Integer.parseInt(item1.getSort()), item1);
        }

        if (StringUtil.isEmpty(items.get(0).getVideo())) {
            helper.getView(R.id.rlOneThumb).setVisibility(View.GONE);
            helper.getView(R.id.rlOneAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rlOneThumb).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlOneAdd).setVisibility(View.GONE);
            initImg(items.get(0).getVideo(), ivOne);
        }

        if (StringUtil.isEmpty(items.get(1).getVideo())) {
            helper.getView(R.id.rlTwoThumb).setVisibility(View.GONE);
            helper.getView(R.id.rlTwoAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rlTwoThumb).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlTwoAdd).setVisibility(View.GONE);
            initImg(items.get(1).getVideo(), ivTwo);
        }
        if (StringUtil.isEmpty(items.get(2).getVideo())) {
            helper.getView(R.id.rlThreeThumb).setVisibility(View.GONE);
            helper.getView(R.id.rlThreeAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rlThreeThumb).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlThreeAdd).setVisibility(View.GONE);
            initImg(items.get(2).getVideo(), ivThree);
        }
        if (StringUtil.isEmpty(items.get(3).getVideo())) {
            helper.getView(R.id.rlFourThumb).setVisibility(View.GONE);
            helper.getView(R.id.rlFourAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rlFourThumb).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlFourAdd).setVisibility(View.GONE);
            initImg(items.get(3).getVideo(), ivFour);
        }

        if (StringUtil.isEmpty(items.get(4).getVideo())) {
            helper.getView(R.id.rlFiveThumb).setVisibility(View.GONE);
            helper.getView(R.id.rlFiveAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rlFiveThumb).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlFiveAdd).setVisibility(View.GONE);
            initImg(items.get(4).getVideo(), ivFive);
        }

        // Slot 5 uses the rlSex and ivSex views, spelled as they are in the layout.
        if (StringUtil.isEmpty(items.get(5).getVideo())) {
            helper.getView(R.id.rlSexThumb).setVisibility(View.GONE);
            helper.getView(R.id.rlSexAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rlSexThumb).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlSexAdd).setVisibility(View.GONE);
            initImg(items.get(5).getVideo(), ivSex);
        }

        if (StringUtil.isEmpty(items.get(6).getVideo())) {
            helper.getView(R.id.rlSevenThumb).setVisibility(View.GONE);
            helper.getView(R.id.rlSevenAdd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rlSevenThumb).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlSevenAdd).setVisibility(View.GONE);
            initImg(items.get(6).getVideo(), ivSeven);
        }
        // The player takes the same square as llSevenVideo, and the two swap by isShowVideo
        // exactly as in the other layouts.
        JzvdStd ivVideo = helper.getView(R.id.ivVideo);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) ivVideo.getLayoutParams();
        layoutParams1.width = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24);
        layoutParams1.height = layoutParams1.width;
        ivVideo.setLayoutParams(layoutParams1);
        helper.setVisible(R.id.ivVideo, item.isShowVideo());
        helper.setGone(R.id.llSevenVideo, !item.isShowVideo());
        helper.setVisible(R.id.ivPlay, !item.isShowVideo());

        //设置视频相关
        LinkedHashMap videos = new LinkedHashMap();
        // Player setup matches the other layouts; only the post's own video is played, never an
        // individual slot's clip.
        videos.put("高清", App.getProxy(mContext).getProxyUrl(item.getVideo()));
        JZDataSource jzDataSource = new JZDataSource(videos, "");
        jzDataSource.looping = true;
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .centerCrop()
        ).load(item.getVideo() + AppConsts.ViDEOEND).into(ivVideo.posterImageView);
        ivVideo.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);

        if (!item.isShowVideo()) {//不显示视频时，暂停播放
            JzvdStd.goOnPlayOnPause();
        } else {//显示视频时，恢复播放
            JzvdStd.goOnPlayOnResume();
        }
    }


    //加载视频首帧作为缩略图
    private void initImg(String video, QMUIRadiusImageView imageView) {
        // Slot thumbnails use fitCenter, unlike the centerCrop posters, so a slot shows the whole
        // first frame, possibly letterboxed, with the default image while loading and on failure.
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)
                .frame(0)
                .fitCenter()
        ).load(video + AppConsts.ViDEOEND).into(imageView);
    }
}
