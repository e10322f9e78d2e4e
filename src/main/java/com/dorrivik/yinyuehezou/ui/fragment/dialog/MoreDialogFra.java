/*
 * A bottom-anchored menu dialog whose rows depend on isMy, which the caller sets before the view
 * is created. The four share rows each call ShareUtil with the same AppConsts values and differ
 * only in the target platform. The download, permission and delete rows pass a numeric code to the
 * optional OnMenuItemClick and then dismiss. The report row opens JubaoFra as a child dialog, and
 * closing that dialog also dismisses this one. The chained setters are meant to be called before
 * show.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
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

/**
 * 设置对话框弹窗
 */
public class MoreDialogFra extends DialogFragment implements View.OnClickListener {
    View frView;
    Window window;
    Unbinder unbinder;
    @BindView(R.id.llWx)
    LinearLayout llWx;
    @BindView(R.id.llPyq)
    LinearLayout llPyq;
    @BindView(R.id.llQQ)
    LinearLayout llQQ;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.llQQKg)
    LinearLayout llQQKg;
    @BindView(R.id.lljubao)
    LinearLayout lljubao;
    @BindView(R.id.llDown)
    LinearLayout llDown;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    private boolean isFromPersonal = false;
    /**
     * Read only in onCreateView, so setting it after the view exists does not change which rows
     * are visible.
     */
    private boolean isMy = false;
    @BindView(R.id.llAuth)
    LinearLayout llAuth;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.vi1)
    View vi1;
    @BindView(R.id.vi2)
    View vi2;


    /**
     * May stay null; each menu branch checks for null before calling it and dismisses either way.
     */
    private OnMenuItemClick onMenuItemClick;
    /**
     * Passed as the first argument to JubaoFra.setOnMenuItemClick when the report row is tapped.
     */
    private String dynamicId;


    /**
     * The id of the item that the report item reports. Returns this so it can be chained.
     */
    public MoreDialogFra setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
        return this;
    }

    /**
     * Returns this so it can be chained with setDynamicId before show.
     */
    public MoreDialogFra setOnMenuItemClick(OnMenuItemClick onMenuItemClick) {
        this.onMenuItemClick = onMenuItemClick;
        return this;
    }

    public void setFromPersonal(boolean fromPersonal) {
        isFromPersonal = fromPersonal;
    }

    public void setisMy(boolean my) {
        isMy = my;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_more, null);
        // Binding must come first, because every listener call below uses a bound field.
        unbinder = ButterKnife.bind(this, frView);

        tvCancel.setOnClickListener(this::onClick);
        llPyq.setOnClickListener(this::onClick);
        llWx.setOnClickListener(this::onClick);
        llQQ.setOnClickListener(this::onClick);
        llQQKg.setOnClickListener(this::onClick);
        lljubao.setOnClickListener(this::onClick);
        llDown.setOnClickListener(this::onClick);
        llAuth.setOnClickListener(this::onClick);
        llDelete.setOnClickListener(this::onClick);
        // For isMy, report is hidden and permission and delete are shown; otherwise report is
        // shown and those two are hidden. Download is visible in both cases, and vi2 follows the
        // report row.
        if (isMy) {
            lljubao.setVisibility(View.GONE);
            llDown.setVisibility(View.VISIBLE);
            llAuth.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.VISIBLE);
            vi1.setVisibility(View.VISIBLE);
            vi2.setVisibility(View.GONE);

        } else {
            lljubao.setVisibility(View.VISIBLE);
            llDown.setVisibility(View.VISIBLE);
            llAuth.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
            vi1.setVisibility(View.VISIBLE);
            vi2.setVisibility(View.VISIBLE);
        }

        return frView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same bottom-sheet window setup as AuthorityFra: transparent background, bottom gravity
        // and full screen width.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.lljubao:
                // Uses an empty second argument and a no-op listener; the child fragment manager
                // ties the report dialog's lifecycle to this one.
                JubaoFra jubaoFra = new JubaoFra().setOnMenuItemClick(dynamicId, "", type -> {
                });
                jubaoFra.show(getChildFragmentManager(), "jubao");
                // Closing the report dialog also dismisses this menu, so both go away together.
                jubaoFra.setCloseListener(new JubaoFra.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        MoreDialogFra.this.dismiss();
                    }
                });
                break;
            case R.id.llDown:
                if (onMenuItemClick != null) {
                    onMenuItemClick.onItemClick(2);
                }
                dismiss();
                break;
            case R.id.llAuth:
                if (onMenuItemClick != null) {
                    onMenuItemClick.onItemClick(1);
                }
                dismiss();
                break;
            case R.id.llDelete:
                if (onMenuItemClick != null) {
                    onMenuItemClick.onItemClick(3);
                }
                dismiss();
                break;
            case R.id.llPyq:
                // Shares the fixed AppConsts link, text, title and image, not anything tied to
                // dynamicId.
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETIT, AppConsts.SHAREIMG, SHARE_MEDIA.WEIXIN_CIRCLE);
                dismiss();
                break;
            case R.id.llWx:
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETIT, AppConsts.SHAREIMG, SHARE_MEDIA.WEIXIN);
                dismiss();
                break;
            case R.id.llQQ:
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETIT, AppConsts.SHAREIMG, SHARE_MEDIA.QQ);
                dismiss();
                break;
            case R.id.llQQKg:
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETIT, AppConsts.SHAREIMG, SHARE_MEDIA.QZONE);
                dismiss();
                break;
        }
    }


    /**
     * Codes passed to onItemClick are fixed in the onClick branches: llAuth sends 1, llDown sends
     * 2 and llDelete sends 3.
     */
    public interface OnMenuItemClick {
        /**
         * @param type 1权限 2下载 3删除
         */
        void onItemClick(int type);
    }


}
