package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class UpImageaAdapter extends RecyclerView.Adapter<UpImageaAdapter.MyHolder> {

    private Context context;
    private List<String> list;

    public UpImageaAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public UpImageaAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_uploadimage, viewGroup, false);
        return new UpImageaAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UpImageaAdapter.MyHolder holder, final int position) {
        // The cast means rlAll must sit inside a LinearLayout in the row layout. If dp2px returns
        // 276 on a 1080px-wide screen, each cell is (1080 - 276) / 3 = 268px square. Integer
        // division drops any remainder.
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) holder.rlAll.getLayoutParams();
        int drawWidth = (StringUtils.getScreenWidth(context)  - AppUtil.dp2px(context, 92)) / 3;
        llParams.width = drawWidth;
        llParams.height = drawWidth;
        holder.rlAll.setLayoutParams(llParams);

        // The match is a substring test, so any entry containing this scheme takes this branch.
        // ic_defaut is set as both placeholder and error image.
        if (list.get(position).contains("android.resource://")) {
            holder.imDelate.setVisibility(View.GONE);
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(list.get(position)).into(holder.image);
        } else {
            // Glide is given an empty string, so ic_pdf, set as both placeholder and error image,
            // is what the cell shows in place of a preview.
            if (list.get(position).contains(".pdf")) {
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_pdf).placeholder(R.mipmap.ic_pdf)).load("").into(holder.image);
            } else {
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(list.get(position)).into(holder.image);
            }
            // Every entry that is not a resource URI, PDFs included, shows the delete button.
            holder.imDelate.setVisibility(View.VISIBLE);
        }

        // The delete handler is attached on every bind, even when the button is hidden. It reports
        // the position the row was bound at.
        holder.imDelate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnDelateClickListener(position);
            }
        });
        // 每个条目的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Caches the thumbnail, delete button and sizing container of one cell.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        RoundedImageView image;
        ImageView imDelate;
        RelativeLayout rlAll;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            imDelate = itemView.findViewById(R.id.imDelate);
            rlAll = itemView.findViewById(R.id.rlAll);
        }
    }

    /**
     * @Note 点击监听接口
     */
    private UpImageaAdapter.OnItemClickListener onItemClickListener;

    /**
     * OnDelateClickListener is called for taps on the delete button, and OnItemClickListener for
     * taps anywhere else on the cell.
     */
    public interface OnItemClickListener {
        public void OnDelateClickListener(int position);

        public void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(UpImageaAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
