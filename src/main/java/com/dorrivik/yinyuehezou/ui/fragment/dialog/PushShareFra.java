/*
 * Shows a full-width share menu at the bottom of the screen. Of its seven option rows, two report
 * a fixed label string to the caller through OnMenuItemClick. The other five pass the same
 * AppConsts title, description, image and URL to ShareUtil, each with a different SHARE_MEDIA
 * target. Every option closes the dialog after acting, and Cancel only closes it. ButterKnife
 * binds the rows in onCreateView and releases them in onDestroyView.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PushShareFra extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.rlFriend)
    RelativeLayout rlFriend;
    @BindView(R.id.rlWechat)
    RelativeLayout rlWechat;
    @BindView(R.id.rlWechaCircle)
    RelativeLayout rlWechaCircle;
    @BindView(R.id.rlQQ)
    RelativeLayout rlQQ;
    @BindView(R.id.rlQQZero)
    RelativeLayout rlQQZero;
    @BindView(R.id.rlWeibo)
    RelativeLayout rlWeibo;
    @BindView(R.id.rlDongtai)
    RelativeLayout rlDongtai;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    Unbinder unbinder;
    Window window;

    View frView;

    /**
     * Receives the label of an in-app row. It must be set before either of those rows is tapped,
     * because onClick calls it with no null check.
     */
    private OnMenuItemClick onMenuItemClick;


    public interface OnMenuItemClick {
        void onItemClick(String stype);
    }

    /**
     * Returns this so it can be chained with show().
     */
    public PushShareFra setOnMenuItemClick(OnMenuItemClick onMenuItemClick) {
        this.onMenuItemClick = onMenuItemClick;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so onResume decides the window width and placement.
        frView = inflater.inflate(R.layout.dialog_push_fra_share, null);
        unbinder = ButterKnife.bind(this, frView);
        // Every clickable row goes to the single onClick below, which dispatches on the view id.
        tvCancel.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rlFriend.setOnClickListener(this);
        rlWechat.setOnClickListener(this);
        rlWechaCircle.setOnClickListener(this);
        rlQQ.setOnClickListener(this);
        rlQQZero.setOnClickListener(this);
        rlWeibo.setOnClickListener(this);
        rlDongtai.setOnClickListener(this);
        return frView;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rlDongtai:
                // The caller gets this label string as it is and has to compare it against the
                // same literal.
                onMenuItemClick.onItemClick("动态");
                dismiss();
                break;
            case R.id.rlFriend:
                onMenuItemClick.onItemClick("好友");
                dismiss();
                break;
            case R.id.rlQQ:
                // Sharing needs the host activity, and only the SHARE_MEDIA argument differs
                // between the five share rows.
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETIT, AppConsts.SHAREIMG, SHARE_MEDIA.QQ);
                dismiss();
                break;
            case R.id.rlQQZero:
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETIT, AppConsts.SHAREIMG, SHARE_MEDIA.QZONE);
                dismiss();
                break;
            case R.id.rlWeibo:
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETIT, AppConsts.SHAREIMG, SHARE_MEDIA.SINA);
                dismiss();

                break;
            case R.id.rlWechaCircle:
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETIT, AppConsts.SHAREIMG, SHARE_MEDIA.WEIXIN_CIRCLE);
                dismiss();


                break;
            case R.id.rlWechat:
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETIT, AppConsts.SHAREIMG, SHARE_MEDIA.WEIXIN);
                dismiss();

                break;
            // Cancel closes the dialog without calling the listener or sharing.
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pins the window to the bottom at full screen width. Height is not set here, unlike the
        // comment dialog's onResume.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(wl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound row fields created in onCreateView.
        unbinder.unbind();
    }
}
