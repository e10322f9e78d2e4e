// Stand-in for Android-PickerView's TimePickerView: columns for the date fields chosen by the
// builder's type (year, month, day, hours, minutes, seconds) within its date range; submit reports
// the picked date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar startDate;
    public Calendar endDate;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private Calendar picked;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void addColumns() {
        Calendar start = startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar end = endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        picked = Calendar.getInstance();
        if (picked.after(end)) {
            picked.setTimeInMillis(end.getTimeInMillis());
        }
        if (picked.before(start)) {
            picked.setTimeInMillis(start.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                pickers[i] = null;
                continue;
            }
            NumberPicker picker = addColumn();
            final int field = FIELDS[i];
            if (field == Calendar.YEAR) {
                picker.setMinValue(start.get(Calendar.YEAR));
                picker.setMaxValue(end.get(Calendar.YEAR));
            } else {
                // Only the year column follows the date range; the month, day and time columns
                // span the whole range of their field in the picked month, and onSubmit pulls the
                // result back into the range afterwards. The library's picker also narrows the
                // months, days and times offered in the first and last year of the range.
                picker.setMinValue(picked.getActualMinimum(field) + (field == Calendar.MONTH ? 1 : 0));
                picker.setMaxValue(picked.getActualMaximum(field) + (field == Calendar.MONTH ? 1 : 0));
            }
            picker.setValue(picked.get(field) + (field == Calendar.MONTH ? 1 : 0));
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                if (field == Calendar.YEAR || field == Calendar.MONTH) {
                    picked.set(Calendar.DAY_OF_MONTH, 1);
                }
                picked.set(field, newVal - (field == Calendar.MONTH ? 1 : 0));
                NumberPicker days = pickers[2];
                if (days != null && field != Calendar.DAY_OF_MONTH) {
                    int day = Math.min(days.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                    days.setMaxValue(picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                    days.setValue(day);
                    picked.set(Calendar.DAY_OF_MONTH, day);
                }
            });
            pickers[i] = picker;
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (endDate != null && picked.after(endDate)) {
            picked.setTimeInMillis(endDate.getTimeInMillis());
        }
        if (startDate != null && picked.before(startDate)) {
            picked.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (listener != null) {
            listener.onTimeSelect(picked.getTime(), v);
        }
    }
}
