package com.dorrivik.yinyuehezou.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.ui.activity.NaviActivity;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.meicam.sdk.NvsStreamingContext;

/**
 * The base of the app's fragments. One opened by ActivitySwitcher.startFragment lives in a
 * NaviActivity, which shows getTitleName in its title bar and is reachable as act; elsewhere act
 * is null.
 */
public class TitleFragment extends Fragment {

    /**
     * The view the subclass made in onCreateView.
     */
    protected View rootView;

    protected Context mContext;

    protected NaviActivity act;

    protected OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();

    /**
     * The signed-in user's id ("uid" of the preferences), read when the fragment is attached.
     */
    protected String userId;

    /**
     * The video engine the recording screens share. A screen that ends sets it to null; the next
     * fragment to attach gets the engine again.
     */
    public static NvsStreamingContext mStreamingContext;

    private Dialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof NaviActivity) {
            act = (NaviActivity) context;
        }
        userId = SharePrefUtil.getString(context, "uid", "");
        if (mStreamingContext == null) {
            mStreamingContext = NvsStreamingContext.init(context, null, 0);
        }
    }

    /**
     * Lets the fragment's content run under a transparent status bar.
     */
    protected void setImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    /**
     * Shows a waiting dialog that the user can't dismiss.
     *
     * @return its text, for the caller to report progress in
     */
    protected TextView showProgressDialog() {
        closeProgressDialog();
        LinearLayout layout = new LinearLayout(mContext);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(mContext));
        TextView textView = new TextView(mContext);
        textView.setPadding(padding, 0, 0, 0);
        textView.setText("请稍候...");
        layout.addView(textView);
        mProgressDialog = new AlertDialog.Builder(mContext).setView(layout).setCancelable(false).create();
        mProgressDialog.show();
        return textView;
    }

    protected void closeProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * The title the hosting NaviActivity shows.
     */
    public String getTitleName() {
        return "";
    }
}
