/*
 * Binds a list of group beans to rows that show "name(people)", an intro text, a label chosen by
 * isadd, and a NineGridImageView of member avatars. The avatars are the headimg values of the
 * chengyuanList10 entries. Each bind creates a new NineGridImageViewAdapter that loads every
 * avatar string through GlideUtil.setHeadImag. A row tap reports the row position to the listener,
 * which must be set before any tap.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.view.NineGridImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupItemAdapter extends RecyclerView.Adapter<GroupItemAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;

    public GroupItemAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(context).inflate(R.layout.item_group_item, parent, false);
        MyHolder holder = new MyHolder(viewHolder);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // For example, a name of "Band" with people "12" displays as "Band(12)".
        holder.tvTitle.setText(list.get(position).name + "(" + list.get(position).people + ")");
        holder.tvJieshao.setText(list.get(position).jieshao);
        // An isadd of exactly "1" shows "详情", and anything else shows "加入". isadd must be non-null
        // because equals is called on it.
        if (list.get(position).isadd.equals("1"))
            holder.tvJiaru.setText("详情");
        else
            holder.tvJiaru.setText("加入");

        // This anonymous adapter decides how each string in the image data is drawn: as a head
        // image loaded from that URL. generateImageView keeps the parent's default view.
        NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {

            @Override
            public void onDisplayImage(Context context, ImageView imageView, String s) {
                GlideUtil.setHeadImag(context, s, imageView);
            }

            @Override
            public ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        };
        holder.ngIcon.setAdapter(mAdapter);
        // Copies the member avatar URLs in list order; an empty chengyuanList10 gives an empty
        // image list.
        List<String> list10 = new ArrayList<>();
        for (int i = 0; i < list.get(position).chengyuanList10.size(); i++) {
            list10.add(list.get(position).chengyuanList10.get(i).headimg);
        }
        holder.ngIcon.setImagesData(list10);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time.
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
        TextView tvTitle, tvJieshao, tvJiaru;
        NineGridImageView ngIcon;

        public MyHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvJieshao = itemView.findViewById(R.id.tvJieshao);
            tvJiaru = itemView.findViewById(R.id.tvJiaru);
            ngIcon = itemView.findViewById(R.id.ngIcon);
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
