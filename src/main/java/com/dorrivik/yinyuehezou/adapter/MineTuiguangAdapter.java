/*
 * Lists DataListBean records as rows with a round avatar, nickname, creation date and a two-way
 * VIP label, and sends row taps to one listener as a position. The caller's list is stored
 * directly, and a null list shows no rows.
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

public class MineTuiguangAdapter extends RecyclerView.Adapter<MineTuiguangAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;

    private OnItemClickListener onItemClickListener;

    public MineTuiguangAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MineTuiguangAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_minetuiguang, parent, false);
        MineTuiguangAdapter.MyHolder myHolder = new MineTuiguangAdapter.MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MineTuiguangAdapter.MyHolder holder, final int position) {
        // applyDefaultRequestOptions changes the defaults of the RequestManager that Glide returns
        // for this context, so ic_head as placeholder and error also carries into later loads made
        // through that manager that set no options of their own.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).load(list.get(position).headimg).into(holder.riIcon);
        holder.tvName.setText(list.get(position).nickname);
        holder.tvTime.setText(list.get(position).createDate);
        // Only the exact string "0" gets 否; any other value, such as "1" or "2", gets 是.
        if (list.get(position).ifVip.equals("0")) {
            holder.tvIsVip.setText("否");
        } else {
            holder.tvIsVip.setText("是");
        }
        // The listener receives the position passed to this bind, held by the closure, not the
        // holder's position at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return null == list ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The only data passed back is the row's position; the caller reads the record from its own
     * list.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvName;
        TextView tvTime;
        TextView tvIsVip;

        public MyHolder(View view) {
            super(view);
            riIcon = view.findViewById(R.id.riIcon);
            tvName = view.findViewById(R.id.tvName);
            tvTime = view.findViewById(R.id.tvTime);
            tvIsVip = view.findViewById(R.id.tvIsVip);
        }
    }
}
