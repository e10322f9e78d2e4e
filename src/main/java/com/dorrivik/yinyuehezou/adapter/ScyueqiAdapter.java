/*
 * Lists DataListBean entries in item_sc_yueqi rows that show a name and a year. Each holder finds
 * its three views once. Each bind hides the divider on the first row, fills in the texts and sets
 * a row click that passes the position to the registered OnItemClickListener. A null list is
 * treated as empty.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.StringUtil;

import java.util.List;

public class ScyueqiAdapter extends RecyclerView.Adapter<ScyueqiAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private ScyueqiAdapter.OnItemClickListener onItemClickListener;

    public ScyueqiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_sc_yueqi, parent, false);
        MyHolder viewHolder = new MyHolder(inflate);
        return viewHolder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Row 0 has no divider above it, while every later row shows one. Both cases are set
        // because holders are reused across positions.
        if (position == 0) {
            holder.viLine.setVisibility(View.GONE);
        } else {
            holder.viLine.setVisibility(View.VISIBLE);
        }

        holder.tvName.setText(list.get(position).name);
        // An empty year shows the placeholder "暂未设置" instead of a blank field.
        if (StringUtil.isEmpty(list.get(position).year)) {
            holder.tvYear.setText("暂未设置");
        } else {
            holder.tvYear.setText(list.get(position).year);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setOnItemClickListener must be called before any
                // row is clicked.
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read it.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvYear;
        View viLine;

        public MyHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused for every item later bound to it.
            viLine = itemView.findViewById(R.id.viLine);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvYear = (TextView) itemView.findViewById(R.id.tvYear);

        }
    }

    public void setOnItemClickListener(ScyueqiAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
