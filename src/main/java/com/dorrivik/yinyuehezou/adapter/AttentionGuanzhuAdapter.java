/*
 * Shows each FocusUserBean as a round avatar and a nickname, and hands taps back as a bare
 * position. The owning screen keeps the list, reads the tapped user from it and decides what to
 * open. The adapter only reads the beans. If the owner replaces or reorders them, it must notify
 * the adapter so that the positions stay in step.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.FocusUserBean;
import com.dorrivik.yinyuehezou.utils.GlideUtil;

import java.util.List;

/**
 * The row of followed users above the following feed: avatar and name. A tap reports the
 * position.
 */
public class AttentionGuanzhuAdapter extends RecyclerView.Adapter<AttentionGuanzhuAdapter.MyHolder> {

    private Context context;
    /**
     * Kept by reference. Null is allowed and shows no rows.
     */
    private List<FocusUserBean> list;
    private OnItemClickListener onItemClickListener;

    public AttentionGuanzhuAdapter(Context context, List<FocusUserBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_attention_guanzhu, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        FocusUserBean bean = list.get(position);
        GlideUtil.setHeadImag(context, bean.getHeadimg(), holder.ivHead);
        holder.tvName.setText(bean.getNickname());
        // The listener is replaced on every bind, so the captured position matches the row now
        // shown. A tap made with no listener set is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;

        public MyHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.ivHead);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
