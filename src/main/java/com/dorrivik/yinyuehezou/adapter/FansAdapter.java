/*
 * Shows a follower list with avatar, nickname, follower count and, when the row is flagged as the
 * user's own list, a follow-back button. A state of "1" makes that button clickable and reports
 * OnGuanzhuClickListener; any other state shows a followed label with its click handler removed.
 * Avatar taps report OnItemClickListener; both report the adapter position.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public FansAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fans,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // ic_head serves as placeholder and error image, so a missing or failing avatar URL shows
        // the default head.
        Glide.with(context).load(list.get(position).headimg).apply(new RequestOptions()
                .dontAnimate().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).into(holder.riIcon);
        holder.tvName.setText(list.get(position).nickname);
        // isMy controls only whether the button is visible; its text and click handler are still
        // set below either way.
        if(list.get(position).isMy){
            holder.tvQuxiao.setVisibility(View.VISIBLE);
        }else {
            holder.tvQuxiao.setVisibility(View.GONE);
        }
        // Only the exact state "1" offers follow-back; clearing the listener in the other branch
        // stops a recycled row from keeping the previous row's follow-back action.
        if(list.get(position).state.equals("1")){
            holder.tvQuxiao.setText("+回粉");
            holder.tvQuxiao.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.tvQuxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnGuanzhuClickListener(position);
                }
            });
        }else {
            holder.tvQuxiao.setTextColor(context.getResources().getColor(R.color.txt_33));
            holder.tvQuxiao.setText("已关注");
            holder.tvQuxiao.setOnClickListener(null);
        }

        // An empty or absent count is shown as zero people.
        if(StringUtil.isEmpty(list.get(position).fans)){
            holder.tvGuanZhuNum.setText("粉丝数：0人");
        }else{
            holder.tvGuanZhuNum.setText("粉丝数："+list.get(position).fans+"人");
        }

        holder.riIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvName, tvQuxiao,tvGuanZhuNum;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvQuxiao = itemView.findViewById(R.id.tvQuxiao);
            tvGuanZhuNum = itemView.findViewById(R.id.tvGuanZhuNum);

        }
    }

    public interface OnItemClickListener {
        /**
         * Fired by an avatar tap.
         */
        void OnItemClickListener(int position);
        /**
         * Fired by the follow-back button, only while the row's state is "1".
         */
        void OnGuanzhuClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
