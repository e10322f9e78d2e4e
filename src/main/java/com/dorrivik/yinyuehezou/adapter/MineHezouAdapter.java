/*
 * Fills square cells from the caller's list. Each cell shows a title, an image loaded through
 * GlideUtil from the item's video value with AppConsts.ViDEOEND appended, and a visibility icon
 * chosen by sheinengkan. Each holder finds its own views by id, and onBindViewHolder uses only
 * those holder fields. The cell size is computed again on every bind from the screen width, and a
 * tap reports the bound position to the listener set by setOnItemClickListener.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.utils.DensityUtil;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;

import java.util.List;

public class MineHezouAdapter extends RecyclerView.Adapter<MineHezouAdapter.MyHolder> {

    /**
     * These annotated view fields belong to the adapter itself: MineHezouAdapter_ViewBinding
     * assigns and clears them, while row binding works only through the MyHolder fields.
     */
    @BindView(R.id.ivImg)
    RoundedImageView ivImg;
    @BindView(R.id.imLuck)
    ImageView imLuck;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llALl)
    RLinearLayout llALl;

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public MineHezouAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MineHezouAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_hezou, parent, false);
        return new MineHezouAdapter.MyHolder(view);
    }


    @Override
    public void onBindViewHolder(final MineHezouAdapter.MyHolder holder, final int position) {
        holder.tvContent.setText(list.get(position).title);
        GlideUtil.setImag(context, list.get(position).video + AppConsts.ViDEOEND, holder.ivImg);

        // Values outside "1" to "3" leave imLuck hidden.
        holder.imLuck.setVisibility(View.GONE);
        // Cases "2" and "3" set the image as well as the visibility because a reused holder may
        // still show the other icon.
        switch (list.get(position).sheinengkan) {//1：不显示图标 2：部分人图标 3：锁图标
            case "1":
                holder.imLuck.setVisibility(View.GONE);
                break;
            case "2":
                holder.imLuck.setVisibility(View.VISIBLE);
                holder.imLuck. setImageResource(R.mipmap.ic_bufenren_white);

                break;
            case "3":
                holder.imLuck.setVisibility(View.VISIBLE);
                holder.imLuck. setImageResource(R.mipmap.ic_home_luck_white);

                break;
        }


        // The cast holds only while flContent's parent in item_mine_hezou is a LinearLayout; any
        // other parent type would throw ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.flContent.getLayoutParams();
        // Width and height use the same formula, which keeps the frame square: half of the screen
        // width less dip2px(15). If the screen is 1080 px and dip2px returns 45, both become (1080
        // - 45) / 2 = 517 after integer division.
        lp.width = (ScreenUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 15f)) / 2;
        lp.height = (ScreenUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 15f)) / 2;
        // Setting the params back on the view is what makes it lay out again at the new size.
        holder.flContent.setLayoutParams(lp);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this holder was bound.
                onItemClickListener.OnItemClickListener(position);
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
        void OnItemClickListener(int position);
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        FrameLayout flContent;
        RoundedImageView ivImg;
        ImageView imLuck;
        TextView tvContent;
        RLinearLayout llALl;


        public MyHolder(View itemView) {
            super(itemView);
            llALl = itemView.findViewById(R.id.llALl);
            flContent = itemView.findViewById(R.id.flContent);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvContent = itemView.findViewById(R.id.tvContent);
            imLuck = itemView.findViewById(R.id.imLuck);
        }
    }
}
