/*
 * Shows contacts from DataListBean rows, each with an avatar and a nickname, in item_share_haoyou
 * rows. onBindViewHolder loads the avatar with Glide, writes the nickname and attaches a click
 * handler. A tap sends only the row position to the listener set through setOnItemClickListener.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ShareHaoyouAdapter extends RecyclerView.Adapter<ShareHaoyouAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public ShareHaoyouAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ShareHaoyouAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_haoyou, viewGroup, false);
        return new ShareHaoyouAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareHaoyouAdapter.MyHolder holder, final int position) {
        // Glide loads the headimg URL into the rounded image. ic_head is shown while the image
        // loads and also when the load fails. dontAnimate turns off the fade-in, so a recycled row
        // swaps avatars at once.
        Glide.with(context).load(list.get(position).headimg).apply(new RequestOptions().dontAnimate().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).into(holder.riIcon);
        holder.tvName.setText(list.get(position).nickname);
        // 每个条目的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position is reported, so the listener reads the contact from its own
                // copy of the same list.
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
     * Looks up the avatar and text views once for each inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        RoundedImageView riIcon;
        TextView tvName;
        TextView tvGuanZhuNum;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvGuanZhuNum = itemView.findViewById(R.id.tvGuanZhuNum);
        }
    }

    /**
     * @Note 点击监听接口
     */
    private ShareHaoyouAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(ShareHaoyouAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
