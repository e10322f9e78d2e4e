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

public class GroupSetMemberAdapter extends RecyclerView.Adapter<GroupSetMemberAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;

    public GroupSetMemberAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(context).inflate(R.layout.item_groupset, parent, false);
        MyHolder holder = new MyHolder(viewHolder);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // headimg must be non-null for contains. Both branches set the visibility of both image
        // views so a recycled holder never keeps the previous cell's state.
        if (list.get(position).headimg.contains("android.resource://")) {
            holder.riAdd.setVisibility(View.VISIBLE);
            holder.riIcon.setVisibility(View.GONE);
            // Any name other than "添加" gets the ic_group_jian icon.
            if (list.get(position).name.equals("添加")) {
                holder.riAdd.setImageResource(R.mipmap.ic_group_member_add);
            } else {
                holder.riAdd.setImageResource(R.mipmap.ic_group_jian);
            }
        } else {
            holder.riAdd.setVisibility(View.GONE);
            holder.riIcon.setVisibility(View.VISIBLE);
            // dontAnimate turns off Glide's transition, so a recycled cell swaps images without a
            // fade.
            Glide.with(context)
                    .load(list.get(position).headimg)
                    .apply(new RequestOptions().dontAnimate())
                    .into(holder.riIcon);
        }
        holder.tvName.setText(list.get(position).name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon, riAdd;
        TextView tvName;

        public MyHolder(View itemView) {
            super(itemView);

            riIcon = itemView.findViewById(R.id.riIcon);
            riAdd = itemView.findViewById(R.id.riAdd);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int postion);
    }

    private OnItemClickListener onItemClickListener;
}
