/*
 * Builds a centered modal dialog with a left and a right button, sized to 7/8 of the display width
 * with a half-dim backdrop. The constructor inflates the layout, adjusts the window, looks up the
 * views and wires both buttons. Each button first dismisses the dialog and then, if a listener is
 * set, calls the matching OnButtonClick method. The setters return the dialog, so calls can be
 * chained.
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

/**
 * 提示框
 */

public class PushVideoOkDialog extends Dialog {


    private Context context;
    private OnButtonClick listener;
    TextView tvRight, tvLeft, tvHint;
    View viLine;
    EditText etCotent;
    TextView tvTitle;

    /**
     * isCancelable only decides whether touching outside the dialog closes it. Back-key cancelling
     * is left at the Dialog default.
     */
    public PushVideoOkDialog(Context context, boolean isCancelable) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_pushvideook);

        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException here.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // Integer math truncates: a 1080 px wide display gives 1080 * 7 / 8 = 945 px.
        p.width = d.getWidth() * 7 / 8; //宽度设置为屏幕的7/8
        p.dimAmount = 0.5f; //设置黑暗度
        getWindow().setAttributes(p); //设置生效
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //对话框外背景变暗
        setCanceledOnTouchOutside(isCancelable);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//允许弹出软键盘

        tvRight = findViewById(R.id.tvRight);
        tvLeft = findViewById(R.id.tvLeft);
        viLine = findViewById(R.id.viLine);
        etCotent = findViewById(R.id.etCotent);
        tvTitle = findViewById(R.id.tvTitle);
        tvHint = findViewById(R.id.tvHint);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before the callback means the dialog closes even when no listener has
                // been set.
                dismiss();
                if (listener != null) {
                    listener.OnLeftClick();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.OnRightClick();
                }
            }
        });

    }


    /**
     * Receives button clicks. The dialog is already dismissed when either method runs.
     */
    public interface OnButtonClick {
        //左侧按钮被点击
        void OnLeftClick();

        //右侧按钮被点击
        void OnRightClick();
    }

    //设置按钮点击后，向外界提供监听
    public PushVideoOkDialog setOnButtonClickListener(OnButtonClick listener) {
        // The field is read at click time, so the listener can be set at any point before a click.
        // Passing null turns the callbacks off.
        this.listener = listener;
        return this;
    }

    public PushVideoOkDialog setLeftTextColor(int color) {
        // color is a color resource ID, not an ARGB value. It is resolved through the context's
        // resources before it is applied.
        this.tvLeft.setTextColor(context.getResources().getColor(color));
        return this;
    }

}
