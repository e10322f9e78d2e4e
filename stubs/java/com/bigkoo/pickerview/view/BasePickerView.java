// Stand-in for Android-PickerView's BasePickerView: shows the picker's columns (NumberPickers side
// by side) in a dialog with a title, a cancel and a submit button; submit hands the picked values on.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class BasePickerView {
    protected final Context context;
    public String titleText;
    public String cancelText = "取消";
    public String submitText = "确定";
    public Integer cancelColor;
    public Integer submitColor;
    public Integer textColorCenter;
    public int contentTextSize;
    protected LinearLayout columns;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** Fills columns with the pickers. */
    protected abstract void addColumns();

    protected abstract void onSubmit(View v);

    protected NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // NumberPicker.setTextColor and setTextSize exist only from API 29. Below that level, the
        // centre text colour and content size are dropped, although the library applies them on
        // every version.
        if (Build.VERSION.SDK_INT >= 29) {
            if (textColorCenter != null) {
                picker.setTextColor(textColorCenter);
            }
            if (contentTextSize > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                        context.getResources().getDisplayMetrics()));
            }
        }
        columns.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Sets a column's entries, keeping the selection in range. */
    protected static void setEntries(NumberPicker picker, String[] entries) {
        int selected = picker.getValue();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, entries.length - 1));
        picker.setDisplayedValues(entries.length == 0 ? new String[]{""} : entries);
        picker.setValue(Math.min(selected, picker.getMaxValue()));
    }

    public void show() {
        columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        addColumns();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setView(columns)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, (d, which) -> onSubmit(columns))
                .show();
        if (cancelColor != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
        if (submitColor != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(submitColor);
        }
    }
}
