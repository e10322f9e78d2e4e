/*
 * Shows a list of reply comments in a RecyclerView, one item_reply row per
 * HePaiCommentBean.ItemsBean. onCreateViewHolder inflates the row, and ViewHolder binds its child
 * views through ButterKnife. onBindViewHolder then fills name, time, like count, IP suffix, avatar
 * and content, chooses the like icon and attaches click handlers. Clicks on the like area, reply
 * area and avatar all go to one OnItemChildClickListener with the clicked view and position, so
 * the receiver tells them apart by comparing the view. The adapter keeps the caller's list itself,
 * so later changes to it appear once the adapter is notified.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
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
import com.ruffian.library.widget.RLinearLayout;

import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ViewHolder> {
    private Context context;
    private List<HePaiCommentBean.ItemsBean> list;
    /**
     * Optional receiver of child clicks; while it is null, clicks on the row's children do
     * nothing.
     */
    private ReplyAdapter.OnItemChildClickListener onItemChildClickListener;

    public ReplyAdapter(Context context, List<HePaiCommentBean.ItemsBean> cityList) {
        this.context = context;
        this.list = cityList;
    }

    public void setOnItemClickListener(ReplyAdapter.OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_reply, viewGroup, false);
        ReplyAdapter.ViewHolder holder = new ReplyAdapter.ViewHolder(inflate);
        return holder;
    }

    //绘制Item 的时候
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).getNickname());
        holder.tvTime.setText(list.get(position).getCreateDate());
        holder.tvZanNum.setText(list.get(position).getDianzanNum());
        holder.tvIP.setText(" · " + list.get(position).getIp());
        GlideUtils.loaderCircle(list.get(position).getHeadimg(), holder.ivAvatar);
        // The comment-count label is hidden on every reply row.
        holder.tvPlNum.setVisibility(View.GONE);
        //没有被回复人时只显示内容
        if (StringUtil.isEmpty(list.get(position).getOtherNickname())) {
            // htmlEncode escapes the user text before it is wrapped in font tags, so markup typed
            // by a user is shown literally. For example, content "a<b" becomes "a&lt;b", and
            // Html.fromHtml renders it back as "a<b" in dark grey.
            String text = "<font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(list.get(position).getContent())) + "</font>";
            holder.tvContent.setText(Html.fromHtml(text));
        } else {//有回复人的回复内容
            // With a reply target, e.g. otherNickname "Bob" and content "hi", the row reads "回复Bob
            // : hi", with the target name in light grey between the dark label and the text. Both
            // user strings are escaped the same way.
            String text = "<font color='#333333'>回复</font>" + "<font color='#999999'>" + TextUtils.htmlEncode(String.valueOf(list.get(position).getOtherNickname())) + "</font>"
                    + "<font color='#333333'>" + " : " + TextUtils.htmlEncode(String.valueOf(list.get(position).getContent())) + "</font>";
            holder.tvContent.setText(Html.fromHtml(text));
        }
        //点赞
        if (!StringUtil.isEmpty(list.get(position).getIfDianzan())) {
            // Only the exact string "1" counts as liked; "0", any other value and an empty value
            // all show the unliked icon.
            if ("1".equals(list.get(position).getIfDianzan())) {
                holder.ivZan.setImageResource(R.mipmap.zan_y_img);
            } else {
                holder.ivZan.setImageResource(R.mipmap.zan_n_img);
            }
        } else {
            // Setting the icon in this branch as well matters because holders are recycled;
            // without it a row could keep the liked icon from the previous item bound to it.
            holder.ivZan.setImageResource(R.mipmap.zan_n_img);
        }
        // Each bind replaces the listener, and the listener reports the position passed to the
        // latest bind of this holder.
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
        //头像
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.OnItemChildClick(holder.ivAvatar, position);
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
         * view is the child that was clicked (llZan, llReply or ivAvatar here), and position is
         * the adapter position from bind time.
         */
        void OnItemChildClick(View view, int position);
    }


    /**
     * Fields are package-private so the binding class can assign them directly.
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
        @BindView(R.id.rlReply)
        RLinearLayout rlReply;
        @BindView(R.id.tvReplyName)
        TextView tvReplyName;
        @BindView(R.id.tvReplyContent)
        TextView tvReplyContent;
        @BindView(R.id.tvIP)
        TextView tvIP;


        public ViewHolder(View itemView) {
            super(itemView);
            // Finds ReplyAdapter$ViewHolder_ViewBinding for this class and runs its constructor,
            // which fills every @BindView field; the returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
