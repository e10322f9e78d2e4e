/*
 * Lists groups, each row showing the name with its people count, the jieshao text, a join or
 * details label and a nine-cell grid of member head images. onBindViewHolder builds a
 * NineGridImageViewAdapter that loads each string through GlideUtil.setHeadImag. It then collects
 * the headimg of each entry in chengyuanList10 and hands those strings to the grid. Row taps go to
 * the listener with the row position.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.view.NineGridImageView;

import java.util.ArrayList;
import java.util.List;

public class UserGroupAdapter extends RecyclerView.Adapter<UserGroupAdapter.MyHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<DataListBean> list;

    public UserGroupAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_item, viewGroup, false);
        MyHolder viewHolder = new MyHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        // Example: name Band with people 12 shows as Band(12).
        myHolder.tvTitle.setText(list.get(i).name+"("+list.get(i).people+")");
        myHolder.tvJieshao.setText(list.get(i).jieshao);
        // isadd equal to "1" shows 详情 and any other value shows 加入. isadd must not be null, since
        // equals is called on it.
        if (list.get(i).isadd.equals("1")) {
            myHolder.tvJiaru.setText("详情");
        } else {
            myHolder.tvJiaru.setText("加入");
        }

        // A new grid adapter is made on every bind; generateImageView only keeps the base
        // behaviour.
        NineGridImageViewAdapter adapter = new NineGridImageViewAdapter<String>() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String s) {
                GlideUtil.setHeadImag(context, s, imageView);
            }

            @Override
            public ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        };
        myHolder.ngIcon.setAdapter(adapter);
        List<String> strings = new ArrayList<String>();
        // Only the headimg strings are copied, in list order. chengyuanList10 must not be null,
        // and an empty one hands the grid an empty list.
        for (int j = 0; j < list.get(i).chengyuanList10.size(); j++) {
            strings.add(list.get(i).chengyuanList10.get(j).headimg);
        }
        myHolder.ngIcon.setImagesData(strings);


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
        NineGridImageView ngIcon;
        TextView tvTitle;
        TextView tvJieshao;
        TextView tvJiaru;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ngIcon = itemView.findViewById(R.id.ngIcon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvJieshao = itemView.findViewById(R.id.tvJieshao);
            tvJiaru = itemView.findViewById(R.id.tvJiaru);


        }
    }
}
