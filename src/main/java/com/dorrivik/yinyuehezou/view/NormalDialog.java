/*
 * Shows a centered confirm-style dialog with a title, a message and one or two buttons, and
 * reports which button was pressed. The constructor sizes the window, fills in the texts and wires
 * both buttons. Callers then attach an OnButtonClick with setOnButtonClickListener, which returns
 * the dialog so the call can be chained before show().
 */
package com.dorrivik.yinyuehezou.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.yinyuehezou.R;

public class NormalDialog extends Dialog {
  private Context context;
  private OnButtonClick listener;

  public NormalDialog(
      Context context,
      String title,
      String msg,
      String sure,
      String cancel,
      boolean canceledOnTouchOutside) {
    super(context, R.style.Theme_dialog);
    this.context = context;
    getWindow().setGravity(Gravity.CENTER);
    setContentView(R.layout.dialog_normal);
    // 获取屏幕的宽和高
    Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    // Width is 7/8 of the display width in integer math; for example, 1080 gives 1080*7/8 = 945
    // pixels.
    lp.width = (display.getWidth() * 7 / 8);
    lp.dimAmount = 0.5f;
    getWindow().setAttributes(lp);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    setCanceledOnTouchOutside(canceledOnTouchOutside);
    tvHint = findViewById(R.id.tvHint);
    tvTitle = findViewById(R.id.tvTitle);
    tvRight = findViewById(R.id.tvRight);
    tvLeft = findViewById(R.id.tvLeft);
    viLine = findViewById(R.id.viLine);
    tvHint.setText(msg);

    // An empty or null title leaves the layout's own title text in place.
    if (!TextUtils.isEmpty(title)) {
      tvTitle.setText(title);
    }
    tvLeft.setText(cancel);
    tvRight.setText(sure);
    // With no cancel text the dialog has a single button: the left button and its divider line are
    // hidden.
    if (TextUtils.isEmpty(cancel)) {
      tvLeft.setVisibility(View.GONE);
      viLine.setVisibility(View.GONE);
    } else {
      tvLeft.setVisibility(View.VISIBLE);
      viLine.setVisibility(View.VISIBLE);
    }
    tvLeft.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The dialog closes before the callback runs; with no listener set, a click only
            // dismisses.
            dismiss();

            if (listener != null) {
              listener.OnLeftClick();
            }
          }
        });
    tvRight.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dismiss();
            if (listener != null) {
              listener.OnRightClick();
            }
          }
        });
  }

  /**
   * Replaces any earlier listener; passing null makes both buttons only dismiss.
   */
  public NormalDialog setOnButtonClickListener(OnButtonClick listener1) {
    listener = listener1;
    return this;
  }

  public interface OnButtonClick {
    public void OnLeftClick();

    public void OnRightClick();
  }

  TextView tvHint;
  TextView tvTitle;
  TextView tvRight;
  TextView tvLeft;
  View viLine;
}
