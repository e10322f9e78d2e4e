/*
 * Shows one row per entry of the caller's list: an avatar from headimg, nickname, createDate, the
 * yongjin amount after a yuan sign, and a membership icon and link chosen by ifVip. A row tap
 * reports the position with an empty string, while a tap on tvVip reports its current label. That
 * lets the listener tell the two taps apart and see which membership label was shown.
 * setOnItemClickListener must be called before any tap.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MineJiangliAdapter extends RecyclerView.Adapter<MineJiangliAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public MineJiangliAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MineJiangliAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_minejiangli, parent, false);
        return new MineJiangliAdapter.MyHolder(view);
    }


    @Override
    public void onBindViewHolder(final MineJiangliAdapter.MyHolder holder, final int position) {
        // The default head image is shown while the avatar loads and when loading fails.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_head)
                .placeholder(R.mipmap.ic_head)).load(list.get(position).headimg)
                .into(holder.riIcon);

        holder.tvName.setText(list.get(position).nickname);
        holder.tvTime.setText(list.get(position).createDate);

       //是佣金
            holder.tvYajin.setText("¥"+list.get(position).yongjin);


        // Only "0" and "1" are handled: "0" hides the VIP icon and labels tvVip as an offer to
        // open membership, while "1" shows the icon and labels it as member benefits.
        switch (list.get(position).ifVip){//1是，0否
            case "0":
                holder.imVip.setVisibility(View.GONE);
                holder.tvVip.setText("开通会员");
                break;
            case "1":
                holder.imVip.setVisibility(View.VISIBLE);
                holder.tvVip.setText("会员权益");

                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty string marks a tap on the row rather than on tvVip.
                onItemClickListener.OnItemClickListener(position, "");
            }
        });

        holder.tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the label set in the ifVip switch, so receivers must compare against those
                // exact strings.
                onItemClickListener.OnItemClickListener(position, holder.tvVip.getText().toString());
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
        void OnItemClickListener(int position, String btState);
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvName,tvVip,tvTime,tvYajin;
        ImageView imVip;

        public MyHolder(View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvVip = itemView.findViewById(R.id.tvVip);
            imVip = itemView.findViewById(R.id.imVip);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvYajin = itemView.findViewById(R.id.tvYajin);
        }

    }

}
