/*
 * Fills one comment row of a BaseQuickAdapter from a HePaiCommentBean. The row holds the name,
 * time, content, like count, a reply-count label, a circular avatar and a like icon chosen by
 * getIfDianzan. When the comment has replies, the first reply is previewed in rlPl as colored
 * HTML, and user text is escaped first. llZan, tvReplyNum, ivAvatar and rlPl are registered as
 * child views, so taps on them reach the adapter's child-click listener with the row position.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HePaiCommentBean;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;

import java.util.List;

public class HePaiCommentAdapter extends BaseQuickAdapter<HePaiCommentBean, BaseViewHolder> {
    public HePaiCommentAdapter(List<HePaiCommentBean> data) {
        super(R.layout.item_hepai_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HePaiCommentBean item) {
        helper.setText(R.id.tvName, item.getNickname())
                .setText(R.id.tvTime, item.getCreateDate())
                .setText(R.id.tvContent, item.getContent())
                .setText(R.id.tvZanNum, item.getDianzanNum())
                .setText(R.id.tvReplyNum, "全部回复（" + item.getHuifuNum() + "）>")
                .addOnClickListener(R.id.llZan,R.id.tvReplyNum,R.id.ivAvatar, R.id.rlPl);
        // The second argument to setGone means visible, so tvContent is shown only when the
        // content is non-empty.
        helper.setGone(R.id.tvContent,!StringUtil.isEmpty(item.getContent()));
        GlideUtils.loaderCircle(item.getHeadimg(), (ImageView) helper.getView(R.id.ivAvatar));
        ImageView ivZan = helper.getView(R.id.ivZan);
        // A constant-first equals tolerates a null flag, which gets the unliked icon like any
        // value other than "1".
        if ("1".equals(item.getIfDianzan())) {
            ivZan.setImageResource(R.mipmap.zan_y_img);
        } else {
            ivZan.setImageResource(R.mipmap.zan_n_img);
        }

        // Only the first reply is previewed. An empty or missing reply list hides rlPl, and that
        // also clears any preview left on a recycled row.
        if (!ListUtil.isEmpty(item.getItems())) {
            helper.getView(R.id.rlPl).setVisibility(View.VISIBLE);
            TextView pl = helper.getView(R.id.tvPlName);
            // With no other nickname, the preview reads "nickname : content". Otherwise it reads
            // "nickname 回复 other : content". Names are drawn in #999999 and the rest in #333333.
            if (StringUtil.isEmpty(item.getItems().get(0).getOtherNickname())) {
                // Each user string goes through escape before it is concatenated into the markup,
                // so characters such as < or & display literally instead of being parsed by
                // Html.fromHtml.
                pl.setText(Html.fromHtml("<font color='#999999'>" +  escape(item.getItems().get(0).getNickname()) + "</font>"
                        +"<font color='#333333'>"+" : "+"</font>"
                        +"<font color='#333333'>"+ escape(item.getItems().get(0).getContent())+"</font>"));
            } else {
                pl.setText(Html.fromHtml("<font color='#999999'>" +  escape(item.getItems().get(0).getNickname()) +"</font>" + "<font color='#333333'>" +" 回复 " + "</font>"
                        + "<font color='#999999'>"+ escape(item.getItems().get(0).getOtherNickname()) + "</font>" +"<font color='#333333'>"+ " : "+ escape(item.getItems().get(0).getContent())+"</font>" ));
            }
        } else {
            helper.getView(R.id.rlPl).setVisibility(View.GONE);
        }
    }

    // user text is HTML-escaped so it cannot inject markup; null still shows as "null"
    private static String escape(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }
}
