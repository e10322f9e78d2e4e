/*
 * Centred dialog with a title, an optional hint, a text field and one or two buttons, returning
 * the entered text through OnButtonClick. The constructor does all the setup. It sizes the window
 * to 7/8 of the display width with half-strength dimming and takes cancel behaviour from the two
 * flags. When leftText is empty it hides the left button and its divider. The right button rejects
 * empty input with a toast; otherwise either button dismisses first and then calls the listener,
 * if one is set.
 */
package com.dorrivik.yinyuehezou.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

public class EditDialog extends Dialog {
    TextView tvRight;
    TextView tvLeft;
    View viLine;
    EditText etCotent;
    TextView tvTitle;
    TextView tvHint;


    private Context context;
    private OnButtonClick listener;


    public EditDialog(Context context, String title, String hint, String rightText, String leftText, boolean cancleTouchOutside, boolean canCancle) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_edit);
        // The context is cast to Activity, so any other context throws ClassCastException. Width
        // is 7/8 of the display, e.g. 1080 px gives 945 px.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() * 7 / 8; // 宽度设置为屏幕的7/8
        // dimAmount only takes effect because FLAG_DIM_BEHIND is added next.
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(cancleTouchOutside);
        setCancelable(canCancle);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this dialog raise the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        tvRight = findViewById(R.id.tvRight);
        tvLeft = findViewById(R.id.tvLeft);
        viLine = findViewById(R.id.viLine);
        etCotent = findViewById(R.id.etCotent);
        tvTitle = findViewById(R.id.tvTitle);
        tvHint = findViewById(R.id.tvHint);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        tvTitle.setText(title);
        tvHint.setText(hint);
        // The hint row takes no space when StringUtil reports the hint empty.
        if (StringUtil.isEmpty(hint)) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
        }
        // With no left text, only the right button remains and the divider between the buttons
        // goes too.
        if (StringUtil.isEmpty(leftText)) {
            tvLeft.setVisibility(View.GONE);
            viLine.setVisibility(View.GONE);
        } else {
            tvLeft.setVisibility(View.VISIBLE);
            viLine.setVisibility(View.VISIBLE);
        }
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.OnLeftClick();
                }
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is refused; whitespace-only input passes and is returned as
                // typed.
                if (StringUtil.isEmpty(etCotent.getText().toString())) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.OnRightClick(etCotent.getText().toString());
                }
            }
        });
    }

    /**
     * The click handlers read the field at click time, so the listener can be set after
     * construction or even after show.
     */
    public EditDialog setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
        return this;

    }

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick(String cotent);
    }

    /**
     * Expects a color resource id, resolved through the dialog's context, not a color value.
     */
    public EditDialog setLeftTextColor(int left) {
        tvLeft.setTextColor(context.getResources().getColor(left));
        return this;

    }
}
