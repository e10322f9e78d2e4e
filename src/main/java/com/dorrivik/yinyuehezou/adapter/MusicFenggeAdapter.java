/*
 * Shows DataListBean names as selectable tiles, drawing each one as selected or unselected from
 * its check flag, and reports taps as positions to one listener. The adapter only reads check and
 * never changes it, so a change in selection has to be written into the list by its owner,
 * followed by a refresh.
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

public class MusicFenggeAdapter extends RecyclerView.Adapter<MusicFenggeAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public MusicFenggeAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the same item_musical layout as MusicalAdapter, so both adapters need tvName and
        // llAll in it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_musical, viewGroup, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.tvName.setText(list.get(position).name);
        // Selected draws a red border with red text; otherwise a gray fill with dark text. Both
        // branches set background and color, so a recycled tile never keeps the previous state.
        if (list.get(position).check) {
            holder.llAll.setBackgroundResource(R.drawable.bg_border_ff1f34_10dp);
            holder.tvName.setTextColor(Color.parseColor("#FF1F34"));
        } else {
            holder.llAll.setBackgroundResource(R.drawable.bg_rect_f0f0f0_10dp);
            holder.tvName.setTextColor(Color.parseColor("#333333"));
        }
        // The tap reports the position this row was bound at, captured by the closure.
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
