/*
 * Draws a row of tabs from DataListBean rows, and each row's check flag decides how its tab looks.
 * A checked tab shows the indicator view and bold 16sp text in #333333. An unchecked tab hides the
 * indicator and uses normal 14sp text in #999999. A tap only reports the position. This adapter
 * never changes check itself, so a new selection appears only after the list flags change and the
 * rows are bound again.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public TabAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TabAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, viewGroup, false);
        return new TabAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabAdapter.MyHolder holder, final int position) {
        holder.text1.setText(list.get(position).name);
        // img1 is shown only on the tab at position 0. Every other tab sets it to GONE, so a
        // recycled holder drops an image it showed before.
        if (position == 0) {
            holder.img1.setVisibility(View.VISIBLE);
        } else {
            holder.img1.setVisibility(View.GONE);
        }

        // Both branches set visibility, colour, typeface and size, so no look carries over when a
        // holder is reused for another tab.
        if (list.get(position).check) {
            holder.view.setVisibility(View.VISIBLE);
            holder.text1.setTextColor(Color.parseColor("#333333"));
            holder.text1.setTypeface(Typeface.DEFAULT_BOLD);
            // The single-argument setTextSize reads the value as sp, so the selected tab gets 16sp
            // text and the others get 14sp.
            holder.text1.setTextSize(16);
        } else {
            holder.view.setVisibility(View.GONE);
            holder.text1.setTextColor(Color.parseColor("#999999"));
            holder.text1.setTypeface(Typeface.DEFAULT);
            holder.text1.setTextSize(14);
        }

        // 每个条目的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Caches the label, indicator view and image of one inflated tab.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView text1;
        View view;
        ImageView img1;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.text1);
            view = itemView.findViewById(R.id.view);
            img1 = itemView.findViewById(R.id.img1);
        }
    }

    /**
     * @Note 点击监听接口
     */
    private TabAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(TabAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
