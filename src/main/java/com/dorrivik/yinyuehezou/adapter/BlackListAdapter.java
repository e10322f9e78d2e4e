/*
 * Shows blocked users with an avatar, a name and a button per row. Taps on the button are passed
 * to the OnItemClickListener with the row position.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.MyHolder> {

    /**
     * Holds the three views of one row, found once when the row is inflated.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        RoundedImageView riIcon;
        Button btJiechu;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            riIcon = itemView.findViewById(R.id.riIcon);
            btJiechu = itemView.findViewById(R.id.btJiechu);

        }
    }

    private Context context;
    private List<DataListBean> list;

    public BlackListAdapter(Context context,List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_blacklist, parent, false);
        MyHolder holder = new MyHolder(inflate);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // The head image uses ic_head both while loading and when loading fails.
        Glide.with(context)
                .load(list.get(position).headimg)
                .apply(new RequestOptions().dontAnimate().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head))
                .into(holder.riIcon);
        holder.tvName.setText(list.get(position).nickname);

        // The position is captured when the row is bound. The listener is called with no null
        // check, so setOnItemClickListener must be called before any button is tapped.
        holder.btJiechu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than throwing.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    private BlackListAdapter.OnItemClickListener onItemClickListener;

    /**
     * Receives the position of the row whose button was tapped.
     */
    public interface OnItemClickListener {

        void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(BlackListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
