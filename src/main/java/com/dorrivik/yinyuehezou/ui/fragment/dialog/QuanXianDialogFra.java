/*
 * Shows a bottom-sheet settings panel. The caller supplies the current download flag, isHepai flag
 * and visibility code, and the dialog mirrors them into two checkbox pairs and a visibility label.
 * Each pair behaves like a radio pair: every tap reports a fixed label string through
 * OnMenuItemClick and then forces one box checked and its partner unchecked. isDongtai and
 * isShouHepai decide which optional rows appear. Of the tappable choices, only the visibility row
 * closes the dialog. The caller must pass the values through setOnMenuItemClick before the view is
 * created.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;

public class QuanXianDialogFra extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.cbYunxu)
    CheckBox cbYunxu;
    @BindView(R.id.cbBuyunxu)
    CheckBox cbBuyunxu;
    @BindView(R.id.cbXuyao)
    CheckBox cbXuyao;
    @BindView(R.id.cbBuxuyao)
    CheckBox cbBuxuyao;
    @BindView(R.id.llLook)
    LinearLayout llLook;
    Unbinder unbinder;
    @BindView(R.id.tvLook)
    TextView tvLook;
    @BindView(R.id.llHepai)
    LinearLayout llHepai;
    @BindView(R.id.llXiazai)
    LinearLayout llXiazai;
    private Window window;
    private View frView;
    private OnMenuItemClick onMenuItemClick;
    /**
     * Selects which box of the cbYunxu/cbBuyunxu pair starts checked.
     */
    private boolean isDownload;
    /**
     * Read only when isDongtai is true, where it decides whether llHepai is shown.
     */
    private boolean isShouHepai;
    /**
     * Selects which box of the cbXuyao/cbBuxuyao pair starts checked.
     */
    private boolean isHepai;
    private String isLook;
    /**
     * Defaults to false, so a dialog set up only through the five-argument overload hides both
     * optional rows.
     */
    private boolean isDongtai = false;

    /**
     * Leaves isDongtai as it was, so calling this after the six-argument overload keeps the
     * earlier value.
     */
    public QuanXianDialogFra setOnMenuItemClick(boolean isDownload, boolean isShouHepai, boolean isHepai,
                                                String isLook, OnMenuItemClick onMenuItemClick) {
        this.onMenuItemClick = onMenuItemClick;
        this.isDownload = isDownload;
        this.isShouHepai = isShouHepai;
        this.isHepai = isHepai;
        this.isLook = isLook;  //1全部人  2部分人  3自己
        return this;
    }


    public QuanXianDialogFra setOnMenuItemClick(boolean isDownload, boolean isShouHepai, boolean isHepai, boolean isDongtai,
                                                String isLook, OnMenuItemClick onMenuItemClick) {
        this.onMenuItemClick = onMenuItemClick;
        this.isDownload = isDownload;
        this.isShouHepai = isShouHepai;
        this.isHepai = isHepai;
        this.isDongtai = isDongtai;
        this.isLook = isLook;  //1全部人  2部分人  3自己
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_quanxian, null);
        unbinder = ButterKnife.bind(this, frView);

        // Example: isDongtai true with isShouHepai false shows llXiazai and hides llHepai;
        // isDongtai false hides both, whatever isShouHepai is.
        if (isDongtai) {
            if (isShouHepai) {
                llHepai.setVisibility(View.VISIBLE);
            } else {
                llHepai.setVisibility(View.GONE);
            }
            llXiazai.setVisibility(View.VISIBLE);
        } else {
            llHepai.setVisibility(View.GONE);
            llXiazai.setVisibility(View.GONE);
        }


        // Both boxes are written every time so exactly one box in each pair starts checked.
        if (isDownload) {
            cbYunxu.setChecked(true);
            cbBuyunxu.setChecked(false);
        } else {
            cbYunxu.setChecked(false);
            cbBuyunxu.setChecked(true);
        }
        if (isHepai) {
            cbXuyao.setChecked(true);
            cbBuxuyao.setChecked(false);
        } else {
            cbXuyao.setChecked(false);
            cbBuxuyao.setChecked(true);
        }

        // An input that StringUtil.isEmpty accepts gets the same text as code "1". A code other
        // than "1", "2" or "3" leaves tvLook with its text from the layout.
        if (StringUtil.isEmpty(isLook)) {
            tvLook.setText("所有人可见");
        } else {
            switch (isLook) {
                case "1":
                    tvLook.setText("所有人可见");
                    break;
                case "2":
                    tvLook.setText("部分人可见");
                    break;
                case "3":
                    tvLook.setText("仅自己可见");
                    break;
            }
        }


        cbYunxu.setOnClickListener(this);
        cbBuyunxu.setOnClickListener(this);
        cbXuyao.setOnClickListener(this);
        cbBuxuyao.setOnClickListener(this);
        llLook.setOnClickListener(this);

        return frView;
    }


    @Override
    public void onClick(View view) {

        // A CheckBox toggles itself before its click listener runs. Writing both states here
        // restores the pair; for example, tapping an already checked cbYunxu unchecks it, and this
        // branch checks it again.
        switch (view.getId()) {
            case R.id.cbYunxu:
                // The listener fires before the boxes are updated, even when the tap does not
                // change the selection.
                onMenuItemClick.onItemClick("允许下载");
                cbYunxu.setChecked(true);
                cbBuyunxu.setChecked(false);

                break;
            case R.id.cbBuyunxu:
                onMenuItemClick.onItemClick("不允许下载");
                cbYunxu.setChecked(false);
                cbBuyunxu.setChecked(true);
                break;
            case R.id.cbXuyao:
                onMenuItemClick.onItemClick("需要审核");
                cbXuyao.setChecked(true);
                cbBuxuyao.setChecked(false);

                break;
            case R.id.cbBuxuyao:
                onMenuItemClick.onItemClick("不需要审核");
                cbXuyao.setChecked(false);
                cbBuxuyao.setChecked(true);
                break;
            case R.id.llLook:
                // The only choice here that closes the dialog; the checkbox rows keep it open so
                // more settings can be changed.
                onMenuItemClick.onItemClick("谁可以看");
                dismiss();
                break;


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pins the window to the bottom at full screen width once the dialog's window exists; the
        // height is left as it is.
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
        unbinder.unbind();
    }

    /**
     * Receives one fixed label string for each tapped choice. The labels are the only data passed
     * back.
     */
    public interface OnMenuItemClick {
        void onItemClick(String item);
    }
}
