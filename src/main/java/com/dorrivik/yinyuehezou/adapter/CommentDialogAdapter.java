/*
 * Lists comments in a dialog. Each row shows the avatar, name, text, time, like count and the
 * reply count, with the like icon following the ifDianzan flag. Taps on the like area, the reply
 * count and the reply area are passed to one OnItemChildClickListener with the tapped view and the
 * bound position. The receiver tells the actions apart by the view.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HePaiCommentBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CommentDialogAdapter extends RecyclerView.Adapter<CommentDialogAdapter.ViewHolder> {
    private List<HePaiCommentBean> list;
    private Context context;
    /**
     * Optional; each click checks for null, so taps are ignored until it is set.
     */
    private OnItemChildClickListener onItemChildClickListener;


    public CommentDialogAdapter(Context context, List<HePaiCommentBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_comment_dialog, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getNickname());
        holder.tvContent.setText(list.get(position).getContent());
        holder.tvTime.setText(list.get(position).getCreateDate());
        holder.tvZanNum.setText(list.get(position).getDianzanNum());
        GlideUtils.loaderCircle(list.get(position).getHeadimg(), holder.ivAvatar);
        // The reply count is shown inside the label, so 3 shows as "全部回复（3) >".
        holder.tvPlNum.setText("全部回复（"+list.get(position).getHuifuNum()+") >");
        // "1" shows the liked icon and any other value, empty included, shows the unliked one.
        if(!StringUtil.isEmpty(list.get(position).getIfDianzan())){
            if("1".equals(list.get(position).getIfDianzan())){
                holder.ivZan.setImageResource(R.mipmap.zan_y_img);
            }else {
                holder.ivZan.setImageResource(R.mipmap.zan_n_img);
            }
        }else {
            holder.ivZan.setImageResource(R.mipmap.zan_n_img);
        }

        // The content line is hidden when empty and shown otherwise, so the text of a recycled row
        // is not left visible.
        if (StringUtil.isEmpty(list.get(position).getContent())){
            holder.tvContent.setVisibility(View.GONE);
        }else {
            holder.tvContent.setVisibility(View.VISIBLE);
        }

        // Each listener passes its own child view, so one callback can tell a like, a reply-count
        // tap and a reply tap apart.
        holder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.OnItemChildClick(holder.llZan, position);
                }
            }
        });

        holder.tvPlNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.OnItemChildClick(holder.tvPlNum, position);
                }
            }
        });

        holder.llReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.OnItemChildClick(holder.llReply, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read with no null check, so the constructor must receive a non-null list.
        return list.size();
    }

    public interface OnItemChildClickListener {
        void OnItemChildClick(View childview, final int position);


    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor by id, and must stay non-private
     * for that binding to reach them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvPlNum)
        TextView tvPlNum;
        @BindView(R.id.ivAvatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.llZan)
        LinearLayout llZan;
        @BindView(R.id.llReply)
        LinearLayout llReply;
        @BindView(R.id.ivZan)
        ImageView ivZan;
        @BindView(R.id.tvZanNum)
        TextView tvZanNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
