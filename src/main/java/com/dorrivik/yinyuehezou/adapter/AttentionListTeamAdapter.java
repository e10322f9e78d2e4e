/*
 * Lists the members of a group shoot, showing each member's circular avatar and nickname. A badge
 * is shown for members whose ifup flag is "1". Taps on the avatar go to the adapter's item child
 * click listener.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.AttentionBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;

import java.util.List;

/**
 * Description:合拍详情页面成员列表adapter
 */
public class AttentionListTeamAdapter extends BaseQuickAdapter<AttentionBean.HepaiPeople, BaseViewHolder> {

    public AttentionListTeamAdapter(@Nullable List<AttentionBean.HepaiPeople> data) {
        super(R.layout.item_hepai_list_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionBean.HepaiPeople item) {
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        GlideUtils.loaderCircle(item.getHeadimg(), ivAvatar);//头像
        // setGone shows rtUp when the flag equals "1" and hides it otherwise, and a null flag
        // hides it.
        helper.setGone(R.id.rtUp,"1".equals(item.getIfup()));//是否是主唱
        // Names over five characters are cut to the first five plus "...", so "abcdefg" shows as
        // "abcde...". The nickname must not be null.
        if (item.getNickname().length()>5) {
            helper.setText(R.id.tvNickName,item.getNickname().substring(0,5)+"...");//用户昵称
        }else {
            helper.setText(R.id.tvNickName,item.getNickname());//用户昵称
        }
        helper.addOnClickListener(R.id.ivAvatar);//设置item点击
    }

}
