/*
 * Lists comment notices. Each row shows the commenter's avatar, name, comment text and time, plus
 * "评论了《title》" and a video thumbnail when img1 is set. A tap on the row goes to
 * OnItemClickListener and a tap on the avatar goes to OnUserClickListener, both with the bound
 * position. Every field read uses the "1"-suffixed members of DataListBean.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyHolder> {

    /**
     * Holds every view of one comment row, found once when the row is inflated.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvPinglun;
        TextView tvName;
        RoundedImageView riIcon;
        TextView tvContent;
        TextView tvTime;
        RoundedImageView riVideo;
        RelativeLayout rlImage;
        ImageView imPlay;

        public MyHolder(View itemView) {
            super(itemView);
            riIcon = (RoundedImageView) itemView.findViewById(R.id.riIcon);
            riVideo = (RoundedImageView) itemView.findViewById(R.id.riVideo);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPinglun = (TextView) itemView.findViewById(R.id.tvPinglun);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            rlImage = (RelativeLayout) itemView.findViewById(R.id.rlImage);
            imPlay = (ImageView) itemView.findViewById(R.id.imPlay);

        }
    }

    private Context context;
    private List<DataListBean> list;

    public CommentAdapter(Context context,List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        MyHolder holder = new MyHolder(inflate);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // The commenter's avatar falls back to ic_head while loading and on error.
        Glide.with(context)
                .load(list.get(position).headimg1)
                .apply(new RequestOptions().dontAnimate().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head))
                .into(holder.riIcon);
        // The thumbnail URL is img1 with AppConsts.ViDEOEND appended. No placeholder or error
        // image is set.
        Glide.with(context)
                .load(list.get(position).img1 + AppConsts.ViDEOEND)
                .apply(new RequestOptions().dontAnimate())
                .into(holder.riVideo);

        // The title is wrapped in book-title marks, so a title "X" shows as "评论了《X》".
        holder.tvPinglun.setText("评论了《"+list.get(position).title1+"》");
        holder.tvContent.setText(list.get(position).content1);
        holder.tvTime.setText(list.get(position).createDate1);
        holder.tvName.setText(list.get(position).nickname1);

        // The image block is hidden when img1 is empty and shown again otherwise, so a recycled
        // row does not keep the previous row's visibility.
        if(StringUtil.isEmpty(list.get(position).img1)){
            holder.rlImage.setVisibility(View.GONE);
        }else {
            holder.rlImage.setVisibility(View.VISIBLE);
        }


        // The whole row reports OnItemClickListener with no null check, so a listener must be set
        // first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

        // The avatar has its own listener, which reports OnUserClickListener.
        holder.riIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnUserClickListener(position);
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    private CommentAdapter.OnItemClickListener onItemClickListener;

    /**
     * Two callbacks: one for the row and one for the avatar, each given the bound position.
     */
    public interface OnItemClickListener {

        void OnItemClickListener(int position);

        void OnUserClickListener(int position);

    }

    public void setOnItemClickListener(CommentAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
