/*
 * A dialog fragment that shows a hint with one confirm button, which only closes it. onCreateView
 * inflates the layout and binds the button; onResume makes the window transparent, centred and as
 * wide as the screen; onDestroyView releases the binding.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.AppUtil;

public class VocalHintDialogFra extends DialogFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.tvEnter)
    TextView tvEnter;


    View frView;


    Window window;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must come before the dialog's content is set, because Android rejects window
        // features requested later.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_vocalhint, null);
        unbinder = ButterKnife.bind(this, frView);
        // tvEnter is only filled by the bind call above, so this has to follow it.
        tvEnter.setOnClickListener(this);
        return frView;
    }


    @Override
    public void onClick(View v) {
        // Only tvEnter is registered, so this is the only case that can arrive here.
        switch (v.getId()){
            case R.id.tvEnter:
                dismiss();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        // Centred, unlike the bottom-anchored share dialog, though it still uses the ani_bottom
        // window animation.
        params.gravity = Gravity.CENTER;
        params.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(params);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tvEnter, so it cannot be used after the view is destroyed.
        unbinder.unbind();
    }
}
