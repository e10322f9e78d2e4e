/*
 * Same edit form as EditDialog, built on the XPopup CenterPopupView base and reusing the
 * dialog_edit layout. The constructor only stores the texts. The base calls onCreate once the
 * layout from getImplLayoutId is inflated, and only then are the views looked up and filled, so
 * the view fields are null before that. The buttons follow the same rules: the right one toasts on
 * empty input, and either one dismisses before calling the listener.
 */
package com.dorrivik.yinyuehezou.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

public class EditPopup extends CenterPopupView {
    TextView tvRight;
    TextView tvLeft;
    View viLine;
    EditText etCotent;
    TextView tvTitle;
    TextView tvHint;

    private boolean isNum;
    private String title;
    private String hint;
    private String right;
    private String left;
    private Context context;
    private OnButtonClick listener;


    public EditPopup(Context context, String title, String hint, String rightText, String leftText) {
        super(context);
        this.context = context;
        this.title = title;
        this.hint = hint;
        this.right = rightText;
        this.left = leftText;
    }

    @Override
    protected void onCreate() {
        // The base must run first, because it inflates the content that findViewById searches.
        super.onCreate();

        tvRight = findViewById(R.id.tvRight);
        tvLeft = findViewById(R.id.tvLeft);
        viLine = findViewById(R.id.viLine);
        etCotent = findViewById(R.id.etCotent);
        tvTitle = findViewById(R.id.tvTitle);
        tvHint = findViewById(R.id.tvHint);
        tvLeft.setText(left);
        tvRight.setText(right);
        tvTitle.setText(title);
        tvHint.setText(hint);
        if (StringUtil.isEmpty(hint)) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
        }
        // Empty left text leaves only the right button, with no divider.
        if (StringUtil.isEmpty(left)) {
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
                // The check is on the untrimmed text, so input made only of spaces is accepted.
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
     * The handlers read this field when clicked, so it may be set before or after the popup is
     * shown.
     */
    public EditPopup setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
        return this;

    }

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick(String cotent);
    }

    /**
     * The popup base inflates this layout before onCreate runs.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edit;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }


}
