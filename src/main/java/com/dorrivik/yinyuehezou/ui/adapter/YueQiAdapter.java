/*
 * Lists a user's instruments, one item_yue_qi_tv_list row per DataListBean, showing only its name
 * in tvYueQi; the rows register no click targets.
 */
package com.dorrivik.yinyuehezou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.UserInfoDetailsBean;

import java.util.List;

public class YueQiAdapter extends BaseQuickAdapter<UserInfoDetailsBean.DataListBean, BaseViewHolder> {


    public YueQiAdapter(List<UserInfoDetailsBean.DataListBean> myList) {
        super(R.layout.item_yue_qi_tv_list, myList);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoDetailsBean.DataListBean listBean) {
        helper.setText(R.id.tvYueQi, listBean.getName());
    }


}
