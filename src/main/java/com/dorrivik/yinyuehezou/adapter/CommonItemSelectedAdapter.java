/*
 * Shows a row of named tabs. Items with isSelected set are drawn bold in #333333 at 16 sp with the
 * indicator view shown. All other items are drawn normal in #999999 at 14 sp with the indicator
 * gone.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.CommonItemBean;

import java.util.List;

public class CommonItemSelectedAdapter extends BaseQuickAdapter<CommonItemBean, BaseViewHolder> {

    public CommonItemSelectedAdapter(@Nullable List<CommonItemBean> data) {
        super(R.layout.tab_item3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonItemBean item) {
        TextView tv = helper.getView(R.id.text1);
        View v = helper.getView(R.id.view);
        tv.setText(item.name);
        // Both branches set typeface, colour, size and indicator, so a recycled row never keeps a
        // style from its previous item.
        if (item.isSelected){
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            v.setVisibility(View.VISIBLE);
        }else {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            v.setVisibility(View.GONE);
        }
    }
}
