package com.dorrivik.yinyuehezou.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrivik.yinyuehezou.GlobalBeans;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.gyf.immersionbar.ImmersionBar;

/**
 * The base of the app's activities: the backend client, the signed-in user's id ("uid" of the
 * preferences, read in onCreate), the shared GlobalBeans and a place for the subclass's status bar
 * settings.
 */
public class BaseFragAct extends AppCompatActivity {

    protected Context mContext;

    protected OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();

    protected String userId;

    protected ImmersionBar mImmersionBar;

    /**
     * The main screen's shared objects, when that screen made them (before this onCreate).
     */
    protected GlobalBeans beans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        userId = SharePrefUtil.getString(this, "uid", "");
        beans = GlobalBeans.getSelf();
    }
}
