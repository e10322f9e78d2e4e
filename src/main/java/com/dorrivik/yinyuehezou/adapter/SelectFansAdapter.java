/*
 * Lists fans to choose from, one item_select_fans row per DataListBean, each showing a selection
 * icon, an avatar and a name. Selection is stored in each bean's check field, which the adapter
 * reads but never writes. A tap only reports the position to OnItemClickListener, so the icon
 * changes only after check is changed elsewhere and the row is rebound. A null list counts as
 * empty.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SelectFansAdapter extends RecyclerView.Adapter<SelectFansAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public SelectFansAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_select_fans, parent, false);
        MyHolder viewHolder = new MyHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // check picks the selected or unselected icon. Both cases are set so a recycled holder
        // never keeps an icon from another item.
        if (list.get(position).check) {
            holder.imSelect.setImageResource(R.mipmap.ic_fans_true);
        } else {
            holder.imSelect.setImageResource(R.mipmap.ic_fans_false);
        }
        GlideUtil.setHeadImag(context, list.get(position).headimg, holder.riIcon);
        // nickname is preferred; when it is empty, the name field is shown instead.
        if (StringUtil.isEmpty(list.get(position).nickname)) {
            holder.tvName.setText(list.get(position).name);
        } else {
            holder.tvName.setText(list.get(position).nickname);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes a listener was set; a tap before setOnItemClickListener throws
                // NullPointerException.
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never reads it.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView imSelect;
        RoundedImageView riIcon;
        TextView tvName;

        public MyHolder(View itemView) {
            super(itemView);
            imSelect = (ImageView) itemView.findViewById(R.id.imSelect);
            riIcon = (RoundedImageView) itemView.findViewById(R.id.riIcon);
            tvName = (TextView) itemView.findViewById(R.id.tvName);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
