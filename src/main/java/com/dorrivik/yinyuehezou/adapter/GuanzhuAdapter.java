/*
 * Binds a list of users to rows showing an avatar loaded with Glide, a nickname, a fan count, and
 * a tvQuxiao control that appears only on rows whose isMy is true. The listener has two callbacks,
 * both taking the row position. OnItemClickListener fires for a tap on tvQuxiao, and
 * OnDetailClickListener fires for a tap on the avatar. The listener must be set before any tap.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GuanzhuAdapter extends RecyclerView.Adapter<GuanzhuAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;

    public GuanzhuAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(context).inflate(R.layout.item_guanzhu, parent, false);
        MyHolder holder = new MyHolder(viewHolder);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // ic_head is shown while the image loads and again if the load fails; dontAnimate skips
        // the fade-in.
        Glide.with(context)
                .load(list.get(position).headimg)
                .apply(new RequestOptions().dontAnimate().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head))
                .into(holder.riIcon);
        holder.tvName.setText(list.get(position).nickname);
        // For example, fans of 25 shows "粉丝数：25人".
        holder.tvGuanZhuNum.setText("粉丝数：" + list.get(position).fans + "人");
        // Both branches set the visibility because holders are recycled between rows with
        // different isMy values.
        if (list.get(position).isMy)
            holder.tvQuxiao.setVisibility(View.VISIBLE);
        else
            holder.tvQuxiao.setVisibility(View.GONE);
        // The click listener is attached even when tvQuxiao is gone; a gone view receives no taps,
        // so only isMy rows can fire it.
        holder.tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        holder.riIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnDetailClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvName, tvQuxiao;
        TextView tvGuanZhuNum;

        public MyHolder(View itemView) {
            super(itemView);

            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvQuxiao = itemView.findViewById(R.id.tvQuxiao);
            tvGuanZhuNum = itemView.findViewById(R.id.tvGuanZhuNum);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The two callbacks separate a tap on tvQuxiao from a tap on the avatar, so the caller needs
     * no mark string.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int postion);

        void OnDetailClickListener(int postion);
    }

    private OnItemClickListener onItemClickListener;
}
