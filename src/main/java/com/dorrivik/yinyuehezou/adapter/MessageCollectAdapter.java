package com.dorrivik.yinyuehezou.adapter;

import android.content.Context;

import com.dorrivik.yinyuehezou.bean.DataListBean;

import java.util.List;

/**
 * Collections of the user's duets, in the rows of MessageAiAdapter.
 */
public class MessageCollectAdapter extends MessageAiAdapter {

    public MessageCollectAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    protected String what(DataListBean bean) {
        return "收藏了《" + bean.title1 + "》";
    }
}
