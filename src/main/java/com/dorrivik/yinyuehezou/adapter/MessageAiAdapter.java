/*
 * Binds DataListBean rows into item_praise: the avatar from headimg1, nickname1, the sentence from
 * what(bean) and createDate1. A cover is loaded from the video URL plus AppConsts.ViDEOEND and
 * shown only when video is non-empty. Subclasses change only what(), while the list, holder and
 * clicks stay here. A tap on the avatar calls OnUserClickListener and a tap on the rest of the row
 * calls OnItemClickListener, both with the row position.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Duets in which someone mentioned (@) the user. Rows use item_praise like PraiseAdapter: avatar, name,
 * what happened, time and the duet's cover. A tap on the avatar goes to OnUserClickListener, a
 * tap elsewhere to OnItemClickListener. The other message lists of this kind extend it.
 */
public class MessageAiAdapter extends RecyclerView.Adapter<MessageAiAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public MessageAiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_praise, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        GlideUtil.setHeadImag(context, bean.headimg1, holder.riIcon);
        holder.tvName.setText(bean.nickname1);
        holder.tvDianzan.setText(what(bean));
        holder.tvTime.setText(bean.createDate1);
        // Rows without a video hide the cover.
        if (StringUtil.isEmpty(bean.video)) {
            // Both branches set the visibility because holders are reused: a row without a video
            // must not keep the cover shown for an earlier row.
            holder.rlImage.setVisibility(View.GONE);
        } else {
            holder.rlImage.setVisibility(View.VISIBLE);
            // The URL is bean.video with AppConsts.ViDEOEND appended. ic_defaut shows while it
            // loads and stays if the load fails, and dontAnimate skips the fade-in.
            Glide.with(context).load(bean.video + AppConsts.ViDEOEND).apply(new RequestOptions().dontAnimate()
                    .error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(holder.riVideo);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(position);
                }
            }
        });
        // The avatar has its own click listener, so its taps reach OnUserClickListener instead of
        // the row's OnItemClickListener.
        holder.riIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnUserClickListener(position);
                }
            }
        });
    }

    /** What happened, as the row says it. */
    protected String what(DataListBean bean) {
        // Built from title1 alone by string concatenation; for title1 "X" the row reads 在《X》中@了你.
        // A null title1 appears as the text "null".
        return "在《" + bean.title1 + "》中@了你";
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        /**
         * Default and empty, so a caller that only handles row taps implements one method, and
         * avatar taps then do nothing.
         */
        default void OnUserClickListener(int position) {
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        RoundedImageView riVideo;
        TextView tvName;
        TextView tvDianzan;
        TextView tvTime;
        RelativeLayout rlImage;

        public MyHolder(View view) {
            super(view);
            riIcon = view.findViewById(R.id.riIcon);
            riVideo = view.findViewById(R.id.riVideo);
            tvName = view.findViewById(R.id.tvName);
            tvDianzan = view.findViewById(R.id.tvDianzan);
            tvTime = view.findViewById(R.id.tvTime);
            rlImage = view.findViewById(R.id.rlImage);
        }
    }
}
