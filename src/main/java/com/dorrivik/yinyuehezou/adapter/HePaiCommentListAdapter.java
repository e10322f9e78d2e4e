/*
 * Binds each top-level comment row of a comment list: avatar, name, text, time, like count,
 * location and reply count, plus a like icon chosen from the row's liked flag. Taps on the like,
 * reply, avatar and reply-area views are forwarded as child clicks to whatever listens on the
 * adapter. When a comment carries replies, every bind builds a fresh nested RecyclerView inside
 * the reply container. That list shows at most three of the replies through HePaiSubReplyAdapter.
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

public class HePaiCommentListAdapter extends BaseQuickAdapter<HePaiCommentBean, BaseViewHolder> {


    public HePaiCommentListAdapter(List<HePaiCommentBean> data) {
        super(R.layout.item_comment_dialog, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HePaiCommentBean item) {
        GlideUtils.loaderCircle(item.getHeadimg(), (ImageView) helper.getView(R.id.ivAvatar));
        helper.setText(R.id.tvName, item.getNickname())
                .setText(R.id.tvContent, item.getContent())
                .setText(R.id.tvTime, item.getCreateDate())
                .setText(R.id.tvZanNum, item.getDianzanNum())
                .setText(R.id.tvIP, " · "+ item.getIp())
                .setText(R.id.tvPlNum, "全部回复（"+item.getHuifuNum()+"）>")
                .setVisible(R.id.tvContent, !StringUtil.isEmpty(item.getContent()))
                .addOnClickListener(R.id.llZan,R.id.tvPlNum, R.id.llReply,R.id.rlPl, R.id.ivAvatar, R.id.llPinglun);

        ImageView ivZan = helper.getView(R.id.ivZan);
        // When ifDianzan is empty the unliked icon is shown. Only "1" shows the liked icon; any
        // other value shows the unliked one.
        if (!StringUtil.isEmpty(item.getIfDianzan())) {
            if ("1".equals(item.getIfDianzan())) {
                ivZan.setImageResource(R.mipmap.zan_y_img);
            }else {
                ivZan.setImageResource(R.mipmap.zan_n_img);
            }
        } else {
            ivZan.setImageResource(R.mipmap.zan_n_img);
        }

        LinearLayout rlPl = helper.getView(R.id.rlPl);   //回复布局
        // Rows are recycled, so the nested list added on an earlier bind is cleared first. Without
        // this, each rebind would stack another reply list under the old one.
        rlPl.removeAllViews();
        if (item.getItems() != null && item.getItems().size() > 0) {
            // setGone shows the view when its flag is true and removes it from layout when it is
            // false.
            helper.setGone(R.id.rlPl,true);
            // The "all replies" link appears only when there are more than three replies, because
            // only three are listed below it.
            helper.setGone(R.id.tvPlNum, item.getItems().size() > 3);

            // A new view, layout manager and adapter are created on each bind rather than reused,
            // so scrolling a row back into view rebuilds its reply list.
            View viewPl = View.inflate(mContext, R.layout.item_mine_works_rv,null);
            final RecyclerView rvPl = viewPl.findViewById(R.id.recyclerView);
            rvPl.setLayoutManager(new LinearLayoutManager(mContext));
            List<HePaiCommentBean.ItemsBean> itemsBeans = new ArrayList<>();
            if (item.getItems().size()>3) {
                // The first three entries are copied into a new list, so the nested adapter holds
                // its own list rather than the comment's. For example, five replies give replies
                // 0, 1 and 2 here.
                itemsBeans.addAll(item.getItems().subList(0,3)); //只取前三条
            }else {
                itemsBeans.addAll(item.getItems());
            }
            HePaiSubReplyAdapter subReplyAdapter = new HePaiSubReplyAdapter(itemsBeans);

            rvPl.setAdapter(subReplyAdapter);
            rlPl.addView(viewPl);
        } else {
            helper.setGone(R.id.rlPl,false);
            helper.setGone(R.id.tvPlNum, false);
        }
    }
}
