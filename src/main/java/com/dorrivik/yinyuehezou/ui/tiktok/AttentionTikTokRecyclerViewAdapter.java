/*
 * Binds a list of AttentionBean items into a feed of items, each with author details, an optional
 * creator-team strip, like/comment/collect counts and a square, screen-wide video player. Position
 * 0 has no inline player of its own. After layout it moves the shared MyJzvdStd.CURRENT_JZVD into
 * its container, or builds a new player there if none exists, and then resumes playback. Every
 * other position sets up its inline player with a proxied URL and a poster image. Taps on several
 * child views go to an externally set listener along with the bound position, while taps on team
 * avatars open a detail activity directly.
 */
package com.dorrivik.yinyuehezou.ui.tiktok;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.AttentionListTeamAdapter;
import com.dorrivik.yinyuehezou.bean.AttentionBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.activity.MineDetailActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.TimeUtil;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AttentionTikTokRecyclerViewAdapter extends RecyclerView.Adapter<AttentionTikTokRecyclerViewAdapter.MyViewHolder> {

    public static final String TAG = "AdapterTikTokRecyclerView";
    private Context context;
    /**
     * Backing list read on every bind and by getItemCount; the adapter keeps the caller's list
     * rather than a copy.
     */
    private ArrayList<AttentionBean> list;
    private ViewAttr attr;
    /**
     * May stay null; each forwarding click handler below checks it before calling, so clicks are
     * silently ignored until it is set.
     */
    private OnTikTokItemViewClickListener onTikTokItemViewClickListener;

    public AttentionTikTokRecyclerViewAdapter(Context context, ArrayList<AttentionBean> videos) {
        this.context = context;
        this.list = videos;
    }

    public void setOnTikTokItemViewClickListener(OnTikTokItemViewClickListener onTikTokItemViewClickListener) {
        this.onTikTokItemViewClickListener = onTikTokItemViewClickListener;
    }

    public void setAttr(ViewAttr attr) {
        this.attr = attr;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so layout params from the XML apply.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tiktok, parent, false));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        AttentionBean bean = list.get(position);
        if (!StringUtil.isEmpty(bean.getHeadimg())) {
            GlideUtils.loaderCircle(bean.getHeadimg(), holder.ivAvatar);
        }
        holder.tvName.setText(bean.getNickname());
        // createDate must match "yyyy-MM-dd HH:mm:ss"; it is turned into a timestamp first and
        // then formatted for display.
        holder.tvTime.setText(TimeUtil.convertTimeForFocusList(TimeUtil.getTimeStampFromString(bean.getCreateDate(), "yyyy-MM-dd HH:mm:ss")));
        // The follow button is hidden only when ifGuanzhu equals "1"; any other value, including
        // null, shows it.
        holder.tvFocus.setVisibility("1".equals(bean.getIfGuanzhu()) ? View.GONE : View.VISIBLE);
        // The team strip appears only for a non-null, non-empty hepaiPeople list; otherwise the
        // whole llTeam row is hidden.
        if (bean.getHepaiPeople() != null && bean.getHepaiPeople().size() > 0) {
            holder.llTeam.setVisibility(View.VISIBLE);
            holder.tvTeam.setText("创作团队(" + bean.getHepaiPeople().size() + "人)");
            // The record button shows only when geziSum parses to more than 1; Integer.parseInt
            // throws NumberFormatException for a null or non-numeric value.
            holder.rtRecord.setVisibility(Integer.parseInt(bean.getGeziSum()) > 1 ? View.VISIBLE : View.GONE);
            // A new layout manager and team adapter are created on each bind, so a recycled
            // holder's strip always reflects the current bean.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.teamRv.setLayoutManager(manager);
            AttentionListTeamAdapter adapter = new AttentionListTeamAdapter(bean.getHepaiPeople());
            holder.teamRv.setAdapter(adapter);
            // The lambda captures this bind's bean, and position1 indexes its hepaiPeople. Only
            // avatar taps act: the member id is passed as "otherId", ifup "1" opens
            // MineDetailActivity and any other value opens UserDetailActivity.
            adapter.setOnItemChildClickListener((adapter1, view, position1) -> {
                int i = view.getId();
                if (i == R.id.ivAvatar) {
                    Bundle bundle = new Bundle();
                    bundle.putString("otherId", bean.getHepaiPeople().get(position1).getMemberId());
                    if ("1".equals(bean.getHepaiPeople().get(position1).getIfup())) {
                        ActivitySwitcher.start(context, MineDetailActivity.class, bundle);
                    } else {
                        ActivitySwitcher.start(context, UserDetailActivity.class, bundle);
                    }
                }
            });
        } else {
            holder.llTeam.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getContent());
        // The like view's selected state marks whether the current user has liked the item
        // (ifDianzan equals "1").
        holder.tvLike.setSelected("1".equals(bean.getIfDianzan()));
        // Count rule, shared by comments and collections below: an empty string or "0" shows "0",
        // values under 10000 show as given, and larger values are divided by 10000 with one
        // decimal plus "W". For example, "12345" becomes 1.2345 and shows as "1.2W".
        if (!bean.getDianzanNum().isEmpty() && !"0".equals(bean.getDianzanNum())) {
            if (Integer.parseInt(bean.getDianzanNum()) < 10000) {
                holder.tvLike.setText(bean.getDianzanNum());
            } else {
                holder.tvLike.setText(String.format("%.1f", Integer.parseInt(bean.getDianzanNum()) / 10000.0F) + "W");
            }
        } else {
            holder.tvLike.setText("0");
        }
        // Same formatting rule as the like count, applied to the comment count.
        if (!bean.getPinglunNum().isEmpty() && !"0".equals(bean.getPinglunNum())) {
            if (Integer.parseInt(bean.getPinglunNum()) < 10000) {
                holder.tvComment.setText(bean.getPinglunNum());
            } else {
                holder.tvComment.setText(String.format("%.1f", Integer.parseInt(bean.getPinglunNum()) / 10000.0F) + "W");
            }
        } else {
            holder.tvComment.setText("0");
        }
        // Same formatting rule again, for the collection count.
        if (!bean.getCollectionNum().isEmpty() && !"0".equals(bean.getCollectionNum())) {
            if (Integer.parseInt(bean.getCollectionNum()) < 10000) {
                holder.tvCollect.setText(bean.getCollectionNum());
            } else {
                holder.tvCollect.setText(String.format("%.1f", Integer.parseInt(bean.getCollectionNum()) / 10000.0F) + "W");
            }
        } else {
            holder.tvCollect.setText("0");
        }
        // The cast assumes the player sits in a FrameLayout. The same params object is edited and
        // then given to whichever view is shown for this position.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.jzvdStd.getLayoutParams();
        // square player, as wide as the screen
        layoutParams.width = ScreenUtil.getScreenWidth(context);
        layoutParams.height = layoutParams.width;
        // Position 0 shows the shared surface container instead of the inline player.
        if (position == 0) {
            holder.jzvdStd.setVisibility(View.GONE);
            holder.surfaceContainer.setVisibility(View.VISIBLE);
            holder.surfaceContainer.setLayoutParams(layoutParams);
            // Work is deferred until the container is about to draw, so it is already attached and
            // laid out.
            holder.surfaceContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first so it runs once per bind; returning true
                    // lets the current frame draw.
                    holder.surfaceContainer.getViewTreeObserver().removeOnPreDrawListener(this);

                    // move the currently playing player into this item's container
                    if (MyJzvdStd.CURRENT_JZVD != null) {
                        // A view can have only one parent, and addView throws
                        // IllegalStateException if the player is still attached elsewhere, so it
                        // is detached from its old parent first.
                        ViewParent vp = (MyJzvdStd.CURRENT_JZVD).getParent();
                        if (vp != null) {
                            ((ViewGroup) vp).removeView(MyJzvdStd.CURRENT_JZVD);
                        }
                        // Clears any player left in this recycled container before the shared one
                        // is added.
                        holder.surfaceContainer.removeAllViews();
                        holder.surfaceContainer.addView(MyJzvdStd.CURRENT_JZVD, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));

                        MyJzvdStd JzvdTemp = (MyJzvdStd) MyJzvdStd.CURRENT_JZVD;
                    } else if (holder.surfaceContainer.getChildCount() == 0) {
                        MyJzvdStd jzvdPlayer = new MyJzvdStd(holder.surfaceContainer.getContext());
                        LinkedHashMap map = new LinkedHashMap();
                        map.put("高清", App.getProxy(context).getProxyUrl(bean.getVideo()));
                        JZDataSource jzDataSource = new JZDataSource(map, bean.getTitle());
                        jzDataSource.looping = true;
                        jzvdPlayer.setUp(jzDataSource, MyJzvdStd.SCREEN_NORMAL);
                        holder.surfaceContainer.addView(jzvdPlayer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        MyJzvdStd jzvdPlayer = (MyJzvdStd) holder.surfaceContainer.getChildAt(0);
                    }
                    // Runs in every branch, after the player has been placed, to resume playback.
                    MyJzvdStd.goOnPlayOnResume();
                    return true;
                }
            });

        } else {
            // Other positions use the inline player. Visibility is set both ways so a holder
            // recycled from position 0 switches back.
            holder.jzvdStd.setVisibility(View.VISIBLE);
            holder.surfaceContainer.setVisibility(View.GONE);
            holder.jzvdStd.setLayoutParams(layoutParams);
            LinkedHashMap map = new LinkedHashMap();
            // Same data-source shape as at position 0: one "高清" entry with the proxied video URL,
            // titled by the item and set to loop.
            map.put("高清", App.getProxy(context).getProxyUrl(list.get(position).getVideo()));
            JZDataSource jzDataSource = new JZDataSource(map, list.get(position).getTitle());
            jzDataSource.looping = true;
            holder.jzvdStd.setUp(jzDataSource, MyJzvdStd.SCREEN_NORMAL);

            // The poster image is loaded from the raw video URL with AppConsts.ViDEOEND appended.
            Glide.with(holder.jzvdStd.getContext()).load(bean.getVideo() + AppConsts.ViDEOEND).into(holder.jzvdStd.posterImageView);
        }
        // Each forwarding listener below captures the bind-time position and passes its own child
        // view, so the receiver can tell the buttons apart by view.
        holder.ivIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTikTokItemViewClickListener != null) {
                    onTikTokItemViewClickListener.onTikTokItemViewClick(holder.ivIn, position);
                }
            }
        });
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTikTokItemViewClickListener != null) {
                    onTikTokItemViewClickListener.onTikTokItemViewClick(holder.tvComment, position);
                }
            }
        });
        holder.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTikTokItemViewClickListener != null) {
                    onTikTokItemViewClickListener.onTikTokItemViewClick(holder.tvCollect, position);
                }
            }
        });
        holder.tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTikTokItemViewClickListener != null) {
                    onTikTokItemViewClickListener.onTikTokItemViewClick(holder.tvFocus, position);
                }
            }
        });
        holder.rtRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTikTokItemViewClickListener != null) {
                    onTikTokItemViewClickListener.onTikTokItemViewClick(holder.rtRecord, position);
                }
            }
        });
        holder.tvTuiJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTikTokItemViewClickListener != null) {
                    onTikTokItemViewClickListener.onTikTokItemViewClick(holder.tvTuiJian, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the tapped child view and the adapter position it was bound at.
     */
    public interface OnTikTokItemViewClickListener {
        void onTikTokItemViewClick(View view, int position);
    }

    /**
     * Looks up all child views once per inflated item so binds reuse the references; note that the
     * comment view's id is tv_comment.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        MyJzvdStd jzvdStd;
        FrameLayout surfaceContainer;
        RoundedImageView ivAvatar;
        TextView tvName, tvTime, tvTitle, tvFocus, tvTeam;
        RTextView rtRecord;
        RecyclerView teamRv;
        ImageView ivYuePu;
        TextView tvContent, tvTuiJian, tvLike, tvComment, tvCollect;
        ImageView ivIn;
        LinearLayout llTeam;

        public MyViewHolder(View itemView) {
            super(itemView);
            jzvdStd = itemView.findViewById(R.id.videoplayer);
            surfaceContainer = itemView.findViewById(R.id.surface_container);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvFocus = itemView.findViewById(R.id.tvFocus);
            tvTeam = itemView.findViewById(R.id.tvTeam);
            rtRecord = itemView.findViewById(R.id.rtRecord);
            teamRv = itemView.findViewById(R.id.teamRv);
            ivYuePu = itemView.findViewById(R.id.ivYuePu);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTuiJian = itemView.findViewById(R.id.tvTuiJian);
            tvLike = itemView.findViewById(R.id.tvLike);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvCollect = itemView.findViewById(R.id.tvCollect);
            ivIn = itemView.findViewById(R.id.ivIn);
            llTeam = itemView.findViewById(R.id.llTeam);
        }
    }
}
