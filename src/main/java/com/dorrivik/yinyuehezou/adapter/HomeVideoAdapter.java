/*
 * Binds each feed entry into the item_home_video row layout for a RecyclerView, with the row's
 * shape chosen by the leixing string "1", "2" or "3". onBindViewHolder works in a fixed order. It
 * sizes a square video area, sets up the looping player and fills the header and follow button. It
 * then builds a "#topic"/"@user" tag list, which showRequestRecord turns into clickable spans,
 * hides every optional section and lets the leixing branch show again what it needs. Taps on row
 * controls and tag spans go to one OnItemClickListener as the bound position plus a type string,
 * so the host must set it before the first tap.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.HuaTiItemBean;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.dorrivik.yinyuehezou.widget.ExpandableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each adapter position maps to one DataListBean in list. Every row uses the same holder type, and
 * its look is chosen during binding from the bean's string fields, not through view types.
 */
public class HomeVideoAdapter extends RecyclerView.Adapter<HomeVideoAdapter.MyHolder> {

    /**
     * Used for inflation, Glide loads, colour and resource lookups, the stored uid and the XPopup
     * menu for as long as the adapter lives.
     */
    private Context context;
    /**
     * The caller's list itself is stored, not a copy. getItemCount and every bind read it
     * directly, so the host must notify the adapter after changing it.
     */
    private List<DataListBean> list;
    /**
     * Receives the row actions. It is read only when a tap fires, so it may be set after
     * construction, but it must be set before the first tap reaches a handler.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Only affects leixing "2" and "3" rows, where true shows imMore. The two-argument constructor
     * leaves it false.
     */
    private boolean isMine = false;

    /**
     * Leaves isMine false, so imMore stays hidden on every row this adapter binds.
     */
    public HomeVideoAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * With isMine true, leixing "2" and "3" rows show imMore, which opens a one-entry popup
     * reported to the listener as "权限".
     */
    public HomeVideoAdapter(Context context, List<DataListBean> list, boolean isMine) {
        this.context = context;
        this.list = list;
        this.isMine = isMine;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout. attachToRoot is false because RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_video, parent, false);
        return new MyHolder(view);
    }

    /**
     * Binding order matters. The reset of optional views must come after the shared parts and
     * before the leixing branch, because each branch only turns on what its row needs and a
     * recycled holder may still show views from an earlier row. The listeners capture position, so
     * each callback reports the index the row had when it was bound. The SuppressLint annotation
     * silences the lint warning about that capture.
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Width is the screen width minus 30dp, and height is set to the same value, so the video
        // area is square. On a 1080px screen at density 3, 30dp is 90px, giving a 990 by 990 box.
        // The same width is later passed to tvContent.initWidth.
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) holder.rlVideo.getLayoutParams();
        int wid = ScreenUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 30);
        relParams.width = wid;
        relParams.height = wid;
        holder.rlVideo.setLayoutParams(relParams);

        // JZDataSource takes a map of labelled URLs; this row offers a single entry under "高清".
        // The URL is the row's video passed through App.getProxy(context).getProxyUrl. Setup runs
        // for every row, even when video is empty and rlVideo ends up hidden.
        LinkedHashMap map = new LinkedHashMap();
        map.put("高清", App.getProxy(context).getProxyUrl(list.get(position).video));
        JZDataSource jzDataSource = new JZDataSource(
                map,
                ""
        );
        // With looping on, the clip restarts at its end instead of stopping.
        jzDataSource.looping = true;
        // The player is set up in SCREEN_NORMAL mode, the mode used while it sits inside the list.
        holder.jzvdStd.setUp(jzDataSource, MyJzvdStd.SCREEN_NORMAL);

        // The same image address, the video URL with AppConsts.ViDEOEND appended, feeds both
        // imGaosi and the player's own poster view. This way the row shows a still before playback
        // starts.
        GlideUtil.setImag(context, list.get(position).video + AppConsts.ViDEOEND, holder.imGaosi);
        GlideUtil.setImag(holder.jzvdStd.getContext(), list.get(position).video + AppConsts.ViDEOEND, holder.jzvdStd.posterImageView);

        // Avatar, nickname and creation date are copied as given, with no formatting.
        GlideUtil.setHeadImag(context, list.get(position).headimg, holder.riIcon);
        holder.tvTitle.setText(list.get(position).nickname);
        holder.tvTime.setText(list.get(position).createDate);

        //处理会员
        if (list.get(position).ifVip.equals("0")) {
            // The badge is hidden only when ifVip is exactly "0". Any other value, including an
            // empty string, shows it.
            holder.imVip.setVisibility(View.GONE);
        } else {
            holder.imVip.setVisibility(View.VISIBLE);
        }

        //处理关注状况
        if (list.get(position).authorId.equals(SharePrefUtil.getString(context, "uid", null))) {
            // The follow button is hidden on the viewer's own rows. The uid comes from shared
            // preferences. When none is stored the lookup gives null, authorId.equals(null) is
            // false, and the button is shown.
            holder.tvGuanzhu.setVisibility(View.GONE);
        } else {
            holder.tvGuanzhu.setVisibility(View.VISIBLE);
            // Not yet following: the label depends only on ifBeiGuanzhu, "+ 关注" when it is "0" and
            // "+ 回粉" otherwise, both in the same red.
            if (list.get(position).ifGuanzhu.equals("0")) {
                if (list.get(position).ifBeiGuanzhu.equals("0")) {
                    holder.tvGuanzhu.setText("+ 关注");
                    holder.tvGuanzhu.setTextColor(Color.parseColor("#FF1F34"));
                } else {
                    holder.tvGuanzhu.setText("+ 回粉");
                    holder.tvGuanzhu.setTextColor(Color.parseColor("#FF1F34"));
                }
            } else {
                // Already following: the button is hidden whether or not ifBeiGuanzhu is "0". The
                // text is still set when ifBeiGuanzhu is not empty.
                holder.tvGuanzhu.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(list.get(position).ifBeiGuanzhu)) {
                    if (list.get(position).ifBeiGuanzhu.equals("0")) {
                        holder.tvGuanzhu.setText("已关注");
                        holder.tvGuanzhu.setTextColor(Color.parseColor("#333333"));
                        holder.tvGuanzhu.setVisibility(View.GONE);
                    } else {
                        holder.tvGuanzhu.setText("互相关注");
                        holder.tvGuanzhu.setTextColor(Color.parseColor("#333333"));
                        holder.tvGuanzhu.setVisibility(View.GONE);
                    }
                }
            }
        }

        //话题列表处理
        ArrayList<HuaTiItemBean> huaTiList = new ArrayList<>();
        // huatiInfo holds a JSON array string that Gson decodes into HuaTiItemBean objects through
        // a TypeToken for ArrayList. An empty value leaves huaTiList empty. Malformed JSON makes
        // Gson throw during binding.
        if (!StringUtil.isEmpty(list.get(position).huatiInfo)) {
            Gson gson = new Gson();
            List<HuaTiItemBean> userList = gson.fromJson(list.get(position).huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
            }.getType());
            huaTiList.addAll((Collection<? extends HuaTiItemBean>) userList);
        }
        // tagList holds the topic names with a "#" prefix first, then the mentioned names with an
        // "@" prefix. showRequestRecord relies on those prefixes to choose the callback for a
        // tapped span. Example: topics [Piano] and mention [Amy] give ["#Piano", "@Amy"].
        List<String> tagList = new ArrayList<>();
        for (int i = 0; i < huaTiList.size(); i++) {
            tagList.add("#" + huaTiList.get(i).huatiName);
        }
        // When aitewho_jsonArray is empty, only topic tags are added.
        if (!ListUtil.isEmpty(list.get(position).aitewho_jsonArray)) {
            for (int i = 0; i < list.get(position).aitewho_jsonArray.size(); i++) {
                tagList.add("@" + list.get(position).aitewho_jsonArray.get(i).name);
            }
        }

        // tvContent is configured before any branch calls setOriginalText, using the width of the
        // video square computed above.
        holder.tvContent.initWidth(relParams.width);
        // LinkMovementMethod routes taps to the ClickableSpans that showRequestRecord builds.
        // Without it the tags would draw but never fire. The transparent highlight keeps a tapped
        // span from flashing a background colour.
        holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tvContent.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
        // Text is capped at five lines before the original text is handed over.
        holder.tvContent.setMaxLines(5);
        // Every optional section starts hidden here: all grid containers, the check-in time, the
        // join, check-in and comment areas, the more icon and the visibility icon. The leixing
        // branch below shows what its row needs. Without this reset, a recycled holder could keep,
        // for example, a nine-cell grid from a previous row.
        holder.llVideo1.setVisibility(View.GONE);
        holder.llVideo2.setVisibility(View.GONE);
        holder.llVideo22.setVisibility(View.GONE);
        holder.llVideo3.setVisibility(View.GONE);
        holder.llVideo32.setVisibility(View.GONE);
        holder.llVideo33.setVisibility(View.GONE);
        holder.llVideo4.setVisibility(View.GONE);
        holder.llVideo5.setVisibility(View.GONE);
        holder.llVideo6.setVisibility(View.GONE);
        holder.llVideo7.setVisibility(View.GONE);
        holder.llVideo8.setVisibility(View.GONE);
        holder.llVideo9.setVisibility(View.GONE);
        holder.tvDakaTime.setVisibility(View.GONE);

        holder.llCanyu.setVisibility(View.GONE);
        holder.rlDaka.setVisibility(View.GONE);
        holder.llPl.setVisibility(View.GONE);

        holder.imMore.setVisibility(View.GONE);
        holder.imLuck.setVisibility(View.GONE);

        // leixing picks the row kind. "1", "2" and "3" have branches. Any other value matches no
        // case, so the views reset above stay hidden and only the shared parts before and after
        // the switch are bound.
        switch (list.get(position).leixing) {
            case "2"://任务
                // leixing "2" rows never show imLuck and always show the collect area.
                holder.imLuck.setVisibility(View.GONE);
                holder.llShoucang.setVisibility(View.VISIBLE);

                //任务信息
                if (StringUtil.isEmpty(list.get(position).content)) {
                    // An empty content hides the text. Otherwise content is shown plain when there
                    // are no tags, and with tag spans when there are. Passing an empty title makes
                    // every span use the hauti colour.
                    holder.tvContent.setVisibility(View.GONE);
                } else {
                    holder.tvContent.setVisibility(View.VISIBLE);
                    // Tags are matched against content only. A tag that never appears in content
                    // adds no span.
                    if (ListUtil.isEmpty(tagList)) {
                        holder.tvContent.setOriginalText(list.get(position).content);
                    } else {
                        holder.tvContent.setOriginalText(showRequestRecord(list.get(position).content, tagList, position, ""));
                    }
                }

                // The more icon appears only when isMine is set.
                if (isMine) {
                    holder.imMore.setVisibility(View.VISIBLE);
                } else {
                    holder.imMore.setVisibility(View.GONE);
                }

                //任务媒体显示
                holder.rlVideoMessage.setVisibility(View.VISIBLE);
                // A video takes priority over images. With no video and no images the whole media
                // block is hidden. One image gets a large square imDaka. Two or more go into a
                // three-column grid.
                if (StringUtil.isEmpty(list.get(position).video)) {
                    holder.rlVideo.setVisibility(View.GONE);

                    if (ListUtil.isEmpty(list.get(position).imgs)) {
                        holder.rlVideoMessage.setVisibility(View.GONE);
                    } else {
                        holder.rlVideoMessage.setVisibility(View.VISIBLE);

                        // The emptiness test has already passed, so size() is at least 1 here, and
                        // exactly 1 selects the single-image view.
                        if (list.get(position).imgs.size() == 1) {
                            holder.imDaka.setVisibility(View.VISIBLE);
                            holder.ryImage.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imDaka.getLayoutParams();
                            // Single-image size is (screen − 35dp) − (screen − 40dp) / 3, with
                            // integer division, and height equals width. On a 1080px screen at
                            // density 3, 35dp is 105px and 40dp is 120px, so 975 − 960/3 = 975 −
                            // 320 = 655px square.
                            params.width = (ScreenUtil.getScreenWidth(context) - AppUtil.dip2px(context, 35)) - (ScreenUtil.getScreenWidth(context) - AppUtil.dip2px(context, 40)) / 3;
                            params.height = params.width;
                            holder.imDaka.setLayoutParams(params);
                            // Only the first image is loaded in this case.
                            GlideUtil.setImag(context, list.get(position).imgs.get(0), holder.imDaka);
                        } else {
                            holder.imDaka.setVisibility(View.GONE);
                            holder.ryImage.setVisibility(View.VISIBLE);
                            // A new ImageAdapter and GridLayoutManager are created on each bind
                            // and replace whatever the recycled holder had.
                            ImageAdapter imageAdapter = new ImageAdapter(context, list.get(position).imgs, 40);
                            // The grid has three columns whatever the image count, so two images
                            // fill two cells of a single row.
                            holder.ryImage.setLayoutManager(new GridLayoutManager(context, 3));
                            holder.ryImage.setAdapter(imageAdapter);
                            imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
                                @Override
                                public void OnItemClick(int i) {
                                    // Reports the whole row as "视频播放". The tapped image index i is
                                    // not passed on.
                                    onItemClickListener.OnItemClickListener(position, "视频播放");
                                }
                            });
                        }

                    }
                } else {
                    // With a video, the player area shows and both image views are hidden.
                    holder.rlVideoMessage.setVisibility(View.VISIBLE);
                    holder.rlVideo.setVisibility(View.VISIBLE);
                    holder.ryImage.setVisibility(View.GONE);
                    holder.imDaka.setVisibility(View.GONE);
                }

                break;
            case "3"://动态

                // Both paths treat "1" and "2" the same. Only the author sees the icon for "3",
                // while other viewers see nothing. Any other value, or an empty sheinengkan,
                // leaves imLuck hidden.
                if (list.get(position).authorId.equals(SharePrefUtil.getString(context, "uid", null))) {
                    if (!StringUtil.isEmpty(list.get(position).sheinengkan)) {
                        switch (list.get(position).sheinengkan) {//1对所有人公開,2部份人公开,3对自己隐藏
                            case "1":
                                holder.imLuck.setVisibility(View.GONE);
                                break;
                            case "2":
                                holder.imLuck.setVisibility(View.VISIBLE);
                                holder.imLuck.setImageResource(R.mipmap.ic_bufenren);
                                break;
                            case "3":
                                holder.imLuck.setVisibility(View.VISIBLE);
                                holder.imLuck.setImageResource(R.mipmap.ic_home_luck);
                                break;
                        }
                    }
                } else {
                    if (!StringUtil.isEmpty(list.get(position).sheinengkan)) {
                        switch (list.get(position).sheinengkan) {//1对所有人公開,2部份人公开,3对自己隐藏
                            case "1":
                                holder.imLuck.setVisibility(View.GONE);
                                break;
                            case "2":
                                holder.imLuck.setVisibility(View.VISIBLE);
                                holder.imLuck.setImageResource(R.mipmap.ic_bufenren);
                                break;
                            case "3":
                                holder.imLuck.setVisibility(View.GONE);
                                break;
                        }
                    }
                }

                // leixing "3" rows always show the collect area and the rlDaka block.
                holder.llShoucang.setVisibility(View.VISIBLE);

                holder.rlDaka.setVisibility(View.VISIBLE);
                // dakatime is parsed as an integer, divided by 60 with integer division, and shown
                // before "分钟". A value of 0 or less hides the label. Example: "150" gives 2; "59"
                // passes the check and shows 0. A non-numeric string makes Integer.parseInt throw
                // NumberFormatException.
                if (StringUtil.isNoEmpty(list.get(position).dakatime)) {
                    if (Integer.parseInt(list.get(position).dakatime) <= 0) {
                        holder.tvDakaTime.setVisibility(View.GONE);
                    } else {
                        holder.tvDakaTime.setVisibility(View.VISIBLE);
                        int dakatime = Integer.parseInt(list.get(position).dakatime) / 60;
                        BigDecimal bigDecimal = new BigDecimal(dakatime);
                        holder.tvDakaTime.setText("今日打卡" + bigDecimal.intValue() + "分钟");
                    }
                } else {
                    holder.tvDakaTime.setVisibility(View.GONE);
                }

                // As for leixing "2", the more icon depends only on isMine.
                if (isMine) {
                    holder.imMore.setVisibility(View.VISIBLE);
                } else {
                    holder.imMore.setVisibility(View.GONE);
                }


                // Same text rules as leixing "2": hidden when empty, plain without tags, spanned
                // with them, empty title.
                if (StringUtil.isEmpty(list.get(position).content)) {
                    holder.tvContent.setVisibility(View.GONE);
                } else {
                    holder.tvContent.setVisibility(View.VISIBLE);
                    if (ListUtil.isEmpty(tagList)) {
                        holder.tvContent.setOriginalText(list.get(position).content);
                    } else {
                        holder.tvContent.setOriginalText(showRequestRecord(list.get(position).content, tagList, position, ""));
                    }
                }
                // tvDaKa shows huatiName followed by "打卡" and is hidden when huatiName is empty.
                if (!StringUtil.isEmpty(list.get(position).huatiName)) {
                    holder.tvDaKa.setVisibility(View.VISIBLE);
                    holder.tvDaKa.setText(list.get(position).huatiName + "打卡");
                } else {
                    holder.tvDaKa.setVisibility(View.GONE);
                }
                // Filled on every leixing "3" row, with dakaDay inserted as given.
                holder.tvDaKaDay.setText("打卡第" + list.get(position).dakaDay + "天");

                //视频显示
                holder.rlVideoMessage.setVisibility(View.VISIBLE);
                // Media choice matches the leixing "2" branch: the video first, otherwise one
                // image or a grid, otherwise nothing.
                if (StringUtil.isEmpty(list.get(position).video)) {
                    holder.rlVideo.setVisibility(View.GONE);

                    if (ListUtil.isEmpty(list.get(position).imgs)) {
                        holder.rlVideoMessage.setVisibility(View.GONE);
                    } else {
                        holder.rlVideoMessage.setVisibility(View.VISIBLE);

                        if (list.get(position).imgs.size() == 1) {
                            holder.imDaka.setVisibility(View.VISIBLE);
                            holder.ryImage.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imDaka.getLayoutParams();
                            // Same single-image size as leixing "2": 655px square on a 1080px
                            // screen at density 3.
                            params.width = (ScreenUtil.getScreenWidth(context) - AppUtil.dip2px(context, 35)) - (ScreenUtil.getScreenWidth(context) - AppUtil.dip2px(context, 40)) / 3;
                            params.height = params.width;
                            holder.imDaka.setLayoutParams(params);
                            GlideUtil.setImag(context, list.get(position).imgs.get(0), holder.imDaka);
                        } else {
                            holder.imDaka.setVisibility(View.GONE);
                            holder.ryImage.setVisibility(View.VISIBLE);
                            ImageAdapter imageAdapter = new ImageAdapter(context, list.get(position).imgs, 40);
                            holder.ryImage.setLayoutManager(new GridLayoutManager(context, 3));
                            holder.ryImage.setAdapter(imageAdapter);
                            imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
                                @Override
                                public void OnItemClick(int i) {
                                    onItemClickListener.OnItemClickListener(position, "视频播放");
                                }
                            });
                        }


                    }
                } else {
                    holder.rlVideoMessage.setVisibility(View.VISIBLE);
                    holder.rlVideo.setVisibility(View.VISIBLE);
                    holder.ryImage.setVisibility(View.GONE);
                    holder.imDaka.setVisibility(View.GONE);
                }
                break;
            case "1"://合拍

                // Same visibility-icon rules as leixing "3". The author sees an icon for "2" and
                // "3"; other viewers see one only for "2".
                if (list.get(position).authorId.equals(SharePrefUtil.getString(context, "uid", null))) {
                    if (!StringUtil.isEmpty(list.get(position).sheinengkan)) {
                        switch (list.get(position).sheinengkan) {//1对所有人公開,2部份人公开,3对自己隐藏
                            case "1":
                                holder.imLuck.setVisibility(View.GONE);
                                break;
                            case "2":
                                holder.imLuck.setVisibility(View.VISIBLE);
                                holder.imLuck.setImageResource(R.mipmap.ic_bufenren);
                                break;
                            case "3":
                                holder.imLuck.setVisibility(View.VISIBLE);
                                holder.imLuck.setImageResource(R.mipmap.ic_home_luck);
                                break;
                        }
                    }
                } else {
                    if (!StringUtil.isEmpty(list.get(position).sheinengkan)) {
                        switch (list.get(position).sheinengkan) {//1对所有人公開,2部份人公开,3对自己隐藏
                            case "1":
                                holder.imLuck.setVisibility(View.GONE);
                                break;
                            case "2":
                                holder.imLuck.setVisibility(View.VISIBLE);
                                holder.imLuck.setImageResource(R.mipmap.ic_bufenren);
                                break;
                            case "3":
                                holder.imLuck.setVisibility(View.GONE);
                                break;
                        }
                    }
                }

                // Join, comment-preview and collect areas are shown first. The geziSum and
                // pinglunNickname checks below may hide the join and comment areas again.
                holder.llCanyu.setVisibility(View.VISIBLE);
                holder.llPl.setVisibility(View.VISIBLE);
                holder.llShoucang.setVisibility(View.VISIBLE);

                // The player is shown on every leixing "1" row, and the single-image and grid
                // views are hidden. imMore stays hidden, and its click handler also returns early
                // for this leixing.
                holder.rlVideoMessage.setVisibility(View.VISIBLE);
                holder.rlVideo.setVisibility(View.VISIBLE);

                holder.imDaka.setVisibility(View.GONE);
                holder.ryImage.setVisibility(View.GONE);

                holder.imMore.setVisibility(View.GONE);

                // Text combines title and content. Without tags it reads title, space, content.
                // With tags, "#" is put before the title and the title is passed on, so spans
                // contained in "#"+title draw bold. Example: title "Song", content "join us", tags
                // ["#Song"] give "#Song join us", with "#Song" bold in txt_33.
                if (StringUtil.isEmpty(list.get(position).content) && StringUtil.isEmpty(list.get(position).title)) {
                    holder.tvContent.setVisibility(View.GONE);
                } else {
                    holder.tvContent.setVisibility(View.VISIBLE);
                    if (ListUtil.isEmpty(tagList)) {
                        holder.tvContent.setOriginalText(list.get(position).title + " " + list.get(position).content);
                    } else {
                        holder.tvContent.setOriginalText(showRequestRecord("#" + list.get(position).title + " " + list.get(position).content, tagList, position, list.get(position).title));
                    }
                }

                // geziSum is the total cell count as a string, "1" to "9". It picks the grid
                // container, and a count of "1" hides the join button. Values outside that range
                // leave every grid hidden. An empty geziSum skips this block, so llCanyu stays
                // visible.
                if (!StringUtil.isEmpty(list.get(position).geziSum)) {
                    //数量1隐藏参与按钮
                    if (list.get(position).geziSum.equals("1")) {
                        // A one-cell row has no join button. Any other non-empty geziSum shows it.
                        holder.llCanyu.setVisibility(View.GONE);
                    } else {
                        holder.llCanyu.setVisibility(View.VISIBLE);
                    }
                    // Clearing must run before the switch below. Run afterwards, it would cancel
                    // the loads the switch has just started.
                    clearGridImages(holder);
                    switch (list.get(position).geziSum) {//格子总数
                        case "1":
                            holder.llVideo1.setVisibility(View.VISIBLE);
                            // Items are walked in list order, and the sort string alone decides
                            // the cell, so item order does not matter. Two items with the same
                            // sort load into one cell, and the later Glide request replaces the
                            // earlier one.
                            for (int i = 0; i < list.get(position).items.size(); i++) {
                                // Each item is placed by its sort string, "0" being the first
                                // cell. Sorts outside the grid's range are skipped, and a cell
                                // with no matching item has the previous row's image cleared.
                                switch (list.get(position).items.get(i).sort) {//排序,0为第一个视频
                                    case "0":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo1);
                                        break;
                                }
                            }
                            break;
                        case "2":
                            // With two cells, an empty gezitype selects the llVideo2 arrangement
                            // and any non-empty gezitype selects llVideo22.
                            if (StringUtil.isEmpty(list.get(position).gezitype)) {
                                holder.llVideo2.setVisibility(View.VISIBLE);
                                for (int i = 0; i < list.get(position).items.size(); i++) {
                                    switch (list.get(position).items.get(i).sort) {//排序,0为第一个视频
                                        case "0":
                                            GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo21);
                                            break;
                                        case "1":
                                            GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo22);
                                            break;
                                    }
                                }
                            } else {
                                holder.llVideo22.setVisibility(View.VISIBLE);
                                for (int i = 0; i < list.get(position).items.size(); i++) {
                                    switch (list.get(position).items.get(i).sort) {//排序,0为第一个视频
                                        case "0":
                                            GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo221);
                                            break;
                                        case "1":
                                            GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo222);
                                            break;
                                    }
                                }
                            }
                            break;
                        case "3":
                            // With three cells, an empty gezitype selects llVideo3. A non-empty
                            // value goes to the inner switch.
                            if (StringUtil.isEmpty(list.get(position).gezitype)) {
                                holder.llVideo3.setVisibility(View.VISIBLE);
                                for (int i = 0; i < list.get(position).items.size(); i++) {
                                    switch (list.get(position).items.get(i).sort) {//排序,0为第一个视频
                                        case "0":
                                            GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo31);
                                            break;
                                        case "1":
                                            GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo32);
                                            break;
                                        case "2":
                                            GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo33);
                                            break;
                                    }
                                }
                            } else {
                                // "32" selects llVideo32 and "33" selects llVideo33. Any other
                                // gezitype matches no case, so no grid is shown and the cells stay
                                // cleared.
                                switch (list.get(position).gezitype) {
                                    case "32":
                                        holder.llVideo32.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < list.get(position).items.size(); i++) {
                                            switch (list.get(position).items.get(i).sort) {//排序,0为第一个视频
                                                case "0":
                                                    GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo321);
                                                    break;
                                                case "1":
                                                    GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo322);
                                                    break;
                                                case "2":
                                                    GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo323);
                                                    break;
                                            }
                                        }
                                        break;
                                    case "33":
                                        holder.llVideo33.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < list.get(position).items.size(); i++) {
                                            switch (list.get(position).items.get(i).sort) {//排序,0为第一个视频
                                                case "0":
                                                    GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo331);
                                                    break;
                                                case "1":
                                                    GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo332);
                                                    break;
                                                case "2":
                                                    GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo333);
                                                    break;
                                            }
                                        }
                                        break;
                                }
                            }
                            break;
                        // Layouts for four to nine cells have one arrangement each and ignore
                        // gezitype. Sort "0" to "n−1" map to the cells in order; for example,
                        // geziSum "4" with sort "3" loads riVideo44.
                        case "4":
                            holder.llVideo4.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list.get(position).items.size(); i++) {
                                switch (list.get(position).items.get(i).sort) {//排序,0为第一个视频
                                    case "0":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo41);
                                        break;
                                    case "1":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo42);
                                        break;
                                    case "2":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo43);
                                        break;
                                    case "3":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo44);
                                        break;
                                }
                            }
                            break;
                        case "5":
                            holder.llVideo5.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list.get(position).items.size(); i++) {
                                switch (list.get(position).items.get(i).sort) {//排序,0为第一个视频
                                    case "0":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo51);
                                        break;
                                    case "1":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo52);
                                        break;
                                    case "2":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo53);
                                        break;
                                    case "3":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo54);
                                        break;
                                    case "4":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo55);
                                        break;
                                }
                            }
                            break;
                        case "6":
                            holder.llVideo6.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list.get(position).items.size(); i++) {
                                switch (list.get(position).items.get(i).sort) {//排序,0为第一个视频
                                    case "0":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo61);
                                        break;
                                    case "1":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo62);
                                        break;
                                    case "2":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo63);
                                        break;
                                    case "3":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo64);
                                        break;
                                    case "4":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo65);
                                        break;
                                    case "5":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo66);
                                        break;
                                }
                            }
                            break;
                        case "7":
                            holder.llVideo7.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list.get(position).items.size(); i++) {
                                switch (list.get(position).items.get(i).sort) {//排序,0为第一个视频
                                    case "0":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo71);
                                        break;
                                    case "1":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo72);
                                        break;
                                    case "2":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo73);
                                        break;
                                    case "3":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo74);
                                        break;
                                    case "4":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo75);
                                        break;
                                    case "5":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo76);
                                        break;
                                    case "6":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo77);
                                        break;
                                }
                            }
                            break;
                        case "8":
                            holder.llVideo8.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list.get(position).items.size(); i++) {
                                switch (list.get(position).items.get(i).sort) {//排序,0为第一个视频
                                    case "0":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo81);
                                        break;
                                    case "1":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo82);
                                        break;
                                    case "2":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo83);
                                        break;
                                    case "3":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo84);
                                        break;
                                    case "4":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo85);
                                        break;
                                    case "5":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo86);
                                        break;
                                    case "6":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo87);
                                        break;
                                    case "7":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo88);
                                        break;
                                }
                            }
                            break;
                        case "9":
                            holder.llVideo9.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list.get(position).items.size(); i++) {
                                switch (list.get(position).items.get(i).sort) {//排序,0为第一个视频
                                    case "0":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo91);
                                        break;
                                    case "1":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo92);
                                        break;
                                    case "2":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo93);
                                        break;
                                    case "3":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo94);
                                        break;
                                    case "4":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo95);
                                        break;
                                    case "5":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo96);
                                        break;
                                    case "6":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo97);
                                        break;
                                    case "7":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo98);
                                        break;
                                    case "8":
                                        GlideUtil.setImag(context, list.get(position).items.get(i).videoImg, holder.riVideo99);
                                        break;
                                }
                            }
                            break;
                    }
                }

                // The participant strip is a horizontal list fed hepaiPeople, with a new adapter
                // created on each bind.
                RecordVideoAdapter recordVideoAdapter = new RecordVideoAdapter(context, list.get(position).hepaiPeople);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.ryIcon.setLayoutManager(linearLayoutManager);
                holder.ryIcon.setAdapter(recordVideoAdapter);
                // The participant tap callback is empty, so taps on the strip report nothing to
                // the host.
                recordVideoAdapter.setOnItemClickListener(new RecordVideoAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(int position) {

                    }
                });

                // hepaiPeopleNum is shown as given, followed by "人已参与".
                holder.tvNum.setText(list.get(position).hepaiPeopleNum + "人已参与");

                // The score icon appears only when yuepuList has entries. Its tap reports "乐谱".
                if (ListUtil.isEmpty(list.get(position).yuepuList)) {
                    holder.imYuepu.setVisibility(View.GONE);
                } else {
                    holder.imYuepu.setVisibility(View.VISIBLE);
                }


                // Authors get "我要参与". Otherwise, when hepaiIfAudit is "1", the audit state picks
                // "申请中" for "0", "我要参与" for "1" and "申请参与" for anything else. Without that flag
                // the label is "我要参与". Because "1".equals is used, a null field just falls through
                // to the next case.
                if ("1".equals(list.get(position).ifAuthor)) {
                    holder.rtRecord.setText("我要参与");
                } else if ("1".equals(list.get(position).hepaiIfAudit)) {
                    //显示状态
                    if ("0".equals(list.get(position).hepaiAuditState)) {
                        holder.rtRecord.setText("申请中");
                    } else if ("1".equals(list.get(position).hepaiAuditState)) {
                        holder.rtRecord.setText("我要参与");
                    } else {
                        holder.rtRecord.setText("申请参与");

                    }
                } else {
                    holder.rtRecord.setText("我要参与");
                }

                // The comment preview is shown only when there is a commenter nickname.
                if (StringUtil.isEmpty(list.get(position).pinglunNickname)) {
                    holder.llPl.setVisibility(View.GONE);
                } else {
                    holder.llPl.setVisibility(View.VISIBLE);
                }
                // Both preview texts are set even when llPl is hidden. The nickname is followed by
                // a full-width colon.
                holder.tvPlName.setText(list.get(position).pinglunNickname + "：");
                holder.tvPl.setText(list.get(position).pinglunContent);

                break;
        }

        //点赞
        if (list.get(position).ifDianzan.equals("0")) {
            // Shared by every row kind. Each flag compared with "0" picks the empty or the filled
            // icon.
            holder.ivZan.setImageResource(R.mipmap.zan_n_img);
        } else {
            holder.ivZan.setImageResource(R.mipmap.zan_y_img);
        }
        // A count of exactly "0" is replaced by its action label. Any other count string,
        // including an empty one, is shown unchanged. Comments, collects and shares below follow
        // the same rule.
        if (list.get(position).dianzanNum.equals("0")) {
            holder.tvZanNum.setText("点赞");
        } else {
            holder.tvZanNum.setText(list.get(position).dianzanNum);
        }
        //评论
        if (list.get(position).pinglunNum.equals("0")) {
            holder.tvPinglunNum.setText("评论");
        } else {
            holder.tvPinglunNum.setText(list.get(position).pinglunNum);
        }
        //收藏
        if (list.get(position).ifCollection.equals("0")) {
            holder.imShoucang.setImageResource(R.mipmap.sc_n_img);
        } else {
            holder.imShoucang.setImageResource(R.mipmap.sc_y_img);
        }
        if (list.get(position).collectionNum.equals("0")) {
            holder.tvShoucanNum.setText("收藏");
        } else {
            holder.tvShoucanNum.setText(list.get(position).collectionNum);
        }
        //转发
        if (list.get(position).zhuanfa.equals("0")) {
            // The share count falls back to the "转发" label only for "0".
            holder.tvShare.setText("转发");
        } else {
            holder.tvShare.setText(list.get(position).zhuanfa);
        }

        //个人主页
        holder.riIcon.setOnClickListener(new View.OnClickListener() {
            // Each listener below forwards the bound position and a fixed type string. The host
            // tells actions apart only by that string, so changing a string means changing the
            // host to match.
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position, "个人主页");

            }
        });

        //关注
        holder.tvGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position, "关注");
            }
        });

        //乐谱
        holder.imYuepu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position, "乐谱");

            }
        });

        //参与
        holder.rtRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position, "参与");

            }
        });

        //点赞
        holder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position, "点赞");
            }
        });

        //评论
        holder.llPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position, "评论");
            }
        });

        //收藏
        holder.llShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position, "收藏");

            }
        });

        //分享
        holder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position, "分享");

            }
        });

        // For leixing "1" the handler returns before building the popup. Other rows get a menu
        // whose one entry, "删除", is reported to the host as "权限".
        holder.imMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (list.get(position).leixing.equals("1")) {
                    return;
                }

                final String ss[] = {"删除"};
                // XPopup attaches a list to imMore with no dimmed background, using the two given
                // layouts. position1 is the index of the picked entry, and with one entry only 0
                // can arrive.
                new XPopup.Builder(context)
                        .hasShadowBg(false)
                        .atView(holder.imMore)
                        .asAttachList(ss, null,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position1, String text) {
                                        Bundle bundle = new Bundle();
                                        if (position1 == 0) {
                                            onItemClickListener.OnItemClickListener(position, "权限");
                                        }
                                    }
                                }, R.layout.popup_im_more_recycle, R.layout.custom_part_shadow_popup)

                        .show();

            }
        });

        // A tap anywhere else on the row reports "视频播放", the same type the image grids send.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position, "视频播放");

            }
        });

    }

    /**
     * Cancels any pending Glide load on each grid cell used by any geziSum arrangement, and clears
     * what the cell shows. The cell list must cover every view the geziSum switch loads into, or a
     * recycled row can show a stale thumbnail.
     */
    private void clearGridImages(MyHolder holder) {
        ImageView[] cells = {holder.riVideo1, holder.riVideo21, holder.riVideo22, holder.riVideo221, holder.riVideo222,
                holder.riVideo31, holder.riVideo32, holder.riVideo33, holder.riVideo321, holder.riVideo322, holder.riVideo323,
                holder.riVideo331, holder.riVideo332, holder.riVideo333, holder.riVideo41, holder.riVideo42, holder.riVideo43, holder.riVideo44,
                holder.riVideo51, holder.riVideo52, holder.riVideo53, holder.riVideo54, holder.riVideo55,
                holder.riVideo61, holder.riVideo62, holder.riVideo63, holder.riVideo64, holder.riVideo65, holder.riVideo66,
                holder.riVideo71, holder.riVideo72, holder.riVideo73, holder.riVideo74, holder.riVideo75, holder.riVideo76, holder.riVideo77,
                holder.riVideo81, holder.riVideo82, holder.riVideo83, holder.riVideo84, holder.riVideo85, holder.riVideo86, holder.riVideo87, holder.riVideo88,
                holder.riVideo91, holder.riVideo92, holder.riVideo93, holder.riVideo94, holder.riVideo95, holder.riVideo96, holder.riVideo97, holder.riVideo98, holder.riVideo99};
        for (ImageView cell : cells) {
            // Glide.with(context) uses the adapter's context, the same one the GlideUtil calls in
            // the grid switch receive.
            Glide.with(context).clear(cell);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Wraps content in a SpannableString and marks every literal occurrence of each tag as a
     * ClickableSpan. Overlapping and repeated occurrences each get their own span. The list
     * parameter shadows the adapter's list field, so inside the spans list means the tag list.
     * Example: content "#Song play #Piano" with tag "#Piano" gives one span over indices 11 to 17.
     */
    public SpannableString showRequestRecord(String content, List<String> list, int position, String title) {
        SpannableString spannableString = new SpannableString(content);
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i);
            // tags are matched literally, not as regular expressions
            Pattern pattern = Pattern.compile(Pattern.quote(key));
            // Matching runs on the plain content string. The SpannableString has the same
            // characters, so matcher.start and matcher.end can be used as span bounds directly.
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                // finalI copies the loop index, so each anonymous span remembers which tag it
                // belongs to.
                final int finalI = i;
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        // The leading "#" test is made first. The listener receives the tag without
                        // its first character, so "#abc" is reported as "话题" with "abc".
                        if (list.get(finalI).startsWith("#")) {
                            onItemClickListener.OnItemClickListener(position, "话题", list.get(finalI).substring(1));
                        } else if (list.get(finalI).contains("@")) {
                            // Tags without a leading "#" report "用户" if they contain "@" anywhere.
                            // The first character is dropped, so "@Amy" gives "Amy". A tag
                            // matching neither test does nothing when tapped.
                            onItemClickListener.OnItemClickListener(position, "用户", list.get(finalI).substring(1));
                        }
                    }

                    // Runs whenever the span is drawn. With a title, tags contained in "#"+title
                    // draw bold in txt_33 and other tags draw in the default typeface in hauti.
                    // Without a title, every tag uses hauti and keeps the paint's current
                    // typeface. Containment is a substring test, so with title "Song", a tag "#So"
                    // also draws bold.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Removing the underline is applied to every tag span, whether or not a
                        // title is given.
                        ds.setUnderlineText(false);//去掉下划线
                        if (StringUtil.isNoEmpty(title)) {
                            if (("#" + title).contains(list.get(finalI))) {
                                ds.setColor(ContextCompat.getColor(context, R.color.txt_33));//自定义颜色
                                ds.setTypeface(Typeface.DEFAULT_BOLD);
                            } else {
                                ds.setColor(ContextCompat.getColor(context, R.color.hauti));//自定义颜色
                                ds.setTypeface(Typeface.DEFAULT);
                            }
                        } else {
                            ds.setColor(ContextCompat.getColor(context, R.color.hauti));//自定义颜色
                        }
                    }
                };
                // With SPAN_EXCLUSIVE_EXCLUSIVE, the span does not grow if text is later inserted
                // at either edge.
                spannableString.setSpan(clickableSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        return spannableString;
    }

    /**
     * Looks up every view of item_home_video once, when the holder is created, so binding only
     * touches fields. Grid cells follow a riVideoNk pattern: N is the arrangement (1 to 9, with
     * 22, 32 and 33 as alternates) and k is the cell from 1. riVideo1 is the single cell of the
     * one-cell arrangement.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        /**
         * Player for the row's video. It gets a new data source on every bind.
         */
        private MyJzvdStd jzvdStd;
        private RoundedImageView imDaka, riIcon, riVideo1, riVideo21, riVideo22, riVideo221, riVideo222, riVideo31, riVideo32, riVideo33, riVideo41, riVideo42, riVideo43, riVideo44, riVideo51, riVideo52, riVideo53, riVideo54, riVideo55, riVideo61, riVideo62, riVideo63, riVideo64, riVideo65, riVideo66, riVideo71, riVideo72, riVideo73, riVideo74, riVideo75, riVideo76, riVideo77, riVideo81, riVideo82, riVideo83, riVideo84, riVideo85, riVideo86, riVideo87, riVideo88, riVideo91, riVideo92, riVideo93, riVideo94, riVideo95, riVideo96, riVideo97, riVideo98, riVideo99, riVideo321, riVideo322, riVideo323, riVideo331, riVideo332, riVideo333;
        private TextView tvDakaTime, tvDaKaDay, tvDaKa, tvTitle, tvGuanzhu, tvTime, tvZanNum, tvPinglunNum, tvShoucanNum, tvShare, tvNum, tvPl, tvPlName;
        private RelativeLayout rlVideo, rlDaka, rlVideoMessage;
        private LinearLayout llVideo1, llVideo2, llVideo22, llVideo3, llVideo32, llVideo33, llVideo4, llVideo5, llVideo6, llVideo7, llVideo8, llVideo9, llZan, llPinglun, llShoucang, llShare, llPl, llCanyu;
        private RecyclerView ryImage, ryIcon;
        /**
         * Receives its width and original text from the adapter during binding.
         */
        private ExpandableTextView tvContent;
        private ImageView ivZan, imShoucang, imVip, imLuck, imYuepu, imGaosi, imMore;
        private RTextView rtRecord;

        /**
         * Each lookup depends on an id in item_home_video. An id missing from the layout leaves
         * its field null, and the first bind that uses that field throws.
         */
        public MyHolder(@NonNull View itemView) {
            super(itemView);


            imDaka = itemView.findViewById(R.id.imDaka);
            ryImage = itemView.findViewById(R.id.ryImage);
            tvDaKa = itemView.findViewById(R.id.tvDaKa);
            tvDaKaDay = itemView.findViewById(R.id.tvDaKaDay);
            tvDakaTime = itemView.findViewById(R.id.tvDakaTime);
            riIcon = itemView.findViewById(R.id.riIcon);
            imVip = itemView.findViewById(R.id.imVip);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            imLuck = itemView.findViewById(R.id.imLuck);
            tvGuanzhu = itemView.findViewById(R.id.tvGuanzhu);
            tvTime = itemView.findViewById(R.id.tvTime);
            riVideo1 = itemView.findViewById(R.id.riVideo1);
            llVideo1 = itemView.findViewById(R.id.llVideo1);
            riVideo21 = itemView.findViewById(R.id.riVideo21);
            riVideo22 = itemView.findViewById(R.id.riVideo22);
            llVideo2 = itemView.findViewById(R.id.llVideo2);
            riVideo221 = itemView.findViewById(R.id.riVideo221);
            riVideo222 = itemView.findViewById(R.id.riVideo222);
            riVideo222 = itemView.findViewById(R.id.riVideo222);
            llVideo22 = itemView.findViewById(R.id.llVideo22);
            riVideo321 = itemView.findViewById(R.id.riVideo321);
            riVideo322 = itemView.findViewById(R.id.riVideo322);
            riVideo323 = itemView.findViewById(R.id.riVideo323);
            llVideo32 = itemView.findViewById(R.id.llVideo32);
            riVideo332 = itemView.findViewById(R.id.riVideo332);
            riVideo333 = itemView.findViewById(R.id.riVideo333);
            riVideo331 = itemView.findViewById(R.id.riVideo331);
            llVideo33 = itemView.findViewById(R.id.llVideo33);
            riVideo31 = itemView.findViewById(R.id.riVideo31);
            riVideo32 = itemView.findViewById(R.id.riVideo32);
            riVideo33 = itemView.findViewById(R.id.riVideo33);
            llVideo3 = itemView.findViewById(R.id.llVideo3);
            riVideo41 = itemView.findViewById(R.id.riVideo41);
            riVideo42 = itemView.findViewById(R.id.riVideo42);
            riVideo43 = itemView.findViewById(R.id.riVideo43);
            riVideo44 = itemView.findViewById(R.id.riVideo44);
            llVideo4 = itemView.findViewById(R.id.llVideo4);
            riVideo51 = itemView.findViewById(R.id.riVideo51);
            riVideo53 = itemView.findViewById(R.id.riVideo53);
            riVideo54 = itemView.findViewById(R.id.riVideo54);
            riVideo52 = itemView.findViewById(R.id.riVideo52);
            riVideo55 = itemView.findViewById(R.id.riVideo55);
            llVideo5 = itemView.findViewById(R.id.llVideo5);
            riVideo61 = itemView.findViewById(R.id.riVideo61);
            riVideo62 = itemView.findViewById(R.id.riVideo62);
            riVideo63 = itemView.findViewById(R.id.riVideo63);
            riVideo64 = itemView.findViewById(R.id.riVideo64);
            riVideo65 = itemView.findViewById(R.id.riVideo65);
            riVideo66 = itemView.findViewById(R.id.riVideo66);
            llVideo6 = itemView.findViewById(R.id.llVideo6);
            riVideo71 = itemView.findViewById(R.id.riVideo71);
            riVideo72 = itemView.findViewById(R.id.riVideo72);
            riVideo73 = itemView.findViewById(R.id.riVideo73);
            riVideo74 = itemView.findViewById(R.id.riVideo74);
            riVideo75 = itemView.findViewById(R.id.riVideo75);
            riVideo76 = itemView.findViewById(R.id.riVideo76);
            riVideo77 = itemView.findViewById(R.id.riVideo77);
            llVideo7 = itemView.findViewById(R.id.llVideo7);
            riVideo81 = itemView.findViewById(R.id.riVideo81);
            riVideo82 = itemView.findViewById(R.id.riVideo82);
            riVideo83 = itemView.findViewById(R.id.riVideo83);
            riVideo84 = itemView.findViewById(R.id.riVideo84);
            riVideo85 = itemView.findViewById(R.id.riVideo85);
            riVideo86 = itemView.findViewById(R.id.riVideo86);
            riVideo87 = itemView.findViewById(R.id.riVideo87);
            riVideo88 = itemView.findViewById(R.id.riVideo88);
            llVideo8 = itemView.findViewById(R.id.llVideo8);
            riVideo91 = itemView.findViewById(R.id.riVideo91);
            riVideo92 = itemView.findViewById(R.id.riVideo92);
            riVideo93 = itemView.findViewById(R.id.riVideo93);
            riVideo94 = itemView.findViewById(R.id.riVideo94);
            riVideo95 = itemView.findViewById(R.id.riVideo95);
            riVideo96 = itemView.findViewById(R.id.riVideo96);
            riVideo97 = itemView.findViewById(R.id.riVideo97);
            riVideo98 = itemView.findViewById(R.id.riVideo98);
            riVideo99 = itemView.findViewById(R.id.riVideo99);
            llVideo9 = itemView.findViewById(R.id.llVideo9);
            rlVideo = itemView.findViewById(R.id.rlVideo);
            ryIcon = itemView.findViewById(R.id.ryIcon);
            tvNum = itemView.findViewById(R.id.tvNum);
            rtRecord = itemView.findViewById(R.id.rtRecord);
            ivZan = itemView.findViewById(R.id.ivZan);
            tvZanNum = itemView.findViewById(R.id.tvZanNum);
            llZan = itemView.findViewById(R.id.llZan);
            tvPinglunNum = itemView.findViewById(R.id.tvPinglunNum);
            llPinglun = itemView.findViewById(R.id.llPinglun);
            imShoucang = itemView.findViewById(R.id.imShoucang);
            tvShoucanNum = itemView.findViewById(R.id.tvShoucanNum);
            llShoucang = itemView.findViewById(R.id.llShoucang);
            tvShare = itemView.findViewById(R.id.tvShare);
            llShare = itemView.findViewById(R.id.llShare);
            tvPlName = itemView.findViewById(R.id.tvPlName);
            tvPl = itemView.findViewById(R.id.tvPl);
            llPl = itemView.findViewById(R.id.llPl);
            imYuepu = itemView.findViewById(R.id.imYuepu);
            llCanyu = itemView.findViewById(R.id.llCanyu);
            rlDaka = itemView.findViewById(R.id.rlDaka);
            rlVideoMessage = itemView.findViewById(R.id.rlVideoMessage);
            imGaosi = itemView.findViewById(R.id.imGaosi);
            jzvdStd = itemView.findViewById(R.id.jzvdStd);
            tvContent = itemView.findViewById(R.id.tvContent);
            imMore = itemView.findViewById(R.id.imMore);


        }
    }


    //点击回调监听
    public interface OnItemClickListener {
        /**
         * Used by row controls. type names the action, such as "点赞", "关注" or "视频播放", and position
         * is the bound index.
         */
        void OnItemClickListener(int position, String type);

        /**
         * Used only by the tag spans from showRequestRecord. type is "话题" or "用户", and the third
         * argument is the tag without its first character.
         */
        void OnItemClickListener(int position, String type, String yuepname);
    }

    /**
     * Replaces any earlier listener; the adapter holds only one at a time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
