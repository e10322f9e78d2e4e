/*
 * Shows each participant of a post as a round avatar, a nickname and a marker driven by the ifup
 * flag. The avatar is registered as a child click target for the adapter's listener.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HePaiDetailsBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;

import java.util.List;

public class HePaiTeamAdapter extends BaseQuickAdapter<HePaiDetailsBean.HepaiPeopleBean, BaseViewHolder> {


    public HePaiTeamAdapter(List<HePaiDetailsBean.HepaiPeopleBean> data) {
        super(R.layout.item_hepai_team, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HePaiDetailsBean.HepaiPeopleBean item) {
        GlideUtils.loaderCircle(item.getHeadimg(), (ImageView) helper.getView(R.id.ivAvatar));
        // The marker is removed from layout entirely when ifup is not "1", so it takes no space.
        // The list-team adapter instead hides it invisibly.
        helper.setGone(R.id.rtUp, "1".equals(item.getIfup()));
        helper.setText(R.id.tvNickName, item.getNickname());
        helper.addOnClickListener(R.id.ivAvatar);
    }
}
