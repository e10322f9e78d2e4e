/*
 * Binds a list of image URL strings to square thumbnail cells in a RecyclerView, loading each with
 * Glide and showing a default image while loading or on error. Each cell's delete icon is hidden,
 * so only taps on the whole cell are reported, through the listener stored by
 * setOnItemClickListener; that listener must be set before any cell is tapped, because the click
 * handler calls it directly.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class YuePuImageaAdapter extends RecyclerView.Adapter<YuePuImageaAdapter.MyHolder> {

    private Context context;

    private List<String> list;

    public YuePuImageaAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_uploadimage, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // The cast requires rlAll's parent in item_uploadimage to be a LinearLayout; any other
        // parent type throws ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) (holder.rlAll.getLayoutParams());
        // Three cells share the screen width minus 92 dp: if dp2px returns 276 on a 1080-pixel
        // screen, each cell is (1080 - 276) / 3 = 268 pixels, and integer division drops any
        // remainder.
        lp.width = (StringUtils.getScreenWidth(context)- AppUtil.dp2px(context,92)) / 3;
        lp.height = lp.width;
        holder.rlAll.setLayoutParams(lp);

        // Hidden on every bind, so this adapter never triggers OnDelateClickListener.
        holder.imDelate.setVisibility(View.GONE);
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut))
                .load(list.get(position))
                .into(holder.image);
        // The listener receives the position this cell was last bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list gives zero items rather than a NullPointerException.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        RoundedImageView image;
        ImageView imDelate;
        RelativeLayout rlAll;

        public MyHolder(View view) {
            super(view);

            image = (RoundedImageView) view.findViewById(R.id.image);
            imDelate = view.findViewById(R.id.imDelate);
            rlAll = view.findViewById(R.id.rlAll);
        }
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnDelateClickListener(int position);
    }
}
