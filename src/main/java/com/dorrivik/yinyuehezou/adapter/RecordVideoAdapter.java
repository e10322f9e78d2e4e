/*
 * Shows the avatars of the people taking part as a strip of overlapping round icons, one per
 * HepaiPeople entry, and reports a tapped avatar's index to the listener. The row count follows
 * the list, and a null list gives no rows.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 合拍录制参与头像列表
 */
public class RecordVideoAdapter extends RecyclerView.Adapter<RecordVideoAdapter.MyHolder> {

    private Context context;
    private List<DataListBean.HepaiPeople> list;
    private OnItemClickListener onItemClickListener;

    public RecordVideoAdapter(Context mContext, List<DataListBean.HepaiPeople> list) {
        this.context = mContext;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_recordhead, parent, false);
        MyHolder vh = new MyHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        GlideUtil.setHeadImag(context, list.get(position).headimg, holder.riIcon);
        // New params are built on each bind so the end margin matches this row's place, since a
        // recycled view may have been the last one before.
        try {
            // A −20px end margin makes each avatar overlap the next one. The last avatar gets 0,
            // so the strip does not pull in past its end.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (position == list.size() - 1) {
                layoutParams.setMarginEnd(0);
            } else {
                layoutParams.setMarginEnd(-20);
            }
            // These params replace relayout's own, so its width and height become wrap_content
            // whatever the item layout declares. The margin takes effect only inside a
            // LinearLayout parent.
            holder.relayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before the first tap, and the index passed is the one
                // captured at bind time.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        RelativeLayout relayout;

        public MyHolder(View view) {
            super(view);
            riIcon = view.findViewById(R.id.riIcon);
            relayout = view.findViewById(R.id.relayout);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
