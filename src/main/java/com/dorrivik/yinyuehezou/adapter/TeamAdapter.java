/*
 * Shows team members from DataListBean rows in item_hepai_list_team. Each member has a circular
 * avatar, an rtUp badge and a shortened nickname. onBindViewHolder loads the avatar through
 * GlideUtil.setHeadImag, chooses whether to show the badge from ifup, and trims long nicknames. A
 * tap reports only the row position to the listener set through setOnItemClickListener.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;

    public TeamAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TeamAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hepai_list_team, viewGroup, false);
        return new TeamAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamAdapter.MyHolder holder, final int position) {
        GlideUtil.setHeadImag(context, list.get(position).headimg, holder.ivAvatar);
        // The badge is VISIBLE only when ifup is exactly "1". Any other value makes it GONE, so a
        // recycled holder does not keep a badge from an earlier member.
        if (list.get(position).ifup.equals("1")) {
            holder.rtUp.setVisibility(View.VISIBLE);
        } else {
            holder.rtUp.setVisibility(View.GONE);
        }
        // Nicknames longer than five characters are cut to the first five and given "...". For
        // example, "Alexander" (9) shows "Alexa...". A name of exactly five is shown whole. Length
        // counts UTF-16 code units.
        if (!StringUtil.isEmpty(list.get(position).nickname)) {
            if (list.get(position).nickname.length() > 5) {
                holder.tvNickName.setText(list.get(position).nickname.substring(0, 5) + "...");
            } else {
                holder.tvNickName.setText(list.get(position).nickname);
            }
        } else {
            // A null or empty nickname clears the text, so a reused holder does not keep the
            // previous member's name.
            holder.tvNickName.setText("");
        }
        // 每个条目的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position is passed; the listener looks the member up in its own list.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Looks up the avatar, badge and nickname views once for each inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        CircleImageView ivAvatar;
        RTextView rtUp;
        TextView tvNickName;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            rtUp = itemView.findViewById(R.id.rtUp);
            tvNickName = itemView.findViewById(R.id.tvNickName);
        }
    }

    /**
     * @Note 点击监听接口
     */
    private TeamAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(TeamAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
