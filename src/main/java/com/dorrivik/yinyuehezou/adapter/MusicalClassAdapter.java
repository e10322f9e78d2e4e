/*
 * Shows a list of categories, each row holding a title and its own four-column grid of
 * MusicalAdapter cells built from that category's items list. A tap in an inner grid reaches this
 * adapter's listener as the category's position plus the tapped cell's position, so one callback
 * covers every cell on screen. setOnItemClickListener must be called before the first tap, because
 * the forwarding code calls the listener without a check.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;

import java.util.List;

/**
 * 乐器分类
 */
public class MusicalClassAdapter extends RecyclerView.Adapter<MusicalClassAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public MusicalClassAdapter(Context mContext, List<DataListBean> list) {
        this.context = mContext;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_musicalclass, parent, false);
        MyHolder vh = new MyHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        holder.tvName.setText(list.get(position).name);

        // A fresh layout manager and inner adapter are made on every bind, so a recycled row never
        // keeps the previous category's items.
        holder.ryYueqi.setLayoutManager(new GridLayoutManager(context, 4));
        final MusicalAdapter mAdapter = new MusicalAdapter(context, list.get(position).items);
        holder.ryYueqi.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MusicalAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int positiones) {
                // position is the outer row's index captured at bind time, and positiones is the
                // index inside that row's items; for example, the third cell of the second
                // category gives (1, 2).
                onItemClickListener.OnItemClickListener(position, positiones);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RecyclerView ryYueqi;
        TextView tvName;

        public MyHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            ryYueqi = view.findViewById(R.id.ryYueqi);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position, int positiontwo);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
