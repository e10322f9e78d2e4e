/*
 * Its caller sets the hint and the callback with setDataListener before the dialog is shown.
 * onCreateView inflates the input bar and sends both the send button and the keyboard's send
 * action to send. send rejects blank text with a toast, and otherwise hands the text over and
 * dismisses. onResume then makes the window a full-width, transparent bar at the bottom, with the
 * keyboard shown and the layout resized above it.
 */
package com.dorrivik.yinyuehezou.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

/**
 * Bottom input bar for writing a comment or a reply. The hint names whom the reply goes to (an
 * empty hint means a comment on the post itself); sending passes the text to OnContntClick and
 * closes the dialog.
 */
public class HuiFuDialogFra extends DialogFragment {

    /**
     * Set only through setDataListener. The hint is read when the view is created, and the
     * callback when text is sent.
     */
    private String hint;
    private OnContntClick onContntClick;

    public interface OnContntClick {
        void OnContntClick(String content);
    }

    /**
     * Returns this so the call can be chained before show. It must run before the view is created,
     * since the hint is applied only in onCreateView.
     */
    public HuiFuDialogFra setDataListener(String hint, OnContntClick onContntClick) {
        this.hint = hint;
        this.onContntClick = onContntClick;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title area. Window features must be requested before the dialog's content is
        // added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fra_huifu, container, false);
        EditText etComment = view.findViewById(R.id.etComment);
        TextView tvSend = view.findViewById(R.id.tvSend);
        etComment.setHint(StringUtil.isEmpty(hint) ? "说点什么吧..." : hint);
        tvSend.setOnClickListener(v -> send(etComment));
        // Returning true consumes the send action; other actions fall through to default handling.
        etComment.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send(etComment);
                return true;
            }
            return false;
        });
        etComment.requestFocus();
        return view;
    }

    private void send(EditText etComment) {
        String content = etComment.getText().toString();
        // Whitespace-only text counts as empty, but the untrimmed text is what gets passed on.
        if (StringUtil.isEmpty(content.trim())) {
            ToastUtil.show("请输入评论内容！");
            return;
        }
        if (onContntClick != null) {
            onContntClick.OnContntClick(content);
        }
        // Dismisses even when no listener is set, in which case the text is dropped.
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog's window exists by onResume. A transparent background, BOTTOM gravity and
        // MATCH_PARENT width leave only the inflated bar visible at the screen's foot, and
        // ADJUST_RESIZE keeps it above the keyboard.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
