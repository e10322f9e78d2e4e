/*
 * Binds each DataListBean of the listener list to an item_listener row. The avatar comes through
 * GlideUtil from headimg1, and nickname1 and createDate1 are shown as given. A tap reaches the
 * listener as the row position, and the caller maps it back to its list.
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

import java.util.List;

/**
 * People who lately listened to the user's duets: avatar, name and when. A tap reports the row
 * position.
 */
public class ListenerAdapter extends RecyclerView.Adapter<ListenerAdapter.MyHolder> {

    private Context context;
    /**
     * Shared with the caller rather than copied. getItemCount treats null as an empty list.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public ListenerAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_listener, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Only the 1-suffixed fields of the bean are read for this row. createDate1 is shown
        // exactly as the server formats it.
        DataListBean bean = list.get(position);
        GlideUtil.setHeadImag(context, bean.headimg1, holder.ivHead);
        holder.tvName.setText(bean.nickname1);
        holder.tvTime.setText(bean.createDate1);
        // Set on every bind because holders are reused. A click is ignored until
        // setOnItemClickListener has been called.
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
        ImageView ivHead;
        /**
         * Found once per holder in the constructor, so binding does no view lookups.
         */
        TextView tvName, tvTime;

        public MyHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.ivHead);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
