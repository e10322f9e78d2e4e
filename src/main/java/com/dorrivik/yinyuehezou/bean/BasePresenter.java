/*
 * Abstract presenter base that stores a model, a view and a Context in public fields; these stay
 * null until setMV and setContext are called.
 */
package com.dorrivik.yinyuehezou.bean;

import android.content.Context;

import com.dorrivik.yinyuehezou.utils.IPresenter;

public abstract class BasePresenter<M, V> implements IPresenter {
    private static final String TAG = "BasePresenter";

    public M mModel;
    public V mView;
    public Context mContext;

    public void setMV(M m, V v) {
        this.mModel = m;
        this.mView = v;
    }

    public void setContext(Context context) {
        mContext = context;
    }
}
