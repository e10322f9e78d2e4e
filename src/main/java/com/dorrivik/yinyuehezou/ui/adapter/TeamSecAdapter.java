/*
 * Shows each HePaiBean team member in the same item_he_pai_team row that TeamAdapter uses, with a
 * circular avatar and a nickname. Only the bean type differs, so the two adapters must keep the
 * same view ids.
 */
package com.dorrivik.yinyuehezou.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;

import java.util.List;

public class TeamSecAdapter extends BaseQuickAdapter<HePaiBean.HepaiPeopleBean, BaseViewHolder> {


    public TeamSecAdapter(List<HePaiBean.HepaiPeopleBean> myList) {
        super(R.layout.item_he_pai_team, myList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HePaiBean.HepaiPeopleBean listBean) {
        GlideUtils.loaderCircle(listBean.getHeadimg(), (ImageView) helper.getView(R.id.riIcon));
        helper.setText(R.id.tvName, listBean.getNickname());
    }


}
