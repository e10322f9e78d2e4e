/*
 * Renders a row of tab labels for a user detail screen from DataListBean items, styling each one
 * by its check flag. A checked item gets a visible indicator view and larger, bold, dark text; an
 * unchecked one hides the indicator and uses smaller, regular, grey text. A tap reports the tab's
 * position to the listener set with setOnItemClickListener. The adapter never changes a check flag
 * itself, so the caller updates the flags and refreshes the list.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;

import java.util.List;

public class UserDetailTabAdapter extends RecyclerView.Adapter<UserDetailTabAdapter.MyHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<DataListBean> list;

    public UserDetailTabAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_userdetail_tab, viewGroup, false);
        MyHolder viewHolder = new MyHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        myHolder.text1.setText(list.get(i).name);

        // Both branches set every style property because holders are recycled; leaving one out
        // would carry another tab's look over to this one.
        if (list.get(i).check) {
            myHolder.view.setVisibility(View.VISIBLE);
            myHolder.text1.setTextColor(Color.parseColor("#333333"));
            myHolder.text1.setTypeface(Typeface.DEFAULT_BOLD);
            // setTextSize with one argument takes scaled pixels, so 16 and 14 follow the user's
            // font scale.
            myHolder.text1.setTextSize(16);
        } else {
            myHolder.view.setVisibility(View.GONE);
            myHolder.text1.setTextColor(Color.parseColor("#999999"));
            myHolder.text1.setTypeface(Typeface.DEFAULT);
            myHolder.text1.setTextSize(14);
        }

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the first tap, since it is called without a null
                // check.
                onItemClickListener.OnItemClickListener(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        if (null == list) {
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
        TextView text1;
        View view;
        ImageView img1;


        public MyHolder(@NonNull View itemView) {
            super(itemView);

            text1 = itemView.findViewById(R.id.text1);
            view = itemView.findViewById(R.id.view);
            img1 = itemView.findViewById(R.id.img1);
        }
    }
}
