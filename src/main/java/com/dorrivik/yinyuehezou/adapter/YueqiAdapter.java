/*
 * Shows one icon per DataListBean in a RecyclerView, loading its icon field with Glide and using a
 * default image as placeholder and on error. A tap on a cell passes the bound position to the
 * single-method listener stored by setOnItemClickListener, which must be set before any tap
 * because the click handler calls it directly; a null list gives an empty grid.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;

import java.util.List;

public class YueqiAdapter extends RecyclerView.Adapter<YueqiAdapter.MyHolder> {

    private Context context;

    private List<DataListBean> list;

    public YueqiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yueqi, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut))
                .load(list.get(position).icon)
                .into(holder.imIcon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields zero items, so the adapter can be built before any data is assigned.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView imIcon;

        public MyHolder(View view) {
            super(view);

            imIcon = view.findViewById(R.id.imIcon);
        }
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Unlike the interface in YuePuImageaAdapter, this one has only the item callback.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
