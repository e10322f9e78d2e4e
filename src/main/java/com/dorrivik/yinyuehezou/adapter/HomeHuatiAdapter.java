/*
 * Plain RecyclerView adapter that shows a fixed number of rows, each inflating the topic item
 * layout. No per-row data is applied, so every row looks the same.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;

import java.util.List;

public class HomeHuatiAdapter extends RecyclerView.Adapter<HomeHuatiAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;

    private OnItemClickListener onItemClickListener;

    public HomeHuatiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the layout's own width and height
        // parameters apply, while RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_huati, parent,
                false);
        return new MyHolder(view);
    }

    /**
     * Nothing is set per position, so each row shows the layout exactly as inflated.
     */
    @Override
    public void onBindViewHolder(HomeHuatiAdapter.MyHolder holder, int position) {

    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at five and does not depend on the list passed to the
        // constructor, even when that list is null or empty.
        return 5;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
