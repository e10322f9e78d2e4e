// Stand-in for CalendarView's CalendarView: draws one month as a grid of days under a row of
// weekday names, starting at today's month; marks the days given to setSchemeDate with a dot of
// their scheme colour; moves month by month (telling the OnMonthChangeListener) and hands taps on
// a day to the OnCalendarInterceptListener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final int curYear, curMonth, curDay;
    private int year, month;
    private Map<String, Calendar> schemes = new HashMap<>();
    private int curDayTextColor = Color.RED;
    private int curMonthTextColor = Color.BLACK;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private OnMonthChangeListener onMonthChangeListener;
    private OnCalendarInterceptListener onCalendarInterceptListener;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        year = curYear;
        month = curMonth;
        float density = getResources().getDisplayMetrics().density;
        rowHeight = 44 * density;
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        onCalendarInterceptListener = listener;
    }

    /** Lunar colours are taken for the library's signature; this calendar draws no lunar dates. */
    public void setTextColor(int curDayTextColor, int curMonthTextColor, int otherMonthTextColor,
                             int curMonthLunarTextColor, int otherMonthLunarTextColor) {
        // otherMonthTextColor goes unused as well. Only the shown month's days are drawn, while
        // the library also fills the grid with the neighbouring months' days by default.
        this.curDayTextColor = curDayTextColor;
        this.curMonthTextColor = curMonthTextColor;
        invalidate();
    }

    /** The marked days, keyed by their Calendar's string form. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<>() : schemeDates;
        invalidate();
    }

    public void scrollToCurrent() {
        showMonth(curYear, curMonth);
    }

    /**
     * The month changes at once, with no page animation, unlike the library's paged month view.
     */
    public void scrollToPre() {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void scrollToNext() {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    private void showMonth(int newYear, int newMonth) {
        if (newYear == year && newMonth == month) {
            return;
        }
        year = newYear;
        month = newMonth;
        invalidate();
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(year, month);
        }
    }

    /** Column of the 1st (0 = Sunday) and the number of days of the month shown. */
    private int[] monthShape() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return new int[]{c.get(java.util.Calendar.DAY_OF_WEEK) - 1, c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (rowHeight * 7), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), rowHeight / 2 - textOffset, textPaint);
        }
        int[] shape = monthShape();
        for (int day = 1; day <= shape[1]; day++) {
            int cell = shape[0] + day - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float cy = rowHeight * (cell / 7 + 1.5f);
            Calendar scheme = schemes.get(dayOf(day).toString());
            if (scheme != null) {
                schemePaint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.4f, schemePaint);
            }
            boolean today = year == curYear && month == curMonth && day == curDay;
            textPaint.setColor(today ? curDayTextColor : scheme != null ? Color.WHITE : curMonthTextColor);
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, textPaint);
        }
    }

    private Calendar dayOf(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a tap that ends inside the day grid is handled, and a swipe does not change the
        // month here, unlike the library. A day the interceptor does not claim is dropped, whereas
        // the library would select it and tell its OnCalendarSelectListener.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() >= rowHeight) {
            int[] shape = monthShape();
            int cell = (int) ((event.getY() - rowHeight) / rowHeight) * 7 + (int) (event.getX() / (getWidth() / 7f));
            int day = cell - shape[0] + 1;
            if (day >= 1 && day <= shape[1] && onCalendarInterceptListener != null) {
                Calendar calendar = dayOf(day);
                if (onCalendarInterceptListener.onCalendarIntercept(calendar)) {
                    onCalendarInterceptListener.onCalendarInterceptClick(calendar, true);
                }
            }
        }
        return true;
    }
}
