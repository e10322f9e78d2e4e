/*
 * Shows comments in a dialog list, one item_comment_dialog row per HePaiCommentBean.ItemsBean.
 * When a holder is created, its row is inflated and its views are bound through ButterKnife. Each
 * bind then writes the comment's plain text, name, time, like count and avatar, sets the like icon
 * and hooks up the like and reply areas. Both clicks go to one OnItemChildClickListener with the
 * clicked view and the bound position, and nothing is reported while no listener is set.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.annotation.SuppressLint;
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

public class ReplyDialogAdapter extends RecyclerView.Adapter<ReplyDialogAdapter.ViewHolder> {
    private Context context;
    private List<HePaiCommentBean.ItemsBean> list;
    private ReplyDialogAdapter.OnItemChildClickListener onItemChildClickListener;

    public ReplyDialogAdapter(Context context, List<HePaiCommentBean.ItemsBean> cityList) {
        this.context = context;
        this.list = cityList;
    }

    public void setOnItemClickListener(ReplyDialogAdapter.OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_comment_dialog, viewGroup, false);
        ReplyDialogAdapter.ViewHolder holder = new ReplyDialogAdapter.ViewHolder(inflate);
        return holder;
    }

    //绘制Item 的时候
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).getNickname());
        // Content is set as plain text, with no HTML colouring and no reply-target prefix.
        holder.tvContent.setText(list.get(position).getContent());
        // Forced visible on every bind, so the content shows whatever visibility the view had
        // before.
        holder.tvContent.setVisibility(View.VISIBLE);
        holder.tvTime.setText(list.get(position).getCreateDate());
        holder.tvZanNum.setText(list.get(position).getDianzanNum());
        GlideUtils.loaderCircle(list.get(position).getHeadimg(), holder.ivAvatar);
        // The count label stays hidden in every row.
        holder.tvPlNum.setVisibility(View.GONE);

        //点赞
        if (!StringUtil.isEmpty(list.get(position).getIfDianzan())) { //为空时不修改点赞图标
            // Only the exact string "1" shows the liked icon; any other non-empty value shows the
            // unliked one.
            if ("1".equals(list.get(position).getIfDianzan())) {
                holder.ivZan.setImageResource(R.mipmap.zan_y_img);
            } else {
                holder.ivZan.setImageResource(R.mipmap.zan_n_img);
            }
        }
        // Listeners are replaced on each bind, so the position they report comes from the latest
        // bind of this holder.
        holder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.OnItemChildClick(holder.llZan, position);
                }
            }
        });
        //回复
        holder.llReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.OnItemChildClick(holder.llReply, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //Item 点击回调监听
    public interface OnItemChildClickListener {
        /**
         * view is llZan or llReply, which lets one callback serve both actions.
         */
        void OnItemChildClick(View view, int position);
    }


    /**
     * Fields stay package-private so ReplyDialogAdapter$ViewHolder_ViewBinding can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvPlNum)
        TextView tvPlNum;
        @BindView(R.id.llZan)
        LinearLayout llZan;
        @BindView(R.id.llReply)
        LinearLayout llReply;
        @BindView(R.id.ivZan)
        ImageView ivZan;
        @BindView(R.id.tvZanNum)
        TextView tvZanNum;


        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the matching binding constructor, which throws if the layout lacks any bound
            // id.
            ButterKnife.bind(this, itemView);
        }
    }
}
