/*
 * Maps each HuaTiBean to an item_huati row that shows only its name.
 */
package com.dorrivik.yinyuehezou.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HuaTiBean;

import java.util.List;

/**
 * Topic list rows: the topic name as a "#" tag.
 */
public class HuaTiAdapter extends BaseQuickAdapter<HuaTiBean, BaseViewHolder> {

    public HuaTiAdapter(List<HuaTiBean> data) {
        super(R.layout.item_huati, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuaTiBean item) {
        // For example, the name "钢琴" shows "#钢琴". A null name becomes "#null" through string
        // concatenation.
        helper.setText(R.id.tvName, "#" + item.getName());
    }
}
