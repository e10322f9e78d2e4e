/*
 * Lists instrument categories, each with its name and a vertical nested list of items handled by
 * EditYueqiItemAdapter, for choosing instruments and their years. Inner callbacks are relayed
 * upward with the category position prepended, so one listener receives category, item, value and
 * type tag for both the year picker and the check toggle.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;

import java.util.List;

/**
 * 乐器列表
 */
public class EditYueqiAdapter extends RecyclerView.Adapter<EditYueqiAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds only the inner adapter from the most recent bind; each bind replaces it.
     */
    private EditYueqiItemAdapter editYueqiItemAdapter;

    public EditYueqiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_yueqi, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tvName.setText(list.get(position).name);

        // A new layout manager and inner adapter per bind keep the nested list in step with this
        // category's items.
        holder.ryItem.setLayoutManager(new LinearLayoutManager(context));
        editYueqiItemAdapter = new EditYueqiItemAdapter(context, list.get(position).items);
        holder.ryItem.setAdapter(editYueqiItemAdapter);

        editYueqiItemAdapter.setOnItemClickListener(new EditYueqiItemAdapter.OnItemClickListener() {

            @Override
            public void OnItemClickListener(int pos, String str, String type) {
                // str is the picked year text, or empty for a check tap; type is the tag string
                // chosen by the inner adapter.
                onItemClickListener.OnItemClickListener(position, pos, str,type);
            }
        });

    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        RecyclerView ryItem;
        TextView tvName;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ryItem = itemView.findViewById(R.id.ryItem);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the category, pos the item inside it.
         */
        void OnItemClickListener(int position, int pos, String str,String type);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
