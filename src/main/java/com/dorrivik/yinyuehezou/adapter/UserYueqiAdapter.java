/*
 * Binds each instrument item to one text line: the name alone when year is empty, otherwise the
 * name, a space, the year and the 年 suffix.
 */
package com.dorrivik.yinyuehezou.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.StringUtil;

import java.util.List;

/**
 * 乐器列表
 */
public class UserYueqiAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {

    public UserYueqiAdapter(List<DataListBean> data) {
        super(R.layout.item_yue_qi_tv_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataListBean item) {
        // Example: name Guitar with year 5 shows Guitar 5年.
        if(StringUtil.isEmpty(item.year)){
            helper.setText(R.id.tvYueQi, item.name);
        }else{
            helper.setText(R.id.tvYueQi, item.name+" "+item.year+"年");
        }

    }
}
