/*
 * Loads a list of picture addresses into square cells sized from the screen width and a
 * caller-given gap, and reports taps by picture index. The caller chooses the gap in dp to match
 * its own margins. The adapter keeps no selection and makes no other state.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Square picture cells of a three-column grid, like FriendTuijianImageAdapter: each cell is
 * (screen width - space dp) / 3 wide. A tap reports the picture index.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyHolder> {

    private Context context;
    private List<String> list;
    private int space;
    private OnItemClickListener onItemClickListener;

    public ImageAdapter(Context context, List<String> list, int space) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount needs no null check. A non-null list
        // is kept by reference.
        this.list = list == null ? new ArrayList<String>() : list;
        this.space = space;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        ViewGroup.LayoutParams layout = holder.ivImage.getLayoutParams();
        // Worked example: a 1080px screen, space 30 and density 3 give (1080 - 90) / 3 = 330px.
        // The integer division drops any remainder.
        layout.width = (ScreenUtil.getScreenWidth(context) - AppUtil.dip2px(context, space)) / 3;
        // Height is copied from width to keep the cell square.
        layout.height = layout.width;
        holder.ivImage.setLayoutParams(layout);
        GlideUtil.setImag(context, list.get(position), holder.ivImage);
        // The index reported is the picture's place in the list, set again on each bind so that
        // recycled cells stay correct.
        holder.ivImage.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        public MyHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }
}
