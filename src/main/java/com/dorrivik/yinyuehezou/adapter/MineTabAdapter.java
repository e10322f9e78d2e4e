/*
 * Binds a tab strip from the caller's list, where each row shows name and the first row also shows
 * img1. The row whose check flag is true shows the indicator view and a bold 16sp dark title, and
 * the others hide it and use a plain 14sp grey title. A tap reports the bound position to the
 * listener set through setOnItemClickListener. The adapter only reads check and never changes it,
 * so the caller decides which tab is selected.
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

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;

import java.util.List;

public class MineTabAdapter extends RecyclerView.Adapter<MineTabAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;


    public MineTabAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MineTabAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_tab, parent, false);
        return new MineTabAdapter.MyHolder(view);
    }


    @Override
    public void onBindViewHolder(final MineTabAdapter.MyHolder holder, final int position) {
        holder.text1.setText(list.get(position).name);

        // img1 depends only on position, not on the data, and is set back to GONE for other rows
        // because holders are reused.
        if (position==0){
            holder.img1.setVisibility(View.VISIBLE);
        }else {
            holder.img1.setVisibility(View.GONE);
        }
        // The indicator and all three text properties are set in both branches, so a reused holder
        // drops the style of the tab it showed before.
        if (list.get(position).check) {
            holder.view.setVisibility(View.VISIBLE);
            holder.text1.setTextColor(Color.parseColor("#333333"));
            holder.text1.setTypeface(Typeface.DEFAULT_BOLD);
            holder.text1.setTextSize(16f);
        } else {
            holder.view.setVisibility(View.GONE);
            holder.text1.setTextColor(Color.parseColor("#999999"));
            holder.text1.setTypeface(Typeface.DEFAULT);
            holder.text1.setTextSize(14f);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this holder was bound.
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        TextView text1;
        View view;
        ImageView img1;

        public MyHolder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.text1);
            view = itemView.findViewById(R.id.view);
            img1 = itemView.findViewById(R.id.img1);
        }
    }

}
