/*
 * Builds each discussion row from a TaoLunBean in onBindViewHolder: text fields, a VIP badge, a
 * fresh three-column grid of pictures, an optional square video player, and the like, collect and
 * follow states, where a "1" flag picks the filled icon. MyHolder finds the views once per row,
 * and rows are bound again as they scroll back in, so each visibility choice sets both the shown
 * and the hidden state. No tap is handled here; each one goes out through the listener given to
 * setOnItemClickListener.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.utils.DensityUtil;
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.TaoLunBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.widget.GridSpaceItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The discussion feed: binds each TaoLunBean to an item_home_taolun row, like MineTaoLunAdapter
 * without the delete menu of one's own posts. Every tap on the row goes to the one
 * OnItemClickListener as the tapped view plus a position; the receiver tells the actions apart by
 * the view's id.
 */
public class HomeTaoLunAdapter extends RecyclerView.Adapter<HomeTaoLunAdapter.MyHolder> {
    /**
     * Used to inflate rows and grids, to load pictures, and to read the screen width and the
     * stored uid.
     */
    private Context context;
    /**
     * The caller's list is held by reference, so the caller's changes show after a notify call.
     */
    private List<TaoLunBean> list;
    /**
     * Read when a row is tapped, not when it is bound. It is null until setOnItemClickListener is
     * called, and until then the row listeners below do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public HomeTaoLunAdapter(Context context, List<TaoLunBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With attachToRoot false the RecyclerView adds the row itself. The parent is still passed
        // so the layout's size params are kept.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_taolun, viewGroup, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        TaoLunBean bean = list.get(position);
        GlideUtils.loaderCircle(bean.getHeadimg(), holder.ivAvatar);
        holder.tvName.setText(bean.getNickname());
        holder.tvTime.setText(bean.getCreateDate());
        holder.tvCollect.setText(bean.getCollectionNum());
        // Empty or null content hides the text view, so a recycled row never keeps the previous
        // post's text.
        if (TextUtils.isEmpty(bean.getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setText(bean.getContent());
            holder.tvContent.setVisibility(View.VISIBLE);
        }
        // Only "1" shows the VIP badge.
        if ("1".equals(bean.getIfVip())) {
            holder.ivVip.setVisibility(View.VISIBLE);
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }
        // A recycled row still holds the previous post's picture grid. Clearing it first keeps
        // grids from stacking up.
        holder.llImg.removeAllViews();
        // getImgs() must not be null; an empty list hides the block.
        if (bean.getImgs().size() > 0) {
            holder.llImg.setVisibility(View.VISIBLE);
            // A new grid is inflated on every bind; item_mine_works_rv must contain a RecyclerView
            // with id recyclerView.
            View view = View.inflate(context, R.layout.item_mine_works_rv, null);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(layoutManager);
            // The decoration is sized for 3 columns with two 10dp spacings. Because the grid is
            // new on each bind, it is never added twice.
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), 3, false));
            CommonImageViewAdapter commonImageViewAdapter = new CommonImageViewAdapter(bean.getImgs());
            recyclerView.setAdapter(commonImageViewAdapter);
            holder.llImg.addView(view);
            // A tap on any picture is reported as a tap on llImg with the row's position. pos, the
            // picture's own index, is not passed on.
            commonImageViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                    onItemClickListener.OnItemClickListener(holder.llImg, position);
                }
            });
        } else {
            holder.llImg.setVisibility(View.GONE);
        }
        // The cast needs rlThumb's parent to be a LinearLayout. The video area is a square: screen
        // width less 24dp. For example, a 1080px-wide screen at density 3 gives 1080 − 72 = 1008,
        // so the area is 1008px by 1008px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.rlThumb.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 24);
        params.height = ScreenUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 24);
        holder.rlThumb.setLayoutParams(params);
        // With no video address the player is hidden; otherwise it is set up again on every bind.
        if (TextUtils.isEmpty(bean.getVideo())) {
            holder.rlThumb.setVisibility(View.GONE);
        } else {
            holder.rlThumb.setVisibility(View.VISIBLE);
            // The map holds one quality entry, keyed by the label the player shows. getProxyUrl
            // returns the address unchanged.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("高清", App.getProxy(context).getProxyUrl(bean.getVideo()));
            final JZDataSource dataSource = new JZDataSource(map, "");
            // looping makes the player start the video again when it ends.
            dataSource.looping = true;
            // The poster is the video's first frame: the OSS address plus ViDEOEND, decoded at
            // frame 0, with the default picture shown while loading or on error.
            Glide.with(context).setDefaultRequestOptions(new RequestOptions().dontAnimate().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut).frame(0).centerCrop()).load(bean.getVideo() + AppConsts.ViDEOEND).into(holder.ivVideo.posterImageView);
            // SCREEN_NORMAL plays the video inside the row, not full screen.
            holder.ivVideo.setUp(dataSource, JzvdStd.SCREEN_NORMAL);
            JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            // These calls are static and are not tied to this holder's ivVideo; the pause is made
            // only when it is this row's ivVideo. isShowVideo only chooses between pausing and
            // resuming.
            if (!bean.isShowVideo()) {
                if (JzvdStd.CURRENT_JZVD == holder.ivVideo) {
                    JzvdStd.goOnPlayOnPause();
                }
            } else {
                JzvdStd.goOnPlayOnResume();
            }
        }
        // Follow is hidden on the user's own posts. The author id is compared with the uid in
        // preferences; when no uid is stored, equals(null) is false and follow shows.
        // getAuthorId() must not be null.
        if (bean.getAuthorId().equals(SharePrefUtil.getString(context, "uid", null))) {
            holder.llFocus.setVisibility(View.GONE);
        } else {
            holder.llFocus.setVisibility(View.VISIBLE);
        }
        holder.tvZan.setText(bean.getDianzanNum());
        // TextUtils.equals treats null as not "1", so a missing flag shows the empty icon.
        if (TextUtils.equals("1", bean.getIfDianzan())) {
            holder.ivZan.setImageResource(R.mipmap.zan_y_img);
        } else {
            holder.ivZan.setImageResource(R.mipmap.zan_n_img);
        }
        if (TextUtils.equals("1", bean.getIfCollection())) {
            holder.ivCollect.setImageResource(R.mipmap.sc_y_img);
        } else {
            holder.ivCollect.setImageResource(R.mipmap.sc_n_img);
        }
        // Icon, text and color change together, so a recycled row never mixes the two states.
        if (TextUtils.equals("1", bean.getIfGuanzhu())) {
            holder.ivFocus.setImageResource(R.mipmap.icon_focus);
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.ivFocus.setImageResource(R.mipmap.icon_un_focus);
            holder.tvFocus.setText("+关注");
            holder.tvFocus.setTextColor(Color.parseColor("#FF1F34"));
        }
        holder.tvPinglun.setText(bean.getPinglunNum());
        holder.tvForward.setText(bean.getZhuanfa());
        // The listeners are set again on every bind and capture position as it was at bind time.
        // After items are inserted or removed, the rows must be bound again for their positions to
        // stay right.
        holder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(holder.llZan, position);
                }
            }
        });
        holder.llFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(holder.llFocus, position);
                }
            }
        });
        holder.llForward.setOnClickListener(new View.OnClickListener() {    //转发
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(holder.llForward, position);
                }
            }
        });
        holder.llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(holder.llCollect, position);
                }
            }
        });
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(holder.llContent, position);
                }
            }
        });
        // Reports llImg, the same as a picture tap above, so both reach the receiver the same way.
        holder.llImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(holder.llImg, position);
                }
            }
        });
        // The avatar has its own report, told apart by the ivAvatar id.
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(holder.ivAvatar, position);
                }
            }
        });
        // The video area opens the post like the text and the pictures do.
        holder.rlThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(holder.rlThumb, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return null == list ? 0 : list.size();
    }

    /**
     * Replaces any earlier listener. Rows already bound read the field when tapped, so they use
     * the new one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * view is one of eight holder views (llZan, llFocus, llForward, llCollect, llContent, llImg,
     * ivAvatar or rlThumb), and position is the row's index at bind time.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(View view, int position);
    }

    /**
     * Looks up the row's views once, so binding does no findViewById. Some fields differ from
     * their ids: tvPinglun is tvPlNum, tvZan is tvZanNum, llForward is llZhuanFa, and tvForward is
     * tvZhuanFa.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        JzvdStd ivVideo;
        RoundedImageView ivAvatar;
        TextView tvName;
        TextView tvPinglun;
        TextView tvContent;
        TextView tvTime;
        RelativeLayout rlThumb;
        ImageView iv_thumb;
        LinearLayout llZan;
        TextView tvZan;
        ImageView ivZan;
        LinearLayout llCollect;
        TextView tvCollect;
        ImageView ivCollect;
        LinearLayout llFocus;
        TextView tvFocus;
        ImageView ivFocus;
        LinearLayout llForward;
        TextView tvForward;
        LinearLayout llContent;
        ImageView ivVip;
        LinearLayout llImg;

        public MyHolder(View view) {
            super(view);
            ivVideo = view.findViewById(R.id.ivVideo);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvName = view.findViewById(R.id.tvName);
            tvPinglun = view.findViewById(R.id.tvPlNum);
            tvContent = view.findViewById(R.id.tvContent);
            tvTime = view.findViewById(R.id.tvTime);
            rlThumb = view.findViewById(R.id.rlThumb);
            iv_thumb = view.findViewById(R.id.iv_thumb);
            llZan = view.findViewById(R.id.llZan);
            tvZan = view.findViewById(R.id.tvZanNum);
            ivZan = view.findViewById(R.id.ivZan);
            llCollect = view.findViewById(R.id.llCollect);
            tvCollect = view.findViewById(R.id.tvCollect);
            ivCollect = view.findViewById(R.id.ivCollect);
            llFocus = view.findViewById(R.id.llFocus);
            tvFocus = view.findViewById(R.id.tvFocus);
            ivFocus = view.findViewById(R.id.ivFocus);
            llForward = view.findViewById(R.id.llZhuanFa);
            tvForward = view.findViewById(R.id.tvZhuanFa);
            llContent = view.findViewById(R.id.llContent);
            ivVip = view.findViewById(R.id.ivVip);
            llImg = view.findViewById(R.id.llImg);
        }
    }
}
