/*
 * Draws a row of search tabs from DataListBean entries, styling each one by its check flag. The
 * adapter reads check only at bind time and never writes it, so rows must be rebound after the
 * flag changes for their style to update. A tap on a row passes its position to
 * OnItemClickListener. A null list counts as empty.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class SearchTabAdapter extends RecyclerView.Adapter<SearchTabAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private SearchTabAdapter.OnItemClickListener onItemClickListener;

    public SearchTabAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_search_tab, parent, false);
        MyHolder viewHolder = new MyHolder(inflate);
        return viewHolder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.text1.setText(list.get(position).name);
        // A checked tab shows the indicator view and dark bold text at 16, while an unchecked tab
        // hides the indicator and uses grey regular text at 14. Both branches set every property
        // because a recycled holder may still carry the other style.
        if (list.get(position).check) {
            holder.view.setVisibility(View.VISIBLE);
            holder.text1.setTextColor(Color.parseColor("#333333"));
            holder.text1.setTypeface(Typeface.DEFAULT_BOLD); //字体加粗
            // With a single argument, setTextSize uses scaled pixels (sp).
            holder.text1.setTextSize(16);
        } else {
            holder.view.setVisibility(View.GONE);
            holder.text1.setTextColor(Color.parseColor("#999999"));
            holder.text1.setTypeface(Typeface.DEFAULT); //常规字体
            holder.text1.setTextSize(14);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be registered first; a tap while none is set throws
                // NullPointerException.
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        // With a null list the adapter reports no rows instead of failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView text1;
        /**
         * Selection indicator, shown or hidden by check.
         */
        View view;
        ImageView img1;

        public MyHolder(View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            view = itemView.findViewById(R.id.view);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
        }
    }

    public void setOnItemClickListener(SearchTabAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
