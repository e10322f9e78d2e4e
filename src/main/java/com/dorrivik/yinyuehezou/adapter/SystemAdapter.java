/*
 * Shows system messages from DataListBean rows, one item_system row each. Each row has a title and
 * a createDate time. onBindViewHolder fills both text views and sends a tapped row's position to
 * the listener set through setOnItemClickListener.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;

import java.util.List;

public class SystemAdapter extends RecyclerView.Adapter<SystemAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public SystemAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public SystemAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_system, viewGroup, false);
        return new SystemAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SystemAdapter.MyHolder holder, final int position) {
        // createDate and title are shown as stored on the row, with no formatting here.
        holder.tvTime.setText(list.get(position).createDate);
        holder.tvTitle.setText(list.get(position).title);
        // 每个条目的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives only the position and reads the message from its own list.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Looks up the title and time views once for each inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvTime;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }

    /**
     * @Note 点击监听接口
     */
    private SystemAdapter.OnItemClickListener onItemClickListener;

    /**
     * A single callback that receives the tapped row's position.
     */
    public interface OnItemClickListener {
        public void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(SystemAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
