/*
 * Shows instrument categories as a vertical list where each row holds its name and a nested
 * four-column grid of that category's items, driven by MusicalAdapter. A tap on a grid cell is
 * relayed to the one listener given to setOnItemClickListener as a pair of category position and
 * item index, so that listener has to be set before cells are tapped.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;

import java.util.List;

/**
 * 乐器列表
 */
public class DaKaMusicalAdapter extends RecyclerView.Adapter<DaKaMusicalAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public DaKaMusicalAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_musicalclass, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tvName.setText(list.get(position).name);

        // Every bind creates a new layout manager and inner adapter, so the grid always reflects
        // this category's current items; the category position passed upward is the one captured
        // when the row was bound.
        holder.ryYueqi.setLayoutManager(new GridLayoutManager(context,4));
        MusicalAdapter yueqiItemAdapter = new MusicalAdapter(context, list.get(position).items);
        holder.ryYueqi.setAdapter(yueqiItemAdapter);

        yueqiItemAdapter.setOnItemClickListener(new MusicalAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int index) {
                onItemClickListener.OnItemClickListener(position,index);
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RecyclerView ryYueqi;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvName=itemView.findViewById(R.id.tvName);
            ryYueqi=itemView.findViewById(R.id.ryYueqi);
        }
    }

    /**
     * The first argument is the outer category position, the second the index inside that
     * category's grid.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int Pposition,int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
