/*
 * Lists concert application entries from the caller's list. Each row has a cover image loaded by
 * Glide, title1, the date part of createDate1 and a state taken from state1. States "0" and "2"
 * show a status label and hide the right button, while state "1" hides the label and shows the
 * button instead. A row tap and a button tap both report the position plus the current text of
 * tvState, so the listener tells states apart by that label text rather than by state1.
 * setOnItemClickListener must be called before any tap.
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
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MineConcertAdapter extends RecyclerView.Adapter<MineConcertAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public MineConcertAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MineConcertAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mineconcert, parent, false);
        return new MineConcertAdapter.MyHolder(view);
    }


    @Override
    public void onBindViewHolder(final MineConcertAdapter.MyHolder holder, final int position) {
        // The same default image serves as the placeholder while loading and as the fallback on
        // error, and dontAnimate skips Glide's crossfade, so recycled rows swap images directly.
        Glide.with(context).load(list.get(position).img1).apply(new RequestOptions().dontAnimate().error(R.mipmap.ic_defaut).
                placeholder(R.mipmap.ic_defaut)).into(holder.riVideo);

        holder.tvTitle.setText(list.get(position).title1);

        if (!StringUtil.isEmpty(list.get(position).createDate1)){
            // Keeps only the text before the first space, so a value "A B" shows "A"; a value with
            // no space is shown whole.
            String str[]=list.get(position).createDate1.split(" ");
            holder.tvTime.setText(str[0]);
        } else {
            // Cleared explicitly so a recycled row does not keep the previous entry's date.
            holder.tvTime.setText("");
        }

        // The label text is set in every case, even for "1" where tvState is hidden, because both
        // click callbacks read that text back.
        switch (list.get(position).state1) {//状态：0 申请中 1 申请通过  2 申请拒绝

            case "0":
                holder.tvState.setText("申请中");
                holder.tvState.setVisibility(View.VISIBLE);
                holder.btRight.setVisibility(View.GONE);
                break;
            case "1":
                holder.tvState.setText("申请通过");
                holder.tvState.setVisibility(View.GONE);
                holder.btRight.setVisibility(View.VISIBLE);
                holder.btRight.setText("立即合奏");
                break;
            case "2":
                holder.tvState.setText("申请拒绝");
                holder.tvState.setVisibility(View.VISIBLE);
                holder.btRight.setVisibility(View.GONE);
                holder.btRight.setText("查看理由");
                break;

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads tvState when the tap happens, so it carries the label for the state this
                // holder was last bound to.
                onItemClickListener.OnItemClickListener(position, holder.tvState.getText().toString());
            }
        });

        // Sends the same arguments as the row tap, so the listener gets the same values whether
        // the row or the button is tapped.
        holder.btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position, holder.tvState.getText().toString());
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
        RoundedImageView riVideo;
        TextView tvTitle, tvState, tvTime, btRight;

        public MyHolder(View itemView) {
            super(itemView);
            riVideo = itemView.findViewById(R.id.riVideo);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvState = itemView.findViewById(R.id.tvState);
            tvTime = itemView.findViewById(R.id.tvTime);
            btRight = itemView.findViewById(R.id.btRight);
        }

    }

}
