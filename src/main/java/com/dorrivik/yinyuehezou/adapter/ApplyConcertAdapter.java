/*
 * Turns each DataListBean into one join-request row and sends every tap back to one listener as a
 * position plus a Chinese label. The owning screen builds the adapter with its list, sets the
 * listener, and decides from the label whether to accept, refuse or open the applicant. The
 * adapter changes no data itself, so after a request is handled the owner must update the bean's
 * state and notify the adapter to show the new label.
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
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.GlideUtil;

import java.util.List;

/**
 * Requests to join the user's duets: applicant, duet title, time and state. A pending request
 * (state "0") shows 同意 and 拒绝; a handled one shows its state instead. The listener gets the
 * tapped label: "同意", "拒绝", or "详情" for a tap on the applicant.
 */
public class ApplyConcertAdapter extends RecyclerView.Adapter<ApplyConcertAdapter.MyHolder> {

    private Context context;
    /**
     * Held by reference rather than copied, so the owner's later changes show up after a notify;
     * null is allowed and means no rows.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public ApplyConcertAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_concert, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // The listeners below capture this position at bind time, so it matches the tapped row
        // only while rows are rebound after the list changes.
        DataListBean bean = list.get(position);
        GlideUtil.setHeadImag(context, bean.headimg, holder.ivHead);
        holder.tvName.setText(bean.nickname);
        holder.tvContent.setText("申请加入合奏《" + bean.title + "》");
        holder.tvTime.setText(bean.createDate);
        //状态：0 申请中 1 已同意 2 已拒绝
        if ("0".equals(bean.state)) {
            holder.tvState.setVisibility(View.GONE);
            holder.tvAgree.setVisibility(View.VISIBLE);
            holder.tvRefuse.setVisibility(View.VISIBLE);
        } else {
            holder.tvState.setVisibility(View.VISIBLE);
            // Any state other than "1", null included, reads 已拒绝; for example, state "2" and an
            // unknown "5" both show it.
            holder.tvState.setText("1".equals(bean.state) ? "已同意" : "已拒绝");
            holder.tvAgree.setVisibility(View.GONE);
            holder.tvRefuse.setVisibility(View.GONE);
        }
        // Listeners are set on every bind, even while the buttons are hidden, so a recycled holder
        // never reports the row it showed before.
        holder.tvAgree.setOnClickListener(v -> click(position, "同意"));
        holder.tvRefuse.setOnClickListener(v -> click(position, "拒绝"));
        // The avatar and the name both report "详情", so the receiver handles them as one action.
        holder.ivHead.setOnClickListener(v -> click(position, "详情"));
        holder.tvName.setOnClickListener(v -> click(position, "详情"));
    }

    /**
     * A tap made before any listener is set is dropped silently.
     */
    private void click(int position, String label) {
        if (onItemClickListener != null) {
            onItemClickListener.OnItemClickListener(position, label);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position, String s);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName, tvContent, tvTime, tvState, tvAgree, tvRefuse;

        public MyHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.ivHead);
            tvName = itemView.findViewById(R.id.tvName);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvState = itemView.findViewById(R.id.tvState);
            tvAgree = itemView.findViewById(R.id.tvAgree);
            tvRefuse = itemView.findViewById(R.id.tvRefuse);
        }
    }
}
