/*
 * Shows one team member as a small avatar, a marker that is visible when the member's ifup flag is
 * "1", and a nickname cut to five characters. Only the avatar reports taps, as a child click on
 * the adapter.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;

import java.util.List;

public class HePaiListTeamAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {


    public HePaiListTeamAdapter(List<DataListBean> data) {
        super(R.layout.item_hepai_list_team, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DataListBean item) {

        GlideUtil.setHeadImag(mContext,item.headimg, (ImageView) helper.getView(R.id.ivAvatar));

        // setVisible hides the marker with INVISIBLE, so its space stays in the layout even when
        // it is hidden.
        helper.setVisible(R.id.rtUp, "1".equals(item.ifup));

        if (!StringUtil.isEmpty(item.nickname)) {
            // A seven-character name such as "ABCDEFG" shows as "ABCDE...". Names of five
            // characters or fewer show in full, and a null or empty name shows blank.
            if (item.nickname.length() > 5) {
                helper.setText(R.id.tvNickName, item.nickname.substring(0, 5) + "...");

            } else {
                helper.setText(R.id.tvNickName, item.nickname);
            }
        } else {
            helper.setText(R.id.tvNickName, "");
        }
        helper.addOnClickListener(R.id.ivAvatar);

    }
}
