/*
 * Binds each DataListBean in the caller's list to a tab row of item_message_tab, showing its title
 * and, when num is present and not "0", a count badge. A row whose check flag is true gets a bold
 * 16sp title in the highlight color, and every other row gets a plain 14sp grey title. Taps pass
 * the row's position to the listener set through setOnItemClickListener, which must be set before
 * the first tap. The adapter only reads check and never changes it.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.StringUtil;

import java.util.List;

public class MessageTabAdapter extends RecyclerView.Adapter<MessageTabAdapter.MyHolder> {

    private Context context;
    /**
     * This is the caller's own list, not a copy, and it may be null, which getItemCount treats as
     * no rows.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;


    public MessageTabAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MessageTabAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_tab, parent, false);
        return new MessageTabAdapter.MyHolder(view);
    }


    @Override
    public void onBindViewHolder(final MessageTabAdapter.MyHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).title);

        // A missing value and the literal "0" both hide the badge with GONE, so it takes no space;
        // any other text, such as "3", is shown as it is.
        if (StringUtil.isEmpty(list.get(position).num) || list.get(position).num.equals("0")){
            holder.tvNum.setVisibility(View.GONE);
        }else {
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText(list.get(position).num);//有多少条显示多少
        }

        // Color, typeface and size are set in both branches because holders are reused, so a
        // holder last bound to a checked tab must be reset to the plain style.
        if (list.get(position).check) {
            holder.tvTitle.setTextColor(Color.parseColor("#FF1F34"));
            holder.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvTitle.setTextSize(16f);
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#999999"));
            holder.tvTitle.setTypeface(Typeface.DEFAULT);
            holder.tvTitle.setTextSize(14f);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this holder was bound.
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvNum, tvTitle;

        public MyHolder(View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

}
