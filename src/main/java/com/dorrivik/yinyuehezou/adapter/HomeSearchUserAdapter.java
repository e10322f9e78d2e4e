/*
 * Lists users found by a search, each with an avatar, nickname, follower count and a follow
 * button. The button's label and color show whether the current user already follows that person.
 * Tapping the avatar or the follow button calls the registered listener with the row's position
 * and an action string, "详情" for the avatar and "关注" for the button. The caller decides what each
 * action does.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeSearchUserAdapter extends RecyclerView.Adapter<HomeSearchUserAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;

    private OnItemClickListener onItemClickListener;

    public HomeSearchUserAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_search_user, parent,
                false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeSearchUserAdapter.MyHolder holder, int position) {
        GlideUtil.setHeadImag(context, list.get(position).headimg, holder.riIcon);//头像
        holder.tvName.setText(list.get(position).nickname);//名称
        // The count comes from guanzhuliang and is wrapped in the label and the "人" suffix, so 12
        // reads "粉丝数：12人".
        holder.tvGuanZhuNum.setText("粉丝数："+list.get(position).guanzhuliang+"人");

        // "0" means not followed and gives the red "+关注" label; every other value shows the grey
        // "已关注". The flag is compared by calling equals on it, so it must be non-null.
        if (list.get(position).ifGuanzhu.equals("0")) {//关注
            holder.tvGuanzhu.setText("+关注");
            holder.tvGuanzhu.setTextColor(Color.parseColor("#FF1F34"));
        } else {
            holder.tvGuanzhu.setText("已关注");
            holder.tvGuanzhu.setTextColor(Color.parseColor("#333333"));
        }


        holder.riIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound. The listener must be
                // set before the first tap, since it is called without a check.
                onItemClickListener.OnItemClickListener(position, "详情");
            }
        });

        holder.tvGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position, "关注");
            }
        });
    }

    public interface OnItemClickListener {
        /**
         * The second argument tells the caller which view was tapped, so one callback serves both
         * the profile and the follow actions.
         */
        void OnItemClickListener(int position, String s);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving no rows.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvName,tvGuanzhu,tvGuanZhuNum;

        public MyHolder(View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvGuanzhu = itemView.findViewById(R.id.tvGuanzhu);
            tvGuanZhuNum = itemView.findViewById(R.id.tvGuanZhuNum);
        }
    }
}
