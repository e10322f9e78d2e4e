/*
 * Renders one instrument category's items as rows with a check icon, the name and a years value,
 * and reports edits upward instead of changing the items itself. Tapping the icon reports a "选择"
 * event; tapping the years area opens a wheel picker and reports the chosen text with "年份". Since
 * the list is not modified here, the check mark and year change on screen only after the listener
 * updates the beans and the list is refreshed.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class EditYueqiItemAdapter extends RecyclerView.Adapter<EditYueqiItemAdapter.MyHolder> {

    private Context context;
    private List<DataListBean.Items> list;
    private OnItemClickListener onItemClickListener;


    public EditYueqiItemAdapter(Context context, List<DataListBean.Items> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_yueqi_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The divider is hidden above the first row only; both branches are set so a recycled
        // holder never keeps the other state.
        if (position == 0) {
            holder.viLine.setVisibility(View.GONE);
        }else {
            holder.viLine.setVisibility(View.VISIBLE);
        }

        if (list.get(position).check) {
            holder.imCheck.setImageResource(R.mipmap.ic_fans_true);
        } else {
            holder.imCheck.setImageResource(R.mipmap.ic_fans_false);
        }
        holder.tvName.setText(list.get(position).name);
        // An empty year shows the same text as the picker's first option, so an unset value and
        // picking that option look the same.
        if (StringUtil.isEmpty(list.get(position).year)) {
            holder.tvYear.setText("暂时不填");
        } else {
            holder.tvYear.setText(list.get(position).year);
        }


        holder.llYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds 101 choices on each tap: the placeholder, "0.5", then for i from 1 to 49
                // the pair i and i + 0.5, then "50"; i + 0.5 is added as a double before
                // concatenation, so i = 1 gives "1.5". This local list shadows the field.
                List<String> list = new ArrayList<>();
                list.add("暂时不填");
                list.add("0.5");
                for (int i = 1; i < 50; i++) {
                    list.add(i + "");
                    list.add(i + 0.5 + "");
                }
                list.add("50");

                OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes the local choices: index 0 sends the placeholder text
                        // itself as the year, index 3 sends "1.5"; position is the row captured at
                        // bind time.
                        String year = list.get(options1);
                        onItemClickListener.OnItemClickListener(position, year + "", "年份");
                    }

                })
                        .setTitleText("时长选择")
                        .setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .build();
                pvOptions.setPicker(list);
                pvOptions.show();

            }
        });


        holder.imCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an empty value with the "选择" tag; the check flag is flipped wherever the
                // listener handles it.
                onItemClickListener.OnItemClickListener(position, "", "选择");
            }
        });


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView imCheck;
        TextView tvName, tvYear;
        View viLine;
        LinearLayout llYear;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            viLine=itemView.findViewById(R.id.viLine);
            imCheck = itemView.findViewById(R.id.imCheck);
            tvName = itemView.findViewById(R.id.tvName);
            tvYear = itemView.findViewById(R.id.tvYear);
            llYear = itemView.findViewById(R.id.llYear);
        }
    }

    public interface OnItemClickListener {
        /**
         * year carries the picked text or is empty; type tells which control fired.
         */
        void OnItemClickListener(int position, String year, String type);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
