/*
 * Lists group chats from DataListBean rows, one item_group_share row each. onBindViewHolder writes
 * the title and member count and the intro text. It then fills a NineGridImageView with the
 * avatars from each group's chengyuanList10. A tap reports only the row position to the listener
 * set through setOnItemClickListener.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.view.NineGridImageView;

import java.util.ArrayList;
import java.util.List;

public class ShareQunliaoAdapter extends RecyclerView.Adapter<ShareQunliaoAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public ShareQunliaoAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ShareQunliaoAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_share, viewGroup, false);
        return new ShareQunliaoAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareQunliaoAdapter.MyHolder holder, final int position) {
        // The title is the group name followed by people in parentheses. For example, name "Band"
        // with people 12 gives "Band(12)".
        holder.tvTitle.setText(list.get(position).name + "(" + list.get(position).people + ")");
        holder.tvJieshao.setText(list.get(position).jieshao);
        // A new grid adapter is built on every bind. onDisplayImage draws each URL with
        // GlideUtil.setHeadImag. generateImageView keeps the base class's default image view.
        NineGridImageViewAdapter<String> adapter = new NineGridImageViewAdapter<String>() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String s) {
                GlideUtil.setHeadImag(context, s, imageView);
            }

            @Override
            public ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        };
        holder.ngIcon.setAdapter(adapter);

        // Takes the headimg of each entry in chengyuanList10, in list order, as the grid's image
        // list. An empty member list gives an empty list.
        List<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < list.get(position).chengyuanList10.size(); i++) {
            imgUrls.add(list.get(position).chengyuanList10.get(i).headimg);
        }
        // The grid adapter is set first, and then this image data is given to the grid.
        holder.ngIcon.setImagesData(imgUrls);


        // 每个条目的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position only; the listener reads the group from its own list.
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
     * Caches the title, intro and grid views of one inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvJieshao;
        NineGridImageView ngIcon;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvJieshao = itemView.findViewById(R.id.tvJieshao);
            ngIcon = itemView.findViewById(R.id.ngIcon);
        }
    }

    /**
     * @Note 点击监听接口
     */
    private ShareQunliaoAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(ShareQunliaoAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
