/*
 * Binds each HePaiBean to a full-width feed row showing author, team, text, counters and a square
 * video player, and forwards taps on the row's buttons to one registered listener. The first row
 * is handled differently: it hides its built-in player and, on its next pre-draw, moves the player
 * referenced by MyJzvdStd.CURRENT_JZVD into a container (or creates a looping one) and resumes
 * playback, so a player already running elsewhere continues there. Every other row sets up its own
 * player with a looping proxied source and a poster image. The list is held by reference, so
 * callers must notify the adapter after changing it.
 */
package com.dorrivik.yinyuehezou.ui.tiktok;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;

import com.bumptech.glide.Glide;
import com.dorrivik.yinyuehezou.App;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.TimeUtil;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Description: TikTok效果列表适配器
 */
public class TikTokRecyclerViewAdapter extends RecyclerView.Adapter<TikTokRecyclerViewAdapter.MyViewHolder> {
    public static final String TAG = "AdapterTikTokRecyclerView";

    /**
     * Used to inflate rows, read the screen width and reach the proxy from App.getProxy; kept for
     * the adapter's lifetime.
     */
    private Context context;

    //数据源.
    private ArrayList<HePaiBean> list;

    /**
     * Stores the caller's list itself, not a copy; positions passed to onBindViewHolder index
     * straight into it and getItemCount reports its size.
     */
    public TikTokRecyclerViewAdapter(Context context, ArrayList<HePaiBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Single receiver for every button tap in every row; it may stay null, in which case taps are
     * ignored.
     */
    private OnTikTokItemViewClickListener onTikTokItemViewClickListener;

    public void setOnTikTokItemViewClickListener(OnTikTokItemViewClickListener onTikTokItemViewClickListener) {
        this.onTikTokItemViewClickListener = onTikTokItemViewClickListener;
    }

    private ViewAttr attr;

    public void setAttr(ViewAttr attr) {
        this.attr = attr;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's root params resolve.
        View v = LayoutInflater.from(context).inflate(R.layout.item_tiktok, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HePaiBean bean=list.get(position);
        // With an empty URL the avatar view is left untouched, so a recycled row keeps the image
        // it showed before.
        if (!StringUtil.isEmpty(bean.getHeadimg())){
            GlideUtils.loaderCircle(bean.getHeadimg(),holder.ivAvatar);
        }
        holder.tvName.setText(bean.getNickname());
        // createDate must match yyyy-MM-dd HH:mm:ss; TimeUtil turns it into a timestamp and then
        // into the list's time text.
        holder.tvTime.setText(TimeUtil.convertTimeForFocusList(TimeUtil.getTimeStampFromString(bean.getCreateDate(),"yyyy-MM-dd HH:mm:ss")));
        // The follow button is hidden only when ifGuanzhu is exactly "1"; any other value, null
        // included, shows it.
        holder.tvFocus.setVisibility("1".equals(bean.getIfGuanzhu())?View.GONE:View.VISIBLE);
        // The team block appears only with at least one member, and the label counts them, e.g. 3
        // members give 创作团队(3人).
        if (bean.getHepaiPeople()!=null&&bean.getHepaiPeople().size()>0){
            holder.llTeam.setVisibility(View.VISIBLE);
            holder.tvTeam.setText("创作团队("+bean.getHepaiPeople().size()+"人)");
            // The score button shows when geziSum parses to more than 1, so "2" shows it and "1"
            // hides it; geziSum must be a decimal integer string here.
            holder.rtRecord.setVisibility(Integer.parseInt(bean.getGeziSum())>1?View.VISIBLE:View.GONE);//乐谱显示
        }else{
            holder.llTeam.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getContent());
        // The selected state drives the like icon's look; only "1" counts as liked.
        holder.tvLike.setSelected("1".equals(bean.getIfDianzan()));
        // Counts arrive as strings, which must be non-null: empty or "0" shows 0, values below
        // 10000 are shown as they are, larger ones in units of 10000 with one decimal in the
        // default locale, e.g. 12345 gives 1.2345 and then "1.2W".
        if (bean.getDianzanNum().isEmpty()||"0".equals(bean.getDianzanNum())){
            holder.tvLike.setText("0");
        }else if(Integer.parseInt(bean.getDianzanNum())<10000){
            holder.tvLike.setText(bean.getDianzanNum());
        }else{
            holder.tvLike.setText(String.format("%.1f",Integer.parseInt(bean.getDianzanNum())/10000F)+"W");
        }
        // The comment count uses the same three-way rule as likes, e.g. "25000" becomes "2.5W".
        if (bean.getPinglunNum().isEmpty()||"0".equals(bean.getPinglunNum())){
            holder.tvComment.setText("0");
        }else if(Integer.parseInt(bean.getPinglunNum())<10000){
            holder.tvComment.setText(bean.getPinglunNum());
        }else{
            holder.tvComment.setText(String.format("%.1f",Integer.parseInt(bean.getPinglunNum())/10000F)+"W");
        }
        // The collect count follows the same rule again.
        if (bean.getCollectionNum().isEmpty()||"0".equals(bean.getCollectionNum())){
            holder.tvCollect.setText("0");
        }else if(Integer.parseInt(bean.getCollectionNum())<10000){
            holder.tvCollect.setText(bean.getCollectionNum());
        }else{
            holder.tvCollect.setText(String.format("%.1f",Integer.parseInt(bean.getCollectionNum())/10000F)+"W");
        }

        // The player area is made square at full screen width, e.g. 1080 wide gives 1080×1080, and
        // the same params object then goes to whichever view this row shows; the cast requires the
        // player's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.jzvdStd.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(context);
        layoutParams.height = layoutParams.width;
        // Row 0 hosts the shared player in surfaceContainer instead of its own jzvdStd, and the
        // work waits for the next pre-draw so the container is laid out and attached before the
        // player moves in.
        if (position == 0) {
            holder.jzvdStd.setVisibility(View.GONE);
            holder.surfaceContainer.setVisibility(View.VISIBLE);
            holder.surfaceContainer.setLayoutParams(layoutParams);
            holder.surfaceContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes the body run once per bind; left in place
                    // it would run again before every frame.
                    holder.surfaceContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    MyJzvdStd jzvdStd;
                    //如果已经有了直接移除
                    if (MyJzvdStd.CURRENT_JZVD != null) {
                        ViewParent viewParent = MyJzvdStd.CURRENT_JZVD.getParent();
                        if (viewParent != null) {
                            ((ViewGroup) viewParent).removeView(MyJzvdStd.CURRENT_JZVD);
                        }

                        // Clearing the container first keeps exactly one player in it.
                        holder.surfaceContainer.removeAllViews();
                        holder.surfaceContainer.addView(MyJzvdStd.CURRENT_JZVD,
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        jzvdStd = ((MyJzvdStd) MyJzvdStd.CURRENT_JZVD);
                    } else {
                        // With no current player, a new one is built only if the container is
                        // empty, so rebinding row 0 reuses the child already there.
                        if (holder.surfaceContainer.getChildCount() == 0) {
                            //第一次来的时候还没有，所以需要add一个，
                            MyJzvdStd myJzvdStd = new MyJzvdStd(holder.surfaceContainer.getContext());
                            LinkedHashMap map = new LinkedHashMap();
                            // A single quality entry keyed 高清 maps to the proxied video URL, and
                            // looping makes the clip restart when it ends.
                            map.put("高清", App.getProxy(context).getProxyUrl(bean.getVideo()));
                            JZDataSource jzDataSource = new JZDataSource(map, bean.getTitle());
                            jzDataSource.looping = true;
                            myJzvdStd.setUp(jzDataSource, MyJzvdStd.SCREEN_NORMAL);
                            holder.surfaceContainer.addView(myJzvdStd,
                                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        } else {
                            MyJzvdStd myJzvdStd = (MyJzvdStd) holder.surfaceContainer.getChildAt(0);
                        }
                    }
                    // This static call resumes the library's current player.
                    MyJzvdStd.goOnPlayOnResume();
                    // Returning true lets this frame draw.
                    return true;
                }
            });
        } else {
            // Other rows show their own player and hide the shared container, which switches a
            // recycled row-0 view back.
            holder.jzvdStd.setVisibility(View.VISIBLE);
            holder.surfaceContainer.setVisibility(View.GONE);
            holder.jzvdStd.setLayoutParams(layoutParams);
            LinkedHashMap map = new LinkedHashMap();
            // Each rebind calls setUp with a fresh looping source for this item's proxied URL.
            map.put("高清", App.getProxy(context).getProxyUrl(list.get(position).getVideo()));
            JZDataSource jzDataSource = new JZDataSource(map, list.get(position).getTitle());
            jzDataSource.looping = true;
            holder.jzvdStd.setUp(jzDataSource, MyJzvdStd.SCREEN_NORMAL);
            // The poster is loaded from the video URL with AppConsts.ViDEOEND appended.
            Glide.with(holder.jzvdStd.getContext()).load(bean.getVideo()+ AppConsts.ViDEOEND).into(holder.jzvdStd.posterImageView);
        }
        //设置按钮点击事件
        holder.ivIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button listener reports the tapped view and the position captured at this
                // bind.
                if (null != onTikTokItemViewClickListener) {
                    onTikTokItemViewClickListener.onTikTokItemViewClick(holder.ivIn, position);
                }
            }
        });
        //设置评论
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onTikTokItemViewClickListener) {
                    onTikTokItemViewClickListener.onTikTokItemViewClick(holder.tvComment, position);
                }
            }
        });
        //设置收藏
        holder.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onTikTokItemViewClickListener) {
                    onTikTokItemViewClickListener.onTikTokItemViewClick(holder.tvCollect, position);
                }
            }
        });
        //设置关注
        holder.tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onTikTokItemViewClickListener) {
                    onTikTokItemViewClickListener.onTikTokItemViewClick(holder.tvFocus, position);
                }
            }
        });
        //乐谱
        holder.rtRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onTikTokItemViewClickListener) {
                    onTikTokItemViewClickListener.onTikTokItemViewClick(holder.rtRecord, position);
                }
            }
        });
        //推荐
        holder.tvTuiJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onTikTokItemViewClickListener) {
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
     * Holds the row's views, looked up once when the row is created so that binds do not repeat
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        MyJzvdStd jzvdStd;
        FrameLayout surfaceContainer;
        RoundedImageView ivAvatar;
        TextView tvName;
        TextView tvTime;
        TextView tvTitle;
        TextView tvFocus;
        TextView tvTeam;
        RTextView rtRecord;
        RecyclerView teamRv;
        ImageView ivYuePu;
        TextView tvContent;
        TextView tvTuiJian;
        TextView tvLike;
        TextView tvComment;
        TextView tvCollect;
        ImageView ivIn;
        LinearLayout llTeam;

        public MyViewHolder(View view) {
            super(view);
            // The cast requires R.id.videoplayer in item_tiktok to be a MyJzvdStd.
            jzvdStd = (MyJzvdStd) view.findViewById(R.id.videoplayer);
            surfaceContainer = (FrameLayout) view.findViewById(R.id.surface_container);
            ivAvatar = (RoundedImageView) view.findViewById(R.id.ivAvatar);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvFocus = (TextView) view.findViewById(R.id.tvFocus);
            tvTeam = (TextView) view.findViewById(R.id.tvTeam);
            rtRecord = (RTextView) view.findViewById(R.id.rtRecord);
            teamRv = (RecyclerView) view.findViewById(R.id.teamRv);
            ivYuePu = (ImageView) view.findViewById(R.id.ivYuePu);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvTuiJian = (TextView) view.findViewById(R.id.tvTuiJian);
            tvLike = (TextView) view.findViewById(R.id.tvLike);
            // The comment counter uses the id tv_comment, unlike the camel-case ids around it.
            tvComment = (TextView) view.findViewById(R.id.tv_comment);
            tvCollect = (TextView) view.findViewById(R.id.tvCollect);
            ivIn = (ImageView) view.findViewById(R.id.ivIn);
            llTeam = (LinearLayout) view.findViewById(R.id.llTeam);
        }

    }

    /**
     * 设置点击事件.
     */
    public interface OnTikTokItemViewClickListener {
        /**
         * Receives the tapped view itself, so an implementation tells the buttons apart by that
         * view or its id.
         */
        void onTikTokItemViewClick(View v, int position);
    }

}
