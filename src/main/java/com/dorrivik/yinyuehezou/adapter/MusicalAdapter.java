/*
 * Shows DataListBean.Items names as selectable tiles in the item_musical layout, styled by each
 * item's check flag, and reports taps as positions to one listener. check is only read here, so
 * the list's owner must update it and refresh for a new selection to show.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;

import java.util.List;

/**
 * 乐器适配器
 */
public class MusicalAdapter extends RecyclerView.Adapter<MusicalAdapter.MyHolder> {
    private Context context;
    /**
     * Holds the nested Items type, not DataListBean, though the tile markup and styling match
     * MusicFenggeAdapter.
     */
    private List<DataListBean.Items> list;
    private OnItemClickListener onItemClickListener;

    public MusicalAdapter(Context context, List<DataListBean.Items> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_musical, viewGroup, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.tvName.setText(list.get(position).name);
        // check true gives the red bordered background and red text; false gives the gray fill and
        // dark text. Setting both in each branch keeps recycled tiles from showing an old state.
        if (list.get(position).check) {
            holder.llAll.setBackgroundResource(R.drawable.bg_border_ff1f34_10dp);
            holder.tvName.setTextColor(Color.parseColor("#FF1F34"));
        } else {
            holder.llAll.setBackgroundResource(R.drawable.bg_rect_f0f0f0_10dp);
            holder.tvName.setTextColor(Color.parseColor("#333333"));
        }
        // The listener gets the position passed to this bind, held by the closure.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return null == list ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    /**
     * Finds tvName and llAll once per holder so binding does no view lookups.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RelativeLayout llAll;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            llAll = itemView.findViewById(R.id.llAll);
        }
    }
}
