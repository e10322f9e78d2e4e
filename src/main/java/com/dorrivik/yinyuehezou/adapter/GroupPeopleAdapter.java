/*
 * Binds a list of DataListBean people to rows showing an avatar and a display name. The display
 * name is the nickname, or the name when the nickname is empty. A tap on a row passes its position
 * to the listener, which must be set before any tap.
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
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GroupPeopleAdapter extends RecyclerView.Adapter<GroupPeopleAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;

    public GroupPeopleAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(context).inflate(R.layout.item_group_people, parent, false);
        MyHolder holder = new MyHolder(viewHolder);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        GlideUtil.setHeadImag(context, list.get(position).headimg, holder.riIcon);
        // StringUtil.isEmpty decides the fallback. For example, a nickname of "" with a name of
        // "abc" shows "abc"; a non-empty nickname always wins over the name.
        if (StringUtil.isEmpty(list.get(position).nickname))
            holder.tvName.setText(list.get(position).name);
        else
            holder.tvName.setText(list.get(position).nickname);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final value captured when this holder was last bound.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvName;

        public MyHolder(View itemView) {
            super(itemView);

            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives only the tapped row position; the caller looks the bean up in its own list.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int postion);
    }

    private OnItemClickListener onItemClickListener;
}
