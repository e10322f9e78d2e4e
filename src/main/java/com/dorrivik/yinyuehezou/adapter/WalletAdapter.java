/*
 * Lists wallet change records. Each row shows title, money and creation date, and its type decides
 * the sign label and whether a state label is shown. Type 1 shows +¥ with no state, type 2 shows
 * -¥ with a state, and type 3 shows +¥ with a state that may be blank. Taps report the row
 * position to the listener.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.StringUtil;

import java.util.List;

/**
 * 零钱明细
 */
public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.MyHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<DataListBean> list;

    public WalletAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallet, viewGroup, false);
        MyHolder viewHolder = new MyHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        myHolder.tvTitle.setText(list.get(i).title);
        myHolder.tvMoeny.setText(list.get(i).money);
        myHolder.tvTime.setText(list.get(i).createDate);

        // type must not be null, since a switch on a String calls hashCode on it. Types other than
        // 1, 2 or 3 change neither label.
        switch (list.get(i).type) {
            case "1":
                myHolder.tvType.setText("+¥");
                myHolder.tvState.setVisibility(View.GONE);
                break;
            case "2":
                myHolder.tvType.setText("-¥");
                myHolder.tvState.setVisibility(View.VISIBLE);
                // States 0, 1 and 2 pick 审核中, 已收款 and 提现失败, and other values leave the text as it
                // was. Type 2 makes no empty check first, so state must not be null here.
                switch (list.get(i).state) {
                    case "0":
                        myHolder.tvState.setText("审核中");
                        break;
                    case "1":
                        myHolder.tvState.setText("已收款");
                        break;
                    case "2":
                        myHolder.tvState.setText("提现失败");
                        break;
                }
                break;
            case "3":
                myHolder.tvType.setText("+¥");
                myHolder.tvState.setVisibility(View.VISIBLE);
                // Type 3 checks state first: a value StringUtil.isEmpty reports empty shows blank
                // text without reaching the switch.
                if(StringUtil.isEmpty(list.get(i).state)){
                    myHolder.tvState.setText("");
                }else{

                switch (list.get(i).state) {
                    case "0":
                        myHolder.tvState.setText("审核中");
                        break;
                    case "1":
                        myHolder.tvState.setText("已收款");
                        break;
                    case "2":
                        myHolder.tvState.setText("提现失败");
                        break;
                }
                }
                break;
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
        TextView tvTitle;
        TextView tvMoeny;
        TextView tvTime;
        TextView tvState;
        TextView tvType;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvMoeny = itemView.findViewById(R.id.tvMoeny);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvState = itemView.findViewById(R.id.tvState);
            tvType = itemView.findViewById(R.id.tvType);


        }
    }
}
