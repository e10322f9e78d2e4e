/*
 * Shows a grid of picked image and video paths followed by an add tile, for an upload screen.
 * getItemCount reports one cell more than the list holds until maxNum is reached. onBindViewHolder
 * treats the position equal to list.size() as that add tile: it shows a fixed icon there and
 * forwards taps to OnAddClick. Other cells load their path through GlideUtil and show a video
 * marker when MediaFile reports a video type. They also offer a delete button that removes the
 * path from the shared list and redraws every cell.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.MediaFile;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class UpLoadImageAdapter extends RecyclerView.Adapter<UpLoadImageAdapter.ViewHolder> {

    private Context context;
    private List<String> list;
    /**
     * Upper limit of items; zero or less, as the two-argument constructor leaves it, means no
     * limit, so the add tile is always shown.
     */
    private int maxNum;
    /**
     * Space in dp taken off the screen width before the rest is split into three equal cells.
     */
    private int space = 54;

    public UpLoadImageAdapter(Context context, List<String> list) {
        this.context = context;
        change(list);
    }

    public UpLoadImageAdapter(Context context, List<String> list, int maxNum) {
        this.context = context;
        this.maxNum = maxNum;
        change(list);
    }

    public UpLoadImageAdapter(Context context, List<String> list, int maxNum, int space) {
        this.context = context;
        this.maxNum = maxNum;
        this.space = space;
        change(list);
    }

    /**
     * Keeps the given list itself, not a copy, so removals made by the delete button are seen by
     * the caller. Null becomes a new empty list so the size checks never meet null. Nothing is
     * redrawn here, so callers refresh the view themselves.
     */
    public void change(List<String> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_upload, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add tile reacts to an image tap; taps on ordinary images do nothing
                // here.
                if (onItemClickListener != null && position == list.size()) {
                    onItemClickListener.OnAddClick();
                }
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes by the position captured at bind time, then redraws every cell so each
                // one is bound again with its current index.
                list.remove(position);
                notifyDataSetChanged();
            }
        });

        //动态设置ImageView的宽高
        ViewGroup.LayoutParams layoutParams = holder.ivImage.getLayoutParams();
        // Example: with a 1080 px screen and the default space of 54 dp, if dip2px turns 54 into
        // 162 px, this gives (1080 - 162) / 3 = 306 px. The height gets the same value, so cells
        // are square.
        layoutParams.width = (ScreenUtil.getScreenWidth(context)  - AppUtil.dip2px(context,space))/3;
        layoutParams.height = (ScreenUtil.getScreenWidth(context)  - AppUtil.dip2px(context,space))/3;
        holder.ivImage.setLayoutParams(layoutParams);

        if (position == list.size()) {
            holder.ivImage.setImageResource(R.mipmap.ic_add_imag);
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivVideo.setVisibility(View.GONE);
        } else {
            GlideUtil.setImag(context, list.get(position), holder.ivImage);
            if (MediaFile.isVideoFileType(list.get(position))) {
                holder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                holder.ivVideo.setVisibility(View.GONE);
            }
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Example: maxNum 9 with 9 paths gives 9 cells and no add tile; 8 paths give 9 cells, the
        // last being the add tile; maxNum 0 always adds the tile.
        if (maxNum > 0 && list.size() >= maxNum) {
            return list.size();
        }
        return list.size() + 1;
    }

    /**
     * Its three views are filled in by ButterKnife.bind, which uses the generated binding class to
     * look them up by id.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        RoundedImageView ivImage;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.ivVideo)
        ImageView ivVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks a screen implements to react to the add tile and to deletions.
     */
    public interface OnItemClickListener {
        void OnAddClick();

        void OnDeleteClick(int position);
    }

}
