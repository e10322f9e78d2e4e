/*
 * Renders each reply under a comment as one line of colored HTML, starting with the author's name
 * in grey. A direct reply follows it with a colon and the text; otherwise "回复", the addressed
 * user's name and then the text follow. Every user-supplied piece is HTML-escaped first, so it
 * shows literally instead of being parsed as markup.
 */
package com.dorrivik.yinyuehezou.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HePaiCommentBean;
import com.dorrivik.yinyuehezou.utils.StringUtil;

import java.util.List;

public class HePaiSubReplyAdapter extends BaseQuickAdapter<HePaiCommentBean.ItemsBean, BaseViewHolder> {

    public HePaiSubReplyAdapter(List<HePaiCommentBean.ItemsBean> data) {
        super(R.layout.item_sub_reply, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HePaiCommentBean.ItemsBean item) {
        TextView textView = helper.getView(R.id.tvPlName);
        // An empty otherNickname means a direct reply to the comment. A non-empty one names the
        // user being answered.
        if (StringUtil.isEmpty(item.getOtherNickname())) {
            textView.setText(Html.fromHtml("<font color='#999999'>"+escape(item.getNickname())+"</font>" + "<font color='#333333'> : </font>" + "<font color='#333333'>"+ escape(item.getContent()) + "</font>"));
        }else {
            textView.setText(Html.fromHtml("<font color='#999999'>"+escape(item.getNickname())+"</font>" + "<font color='#333333'>回复</font>" + "<font color='#999999'>"+escape(item.getOtherNickname())+"</font>" +"<font color='#333333'> : " +escape(item.getContent())+"</font>"));
        }

    }

    /**
     * A name like "a<b" becomes "a&lt;b", so it cannot open a tag inside the font markup. A null
     * value becomes the text "null" through String.valueOf.
     */
    private static String escape(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }
}
