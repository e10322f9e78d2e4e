/*
 * Draws a set of tabs from a list of titled items. The tab whose check flag is set gets dark bold
 * 20sp text and a visible indicator image; all others get grey regular 16sp text and no indicator.
 * A tap only reports the position to the listener. The adapter never changes check itself, so the
 * caller must update the flags and refresh the list for the highlight to move.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;

import java.util.List;

public class HomeTabAdapter extends RecyclerView.Adapter<HomeTabAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;

    private OnItemClickListener onItemClickListener;

    public HomeTabAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_tab, parent,
                false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeTabAdapter.MyHolder holder, int position) {
        holder.text.setText(list.get(position).title);

        // Both branches set every styled property, so a recycled row never keeps the look of the
        // tab it showed before.
        if (list.get(position).check) {
            holder.img.setVisibility(View.VISIBLE);
            holder.text.setTextColor(Color.parseColor("#333333"));
            holder.text.setTypeface(Typeface.DEFAULT_BOLD);
            // setTextSize with a bare number is measured in sp, so the sizes scale with the user's
            // font setting.
            holder.text.setTextSize(20);
        } else {
            holder.img.setVisibility(View.GONE);
            holder.text.setTextColor(Color.parseColor("#999999"));
            holder.text.setTypeface(Typeface.DEFAULT);
            holder.text.setTextSize(16);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the first tap, since it is called without a
                // check. The position passed is the one captured at bind time.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving no tabs.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView img;

        public MyHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            img = itemView.findViewById(R.id.img);
        }
    }
}
