/*
 * Shows a feed of likes: each row has a user's avatar, name and time, the line 点赞了《title》, and a
 * thumbnail when the entry has media. Only the fields with the 1 suffix on DataListBean are read
 * here. Two callbacks tell the taps apart: a tap anywhere on the row reports OnItemClickListener,
 * and a tap on the avatar reports OnUserClickListener, both with the position the row was bound
 * at.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PraiseAdapter extends RecyclerView.Adapter<PraiseAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public PraiseAdapter(Context mContext, List<DataListBean> list) {
        this.context = mContext;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_praise, parent, false);
        MyHolder vh = new MyHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        Glide.with(context).load(list.get(position).headimg1)
                .apply(new RequestOptions().dontAnimate().error(R.mipmap.ic_head)
                        .placeholder(R.mipmap.ic_head))
                .into(holder.riIcon);

        // The thumbnail source is img1 joined with the AppConsts.ViDEOEND suffix, so img1 alone is
        // not the address Glide loads.
        Glide.with(context).load(list.get(position).img1 + AppConsts.ViDEOEND).apply(new RequestOptions().dontAnimate()).into(holder.riVideo);
        holder.tvDianzan.setText("点赞了《" + list.get(position).title1 + "》");
        holder.tvTime.setText(list.get(position).createDate1);
        holder.tvName.setText(list.get(position).nickname1);

        // The image area is set in both directions on every bind, because a recycled row may have
        // been hidden by an earlier item.
        if (StringUtil.isEmpty(list.get(position).img1)) {
            holder.rlImage.setVisibility(View.GONE);
        } else {
            holder.rlImage.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // Giving the avatar its own click listener makes it take the tap itself, so an avatar tap
        // reaches OnUserClickListener and not the row callback.
        holder.riIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnUserClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        RoundedImageView riVideo;
        TextView tvName;
        TextView tvDianzan;
        TextView tvTime;
        ImageView imPlay;
        RelativeLayout rlImage;

        public MyHolder(View view) {
            super(view);
            riIcon = view.findViewById(R.id.riIcon);
            riVideo = view.findViewById(R.id.riVideo);
            tvName = view.findViewById(R.id.tvName);
            tvDianzan = view.findViewById(R.id.tvDianzan);
            tvTime = view.findViewById(R.id.tvTime);
            imPlay = view.findViewById(R.id.imPlay);
            rlImage = view.findViewById(R.id.rlImage);
        }
    }

    /**
     * Both methods must be implemented, and the listener must be set before any tap, since neither
     * call is guarded.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnUserClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
