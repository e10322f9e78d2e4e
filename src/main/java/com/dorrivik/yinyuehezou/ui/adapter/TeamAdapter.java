/*
 * Shows each creation-team member of a HePaiDetailsBean as an item_he_pai_team row with a circular
 * avatar and a nickname; the list given to the constructor becomes the adapter's data.
 */
package com.dorrivik.yinyuehezou.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HePaiDetailsBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;

import java.util.List;

public class TeamAdapter extends BaseQuickAdapter<HePaiDetailsBean.HepaiPeopleBean, BaseViewHolder> {


    public TeamAdapter(List<HePaiDetailsBean.HepaiPeopleBean> myList) {
        super(R.layout.item_he_pai_team, myList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HePaiDetailsBean.HepaiPeopleBean listBean) {
        // Only headimg and nickname are read, and the avatar is cropped to a circle by GlideUtils.
        GlideUtils.loaderCircle(listBean.getHeadimg(), (ImageView) helper.getView(R.id.riIcon));
        helper.setText(R.id.tvName, listBean.getNickname());
    }


}
