/*
 * Binds video comments to rows showing the commenter's head image, nickname, time, like count,
 * text and a like icon chosen by ifDianzan. When huifuList has entries, the first one is previewed
 * under the comment together with a link carrying huifuNum; otherwise both reply views are hidden.
 * A tap anywhere on a row reports its position to the registered listener.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 视频评论
 */
public class VideoCommentAdapter extends RecyclerView.Adapter<VideoCommentAdapter.MyHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<DataListBean> list;

    public VideoCommentAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_videocomment, viewGroup, false);
        MyHolder viewHolder = new MyHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        // Applies plain default options to the context's Glide request manager, then loads headimg
        // into riIcon.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions())
                .load(list.get(i).headimg)
                .into(myHolder.riIcon);
        myHolder.tvTitle.setText(list.get(i).nickname);
        myHolder.tvTime.setText(list.get(i).createDate);
        myHolder.tvZan.setText(list.get(i).dianzanNum);
        myHolder.tvContent.setText(list.get(i).content);

        // Only the exact string "0" shows the unliked icon and any other value shows the liked
        // one. ifDianzan must not be null, since equals is called on it.
        if (list.get(i).ifDianzan.equals("0")) {
            myHolder.imZan.setImageResource(R.mipmap.ic_video_zan_false);
        } else {
            myHolder.imZan.setImageResource(R.mipmap.ic_video_zan_true);
        }
        // Both reply views are hidden or shown together because recycled rows may still hold
        // another comment's replies.
        if (ListUtil.isEmpty(list.get(i).huifuList)) {
            myHolder.tvHuifuContent.setVisibility(View.GONE);
            myHolder.tvAllHuifu.setVisibility(View.GONE);
        } else {
            myHolder.tvHuifuContent.setVisibility(View.VISIBLE);
            // Example: without otherNickname the preview reads A：text; with it, A 回复 B：text, using
            // the full-width colon.
            if (StringUtil.isEmpty(list.get(i).huifuList.get(0).otherNickname)) {
                myHolder.tvHuifuContent.setText(list.get(i).huifuList.get(0).nickname + "：" + list.get(i).huifuList.get(0).content);
            } else {
                myHolder.tvHuifuContent.setText(list.get(i).huifuList.get(0).nickname + " 回复 " + list.get(i).huifuList.get(0).otherNickname + "：" + list.get(i).huifuList.get(0).content);
            }
            myHolder.tvAllHuifu.setVisibility(View.VISIBLE);
            // Example: huifuNum 5 shows 全部回复（5）>.
            myHolder.tvAllHuifu.setText("全部回复（" + list.get(i).huifuNum + "）>");
        }

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the first tap, since it is called without a null
                // check.
                onItemClickListener.OnItemClickListener(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        if (null == list) {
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
        RoundedImageView riIcon;
        TextView tvTitle;
        TextView tvHuifu;
        LinearLayout llZan;
        ImageView imZan;
        TextView tvZan;
        TextView tvTime;
        TextView tvContent;
        TextView tvHuifuContent;
        TextView tvAllHuifu;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvHuifu = itemView.findViewById(R.id.tvHuifu);
            llZan = itemView.findViewById(R.id.llZan);
            imZan = itemView.findViewById(R.id.imZan);
            tvZan = itemView.findViewById(R.id.tvZan);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvHuifuContent = itemView.findViewById(R.id.tvHuifuContent);
            tvAllHuifu = itemView.findViewById(R.id.tvAllHuifu);


        }
    }
}
