/*
 * Shows each DataListBean record as an image-only row, loading its icon with Glide, and reports
 * row taps to one listener as a position. The caller's list is stored as given, and a null list
 * yields no rows.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.view.FlowLayout;

import java.util.List;

public class MineYueqiAdapter extends RecyclerView.Adapter<MineYueqiAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;

    private OnItemClickListener onItemClickListener;

    public MineYueqiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView, not the inflater, adds the row to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mineyueqi, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        // The defaults set here apply to the RequestManager for this context, so ic_defaut as
        // placeholder and error also becomes the default for its later loads; the image is
        // whatever the record's icon field points to.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(list.get(position).icon).into(holder.imIcon);
        // The tap reports the bind-time position captured by the closure, not the holder's
        // position at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return null == list ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    /**
     * Looks up imIcon and flow once per holder; this adapter only binds imIcon.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView imIcon;
        FlowLayout flow;

        public MyHolder(View view) {
            super(view);
            imIcon = view.findViewById(R.id.imIcon);
            flow = view.findViewById(R.id.flow);
        }
    }
}
