/*
 * Lists people with a round avatar, a nickname and an optional badge, each row read from the
 * DataListBean at the same index. Avatars load through Glide, and taps go out through a single
 * listener that carries the row index. The row count follows the list, and a null list gives no
 * rows.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 参与合拍列表
 */
public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public PeopleAdapter(Context mContext, List<DataListBean> list) {
        this.context = mContext;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_people, parent, false);
        MyHolder vh = new MyHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // dontAnimate stops the fade-in when a recycled row gets a new avatar. ic_head shows while
        // the image loads and also when the load fails.
        Glide.with(context).load(list.get(position).headimg)
                .apply(new RequestOptions().dontAnimate().error(R.mipmap.ic_head)
                        .placeholder(R.mipmap.ic_head))
                .into(holder.ivAvatar);

        // ifup must not be null here. The badge is hidden only for exactly "0" and is shown for
        // any other value.
        if (list.get(position).ifup.equals("0")) {
            holder.rtUp.setVisibility(View.GONE);
        } else {
            holder.rtUp.setVisibility(View.VISIBLE);
        }

        holder.tvNickName.setText(list.get(position).nickname);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before the first tap, because it is called here without
                // a check.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        CircleImageView ivAvatar;
        TextView tvNickName;
        RTextView rtUp;

        public MyHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            rtUp = view.findViewById(R.id.rtUp);
            tvNickName = view.findViewById(R.id.tvNickName);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
