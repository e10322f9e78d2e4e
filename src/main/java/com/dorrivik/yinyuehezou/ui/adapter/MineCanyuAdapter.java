package com.dorrivik.yinyuehezou.ui.adapter;

import android.content.Context;

import com.dorrivik.yinyuehezou.adapter.MessageAiAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;

import java.util.List;

/**
 * Duets of the user that others took part in, in the rows of MessageAiAdapter.
 */
public class MineCanyuAdapter extends MessageAiAdapter {

    public MineCanyuAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    protected String what(DataListBean bean) {
        return "参与了你的合奏《" + bean.title + "》";
    }
}
