/*
 * Shows DataListBean report reasons as item_jubao rows, each with the bean's name. A tapped row's
 * position goes to the listener set with setOnItemClickListener, and the caller looks the reason
 * up in its own list.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;

import java.util.List;

/**
 * The report reasons, one per row. A tap reports the row position.
 */
public class JubaoAdapter extends RecyclerView.Adapter<JubaoAdapter.MyHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so the caller changes it and then notifies the adapter. A
     * null list shows no rows.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public JubaoAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so it gets its layout params, but not attached, since
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_jubao, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvName.setText(list.get(position).name);
        // The listener field is read at click time, so a listener set after binding still gets
        // taps. With none set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
