/*
 * A dialog fragment that slides up from the bottom and offers five share targets plus a cancel
 * button. onCreateView inflates the layout, binds the views and makes the fragment the click
 * listener of all six. onClick picks the platform from the clicked view's id and passes the same
 * fixed link, description, title and image from AppConsts to ShareUtil, then dismisses. onResume
 * places the window at the bottom at full screen width, and onDestroyView releases the bindings
 * made in onCreateView.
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

public class ShareFra extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and used in onDestroyView; it is null until the view has been created.
     */
    Unbinder unbinder;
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
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    View frView;


    Window window;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Android only accepts window features before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a null parent, the layout_* attributes on the layout's root are not applied; width
        // and gravity are set on the window in onResume.
        frView = inflater.inflate(R.layout.dialog_fra_share, null);
        // Fills the @BindView fields, so the setOnClickListener calls below must come after this
        // line.
        unbinder = ButterKnife.bind(this, frView);

        tvCancel.setOnClickListener(this);
        rlWechat.setOnClickListener(this);
        rlWechaCircle.setOnClickListener(this);
        rlQQ.setOnClickListener(this);
        rlQQZero.setOnClickListener(this);
        rlWeibo.setOnClickListener(this);

        return frView;
    }


    @Override
    public void onClick(View v) {
        // An id without a case falls through the switch, and the dialog stays open.
        switch (v.getId()) {
            case R.id.rlQQ:
                // Same arguments for every platform (activity, link, description, title, image);
                // only the SHARE_MEDIA value changes, here QQ.
                ShareUtil.getInstance().share(getActivity(),AppConsts.SHAREURL,AppConsts.SHAREDES,AppConsts.SHARETIT,AppConsts.SHAREIMG,SHARE_MEDIA.QQ);
                dismiss();
                break;
            case R.id.rlQQZero:
                ShareUtil.getInstance().share(getActivity(),AppConsts.SHAREURL,AppConsts.SHAREDES,AppConsts.SHARETIT,AppConsts.SHAREIMG,SHARE_MEDIA.QZONE);
                dismiss();
                break;
            case R.id.rlWechaCircle:
                ShareUtil.getInstance().share(getActivity(),AppConsts.SHAREURL,AppConsts.SHAREDES,AppConsts.SHARETIT,AppConsts.SHAREIMG,SHARE_MEDIA.WEIXIN_CIRCLE);
                dismiss();
                break;
            case R.id.rlWechat:
                ShareUtil.getInstance().share(getActivity(),AppConsts.SHAREURL,AppConsts.SHAREDES,AppConsts.SHARETIT,AppConsts.SHAREIMG,SHARE_MEDIA.WEIXIN);
                dismiss();
                break;
            case R.id.rlWeibo:
                ShareUtil.getInstance().share(getActivity(),AppConsts.SHAREURL,AppConsts.SHAREDES,AppConsts.SHARETIT,AppConsts.SHAREIMG,SHARE_MEDIA.SINA);
                dismiss();
                break;
            // Cancel only closes the dialog and shares nothing.
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The dialog's window exists by onResume, and this styling is applied again every time the
        // fragment resumes.
        window = getDialog().getWindow();
        // A transparent window background removes the default dialog frame, so only the layout's
        // own drawing shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchored to the bottom and stretched to the screen width, with ani_bottom as its window
        // animation.
        params.gravity = Gravity.BOTTOM;

        params.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(params);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so no click or view code may touch them once the
        // view is destroyed.
        unbinder.unbind();
    }

    public interface OnItemClick {
        /**
         * Takes an int that identifies the chosen item.
         */
        void onItemClick(int type);
    }
}
