/*
 * Turns a list of DataListBean rows into share buttons, each showing the row's icon resource and
 * name. RecyclerView calls onCreateViewHolder to inflate item_share_button and then
 * onBindViewHolder to fill it and attach a click handler. A tap sends the row position and the
 * label shown on screen to the listener stored by setOnItemClickListener.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class ShareButtonAdapter extends RecyclerView.Adapter<ShareButtonAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public ShareButtonAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ShareButtonAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_button, viewGroup, false);
        return new ShareButtonAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareButtonAdapter.MyHolder holder, final int position) {
        holder.imIcon.setImageResource(list.get(position).buttonIcon);
        holder.tvName.setText(list.get(position).name);
        // Only the row whose name equals this fixed label is recoloured. It gets the darker grey
        // #666666 when check is true and the lighter #999999 when it is false. Other rows are not
        // touched here.
        if (list.get(position).name.equals("保存视频")) {
            if (list.get(position).check) {
                holder.tvName.setTextColor(Color.parseColor("#666666"));
            } else {
                holder.tvName.setTextColor(Color.parseColor("#999999"));
            }
        }
        // 每个条目的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the text that tvName currently shows, which onBindViewHolder
                // set from the row's name. The receiver can therefore branch on the label and does
                // not need to look the row up by position.
                onItemClickListener.OnItemClickListener(position, holder.tvName.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView draws nothing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Looks up the icon and name views once per inflated row, so binds do not repeat findViewById.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView imIcon;
        TextView tvName;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            imIcon = itemView.findViewById(R.id.imIcon);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    /**
     * @Note Button条目的点击监听接口
     */
    private ShareButtonAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void OnItemClickListener(int position, String name);
    }

    public void setOnItemClickListener(ShareButtonAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
