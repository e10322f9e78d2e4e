/*
 * Binds a list of DataListBean users to rows that show an avatar, a nickname, a fan-count line, a
 * toggle label and a three-column grid of only those items that carry a video. Each bind builds
 * its own nested FriendTuijianImageAdapter for that grid. Taps on a grid picture, on the toggle
 * label and on the whole row all go to one OnItemClickListener. The listener gets the row position
 * plus a mark string, "个人详情" or "关注", and the caller decides what each mark means.
 * setOnItemClickListener must be called before any row can be tapped.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendTuijianAdapter extends RecyclerView.Adapter<FriendTuijianAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;

    public FriendTuijianAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(context).inflate(R.layout.item_friend_tuijian, parent, false);
        MyHolder holder = new MyHolder(viewHolder);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        GlideUtil.setHeadImag(context, list.get(position).headimg, holder.riIcon);
        holder.tvName.setText(list.get(position).nickname);
        holder.tvGuanZhuNum.setText("粉丝数：" + list.get(position).guanzhuliang + "人");
        // An ifGuanzhu of exactly "1" selects the "取消关注" label in #333333, and any other value
        // selects "+关注" in #FF1F34. equals is called on the field, so ifGuanzhu must be non-null.
        if (list.get(position).ifGuanzhu.equals("1")) {
            holder.tvGuanzhu.setText("取消关注");
            holder.tvGuanzhu.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.tvGuanzhu.setText("+关注");
            holder.tvGuanzhu.setTextColor(Color.parseColor("#FF1F34"));
        }
        // Only items whose video passes StringUtil.isNoEmpty reach the grid. For example, five
        // items of which two have an empty video give three cells.
        List<DataListBean.Items> li = new ArrayList<>();
        for (int i = 0; i < list.get(position).items.size(); i++) {
            if (StringUtil.isNoEmpty(list.get(position).items.get(i).video))
                li.add(list.get(position).items.get(i));
        }
        // 108 is the dp margin the image adapter subtracts from the screen width before dividing
        // by three to size each square cell.
        FriendTuijianImageAdapter adapter = new FriendTuijianImageAdapter(context, li, 108);
        // A fresh layout manager and adapter are set on every bind because this holder may be
        // recycled from a different user's row.
        holder.ryImage.setLayoutManager(new GridLayoutManager(context, 3));
        holder.ryImage.setAdapter(adapter);
        adapter.setOnItemClickListener(new FriendTuijianImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int postion) {
                onItemClickListener.OnItemClickListener(position, "个人详情");
            }
        });
        holder.tvGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position, "关注");
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position, "个人详情");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a crash.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvName, tvGuanzhu;
        TextView tvGuanZhuNum;
        RecyclerView ryImage;

        public MyHolder(View itemView) {
            super(itemView);

            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvGuanzhu = itemView.findViewById(R.id.tvGuanzhu);
            tvGuanZhuNum = itemView.findViewById(R.id.tvGuanZhuNum);
            ryImage = itemView.findViewById(R.id.ryImage);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The mark argument tells the caller which control was tapped, since all three taps share this
     * one callback.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int postion, String mark);
    }

    private OnItemClickListener onItemClickListener;
}
