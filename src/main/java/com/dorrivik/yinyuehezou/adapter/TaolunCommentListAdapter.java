/*
 * Binds comment rows (HePaiCommentBean) into item_comment_dialog_taolun through BaseQuickAdapter's
 * convert callback. convert fills the avatar, text fields and like icon, and registers several
 * child views for clicks. Those clicks reach the library's item-child-click listener. When a
 * comment has replies, convert also builds a nested RecyclerView that shows at most the first
 * three, using HePaiSubReplyAdapter.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HePaiCommentBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TaolunCommentListAdapter extends BaseQuickAdapter<HePaiCommentBean, BaseViewHolder> {

    public TaolunCommentListAdapter(List<HePaiCommentBean> data) {
        super(R.layout.item_comment_dialog_taolun, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HePaiCommentBean item) {
        GlideUtils.loaderCircle(item.getHeadimg(), ((ImageView) helper.getView(R.id.ivAvatar)));
        // tvIP gets a " · " separator before the IP. tvPlNum wraps getHuifuNum in a fixed label,
        // so 7 gives the label with (7) and a trailing >. tvContent is hidden when the content is
        // empty.
        helper.setText(R.id.tvName, item.getNickname())
                .setText(R.id.tvContent, item.getContent())
                .setText(R.id.tvTime, item.getCreateDate())
                .setText(R.id.tvZanNum, item.getDianzanNum())
                .setText(R.id.tvIP, " · " + item.getIp())
                .setText(R.id.tvPlNum, "全部回复（" + item.getHuifuNum() + "）>")
                .setVisible(R.id.tvContent, !StringUtil.isEmpty(item.getContent()))
                .addOnClickListener(R.id.llZan)
                .addOnClickListener(R.id.tvPlNum)
                .addOnClickListener(R.id.llReply)
                .addOnClickListener(R.id.rlPl)
                .addOnClickListener(R.id.ivAvatar)
                .addOnClickListener(R.id.llPinglun);

        ImageView ivZan = helper.getView(R.id.ivZan);
        // A value of "1" means liked, and any other value, empty included, shows the unliked icon.
        if (!StringUtil.isEmpty(item.getIfDianzan())) {
            if ("1".equals(item.getIfDianzan())) {
                ivZan.setImageResource(R.mipmap.zan_y_img);
            } else {
                ivZan.setImageResource(R.mipmap.zan_n_img);
            }
        } else {
            ivZan.setImageResource(R.mipmap.zan_n_img);
        }


        LinearLayout rlPl = helper.getView(R.id.rlPl);
        // The container is emptied first because BaseQuickAdapter reuses holders. Without this, a
        // recycled row would stack a second reply list under the old one.
        rlPl.removeAllViews();
        if (item.getItems() != null && item.getItems().size() > 0) {
            // In BaseQuickAdapter, setGone with true makes a view visible and with false makes it
            // GONE. So the reply block is shown, and tvPlNum shows only when there are more than
            // three replies.
            helper.setGone(R.id.rlPl, true);
            helper.setGone(R.id.tvPlNum, item.getItems().size() > 3 ? true : false);
            // item_mine_works_rv is inflated only for its RecyclerView. A fresh layout manager and
            // reply adapter are created on each bind.
            View headView = View.inflate(mContext, R.layout.item_mine_works_rv, null);
            RecyclerView recyclerView = headView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            List<HePaiCommentBean.ItemsBean> list = new ArrayList<>();
            // Only the first three replies are kept. Five replies give subList(0, 3), that is
            // items 0 to 2. Two replies are copied whole. The copy goes into a new list, so the
            // nested adapter does not hold item.getItems() itself.
            if (item.getItems().size() > 3) {
                list.addAll(item.getItems().subList(0, 3));
            } else {
                list.addAll(item.getItems());
            }
            recyclerView.setAdapter(new HePaiSubReplyAdapter(list));
            rlPl.addView(headView);
        } else {
            // With a null or empty reply list, both the reply block and the "all replies" label
            // are GONE.
            helper.setGone(R.id.rlPl, false);
            helper.setGone(R.id.tvPlNum, false);
        }
    }
}
