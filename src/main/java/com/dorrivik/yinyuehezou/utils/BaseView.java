package com.dorrivik.yinyuehezou.utils;

import android.content.Context;

/**
 * 界面接口
 **/
public interface BaseView {
    /* 获取上下文对象 */
    Context _getContext();
}
