/*
 * Shows a grid of square thumbnails, loading each one from an item's video value with
 * AppConsts.ViDEOEND appended. The side of each cell is recomputed on every bind as screen width
 * minus a dp margin, divided by three, which fits a three-column layout. A tap on a picture is
 * forwarded as the cell position to an optional listener. change replaces the backing list, and a
 * null list is treated as empty.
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

import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendTuijianImageAdapter extends RecyclerView.Adapter<FriendTuijianImageAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean.Items> list;
    private OnItemClickListener onItemClickListener;
    /**
     * The default of 54 is always overwritten, because the only constructor assigns the space
     * argument.
     */
    private int space = 54;

    public FriendTuijianImageAdapter(Context con, List<DataListBean.Items> data, int space) {
        this.context = con;
        this.space = space;
        change(data);
    }

    /**
     * change only swaps the list reference; a list already on screen needs a notify call from the
     * caller before the new data shows.
     */
    public void change(List<DataListBean.Items> data) {
        if (data == null) {
            list = new ArrayList<DataListBean.Items>();
        } else {
            list = data;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendTuijianImageAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets this adapter run with no listener set.
                if (null != onItemClickListener) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        ViewGroup.LayoutParams layout = holder.ivImage.getLayoutParams();
        // Integer division floors the result. For example, on a 1080 px wide screen where 108 dp
        // converts to 324 px, each side is (1080 - 324) / 3 = 252 px.
        layout.width = (ScreenUtil.getScreenWidth(context) - AppUtil.dip2px(context, space)) / 3;//屏幕宽度 减去 个数的间距 = 实际宽度
        // The height copies the width so every thumbnail is square.
        layout.height = layout.width;
        holder.ivImage.setLayoutParams(layout);
        GlideUtil.setImag(context, list.get(position).video + AppConsts.ViDEOEND, holder.ivImage);
    }

    @Override
    public int getItemCount() {
        // list is never null here, because the constructor always goes through change.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        RoundedImageView ivImage;
        @BindView(R.id.ivPlay)
        ImageView ivPlay;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int postion);
    }
}
